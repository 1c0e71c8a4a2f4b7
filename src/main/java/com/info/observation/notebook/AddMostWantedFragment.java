package com.info.observation.notebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.info.most.wanted.dto.MostWantedDto;
import com.info.observation.adapter.LazyImageLoadAdapter;
import com.info.service.MostWantedControllerClass;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * This is a main class for Most Wanted module
 * 
 */
public class AddMostWantedFragment extends Activity  {

	ArrayList<MostWantedDto> list;
	ListView listView;
	public static final String ARG_PLANET_NUMBER = "planet_number";
    LazyImageLoadAdapter adapter;
    EditText inputSearch; 
    Button addMostWanted;
    NodeList nodes;
    TextView txtpageTitle;
    ProgressDialog progressDialog;
    
    
    Document doc;
    
    

	@Override
   public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
  	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	  
        setContentView(R.layout.fragment_most_wanted);
        
        inputSearch=(EditText)findViewById(R.id.inputSearch);
        addMostWanted=(Button)findViewById(R.id.addMostWanted);
        listView=(ListView)findViewById(R.id.listView1);
        Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");      
    	ViewGroup root = (ViewGroup) findViewById(R.id.mostWantedHeaderLinearLayout);
        CommanFunction.setFont(root,mFont);
       
       
	   // With a connection, stored records are replaced only after a successful download; a failed
	   // download shows the stored records instead.
	   MostWantedControllerClass wantedController=new MostWantedControllerClass(this);
       if(CommanFunction.haveInternet(AddMostWantedFragment.this))	       
		   {		   
		       // Stored records are cleared in onPostExecute once the download has succeeded.
		       DownloadMostWantedAsyncTask obj = new DownloadMostWantedAsyncTask();	    
		   	   //Start Download Async Task
		   	   obj.execute("");		   
		   }
	   
	    else
	       
