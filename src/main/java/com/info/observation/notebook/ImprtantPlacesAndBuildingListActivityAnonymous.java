/*
 * Shows a swipeable list of important buildings and places for one category, sub-category, police
 * station, beat and locality, all passed in the launching intent. onCreate reads those extras,
 * puts the station name from the first stored IMEI record into a scrolling header, and starts
 * DownloadObservationBuildingAndPlaces. That task posts the filter to the observation handler,
 * turns each Table1 element of the XML reply into a DTO, and fills in station and beat names from
 * local lookups. When it finishes, the rows are sorted by station name and then by place name, and
 * bound to the list. A full-screen hint overlay appears on each visit until the user taps it once,
 * and that tap is remembered in the default shared preferences.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.info.ObservationDto.ObservationBuildingPlaceDto;
import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.Observationdbservices.ObservationPoliceStationControllerClass;
import com.info.observation.adapter.ImportantPlacesAndBuildingAdapter;
import com.info.observation.dto.ImeiNoCheckDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ImprtantPlacesAndBuildingListActivityAnonymous extends Activity
{
	SwipeListView listView1;
	
	TextView headerTxt, MarqueeText;
	
	ImportantPlacesAndBuildingAdapter ad;
	
	Document doc;
	
	NodeList nodes;
	
	String subCatagoryId, catagoryId, ps_id, beatId, beatMahollaId, name;
	
	ProgressDialog progressDialog;
	
	ImageView secondHeaderIcon;
	
	ArrayList<ObservationBuildingPlaceDto> list;
	
	boolean showOverlay;
	
	/**
	 * Static so that the static nested CustomDefaultDialogClass can write the dismissal flag;
	 * onCreate assigns it before the dialog is shown.
	 */
	static SharedPreferences setOverlay;
	
	String position = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.important_persons_list_layout_annonymous);
		
		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.LinearLayout1);
		CommanFunction.setFont(root, mFont);
		
		MarqueeText = (TextView) findViewById(R.id.marqueeText);
		ImeiNoCheckServiceClass imeiController = new ImeiNoCheckServiceClass(this);
		// This local list hides the field of the same name, and only element 0 is read, so at
		// least one stored IMEI row is expected here.
		ArrayList<ImeiNoCheckDto> list = imeiController.ListAllImeiNoDetails();
		Log.e("Police station by imei no", "Police station by imei no"+list.get(0).getPs_name());
		MarqueeText.setText("Police Station :"+list.get(0).getPs_name());
		
		// A marquee TextView scrolls only while it is selected.
		MarqueeText.setSelected(true);
		
		listView1 = (SwipeListView) findViewById(R.id.listView1);

		headerTxt = (TextView) findViewById(R.id.headerTxt);
		
		// Every extra is read through getExtras(), so the activity must be started with a bundle;
		// a missing key yields null, which is then sent as that request parameter's value.
		subCatagoryId = getIntent().getExtras().getString("subCatagoryId");
		catagoryId = getIntent().getExtras().getString("catagoryId");
		ps_id = getIntent().getExtras().getString("ps_id");
		beatId = getIntent().getExtras().getString("beatId");
		beatMahollaId = getIntent().getExtras().getString("beatMahollaId");
		name = getIntent().getExtras().getString("name");
		position = getIntent().getExtras().getString("position");
		Log.e("Position from intent in important annonymous", "Position from intent in important annonymous" + position);
		String catagoryName = getIntent().getExtras().getString("catagoryName");
		headerTxt.setText(catagoryName);

		// The list stays empty until onPostExecute binds the adapter on the UI thread, so the
		// listener set below does not wait for the data.
		DownloadObservationBuildingAndPlaces task = new DownloadObservationBuildingAndPlaces();
		task.execute(new String[] { "" });

		listView1.setSwipeListViewListener(new BaseSwipeListViewListener()
		{
			@Override
			public void onOpened(int position, boolean toRight)
			{
			}

			@Override
			public void onClosed(int position, boolean fromRight)
			{
			}

			@Override
			public void onListChanged()
			{
			}

			@Override
			public void onMove(int position, float x)
			{
			}

			@Override
			public void onStartOpen(int position, int action, boolean right)
			{
				Log.d("swipe", String.format("onStartOpen %d - action %d", position, action));
			}

			@Override
			public void onStartClose(int position, boolean right)
			{
				Log.d("swipe", String.format("onStartClose %d", position));
			}

			@Override
			public void onClickFrontView(int position)
			{
				Log.d("swipe", String.format("onClickFrontView %d", position));
				listView1.openAnimate(position);
			}

			@Override
			public void onClickBackView(int position)
			{
				Log.d("swipe", String.format("onClickBackView %d", position));
				listView1.closeAnimate(position);
			}

			@Override
			public void onDismiss(int[] reverseSortedPositions)
			{

			}

		});

		// The overlay preference defaults to true, so the hint shows on every visit until the
		// dialog's tap handler stores false.
		setOverlay = PreferenceManager.getDefaultSharedPreferences(this);
		showOverlay = setOverlay.getBoolean("overlaypref_building", true);
		if(showOverlay)
		{
		 CustomDefaultDialogClass obj = new CustomDefaultDialogClass(this);
		 obj.show();
		}
		
		
	}

	/**
	 * Fetches and parses the rows off the UI thread, collects them in its own list, and hands that
	 * list to the adapter only in onPostExecute.
	 */
	public class DownloadObservationBuildingAndPlaces extends AsyncTask<String, String, String>
	{
		ArrayList<ObservationBuildingPlaceDto> downloadedObservationBuildingPlacesList = new ArrayList<ObservationBuildingPlaceDto>();
		/**
		 * Set in doInBackground and read in onPostExecute, which AsyncTask runs on the UI thread
		 * after the background work returns.
		 */
		boolean downloadFailed;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The dialog is indeterminate and not cancelable, so it blocks the screen until
			// onPostExecute dismisses it.
			progressDialog = ProgressDialog.show(ImprtantPlacesAndBuildingListActivityAnonymous.this,
					"Downloading Building and places", "Please Wait", true, false);
		}

		@Override
		protected String doInBackground(String... params)
		{
			Log.e("Status :", "inside doInBackground method");
			// postParameters is a shared static list, so a new list is made for this request;
			// otherwise parameters from an earlier request would be sent again.
			CommanFunction.postParameters = new ArrayList<>();

			CommanFunction.postParameters.add(new BasicNameValuePair("key", "GetObservationAllContact"));
			CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationCategoryId", catagoryId));
			CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationSubCategoryId", subCatagoryId));
			CommanFunction.postParameters.add(new BasicNameValuePair("ps_id", ps_id));
			CommanFunction.postParameters.add(new BasicNameValuePair("BitRowId", beatId));
			CommanFunction.postParameters.add(new BasicNameValuePair("BitMohallaId", beatMahollaId));
			CommanFunction.postParameters.add(new BasicNameValuePair("Name", name));
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			Log.e("imei No. is", "imei No. is " + imei);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));

			Log.e("url which i am hitting for criminal records is", CommanFunction.ObservationHandler + "?key="+"GetObservationAllContact&" + "ObjervationCategoryId="+ catagoryId +"&ObjervationSubCategoryId="+subCatagoryId+ "&ps_id="+ps_id+ "&name="+name);
			String response = "";
			try
			{
				response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, CommanFunction.postParameters);
				String xml = response.toString();
				Log.e("XML Data", xml);
				doc = XMLfunctions.XMLfromString(xml);
				// Each Table1 element is one row; a reply with no such elements leaves the list
				// empty and does not set downloadFailed.
				nodes = doc.getElementsByTagName("Table1");

				for (int i = 0; i < nodes.getLength(); i++)
				{
					ObservationBuildingPlaceDto dto = new ObservationBuildingPlaceDto();
					Element e4 = (Element) nodes.item(i);
					
					dto.setBuildingPlaceId(XMLfunctions.getValue(e4, "BuildingPlaceId"));
					dto.setBuildingPlaceName(XMLfunctions.getValue(e4, "BuildingPlaceName"));
					dto.setAddress(XMLfunctions.getValue(e4, "Address"));
					dto.setOfficerManager(XMLfunctions.getValue(e4, "OfficerManager"));
					dto.setContactNo(XMLfunctions.getValue(e4, "ContactNo"));
					dto.setGeoAddress(XMLfunctions.getValue(e4, "GeoAddress"));
					dto.setLatitude(XMLfunctions.getValue(e4, "latitude"));
					dto.setLongtitude(XMLfunctions.getValue(e4, "longtitude"));
					dto.setBitMohallaId(XMLfunctions.getValue(e4, "BitMohallaId"));
					dto.setObjervationCategoryId(XMLfunctions.getValue(e4, "ObjervationCategoryId"));
					dto.setObjervationSubCategoryId(XMLfunctions.getValue(e4, "ObjervationSubCategoryId"));
					dto.setPs_id(XMLfunctions.getValue(e4, "ps_id"));
					dto.setBitRowId(XMLfunctions.getValue(e4, "BitRowId"));
					
					// The names come from local lookups keyed by the ps_id and BitRowId just read,
					// so these two setters must run after setPs_id and setBitRowId.
					ObservationPoliceStationControllerClass opscc = new ObservationPoliceStationControllerClass(getApplicationContext());
					dto.setPsName(opscc.getPoliceStationNameFromPoliceStaionID(dto.getPs_id()));
					ObservationBeatControllerClass obcc=new ObservationBeatControllerClass(getApplicationContext());
					dto.setBeetName(obcc.getbeatNameFromBeatRowId(dto.getBitRowId()));
					dto.setCity_id(XMLfunctions.getValue(e4, "city_id"));
					dto.setCreated_By(XMLfunctions.getValue(e4, "Created_By"));
					dto.setCreated_Date(XMLfunctions.getValue(e4, "Created_Date"));
					// The regex skips leading commas and keeps only the first comma-separated
					// entry, so ",,a.jpg,b.jpg" becomes "a.jpg", which is then appended to the
					// upload folder URL.
					String imagePath = "http://notebook-server.example/uploads/"
							+ XMLfunctions.getValue(e4, "ImagePath").replaceAll("^,*([^,]*).*$", "$1");
					dto.setImagePath(imagePath);
					
					downloadedObservationBuildingPlacesList.add(dto);
				}

				Log.e("downloadedObservationCatagoryList size after reading response",
						"downloadedObservationCatagoryList size after reading response"
								+ downloadedObservationBuildingPlacesList.size());
				for (ObservationBuildingPlaceDto dto : downloadedObservationBuildingPlacesList)
				{
					Log.e("Criminal persons List Contains Station Name as ", dto.getBuildingPlaceName());
				}

			} catch (Exception e)
			{
				// Every failure, whether network, parse or cast, is logged. onPostExecute still runs
				// with whatever rows were added before the failure, and shows a message.
				Log.e("Exception in DownloadObservationImportantPersons", "Exception in DownloadObservationImportantPersons" + e.toString());
				// Rows parsed before the exception stay in the list and are still shown in
				// onPostExecute.
				downloadFailed = true;
			}

			return response;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result)
		{
			// Sorting happens here on the UI thread, before the adapter is created with the same
			// list instance.
			sortList(downloadedObservationBuildingPlacesList);
			ad = new ImportantPlacesAndBuildingAdapter(ImprtantPlacesAndBuildingListActivityAnonymous.this, R.layout.custom_row,
					downloadedObservationBuildingPlacesList);
			listView1.setAdapter(ad);
			// The progress dialog is dismissed only after the adapter is set, whether the download
			// succeeded or not.
			progressDialog.dismiss();
			if(downloadFailed)
			{
				Toast.makeText(ImprtantPlacesAndBuildingListActivityAnonymous.this, "Unable to download important places and buildings. Please try again.", Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}

	}
	
	//Activity onKeyDown event
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back closes only this screen; for any other key the method returns false without
			// calling the superclass handler.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
	        }
			
			return false;
		}
		
		/**
		 * Sorts in place with a case-insensitive comparison of police-station name first and
		 * building or place name second. Both names are dereferenced, so every DTO needs a
		 * non-null PsName and BuildingPlaceName.
		 */
		public void sortList(ArrayList<ObservationBuildingPlaceDto> downloadedObservationCriminalPersonsList) {
			 Collections.sort(downloadedObservationCriminalPersonsList, new Comparator<ObservationBuildingPlaceDto>() {
			     @Override
			     public int compare(ObservationBuildingPlaceDto lhs, ObservationBuildingPlaceDto rhs) {
			         ObservationBuildingPlaceDto f1 = (ObservationBuildingPlaceDto) lhs;
			         ObservationBuildingPlaceDto f2 = (ObservationBuildingPlaceDto) rhs;
			         int i = f1.getPsName().toLowerCase()
							.compareTo(f2.getPsName().toLowerCase());
			         int j = f1.getBuildingPlaceName().toLowerCase().compareTo(f2.getBuildingPlaceName().toLowerCase());
			         int returnStatus = 0;
			         // The raw compareTo results are reduced to -1, 0 or 1. For example, "alpha"
			         // against "Beta" gives a negative i and returns -1. With equal station names,
			         // "Zoo" against "apple" gives a positive j and returns 1.
			         if (i < 0)
			         {
					returnStatus = -1;
			         } else if (i > 0)
			         {
					returnStatus = 1;
			         } else if (j < 0)
			         {
					returnStatus = -1;
			         } else if (j > 0)
			         {
					returnStatus = 1;
			         } 
			         
			         return returnStatus;
			     }
			 });
			 }
		
		/**
		 * Only a view with the imgback id finishes the activity; any other view id does nothing.
		 */
		public void backClick(View v)
		{
			switch (v.getId())
			{
			case R.id.imgback:
				
				finish();
				break;
			}
		}
		
		
		/**
		 * A full-screen, transparent, untitled dialog that shows the overlay layout. Tapping that
		 * layout records that the hint was seen, so onCreate skips it on later visits.
		 */
		public static class CustomDefaultDialogClass extends Dialog implements
		android.view.View.OnClickListener {

	public Context c;
	public Dialog d;
	
	LinearLayout layout;

	public CustomDefaultDialogClass(Context a) { 
		super(a);
		c = a; 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.overlay_activity);
		
		layout = (LinearLayout) findViewById(R.id.overlay_activity_linear);
		
		// The copied window attributes are widened to MATCH_PARENT in both directions, and the
		// transparent background lets the list show through around the overlay content.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		getWindow().setAttributes(lp);

		getWindow().setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		
		layout.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {

		
		// Only a tap on the overlay layout stores false under overlaypref_building; commit writes
		// it synchronously.
		switch (v.getId()) {
		case R.id.overlay_activity_linear:
			
			SharedPreferences.Editor editor = setOverlay.edit();
			editor.putBoolean("overlaypref_building", false);
			editor.commit();
			
			dismiss();
			
			break;

		default:
			break;
		}
		
		// Any click dismisses the dialog, including one on a view other than the overlay layout.
		dismiss();
	}
}
}
