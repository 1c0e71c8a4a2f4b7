package com.info.observation.adapter;

import java.util.ArrayList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.info.observation.dto.ImageDto;

/**
 * Photo strip adapter of the forms: one ImageView per ImageDto, showing its bitmap when set,
 * else its placeholder drawable. The list is kept by reference, so callers refill it and call
 * notifyDataSetChanged(). The ImageView is built in code, so both R packages can use it.
 */
public class MyListAdapter extends BaseAdapter {
	Context context;
	ArrayList<ImageDto> list;

	public MyListAdapter(Context context, ArrayList<ImageDto> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Only ImageViews are reused; any other recycled view is replaced.
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			// 100 dp square. For example, density 1.5 gives 150 px. The padding below is in raw
			// pixels.
			int size = (int) (100 * context.getResources().getDisplayMetrics().density);
			imageView = new ImageView(context);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(4, 4, 4, 4);
		}
		ImageDto dto = list.get(position);
		if (dto.getImageBitMap() != null) {
			imageView.setImageBitmap(dto.getImageBitMap());
		} else if (dto.getImagedrawable() != 0) {
			imageView.setImageResource(dto.getImagedrawable());
		} else {
			// Cleared so a recycled view does not keep the previous photo.
			imageView.setImageDrawable(null);
		}
		return imageView;
	}
}
