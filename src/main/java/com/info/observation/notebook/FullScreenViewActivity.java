package com.info.observation.notebook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

/** Shows the photo a list row sends as the "BitmapImage" extra over the whole screen. */
public class FullScreenViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.full_image_layout);
		// The bitmap rides inside the intent, so its size is bounded by the binder transaction
		// limit; with no extra the layout's own image stays.
		Bitmap bitmap = getIntent().getParcelableExtra("BitmapImage");
		if (bitmap != null)
			((ImageView) findViewById(R.id.fullImageView)).setImageBitmap(bitmap);
	}
}
