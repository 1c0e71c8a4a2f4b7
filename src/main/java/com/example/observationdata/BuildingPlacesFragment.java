/*
 * Shows and saves a form that records one building or place: name, typed address, officer name, a
 * 10-character contact number, date, time, coordinates, a reverse-geocoded address and at least
 * one camera photo. Each time the fragment resumes, it registers for GPS updates and fills the
 * coordinate and address fields from the last known GPS or network position; the updates are
 * removed on pause. Captured photo file names are kept in parallel lists that feed a horizontal
 * thumbnail strip. Saving checks the fields in a fixed order, looks up ids for the names held in
 * the "SettingsSp" preferences, passes the record to a save controller, starts a service and
 * switches to the outbox fragment.
 */
package com.example.observationdata;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.devsmart.android.ui.HorizontalListView;
import com.info.observation.adapter.MyListAdapter;
import com.info.observation.dto.ImageDto;
import com.info.observation.data.model.InsertBuildingplaces;
import com.info.observation.data.util.CommanFunction;
import com.quaderex.commons.util.GUIs;
import com.quaderex.commons.util.GUIs.OnFinishListener;
import com.info.quickaction.ActionItem;
import com.info.quickaction.QuickAction;
import com.quarara.data.dbservices.InsertBuildingPlacesController;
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

/**
 * Registers itself as the GPS LocationListener in GetLocation, but its callbacks are empty, so
 * positions are only ever read through getLastKnownLocation.
 */
public class BuildingPlacesFragment extends Fragment implements LocationListener {
	/**
	 * These navigation targets are created anew in every onCreateView, and the quick-action menu
	 * and the save button swap them into android.R.id.content.
	 */
	Fragment mSecondFragment,commissionFragment,importantPersonFragment,criminalContactsFragment,buildingFragment;
	/**
	 * Static, so one outbox instance is shared by every instance of this fragment, and each
	 * onCreateView overwrites it.
	 */
	static Fragment mThirdFragment;
	EditText edtDate, edtTime;
	QuickAction quickAction;
	Button btnDate,btnchangeview,btnTime,imageBuilding,btnUpdate,btnReset;
	private SimpleDateFormat format;
	StringBuilder dateBuilder;
	TimePickerDialog tmpicker;
	EditText nameEdt,addressEdt,officer_ManagerNameEdt,mobileNoEdt,addressGeoEdt,latiEdt,longiEdt;
	TextView marqueeText;
	/**
	 * Action ids of the quick-action menu: ID_DOWN opens the form that matches the saved category,
	 * ID_UP opens settings and ID_Right opens the outbox.
	 */
	private static final int ID_UP = 1;
	private static final int ID_DOWN = 2;
	private static final int ID_Right = 3;
	/**
	 * Passed with the camera intent in TacPicture and matched again in onActivityResult to
	 * recognise the photo result.
	 */
	public static final int REQUEST_GetPhotoAddDetail_ACTIVITY_CODE = 143;
	DatePickerDialog dtepicker;
	/**
	 * Written by GetLocation and by the cancel button of the GPS alert; set to 0.0 when neither
	 * provider has a last known fix.
	 */
	double lati,longi;
	HorizontalListView listImgReciept_techcaptured;
	/**
	 * ImageNameReciept holds the file name of the photo in progress from TacPicture until
	 * onActivityResult adds it to the list.
	 */
	String ImageNameReciept,galleryPickedImageNameReciept,ImageName;
	/**
	 * The list of captured photo file names that drives both the thumbnails and the saved image
	 * path; saving is refused while it is empty.
	 */
	ArrayList<String> tempStoreImageNameReciept;
	/**
	 * Starts empty and is built at save time by appending each photo name followed by a comma.
	 */
	public String imagepathReciept,ImageNameStringReciept;
	/**
	 * Names that RefreshImage or RefreshImageReciept has already passed to the compressor, checked
	 * so a photo is compressed only once; every refresh appends to it again, so it can hold
	 * repeats.
	 */
	ArrayList<String> tempImagListReciept;
	MyListAdapter adapterReciept;
	Uri uriImagePathReciept;
	/**
	 * Backing list of the thumbnail adapter; when there are no photos it holds a single
	 * placeholder item instead of being empty.
	 */
	ArrayList<ImageDto> listImgReciept=new ArrayList<>(); 
	 String address ,city,country,strReturnedAddress;
	LocationManager locationManager;
	List<Address> addresses;
	Geocoder geocoder;
	Location location;
	Dialog dialog2;
	ProgressDialog progressDialog;
	/**
	 * Inflates the layout, applies the Roboto-Light font to the header group, binds views and
	 * listeners, then creates the fragments used for navigation.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.building_places_fragment,
				container, false);
		Typeface mFont = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) rootView.findViewById(R.id.addDetailHeaderLinearLayout);
		CommanFunction.setFont(root, mFont);
		initialiseComponents(rootView);
		setButtonHandlers();		
		importantPersonFragment=new ImprotantPersonFragment();
		criminalContactsFragment=new CriminalContactFragment();
		commissionFragment=new CommissionAgentFragment();
		// A fresh instance of this same class, shown when the menu picks the building category
		// again.
		buildingFragment=new BuildingPlacesFragment();
		mSecondFragment =new SettingsFragment();
		mThirdFragment=new OutBoxFragment();
		return rootView;
	}
	
	  /**
	   * Runs GetLocation on every return to the screen, including a return from the system
	   * location settings opened by the GPS alert.
	   */
	  @Override
		public void onResume() {
		 super.onResume();
		 GetLocation();	
		}

