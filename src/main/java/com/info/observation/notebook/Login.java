/*
 * Runs the sign-in screen: onCreate prepares the font, opens the database once at the app's
 * version code, starts PoliceWebService, binds the views and starts GPS tracking. It then reads
 * the "PFile" preferences, and if "checked" holds TRUE it skips the form and opens
 * AddCrimeFragment, unless the intent carries a "log" extra or an "Exit" extra. The login button
 * checks connectivity and non-empty fields, then starts LoginCheckAsyncTask. That task posts the
 * credentials and device ID to CommanFunction.ObservationHandler, and on an "OK" reply it saves
 * the user name and moves on to AddCrimeFragment.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.info.dbHandler.MyDbHandeler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Login extends Activity implements LocationListener {
	public static String UserName;
	EditText un, pw;
	Button ok;
	TextView error;
	ArrayList<NameValuePair> postParameters;
	ProgressDialog progressDialog;
	/**
	 * Receives the "Exit" extra in onCreate; only the exact value "Exit" makes the screen close
	 * itself.
	 */
	String exit1 = "";
	LocationManager locationManager;
	/**
	 * Numeric coordinates, written by GetLocationService, updateWithNewLocation and
	 * onLocationChanged.
	 */
	double lat;
	double lag;
	/**
	 * String forms of lat and lag, set only where a fix is known; updateWithNewLocation leaves
	 * them untouched.
	 */
	String lati, longi;
	CheckBox checkSave;
	Geocoder geocoder;
	
	/**
	 * Collects geocoded address lines, each followed by a comma, across the life of this activity
	 * instance.
	 */
	StringBuilder strReturnedAddress = new StringBuilder();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.applogin);

		// Change to Roboto Light`s Typeface
			Typeface mFont = Typeface.createFromAsset(getAssets(),
					"Roboto-Light.ttf");
			ViewGroup root = (ViewGroup) findViewById(R.id.loginHeaderlinearLayout);
			CommanFunction.setFont(root, mFont);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    int version=0;
	       try {
			// The app's version code becomes the database version, so installing a newer build
			// makes the helper run its upgrade on the next open.
			version=getPackageManager().getPackageInfo( getPackageName(), 0 ).versionCode;
	       } catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	       }
		MyDbHandeler dbhndlr = new MyDbHandeler(this,"DataBase_Observation_Data", null, version);
		// Opening for writing forces the database to be created or upgraded now; the handle is not
		// needed afterwards, so it is closed at once.
		SQLiteDatabase db = dbhndlr.getWritableDatabase();
		
		db.close();
		startService(new Intent(this, PoliceWebService.class));
		GetInfo();
		GetLocationService();
		ok.setOnClickListener(new btnOkClick());
		
		// Check For UserName and Password Info
		SharedPreferences pref = getSharedPreferences("PFile", 0);
		
		// Defaults to "FALSE" when nothing has been saved yet, so a first launch always shows the
		// form.
		String PreviousText = pref.getString("checked","FALSE");
		String LogoutString=null;
		// A launch without extras makes getExtras return null; the exception is swallowed and
		// LogoutString stays null.
		try {
			Intent intlogout=getIntent();
			Bundle bundle=intlogout.getExtras();
			if(bundle.getString("log")!=null)
			{
				LogoutString=bundle.getString("log");
			}
			
		} catch (Exception e) {
		}
		
		if (PreviousText.contains("TRUE")) {
			// A "log" extra marks a return from logout, so the form stays visible even with saved
			// login.
			if(LogoutString!=null)
			{
				Log.d("Logout hua hai", "Logout Msg mila");
			}
			else
			{
				try {
					// If reading the extra throws, exit1 keeps "te" or ends as null; neither
					// equals "Exit", so control goes on to AddCrimeFragment.
					exit1 = "te";
					exit1 = getIntent().getExtras().getString("Exit");
					Log.d("Exit Intent", exit1);
				} catch (Exception e) {

				}
				if (exit1 != null && exit1.equals("Exit")) {
					Log.e("Exit Intent", exit1);
					finish();
				} else {
					Intent in1=new Intent(Login.this,AddCrimeFragment.class);
					in1.putExtra("position", "0");
					startActivity(in1);
					finish();
				}
			}
		} else {
			Log.e("Value unchecked", PreviousText);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the GPS updates registered in GetLocationService so the finished activity receives
		// no more callbacks.
		locationManager.removeUpdates(this);
		Log.e("Destroy instance of", " main ");
	}

	private void GetInfo() {
		checkSave = (CheckBox) findViewById(R.id.check_Save);
		un = (EditText) findViewById(R.id.et_un);
		pw = (EditText) findViewById(R.id.et_pw);
		ok = (Button) findViewById(R.id.btn_login);
		error = (TextView) findViewById(R.id.tv_error);
		
	}
	
	// Get Current GPS Location
		private void GetLocationService() {
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			updateWithNewLocation(location);
			// A minimum time and distance of zero ask for every update the GPS provider produces.
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 0, 0, Login.this);
			if (location != null) {
				lat = location.getLatitude();
				lag = location.getLongitude();
				lati = Double.toString(lat);
				longi = Double.toString(lag);
				
				
				geocoder = new Geocoder(this, Locale.ENGLISH);
				try {
					// Asks for at most one result, so the outer loop only ever reads index 0.
					List<Address> addresses = geocoder.getFromLocation(lat, lag, 1);
				    if (addresses != null && !addresses.isEmpty()) {
				        for(int j=0;j<1;j++){ 
				        	Address returnedAddress = addresses.get(j);
				        	for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
				        		strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(",");
				            }
				        }
				        Log.d("Current Address", strReturnedAddress.toString());
				        Log.d("Current Location", lati + "----" + longi);
				    }
				} catch (IOException e) {        
					e.printStackTrace();
				} 
				
				Log.d("Current Location", "Current System Location" + lat + " : Lag "+ lag);
			} else {
				Log.d("Current Location", "No Location Found");
			}
		}

		public void updateWithNewLocation(Location loc) {
			if (loc != null) {
				lat = loc.getLatitude();
				lag = loc.getLongitude();
			} else
				Log.d("HomePage", "No Location Found!");
		}

		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				lat = location.getLatitude();
				lag = location.getLongitude();
				lati = Double.toString(lat);
				longi = Double.toString(lag);
			}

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



	class btnExitClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK and closes the screen, returning true to consume the key; other keys
		// return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
			return true;
		} else
			return false;
	}

	class btnOkClick implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// Checks run in order (connectivity, user name, password), and only the first failure
			// shows an alert.
			if (CommanFunction.haveInternet(Login.this)) {
				if (!un.getText().toString().equalsIgnoreCase("")
						&& un.getText().toString() != null) {
					if (!pw.getText().toString().equalsIgnoreCase("")
							&& pw.getText().toString() != null) {
						// A new task is created on each click because an AsyncTask instance can be
						// executed only once.
						LoginCheckAsyncTask obj = new LoginCheckAsyncTask();
						obj.execute("");

					} else {
						CommanFunction.AlertBox("please enter password",
								Login.this);
					}
				} else {
					CommanFunction.AlertBox("please enter user name",
							Login.this);
				}
			} else {
				CommanFunction.AlertBox("No internet connectivity found",
						Login.this);
			}
		}

	}

	public class LoginCheckAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Indeterminate and not cancelable, so the user waits until doInBackground dismisses
			// it on each path.
			progressDialog= ProgressDialog.show(Login.this, "Checking Login",
					"Please Wait", true,false);

		}

		@Override
		protected String doInBackground(final String... params) {
			// Sends four fields: user name, password, device ID and the fixed action key
			// "checklogin".
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("Uname", un.getText().toString()));
			postParameters.add(new BasicNameValuePair("Pwd", pw.getText().toString()));
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			Log.e("imei No. is", "imei No. is "+imei);
			postParameters.add(new BasicNameValuePair("imeino", imei));
			postParameters.add(new BasicNameValuePair("key","checklogin"));
			// The logged URL masks the password as ****.
			Log.e("url for login", "url for login"+CommanFunction.ObservationHandler+"key=checklogin&Uname="+un.getText().toString()+"&Pwd=****&imeino="+imei);
			try {
				String response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler,
						postParameters);

				 String res=response.toString();
				 Log.e("response", response.toString());
				 // Whitespace is removed before the check, so any reply containing OK passes, for
				 // example "Login OK" or "O K".
				 if(res.replaceAll("\\s+","").contains("OK"))
				 {
					 	String loginName=un.getText().toString();
						//Save User name; the password is not kept
						if(checkSave.isChecked())
						{
							Log.e("Check" ,"Save Password");
							SharedPreferences loginPref = getSharedPreferences("PFile", 0);
							// clear() drops every earlier key first; "checked" set to TRUE makes
							// the next onCreate skip the form.
							loginPref.edit().clear().putString("username", loginName).putString("checked","TRUE").commit();
						}
						else if(!checkSave.isChecked())
						{
							SharedPreferences loginPref = getSharedPreferences("PFile", 0);
							loginPref.edit().clear().putString("username", loginName).putString("checked","FALSE").commit();	
						}
						progressDialog.dismiss();
						// A second preference file, "userNamePref", holds the name under
						// "User_Name", separate from "PFile".
						SharedPreferences prefs = getSharedPreferences("userNamePref",
								Context.MODE_APPEND);
						SharedPreferences.Editor ed = prefs.edit();
						ed.clear();
						ed.putString("User_Name", un.getText().toString());
						ed.commit();
						Intent in1=new Intent(Login.this,AddCrimeFragment.class);
						in1.putExtra("position", "0");
						startActivity(in1);
						finish();
				 }
				 else
				 {
					 progressDialog.dismiss();
					 // The error text and dialog are posted to the UI thread because
					 // doInBackground runs on a worker thread.
					 runOnUiThread(new Runnable() {
			             public void run() {
			                 error.setText("Login Failed");
			                 CommanFunction.AboutBox("Sorry you are not authorized to login. This application is specifically developed for official use of Riverton County Constabulary. Please provide your IMEI number to proceed or contact us for any other query", Login.this);
			             }
					 });
					 Log.e("response", "Failed");
				 }
				
			} catch (Exception e) {
				// On any exception the dialog is closed and the user sees no message.
				progressDialog.dismiss();
				e.printStackTrace();
			}
			// The returned value is not read; onPostExecute only calls super.
			return "";
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
		}
	}

}
