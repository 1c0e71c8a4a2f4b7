/*
 * Shows the commission agents and others of one police station, grouped by beat, in an expandable
 * list. onCreate reads the station id from the first row of the IMEI table and the category and
 * subcategory ids from the intent extras. If no beats are stored locally for that station, it
 * first downloads them, replaces the stored beats and then chains into the agent download;
 * otherwise it downloads the agents straight away. Both tasks post key/value parameters through
 * the static CommanFunction.postParameters, parse every Table1 element of the XML reply into DTOs
 * and share the activity's progress dialog field. The agent task then puts each agent under the
 * beat with the same BitRowId and gives the groups to the adapter, while a nested dialog shows a
 * full-screen overlay that writes a preference when tapped.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.info.ObservationDto.ObservationBeatDto;
import com.info.ObservationDto.ObservationCommisionAgentAndOtherDto;
import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.observation.adapter.CommissionAgentsAndotherExpandableAdapter;
import com.info.observation.dto.ImeiNoCheckDto;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CommissionAgentsAndOthersListActivity extends Activity{
	TextView MarqueeText,headerTxt;
	/**
	 * Shared by both download tasks: each onPreExecute stores its dialog here and the matching
	 * onPostExecute dismisses it, so only one task may run at a time, which the chaining in
	 * DownloadObservationBeat.onPostExecute keeps.
	 */
	ProgressDialog progressDialog;
	/**
	 * Written from the tasks' background threads; holds the most recently parsed server reply.
	 */
	Document doc;
	String ps_id;
	/**
	 * Static so the static dialog class can reach it; it must already hold a SharedPreferences
	 * instance before the overlay is tapped, because the click handler calls edit() on it
	 * directly.
	 */
	static SharedPreferences setOverlay;
	boolean showOverlay;
	
	CommissionAgentsAndotherExpandableAdapter ad;
	/**
	 * Beats that become the list groups; filled either from the local store in onCreate or by
	 * DownloadObservationBeat.
	 */
	ArrayList<ObservationBeatDto> downloadedObservationBeats=new ArrayList<ObservationBeatDto>();
	NodeList nodes;