	  @Override
		public void onPause() {
		 // Undoes the requestLocationUpdates in GetLocation so the location manager stops calling
		 // back into a paused fragment.
		 if (locationManager != null) {
			 locationManager.removeUpdates(BuildingPlacesFragment.this);
		 }
		 super.onPause();
		}

	  
	  /**
	   * Binds every view, shows the saved settings in the scrolling marquee, sets the date and
	   * time fields to the current moment and attaches the thumbnail adapter.
	   */
	  private void initialiseComponents(View v) {
		  btnchangeview=(Button)v.findViewById(R.id.btnchangeview);
		    marqueeText=(TextView)v.findViewById(R.id.marqueeText);
	    	 // Any setting never chosen reads back as the literal "Blank", which is also what the
	    	 // menu tests for before opening a form.
	    	 SharedPreferences sp=getActivity().getSharedPreferences("SettingsSp", Context.MODE_APPEND);
	    	String Police_Station=sp.getString("Police_Station", "Blank");
	    	String Beat=sp.getString("Beat","Blank");
	    	String Area=sp.getString("Area","Blank");
	    	String Catagory=sp.getString("Catagory","Blank");
	    	String Sub_Catagory=sp.getString("Sub_Catagory","Blank");
	    	// setSelected(true) below is what makes a marquee TextView actually scroll.
	    	marqueeText.setText("Police Station : "+Police_Station+"    Beat : "+Beat+"    Beat Maholla : "+Area+"    Catagory : "+Catagory+"    Sub Catagory : "+Sub_Catagory);
	    	marqueeText.setSelected(true);
		  edtDate = (EditText) v.findViewById(R.id.edtDate);
			btnDate = (Button) v.findViewById(R.id.btnDate);
			edtTime = (EditText) v.findViewById(R.id.edtTime);
		    btnTime = (Button) v.findViewById(R.id.btnTime);
		    nameEdt=(EditText) v.findViewById(R.id.name);
		    addressEdt=(EditText) v.findViewById(R.id.address);
		    officer_ManagerNameEdt=(EditText) v.findViewById(R.id.officer_ManagerName);
		    mobileNoEdt=(EditText) v.findViewById(R.id.mobileNo);
		    addressGeoEdt=(EditText) v.findViewById(R.id.addressGeo);
		    latiEdt=(EditText) v.findViewById(R.id.lati);
		    longiEdt=(EditText) v.findViewById(R.id.longi);
		    listImgReciept_techcaptured=(HorizontalListView)v.findViewById(R.id.listImgReciept_techcaptured);
		    imageBuilding=(Button)v.findViewById(R.id.imageBuilding);
			btnUpdate=(Button)v.findViewById(R.id.btnUpdate);
			btnReset=(Button)v.findViewById(R.id.btnReset);
			format = new SimpleDateFormat("dd/MM/yyyy");
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			Date date = new Date();
			String aajKiDate = dateFormat.format(date);
			Format formatter =new SimpleDateFormat("HH:mm");
			dateBuilder=new StringBuilder(aajKiDate);
			edtDate.setText(dateBuilder.toString());
			// Zero-padded 24-hour time here, whereas the time picker later writes unpadded values
			// such as "9:5".
			edtTime.setText(formatter.format(date).toString());
			tempStoreImageNameReciept=new ArrayList<String>();
			tempImagListReciept=new ArrayList<String>();
			// A long press on a thumbnail removes that photo.
			listImgReciept_techcaptured.setOnItemLongClickListener(new OnGalleryClickReciept());
		 	adapterReciept = new MyListAdapter(getActivity(),listImgReciept);
		 	listImgReciept_techcaptured.setAdapter(adapterReciept);
		 	ImageNameStringReciept="";
	  }
	  
	  /**
	   * Wires each button to its listener class; called once from onCreateView after
	   * initialiseComponents has bound the buttons.
	   */
	  private void setButtonHandlers() {
		  btnDate.setOnClickListener(new datebtnlistener());
		  btnTime.setOnClickListener(new timebtnlistener());
		  imageBuilding.setOnClickListener(new TackPictureListener());
		  btnReset.setOnClickListener(new ResetClickListener());
		  btnUpdate.setOnClickListener(new btnUpdateClick());
		  btnchangeview.setOnClickListener(new OnButtonClick());
	  }
	  
