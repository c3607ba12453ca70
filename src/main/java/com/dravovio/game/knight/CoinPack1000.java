/*
 * A coin pack that adds 1000 coins to the balance when granted.
 */
package com.dravovio.game.knight;

class CoinPack1000 extends PurchaseCoins {
  final ActivityPurchase owner;
  
  CoinPack1000(ActivityPurchase o, String n, int p, float d) {
    super(o, 1000, n, p, d);
    owner = o;
  }
}
