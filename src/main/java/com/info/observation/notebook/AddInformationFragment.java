/*
 * Builds a form for recording an information note. The user picks a police station, beat and area
 * from spinners backed by local tables, types the provider and description, picks a receiver and
 * attaches camera photos; the save button then stores an InformationDto with the device's last
 * known coordinates. Each spinner's selection refills the spinners and incharge names below it.
 * When the station table is empty and the network is up, three AsyncTasks run in a chain:
 * stations, then beats per station, then areas per beat. Each task replaces its table before
 * starting the next, and the last one refills the spinners.
 */
package com.info.observation.notebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.devsmart.android.ui.HorizontalListView;
import com.info.ObservationDto.ObservationBeatDto;
import com.info.ObservationDto.ObservationBeatMahollaDto;
import com.info.ObservationDto.ObservationPoliceStationDto;
import com.info.Observationdbservices.ObservationBeatControllerClass;
import com.info.Observationdbservices.ObservationBeatMahollaController;
import com.info.Observationdbservices.ObservationPoliceStationControllerClass;
import com.info.imageslider.FullScreenViewActivity;
import com.info.observation.adapter.MyListAdapter;
import com.info.observation.dto.ImageDto;
import com.info.observation.dto.InformationDto;
import com.info.service.InformationNoteBookService;
import com.quaderex.commons.util.GUIs;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Although named a fragment, this is an Activity. Its fields are the shared state for the click
 * and selection listeners and the three download tasks, all of which are inner classes working on
 * the same views and lists.
 */
@SuppressLint("NewApi")
public class AddInformationFragment extends Activity implements LocationListener
{

	/**
	 * The four LocationListener callbacks exist so GetLocation can register this activity for GPS
	 * updates and onDestroy can unregister it. They do nothing, so lati and longi change only
	 * where GetLocation or the GPS dialog's cancel button read a last known location.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
    public static final String ARG_PLANET_NUMBER = "planet_number";

    /**
     * TacPicture passes this code to startActivityForResult, and onActivityResult handles only
     * results that carry it.
     */
    public static final int REQUEST_GetPhotoAddDetail_ACTIVITY_CODE = 143;
    public static final int REQUEST_GetPhotoAddChalan_ACTIVITY_CODE = 147;
    
    Spinner edtPolice,edtBeatNo;
    EditText edtTiName,edtBeatInchargeName,edtAreaInchargeName;
    EditText edtInfoDate,edtInfoTime,edtInfoProvider;
    Spinner edtInfoReciever;
    Spinner edtAreaName;
	EditText edtInfoDesc;
    Button btnUpdate,btnReset,btnDate,btnTime,btnImage;
    LinearLayout addResetLinearLayout;
    ProgressDialog progressDialog;  
    /**
     * Scratch DOM state written by each download task's doInBackground. The tasks start one
     * another from onPostExecute, so only one writes these at a time.
     */
    NodeList nodes;
    Document doc;
    Dialog dialog2;
    /**
     * Each array is replaced whenever its spinner is refilled, and it backs that spinner's
     * ArrayAdapter.
     */
    String[] policeStationArray,beatArray,beatMahollaArray;
    
    TextView txtpageTitle;
    /**
     * Coordinates in degrees. The value 0 means no location was found; btnUpdateClick will not
     * save while either value is 0.
     */
    double lati,longi;
    // *** LOCATION DECLARATIONS
    LocationManager locationManager;
    Location location;
    
    HorizontalListView listImgReciept_techcaptured;
    MyListAdapter adapterReciept;
    
    /**
     * ImageNameStringReciept is built at save time by joining every photo name with a trailing
     * comma. imagepathReciept is not read anywhere in this class.
     */
    public String ImageNameStringReciept,imagepathReciept;
    /**
     * ImageNameReciept holds the name chosen for the photo the camera is writing. onActivityResult
     * reads it back and onSaveInstanceState keeps it.
     */
    String ImageName,ImageNameReciept,galleryPickedImageNameReciept;
    
    StringBuilder dateBuilder;
    private SimpleDateFormat format;
    DatePickerDialog dtepicker;
    TimePickerDialog tmpicker;
	/**
	 * Names of photos the camera returned, in display order. Both refresh methods and the long
	 * click rely on list index matching thumbnail index.
	 */
	ArrayList<String> tempStoreImageNameReciept;
	/**
	 * Names already handed to CommanFunction.CompressImage, so a refresh does not compress the
	 * same photo twice.
	 */
	ArrayList<String> tempImagListReciept;
	/**
	 * One ImageDto per shown thumbnail, or a single placeholder when there are none. MyListAdapter
	 * reads this list directly.
	 */
	ArrayList<ImageDto> listImgReciept = new ArrayList<ImageDto>();
	ArrayList<String> tempStoreImageName = new ArrayList<String>(); 

