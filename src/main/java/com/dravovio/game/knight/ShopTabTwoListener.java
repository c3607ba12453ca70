/*
 * Tab handler for the weapon category. It sets selectedCategory, which item clicks read, shows the
 * category, highlights leftDownButton and resets the list's adapter.
 */
package com.dravovio.game.knight;

import android.view.View;

class ShopTabTwoListener  implements View.OnClickListener{
	final ActivityShop activity;
	
	ShopTabTwoListener(ActivityShop activityShop) {
		activity = activityShop;
	}

	@Override
	public void onClick(View view) {
		activity.selectedCategory = activity.weaponCategory;
		activity.showCategory(activity.weaponCategory);
		activity.highlightCategoryButton(activity.leftDownButton);
		activity.itemList.setAdapter(activity.shopHelper);
	}

}
