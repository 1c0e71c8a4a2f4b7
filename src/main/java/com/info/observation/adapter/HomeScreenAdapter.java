/*
 * Binds each string of items to the home_screen_item layout, with the Roboto-Light font and an
 * icon picked by position from icons.
 */
package com.info.observation.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.observation.notebook.R;

/**
 * Rows of the home screen and of MainActivity's drawer: an icon and the title of each item of
 * MainActivity.homeButtonArray, in that order.
 */
public class HomeScreenAdapter extends BaseAdapter {
	String[] items;
	Context con;
	/**
	 * Six icons matched to item positions; with more items they repeat from the start.
	 */
	int[] icons = { R.drawable.crimeicon, R.drawable.challan, R.drawable.wanted,
			R.drawable.information_icon, R.drawable.observatonicon, R.drawable.group_icon };

	public HomeScreenAdapter(String[] items, Context con) {
		super();
		this.items = items;
		this.con = con;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int pos) {
		return items[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(con).inflate(R.layout.home_screen_item, parent, false);
		ImageView homeItemIcon = (ImageView) convertView.findViewById(R.id.homeItemIcon);
		TextView homeItemTitle = (TextView) convertView.findViewById(R.id.homeItemTitle);
		// The font asset is loaded again on every getView call.
		homeItemTitle.setTypeface(Typeface.createFromAsset(con.getAssets(), "Roboto-Light.ttf"));
		homeItemTitle.setText(items[position]);
		// The modulo keeps the index in range: position 6 wraps to the first icon, and position 7
		// to the second.
		homeItemIcon.setImageResource(icons[position % icons.length]);
		return convertView;
	}
}