	/**
	 * Fixed receiver choices. The selected string, including the leading space of " TI", is copied
	 * as-is into the saved note.
	 */
	String[] Recievers = { "IG",
							"DIG",
							  "SP East",
							    "SP West",
							    " TI"}; 
	Uri uriImagePathReciept;


/**
 * Initilize must run before the saved-state block, because that block calls addAll on lists that
 * Initilize creates. The restored names are not redrawn here; they appear after the next
 * RefreshImage.
 */
@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_add_information_layout);
        Initilize();
        if (savedInstanceState != null)
        {
        	ImageNameReciept = savedInstanceState.getString("ImageNameReciept");
        	// getStringArrayList returns the lists that onSaveInstanceState stored under these
        	// same keys.
        	tempStoreImageNameReciept.addAll(savedInstanceState.getStringArrayList("tempStoreImageNameReciept"));
        	tempImagListReciept.addAll(savedInstanceState.getStringArrayList("tempImagListReciept"));
        }
		
		ArrayAdapter<String> adapterReciver = new ArrayAdapter<String>(this, R.layout.spinnertextview,Recievers);
		adapterReciver.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		edtInfoReciever.setAdapter(adapterReciver); 
	
		// The font is applied only to views under the header layout, not to the whole form.
		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
	    ViewGroup root = (ViewGroup) findViewById(R.id.addinformationHeaderLinearLayout);	
	    CommanFunction.setFont(root, mFont);	
		// fillSpinners either fills the spinners from local tables or starts the download chain.
		// GetLocation may open the GPS dialog, so both run after the views and handlers are ready.
		setButtonHandlers();
        fillSpinners();
        GetLocation(); 
    	// This pattern must match the text put into edtInfoDate just below. datebtnlistener parses
    	// that text with this format and updateDateEditor writes back with it.
    	format = new SimpleDateFormat("dd/MM/yyyy");
  	   	SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date date = new Date();
		String aajKiDate = dateFormat.format(date); 
		// Initial time uses 24-hour "HH:mm", so half past two in the afternoon shows as 14:30.
		Format formatter = new SimpleDateFormat("HH:mm"); 
		dateBuilder = new StringBuilder(aajKiDate);
		edtInfoDate.setText(dateBuilder.toString());
		edtInfoTime.setText(formatter.format(date).toString());
		setPageTitle(); 
	}
	
	public void setPageTitle()
  	{ 
  		 // Looks up the shared header TextView in the content view and sets this page's heading on
  		 // it.
  		 txtpageTitle=(TextView)findViewById(R.id.headerTxt);
  		 txtpageTitle.setText("Information Notebook");
  	} 
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	// The camera may take long enough for the system to recreate this activity. Saving the
    	// pending name and both lists lets onActivityResult and the thumbnail strip pick up where
    	// they left off.
    	outState.putString("ImageNameReciept", ImageNameReciept);
    	outState.putStringArrayList("tempStoreImageNameReciept", tempStoreImageNameReciept);
    	outState.putStringArrayList("tempImagListReciept", tempImagListReciept);
    }

    @Override
    protected void onDestroy()
    {
    	// Stops the GPS updates requested in GetLocation so the location manager keeps no
    	// reference to this activity. locationManager is still null if GetLocation never ran.
    	if (locationManager != null)
    	{
    		locationManager.removeUpdates(this);
    	}
    	super.onDestroy();
    }

    /**
     * Binds every view and creates the two name lists and the thumbnail adapter. Later code,
     * including the saved-state restore in onCreate, assumes these are non-null.
     */
    private void Initilize()
    {
    	edtPolice=(Spinner) findViewById(R.id.edtPolice);
	  	edtBeatNo=(Spinner) findViewById(R.id.edtBeatNo);
	  	edtAreaName=(Spinner) findViewById(R.id.edtAreaName);
	  	edtTiName=(EditText) findViewById(R.id.edtTiName);
	  	edtBeatInchargeName=(EditText) findViewById(R.id.edtBeatInchargeName);
	  	edtAreaInchargeName=(EditText) findViewById(R.id.edtAreaInchargeName);
    	edtInfoDate=(EditText) findViewById(R.id.edtInfoDate);
    	btnDate=(Button) findViewById(R.id.btnDate);
    	edtInfoTime=(EditText) findViewById(R.id.edtInfoTime);
    	btnTime=(Button) findViewById(R.id.btnTime);
    	edtInfoProvider=(EditText) findViewById(R.id.edtInfoProvider); 
    	edtInfoReciever=(Spinner) findViewById(R.id.edtInfoReciever);	  	
    	edtInfoDesc=(EditText) findViewById(R.id.edtInfoDesc);
    	btnImage=(Button) findViewById(R.id.btnImage);	
    	addResetLinearLayout=(LinearLayout) findViewById(R.id.addResetLinearLayout);
    	btnUpdate=(Button) findViewById(R.id.btnUpdate);
    	btnReset=(Button) findViewById(R.id.btnReset);
  	    tempStoreImageNameReciept = new ArrayList<String>();
       	tempImagListReciept = new ArrayList<String>();
      	listImgReciept_techcaptured = (HorizontalListView) findViewById(R.id.listImgReciept_techcaptured);
        listImgReciept_techcaptured.setOnItemLongClickListener(new OnGalleryClickReciept());
        listImgReciept_techcaptured.setOnItemClickListener(new OnGalleryItemClickReciept());
        adapterReciept = new MyListAdapter(this, listImgReciept);
		listImgReciept_techcaptured.setAdapter(adapterReciept);
		// btnUpdateClick appends names to this string, so it has to start empty.
		ImageNameStringReciept="";   
    }
    
    /**
     * Reads stations from the local table. If the table has rows, it fills the station spinner and
     * attaches the selection listeners. If not, it downloads stations when online and otherwise
     * shows an alert, leaving the spinners empty.
     */
    private void fillSpinners()
    {
    	ObservationPoliceStationControllerClass psController = new ObservationPoliceStationControllerClass(this);
    	ArrayList<ObservationPoliceStationDto> observationPSstationList = psController.ListAllObservationPoliceStation();    
    	if (observationPSstationList.size()!=0)
		{
	    	ArrayList<String> dataList=new ArrayList<String>();
	    	for (ObservationPoliceStationDto dto : observationPSstationList) 
			{
	    	        dataList.add(dto.getPs_name());        
	    	} 
			// Copies the names into an array in table order; ArrayAdapter shows them in that
			// order.
			policeStationArray = new String[dataList.size()];			
			for (int i=0;i<dataList.size();i++)
			{
		        policeStationArray[i]=dataList.get(i);			
			}
		    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
		    		R.layout.spinnertextview,policeStationArray);	    
		    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);    
		    edtPolice.setAdapter(adapter1);  
		    // Listeners are attached only here. So the beat and area chain works only once the
		    // station table has rows, either at startup or after the download chain calls
		    // fillSpinners again.
		    onSpinnerSelection(); 
		}
		else
		{
			if(CommanFunction.haveInternet(this))
			{
				// First task of the chain. Each task's onPostExecute starts the next, and the area
				// task calls fillSpinners at the end.
				DownloadObservationPoliceStation obj=new DownloadObservationPoliceStation();	
				obj.execute("");
			}
			else
			{
				CommanFunction.AlertBox("No internet connectivity found",this);
			}	
		}
    }
    
    /**
     * Wires three cascading listeners. Station fills beats and the TI name, beat fills areas and
     * the beat incharge, area fills the area incharge. Each looks up rows by the selected display
     * name, compared case-insensitively.
     */
    private void onSpinnerSelection()
    {
				edtPolice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		        {
		            @Override
		            public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) 
		            {  	
		    	     	ObservationPoliceStationControllerClass psController = new ObservationPoliceStationControllerClass(AddInformationFragment.this);
		    	    	// The station list is reread on every selection and scanned until a name
		    	    	// matches the selected item.
		    	    	ArrayList<ObservationPoliceStationDto> observationPSstationList = psController.ListAllObservationPoliceStation();   	
		    	    	 for(ObservationPoliceStationDto d:observationPSstationList)
		    	    	 {
		    	    		 if(edtPolice.getSelectedItem().toString().equalsIgnoreCase(d.getPs_name()))
		    	    		 {
		    	    			 edtTiName.setText(d.getPS_InchargeName());
		    	    			 
		    	    			   //recreating beat spinner when any policestation is selected  
		    	    			 ObservationPoliceStationControllerClass policeStationController = new ObservationPoliceStationControllerClass(AddInformationFragment.this);
		    	     	  	      	// The station id is looked up again by name and used to load
		    	     	  	      	// only that station's beats for the beat spinner.
		    	     	  	      	String policeStationId=policeStationController.getPoliceStationIdFromPoliceStaionName(edtPolice.getSelectedItem().toString());
		    	     	  	      	ObservationBeatControllerClass beatController = new ObservationBeatControllerClass(AddInformationFragment.this);
		    	     	  	      	ArrayList<ObservationBeatDto>beatlistFromDb= beatController.ListAllObservationBeatsOfPoliceStaions(policeStationId);
		    	     	  	      	beatArray = new String[beatlistFromDb.size()];
		    	     	  	      	ArrayList<String> dataList=new ArrayList<String>();
			    	     	    	for (ObservationBeatDto dto : beatlistFromDb) 
			    					{
			    	     	    	        dataList.add(dto.getBitName());        
			    	     	    	} 
			    	     	    	beatArray = new String[dataList.size()];			
			    					for (int i=0;i<dataList.size();i++)
			    					{
			    						beatArray[i]=dataList.get(i);			
			    					}	
			    					 ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(AddInformationFragment.this,
			    						    		R.layout.spinnertextview,beatArray);	    
			    					 adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);    
			    					 edtBeatNo.setAdapter(adapter1);
			    					//reacreating the areaname spinner on policestation selection
			    					if(beatArray.length>0)
			    					{
			    					// The area spinner is first filled from the first beat in the
			    					// list, matching the beat spinner's default first position.
			    					String beatRow_Id=beatlistFromDb.get(0).getBitRowId();
			    					Log.e("Beat row id of selected item is:","Beat row id of selected item is:"+beatRow_Id );
			    					ObservationBeatMahollaController beatMahollaController= new  ObservationBeatMahollaController(AddInformationFragment.this);
			    					ArrayList<ObservationBeatMahollaDto> beatMahollaListFromDb= beatMahollaController.ListAllObservationBeatMahollasFromBeatName(beatRow_Id);

			    					
			    					ArrayList<String> dataListMaholla=new ArrayList<String>();
			    					for (ObservationBeatMahollaDto dto : beatMahollaListFromDb) 
									{
			    					        dataListMaholla.add(dto.getBitMohallaName());        
			    					} 
		    						Log.e("dataListMaholla size","dataListMaholla size"+dataListMaholla.size());
		    						beatMahollaArray = new String[beatMahollaListFromDb.size()];
					    	     	    	      			
					    						for (int i=0;i<beatMahollaListFromDb.size();i++)
					    						{
					    							beatMahollaArray[i]=beatMahollaListFromDb.get(i).getBitMohallaName();			
					    						}	
					    						ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(AddInformationFragment.this,
									    		R.layout.spinnertextview,beatMahollaArray);	    
										    	adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);    
										    	edtAreaName.setAdapter(adapter2);		
			    	      }
			    			 else
							{
			    				// With no beats, the area spinner gets an empty adapter and both
			    				// incharge fields are cleared, so no stale names from an earlier
			    				// station remain.
			    				beatMahollaArray = new String[0];					
			    				ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(AddInformationFragment.this,R.layout.spinnertextview,beatMahollaArray);	    
			    				adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);    
			    				edtAreaName.setAdapter(adapter2);
			    				edtBeatInchargeName.setText("");
			    				edtAreaInchargeName.setText("");
							}
			    			 // Stops after the first matching station, so a duplicate name later
			    			 // in the table is never used.
			    			 return;
		    	    	}
		            }
		            }
		            @Override
		            public void onNothingSelected(AdapterView<?> arg0) 
		            {
		            }
		        });  	
				

				
				// Looks up the selected beat by name and fills its incharge and its areas.
				edtBeatNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		        {
		            @Override
		            public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) 
		            {  
		            	 ObservationBeatControllerClass beatController = new ObservationBeatControllerClass(AddInformationFragment.this);
    	                 // Matches against every beat in the table, not only the selected
    	                 // station's, and takes the first name match.
    	                 ArrayList<ObservationBeatDto>beatlistFromDb= beatController.ListAllObservationBeats();
    	                 for(ObservationBeatDto d:beatlistFromDb)
		    	    	  {
		    	    		 if(edtBeatNo.getSelectedItem().toString().equalsIgnoreCase(d.getBitName()))
		    	    		 {
		    	    			 edtBeatInchargeName.setText(d.getBitIncharge());
		 			 
		 					 // start filling the spinner according to beat selection
			                    String beatRow_Id=d.getBitRowId();
			                    ObservationBeatMahollaController beatMahollaController= new  ObservationBeatMahollaController(AddInformationFragment.this);
			                    // The beat's row id keys the area lookup, so the area spinner
			                    // shows only this beat's areas.
			                    ArrayList<ObservationBeatMahollaDto> beatMahollaListFromDb= beatMahollaController.ListAllObservationBeatMahollasFromBeatName(beatRow_Id);
			                    ArrayList<String> dataListMaholla=new ArrayList<String>();
		    					for (ObservationBeatMahollaDto dto : beatMahollaListFromDb) 
								{
		    					        dataListMaholla.add(dto.getBitMohallaName());        
		    					}
		    	    	     	// With no areas, the area incharge is cleared here. The area
		    	    	     	// listener also clears it when it finds no areas.
		    	    	     	if (beatMahollaListFromDb.size()==0)
		    	    	     	{
		    	    	     		edtAreaInchargeName.setText("");
		    					}
					    	     	    	      			
					    						beatMahollaArray = new String[beatMahollaListFromDb.size()];
					    						for (int i=0;i<beatMahollaListFromDb.size();i++)
					    						{
					    							beatMahollaArray[i]=beatMahollaListFromDb.get(i).getBitMohallaName();			
					    						}	
					    						ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(AddInformationFragment.this,
									    		R.layout.spinnertextview,beatMahollaArray);	    
										    	adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);    
										    	edtAreaName.setAdapter(adapter2);
					    					 
		 					 //end filling the spinner
										    	return;
		 		    	    		 }
			    	    		}

		            }
		            @Override
		            public void onNothingSelected(AdapterView<?> arg0)
		            {                 
		            }
		        });  
				// Fills the area incharge from the selected area by resolving the beat row id from
				// the beat name, then matching the area name in that beat's list.
				edtAreaName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		        {
		            @Override
		            public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3)
		            {  
		            	ObservationBeatControllerClass beatController = new ObservationBeatControllerClass(AddInformationFragment.this);
		            	// Uses the beat's name rather than the list position, so the beat
		            	// spinner's current text decides which areas are searched.
		            	String beatRow_Id=beatController.getbeatRowIdFromBeatName(edtBeatNo.getSelectedItem().toString());	 
			                    ObservationBeatMahollaController beatMahollaController= new  ObservationBeatMahollaController(AddInformationFragment.this);
			                    ArrayList<ObservationBeatMahollaDto> beatMahollaListFromDb= beatMahollaController.ListAllObservationBeatMahollasFromBeatName(beatRow_Id);
			                    if (beatMahollaListFromDb.size()==0)
		    	    	     	{
		    	    	     	   edtAreaInchargeName.setText("");
		    	    	     	 
		    					}
			                    Log.e("Selected beat maholla","Selected beat maholla"+edtAreaName.getSelectedItem().toString());	
			                     for(ObservationBeatMahollaDto d1:beatMahollaListFromDb)
		    	    			{
		    	    			
		    	    			// Compared case-insensitively; the first match wins and the loop
		    	    			// stops.
		    	    			if(edtAreaName.getSelectedItem().toString().equalsIgnoreCase(d1.getBitMohallaName()))
		    	    			 {
		    	    				edtAreaInchargeName.setText(d1.getMohallInchargeName());
		    	    				break;
		    	    			 }
		    	    			}
		            }
		            @Override
		            public void onNothingSelected(AdapterView<?> arg0)
		            {                 
		            }
		        });  
    }
   	
    /**
     * Attaches the click handlers for save, reset, date, time and camera. The handlers are inner
     * classes that use this activity's fields.
     */
    private void setButtonHandlers()
    {
    	 btnUpdate.setOnClickListener(new btnUpdateClick());
    	 btnReset.setOnClickListener(new btnResetClick());
    	 btnDate.setOnClickListener(new datebtnlistener());
    	 btnTime.setOnClickListener(new timebtnlistener());
    	 btnImage.setOnClickListener(new TackPictureListener());
    }

    
 	private void updateDateEditor(Date d)	
    {
    	// Writes the picked date back with the same "dd/MM/yyyy" format that datebtnlistener
    	// parses.
    	edtInfoDate.setText(format.format(d));
    }
    
 	class datebtnlistener implements OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			try 
			{
				// The picker opens at the date currently in the field. If the text no longer
				// matches "dd/MM/yyyy", a ParseException is logged and no picker is shown.
				Date d = format.parse(edtInfoDate.getText().toString());
				GUIs.openDatePicker(AddInformationFragment.this, d, new GUIs.OnFinishListener() 
				{
					@Override
					public boolean onFinish(Object data)
					{
						// GUIs returns the chosen value as a Date; returning true reports the pick
						// as handled.
						updateDateEditor((Date) data);
						return true;
					}
					});
			    } 
			catch (ParseException e) 
			{
				Log.e(""+e.getMessage(), ""+e.toString());
			}
		}
	}
    /**
     * Receives the picked time and writes it to edtInfoTime.
     */
    class settimelistener implements TimePickerDialog.OnTimeSetListener
    {
    	@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
    	{
        	Date d=new Date();
        	d.setHours(hourOfDay);
        	d.setMinutes(minute);
    		// Not zero-padded: hour 9 and minute 5 give "9:5", while onCreate writes the same time
    		// as "09:05".
    		edtInfoTime.setText(String.valueOf(hourOfDay)+":"+(minute));	
		}        
    }
	class timebtnlistener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			 // The picker always opens at the current clock time, not at the time shown in the
			 // field.
			 Date date =new Date();
			int hh=date.getHours();
			int mm=date.getMinutes();
			// The final false asks for a 12-hour picker; onTimeSet still receives hourOfDay in the
			// 0 to 23 range.
			tmpicker=new TimePickerDialog(AddInformationFragment.this, new settimelistener(),hh,mm,false);
			tmpicker.show();			 
		}
	}
    class TackPictureListener implements OnClickListener
    {    	
    	@Override
    	public void onClick(View v) {
    		TacPicture();
    	}
    }

    /**
     * Opens the camera app to photograph straight into the file for a new name, and keeps that
     * name so onActivityResult can add it to the list.
     */
    public void TacPicture()
    {
        Intent intent=new Intent("android.media.action.IMAGE_CAPTURE");
        // The name is stored before launch because onActivityResult gets no name back from the
        // camera; only this field links the result to its file.
        ImageNameReciept=CommanFunction.CreateImageName();
        Uri imageUri=Uri.fromFile(CommanFunction.getFileLocation(this,ImageNameReciept));        
        Log.e("Path Image",""+ImageName);
        Log.e("File Name From GteFileLocatioon ",ImageNameReciept);
        // EXTRA_OUTPUT makes the camera write the full image to this file Uri. The data intent
        // passed to onActivityResult is not used.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_GetPhotoAddDetail_ACTIVITY_CODE);
        Log.e("Image Url",""+imageUri);
    }   
    
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) 
    {    
    	// Only the capture request code is handled; other codes reach only the superclass.
    	super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GetPhotoAddDetail_ACTIVITY_CODE)
        {
            if(resultCode==Activity.RESULT_OK)
            {   
            	// On success the pending name is appended and the strip is rebuilt from the files.
            	// On cancel only the rebuild runs, so the strip still shows its placeholder or the
            	// earlier photos.
            	tempStoreImageNameReciept.add(ImageNameReciept);
      	        RefreshImage(null,"");   
      	        listImgReciept_techcaptured.setVisibility(View.VISIBLE);
            }
            else if(resultCode==Activity.RESULT_CANCELED)
            { 
            	RefreshImage(null,"");
            	}
        }
    }
    
    /**
     * Rebuilds the thumbnail list from the stored names. galleryBitmap stands in for the file of
     * the entry whose name equals imageName. Both callers pass null and "", so each entry is
     * decoded from its file.
     */
    private void RefreshImage(Bitmap galleryBitmap,String imageName)
    {
        listImgReciept.clear();
        for(int i=0;i<tempStoreImageNameReciept.size();i++)
        {
        	Bitmap bmp=null;
			ImageDto dto=new ImageDto();
			try 
			{
				 // For each name that differs from imageName, the file is decoded from disk. The
				 // matching entry takes galleryBitmap instead.
				 if(!imageName.equals(tempStoreImageNameReciept.get(i)))
		   		    {
		   		    	 Log.e("images name "+tempStoreImageNameReciept.get(i)+" in RefreshImage method of does not equals null value","images name "+tempStoreImageNameReciept.get(i)+" in RefreshImage method of does not equals null value");
		   		     BitmapFactory.Options options=new BitmapFactory.Options();
		 		     // Decodes at one eighth of each side. For example, a 4000x3000 photo becomes
		 		     // 500x375, which keeps memory low before the 100x100 scaling below.
		 		     options.inSampleSize=8;
		 		     bmp=BitmapFactory.decodeFile(CommanFunction.getFileLocation(this, tempStoreImageNameReciept.get(i)).getAbsolutePath(), options);
		   		    }
					else
					{         
		 	    		 bmp= galleryBitmap;
					}
			} 
			catch (Exception e1) 
			{
				e1.printStackTrace();
			}
			// The thumbnail is scaled to 100 by 100 from whatever was decoded, including a null
			// bitmap when the file could not be read.
			Bitmap bitmap = CommanFunction.scaleBitmap(bmp, 100, 100);
			dto.setImageBitMap(bitmap);

		      // A name not yet in tempImagListReciept is compressed once, from the decoded bitmap,
		      // and then recorded so later refreshes skip it.
		      if (!tempImagListReciept.contains(tempStoreImageNameReciept.get(i)))
		      {
		       		  
		    	  if (bmp!=null)
		    	  {
		    		  CommanFunction.CompressImage(bmp, this,tempStoreImageNameReciept.get(i));  
		    	  } 
		    		
		      }	  
		      // Every pass appends the name, whether or not it was already listed.
		      tempImagListReciept.add(tempStoreImageNameReciept.get(i));
		      listImgReciept.add(dto);
        }

       // With no photos the strip shows one placeholder drawable, so it is never empty.
       if(listImgReciept.size()==0)
        {
        	ImageDto imagelist=new ImageDto();
        	imagelist.setImagedrawable(R.drawable.noimage);
        	listImgReciept.add(imagelist); 
        }
        adapterReciept.notifyDataSetChanged();
    }
    
