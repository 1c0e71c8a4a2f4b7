package com.info.observation.notebook;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * Shows the point ("Lati", "Longi") and the "address" a row's map button sends. Plain stand-in for
 * the map screen: no map library, the coordinates and address are written out as text.
 */
public class DisplayMapFromLatLong extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.display_map_layout);
		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		CommanFunction.setFont((ViewGroup) findViewById(R.id.mapLinearLayout), mFont);

		String lati = getIntent().getStringExtra("Lati");
		String longi = getIntent().getStringExtra("Longi");
		String address = getIntent().getStringExtra("address");
		TextView mapPointTxt = (TextView) findViewById(R.id.mapPointTxt);
		// A missing extra gives null and an unparseable one a NumberFormatException; both end in
		// map_no_point.
		try {
			double lat = Double.parseDouble(lati);
			double lon = Double.parseDouble(longi);
			// Locale.US keeps '.' as the decimal mark on every phone; 12.9716 and 77.5946 show as
			// "12.971600, 77.594600".
			mapPointTxt.setText(String.format(java.util.Locale.US, "%.6f, %.6f", lat, lon));
		} catch (Exception e) {
			mapPointTxt.setText(R.string.map_no_point);
		}
		((TextView) findViewById(R.id.mapAddressTxt)).setText(address == null ? "" : address);
	}
}