	  /**
	   * Removes the long-pressed entry at the same position from the adapter list and both name
	   * lists, then redraws through RefreshImageReciept; the size guards skip a list that is
	   * already empty, and if only the placeholder was shown, the redraw puts it back.
	   */
	  class OnGalleryClickReciept implements OnItemLongClickListener
			{
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
				{
					if(listImgReciept.size()>0)
					{
						listImgReciept.remove(position);
						if(tempImagListReciept.size()>0)
						{
							tempImagListReciept.remove(position);
						}
						if(tempStoreImageNameReciept.size()>0)
						{
							tempStoreImageNameReciept.remove(position);
						}
						RefreshImageReciept();
					}
				// Returning false leaves the event unconsumed, so an ordinary click is still
				// delivered afterwards.
				return false;
				}
			}
	  
	  
	
	
	/**
	 * Opens the date picker on the date currently in the field; if that text does not parse as
	 * dd/MM/yyyy, the ParseException is swallowed and nothing opens.
	 */
	class datebtnlistener implements OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				Date d = format.parse(edtDate.getText().toString());
				GUIs.openDatePicker(getActivity(), d,
						new OnFinishListener() {
							@Override
							public boolean onFinish(Object data) {
								// Writes the picked date back in the same dd/MM/yyyy pattern;
								// returning true tells the picker helper the value was accepted.
								updateDateEditor((Date) data);
								return true;
							}
						});
			} catch (ParseException e) {
			}
		}
	}
	private void updateDateEditor(Date d) {
		edtDate.setText(format.format(d));
	}
	/**
	 * Opens the time picker at the current clock time; the false argument selects the 12-hour
	 * picker view.
	 */
	class timebtnlistener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Date date = new Date();
			int hh = date.getHours();
			int mm = date.getMinutes();
			tmpicker = new TimePickerDialog(
					getActivity(),
					new settimelistener(), hh, mm, false);
			tmpicker.show();
		}
	}
	
	/**
	 * Writes the chosen time as hour and minute without padding, for example 14 and 5 become
	 * "14:5".
	 */
	class settimelistener implements OnTimeSetListener {
		@Override
		public void onTimeSet(TimePicker view,
				int hourOfDay, int minute) {
			Date d = new Date();
			d.setHours(hourOfDay);
			d.setMinutes(minute);
			edtTime.setText(hourOfDay+":"+minute);
		}
	}
	class TackPictureListener implements OnClickListener {
		@Override
		public void onClick(View v) {
		TacPicture();
		}
	}
	/**
	 * Clears the typed fields and the location fields, but leaves photos, date and time as they
	 * are, then re-reads the location after the task's wait.
	 */
	class ResetClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			nameEdt.setText("");
			addressEdt.setText("");
			officer_ManagerNameEdt.setText("");
			mobileNoEdt.setText("");
			addressGeoEdt.setText("");
			latiEdt.setText("");
			longiEdt.setText("");
			LocationUpdateAsyncTask obj=new LocationUpdateAsyncTask();
			obj.execute("");
		}
		
	}
	/**
	 * Checks the fields top to bottom, and only the first failure shows its alert; the record is
	 * built and saved only when every check passes.
	 */
	class btnUpdateClick implements OnClickListener {
		@Override
		public void onClick(View v) {
		if(edtDate.getText().toString().equalsIgnoreCase("") || edtDate.getText().toString()==null)
		{
			CommanFunction.AlertBox("please select date", getActivity());
		}
		else if(edtTime.getText().toString().equalsIgnoreCase("") || edtTime.getText().toString()==null)
		{
			CommanFunction.AlertBox("please select time", getActivity());
		}
		else if (nameEdt.getText().toString().equalsIgnoreCase("") || nameEdt.getText().toString()==null) {
			CommanFunction.AlertBox("Please enter name of building or place",getActivity());
			nameEdt.requestFocus();
		}
		else if (addressEdt.getText().toString().equalsIgnoreCase("") || addressEdt.getText().toString()==null) {
			CommanFunction.AlertBox("Please enter address",getActivity());
			addressEdt.requestFocus();
		}
		else if (officer_ManagerNameEdt.getText().toString().equalsIgnoreCase("") || officer_ManagerNameEdt.getText().toString()==null) {
			CommanFunction.AlertBox("Please enter incharge officer name",getActivity());
			officer_ManagerNameEdt.requestFocus();
		}
		else if (mobileNoEdt.getText().toString().equalsIgnoreCase("") || mobileNoEdt.getText().toString()==null) {
			CommanFunction.AlertBox("Please enter officer contact number",getActivity());
			mobileNoEdt.requestFocus();
		}
		else if (mobileNoEdt.getText().toString().length()!=10) {
			CommanFunction.AlertBox("Please enter a valid officer contact number",getActivity());
			mobileNoEdt.requestFocus();
		}
		else if (addressGeoEdt.getText().toString().equalsIgnoreCase("") || addressGeoEdt.getText().toString()==null) {
			// A geocoder failure writes "N/A", which passes this check; only a field left empty
			// fails it.
			CommanFunction.AlertBox("Please move to a proper place Gps address not found",getActivity());
			addressGeoEdt.requestFocus();
		}	
		else if (latiEdt.getText().toString().equalsIgnoreCase("") || latiEdt.getText().toString()==null || longiEdt.getText().toString().equalsIgnoreCase("") || longiEdt.getText().toString()==null) 
		{
			CommanFunction.AlertBox("Please move to a proper place Gps location not found",getActivity());
		}
		else if(tempStoreImageNameReciept.size()==0)
		{
			CommanFunction.AlertBox("Please capture an image to save data",getActivity());
		}
		else
		{
		InsertBuildingplaces dto=new InsertBuildingplaces();
    	dto.setBuildingPlaceId("0");
    	dto.setBuildingPlaceName(nameEdt.getText().toString());
    	dto.setContactNo(mobileNoEdt.getText().toString());
    	dto.setManualAddress(addressEdt.getText().toString());
    	dto.setOfficerManager(officer_ManagerNameEdt.getText().toString());
    	dto.setGeoAddress(addressGeoEdt.getText().toString());
    	dto.setLatitude(latiEdt.getText().toString());
    	dto.setLongtitude(longiEdt.getText().toString());
    	// Settings are read again here rather than taken from the marquee, so a change made after
    	// this screen opened is what gets saved.
    	SharedPreferences sp=getActivity().getSharedPreferences("SettingsSp", Context.MODE_APPEND);
    	String Police_Station=sp.getString("Police_Station", "Blank");
    	String Beat=sp.getString("Beat","Blank");
    	String Area=sp.getString("Area","Blank");
    	String Catagory=sp.getString("Catagory","Blank");
    	String Sub_Catagory=sp.getString("Sub_Catagory","Blank");
    	// Each stored setting name is turned into an id by its own controller before the ids are
    	// set on the record.
    	ObservationPoliceStationControllerClass pscontroller=new ObservationPoliceStationControllerClass(getActivity());
    	String ps_id=pscontroller.getPoliceStationIdFromPoliceStaionName(Police_Station);
    	ObservationBeatControllerClass beatController=new ObservationBeatControllerClass(getActivity());
    	String bitrowId=beatController.getbeatRowIdFromBeatName(Beat);
    	ObservationBeatMahollaController beatMahollaController=new ObservationBeatMahollaController(getActivity());
    	String beatMahollaId=beatMahollaController.getBitMohallaIdFromBeatMahollaName(Area);
    	ObservationCatagoryServiceClass catagoryController=new ObservationCatagoryServiceClass(getActivity());
    	String catagoryId=catagoryController.getCatagoryIdFromCatagoryName(Catagory);
    	ObservationSubCatagoriesControllerClass subCatagoryController=new ObservationSubCatagoriesControllerClass(getActivity());
    	String subCatagoryID=subCatagoryController.getObservationSubcatagoryId(Sub_Catagory);
    	dto.setBitMohallaId(beatMahollaId);
    	dto.setObjervationCategoryId(catagoryId);
    	dto.setObjervationSubCategoryId(subCatagoryID);
    	dto.setBitRowId(bitrowId);
    	dto.setPs_id(ps_id);
    	dto.setCreatedBy("Info");
	// Trims each name and joins them, each followed by a comma, so ["a.jpg", " b.jpg"] gives
	// "a.jpg,b.jpg,"; setImagePath runs on every pass, and the last pass leaves the full list.
	if(tempStoreImageNameReciept.size()>0)
		{

			for(int i=0;i<tempStoreImageNameReciept.size();i++)
			{
				ImageNameStringReciept=ImageNameStringReciept+tempStoreImageNameReciept.get(i).trim()+",";
				Log.e("image name while saving in dto is:","image name while saving in dto is:"+ImageNameStringReciept);
				dto.setImagePath( ImageNameStringReciept);
			}
 		}
 		else
 		{
 			
				dto.setImagePath("");
			
 		}
		  TelephonyManager telephonyManager;
		    // getDeviceId needs the READ_PHONE_STATE permission; its value is stored with the
		    // record.
		    telephonyManager = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		    String imei =telephonyManager.getDeviceId();
		    Log.e("imei No. is", "imei No. is " +imei);
		    dto.setImeino(imei);
		    InsertBuildingPlacesController serviceObject=new InsertBuildingPlacesController(getActivity());
		    serviceObject.SaveBuildingPlacesContact(dto);
		    Intent intentservice=new Intent(getActivity(),ObservationDataServiceClass.class);
		    // startService returns the service's component name or null, and each startService
		    // call inside the log lines sends another start request.
		    if(getActivity().startService(intentservice)!=null)
		    {
		    Log.e("Serivce Status If condition ",getActivity().startService(intentservice).toString());
		    }
		    else
		    {
		    	Log.e("Serivce Status else condition ",getActivity().startService(intentservice).toString());
		    }
		    // Clears only the four typed fields, since the outbox replaces this fragment right
		    // after.
		    nameEdt.setText("");
			addressEdt.setText("");
			officer_ManagerNameEdt.setText("");
			mobileNoEdt.setText("");
			FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
            tx.replace(android.R.id.content, mThirdFragment);
            tx.commit();
		}
		}
		
	}
	
	/**
	 * Asks the camera app to write the full-size photo into a file whose name comes from
	 * CreateImageName; the name is kept in ImageNameReciept so onActivityResult can add it once
	 * the camera returns.
	 */
	public void TacPicture()
	{
		 Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		 ImageNameReciept=CommanFunction.CreateImageName();
		 Uri imageUri = Uri.fromFile(CommanFunction.getFileLocation(getActivity(), ImageNameReciept));
		 Log.e("Path Image", ""+ImageName);
		 Log.e("File Name From GteFileLocatioon ",ImageNameReciept);
		 intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
		 intent.putExtra( "android.intent.extra.videoQuality", 1);
		 startActivityForResult(intent,REQUEST_GetPhotoAddDetail_ACTIVITY_CODE);
		 Log.e("Image Url", ""+imageUri);
	}
	
	/**
	 * Handles only the camera request code; OK adds the pending name and rebuilds the thumbnails,
	 * cancel rebuilds them without adding, and both pass a null bitmap with an empty comparison
	 * value.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		final Bitmap Bitmapdata = null;
		switch (requestCode) {
		case REQUEST_GetPhotoAddDetail_ACTIVITY_CODE:
			if(resultCode==getActivity().RESULT_OK)
			{
				 tempStoreImageNameReciept.add(ImageNameReciept);
			 	
				RefreshImage(Bitmapdata,"");
				listImgReciept_techcaptured.setVisibility(View.VISIBLE);
			}else if(resultCode==getActivity().RESULT_CANCELED)
			{
				RefreshImage(Bitmapdata,"");
			}
			break;
		}
		
	}
	
/**
 * Rebuilds the adapter list from the stored names: each file is decoded at reduced size, scaled to
 * a 100 by 100 thumbnail and compressed once, then the existing adapter is told the data changed.
 */