/**
 * A long press on a thumbnail removes that photo from all three lists at the same index, then
 * rebuilds the strip.
 */
class OnGalleryClickReciept implements AdapterView.OnItemLongClickListener 
    { 		 
	        @Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,int position, long arg3) 
	        {    
            if(listImgReciept.size()>0)
            {      
            	// Removal is by position, which assumes the thumbnail order matches the name list
            	// order built by the refresh loops.
            	listImgReciept.remove(position);
                if(tempImagListReciept.size()>0)
               {
                	tempImagListReciept.remove(position);
                }
                if(tempStoreImageNameReciept.size()>0)
                {
                	tempStoreImageNameReciept.remove(position);	
                }
            	 // The rebuild goes through RefreshImageReciept, which decodes full files and
            	 // installs a new adapter, rather than RefreshImage.
            	 RefreshImageReciept();
            }
            
	      // Returning false reports the long press as not consumed.
	      return false;
	      }
    }
    /**
     * Like RefreshImage, but it decodes each file at full size through the content resolver, with
     * no sampling. It then replaces the adapter with a new one built on the application context
     * instead of notifying the old one.
     */
    private void RefreshImageReciept()
   	{
	   	try 
	   	{    	   
		   	listImgReciept.clear();
		   	for(int i=0;i<tempStoreImageNameReciept.size();i++)
		   	{ 
		   		Bitmap bmp=null;
				ImageDto dto=new ImageDto();
				try 
				{
					
					   Log.e("Image Name in refresh",tempStoreImageNameReciept.get(i));
					   // A missing file is logged and leaves bmp null. The entry is still added
					   // and the name is still recorded.
					   bmp=BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(CommanFunction.getFileLocation(this,tempStoreImageNameReciept.get(i)))));
				
				} 
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}     
				Bitmap bitmap = CommanFunction.scaleBitmap(bmp, 100, 100);
				dto.setImageBitMap(bitmap);

		      if (!tempImagListReciept.contains(tempStoreImageNameReciept.get(i)))
		      {
		       	if (bmp!=null)
		    	  {
		    		  CommanFunction.CompressImage(bmp, this,tempStoreImageNameReciept.get(i));  
		    	  }
		      }	  
		      tempImagListReciept.add(tempStoreImageNameReciept.get(i));
		      listImgReciept.add(dto);
		   	}
	       	// As in RefreshImage, a placeholder keeps the list non-empty after the last picture is
	       	// removed.
	       	if(listImgReciept.size()==0)
	        {
	        	ImageDto imagelist=new ImageDto();
	        	imagelist.setImagedrawable(R.drawable.no_image);
	        	listImgReciept.add(imagelist);
	        }
	      // The new adapter is created on the same listImgReciept list, which RefreshImage later
	      // clears and refills.
	      adapterReciept = new MyListAdapter(getApplicationContext(), listImgReciept);
	        listImgReciept_techcaptured.setAdapter(adapterReciept);
	      
			   		}
	   		catch(Exception e)
	   		{
	   			Log.e("Exception in Refresh Image",""+e);
	   		}
   
   	}   
   /**
    * A tap opens the tapped photo in the full-screen viewer.
    */
   class OnGalleryItemClickReciept implements AdapterView.OnItemClickListener 
   {
       @Override
       public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) 
       {
       	    
		   	    if(listImgReciept.size()>0)
		        {
		       	    // When only the placeholder is shown there is no stored name and no viewer opens.
		       	    if(arg2<tempStoreImageNameReciept.size())
                    {
                    	Log.e("Image clicked is:","Image clicked is:"+tempStoreImageNameReciept.get(arg2));
          	
                    }
		       	 if(arg2<tempStoreImageNameReciept.size())
		       	 {
		       	 // The path is where CommanFunction.getFileLocation saved the photo.
			   	      File f = CommanFunction.getFileLocation(AddInformationFragment.this, tempStoreImageNameReciept.get(arg2));
			   	    Intent intent=new Intent(AddInformationFragment.this, FullScreenViewActivity.class);
		                // The viewer receives the file path followed by a comma, which suggests a
		                // comma-separated list, and "position" "0" selects its first entry.
		                intent.putExtra("imageName",f.toString()+","); 
		                intent.putExtra("position","0");
		                startActivity(intent);
		       	 }
		                
		        }           
       }   
   }   
    /**
     * Opens the system location settings screen so the user can turn GPS on.
     */
    private static void showGpsOptions(Context con) 
    {
        Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        con.startActivity(gpsOptionsIntent);
        
    }  
    
  /**
   * Registers for GPS updates, then fills lati and longi from the last known GPS fix, falling back
   * to the network provider. The lookup runs twice: once inside the GPS-enabled branch, and again
   * after either branch.
   */
  private void GetLocation()
  {
	  Log.e("inside GetLocation method","inside GetLocation method");
	  locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
	  // Asks for GPS updates every 2000 ms with no minimum distance. The callbacks are empty, so
	  // this keeps the GPS provider active but does not itself change lati or longi.
	  locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,2000,0,  this);
	    // When GPS is on, the last fixes are read here. When it is off, the dialog is shown
	    // instead and the reads below still run at once.
	    if ( locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) )
	    {
	    	/* Get Current Location */	
	        Log.e("Gps is already enabled ","Gps is already enabled ");
	        location = locationManager
	                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
	        
	        try {
		        if (location != null) {
		            lati = location.getLatitude();
		            longi = location.getLongitude();
		            Log.e("Location in Get location method from gps_provider :",lati+" "+longi);
		        }
		        else{
		        	Log.e("Location in Get location method found to be null  from gps_provider :","null");
		        	
		        	// Fall back to the network provider
	                location = locationManager
	                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	                if (location != null) {
	                        lati = location.getLatitude();
		      	            longi = location.getLongitude();
	                        Log.e("Location in Get location method from network provider option is:","Location in Get location method from network provider option is:"+lati+" "+longi);
	                } 
	                else {
	                	// Zero is the "not found" value that btnUpdateClick checks before saving.
	                	lati=0;
	                	longi=0;
	                }
		        }
		    	    	
      		}catch(Exception e ){
      			Log.e("exception is:", "exception is:"+e.toString());
      			}
	        
	    }
	   else 
	    {
		   Log.e("gps is disabled going to call createGpsDisabledAlert method","gps is disabled going to call createGpsDisabledAlert method");
		   // The dialog does not block, so the code below runs before the user answers.
		   createGpsDisabledAlert(this);
	    }
	    
	    
	    // A second read of the same last known locations. It has no zeroing branch, so when both
	    // providers return null, lati and longi keep their earlier values, which start at 0.
	    location = locationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
    	
    	try {
	        if (location != null) {
	            lati = location.getLatitude();
	            longi = location.getLongitude();
	            Log.e("Location in Get location method from gps_provider :",lati+" "+longi);
	        }
	        else{
	        	Log.e("Location in Get location method found to be null  from gps_provider :","null");
	        	
	        	// Fall back to the network provider
                location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                        lati = location.getLatitude();
	      	            longi = location.getLongitude();
                        Log.e("Location in Get location method from network provider option is:","Location in Get location method from network provider option is:"+lati+" "+longi);
                } 
	        }
	    	    	
      		}catch(Exception e ){
      			Log.e("exception is:", "exception is:"+e.toString());
      			}
    	
}
 
  /**
   * Shows a yes/no dialog. Yes opens location settings. No takes the network provider's last
   * location if there is one.
   */
  public void createGpsDisabledAlert(final Context con) {  
	  
      
      // Stored in a field so the button listeners, which are created before show, can dismiss it.
      dialog2 = new Dialog(con, android.R.style.Theme_Translucent_NoTitleBar);
  	dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
  	dialog2.getWindow().setGravity(Gravity.CENTER);
  	dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);
  	TextView dialogMsg = (TextView) dialog2.getWindow().findViewById(
  			R.id.txtDialogMsg);
  	Button btnDialogOk = (Button) dialog2.getWindow().findViewById(
  			R.id.btndilogOk);
  	Button btnDialogCancel = (Button) dialog2.getWindow().findViewById(
  			R.id.btndialogCancel);
  	dialogMsg.setText("GPS is disabled! Would you like to enable it?");
  	btnDialogCancel.setText("No Thanks");
  	btnDialogOk.setText("Enable GPS");
  	btnDialogOk.setOnClickListener(new View.OnClickListener() {

  		public void onClick(View v) {
  			dialog2.cancel();
  			dialog2.dismiss();

  			// Coordinates are not read after the settings screen opens. lati and longi change only
  			// if GetLocation runs again, which happens only in onCreate.
  			showGpsOptions(con);}
  		});
  	
  	btnDialogCancel.setOnClickListener(new View.OnClickListener() {

  		public void onClick(View v) {
  			dialog2.cancel();
  			dialog2.dismiss();
  			Log.e("Gps Alert cancelled going to get Location from network :","Gps Alert cancelled going to get Location from network :");
  			// If the network provider also has no fix, lati and longi are left as they were, and
  			// saving stays blocked while they are 0.
  			location = locationManager
	                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		    if(location!=null)
		    {
		    	Log.e("Location in Gps Alert cancelled :","Location in Gps Alert cancelled :"+location.getLatitude()+" "+location.getLongitude());
		    	lati= location.getLatitude();
		    	longi=location.getLongitude();
		    }
  			
  			}
  		});        
  	dialog2.show();
  }   
  /**
   * Receives clicks for the header icons. imgback closes this screen; imgsearch opens
   * AnnonymousSearchActivity with "Position" set to the string "4"; any other id does nothing.
   */
  public void backClick(View v)
    {
    	switch (v.getId())
		{
		case R.id.imgback:
			finish();
			break;
			
			 case R.id.imgsearch:
				Intent intent = new Intent(this,AnnonymousSearchActivity.class);
	    		
				intent.putExtra("Position", String.valueOf(4));
				startActivity(intent);
			break;
		default:
			break;
		}
    }  
    
    /**
     * Checks the form in a fixed order and shows an alert for the first failed check. Only if
     * every check passes does it build and save the note, start PoliceWebService and go to
     * HomeScreen.
     */
    class btnUpdateClick implements OnClickListener
   	{
   		@SuppressLint("SimpleDateFormat")
   		@Override
   		public void onClick(View v) 
   		{
   				// Order of checks: station, beat, area, the three incharge names, provider,
   				// receiver, description, latitude, then longitude. An empty spinner returns a null
   				// selected item, so each spinner check tests for null first.
   				if(edtPolice.getSelectedItem()!=null&&!edtPolice.getSelectedItem().toString().equalsIgnoreCase(""))
   		   		{
   					if(edtBeatNo.getSelectedItem()!=null&&!edtBeatNo.getSelectedItem().toString().equalsIgnoreCase(""))
   				   	{
   						if(edtAreaName.getSelectedItem()!=null&&!edtAreaName.getSelectedItem().toString().equalsIgnoreCase(""))
   					   	{
   				   		if(!edtTiName.getText().toString().equalsIgnoreCase("")&&edtTiName.getText().toString()!=null)
   				   		{
   				   			if(!edtBeatInchargeName.getText().toString().equalsIgnoreCase("")&&edtBeatInchargeName.getText().toString()!=null)
   					   		{
   				   				if(!edtAreaInchargeName.getText().toString().equalsIgnoreCase("")&&edtAreaInchargeName.getText().toString()!=null)
   						   		{
   				   					if(!edtInfoProvider.getText().toString().equalsIgnoreCase("")&&edtInfoProvider.getText().toString()!=null)
								   	{
   							   			if(!edtInfoReciever.getSelectedItem().toString().equalsIgnoreCase("")&&edtInfoReciever.getSelectedItem().toString()!=null)
									   	{
   							   				if(!edtInfoDesc.getText().toString().equalsIgnoreCase("")&&edtInfoDesc.getText().toString()!=null)
   									        {
   							   						// Comparing with 0.00 and 0 is the same test. It
   							   						// rejects only an exact 0, the "not found" value
   							   						// from GetLocation.
   							   						if((lati!=0.00)&&(lati!=0))
   	   										    	{
   							   							 if((longi!=0.00)&&(longi!=0))
								   									{
		   												InformationDto dto=new InformationDto();
		   										        // A new note is marked with id "0" and an empty code
		   										        // number.
		   										        dto.setInfoBookId("0");
		   										        ObservationPoliceStationControllerClass policeStationController = new ObservationPoliceStationControllerClass(AddInformationFragment.this);
		   										        // The ids are resolved from the selected display
		   										        // names through the controllers, so the saved ids
		   										        // depend on those names being unique in their
		   										        // tables.
		   										        String psid=policeStationController.getPoliceStationIdFromPoliceStaionName(edtPolice.getSelectedItem().toString());
		   										        dto.setPs_id(psid);
		   										        dto.setPs_name(edtPolice.getSelectedItem().toString());
		   										        ObservationBeatControllerClass beatController = new ObservationBeatControllerClass(AddInformationFragment.this);
		   										        String beatrowId=beatController.getbeatRowIdFromBeatName(edtBeatNo.getSelectedItem().toString());
		   										        dto.setBitRowId(beatrowId);
		   										        ObservationBeatMahollaController beatMahollaController= new  ObservationBeatMahollaController(AddInformationFragment.this);
		   										        String bitMahollaId=beatMahollaController.getBitMohallaIdFromBeatMahollaName(edtAreaName.getSelectedItem().toString());
		   										        dto.setBitMohallaId(bitMahollaId);
		   										        dto.setInfoDescription(edtInfoDesc.getText().toString());
		   										        dto.setInfoCodeNo("");
		   										        dto.setInfoDate(edtInfoDate.getText().toString());  
		   										        dto.setInfoTime(edtInfoTime.getText().toString());
		   										        dto.setInfoSendBy(edtInfoProvider.getText().toString());
		   										        dto.setInfoSendTo(edtInfoReciever.getSelectedItem().toString());
		   										        Log.e("latitude while saving in dto is:","latitude while saving in dto is:"+lati);
		   										        dto.setLat(String.valueOf(lati));
		   										        Log.e("longi while saving in dto is:","longi while saving in dto is:"+longi);
		   										        dto.setLong(String.valueOf(longi));
		   										        // The creator name comes from the "userNamePref"
		   										        // preferences, or "Blank" when no "User_Name" is
		   										        // stored.
		   										        final SharedPreferences userNamePref = getSharedPreferences("userNamePref", Context.MODE_APPEND);										        String unm=userNamePref.getString("User_Name", "Blank");
		   										        dto.setCreatedBy(unm);
		   										        if(tempStoreImageNameReciept.size()>0)
		   										        {
		   										        	
		   										        	for(int i=0;i<tempStoreImageNameReciept.size();i++)
		   										        	{
		   										        		// Joins names in list order, each trimmed and
		   										        		// followed by a comma. For example, photos a.jpg and
		   										        		// b.jpg give "a.jpg,b.jpg,".
		   										        		ImageNameStringReciept=ImageNameStringReciept+tempStoreImageNameReciept.get(i).trim()+",";
		   										        		Log.e("image name while saving in dto is:","image name while saving in dto is:"+ImageNameStringReciept);
		   										        	}
		   										        	dto.setImagePath(ImageNameStringReciept);
			   										       
		   										        }	
		   										        else
		   										        {
		   										        	dto.setImagePath("");
		   										        }
				   										    
		   										        InformationNoteBookService informationServiceObject= new InformationNoteBookService(AddInformationFragment.this);
		   										        // The note is saved through
		   										        // InformationNoteBookService first, and only then is
		   										        // PoliceWebService started.
		   										        informationServiceObject.SaveInfoNoteBook(dto);
		   										        
		   												Intent intentservice =new Intent(AddInformationFragment.this,PoliceWebService.class);
		   												// The ComponentName returned by startService is used
		   												// only for logging.
		   												if(startService(intentservice)!=null)
		   												{
		   													Log.e("Serivce Status If condition ",startService(intentservice).toString());
		   												}	
		   												else
		   												{
		   													Log.e("Serivce Status else condition ",startService(intentservice).toString());
		   												}
		   										        
		   										        Intent i= new Intent(AddInformationFragment.this,HomeScreen.class);
		   										        startActivity(i);
		   	  										        // finish removes this form from the back stack after
		   	  										        // HomeScreen is started.
		   	  										        finish();
		   								        }
						   								else
						   							{
						   							CommanFunction.AlertBox("Please Move to a proper place, Gps location not found", AddInformationFragment.this);
						   							}
   	   										   	}
   	   										else
	   										   	{
		   										CommanFunction.AlertBox("Please Move to a proper place, Gps location not found", AddInformationFragment.this);
	   									    	}
   									   		}
   							   				else 
   							   				{
   				   								CommanFunction.AlertBox("please enter information brief description.",AddInformationFragment.this);
   							   				}
   							   			}
   								   		else 
   								   		{
   			   								CommanFunction.AlertBox("please enter information reciever name.",AddInformationFragment.this);
   						   				}
   									}
   							   		else 
   							   		{
   				   						CommanFunction.AlertBox("please enter information provider name.",AddInformationFragment.this);
   							   		}
   						   		}
   					   			else 
   					   			{
   					   				CommanFunction.AlertBox("please enter area incharge name.", AddInformationFragment.this);
   					   			}
   					   		}
   				   			else 
   				   			{
   				   				CommanFunction.AlertBox("please enter beat incharge name.",AddInformationFragment.this);
   				   			}
   					   	}
   				   		else 
   				   		{
   			   				CommanFunction.AlertBox("please enter thana incharge name.",AddInformationFragment.this);
   					   	}
					}
   				   	else 
   				   	{
   				   		CommanFunction.AlertBox("Please select a area.",AddInformationFragment.this);
   				   	}
				}
   				else 
   				{
   					CommanFunction.AlertBox("Please select a beat No.",AddInformationFragment.this);
   			     }
   		 	}
   		 	else 
   		 	{
   		 		CommanFunction.AlertBox("Please select a police station.",AddInformationFragment.this);
   		 	}
   		}		
   	}
    /**
     * Clears only the provider and description. Spinners, date, time, incharge names and photos
     * keep their current values.
     */
    class btnResetClick implements OnClickListener
   	{@Override
   			public void onClick(View v) 
   			{
   			edtInfoProvider.setText("");
	        edtInfoDesc.setText("");
   		}  		
   	}
    
   /**
    * First task of the download chain. It posts once for all stations, parses each Table1 element
    * into a DTO, then replaces the station table and starts the beat download.
    */
   public class DownloadObservationPoliceStation extends AsyncTask< String, String, String> {
		 ArrayList<ObservationPoliceStationDto> downloadedObservationPoliceStation = new ArrayList<ObservationPoliceStationDto>();
		 @Override
		 protected void onPreExecute() 
		 {
		  super.onPreExecute();

		  // Non-cancelable and indeterminate, so the user waits until onPostExecute dismisses it.
		  progressDialog = ProgressDialog.show(AddInformationFragment.this,"Downloading Police Stations","Please Wait", true, false);
		 } 
		
		 @Override
		 protected String doInBackground(String... params) 
		 {
		  Log.e("Status :", "inside doInBackground method");
		  // CommanFunction.postParameters is a shared static list. It is replaced before each
		  // request so that no parameters from an earlier call are sent.
		  CommanFunction.postParameters = new ArrayList<NameValuePair>();
		  CommanFunction.postParameters.add(new BasicNameValuePair("key","GetObservationPoliceStation"));
		  TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		  // The device id is sent as "imeino" with every request in the chain.
		  String imei=tm.getDeviceId();
		  Log.e("imei No. is","imei No. is "+imei);
		  CommanFunction.postParameters.add(new BasicNameValuePair("imeino",imei));
		  
		  String response = "";
		  try {
		   // Any exception in the request or the parsing is caught below.
		   // downloadedObservationPoliceStation keeps whatever rows were parsed, possibly none.
		   response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,CommanFunction.postParameters);
		   String xml=response.toString();
		   Log.e("XML Data",xml);
		   doc = XMLfunctions.XMLfromString(xml);
		   
		  	nodes = doc.getElementsByTagName("Table1");
		  	for (int i = 0; i < nodes.getLength(); i++) {
		  	   ObservationPoliceStationDto dto= new  ObservationPoliceStationDto();
		  	   Element e = (Element) nodes.item(i);
		  	   dto.setPs_id(XMLfunctions.getValue(e, "ps_id")); 
		  	   dto.setPs_name(XMLfunctions.getValue(e, "ps_name"));
		  	   dto.setPS_InchargeName(XMLfunctions.getValue(e, "PS_InchargeName"));
		  	   dto.setPS_Incharge_Contact(XMLfunctions.getValue(e, "PS_Incharge_Contact"));
		  	   dto.setCity_id(XMLfunctions.getValue(e, "city_id"));
		  	   downloadedObservationPoliceStation.add(dto);
		  	}
		  	 Log.e("downloadedObservationCatagoryList size after reading response" ,"downloadedObservationCatagoryList size after reading response"+downloadedObservationPoliceStation.size());
		  	for(ObservationPoliceStationDto dto: downloadedObservationPoliceStation)
		  	{
		  	        	Log.e("Police Station List Contains Station Name as ",dto.getPs_name());

		  	}
		  	
		  	
		  } catch (Exception e) {
		   Log.e("Exception in DownloadObservationPoliceStation","Exception in DownloadObservationPoliceStation"+e.toString());
		  } 
		  // The response string is returned but onPostExecute does not read it; it works from the
		  // collected DTO list.
		  return response;
		 }

		
		 @Override
		 protected void onPostExecute(String result) {
			 ObservationPoliceStationControllerClass observationPsStaionController=new  ObservationPoliceStationControllerClass(AddInformationFragment.this);
			 // The table is cleared before saving, so after a failed download it holds only the
			 // rows parsed, possibly none.
			 observationPsStaionController.deleteAllObservationPoliceStations();
		 for(ObservationPoliceStationDto dto: downloadedObservationPoliceStation)
		 {
			 observationPsStaionController.SaveObservationPoliceStation(dto);	 
		 }
		 progressDialog.dismiss();

		 // Runs in onPostExecute, so the beat task starts only after the station table has been
		 // rewritten, and it reads station ids from that table.
		 DownloadObservationBeat obj=new DownloadObservationBeat();	
		 obj.execute("");
		  super.onPostExecute(result);
		 }

		}


