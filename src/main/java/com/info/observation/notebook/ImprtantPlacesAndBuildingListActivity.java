/*
 * Shows the buildings and places of one observation category and sub-category as an expandable
 * list grouped by beat, for the police station tied to this device. onCreate takes the station
 * from the locally stored IMEI record and loads that station's beats from the local database. When
 * no beats are stored, DownloadObservationBeat fetches them, replaces the stored beats and then
 * starts DownloadObservationBuildingAndPlaces; otherwise that second task starts at once. The
 * places task posts a request, parses each Table1 row of the XML reply and, on the UI thread,
 * files every place under the beat with the same BitRowId. Both tasks share the activity's
 * progressDialog, doc and nodes fields and the static CommanFunction.postParameters list, which
 * each request rebuilds from scratch.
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
import com.info.ObservationDto.ObservationBuildingPlaceDto;
import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.observation.adapter.ImportantPlacesBuildingExpandableAdpater;
import com.info.observation.dto.ImeiNoCheckDto;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ImprtantPlacesAndBuildingListActivity extends Activity {
	NodeList nodes;
	Document doc;
	ImageView secondHeaderIcon;
	TextView MarqueeText;
	ArrayList<ObservationBuildingPlaceDto> list;
	ExpandableListView listView1;
	/**
	 * One dialog field serves both tasks; the beat task dismisses its dialog before the places
	 * task opens a new one, so only one shows at a time.
	 */
	ProgressDialog progressDialog;
	String subCatagoryId, catagoryId;
	TextView headerTxt;
	/**
	 * Beats that places are grouped under, either taken from the local database in onCreate or
	 * appended to by DownloadObservationBeat before the places task reads them.
	 */
	ArrayList<ObservationBeatDto> downloadedObservationBeats = new ArrayList<ObservationBeatDto>();
	/**
	 * Group headers keyed by beat position 0..n-1; the keys only grow, which is the order
	 * SparseArray.append expects.
	 */
	SparseArray<GroupImportantPlacesBuilding> groups = new SparseArray<GroupImportantPlacesBuilding>();
	ImportantPlacesBuildingExpandableAdpater ad;
	String ps_id;
	boolean showOverlay;
	static SharedPreferences setOverlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.important_persons_list_layout);
		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.LinearLayout1);
		CommanFunction.setFont(root, mFont);
		MarqueeText = (TextView) findViewById(R.id.marqueeText);
		ImeiNoCheckServiceClass imeiController = new ImeiNoCheckServiceClass(ImprtantPlacesAndBuildingListActivity.this);

		// The first stored IMEI record supplies the station name; with no record, get(0) throws
		// and the screen cannot open.
		ArrayList<ImeiNoCheckDto> list = imeiController.ListAllImeiNoDetails();

		Log.e("Police station by imei no", "Police station by imei no" + list.get(0).getPs_name());
		MarqueeText.setText("Police Station :" + list.get(0).getPs_name());

		MarqueeText.setSelected(true);

		listView1 = (ExpandableListView) findViewById(R.id.listView1);
		headerTxt = (TextView) findViewById(R.id.headerTxt);

		// The launching intent must carry the category id, sub-category id and category name as
		// string extras; a null extras bundle makes these calls throw.
		subCatagoryId = getIntent().getExtras().getString("subCatagoryId");
		catagoryId = getIntent().getExtras().getString("catagoryId");

		String catagoryName = getIntent().getExtras().getString("catagoryName");
		headerTxt.setText(catagoryName);

		// The same table is read again to take the station id that filters both the stored beats
		// and the server requests.
		ArrayList<ImeiNoCheckDto> list1 = imeiController.ListAllImeiNoDetails();
		Log.e("Police station by imei no", "Police station by imei no" + list1.get(0).getPs_id());
		ps_id = list1.get(0).getPs_id();

		ObservationBeatControllerClass observationBeatController = new ObservationBeatControllerClass(ImprtantPlacesAndBuildingListActivity.this);

		ArrayList<ObservationBeatDto> list2 = observationBeatController.ListAllObservationBeatsOfPoliceStaions(ps_id);
		// An empty beat list for this station means the beats are downloaded and saved before
		// places are fetched; otherwise the stored beats are reused and only places are
		// downloaded.
		if (list2.size() == 0) {
			DownloadObservationBeat beatDownload = new DownloadObservationBeat();
			beatDownload.execute("");
		} else {
			downloadedObservationBeats = list2;
			DownloadObservationBuildingAndPlaces task = new DownloadObservationBuildingAndPlaces();
			task.execute("");

		}
	}

	public class DownloadObservationBuildingAndPlaces extends AsyncTask<String, String, String> {

		/**
		 * Rows parsed so far; they are kept even when parsing stops early on an exception, so
		 * onPostExecute can show a partial list.
		 */
		ArrayList<ObservationBuildingPlaceDto> downloadedObservationBuildingPlacesList = new ArrayList<ObservationBuildingPlaceDto>();
		/**
		 * Set only in the catch block; onPostExecute still builds whatever groups it can and then
		 * shows a toast.
		 */
		boolean downloadFailed;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(ImprtantPlacesAndBuildingListActivity.this, "Downloading Data....", "Please Wait", true, false);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("Status :", "inside doInBackground method");
			// Replaced before filling because the static list is shared with the beat request and
			// would otherwise still hold its parameters.
			CommanFunction.postParameters = new ArrayList<>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key", "GetObservationBuildingPlace"));
			CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationCategoryId", catagoryId));
			CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationSubCategoryId", subCatagoryId));
			CommanFunction.postParameters.add(new BasicNameValuePair("ps_id", ps_id));

			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// getDeviceId needs the phone-state permission; the value is sent as imeino alongside
			// the category, sub-category and station filters.
			String imei_no = tm.getDeviceId();// imei no.
			Log.e("imei No. is", "imei No. is " + imei_no);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei_no));

			Log.e("url which i am hitting for criminal records is",
					CommanFunction.ObservationHandler + "?key=GetObservationBuildingPlace" + "&ObjervationCategoryId=" + catagoryId + "&ObjervationSubCategoryId=" + subCatagoryId + "&ps_id=" + ps_id);
			String response = "";

			try {
				response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, CommanFunction.postParameters);
				String xml = response.toString();

				Log.e("XML Data", xml);

				doc = XMLfunctions.XMLfromString(xml);
				nodes = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nodes.getLength(); i++) {
					ObservationBuildingPlaceDto observationBuildingPlaceDto = new ObservationBuildingPlaceDto();
					Element e = (Element) nodes.item(i);

					observationBuildingPlaceDto.setBuildingPlaceId(XMLfunctions.getValue(e, "BuildingPlaceId"));
					observationBuildingPlaceDto.setBuildingPlaceName(XMLfunctions.getValue(e, "BuildingPlaceName"));
					observationBuildingPlaceDto.setAddress(XMLfunctions.getValue(e, "Address"));
					observationBuildingPlaceDto.setOfficerManager(XMLfunctions.getValue(e, "OfficerManager"));
					observationBuildingPlaceDto.setContactNo(XMLfunctions.getValue(e, "ContactNo"));
					observationBuildingPlaceDto.setGeoAddress(XMLfunctions.getValue(e, "GeoAddress"));
					observationBuildingPlaceDto.setLatitude(XMLfunctions.getValue(e, "latitude"));
					observationBuildingPlaceDto.setLongtitude(XMLfunctions.getValue(e, "longtitude"));
					observationBuildingPlaceDto.setBitMohallaId(XMLfunctions.getValue(e, "BitMohallaId"));
					observationBuildingPlaceDto.setObjervationCategoryId(XMLfunctions.getValue(e, "ObjervationCategoryId"));
					observationBuildingPlaceDto.setObjervationSubCategoryId(XMLfunctions.getValue(e, "ObjervationSubCategoryId"));
					observationBuildingPlaceDto.setPs_id(XMLfunctions.getValue(e, "ps_id"));
					observationBuildingPlaceDto.setBitRowId(XMLfunctions.getValue(e, "BitRowId"));
					observationBuildingPlaceDto.setCity_id(XMLfunctions.getValue(e, "city_id"));
					observationBuildingPlaceDto.setCreated_By(XMLfunctions.getValue(e, "Created_By"));
					observationBuildingPlaceDto.setCreated_Date(XMLfunctions.getValue(e, "Created_Date"));
					// The server gives only a relative image path, which is appended to the upload
					// base. Of its comma-separated files ("a.jpg,b.jpg,") only the first is kept.
					String tempImagePath = "http://police-portal.example/uploads/"+XMLfunctions.getValue(e, "ImagePath");
					// The pattern keeps everything before the first comma that follows any leading
					// commas. Because the base is prepended first, an ImagePath of "a.jpg,b.jpg,"
					// yields the base followed by "a.jpg", and an empty ImagePath leaves only the
					// base.
					String imagePath = tempImagePath.replaceAll("^,*([^,]*).*$", "$1");
					observationBuildingPlaceDto.setImagePath(imagePath);
					downloadedObservationBuildingPlacesList.add(observationBuildingPlaceDto);
				}
				Log.e("downloadedObservationCatagoryList size after reading response", "downloadedObservationCatagoryList size after reading response" + (downloadedObservationBuildingPlacesList).size());

				for (ObservationBuildingPlaceDto dto : downloadedObservationBuildingPlacesList) {
					Log.e("Criminal persons List Contains Station Name as ", dto.getBuildingPlaceName());
				}

			} catch (Exception e) {
				// Any network, parsing or cast failure lands here; the response string is still
				// returned, and onPostExecute only passes it on to super.
				Log.e("Exception in DownloadObservationImportantPersons", "Exception in DownloadObservationImportantPersons" + e.toString());
				downloadFailed = true;
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			// Publishes the parsed rows to the activity field on the UI thread, after the
			// background work has finished.
			list = downloadedObservationBuildingPlacesList;

			// For each beat, scans every place and keeps those whose BitRowId equals the beat's,
			// so places matching no beat are never shown and the work grows with beats times
			// places.
			for (int i = 0; i < downloadedObservationBeats.size(); i++) {
				GroupImportantPlacesBuilding group = new GroupImportantPlacesBuilding(downloadedObservationBeats.get(i).getBitName());
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j).getBitRowId().equals(downloadedObservationBeats.get(i).getBitRowId())) {
						group.children.add(list.get(j));
					}
				}
				// The header carries the match count, e.g. beat "North" with three places reads
				// "North (3)"; a beat with no places still appears, as "North (0)".
				group.changeName(downloadedObservationBeats.get(i).getBitName() + " (" + group.children.size() + ")");
				groups.append(i, group);
			}

			Log.e("groups size before setting in adapter:", "groups size before setting in adapter:" + groups.size());
			ad = new ImportantPlacesBuildingExpandableAdpater(ImprtantPlacesAndBuildingListActivity.this, groups);
			listView1.setAdapter(ad);

			// The dialog is closed before the failure toast so the message is not hidden behind
			// it.
			progressDialog.dismiss();
			if(downloadFailed)
			{
				Toast.makeText(ImprtantPlacesAndBuildingListActivity.this, "Unable to download important places and buildings. Please try again.", Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}

	}

	public class DownloadObservationBeat extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();

			// Not cancelable, so the user waits until onPostExecute dismisses it.
			progressDialog = ProgressDialog.show(ImprtantPlacesAndBuildingListActivity.this, "Downloading Data....", "Please Wait", true, false);

		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("Status :", "inside doInBackground method");

			ImeiNoCheckServiceClass controller = new ImeiNoCheckServiceClass(ImprtantPlacesAndBuildingListActivity.this);
			// This local ps_id hides the activity field and is read again from the IMEI table on
			// the worker thread.
			String ps_id = controller.ListAllImeiNoDetails().get(0).getPs_id();

			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imei_no = tm.getDeviceId();// imei no.

			Log.e("imei No. is", "imei No. is " + imei_no);
			String response = "";

			// Rebuilt for this request so no parameters from an earlier call remain in the shared
			// static list.
			CommanFunction.postParameters = new ArrayList<>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key", "GetObservationBeat"));
			CommanFunction.postParameters.add(new BasicNameValuePair("ps_id", ps_id));
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei_no));

			try {
				response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, CommanFunction.postParameters);
				String xml = response.toString();

				Log.e("XML Data", xml);

				doc = XMLfunctions.XMLfromString(xml);
				nodes = doc.getElementsByTagName("Table1");

				for (int i = 0; i < nodes.getLength(); i++) {
					ObservationBeatDto nodeDto = new ObservationBeatDto();
					Element e = (Element) nodes.item(i);
					nodeDto.setBitRowId(XMLfunctions.getValue(e, "BitRowId"));
					nodeDto.setBitNo(XMLfunctions.getValue(e, "BitNo"));
					nodeDto.setBitName(XMLfunctions.getValue(e, "BitName"));
					nodeDto.setBitIncharge(XMLfunctions.getValue(e, "BitIncharge"));
					nodeDto.setBitInchargeMobNo(XMLfunctions.getValue(e, "BitInchargeMobNo"));
					nodeDto.setPs_id(XMLfunctions.getValue(e, "ps_id"));
					nodeDto.setCity_id(XMLfunctions.getValue(e, "city_id"));
					// Appends to the activity's list, which is empty here because this task runs
					// only when no beats were stored for the station.
					downloadedObservationBeats.add(nodeDto);

				}
				Log.e("downloadedObservationCatagoryList size after reading response", "downloadedObservationCatagoryList size after reading response" + (downloadedObservationBeats).size());
				for (ObservationBeatDto dto : downloadedObservationBeats) {
					Log.e("Police Station List Contains Station Name as ", dto.getBitName());
				}

			} catch (Exception e) {
				// On failure the list keeps whatever rows were parsed, possibly none, and no
				// message is shown.
				Log.e("Exception in DownloadObservationPoliceStation", "Exception in DownloadObservationPoliceStation" + e.toString());
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs whether or not the download succeeded: stored beats are cleared and replaced by
			// whatever was parsed, so after a failed download the table is empty and the places
			// list has no groups.
			ObservationBeatControllerClass observationBeatController = new ObservationBeatControllerClass(ImprtantPlacesAndBuildingListActivity.this);
			// deleteAllObservationBeats removes all the observation beats
			// from the database if there are any.
			observationBeatController.deleteAllObservationBeats();
			// now save the responded data in database.
			for (ObservationBeatDto dto : downloadedObservationBeats) {
				observationBeatController.SaveObservationBeat(dto);
			}
			// Dismissed before the chained task starts, because that task's onPreExecute replaces
			// the progressDialog field with a new dialog.
			progressDialog.dismiss();
			DownloadObservationBuildingAndPlaces task = new DownloadObservationBuildingAndPlaces();
			// Chaining here guarantees downloadedObservationBeats is complete before the places
			// task groups by it.
			task.execute("");

			super.onPostExecute(result);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen; every other key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	/**
	 * Finishes the activity only for the view with id imgback; clicks from any other view are
	 * ignored.
	 */
	public void backClick(View v) {

		switch (v.getId()) {
		case R.id.imgback:
			finish();
			break;
		}
	}

	/* Class for showing the overlay activity */
	public static class CustomDefaultDialogClass extends Dialog implements android.view.View.OnClickListener {

		public Context context;
		public Dialog dialog;
		LinearLayout layout;

		public CustomDefaultDialogClass(Context context) {
			super(context);
			this.context = context;
		}

		/**
		 * Sizes the window to match its parent in both directions and clears its background, so
		 * the overlay layout covers the whole screen over the activity; tapping that layout calls
		 * onClick.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.overlay_activity);
			layout = (LinearLayout) findViewById(R.id.overlay_activity_linear);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			// Copying the current attributes first keeps the dialog's other window settings while
			// only width and height change.
			lp.copyFrom(this.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			this.getWindow().setAttributes(lp);

			this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			layout.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.overlay_activity_linear:
				// Stores false under overlaypref_building with a synchronous commit before
				// closing; setOverlay is static and must already be assigned when this tap
				// happens.
				final SharedPreferences.Editor editor = setOverlay.edit();
				editor.putBoolean("overlaypref_building", false);
				editor.commit();
				dismiss();
				break;
			}
			dismiss();
		}
	}

}
