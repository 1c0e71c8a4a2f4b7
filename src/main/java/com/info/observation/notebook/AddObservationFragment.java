/*
 * Shows observation categories with their sub-categories in an expandable list, reading both from
 * local tables through service classes. When both tables are empty and a network is available, it
 * first downloads categories and then sub-categories, which the first task's onPostExecute starts.
 * Each download is an XML POST to the observation handler that carries the device id; on success
 * it replaces the stored rows. After the sub-categories are stored, the list is rebuilt from the
 * database. The two tasks share the activity's progressDialog, doc and nodes fields and the static
 * CommanFunction.postParameters, and the second starts only after the first has finished.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.info.observation.data.model.Group;
import com.info.ObservationDto.ObservationCatagoryDto;
import com.info.ObservationDto.ObservationSubCatagory;
import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.Observationdbservices.ObservationCatagoryServiceClass;
import com.info.Observationdbservices.ObservationSubCatagoriesControllerClass;
import com.info.observation.adapter.MyExpandableListAdapter;
import com.info.observation.dto.ImeiNoCheckDto;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddObservationFragment extends Activity {

	public static final String ARG_PLANET_NUMBER = "planet_number";
    ExpandableListView listView;
    ProgressDialog progressDialog;
    Document doc;
    NodeList nodes;
    /**
     * Keyed by each category's position in the stored list; each Group holds a category name and
     * the names of the sub-categories whose category id matches it.
     */
    SparseArray<Group> groups = new SparseArray<Group>();
    TextView txtpageTitle , MarqueeText;
    ImageButton imgsearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
      	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.fragment_add_observation_layout);
    	Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
    	ViewGroup root = (ViewGroup)findViewById(R.id.addObservationLinearLayout);
    	CommanFunction.setFont(root, mFont);
    	ObservationCatagoryServiceClass controllerobject = new ObservationCatagoryServiceClass(this);
    	ArrayList<ObservationCatagoryDto> list = controllerobject.ListAllObservationCatagory();
    	ObservationSubCatagoriesControllerClass  subCatagoryController = new ObservationSubCatagoriesControllerClass(this);
        ArrayList<ObservationSubCatagory> subList = subCatagoryController.ListAllObservationSubCatagory();
        // Downloads only when both tables are empty; if either has rows the list is built from
        // what is stored, so categories without stored sub-categories appear as groups with no
        // children.
        if(list.size() == 0 && subList.size() == 0)
        {
        	// Without a connection an alert is shown and groups stays empty, so the adapter below
        	// is attached with no rows.
        	if(CommanFunction.haveInternet(this)){
        		DownloadObservationCatagories obj = new DownloadObservationCatagories();
				obj.execute("");
			}
			else
			{
				CommanFunction.AlertBox("No internet connectivity found.", this);
			}	
        }else{
		  // Nested scan that compares every sub-category against every category, e.g. 3 categories
		  // and 10 sub-categories cost 30 id comparisons; a sub-category joins a group only on an
		  // exact id match.
		  for(int i=0;i<list.size();i++)
		   {
				 Group group = new Group(list.get(i).getCategoryName());
                 for(int j=0; j<subList.size();j++)
		         {
					 if(subList.get(j).getObjervationCategoryId().equals(list.get(i).getObjervationCategoryId()))
		              {
					    group.children.add(subList.get(j).getSubCategoryName());
		               }
		          }
		          // append suits rising keys, and i rises with the loop, so each group is added at
		          // the end.
		          groups.append(i, group);
		   }
        }
        // The download task's onPostExecute is posted to the main thread and cannot run until
        // onCreate returns, so listView is already set when that callback uses it.
        listView = (ExpandableListView) findViewById(R.id.listView);
        MarqueeText = (TextView) findViewById(R.id.marqueeText);
        ImeiNoCheckServiceClass imeiController = new ImeiNoCheckServiceClass(AddObservationFragment.this);
		ArrayList<ImeiNoCheckDto> imeiList = imeiController.ListAllImeiNoDetails();
		Log.e("Police station by imei no","Police station by imei no"+ imeiList.get(0).getPs_name());
		// The station name comes from the first row of the IMEI-check table; setSelected(true)
		// lets a marquee-styled TextView start scrolling.
		MarqueeText.setText("Police Station :"+imeiList.get(0).getPs_name());//****show police station name of user******//
		MarqueeText.setSelected(true);

        // On the download path this adapter is replaced once the sub-categories are stored.
        MyExpandableListAdapter adapter = new MyExpandableListAdapter(this,groups);
        listView.setAdapter(adapter);
        setPageTitle();

   }
  /**
   * Called at the end of onCreate, after setContentView, so the header views can be found.
   */
  public void setPageTitle(){
		txtpageTitle = (TextView)findViewById(R.id.headerTxt);
		txtpageTitle.setText("Observation Notebook");
		imgsearch = (ImageButton)findViewById(R.id.imgsearch);
		imgsearch.setVisibility(View.VISIBLE);
		}
  
  /**
   * Click handler shared by both header buttons and dispatched on view id: back closes this
   * screen, and search opens AnnonymousSearchActivity with Position passed as the string "4".
   */
  public void backClick(View v)
	  {
		  switch (v.getId()) {
		  case R.id.imgback:
			 finish();
			  break;
		  case R.id.imgsearch:
              Intent myIntent = new Intent(this,AnnonymousSearchActivity.class);
               myIntent.putExtra("Position", String.valueOf(4));
               startActivity(myIntent);
			  break;
		  }
	  }
  
  /**
   * First of two chained tasks: it fetches categories in the background, then on the main thread
   * replaces the stored categories and starts the sub-category task.
   */
  public class DownloadObservationCatagories extends AsyncTask<String, String, String> {
		String responseString = "";
		ArrayList<ObservationCatagoryDto> downloadedObservationCatagoryList = new ArrayList<ObservationCatagoryDto>();
		/**
		 * Set only in doInBackground's catch and read in onPostExecute, which AsyncTask runs after
		 * doInBackground returns.
		 */
		boolean failed = false;

		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate, non-cancelable dialog, stored in the activity field so onPostExecute
			// can dismiss it.
			progressDialog = ProgressDialog.show(AddObservationFragment.this,"Downloading Observation Catagories", "Please Wait", true, false);
		}

		protected String doInBackground(String... args) {
			Log.e("Status :","inside doInBackground method DownloadObservationCatagories");
			// postParameters is one shared static list, so it is rebuilt for each request; key
			// selects the server operation and imeino sends the device id.
			CommanFunction.postParameters = new ArrayList<NameValuePair>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key", "GetObservationCategory"));
			TelephonyManager tm = (TelephonyManager) AddObservationFragment.this.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			Log.e("imei No. is", "imei No. is " + imei);
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));
			try {
			    // Any failure in the POST, the XML parse or a node read lands in the catch and
			    // sets failed; rows parsed before that point are never stored.
			    responseString = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,CommanFunction.postParameters);
				String xml = responseString.toString();
				Log.e("XML Data", xml);
				doc = XMLfunctions.XMLfromString(xml);
		        // Each Table1 element is one category row, and its child element values fill the
		        // DTO by tag name.
		        nodes = doc.getElementsByTagName("Table1");
		        for (int i = 0; i < nodes.getLength(); i++) {
		        	ObservationCatagoryDto dto = new ObservationCatagoryDto();
					Element e = (Element) nodes.item(i);
					dto.setObjervationCategoryId(XMLfunctions.getValue(e,"ObjervationCategoryId")); 
					dto.setCategoryName(XMLfunctions.getValue(e,"CategoryName")); 
					dto.setCity_id(XMLfunctions.getValue(e,"city_id")); 
					downloadedObservationCatagoryList.add(dto);
				}
				Log.e("downloadedObservationCatagoryList size after reading response", "downloadedObservationCatagoryList size after reading response"+ downloadedObservationCatagoryList.size());
		        for(ObservationCatagoryDto dto :downloadedObservationCatagoryList)
		        {
		        	Log.e("Police Station List Contains Station Name as ",dto.getCategoryName());
		        }
			} catch (Exception e) {
				Log.e("Exception in DownloadObservationCatagories", "Exception in DownloadObservationCatagories"+ e.toString());
				failed = true;
		    }
			return responseString;
		}
				
				@Override
				protected void onPostExecute(String result)
				{
					// On failure the local table is left untouched and the sub-category task is
					// never started.
					if(failed)
					{
						progressDialog.dismiss();
						CommanFunction.AlertBox("Unable to download observation catagories.", AddObservationFragment.this);
						super.onPostExecute(result);
						return;
					}
					ObservationCatagoryServiceClass catagoryController = new ObservationCatagoryServiceClass(AddObservationFragment.this);
				    // Deleting and then saving replaces the table wholesale, so the stored set is
				    // exactly what the server returned.
				    catagoryController.deleteAllObservationCatagories();
					for(ObservationCatagoryDto dto : downloadedObservationCatagoryList)
					{
						catagoryController.SaveObservationCatagory(dto);
					}
					Log.e("kill catagory prog","kill catagory prog");
					progressDialog.dismiss();                                //closing progress dialogue
					// Started only once categories are saved, because this task's failure path
					// clears the category table and its success path reads it back.
					DownloadObservationSubCatagories subCatagoryDownloader = new DownloadObservationSubCatagories();  //Start another thread of downloadin subcatagories
					subCatagoryDownloader.execute("");
					super.onPostExecute(result);
				}
	   }
	
	
