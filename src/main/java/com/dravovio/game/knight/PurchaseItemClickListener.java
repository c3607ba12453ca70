/*
 * Maps a tapped list row to the product at the same index and starts its purchase only when that
 * item reports itself available.
 */
package com.dravovio.game.knight;

import android.view.View;
import android.widget.AdapterView;

class PurchaseItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityPurchase purchase;
	
	PurchaseItemClickListener(ActivityPurchase purchase) {
		this.purchase	= purchase;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Ignores a null product array and positions past its end, e.g. position 3 with 3 products
		// does nothing.
		if (this.purchase.products != null
		&& this.purchase.products.length > position) {
			PurchaseItem item = this.purchase.products[position];
			if (item.isAvailable()) {
				this.purchase.startPurchase(item);
			}
		}
	}
}
