/*
 * Collects a crime report on one screen: three spinners for police station, criminal type and
 * crime type, text fields for number, section, date, time and comment, a strip of camera photos,
 * and the device's last known position. onCreate binds the views, restores photo names and reads a
 * location. It then fills the spinners, straight from local tables when
 * CommanFunction.haveInternet reports no connection, or else through a chain of background tasks
 * that checks a server version and, when it differs or the station table is empty, downloads
 * stations, then criminal types, then crime types, each task starting the next. The spinner
 * arrays, progressDialog, listDownloadFailed and serverVersionResponse are shared by that chain.
 * Saving checks the fields and position in turn, maps the chosen names back to IDs, stores a
 * NewCrimeDto locally, starts PoliceWebService and returns to HomeScreen.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.devsmart.android.ui.HorizontalListView;
import com.info.chatbook.ChatListClass;
import com.info.observation.adapter.MyListAdapter;
import com.info.observation.dto.Crime_Type_Dto;
import com.info.observation.dto.Criminal_Type_Dto;
import com.info.observation.dto.ImageDto;
import com.info.observation.dto.NewCrimeDto;
import com.info.observation.dto.PoliceStationDto;
import com.info.service.Crime_Service;
import com.info.service.Crime_Type_Service;
import com.info.service.Criminal_Type_Service;
import com.info.service.NewCrimeServiceClass;
import com.info.service.Police_Stations_service;
import com.quaderex.commons.util.GUIs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity that is also its own LocationListener; all four listener callbacks below are empty, so
 * lati and longi change only where GetLocation or the GPS dialog read a last known fix.
 */
