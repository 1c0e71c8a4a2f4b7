/*
 * Binds a list of important-person records into rows that show name, beat number, address and
 * phone, each with four buttons. The first two buttons only show a toast. The third opens the
 * in-app map screen with the record's coordinates and address. The fourth calls GetLocation, which
 * registers this adapter as a GPS listener, offers the settings dialog when GPS is off, and
 * launches a directions view from the last known fix to the record. The locationManager, location
 * and dialog2 fields are shared between GetLocation, the dialog buttons and the listener
 * callbacks.
 */
package com.info.observation.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.TextView;
import android.widget.Toast;

import com.info.ObservationDto.ObservationImportantPersonDto;
import com.info.observation.notebook.DisplayMapFromLatLong;
import com.info.observation.notebook.R;

import java.util.List;

public class ItemAdapter extends ArrayAdapter<ObservationImportantPersonDto> implements
		LocationListener {
	Context context;
	int layoutResID;
	/**
	 * The same list is handed to the superclass; getView reads rows from it by position, so
	 * changes to it are only shown after notifyDataSetChanged.
	 */
	List<ObservationImportantPersonDto> data = null;
	/**
	 * Kept in a field so the OK and Cancel listeners can close it; each GPS-disabled prompt
	 * replaces it with a new dialog.
	 */
	Dialog dialog2;
	/**
	 * Assigned in GetLocation; onLocationChanged uses it to unregister, which works because
	 * updates only arrive after GetLocation has registered.
	 */
	LocationManager locationManager;
	/**
	 * Holds the last known GPS fix read by GetLocation; it stays null when the device has no
	 * cached fix.
	 */
	Location location;

	public ItemAdapter(Context context, int layoutResourceId,
			List<ObservationImportantPersonDto> data2) {

		super(context, layoutResourceId, data2);
		this.data = data2;
		this.context = context;
		layoutResID = layoutResourceId;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		View row = convertView;
		NewsHolder holder = null;
		// A typeface is loaded from assets on every bind, and is applied again after the texts are
		// set.
		Typeface mFont = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Light.ttf");
		// Rows are inflated only when there is no view to reuse; the holder saved in the tag lets
		// reused rows skip the findViewById lookups.
		if (row == null) {

			// The cast means the adapter must be built with an Activity context, or a
			// ClassCastException is thrown here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResID, parent, false);

			holder = new NewsHolder();

			holder.txtOfficialName_designation = (TextView) row
					.findViewById(R.id.txtOfficialName_designation);
			holder.txtOfficialName_designation.setTypeface(mFont);

			holder.txtOfficialBeatNo = (TextView) row
					.findViewById(R.id.txtOfficialBeatNo);
			holder.txtOfficialBeatNo.setTypeface(mFont);

			holder.txtOfficialAddress = (TextView) row
					.findViewById(R.id.txtOfficialAddress);
			holder.txtOfficialAddress.setTypeface(mFont);

			holder.txtOfficialPhno = (TextView) row
					.findViewById(R.id.txtOfficialPhno);
			holder.txtOfficialPhno.setTypeface(mFont);

			holder.button1 = (Button) row.findViewById(R.id.swipe_button1);
			holder.button2 = (Button) row.findViewById(R.id.swipe_button2);
			holder.button3 = (Button) row.findViewById(R.id.swipe_button3);
			holder.button4 = (Button) row.findViewById(R.id.swipe_button4);

			row.setTag(holder);
		} else {

			holder = (NewsHolder) row.getTag();
		}

		// Final so the button listeners capture this position's record; the listeners are set
		// again on every bind, so a reused row acts on its current record.
		final ObservationImportantPersonDto importantPersonDto = data
				.get(position);
		holder.txtOfficialName_designation.setText(importantPersonDto
				.getImportantPersonName());
		holder.txtOfficialName_designation.setTypeface(mFont);
		// Every row shows the same beat value, read from shared preferences on each bind; "None"
		// is shown when no "Beat" key is stored.
		holder.txtOfficialBeatNo.setText("Beat No. : "
				+ context.getSharedPreferences("NoteBookSp",
						Context.MODE_APPEND).getString("Beat", "None"));
		holder.txtOfficialBeatNo.setTypeface(mFont);
		holder.txtOfficialAddress.setText("Address : "
				+ importantPersonDto.getAddress());
		holder.txtOfficialAddress.setTypeface(mFont);
		holder.txtOfficialPhno.setText("Ph No. : "
				+ importantPersonDto.getContactNo());
		holder.txtOfficialPhno.setTypeface(mFont);

		holder.button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Toast.makeText(context, "Button 1 Clicked", Toast.LENGTH_SHORT)
						.show();
			}
		});

		holder.button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Toast.makeText(context, "Button 2 Clicked", Toast.LENGTH_SHORT)
						.show();
			}
		});

		holder.button3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.e("mapBtn clicked", "mapBtn clicked");
				// Coordinates are sent as string extras, so the map screen must read them as
				// strings; for example, a latitude of 12.5 arrives as "12.5".
				Intent mapIntent = new Intent(context,
						DisplayMapFromLatLong.class);
				Log.e("Lati on map button click", "Lati on map button click--"
						+ importantPersonDto.getLatitude());
				mapIntent.putExtra("Lati",
						importantPersonDto.getLatitude() + "");

				Log.e("Longi on map button click", "Longi on map button click--"
						+ importantPersonDto.getLongtitude());
				mapIntent.putExtra("Longi",
						importantPersonDto.getLongtitude() + "");
				Log.e("address which i am passing to map activity",
						"address which i am passing to map activity"
								+ importantPersonDto.getAddress());
				mapIntent.putExtra("address", importantPersonDto.getAddress());
				context.startActivity(mapIntent);
			}

		});

		holder.button4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				GetLocation(importantPersonDto);

			}
		});

		return row;
	}

	/**
	 * Caches one row's views so binding a reused row needs no lookups.
	 */
	static class NewsHolder {

		TextView txtOfficialBeatNo;
		TextView txtOfficialName_designation;
		TextView txtOfficialAddress;
		TextView txtOfficialPhno;

		Button button1;
		Button button2;
		Button button3;
		Button button4;
	}

	/**
	 * Registration comes before the provider check. The dialog does not block, so the method goes
	 * on at once to read the last cached GPS fix, which may be null.
	 */
	private void GetLocation(ObservationImportantPersonDto dto) {
		locationManager = (LocationManager) context
				.getSystemService(context.LOCATION_SERVICE);
		
		// The listener removes itself on the first fix, so this registration only wakes the GPS
		// provider until then; the route below relies on getLastKnownLocation.
		locationManager
                .requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0,
                        this);
		boolean isGPSEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (!isGPSEnabled) {
			// create a dialog box offering to open the GPS settings
			createGpsDisabledAlert();
		}
		
		// With no cached fix the user gets no feedback and no directions; only a log line is
		// written.
		location = locationManager
		.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		try{
		if (location != null) {
			Log.e("Location in Get location method :", location.getLatitude()+" "+location.getLongitude());
			Log.e("Latitude and longitude of stop are", dto.getLatitude()+" --- "+dto.getLongtitude());
			// The query sets saddr to the device fix and daddr to the record; a fix of 10.0,20.0
			// and a record at 11.0,21.0 give saddr=10.0,20.0&daddr=11.0,21.0.
			Intent in=new Intent(android.content.Intent.ACTION_VIEW, 
					    Uri.parse("http://maps.google.com/maps?saddr="+""+location.getLatitude()+","+""+location.getLongitude()+"&daddr="+""+dto.getLatitude()+","+""+dto.getLongtitude()));
			// Pinning a package and class means startActivity throws ActivityNotFoundException
			// when that maps app is missing; the catch below only logs it.
			in.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
			context.startActivity(in);
		} else {
			Log.e("Location in Get location method :", "null");
		}
		}catch(Exception e){
			Log.e("Location in Get location method :", location.getLatitude()+" "+location.getLongitude());
		}

	}

	/**
	 * Shows a custom yes/no dialog built on the adapter's context. OK closes it and opens the
	 * location settings, while Cancel only closes it.
	 */
	private void createGpsDisabledAlert() {

		dialog2 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.getWindow().setGravity(Gravity.CENTER);
		dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);
		TextView dialogMsg = (TextView) dialog2.getWindow().findViewById(
				R.id.txtDialogMsg);
		Button btnDialogOk = (Button) dialog2.getWindow().findViewById(
				R.id.btndilogOk);
		Button btnDialogCancel = (Button) dialog2.getWindow().findViewById(
				R.id.btndialogCancel);

		dialogMsg
				.setText("GPS is disabled! Would you like to enable it?");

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

	
	private void showGpsOptions() {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		context.startActivity(gpsOptionsIntent);
	}
	@Override
	public void onLocationChanged(Location location) {
		locationManager.removeUpdates(this);
		
	}

	/**
	 * The provider and status callbacks are required by LocationListener and do nothing.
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
	/**
	 * Only delegates to the superclass, which refreshes every row from data.
	 */
	@Override
	public void notifyDataSetChanged()
	{
	    super.notifyDataSetChanged(); 
	}
	
}
