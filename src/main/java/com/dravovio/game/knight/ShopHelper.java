package com.dravovio.game.knight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of the shop list: hands out the rows that showCategory put in itemViews.
 */
class ShopHelper extends BaseAdapter {
	final ActivityShop activity;

	ShopHelper(ActivityShop activityShop) {
		activity = activityShop;
	}

	@Override
	public int getCount() {
		return activity.itemViews.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.itemViews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return (View) activity.itemViews.get(position);
	}
}
