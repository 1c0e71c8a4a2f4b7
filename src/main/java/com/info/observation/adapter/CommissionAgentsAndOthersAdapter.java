/*
 * Renders a list of commission agents and others as rows showing image, name, father's name,
 * address, contact number, police station and beat. Each row has four buttons: call, SMS, show on
 * map and get directions. Rows are recycled through a NewsHolder kept in the view tag. The
 * directions path runs through GetLocation, which registers this adapter as a GPS listener, shows
 * createGpsDisabledAlert if GPS is off, reads the last known fix and opens the maps app.
 * onLocationChanged then unregisters it. GetLocation, the dialog and the callbacks share the
 * location, locationManager and dialog2 fields.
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

import com.info.ObservationDto.ObservationCommisionAgentAndOtherDto;
import com.info.observation.notebook.CommanFunction;
import com.info.observation.notebook.DisplayMapFromLatLong;
import com.info.observation.notebook.FullScreenViewActivity;
import com.info.observation.notebook.R;
import com.quaderex.commons.util.ImageLoader;

import java.util.List;

public class CommissionAgentsAndOthersAdapter extends
		ArrayAdapter<ObservationCommisionAgentAndOtherDto> implements
		LocationListener {
	/**
	 * Must be an Activity, because getView casts it to get a LayoutInflater.
	 */
	Context context;
	int layoutResID;
	List<ObservationCommisionAgentAndOtherDto> data;
	public ImageLoader imageLoader;
	/**
	 * Kept in a field so that the dialog's own button listeners can close it. Each GPS-disabled
	 * alert replaces it.
	 */
	Dialog dialog2;

	public CommissionAgentsAndOthersAdapter(Context context,
			int layoutResourceId,
			List<ObservationCommisionAgentAndOtherDto> data) {
		super(context, layoutResourceId, data);
		this.data = data;
		this.context = context;
		layoutResID = layoutResourceId;
		// One loader per adapter, shared by every row it binds.
		imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		NewsHolder holder = null;
		// The font asset is loaded again on every getView call, including for recycled rows.
		final Typeface mFont = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Light.ttf");
		// A new row is inflated and its fixed views are looked up once, then the holder is stored
		// in the tag. A recycled row takes its holder back from the tag.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResID, parent, false);
			holder = new NewsHolder();
			holder.imageView1 = (ImageView) row
					.findViewById(R.id.criminalImageView);

			holder.txtOfficialName_designation = (TextView) row
					.findViewById(R.id.txtOfficialName_designation);
			holder.txtOfficialBeatNo = (TextView) row
					.findViewById(R.id.txtOfficialBeatNo);
			holder.txtOfficialAddress = (TextView) row
					.findViewById(R.id.txtOfficialAddress);
			holder.txtOfficialPhno = (TextView) row
					.findViewById(R.id.txtOfficialPhno);
			holder.button1 = (Button) row.findViewById(R.id.swipe_button1);
			holder.button2 = (Button) row.findViewById(R.id.swipe_button2);
			holder.button3 = (Button) row.findViewById(R.id.swipe_button3);
			holder.button4 = (Button) row.findViewById(R.id.swipe_button4);
			row.setTag(holder);
		} else {
			holder = (NewsHolder) row.getTag();
		}

		// Final so the listeners created below use this position's entry. They are set again on
		// every bind, so a recycled row never keeps the handlers of its previous entry.
		final ObservationCommisionAgentAndOtherDto commisionAgentDto = data
				.get(position);

		ImageView image = holder.imageView1;
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageView iv = (ImageView) v; // The View which fires an event
				// The displayed bitmap itself is passed to the full-screen activity, with an empty
				// image name.
				Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
				Intent in = new Intent(context, FullScreenViewActivity.class);
				in.putExtra("imagename", "");
				in.putExtra("BitmapImage", bitmap);
				context.startActivity(in);
			}
		});
		Log.e("image", "image--" + commisionAgentDto.getImagePath() + "-->>"
				+ image);
		imageLoader.DisplayImage(commisionAgentDto.getImagePath(), image);

		holder.txtOfficialName_designation.setText(commisionAgentDto
				.getCommisionAgentAndOtherName());

		holder.txtOfficialName_designation.setTypeface(Typeface.DEFAULT_BOLD);

		// A missing father's name shows as "S/o null", because string concatenation prints null
		// that way.
		holder.txtOfficialBeatNo.setText("S/o "
				+ commisionAgentDto.getFatherName());

		holder.txtOfficialBeatNo.setTypeface(mFont);

		// Prefixing "" turns a null address into the text "null" instead of passing null to
		// setText.
		holder.txtOfficialAddress.setText("" + commisionAgentDto.getAddress());

		holder.txtOfficialAddress.setTypeface(mFont);
		holder.txtOfficialPhno.setText(""
				+ CommanFunction.checkContact(commisionAgentDto.getContactNo()));
		holder.txtOfficialPhno.setTypeface(mFont);

		// Unlike the other views, these two are looked up on every bind, not only when the row is
		// inflated.
		holder.txtpsName = (TextView) row.findViewById(R.id.txtPSName);
		holder.txtbeetNumber = (TextView) row.findViewById(R.id.txtBeetNumber);

		holder.txtpsName.setText("" + commisionAgentDto.getPsName());
		holder.txtpsName.setTypeface(mFont);
		// Concatenating with "" keeps the log message non-null when the police-station name is
		// not set.
		Log.e("criminalPersonDto.getPsName()", "" + commisionAgentDto.getPsName());

		holder.txtbeetNumber.setText("" + commisionAgentDto.getBeetName());
		holder.txtbeetNumber.setTypeface(mFont);

		holder.button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// ACTION_CALL places the call directly to the "tel:" number, with no dialer step
				// in between.
				Intent intent1 = new Intent(Intent.ACTION_CALL);
				intent1.setData(Uri.parse("tel:"
						+ commisionAgentDto.getContactNo()));
				context.startActivity(intent1);
			}
		});

		holder.button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent sms = new Intent();
				sms.setAction(Intent.ACTION_VIEW);
				// An "smsto:" URI with ACTION_VIEW opens a messaging screen addressed to the
				// contact.
				sms.setData(Uri.parse("smsto:"
						+ commisionAgentDto.getContactNo()));
				context.startActivity(sms);
			}
		});

		holder.button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("mapBtn clicked", "mapBtn clicked");
				Intent mapIntent = new Intent(context,
						DisplayMapFromLatLong.class);
				Log.e("Lati on map button click", "Lati on map button click--"
						+ commisionAgentDto.getLatitude());
				// The coordinates travel as strings, e.g. 12.5 becomes "12.5".
				mapIntent.putExtra("Lati", ""
						+ commisionAgentDto.getLatitude());
				Log.e("Longi on map button click",
						"Longi on map button click--"
								+ commisionAgentDto.getLongtitude());
				mapIntent.putExtra("Longi", ""
						+ commisionAgentDto.getLongtitude());
				Log.e("address which i am passing to map activity",
						"address which i am passing to map activity"
								+ commisionAgentDto.getAddress());
				mapIntent.putExtra("address", commisionAgentDto.getAddress());
				context.startActivity(mapIntent);

			}
		});

		holder.button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GetLocation(commisionAgentDto);
			}
		});

		return row;

	}

	// Opens Google Maps directions from the last known GPS location to the given entry
	private void GetLocation(
			ObservationCommisionAgentAndOtherDto commisionAgentDto2) {
		// Reached only from the directions button. The GPS listener is registered on every tap and
		// is removed once a fix arrives.
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// Register this class for location callbacks with min time 2000 ms
		// between
		// locations
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 2000, 0, this); // for gps

		// The alert does not stop the flow: the last known fix is still read and used if present.
		if (!locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			createGpsDisabledAlert();
		}

		location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		try {
			if (location != null) {
				Log.e("Location in Get location method :",
						location.getLatitude() + " " + location.getLongitude());
				Log.e("Latitude and longitude of stop are",
						commisionAgentDto2.getLatitude() + " --- "
								+ commisionAgentDto2.getLongtitude());
				// Builds a URL of the form saddr=currentLat,currentLng&daddr=entryLat,entryLng,
				// e.g. saddr=12.9,77.6&daddr=13.0,77.5.
				Intent in = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http:" + "//maps.google.com/maps?saddr="
								+ location.getLatitude() + ","
								+ location.getLongitude() + "&daddr="
								+ commisionAgentDto2.getLatitude() + ","
								+ commisionAgentDto2.getLongtitude()));
				// Names the maps activity explicitly instead of letting the system choose a
				// handler for the URL.
				in.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
				context.startActivity(in);
			} else {
				// With no last known fix nothing is launched, and the tap only logs.
				Log.e("Location in Get location method :", "null");
			}
		} catch (Exception e) {
			Log.e("Location in Get location method :", location.getLatitude()
					+ " " + location.getLongitude());
		}
	}

	Location location;

	LocationManager locationManager;

	/**
	 * Builds a full-screen translucent dialog from the yes/no layout. OK closes it and opens
	 * location settings, and Cancel only closes it.
	 */
	private void createGpsDisabledAlert() {
		dialog2 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.getWindow().setGravity(Gravity.CENTER);
		dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);
		TextView dialogMsg = (TextView) dialog2.getWindow().findViewById(R.id.txtDialogMsg);
		Button btnDialogOk = (Button) dialog2.getWindow().findViewById(R.id.btndilogOk);
		Button btnDialogCancel = (Button) dialog2.getWindow().findViewById(
				R.id.btndialogCancel);
		dialogMsg.setText("GPS is disabled! Would you like to enable it?");
		btnDialogOk.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog2.cancel();
				dialog2.dismiss();
				showGpsOptions();
			}
		});
		btnDialogCancel.setOnClickListener(new Button.OnClickListener() {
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

	/**
	 * Registering is needed only so that GPS gets an up-to-date last known fix, so updates stop
	 * after the first one. The other callbacks are left empty.
	 */
	@Override
	public void onLocationChanged(Location arg0) {
		// locationManager is set in GetLocation before the listener is registered, so it is not
		// null by the time this runs.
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

	/**
	 * Caches a row's views so recycled rows skip findViewById for the fixed ones.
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

}
