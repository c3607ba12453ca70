/*
 * Runnable that redraws the health bar from a HeartState: the first currentHearts images show red
 * and the rest, up to totalHearts, show gray.
 */
package com.dravovio.game.knight;

import android.view.View;
import android.widget.ImageView;
import com.dravovio.game.engineri.HeartState;
import com.dravovio.game.resources.Drawables;

class HeartsUpdater implements Runnable {
	final ActivityGameplay gameplay;
	HeartState hearts;

	HeartsUpdater(ActivityGameplay gameplay, HeartState hearts) {
		this.gameplay	= gameplay;
		this.hearts		= hearts;
	}

	@Override
	public void run() {
		// Bounded by both counts, so hearts beyond the available views are skipped; e.g. total 5,
		// current 3, 4 views gives red, red, red, gray.
		for (int i = 0; i < hearts.totalHearts && i < gameplay.healthViews.length; i++) {
			ImageView heartDisplay = gameplay.healthViews[i];
			heartDisplay.setVisibility(View.VISIBLE);
			if (i < hearts.currentHearts) {
				heartDisplay.setImageResource(
					Drawables.ui_heart_red);
			} else {
				heartDisplay.setImageResource(
					Drawables.ui_heart_gray);
			}
		}
	}
}
