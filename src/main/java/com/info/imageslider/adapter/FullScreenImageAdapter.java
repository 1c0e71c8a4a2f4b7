/*
 * Feeds a ViewPager one inflated page per path. instantiateItem decodes the file through
 * decodeFile with a 1024-pixel limit and returns the page view itself as the page key.
 * isViewFromObject compares that key by identity and destroyItem removes it. decodeFile is static
 * and is also used by the grid adapter.
 */
package com.info.imageslider.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.info.observation.notebook.R;

import java.util.ArrayList;

/** One pager page per image file path, each decoded at a reduced size. */
public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private ArrayList<String> _imagePaths;

	public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
		this._activity = activity;
		this._imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		return _imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = LayoutInflater.from(_activity).inflate(R.layout.layout_fullscreen_image, container, false);
		ImageView imgDisplay = (ImageView) page.findViewById(R.id.imgDisplay);
		Bitmap bitmap = decodeFile(_imagePaths.get(position), 1024);
		// An unreadable file leaves the page's image empty instead of failing.
		if (bitmap != null)
			imgDisplay.setImageBitmap(bitmap);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/** Decodes the file scaled down by a power of two until its longer side fits maxSide; null when unreadable. */
	public static Bitmap decodeFile(String filePath, int maxSide) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// The first pass reads only the image size and decodes no pixels.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, o);
		int scale = 1;
		// Integer division. Example with 4000x3000 and maxSide 1024: 4000, then 2000, then 1000
		// fits, so scale 4 gives about 1000x750. When the bounds read fails the sizes are -1, the
		// loop does not run and the final decode returns null.
		while (Math.max(o.outWidth, o.outHeight) / scale > maxSide)
			scale *= 2;
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return BitmapFactory.decodeFile(filePath, o2);
	}
}
