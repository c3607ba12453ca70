/*
 * Lists game events, each with an integer code exposed through CodeHolder.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.CodeHolder;

public enum GameEvent implements CodeHolder
{
	None			( 0 ),
	CoinCollected	( 1 ),
	CounterCoinsTotal (2),
	FlowerCollected	( 3 ),
	MedicamentCollected ( 4 ),
	SecretFound ( 5 ),
	EggWhiteDie ( 6 ),
	EggWhiteHatchDie ( 7 ),
	DragonGreenDie ( 8 ),
	DragonBlueDie ( 9 ),
	DragonTomatoDie ( 10),
	DragonSandyDie ( 11 ),
	EggGrayDie ( 12 ),
	EggGrayHatchDie ( 13 ),
	DragonBrownDie ( 14 ),
	DragonRedDie ( 15 ),
	DragonVioletDie ( 16 ),
	DragonBossDie ( 17 ),
	AngryFlowerDie (18),
	EndpointLevel(19),
	WinAnimationCompleted (20);

	private GameEvent( final int c ) { this.value = c; }
	/**
	 * Indexes values() by the code, which matches because codes run 0 to 20 in declaration order;
	 * a code outside that range, such as -1 or 21, gives None.
	 */
	public static GameEvent fromValue( final int value ) {
		final GameEvent [] array = GameEvent.values();
		if ( value >= 0 && value < array.length ) {
			return array [ value ];
		} else {
			return None;
		}
	}
	@Override
	public int getValue() {
		return this.value;
	}
	private final int value;
};
