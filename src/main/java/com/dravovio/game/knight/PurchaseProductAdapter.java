package com.dravovio.game.knight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of the coin pack list: hands out the rows that buildProductList put in productItems.
 */
class PurchaseProductAdapter extends BaseAdapter {
  final ActivityPurchase owner;

  PurchaseProductAdapter(ActivityPurchase o) {
    owner = o;
  }

  @Override
  public int getCount() {
    return owner.productItems.size();
  }

  @Override
  public Object getItem(int position) {
    return owner.productItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return (View) owner.productItems.get(position);
  }
}
