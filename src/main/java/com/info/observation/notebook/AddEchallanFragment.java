/*
 * Activity screen for recording a traffic challan. The officer types a registration number in four
 * parts, which triggers a SOAP lookup of the vehicle, then picks offences and a seized item from
 * lists cached in the local database (downloaded over HTTP when those tables are empty), takes up
 * to three photos, and saves the record locally before a summary dialog offers printing. Text
 * watchers move focus across the registration parts and start DownloadAllRegistrationData when the
 * last part reaches four characters; its result lands in the shared dto field, which onPostExecute
 * copies into the form. The undertaking spinner is filled only after the offence list is set,
 * either directly in fillSpinnerOffence or from DownloadOffence.onPostExecute. Location text comes
 * from last known positions read in GetLocation on each onResume. Printing writes raw bytes to a
 * static Bluetooth socket obtained through BTWrapperActivity, kept between prints and dropped on
 * the first write failure.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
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
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.devsmart.android.ui.HorizontalListView;
import com.info.observation.adapter.MyListAdapter;
import com.info.observation.dto.ChallanDto;
import com.info.observation.dto.ImageDto;
import com.info.observation.dto.OffenceDto;
import com.info.observation.dto.UnderTakingDto;
import com.info.observation.dto.VehicleDetailDto;
import com.info.service.EChallanService;
import com.info.service.OffenceServiceController;
import com.info.service.UnderTakingServiceClass;
import com.quaderex.commons.util.GUIs;
import com.quaderex.commons.util.MultiSpinner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.message.BasicNameValuePair;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs as an Activity and passes itself as the LocationListener when GetLocation requests GPS
 * updates.
 */
public class AddEchallanFragment extends Activity implements LocationListener{

	
	public AddEchallanFragment(){
		
	}
	
	TextView txtpageTitle;
	 String[] offenceArray,underTakingArray;
	 Button btnDate,btnTime,btnImageCapture,btnCancelChallan,btnSaveChallan;
	 EditText edtOwnerName,edtFatherName,edtDriverName,edtDriverAddress,edtManufactured,edtAddress,edtChechis,edtLicenceNo,edtLocation,edtVehicleRNo,edtStateCode,edtStateCodeNo,edtSerialCode,edtSeizeDescp,edtDriverFatherName,edtDate,edtTime,edtDriverPhno,edtPenalty,edtColor,edtEngine,edtModel;
	
	 public static final String ARG_PLANET_NUMBER = "planet_number";
	 Spinner spnUndertakings;
	 private int mYear;
	 private int mMonth;
	 private int mDay;
	 private SimpleDateFormat format;
	 DatePickerDialog dtepicker;
	 TimePickerDialog tmpicker;
	 Dialog dialog2;
	 Dialog imgDialog;
	 LocationManager locationManager;
	 Location location; 
	 /**
	  * Coordinates stored with the challan; they stay 0.0 until GetLocation or the GPS dialog
	  * reads a last known position.
	  */
	 double lati,longi;
	 
	 
	 
	 /**
	  * Style byte sent after 0x1B 0x21 in each print command; senddatatodevice changes its bits
	  * step by step, and because it is a field the value carries over from one print to the next.
	  */
	 byte FontStyleVal;
	 /**
	  * Static, so an open printer connection outlives this activity and is reused by later challan
	  * screens until a write fails and senddatatodevice clears it.
	  */
	 private static BluetoothSocket mbtSocket = null;
	 private static OutputStream mbtOutputStream = null;
	 /**
	  * Selects the receipt layout in senddatatodevice, where 0 is the only case.
	  */
	 int mPrintType = 0;
	 Geocoder geocoder;
	 List<Address> addresses;
	 StringBuilder dateBuilder;
	 /**
	  * Shared by both download tasks; DownloadOffence dismisses its dialog before it can lead to
	  * DownloadUnderTakings, so the two never hold this field at the same time.
	  */
	 ProgressDialog progressDialog;
	 
     //--------------For downloading Undertakings-----------------------------------------
	 public class DownloadUnderTakings extends AsyncTask<String,String ,String >{

		/**
		 * Rows parsed in doInBackground on the worker thread and read in onPostExecute on the UI
		 * thread; AsyncTask runs these steps one after the other, so no locking is used.
		 */
		ArrayList<UnderTakingDto> downloadedUnderTakings=new ArrayList<UnderTakingDto>();
	        
			@Override
			protected void onPreExecute() {
				// show with true and false makes the dialog indeterminate and not cancelable, so
				// the screen stays blocked until onPostExecute dismisses it.
				progressDialog=ProgressDialog.show(AddEchallanFragment.this, "Downloading UnderTakings", "Please Wait", true,false);
				
				UnderTakingServiceClass underTakingServiceObj=new UnderTakingServiceClass(AddEchallanFragment.this);
				// Stored undertakings are deleted before the request goes out, so if the download
				// fails the table stays empty and the next fillSpinnerSieze call tries the
				// download again when there is internet.
				underTakingServiceObj.deleteAllUnderTakings();
					super.onPreExecute();
			}
			@Override
			protected String doInBackground(String... params) {
				Log.e("Status :", "inside doInBackground method");
					// postParameters is a static list shared through CommanFunction; it is
					// replaced rather than cleared, so each request carries only the key and the
					// device id added here.
					CommanFunction.postParameters= new ArrayList<>();
					CommanFunction.postParameters.add(new BasicNameValuePair("key", "GetVehicleUnderTaken"));
					
			// The device id from TelephonyManager is sent as the imeino parameter together with
			// the key.
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
					String imei = "";
					imei = tm.getDeviceId();
					Log.e("imei No. is", "imei No. is "+imei);
					CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));
					String response = null;
					try {
						// Any failure in the request or the XML parsing is caught below, leaving
						// response null and downloadedUnderTakings with whatever rows were parsed
						// before the failure.
						response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,CommanFunction.postParameters);
						String xml=response.toString();
						Log.e("XML Data", xml);
					 
						// doc and nodes are activity fields, shared with DownloadOffence, rather
						// than locals.
						doc= XMLfunctions.XMLfromString(xml);
					   
					      // Each Table1 element is one row whose undertakenid and Undertaken
					      // children fill one UnderTakingDto; a reply with three Table1 elements
					      // gives three objects in document order.
					      nodes = doc.getElementsByTagName("Table1");
					      for (int i = 0; i < nodes.getLength(); i++) {
					    	  UnderTakingDto dto=new UnderTakingDto();
					      	Element e = (Element) nodes.item(i);
					      	dto.setUndertakenid(XMLfunctions.getValue(e, "undertakenid"));
					    	dto.setUndertaken(XMLfunctions.getValue(e, "Undertaken"));
					      	downloadedUnderTakings.add(dto);
					      }
					      for(UnderTakingDto dto:downloadedUnderTakings){
					      Log.e("UnderTakings List Contains Name as ", dto.getUndertaken());
					      }
						} catch (Exception e) {
							e.printStackTrace();
						}
							return response;
						}
					 @SuppressWarnings("null")
						@Override
							protected void onPostExecute(String result) {
							 // The dialog is dismissed first, so it closes even when the download
							 // produced nothing.
							 progressDialog.dismiss();
							//-----------------Saving in UnderTaking table in database-------------
							 UnderTakingServiceClass serviceObj=new UnderTakingServiceClass(AddEchallanFragment.this);
							 // Each downloaded row is written to the table that onPreExecute
							 // emptied, so afterwards the table holds just this download.
							 for(UnderTakingDto dto:downloadedUnderTakings)
							 {
								 serviceObj.SaveUnderTaking(dto);
							 }
							 
								// The spinner is fed from the downloaded rows rather than re-read
								// from the database; position 0 is the placeholder text, so two
								// downloaded rows give three spinner entries.
								underTakingArray=new String[downloadedUnderTakings.size()];
								for (int i = 0; i < downloadedUnderTakings.size(); i++) 
								{
									underTakingArray[i] = downloadedUnderTakings.get(i).getUndertaken();
								}
								underTakingList = new ArrayList<String>();
								underTakingList.add("Select Sieze Item");
								underTakingList.addAll(Arrays.asList(underTakingArray));
								
								ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
										(AddEchallanFragment.this, R.layout.spinnertextview, underTakingList);
								adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spnUndertakings.setAdapter(adapter1);
							
								 
								 
								 
								 super.onPostExecute(result);
							 }
	 }
	//-----------------------------------------------------------------------------------------
