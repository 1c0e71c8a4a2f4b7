/*
 * Shows a swipeable list of commission agents and others for one police station, category and
 * beat, downloaded from the observation handler. onCreate copies the filter values from the intent
 * extras into fields and then starts DownloadObservationCommisionAgentAndOther. Its background
 * step posts those values through the shared CommanFunction.postParameters list, parses each
 * Table1 element of the XML reply into a DTO, and looks up station and beat names locally.
 * onPostExecute runs on the UI thread, sorts the list by station and then by name, and binds it to
 * the adapter. A help overlay appears on each visit until a tap on it turns a default shared
 * preference off.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.info.ObservationDto.ObservationCommisionAgentAndOtherDto;
import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.Observationdbservices.ObservationPoliceStationControllerClass;
import com.info.observation.adapter.CommissionAgentsAndOthersAdapter;
import com.info.observation.dto.ImeiNoCheckDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CommissionAgentsAndOthersListActivityAnnonymous extends Activity {

	TextView headerTxt, MarqueeText;
	/**
	 * Filter values copied from the intent extras in onCreate and read later by the background
	 * task, so they must be set before the task is executed.
	 */
	String subCatagoryId, catagoryId, ps_id, beatId, beatMahollaId, name;

	ProgressDialog progressDialog;

	SwipeListView listView1;
	ArrayList<ObservationCommisionAgentAndOtherDto> list;
	/**
	 * Hold the most recent parsed reply; they are written on the background thread in
	 * doInBackground.
	 */
	NodeList nodes;
	Document doc;

	CommissionAgentsAndOthersAdapter ad;
	/**
	 * Static so the static nested dialog can write the overlay flag; onCreate assigns it before
	 * the dialog is shown, and the dialog's onClick depends on that.
	 */
	static SharedPreferences setOverlay;
	boolean showOverlay;

	String position="";  //---- This Will hold the position of calling activity from where intent is called

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the framework refuses window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.important_persons_list_layout_annonymous);

		Typeface mFont = Typeface.createFromAsset(getAssets(),
				"Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.LinearLayout1);
		CommanFunction.setFont(root, mFont);

		MarqueeText = (TextView) findViewById(R.id.marqueeText);
		ImeiNoCheckServiceClass imeiController = new ImeiNoCheckServiceClass(
				CommissionAgentsAndOthersListActivityAnnonymous.this);
		// This local list hides the field of the same name. Only its first row is read, so at
		// least one stored IMEI record must exist or get(0) throws.
		ArrayList<ImeiNoCheckDto> list = imeiController
				.ListAllImeiNoDetails();
		Log.e("Police station by imei no", "Police station by imei no"
				+ list.get(0).getPs_name());
		MarqueeText.setText("Police Station :" + list.get(0).getPs_name());
		// A marquee TextView only scrolls while it is selected.
		MarqueeText.setSelected(true); 
		
		headerTxt = (TextView) findViewById(R.id.headerTxt);
		listView1 = (SwipeListView) findViewById(R.id.listView1);

		// Every value comes from getExtras(), so the starting intent must carry a bundle. A
		// missing key yields null, which then goes into the request as it is.
		subCatagoryId = getIntent().getExtras()
				.getString("subCatagoryId");
		catagoryId = getIntent().getExtras().getString("catagoryId");
		ps_id = getIntent().getExtras().getString("ps_id");
		beatId = getIntent().getExtras().getString("beatId");
		beatMahollaId = getIntent().getExtras().getString("beatMahollaId");
		name = getIntent().getExtras().getString("name");
		
		position = getIntent().getExtras().getString("position");
		Log.e("Position from intent in important annonymous", "Position from intent in important annonymous"+position);

		String catagoryName = getIntent().getExtras().getString(
				"catagoryName");

		headerTxt.setText(catagoryName);

		// The task is started before the swipe listener and overlay are set up; its rows arrive
		// later through onPostExecute.
		DownloadObservationCommisionAgentAndOther obj = new DownloadObservationCommisionAgentAndOther();
		obj.execute("");
		
		
		listView1.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onOpened(int position, boolean toRight) {
			}

			@Override
			public void onClosed(int position, boolean fromRight) {
			}

			@Override
			public void onListChanged() {
			}

			@Override
			public void onMove(int position, float x) {
			}

			@Override
			public void onStartOpen(int position, int action, boolean right) {
				Log.d("swipe", String.format("onStartOpen %d - action %d",
						position, action));
			}

			@Override
			public void onStartClose(int position, boolean right) {
				Log.d("swipe", String.format("onStartClose %d", position));
			}

			@Override
			public void onClickFrontView(int position) {
				Log.d("swipe", String.format("onClickFrontView %d", position));
				listView1.openAnimate(position); // when you touch front view it will open
			}

			@Override
			public void onClickBackView(int position) {
				Log.d("swipe", String.format("onClickBackView %d", position));
				listView1.closeAnimate(position);// when you touch back view it will close
			}

			@Override
			public void onDismiss(int[] reverseSortedPositions) {
			}

		});

		// Overlay for default set
		setOverlay = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to true, so the overlay keeps appearing until the dialog's click handler stores
		// false.
		showOverlay = setOverlay.getBoolean("overlaypref_comm_agent",
				true);
		if (showOverlay) {
			CustomDefaultDialogClass cdd = new CustomDefaultDialogClass(this);
			cdd.show();
		}

	}

	/**
	 * Builds downloadedObservationCommissionAgentList off the UI thread and binds it in
	 * onPostExecute; downloadFailed records whether an exception ended the work early.
	 */
	public class DownloadObservationCommisionAgentAndOther extends
			AsyncTask<String, String, String> {
		ArrayList<ObservationCommisionAgentAndOtherDto> downloadedObservationCommissionAgentList = new ArrayList<ObservationCommisionAgentAndOtherDto>();
		boolean downloadFailed;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate and not cancelable, so the user waits until onPostExecute dismisses
			// it.
			progressDialog = ProgressDialog.show(
					CommissionAgentsAndOthersListActivityAnnonymous.this,
					"Downloading Data...", "Please Wait", true, false);
		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("Status :", "inside doInBackground method");

			// A fresh list replaces the shared static parameter list on each run, so parameters
			// from an earlier request are not sent again.
			CommanFunction.postParameters = new ArrayList<>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key",
					"GetObservationCommisionAgentAndOther"));
			CommanFunction.postParameters.add(new BasicNameValuePair(
					"ObjervationCategoryId", catagoryId));
			CommanFunction.postParameters.add(new BasicNameValuePair(
					"ObjervationSubCategoryId", subCatagoryId));
			CommanFunction.postParameters.add(new BasicNameValuePair("ps_id",
					ps_id));
			CommanFunction.postParameters.add(new BasicNameValuePair(	"BitRowId",
					beatId));
			CommanFunction.postParameters.add(new BasicNameValuePair(	"BitMohallaId",
					beatMahollaId));
			CommanFunction.postParameters.add(new BasicNameValuePair(	"Name",
					name));

			// Send the device IMEI number along with the request
			TelephonyManager tm = (TelephonyManager) CommissionAgentsAndOthersListActivityAnnonymous.this
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			Log.e("imei No. is", "imei No. is " + imei);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",
					imei));

			// The logged URL shows only the key, both category IDs and ps_id; the actual POST also
			// carries beat, mohalla, name and IMEI.
			Log.e("url which i am hitting for criminal records is",
					CommanFunction.ObservationHandler
							+ "?key=GetObservationCommisionAgentAndOther&ObjervationCategoryId="
							+ catagoryId + "&ObjervationSubCategoryId="
							+ subCatagoryId + "&ps_id=" + ps_id);

			// Stays empty if the POST throws. It is passed to onPostExecute, which does not use
			// it.
			String response = "";

			try {
				response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, CommanFunction.postParameters);
				String xml = response.toString();
				
				Log.e("XML Data",xml); //--------- Print XML In Log -----//
				
				doc = XMLfunctions.XMLfromString(xml);
				// Each Table1 element is one record. A reply with no such elements leaves the list
				// empty without any error.
				nodes = doc.getElementsByTagName("Table1");

				for (int i = 0; i < nodes.getLength(); i++) {
					ObservationCommisionAgentAndOtherDto obc = new ObservationCommisionAgentAndOtherDto();
					Element e = (Element) nodes.item(i);

					obc.setCommisionAgentAndOtherId(XMLfunctions.getValue(e,
							"CommisionAgentAndOtherId"));
					obc.setCommisionAgentAndOtherName(XMLfunctions.getValue(e,
							"CommisionAgentAndOtherName"));
					obc.setFatherName(XMLfunctions.getValue(e, "FatherName"));
					obc.setAddress(XMLfunctions.getValue(e, "Address"));
					obc.setContactNo(XMLfunctions.getValue(e, "ContactNo"));
					obc.setGeoAddress(XMLfunctions.getValue(e, "GeoAddress"));

					obc.setLatitude(XMLfunctions.getValue(e, "latitude"));
					obc.setLongtitude(XMLfunctions.getValue(e, "longtitude"));

					obc.setBitMohallaId(XMLfunctions
							.getValue(e, "BitMohallaId"));
					obc.setObjervationCategoryId(XMLfunctions.getValue(e,
							"ObjervationCategoryId"));
					obc.setObjervationSubCategoryId(XMLfunctions.getValue(e,
							"ObjervationSubCategoryId"));
					obc.setPs_id(XMLfunctions.getValue(e, "ps_id"));
					obc.setBitRowId(XMLfunctions.getValue(e, "BitRowId"));

					// Station and beat names are looked up locally from the IDs in each record.
					// The station name is also the first sort key in sortList.
					ObservationPoliceStationControllerClass opscc = new ObservationPoliceStationControllerClass(
							CommissionAgentsAndOthersListActivityAnnonymous.this
									.getApplicationContext());
					obc.setPsName(opscc.getPoliceStationNameFromPoliceStaionID(obc
							.getPs_id()));

					ObservationBeatControllerClass obcc = new ObservationBeatControllerClass(
							CommissionAgentsAndOthersListActivityAnnonymous.this
									.getApplicationContext());
					obc.setBeetName(obcc.getbeatNameFromBeatRowId(obc
							.getBitRowId()));

					obc.setCity_id(XMLfunctions.getValue(e, "city_id"));
					obc.setCreated_By(XMLfunctions.getValue(e, "Created_By"));
					obc.setCreated_Date(XMLfunctions.getValue(e,
							"Created_Date"));

					// The first file of the server's ImagePath is joined to the fixed upload
					// prefix. For example, "a.jpg,b.jpg," becomes ".../uploads/a.jpg".
					String imagePath = "http://images.example/uploads/"
							+ XMLfunctions.getValue(e, "ImagePath").replaceAll("^,*([^,]*).*$", "$1");
					obc.setImagePath(imagePath);

					downloadedObservationCommissionAgentList.add(obc);

				}

				Log.e("downloadedObservationCatagoryList size after reading response", "downloadedObservationCatagoryList size after reading response"+downloadedObservationCommissionAgentList.size());
				// ------------ Checking whether list has values or not-----//
				for (ObservationCommisionAgentAndOtherDto o : downloadedObservationCommissionAgentList) {
					Log.e("Criminal persons List Contains Station Name as ",o.getCommisionAgentAndOtherName());
				}

			} catch (Exception e) {
				Log.e("Exception in DownloadObservationCommisionAgentAndOther","Exception in DownloadObservationCommisionAgentAndOther"+e.toString());
				// Any failure in the POST, the parsing or the lookups stops the loop. Records
				// added before it stay in the list and are still shown.
				downloadFailed = true;
			}   

			return response;
		}

		@Override
		protected void onPostExecute(String result) {

			// Sorting runs on the UI thread just before binding, so the adapter receives the list
			// already in station-then-name order.
			sortList(downloadedObservationCommissionAgentList);

			ad = new CommissionAgentsAndOthersAdapter(
					CommissionAgentsAndOthersListActivityAnnonymous.this, R.layout.custom_row,
					downloadedObservationCommissionAgentList);
			listView1.setAdapter(ad);
			progressDialog.dismiss();
			// The list is bound even when the download failed, so the user sees any rows read
			// before the failure together with the toast.
			if(downloadFailed)
			{
				Toast.makeText(CommissionAgentsAndOthersListActivityAnnonymous.this, "Unable to download commission agents and others. Please try again.", Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the back key is consumed here; for every other key false is returned without
		// calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret = true;
		}
		return ret;
	}

	
	/**
	 * Sorts in place, ignoring case, by police station name and then by agent name. For example,
	 * ("Kotwali", "alpha") comes before ("kotwali", "Beta"): the station names match once
	 * lowercased, and "alpha" sorts before "beta". Pairs equal on both keys return 0, and
	 * Collections.sort is stable, so such records keep their download order.
	 */
	public void sortList(
			ArrayList<ObservationCommisionAgentAndOtherDto> downloadedObservationCriminalPersonsList) {
		// Sorting List--//
		Collections
				.sort(downloadedObservationCriminalPersonsList,
						new Comparator<ObservationCommisionAgentAndOtherDto>() {
							@Override
							public int compare(
									ObservationCommisionAgentAndOtherDto f1,
									ObservationCommisionAgentAndOtherDto f2) {
								int retStatus = 0;
								int psNameStatus = f1.getPsName().toLowerCase()
										.compareTo(
												f2.getPsName().toLowerCase());
								int criminalPersonNameStatus = f1
										.getCommisionAgentAndOtherName()
										.toLowerCase()
										.compareTo(
												f2.getCommisionAgentAndOtherName()
														.toLowerCase());
								// Only the sign of each compareTo result matters here; it is
								// mapped to -1 or 1, and the agent name decides only when the
								// station names tie.
								if (psNameStatus < 0) {
									retStatus = -1;
								} else if (psNameStatus > 0) {
									retStatus = 1;
								} else if (criminalPersonNameStatus < 0) { // station names are equal, so compare by agent name
									retStatus = -1;
								} else if (criminalPersonNameStatus > 0) {
									retStatus = 1;
								}

								return retStatus;

							}
						});
	}
	

	public void setPageTitle() {
		TextView headerTxt = (TextView) findViewById(R.id.headerTxt);
		headerTxt.setText("Agents");
	}

	/**
	 * Reacts only to the view with id imgback; any other view passed in does nothing.
	 */
	public void backClick(View v) {
		switch (v.getId()) {
		case R.id.imgback:
			// close this activity
			finish();
			break;
		}
	}
	
	/**
	 * Full-screen transparent help overlay. Tapping its root layout turns the overlay preference
	 * off, so later launches of the activity skip it.
	 */
	public static class CustomDefaultDialogClass extends Dialog implements
			android.view.View.OnClickListener {

		public Dialog d;
		LinearLayout layout;
		public Context c;

		public CustomDefaultDialogClass(Context a) {
			super(a);
			this.c = a;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.overlay_activity);
			layout = (LinearLayout) findViewById(R.id.overlay_activity_linear);

			// Copies the current window attributes and widens them to MATCH_PARENT so the dialog
			// fills the screen; the transparent background lets the overlay layout show over the
			// activity.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(lp);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));

			layout.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.overlay_activity_linear:
				// commit writes synchronously, so the false flag is stored before the dialog
				// closes.
				SharedPreferences.Editor editor = setOverlay.edit();
				editor.putBoolean("overlaypref_comm_agent", false);
				editor.commit();
				dismiss();
			default:
				break;
			}
			dismiss();
		}
	}

}
