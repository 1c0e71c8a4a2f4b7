/*
 * Fills a list with one row for each ObservationImportantPersonDto, reusing row views and showing
 * the person's image, name, address, checked contact number, PS name and beet name. Each row has
 * four buttons: one places a phone call, one opens an SMS screen, one opens DisplayMapFromLatLong
 * with the stored coordinates, and one opens a Google Maps route from the device's last GPS fix to
 * the person. Tapping the image sends its bitmap to FullScreenViewActivity. The route path
 * registers this adapter as a LocationListener, and onLocationChanged unregisters it. When GPS is
 * off, a yes/no dialog offers the location settings screen.
 */
package com.info.observation.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.ObservationDto.ObservationImportantPersonDto;
import com.info.observation.notebook.CommanFunction;
import com.info.observation.notebook.DisplayMapFromLatLong;
import com.info.observation.notebook.FullScreenViewActivity;
import com.info.observation.notebook.R;
import com.quaderex.commons.util.ImageLoader;

import java.util.List;

public class ImportantPersonsAdapter extends ArrayAdapter<ObservationImportantPersonDto> implements LocationListener {
	/**
	 * This is the list given to the superclass constructor, so getView reads its rows by position
	 * from the same items the ArrayAdapter counts.
	 */
	List<ObservationImportantPersonDto> data;
	Context context;
	int layoutResID;
	/**
	 * Holds the latest GPS-disabled dialog so that its button listeners can close it; each
	 * createGpsDisabledAlert call replaces it.
	 */
	Dialog dialog2;
	public ImageLoader imageLoader;
	/**
	 * Holds the last known GPS fix read by GetLocation, which becomes the route's start point
	 * (saddr).
	 */
	Location location;
	/**
	 * Assigned on each GetLocation call before updates are requested, so onLocationChanged can
	 * unregister this adapter.
	 */
	LocationManager locationManager;

