/*
 * A BaseAdapter over a list that already holds finished row views: it builds nothing and never
 * uses convertView.
 */
package com.dravovio.game.knight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter of the shop list: hands out the rows that showCategory put in itemViews.
 */
class ShopHelper extends BaseAdapter {
	/**
	 * Kept by reference, so rows added to the owner's list later appear the next time the list
	 * view asks.
	 */
	final ArrayList rows;

	ShopHelper(ActivityShop activityShop) {
		this(activityShop.itemViews);
	}

	ShopHelper(ArrayList rows) {
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every element must be a View, or this cast throws ClassCastException; the item id is
		// simply the position.
		return (View) rows.get(position);
	}
}