private void RefreshImage( Bitmap Bitmapdata ,String  value )
{		
		
		listImgReciept.clear();	
		int count = tempStoreImageNameReciept.size();
		for (int i = 0; i < count; i++) 
		{
			
		Bitmap bmp=null;
		ImageDto dto = new ImageDto();
		try 
		{
			// Callers pass "" as value, so the file is decoded for every non-empty name and the
			// Bitmapdata branch is not reached.
			if(  !value.equals( tempStoreImageNameReciept.get(i) )  )
			{
				Log.e("images name "+tempStoreImageNameReciept.get(i)+" in RefreshImage method of does not equals null value", "images name "+tempStoreImageNameReciept.get(i)+" in RefreshImage method of does not equals null value");
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 8 decodes one pixel in eight each way, so a 3264 by 2448 photo is
			// decoded as 408 by 306, which keeps memory low before scaling.
			options.inSampleSize=8;
			bmp=BitmapFactory.decodeFile( CommanFunction.getFileLocation(getActivity(), tempStoreImageNameReciept.get(i)).getAbsolutePath(), options);
			}
			else
			{
				bmp=Bitmapdata;
			}
			
	
			} 
			catch (Exception e)
			{
					e.printStackTrace();
			}
			// If decoding failed, bmp is still null when it is handed to scaleBitmap.
			Bitmap bitmap = CommanFunction.scaleBitmap(bmp, 100, 100);
			dto.setImageBitMap(bitmap);
			
	
			
			// A name already in tempImagListReciept was compressed on an earlier refresh and is
			// skipped; it is appended below either way.
			if(!tempImagListReciept.contains(tempStoreImageNameReciept.get(i)))
			{
				if(bmp!=null)
				{
					CommanFunction.CompressImage(bmp, getActivity(),tempStoreImageNameReciept.get(i));
				}
			}
			
			tempImagListReciept.add(tempStoreImageNameReciept.get(i));
			listImgReciept.add( dto  );
		}
		
		// An empty list would leave the strip blank, so a single placeholder image is shown
		// instead.
		if (listImgReciept.size() == 0)
		{
			ImageDto dto = new ImageDto();
			dto.setImagedrawable( R.drawable.noimage );
			listImgReciept.add( dto  );
		}
		
		adapterReciept.notifyDataSetChanged();
		
	}