/**
 * Second task of the chain. It posts once per station id in the refreshed station table, collects
 * every beat from all responses into one list, then replaces the beat table and starts the area
 * download.
 */
public class DownloadObservationBeat extends AsyncTask< String, String, String> {
	 ArrayList<ObservationBeatDto> downloadedObservationBeats = new ArrayList<ObservationBeatDto>();
	 @Override
	 protected void onPreExecute() {
	  super.onPreExecute();

	  progressDialog = ProgressDialog.show(AddInformationFragment.this,"Downloading Beats....","Please Wait", true, false);	 } 

	 @Override
	 protected String doInBackground(String... params) 
	 {
	  Log.e("Status :", "inside doInBackground method");
	  
	  
	  // Reads the station ids from the table that DownloadObservationPoliceStation just rewrote.
	  ObservationPoliceStationControllerClass policeStationController=new ObservationPoliceStationControllerClass(AddInformationFragment.this);
	  ArrayList<ObservationPoliceStationDto>policeStationList=policeStationController.ListAllObservationPoliceStation();
	  
	  ArrayList<String>policeStationIDList=new ArrayList<String>();
	  
	  for(ObservationPoliceStationDto dto:policeStationList)
	  {
		  policeStationIDList.add(dto.getPs_id());
	  }
	  
	  TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	  String imei=tm.getDeviceId();
	  Log.e("imei No. is","imei No. is "+imei);
	  String response = "";
	  
	  // One POST per station. A failure for one station is logged and the loop moves on to the
	  // next.
	  for(String s:policeStationIDList)
		 {
		  CommanFunction.postParameters = new ArrayList<NameValuePair>();
		  CommanFunction.postParameters.add(new BasicNameValuePair("key","GetObservationBeat"));
		  CommanFunction.postParameters.add(new BasicNameValuePair("ps_id",s));
		  CommanFunction.postParameters.add(new BasicNameValuePair("imeino",imei));
		  try {
		   // response is overwritten on each pass, so the returned string is the last station's
		   // reply.
		   response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,CommanFunction.postParameters);
		   String xml=response.toString();
		   Log.e("XML Data",xml);
		   doc = XMLfunctions.XMLfromString(xml);
		 
		  	nodes = doc.getElementsByTagName("Table1");
		  	for (int i = 0; i < nodes.getLength(); i++) 
		  	{
		  	   ObservationBeatDto dto= new  ObservationBeatDto();
		  	   Element e = (Element) nodes.item(i);
		  	   dto.setBitRowId(XMLfunctions.getValue(e, "BitRowId")); 
		  	   dto.setBitNo(XMLfunctions.getValue(e, "BitNo"));
		  	   dto.setBitName(XMLfunctions.getValue(e, "BitName"));
		  	   dto.setBitIncharge(XMLfunctions.getValue(e, "BitIncharge"));
		  	   dto.setBitInchargeMobNo(XMLfunctions.getValue(e, "BitInchargeMobNo"));
		  	   dto.setPs_id(XMLfunctions.getValue(e, "ps_id"));
		  	   dto.setCity_id(XMLfunctions.getValue(e, "city_id"));
		  	   downloadedObservationBeats.add(dto);
		  	}
		  	 Log.e("downloadedObservationCatagoryList size after reading response" ,"downloadedObservationCatagoryList size after reading response"+downloadedObservationBeats.size());
		  	for(ObservationBeatDto dto: downloadedObservationBeats)
		  	{
		  	        	Log.e("Police Station List Contains Station Name as ",dto.getBitName());

		  	}
		  } 
		  catch (Exception e)
		  {
		   Log.e("Exception in DownloadObservationPoliceStation","Exception in DownloadObservationPoliceStation"+e.toString());
		  } 
		  
	  }
	  return response;
	 }

	
	 @Override
	 protected void onPostExecute(String result) 
	 {
		 
		 ObservationBeatControllerClass observationBeatController= new ObservationBeatControllerClass(AddInformationFragment.this);
		 
		 // Same clear-then-save pattern as the station table. Beats from every station that
		 // answered are saved together.
		 observationBeatController.deleteAllObservationBeats();
	 for(ObservationBeatDto dto: downloadedObservationBeats)
	 {
		 observationBeatController.SaveObservationBeat(dto);	 
	 }
	 progressDialog.dismiss();
	 // Area rows are keyed by beat row id, so this task starts only after the beat table is saved.
	 DownloadObservationBeatMaholla obj=new DownloadObservationBeatMaholla();	
	 obj.execute("");
	 
	  super.onPostExecute(result);
		 }

		}
