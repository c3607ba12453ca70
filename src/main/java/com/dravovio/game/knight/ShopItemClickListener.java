/*
 * Handles taps in the shop item list. Taps with no category selected or beyond its item array are
 * ignored. An item whose type is already owned is equipped, and any other item goes to purchase
 * confirmation.
 */
package com.dravovio.game.knight;

import android.view.View;
import android.widget.AdapterView;

class ShopItemClickListener  implements AdapterView.OnItemClickListener{
	final ActivityShop activity;
	
	ShopItemClickListener(ActivityShop activityShop) {
		activity = activityShop;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int pos, long id) {
		if (activity.selectedCategory==null || activity.selectedCategory.items.length<=pos) return;
		
		ShopItem item = activity.selectedCategory.items[pos];
		PurchaseRecord owned = null;
		
		// Look for an already owned item of the same type
		for(Object o : activity.ownedItems){
			PurchaseRecord record = (PurchaseRecord) o;
			// The match uses the type code alone; the record's category is not compared.
			if (record.type == item.itemType.getCode()) {
				owned = record;
				break;
			}
		}
		
		if (owned==null) { 
			activity.confirmPurchase(item);
		}
		else {
			activity.equipItem(item);
		}
	}
}
