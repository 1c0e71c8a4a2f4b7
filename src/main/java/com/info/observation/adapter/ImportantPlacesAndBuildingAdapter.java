/*
 * Fills a list with one row for each ObservationBuildingPlaceDto, reusing row views and showing
 * its image, place name, officer or manager, address, checked contact number, PS name and beet
 * name. Each row has four buttons: a phone call, an SMS screen, an in-app map through
 * DisplayMapFromLatLong, and a Google Maps route from the last GPS fix to the place's coordinates.
 * Tapping the image opens its bitmap in FullScreenViewActivity. Requesting a route registers this
 * adapter for GPS updates, which onLocationChanged removes again, and a yes/no dialog links to
 * location settings when GPS is disabled.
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

import com.info.ObservationDto.ObservationBuildingPlaceDto;
import com.info.observation.notebook.CommanFunction;
import com.info.observation.notebook.DisplayMapFromLatLong;
import com.info.observation.notebook.FullScreenViewActivity;
import com.info.observation.notebook.R;
import com.quaderex.commons.util.ImageLoader;

import java.util.List;

public class ImportantPlacesAndBuildingAdapter extends ArrayAdapter<ObservationBuildingPlaceDto> implements LocationListener {
	/**
	 * This is the same list handed to the superclass, so row positions in getView line up with the
	 * adapter's count.
	 */
	List<ObservationBuildingPlaceDto> data;
	Context context;
	int layoutResID;
	/**
	 * Holds the most recent GPS-disabled dialog so that its OK and Cancel listeners can close it.
	 */
	Dialog dialog2;
	/**
	 * Loads each row's image path into its ImageView; it is created once, in the constructor.
	 */
	public ImageLoader imageLoader;
	/**
	 * Holds the last known GPS fix, which becomes the start point of the Google Maps route.
	 */
	Location location;
	/**
	 * Set in GetLocation before updates are requested; onLocationChanged checks it for null before
	 * unregistering.
	 */
	LocationManager locationManager;

	public ImportantPlacesAndBuildingAdapter(Context context, int layoutResourceId, List<ObservationBuildingPlaceDto> data) {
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
		// A fresh Typeface is built from assets for every row bound.
		final Typeface mFont = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Light.ttf");
		if (row == null) {
			// Casting the context to Activity means this adapter works only with an Activity
			// context.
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
			holder.button1 = (Button) row.findViewById(R.id.swipe_button1);
			holder.button2 = (Button) row.findViewById(R.id.swipe_button2);
			holder.button3 = (Button) row.findViewById(R.id.swipe_button3);
			holder.button4 = (Button) row.findViewById(R.id.swipe_button4);
			row.setTag(holder);
		} else {
			holder = (NewsHolder) row.getTag();
		}
		// Kept final because the click listeners created below read this item when they are
		// tapped.
		final ObservationBuildingPlaceDto buildingPlacesDto = data.get(position);
		ImageView image = holder.imageView1;
		
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageView iv = (ImageView) v;
				// Assumes the image loader set a BitmapDrawable; the bitmap is put into the intent
				// as a Parcelable extra.
				Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
				Intent in = new Intent(context, FullScreenViewActivity.class);
				in.putExtra("imagename", "");
				in.putExtra("BitmapImage", b);
				context.startActivity(in);
			}
		});
		
		// for preview bitmap....
		Log.e("image", "image--" + buildingPlacesDto.getImagePath() + "-->>" + image);
		this.imageLoader.DisplayImage(buildingPlacesDto.getImagePath(), image);
		holder.txtOfficialName_designation.setText(buildingPlacesDto.getBuildingPlaceName());
		holder.txtOfficialName_designation.setTypeface(Typeface.DEFAULT_BOLD);
		// Unlike the person list, this field shows the officer or manager instead of staying
		// blank.
		holder.txtOfficialBeatNo.setText(buildingPlacesDto.getOfficerManager());
		holder.txtOfficialBeatNo.setTypeface(mFont);
		
		// With "" in front, a null address shows as "null".
		holder.txtOfficialAddress.setText("" + buildingPlacesDto.getAddress());
		holder.txtOfficialAddress.setTypeface(mFont);
		
		// The number shown is filtered by checkContact, while the call and SMS intents use the
		// unfiltered getContactNo.
		holder.txtOfficialPhno.setText("" + CommanFunction.checkContact( buildingPlacesDto.getContactNo()));
		holder.txtOfficialPhno.setTypeface(mFont);
		holder.txtpsName.setText("" + buildingPlacesDto.getPsName());
		holder.txtpsName.setTypeface(mFont);
		// Log.e needs a non-null message, so the PS name is concatenated with "".
		Log.e("criminalPersonDto.getPsName()", "" + buildingPlacesDto.getPsName());
		holder.txtbeetNumber.setText("" + buildingPlacesDto.getBeetName());
		holder.txtbeetNumber.setTypeface(mFont);
		// Phone button
		holder.button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_CALL dials at once, without the dialer screen, and needs the CALL_PHONE
				// permission.
				Intent intent1 = new Intent(Intent.ACTION_CALL);
				intent1.setData(Uri.parse("tel:"+buildingPlacesDto.getContactNo()));
				context.startActivity(intent1);
				}
		});

		// Sms button
		holder.button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sms = new Intent();
				sms.setAction(Intent.ACTION_VIEW);
				// An smsto: URI opened with ACTION_VIEW brings up a messaging screen addressed to
				// the contact number.
				sms.setData(Uri.parse("smsto:"+buildingPlacesDto.getContactNo()));
				context.startActivity(sms);
			}
		});

		// Map button
		holder.button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("mapBtn clicked", "mapBtn clicked");
				Intent mapIntent = new Intent(context, DisplayMapFromLatLong.class);
				Log.e("Lati on map button click", "Lati on map button click--" + buildingPlacesDto.getLatitude());
				// Coordinates go to DisplayMapFromLatLong as Strings under "Lati" and "Longi",
				// together with the address.
				mapIntent.putExtra("Lati",""+buildingPlacesDto.getLatitude());
				Log.e("Longi on map button click", "Longi on map button click--" + buildingPlacesDto.getLongtitude());
				mapIntent.putExtra("Longi",""+buildingPlacesDto.getLongtitude());
				Log.e("address which i am passing to map activity","address which i am passing to map activity" + buildingPlacesDto.getAddress());
				mapIntent.putExtra("address", buildingPlacesDto.getAddress());
				context.startActivity(mapIntent);
			}
		});

		// Open In Google Map button
		holder.button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GetLocation(buildingPlacesDto);
			}
		});
		return row;
	}

	/**
	 * The call order is: register updates, check GPS and maybe show the dialog, then read the
	 * cached fix. A fix of 12.5, 77.1 and a place at 13.0, 77.6 give
	 * saddr=12.5,77.1&daddr=13.0,77.6. When there is no cached fix, nothing opens.
	 */
	private void GetLocation(ObservationBuildingPlaceDto buildingPlacesDto) {
		ObservationBuildingPlaceDto stop = buildingPlacesDto;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Updates are requested every 2000 ms with a 0 m minimum distance. The listener removes
		// the updates at the first fix, so only the last known fix below sets the route start.
		locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 2000, 0, this);
		boolean isGPSEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
		// check if GPS enabled
		if (!isGPSEnabled) {
			// This dialog doesn't halt the method, so an older cached fix can still start the
			// route.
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
				// The intent is pinned to the Google Maps activity; if startActivity throws, the
				// catch block logs the fix instead.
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
	 * Holds the row's views in the row tag, without the lldes layout that the person rows use.
	 */
	static class NewsHolder {
		ImageView imageView1;
		TextView txtOfficialName_designation;
		TextView txtOfficialBeatNo;
		TextView txtOfficialAddress;
		TextView txtOfficialPhno;
		TextView txtpsName;
		TextView txtbeetNumber;
		Button button1, button2, button3, button4;
	}

	public static class ViewHolder {
		public ImageView image;
	}

	private void createGpsDisabledAlert() {

		// The content comes from custom_dialog_yes_no, and its message and two buttons are found
		// by id.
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
				// OK closes the dialog and then opens the system location settings; Cancel only
				// closes it.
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
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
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
