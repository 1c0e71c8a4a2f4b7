/*
 * Shows observation records of criminal persons as list rows, each with a photo, name, father's
 * name, address, contact number, station name and beet name. For each record, four row buttons
 * place a call, open an SMS, open an in-app map activity, or open driving directions in the Maps
 * app. The directions button reads the device's last known GPS fix and registers the adapter as
 * its own location listener, so the location fields are shared between the button handler and the
 * listener callback. If GPS is off, the same tap also raises a dialog that can lead to the system
 * location settings.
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
import android.widget.TextView;

import com.info.ObservationDto.ObservationCriminalPersonDto;
import com.info.observation.notebook.CommanFunction;
import com.info.observation.notebook.DisplayMapFromLatLong;
import com.info.observation.notebook.FullScreenViewActivity;
import com.info.observation.notebook.R;
import com.quaderex.commons.util.ImageLoader;

import java.util.List;

/**
 * Implements LocationListener only so that GetLocation can pass this adapter to
 * requestLocationUpdates and stop updates in onLocationChanged.
 */
public  class CriminalRecordAdapter extends ArrayAdapter<ObservationCriminalPersonDto> implements LocationListener {

	/**
	 * Must be an Activity, because getView casts it to get a layout inflater.
	 */
	Context context;
	int layoutResID;
	/**
	 * The same list given to super; getView reads each row's record from it by position.
	 */
	List<ObservationCriminalPersonDto> data;
	/**
	 * Last known GPS fix read by the most recent GetLocation call; it can be null.
	 */
	Location location;
	/**
	 * Set on the first directions tap; onLocationChanged relies on it being set before it is
	 * called.
	 */
	LocationManager locationManager;
	/**
	 * Holds the most recently built GPS alert so its buttons can close it; each alert replaces the
	 * one before.
	 */
	Dialog dialog2;
	public ImageLoader imageLoader;

	public CriminalRecordAdapter(Context context, int layoutResourceId, List<ObservationCriminalPersonDto> data) {
		super(context, layoutResourceId, data);
		this.data = data;
		this.context = context;
		this.layoutResID = layoutResourceId;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View row = v;
		// The font is loaded from assets again on every call, for new and recycled rows alike.
		Typeface mFont = Typeface.createFromAsset(context.getAssets(),"Roboto-Light.ttf");
		NewsHolder holder = null;

		// A row is inflated only when there is no recycled view; the holder is stored as its tag
		// so later calls skip the findViewById lookups.
		if ( row == null) {
			// inflate the item layout
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResID, parent, false);

			// initialize the view holder
			holder = new NewsHolder();
			holder.imageView1 = (ImageView) row.findViewById(R.id.criminalImageView);
			holder.txtOfficialName_designation = (TextView) row.findViewById(R.id.txtOfficialName_designation);
			holder.txtOfficialBeatNo = (TextView) row.findViewById(R.id.txtOfficialBeatNo);
			holder.txtOfficialAddress = (TextView) row.findViewById(R.id.txtOfficialAddress);
			holder.txtOfficialPhno = (TextView) row.findViewById(R.id.txtOfficialPhno);
			holder.txtpsName = (TextView) row.findViewById(R.id.txtPSName);
			holder.txtbeetNumber = (TextView) row.findViewById(R.id.txtBeetNumber);

			holder.button1=(Button)row.findViewById(R.id.swipe_button1);
			holder.button2=(Button)row.findViewById(R.id.swipe_button2);
			holder.button3=(Button)row.findViewById(R.id.swipe_button3);
			holder.button4=(Button)row.findViewById(R.id.swipe_button4);

			row.setTag(holder);
		} else {
			holder = (NewsHolder) row.getTag();
		}

		// Because recycled rows may have shown another position, every listener is set again below
		// so that it captures this position's record.
		final ObservationCriminalPersonDto criminalPersonDto = data.get(position);
		final ImageView image = holder.imageView1;


		
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				ImageView iv = (ImageView) v;
				// Works only when the view's drawable is a BitmapDrawable; the bitmap travels to
				// the full-screen activity as a Parcelable extra, with an empty image name.
				Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();

