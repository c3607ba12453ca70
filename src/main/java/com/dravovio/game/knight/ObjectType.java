/*
 * Enumerates the kinds of game objects, each with a numeric type id exposed through
 * TypeCodeHolder. Ids are not ordinal positions: they skip values, as in 0, 8 to 13 and 16 to 21,
 * and many kinds share -1, so lookups must go through getTypeId or fromTypeId rather than
 * ordinal().
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.TypeCodeHolder;

public enum ObjectType  implements TypeCodeHolder
{
	INVALID				(  -1 ),

	Player				(  0 ),

	Coin				(  32 ),
	Medicament        	(  33 ),
	Flower              (  34 ),
	InfoTable			(  35 ),
	Secret				(  36 ),

	EggWhite          	(  8 ),
	EggWhiteHatch     	(  9 ),
	DragonGreen    		(  10 ),
	DragonBlue     		(  11 ),
	DragonTomato    	(  12 ),
	DragonSandy     	(  13 ),
	EggGray          	(  16 ),
	EggGrayHatch     	(  17 ),
	DragonBrown    		(  18 ),
	DragonRed     		(  19 ),
	DragonViolet    	(  20 ),
	DragonBoss     		(  21 ),

	AngryFlower         ( 24  ),
	Mantrap				( 25  ),
	DragonSkeleton		( 26  ),
	/**
	 * Lava1 has id 28 and Lava2 27; fromTypeId matches ids, so their order here does not matter.
	 */
	Lava1				(   28   ),
	Lava2			    (   27   ),

	Stone				(   40   ),
	EndLevelPoint		( 41   ),

	IslandPatrolGreen	(   42   ),
	IslandNpcGreen		(   43   ),
	IslandPatrolCloud	(   44   ),
	IslandNpcCloud		(   45   ),

	IslandPatrolStone	(   50   ),
	IslandNpcStone		(   51   ),

	IslandPatrolLava	(   58   ),
	IslandNpcLava		(   59   ),

	DUST		        (   48   ),

	//Objects without a type id (typeId == -1)
	DragonTomatoFire         ( -1  ),
	DragonBossFire      	 ( -1 ),
	CoinCollected        	 ( -1  ),
	FlowerCollected         ( -1  ),
	AngryFlowerDead       ( -1  ),

	EggGrayDead     	 (  -1 ),
	EggGrayHatchDead     	 (  -1 ),
	DragonBrownDead    	 ( -1 ),
	DragonRedDead     	 ( -1 ),
	DragonSandyDead   	 ( -1 ),
	DragonVioletDead    	 ( -1  ),
	DragonGreenDead         ( -1  ),
	DragonBlueDead          ( -1  ),
	DragonTomatoDead        ( -1 ),
	
	EggWhiteHatchDead     	 ( -1  ),
	EggWhiteDead          	 ( -1  ),
	
	MantrapClosed			( -1  ),
	
	WinEffect		(-1),
	WinEffectSpawner(-1),
	FailEffect		(-1),
	
	OBJECT_COUNT         ( -1  );

	private ObjectType( final int id ) { this.type = id; }

	/**
	 * Scans in declaration order and returns the first match, so -1 always gives INVALID, which is
	 * declared first, and never an id-less kind; an id no constant has, such as 7, also gives
	 * INVALID.
	 */
	public static ObjectType fromTypeId( final int type ) {
		final ObjectType [] p = ObjectType.values();
		ObjectType f = INVALID;
		for ( int i = 0 ; i < p.length;   i++ ) {
			if ( p [ i ].type == type ) {
				f = p [ i ];
				break;
			}
		}
		return f;
	}

	@Override
	public int getTypeId() {
		return this.type;
	}

	private final int type;
};