/**
 * Used after a long-press removal; unlike RefreshImage it decodes each file at full size through
 * the ContentResolver, uses the no_image placeholder, and installs a new adapter rather than
 * notifying the old one.
 */
private void RefreshImageReciept()
{
	try
	{
		 listImgReciept.clear();
			
			// The size is held in a double, but the i < length comparison still runs the loop once
			// for each name.
			double length = tempStoreImageNameReciept.size();
			
			for (int i = 0; i < length; i++) 
			{
				 Bitmap bmp=null;
				ImageDto dto = new ImageDto();
				
				try
				{
					Log.e("Image Name in refresh", tempStoreImageNameReciept.get(i));
					// A missing file is logged and leaves bmp null, so that slot gets whatever
					// scaleBitmap makes of null.
					bmp=BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(Uri.fromFile(CommanFunction.getFileLocation(getActivity(), tempStoreImageNameReciept.get(i)))));
				} catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				
				Bitmap bitmap = CommanFunction.scaleBitmap(bmp, 100,100);
				dto.setImageBitMap(bitmap);
				
				if(!tempImagListReciept.contains(tempStoreImageNameReciept.get(i)))
				{
					if(bmp!=null)
					{
						CommanFunction.CompressImage(bmp, getActivity(),tempStoreImageNameReciept.get(i));
					}
				}
				
				tempImagListReciept.add(tempStoreImageNameReciept.get(i));
				listImgReciept.add( dto  );
			}
	
			if (listImgReciept.size() == 0)
			{
				ImageDto dto = new ImageDto();
				dto.setImagedrawable( R.drawable.no_image );
				listImgReciept.add(dto);
			}
			
			adapterReciept =new MyListAdapter(getActivity(),listImgReciept);
			listImgReciept_techcaptured.setAdapter(adapterReciept);
	
	}
	
	catch(Exception e)
	{
		Log.e("Exception in Refresh Image", ""+e);
	}
	
}
	
	/**
	 * Opens the system location settings screen; onResume then reads the location again when the
	 * user comes back.
	 */
	private static void showGpsOptions(Context con) {
		 Intent gpsOptionsIntent = new Intent(
                 android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		 con.startActivity(gpsOptionsIntent);
	}
	/**
	 * Left empty, so the updates requested in GetLocation never write to the fields directly; they
	 * only refresh what later getLastKnownLocation calls return.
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
	 * Registers for GPS updates, then fills the coordinate and address fields from the last known
	 * GPS position, or the network one if GPS has none; when GPS is off it shows an alert instead.
	 * It then repeats the same GPS-then-network lookup whether or not GPS is on, so a network fix
	 * can still fill the fields while GPS is off.
	 */
	private void GetLocation()
	{
		Log.e("inside GetLocation method", "inside GetLocation method");
		locationManager=(LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Asks for GPS fixes at most every 2000 ms with no minimum distance, which keeps the
        // provider's last known position fresh for the reads below.
        locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 2000, 0,BuildingPlacesFragment.this  );
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGPSEnabled) {
        	Log.e("Gps is already enabled ", "Gps is already enabled ");
        	location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
      try
      {
        if(location!=null)
    	  {
    	 lati=location.getLatitude();
    	 longi=location.getLongitude();
    	 Log.e("Location in Get location method from gps_provider :", lati+" "+longi);
    	 latiEdt.setText(""+lati);
			longiEdt.setText(""+longi);
			try {
			    Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
		         // Asks for a single reverse-geocoding result; an empty result list makes get(0)
		         // throw, and a failed lookup throws as well, so both end in the catch below,
		         // which writes "N/A".
		         addresses = geocoder.getFromLocation(lati, longi, 1);
		         
		         address = addresses.get(0).getAddressLine(0);
		         city  = addresses.get(0).getAddressLine(1);
		         country = addresses.get(0).getAddressLine(2);
		         strReturnedAddress =(""+address+" "+city+" "+country+"");
		         String address=strReturnedAddress.toString();
		         Log.e("Address while saving in dto is:","Address while saving in dto is:"+address);
		         addressGeoEdt.setText(address);
			    }
			catch(Exception e)
			{
			 	Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e.toString());
			 	addressGeoEdt.setText("N/A");
			}
    	}
        else
        {
        	Log.e("Location in Get location method found to be null  from gps_provider :","null");
        	location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        	  if(location!=null)
        	  {
    		 lati=location.getLatitude();
        	 longi=location.getLongitude();
        	 Log.e("Location in Get location method from network provider option is:", "Location in Get location method from network provider option is:"+lati+" "+longi);
        	 latiEdt.setText(""+lati);
    			longiEdt.setText(""+longi);
    			try {
    			    Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
    		         addresses = geocoder.getFromLocation(lati, longi, 1);
    		         
    		         address = addresses.get(0).getAddressLine(0);
    		         city  = addresses.get(0).getAddressLine(1);
    		         country = addresses.get(0).getAddressLine(2);
    		         strReturnedAddress =(""+address+" "+city+" "+country+"");
    		         String address=strReturnedAddress.toString();
    		         Log.e("Address while saving in dto is:","Address while saving in dto is:"+address);
    		         addressGeoEdt.setText(address);
    			    }
    			catch(Exception e)
    			{
    			 	Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e.toString());
    			 	addressGeoEdt.setText("N/A");
    			}
        	  }
        	  else
          		{
          			// With no fix from either provider, only the fields lati and longi are reset,
          			// and the text fields keep whatever they showed before.
          			lati=0.0;
          			longi=0.0;
          		}
        }
      }
      catch(Exception e)
      {
    	  Log.e("exception is:", "exception is:"+e.toString());
      }
        }
        else
      	{
        	 Log.e("gps is disabled going to call createGpsDisabledAlert method", "gps is disabled going to call createGpsDisabledAlert method");
      		createGpsDisabledAlert(getActivity());
      	}
        // Second lookup, run even when GPS was found disabled above; it reads GPS first, then
        // falls back to the network provider.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        try
       {
        if(location!=null)
    		  {
    			 lati=location.getLatitude();
    	    	 longi=location.getLongitude();
    	    	 Log.e("Location in Get location method from gps_provider :", lati+" "+longi);
    	    	 latiEdt.setText(""+lati);
    				longiEdt.setText(""+longi);
    				try {
    				    Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
    			         addresses = geocoder.getFromLocation(lati, longi, 1);
    			         
    			         address = addresses.get(0).getAddressLine(0);
    			         city  = addresses.get(0).getAddressLine(1);
    			         country = addresses.get(0).getAddressLine(2);
    			         strReturnedAddress =(""+address+" "+city+" "+country+"");
    			         String address=strReturnedAddress.toString();
    			         Log.e("Address while saving in dto is:","Address while saving in dto is:"+address);
    			         addressGeoEdt.setText(address);
    				    }
    				catch(Exception e)
    				{
    				 	Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e.toString());
    				 	addressGeoEdt.setText("N/A");
    				}
    		  }
    		  else
    		  {
    			  Log.e("Location in Get location method found to be null  from gps_provider :","null");
    	        	location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    	        	  if(location!=null)
    	        	  {
    	    		 lati=location.getLatitude();
    	        	 longi=location.getLongitude();
    	        	 Log.e("Location in Get location method from network provider option is:", "Location in Get location method from network provider option is:"+lati+" "+longi);
    	        	 latiEdt.setText(""+lati);
    	    			longiEdt.setText(""+longi);
    	    			try {
    	    			    Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
    	    		         addresses = geocoder.getFromLocation(lati, longi, 1);
    	    		         
    	    		         address = addresses.get(0).getAddressLine(0);
    	    		         city  = addresses.get(0).getAddressLine(1);
    	    		         country = addresses.get(0).getAddressLine(2);
    	    		         strReturnedAddress =(""+address+" "+city+" "+country+"");
    	    		         String address=strReturnedAddress.toString();
    	    		         Log.e("Address while saving in dto is:","Address while saving in dto is:"+address);
    	    		         addressGeoEdt.setText(address);
    	    			    }
    	    			catch(Exception e)
    	    			{
    	    			 	Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e.toString());
    	    			 	addressGeoEdt.setText("N/A");
    	    			}
    	        	  }
    		  }
       }
       catch(Exception e)
       {
     	  Log.e("exception is:", "exception is:"+e.toString());
       }
	}
	
	/**
	 * Shows a full-screen translucent yes/no dialog; Enable opens the location settings, while No
	 * reads the last network position into lati and longi only, without touching the text fields.
	 */
	public void createGpsDisabledAlert(final Context con) {
		 dialog2 = new Dialog(con, android.R.style.Theme_Translucent_NoTitleBar);
			dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog2.getWindow().setGravity(Gravity.CENTER);
			dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);
			TextView dialogMsg = (TextView) dialog2.getWindow().findViewById(R.id.txtDialogMsg);
			Button btnDialogOk = (Button) dialog2.getWindow().findViewById(R.id.btndilogOk);
			Button btnDialogCancel = (Button) dialog2.getWindow().findViewById(R.id.btndialogCancel);
			dialogMsg.setText("GPS is disabled! Would you like to enable it?");
			btnDialogCancel.setText("No Thanks");
			btnDialogOk.setText("Enable GPS");
			btnDialogOk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog2.cancel();
					dialog2.dismiss();
					showGpsOptions(con);
				}
			});
			btnDialogCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					dialog2.cancel();
					dialog2.dismiss();
					Log.e("Gps Alert cancelled going to get Location from network :", "Gps Alert cancelled going to get Location from network :");
					location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if(location!=null)
					{
						Log.e("Location in Gps Alert cancelled :","Location in Gps Alert cancelled :"+location.getLatitude()+" "+location.getLongitude());
						lati=location.getLatitude();
						longi=location.getLongitude();
					}
				}
			});
			dialog2.show();
    }
	/**
	 * Builds a fresh three-item menu on each button press; picking an item sets the button label
	 * to its title and swaps in the matching fragment.
	 */
	public void setQuickActionMenu() {

		ActionItem nextItem = new ActionItem(ID_DOWN,"Add Details",getResources().getDrawable(R.drawable.add_details));
		ActionItem prevItem = new ActionItem(ID_UP, "Settings", getResources().getDrawable(R.drawable.settings));
		ActionItem lastItem = new ActionItem(ID_Right, "Outbox", getResources().getDrawable(R.drawable.outbox));
		prevItem.setSticky(false);
		nextItem.setSticky(false);
		 quickAction=new QuickAction(getActivity(),QuickAction.VERTICAL);
		quickAction.addActionItem(nextItem);
		quickAction.addActionItem(prevItem);
		quickAction.addActionItem(lastItem);
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source,int pos, int actionId) {
				
				ActionItem actionItem 
						= quickAction.getActionItem(pos);
				btnchangeview.setText(actionItem.getTitle());
				if (actionId == ID_DOWN) {
					 SharedPreferences sp=getActivity().getSharedPreferences("SettingsSp", Context.MODE_APPEND);
				    	String Police_Station=sp.getString("Police_Station", "Blank");
				    	String Beat=sp.getString("Beat","Blank");
				    	String Area=sp.getString("Area","Blank");
				    	String Catagory=sp.getString("Catagory","Blank");
				    	String Sub_Catagory=sp.getString("Sub_Catagory","Blank");
				    	Log.e("Police Station from sp:", "Police Station from sp:"+Police_Station);
				    	Log.e("Beat from sp:", "Beat from sp:"+Beat);
				    	Log.e("Area from sp:", "Area from sp:"+Area);
				    	Log.e("Catagory from sp:", "Catagory from sp:"+Catagory);
				    	Log.e("Sub_Catagory from sp:", "Sub_Catagory from sp:"+Sub_Catagory);
				    	// Any setting still at its "Blank" default sends the user to settings
				    	// first, because the form to open depends on the saved category.
				    	if(Police_Station.equalsIgnoreCase("Blank") || Beat.equalsIgnoreCase("Blank") || Area.equalsIgnoreCase("Blank") || Catagory.equalsIgnoreCase("Blank") || Sub_Catagory.equalsIgnoreCase("Blank"))
				    	{
				    		FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
				            tx.replace(android.R.id.content, mSecondFragment);
				            tx.commit();
				    	}
				    	else if(Catagory.equalsIgnoreCase("Important Person Contact"))
				    	{
				    		FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
				            tx.replace(android.R.id.content, importantPersonFragment);
				            tx.commit();
				    		
				    	}
				    	else if(Catagory.equalsIgnoreCase("Criminal Contact"))
				    	{
				    		FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
				            tx.replace(android.R.id.content, criminalContactsFragment);
				            tx.commit();
				    	}
				    	else if(Catagory.equalsIgnoreCase("Building and Places Contact"))
				    	{
				    		FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
				            tx.replace(android.R.id.content, buildingFragment);
				            tx.commit();
				    	}
				    	else if(Catagory.equalsIgnoreCase("Commision Agent and Other Contact"))
				    	{
				    		FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
				            tx.replace(android.R.id.content, commissionFragment);
				            tx.commit();
				    	}
				    	
				} else if (actionId == ID_UP) {
					FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
		            tx.replace(android.R.id.content, mSecondFragment);
		            tx.commit();
				} else if (actionId == ID_Right) {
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
	 * Only reacts to btnchangeview, building the menu first and then showing it anchored to the
	 * pressed button.
	 */
	class OnButtonClick implements OnClickListener {
	    
	    @Override
	    public void onClick(View v) {
	        switch (v.getId()) {
	        	
	            case R.id.btnchangeview:
	            	setQuickActionMenu();
					quickAction.show(v);
	                break;

	        }
	    }
	
	}
	
	/**
	 * Run by the reset button to give the location providers time to deliver a new position before
	 * GetLocation reads it again.
	 */
	public class LocationUpdateAsyncTask extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			  // Indeterminate and not cancelable, so the user cannot dismiss it during the
			  // 10-second wait.
			  progressDialog=ProgressDialog.show(getActivity(), "Updating Location", "Please Wait", true, false);
		}

		@Override
		protected String doInBackground(String... params) {
			// Give the location providers time to deliver a fresh fix
			try {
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
	 
}
