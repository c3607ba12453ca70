/*
 * Receives the result of billing setup. On failure it passes the result's text to the owner's
 * error display. On success it starts the asynchronous inventory query, so the inventory query
 * always comes after setup has finished.
 */
package com.dravovio.game.knight;

import android.util.Log;

import com.dravovio.game.billing.BillingResult;
import com.dravovio.game.billing.SetupFinishedListener;

class PurchaseSetupListener implements SetupFinishedListener {
  final ActivityPurchase owner;
  
  PurchaseSetupListener(ActivityPurchase o) {
    owner = o;
  }

  @Override
  public void onSetupFinished(BillingResult result) {
    Log.d("Purchase", "Setup finished.");
    if (!result.isSuccess()) {
      owner.showError("Problem setting up in-app billing: " + result);
    } else {
      Log.d("Purchase", "Setup successful. Querying inventory.");
      // The query's result goes to the owner's queryListener.
      owner.billingHelper.queryInventoryAsync(owner.queryListener);
    }
  }
}
