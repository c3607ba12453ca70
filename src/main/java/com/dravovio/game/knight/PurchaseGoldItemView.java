/*
 * A row of the coin purchase list inflated from view_purchase_gold_menu_line. It keeps the item
 * image, item name and price views in fields for the caller to fill. The money icon is fixed to
 * the dollar image, and the owner's typeface is applied to both text views, so the owner's
 * typeface must be loaded before rows are built.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravovio.game.resources.Drawables;
import com.dravovio.game.resources.Layouts;
import com.dravovio.game.resources.ViewIds;

class PurchaseGoldItemView extends RelativeLayout {
  final ActivityPurchase owner;
  ImageView itemImage;
  ImageView moneyImage;
  TextView itemText;
  TextView priceText;

  public PurchaseGoldItemView(ActivityPurchase o, Context context) {
    super(context);
    owner = o;

    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(Layouts.view_purchase_gold_menu_line, this);

    itemImage = (ImageView) findViewById(ViewIds.imageItem);
    moneyImage = (ImageView) findViewById(ViewIds.imageMoney);

    moneyImage.setImageResource(Drawables.purchase_dollar);

    itemText = (TextView) findViewById(ViewIds.textItem);

    itemText.setTypeface(o.typeface);

    priceText = (TextView) findViewById(ViewIds.textPrice);

    priceText.setTypeface(o.typeface);
  }
}
