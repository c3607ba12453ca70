package com.dravovio.game.knight;

/**
 * One costume offered in the shop: its type, icon, name and description strings, and price in
 * coins.
 */
class ShopItem {
	final ActivityShop activity;

	CostumeType type;
	int iconResource;
	int nameResource;
	int descriptionResource;
	int price;

	ShopItem(ActivityShop activityShop, CostumeType costumeType, int icon, int name,
			int description, int prc) {
		activity = activityShop;
		type = costumeType;
		iconResource = icon;
		nameResource = name;
		descriptionResource = description;
		price = prc;
	}
}