				Intent in = new Intent(context, FullScreenViewActivity.class);
				in.putExtra("imagename", "");
				in.putExtra("BitmapImage", bitmap);
				context.startActivity(in);

			}
		});
		Log.e("image", "image--" + criminalPersonDto.getImagePath() + "-->>" + image);
		imageLoader.DisplayImage(criminalPersonDto.getImagePath(), image);

		holder.txtOfficialName_designation.setText(criminalPersonDto.getCriminalName());
		holder.txtOfficialName_designation.setTypeface(Typeface.DEFAULT_BOLD);
		// The father's name is shown with a fixed "S/o " prefix.
		holder.txtOfficialBeatNo.setText("S/o " + criminalPersonDto.getFatherName());
		holder.txtOfficialBeatNo.setTypeface(mFont);
		// Concatenating with "" turns a null field into the text "null" instead of leaving the
		// view empty.
		holder.txtOfficialAddress.setText("" + criminalPersonDto.getAddress());
		holder.txtOfficialAddress.setTypeface(mFont);
		holder.txtOfficialPhno.setText("" + CommanFunction.checkContact(criminalPersonDto.getContactNo()));
		holder.txtOfficialPhno.setTypeface(mFont);
		holder.txtpsName.setText("" + criminalPersonDto.getPsName());
		holder.txtpsName.setTypeface(mFont);
		Log.e("criminalPersonDto.getPsName()", criminalPersonDto.getPsName() + "");
		holder.txtbeetNumber.setText("" + criminalPersonDto.getBeetName());
		holder.txtbeetNumber.setTypeface(mFont);

		holder.button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ACTION_CALL dials at once without a confirmation screen, so the app needs the
				// CALL_PHONE permission.
				Intent intent1 = new Intent(Intent.ACTION_CALL);
				intent1.setData(Uri.parse("tel:" + criminalPersonDto.getContactNo()));
				context.startActivity(intent1);

			}
		});


		holder.button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent sms = new Intent();
				sms.setAction(Intent.ACTION_VIEW);

				// The smsto: scheme opens a messaging app with the record's number filled in.
				sms.setData(Uri.parse("smsto:" + criminalPersonDto.getContactNo()));
				context.startActivity(sms);
			}
		});

		holder.button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.e("mapBtn clicked", "mapBtn clicked");

				Intent mapIntent = new Intent(context, DisplayMapFromLatLong.class);
				Log.e("Lati on map button click", "Lati on map button click--" + criminalPersonDto.getLatitude());
				// Coordinates are sent as strings under the keys "Lati" and "Longi", so a null
				// coordinate arrives as "null".
				mapIntent.putExtra("Lati", "" + criminalPersonDto.getLatitude());
				Log.e("Longi on map button click", "Longi on map button click--" + criminalPersonDto.getLongtitude());
				mapIntent.putExtra("Longi", "" + criminalPersonDto.getLongtitude());
				Log.e("address which i am passing to map activity", "address which i am passing to map activity" + criminalPersonDto.getAddress());
				mapIntent.putExtra("address", criminalPersonDto.getAddress());
				context.startActivity(mapIntent);

			}
		});

		holder.button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Directions are computed from the device position at tap time, not when the row
				// was bound.
				GetLocation(criminalPersonDto);

			}
		});
		return row;

	}

	// Opens Google Maps directions from the last known GPS position to the record's coordinates
	private void GetLocation(ObservationCriminalPersonDto dto) {

		// Each tap registers this adapter again for GPS updates every 2000 ms with no minimum
		// distance. The registration only asks the provider to start producing fixes;
		// onLocationChanged removes it once the first fix arrives.
		locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, this);

		// The alert does not stop the method; the last known fix is still read and used if one
		// exists.
		boolean enabledGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!enabledGPS) {
			createGpsDisabledAlert();
		}

		// This is null until some GPS fix exists; a later tap can then use the fix that the
		// registration above obtains.
		location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		try {
			if (null != location) {
					Log.e("Location in Get location method :", location.getLatitude() + " " + location.getLongitude());
					 Log.e("Latitude and longitude of stop are", dto.getLatitude()+" --- "+ dto.getLongtitude());
					// For example, a device at 12.9,77.6 and a record at 13.0,77.5 give
					// saddr=12.9,77.6&daddr=13.0,77.5.
					final Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + location.getLatitude() + "," + location.getLongitude() + "&daddr=" + dto.getLatitude() + "," + dto.getLongtitude()));
					// Pinning the Maps activity means startActivity throws
					// ActivityNotFoundException when that app is absent; the catch below logs it
					// instead of crashing.
					in.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					context.startActivity(in);

			} else {
				Log.e("Location in Get location method :", "null");
			}
		} catch (Exception e) {
			Log.e("Location in Get location method :", location.getLatitude() + " " + location.getLongitude());
		}


	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	/**
	 * Builds a centered translucent dialog from a custom yes/no layout; OK closes it and opens the
	 * location settings, Cancel only closes it.
	 */
	private void createGpsDisabledAlert() {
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

	/**
	 * Opens the system screen where the user can switch location providers on.
	 */
	private void showGpsOptions() {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		context.startActivity(gpsOptionsIntent);
	}


	/**
	 * Caches one inflated row's views so that recycled rows need no new lookups.
	 */
	static class NewsHolder {
		ImageView imageView1;
		TextView txtOfficialName_designation;
		TextView txtOfficialBeatNo;
		TextView txtOfficialAddress;
		TextView txtOfficialPhno;
		TextView txtpsName;
		TextView txtbeetNumber;
		Button button1;
		Button button2;
		Button button3;
		Button button4;
	}

	public static class ViewHolder {
		public ImageView image;
	}

	@Override
	public void onLocationChanged(Location location) {
		// A fix now exists for getLastKnownLocation, so GPS updates are no longer needed.
		locationManager.removeUpdates(this);
	}

	/**
	 * Required by LocationListener; provider and status changes are ignored here.
	 */
	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
