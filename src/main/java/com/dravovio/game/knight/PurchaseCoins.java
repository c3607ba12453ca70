/*
 * A purchasable coin pack that is always available and consumable. Granting it adds coinAmount to
 * the "rewards" balance in the owning activity's preferences. Its payload for the billing request
 * joins the device id, the item name and 20 random seed bytes, then encrypts the result with the
 * owner's public key.
 */
package com.dravovio.game.knight;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.dravovio.game.billing.PurchaseSecurity;
import com.dravovio.game.resources.Drawables;

import java.security.SecureRandom;

class PurchaseCoins extends PurchaseItem {
  final ActivityPurchase owner;
  int coinAmount;

  PurchaseCoins(ActivityPurchase o, int ca, String n, int p, float d) {
    super(o, n, Drawables.shop_item_coin, p, d);
    owner = o;
    coinAmount = ca;
  }

  @Override
  boolean isAvailable() {
    return true;
  }

  @Override
  boolean isConsumable() {
    return true;
  }  
  
  @Override
  void grant() {
    // A balance of 250 plus a 1000-coin pack is stored as 1250. commit writes it synchronously.
    int newAmount = owner.prefs.getInt("rewards", 0) + coinAmount;
    SharedPreferences.Editor editor = owner.prefs.edit();
    editor.putInt("rewards", newAmount);
    editor.commit();        
  }

  @Override
  void reset() {
  }

  @Override
  String createPayload() {
    String androidId = Settings.System.getString(
        owner.getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    SecureRandom random = new SecureRandom();
    // The string takes the form id#name@ followed by the seed bytes encoded by
    // PurchaseSecurity.encodeBytes. The random part makes each payload different.
    String theDate = androidId + "#" + name + "@"
      + PurchaseSecurity.encodeBytes(random.generateSeed(20));
    try {
      theDate = PurchaseSecurity.encrypt(owner.publicKey, theDate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return theDate;
  }
}
