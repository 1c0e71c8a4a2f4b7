/*
 * Runs the login screen. On creation it opens the local database once, binds the form views,
 * starts GPS updates and reverse-geocodes the last known fix into a logged address. If the "PFile"
 * preferences hold a saved "checked" flag and the intent carries no "log" extra, it skips the
 * form: it closes on an "Exit" extra and otherwise opens DataEntryActivity. Otherwise the OK
 * button checks connectivity and both fields, then LoginCheckAsyncTask posts the credentials. A
 * reply containing OK saves the user name and opens data entry; any other reply shows a refusal
 * dialog.
 */
package com.example.observationdata;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.info.observation.notebook.CustomHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Login extends Activity implements LocationListener {

	EditText un;
	EditText pw;
	Button ok;
	TextView error;
	CheckBox checkSave;
	String HandlerURL = "http://observation-portal.example/Login.ashx";
	ArrayList<NameValuePair> postParameters;
	ProgressDialog progressDialog;
	LocationManager locationManager;
	/**
	 * Latest coordinates. lat and lag change on every non-null fix, while lati and longi are only
	 * set by GetLocationService and onLocationChanged.
	 */
	double lat, lag;
	Geocoder geocoder;
	String lati, longi;
	public static String UserName;
	String exit1 = null;
	/**
	 * Appended to and never cleared, so address lines from earlier geocoding on this instance stay
	 * in the text.
	 */
	StringBuilder strReturnedAddress = new StringBuilder();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Following line will remove the title bar from the screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.applogin);

		Typeface mFont = Typeface
				.createFromAsset(getAssets(), "Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.loginHeaderlinearLayout);
		CommanFunction.setFont(root, mFont);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Getting a writable database and closing it at once makes the handler open the database
		// file at start-up, with no handle kept afterwards.
		MyDbHandeler handeler = new MyDbHandeler(Login.this,
				"DataBase_Observation_Data", null, 1);
		SQLiteDatabase db = handeler.getWritableDatabase();
		db.close();

		// GetInfo must run before the listener is set, since ok stays null until it is bound here.
		GetInfo();
		GetLocationService();

		ok.setOnClickListener(new btnOkClick());
		// Mode 0 is private, and a missing "checked" key reads as "FALSE", so a first launch shows
		// the form.
		SharedPreferences pf = getSharedPreferences("PFile", 0);
		String data = pf.getString("checked", "FALSE");

		String LogoutString = null;
		// With no extras, getExtras() returns null and getString throws; the catch treats that as
		// no logout.
		try {
			Intent intlogout = getIntent();
			Bundle bundle = intlogout.getExtras();
			if (bundle.getString("log") != null) {
				LogoutString = bundle.getString("log");
			}
		} catch (Exception e) {
			LogoutString = null;
		}
		if (data.contains("TRUE")) {

			// A "log" extra means the user arrived by logging out, so the form stays up even with
			// the saved flag set.
			if (LogoutString != null) {

				Log.d("Logout hua hai", "Logout Msg mila");

			} else {

				// When extras are missing the exception is swallowed and exit1 keeps "te". Only
				// the exact value "Exit" closes the activity; any other value leads to automatic
				// login.
				try {
					exit1 = "te";
					exit1 = getIntent().getExtras().getString("Exit");
					Log.d("Exit Intent", exit1);

				} catch (Exception e) {

				}
				if ("Exit".equals(exit1)) {
					Log.e("Exit Intent", exit1);

					finish();
				} else {
					// A remembered login goes to data entry without asking the server.
					Intent intent = new Intent(Login.this,
							DataEntryActivity.class);

					startActivity(intent);
					Log.e("response", "Login");
					finish();
				}

			}
		} else {
			Log.e("Value unchecked", data);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing this listener stops GPS callbacks to the destroyed activity.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		Log.e("Destroy instance of", " main ");
	}

	private void GetInfo() {

		checkSave = (CheckBox) findViewById(R.id.check_Save);
		un = (EditText) findViewById(R.id.et_un);
		pw = (EditText) findViewById(R.id.et_pw);
		ok = (Button) findViewById(R.id.btn_login);
		error = (TextView) findViewById(R.id.tv_error);
	}

	private void GetLocationService() {
		locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);

		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		updateWithNewLocation(location);

		// A minimum time and distance of 0 ask for every update the GPS provider sends.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
				0, this);
		if (location != null) {
			lat = location.getLatitude();
			lag = location.getLongitude();
			lati = Double.toString(lat);
			longi = Double.toString(lag);
			geocoder = new Geocoder(this, Locale.ENGLISH);
			
			 try
	            {
	                List<Address> addresses = geocoder.getFromLocation(lat,lag, 1);
	                if (addresses != null && !addresses.isEmpty())
	                {

	                    // Runs only once, for index 0, which the isEmpty check guarantees exists.
	                    for (int j = 0; j < 1; j++)
	                    {
	                            Address returnedAddress = addresses.get(j);
	                            for(int i=0; i<returnedAddress.getMaxAddressLineIndex(); i++)
	                            {
	                             strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(",");
	                            }
	                    }
	                    Log.d("Current Address", strReturnedAddress.toString());
	                    Log.d("Current Location",(lati) +"----"+(longi));
	                } 
	            } 
	            catch (IOException e)
	            {
	                e.printStackTrace();
	            }
			Log.d("Current Location", "Current System Location" + lat + " : Lag "
					+ lag);
		} else {
			Log.d("Current Location", "No Location Found");
		}
	}

	/**
	 * Updates only the numeric fields; the string forms keep their old values.
	 */
	public void updateWithNewLocation(Location location) {

		if (location != null) {
			lat = location.getLatitude();
			lag = location.getLongitude();
		} else {
			Log.d("HomePage", "No Location Found!");
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		/* Current Location Coordinates */
		if (location != null) {
			lat = location.getLatitude();
			lag = location.getLongitude();
			{
				lati = Double.toString(lat);
				longi = Double.toString(lag);
			}
		}
	}

	/**
	 * Empty callbacks that LocationListener requires.
	 */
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
	 * Checks connectivity, then user name, then password. The first failure shows an alert and
	 * stops. Only an empty field is rejected, so whitespace-only input passes.
	 */
	class btnOkClick implements View.OnClickListener {

		public void onClick(View v) {

			if (CommanFunction.haveInternet(Login.this)) {

				if (!(un.getText().toString().equalsIgnoreCase(""))
						&& un.getText().toString() != null) {

					if (!(pw.getText().toString().equalsIgnoreCase(""))
							&& pw.getText().toString() != null) {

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
			// Indeterminate and not cancelable, so it stays up until one of the dismiss calls in
			// doInBackground runs.
			progressDialog = ProgressDialog.show(Login.this, "Checking Login",
					"Please Wait", true, false);
		}

		@Override
		protected String doInBackground(String... URL) {

			// Sends Uname, Pwd and key=checklogin to CommanFunction.ObservationHandler as form
			// parameters.
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("Uname", un.getText()
					.toString()));
			postParameters.add(new BasicNameValuePair("Pwd", pw.getText()
					.toString()));
			postParameters.add(new BasicNameValuePair("key", "checklogin"));

			try {

				String response = CustomHttpClient.executeHttpPost(
						CommanFunction.ObservationHandler, postParameters);
				String res = response.toString();
				Log.e("response", response.toString());
				// Whitespace is stripped before the check. A reply of " O K " becomes "OK" and
				// passes, as does any reply containing that substring.
				if (res.replaceAll("\\s+", "").contains("OK")) {
					String un1 = un.getText().toString();

					if (checkSave.isChecked()) {

						Log.e("Check", "Save Password");
						SharedPreferences pf = getSharedPreferences("PFile", 0);
						// clear() first wipes every other key in PFile, so it ends up holding only
						// username and checked.
						pf.edit().clear().putString("username", un1)
								.putString("checked", "TRUE").commit();

					} else {
						if (checkSave.isChecked() == false) {

							SharedPreferences pf = getSharedPreferences(
									"PFile", 0);
							pf.edit().clear().putString("username", un1)
									.putString("checked", "FALSE").commit();
						}
					}
					progressDialog.dismiss();

					// Stored in a separate preference file on every successful login, whatever the
					// checkbox says.
					SharedPreferences userNamePref = getSharedPreferences(
							"userNamePref", MODE_PRIVATE);
					SharedPreferences.Editor ed = userNamePref.edit();
					ed.clear();
					ed.putString("User_Name", un.getText().toString());
					ed.commit();
					Intent intent = new Intent(Login.this,
							DataEntryActivity.class);

					startActivity(intent);
					Log.e("response", "Login");
					finish();

				} else {

					progressDialog.dismiss();
					// The failure UI is posted with runOnUiThread because doInBackground runs on a
					// worker thread.
					runOnUiThread(new Runnable() {
						public void run() {
							error.setText("Login Failed");

							CommanFunction
									.AboutBox(
											"Sorry you are not authorized to login. This application is specifically developed for official use of Regional Department."
													+ " Please provide your IMEI number to proceed or contact us for any other query",
											Login.this);
						}
					});
					Log.e("response", "Failed");

				}

			} catch (Exception e) {
				// Any failure, such as a network error or a null response, only dismisses the
				// dialog, so the user sees no message.
				e.printStackTrace();
				progressDialog.dismiss();
			}
			// The result is ignored; onPostExecute adds nothing.
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * Closes the screen when clicked.
	 */
	class btnExitClick implements View.OnClickListener {

		public void onClick(View v) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns RESULT_OK with an empty intent and finishes, and returning true consumes
		// the key. Other keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent intent = new Intent();
			setResult(RESULT_OK, intent);

			finish();

			return true;
		}

		return false;
	}

}
