/*
 * Shows a swipeable list of person records fetched from a remote handler, filtered by the
 * category, station, beat, name and crime type passed in the launching intent. onCreate puts the
 * device's police station name from the local IMEI table into a scrolling marquee, copies the
 * intent extras into fields and starts DownloadObservationCriminalPersons. That task posts the
 * filters through the shared CommanFunction.postParameters list, parses each Table1 element into a
 * DTO, and looks up station and beat names in local controllers. onPostExecute sorts the rows by
 * station name then person name, binds them to the swipe list and dismisses the progress dialog.
 * An overlay dialog is shown while the overlaypref_criminal preference is true, and tapping its
 * layout sets the preference to false.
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
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.info.ObservationDto.ObservationCriminalPersonDto;
import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.Observationdbservices.ObservationPoliceStationControllerClass;
import com.info.observation.adapter.CriminalRecordAdapter;
import com.info.observation.dto.ImeiNoCheckDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CriminalRecordListActivityAnnonymous extends Activity{
	
	CriminalRecordAdapter ad; 
	SwipeListView listView1;
	NodeList nodes;
	Document doc;
	TextView headerTxt;
	TextView MarqueeText;
	ProgressDialog progressDialog;
	String catagoryId;
	String subCatagoryId;
	String ps_id;
	String beatId;
	String beatMahollaId;
	String name;
	String crimeType;
	/**
	 * Starts as "" but is overwritten in onCreate by getString, which yields null when the extra
	 * is absent.
	 */
	String position ="";
	ArrayList<ObservationCriminalPersonDto> list;
	ImageView secondHeaderIcon;

	/**
	 * Static so the static nested CustomDefaultDialogClass can write the overlay flag through it;
	 * onCreate assigns it before the dialog is shown.
	 */
	static SharedPreferences setOverlay;
	boolean showOverlay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.important_persons_list_layout_annonymous);
		
		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.LinearLayout1);
		CommanFunction.setFont(root , mFont);
		MarqueeText = (TextView) findViewById(R.id.marqueeText);
		 ImeiNoCheckServiceClass ins = new ImeiNoCheckServiceClass(this);
    	// This local list hides the field of the same name. At least one stored row is required,
    	// because get(0) below throws on an empty table and onCreate then fails.
    	ArrayList<ImeiNoCheckDto> list =   ins.ListAllImeiNoDetails();
    	Log.e("Police station by imei no", "Police station by imei no"+list.get(0).getPs_name());
    	
    	MarqueeText.setText("Police Station :"+list.get(0).getPs_name());
    	MarqueeText.setSelected(true);
		listView1 = (SwipeListView) findViewById(R.id.listView1);
		headerTxt = (TextView) findViewById( R.id.headerTxt);
		
		// getExtras() must be non-null. Any missing key gives null here, and that null is later
		// sent as the matching post parameter.
		subCatagoryId= getIntent().getExtras().getString("subCatagoryId");
		catagoryId = getIntent().getExtras().getString("catagoryId"); 
		ps_id = getIntent().getExtras().getString("ps_id"); 
		beatId = getIntent().getExtras().getString("beatId");
		beatMahollaId = getIntent().getExtras().getString("beatMahollaId");
		name = getIntent().getExtras().getString("name");
		crimeType = getIntent().getExtras().getString("crimeType");
 		position = getIntent().getExtras().getString("position");
 		Log.e("Position from intent in important annonymous", "Position from intent in important annonymous"+position);
		
		String catagoryName = getIntent().getExtras().getString("catagoryName");
 		headerTxt.setText(catagoryName);
 		
		// The download starts once the views are bound. Its rows reach the screen only in
		// onPostExecute, on the UI thread.
		DownloadObservationCriminalPersons text = new DownloadObservationCriminalPersons(); 
		text.execute("");
		
		/***Swipe listView implementation**/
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
                        Log.e("swipe", String.format("onStartOpen %d - action %d", position, action));
                }

                @Override
                public void onStartClose(int position, boolean right) {
                        Log.e("swipe", String.format("onStartClose %d", position));
                }

                @Override
                public void onClickFrontView(int position) {
                        Log.e("swipe", String.format("onClickFrontView %d", position));
                        listView1.openAnimate(position);
                }

                @Override
                public void onClickBackView(int position) {
                        Log.e("swipe", String.format("onClickBackView %d", position));
                        listView1.closeAnimate(position);
                }

                @Override
                public void onDismiss(int[] reverseSortedPositions) {
                }

        });
  	    
  	    setOverlay = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to true, so the overlay appears until the dialog's click stores false.
		showOverlay = setOverlay.getBoolean("overlaypref_criminal", true);
		if(showOverlay)
		{
  	    	CustomDefaultDialogClass obj = new CustomDefaultDialogClass(this);
  	    	obj.show();
		}	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	     // The back key finishes the activity. Any other key returns false without passing through
	     // super.onKeyDown.
	     boolean eventConsumed = false;

	     if (keyCode == KeyEvent.KEYCODE_BACK) {
	    finish();
	         eventConsumed = true;
	     }
	     return eventConsumed;
	}
	
	/**
	 * Runs the request and XML parse off the UI thread, and collects parsed rows into its own list
	 * for onPostExecute to sort and bind.
	 */
	public class DownloadObservationCriminalPersons extends AsyncTask<String, String, String> 
	{
		/**
		 * Written on the background thread and read in onPostExecute. AsyncTask runs onPostExecute
		 * after doInBackground returns, so the UI thread sees the completed list.
		 */
		ArrayList<ObservationCriminalPersonDto> downloadedObservationCriminalPersonsList = new ArrayList<ObservationCriminalPersonDto>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate and not cancelable, so the user waits until onPostExecute dismisses
			// it.
			progressDialog = ProgressDialog.show(CriminalRecordListActivityAnnonymous.this, "Downloading Data...",
					"Please Wait", true, false);
		}
		
		@Override
		protected String doInBackground(String... params) 
		{
			Log.e("Status :", "inside doInBackground method");
			// A new list is built on each run so no parameters from an earlier request are carried
			// over.
			CommanFunction.postParameters = new ArrayList<org.apache.http.NameValuePair>();
			
			CommanFunction.postParameters.add(new BasicNameValuePair("key","GetObservationAllContact"));
			
			CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationCategoryId",catagoryId));
			CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationSubCategoryId",subCatagoryId));
			CommanFunction.postParameters.add(new BasicNameValuePair("ps_id",ps_id));
	   		CommanFunction.postParameters.add(new BasicNameValuePair("BitRowId",beatId));
	   		CommanFunction.postParameters.add(new BasicNameValuePair("BitMohallaId",beatMahollaId));
	   		CommanFunction.postParameters.add(new BasicNameValuePair("Name",name));
	   		CommanFunction.postParameters.add(new BasicNameValuePair("crimeType",crimeType));
	   		TelephonyManager telephonyManager   = ( TelephonyManager )getSystemService( Context.TELEPHONY_SERVICE );
			String imei = telephonyManager.getDeviceId();
			Log.e("imei No. is", "imei No. is "+imei);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",imei));
			
			// Only for the log. The logged query leaves out crimeType and imeino, and the real
			// request is sent as a POST with the list above.
			Log.e("url which i am hitting for criminal records is", CommanFunction.ObservationHandler + "?key=GetObservationAllContact&ObjervationCategoryId=" + catagoryId + 
					 "&ObjervationSubCategoryId="+subCatagoryId+"&ps_id="+ps_id+"&BitRowId="+beatId+"&BitMohallaId="+beatMahollaId+"&Name="+name);
			
			String result = "";
			try 
			{
				result = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, CommanFunction.postParameters);
				String xml = result.toString();
				Log.e("XML Data",xml);
				// If the request or parse throws, the outer catch sets result to null. Rows
				// already added stay in the list.
				doc = XMLfunctions.XMLfromString(xml);
				nodes = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nodes.getLength(); i++)
				{
					// A failure in one row skips only that row, so the rest of the response is
					// still shown.
					try
					{
						ObservationCriminalPersonDto criminalPersonDto=new ObservationCriminalPersonDto();
						Element e1 = (Element) nodes.item(i);
						
						criminalPersonDto.setCriminalPersonId(XMLfunctions.getValue(e1, "CriminalPersonId"));
						criminalPersonDto.setCriminalName(XMLfunctions.getValue(e1,"CriminalName"));
						criminalPersonDto.setFatherName(XMLfunctions.getValue(e1,"FatherName"));
						criminalPersonDto.setContactNo(XMLfunctions.getValue(e1,"ContactNo"));
						criminalPersonDto.setAddress(XMLfunctions.getValue(e1,"Address"));
						criminalPersonDto.setCrime(XMLfunctions.getValue(e1,"Crime"));
						criminalPersonDto.setGeoAddress(XMLfunctions.getValue(e1,"GeoAddress"));
						criminalPersonDto.setLatitude(XMLfunctions.getValue(e1,"latitude"));
						criminalPersonDto.setLongtitude(XMLfunctions.getValue(e1,"longtitude"));
						criminalPersonDto.setBitMohallaId(XMLfunctions.getValue(e1,"BitMohallaId"));
						criminalPersonDto.setObjervationCategoryId(XMLfunctions.getValue(e1,"ObjervationCategoryId"));
						criminalPersonDto.setObjervationSubCategoryId(XMLfunctions.getValue(e1,"ObjervationSubCategoryId"));
						criminalPersonDto.setPs_id(XMLfunctions.getValue(e1,"ps_id"));
						criminalPersonDto.setBitRowId(XMLfunctions.getValue(e1,"BitRowId"));
						
						//following few lines are to fetch police station name and beat name from their ids
						ObservationPoliceStationControllerClass opscc = new ObservationPoliceStationControllerClass(getApplicationContext());
						criminalPersonDto.setPsName(opscc.getPoliceStationNameFromPoliceStaionID(criminalPersonDto.getPs_id()));
						ObservationBeatControllerClass obcc = new ObservationBeatControllerClass(getApplicationContext());
						criminalPersonDto.setBeetName(obcc.getbeatNameFromBeatRowId(criminalPersonDto.getBitRowId()));
						
						criminalPersonDto.setCity_id(XMLfunctions.getValue(e1,"city_id"));
						criminalPersonDto.setCreated_By(XMLfunctions.getValue(e1,"Created_By"));
						criminalPersonDto.setCreated_Date(XMLfunctions.getValue(e1,"Created_Date"));
						String criminalPersonImageFilePath="http://records.example/uploads/";
						// The regex drops leading commas and keeps the text up to the next comma.
						// For example ",,a.jpg,b.jpg" becomes "a.jpg", while "a.jpg" stays
						// unchanged.
						criminalPersonImageFilePath+=XMLfunctions.getValue(e1,"ImagePath").replaceAll("^,*([^,]*).*$", "$1");
						criminalPersonDto.setImagePath(criminalPersonImageFilePath);
						downloadedObservationCriminalPersonsList.add(criminalPersonDto);
			    	}
					catch(Exception ex)
			    	{
			    		Log.e("exception in parsing xml","exception in parsing xml" + ex.toString());
			    	}
				}
				
				
				Log.e("downloadedObservationCatagoryList size after reading response", "downloadedObservationCatagoryList size after reading response"+downloadedObservationCriminalPersonsList.size());
				 for(ObservationCriminalPersonDto p : downloadedObservationCriminalPersonsList)
		    	 {
		    		 Log.e("Criminal persons List Contains Station Name as ", p.getCriminalName());
		    	 }
				
			}
			catch (Exception e) {
				Log.e("Exception in DownloadObservationImportantPersons", "Exception in DownloadObservationImportantPersons"+e.toString());
				// A null result is how onPostExecute knows to show the failure toast.
				result = null;
			}
			
			return result;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			 // Sorting and binding run even when the download failed, so the list may be empty or
			 // partial. The comparator calls toLowerCase on both names, so each row needs non-null
			 // station and person names.
			 sortList(downloadedObservationCriminalPersonsList);
			 
			 ad = new CriminalRecordAdapter(CriminalRecordListActivityAnnonymous.this, R.layout.custom_row,downloadedObservationCriminalPersonsList);
			 listView1.setAdapter(ad);
			
			 progressDialog.dismiss();
			 if (result == null)
			 {
				 Toast.makeText(CriminalRecordListActivityAnnonymous.this, "Unable to download data. Please try again.", Toast.LENGTH_LONG).show();
			 }
			super.onPostExecute(result);
		}
	}
	public void sortList( ArrayList<ObservationCriminalPersonDto> downloadedObservationCriminalPersonsList)
    { 
        // Orders rows by station name, then by person name, both compared case-insensitively, and
        // clamps the result to -1, 0 or 1. For ("Alpha","ravi") against ("alpha","Mohan"), i is 0
        // and j is positive, so Mohan sorts first. Collections.sort is stable, so rows with equal
        // keys keep the server's order.
        Collections.sort(downloadedObservationCriminalPersonsList, new Comparator<ObservationCriminalPersonDto>()
        {
             public int compare(ObservationCriminalPersonDto f1, ObservationCriminalPersonDto f2)
             {
                 int i = f1.getPsName().toLowerCase().compareTo(f2.getPsName().toLowerCase());
                 // Computed on every call, even when i alone decides the order.
                 int j = f1.getCriminalName().toLowerCase().compareTo(f2.getCriminalName().toLowerCase());
                 int retStatus = 0;
                 if (i < 0)
                 {
                     retStatus = -1;
                 }
                 else if (i > 0)
                 {
                     retStatus = 1;
                 }
                 else if (j < 0)
                 {
                     retStatus = -1; 
                 }
                 else if (j > 0)
                 {
                     retStatus = 1;
                 }
                 
                 return retStatus;
             }

        });
    }
	
	/**
	 * Replaces the category name that onCreate put in the header with the fixed text "Criminal".
	 */
	public void setPageTitle()
	{
		TextView txtv = (TextView) findViewById( R.id.headerTxt); 
	  	 txtv.setText("Criminal");
	}
	
	/**
	 * Finishes the activity only when the clicked view's id is imgback. Any other id does nothing.
	 */
	public void backClick(View v)
	{
		switch(v.getId())
		{
			case R.id.imgback:
				finish();
				break;
		}
	}

	
	/**
	 * A full-screen, transparent, title-less hint overlay. A tap on its root layout turns off the
	 * overlay preference and closes it.
	 */
	public static class CustomDefaultDialogClass extends Dialog implements android.view.View.OnClickListener
	{
		public Context c;
	    public Dialog d;
	    LinearLayout layout;
		public CustomDefaultDialogClass(Context context) 
		{
			super(context);
			c = context;
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			// Must run before setContentView, because window features cannot be requested after
			// content is set.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.overlay_activity);
			layout = (LinearLayout) findViewById(R.id.overlay_activity_linear);
			
			// Stretches the window to match the parent on both axes, and the transparent
			// background lets the activity show through the overlay.
			Window window = this.getWindow();
			LayoutParams lp = new LayoutParams();
			lp.copyFrom(window.getAttributes());
			lp.width = LayoutParams.MATCH_PARENT;
			lp.height = LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
			
			getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			
			// Only the root layout gets this listener, so a tap on the layout is what reaches the
			// preference write.
			layout.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View v) 
		{
			switch(v.getId())
			{
				case R.id.overlay_activity_linear:
					// commit writes synchronously. The activity's next onCreate reads false and
					// skips the overlay.
					SharedPreferences.Editor editor = setOverlay.edit();
			        editor.putBoolean("overlaypref_criminal", false);
			        editor.commit();
					dismiss();
					break;
			}
			// Dismisses for any clicked view, whether or not its id matched above.
			dismiss();
		}
	}
}
