/*
 * Keeps per-level counters and a score driven by game events. onGameEvent maps each event's code
 * to a GameEvent, bumps the matching counter through countEvent, adds points through addScore and
 * then forwards the same event to the registry's result listener if one is set. Event handling and
 * counter reads are synchronized on the instance, so a getter sees an event's counts whole. update
 * does nothing, since all the work happens on events.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.EngineObject;
import com.dravovio.game.engineri.CodeHolder;
import com.dravovio.game.engineri.GameEventListener;
import com.dravovio.game.engineri.PurchaseType;
import com.dravovio.game.engineri.ResultListener;
import com.dravovio.game.engineri.GameComponent;

/**
 * gathers game-related statistics
 */
public class GameStatistics implements GameComponent, GameEventListener
{
	/** cached vector */
	private PurchaseType scratchVector = new PurchaseType();
	
	/** total coins count */
	private int coinsTotal = 0;
	
	/** coins count */
	int coins = 0;
	
	/** flowers count */
	int flowers = 0;

	/** small enemies count */
	int eggs = 0;

	/** big enemies count */
	int dragons = 0;
	
	/** angry flowers count */
	int angryFlowers = 0;
	
	/** score */
	private int score;
	
	public GameStatistics()
	{
		reset();
	}

	/**
	 * counts events
	 */
	private void countEvent(GameEvent gameEvent)
	{
		// Every egg kind feeds eggs and every dragon kind, the boss included, feeds dragons;
		// events that are not listed change nothing.
		switch (gameEvent)
		{
		case CoinCollected :
			coins++;
			break;
		case CounterCoinsTotal :
			coinsTotal++;
			break;
		case FlowerCollected :
			flowers++;
			break;
		case EggWhiteDie :
		case EggWhiteHatchDie :
		case EggGrayDie :
		case EggGrayHatchDie :
			eggs++;
			break;
		case DragonGreenDie :
		case DragonBlueDie :
		case DragonTomatoDie :
		case DragonSandyDie :
        case DragonBrownDie:
        case DragonRedDie:
        case DragonVioletDie:
        case DragonBossDie:
			dragons++;
			break;
		case AngryFlowerDie :
			angryFlowers++;
			break;
		default :
			break;
		}
	}
	
	private void addScore(GameEvent gameEvent)
	{
		// Points per kill: a white egg hatch death adds 2 and the boss adds 500, so three gray
		// eggs and one blue dragon give 3 + 4 = 7. Coin and flower events add no score.
		switch (gameEvent)
		{
        case EggWhiteDie :
		case EggGrayDie :
			score += 1;
			break;
        case EggWhiteHatchDie :
		case DragonSandyDie :
        case EggGrayHatchDie :
		case AngryFlowerDie :
			score += 2;
			break;
        case DragonGreenDie :
        case DragonBrownDie :
            score += 3;
            break;
        case DragonBlueDie :
        case DragonRedDie :
            score += 4;
            break;
		case DragonTomatoDie :
        case DragonVioletDie :
			score += 6;
			break;
        case DragonBossDie :
            score += 500;
            break;
		default :
			break;
		}
	}

	/**
	 * Resets statistics
	 */
	@Override
	public void reset()
	{
		coinsTotal = 0;
		coins = 0;
		flowers = 0;
		eggs = 0;
		dragons = 0;
		angryFlowers = 0;
		score = 0;
	}
	
	/**
	 * updates the statistics info
	 * 
	 * @param deltaTime
	 */	
	@Override
	public void update(float deltaTime, Object data) { /* do nothing */ }
	
	/**
	 * Receives events which needs to be counted
	 * 
	 * @param eventData
	 */
	@Override 
	public synchronized void onGameEvent(CodeHolder eventData)
	{	
		GameEvent gameEvent = GameEvent.fromValue(eventData.getValue());
		
		countEvent(gameEvent);
		addScore(gameEvent);
		
		// The listener is read from the shared registry on every event, so setting or clearing it
		// takes effect from the next event on.
		ResultListener listener = EngineObject.registry.resultListener;
		if (listener != null)
		{
			listener.onGameEvent(eventData);
		}
	}
	
	/**
	 * getter for coins
	 */
	public synchronized int getCoins()
	{
		return coins;
	}

	/**
	 * getter for total coins count
	 */
	public synchronized int getCoinsTotal()
	{
		return coinsTotal;
	}

	/**
	 * getter for flowers
	 */
	public synchronized int getFlowers()
	{
		return flowers;
	}

	/**
	 * total enemies count getter
	 */
	public synchronized int getEnemiesDefeated()
	{
		// Sums all three enemy counters, so 3 eggs, 2 dragons and 1 angry flower report 6.
		return eggs + dragons + angryFlowers;
	}

	synchronized int getScore()
	{
		return score;
	}
}
