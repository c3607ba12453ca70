/*
 * Tab handler for the banner category. It sets selectedCategory, which item clicks read, shows the
 * category, highlights rightDownButton and resets the list's adapter.
 */
package com.dravovio.game.knight;

import android.view.View;

class ShopTabFourListener   implements View.OnClickListener{
	final ActivityShop activity;
	
	ShopTabFourListener(ActivityShop activityShop) {
		activity = activityShop;
	}

	@Override
	public void onClick(View view) {
		activity.selectedCategory = activity.bannerCategory;
		activity.showCategory(activity.bannerCategory);
		activity.highlightCategoryButton(activity.rightDownButton);
		activity.itemList.setAdapter(activity.shopHelper);
	}

}