ExpandableListView listView1;
ArrayList<ObservationCommisionAgentAndOtherDto> list;
	
	String catagoryId,subCatagoryId;
	/**
	 * One group per beat, keyed by the beat's position 0..n-1 in downloadedObservationBeats;
	 * filled in the agent task's onPostExecute.
	 */
	SparseArray<GroupCommissionAgent> groups = new SparseArray<GroupCommissionAgent>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.important_persons_list_layout);
		
		// getting custom font
		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.LinearLayout1);// pass your root layout id
		CommanFunction.setFont(root, mFont);
		
		//-----------------------------------
		MarqueeText=(TextView)findViewById(R.id.marqueeText);
		ImeiNoCheckServiceClass IN = new ImeiNoCheckServiceClass(this);
		// Precondition: the IMEI table must hold at least one row, otherwise get(0) throws and the
		// activity fails to start.
		ArrayList<ImeiNoCheckDto> imeiDetails = IN.ListAllImeiNoDetails();
		Log.e("Police station by imei no","Police station by imei no"+imeiDetails.get(0).getPs_name());
		MarqueeText.setText("Police Station :"+imeiDetails.get(0).getPs_name());
		MarqueeText.setSelected(true);
		headerTxt=(TextView)findViewById(R.id.headerTxt);
		listView1=(ExpandableListView)findViewById(R.id.listView1);

		// Both ids are read later by the agent download; getExtras() returns null when the intent
		// has no extras, so a caller must always supply them.
		subCatagoryId=this.getIntent().getExtras().getString("subCatagoryId");
		catagoryId=getIntent().getExtras().getString("catagoryId");
		getIntent().getExtras().getString("catagoryName");
		headerTxt.setText("Commision agents and others");
		//----- Getting PS_id to pass to controller
				//Here we will get ps_id from Imeino check table
				ArrayList<ImeiNoCheckDto> IList = IN.ListAllImeiNoDetails();
				Log.e("Police station by imei no","Police station by imei no"+IList.get(0).getPs_id());
				// Stored in the field so the agent download task can read it from its background
				// thread.
				ps_id=IList.get(0).getPs_id();
				//----- Getting PS_id to pass to controller
		//First of all we need to blindly download all beats against Ps Id
				ObservationBeatControllerClass OC = new ObservationBeatControllerClass(this);
				ArrayList<ObservationBeatDto> beats = OC.ListAllObservationBeatsOfPoliceStaions(ps_id);
				// An empty local store means the beats must be fetched first, because the agent
				// groups are built from them; the beat task starts the agent task itself when it
				// finishes.
				if(beats.size()==0)
				{
					new DownloadObservationBeat().execute("");
				}
				else
				{
					downloadedObservationBeats=beats;
					new DownloadObservationCommisionAgentAndOther().execute("");
				}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventConsumed = false;
		// Only Back is consumed and finishes the activity; every other key returns false without
		// calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			eventConsumed = true;
		}
		return eventConsumed;
	}
	
	public void setPageTitle() {
		((TextView) findViewById(R.id.headerTxt)).setText("Agents");
	}
	/**
	 * Click handler for views that name it in their layout; only the imgback id finishes the
	 * activity, and any other id does nothing.
	 */
	public void backClick(View vc)
	{
		
		switch (vc.getId()) 
		{
		case R.id.imgback:
			finish();
			break;
		
		default:
			break;
		}
		
	}
	
	
	public class DownloadObservationBeat extends AsyncTask<String, String, String> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The last two arguments make the dialog indeterminate and not cancelable, so the user
			// can't dismiss it while the request runs.
			progressDialog = ProgressDialog.show(
					CommissionAgentsAndOthersListActivity.this, "Downloading Data....",
					"Please Wait", true, false);
		}

		@Override
		protected String doInBackground(String... arg0) {

			Log.e("Status :","inside doInBackground method");
			
			//----- Getting ps_id to pass to controller
			//Here we will get ps_id from Imeino check table
			ImeiNoCheckServiceClass IC = new ImeiNoCheckServiceClass(CommissionAgentsAndOthersListActivity.this);
			ArrayList<ImeiNoCheckDto> IList = IC.ListAllImeiNoDetails();
			// This local ps_id shadows the field; it is read again from the same first row, so
			// both hold the same value.
			String ps_id=IList.get(0).getPs_id();
			//----- Getting ps_id to pass to controller
			
			//-------------------Getting Imei NO-----------------
			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			Log.e("imei No. is","imei No. is "+imei);
			//-------------------Getting Imei NO-----------------

			String responseString = "";

			// The static list is replaced before each request, so parameters from an earlier
			// request are not sent again.
			CommanFunction.postParameters = new ArrayList<NameValuePair>();

			CommanFunction.postParameters.add(new BasicNameValuePair("key", "GetObservationBeat"));
			CommanFunction.postParameters.add(new BasicNameValuePair("ps_id", ps_id));
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));
			try {


				//the response from the server.
			
				responseString = CustomHttpClient.executeHttpPost(                                       
						CommanFunction.ObservationHandler, CommanFunction.postParameters);

				String response = responseString.toString();


				Log.e("XML Data", response);

				doc = XMLfunctions.XMLfromString(response);

				// Each Table1 element is one beat row; its child tag values are copied into a new
				// DTO.
				nodes = doc.getElementsByTagName("Table1");

				for(int i=0;i<nodes.getLength();i++)
				{
					ObservationBeatDto ob = new ObservationBeatDto();
					Element e = (Element) nodes.item(i);

					ob.setBitRowId(XMLfunctions.getValue(e, "BitRowId"));
					ob.setBitNo(XMLfunctions.getValue(e, "BitNo"));
					ob.setBitName(XMLfunctions.getValue(e, "BitName"));
					ob.setBitIncharge(XMLfunctions.getValue(e, "BitIncharge"));
					ob.setBitInchargeMobNo(XMLfunctions.getValue(e, "BitInchargeMobNo"));
					ob.setPs_id(XMLfunctions.getValue(e, "ps_id"));
					ob.setCity_id(XMLfunctions.getValue(e, "city_id"));

					downloadedObservationBeats.add(ob);
				}

				Log.e("downloadedObservationCatagoryList size after reading response",
						"downloadedObservationCatagoryList size after reading response"+
								downloadedObservationBeats.size());

				for(ObservationBeatDto pd : downloadedObservationBeats)
				{
					Log.e("Police Station List Contains Station Name as "
							,pd.getBitName());
				}


				
			} catch (Exception e) {
				// A failure is only logged here; onPostExecute still runs with whatever beats were
				// parsed before the exception, possibly none.
				Log.e("Exception in DownloadObservationPoliceStation",
						"Exception in DownloadObservationPoliceStation"+
								e.toString());
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String page) {
			

			ObservationBeatControllerClass OC = new ObservationBeatControllerClass(CommissionAgentsAndOthersListActivity.this);
			// The stored beats are deleted and replaced with the downloaded list, so the next
			// onCreate finds them locally and skips this download.
			OC.deleteAllObservationBeats();

			for(ObservationBeatDto ob : downloadedObservationBeats)
			{
				OC.SaveObservationBeat(ob);
			}
			// The dialog is dismissed before the agent task starts, because that task's
			// onPreExecute overwrites the shared progressDialog field.
			progressDialog.dismiss();
			new DownloadObservationCommisionAgentAndOther().execute("");
			super.onPostExecute(page);
		}
	}

	
	
	
	
	
	
	
	public class DownloadObservationCommisionAgentAndOther extends AsyncTask<String, String, String> {
		/**
		 * Set only in the catch block; read on the UI thread in onPostExecute to decide whether to
		 * show the failure toast.
		 */
		boolean downloadFailed;


		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(
					CommissionAgentsAndOthersListActivity.this, "Downloading Data....",
					"Please Wait", true, false);
			super.onPreExecute();
		}

		/**
		 * Initialised when the task is constructed, so each task instance starts with its own
		 * empty list.
		 */
		ArrayList<ObservationCommisionAgentAndOtherDto> downloadedObservationCommissionAgentList=new ArrayList<ObservationCommisionAgentAndOtherDto>();

		@Override
		protected String doInBackground(String... arg0) {

			Log.e("Status :","inside doInBackground method");

			String responseString = "";

			CommanFunction.postParameters = new ArrayList<NameValuePair>();

			CommanFunction.postParameters.add(new BasicNameValuePair("key", "GetObservationCommisionAgentAndOther"));

			CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationCategoryId", catagoryId));

			CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationSubCategoryId", subCatagoryId));
		

			CommanFunction.postParameters.add(new BasicNameValuePair("ps_id", ps_id));
			
			//-------------------Getting Imei NO-----------------
			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			Log.e("imei No. is","imei No. is "+imei);
			//-------------------Getting Imei NO-----------------
			
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));
			// The logged text leaves out the imeino parameter, which is still part of the POST
			// body.
			Log.e("url which i am hitting for criminal records is",
					CommanFunction.ObservationHandler+"?key="+"GetObservationCommisionAgentAndOther"+"&ObjervationCategoryId="+catagoryId+
					"&ObjervationSubCategoryId="+subCatagoryId+"&ps_id="+ps_id);

			try {


				//the response from the server.

				responseString = CustomHttpClient.executeHttpPost(                                       
						CommanFunction.ObservationHandler, CommanFunction.postParameters);

				String response = responseString.toString();

				Log.e("XML Data", response);

				doc = XMLfunctions.XMLfromString(response);

				nodes = doc.getElementsByTagName("Table1");

				// Each Table1 element is one agent row; every field is copied as a string.
				for(int i=0;i<nodes.getLength();i++)
				{
					ObservationCommisionAgentAndOtherDto ob = new ObservationCommisionAgentAndOtherDto();
					Element e = (Element) nodes.item(i);

					ob.setCommisionAgentAndOtherId(XMLfunctions.getValue(e,"CommisionAgentAndOtherId"));
					ob.setCommisionAgentAndOtherName(XMLfunctions.getValue(e,"CommisionAgentAndOtherName"));
					ob.setFatherName(XMLfunctions.getValue(e,"FatherName"));
					ob.setAddress(XMLfunctions.getValue(e,"Address"));
					ob.setContactNo(XMLfunctions.getValue(e, "ContactNo"));
					ob.setGeoAddress(XMLfunctions.getValue(e,"GeoAddress"));
					ob.setLatitude(XMLfunctions.getValue(e,"latitude"));
					ob.setLongtitude(XMLfunctions.getValue(e, "longtitude"));
					ob.setBitMohallaId(XMLfunctions.getValue(e,"BitMohallaId"));
					ob.setObjervationCategoryId(XMLfunctions.getValue(e, "ObjervationCategoryId"));
					ob.setObjervationSubCategoryId(XMLfunctions.getValue(e, "ObjervationSubCategoryId"));
					ob.setPs_id(XMLfunctions.getValue(e, "ps_id"));
					ob.setBitRowId(XMLfunctions.getValue(e, "BitRowId"));
					ob.setCity_id(XMLfunctions.getValue(e, "city_id"));
					ob.setCreated_By(XMLfunctions.getValue(e, "Created_By"));
					ob.setCreated_Date(XMLfunctions.getValue(e, "Created_Date"));
					String imagepath_original=XMLfunctions.getValue(e,"ImagePath");
					// The first file of the stored comma-separated path is appended to the upload
					// base URL.
					imagepath_original = "http://observation-uploads.example/uploads/"+imagepath_original.replaceAll("^,*([^,]*).*$", "$1");
					ob.setImagePath(imagepath_original);

					downloadedObservationCommissionAgentList.add(ob);
				}

				Log.e("downloadedObservationCatagoryList size after reading response",
						"downloadedObservationCatagoryList size after reading response"+
								downloadedObservationCommissionAgentList.size());


				for(ObservationCommisionAgentAndOtherDto pd : downloadedObservationCommissionAgentList)
				{
					Log.e("Criminal persons List Contains Station Name as "
							,pd.getCommisionAgentAndOtherName());
				}


	
			} catch (Exception e) {
				Log.e("Exception in DownloadObservationCommisionAgentAndOther",
						"Exception in DownloadObservationCommisionAgentAndOther"+
								e.toString());
				downloadFailed = true;
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String page) {
			// Runs on the UI thread after doInBackground, so building groups and setting the
			// adapter here is allowed; the download list is empty when the request or parsing
			// failed, leaving every group empty, and a message says so.
			list=downloadedObservationCommissionAgentList;
			// Each beat scans the whole agent list, so the work grows with beats times agents.
			for (int i = 0; i < downloadedObservationBeats.size(); i++) {
				 
				   // Create Group
				   GroupCommissionAgent group = new GroupCommissionAgent(downloadedObservationBeats.get(i).getBitName());
				   // Add the agents that belong to this beat as children
				   for (int j = 0; j < list.size(); j++) {
					   
					   // Matching is by string equality of BitRowId; for example, with beats North
					   // (BitRowId "1") and South ("2") and agents whose BitRowIds are "1", "1"
					   // and "2", the groups become "North (2)" and "South (1)". An agent whose
					   // BitRowId matches no beat appears in no group.
					   if(list.get(j).getBitRowId()
							   .equals(downloadedObservationBeats.get(i).getBitRowId()))
					   {
						   group.children.add(list.get(j));   
					   }
					   
				   }
				  // The count is appended only after all children are added, so it matches the
				  // number of rows shown under the group.
				  group.changeName(downloadedObservationBeats.get(i).getBitName()+" ("+group.children.size()+")");
				   // append suits keys that only increase, as i does here.
				   groups.append(i, group);
			      }
			Log.e("groups size before setting in adapter:","groups size before setting in adapter:"+groups.size());
			// The adapter is built only after every group is filled, so the list shows complete
			// groups when it is first drawn.
			ad = new CommissionAgentsAndotherExpandableAdapter(CommissionAgentsAndOthersListActivity.this,groups);
			        listView1.setAdapter(ad);
			progressDialog.dismiss();
			if(downloadFailed)
			{
				Toast.makeText(CommissionAgentsAndOthersListActivity.this, "Unable to download commission agents and others. Please try again.", Toast.LENGTH_LONG).show();
			}
			
			super.onPostExecute(page);
		}
	}

	
	/**
	 * Static nested, so it holds no reference to the activity and reaches the preferences only
	 * through the static setOverlay field.
	 */
	public static class CustomDefaultDialogClass extends Dialog implements
	android.view.View.OnClickListener{
LinearLayout layout;
public Context context;
public Dialog dialog;

public CustomDefaultDialogClass(Context context) {
		super(context);
		this.context = context;
	}
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
this.requestWindowFeature(Window.FEATURE_NO_TITLE);
setContentView(R.layout.overlay_activity);
layout = (LinearLayout)findViewById(R.id.overlay_activity_linear);

WindowManager.LayoutParams params = new WindowManager.LayoutParams();
// copyFrom keeps the dialog's current window attributes; only width and height are overridden, so
// the dialog fills the screen.
params.copyFrom(getWindow().getAttributes());
params.width = WindowManager.LayoutParams.MATCH_PARENT;
params.height = WindowManager.LayoutParams.MATCH_PARENT;

getWindow().setAttributes(params);
// The transparent background lets the activity show through around the overlay layout.
this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

// The whole overlay layout is the tap target, so a tap anywhere on it reaches onClick.
layout.setOnClickListener(this);

}


@Override
public void onClick(View v) {
switch (v.getId()){
case R.id.overlay_activity_linear:
	
	SharedPreferences.Editor editor = setOverlay.edit();
	// false will save value of don't show again for first time
	editor.putBoolean("overlaypref_comm_agent", false);
	// commit writes the preference synchronously, so the value is saved before the dialog is
	// dismissed.
	editor.commit();
	dismiss();
	break;



}
// Every click ends here whatever the view id, so tapping any view that uses this listener
// dismisses the dialog.
dismiss();
}

}
}
