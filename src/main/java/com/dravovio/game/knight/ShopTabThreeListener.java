/*
 * Tab handler for the hat category. It sets selectedCategory, which item clicks read, shows the
 * category, highlights rightUpButton and resets the list's adapter.
 */
package com.dravovio.game.knight;

import android.view.View;

class ShopTabThreeListener implements View.OnClickListener {
	final ActivityShop activity;
	
	ShopTabThreeListener(ActivityShop activityShop) {
		activity = activityShop;
	}

	@Override
	public void onClick(View view) {
		activity.selectedCategory = activity.hatCategory;
		activity.showCategory(activity.hatCategory);
		activity.highlightCategoryButton(activity.rightUpButton);
		activity.itemList.setAdapter(activity.shopHelper);
	}

}
