/*
 * Tab handler for the costume category. It sets selectedCategory, which item clicks read, shows
 * the category, highlights leftUpButton and resets the list's adapter.
 */
package com.dravovio.game.knight;

import android.view.View;

class ShopTabOneListener implements View.OnClickListener {
	final ActivityShop activity;
	
	ShopTabOneListener(ActivityShop activityShop) {
		activity = activityShop;
	}

	@Override
	public void onClick(View view) {
		activity.selectedCategory = activity.costumeCategory;
		activity.showCategory(activity.costumeCategory);
		activity.highlightCategoryButton(activity.leftUpButton);
		activity.itemList.setAdapter(activity.shopHelper);
	}	   
}
