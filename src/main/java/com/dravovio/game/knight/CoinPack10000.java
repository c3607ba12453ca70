/*
 * A coin pack that adds 10000 coins to the balance when granted.
 */
package com.dravovio.game.knight;

class CoinPack10000 extends PurchaseCoins {
  final ActivityPurchase owner;
  
  CoinPack10000(ActivityPurchase o, String n, int p, float d) {
    super(o, 10000, n, p, d);
    owner = o;
  }
}
