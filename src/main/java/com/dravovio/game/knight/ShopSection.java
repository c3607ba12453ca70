/*
 * Groups a shop category with the array of items listed under it.
 */
package com.dravovio.game.knight;

class ShopSection {
	final ActivityShop activity;
		
	RecordKind category;
	ShopItem[] items;
	
	ShopSection(ActivityShop activityShop,
			RecordKind recordKind, ShopItem[] items) {
		activity = activityShop;
		
		category = recordKind;
		this.items = items;
	}
}