			  {
			     // Offline, the list comes only from local storage and shows whatever the last
			     // successful download saved.
			     list=wantedController.ListAllMostWanted();
		
	    adapter=new LazyImageLoadAdapter(this,list,this);
        listView.setAdapter(adapter);
			  }
        
	    
	  
        
        addMostWanted.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(getApplicationContext(),MostWantedInsertionFragment.class);
				startActivity(intent);
										
			}
			
		});
        
       
        
        // Typing filters through the adapter, which is assigned only after the download finishes
        // when online; text entered earlier is not filtered.
        inputSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				Log.e("Text ["+s+"]","Text ["+s+"]");
					
				if (adapter != null)
				adapter.getFilter().filter(s.toString());
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
        
        setPageTitle();
    }
	
	public void setPageTitle()
 {
 	//header
    txtpageTitle=(TextView)findViewById(R.id.headerTxt);
 	txtpageTitle.setText("Permanent Warrantee");
 }
	
	 public void backClick(View v) {
	       
	        switch(v.getId())
	        {
	        case R.id.imgback:
	        {
	        	finish();
	        	break;
	        }
	    	
	    	case R.id.imgsearch:
	        {   Intent intent = new Intent(AddMostWantedFragment.this, AnnonymousSearchActivity.class);
	        	// Position 4 is passed as a string, so the receiving screen has to read it as a
	        	// string extra.
	        	intent.putExtra("Position",String.valueOf(4));
	        	startActivity(intent);
				
	        	break;
	        }
	        } }
	
	public class DownloadMostWantedAsyncTask extends AsyncTask<String, String, String>{
		
		ArrayList<MostWantedDto> downloadedMostWantedList = new ArrayList<MostWantedDto>();
		boolean downloadSucceeded = false;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();			
			//Show the progress dialog
			 progressDialog= ProgressDialog.show( AddMostWantedFragment.this,"Downloading Most Wanted","Please Wait",true,false);			
		}

		@Override
		protected String doInBackground(String... imagePaths) {

			String apiResponse = "";

			Log.e("Status :","inside doInBackground method");
			
			
			// postParameters is a shared static list, replaced here before each request, so
			// another request built at the same time would overwrite it.
			CommanFunction.postParameters=new ArrayList<>();	
			CommanFunction.postParameters.add(new BasicNameValuePair("key","GetMostWanted"));
			// The device id is sent as imeino; reading it needs phone-state permission, and a null
			// id is sent as is.
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String imei=tm.getDeviceId();
			Log.e("imei No. is","imei No. is "+imei);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));
			// MostWantedId is sent as 0 with key GetMostWanted to ask for the full list.
			CommanFunction.postParameters.add(new BasicNameValuePair("MostWantedId", "0"));
			
			
			try {
				
				//executeHttpPost will return the response after making api call with provided parameters				
				apiResponse = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,CommanFunction.postParameters);

				String strOutput = apiResponse.toString();
				
				Log.e("XML Data",strOutput);
				
				//Once xml is received parse it into a document to read its tags
				doc = XMLfunctions.XMLfromString(strOutput);

				// In below line Get all the nodes with key as "Table1"
				nodes = doc.getElementsByTagName("Table1");
				
				//Populate Most Wanted Dto from XML document to show them in list view
				for (int i = 0; i < nodes.getLength(); i++) {
					
					MostWantedDto wantedDto = new MostWantedDto();
					
					Element e = (Element) nodes.item(i);					
					wantedDto.setMostWantedId(XMLfunctions.getValue(e, "MostWantedId"));
					wantedDto.setCriminalName(XMLfunctions.getValue(e, "CriminalName"));
					wantedDto.setCrimeDetail(XMLfunctions.getValue(e, "CrimeDetail"));
					wantedDto.setMostWantedSince(XMLfunctions.getValue(e, "MostWantedSince"));
					String  imageName = XMLfunctions.getValue(e, "ImagePath");
					Log.e("imageName from xml","imageName from xml"+imageName);    
					
					// A list "a.jpg,b.jpg," names one file per part; the first name is appended to
					// the upload folder URL.
					if(imageName.contains(",")){
						
						Log.e("image name contains comma","image name contains comma");
 						 imageName =  imageName.replaceAll("^,*([^,]*).*$", "$1");
 						
					}
					
					Log.e("after removing comma imageName from xml","after removing comma imageName from xml"+imageName);
					
					wantedDto.setImagePath("http://media-portal.example/uploads/"+imageName); 
					wantedDto.setLastSeen(XMLfunctions.getValue(e, "LastSeen"));
					wantedDto.setGender(XMLfunctions.getValue(e, "Gender"));
					wantedDto.setDOB(XMLfunctions.getValue(e, "DOB"));
					wantedDto.setNationality(XMLfunctions.getValue(e, "Nationality"));
					
					
					
					//Add 'wantedDto' to the list
					downloadedMostWantedList.add(wantedDto);									
				}
				
				Log.e("downloadedMostWantedList size after reading response",
						"downloadedMostWantedList size after reading response"+
				         downloadedMostWantedList.size());
				downloadSucceeded = true;
				
				// Logging assumes getCriminalName is not null, because Log.e rejects a null
				// message; a throw here is caught below and leaves the list already filled.
				for(MostWantedDto allMostWantedForPrint:downloadedMostWantedList){
					
					Log.e(" downloadedMostWantedList List Contains Station Name as ",allMostWantedForPrint.getCriminalName());
				}

			} catch (Exception e) {
				Log.e("Exception in DownloadMostWantedAsyncTask",
						"Exception in DownloadMostWantedAsyncTask"+e.toString());
			}
			return apiResponse;
		}

		@Override
		protected void onPostExecute(String result) {
			
			MostWantedControllerClass controllerClass = new MostWantedControllerClass(AddMostWantedFragment.this);
			ArrayList<MostWantedDto> listToSave = downloadedMostWantedList;
			if(downloadSucceeded){
				controllerClass.deleteAllMostWanteds();
			}else{
				downloadedMostWantedList=controllerClass.ListAllMostWanted();
				listToSave=new ArrayList<MostWantedDto>();
			}
			// The downloaded list replaces the activity's list, so search filtering works on the
			// newly fetched data.
			AddMostWantedFragment.this.list=downloadedMostWantedList;
			// Each record is saved one by one, which replaces the local copy cleared just above
			// after a successful download.
			for(MostWantedDto allMostWantedForSave:listToSave){

				controllerClass.SaveMostWanted(allMostWantedForSave);								
			}
			
			//Dismiss progress dialog box after task completion			
			progressDialog.dismiss();
			
			// The adapter is rebuilt here, on the UI thread, because list views cannot be changed
			// from doInBackground.
			adapter=new LazyImageLoadAdapter(AddMostWantedFragment.this,downloadedMostWantedList,AddMostWantedFragment.this);
	        listView.setAdapter(adapter);			

			super.onPostExecute(result);
		}
	}



 	}
