package com.dravovio.game.knight;

/**
 * One shop tab: its record kind and its items, indexed by list position.
 */
class ShopSection {
	final ActivityShop activity;
		
	RecordKind category;
	ShopItem[] items;
	
	ShopSection(ActivityShop activityShop,
			RecordKind recordKind, ShopItem[] items2) {
		activity = activityShop;
		
		category = recordKind;
		items=items2;
	}
}
