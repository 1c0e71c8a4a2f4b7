/*
 * Runs a data-entry form that records a person's details, date and time, chosen crime types,
 * device location and camera photos, and saves them as one record. onCreateView binds the views
 * and sets defaults through initialiseComponents, wires listeners through setButtonHandlers, then
 * starts DownloadCrimeType, whose result fills the arrays the crime-type dialog reads. onResume
 * calls GetLocation to fill latitude, longitude and the geocoded address, and onPause stops the
 * GPS updates it requested. Photos flow from TacPicture through onActivityResult into three
 * parallel lists that drive the thumbnail strip. btnUpdateClick validates the fields in a fixed
 * order, builds an InsertCriminalContact from them and from the names stored in the "SettingsSp"
 * preferences, saves it, starts ObservationDataServiceClass and switches to the outbox fragment.
 */
package com.example.observationdata;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.devsmart.android.ui.HorizontalListView;
import com.info.observation.adapter.MyListAdapter;
import com.info.observation.data.model.Crime_Type_Dto;
import com.info.observation.dto.ImageDto;
import com.info.observation.data.model.InsertCriminalContact;
import com.info.observation.data.util.CommanFunction;
import com.quaderex.commons.util.GUIs;
import com.quaderex.commons.util.GUIs.OnFinishListener;
import com.info.observation.notebook.XMLfunctions;
import com.info.observation.notebook.CustomHttpClient;
import com.info.quickaction.ActionItem;
import com.info.quickaction.QuickAction;
import com.quarara.data.dbservices.InsertCriminalContactController;
import com.quarara.data.dbservices.ObservationBeatControllerClass;
import com.quarara.data.dbservices.ObservationBeatMahollaController;
import com.quarara.data.dbservices.ObservationCatagoryServiceClass;
import com.quarara.data.dbservices.ObservationPoliceStationControllerClass;
import com.quarara.data.dbservices.ObservationSubCatagoriesControllerClass;

