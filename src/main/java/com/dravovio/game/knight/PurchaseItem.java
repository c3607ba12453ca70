/*
 * Base of the purchasable items in the coin purchase screen. It holds name, icon, price and
 * discount, and subclasses decide availability, consumability, how a purchase is granted or reset,
 * and the billing payload.
 */
package com.dravovio.game.knight;

abstract class PurchaseItem {
  final ActivityPurchase owner;
  String name;
  int iconResource;
  int price;
  float discount;

  PurchaseItem(ActivityPurchase o, String n, int icon, int p, float d) {
    owner = o;
    name = n;
    iconResource = icon;
    price = p;
    discount = d;
  } 

  abstract boolean isAvailable();
  
  abstract boolean isConsumable();

  abstract void grant();

  abstract void reset();

  abstract String createPayload();
}