//-----------For downloading all offences---------------------------------------------------------
		 public class DownloadOffence extends AsyncTask<String,String ,String >{

				/**
				 * Offence rows parsed off the UI thread and saved to the database in
				 * onPostExecute.
				 */
				ArrayList<OffenceDto> downloadedOffence=new ArrayList<OffenceDto>();
			        
					@Override
					protected void onPreExecute() {
						progressDialog=ProgressDialog.show(AddEchallanFragment.this, "Downloading Offence", "Please Wait", true,false);
						
						
						OffenceServiceController offenceServiceObj=new OffenceServiceController(AddEchallanFragment.this);
						// All stored offences are deleted before the request; a failed download
						// leaves the table empty, and the next fillSpinnerOffence call downloads
						// again when there is internet.
						offenceServiceObj.deleteAllOffence();
							super.onPreExecute();
					}
					@Override
					protected String doInBackground(String... params) {
						Log.e("Status :", "inside doInBackground method");
							CommanFunction.postParameters= new ArrayList<>();
							CommanFunction.postParameters.add(new BasicNameValuePair("key", "GetVehicleOffence"));
							
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
							String imei = "";
							imei = tm.getDeviceId();
							Log.e("imei No. is", "imei No. is "+imei);
							CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));
							String response = null;
							try {
								// On failure only the exception text is logged; response stays
								// null and the rows parsed so far remain in downloadedOffence.
								response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,CommanFunction.postParameters);
								String xml=response.toString();
								Log.e("XML Data", xml);
								
								doc= XMLfunctions.XMLfromString(xml);
							   
							      nodes = doc.getElementsByTagName("Table1");
							      for (int i = 0; i < nodes.getLength(); i++) {
							    	  OffenceDto dto=new OffenceDto();
							      	Element e = (Element) nodes.item(i);
							      	// Four child values are read per Table1 row; panelty is kept
							      	// as text and turned into a number with Integer.valueOf only
							      	// when penalties are summed, so a non-numeric value raises a
							      	// NumberFormatException there.
							      	dto.setOffence_id(XMLfunctions.getValue(e, "offence_id"));
							    	dto.setOffence_name(XMLfunctions.getValue(e, "offence_name"));
							    	dto.setOffence_code(XMLfunctions.getValue(e, "offence_code"));
							    	dto.setPanelty(XMLfunctions.getValue(e, "panelty"));
							      	downloadedOffence.add(dto);
							      }
							      for(OffenceDto dto:downloadedOffence){
							      Log.e("Offence List Contains Station Name as ", dto.getOffence_name());
							      }
								} catch (Exception e) {
									Log.e("Exception ", ""+e.toString());
								}
									return response;
								}
							 @SuppressWarnings("null")
								@Override
									protected void onPostExecute(String result) {
									 Log.e("status:", "inside onpostExecute");
									 progressDialog.dismiss();
									//-----------------Saving in Offence table in database-------------
									 OffenceServiceController serviceObj=new OffenceServiceController(AddEchallanFragment.this);
									 for(OffenceDto dto:downloadedOffence)
									 {
										 serviceObj.SaveOffence(dto);
									 }
					//---------fetching offence list----------------------------------
									ArrayList<OffenceDto> list=serviceObj.ListAllOffences();
							
									// Each entry is the offence name, a space and the code in
									// brackets, e.g. name A with code 7 gives A (7); the penalty
									// sum relies on this shape to recover the name.
									offenceList=new ArrayList<String>();
									
									for(OffenceDto d:list)
									{
										offenceList.add(d.getOffence_name()+" ("+d.getOffence_code()+")");
									}			
	//----------------------------------------------------------------------------------------------					
									spnOffence.setItems(offenceList, new String("Select Offence"),new MultiSpinner.MultiSpinnerListener() {
			                        public void onItemsSelected(boolean[] selected) {
			                        	String s2="";
			                        	StringBuilder sb = new StringBuilder();
										// selected is read in step with offenceList; a ticked
										// entry goes into sb followed by a semicolon and a
										// newline, and into s2 followed by a semicolon. i stays
										// below offenceList.size() in this loop, so the separator
										// follows every entry, the last included.
										for (int i = 0; i < offenceList.size(); i++) {
											if (selected[i]) {
					                        	 if(!offenceList.get(i).equalsIgnoreCase("Select Offence"))
												 {
					                        		sb.append(offenceList.get(i));
													s2=s2+offenceList.get(i)+";";
													if (i != offenceList.size()) {
														sb.append(";");
														sb.append("\n");
													}
												 }
											}
										}
										
										Log.e("sb.toString()", "sb.toString()" + sb.toString().length());
										// With nothing ticked sb is empty, so the offence text and
										// the penalty are both cleared; any ticked entry adds at
										// least its bracketed code plus two separators, which
										// reaches the threshold of 3.
										if (sb.toString().length() < 3) {
											Offences.setText("");
											edtPenalty.setText("");
										} else {
											String offenceString=sb.toString();
											// Removing the semicolons leaves one entry per line,
											// e.g. A (7);, newline, B (9);, newline becomes A (7)
											// and B (9) on separate lines; saveChallan stores this
											// text and the save button requires it to be
											// non-empty.
											Offences.setText(offenceString.replace(";", ""));
											//--------------Calculating total Panelty-----------
					
											int totalPanelty=0;
											
											OffenceServiceController serviceObj=new OffenceServiceController(AddEchallanFragment.this);
											ArrayList<OffenceDto> list=serviceObj.ListAllOffences();
											
											Log.e("s2", "s2---"+s2);
											
											// s2 such as A (7);B (9); splits into A (7) and B (9),
											// since String.split drops the trailing empty piece;
											// each piece is then cut down to the bare name.
											String[] offenceArray=s2.toString().split(";");
											Log.e("offenceArray size:", "offenceArray size:"+offenceArray.length);
											for(int i = 0; i < offenceArray.length; i++) 
											{
												Log.e("offence name before", "offence name before"+offenceArray[i]);
												offenceArray[i]=offenceArray[i].substring(0, offenceArray[i].indexOf("("));
												offenceArray[i]=offenceArray[i].substring(0, offenceArray[i].length() - 1);
												
											}
						                                                  
											for(String s:offenceArray)
											{
												Log.e("offence name:", "offence name:"+s);
												// Every extracted name is compared
												// case-insensitively with every stored offence and
												// each match adds its penalty, so two stored
												// offences with one name both count; A at 500 and B
												// at 1000 give 1500.
												for(OffenceDto d:list)
												{
													if(d.getOffence_name().equalsIgnoreCase(s))
													{
														Log.e("offence "+s+" matched with "+d.getOffence_name(), "offence "+s+" matched with "+d.getOffence_name());
														totalPanelty=totalPanelty+Integer.valueOf(d.getPanelty());
														Log.e("offence "+s+" panalty is", "offence "+s+" panalty is"+d.getPanelty());
														Log.e("total panelty till now is:", "total panelty till now is:"+totalPanelty);
													}
												}
											}
											Log.e("total panetly outside for loop", "total panetly outside for loop"+totalPanelty);
											// The total is followed by two spaces and the Rupee
											// string resource; saveChallan copies this text as it
											// stands into the challan.
											edtPenalty.setText(String.valueOf(totalPanelty)+"  "+getResources().getString(R.string.Rupee));
										}
			                        	
			                
			                        }
			                    });
									// When offences had to be downloaded, this call is the only
									// way the undertaking spinner gets filled.
									fillSpinnerSieze();
							     	super.onPostExecute(result);
								 }
	 }
	 //--------------End of service--------------------------------------------
	 String res="";
	/**
	 * Request code given to startActivityForResult by TacPicture and matched in onActivityResult
	 * to recognise the camera's result.
	 */
	public static final int REQUEST_GetPhotoAddChalan_ACTIVITY_CODE = 147;
	String ImageName;
	Uri uriImagePathReciept;
	String ImageNameReciept;
	public String imagepathReciept,ImageNameStringReciept;
	ArrayList<ImageDto> listImg=new ArrayList<ImageDto>();
	String galleryPickedImageNameReciept;
	
	ArrayList<String> tempStoreImageNameReciept; // Names of the captured receipt images
	/**
	 * Names already processed by RefreshImage or RefreshImageReciept; CommanFunction.CompressImage
	 * runs for a photo only while its name is missing here, and the list is saved with the
	 * instance state so restored photos are not compressed again.
	 */
	ArrayList<String> tempImagListReciept; 
	/**
	 * Adapter over listImgReciept; RefreshImage notifies it in place, while RefreshImageReciept
	 * replaces it with a new one.
	 */
	MyListAdapter adapterReciept;
	/**
	 * Initilize looks this view up twice; the second lookup, listImgReciept_techcaptured, is the
	 * one that gets the long-click handler and the adapter.
	 */
	HorizontalListView listImgReciept_techcaptured;
	/**
	 * Rows of the photo strip: one per captured photo, padded with placeholders to three rows
	 * while fewer than three photos exist.
	 */
	ArrayList<ImageDto> listImgReciept = new ArrayList<ImageDto>();
	
	/**
	 * XML document and its Table1 nodes, overwritten by whichever download task ran last.
	 */
	Document doc;NodeList nodes;
	
	  /**
	   * Namespace, endpoint, action and method name that DownloadAllVehicles uses to build and
	   * send the vehicle lookup.
	   */
	  private final String  NAMESPACE = "http://CitizenCop/";
      private final String  URL = "https://oltp.mptransport.org/eChungi/CitizenCop.asmx";
      private final String  SOAP_ACTION = "http://CitizenCop/getVehicleDataByRegNumber";
      private final String  METHOD_NAME = "getVehicleDataByRegNumber";
	  /**
	   * Pieces of the reverse-geocoded address written by GetLocation; strReturnedAddress joins
	   * the first three address lines with spaces.
	   */
	  String address,city,country,strReturnedAddress;
	  ArrayList<VehicleDetailDto> vehicleList;
	  /**
	   * Default trust managers cached by allowAllSSL on first use and reused for every later TLS
	   * context.
	   */
	  private static TrustManager[] trustManagers;
	  
	  
	 
	  
	  /**
	   * Ticked offences, one per line; the save button requires it to be non-empty and saveChallan
	   * stores it as the offence text.
	   */
	  TextView Offences;
	  MultiSpinner spnOffence;
	  int panaltyamaount=50;
	/**
	 * Made once in onCreate; saveChallan passes it to checkSaved, so pressing save again on the
	 * same screen does not store a second row.
	 */
	String EchallanRandomNo;
	  /**
	   * Ticking copies owner name, father name and address into the driver fields; unticking
	   * clears the driver fields.
	   */
	  CheckBox chkSame;
	  ArrayList<String> offenceList,underTakingList;
	  
	  /**
	   * Result of the latest vehicle lookup; EdittextChangeLetener sets it to null before each
	   * lookup and parseSOAPResponse fills it, so null in onPostExecute means nothing came back.
	   */
	  VehicleDetailDto dto;
	  /**
	   * Progress dialog of the vehicle lookup, dismissed and set to null in onPostExecute.
	   */
	  ProgressDialog pg;
	  /**
	   * Challan last built by saveChallan; both print paths read this field, including the one
	   * that resumes after BTWrapperActivity returns.
	   */
	  ChallanDto dtoPublic;
	  
	  
	/**
	 * Setup runs in a fixed order: layout and font, then Initilize, which creates the photo name
	 * lists that saved state is added to, then button handlers, date and time, the offence list
	 * and a fresh challan number. Restoring before Initilize would add to lists that do not exist
	 * yet.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
	    setContentView(R.layout.fragment_add_e_challan);
	    Typeface mFont = Typeface.createFromAsset(this.getAssets(), "Roboto-Light.ttf");
        ViewGroup root = (ViewGroup)findViewById(R.id.challanFragmentLinear);
        CommanFunction.setFont(root, mFont);
        
	    Initilize();
	    // After recreation the pending camera file name and both name lists come back; the pending
	    // name matters because the camera result can arrive after the activity was recreated.
	    if (savedInstanceState != null)
	    {
	    	ImageNameReciept = savedInstanceState.getString("ImageNameReciept");
	    	tempStoreImageNameReciept.addAll(savedInstanceState.getStringArrayList("tempStoreImageNameReciept"));
	    	tempImagListReciept.addAll(savedInstanceState.getStringArrayList("tempImagListReciept"));
	    }
	    setButtonHandlers();
	    
	  //-----------Getting current date and time in edittext---------------
  	     SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		 Date date = new Date();
		 String aajKiDate = sdf.format(date);
	     Format formatter = new SimpleDateFormat("HH:mm");
		 dateBuilder = new StringBuilder(aajKiDate);
		 edtDate.setText(dateBuilder.toString());
		 edtTime.setText(formatter.format(date).toString());
		 
		 // Loads offences from the database or downloads them, and leads on to fillSpinnerSieze;
		 // with an empty offence table and no internet, neither list gets filled.
		 fillSpinnerOffence();
		 
		 // The challan number is not part of the saved instance state, so a recreated screen gets
		 // a new one.
		 EchallanRandomNo=CommanFunction.creatAutoId();
		 setPageTitle();
	}
	/**
	 * Writes the fixed title into the shared header text view.
	 */
	public void setPageTitle()
	{
		txtpageTitle=(TextView)findViewById(R.id.headerTxt);
		txtpageTitle.setText("Add Echallan");
	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Stores exactly what onCreate restores: the file name of a photo being taken and both
		// name lists.
		super.onSaveInstanceState(outState);
		outState.putString("ImageNameReciept", ImageNameReciept);
		outState.putStringArrayList("tempStoreImageNameReciept", tempStoreImageNameReciept);
		outState.putStringArrayList("tempImagListReciept", tempImagListReciept);
	}
	@Override
	public void onPause()
	{
		// Removes the GPS updates requested in GetLocation; locationManager is set there, and
		// onResume always runs before onPause.
		locationManager.removeUpdates(this);
		super.onPause();
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// Re-reads the last known position on each return to the screen, so the location text can
		// change after the officer comes back from the location settings.
		GetLocation();
		
	}

	/**
	 * Looks up every view, marks date, time and penalty as not editable, attaches
	 * EdittextChangeLetener to the four registration parts and seeds the photo strip with three
	 * placeholders. It creates the photo name lists, so it must run before anything reads them.
	 */
	public void Initilize() {
		listImgReciept_techcaptured = (HorizontalListView) findViewById(R.id.listImg);
		edtDate=(EditText)findViewById(R.id.edtDate);
		// Disabled fields are filled only by code: date and time through the buttons, penalty
		// through the offence selection.
		edtDate.setEnabled(false);
		
		edtOwnerName=(EditText)findViewById(R.id.edtOwnerName);
		edtFatherName=(EditText)findViewById(R.id.edtFatherName);
		chkSame=(CheckBox)findViewById(R.id.chkSame);
		edtDriverName=(EditText)findViewById(R.id.edtDriverName);
		edtDriverFatherName=(EditText)findViewById(R.id.edtDriverFatherName);
		edtDriverAddress=(EditText)findViewById(R.id.edtDriverAddress);
		 edtDriverPhno=(EditText)findViewById(R.id.edtDriverPhno);
		 // The phone number is the only driver field allowed to stay empty; saveChallan then
		 // stores N/A.
		 edtDriverPhno.setHint("Optional");
		edtModel=(EditText)findViewById(R.id.edtModel);
    	edtEngine=(EditText)findViewById(R.id.edtEngine);
		edtManufactured=(EditText)findViewById(R.id.edtManufactured);
		edtAddress=(EditText)findViewById(R.id.edtAddress);
		edtChechis=(EditText)findViewById(R.id.edtChechis);
		
    	edtColor=(EditText)findViewById(R.id.edtColor);
		edtLicenceNo = (EditText) findViewById(R.id.edtLicenceNo);
		edtLocation = (EditText) findViewById(R.id.edtLocation);
		edtPenalty=(EditText)findViewById(R.id.edtPenalty);
		edtPenalty.setEnabled(false);
		spnUndertakings = (Spinner) findViewById(R.id.spnUndertakings);
		edtSeizeDescp=(EditText)findViewById(R.id.edtSeizeDescp);
		
		edtSerialCode=(EditText)findViewById(R.id.edtSerialCode);
		edtStateCode=(EditText)findViewById(R.id.edtStateCode);
		// Focus starts on the state code, the first of the four registration parts that are typed
		// in order.
		edtStateCode.requestFocus();
		edtStateCodeNo=(EditText)findViewById(R.id.edtStateCodeNo);
		
		//------------------Time edittext ------------------
		edtTime=(EditText)findViewById(R.id.edtTime);
		edtTime.setEnabled(false);
		
		edtVehicleRNo = (EditText) findViewById(R.id.edtVehicleRNo);

		btnCancelChallan=(Button) findViewById(R.id.btnCancelChallan);
		
		btnSaveChallan=(Button) findViewById(R.id.btnSaveChallan);

		 spnOffence=(MultiSpinner)findViewById(R.id.spnOffence);
		Offences=(TextView)findViewById(R.id.Offences);

		// Each watcher is told which part it serves; the first three move focus on at two
		// characters, the last starts the vehicle lookup at four.
		edtStateCode.addTextChangedListener(new EdittextChangeLetener("state"));
		edtStateCodeNo.addTextChangedListener(new EdittextChangeLetener("statecode"));
		edtSerialCode.addTextChangedListener(new EdittextChangeLetener("serial"));
		edtVehicleRNo.addTextChangedListener(new EdittextChangeLetener("vehcalno"));
		
		
		// Hints show the expected shape of each part; together the four parts form the
		// registration number that saveChallan joins.
		edtSerialCode.setHint("QD");
		edtStateCode.setHint("MP");
		edtStateCodeNo.setHint("09");
		edtVehicleRNo.setHint("8495");
		
		btnDate = (Button) findViewById(R.id.btnDate);
		btnTime= (Button) findViewById(R.id.btnTime);
		format = new SimpleDateFormat("dd/MM/yyyy");
			SimpleDateFormat sdfDateTime = new SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US);
			// format becomes a US-locale dd/MM/yyyy formatter; btnDate parses the field with it
			// and updateDateEditor writes with it, so both sides share one pattern.
			format = sdfDateTime;
			String newDate = format.format(new Date(System.currentTimeMillis()));
			edtDate.setText(newDate);
		
		btnImageCapture = (Button) findViewById(R.id.btnImageCapture);
		// FontStyleVal starts at 0, so it is 0x08 after this; senddatatodevice keeps changing it
		// from here.
		FontStyleVal |= 0x08;	//	Set Font Bold
		
		// Created here rather than at declaration, which is why onCreate adds restored names only
		// after Initilize.
		tempStoreImageNameReciept = new ArrayList<String>();
		tempImagListReciept = new ArrayList<String>();

		//------------Reciept Image--------------------------------
		listImgReciept_techcaptured = (HorizontalListView) findViewById(R.id.listImgReciept_techcaptured);
		// A long press removes a captured photo; see OnGalleryClickReciept.
		listImgReciept_techcaptured
				.setOnItemLongClickListener(new OnGalleryClickReciept());

		ImageDto imgDto;
		
		
		// Three no_image placeholders fill the strip until the first photo, matching the limit of
		// three in TacPicture.
		imgDto = new ImageDto();
		imgDto.setImagedrawable(R.drawable.no_image);
		ImageDto imgDto2 = new ImageDto();
		imgDto2.setImagedrawable(R.drawable.no_image);
		ImageDto imgDto3 = new ImageDto();
		imgDto3.setImagedrawable(R.drawable.no_image);

		listImgReciept.add(imgDto);
		listImgReciept.add(imgDto2);
		listImgReciept.add(imgDto3);

		adapterReciept = new MyListAdapter(AddEchallanFragment.this,
				listImgReciept);

		listImgReciept_techcaptured.setAdapter(adapterReciept);

		// saveChallan appends each photo name and a comma to this string, so it starts out empty.
		ImageNameStringReciept = "";
		//------------Reciept Image block complete------------------
		 
	}
	
	/**
	 * One listener class handles all five buttons by view id; the checkbox gets its own listener.
	 */
	private void setButtonHandlers() 
	{
		btnSaveChallan.setOnClickListener(new AddEChallanActivityAllButtonClickListener());
		btnCancelChallan.setOnClickListener(new AddEChallanActivityAllButtonClickListener());
		
		btnDate.setOnClickListener(new AddEChallanActivityAllButtonClickListener());
		btnTime.setOnClickListener(new AddEChallanActivityAllButtonClickListener());
		btnImageCapture.setOnClickListener(new AddEChallanActivityAllButtonClickListener());
		
		chkSame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The conditions are joined with ||, and the first holds whenever there is text to
				// convert, so the owner values are copied whether empty or not.
				if(isChecked)
				{
					//------------Getting Owner Name Form Edit Text------------------------
					if(edtOwnerName.getText().toString()!=null || edtOwnerName.getText()!=null 
															|| edtOwnerName.getText().toString().length()!=0)
					{
						edtDriverName.setText(edtOwnerName.getText().toString());
					}
					//----------------------------------------------------------------------------
					//------------Getting Father Name Form Edit Text------------------------
					if(edtFatherName.getText().toString()!=null || edtFatherName.getText()!=null 
															|| edtFatherName.getText().toString().length()!=0)
					{
						edtDriverFatherName.setText(edtFatherName.getText().toString());
					}
					//----------------------------------------------------------------------------
					
					//------------Getting Address Form Edit Text------------------------
					if(edtAddress.getText().toString()!=null || edtAddress.getText()!=null 
															|| edtAddress.getText().toString().length()!=0)
					{
						edtDriverAddress.setText(edtAddress.getText().toString());
					}
					//----------------------------------------------------------------------------
				}
				else
				{
					//-----------------Clearing all data from driver fields---------------------
					edtDriverName.setText("");
					edtDriverFatherName.setText("");
					edtDriverAddress.setText("");
				}
				
			}
		});
	}
	/**
	 * Builds a ChallanDto from the form, upper-casing most typed text, stores it once per challan
	 * number, starts PoliceWebService and then shows the summary dialog. The save button calls it
	 * only after its checks pass, so the required fields are filled.
	 */
	public void saveChallan() 
	{
		ChallanDto dto = new ChallanDto();
			
		Log.e("EchallanRandomNo", "EchallanRandomNo"+EchallanRandomNo);
		dto.setEchallanRandomNo(EchallanRandomNo);
		
			
					// A challan made here always starts with EChallanId 0 and Uploaded set to
					// false.
					dto.setEChallanId("0");
					// The four parts are joined without separators and upper-cased, e.g. mp, 09,
					// qd and 8495 give MP09QD8495.
					String vehicleRNo = edtStateCode.getText().toString().toUpperCase()
							+ edtStateCodeNo.getText().toString() + edtSerialCode.getText().toString().toUpperCase()
							+ edtVehicleRNo.getText().toString().toUpperCase();

					Log.e("vehicleRNo while saving in dto is:", "vehicleRNo while saving in dto is:"+vehicleRNo);
					dto.setVehicleRegNo(vehicleRNo);
					
					String ownerName=edtOwnerName.getText().toString().toUpperCase();
					Log.e("ownerName while saving in dto is:","ownerName while saving in dto is:"+ownerName);
					dto.setOwnername(ownerName);
					
					String OwnerfatherName=edtFatherName.getText().toString().toUpperCase();
					Log.e("OwnerfatherName while saving in dto is:","OwnerfatherName while saving in dto is:"+OwnerfatherName);
					dto.setFathername(OwnerfatherName);
					
					String ownerAddress=edtAddress.getText().toString().toUpperCase();
					Log.e("ownerAddress while saving in dto is:","ownerAddress while saving in dto is:"+ownerAddress);
					dto.setOwnerAddress(ownerAddress);
					
					String driversName=edtDriverName.getText().toString().toUpperCase();
					Log.e("driversName while saving in dto is:","driversName while saving in dto is:"+driversName);
					dto.setDriverName(driversName);
					
					String driverFatherName=edtDriverFatherName.getText().toString().toUpperCase();
					Log.e("driverFatherName while saving in dto is:","driverFatherName while saving in dto is:"+driverFatherName);
					dto.setDriverFatherName(driverFatherName);
					
					String driverAddress=edtDriverAddress.getText().toString().toUpperCase();
					Log.e("driverAddress while saving in dto is:","driverAddress while saving in dto is:"+driverAddress);
					dto.setDriverAddress(driverAddress);
					
					// An empty phone field, or the literal text null, is stored as N/A.
					if(edtDriverPhno.getText().toString().length()==0||edtDriverPhno.getText()==null||edtDriverPhno.getText().toString()==null||edtDriverPhno.getText().toString().equalsIgnoreCase("null"))
					{
						Log.e("driverContactNo while saving in dto is:","driverContactNo while saving in dto is: N/A");
						dto.setDriverContactNo("N/A");
					}
					else
					{
						String driverContactNo=edtDriverPhno.getText().toString().toUpperCase();
						Log.e("driverContactNo while saving in dto is:","driverContactNo while saving in dto is:"+driverContactNo);
						dto.setDriverContactNo(driverContactNo);
					}
					
					
					String manufacturer=edtManufactured.getText().toString().toUpperCase();
					Log.e("manufacturer while saving in dto is:","manufacturer while saving in dto is:"+manufacturer);
					dto.setManufacturer(manufacturer);
					
					String model=edtModel.getText().toString().toUpperCase();
					Log.e("model while saving in dto is:","model while saving in dto is:"+model);
					dto.setModel(model);
					
					String color=edtColor.getText().toString().toUpperCase();
					Log.e("color while saving in dto is:","color while saving in dto is:"+color);
					dto.setColor(color);
					
					String engine=edtEngine.getText().toString().toUpperCase();
					Log.e("engine while saving in dto is:","engine while saving in dto is:"+engine);
					dto.setEngine(engine);
					
					String chesis=edtChechis.getText().toString().toUpperCase();
					Log.e("chesis while saving in dto is:","chesis while saving in dto is:"+chesis);
					dto.setChesis(chesis);
					
			// The licence number is optional: empty or the text null becomes N/A, otherwise the
			// upper-cased entry is stored.
			if(edtLicenceNo.getText().toString().length()!=0 && edtLicenceNo.getText()!=null && edtLicenceNo.getText().toString()!=null && !edtLicenceNo.getText().toString().equalsIgnoreCase("null"))
			{
					String LicenceNo=edtLicenceNo.getText().toString().toUpperCase();
					Log.e("LicenceNo while saving in dto is:","LicenceNo while saving in dto is:"+LicenceNo);
					dto.setLicenceNo(LicenceNo);
			}
			else
			{
				Log.e("LicenceNo while saving in dto is:","LicenceNo while saving in dto is: N/A");
				dto.setLicenceNo("N/A");
			}
					
					String Location=edtLocation.getText().toString().toUpperCase();
					Log.e("Location while saving in dto is:","Location while saving in dto is:"+Location);
					dto.setLocation(edtLocation.getText().toString().toUpperCase());
					
					// Offence and penalty are copied exactly as displayed, so the penalty keeps
					// the Rupee suffix added by the offence listener.
					String Offence=Offences.getText().toString();
					Log.e("Offence while saving in dto is:","Offence while saving in dto is:"+Offence);
					dto.setOffence(Offence);
					
					String PanaltyCharg=edtPenalty.getText().toString();
					Log.e("PanaltyCharg while saving in dto is:","PanaltyCharg while saving in dto is:"+PanaltyCharg);
					dto.setPanaltyCharg(edtPenalty.getText().toString());
					
		//----------------->>Get Undertaking Name form Spinner<<------------------------------	
					
					
						if(spnUndertakings.getSelectedItem() == null|| spnUndertakings.getSelectedItem().toString() == null || spnUndertakings.getSelectedItem().toString().equalsIgnoreCase("null"))
						{
							dto.setUndertakenid("");
						}
						else
						{
							String underTakingName=spnUndertakings.getSelectedItem().toString();
							UnderTakingServiceClass underTakingServiceObj=new UnderTakingServiceClass(AddEchallanFragment.this);
							String underTakingId=underTakingServiceObj.getUnderTakingId(underTakingName);
							
							Log.e("underTakingId while saving in dto is:","underTakingId while saving in dto is:"+underTakingId);
							dto.setUndertakenid(underTakingId);
							
						}	
			
				
		//-------------------------Sieze Details from edit text--------------------------
					
					if(edtSeizeDescp.getText().toString().equalsIgnoreCase("")||edtSeizeDescp.getText()==null||edtSeizeDescp.getText().toString().equalsIgnoreCase("null"))
					{
						dto.setSiezedetail("N/A");
					}
					else
					{
						dto.setSiezedetail(edtSeizeDescp.getText().toString());
					}
					
				
		//----------------------lat lon of vehicle-------------------------------------
					Log.e("Lat while saving in dto is:","Lat while saving in dto is: 0.0");
					// lati and longi hold what GetLocation or the GPS dialog last read, 0.0 when
					// no position was ever found.
					dto.setLat(String.valueOf(lati));
					
					Log.e("Lon while saving in dto is:","Lon while saving in dto is: 0.0");
					dto.setLon(String.valueOf(longi));
					
					String ChallanDate=edtDate.getText().toString();
					Log.e("ChallanDate while saving in dto is:","ChallanDate while saving in dto is:"+ChallanDate);
					dto.setChallanDate(edtDate.getText().toString());
					
					String ChallanTime=edtTime.getText().toString();
					Log.e("ChallanTime while saving in dto is:","ChallanTime while saving in dto is:"+ChallanTime);
					dto.setChallanTime(edtTime.getText().toString());
					
			
					// Each name is added with a trailing comma, e.g. a.jpg and b.jpg give
					// a.jpg,b.jpg, and the DTO is updated on each pass so its final value is the
					// whole string.
					if (tempStoreImageNameReciept.size() > 0) {
						 for (int i = 0; i < tempStoreImageNameReciept.size(); i++) 
						 {
							ImageNameStringReciept += tempStoreImageNameReciept.get(i).trim() + ",";
							Log.e("image name while saving in dto is:","image name while saving in dto is:"+ImageNameStringReciept);
							dto.setImageNames(ImageNameStringReciept);
						 }
						
					} else {
						dto.setImageNames("");
					}
					
	//------------------Getting Imei----------------------------------------------		
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
					String imei = "";
					imei = tm.getDeviceId();
					Log.e("imei No. is", "imei No. is "+imei);
					dto.setImeino(imei);
					
	//---------------Setting Uploaded status false-----------------------------------------
					
					dto.setUploaded("false");
					
	//--------------Saving complete Dto to database-----------------------------------------
					EChallanService service = new EChallanService(this);
					// checkSaved keeps a second row for the same challan number out: a repeated
					// tap stores nothing new but still shows the dialog, and PoliceWebService
					// starts only when a row was saved.
					if(!service.checkSaved(EchallanRandomNo))
					{
						service.Save(dto);
						Intent serviceIntent=new Intent(AddEchallanFragment.this,PoliceWebService.class);
						startService(serviceIntent);
				    }
	//---------------Calling About Dialog for Showing details---------------------------------
					dtoPublic=dto;
					About(dtoPublic);
	}
	/**
	 * Prints over the static socket when one is open; otherwise starts BTWrapperActivity with
	 * request code 8960, and onActivityResult takes the socket from BTWrapperActivity.getSocket
	 * and prints. Both paths print dtoPublic.
	 */
	protected void StartBluetoothConnection(ChallanDto dto) 
	{
		if (mbtSocket == null) 
		{
			//-------starting BT Wrapper Activity for Getting BT socket--------------------
			Intent BTIntent = new Intent(getApplicationContext(),BTWrapperActivity.class);
			startActivityForResult(BTIntent, 8960);
	     }
		else 
		{
			 // If getOutputStream fails here tmpOut stays null, but senddatatodevice asks the
			 // socket for its stream again and handles a failure in its own catch.
			 OutputStream tmpOut = null;
			
			try {
				tmpOut = mbtSocket.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mbtOutputStream = tmpOut;
			senddatatodevice(dtoPublic);
		}
		
	}

	/**
	 * Writes the receipt as a sequence of three-byte style commands and text lines, each line
	 * ended by byte 0x0D, then flushes. Only print type 0 exists. Any IOException closes and
	 * forgets the static socket and stream and shows a toast, so the next print connects again
	 * through BTWrapperActivity.
	 */
	@SuppressWarnings("deprecation")
	private void senddatatodevice(ChallanDto dto) 
	{
		try 
		{
			mbtOutputStream = mbtSocket.getOutputStream();
			
			switch (mPrintType) 
			{
			case 0:
				{
								String sendingmessage,sendingmessage4,sendingmessage6;
								//------------------Printing Header texts By Choosen Font--------------------
								//---------------------------------------------------------------------------------------------------
								FontStyleVal |=(new Byte((byte) 0x06));
								FontStyleVal &=(new Byte((byte) 0xFC));
								byte[] Command2 = { 0x1B, 0x21, FontStyleVal };
								mbtOutputStream.write(Command2);
								
								FontStyleVal |= 0x08;
								FontStyleVal &=(new Byte((byte) 0xFC));
								byte[] Command5 = { 0x1B, 0x21, FontStyleVal };
								mbtOutputStream.write(Command5);
								String sendingmessage5 = "*** Madhya Pradesh Police ***";
								
								byte[] send5 = sendingmessage5.getBytes();
								mbtOutputStream.write(send5);
								// Two 0x0D bytes after a header leave an empty line below it.
								mbtOutputStream.write(0x0D);
								mbtOutputStream.write(0x0D);
								

								//---------------------------------------------------------------------------------------------------

								byte[] Command4 = { 0x1B, 0x21, FontStyleVal };
								mbtOutputStream.write(Command4);
								 sendingmessage4 = "*** E-Challan Receipt ***";
								byte[] send4 = sendingmessage4.getBytes();
								mbtOutputStream.write(send4);
								mbtOutputStream.write(0x0D);
								mbtOutputStream.write(0x0D);

								

								//-------------------Printing Rest Texts By Normal Font------------------------
								//---------------------------------------------------------------------------------------------------							
								FontStyleVal &=(new Byte((byte) 0xF7));
								FontStyleVal |= (new Byte((byte) 0x02));
								byte[] Command6 = { 0x1B, 0x21, FontStyleVal };
								mbtOutputStream.write(Command6);
								
								 sendingmessage6 = "E-Challan No : "+dto.getEchallanRandomNo();
								byte[] send6 = sendingmessage6.getBytes();
								mbtOutputStream.write(send6);
								mbtOutputStream.write(0x0D);
								mbtOutputStream.write(0x0D);
								
								FontStyleVal |= 0x02;
								
								
								byte[] Command = { 0x1B, 0x21, FontStyleVal };
								mbtOutputStream.write(Command);
								
								 sendingmessage = "Vehicle Reg : "+dto.getVehicleRegNo();
								byte[] send = sendingmessage.getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								send = ("Owner Name : "+dto.getOwnername()).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								// The father's name comes from the screen field rather than the
								// DTO, so it prints as typed, not upper-cased like the other saved
								// values.
								send = ("Owner Father's Name : "+edtFatherName.getText().toString()).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								send = ("Owner Address : "+dto.getOwnerAddress()).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								send = ("Driver Name : "+dto.getDriverName()).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								send = ("Driver Father's Name : "+dto.getDriverFatherName()).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								send = ("Driver Address : "+dto.getDriverAddress()).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								send = ("Licence No. : "+dto.getLicenceNo()).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								send = ("Location : "+dto.getLocation()).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								// Offences are separated by newlines, so this changes the text
								// only when an entry itself contains a comma; then the last comma
								// in the whole text is removed.
								String offenceString=dto.getOffence();
								StringBuilder b=new StringBuilder(dto.getOffence());
								// Drop the last comma, if any
								int lastComma=offenceString.lastIndexOf(",");
								if(lastComma>=0)
								{
									b.replace(lastComma,lastComma + 1,"");
								}
								offenceString=b.toString();
								send = new StringBuilder("Offense  : ").append(offenceString).toString().getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								send = ("Penalty Charge : " + dto.getPanaltyCharg()+" /-").getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								// The seize line looks the name up again from the stored
								// undertaking id through UnderTakingServiceClass.
								send = ("Seize  : "+new UnderTakingServiceClass(AddEchallanFragment.this).getUnderTakingName(dto.getUndertakenid())).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								send = ("Date/Time: " + dto.getChallanDate()+" "+dto.getChallanTime()).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);

								mbtOutputStream.write(0x0D);
																
								mbtOutputStream.write(0x0D);
								
								mbtOutputStream.write(0x0D);

								//-----------------Printing a footer at last of reqeipt-----------------------------------------------
								
								//-----------Printing thana in charge designation----------------------------

								String designation=getResources().getString(R.string.thana_prabhari);
								
								send = ("                     Thana Incharge"+designation).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);
								
								//-------------------Printing Thana Name-------------------------------------
								String thanaName=getResources().getString(R.string.yatayat_police_indore);
								
								send = ("                     Traffic Police Indore"+thanaName).getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);
								
								// The closing sentence repeats the registration number and the
								// offence text with its embedded newlines.
								send = new StringBuilder("In Our witness, police officer             has done the checking of vehicle no. ").append(dto.getVehicleRegNo()).append(" and found offences ").append(offenceString).toString().getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D); 
								
								// OR 0x08 turns 0x06 into 0x0E for the blank lines that follow;
								// later AND 0xFC makes it 0x0C for the footer, the same byte as
								// the headers, and this 0x0C is where the next print starts.
								FontStyleVal |= 0x08;
								
								byte[] Command1 = { 0x1B, 0x21, FontStyleVal };
								mbtOutputStream.write(Command1);
								mbtOutputStream.write(0x0D);
								mbtOutputStream.write(0x0D);
								
								//---------------------------------------------------------------------------------------------------							
								FontStyleVal |= 0x08;
								FontStyleVal &=(new Byte((byte) 0xFC));
								byte[] Command3 = { 0x1B, 0x21, FontStyleVal };
								mbtOutputStream.write(Command3);
								
								send = ("Madhya Pradesh Traffic Police").getBytes();
								mbtOutputStream.write(send);
								mbtOutputStream.write(0x0D);
								mbtOutputStream.write(0x0D);
								
								mbtOutputStream.write(0x0D);
								
								// flush pushes everything to the socket; a failure here also lands
								// in the catch below.
								mbtOutputStream.flush();

				
        	    }
			
				
			break;

	 	}
			
		} 
		catch (IOException e) 
		{
			// After a failed write the socket is closed and both statics are cleared, so
			// StartBluetoothConnection opens a new connection through BTWrapperActivity next time.
			e.printStackTrace();
			try 
			{
				mbtSocket.close();
			} 
			catch (IOException e1) 
			{
				e1.printStackTrace();
			}
			mbtSocket = null;
			mbtOutputStream = null;
			Toast.makeText(AddEchallanFragment.this, "Printing failed, please check the printer and try again", Toast.LENGTH_LONG).show();
		}

	}
	
	
	
	
	
	
	
	/**
	 * Writes the picked date with the same formatter btnDate parsed it with, keeping the
	 * dd/MM/yyyy shape.
	 */
	private void updateDateEditor(Date d) {
		edtDate.setText(format.format(d));
		
	}
	
	
	
	
	
	
	//-------------------Class who is responsible for getting panalty for particular offence-----------
	
	class SpnOffenceSelectLetener implements AdapterView.OnItemSelectedListener {

		/**
		 * Single-choice penalty handler: position 0 sets the penalty to 0; any other position
		 * finds the stored offence whose name matches the selected text and shows its penalty.
		 * With several matching names the last one in the list wins; with none the field keeps its
		 * old text.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
		{
		 	if(position==0)
		 	{
		 		edtPenalty.setText("0");
		 	}
		 	else
		 	{
		 		OffenceServiceController serviceObj=new OffenceServiceController(AddEchallanFragment.this);
		 		ArrayList<OffenceDto> list=serviceObj.ListAllOffences();
		 		for(OffenceDto d:list)
		 		{
		 			if(d.getOffence_name().equalsIgnoreCase(spnOffence.getSelectedItem().toString()))
		 			{
		 				edtPenalty.setText(d.getPanelty());
		 			}
		 		}
		 		
		 	}
				
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
		
			/**
			 * Dispatches on view id; the save branch runs its checks in order and stops at the
			 * first failure, showing an alert and, for text fields, moving focus there.
			 */
			private class AddEChallanActivityAllButtonClickListener implements Button.OnClickListener {
				@SuppressWarnings("deprecation")
				public void onClick(View v) 
				{
					switch (v.getId()) {
						
					case R.id.btnimgContacts :
						Intent in=new Intent(AddEchallanFragment.this,ContactsListClass.class);
						break;
					case R.id.btnSaveChallan:
						// Minimum lengths per registration part: state code 2, state number 2,
						// serial 1, vehicle number 4; a one-letter serial passes here even though
						// focus moves on automatically only at two.
						if(edtStateCode.getText().length()<2)
						{
							CommanFunction.AlertBox("Please enter a valid state code",AddEchallanFragment.this);
							edtStateCode.requestFocus();
						}
						else if(edtStateCodeNo.getText().length()<2)
						{
							CommanFunction.AlertBox("Please enter a valid state code number",AddEchallanFragment.this);
							edtStateCodeNo.requestFocus();
						}
						else if(edtSerialCode.getText().length()<1)
						{
							CommanFunction.AlertBox("Please enter a valid serial code",AddEchallanFragment.this);
							edtSerialCode.requestFocus();
						}
						else if(edtVehicleRNo.getText().length()<4)
						{
							CommanFunction.AlertBox("Please enter a valid vehicle registration number",AddEchallanFragment.this);
							edtVehicleRNo.requestFocus();
						}
						
						//--Owner name---------------------------------------------------
						
						else if(edtOwnerName.getText().toString().equalsIgnoreCase("") || edtOwnerName.getText().toString()==null || edtOwnerName.getText().toString().equalsIgnoreCase("N/A"))
						{
							CommanFunction.AlertBox("Owner name not available",AddEchallanFragment.this);
							edtOwnerName.requestFocus();
						}
						//--Owner Father name------------------------------------------------------
						else if(edtFatherName.getText().toString().equalsIgnoreCase("") || edtFatherName.getText().toString()==null || edtFatherName.getText().toString().equalsIgnoreCase("N/A"))
						{
							CommanFunction.AlertBox("Owner father name not available",AddEchallanFragment.this);
							edtFatherName.requestFocus();
						}
						//-Owner Address-----------------------------------------------------------
						 else if(edtAddress.getText().toString().equalsIgnoreCase("") || edtAddress.getText().toString()==null || edtAddress.getText().toString().equalsIgnoreCase("N/A"))
						{
							CommanFunction.AlertBox("Owner address not available",AddEchallanFragment.this);
							edtAddress.requestFocus();
						}
						
							//----Driver Name------------------------------------------------------------
						else if(edtDriverName.getText().toString().equalsIgnoreCase("") || edtDriverName.getText().toString()==null)
						{
							CommanFunction.AlertBox("Please enter driver name",AddEchallanFragment.this);
							edtDriverName.requestFocus();
						}
				
						//----Driver Father Name Field------------------------------------------
						else if(edtDriverFatherName.getText().toString().equalsIgnoreCase("") || edtDriverFatherName.getText().toString()==null)
						{
							CommanFunction.AlertBox("Please enter driver father's name",AddEchallanFragment.this);
							edtDriverFatherName.requestFocus();
						}
						
						
						//--Driver Address---------------------------------------------------------
						
						else if(edtDriverAddress.getText().toString().equalsIgnoreCase("") || edtDriverAddress.getText().toString()==null)
						{
							CommanFunction.AlertBox("Please enter driver address",AddEchallanFragment.this);
							edtDriverAddress.requestFocus();
						}
						
						
						//---Location Field-----------------------------------------------------------
						else if(edtLocation.getText().toString().equalsIgnoreCase("") || edtLocation.getText().toString()==null || edtLocation.getText().toString().equalsIgnoreCase("N/A"))
						{
							CommanFunction.AlertBox("Gps Location not available please enter location manually",AddEchallanFragment.this);
							edtLocation.requestFocus();
						}

					
					
						
		//--------------Spinner Offence date-------------------------------------------------------
				else if(Offences.getText().toString().equalsIgnoreCase("") || Offences.getText().toString()==null || Offences.getText().toString().equalsIgnoreCase("null"))
						{
							CommanFunction.AlertBox("Please select offence type",AddEchallanFragment.this);
					
						}
						else
						{
							    //------------Checking for Images captured-----------------------------------------
						
							   if(tempStoreImageNameReciept.size() == 0)
								{
									CommanFunction.AlertBox("Please capture a pitcure first.",AddEchallanFragment.this);	
								}
								else
								{
									saveChallan();
								}
						}
							
							
						break;
						
					case R.id.btnCancelChallan:
						// Cancel goes to HomeScreen and finishes this screen, dropping everything
						// entered.
						Intent intent=new Intent(AddEchallanFragment.this,HomeScreen.class);
						AddEchallanFragment.this.startActivity(intent);
						AddEchallanFragment.this.finish();
						
						break;
						
					case R.id.btnDate:
						try {
							// The picker opens at the date now in the field; if that text cannot
							// be parsed, the exception is ignored and no picker appears.
							Date d = format.parse(edtDate.getText().toString());
							GUIs.openDatePicker(AddEchallanFragment.this, d,
									new GUIs.OnFinishListener() {
										public boolean onFinish(Object data) {
											updateDateEditor((Date) data);
											return true;
										}
									});
						} catch (ParseException e) {
						}
						
						break;

					case R.id.btnTime:
						// The picker starts at the current hour and minute, with the last argument
						// false giving 12-hour mode.
						Date date = new Date();
						int hh = date.getHours();
						int mm = date.getMinutes();
						tmpicker = new TimePickerDialog(AddEchallanFragment.this, new settimelistener(), hh, mm, false);
						tmpicker.show();
						break;
					case R.id.btnImageCapture:

						// A photo needs external storage, checked through
						// CommanFunction.isSdPresent; without it only a toast appears.
						if (CommanFunction.isSdPresent()) {
							TacPicture();
						} else {
							Toast.makeText(AddEchallanFragment.this, "SdCard Not Present", 1000)
									.show();
						}

						break;

					}
				}
	}

			/**
			 * Writes year/month/day without zero padding, with the zero-based month raised by one,
			 * e.g. monthOfYear 4 gives 5.
			 */
			class setdatelistener implements DatePickerDialog.OnDateSetListener {
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					edtDate.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
				}

			}

			/**
			 * Writes hour:minute without padding, e.g. 9 and 5 give 9:5, unlike the padded HH:mm
			 * set in onCreate.
			 */
			class settimelistener implements TimePickerDialog.OnTimeSetListener {
				@SuppressWarnings("deprecation")
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
				{
					Date d = new Date();
					d.setHours(hourOfDay);
					d.setMinutes(minute);
					edtTime.setText(hourOfDay + ":" + minute);
				}
			}
			
			
			/**
			 * Creates a fresh file name, points the camera intent's output at that file and keeps
			 * the name in ImageNameReciept until onActivityResult adds it to the list; the name is
			 * saved with the instance state because the activity may be recreated while the camera
			 * is in front.
			 */
			public void TacPicture() 
			{

		    	// Three is the strip's capacity; a fourth tap only shows a toast.
		    	if(tempStoreImageNameReciept.size()==3)
		    	{
		    		Toast.makeText(AddEchallanFragment.this, "You have exceed maximum number of takes", 1000).show();
		    	}
		    	else
		    	{	
				   Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				   ImageNameReciept=CommanFunction.CreateImageName();
				   Uri imageUri = Uri.fromFile(CommanFunction.getFileLocation(AddEchallanFragment.this, ImageNameReciept));
				   Log.e("Path Image", ""+ ImageName);
				   Log.e("File Name From GteFileLocatioon ", ImageNameReciept);
				   // MediaStore.EXTRA_OUTPUT makes the camera write the full image to that file,
				   // so onActivityResult works from the file name and never reads data.
				   intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
					startActivityForResult(intent,REQUEST_GetPhotoAddChalan_ACTIVITY_CODE);
					Log.e("Image Url", imageUri+"");
		    	}
			} 

			/**
			 * Two request codes arrive here: the camera code adds the pending photo name and
			 * redraws the strip; 8960 from BTWrapperActivity takes the socket and prints dtoPublic
			 * when a socket was obtained.
			 */
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				
				super.onActivityResult(requestCode, resultCode, data);
				//-------------Saving Reciept image-------------------------------------------
				if (requestCode == REQUEST_GetPhotoAddChalan_ACTIVITY_CODE) {
					if (resultCode == RESULT_OK) {
						// The name is added only on RESULT_OK; a cancelled capture leaves the
						// lists unchanged and just redraws.
						tempStoreImageNameReciept.add(this.ImageNameReciept);
						RefreshImage(null, "");
						listImgReciept_techcaptured.setVisibility(View.VISIBLE);
					} else if (resultCode == RESULT_CANCELED) {
						
						RefreshImage(null, "");
					}
				}
				
				if (requestCode == 8960) 
				{
					try 
					{
						// An exception while getting the socket or printing is logged;
						// senddatatodevice also handles its own write failures.
						mbtSocket = BTWrapperActivity.getSocket();
						if (mbtSocket != null)
						{
							senddatatodevice(dtoPublic);
						}
					} 
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				
			}
			 
			/**
			 * Rebuilds the rows from tempStoreImageNameReciept: decodes each file at reduced size,
			 * scales it to 100 by 100, compresses photos not yet processed, pads with placeholders
			 * to three rows and notifies the existing adapter. The in name selects which entry
			 * takes gb instead of a file; both callers pass null and an empty name.
			 */
			private void RefreshImage(Bitmap gb, String in) 
			{
				listImgReciept.clear();
				
				for (int i = 0; i < tempStoreImageNameReciept.size(); i++) 
				{
					Bitmap bmp = null;
					ImageDto dto = new ImageDto();
					try {
						if (!in.equals(tempStoreImageNameReciept.get(i))) 
						{
	
							Log.e("images name " + tempStoreImageNameReciept.get(i)+ " in RefreshImage method of does not equals null value", "images name "+ tempStoreImageNameReciept.get(i)+ " in RefreshImage method of does not equals null value");
							BitmapFactory.Options options = new BitmapFactory.Options();
	
							// inSampleSize 8 keeps one pixel in eight in each direction, e.g. 3000
							// by 4000 decodes as 375 by 500, which keeps memory small before the
							// 100 by 100 scaling.
							options.inSampleSize = 8;
							bmp = BitmapFactory.decodeFile(CommanFunction.getFileLocation(AddEchallanFragment.this,
											tempStoreImageNameReciept.get(i))
											.getAbsolutePath(), options);
	
						} 
						else 
						{
							bmp = gb;
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					Bitmap bitmap = CommanFunction.scaleBitmap(bmp, 100, 100);
					dto.setImageBitMap(bitmap);
					// Compression runs only for a name not yet recorded, so each photo is
					// compressed once; the name is recorded right after.
					if (!tempImagListReciept.contains(tempStoreImageNameReciept.get(i))) 
					{
						if (bmp != null) 
						{
							CommanFunction.CompressImage(bmp, AddEchallanFragment.this,
									tempStoreImageNameReciept.get(i));
						} 
					}
					tempImagListReciept.add(tempStoreImageNameReciept.get(i));
					listImgReciept.add(dto);
				}
				
				// Padding keeps three rows: no photos get three placeholders, one gets two, two
				// get one, three get none.
				if(tempStoreImageNameReciept.size()==0)
				{   
					ImageDto dto = new ImageDto();
					dto.setImagedrawable(R.drawable.noimage);
					listImgReciept.add(dto);
					
					ImageDto dto2 = new ImageDto();
					dto2.setImagedrawable(R.drawable.noimage);
					listImgReciept.add(dto2);
					
					ImageDto dto3 = new ImageDto();
					dto3.setImagedrawable(R.drawable.noimage);
					listImgReciept.add(dto3);
					
				}
				if(tempStoreImageNameReciept.size()==1)
				{
					ImageDto dto = new ImageDto();
					dto.setImagedrawable(R.drawable.noimage);
					listImgReciept.add(dto);
					
					ImageDto dto2 = new ImageDto();
					dto2.setImagedrawable(R.drawable.noimage);
					listImgReciept.add(dto2);
				}
				if(tempStoreImageNameReciept.size()==2)
				{
					ImageDto dto = new ImageDto();
					dto.setImagedrawable(R.drawable.noimage);
					listImgReciept.add(dto);
				}
	
				adapterReciept.notifyDataSetChanged();
				
			}
			//----------------------------------------------------------------------------------------------------
			 class OnImageClick implements AdapterView.OnItemClickListener {
					/**
					 * Shows the tapped listImg entry in a translucent full-window dialog: its
					 * drawable resource when it has no URI, otherwise the URI; the close button
					 * dismisses it.
					 */
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						final Dialog dialog = new Dialog(AddEchallanFragment.this,
								android.R.style.Theme_Translucent_NoTitleBar);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setContentView(R.layout.image_diloge);

						Button btnDialogClose = (Button) dialog.getWindow()
								.findViewById(R.id.btnDialogClose);
						ImageView dialogImageView = (ImageView) dialog.getWindow()
								.findViewById(R.id.dialogImageView);
						
						btnDialogClose.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						
						if (listImg.get(position).getImageUri() == null) {
							dialogImageView.setImageResource(listImg.get(
									position).getImagedrawable());
						} else {
							dialogImageView.setImageURI(listImg.get(position)
									.getImageUri());
						}
						Toast.makeText(AddEchallanFragment.this,
								"Click On " + position, 5).show();
						dialog.show();
						
					}

				}
			// Removes a receipt image on long click
			class OnGalleryClickReciept implements AdapterView.OnItemLongClickListener {

				/**
				 * Removes the long-pressed photo from the rows, the processed list and the name
				 * list at the same position, then reloads through RefreshImageReciept. Position
				 * checks keep placeholder rows from being removed: with one photo only position 0
				 * counts, with two positions 0 and 1, with three any. Returning false leaves the
				 * event unconsumed.
				 */
				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {

					if (tempStoreImageNameReciept.size() == 1) {
						if (position == 0) {

							listImgReciept.remove(position);// remove from imgList
							if (tempImagListReciept.size() > 0) 
							{
								tempImagListReciept.remove(position);// removing from tempImgList
							}
							if (tempStoreImageNameReciept.size() > 0) 
							{
								tempStoreImageNameReciept.remove(position);
							}

							RefreshImageReciept();
						}
						

					}
					// This runs after the one-photo branch, but a removal there has already left
					// zero photos, so at most one branch acts on a press.
					if (tempStoreImageNameReciept.size() == 2) 
					{
						if (position == 0 || position == 1) 
						{

							listImgReciept.remove(position);// remove from imgList
							if (tempImagListReciept.size() > 0) 
							{
								tempImagListReciept.remove(position);// removing from tempImgList
							}
							if (tempStoreImageNameReciept.size() > 0) 
							{
								tempStoreImageNameReciept.remove(position);
							}

							RefreshImageReciept();
						}
					}
					else if (tempStoreImageNameReciept.size() == 3) {

						listImgReciept.remove(position);// remove from imgList
						if (tempImagListReciept.size() > 0) {

							tempImagListReciept.remove(position);// removing from tempImgList
						}
						if (tempStoreImageNameReciept.size() > 0) {
							tempStoreImageNameReciept.remove(position);
						}

						RefreshImageReciept();

					}

					return false;
				}
			}	
			
			// Refresh Method
			private void RefreshImageReciept() 
			{
				// Rebuilds the rows like RefreshImage but decodes each file at full size through
				// the content resolver and installs a new adapter built with the application
				// context instead of notifying the old one; padding is based on how many rows were
				// built, up to three.
				try {
					listImgReciept.clear();
					for (int i = 0; i < tempStoreImageNameReciept.size(); i++) 
					{
						Bitmap bmp = null;
						ImageDto dto = new ImageDto();
						try {
							Log.e("Image Name in refresh", tempStoreImageNameReciept.get(i));
							bmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(
											Uri.fromFile(CommanFunction.getFileLocation(AddEchallanFragment.this,
													tempStoreImageNameReciept.get(i)))));
	
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						
						Bitmap bitmap = CommanFunction.scaleBitmap(bmp, 100, 100);
						dto.setImageBitMap(bitmap);
						if (!tempImagListReciept.contains(tempStoreImageNameReciept.get(i))) 
						{
							if (bmp != null) 
							{
								CommanFunction.CompressImage(
										bmp,
										AddEchallanFragment.this,
										tempStoreImageNameReciept.get(i));
							}
						}
						tempImagListReciept.add(tempStoreImageNameReciept.get(i));
						listImgReciept.add(dto);
	
					}
	
					if (listImgReciept.size() == 0) {
						ImageDto dto = new ImageDto();
						dto.setImagedrawable(R.drawable.no_image);
						
						listImgReciept.add(dto);
						
						ImageDto dto2 = new ImageDto();
						dto2.setImagedrawable(R.drawable.no_image);
						
						listImgReciept.add(dto2);
						ImageDto dto3 = new ImageDto();
						dto3.setImagedrawable(R.drawable.no_image);
						
						listImgReciept.add(dto3);
						
					} else if (listImgReciept.size() == 1) {
						ImageDto dto = new ImageDto();
						dto.setImagedrawable(R.drawable.no_image);
						
						listImgReciept.add(dto);
						
						ImageDto dto2 = new ImageDto();
						dto2.setImagedrawable(R.drawable.no_image);
						
						listImgReciept.add(dto2);
					}
					else if (listImgReciept.size() == 2) {
						ImageDto dto = new ImageDto();
						dto.setImagedrawable(R.drawable.no_image);
						
						listImgReciept.add(dto);
					}
	
					adapterReciept = new MyListAdapter(getApplicationContext(),
							listImgReciept);
					
					listImgReciept_techcaptured.setAdapter(adapterReciept);
					
				} catch (Exception e) {
					Log.e("Exception in Refresh Image", "" + e);
				}
			}
			//////////////////////////////////////////////////////////////////////////////////////////////
			class OnGalleryItemClickReciept implements AdapterView.OnItemClickListener {

				/**
				 * Opens FullScreenViewActivity for a tapped photo; positions at or past the photo
				 * count are placeholders and are ignored. The path goes with a trailing comma and
				 * position 0.
				 */
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					if (listImgReciept.size() > 0) {
						if (position < tempStoreImageNameReciept.size()) {
							Log.e("Image clicked is:", "Image clicked is:"+ tempStoreImageNameReciept.get(position));

						File f = CommanFunction.getFileLocation(AddEchallanFragment.this, tempStoreImageNameReciept.get(position));
						Intent in = new Intent(AddEchallanFragment.this,
								com.info.imageslider.FullScreenViewActivity.class);
						in.putExtra("imageName", f.toString() + ",");
						in.putExtra("position", "0");

						startActivity(in);
						}
					}
				}

			}
			
			/**
			 * Fills the offence multi-spinner from the local table when it has rows and then fills
			 * the undertaking spinner; with an empty table and internet, DownloadOffence does both
			 * after downloading, and with an empty table and no internet nothing is filled.
			 */
			private void fillSpinnerOffence() 
			{
				OffenceServiceController serviceObj=new OffenceServiceController(this);
				ArrayList<OffenceDto> list=serviceObj.ListAllOffences();
				
				if(list.size()!=0) 
	             {
												
					offenceList=new ArrayList<String>();
						
					for(OffenceDto d:list)
					{
						 offenceList.add(d.getOffence_name()+" ("+d.getOffence_code()+")");
					}
					// Same selection logic as in DownloadOffence.onPostExecute: ticked entries
					// become the Offences text and their penalties are summed into edtPenalty.
					spnOffence.setItems(offenceList, new String("Select Offence"),new MultiSpinner.MultiSpinnerListener() 
					{
	                	public void onItemsSelected(boolean[] selected) 
	                	{
	                		String s2="";
	                    	StringBuilder sb = new StringBuilder();
							for (int i = 0; i < offenceList.size(); i++) 
							{
								if (selected[i]) 
								{
		                        	 if(!offenceList.get(i).equalsIgnoreCase("Select Offence"))
									 {
		                        		 sb.append(offenceList.get(i));
										 s2=s2+offenceList.get(i)+";";
										
										if (i != offenceList.size()) 
										{
											sb.append(";");
											sb.append("\n");
										}
									 }
								}
							}
							
							Log.e("sb.toString()", "sb.toString()" + sb.toString().length());
							if (sb.toString().length() < 3) 
							{
								Offences.setText("");
								edtPenalty.setText("");
							} else {
								String offenceString=sb.toString();
								Offences.setText(offenceString.replace(";", ""));
								//--------------Calculating total Panelty-----------
		
								int totalPanelty=0;
								
								OffenceServiceController serviceObj=new OffenceServiceController(AddEchallanFragment.this);
								ArrayList<OffenceDto> list=serviceObj.ListAllOffences();
								
								Log.e("s2", "s2---"+s2);
								
								String[] offenceArray=s2.toString().split(";");
								Log.e("offenceArray size:", "offenceArray size:"+offenceArray.length);
								for(int i = 0; i < offenceArray.length; i++) 
								{
									Log.e("offence name before", "offence name before"+offenceArray[i]);
									// For A (7), indexOf finds the bracket at index 2, substring
									// gives A followed by a space, and dropping the last character
									// leaves A.
									offenceArray[i]=offenceArray[i].substring(0, offenceArray[i].indexOf("("));
									offenceArray[i]=offenceArray[i].substring(0, offenceArray[i].length() - 1);
									
								}
			                                                  
								for(String s:offenceArray)
								{
									Log.e("offence name:", "offence name:"+s);
									for(OffenceDto d:list)
									{
										if(d.getOffence_name().equalsIgnoreCase(s))
										{
											Log.e("offence "+s+" matched with "+d.getOffence_name(), "offence "+s+" matched with "+d.getOffence_name());
											totalPanelty=totalPanelty+Integer.valueOf(d.getPanelty());
											Log.e("offence "+s+" panalty is", "offence "+s+" panalty is"+d.getPanelty());
											Log.e("total panelty till now is:", "total panelty till now is:"+totalPanelty);
										}
									}
								}
								Log.e("total panetly outside for loop", "total panetly outside for loop"+totalPanelty);
								edtPenalty.setText(String.valueOf(totalPanelty)+"  "+getResources().getString(R.string.Rupee));
							}
	                    	
	                
	                        }
	               
	                    });
	             fillSpinnerSieze();
	       }
			else
			{
				if (CommanFunction.haveInternet(this)) 
				{
					DownloadOffence obj = new DownloadOffence();
					obj.execute("");
				}
		   }

	}
			/**
			 * Fills the undertaking spinner from the local table with Select Sieze Item first, or
			 * starts DownloadUnderTakings when the table is empty and internet is available;
			 * otherwise the spinner gets no adapter and saveChallan stores an empty undertaking
			 * id.
			 */
			private void fillSpinnerSieze() 
			{
				UnderTakingServiceClass serviceObj=new UnderTakingServiceClass(this);
				ArrayList<UnderTakingDto> list=serviceObj.ListAllUnderTakings();
				
				if(list.size()!=0) 
	             {
					underTakingList=new ArrayList<String>();
					underTakingList.add("Select Sieze Item");
					
					for(UnderTakingDto d:list)
					{
						underTakingList.add(d.getUndertaken());
					}
					ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.spinnertextview, underTakingList);
					adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spnUndertakings.setAdapter(adapter1);
					
	     }
			else
			{
				if (CommanFunction.haveInternet(AddEchallanFragment.this)) 
				{
					
					DownloadUnderTakings obj = new DownloadUnderTakings();
					obj.execute("");
				}
			}

}
			


			//------------LocationListener------------------------------------------------------
		      
		        @Override  
		        public void onLocationChanged(Location location) 
		        {
		        	
		        }
		        
		        /**
		         * onLocationChanged above and these callbacks do nothing, so the requested updates
		         * never change lati, longi or the location text; only the last known positions
		         * read in GetLocation and the GPS dialog do.
		         */
		        @Override public void onProviderDisabled(String provider) {
		        	
		        }

		        @Override public void onProviderEnabled(String provider) 
		        {
		        }

		        @Override public void onStatusChanged(String provider, int status, Bundle extras) 
		        {
		        	
		        }
		        /**
		         * Opens the system location settings screen from the given context.
		         */
		        private static void showGpsOptions(Context con) 
		        {
		            Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		            con.startActivity(gpsOptionsIntent);
		        }
		        
		        
		        //-------------------------------------------------------------------------------
		                
		        /*  Reads the last known location and its address; shows the gps alert when gps is disabled.*/
		            private void GetLocation()
		            {
		            	// Requests GPS updates for this listener; when GPS is on, reads the last
		            	// GPS position, falling back to the last network position, and
		            	// reverse-geocodes it into edtLocation, resetting to 0.0 and N/A when
		            	// neither exists. When GPS is off it shows the enable dialog. The
		            	// GPS-then-network read then runs once more in either case, without that
		            	// reset.
		            	Log.e("inside GetLocation method", "inside GetLocation method");
		                // Kept in a field because onPause removes the updates through it.
		                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, this); // here 2000(mili sec)=2 sec which is minimum time change in location update . and 0 is minimum distance 
		                if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		                {
		                	Log.e("Gps is already enabled ", "Gps is already enabled ");
		                	//---------has Gps provider ON-----------------------------------
		                      location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		                      try
		                      {
		                    	  if (location != null)
		                    	  {
		                    		  lati = location.getLatitude();
	                                  longi = location.getLongitude();
	                                    
	                              Log.e("Location in Get location method from gps_provider :", lati+" "+longi);
	                             
	                 try 
	           		     {
	           			     Geocoder geocoder = new Geocoder(this, Locale.getDefault());
	           		     
	           			    // Only the first match is used and its first three address lines are
	           			    // joined with spaces; a geocoder error, or an empty result making
	           			    // get(0) fail, puts N/A in the field, which the save button rejects.
	           			    addresses = geocoder.getFromLocation(lati, longi, 1); 
	           			    address = addresses.get(0).getAddressLine(0);
	           			    city = addresses.get(0).getAddressLine(1);
	           		        country = addresses.get(0).getAddressLine(2);
	           				
	           				strReturnedAddress=address+" "+city+" "+country;
	           		     
	           				String address=strReturnedAddress.toString();
	           				Log.e("Address while saving in dto is:","Address while saving in dto is:"+address);
	           				edtLocation.setText(address); 
	           		     }

	           		     catch (Exception e3) 
	           		     {
	           		    	Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e3.toString());
	           		    	edtLocation.setText("N/A");
	           		     }
		                    	  }
		                    	  else
		                    	  {
		                    		  Log.e("Location in Get location method found to be null  from gps_provider :", "null");
		                    		  
		                    		  //-------------------NETWORK_PROVIDER---------------
		                    		  
		                    		  location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			                           if (location != null)
			                           {
			                        	  
			                        	   lati = location.getLatitude();
		                                   longi = location.getLongitude();
		                                    
		                    			   Log.e("Location in Get location method from network provider option is:", "Location in Get location method from network provider option is:"+lati +" "+longi);
		                    			 try 
			           		             {
			           			           Geocoder geocoder = new Geocoder(this, Locale.getDefault());
			           		     
			           			           addresses = geocoder.getFromLocation(lati, longi, 1); 
			           			           address = addresses.get(0).getAddressLine(0);
			           			           city = addresses.get(0).getAddressLine(1);
			           		               country = addresses.get(0).getAddressLine(2);
			           		               strReturnedAddress=address+" "+city+" "+country;
			           		     
			           				    String address=strReturnedAddress.toString();
			           				    Log.e("Address while saving in dto is:","Address while saving in dto is:"+address);
			           				    edtLocation.setText(address);
			           		         }

			           		     catch (Exception e3) 
			           		     {
			           		    	Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e3.toString());
			           		    	edtLocation.setText("N/A");
			           		     }
			                    		  
	                                    }
			                           
			                           else
		                    		   {
		                    			     // With no position from either provider the
		                    			     // coordinates go back to 0.0, which saveChallan would
		                    			     // store.
		                    			     lati=0.0;
		                    			     longi=0.0;
		                                     edtLocation.setText("N/A");
		                    		    	  
		                    	     }
		                           //-------------------End of network provider---------------------
		                    	  }
		                    	//-------End Of Else (Internal else Loop)-------------------------------------------
		                    		  
		                    	 
		                      }
		                      catch (Exception e2)
		                      {
		                    	  Log.e("exception is:","exception is:"+e2.toString());
		                      }
		                }
		                //----------------End of if Gps provider by default is enabled---------------------------
		                //-----------Gps is disabled in Mobile------------------------------------------------
		                else
		                {
		                	
		            			Log.e("gps is disabled going to call createGpsDisabledAlert method", "gps is disabled going to call createGpsDisabledAlert method");
		            			createGpsDisabledAlert(AddEchallanFragment.this);
		            		

		                }
		                
		               
		                // Second read, reached whatever the GPS state; it repeats the fallback
		                // above but leaves lati, longi and the text unchanged when both providers
		                // have nothing.
		                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER); 
		                  
		                 try
		                 {
		                           	  if (location != null)
		                        	  {
		                        		  lati = location.getLatitude();
		                                  longi = location.getLongitude();
		                                    
		                              Log.e("Location in Get location method from gps_provider :", lati+" "+longi);
		                             
		                 try 
		           		     {
		           			     Geocoder geocoder = new Geocoder(this, Locale.getDefault());
		           		     
		           			    addresses = geocoder.getFromLocation(lati, longi, 1); 
		           			    address = addresses.get(0).getAddressLine(0);
		           			    city = addresses.get(0).getAddressLine(1);
		           		        country = addresses.get(0).getAddressLine(2);
		           				
		           				strReturnedAddress=address+" "+city+" "+country;
		           		     
		           				String address=strReturnedAddress.toString();
		           				Log.e("Address while saving in dto is:","Address while saving in dto is:"+address);
		           				edtLocation.setText(address); 
		           		     }

		           		     catch (Exception e3) 
		           		     {
		           		    	Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e3.toString());
		           		    	edtLocation.setText("N/A");
		           		     }
			                    		  
		                                    }
		                        	  else
		                        	  {
		                        		  Log.e("Location in Get location method found to be null  from gps_provider :", "null");
		                        		  
		                        		  //-------------------NETWORK_PROVIDER---------------
		                        		  
		                        		  location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				                           if (location != null)
				                           {
				                        	  
				                        	   lati = location.getLatitude();
			                                   longi = location.getLongitude();
			                                    
			                    			   Log.e("Location in Get location method from network provider option is:", "Location in Get location method from network provider option is:"+lati +" "+longi);
			                    			 try 
				           		             {
				           			           Geocoder geocoder = new Geocoder(this, Locale.getDefault());
				           		     
				           			           addresses = geocoder.getFromLocation(lati, longi, 1); 
				           			           address = addresses.get(0).getAddressLine(0);
				           			           city = addresses.get(0).getAddressLine(1);
				           		               country = addresses.get(0).getAddressLine(2);
				           		               strReturnedAddress=address+" "+city+" "+country;
				           		     
				           				    String address=strReturnedAddress.toString();
				           				    Log.e("Address while saving in dto is:","Address while saving in dto is:"+address);
				           				    edtLocation.setText(address);
				           		         }

				           		     catch (Exception e3) 
				           		     {
				           		    	Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long"+e3.toString());
				           		    	edtLocation.setText("N/A");
				           		     }
			                   		  
			                        }
		                        	  }
		                        	 
		                     }
		                     catch (Exception e2)
		                     {
		                   	  Log.e("exception is:","exception is:"+e2.toString());
		                     }
		            }
		            
		          //-----------End of get location method-----------------------------------------------------   
		          
		          
		          //----------Function is responsible for creating alertbox for enabling gps.
		            
		          public void createGpsDisabledAlert(Context con)
		          {
		        	  
		            // Shows a yes/no dialog: Enable GPS opens the location settings; No Thanks
		            // reads the last network position into lati and longi. The dialog is kept in
		            // dialog2 so the handlers can close it, and GetLocation shows it on each
		            // resume while GPS is off.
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
		         
		         btnDialogOk.setOnClickListener(new View.OnClickListener()
		         {
		        	 
		        	 public void onClick(View v)
		        	 {
		        		 dialog2.cancel();
		        		 dialog2.dismiss();
		        		 showGpsOptions(con);
		        	 }
		         });
		        
		         btnDialogCancel.setOnClickListener(new View.OnClickListener()
		         {
		        	 
		        	 public void onClick(View v)
		        	 {
		        		 dialog2.cancel();
		        		 dialog2.dismiss();
		        	 
		 		    	Log.e("Gps Alert cancelled going to get Location from network :", "Gps Alert cancelled going to get Location from network :");
		 		    	
		 		    	  // Only the coordinates change here; edtLocation keeps what GetLocation
		 		    	  // wrote.
		 		    	  location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			                 if (location != null)
			                 {
			                  	
			                  	 Log.e("Location in Gps Alert cancelled :", "Location in Gps Alert cancelled :"+location.getLatitude()+" "+location.getLongitude());
			                  	 lati=location.getLatitude();
			                  	 longi=location.getLongitude();
			                 }
		 		         
		 		
			             }
		         });
		         dialog2.show();
		        }
		      //----------------------------------------------------------------------------------------------------------------------------  

		          public static void allowAllSSL() 
		          {

		             // Builds a TLS context from the platform's default trust managers, taken from
		             // a TrustManagerFactory initialised with a null KeyStore and cached in
		             // trustManagers, and installs its socket factory as the process-wide default
		             // for HttpsURLConnection. DownloadAllVehicles calls it before each lookup.
		             SSLContext context = null;                  
		             try {
		                  if (trustManagers == null) {
		                       TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		                       tmf.init((KeyStore) null);
		                       trustManagers = tmf.getTrustManagers();
		                  }
		                  context = SSLContext.getInstance("TLS");
		                  context.init(null, trustManagers, new SecureRandom());
		             } catch (NoSuchAlgorithmException e) {
		                  Log.e("allowAllSSL", e.toString());
		                  
		             } catch (KeyStoreException e) {
		                  Log.e("allowAllSSL", e.toString());
		             } catch (KeyManagementException e) {
		                  Log.e("allowAllSSL", e.toString());
		             }
		             HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		        }

		         public static class _FakeX509TrustManager implements X509TrustManager 
		         {
		          /**
		           * Zero-length array returned by getAcceptedIssuers and shared by all instances.
		           */
		          private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[] {};

					public void checkClientTrusted(X509Certificate[] chain, String authType) 
						throws CertificateException {                             
					}

					public void checkServerTrusted(X509Certificate[] chain, String authType) 
						throws CertificateException {
		            
					}

						public boolean isClientTrusted(X509Certificate[] chain) {
							return true;
						}

						public boolean isServerTrusted(X509Certificate[] chain) {
							
							return true;
						}

	          public X509Certificate[] getAcceptedIssuers() {
	          return _AcceptedIssuers;
	         }
		}
		
         /**
          * Sends one SOAP 1.1 call with the registration number as Veh_Regn_No, in .NET style
          * since dotNet is true, and parses a SoapObject reply body into the dto field. It runs on
          * the AsyncTask worker thread; an exception is logged and dto keeps its earlier value,
          * null after EdittextChangeLetener reset it.
          */
         private void DownloadAllVehicles(String vehicleNo) 
         {

        	 SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        	 Log.e("SoapObject", "SoapObject"+request.toString());
        	   
        	    PropertyInfo regNoPropInfo = new PropertyInfo();
        	    regNoPropInfo.setName("Veh_Regn_No");
        	    
        	    regNoPropInfo.setValue(vehicleNo);
        	        	    
        	    request.addProperty(regNoPropInfo);
   
        	    SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11);
        	    Log.e("SoapSerializationEnvelope", "SoapSerializationEnvelope"+envelope.toString());
        	    envelope.dotNet = true;
        	    
        	     envelope.setOutputSoapObject(request);
        	     // The default HTTPS socket factory is set just before the transport is created
        	     // and used.
        	     allowAllSSL();
        	          	    
        	     HttpTransportSE se = new HttpTransportSE(URL);

		         try 
		         {    	
		        	se.call(SOAP_ACTION, envelope);
		              Log.e("after call", "after call");
		                if (envelope.bodyIn instanceof SoapObject)
		                {
		                	Log.e("envelope is an instance of SoapObject", "envelope is an instance of SoapObject");
		                      SoapObject soapObject = (SoapObject) envelope.bodyIn;
		                      Log.e("Soapobject from envelope", "Soapobject from envelope"+soapObject.toString());
		                      dto=parseSOAPResponse(soapObject);
		                      // If parsing returned null, reading OWNER_SR_NO throws here and the
		                      // catch below logs it; dto is null in that case.
		                      Log.e("result contains", "result contains"+dto.getOWNER_SR_NO());
		                }
		               
		         }
		         catch (Exception e2)
		         {
		                Log.e("Exception in DownloadAllEmployeeMethod is:", "Exception in DownloadAllEmployeeMethod is:"+e2.toString());
		                e2.printStackTrace();
		         }  
		 }
        
         /**
          * Walks getVehicleDataByRegNumberResult, then diffgram, then NewDataSet, turning each row
          * object into a new VehicleDetailDto held in the dto field, so with several rows the last
          * is returned and with none dto comes back unchanged. Every column is read by name and
          * turned into text; any exception here reaches the catch in DownloadAllVehicles.
          */
         private VehicleDetailDto parseSOAPResponse(SoapObject response)
         {
        	 SoapObject soapObject = (SoapObject) response.getProperty("getVehicleDataByRegNumberResult");
        		Log.e("soapObject from getVehicleDataByRegNumberResult", "soapObject from getVehicleDataByRegNumberResult"+soapObject.toString());
        		SoapObject diffgram = (SoapObject) soapObject.getProperty("diffgram");
        		SoapObject NewDataSet = (SoapObject)diffgram.getProperty("NewDataSet");
        		 Log.e("********Count : " + NewDataSet.getPropertyCount(), ""+NewDataSet.getPropertyCount());
        	// Entries of NewDataSet that are not SoapObject instances are skipped.
        	for (int i = 0; i < NewDataSet.getPropertyCount(); i++)
        	{
            	Object property = NewDataSet.getProperty(i);
                 if (property instanceof SoapObject) 
                 {
                	dto= new VehicleDetailDto();
                      
                     SoapObject category_list = (SoapObject) property;

                 String OWNER_SR_NO = category_list.getProperty("OWNER_SR_NO").toString();
                 Log.e("OWNER_SR_NO "+OWNER_SR_NO,OWNER_SR_NO+"");
                 dto.setOWNER_SR_NO(OWNER_SR_NO);
                     
                    String REGISTRATION_DATE = category_list.getProperty("REGISTRATION_DATE").toString();
                    Log.e("REGISTRATION_DATE "+REGISTRATION_DATE,REGISTRATION_DATE+"");
                    dto.setREGISTRATION_DATE(REGISTRATION_DATE);
                    
                    String OWNER_NAME = category_list.getProperty("OWNER_NAME").toString();
                    Log.e("OWNER_NAME "+OWNER_NAME,OWNER_NAME+"");
                    dto.setOWNER_NAME(OWNER_NAME);
                    
                    String FATHER_NAME = category_list.getProperty("FATHER_NAME").toString();
                    Log.e("FATHER_NAME "+FATHER_NAME,FATHER_NAME+"");
                    dto.setFATHER_NAME(FATHER_NAME);
                      
                        String OWNER_ADDRESS = category_list.getProperty("OWNER_ADDRESS").toString();
                        Log.e("OWNER_ADDRESS "+OWNER_ADDRESS,OWNER_ADDRESS+"");
                        dto.setOWNER_ADDRESS(OWNER_ADDRESS);
                    
                            String CITY_NAME = category_list.getProperty("CITY_NAME").toString();
                            Log.e("CITY_NAME "+CITY_NAME,CITY_NAME+"");
                            dto.setCITY_NAME(CITY_NAME);
                        
                                 String DEALER_NAME = category_list.getProperty("DEALER_NAME").toString();
                                 Log.e("DEALER_NAME "+DEALER_NAME,DEALER_NAME+"");
                                 dto.setDEALER_NAME(DEALER_NAME);
                                  
                                 String DEALER_ADDRESS = category_list.getProperty("DEALER_ADDRESS").toString();
                                  Log.e("DEALER_ADDRESS "+DEALER_ADDRESS,DEALER_ADDRESS+"");
                                  dto.setDEALER_ADDRESS(DEALER_ADDRESS);
                                  
                                  String INSURANCE_COMPANY_NAME = category_list.getProperty("INSURANCE_COMPANY_NAME").toString();
                                  Log.e("INSURANCE_COMPANY_NAME "+INSURANCE_COMPANY_NAME,INSURANCE_COMPANY_NAME+"");
                                  dto.setINSURANCE_COMPANY_NAME(INSURANCE_COMPANY_NAME);
                                 
                                  String INS_VALID_FROM = category_list.getProperty("INS_VALID_FROM").toString();
                                  Log.e("INS_VALID_FROM "+INS_VALID_FROM,INS_VALID_FROM+"");
                                  dto.setINS_VALID_FROM(INS_VALID_FROM);
                                  
                                  String INS_VALID_TO = category_list.getProperty("INS_VALID_TO").toString();
                                  Log.e("INS_VALID_TO "+INS_VALID_TO,INS_VALID_TO+"");
                                  dto.setINS_VALID_TO(INS_VALID_TO);
                                
                                 String MANUFACTURER_YEAR = category_list.getProperty("MANUFACTURER_YEAR").toString();
                                 Log.e("MANUFACTURER_YEAR "+MANUFACTURER_YEAR,MANUFACTURER_YEAR+"");
                                 dto.setMANUFACTURER_YEAR(MANUFACTURER_YEAR);
                                 
                                 String REGISTRATION_TYPE = category_list.getProperty("REGISTRATION_TYPE").toString();
                                 Log.e("REGISTRATION_TYPE "+REGISTRATION_TYPE,REGISTRATION_TYPE+"");
                                 dto.setREGISTRATION_TYPE(REGISTRATION_TYPE);
                                 
                                 String MANUFACTURER_NAME = category_list.getProperty("MANUFACTURER_NAME").toString();
                                 Log.e("MANUFACTURER_NAME "+MANUFACTURER_NAME,MANUFACTURER_NAME+"");
                                 dto.setMANUFACTURER_NAME(MANUFACTURER_NAME);
                                 
                                 String VEHICLE_CLASS = category_list.getProperty("VEHICLE_CLASS").toString();
                                 Log.e("VEHICLE_CLASS "+VEHICLE_CLASS,VEHICLE_CLASS+"");
                                 dto.setVEHICLE_CLASS(VEHICLE_CLASS);
                                 
                                 String MODEL = category_list.getProperty("MODEL").toString();
                                 Log.e("MODEL "+MODEL,MODEL+"");
                                 dto.setMODEL(MODEL);
                                 
                                 String COLOR = category_list.getProperty("COLOR").toString();
                                 Log.e("COLOR "+COLOR,COLOR+"");
                                 dto.setCOLOR(COLOR);
                                 
                                 String FUEL = category_list.getProperty("FUEL").toString();
                                 Log.e("FUEL "+FUEL,FUEL+"");
                                 dto.setFUEL(FUEL);
                                 
                                 String BODY = category_list.getProperty("BODY").toString();
                                 Log.e("BODY "+BODY,BODY+"");
                                 dto.setBODY(BODY);
                                 
                                 String CHASSIS_NO = category_list.getProperty("CHASSIS_NO").toString();
                                 Log.e("CHASSIS_NO "+CHASSIS_NO,CHASSIS_NO+"");
                                 dto.setCHASSIS_NO(CHASSIS_NO);
                                 
                                 String ENGINE_NO = category_list.getProperty("ENGINE_NO").toString();
                                 Log.e("ENGINE_NO "+ENGINE_NO,ENGINE_NO+"");
                                 dto.setENGINE_NO(ENGINE_NO);
                                 
                                 String WHEEL_BASE = category_list.getProperty("WHEEL_BASE").toString();
                                 Log.e("WHEEL_BASE "+WHEEL_BASE,WHEEL_BASE+"");
                                 dto.setWHEEL_BASE(WHEEL_BASE);
                          
                                  String ULW = category_list.getProperty("ULW").toString();
                                  Log.e("ULW "+ULW,ULW+"");
                                  dto.setULW(ULW);
                                  
                                  String RLW = category_list.getProperty("RLW").toString();
                                  Log.e("RLW "+RLW,RLW+"");
                                  dto.setRLW(RLW);
                                  
                                  String VEHICLE_NUMBER = category_list.getProperty("VEHICLE_NUMBER").toString();
                                  Log.e("VEHICLE_NUMBER "+VEHICLE_NUMBER,VEHICLE_NUMBER+"");
                                  dto.setVEHICLE_NUMBER(VEHICLE_NUMBER);
                      
                 } 
                 
                 }
                      
		return dto; 

                 }
         
         
         
         //-------Downloading all info from web service------------------------------
         private class DownloadAllRegistrationData extends AsyncTask<String, String, String> 
 		{
        	 /**
        	  * Vehicle lookup task: clears the form and blocks the screen with a progress dialog,
        	  * runs DownloadAllVehicles on a worker thread, then writes the dto field back into
        	  * the owner and vehicle fields.
        	  */
        	 String vehicleRegistrationNo;
        	 public DownloadAllRegistrationData(String vehicleRegistrationNo)
        	 {
        		 this.vehicleRegistrationNo=vehicleRegistrationNo;
        	 }
 			@Override
 			protected void onPreExecute() 
 			{
 				Log.e("inside onPreExecute of DownloadAllRegistrationData", "inside onPreExecute of DownloadAllRegistrationData");
 				// Driver name, father name and address are cleared too; chkSame keeps its ticked
 				// state and copies the new owner only after it is toggled again.
 				edtOwnerName.setText("");
 				edtFatherName.setText("");
 				edtModel.setText("");
 				edtEngine.setText("");
 				edtDriverName.setText("");
 				edtDriverFatherName.setText("");
 				edtDriverAddress.setText("");
 				edtManufactured.setText("");
 				edtAddress.setText("");
 				edtChechis.setText("");
 				edtColor.setText("");
 				pg = new ProgressDialog(AddEchallanFragment.this);
 				pg.show();
 				// The dialog cannot be cancelled, so the form stays blocked until onPostExecute
 				// dismisses it.
 				pg.setCancelable(false);
 				pg.setMessage("Please Wait...");
 				vehicleList=new ArrayList<VehicleDetailDto>();
 				
 				super.onPreExecute();
 			}

 		//-----Runs the vehicle lookup in a worker thread---
 			@Override
 			protected String doInBackground(String... params) 
 			{
 				Log.e("inside doinBackground of DownloadAllRegistrationData", "inside doinBackground of DownloadAllRegistrationData");
 				// dto is written here on the worker thread and read in onPostExecute on the UI
 				// thread, which AsyncTask runs afterwards.
 				DownloadAllVehicles(vehicleRegistrationNo);
 				return "";
 			}
 			/*-	The system calls this to perform work in the UI thread 
 				and delivers the result from doInBackground() -*/
 			@Override
 			protected void onPostExecute(String result) 
 			{
 				Log.e("inside onPostExecute of DownloadAllRegistrationData", "inside onPostExecute of DownloadAllRegistrationData");
 				try 
 				{
 					pg.dismiss();
 					pg=null;
 					
 					// onPostExecute already runs on the UI thread, so runOnUiThread runs this
 					// Runnable at once, inside the try below.
 					runOnUiThread(new Runnable() {
 					
 						
 							public void run() {
 								//-------------Setting data while user enter complete registration numbre------------
 								if(dto==null)
 								{
 									edtOwnerName.setText("N/A");
									edtFatherName.setText("N/A");
								
									edtAddress.setText("N/A");
									edtModel.setText("N/A");
									edtEngine.setText("N/A");
									edtManufactured.setText("N/A");
									edtChechis.setText("N/A");
									edtColor.setText("N/A");
 								}
 								else
 								{
 								// A value counts as missing when null, empty, the text null or
 								// only one character long; a one-letter colour, for instance,
 								// shows N/A. Each of the eight fields is checked the same way.
 								if(dto.getOWNER_NAME()==null || dto.getOWNER_NAME().toString().equalsIgnoreCase("")|| dto.getOWNER_NAME().toString().equalsIgnoreCase("null")|| dto.getOWNER_NAME().toString().length()<=1)
									{
										edtOwnerName.setText("N/A");
									}
									else
									{
										edtOwnerName.setText(dto.getOWNER_NAME());
									}
									
									if(dto.getFATHER_NAME()==null || dto.getFATHER_NAME().toString().equalsIgnoreCase("") || dto.getFATHER_NAME().toString().equalsIgnoreCase("null")|| dto.getFATHER_NAME().toString().length()<=1)
									{
										edtFatherName.setText("N/A");
									}
									else
									{
										edtFatherName.setText(dto.getFATHER_NAME());
									}
									if(dto.getMODEL()==null || dto.getMODEL().toString().equalsIgnoreCase("")|| dto.getMODEL().toString().equalsIgnoreCase("null")|| dto.getMODEL().toString().length()<=1)
									{
										edtModel.setText("N/A");
									}
									else
									{
										edtModel.setText(dto.getMODEL());
									}
									if(dto.getENGINE_NO()==null || dto.getENGINE_NO().toString().equalsIgnoreCase("") || dto.getENGINE_NO().toString().equalsIgnoreCase("null")|| dto.getENGINE_NO().toString().length()<=1)
									{
										edtEngine.setText("N/A");
									}
									else
									{
										edtEngine.setText(dto.getENGINE_NO());
									}
									if(dto.getMANUFACTURER_NAME()==null || dto.getMANUFACTURER_NAME().toString().equalsIgnoreCase("") || dto.getMANUFACTURER_NAME().toString().equalsIgnoreCase("null")|| dto.getMANUFACTURER_NAME().toString().length()<=1)
									{
										edtManufactured.setText("N/A");
									}
									else
									{
										edtManufactured.setText(dto.getMANUFACTURER_NAME());
									}
									if(dto.getOWNER_ADDRESS()==null || dto.getOWNER_ADDRESS().toString().equalsIgnoreCase("") || dto.getOWNER_ADDRESS().toString().equalsIgnoreCase("null")|| dto.getOWNER_ADDRESS().toString().length()<=1)
									{
										edtAddress.setText("N/A");
									}
									else
									{
										edtAddress.setText(dto.getOWNER_ADDRESS());
									}
									if(dto.getCHASSIS_NO()==null || dto.getCHASSIS_NO().toString().equalsIgnoreCase("") || dto.getCHASSIS_NO().toString().equalsIgnoreCase("null")|| dto.getCHASSIS_NO().toString().length()<=1)
									{
										edtChechis.setText("N/A");
									}
									else
									{
										edtChechis.setText(dto.getCHASSIS_NO());
									}
									if(dto.getCOLOR()==null || dto.getCOLOR().toString().equalsIgnoreCase("") || dto.getCOLOR().toString().equalsIgnoreCase("null")|| dto.getCOLOR().toString().length()<=1)
									{
										edtColor.setText("N/A");
									}
									else
									{
										edtColor.setText(dto.getCOLOR());
									}
 								}
									
 								}
 						});
 				}
 				catch (Exception e1)
 				{
 					// Any exception from dismissing the dialog or filling the fields is logged;
 					// fields after the failing step stay unfilled.
 					Log.e("java.lang.IllegalArgumentException: View not attached to window manager caught in PropertyManagerHomeScreen Class","java.lang.IllegalArgumentException: View not attached to window manager caught in PropertyManagerHomeScreen Class"+e1.toString());
 				}
 				super.onPostExecute(result);
 			}
 		}
         
         //-------------------------------------End Of service--------------------------------------
		       class EdittextChangeLetener implements TextWatcher
		       {
		    	   /**
		    	    * Text watcher for one of the four registration parts, named by from; after
		    	    * each change it moves focus on at a fixed length and, for the last part,
		    	    * starts the vehicle lookup.
		    	    */
		    	   String from;
		    	   public EdittextChangeLetener(String from)
		    	   {
		    		   this.from=from;
		    	   }
		      @Override
		      public void afterTextChanged(Editable s)
		      {
		          if("state".equalsIgnoreCase(from))
		          {
		          String text = edtStateCode.getText().toString();
		          if (!text.equals("")) 
		          {
		         // Exactly two characters moves focus on; typing a third does not, and deleting
		         // back to two moves focus again.
		         if (text.length() == 2)
		         {
		          edtStateCode.clearFocus();
		          edtStateCodeNo.requestFocus();
		         }
		          }

		          }
		          if("statecode".equalsIgnoreCase(from))
		          {
		          String text = edtStateCodeNo.getText().toString();
		          if (!text.equals("")) 
		          {
		         if (text.length() == 2) 
		         {
		          edtStateCodeNo.clearFocus();
		          edtSerialCode.requestFocus();
		         }

		          }
		          }
		          if("serial".equalsIgnoreCase(from))
		          {
		          String text = edtSerialCode.getText().toString();
		          if (!text.equals("")) 
		          {
		         // The serial part also moves on at exactly two characters, though the save check
		         // accepts one.
		         if (text.length() == 2) {
		          edtSerialCode.clearFocus();
		          edtVehicleRNo.requestFocus();
		         }

		          }
		          }
		          if("vehcalno".equalsIgnoreCase(from))
		          {
		          String text = edtVehicleRNo.getText().toString();
		          if (!text.equals("")) 
		          {
		         // At exactly four characters the lookup starts with the parts joined as typed,
		         // not upper-cased; each return to four characters, e.g. deleting and retyping a
		         // digit, starts another lookup.
		         if (text.length() == 4)
		         {
		          edtVehicleRNo.clearFocus();
		          
		          if (CommanFunction.haveInternet(AddEchallanFragment.this)) 
		          {
		        	  // dto is reset so that a lookup returning nothing shows N/A instead of the
		        	  // previous vehicle.
		        	  dto=null;
		        	  DownloadAllRegistrationData obj=new DownloadAllRegistrationData(edtStateCode.getText().toString()+edtStateCodeNo.getText().toString()+edtSerialCode.getText().toString()+edtVehicleRNo.getText().toString());
		        	  obj.execute("");
				   }
			   	  else
				   {
				   	  CommanFunction.AlertBox("No internet connectivity found", AddEchallanFragment.this);
				   }
		         }

		          }
		          }

		      }
		      @Override
		      public void beforeTextChanged(CharSequence s, int start,
		        int count, int after) 
		      {

		      // The parse result is discarded and any exception is swallowed, so this leaves the
		      // text as it is.
		      try {
		          Integer.parseInt(s.toString());
		         } catch (Exception e) 
		         {
		        	 
		         }
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before,
		        int count)
		      {
		          if("state".equalsIgnoreCase(from))
		          {
		          }
		          if("statecode".equalsIgnoreCase(from))
		          {
		          }
		          if("serial".equalsIgnoreCase(from))
		          {
		          }
		          if("vehcalno".equalsIgnoreCase(from))
		          {
		          }
		      }
		     }

		/**
		 * Click handler for the header icons: imgback closes the screen, imgsearch opens
		 * AnnonymousSearchActivity with Position set to the string 4.
		 */
		public void backClick(View v)
		{
			switch(v.getId())
			{
			case R.id.imgback:
				finish();
				break;
			case R.id.imgsearch:
				Intent intent = new Intent(this,AnnonymousSearchActivity.class);
				intent.putExtra("Position", String.valueOf(4));
				startActivity(intent);
				break;
			
			
			
			}
		}
	//-------------------------Dialog showing challan details------------------------------
		
		@SuppressWarnings("deprecation")
		private void About(ChallanDto dto) {
			// Inflates the summary layout into an AlertDialog, fills it from the saved challan and
			// offers Skip, which goes to HomeScreen and finishes, or Print, which starts the
			// Bluetooth print.
			LayoutInflater li = getLayoutInflater();
			
			View v = li.inflate(R.layout.printing_dialog, null);
			v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
			
			try {
				String packageNum = "1";
				// packageNum is the constant 1, so page_no is (1 - 1) % 10 = 0 and the dialog
				// branch always runs.
				int page_no = ((Integer.parseInt(packageNum)) - 1) % 10;
				if (page_no == 0) {
					AlertDialog.Builder b = new AlertDialog.Builder(this);
					b.setView(v);
					
					final Dialog d= b.create();
					d.show();
					
					TextView edtRegistration =(TextView)v.findViewById(R.id.edtRegistration);
					edtRegistration.setText(dto.getVehicleRegNo());
					
					TextView edtOwnerName =(TextView)v.findViewById(R.id.edtOwnerName);
					edtOwnerName.setText(dto.getOwnername());
					
					TextView edtFatherName =(TextView)v.findViewById(R.id.edtFatherName);
					edtFatherName.setText(dto.getFathername());
					
					TextView edtAddress =(TextView)v.findViewById(R.id.edtAddress);
					edtAddress.setText(dto.getOwnerAddress());
					
					TextView edtDriverName =(TextView)v.findViewById(R.id.edtDriverName);
					edtDriverName.setText(dto.getDriverName());
					
					TextView edtDriverFatherName =(TextView)v.findViewById(R.id.edtDriverFatherName);
					edtDriverFatherName.setText(dto.getDriverFatherName());
					
					TextView edtDriverAddress =(TextView)v.findViewById(R.id.edtDriverAddress);
					edtDriverAddress.setText(dto.getDriverAddress());
					
					TextView edtContactNo =(TextView)v.findViewById(R.id.edtContactNo);
					edtContactNo.setText(dto.getDriverContactNo());
					
					TextView edtManufactured =(TextView)v.findViewById(R.id.edtManufactured);
					edtManufactured.setText(dto.getManufacturer());
					
					TextView edtModel =(TextView)v.findViewById(R.id.edtModel);
					edtModel.setText(dto.getModel());
					
					TextView edtColor =(TextView)v.findViewById(R.id.edtColor);
					edtColor.setText(dto.getColor());
					
					TextView edtEngine =(TextView)v.findViewById(R.id.edtEngine);
					edtEngine.setText(dto.getEngine());
					
					TextView edtChechis =(TextView)v.findViewById(R.id.edtChechis);
					edtChechis.setText(dto.getChesis());
					
					TextView edtLicenceNo =(TextView)v.findViewById(R.id.edtLicenceNo);
					edtLicenceNo.setText(dto.getLicenceNo());
					
					TextView edtLocation =(TextView)v.findViewById(R.id.edtLocation);
					edtLocation.setText(dto.getLocation());
					
					TextView edtOffence =(TextView)v.findViewById(R.id.edtOffence);
					edtOffence.setText(dto.getOffence());
					
					TextView edtPenalty =(TextView)v.findViewById(R.id.edtPenalty);
					edtPenalty.setText(dto.getPanaltyCharg());
					
					TextView edtundertaking =(TextView)v.findViewById(R.id.edtundertaking);
					// An empty undertaking id, set by saveChallan when the spinner had no adapter,
					// shows N/A; otherwise the name is looked up again from the stored id.
					if(dto.getUndertakenid().equalsIgnoreCase(""))
					{
						edtundertaking.setText("N/A");
					}
					else
					{
						UnderTakingServiceClass c=new UnderTakingServiceClass(AddEchallanFragment.this);
						Log.e("undertaking id from dto ","undertaking id from dto "+dto.getUndertakenid());
						String undertakings=c.getUnderTakingName(dto.getUndertakenid());
						Log.e("undertakings from database","undertakings from database"+undertakings);
						edtundertaking.setText(undertakings);
					}
					
					
					
					TextView edtSeizeDetails =(TextView)v.findViewById(R.id.edtSeizeDetails);
					edtSeizeDetails.setText(dto.getSiezedetail());
					
					TextView edtDate =(TextView)v.findViewById(R.id.edtDate);
					edtDate.setText(dto.getChallanDate());
					
					TextView edtTime =(TextView)v.findViewById(R.id.edtTime);
					edtTime.setText(dto.getChallanTime());
					
					Button btnSkip = (Button) v.findViewById(R.id.btnSkip);
					btnSkip.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							d.dismiss();
							Intent in=new Intent(AddEchallanFragment.this,HomeScreen.class);
							startActivity(in);
							finish();
							
						}
					});
					
					Button btnPrint = (Button) v.findViewById(R.id.btnPrint);
					btnPrint.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							d.dismiss();
							// Print type 0 is the only layout senddatatodevice handles.
							mPrintType = 0;
							StartBluetoothConnection(dtoPublic);
							
						}
					});

				}
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}
		}


}
