/*
 * A plain record of one costume offer; the constructor only stores its arguments and makes no use
 * of the ActivityShop it is passed.
 */
package com.dravovio.game.knight;

/**
 * One costume offered in the shop: its costume type, icon, name and description strings, and price in
 * coins.
 */
class ShopItem {
	CostumeType itemType;
	int iconResource;
	int nameResource;
	int descriptionResource;
	int price;

	ShopItem(ActivityShop activityShop, CostumeType costumeType, int icon, int name,
			int description, int prc) {
		itemType = costumeType;
		iconResource = icon;
		nameResource = name;
		descriptionResource = description;
		price = prc;
	}
}