import java.io.FileNotFoundException;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CriminalContactFragment extends Fragment implements LocationListener {
	/**
	 * Pattern dd/MM/yyyy, shared by updateDateEditor and datebtnlistener; the date field must keep
	 * this form or the parse in datebtnlistener fails and no picker opens.
	 */
	private SimpleDateFormat format;
	Button btnDate;
	Button btnTime;
	/**
	 * Holds today's date as text, built once in initialiseComponents to seed the date field.
	 */
	StringBuilder dateBuilder;
	EditText edtDate;
	EditText edtTime;
	
	EditText criminalName;
	EditText criminalFatherName;
	EditText contactNo;
	EditText addressEdt;
	
	Button crime;
	EditText adressGeo;
	EditText latiEdt;
	EditText longiEdt;
	Button btnReset;
	Button imageCriminal;
	Button btnUpdate;
	/**
	 * Passed to startActivityForResult in TacPicture and matched in onActivityResult so only the
	 * camera's result is handled there.
	 */
	public static final int REQUEST_GetPhotoAddDetail_ACTIVITY_CODE = 143;
	
	LocationManager locationManager;
	/**
	 * Last-known fix shared by GetLocation and the cancel handler of the GPS dialog, which both
	 * overwrite it.
	 */
	Location location;
	
	 /**
	  * Copied from the last fix; the first pass of GetLocation sets both to 0.0 when neither GPS
	  * nor network has a fix.
	  */
	 double lati;
	 double longi;
	 Geocoder geocoder;
	
	 /**
	  * Filled on the background thread by DownloadCrimeType; rows are appended to whatever the
	  * list already holds.
	  */
	 ArrayList<Crime_Type_Dto> downloadedCrimeTypeList =  new ArrayList<Crime_Type_Dto>();
	 /**
	  * crimeTypeArray, crimeTypeStrings and _selections are rebuilt together in onPostExecute with
	  * the same length, so index i means the same crime type in each; until then they are null,
	  * and the non-cancelable download dialog is on screen meanwhile.
	  */
	 CharSequence[] crimeTypeArray;
	 String[] crimeTypeStrings;
	 /**
	  * The multi-choice dialog records each check in this array by index, and printSelectedPlanets
	  * reads it back.
	  */
	 protected boolean[] _selections;
	 
	 /**
	  * Kept as a field so the two button listeners inside createGpsDisabledAlert can close it.
	  */
	 Dialog dialog2;
	 
	 /**
	  * Action ids for the quick action menu: ID_DOWN is "Add Details", ID_UP is "Settings" and
	  * ID_Right is "Outbox".
	  */
	 private static final int ID_UP = 1;
     private static final int ID_DOWN = 2;
     private static final int ID_Right = 3;
     QuickAction quickAction;
     Button btnchangeview;
     TextView marqueeText;
     
     /**
      * Navigation targets, created anew in every onCreateView; criminalContactsFragment is another
      * instance of this class, so choosing it loads an empty form.
      */
     Fragment importantPersonFragment;
     Fragment criminalContactsFragment;
     Fragment commissionFragment;
     Fragment buildingFragment;
     Fragment mSecondFragment;
     /**
      * Static, so every instance of this fragment shares it and each onCreateView replaces it with
      * a new OutBoxFragment.
      */
     static Fragment mThirdFragment;
     
     /**
      * Receives the comma-joined crime names from printSelectedPlanets; the save handler requires
      * it to be non-empty and stores its text as the crime.
      */
     TextView Offences;
	 
	 
public String imagepathReciept;
   
	
	   Uri uriImagePathReciept;
	   String ImageNameReciept;
		public String ImageNameStringReciept;
		String ImageName;
		String galleryPickedImageNameReciept;
	   /**
	    * Thumbnails shown by adapterReciept; rebuilt from tempStoreImageNameReciept on every
	    * refresh and holds one placeholder entry when there are no photos.
	    */
	   ArrayList<ImageDto> listImgReciept = new ArrayList<ImageDto>();
	   /**
	    * Names whose file has already been passed to CompressImage, so each photo is compressed
	    * once, on the first refresh that sees it.
	    */
	   ArrayList<String> tempImagListReciept;
	   /**
	    * File names of the captured photos, in capture order; this list decides what is shown,
	    * what is required on save and what goes into the image path.
	    */
	   ArrayList<String> tempStoreImageNameReciept;
	    MyListAdapter adapterReciept;
	    HorizontalListView listImgReciept_techcaptured;
	    
	    
	    /**
	     * Parsed server response and its Table1 rows, written by DownloadCrimeType on the
	     * background thread.
	     */
	    Document doc;
    	NodeList nodes;
	 
	 
	 
	 /**
	  * Shared by DownloadCrimeType and LocationUpdateAsyncTask; each task shows its own dialog
	  * here and dismisses it in onPostExecute.
	  */
	 ProgressDialog progressDialog;
	 
	 TimePickerDialog tmpicker;
	 
	   /**
	    * Reverse-geocoding results written by GetLocation; only the joined strReturnedAddress
	    * reaches the screen.
	    */
	   String strReturnedAddress;
	   String address;
	   String city;
	   String country;
	   List<Address> addresses;

	
	 DatePickerDialog dtepicker;
		
		
		
		
		
		
		/**
		 * Order matters: views must be bound in initialiseComponents before setButtonHandlers
		 * attaches listeners to them, and the crime-type download starts only after the crime
		 * button exists.
		 */
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.criminal_contact_fragment_layout, container, false);
			
			// Loads a font from the app assets and applies it through CommanFunction.setFont to
			// the header layout's view tree.
			Typeface mFont = Typeface.createFromAsset(getActivity().getAssets(),
	                "Roboto-Light.ttf");
	     	ViewGroup root = (ViewGroup) rootView.findViewById(R.id.addDetailHeaderLinearLayout);
	     	CommanFunction.setFont(root,mFont);
	     	
	     	
	     	initialiseComponents(rootView);
	 		setButtonHandlers();
	 		importantPersonFragment = new ImprotantPersonFragment();
	 		criminalContactsFragment = new CriminalContactFragment();
	 		commissionFragment = new CommissionAgentFragment();
	 		buildingFragment = new BuildingPlacesFragment();
	 		mSecondFragment = new SettingsFragment();
	 		mThirdFragment = new OutBoxFragment();

	 		
	 		// The download runs on every view creation, so returning to this screen fetches the
	 		// crime types again.
	 		DownloadCrimeType downloadTask = new DownloadCrimeType();
	 		downloadTask.execute("");
	 		
	 		crime.setText("Crime Type");
	 		
	 		
	 		
			return rootView;
		}
		
		  /**
		   * Location is read each time the fragment becomes visible, including on return from the
		   * system location settings opened by the GPS dialog.
		   */
		  public void onResume(){
			  super.onResume();
			  GetLocation();
			  
		  }
		
		  /**
		   * Stops the GPS updates requested in GetLocation; the null check covers a pause before
		   * GetLocation ever ran.
		   */
		  public void onPause(){
			  if(locationManager != null){
				  locationManager.removeUpdates(this);
			  }
			  super.onPause();
		  }
		
		private void initialiseComponents(View v) {
			
			
			btnchangeview = (Button) v.findViewById(R.id.btnchangeview);
			
			marqueeText = (TextView) v.findViewById(R.id.marqueeText);
			Offences = (TextView) v.findViewById(R.id.txtOffences);
			
			
			
			// All five settings default to "Blank" when unset; the same keys and default are read
			// again by the quick action menu and by the save handler.
			SharedPreferences sp = getActivity().getSharedPreferences("SettingsSp", Context.MODE_APPEND);
			
			String Police_Station=sp.getString("Police_Station", "Blank");
			String Beat=sp.getString("Beat", "Blank");
			String Area=sp.getString("Area", "Blank");
			String Catagory=sp.getString("Catagory", "Blank");
		    String Sub_Catagory=sp.getString("Sub_Catagory", "Blank");
		     
		     
		     // The settings are shown in one line so the user sees which station, beat, area and
		     // categories the record will be saved under.
		     marqueeText.setText("Police Station : "+Police_Station+"    Beat : "+Beat+"    Beat Maholla : "+Area+"    Catagory : "+Catagory+"    Sub Catagory : "+Sub_Catagory);
		     
		     
		     // A TextView marquee only scrolls while the view is selected, so this starts the
		     // scrolling.
		     marqueeText.setSelected(true);
			 
			
			edtDate = (EditText) v.findViewById(R.id.edtDate);
			btnDate = (Button) v.findViewById(R.id.btnDate);

			edtTime = (EditText) v.findViewById(R.id.edtTime);
			btnTime = (Button) v.findViewById(R.id.btnTime);
			
			criminalName = (EditText) v.findViewById(R.id.criminalName);
			criminalFatherName = (EditText) v.findViewById(R.id.criminalFatherName);
				
			contactNo = (EditText) v.findViewById(R.id.contactNo);
			addressEdt = (EditText) v.findViewById(R.id.address);
			
			crime = (Button) v.findViewById(R.id.crime);
			
			
			
			adressGeo = (EditText) v.findViewById(R.id.adressGeo);
			latiEdt = (EditText) v.findViewById(R.id.lati);
			longiEdt = (EditText) v.findViewById(R.id.longi);
			listImgReciept_techcaptured = (HorizontalListView)v.findViewById(R.id.listImgReciept_techcaptured);
			imageCriminal = (Button) v.findViewById(R.id.imageCriminal);
			
			
			
			btnUpdate = (Button) v.findViewById(R.id.btnUpdate);
			btnReset = (Button) v.findViewById(R.id.btnReset);

			// Must match the pattern used for the initial date text below, because datebtnlistener
			// parses that text with this formatter.
			format = new SimpleDateFormat("dd/MM/yyyy");
			
			// Makes the crime button usable as soon as the view exists; onPostExecute attaches the
			// same handler again after the download.
			crime.setOnClickListener(new OnButtonClick());
			
			
			// Seeds the date and time fields with the current moment, for example 05/03/2024 and
			// 14:07, since HH gives a 24-hour, zero-padded hour.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"dd/MM/yyyy");
			Date date = new Date();
			String aajKiDate = dateFormat.format(date);

			Format formatter = new SimpleDateFormat("HH:mm");

			dateBuilder = new StringBuilder(aajKiDate);
			edtDate.setText(dateBuilder.toString());

			edtTime.setText(formatter.format(date).toString());
			
			
			// Both name lists start empty and the adapter is bound to listImgReciept, so later
			// refreshes only have to change that list and notify.
			tempStoreImageNameReciept = new ArrayList<String>();
			tempImagListReciept = new ArrayList<String>();
			listImgReciept_techcaptured.setOnItemLongClickListener(new OnGalleryClickReciept());
			adapterReciept = new MyListAdapter(getActivity(),listImgReciept);	
	   		listImgReciept_techcaptured.setAdapter(adapterReciept);	
	   		// Starts empty because the save handler appends each photo name and a comma to this
	   		// string.
	   		ImageNameStringReciept = "";
	   		
		}

		
		
		/**
		 * Builds a checkbox dialog over crimeTypeArray with _selections as the checked state, so
		 * checks made earlier are shown again on reopening; only OK leads to printSelectedPlanets.
		 */
		public void setMultiSpinner(){
			
			new AlertDialog.Builder(getActivity())
			.setTitle("Crime Type")
			.setMultiChoiceItems(crimeTypeArray, _selections,
			new DialogSelectionClickHandler())
			.setPositiveButton("OK", new DialogButtonClickHandler())
			.create()
			.show();
			
			
		}
		
		/**
		 * Joins each checked crime name with a trailing comma; with [A, B, C] and selections
		 * [true, false, true] the text becomes "A,C,", and with none checked it is empty, which
		 * the save handler rejects.
		 */
		public void printSelectedPlanets() {
			
			String crimes = "";
			// Relies on crimeTypeArray and _selections having the same length, which onPostExecute
			// guarantees by building both from one list size.
			for (int i=0; i<crimeTypeArray.length; i++) {
			Log.i("ME", crimeTypeArray[i]+" selected: "+_selections[i]);
			if (_selections[i]) {
				crimes = crimes + crimeTypeArray[i]+",";
			}
			}
			Offences.setText(crimes);
			crime.setText("Crime Type");
			
		}
		
		
		
		
		

		/**
		 * btnchangeview and the crime button share one OnButtonClick, which tells them apart by
		 * view id.
		 */
		private void setButtonHandlers() {

			btnDate.setOnClickListener(new datebtnlistener());
			btnTime.setOnClickListener(new timebtnlistener());
			imageCriminal.setOnClickListener(new TackPictureListener());
			btnReset.setOnClickListener(new ResetClickListener());
			btnUpdate.setOnClickListener(new btnUpdateClick());
			
			btnchangeview.setOnClickListener(new OnButtonClick());

		}

		private void updateDateEditor(Date d) {
			edtDate.setText(format.format(d));
		}
		
		/**
		 * The file name is created before the camera starts and kept in ImageNameReciept, so
		 * onActivityResult can add the same name once the photo exists.
		 */
		public void TacPicture() {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ImageNameReciept = CommanFunction.CreateImageName();
		    Uri imageUri = Uri.fromFile(CommanFunction.getFileLocation(getActivity(), ImageNameReciept));
		  
		   Log.e("Path Image", ""+ImageName);
		   Log.e("File Name From GteFileLocatioon ",ImageNameReciept);
		    // EXTRA_OUTPUT makes the camera write the full picture to the file from
		    // getFileLocation instead of returning a small bitmap in the result.
		    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		    intent.putExtra("android.intent.extra.videoQuality",1);
		    startActivityForResult(intent, REQUEST_GetPhotoAddDetail_ACTIVITY_CODE);  
		    Log.e("Image Url", ""+imageUri);
		}
		
		/**
		 * Only the camera request code is handled; other request codes only reach the superclass
		 * call.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
		       if (requestCode == REQUEST_GetPhotoAddDetail_ACTIVITY_CODE) {
					if (resultCode == getActivity().RESULT_OK) {
						// The name is added only on RESULT_OK, since only then has the camera
						// written the file.
						tempStoreImageNameReciept.add(ImageNameReciept);
		                 RefreshImage(null,"");
		                 listImgReciept_techcaptured.setVisibility(View.VISIBLE);
					}else if (resultCode == getActivity().RESULT_CANCELED) {
						// A cancelled capture adds nothing, but the refresh still runs, showing
						// the placeholder when no photos exist.
						RefreshImage(null,"");
						
					}
				}

		}
		
		/**
		 * Rebuilds every thumbnail from tempStoreImageNameReciept; a name equal to in takes the
		 * bitmap gb instead of being read from disk, and the calls in this file pass null and "",
		 * so each photo is decoded from its file.
		 */
		private void RefreshImage(Bitmap gb,String in) {
			listImgReciept.clear();
			for(int i=0;i<tempStoreImageNameReciept.size();i++){
				
				Bitmap bmp = null;
				ImageDto dto = new ImageDto();
				try {
				// If decoding throws, the exception is only logged and bmp stays null for the
				// steps below.
				if(!in.equals(tempStoreImageNameReciept.get(i))){
					Log.e("images name "+tempStoreImageNameReciept.get(i) + " in RefreshImage method of does not equals null value", "images name "+tempStoreImageNameReciept.get(i) + " in RefreshImage method of does not equals null value");
						 
						 BitmapFactory.Options options = new BitmapFactory.Options();
					        // A sample size of 8 keeps one pixel in eight per side, so a 3264x2448
					        // photo decodes as 408x306 before scaleBitmap reduces it toward
					        // 100x100.
					        options.inSampleSize = 8;
					         bmp = BitmapFactory.decodeFile(CommanFunction.getFileLocation(getActivity(), tempStoreImageNameReciept.get(i)).getAbsolutePath(), options);
					} 
					else {
						bmp = gb;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				              
				// The thumbnail comes from the sampled bitmap, while CompressImage below is handed
				// the same bitmap under the photo's own file name.
				Bitmap bitmap = CommanFunction.scaleBitmap(bmp, 100, 100);
				dto.setImageBitMap(bitmap);
				// Names are added to tempImagListReciept on every refresh, so this check passes
				// only the first time a name is seen and later refreshes skip compression.
				if(!tempImagListReciept.contains(tempStoreImageNameReciept.get(i))){
					if(bmp!=null){
					CommanFunction.CompressImage(bmp, getActivity(), tempStoreImageNameReciept.get(i));
					}
				}
				tempImagListReciept.add(tempStoreImageNameReciept.get(i));
				listImgReciept.add(dto);
			}

			// With no photos the strip shows a single placeholder, so listImgReciept can hold one
			// entry while both name lists are empty.
			if(listImgReciept.size()==0){
				ImageDto dto = new ImageDto();
				dto.setImagedrawable(R.drawable.noimage);				
				listImgReciept.add(dto);
			}
			adapterReciept.notifyDataSetChanged();
		}
		
		
		/**
		 * Used after a long-click removal; unlike RefreshImage it opens each file through the
		 * content resolver without sampling and binds a new adapter rather than notifying the old
		 * one.
		 */
		private void RefreshImageReciept() {
			try{
				
				listImgReciept.clear();
				for(int i=0;i<tempStoreImageNameReciept.size();i++){
					Bitmap bmp = null;
					ImageDto dto = new ImageDto();
					
						
						
						try{
						Log.e("Image Name in refresh", tempStoreImageNameReciept.get(i));
						
						// A missing file only logs FileNotFoundException; the entry is still added
						// with whatever scaleBitmap returns for a null bitmap.
						bmp = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(Uri.fromFile(CommanFunction.getFileLocation(getActivity(), tempStoreImageNameReciept.get(i)))));
						
					}
					catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					            
					Bitmap bitmap=CommanFunction.scaleBitmap(bmp, 100, 100);
					dto.setImageBitMap(bitmap);
					if(!tempImagListReciept.contains(tempStoreImageNameReciept.get(i))){
						if(bmp!=null){
						CommanFunction.CompressImage(bmp, getActivity(), tempStoreImageNameReciept.get(i));
						}
					}
					tempImagListReciept.add(tempStoreImageNameReciept.get(i));
					listImgReciept.add(dto);
				}
				
				
				if(listImgReciept.size()==0){
					ImageDto dto = new ImageDto();
					dto.setImagedrawable(R.drawable.no_image);
					listImgReciept.add(dto);
					
					
				}
				
			
				// A fresh adapter replaces the old one, so adapterReciept always refers to the
				// adapter currently bound to the strip.
				adapterReciept =new MyListAdapter(getActivity(), listImgReciept);
				listImgReciept_techcaptured.setAdapter(adapterReciept);
			}catch(Exception e){
				Log.e("Exception in Refresh Image", ""+e);
			}
			
			
		}
		
		class TackPictureListener implements OnClickListener{

			@Override
			public void onClick(View v) {
				TacPicture();
			}


		}
		
		/**
		 * Clears the name, father name, contact and location fields, but keeps date, time, typed
		 * address, chosen crimes and photos, then reads the location again after a delay.
		 */
		class ResetClickListener implements OnClickListener{

			@Override
			public void onClick(View v) {
				criminalName.setText("");
				criminalFatherName.setText("");
				contactNo.setText("");
				adressGeo.setText("");
				latiEdt.setText("");
				longiEdt.setText("");
				
				
				// The location fields are refilled only when this task finishes, about ten seconds
				// later.
				LocationUpdateAsyncTask locationTask = new LocationUpdateAsyncTask();
				locationTask.execute("");
			}

		}
		
		/**
		 * Opens the system location settings screen; when the user comes back, onResume runs
		 * GetLocation again.
		 */
		private static void showGpsOptions(Context con) {

            Intent gpsOptionsIntent = new Intent(
                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            con.startActivity(gpsOptionsIntent);
    }
		
		/**
		 * Requests GPS updates every 2000 ms with no minimum distance, but onLocationChanged
		 * ignores them, so the fields change only from last-known fixes read here. The first pass
		 * runs only when GPS is enabled and prefers the GPS fix, then the network fix; with GPS
		 * disabled the prompt dialog is shown instead, and the second pass below runs in every
		 * case.
		 */
		private void GetLocation() {
			
			Log.e("inside GetLocation method", "inside GetLocation method");

			locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);

			// Registering this fragment as listener is what onPause later undoes with
			// removeUpdates.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000,0, this);
			if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
				Log.e("Gps is already enabled ", "Gps is already enabled ");
					location = locationManager.getLastKnownLocation(locationManager.GPS_PROVIDER);

					try{
					if(location!=null){
						lati = location.getLatitude();
						longi = location.getLongitude();
						Log.e("Location in Get location method from gps_provider :",""+lati+" "+longi);
					latiEdt.setText("" + lati);
					longiEdt.setText(""+longi);
					try {
						Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
						// Asks for at most one address; an empty result makes get(0) throw, which
						// the catch turns into "N/A" in the address field.
						addresses = geocoder.getFromLocation(lati, longi, 1);
						address = addresses.get(0).getAddressLine(0);
						city = addresses.get(0).getAddressLine(1);
						country =addresses.get(0).getAddressLine(2);
						// Joins the first three address lines with spaces; a line the address
						// lacks comes back null and StringBuilder writes it as the text null, for
						// example "12 Main Road null null".
						strReturnedAddress = new StringBuilder(String.valueOf(address)).append(" ").append(city).append(" ").append(country).toString();
						
					String	Address =	strReturnedAddress.toString();
						Log.e("Address while saving in dto is:", "Address while saving in dto is:"+Address);
						adressGeo.setText(Address);
					} catch (Exception e) {
						Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e.toString());
						adressGeo.setText("N/A");
					}
					
					
					}else {
						// GPS is enabled but has no stored fix, so the network provider's last fix
						// is tried next.
						Log.e("Location in Get location method found to be null  from gps_provider :","null");
						
						location = locationManager.getLastKnownLocation(locationManager.NETWORK_PROVIDER);
						if(location!=null){
							lati = location.getLatitude();
							longi = location.getLongitude();
							Log.e("Location in Get location method from network provider option is:","Location in Get location method from network provider option is:"+lati+" "+longi);
						latiEdt.setText("" + lati);
						longiEdt.setText(""+longi);
						try {
							Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
							addresses = geocoder.getFromLocation(lati, longi, 1);
							address = addresses.get(0).getAddressLine(0);
							city = addresses.get(0).getAddressLine(1);
							country =addresses.get(0).getAddressLine(2);
							strReturnedAddress = new StringBuilder(String.valueOf(address)).append(" ").append(city).append(" ").append(country).toString();
							
						String	Address =	strReturnedAddress.toString();
							Log.e("Address while saving in dto is:", "Address while saving in dto is:"+Address);
							adressGeo.setText(Address);
						} catch (Exception e) {
							Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e.toString());
							adressGeo.setText("N/A");
						}
						
						
						}else {
							// With no fix from either provider the coordinates become 0.0, but the
							// text fields keep whatever they held, so the save check sees their
							// old contents.
							lati = 0.0;
							longi = 0.0;
						}
						
					}
					}
					
					
					
					catch (Exception e) {
						Log.e("exception is:", "exception is:"+e.toString());
					}
					
				}
				else {
					Log.e("gps is disabled going to call createGpsDisabledAlert method", "gps is disabled going to call createGpsDisabledAlert method");
					createGpsDisabledAlert(getActivity());
				}
			
			// Looked up once more regardless of the provider state
			location = locationManager.getLastKnownLocation(locationManager.GPS_PROVIDER);
			// This pass repeats the GPS-then-network lookup without the enabled check, so with GPS
			// disabled a network fix can still fill the fields while the prompt dialog is open;
			// unlike the first pass it leaves the coordinates unchanged when both fixes are
			// missing.
			try{
				if(location!=null){
					lati = location.getLatitude();
					longi = location.getLongitude();
					Log.e("Location in Get location method from gps_provider :",""+lati+" "+longi);
				latiEdt.setText("" + lati);
				longiEdt.setText(""+longi);
				try {
					Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
					addresses = geocoder.getFromLocation(lati, longi, 1);
					address = addresses.get(0).getAddressLine(0);
					city = addresses.get(0).getAddressLine(1);
					country =addresses.get(0).getAddressLine(2);
					strReturnedAddress = new StringBuilder(String.valueOf(address)).append(" ").append(city).append(" ").append(country).toString();
					
				String	Address =	strReturnedAddress.toString();
					Log.e("Address while saving in dto is:", "Address while saving in dto is:"+Address);
					adressGeo.setText(Address);
				} catch (Exception e) {
					Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e.toString());
					adressGeo.setText("N/A");
				}
				
				
				}else {
					Log.e("Location in Get location method found to be null  from gps_provider :","null");
					
					location = locationManager.getLastKnownLocation(locationManager.NETWORK_PROVIDER);
					if(location!=null){
						lati = location.getLatitude();
						longi = location.getLongitude();
						Log.e("Location in Get location method from network provider option is:","Location in Get location method from network provider option is:"+lati+" "+longi);
					latiEdt.setText("" + lati);
					longiEdt.setText(""+longi);
					try {
						Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
						addresses = geocoder.getFromLocation(lati, longi, 1);
						address = addresses.get(0).getAddressLine(0);
						city = addresses.get(0).getAddressLine(1);
						country =addresses.get(0).getAddressLine(2);
						strReturnedAddress = new StringBuilder(String.valueOf(address)).append(" ").append(city).append(" ").append(country).toString();
						
					String	Address =	strReturnedAddress.toString();
						Log.e("Address while saving in dto is:", "Address while saving in dto is:"+Address);
						adressGeo.setText(Address);
					} catch (Exception e) {
						Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e.toString());
						adressGeo.setText("N/A");
					}
					
					}
					
				}
			}
			catch (Exception e) {
				Log.e("exception is:", "exception is:"+e.toString());
			}

			
			}
		 /**
		  * Shows a translucent yes/no dialog; GetLocation goes on running after show(), so the
		  * dialog's choice is handled later by the two listeners.
		  */
		 public void createGpsDisabledAlert(Context con){
		  dialog2=new Dialog(con,android.R.style.Theme_Translucent_NoTitleBar);
		  dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		  dialog2.getWindow().setGravity(Gravity.CENTER); 
		  dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);

		  final TextView dialogMsg = (TextView) dialog2.getWindow().findViewById(R.id.txtDialogMsg);
		  Button btnDialogOk = (Button) dialog2.getWindow().findViewById(R.id.btndilogOk);
		  Button btnDialogCancel = (Button) dialog2.getWindow().findViewById(R.id.btndialogCancel);
		  dialogMsg.setText("GPS is disabled! Would you like to enable it?");
		  btnDialogCancel.setText("No Thanks");
		  btnDialogOk.setText("Enable GPS");
		  btnDialogOk.setOnClickListener(new OnClickListener() {   
			   @Override 
			   public void onClick(View v) { 
		                  // Closes the dialog before opening settings; leaving this screen pauses
		                  // the fragment, and onResume reads the location again on return.
		                  dialog2.cancel();
		                  dialog2.dismiss();
		                  showGpsOptions(con);
			   } 
			  }); 

		  btnDialogCancel.setOnClickListener(new OnClickListener() { 
			   @Override 
			   public void onClick(View v) { 
			    dialog2.cancel();
			    dialog2.dismiss();
			    // On refusal only the coordinate fields lati and longi take the network fix; the
			    // text fields and address are not written here.
			    Log.e("Gps Alert cancelled going to get Location from network :", "Gps Alert cancelled going to get Location from network :");
			    location = locationManager.getLastKnownLocation(locationManager.NETWORK_PROVIDER);
			    
			    if(location!=null){
					Log.e("Location in Gps Alert cancelled :", "Location in Gps Alert cancelled :"+location.getLatitude()+" "+location.getLongitude());
					lati = location.getLatitude();
					longi = location.getLongitude();
				}
			   } 
			  }); 

		   dialog2.show();
		 
		 
		}
		 
		 /**
		  * The menu is rebuilt on every click of btnchangeview before it is shown, so it always
		  * holds exactly the three actions set in setQuickActionMenu.
		  */
		 class OnButtonClick implements OnClickListener{
		     @Override
		     public void onClick(View v) {
		         if (v.getId() == R.id.btnchangeview){
		        	 setQuickActionMenu();
		        	 quickAction.show(v);
		         }
		         if (v.getId() == R.id.crime){
		        	 setMultiSpinner();
		         }
		        
		     }
		 }

		 /**
		  * Each choice replaces the whole content view with another fragment without adding a back
		  * stack entry, so Back does not return to this form.
		  */
		 public void setQuickActionMenu(){
			 
			 ActionItem next = new ActionItem(ID_DOWN, "Add Details", getResources().getDrawable(R.drawable.add_details));
	         ActionItem prev = new ActionItem(ID_UP, "Settings", getResources().getDrawable(R.drawable.settings));
	         ActionItem right = new ActionItem(ID_Right,"Outbox",getResources().getDrawable(R.drawable.outbox));

	         prev.setSticky(false);
	         next.setSticky(false);

	         // The action listener below reads quickAction, so it must be assigned before any item
	         // can be clicked.
	         quickAction = new QuickAction(getActivity(), 1);
	         quickAction.addActionItem(next);
	         quickAction.addActionItem(prev);
	         quickAction.addActionItem(right);
	       
	         quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {      
	  	          @Override
	  	          public void onItemClick(QuickAction source, int pos,
	  	                  int actionId) {
	  	              // Takes the item by its position in the menu and shows its title on the
	  	              // button, while the branch below is chosen by actionId.
	  	              ActionItem actionItem = quickAction.getActionItem(pos);

	  	              btnchangeview.setText(actionItem.getTitle());
	  	              
	  	            // "Add Details" needs all five settings; if any still holds the default,
	  	            // compared without case, the user is sent to the settings fragment instead.
	  	            if (actionId == ID_DOWN) {
	  	            	
	  	            	SharedPreferences sp = getActivity().getSharedPreferences("SettingsSp", Context.MODE_APPEND);
	  	      		
	  		     String Police_Station=sp.getString("Police_Station", "Blank");
	  		     String Beat=sp.getString("Beat", "Blank");
	  		     String Area=sp.getString("Area", "Blank");
	  		     String Catagory=sp.getString("Catagory", "Blank");
	  		     String Sub_Catagory=sp.getString("Sub_Catagory", "Blank");
	  		     
	  		     Log.e("Police Station from sp:", "Police Station from sp:"+Police_Station);
	  		     Log.e("Beat from sp:", "Beat from sp:"+Beat);
	  		     Log.e("Area from sp:", "Area from sp:"+Area);
	  		     Log.e("Catagory from sp:", "Catagory from sp:"+Catagory);
	  		     Log.e("Sub_Catagory from sp:", "Sub_Catagory from sp:"+Sub_Catagory);
	  		     
	  		     
	  		     if(Police_Station.equalsIgnoreCase("Blank") || Beat.equalsIgnoreCase("Blank") || Area.equalsIgnoreCase("Blank") || Catagory.equalsIgnoreCase("Blank") || Sub_Catagory.equalsIgnoreCase("Blank")){
	  		    	 
	  		    	 FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
	  		    	 
	  		    	 tx.replace(android.R.id.content, mSecondFragment);
	  		          tx.commit();
	  		    	 
	  		     }else {
	  		    	 // The category text picks the form fragment; a category matching none of the
	  		    	 // four names leaves the current screen in place.
	  		    	 if(Catagory.equalsIgnoreCase("Important Person Contact")){
	  			    	
	  			    	 FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
	  			            tx.replace(android.R.id.content, importantPersonFragment);
	  			            tx.commit();
	  			    	 
	  			    	 
	  			     	}else if(Catagory.equalsIgnoreCase("Criminal Contact")){
	  			    		 FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
	  			             tx.replace(android.R.id.content, criminalContactsFragment);
	  			             tx.commit();
	  			     	}
	  			    	 else if(Catagory.equalsIgnoreCase("Building and Places Contact")){
	  			    		 FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
	  			    		
	  			             tx.replace(android.R.id.content, buildingFragment);
	  			             tx.commit();
	  			     	}
	  			    	 else if(Catagory.equalsIgnoreCase("Commision Agent and Other Contact")){
	  			    		 FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
	  			    		
	  			             tx.replace(android.R.id.content, commissionFragment);
	  			             tx.commit();
	  			     	}
	  			    	 
	  		    	 
	  		     }
	  	            
	  	            	
	  	            }  else if (actionId == ID_UP) {  
	  	            	// Settings and Outbox open with no checks.
	  	            	FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
	  	            tx.replace(android.R.id.content, mSecondFragment);
	  	            tx.commit();
	  	            }else if (actionId == ID_Right) {  
  	            		FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
  	            	tx.replace(android.R.id.content, mThirdFragment);
  	            	tx.commit();
  	            }
	  	              
	  	          }
	  	      });

	  	      quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {  
	  	          @Override
	  	          public void onDismiss() {
	  	             
	  	          }
	  	      });
		 }
		 
		 
		 
		 
		 
		 
		 /**
		  * The fragment is registered for GPS updates in GetLocation, but new fixes are dropped
		  * here; the fields change only when GetLocation runs again.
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
		 
		
		 
		 /**
		  * Opens a time picker at the current hour and minute in 12-hour mode; the chosen time
		  * goes to settimelistener.
		  */
		 class timebtnlistener implements OnClickListener{
				@Override
				public void onClick(View v) {
					Date date = new Date();
					int hh = date.getHours();
					int mm = date.getMinutes();
					// The picker is kept in tmpicker, replaced on each click.
					tmpicker = new TimePickerDialog(getActivity(), new settimelistener(), hh, mm,false);
					tmpicker.show();

				}
			}
			/**
			 * Opens the date picker at the date currently typed in the field; if that text does
			 * not parse as dd/MM/yyyy the exception is swallowed and no picker appears.
			 */
			class datebtnlistener implements OnClickListener{
				@Override
				public void onClick(View v) {
					try {
						// The callback writes the chosen Date back through updateDateEditor in the
						// same pattern, so the field stays parseable for the next click.
						Date d = format.parse(edtDate.getText().toString());
						GUIs.openDatePicker(getActivity(), d, new OnFinishListener() {
							
							@Override
							public boolean onFinish(Object data) {
								updateDateEditor((Date)data);
								return true;
							}
						});
					} catch (ParseException e) {
					}
				}
			
			
			}
				
			
		 
		 /**
		  * Only the positive button is handled, and it turns the current checks into the Offences
		  * text.
		  */
		 public class DialogButtonClickHandler implements DialogInterface.OnClickListener
			{
				@Override
				public void onClick( DialogInterface dialog, int clicked )
				{
					switch ( clicked )
					{
						case DialogInterface.BUTTON_POSITIVE:
							printSelectedPlanets();
							break;
					}
				}
			}
			
			/**
			 * Only logs the toggled item; the dialog stores the check in _selections by itself.
			 */
			public class DialogSelectionClickHandler implements DialogInterface.OnMultiChoiceClickListener
			{
				@Override
				public void onClick( DialogInterface dialog, int clicked, boolean selected )
				{
					Log.i("ME", crimeTypeStrings[clicked]+" selected: "+selected);
				}
			}

			
			
			
			/**
			 * Fetches the crime-type list from the server while a non-cancelable dialog blocks the
			 * screen, then builds the arrays the multi-choice dialog uses.
			 */
			public class DownloadCrimeType extends AsyncTask<String, String, String>{
				
				@Override
				protected void onPreExecute() {
					// The fourth and fifth arguments make the dialog indeterminate and not
					// cancelable, so the crime button cannot be used before the arrays exist.
					progressDialog = ProgressDialog.show(getActivity(), "Downloading crime Type", "Please Wait", true, false);
					super.onPreExecute();
				}
				
				@Override
				protected String doInBackground(String... params) {
					
					Log.e("Status :", "inside doInBackground method");
					// The shared static parameter list is replaced on each run, so values from an
					// earlier request are not sent again.
					CommanFunction.postParameters = new ArrayList<>();
					
					 CommanFunction.postParameters.add(new BasicNameValuePair("key","GetCrimeType"));
					 final TelephonyManager	tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
					 String imei = tm.getDeviceId();
						Log.e("imei No. is", "imei No. is "+ imei);
						
						CommanFunction.postParameters.add(new BasicNameValuePair("imeino",imei));
					
					String responseToShow = null;
					try {
		            	// Posts key=GetCrimeType and the device id to
		            	// CommanFunction.ObservationHandler; any failure, including a null
		            	// response, ends in the catch, leaving the list as it was.
		            	responseToShow = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, CommanFunction.postParameters);
		                String xml = responseToShow.toString();
		                Log.e("XML Data", xml);
		                doc = XMLfunctions.XMLfromString(xml);
		                // Each Table1 element becomes one Crime_Type_Dto with its id, name and
		                // abbreviation fields.
		                nodes = doc.getElementsByTagName("Table1");
		               
		                
		                // For example, a response with three Table1 rows appends three entries,
		                // and onPostExecute then builds arrays of length three with all selections
		                // false.
		                for (int i = 0; i < nodes.getLength(); i++) {
		              	  Crime_Type_Dto dto = new Crime_Type_Dto();
		      				Element e = (Element) nodes.item(i);
		      				
		      				dto.setCrimeTypeID(XMLfunctions.getValue(e, "CrimeTypeID"));
		      				dto.setCrimeType(XMLfunctions.getValue(e, "CrimeType"));
		      				dto.setCrimeTypeAbb(XMLfunctions.getValue(e, "CrimeTypeAbb"));
		      				
		      				downloadedCrimeTypeList.add(dto);	
		              	  
		                }
		                
		                for(Crime_Type_Dto dto :downloadedCrimeTypeList){
		                	Log.e("Crime Type List Contains crime type as ", dto.getCrimeType());
		                }
						
					}
					
					 catch (Exception e) {
						 e.printStackTrace();
					}
					// Returns the raw response text, or null after an exception; onPostExecute
					// does not read it and works only from downloadedCrimeTypeList.
					return responseToShow;
				}
				
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					
					 // Runs on the main thread after the background work; an empty list gives
					 // zero-length arrays and a dialog with no items.
					 crimeTypeArray = new CharSequence[downloadedCrimeTypeList.size()];
				      crimeTypeStrings = new String[downloadedCrimeTypeList.size()];
			         _selections =  new boolean[crimeTypeArray.length];
				      
				     
			         for(int i=0;i<downloadedCrimeTypeList.size();i++){
			        	 crimeTypeArray[i] = downloadedCrimeTypeList.get(i).getCrimeType();
			        	 crimeTypeStrings[i] = downloadedCrimeTypeList.get(i).getCrimeType();
			         }
			         
			         ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinnertextview,crimeTypeStrings);

			         dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			         
			         // Attaches the handler again now that the arrays exist; the handler set in
			         // initialiseComponents already did the same.
			         crime.setOnClickListener(new OnButtonClick());
			         
			         
					// Dismissed last so the screen stays blocked until the arrays are ready.
					progressDialog.dismiss();
				}
			
				
				
				
			}

			
			
			
			
			/**
			 * Holds a non-cancelable progress dialog for ten seconds and then reads the location;
			 * it is started by the reset button.
			 */
			public class LocationUpdateAsyncTask extends AsyncTask<String, String, String>{

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					progressDialog = ProgressDialog.show(getActivity(), "Updating Location", "Please Wait", true,false);
					
				}

				@Override
				protected String doInBackground(String... params) {
					try {
						// Sleeps 10000 ms off the main thread; an interruption only logs and ends
						// the wait early.
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(String result) {
					progressDialog.dismiss();
					// A screen left during the wait is no longer attached; onResume reads the location when it is shown again.
					if (isResumed())
						GetLocation();
					
					super.onPostExecute(result);
				}

				
				
				
			}
			
			
			
			
			
			
			
/**
 * Checks the fields in a fixed order and stops at the first failure with an alert, so the user
 * fixes one field at a time; only when every check passes is the record built, saved and the
 * outbox opened.
 */
class btnUpdateClick implements OnClickListener{

				
				
				@Override
				public void onClick(View v) {
					
					// Each check compares the text with "" ignoring case, so an empty field fails,
					// while a field of spaces passes.
					if(edtDate.getText().toString().equalsIgnoreCase("") || edtDate.getText().toString()==null){
						CommanFunction.AlertBox("please enter comment", getActivity());
						}
					else{
					if(edtTime.getText().toString().equalsIgnoreCase("") || edtTime.getText().toString()==null){
					CommanFunction.AlertBox("please enter time", getActivity());
					}
				else{
					if(criminalName.getText().toString().equalsIgnoreCase("") || criminalName.getText().toString()==null){
						
						CommanFunction.AlertBox("Please enter criminal name", getActivity());
			    		criminalName.requestFocus();
			    		}
					else{
						
							if(criminalFatherName.getText().toString().equalsIgnoreCase("") || criminalFatherName.getText().toString()==null){
								
								CommanFunction.AlertBox("Please enter criminal's father name", getActivity());
					    		criminalFatherName.requestFocus();
					    		
					    		}
							else{
								
									if(contactNo.getText().toString().equalsIgnoreCase("") || contactNo.getText().toString()==null){
										
										CommanFunction.AlertBox("Please enter contact number", getActivity());
							    		contactNo.requestFocus();
							    		}
									else{
										
										// The contact number must be exactly 10 characters:
										// "9876543210" passes, while "+919876543210" (13) and
										// "98765" (5) fail.
										if(contactNo.getText().toString().length()!=10){
											
											CommanFunction.AlertBox("Please enter a valid contact number", getActivity());
								    		contactNo.requestFocus();
								    		}
										
											else if(addressEdt.getText().toString().equalsIgnoreCase("") || addressEdt.getText().toString()==null){
												
												CommanFunction.AlertBox("Please enter address", getActivity());
									    		addressEdt.requestFocus();
									    		}
											else{
												
													if(Offences.getText().toString().equalsIgnoreCase("") || Offences.getText().toString()==null){
														
														CommanFunction.AlertBox("Please Select crime of criminal", getActivity());
											    		}
													else{
														
															// Both coordinates must be present; values left in
															// the fields from an earlier fix also pass this
															// check.
															if(latiEdt.getText().toString().equalsIgnoreCase("") || latiEdt.getText().toString()==null
															|| longiEdt.getText().toString().equalsIgnoreCase("") || longiEdt.getText().toString()==null){
																CommanFunction.AlertBox("Please move to a proper place Gps location not found", getActivity());
												    		}
															else{
																
																	if(adressGeo.getText().toString().equalsIgnoreCase("") || adressGeo.getText().toString()==null){
																		CommanFunction.AlertBox("Please move to a proper place Gps address not found", getActivity());
															    		}
																	else{
																		
																		// At least one captured photo is required, so a
																		// record is never saved without an image name.
																		if (tempStoreImageNameReciept.size() ==0) {
																			CommanFunction.AlertBox("Please capture an image to save data", getActivity());
																		}else{
																		
																		InsertCriminalContact dto = new InsertCriminalContact();
																		
																		
																		
																		// The id is sent as "0".
																		dto.setCriminalPersonId("0");
																		dto.setCriminalName(criminalName.getText().toString());
																		dto.setFatherName(criminalFatherName.getText().toString());
																		dto.setContactNo(contactNo.getText().toString());
																		dto.setManualAddress(addressEdt.getText().toString());
																		dto.setCrime(Offences.getText().toString());
																		dto.setGeoAddress(adressGeo.getText().toString());
																		dto.setLatitude(latiEdt.getText().toString());
																		dto.setLongtitude(longiEdt.getText().toString());
																		
																		
																		
																		
																		
																		
																		
// The same five settings names shown in the marquee are turned into ids by the controllers below,
// each looked up by its stored name.
SharedPreferences sp = getActivity().getSharedPreferences("SettingsSp", Context.MODE_APPEND);
		
	  		     String Police_Station=sp.getString("Police_Station", "Blank");
	  		     String Beat=sp.getString("Beat", "Blank");
	  		     String Area=sp.getString("Area", "Blank");
	  		     String Catagory=sp.getString("Catagory", "Blank");
	  		     String Sub_Catagory=sp.getString("Sub_Catagory", "Blank");
	  		     
	  		     String ps_id;
	  		     String bitrowId;
	  		     String beatMahollaId;
	  		     String catagoryId;
	  		     String subCatagoryID;
	  		     
	  		   // Each controller is created with the activity and asked for the id of one name:
	  		   // station, beat, area, category and sub-category.
	  		   ObservationPoliceStationControllerClass pscontroller = new ObservationPoliceStationControllerClass(getActivity());
	  		      ps_id = pscontroller.getPoliceStationIdFromPoliceStaionName(Police_Station);
	  		     
	  		      ObservationBeatControllerClass beatcontroller = new ObservationBeatControllerClass(getActivity());
	  		      
	  		      bitrowId = beatcontroller.getbeatRowIdFromBeatName(Beat);
	  		      
	  		    ObservationBeatMahollaController beatMahollaController = new ObservationBeatMahollaController(getActivity()); 
	  		    beatMahollaId = beatMahollaController.getBitMohallaIdFromBeatMahollaName(Area);
	  		    
	  		  ObservationCatagoryServiceClass catagoryController = new ObservationCatagoryServiceClass(getActivity());
	  		  catagoryId = catagoryController.getCatagoryIdFromCatagoryName(Catagory);
	  		  
	  		ObservationSubCatagoriesControllerClass subCatagoryController = new ObservationSubCatagoriesControllerClass(getActivity());
  	      subCatagoryID =  subCatagoryController.getObservationSubcatagoryId(Sub_Catagory);
	  	      
	  	      dto.setBitMohallaId(beatMahollaId);


	  	      dto.setObjervationCategoryId(catagoryId);
	  	      
	  	      dto.setObjervationSubCategoryId(subCatagoryID);
	  	      
	  	      Log.e("Sub catagory id while saving in dto ", ""+dto.getObjervationSubCategoryId());
	  	      

  	      dto.setBitRowId(bitrowId);
  	      
  	      dto.setPs_id(ps_id);
	  	      // The creator is set to the fixed text "Info".
	  	      dto.setCreatedBy("Info");
			 
																		
																		// Each name is trimmed and followed by a comma;
																		// ImageNameStringReciept starts as the empty string
																		// set in initialiseComponents and is not reset here,
																		// so photos "a.jpg" and "b.jpg" give "a.jpg,b.jpg,".
																		// setImagePath is called each pass, so the last call
																		// holds the whole string.
																		if(tempStoreImageNameReciept.size()>0){
																			for(int i=0;i<tempStoreImageNameReciept.size();i++){
																				ImageNameStringReciept = ImageNameStringReciept + tempStoreImageNameReciept.get(i).trim() + ",";
																				Log.e("image name while saving in dto is:", "image name while saving in dto is:"+ImageNameStringReciept);
																				dto.setImagePath(ImageNameStringReciept);
																				
																			}
																		}
																		else {
																			dto.setImagePath("");
																			
																		}
																		// The device id is read the same way as in
																		// DownloadCrimeType and stored with the record.
																		final TelephonyManager	tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
																		String imei = tm.getDeviceId();
																		Log.e("imei No. is", "imei No. is "+ imei);
																		dto.setImeino(imei);
																		
																		InsertCriminalContactController serviceObject = new InsertCriminalContactController(getActivity());
																		
																		// The record is stored through the local controller
																		// before the service is started.
																		serviceObject.SaveCriminalContact(dto);
																	
																		// startService returns the started service's
																		// component name, or null if no matching service is
																		// found; both log lines call it again.
																		Intent intentservice = new Intent(getActivity(), ObservationDataServiceClass.class);
														              	if(getActivity().startService(intentservice) != null){
														            		Log.e("Serivce Status If condition ", getActivity().startService(intentservice).toString());
														            	}
														            	else {
														            		Log.e("Serivce Status else condition ", getActivity().startService(intentservice).toString());
														            	}
														              				             		    
																		
																		// Clears four fields, then replaces this fragment
																		// with the shared outbox fragment, so the other
																		// fields and the photo lists go with the replaced
																		// view.
																		criminalName.setText("");
																		criminalFatherName.setText("");
																		contactNo.setText("");
																		adressGeo.setText("");
																		
																		FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
															             tx.replace(android.R.id.content, mThirdFragment);
															             tx.commit();
																		
																		
																		}
																	}
															}
														}
													}
												}
											}
										}
									}
								}
									}
								}
			
			/**
			 * Removes one photo on long click and rebuilds the strip through RefreshImageReciept.
			 */
			class OnGalleryClickReciept implements  OnItemLongClickListener
			{
				 
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Long click removes the selected image
					
					if (listImgReciept.size() > 0) {
						// The same position indexes all three lists, which relies on them being in
						// the same order; with only the placeholder shown, the name lists are
						// empty and the size checks skip them.
						listImgReciept.remove(position);
						if (tempImagListReciept.size() > 0) {
							tempImagListReciept.remove(position);
						}

						if (tempStoreImageNameReciept.size() > 0) {
							tempStoreImageNameReciept.remove(position);
						}

						// Rebuilds from the shortened name list, so the placeholder returns when
						// the last photo is removed.
						RefreshImageReciept();
					}
					
					// Returning false leaves the long click unconsumed.
					return false;
				}

				
			}
			
			

			
			
			/**
			 * Receives the time chosen in the picker opened by timebtnlistener and writes it to
			 * the time field.
			 */
			class settimelistener implements
			TimePickerDialog.OnTimeSetListener {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			Date d = new Date();
			d.setHours(hourOfDay);
			d.setMinutes(minute);
			
			// Writes hour and minute without zero-padding, so 9 and 5 become "9:5", unlike the
			// "09:05" form set at start-up.
			edtTime.setText(""+hourOfDay+":"+minute);
			
		}

	}
		}
