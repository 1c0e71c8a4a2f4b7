/*
 * Shows the important persons for a category, subcategory, police station, beat and mohalla passed
 * in through the launching intent. onCreate reads those extras, shows the first stored police
 * station name in a scrolling header, then starts DownloadObservationImportantPersons. That task
 * posts the filters and the device IMEI through CustomHttpClient. It parses each Table1 element of
 * the XML reply into a DTO, fills in station and beat names from local lookups and builds an image
 * URL. Back on the UI thread the rows are sorted and given to an ImportantPersonsAdapter on the
 * swipe list, and both the back key and the back image close the screen.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.info.ObservationDto.ObservationImportantPersonDto;
import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.Observationdbservices.ObservationPoliceStationControllerClass;
import com.info.observation.adapter.ImportantPersonsAdapter;
import com.info.observation.dto.ImeiNoCheckDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ImprtantPersonListActivityAnnonymous extends Activity {
	SwipeListView listView1;
	TextView headerTxt;
	TextView MarqueeText;
	ImageView secondHeaderIcon;
	/**
	 * Filter values copied from the intent extras in onCreate and read by the background task when
	 * it builds the request; a missing extra leaves the value null.
	 */
	String subCatagoryId,catagoryId,ps_id,beatId,beatMahollaId,name;
	ProgressDialog progressDialog;
    /**
     * Written by the background task while parsing, so they hold the last reply's document and its
     * Table1 rows.
     */
    Document doc;
    NodeList nodes;
    String position="";
    /**
     * Set in onPostExecute to the same list the adapter shows, so it reflects the sorted order.
     */
    ArrayList<ObservationImportantPersonDto> list;
    ImportantPersonsAdapter adapter;
    static SharedPreferences setOverlay; 
    boolean showOverlay;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.important_persons_list_layout_annonymous);
		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");  
		ViewGroup root = (ViewGroup) findViewById(R.id.LinearLayout1);
		CommanFunction.setFont(root, mFont);
		MarqueeText=(TextView) findViewById(R.id.marqueeText);
		ImeiNoCheckServiceClass imeiController = new ImeiNoCheckServiceClass(this);
		// This local list hides the field of the same name, and only its first row is read, so the
		// stored IMEI table must hold at least one row before this screen opens.
		ArrayList<ImeiNoCheckDto> list = imeiController.ListAllImeiNoDetails();
		Log.e("Police station by imei no","Police station by imei no"+list.get(0).getPs_name());
		MarqueeText.setText("Police Station :"+list.get(0).getPs_name());
		MarqueeText.setSelected(true);
		listView1=(SwipeListView) findViewById(R.id.listView1);
		headerTxt=(TextView) findViewById(R.id.headerTxt);
		// getExtras() must return a bundle here or onCreate fails; each key that is absent from
		// the bundle gives null.
		subCatagoryId = getIntent().getExtras().getString("subCatagoryId");
		catagoryId = getIntent().getExtras().getString("catagoryId");
		ps_id = getIntent().getExtras().getString("ps_id");
		beatId = getIntent().getExtras().getString("beatId");
		beatMahollaId = getIntent().getExtras().getString("beatMahollaId");
		name = getIntent().getExtras().getString("name");
		position = getIntent().getExtras().getString("position");
		Log.e("Position from intent in important annonymous", "Position from intent in important annonymous"+position);
		String catagoryName = getIntent().getExtras().getString("catagoryName");
		headerTxt.setText(catagoryName); 
		// A new task is started on every onCreate; its string argument is not read by
		// doInBackground.
		DownloadObservationImportantPersons obj = new DownloadObservationImportantPersons();
		obj.execute("");
		// The listener body is empty, so tapping a row has no effect on this screen.
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,final int position,
					long rowId) {
			}
		});
	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the activity and reports the key as handled; any other key returns
		// false and is left unhandled here.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
	
	// Sorting the Observation Important Person according to Police Station name then Important Person name by alphabetic order.
	public void sortList(ArrayList<ObservationImportantPersonDto> downloadedObservationCriminalPersonsList) 
    {
        Collections.sort(downloadedObservationCriminalPersonsList, new Comparator<ObservationImportantPersonDto>()
        {

			@Override
			public int compare(ObservationImportantPersonDto f1, ObservationImportantPersonDto f2) 
			{
				 // Both keys are compared in lower case. Example: ("Kotwali", "anand") against
				 // ("kotwali", "Bina") gives i = 0, so j decides and "anand" < "bina" returns -1.
				 int i = f1.getPsName().toLowerCase().compareTo(f2.getPsName().toLowerCase());
				 int j = f1.getImportantPersonName().toLowerCase().compareTo(f2.getImportantPersonName().toLowerCase());
				 if(i < 0)
				 {
					 return -1;
				 }
				 else if(i > 0)
				 {
					 return 1;
				 }
				 else
				 {
					 if(j < 0)
					 {
						 return -1;
					 }
					 else if(j > 0)
					 {
						 return 1;
					 }
					 else
					 {
						 return 0;
					 }
				 }				
			}        	
        });
    }
	/**
	 * If called, this replaces the category name that onCreate put in the same header view with a
	 * fixed title.
	 */
	public void setPageTitle()
	{
		TextView tv=(TextView) findViewById(R.id.headerTxt);
		tv.setText("Important Person");
	}
	
	public void backClick(View v){
		
		// Only the view with id imgback closes the activity; a click from any other view is
		// ignored.
		switch (v.getId()) {
		case R.id.imgback:
			finish();
			break;
		
		default:
			break;
		}
	}
	
	public class DownloadObservationImportantPersons extends AsyncTask<String, String, String>  
    {
		/**
		 * Filled on the background thread and read in onPostExecute, which AsyncTask runs after
		 * doInBackground returns, so the list is complete when it is shown.
		 */
		ArrayList<ObservationImportantPersonDto> downloadedObservationImportantPersonsList = new ArrayList<ObservationImportantPersonDto>();
		/**
		 * Stays false unless the request or the parsing throws; onPostExecute reads it to decide
		 * whether to show the error toast.
		 */
		boolean downloadFailed;

    	
		 @Override
		 protected void onPreExecute() {
			  super.onPreExecute();
			  // Indeterminate and not cancelable, so the user waits until onPostExecute dismisses
			  // it.
			  progressDialog =
			  ProgressDialog.show(ImprtantPersonListActivityAnnonymous.this, "Downloading Data...", "Please Wait",true,false);
		  }
		
    	@Override
		protected String doInBackground(String... params) {
    		    String res = "";
    		    Log.e("Status :","inside doInBackground method"); 
    		        // postParameters is a static field of CommanFunction; each run replaces it
    		        // with a new list, so code elsewhere that reads it sees this request's values.
    		        CommanFunction.postParameters = new ArrayList<>();
					CommanFunction.postParameters.add(new BasicNameValuePair("key", "GetObservationAllContact"));
					CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationCategoryId", catagoryId));
					CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationSubCategoryId", subCatagoryId));
					CommanFunction.postParameters.add(new BasicNameValuePair("ps_id", ps_id));
					CommanFunction.postParameters.add(new BasicNameValuePair("BitRowId", beatId));
					CommanFunction.postParameters.add(new BasicNameValuePair("BitMohallaId", beatMahollaId));
					CommanFunction.postParameters.add(new BasicNameValuePair("Name", name));
					TelephonyManager tm = (TelephonyManager) getSystemService(getApplicationContext().TELEPHONY_SERVICE);
					// The device id is sent as the imeino form field together with the filter
					// values.
					String imei = tm.getDeviceId();
					Log.e("imei No. is", "imei No. is "+imei);
					CommanFunction.postParameters.add(new BasicNameValuePair("imeino",imei));
					Log.e("url which i am hitting is:",CommanFunction.ObservationHandler+"?key=GetObservationImportantPerson&ObjervationCategoryId="+catagoryId+"&ObjervationSubCategoryId="+subCatagoryId+"&ps_id="+ps_id+"&imeino="+imei);
					try{
								
								// Posts the form fields to ObservationHandler; any exception from
								// here to the end of the loop skips to the catch block, keeping
								// the rows already added.
								res = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, CommanFunction.postParameters);								
								String xml = res.toString();
								Log.e("XML Data",xml);
								doc = 	XMLfunctions.XMLfromString(xml);
								// Each Table1 element is one person row; a reply with none of them
								// leaves the list empty.
								nodes = doc.getElementsByTagName("Table1");
								for(int i1=0;i1<nodes.getLength();i1++){
									ObservationImportantPersonDto dto = new ObservationImportantPersonDto();
									Element e = (Element) nodes.item(i1);
									dto.setImportantPersonId((XMLfunctions.getValue(e, "ImportantPersonId")));
									dto.setImportantPersonName((XMLfunctions.getValue(e, "ImportantPersonName")));
									dto.setDesignation_Occupation((XMLfunctions.getValue(e, "Designation_Occupation")));
									dto.setContactNo((XMLfunctions.getValue(e, "ContactNo")));
									dto.setAddress((XMLfunctions.getValue(e, "Address")));
									dto.setGeoAddress((XMLfunctions.getValue(e, "GeoAddress")));
									dto.setLatitude((XMLfunctions.getValue(e, "latitude")));
									dto.setLongtitude((XMLfunctions.getValue(e, "longtitude")));
									dto.setBitMohallaId((XMLfunctions.getValue(e, "BitMohallaId")));
									dto.setPs_id((XMLfunctions.getValue(e, "ps_id")));
									dto.setBitRowId((XMLfunctions.getValue(e, "BitRowId")));
									// New controllers are made for every row to turn its ps_id and
									// BitRowId into names; the station name looked up here is the
									// first sort key in sortList.
									ObservationPoliceStationControllerClass opscc = new ObservationPoliceStationControllerClass(getApplicationContext());
									dto.setPsName(opscc.getPoliceStationNameFromPoliceStaionID(dto.getPs_id()));
									ObservationBeatControllerClass obcc = new ObservationBeatControllerClass(getApplicationContext());
									dto.setBeetName(obcc.getbeatNameFromBeatRowId((dto.getBitRowId())));
									dto.setCity_id((XMLfunctions.getValue(e, "city_id")));
									dto.setCreated_By((XMLfunctions.getValue(e, "Created_By")));
									dto.setCreated_Date((XMLfunctions.getValue(e, "Created_Date")));
									dto.setUpdated_By((XMLfunctions.getValue(e, "Updated_By")));
									dto.setUpdated_Date((XMLfunctions.getValue(e, "Updated_Date")));
									String path = (XMLfunctions.getValue(e, "ImagePath"));
									// The first file of the relative path is joined to the base
									// URL. For example, "a.jpg,b.jpg," becomes
									// ".../uploads/a.jpg". A missing ImagePath value would throw
									// here and stop the parsing loop.
									String newImagePath = "http://content-server.example/uploads/"+path.replaceAll("^,*([^,]*).*$", "$1");
									dto.setImagePath(newImagePath);
									downloadedObservationImportantPersonsList.add(dto);
								
								}
								Log.e("downloadedObservationCatagoryList size after reading response","downloadedObservationCatagoryList size after reading response"+downloadedObservationImportantPersonsList.size());
								for(ObservationImportantPersonDto dto : downloadedObservationImportantPersonsList) {
									Log.e("Important persons List Contains Station Name as ",dto.getImportantPersonName());
								}
								// On success the raw reply text is returned; onPostExecute does
								// not read it and only passes it on to super.
								return res;
								
							}catch(Exception e){
								Log.e("Exception in DownloadObservationImportantPersons","Exception in DownloadObservationImportantPersons"+e.toString());
								downloadFailed = true;
							}
			// Reached only after an exception: res is the reply text if the post finished before
			// the failure, otherwise the empty string.
			return res;}
			
		
		@Override
		protected void onPostExecute(String result) {
			
			
			// Runs after doInBackground whether or not the download succeeded. On any exception
			// the list holds the rows parsed before the failure, or none, the adapter is still set,
			// the dialog dismissed and a message shown.
			list=downloadedObservationImportantPersonsList;
			// Sorts in place, so the list field and the adapter both see the sorted order.
			sortList(downloadedObservationImportantPersonsList);
			adapter=new ImportantPersonsAdapter(ImprtantPersonListActivityAnnonymous.this,R.layout.custom_row,downloadedObservationImportantPersonsList);
			listView1.setAdapter(adapter);
			// Dismissed only after the adapter is set, so the list is filled when the dialog goes
			// away.
			progressDialog.dismiss();
			if(downloadFailed)
			{
				Toast.makeText(ImprtantPersonListActivityAnnonymous.this, "Unable to download important persons. Please try again.", Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
			
		}
	
		
		
    }
	
}
