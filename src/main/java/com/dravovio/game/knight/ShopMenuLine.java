/*
 * One row of the shop list: a RelativeLayout that inflates the shop menu line layout into itself.
 * It keeps references to its two images and three texts so callers can fill them without looking
 * them up again.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ShopMenuLine extends RelativeLayout {
	final ActivityShop activity;
	
	ImageView itemImage;
	ImageView moneyImage;
	TextView itemText;
	TextView descriptionText;
	TextView priceText;
	
	public ShopMenuLine(ActivityShop activityShop, Context context) {
		super(context);
		
		activity = activityShop;
		
		LayoutInflater li = LayoutInflater.from(context);
	    // Inflating with this as the root attaches the views to this layout, which is why the
	    // findViewById calls below can find them.
	    li.inflate(com.dravovio.game.resources.Layouts.view_shop_menu_line, this);
	    
	    itemImage = (ImageView) findViewById(com.dravovio.game.resources.ViewIds.imageItem);
	    moneyImage = (ImageView) findViewById(com.dravovio.game.resources.ViewIds.imageMoney);
	    itemText = (TextView) findViewById(com.dravovio.game.resources.ViewIds.textItem);
	    // All three text views use the shop activity's typeface.
	    itemText.setTypeface(activityShop.typeface);
	    descriptionText = (TextView) findViewById(com.dravovio.game.resources.ViewIds.descriptItem);
	    descriptionText.setTypeface(activityShop.typeface);
	    priceText = (TextView) findViewById(com.dravovio.game.resources.ViewIds.textPrice);
	    priceText.setTypeface(activityShop.typeface);
	}

}