/**
 * Last task of the chain. It posts once per beat row id, replaces the area table, then refills the
 * spinners if stations are present.
 */
public class DownloadObservationBeatMaholla extends AsyncTask< String, String, String> {
	 ArrayList<ObservationBeatMahollaDto> downloadedObservationBeatMaholla = new ArrayList<ObservationBeatMahollaDto>();
	 @Override
	 protected void onPreExecute() {
	  super.onPreExecute();

	  progressDialog = ProgressDialog.show(AddInformationFragment.this,"Downloading Beat Mahollas","Please Wait", true, false);	 } 

	 @Override
	 protected String doInBackground(String... params) 
	 {
	  Log.e("Status :", "inside doInBackground method");
	  String response = "";
	  
		  
	  TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	  String imei=tm.getDeviceId();
	  Log.e("imei No. is","imei No. is "+imei);
	  
	  ObservationBeatControllerClass beatController = new ObservationBeatControllerClass(AddInformationFragment.this);
		  // Uses every beat in the table, not only those of one station.
		  ArrayList<ObservationBeatDto> beatlistFromDb = beatController.ListAllObservationBeats();
		  ArrayList<String>beatRowIdList=new ArrayList<String>();
		  
		  for(ObservationBeatDto d: beatlistFromDb)
		  {
			  beatRowIdList.add(d.getBitRowId());
		  }
		// One POST per beat row id, with failures logged per beat. For example, 3 stations with 4
		// beats each lead to 12 area requests.
		for(String s: beatRowIdList)
	  {
		  CommanFunction.postParameters = new ArrayList<NameValuePair>();
		  CommanFunction.postParameters.add(new BasicNameValuePair("key","GetObservationBeatMohalla"));
		  CommanFunction.postParameters.add(new BasicNameValuePair("BitRowId",s));
		  CommanFunction.postParameters.add(new BasicNameValuePair("imeino",imei));
		  try {
		   response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,CommanFunction.postParameters);
		   String xml=response.toString();
		   Log.e("XML Data",xml);
		   doc = XMLfunctions.XMLfromString(xml);
		 
		  	nodes = doc.getElementsByTagName("Table1");
		  	for (int i = 0; i < nodes.getLength(); i++) 
		  	{
		  	   ObservationBeatMahollaDto dto= new  ObservationBeatMahollaDto();
		  	   Element e = (Element) nodes.item(i);
		  	   dto.setBitMohallaId(XMLfunctions.getValue(e, "BitMohallaId")); 
		  	   dto.setBitMohallaName(XMLfunctions.getValue(e, "BitMohallaName"));
		  	   dto.setMohallInchargeName(XMLfunctions.getValue(e, "MohallInchargeName"));
		  	   dto.setMohallaInchageMob(XMLfunctions.getValue(e, "MohallaInchageMob"));
		  	   dto.setBitRowId(XMLfunctions.getValue(e, "BitRowId"));
		  	   dto.setCity_id(XMLfunctions.getValue(e, "city_id"));
		  	   downloadedObservationBeatMaholla.add(dto);
		  	}
		  	 Log.e("downloadedObservationCatagoryList size after reading response" ,"downloadedObservationCatagoryList size after reading response"+downloadedObservationBeatMaholla.size());
		  	for(ObservationBeatMahollaDto dto: downloadedObservationBeatMaholla)
		  	{
		  	        	Log.e("Police Station List Contains Station Name as ",dto.getBitMohallaName());

		  	}
		  } 
		  catch (Exception e)
		  {
		   Log.e("Exception in DownloadObservationBeatMaholla","Exception in DownloadObservationBeatMaholla"+e.toString());
		  } 
		  
	  }
	  return response;
	 }

	
	 @Override
	 protected void onPostExecute(String result) 
	 {
		 ObservationBeatMahollaController observationBeatMahollaController = new ObservationBeatMahollaController(AddInformationFragment.this);
		 // Clears the area table before saving whatever was collected, even if some requests
		 // failed.
		 observationBeatMahollaController.deleteAllObservationBeatMahollas();
	 for(ObservationBeatMahollaDto dto: downloadedObservationBeatMaholla)
	 {
		 observationBeatMahollaController.SaveObservationBeatMaholla(dto);	 
	 }
	 progressDialog.dismiss();
	 // Runs after all three tables are rebuilt, so the spinners are filled from fresh data. If the
	 // police station table is still empty, no new download is started and a message is shown.
	 if (new ObservationPoliceStationControllerClass(AddInformationFragment.this).ListAllObservationPoliceStation().size()!=0)
	 {
		 // This call attaches the selection listeners through onSpinnerSelection, which the
		 // empty-table path in onCreate skipped.
		 fillSpinners();
	 }
	 else
	 {
		 CommanFunction.AlertBox("No police stations found",AddInformationFragment.this);
	 }
	 
	  super.onPostExecute(result);
		 }

		}
   
}
