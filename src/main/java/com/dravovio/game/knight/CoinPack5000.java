/*
 * A coin pack that adds 5000 coins to the balance when granted.
 */
package com.dravovio.game.knight;

class CoinPack5000 extends PurchaseCoins {
  final ActivityPurchase owner;

  CoinPack5000(ActivityPurchase o, String n, int p, float d) {
    super(o, 5000, n, p, d);
    owner = o;
  }
}
