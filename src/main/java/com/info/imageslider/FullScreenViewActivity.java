/*
 * Shows a set of images full screen in a swipeable ViewPager. A comma-separated "imageName" extra
 * is split into a list of strings and handed to FullScreenImageAdapter. The pager then opens on
 * the page given by the "position" extra, which arrives as a string.
 */
package com.info.imageslider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.info.imageslider.adapter.FullScreenImageAdapter;
import com.info.imageslider.helper.Utils;
import com.info.observation.notebook.R;

import java.util.ArrayList;

public class FullScreenViewActivity extends Activity {

	private Utils utils;
	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;
	TextView headerTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws an AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fullscreen_view);
		
		headerTxt = (TextView) findViewById(R.id.headerTxt);
		headerTxt.setText("");
		headerTxt.setBackgroundResource(R.drawable.logohindiwht);
		// Getting intent data and converting from string to array
		Intent i = getIntent();
		// If the intent has no extras or no "imageName" key, this line or the split below throws a
		// NullPointerException.
		String imageNameFromIntent = i.getExtras().getString("imageName");
		Log.e("ImageName from intent", "ImageName from intent--"+imageNameFromIntent);
		// "a.jpg,b.jpg" gives two entries, in order. Empty entries between commas are kept, while
		// trailing empty ones are dropped by split.
		String[] imageArray = imageNameFromIntent.split(",");
		ArrayList<String> imagePaths = new ArrayList<String>();
		for(String imgNameStr : imageArray){
			Log.e("image name from array", "image name from array"+imgNameStr);
			imagePaths.add(imgNameStr);
		}
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		utils = new Utils(getApplicationContext());
		// get intent data
		Intent i2 = getIntent();
		// Selected image id
		int position = Integer.parseInt(i2.getExtras().getString("position"));
		// Setting values in activity screen
		adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
				imagePaths);
		// The adapter is set first so that the index can resolve. ViewPager clamps an out-of-range
		// position into 0 to count minus 1.
		viewPager.setAdapter(adapter);
		// displaying selected image first
		viewPager.setCurrentItem(position);
	}

}
