/*
 * Sets up the home screen and, when online, refreshes the stored profile. Each list row comes from
 * MainActivity.homeButtonArray through HomeScreenAdapter and opens MainActivity with its index as
 * a string extra. The settings button opens SettingsClass with "Position" set to "0", while logout
 * and exit both go to Login and finish this screen. CheckImeiNoExist posts the device id to
 * CommanFunction.ObservationHandler and parses the first Table1 element of the XML reply into an
 * ImeiNoCheckDto on the worker thread. It then writes that row to the local store on the UI
 * thread.
 */
package com.info.observation.notebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.observation.adapter.HomeScreenAdapter;
import com.info.observation.dto.ImeiNoCheckDto;
import com.quaderex.commons.util.Loger;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The notebook's hub: the six items of MainActivity.homeButtonArray (each opens MainActivity with
 * its index as "position"), settings, logout and exit. On opening it downloads this phone's profile
 * row (key checkImeinoExist) into DATABASE_IMEIE_DETAILS_TABLE, which the feature screens read.
 */
public class HomeScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_screen);
		Typeface mFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		ViewGroup root = (ViewGroup) findViewById(R.id.homeLinearLayout);
		CommanFunction.setFont(root, mFont);

		ListView homeListView = (ListView) findViewById(R.id.homeListView);
		homeListView.setAdapter(new HomeScreenAdapter(MainActivity.homeButtonArray, this));
		homeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HomeScreen.this, MainActivity.class);
				// The index is passed as text, so row 2 becomes "2" and the receiving screen has
				// to parse it back to a number.
				intent.putExtra("position", String.valueOf(position));
				startActivity(intent);
			}
		});

		((Button) findViewById(R.id.btnHomeSettings)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreen.this, SettingsClass.class);
				intent.putExtra("Position", "0");
				startActivity(intent);
			}
		});
		((Button) findViewById(R.id.btnHomeLogout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreen.this, Login.class);
				// Logout and exit differ only in the extra key Login receives ("log" or "Exit");
				// both finish this screen so Back does not return here.
				intent.putExtra("log", "log");
				startActivity(intent);
				finish();
			}
		});
		((Button) findViewById(R.id.btnHomeExit)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreen.this, Login.class);
				intent.putExtra("Exit", "Exit");
				startActivity(intent);
				finish();
			}
		});

		// Without a connection the sync is skipped entirely, and the screens keep whatever profile
		// is already stored.
		if (CommanFunction.haveInternet(this))
			new CheckImeiNoExist().execute("");
	}

	/** Replaces the stored profile row with the server's; offline or with no row the old one stays. */
	public class CheckImeiNoExist extends AsyncTask<String, String, String> {
		/**
		 * Set only by doInBackground when a Table1 element is found; onPostExecute reads it after
		 * the worker finishes, and null means the old row is kept.
		 */
		ImeiNoCheckDto dto = null;

		protected String doInBackground(String... args) {
			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("key", "checkImeinoExist"));
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			postParameters.add(new BasicNameValuePair("imeino", tm.getDeviceId()));
			try {
				String response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, postParameters);
				Document doc = XMLfunctions.XMLfromString(response.toString());
				NodeList nodes = doc.getElementsByTagName("Table1");
				// Only the first Table1 element is used; an empty reply, or one with no Table1,
				// leaves dto null.
				if (nodes.getLength() > 0) {
					Element e = (Element) nodes.item(0);
					dto = new ImeiNoCheckDto();
					// Each field is copied by its XML tag name, so the spelling must match the
					// reply exactly, for example IsAddObjervation and the lower-case city_id,
					// ps_id and ps_name.
					dto.setImeiRowId(XMLfunctions.getValue(e, "ImeiRowId"));
					dto.setContact_Name(XMLfunctions.getValue(e, "Contact_Name"));
					dto.setContact_MobileNo(XMLfunctions.getValue(e, "Contact_MobileNo"));
					dto.setContactDesignation(XMLfunctions.getValue(e, "ContactDesignation"));
					dto.setImeiNo(XMLfunctions.getValue(e, "ImeiNo"));
					dto.setContact_Devicekey(XMLfunctions.getValue(e, "Contact_Devicekey"));
					dto.setContact_ProfileImagePath(XMLfunctions.getValue(e, "Contact_ProfileImagePath"));
					dto.setCity_id(XMLfunctions.getValue(e, "city_id"));
					dto.setIsActive(XMLfunctions.getValue(e, "IsActive"));
					dto.setCreatedDate(XMLfunctions.getValue(e, "CreatedDate"));
					dto.setIsEchallan(XMLfunctions.getValue(e, "IsEchallan"));
					dto.setIsObservationSearch(XMLfunctions.getValue(e, "IsObservationSearch"));
					dto.setIsInformationNotebook(XMLfunctions.getValue(e, "IsInformationNotebook"));
					dto.setIsMostWanted(XMLfunctions.getValue(e, "IsMostWanted"));
					dto.setIsChat(XMLfunctions.getValue(e, "IsChat"));
					dto.setIsAddObjervation(XMLfunctions.getValue(e, "IsAddObjervation"));
					dto.setIsAddCrime(XMLfunctions.getValue(e, "IsAddCrime"));
					dto.setPs_id(XMLfunctions.getValue(e, "ps_id"));
					dto.setPs_name(XMLfunctions.getValue(e, "ps_name"));
				}
			} catch (Exception e) {
				// Network and parse failures are only logged; the task still completes, and
				// onPostExecute decides on dto alone.
				Loger.e("Exception in CheckImeiNoExist", "Exception in CheckImeiNoExist" + e.toString());
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			// Old rows are deleted before the new one is saved, so readers that take element 0,
			// such as the most-wanted form, get this profile.
			if (dto != null) {
				ImeiNoCheckServiceClass serviceObj = new ImeiNoCheckServiceClass(HomeScreen.this);
				serviceObj.deleteAllImeiChecks();
				serviceObj.SaveImeiNoCheckStates(dto);
			}
		}
	}
}
