/*
 * Shows the criminal records for the device's police station as an expandable list, with one group
 * per beat. onCreate takes the station id from the first stored IMEI row and looks for cached
 * beats for it. If none are cached, DownloadObservationBeat fetches the beats, replaces the cache
 * and then starts DownloadObservationCriminalPersons; otherwise the cached beats are used and the
 * person task starts at once. The person task posts the category, sub-category, station and IMEI,
 * parses each Table1 row into a person, and groups the persons under their beat by BitRowId. Both
 * tasks share the beat list, progressDialog, doc/nodes and the static
 * CommanFunction.postParameters.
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
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.info.ObservationDto.ObservationBeatDto;
import com.info.ObservationDto.ObservationCriminalPersonDto;
import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.observation.adapter.CriminalRecodsExpandableAdapter;
import com.info.observation.dto.ImeiNoCheckDto;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CriminalRecordListActivity extends Activity {
	/**
	 * Filled either from the local beat table in onCreate or by DownloadObservationBeat; its order
	 * decides the group order in the list.
	 */
	ArrayList<ObservationBeatDto> downloadedObservationBeats = new ArrayList<ObservationBeatDto>();
	ExpandableListView listView1;
	/**
	 * Both download tasks overwrite doc and nodes with their own parsed response, so they only
	 * hold the most recent reply.
	 */
	NodeList nodes;
	org.w3c.dom.Document doc;
	ArrayList<ObservationCriminalPersonDto> list;
	ProgressDialog progressDialog;
	CriminalRecodsExpandableAdapter ad;
	/**
	 * ps_id is assigned in onCreate before any task runs, because
	 * DownloadObservationCriminalPersons reads this field when it builds its request.
	 */
	String subCatagoryId, catagoryId, ps_id;
	/**
	 * Keyed by beat index (0, 1, 2…), in the same order as downloadedObservationBeats.
	 */
	SparseArray<GroupCriminalContact> groups = new SparseArray<GroupCriminalContact>();
	TextView MarqueeText;
	TextView headerTxt;
	ImageView secondHeaderIcon;
	/**
	 * Static so the static dialog class can reach it; its onClick writes to this preference
	 * object.
	 */
	static SharedPreferences setOverlay;
	boolean showOverlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.important_persons_list_layout);
		Typeface mFont = Typeface.createFromAsset(getAssets(),
				"Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.LinearLayout1);
		CommanFunction.setFont(root, mFont);
		MarqueeText = (TextView) findViewById(R.id.marqueeText);
		ImeiNoCheckServiceClass imeiController = new ImeiNoCheckServiceClass(
				CriminalRecordListActivity.this);
		// Reads the IMEI table and uses only the first row's station name for the scrolling
		// banner.
		ArrayList<ImeiNoCheckDto> list = imeiController
				.ListAllImeiNoDetails();
		Log.e("Police station by imei no", "Police station by imei no"
				+ list.get(0).getPs_name());
		MarqueeText.setText("Police Station :" + list.get(0).getPs_name());

		// Selecting the TextView lets its marquee scrolling run.
		MarqueeText.setSelected(true);
		listView1 = (ExpandableListView) findViewById(R.id.listView1);
		headerTxt = (TextView) findViewById(R.id.headerTxt);
		// The launching intent supplies the category and sub-category ids sent to the server, plus
		// the name shown in the header.
		Bundle extras = getIntent().getExtras();
		subCatagoryId = extras.getString("subCatagoryId");
		catagoryId = extras.getString("catagoryId");
		String catagoryName = extras.getString("catagoryName");
		headerTxt.setText(catagoryName);

		// get police station id from imei
		ArrayList<ImeiNoCheckDto> list2 = imeiController
				.ListAllImeiNoDetails();
		Log.e("Police station by imei no", "Police station by imei no"
				+ list2.get(0).getPs_id());
		ps_id = list2.get(0).getPs_id();
		// check data in database if not exist then make web service call
		// otherwise refill data from databse.
		ObservationBeatControllerClass ob = new ObservationBeatControllerClass(
				this);
		ArrayList<ObservationBeatDto> list1 = ob
				.ListAllObservationBeatsOfPoliceStaions(ps_id);
		// An empty cache means beats must be downloaded first; the person task is chained from
		// that task's onPostExecute so the beats exist before grouping.
		if (list1.size() == 0) {
			DownloadObservationBeat policestationDownload = new DownloadObservationBeat();
			policestationDownload.execute("");
		} else {
			downloadedObservationBeats = list1;
			DownloadObservationCriminalPersons cop = new DownloadObservationCriminalPersons();
			cop.execute("");
		}
		// Runs after the header was set to the category name, so the header ends up showing the
		// fixed text "Criminal".
		setPageTitle();

	} // onCreate Ends Here

	public void setPageTitle() {
		TextView headerTxt = (TextView) findViewById(R.id.headerTxt);

		headerTxt.setText("Criminal");

	}

	public void backClick(View v) {
		switch (v.getId()) {

		case R.id.imgback:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed, and it closes the activity; any other key returns false.
		boolean consumed = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			consumed = true;
			break;
		}

		return consumed;
	}

	
	/**
	 * Full-screen overlay dialog; tapping its layout records the overlay preference as false and
	 * closes it.
	 */
	public static class CustomDefaultDialogClass extends Dialog implements
			android.view.View.OnClickListener {

		public Context context;
		public Dialog dialog;
		LinearLayout layout;
		public CustomDefaultDialogClass(Context context) {
			super(context);
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.overlay_activity);
			layout = (LinearLayout) findViewById(R.id.overlay_activity_linear);

			// Copies the current window attributes and widens them to fill the screen both ways;
			// the transparent background lets the overlay layout show through.
			android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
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
				// Stores false under "overlaypref_criminal" and commits synchronously before
				// dismissing.
				SharedPreferences.Editor editor = setOverlay.edit();
				editor.putBoolean("overlaypref_criminal", false);
				editor.commit();
				this.dismiss();
			default:
				break;

			}
			dismiss();

		}
	}

	/**
	 * Fetches the station's beats from the server, then in onPostExecute replaces the local beat
	 * table and starts the criminal-person download.
	 */
	public class DownloadObservationBeat extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate and not cancelable, so the user waits until onPostExecute dismisses
			// it.
			progressDialog = ProgressDialog.show(
					CriminalRecordListActivity.this, "Downloading Data....",
					"Please Wait", true, false);

		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("Status :", "inside doInBackground method");
			// Stays empty if the request throws; onPostExecute does not use the returned string.
			String responseString = "";

			// get police station id from imei
			ImeiNoCheckServiceClass controller = new ImeiNoCheckServiceClass(
					CriminalRecordListActivity.this);
			ArrayList<ImeiNoCheckDto> list = controller
					.ListAllImeiNoDetails();
			// This local ps_id hides the field but comes from the same first-row lookup as in
			// onCreate.
			String ps_id = list.get(0).getPs_id();
			// get imei from device
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imeiNo = telephonyManager.getDeviceId();
			Log.e("imei No. is", "imei No. is " + imeiNo);

			// A fresh static list is built for each request, so the parameters for this call are
			// all added before executeHttpPost reads them.
			CommanFunction.postParameters = new ArrayList<>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key",
					"GetObservationBeat"));
			CommanFunction.postParameters.add(new BasicNameValuePair("ps_id",
					ps_id));
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",
					imeiNo));

			try {
				responseString = CustomHttpClient.executeHttpPost(
						CommanFunction.ObservationHandler,
						CommanFunction.postParameters);

				String response = responseString.toString();
				Log.e("XML Data", response);
				doc = XMLfunctions.XMLfromString(response);

				// Each Table1 element in the XML reply is one beat record.
				nodes = doc.getElementsByTagName("Table1");

				for (int i = 0; i < nodes.getLength(); i++) {
					ObservationBeatDto observationBeat = new ObservationBeatDto();
					Element e = (Element) nodes.item(i);

					observationBeat.setBitRowId(XMLfunctions.getValue(e,
							"BitRowId"));
					observationBeat.setBitNo(XMLfunctions.getValue(e, "BitNo"));
					observationBeat.setBitName(XMLfunctions
							.getValue(e, "BitName"));
					observationBeat.setBitIncharge(XMLfunctions.getValue(e,
							"BitIncharge"));
					observationBeat.setBitInchargeMobNo(XMLfunctions.getValue(e,
							"BitInchargeMobNo"));
					observationBeat
							.setPs_id(XMLfunctions.getValue(e, "ps_id"));
					observationBeat.setCity_id(XMLfunctions.getValue(e,
							"city_id"));
					// Appends to the shared list, which is empty on this path because onCreate
					// only fills it when the cache has rows.
					downloadedObservationBeats.add(observationBeat);

				}

				Log.e("downloadedObservationCatagoryList size after reading response",
						"downloadedObservationCatagoryList size after reading response"
								+ downloadedObservationBeats.size());

				for (ObservationBeatDto temp : downloadedObservationBeats) {
					Log.e("Police Station List Contains Station Name as ",
							temp.getBitName());
				}

			} catch (Exception E) {
				// The error is only logged; onPostExecute still runs and saves whatever beats were
				// parsed before the exception.
				Log.e("Exception in DownloadObservationPoliceStation",
						"Exception in DownloadObservationPoliceStation"
								+ E.toString());
			}

			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {

			// Saving downloaded beats into database
			ObservationBeatControllerClass ob = new ObservationBeatControllerClass(
					CriminalRecordListActivity.this);
			// Deleting first makes the saved rows exactly the downloaded set rather than a merge
			// with older beats.
			ob.deleteAllObservationBeats();
			for (ObservationBeatDto temp : downloadedObservationBeats) {
				ob.SaveObservationBeat(temp);

			}
			// The person download is started only after the beats are saved and this dialog is
			// closed, because that task opens its own dialog.
			progressDialog.dismiss();
			// Loading criminal persons after downloading beats
			DownloadObservationCriminalPersons criminalperson = new DownloadObservationCriminalPersons();
			criminalperson.execute("");
			super.onPostExecute(result);
		}
	}

	public class DownloadObservationCriminalPersons extends
			AsyncTask<String, String, String> {
		/**
		 * Collects the parsed persons; it is handed to the activity only if no exception occurred.
		 */
		ArrayList<ObservationCriminalPersonDto> downloadedObservationCriminalPersonsList = new ArrayList<ObservationCriminalPersonDto>();
		/**
		 * Set in doInBackground and read in onPostExecute on the UI thread after the task
		 * finishes.
		 */
		boolean failed;

		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(
					CriminalRecordListActivity.this, "Downloading Data....",
					"Please Wait", true, false);
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {
			Log.e("Status :", "inside doInBackground method");
			String responseString = "";

			// Replaces the static parameter list so no beat-request values are sent with this
			// request.
			CommanFunction.postParameters = new ArrayList<>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key",
					"GetObservationCriminalPerson"));
			CommanFunction.postParameters
					.add(new BasicNameValuePair("ObjervationCategoryId",
							catagoryId));
			CommanFunction.postParameters
					.add(new BasicNameValuePair("ObjervationSubCategoryId",
							subCatagoryId));
			CommanFunction.postParameters.add(new BasicNameValuePair("ps_id",
					ps_id));
			// get imei from device
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imeiNo = telephonyManager.getDeviceId();
			Log.e("imei No. is", "imei No. is " + imeiNo);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",
					imeiNo));

			// Logs the request in query-string form; the logged text leaves out imeino, which is
			// still posted.
			Log.e("url which i am hitting for criminal records is"
					,
					CommanFunction.ObservationHandler
							+ "?key=GetObservationCriminalPerson"
							+ "&ObjervationCategoryId=" + catagoryId
							+ "&ObjervationSubCategoryId=" + subCatagoryId
							+ "&ps_id=" + ps_id);

			try {
				responseString = CustomHttpClient.executeHttpPost(
						CommanFunction.ObservationHandler,
						CommanFunction.postParameters);

				String response = responseString.toString();
				Log.e("XML Data", response);
				doc = XMLfunctions.XMLfromString(response);

				nodes = doc.getElementsByTagName("Table1");

				for (int i = 0; i < nodes.getLength(); i++) {
					ObservationCriminalPersonDto observationCriminal = new ObservationCriminalPersonDto();
					Element e = (Element) nodes.item(i);

					observationCriminal.setCriminalPersonId(XMLfunctions
							.getValue(e, "CriminalPersonId"));
					observationCriminal.setCriminalName(XMLfunctions.getValue(e,
							"CriminalName"));
					observationCriminal.setFatherName(XMLfunctions.getValue(e,
							"FatherName"));
					observationCriminal.setContactNo(XMLfunctions.getValue(e,
							"ContactNo"));
					observationCriminal.setAddress(XMLfunctions.getValue(e,
							"Address"));
					observationCriminal.setCrime(XMLfunctions.getValue(e,
							"Crime"));
					observationCriminal.setGeoAddress(XMLfunctions.getValue(e,
							"GeoAddress"));
					observationCriminal.setLatitude(XMLfunctions.getValue(e,
							"latitude"));

					observationCriminal.setLongtitude(XMLfunctions.getValue(e,
							"longtitude"));
					observationCriminal.setBitMohallaId(XMLfunctions.getValue(
							e, "BitMohallaId"));
					observationCriminal.setObjervationCategoryId(XMLfunctions
							.getValue(e, "ObjervationCategoryId"));
					observationCriminal
							.setObjervationSubCategoryId(XMLfunctions.getValue(
									e, "ObjervationSubCategoryId"));
					observationCriminal.setPs_id(XMLfunctions.getValue(e,
							"ps_id"));
					observationCriminal.setBitRowId(XMLfunctions.getValue(e,
							"BitRowId"));
					observationCriminal.setCity_id(XMLfunctions.getValue(e,
							"city_id"));
					observationCriminal.setCreated_By(XMLfunctions.getValue(e,
							"Created_By"));
					observationCriminal.setCreated_Date(XMLfunctions.getValue(
							e, "Created_Date"));
					// ImagePath lists one file per photo ("a.jpg,b.jpg,"); the first one is joined to
					// the uploads base URL.
					String imageUri=XMLfunctions.getValue(e, "ImagePath").replaceAll("^,*([^,]*).*$", "$1");
					observationCriminal.setImagePath("http://cityportal.example/uploads/"+imageUri);
					downloadedObservationCriminalPersonsList
							.add(observationCriminal);

				}

				Log.e("downloadedObservationCatagoryList size after reading response",
						"downloadedObservationCatagoryList size after reading response"
								+ downloadedObservationCriminalPersonsList
										.size());

				for (ObservationCriminalPersonDto temp : downloadedObservationCriminalPersonsList) {
					Log.e("Criminal persons List Contains Station Name as ",
							temp.getCriminalName());
				}

			} catch (Exception e) {
				// Marks the load as failed so onPostExecute shows a message instead of building
				// groups.
				failed = true;
				Log.e("Exception in DownloadObservationImportantPersons",
						"Exception in DownloadObservationImportantPersons"
								+ e.toString());
			}

			return responseString;
		}

		protected void onPostExecute(String result) {
			// On failure the list adapter and groups are left untouched.
			if (failed) {
				progressDialog.dismiss();
				Toast.makeText(CriminalRecordListActivity.this,
						"Could not load data. Please try again.",
						Toast.LENGTH_LONG).show();
				return;
			}
			list = downloadedObservationCriminalPersonsList;
			// Each beat becomes one group holding the persons whose BitRowId equals the beat's;
			// for example, beats A (row 1) and B (row 2) with persons on rows 1, 1 and 2 give "A
			// (2)" and "B (1)". Persons matching no beat are not shown.
			for (int i = 0; i < downloadedObservationBeats.size(); i++) {
				GroupCriminalContact group = new GroupCriminalContact(
						downloadedObservationBeats.get(i).getBitName());
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j)
							.getBitRowId()
							.equals(downloadedObservationBeats.get(i)
									.getBitRowId())) {
						group.children.add(list.get(j));

					}
				}
				group.changeName(downloadedObservationBeats.get(i).getBitName()
						+ " (" + group.children.size() + ")");
				// append at key i keeps groups in beat order; running the task again reuses the
				// same keys.
				groups.append(i, group);

			}
			Log.e("groups size before setting in adapter:",
					"groups size before setting in adapter:" + groups.size());

			// The adapter is built from the finished groups, and the dialog is dismissed only
			// after the list has its data.
			ad = new CriminalRecodsExpandableAdapter(
					CriminalRecordListActivity.this, groups);
			listView1.setAdapter(ad);
			progressDialog.dismiss();
			super.onPostExecute(result);
		}
	}

}