@SuppressWarnings("deprecation")
public class AddCrimeFragment extends Activity implements
		LocationListener
{

	/**
	 * The dd/MM/yyyy pattern shared by the date button: datebtnlistener parses the field's text
	 * with it to seed the picker and updateDateEditor formats the picked date back with it, so
	 * both sides must keep the same pattern.
	 */
	private SimpleDateFormat format;
	DatePickerDialog dtepicker;
	TimePickerDialog tmpicker;
	StringBuilder dateBuilder;
	Spinner edtCrime, edtCriminal, edtPolice;
	EditText edtComment, edtCrimeNo, edtSection, edtCrimeDate, edtCrimeTime;
	Button edtUpdate, edtReset, btnDate, btnTime;

	public static final String ARG_PLANET_NUMBER = "planet_number";

	public static final int REQUEST_GetPhotoAddDetail_ACTIVITY_CODE = 143;
	LocationManager locationManager;
	Location location;
	/**
	 * Position used when saving; both start at 0 and stay 0 when no provider has a fix, and
	 * btnUpdateClick treats 0 as no position and refuses to save.
	 */
	double lati, longi;
	/**
	 * Filled on background threads by the download tasks and written to the local tables in their
	 * onPostExecute; after a failed download each is replaced by the rows already stored.
	 */
	ArrayList<PoliceStationDto> downloadedPoliceStationsList = new ArrayList<PoliceStationDto>();
	ArrayList<Criminal_Type_Dto> downloadedCriminalTypeList = new ArrayList<Criminal_Type_Dto>();
	ArrayList<Crime_Type_Dto> downloadedCrimeTypeList = new ArrayList<Crime_Type_Dto>();
	/**
	 * Names shown in the spinners, in the same order as the rows they were copied from; the save
	 * path turns a chosen name back into its ID through the matching service.
	 */
	String[] policeStationArray;
	String[] criminalTypeArray;
	String[] crimeTypeArray;
	/**
	 * One reference shared by the task chain: versionCheckAsyncTask shows and dismisses its own
	 * dialog, DownloadPoliceStations shows another that stays up until DownloadCrimeType dismisses
	 * it at the end of the chain.
	 */
	ProgressDialog progressDialog;
	ArrayList<NameValuePair> postParameters;
	Document doc;
	NodeList nodes;
	HorizontalListView listImgReciept_techcaptured;
	public String imagepathReciept;
	MyListAdapter adapterReciept;
	/**
	 * Comma-joined photo names built during save; initialise sets it to empty and each name is
	 * appended with a trailing comma.
	 */
	public String ImageNameStringReciept;
	String galleryPickedImageNameReciept;
	ArrayList<String> tempStoreImageName = new ArrayList<String>();
	/**
	 * Names of photos taken so far, in strip order; saved and restored across recreation and
	 * removed by position on long press.
	 */
	ArrayList<String> tempStoreImageNameReciept;

	/**
	 * Names RefreshImage or RefreshImageReciept have already seen; a name not yet in it has its
	 * decoded bitmap passed to CommanFunction.CompressImage.
	 */
	ArrayList<String> tempImagListReciept;
	String ImageName, ImageNameReciept, ImageNameList;
	String Id;
	InputStream InputS;
	TextView txtHeader;
	Crime_Service CrimeService = null;
	String[] StationName;
	/**
	 * ImageDto items behind the horizontal strip, rebuilt from tempStoreImageNameReciept on every
	 * refresh; holds one placeholder item when there are no photos.
	 */
	ArrayList<ImageDto> listImgReciept = new ArrayList<ImageDto>();
	String[] CriminialType, CrimeType;
	LinearLayout addResetLinearLayout;
	/**
	 * Version text returned by the last server check; written to preferences only when the whole
	 * download chain has succeeded.
	 */
	String serverVersionResponse = "";
	/**
	 * Starts false and is only ever set to true here, by any of the three download tasks on error;
	 * one failure keeps the new server version from being stored for this run.
	 */
	boolean listDownloadFailed = false;
	Geocoder geocoder;
	List<Address> addresses;
	String address, city, country, strReturnedAddress;
	Uri uriImagePathReciept;
	
	Button btnImage;

	/**
	 * Delegates to the base implementation and adds no menu items.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	TextView txtpageTitle;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_add_crime);

		// Roboto Light is loaded from the assets folder and applied to the views in the header
		// layout through CommanFunction.setFont.
		Typeface mFont = Typeface.createFromAsset(getAssets(),
				"Roboto-Light.ttf");
		ViewGroup fglayout = (ViewGroup) findViewById(R.id.addDetailHeaderLinearLayout);
		CommanFunction.setFont(fglayout, mFont);

		initialise();
		// This restore must come after initialise, which creates the two name lists that the saved
		// names are added into; it keeps the names of photos taken before the activity was
		// recreated, for example while the camera app was in front.
		if (savedInstanceState != null)
		{
			ImageNameReciept = savedInstanceState.getString("ImageNameReciept");
			tempStoreImageNameReciept.addAll(savedInstanceState.getStringArrayList("tempStoreImageNameReciept"));
			tempImagListReciept.addAll(savedInstanceState.getStringArrayList("tempImagListReciept"));
		}
		GetInfo();
		setButtonHandlers();
		// GetLocation registers this activity for GPS updates, and onDestroy removes that
		// registration again.
		GetLocation();

		// Spinners stay empty until fillSpinner or the task chain it may start sets their
		// adapters.
		fillSpinner();
		setPageTitle();
	}

	
	public void setPageTitle()
	{
			
		txtpageTitle = (TextView) findViewById(R.id.headerTxt);
		txtpageTitle.setText("Add Crime");
		
	}
	
	
	/**
	 * Binds every view, creates the photo name lists and the strip adapter, seeds the date and
	 * time fields with the current moment, and installs the keyboard watcher; it must run before
	 * any other method touches these fields.
	 */
	public void initialise()
	{
		edtCrime = (Spinner) findViewById(R.id.edtCrime);
		edtComment = (EditText) findViewById(R.id.edtComment);
		edtCriminal = (Spinner) findViewById(R.id.edtCriminal);
		edtPolice = (Spinner) findViewById(R.id.edtPolice);
		edtCrimeNo = (EditText) findViewById(R.id.edtCrimeNo);
		edtSection = (EditText) findViewById(R.id.edtSection);
		edtCrimeDate = (EditText) findViewById(R.id.edtCrimeDate);
		edtCrimeTime = (EditText) findViewById(R.id.edtCrimeTime);
		edtUpdate = (Button) findViewById(R.id.btnUpdate);
		edtReset = (Button) findViewById(R.id.btnReset);
		btnDate = (Button) findViewById(R.id.btnDate);
		btnTime = (Button) findViewById(R.id.btnTime);

		format = new SimpleDateFormat("dd/MM/yyyy");
		tempStoreImageNameReciept = new ArrayList<String>();
		tempImagListReciept = new ArrayList<String>();
		listImgReciept_techcaptured = (HorizontalListView) findViewById(R.id.listImgReciept_techcaptured);
		// Long press removes a photo from the strip, and a tap opens it full screen.
		listImgReciept_techcaptured
				.setOnItemLongClickListener(new OnGalleryClickReciept());
		listImgReciept_techcaptured
				.setOnItemClickListener(new OnGalleryItemClickReciept());
		// The adapter is built on listImgReciept itself, so RefreshImage can rebuild that list in
		// place and only call notifyDataSetChanged.
		adapterReciept = new MyListAdapter(AddCrimeFragment.this,
				listImgReciept);
		listImgReciept_techcaptured.setAdapter(adapterReciept);

		ImageNameStringReciept = "";
		btnImage = (Button) findViewById(R.id.btnImage);
		addResetLinearLayout = (LinearLayout) findViewById(R.id.addResetLinearLayout);
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date date = new Date();

		// Today's date in dd/MM/yyyy goes into the date field and the current time as 24-hour
		// HH:mm into the time field, so a report saved without touching the pickers uses the
		// moment the screen opened.
		String aajKiDate = dateFormat.format(date);

		Format formatter = new SimpleDateFormat("HH:mm");

		dateBuilder = new StringBuilder(aajKiDate);
		edtCrimeDate.setText(dateBuilder.toString());
		edtCrimeTime.setText(formatter.format(date).toString());
		final View activityRootView = findViewById(R.id.addDetailHeaderLinearLayout);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener()
				{
					@Override
					public void onGlobalLayout()
					{
						final Rect r = new Rect();
						activityRootView.getWindowVisibleDisplayFrame(r);

						// Hide the add/reset bar while the soft keyboard takes up the screen
						final int heightDiff = activityRootView.getRootView()
								.getHeight() - (r.bottom - r.top);
						// For example, a root view 1920 pixels high with a visible frame from 0 to
						// 1100 gives 820, above the 100 threshold, so the bar hides; once the
						// keyboard closes the frame covers nearly the whole root height and the
						// bar shows again.
						if (heightDiff > 100)
						{
							addResetLinearLayout.setVisibility(View.GONE);
						}
						else
						{
							addResetLinearLayout.setVisibility(View.VISIBLE);
						}
					}
				});
	}


	private void GetInfo()
	{
		try
		{
			Intent i = getIntent();
			i.getExtras();

		} catch (Exception e)
		{
		}
	}

	/**
	 * Wires each button to its inner listener class; the two footer buttons share one
	 * FooterButtonListner, which tells them apart by view ID.
	 */
	private void setButtonHandlers()
	{
		edtUpdate.setOnClickListener(new btnUpdateClick());
		edtReset.setOnClickListener(new btnResetClick());
		btnDate.setOnClickListener(new datebtnlistener());
		btnTime.setOnClickListener(new timebtnlistener());
		btnImage.setOnClickListener(new TackPictureListener());
		findViewById(R.id.btnimgChats).setOnClickListener(new FooterButtonListner());
		findViewById(R.id.btnimgContacts).setOnClickListener(new FooterButtonListner());
	}
	
	
	/**
	 * Called from the date picker callback; formatting with the shared pattern keeps the field
	 * parseable by datebtnlistener the next time the button is pressed.
	 */
	private void updateDateEditor(Date d)
	{
		edtCrimeDate.setText(format.format(d));
	}

	/**
	 * EXTRA_OUTPUT points the camera at a file under a fresh name, so the full-size photo is
	 * written there rather than returned in the result intent. ImageNameReciept keeps that name
	 * until onActivityResult adds it to the list, and onSaveInstanceState keeps it if the activity
	 * is recreated in the meantime.
	 */
	public void TacPicture()
	{
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ImageNameReciept = CommanFunction.CreateImageName();


		Uri photoURI = Uri.fromFile(CommanFunction.getFileLocation(this,
				ImageNameReciept));
		Log.e("Path Image", "" + ImageName);
		Log.e("File Name From GteFileLocatioon ", ImageNameReciept);
		i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
		i.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);

		startActivityForResult(i, REQUEST_GetPhotoAddDetail_ACTIVITY_CODE);
		Log.e("Image Url", "" + photoURI);
	}

	/**
	 * Opens the system location settings screen from the given context; nothing here waits for the
	 * user's choice there.
	 */
	private static void showGpsOptions(Context con)
	{
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		con.startActivity(gpsOptionsIntent);
	}

	/**
	 * Reads a position in up to three steps: if GPS is enabled, the last GPS fix with a network
	 * fallback; if not, the enable dialog; then the same GPS-then-network lookup once more. Each
	 * step overwrites lati and longi only when it finds a fix, apart from the first step, which
	 * zeroes them when both providers have none.
	 */
	private void GetLocation()
	{
		Log.e("inside GetLocation method", "inside GetLocation method");
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Registers for GPS updates every 2000 ms with no minimum distance; the callbacks are
		// empty, so this registration does not itself change lati or longi.
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 2000, 0, this);
		if (locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			Log.e("Gps is already enabled ", "Gps is already enabled ");
			location = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);

			try
			{
				if (location != null)
				{
					lati = location.getLatitude();
					longi = location.getLongitude();

					Log.e("Location in Get location method from gps_provider :",
							lati + " " + longi);
				} else
				{
					Log.e("Location in Get location method found to be null  from gps_provider :",
							"null");

					location = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

					if (location != null)
					{
						lati = location.getLatitude();
						longi = location.getLongitude();

						Log.e("Location in Get location method from network provider option is:",
								"Location in Get location method from network provider option is:"
										+ lati + " " + longi);
					} else
					{
						// Neither provider has a last known fix, so both are zeroed, which
						// btnUpdateClick later reports as no GPS location.
						lati = 0;
						longi = 0;
					}

				}
			} catch (Exception e)
			{
				Log.e("exception is:", "exception is:" + e.toString());
			}
		} else
		{
			Log.e("gps is disabled going to call createGpsDisabledAlert method",
					"gps is disabled going to call createGpsDisabledAlert method");
			createGpsDisabledAlert(AddCrimeFragment.this);

		}
		// This second lookup runs whether or not GPS was enabled; when both providers return null
		// it leaves any earlier values in place.
		location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		try
		{
			if (location != null)
			{
				lati = location.getLatitude();
				longi = location.getLongitude();

				Log.e("Location in Get location method from gps_provider :",
						lati + " " + longi);
			} else
			{
				Log.e("Location in Get location method found to be null  from gps_provider :",
						"null");
				location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

				if (location != null)
				{
					lati = location.getLatitude();
					longi = location.getLongitude();

					Log.e("Location in Get location method from network provider option is:",
							"Location in Get location method from network provider option is:"
									+ lati + " " + longi);
				}
			}
		} catch (Exception e)
		{
			Log.e("exception is:", "exception is:" + e.toString());
		}
	}

	Dialog dialog2;

	/**
	 * The dialog is held in dialog2 so the button listeners can close it. Enable opens location
	 * settings; No Thanks reads the network provider's last known fix at once and leaves lati and
	 * longi unchanged when there is none.
	 */
	public void createGpsDisabledAlert(final Context con)
	{
		// Translucent theme without a title bar, with the custom yes/no layout centred in the
		// window.
		dialog2 = new Dialog(con, android.R.style.Theme_Translucent_NoTitleBar);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog2.getWindow().setGravity(Gravity.CENTER);
		dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);
		final TextView txtDialogMsg = (TextView) dialog2.getWindow()
				.findViewById(R.id.txtDialogMsg);
		final Button btnDialogOk = (Button) dialog2.getWindow()
				.findViewById(R.id.btndilogOk);
		final Button btnDialogCancel = (Button) dialog2.getWindow()
				.findViewById(R.id.btndialogCancel);
		txtDialogMsg.setText("GPS is disabled! Would you like to enable it?");
		btnDialogCancel.setText("No Thanks");
		btnDialogOk.setText("Enable GPS");
		btnDialogOk.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog2.cancel();
				dialog2.dismiss();

				showGpsOptions(con);

			}
		});
		btnDialogCancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog2.cancel();
				dialog2.dismiss();
				Log.e("Gps Alert cancelled going to get Location from network :",
						"Gps Alert cancelled going to get Location from network :");
				location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null)
				{
					Log.e("Location in Gps Alert cancelled :",
							"Location in Gps Alert cancelled :"
									+ location.getLatitude() + " "
									+ location.getLongitude());

					lati = location.getLatitude();
					longi = location.getLongitude();
				}

			}
		});
		dialog2.show();

	}

	/**
	 * Without a connection the three spinners are built from the local tables at once; with one,
	 * versionCheckAsyncTask decides between those tables and a fresh download.
	 */
	public void fillSpinner()
	{

		boolean connection_availabel = CommanFunction.haveInternet(this);

		if (!connection_availabel)
		{
			Log.e("fill spinners from database internet not found in fillSpinner Method",
					"fill spinners from database internet not found in fillSpinner Method");

			// Each spinner is built the same way: names copied into an array in table order and
			// shown with the spinnertextview layout and the standard dropdown layout. An empty
			// table gives an empty spinner, whose getSelectedItem is null, so btnUpdateClick
			// rejects the save.
			Police_Stations_service serviceObj = new Police_Stations_service(this);
			ArrayList<PoliceStationDto> databasePoliceStationList = serviceObj
					.getAllPoliceStations();
			policeStationArray = new String[databasePoliceStationList.size()];
			for (int i = 0; i < databasePoliceStationList.size(); i++)
			{
				policeStationArray[i] = databasePoliceStationList.get(i)
						.getPs_name();
			}

			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
					R.layout.spinnertextview, policeStationArray);
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			edtPolice.setAdapter(adapter1);

			Criminal_Type_Service service_Object1 = new Criminal_Type_Service(
					this);
			ArrayList<Criminal_Type_Dto> databaseCriminalTypeList = service_Object1
					.getAllCrimnalTypes();
			criminalTypeArray = new String[databaseCriminalTypeList.size()];
			for (int i = 0; i < databaseCriminalTypeList.size(); i++)
			{
				criminalTypeArray[i] = databaseCriminalTypeList.get(i)
						.getCriminalType();
			}

			ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
					R.layout.spinnertextview, criminalTypeArray);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			edtCriminal.setAdapter(adapter2);

			Crime_Type_Service service_Object2 = new Crime_Type_Service(this);
			ArrayList<Crime_Type_Dto> databaseCrimeTypeList = service_Object2
					.getAllCrimeTypes();
			crimeTypeArray = new String[databaseCrimeTypeList.size()];
			for (int i = 0; i < databaseCrimeTypeList.size(); i++)
			{
				crimeTypeArray[i] = databaseCrimeTypeList.get(i).getCrimeType();
			}

			ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
					R.layout.spinnertextview, crimeTypeArray);
			adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			edtCrime.setAdapter(adapter3);

		} else
		{
			versionCheckAsyncTask obj1 = new versionCheckAsyncTask();
			obj1.execute("");
		}

	}

	/**
	 * Asks the server for the current list version and, in onPostExecute on the UI thread, either
	 * refills the spinners from the local tables or starts the download chain.
	 */
	public class versionCheckAsyncTask extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();
			// Indeterminate dialog that cannot be cancelled by the user; it is dismissed in both
			// branches of onPostExecute.
			progressDialog = ProgressDialog.show(AddCrimeFragment.this,
					"Downloading Data", "Please Wait", true, false);
		}

		@Override
		protected String doInBackground(String... params)
		{
			String response = "";
			Log.e("Status :", "inside doInBackground method");
			// postParameters is a static list in CommanFunction; every task replaces it before
			// posting, and the tasks run one after another because each one starts the next from
			// its onPostExecute.
			CommanFunction.postParameters = new ArrayList<NameValuePair>();
			CommanFunction.postParameters
					.add(new BasicNameValuePair("key",
							"station_crime_criminal_version"));
			try
			{
				response = CustomHttpClient
						.executeHttpPost(
								CommanFunction.HandlerPoliceStation,
								CommanFunction.postParameters);
				String res = response.toString();

				Log.e("XML Data", res);


			} catch (Exception e)
			{
				e.printStackTrace();
			}
			// The raw response text, or the initial empty string when the request throws; either
			// way it is compared with the stored version.
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			serverVersionResponse = result;

			// The version is read from the station_crime_criminal_version preferences file and
			// defaults to "0" when nothing has been stored yet.
			SharedPreferences sp = getSharedPreferences(
					"station_crime_criminal_version",
					Context.MODE_APPEND);

			String versionString = sp.getString("version", "0");

			Log.e("serverVersionResponse", "serverVersionResponse"
					+ serverVersionResponse);
			Log.e("versionString from Shared Preference is:",
					"versionString from Shared Preference is:--"
							+ versionString);

			Police_Stations_service serviceObj = new Police_Stations_service(
					AddCrimeFragment.this);
			ArrayList<PoliceStationDto> databasePoliceStationList = serviceObj
					.getAllPoliceStations();

			// Stored lists are reused only when the station table has rows and the server text
			// equals the stored version ignoring case; for example stored "3" and server "3" with
			// stations present skips every download, while a differing response, including one
			// left empty by a failed request, leads to the download chain.
			if (databasePoliceStationList.size() != 0
					&& serverVersionResponse.equalsIgnoreCase(versionString))
			{
				Log.e("fill spinners from database version string matched from server",
						"fill spinners from database version string matched from server");
				databasePoliceStationList = serviceObj.getAllPoliceStations();
				policeStationArray = new String[databasePoliceStationList
						.size()];
				for (int i = 0; i < databasePoliceStationList.size(); i++)
				{
					policeStationArray[i] = databasePoliceStationList.get(i)
							.getPs_name();
				}

				ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
						AddCrimeFragment.this, R.layout.spinnertextview,
						policeStationArray);
				adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				edtPolice.setAdapter(adapter1);

				Criminal_Type_Service service_Object1 = new Criminal_Type_Service(
						AddCrimeFragment.this);
				ArrayList<Criminal_Type_Dto> databaseCriminalTypeList = service_Object1
						.getAllCrimnalTypes();
				criminalTypeArray = new String[databaseCriminalTypeList.size()];
				for (int i = 0; i < databaseCriminalTypeList.size(); i++)
				{
					criminalTypeArray[i] = databaseCriminalTypeList.get(i)
							.getCriminalType();
				}

				ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
						AddCrimeFragment.this, R.layout.spinnertextview,
						criminalTypeArray);
				adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				edtCriminal.setAdapter(adapter2);

				Crime_Type_Service service_Object2 = new Crime_Type_Service(
						AddCrimeFragment.this);
				ArrayList<Crime_Type_Dto> databaseCrimeTypeList = service_Object2
						.getAllCrimeTypes();
				crimeTypeArray = new String[databaseCrimeTypeList.size()];
				for (int i = 0; i < databaseCrimeTypeList.size(); i++)
				{
					crimeTypeArray[i] = databaseCrimeTypeList.get(i)
							.getCrimeType();
				}

				ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(
						AddCrimeFragment.this, R.layout.spinnertextview,
						crimeTypeArray);
				adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				edtCrime.setAdapter(adapter3);
				progressDialog.dismiss();

			} else
			{
				// Dismissed here because DownloadPoliceStations shows a dialog of its own in
				// onPreExecute.
				progressDialog.dismiss();

				SharedPreferences.Editor ed = sp.edit();
				ed.clear();

				// Starts the chain: stations, then criminal types, then crime types, each launched
				// from the previous task's onPostExecute.
				DownloadPoliceStations obj1 = new DownloadPoliceStations();
				obj1.execute("");

			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Posts the key PoliceStation and the device ID to ObservationHandler, parses the XML response
	 * and turns each Table1 element into a PoliceStationDto; onPostExecute stores or falls back,
	 * fills the station spinner and starts DownloadCrimnalType.
	 */
	public class DownloadPoliceStations extends
			AsyncTask<String, String, String>
	{


		@Override
		protected void onPreExecute()
		{
			progressDialog = ProgressDialog
					.show(AddCrimeFragment.this, "Downloading Data",
							"Please Wait", true, false);

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)
		{
			String response = null;
			Log.e("Status :", "inside doInBackground method");
			CommanFunction.postParameters = new ArrayList<NameValuePair>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key",
					"PoliceStation"));
			// On Android, TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission;
			// the value is sent as the imeino parameter.
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imeino = tm.getDeviceId();
			Log.e("imei No. is", "imei No. is " + imeino);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",
					imeino));
			try
			{
				response = CustomHttpClient.executeHttpPost(
						CommanFunction.ObservationHandler,
						CommanFunction.postParameters);
				String res = response.toString();

				Log.e("XML Data", res);

				doc = XMLfunctions.XMLfromString(res);
				nodes = doc.getElementsByTagName("Table1");

				// Each Table1 element becomes one DTO, its fields read by child tag name through
				// XMLfunctions.getValue; a response with three Table1 elements adds three stations
				// to the list.
				for (int i = 0; i < nodes.getLength(); i++)
				{

					PoliceStationDto stationsDtoObject = new PoliceStationDto();
					Element e = (Element) nodes.item(i);

					stationsDtoObject.setPs_id(XMLfunctions
							.getValue(e, "ps_id"));
					stationsDtoObject.setPs_name(XMLfunctions.getValue(e,
							"ps_name"));
					stationsDtoObject.setPs_latitude(XMLfunctions.getValue(e,
							"ps_latitude"));
					stationsDtoObject
							.setPs_longitude(XMLfunctions
									.getValue(e, "ps_longitude"));
					stationsDtoObject.setZoomLevel(XMLfunctions
							.getValue(e, "ZoomLevel"));
					stationsDtoObject.setAddress(XMLfunctions.getValue(e,
							"Address"));
					stationsDtoObject
							.setLatitude(XMLfunctions.getValue(e, "latitude"));
					stationsDtoObject.setLongitude(XMLfunctions.getValue(e,
							"longitude"));
					downloadedPoliceStationsList.add(stationsDtoObject);
				}
				for (PoliceStationDto someDto : downloadedPoliceStationsList)
				{
					Log.e("Police Station List Contains Station Name as ",
							someDto.getPs_name());
				}

				return response;
			} catch (Exception e)
			{
				e.printStackTrace();
				listDownloadFailed = true;
			}
			// On a network or parse error this returns null, or the raw response, and
			// onPostExecute keeps the stored stations instead.
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{

			Police_Stations_service serviceObj = new Police_Stations_service(AddCrimeFragment.this);
			// The stored stations are replaced only after a successful download; otherwise the
			// stored ones are shown.
			if (!listDownloadFailed)
			{
				serviceObj.deleteAllPoliceStations();
				for (PoliceStationDto someDto : downloadedPoliceStationsList)
				{
					serviceObj.Save(someDto);
				}
			} else
			{
				downloadedPoliceStationsList = serviceObj.getAllPoliceStations();
			}

			// Built from whichever list is current: the fresh download when it succeeded, the
			// stored rows when it failed.
			policeStationArray = new String[downloadedPoliceStationsList.size()];
			for (int i = 0; i < downloadedPoliceStationsList.size(); i++)
			{
				policeStationArray[i] = downloadedPoliceStationsList.get(i)
						.getPs_name();
			}


			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
					AddCrimeFragment.this, R.layout.spinnertextview,
					policeStationArray);
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			edtPolice.setAdapter(adapter1);

			// The next task is started even after a failed station download, so the criminal types
			// get their own attempt.
			DownloadCrimnalType obj2 = new DownloadCrimnalType();
			obj2.execute("");
			super.onPostExecute(result);

		}
	}

	/**
	 * Same pattern as DownloadPoliceStations with the key GetCriminialType and the CriminalTypeID,
	 * CriminalType and CriminalTypeAbb tags. The task's own failed flag decides whether the table
	 * is replaced, while listDownloadFailed also keeps the version from being stored. It shows no
	 * dialog; the one from DownloadPoliceStations stays up.
	 */
	public class DownloadCrimnalType extends
			AsyncTask<String, String, String>
	{
		boolean failed = false;

		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)
		{
			String response = null;
			Log.e("Status :", "inside doInBackground method");
			// The static parameter list is replaced before this task adds its own key and device
			// ID.
			CommanFunction.postParameters = new ArrayList<NameValuePair>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key",
					"GetCriminialType"));
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imeino = tm.getDeviceId();
			Log.e("imei No. is", "imei No. is " + imeino);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",
					imeino));
			try
			{
				response = CustomHttpClient.executeHttpPost(
						CommanFunction.ObservationHandler,
						CommanFunction.postParameters);
				String res = response.toString();

				Log.e("XML Data", res);

				doc = XMLfunctions.XMLfromString(res);
				nodes = doc.getElementsByTagName("Table1");

				for (int i = 0; i < nodes.getLength(); i++)
				{

					Criminal_Type_Dto stationsDtoObject = new Criminal_Type_Dto();
					Element e = (Element) nodes.item(i);

					stationsDtoObject.setCriminalTypeID(XMLfunctions
							.getValue(e, "CriminalTypeID"));
					stationsDtoObject.setCriminalType(XMLfunctions
							.getValue(e, "CriminalType"));
					stationsDtoObject.setCriminalTypeAbb(XMLfunctions
							.getValue(e, "CriminalTypeAbb"));

					downloadedCriminalTypeList.add(stationsDtoObject);
				}
				for (Criminal_Type_Dto someDto : downloadedCriminalTypeList)
				{
					Log.e("Criminal Type List Contains criminal type as ",
							someDto.getCriminalType());
				}
				return response;
			} catch (Exception e)
			{
				e.printStackTrace();
				failed = true;
				listDownloadFailed = true;
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);

			Criminal_Type_Service service_Object = new Criminal_Type_Service(
					AddCrimeFragment.this);
			// As with the stations, the stored types are replaced only after a successful
			// download.
			if (!failed)
			{
				service_Object.deleteAllCriminalTypes();
				for (Criminal_Type_Dto someDto : downloadedCriminalTypeList)
				{
					service_Object.Save(someDto);
				}
			} else
			{
				downloadedCriminalTypeList = service_Object.getAllCrimnalTypes();
			}
			criminalTypeArray = new String[downloadedCriminalTypeList.size()];
			for (int i = 0; i < downloadedCriminalTypeList.size(); i++)
			{
				criminalTypeArray[i] = downloadedCriminalTypeList.get(i)
						.getCriminalType();
			}

			ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
					AddCrimeFragment.this, R.layout.spinnertextview,
					criminalTypeArray);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			edtCriminal.setAdapter(adapter2);

			// Hands over to the last task in the chain, which also dismisses the shared progress
			// dialog.
			DownloadCrimeType obj3 = new DownloadCrimeType();
			obj3.execute("");
		}
	}

	/**
	 * Last link of the chain: same download pattern with the key GetCrimeType and the CrimeTypeID,
	 * CrimeType and CrimeTypeAbb tags. After filling the crime spinner it records the server
	 * version when nothing in the chain failed, and dismisses the progress dialog shown by
	 * DownloadPoliceStations.
	 */
	public class DownloadCrimeType extends
			AsyncTask<String, String, String>
	{
		boolean failed = false;

		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)
		{
			String response = null;
			Log.e("Status :", "inside doInBackground method");
			CommanFunction.postParameters = new ArrayList<NameValuePair>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key",
					"GetCrimeType"));
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imeino = tm.getDeviceId();
			Log.e("imei No. is", "imei No. is " + imeino);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",
					imeino));
			try
			{
				response = CustomHttpClient.executeHttpPost(
						CommanFunction.ObservationHandler,
						CommanFunction.postParameters);
				String res = response.toString();

				Log.e("XML Data", res);

				doc = XMLfunctions.XMLfromString(res);
				nodes = doc.getElementsByTagName("Table1");

				for (int i = 0; i < nodes.getLength(); i++)
				{

					Crime_Type_Dto stationsDtoObject = new Crime_Type_Dto();
					Element e = (Element) nodes.item(i);

					stationsDtoObject.setCrimeTypeID(XMLfunctions.getValue(e,
							"CrimeTypeID"));
					stationsDtoObject.setCrimeType(XMLfunctions.getValue(e,
							"CrimeType"));
					stationsDtoObject.setCrimeTypeAbb(XMLfunctions.getValue(e,
							"CrimeTypeAbb"));

					downloadedCrimeTypeList.add(stationsDtoObject);
				}
				for (Crime_Type_Dto someDto : downloadedCrimeTypeList)
				{
					Log.e("Crime Type List Contains crime type as ",
							someDto.getCrimeType());
				}
				return response;
			} catch (Exception e)
			{
				e.printStackTrace();
				failed = true;
				listDownloadFailed = true;
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);

			Crime_Type_Service service_Object = new Crime_Type_Service(
					AddCrimeFragment.this);

			// Only this task's own result decides whether the crime type table is replaced; a
			// failure in an earlier task does not stop it.
			if (!failed)
			{
				service_Object.deleteAllCrimeTypes();
				for (Crime_Type_Dto someDto : downloadedCrimeTypeList)
				{
					service_Object.Save(someDto);
				}
			} else
			{
				downloadedCrimeTypeList = service_Object.getAllCrimeTypes();
			}

			crimeTypeArray = new String[downloadedCrimeTypeList.size()];
			for (int i = 0; i < downloadedCrimeTypeList.size(); i++)
			{
				crimeTypeArray[i] = downloadedCrimeTypeList.get(i)
						.getCrimeType();
			}
			ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(
					AddCrimeFragment.this, R.layout.spinnertextview,
					crimeTypeArray);
			adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			edtCrime.setAdapter(adapter3);

			// Same preferences file that versionCheckAsyncTask reads, so a stored version lets the
			// next visit skip the downloads.
			SharedPreferences sp = getSharedPreferences(
					"station_crime_criminal_version",
					Context.MODE_APPEND);

			SharedPreferences.Editor ed = sp.edit();
			if (!listDownloadFailed)
			{
				ed.putString("version", serverVersionResponse);
			}
			// The server version is recorded only after all three downloads succeeded. That is
			// what marks the cached lists as current for the check in versionCheckAsyncTask.
			ed.commit();
			progressDialog.dismiss();
		}
	}

	@Override
	public void onLocationChanged(Location location)
	{

	}

	@Override
	public void onProviderDisabled(String provider)
	{

	}

	@Override
	public void onProviderEnabled(String provider)
	{

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{

	}

	/**
	 * Saves the pending camera file name and both name lists; onCreate adds them back after
	 * initialise has created the lists.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("ImageNameReciept", ImageNameReciept);
		outState.putStringArrayList("tempStoreImageNameReciept", tempStoreImageNameReciept);
		outState.putStringArrayList("tempImagListReciept", tempImagListReciept);
	}

	/**
	 * Removes the GPS registration made in GetLocation; locationManager is set there during
	 * onCreate, so it exists by the time the activity is destroyed.
	 */
	@Override
	protected void onDestroy()
	{
		locationManager.removeUpdates(this);
		super.onDestroy();
	}

	/**
	 * On RESULT_OK the name chosen in TacPicture is appended and the strip rebuilt and shown; on
	 * cancel that name is not added and the strip is rebuilt from the names already held.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);


		if (requestCode == REQUEST_GetPhotoAddDetail_ACTIVITY_CODE)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				tempStoreImageNameReciept.add(ImageNameReciept);
				RefreshImage(null, "");
				listImgReciept_techcaptured.setVisibility(View.VISIBLE);
			}

			else if (resultCode == RESULT_CANCELED)
			{
				RefreshImage(null, "");
			}

		}

	}

	/**
	 * Rebuilds the strip from tempStoreImageNameReciept: a name equal to in uses the passed bitmap
	 * gb, any other is decoded from its file. With inSampleSize 8 a 4000 by 3000 photo decodes at
	 * 500 by 375, and CommanFunction.scaleBitmap is then called with 100, 100 for the thumbnail.
	 * An exception during decoding is printed and the loop continues with bmp1 still null.
	 */
	private void RefreshImage(Bitmap gb, String in)
	{

		listImgReciept.clear();
		for (int i = 0; i < tempStoreImageNameReciept.size(); i++)
		{

			Bitmap bmp1 = null;
			ImageDto objimage = new ImageDto();
			try
			{

				if (!(in.equals(tempStoreImageNameReciept.get(i))))
				{
					Log.e("images name "
							+ tempStoreImageNameReciept.get(i)
							+ " in RefreshImage method of does not equals null value",
							"images name "
									+ tempStoreImageNameReciept.get(i)
									+ " in RefreshImage method of does not equals null value");

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 8;

					bmp1 = BitmapFactory.decodeFile(CommanFunction
							.getFileLocation(this,
									tempStoreImageNameReciept.get(i))
							.getAbsolutePath(), options);
				}

				else
				{
					bmp1 = gb;
				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}

			Bitmap bmp = CommanFunction.scaleBitmap(bmp1, 100, 100);
			objimage.setImageBitMap(bmp);


			if (!tempImagListReciept.contains(tempStoreImageNameReciept.get(i)))
			{

				if (bmp1 != null)
				{
					CommanFunction.CompressImage(bmp1, this,
							tempStoreImageNameReciept.get(i));
				}

			}

			// Recording the name means later refreshes skip CompressImage for it.
			tempImagListReciept.add(tempStoreImageNameReciept.get(i));
			listImgReciept.add(objimage);
		}
		// A placeholder item keeps the strip non-empty. Long-pressing it removes the placeholder;
		// clicking it opens no viewer, as it has no stored name.
		if (listImgReciept.size() == 0)
		{
			ImageDto ob1 = new ImageDto();
			ob1.setImagedrawable(R.drawable.noimage);
			listImgReciept.add(ob1);
		}

		adapterReciept.notifyDataSetChanged();

	}

	/**
	 * Variant used after a long-press removal: decodes each photo through the content resolver at
	 * the same 1/8 sampling, then sets a new adapter on the strip, built on the application
	 * context; any other exception is only logged.
	 */
	private void RefreshImageReciept()
	{

		try
		{
			listImgReciept.clear();
			for (int i = 0; i < tempStoreImageNameReciept.size(); i++)
			{

				Bitmap bmp1 = null;
				ImageDto objimage = new ImageDto();
				try
				{
					Log.e("Image Name in refresh",
							tempStoreImageNameReciept.get(i));
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 8;
					bmp1 = BitmapFactory.decodeStream(getContentResolver()
							.openInputStream(
									Uri.fromFile(CommanFunction
											.getFileLocation(this,
													tempStoreImageNameReciept
															.get(i)))), null, options);
				} catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				Bitmap bmp = CommanFunction.scaleBitmap(bmp1, 100, 100);
				objimage.setImageBitMap(bmp);


				if (!tempImagListReciept.contains(tempStoreImageNameReciept.get(i)))
				{
					if (bmp1 != null)
					{
						CommanFunction.CompressImage(bmp1, this,
								tempStoreImageNameReciept.get(i));
					}

				}

				tempImagListReciept.add(tempStoreImageNameReciept.get(i));
				listImgReciept.add(objimage);
			}
			// As in RefreshImage, a placeholder keeps an emptied strip non-empty.
			if (listImgReciept.size() == 0)
			{
				ImageDto ob1 = new ImageDto();
				ob1.setImagedrawable(R.drawable.no_image);
				listImgReciept.add(ob1);
			}

			adapterReciept = new MyListAdapter(this.getApplicationContext(),
					listImgReciept);
			listImgReciept_techcaptured.setAdapter(adapterReciept);
		} catch (Exception e)
		{
			Log.e("Exception in Refresh Image", "" + e);
		}

	}

	/**
	 * Has the signature of an XML onClick handler; only the view with ID imgback finishes the
	 * activity, and any other view does nothing.
	 */
	public void backClick(View v)
	{
		
		switch (v.getId())
		{
		
		case R.id.imgback:
			
			finish();
			
			break;
		
		default:
			break;
		}
	}

	/**
	 * Opens the chat list or the contacts list and finishes this screen, so going back from there
	 * does not return to the unsaved form.
	 */
	class FooterButtonListner implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.btnimgChats:
			{
				Intent in = new Intent(AddCrimeFragment.this,
						ChatListClass.class);
				startActivity(in);
				finish();
				break;
			}
			case R.id.btnimgContacts:
			{
				Intent in1 = new Intent(AddCrimeFragment.this,
						ContactsListClass.class);
				startActivity(in1);
				finish();
				break;
			}
			default:
				break;
			}
		}
	}
	
	/**
	 * Removes the item at the pressed position from the shown items and from both name lists, each
	 * guarded by a size check, then rebuilds the strip; for example names A, B and C with position
	 * 1 pressed leave A and C in tempStoreImageNameReciept.
	 */
	class OnGalleryClickReciept implements AdapterView.OnItemLongClickListener
	{

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id)
		{
			if (listImgReciept.size() > 0)
			{
				listImgReciept.remove(position);
				if (tempImagListReciept.size() > 0)
				{
					tempImagListReciept.remove(position);
				}
				if (tempStoreImageNameReciept.size() > 0)
				{
					tempStoreImageNameReciept.remove(position);
				}

				RefreshImageReciept();
			}
			return false;
		}
	}

	class OnGalleryItemClickReciept implements AdapterView.OnItemClickListener
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			if (listImgReciept.size() > 0)
			{

				if (position < tempStoreImageNameReciept.size())
				{
					Log.e("Image clicked is:",
							"Image clicked is:"
									+ tempStoreImageNameReciept.get(position));
				}

				// The placeholder has no stored name and opens no viewer.
				if (position < tempStoreImageNameReciept.size())
				{
				// The full-size photo is where CommanFunction.getFileLocation saved it.
				File f = CommanFunction.getFileLocation(AddCrimeFragment.this,
						tempStoreImageNameReciept.get(position));
				Intent in = new Intent(AddCrimeFragment.this,
						com.info.imageslider.FullScreenViewActivity.class);
				// The viewer receives the full path followed by a comma and the position "0", both
				// as strings.
				in.putExtra("imageName", f.toString() + ",");
				in.putExtra("position", "0");
				startActivity(in);
				}

			}
		}
	}

	/**
	 * Checks, in order, police station, criminal type, crime type, crime number, section, date,
	 * time, comment, latitude and longitude; the first one that fails shows its own alert and
	 * nothing is saved.
	 */
	class btnUpdateClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{		

			if (edtPolice.getSelectedItem() != null
					&& !edtPolice.getSelectedItem().toString()
							.equalsIgnoreCase(""))
			{
				if (edtCriminal.getSelectedItem() != null
						&& !edtCriminal.getSelectedItem().toString()
								.equalsIgnoreCase(""))
				{
					if (edtCrime.getSelectedItem() != null
							&& !edtCrime.getSelectedItem().toString()
									.equalsIgnoreCase(""))
					{

						if (!edtCrimeNo.getText().toString()
								.equalsIgnoreCase("")
								&& edtCrimeNo.getText().toString() != null)
						{
							if (!edtSection.getText().toString()
									.equalsIgnoreCase("")
									&& edtSection.getText().toString() != null)
							{
								if (!edtCrimeDate.getText().toString()
										.equalsIgnoreCase("")
										&& edtCrimeDate.getText().toString() != null)
								{
									if (!edtCrimeTime.getText().toString()
											.equalsIgnoreCase("")
											&& edtCrimeTime.getText().toString() != null)
									{
										if (!edtComment.getText().toString()
												.equalsIgnoreCase("")
												&& edtComment.getText()
														.toString() != null)
										{
											// A fix lying exactly on latitude 0 or longitude 0 is
											// rejected the same way as a missing fix.
											if (lati != 0 && lati != 0.0)
											{
												if (longi != 0
														&& longi != 0.0)
												{
													NewCrimeDto dto = new NewCrimeDto();

													String policeStation = edtPolice
															.getSelectedItem()
															.toString();

													// Each ID is looked up from the displayed name
													// through the matching service, using the tables
													// filled by fillSpinner or the download tasks.
													String policeStationId = new Police_Stations_service(
															AddCrimeFragment.this)
															.getPoliceStationId(policeStation);

													dto.setPoilicStationID(policeStationId);

													dto.setPoilicStation(policeStation);

													String criminalType = edtCriminal
															.getSelectedItem()
															.toString();

													String crimalTypeId = new Criminal_Type_Service(
															AddCrimeFragment.this)
															.getcriminalTypeId(criminalType);

													dto.setCriminalTypeID(crimalTypeId);

													dto.setCriminalType(criminalType);

													String crimeType = edtCrime
															.getSelectedItem()
															.toString();

													String crimeTypeId = new Crime_Type_Service(
															AddCrimeFragment.this)
															.getCrimeId(crimeType);

													dto.setCrimeTypeID(crimeTypeId);

													dto.setCrimeType(crimeType);

													dto.setCrimeNo(edtCrimeNo
															.getText()
															.toString());

													dto.setCrimeDate(edtCrimeDate
															.getText()
															.toString());
													String crimeTime = edtCrimeTime
															.getText()
															.toString();
													Log.e("crime time from view :",
															"crime time from view :"
																	+ crimeTime);
													// Pad a single-digit hour to two digits
													String hhMinArray[] = crimeTime
															.split(":");
													// For example "9:30" from the time picker becomes
													// "09:30", while "14:05" from initialise is stored
													// unchanged.
													if (hhMinArray[0].length() == 1)
													{
														hhMinArray[0] = "0"
																+ hhMinArray[0];
													}
													Log.e("crime time while saving in dto is:",
															"crime time while saving in dto is:"
																	+ hhMinArray[0]
																	+ ":"
																	+ hhMinArray[1]);
													dto.setCrimeTime(hhMinArray[0]
															+ ":"
															+ hhMinArray[1]);
													dto.setSection(edtSection
															.getText()
															.toString());

													// For example names A and B give "A,B,"; setPImg
													// runs on every pass, so the DTO ends with the full
													// string, and with no photos it gets an empty
													// string.
													if (tempStoreImageNameReciept
															.size() > 0)
													{
														for (int i = 0; i < tempStoreImageNameReciept
																.size(); i++)
														{
															ImageNameStringReciept += tempStoreImageNameReciept
																	.get(i)
																	.trim()
																	+ ",";
															Log.e("image name while saving in dto is:",
																	"image name while saving in dto is:"
																			+ ImageNameStringReciept);
															dto.setPImg(ImageNameStringReciept);
														}
													} else
													{
														dto.setPImg("");
													}

													Log.e("latitude while saving in dto is:",
															"latitude while saving in dto is:"
																	+ lati);
													dto.setLat(lati + "");

													Log.e("longi while saving in dto is:",
															"longi while saving in dto is:"
																	+ longi);
													dto.setLongi(longi + "");
													dto.setComment(edtComment
															.getText()
															.toString());


													// The user name comes from userNamePref and is
													// "Blank" when none is stored; only a stored empty
													// name leaves the DTO's user name unset.
													SharedPreferences userNamePref = getSharedPreferences(
															"userNamePref",
															Context.MODE_APPEND);
													String unm = userNamePref
															.getString(
																	"User_Name",
																	"Blank");

													if (!unm
															.equalsIgnoreCase(""))
													{
														dto.setUserName(unm);
													}

													dto.setAudioPath("");

													try
													{
														Geocoder geocoder = new Geocoder(
																AddCrimeFragment.this,
																Locale.getDefault());
														addresses = geocoder
																.getFromLocation(
																		lati,
																		longi,
																		1);

														address = addresses
																.get(0)
																.getAddressLine(
																		0);
																
																city = addresses
																.get(0)
																.getAddressLine(
																		1);
																country = addresses
																.get(0)
																.getAddressLine(
																		2);

														strReturnedAddress = address
																+ " "
																+ city
																+ " "
																+ country;

														String Address=strReturnedAddress
																.toString();
														Log.e("Address while saving in dto is:",
																"Address while saving in dto is:"
																		+ Address);
														dto.setAddress(Address);

													} catch (Exception e)
													{
														Log.e("Exception in getting address from geocoder by lat long",
																"Exception in getting address from geocoder by lat long"
																		+ e.toString());
														dto.setAddress("");
													}

													// The report is saved locally before
													// PoliceWebService is started; the screen then
													// switches to HomeScreen and finishes.
													NewCrimeServiceClass newCrimeServiceObject = new NewCrimeServiceClass(
															AddCrimeFragment.this);
													newCrimeServiceObject
															.SaveCrime(dto);

													Intent intentservice = new Intent(
															AddCrimeFragment.this,
															PoliceWebService.class);
													if (startService(intentservice) != null)
													{
														Log.e("Serivce Status If condition ",
																startService(
																		intentservice)
																		.toString());
													} else
													{
														Log.e("Serivce Status else condition ",
																startService(
																		intentservice)
																		.toString());

													}

													Intent i = new Intent(
															AddCrimeFragment.this,
															HomeScreen.class);
													startActivity(i);
													finish();

												} else
												{
													CommanFunction
															.AlertBox("Please Move to a proper place, Gps location not found",
																	AddCrimeFragment.this);
												}
											}

											else
											{
												CommanFunction
														.AlertBox("Please Move to a proper place, Gps location not found",
																AddCrimeFragment.this);
											}
										}

										else
										{
											CommanFunction
													.AlertBox("please enter comment",
															AddCrimeFragment.this);
										}
									}

									else
									{
										CommanFunction
												.AlertBox("please enter crime time",
														AddCrimeFragment.this);
									}
								}

								else
								{
									CommanFunction
											.AlertBox("please enter crime date",
													AddCrimeFragment.this);
								}
							}

							else
							{
								CommanFunction.AlertBox(
										"please enter section",
										AddCrimeFragment.this);
							}
						}

						else
						{
							CommanFunction
									.AlertBox("please enter crime number",
											AddCrimeFragment.this);
						}
					} else
					{
						CommanFunction
								.AlertBox("Please select a crime",
										AddCrimeFragment.this);
					}

				} else
				{
					CommanFunction.AlertBox("Please select a criminal type",
							AddCrimeFragment.this);
				}
			} else
			{
				CommanFunction.AlertBox("Please select a police station",
						AddCrimeFragment.this);
			}

		}
	}

	/**
	 * Clears only the crime number, section and comment; spinners, date, time and photos keep
	 * their values.
	 */
	class btnResetClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{

			edtCrimeNo.setText("");
			edtSection.setText("");
			edtComment.setText("");

		}
	}

	class TackPictureListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			TacPicture();

		}
	}

	/**
	 * Seeds the GUIs date picker with the date in the field; text that does not parse as
	 * dd/MM/yyyy throws ParseException, which is swallowed, and then no picker opens.
	 */
	class datebtnlistener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			Date d;
			try
			{
				d = format.parse(edtCrimeDate.getText().toString());
				GUIs.openDatePicker(AddCrimeFragment.this, d,
						new GUIs.OnFinishListener()
						{

							@Override
							public boolean onFinish(Object data)
							{
								updateDateEditor((Date) data);
								return true;
							}
						});
			} catch (ParseException e)
			{
			}

		}
	}

	/**
	 * Writes the hour and minute as plain integers joined by a colon, so 9 and 30 give "9:30",
	 * which the save path pads to "09:30"; a minute below 10 keeps one digit, as in "14:5".
	 */
	class settimelistener implements TimePickerDialog.OnTimeSetListener
	{

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute)
		{

			Date d = new Date();
			d.setHours(hourOfDay);
			d.setMinutes(minute);

			edtCrimeTime.setText(hourOfDay + ":" + minute);

		}

	}

	/**
	 * Seeds the picker with the current hour and minute; false selects the 12-hour display, while
	 * onTimeSet still receives the hour as 0 to 23.
	 */
	class timebtnlistener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{

			Date date = new Date();

			int hh = date.getHours();
			int mm = date.getMinutes();

			tmpicker = new TimePickerDialog(AddCrimeFragment.this,
					new settimelistener(), hh, mm, false);

			tmpicker.show();

		}
	}

}
