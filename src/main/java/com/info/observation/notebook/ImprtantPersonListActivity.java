/*
 * Shows the important persons of the device's police station for the category and subcategory
 * passed in the intent, grouped under that station's beats in an expandable list. onCreate reads
 * the station from the first stored IMEI record. When no beats are stored it runs
 * DownloadObservationBeat, whose completion saves the beats and then starts
 * DownloadObservationImportantPersons; otherwise it starts the persons download straight away with
 * the stored beats. Both tasks post through the static CommanFunction.postParameters and share the
 * doc, nodes and progressDialog fields, and they are started one after the other. The persons task
 * ends by building one group per beat and binding the adapter.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.info.ObservationDto.ObservationBeatDto;
import com.info.ObservationDto.ObservationImportantPersonDto;
import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.observation.adapter.ImportantPersonExpandableAdapter;
import com.info.observation.dto.ImeiNoCheckDto;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ImprtantPersonListActivity extends Activity
{
	ExpandableListView listView1;
	Document doc;
	NodeList nodes;
	/**
	 * The two category ids come from the intent extras and ps_id from the first IMEI record; all
	 * three are sent with the persons request.
	 */
	String subCatagoryId,catagoryId,ps_id;
	ProgressDialog progressDialog;
	boolean showOverlay;
	/**
	 * Static so the static nested CustomDefaultDialogClass can reach it; both overlay handlers
	 * write overlaypref_ImpPerson as false through it.
	 */
	static SharedPreferences setOverlay;
	ImportantPersonExpandableAdapter adapter;
	TextView MarqueeText;
	ImageView secondHeaderIcon;
	TextView headerTxt;
	ArrayList<ObservationImportantPersonDto> list;
	/**
	 * Starts empty and is either replaced by the stored beats or filled by the beat task; its
	 * order sets the order of the groups.
	 */
	ArrayList<ObservationBeatDto> downloadedObservationBeats = new ArrayList<ObservationBeatDto>();
	/**
	 * Keyed by beat index, so key i holds the persons of downloadedObservationBeats.get(i).
	 */
	SparseArray<GroupImportantPersonContact> groups = new SparseArray<GroupImportantPersonContact>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.important_persons_list_layout);
		
		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
	    ViewGroup root = (ViewGroup) findViewById(R.id.LinearLayout1);
	    CommanFunction.setFont(root, mFont);
	    
	    MarqueeText = (TextView)findViewById(R.id.marqueeText);
		ImeiNoCheckServiceClass imeiController= new ImeiNoCheckServiceClass(ImprtantPersonListActivity.this);
		// get(0) needs at least one stored IMEI row; on an empty list it throws
		// IndexOutOfBoundsException and the activity fails to start.
		ArrayList<ImeiNoCheckDto> list = imeiController.ListAllImeiNoDetails();
		Log.e("Police station by imei no", "Police station by imei no"+list.get(0).getPs_name());
		MarqueeText.setText("Police Station :"+list.get(0).getPs_name());
		MarqueeText.setSelected(true);
		listView1 = (ExpandableListView)findViewById(R.id.listView1);
		headerTxt  = (TextView)findViewById(R.id.headerTxt);
		
		// getExtras() must be non-null, so the launching screen has to supply these extras;
		// catagoryName only becomes the header title.
		subCatagoryId = getIntent().getExtras().getString("subCatagoryId");
		catagoryId =  getIntent().getExtras().getString("catagoryId");
		String catagoryName =  getIntent().getExtras().getString("catagoryName");
		headerTxt.setText(catagoryName);
		
		ArrayList<ImeiNoCheckDto> list1 = imeiController.ListAllImeiNoDetails();
		Log.e("Police station by imei no", "Police station by imei no"+list1.get(0).getPs_id());
		// Taken from the same first row as the station name shown in the marquee.
		ps_id = list1.get(0).getPs_id();
		
		ObservationBeatControllerClass observationBeatController = new ObservationBeatControllerClass(ImprtantPersonListActivity.this);
		
		// Beats are downloaded first if none are stored for this police station
		ArrayList<ObservationBeatDto> beatList = observationBeatController.ListAllObservationBeatsOfPoliceStaions(ps_id);
		if(beatList.size()==0) 
		{
			DownloadObservationBeat beatDownload=new DownloadObservationBeat();	
			// The string argument is not read by doInBackground.
			beatDownload.execute("");
		}
		else
		{
			downloadedObservationBeats = beatList;
			DownloadObservationImportantPersons objdownloader=new DownloadObservationImportantPersons();	
			objdownloader.execute("");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // Only Back is consumed; any other key returns false without calling the superclass.
	    boolean handled = false;
	    switch (keyCode) 
	    {
	        case KeyEvent.KEYCODE_BACK:
	        	finish();
	            handled = true;
	            break;
	    }
	    return handled;
	}
	
	
	private void showActivityOverlay()
	{
		// Translucent full-screen dialog; tapping its layout dismisses it and stores
		// overlaypref_ImpPerson as false.
		final Dialog dialog = new Dialog(ImprtantPersonListActivity.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.overlay_activity);

		LinearLayout	layout = (LinearLayout) dialog
				.findViewById(R.id.overlay_activity_linear);
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				Editor editor = setOverlay.edit();
				editor.putBoolean("overlaypref_ImpPerson", false);
				editor.commit();
			}
		});
		dialog.show();
	}
	
	/**
	 * Click handler for views in the layout; only the imgback view reacts, by closing the
	 * activity.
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

	public  class DownloadObservationBeat extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
	    	// Indeterminate and not cancelable, and kept in the shared field so onPostExecute
	    	// dismisses this same dialog.
	    	progressDialog=ProgressDialog.show(ImprtantPersonListActivity.this,"Downloading Beats....",  
	                "Please Wait", true,false);	
		}
		@Override
		protected String doInBackground(String... urls)
		{
			Log.e("Status :", "inside doInBackground method");   
			ImeiNoCheckServiceClass controller=new ImeiNoCheckServiceClass(ImprtantPersonListActivity.this);
			// Runs on the worker thread and reads the station again from the first IMEI row rather
			// than using the field.
			String ps_id = controller.ListAllImeiNoDetails().get(0).getPs_id();
			TelephonyManager tm=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
			String imei=tm.getDeviceId();
			Log.e("imei No. is", "imei No. is "+imei);
			String response = ""; 
			// The static parameter list is replaced, so every request built through CommanFunction
			// sees only these three pairs.
			CommanFunction.postParameters=new ArrayList<NameValuePair>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key","GetObservationBeat"));
			CommanFunction.postParameters.add(new BasicNameValuePair("ps_id",ps_id));
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",imei));
			try
			{
				response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, CommanFunction.postParameters);

				String xml = response.toString();
				Log.e("XML Data",xml);
				doc = XMLfunctions.XMLfromString(xml);
				// Each Table1 element becomes one beat, in document order.
				nodes = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nodes.getLength(); i++)
				{
					ObservationBeatDto dto=new ObservationBeatDto();

					Element e = (Element) nodes.item(i);
					dto.setBitRowId(XMLfunctions.getValue(e,"BitRowId"));
					dto.setBitNo(XMLfunctions.getValue(e,"BitNo"));
					dto.setBitName(XMLfunctions.getValue(e,"BitName"));
					dto.setBitIncharge(XMLfunctions.getValue(e,"BitIncharge"));
					dto.setBitInchargeMobNo(XMLfunctions.getValue(e,"BitInchargeMobNo"));
					dto.setPs_id(XMLfunctions.getValue(e,"ps_id"));
					dto.setCity_id(XMLfunctions.getValue(e,"city_id"));
					// Appended to the shared list, which is still empty on this path because
					// onCreate starts this task only when no beats are stored.
					downloadedObservationBeats.add(dto);
				}
				Log.e("downloadedObservationCatagoryList size after reading response", "downloadedObservationCatagoryList size after reading response" + downloadedObservationBeats.size());
				for(ObservationBeatDto dto:downloadedObservationBeats)
				{
					Log.e("Police Station List Contains Station Name as ",dto.getBitName());
				}
			}	
			catch(Exception e){
				// The failure is only logged; response stays empty when the post threw, and
				// onPostExecute still runs with whatever beats were parsed before the exception.
				Log.e("Exception in DownloadObservationPoliceStation", "Exception in DownloadObservationPoliceStation" + e.toString());
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			ObservationBeatControllerClass observationBeatController = new ObservationBeatControllerClass(ImprtantPersonListActivity.this);
			// The delete runs before the saves, so what is stored afterwards is exactly what this
			// download parsed, possibly nothing.
			observationBeatController.deleteAllObservationBeats();
			for(ObservationBeatDto dto:downloadedObservationBeats)
			{
				observationBeatController.SaveObservationBeat(dto);
			}
			progressDialog.dismiss();
			// Started only after the beats are saved, because onPostExecute of the persons task
			// builds its groups from downloadedObservationBeats.
			DownloadObservationImportantPersons task = new DownloadObservationImportantPersons();
			task.execute("");
			super.onPostExecute(result);		
		}
	}
	
	public  class DownloadObservationImportantPersons extends AsyncTask<String, String, String>
	{

		/**
		 * Filled on the worker thread and read in onPostExecute on the UI thread.
		 */
		ArrayList<ObservationImportantPersonDto> downloadedObservationImportantPersonsList= new ArrayList<ObservationImportantPersonDto>();
		/**
		 * Set only when the request or parsing throws; persons parsed before the exception are
		 * kept and still grouped.
		 */
		boolean downloadFailed;
		@Override
		protected void onPreExecute() 
		{
		  progressDialog=ProgressDialog.show(ImprtantPersonListActivity.this,"Downloading Data....",  
	                "Please Wait", true,false);	
		 
		  super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... urls) 
		{
			
			Log.e("Status :", "inside doInBackground method");
			CommanFunction.postParameters=new ArrayList<NameValuePair>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key","GetObservationImportantPerson"));
			CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationCategoryId", catagoryId));
			CommanFunction.postParameters.add(new BasicNameValuePair("ObjervationSubCategoryId", subCatagoryId));
			CommanFunction.postParameters.add(new BasicNameValuePair("ps_id", ps_id));
			
			TelephonyManager tm=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
			String imei=tm.getDeviceId();
			Log.e("imei No. is", "imei No. is "+imei);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));
			// The GET-style URL is built only for the log; the request itself is a POST carrying
			// the same five pairs.
			Log.e("url which i am hitting is:", CommanFunction.ObservationHandler +"?key=GetObservationImportantPerson"+"&ObjervationCategoryId="+catagoryId+
					"&ObjervationSubCategoryId="+subCatagoryId+"&ps_id="+ps_id+"&imeino="+imei);
			String response = "";
			try
			{
				response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, CommanFunction.postParameters);
				String xml = response.toString();
				Log.e("XML Data",xml);
				doc = XMLfunctions.XMLfromString(xml);
				nodes = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nodes.getLength(); i++)
				{
					ObservationImportantPersonDto dto=new ObservationImportantPersonDto();

					Element e = (Element) nodes.item(i);
					dto.setImportantPersonId(XMLfunctions.getValue(e,"ImportantPersonId"));
					dto.setImportantPersonName(XMLfunctions.getValue(e,"ImportantPersonName"));
					dto.setDesignation_Occupation(XMLfunctions.getValue(e,"Designation_Occupation"));
					dto.setContactNo(XMLfunctions.getValue(e,"ContactNo"));
					dto.setAddress(XMLfunctions.getValue(e,"Address"));
					dto.setGeoAddress(XMLfunctions.getValue(e,"GeoAddress"));
					dto.setLatitude(XMLfunctions.getValue(e,"latitude"));
					dto.setLongtitude(XMLfunctions.getValue(e,"longtitude"));
					dto.setBitMohallaId(XMLfunctions.getValue(e,"BitMohallaId"));
					dto.setPs_id(XMLfunctions.getValue(e,"ps_id"));
					dto.setBitRowId(XMLfunctions.getValue(e,"BitRowId"));
					dto.setCity_id(XMLfunctions.getValue(e,"city_id"));
					dto.setCreated_By(XMLfunctions.getValue(e,"Created_By"));
					dto.setCreated_Date(XMLfunctions.getValue(e,"Created_Date"));
					dto.setUpdated_By(XMLfunctions.getValue(e,"Updated_By"));
					dto.setUpdated_Date(XMLfunctions.getValue(e,"Updated_Date"));
                    // ImagePath lists one file per photo ("a.jpg,b.jpg,"); the first one is appended
                    // to the upload base.
                    String imagePath="http://uploads-host.example/uploads/"+XMLfunctions.getValue(e,"ImagePath").replaceAll("^,*([^,]*).*$", "$1");
					dto.setImagePath(imagePath);
					downloadedObservationImportantPersonsList.add(dto);
				}
				Log.e("downloadedObservationCatagoryList size after reading response", "downloadedObservationCatagoryList size after reading response" + downloadedObservationImportantPersonsList.size());
				for(ObservationImportantPersonDto dto:downloadedObservationImportantPersonsList)
				{
					Log.e("Important persons List Contains Station Name as ",dto.getImportantPersonName());
				}
			}	
			catch(Exception e){
				Log.e("Exception in DownloadObservationImportantPersons", "Exception in DownloadObservationImportantPersons" + e.toString());
				downloadFailed = true;
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Publishes the downloaded persons to the activity's list field.
			list = downloadedObservationImportantPersonsList;
			// One group per beat, holding the important persons of that beat
			for (int i = 0; i < downloadedObservationBeats.size(); i++)
			{
		            GroupImportantPersonContact group = new GroupImportantPersonContact(downloadedObservationBeats.get(i).getBitName());
		            for (int j = 0; j < list.size(); j++) 
		            {
		            	// Matches by string equality of BitRowId. Example: beats A (row id 1) and
		            	// B (row id 2) with persons whose row ids are 1, 1 and 2 give A two
		            	// children and B one; a person whose row id matches no beat appears in no
		            	// group.
		            	if((list.get(j).getBitRowId()).equals(downloadedObservationBeats.get(i).getBitRowId()))
		            	{
		                  group.children.add(list.get(j));
		            	}
		            }
		            
		            // The title gains the child count, e.g. a beat named Market with three persons
		            // shows as "Market (3)", and a beat with none shows "(0)".
		            group.changeName(downloadedObservationBeats.get(i).getBitName()+" ("+group.children.size()+")");
		            // Keys run 0 to n-1 in beat order, so every beat gets a group even when it is
		            // empty.
		            groups.append(i, group);
		    }
			Log.e("groups size before setting in adapter:", "groups size before setting in adapter:" + groups.size());
			adapter = new ImportantPersonExpandableAdapter(ImprtantPersonListActivity.this,groups);
			listView1.setAdapter(adapter);
			
			 // Dismissed before the failure toast so the message is not hidden behind the dialog.
			 progressDialog.dismiss();
			if(downloadFailed)
			{
				Toast.makeText(ImprtantPersonListActivity.this, "Unable to download important persons. Please try again.", Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}
	}
	
	
	// ***************Class to  show overlay ***********************************
	public static class CustomDefaultDialogClass extends Dialog  implements
	android.view.View.OnClickListener 
	{

		public Context c;
		public Dialog d;
		LinearLayout layout;
		

		/**
		 * Full-screen transparent overlay dialog; a tap on its layout stores overlaypref_ImpPerson
		 * as false and closes it.
		 */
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
			// Copies the current window attributes and widens them to match the parent in both
			// directions, and the transparent background lets the activity show through.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(getWindow().getAttributes()); 
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(lp);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			layout.setOnClickListener(this);
		}

		@Override
		public void onClick(View arg0) 
		{

			// Only the overlay layout writes the preference; the dismiss after the switch runs for
			// any clicked view.
			switch (arg0.getId()) 
			{
				case R.id.overlay_activity_linear:
					
					Editor editor = setOverlay.edit();
					editor.putBoolean("overlaypref_ImpPerson", false);
					editor.commit();
					dismiss();
					break;

			}
			dismiss();
		}
	}
}
