/*
 * Shows the sum of collected coins and the game-state score in the activity's score text.
 */
package com.dravovio.game.knight;

class ScoreUpdater implements Runnable {
	final ActivityGameplay activity;

	ScoreUpdater(ActivityGameplay activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int points = activity.gameState.coins + activity.gameState.getScore();
		activity.scoreText.setText(String.valueOf(points));
	}
}
