/*
 * Supplies navigation rows from a list the caller holds. getView builds a horizontal LinearLayout
 * holding an ImageView and then a TextView, and on reuse finds them again by child position.
 */
package com.info.actionbar.adapter;

import java.util.ArrayList;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.observation.data.model.SpinnerNavItem;

/**
 * Navigation list adapter of the data-entry screen: one row per SpinnerNavItem, its icon and
 * title side by side (built in code, no layout needed).
 */
public class TitleNavigationAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SpinnerNavItem> spinnerNavItem;

	public TitleNavigationAdapter(Context context, ArrayList<SpinnerNavItem> spinnerNavItem) {
		this.context = context;
		this.spinnerNavItem = spinnerNavItem;
	}

	@Override
	public int getCount() {
		return spinnerNavItem.size();
	}

	@Override
	public Object getItem(int index) {
		return spinnerNavItem.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row;
		ImageView imgIcon;
		TextView txtTitle;
		// A recycled view is reused only when it is a LinearLayout. Its children are read by
		// index, which holds because the branch below always adds the icon first and the title
		// second.
		if (convertView instanceof LinearLayout) {
			row = (LinearLayout) convertView;
			imgIcon = (ImageView) row.getChildAt(0);
			txtTitle = (TextView) row.getChildAt(1);
		} else {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// Padding of 8 dp in pixels: at density 2.0 that is 16 px, and at 1.5 it is 12 px,
			// since the cast truncates.
			int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			imgIcon = new ImageView(context);
			txtTitle = new TextView(context);
			// Only a left gap, to separate the title from the icon.
			txtTitle.setPadding(pad, 0, 0, 0);
			row.addView(imgIcon);
			row.addView(txtTitle);
		}
		// Icon and title are set on every call, so a reused row never keeps the values of its
		// previous item.
		imgIcon.setImageResource(spinnerNavItem.get(position).getIcon());
		txtTitle.setText(spinnerNavItem.get(position).getTitle());
		return row;
	}
}
