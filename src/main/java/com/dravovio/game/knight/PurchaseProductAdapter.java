/*
 * Reuses ShopHelper's adapter over the purchase screen's productItems rows, adding nothing of its
 * own.
 */
package com.dravovio.game.knight;

/**
 * Adapter of the coin pack list: hands out the rows that buildProductList put in productItems.
 */
class PurchaseProductAdapter extends ShopHelper {
  PurchaseProductAdapter(ActivityPurchase owner) {
    super(owner.productItems);
  }
}
