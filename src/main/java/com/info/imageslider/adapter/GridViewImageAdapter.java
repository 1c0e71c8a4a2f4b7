/*
 * Gives a GridView one ImageView per file path, decoded through FullScreenImageAdapter.decodeFile.
 */
package com.info.imageslider.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/** Square cells of columnWidth pixels, each showing one image file. */
public class GridViewImageAdapter extends BaseAdapter {

	private Activity _activity;
	private ArrayList<String> _filePaths;
	/**
	 * Cell side in pixels, also used as the decode limit, so no bitmap is decoded much larger than
	 * its cell.
	 */
	private int imageWidth;

	public GridViewImageAdapter(Activity activity, ArrayList<String> filePaths, int imageWidth) {
		this._activity = activity;
		this._filePaths = filePaths;
		this.imageWidth = imageWidth;
	}

	@Override
	public int getCount() {
		return _filePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return _filePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are cast straight to ImageView, since this adapter creates no other view
		// type.
		ImageView imageView = convertView == null ? new ImageView(_activity) : (ImageView) convertView;
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new GridView.LayoutParams(imageWidth, imageWidth));
		Bitmap bitmap = FullScreenImageAdapter.decodeFile(_filePaths.get(position), imageWidth);
		// A failed decode clears the cell, so a recycled one does not keep another file's image.
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else
			imageView.setImageDrawable(null);
		return imageView;
	}
}