	public ImportantPersonsAdapter(Context context, int layoutResourceId, List<ObservationImportantPersonDto> data) {
		super(context, layoutResourceId, data);
		this.data = data;
		this.context = context;
		layoutResID = layoutResourceId;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		NewsHolder holder = null;
		// The typeface is created from assets again on every getView call, once for each row
		// bound.
		final Typeface mFont = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Light.ttf");
		if (row == null) {
			// The cast requires the adapter's context to be an Activity. Inflating with
			// attachToRoot false leaves it to the list to add the row.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResID, parent, false);
			holder = new NewsHolder();
			holder.imageView1 = (ImageView) row.findViewById(R.id.criminalImageView);
			holder.txtOfficialName_designation = (TextView) row.findViewById(R.id.txtOfficialName_designation);
			holder.txtOfficialBeatNo = (TextView) row.findViewById(R.id.txtOfficialBeatNo);
			holder.txtOfficialAddress = (TextView) row.findViewById(R.id.txtOfficialAddress);
			holder.txtOfficialPhno = (TextView) row.findViewById(R.id.txtOfficialPhno);
			holder.txtpsName = (TextView) row.findViewById(R.id.txtPSName);
			holder.txtbeetNumber = (TextView) row.findViewById(R.id.txtBeetNumber);
			holder.lldes = (LinearLayout) row.findViewById(R.id.lldes);
			// lldes is hidden here when the row is created, and again on every bind further down.
			holder.lldes.setVisibility(View.GONE);
			holder.button1 = (Button) row.findViewById(R.id.swipe_button1);
			holder.button2 = (Button) row.findViewById(R.id.swipe_button2);
			holder.button3 = (Button) row.findViewById(R.id.swipe_button3);
			holder.button4 = (Button) row.findViewById(R.id.swipe_button4);
			row.setTag(holder);
		} else {
			holder = (NewsHolder) row.getTag();
		}
		// Declared final so that the anonymous listeners below capture this position's item;
		// rebinding a recycled row replaces them with listeners for the new item.
		final ObservationImportantPersonDto importantPersonDto = data.get(position);
		ImageView image = holder.imageView1;
		// for preview bitmap....
		Log.e("image", "image--" + importantPersonDto.getImagePath() + "-->>" + image);
		this.imageLoader.DisplayImage(importantPersonDto.getImagePath(), image);
		image.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				ImageView iv = (ImageView) v;
				// The cast assumes the image loader left a BitmapDrawable in the view; the bitmap
				// travels to the full-screen activity as a Parcelable extra.
				Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
				Intent in = new Intent(context, FullScreenViewActivity.class);
				in.putExtra("imagename", "");
				in.putExtra("BitmapImage", b);
				context.startActivity(in);
			}
		});
		holder.txtOfficialName_designation.setText(importantPersonDto.getImportantPersonName());
		holder.txtOfficialName_designation.setTypeface(Typeface.DEFAULT_BOLD);
		// The beat-number field is always blanked for persons.
		holder.txtOfficialBeatNo.setText("");
		holder.txtOfficialBeatNo.setTypeface(mFont);
		
		// Concatenating with "" shows a null address as the text "null" instead of passing null to
		// setText.
		holder.txtOfficialAddress.setText("" + importantPersonDto.getAddress());
		holder.txtOfficialAddress.setTypeface(mFont);
		// Only the displayed number goes through checkContact; the call and SMS buttons use the
		// raw getContactNo value.
		holder.txtOfficialPhno.setText("" + CommanFunction.checkContact(importantPersonDto.getContactNo()));
		holder.txtOfficialPhno.setTypeface(mFont);
		holder.lldes.setVisibility(View.GONE);
		holder.txtpsName.setText("" + importantPersonDto.getPsName());
		holder.txtpsName.setTypeface(mFont);
		// Log.e needs a non-null message, so the PS name is concatenated with "".
		Log.e("criminalPersonDto.getPsName()", "" + importantPersonDto.getPsName());
		holder.txtbeetNumber.setText("" + importantPersonDto.getBeetName());
		holder.txtbeetNumber.setTypeface(mFont);
		// Phone button
		holder.button1.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// ACTION_CALL starts the call directly, without first showing the dialer; Android
				// requires the CALL_PHONE permission for it.
				Intent intent1 = new Intent(Intent.ACTION_CALL);
				intent1.setData(Uri.parse("tel:"+importantPersonDto.getContactNo()));
				context.startActivity(intent1);
				}
		});

		// Sms button
		holder.button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sms = new Intent();
				sms.setAction(Intent.ACTION_VIEW);
				sms.setData(Uri.parse("smsto:"+importantPersonDto.getContactNo()));
				context.startActivity(sms);
			}
		});

		// Map button
		holder.button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("mapBtn clicked", "mapBtn clicked");
				Intent mapIntent = new Intent(context, DisplayMapFromLatLong.class);
				Log.e("Lati on map button click", "Lati on map button click--" + importantPersonDto.getLatitude());
				// Latitude and longitude are sent as String extras under "Lati" and "Longi", with
				// the address under "address".
				mapIntent.putExtra("Lati",""+importantPersonDto.getLatitude());
				Log.e("Longi on map button click", "Longi on map button click--" + importantPersonDto.getLongtitude());
				mapIntent.putExtra("Longi",""+importantPersonDto.getLongtitude());
				Log.e("address which i am passing to map activity","address which i am passing to map activity" + importantPersonDto.getAddress());
				mapIntent.putExtra("address", importantPersonDto.getAddress());
				context.startActivity(mapIntent);
			}
		});

		// Open In Google Map button
		holder.button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GetLocation(importantPersonDto);
			}
		});
		return row;
	}

	/**
	 * Requests GPS updates, checks the provider, and shows the enable-GPS dialog if needed. It
	 * then reads the last known fix. For example, a fix of 12.5, 77.1 and a stop at 13.0, 77.6
	 * produce saddr=12.5,77.1&daddr=13.0,77.6. Without a fix, only a log line is written.
	 */
	private void GetLocation(ObservationImportantPersonDto importantPersonDto) {
		ObservationImportantPersonDto stop = importantPersonDto;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// GPS updates are requested every 2000 ms with a 0 m minimum distance, and this adapter is
		// the listener. The first fix only removes the updates, so the request does not move the
		// route's start point. The start comes only from the last known fix read below.
		locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 2000, 0, this);
		boolean isGPSEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
		// check if GPS enabled
		if (!isGPSEnabled) {
			// The dialog does not block, so the method goes on; an older cached fix can still open
			// the route.
			createGpsDisabledAlert();
		}
		location = locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
		try {
			if (location != null) {
				Log.e("Location in Get location method :", location.getLatitude() + " " + location.getLongitude());
				Log.e("Latitude and longitude of stop are", stop.getLatitude()+" --- "+stop.getLongtitude());
				Intent in = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse("http://maps.google.com/maps?saddr=" + location.getLatitude() + "," + location.getLongitude() + "&daddr="
								+ stop.getLatitude() + "," + stop.getLongtitude()));
				// setClassName sends the intent straight to the Google Maps activity; if it can't
				// be started, startActivity throws and the catch below logs the fix.
				in.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
				context.startActivity(in);
			} else {
				Log.e("Location in Get location method :", "null");
			}
		} catch (Exception e) {
			Log.e("Location in Get location method :", location.getLatitude() + " " + location.getLongitude());
		}
	}

	/**
	 * Caches the row's child views in its tag so that later binds of a recycled row skip the
	 * lookups.
	 */
	static class NewsHolder {
		ImageView imageView1;
		TextView txtOfficialName_designation;
		TextView txtOfficialBeatNo;
		TextView txtOfficialAddress;
		TextView txtOfficialPhno;
		TextView txtpsName;
		TextView txtbeetNumber;
		LinearLayout lldes;
		Button button1, button2, button3, button4;
	}

	public static class ViewHolder {
		public ImageView image;
	}

	private void createGpsDisabledAlert() {

		// The translucent, title-less dialog takes its content from custom_dialog_yes_no; its
		// message and both buttons are found by id in that layout.
		dialog2 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.getWindow().setGravity(Gravity.CENTER);
		dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);
		TextView dialogMsg = (TextView) dialog2.getWindow().findViewById(R.id.txtDialogMsg);
		Button btnDialogOk = (Button) dialog2.getWindow().findViewById(R.id.btndilogOk);
		Button btnDialogCancel = (Button) dialog2.getWindow().findViewById(R.id.btndialogCancel);
		dialogMsg.setText("GPS is disabled! Would you like to enable it?");
		btnDialogOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK closes the dialog and opens the location settings screen; the route was
				// already tried, so the button must be tapped again after GPS is enabled.
				dialog2.cancel();
				dialog2.dismiss();
				showGpsOptions();
			}
		});
		btnDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.cancel();
				dialog2.dismiss();
			}
		});
		dialog2.show();
	}

	private void showGpsOptions() {
		Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		context.startActivity(gpsOptionsIntent);
	}

	@Override
	public void onLocationChanged(Location location) {
		locationManager.removeUpdates(this);
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