/**
 * Second chained task: it sends the same request shape with a different key, stores the
 * sub-categories on success and then rebuilds the list from both tables.
 */
public class DownloadObservationSubCatagories extends AsyncTask<String, String, String> {
			String responseString = "";
			ArrayList<ObservationSubCatagory> downloadedObservationSubCatagoryList = new ArrayList<ObservationSubCatagory>();
			boolean failed = false;

			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(AddObservationFragment.this,"Downloading Sub Catagories", "Please Wait", true, false);
			}

			protected String doInBackground(String... args) {
				Log.e("Status :","inside doInBackground method");
				CommanFunction.postParameters = new ArrayList<NameValuePair>();
				CommanFunction.postParameters.add(new BasicNameValuePair("key", "GetObservationSubCategory"));
				TelephonyManager tm = (TelephonyManager) AddObservationFragment.this.getSystemService(Context.TELEPHONY_SERVICE);
				String imei = tm.getDeviceId();
				Log.e("imei No. is", "imei No. is " + imei);
				CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));
				try {
				    responseString = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,CommanFunction.postParameters);
					String xml = responseString.toString();
					Log.e("XML Data", xml);
					doc = XMLfunctions.XMLfromString(xml);
			        // Each Table1 row carries its parent ObjervationCategoryId, which later links
			        // it to a group.
			        nodes = doc.getElementsByTagName("Table1");
			        for (int i = 0; i < nodes.getLength(); i++) {
			        	ObservationSubCatagory dto = new ObservationSubCatagory();
						Element e = (Element) nodes.item(i);
 						dto.setObjervationSubCategoryId(XMLfunctions.getValue(e,"ObjervationSubCategoryId")); 
						dto.setSubCategoryName(XMLfunctions.getValue(e,"SubCategoryName")); 
						dto.setObjervationCategoryId(XMLfunctions.getValue(e,"ObjervationCategoryId")); 
 						dto.setCity_id(XMLfunctions.getValue(e,"city_id")); 
 						downloadedObservationSubCatagoryList.add(dto);
					}			       
			        Log.e("downloadedObservationSubCatagoryList size after reading response", "downloadedObservationSubCatagoryList size after reading response"+ downloadedObservationSubCatagoryList.size());
			        for(ObservationSubCatagory catagory : downloadedObservationSubCatagoryList)
			        {
			        	Log.e(" downloadedObservationSubCatagory List Contains Station Name as ",catagory.getSubCategoryName());
			        }
				} catch (Exception e) {
					Log.e("Exception in DownloadObservationSubCatagories", "Exception in DownloadObservationSubCatagories"+ e.toString());
					failed = true;
			    }
				return responseString;
			}
					
					@Override
					protected void onPostExecute(String result)
					{
						
						if(failed)
						{
							// Clearing the categories leaves both tables empty on a first run, so
							// the next onCreate takes the download path again rather than showing
							// categories without children.
							new ObservationCatagoryServiceClass(AddObservationFragment.this).deleteAllObservationCatagories();
							progressDialog.dismiss();
							CommanFunction.AlertBox("Unable to download observation sub catagories.", AddObservationFragment.this);
							super.onPostExecute(result);
							return;
						}
						ObservationSubCatagoriesControllerClass catagoryController = new ObservationSubCatagoriesControllerClass(AddObservationFragment.this);
						catagoryController.deleteAllObservationSubCatagories();
						Log.e("after downloading sub catagory list size", "after downloading sub catagory list size"+ downloadedObservationSubCatagoryList.size());
						for(ObservationSubCatagory dto : downloadedObservationSubCatagoryList)
						{
							catagoryController.SaveObservationSubCatagory(dto);
						}
						//after downloading all the sub catagories from server it will load all the elemnts 
						//of expandable list view from local database.
						ObservationCatagoryServiceClass controllerobject = new ObservationCatagoryServiceClass(AddObservationFragment.this);
				    	// The list is rebuilt from the database rather than from the downloaded
				    	// objects, so it shows what was actually stored.
				    	ArrayList<ObservationCatagoryDto> list = controllerobject.ListAllObservationCatagory();
				    	Log.e("Catagory list size from database", "Catagory list size from database"+list.size());
				    	ObservationSubCatagoriesControllerClass subCatagoryController = new ObservationSubCatagoriesControllerClass(AddObservationFragment.this);
				        ArrayList<ObservationSubCatagory> subList = subCatagoryController.ListAllObservationSubCatagory();
				        Log.e("Sub Catagory list size from database", "Sub Catagory list size from database"+subList.size());
						  for(int i=0;i<list.size();i++)
						   {
								 Group group = new Group(list.get(i).getCategoryName());
				                 for(int j=0; j<subList.size();j++)
						         {
									 if(subList.get(j).getObjervationCategoryId().equals(list.get(i).getObjervationCategoryId()))
						              {
									    group.children.add(subList.get(j).getSubCategoryName());
						               }
						          }
						          // On this path onCreate left groups empty, so keys 0..n-1 are
						          // filled fresh here.
						          groups.append(i, group);
						   }
				        // A new adapter is attached because the one set in onCreate was built
				        // before groups had entries.
				        MyExpandableListAdapter adapter = new MyExpandableListAdapter(AddObservationFragment.this,groups);
				        listView.setAdapter(adapter);
						progressDialog.dismiss();
						super.onPostExecute(result);
					}
		   }
}
