/*
 * Plain holder whose fields are written and read directly, with no methods or checks of its own.
 */
package com.dravovio.game.knight;

/**
 * The figures of one won level: filled by ActivityGameplay.buildResult, shown by
 * LevelWinDialog.showResult.
 */
class LevelStats {
	String level;
	int coinsCollected;
	int coinsTotal;
	int coinScore;
	int flowers;
	int flowerScore;
	int dragons;
	int dragonScore;
	int record;
}
