/*
 * Downloads the observation sub-category list, replaces the local sub-category table and ends the
 * download chain begun by the police station task. doInBackground posts the key and device id
 * through the static parameter list and parses the Table1 elements into
 * downloadedObservationSubCatagoryList. It sets downloadSucceeded only after parsing ends without
 * an exception. onPostExecute saves the list, refreshes the settings spinner from the now complete
 * tables, logs the saved preference choices and asks the user to save preferences. No further task
 * is started from here.
 */
package com.info.observation.downloading;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.example.observationdata.SettingsFragment;
import com.info.observation.data.model.ObservationSubCatagory;
import com.info.observation.data.util.CommanFunction;
import com.info.observation.notebook.CustomHttpClient;
import com.info.observation.notebook.XMLfunctions;
import com.quarara.data.dbservices.ObservationSubCatagoriesControllerClass;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadObservationSubCatagories extends
		AsyncTask<String, String, String> {

	Context con;
	ArrayList<ObservationSubCatagory> downloadedObservationSubCatagoryList = new ArrayList<ObservationSubCatagory>();
	ProgressDialog progressDialog;
	Document doc;
	NodeList nodes;
	/**
	 * Stays false if the post, the parse or the logging throws; only then is the table delete
	 * skipped.
	 */
	boolean downloadSucceeded = false;

	public DownloadObservationSubCatagories(Context con) {
		this.con = con;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Indeterminate and not cancelable; closed in onPostExecute.
		progressDialog = ProgressDialog.show(con,
				"Downloading Sub Catagories", "Please Wait", true, false);

	}

	@Override
	protected String doInBackground(String... params) {
		Log.e("Status :", "inside doInBackground method");

		// The shared static list is replaced so only this request's key and device id are posted.
		CommanFunction.postParameters = new ArrayList<>();
		CommanFunction.postParameters.add(new BasicNameValuePair("key",
				"GetObservationSubCategory"));
		TelephonyManager tm = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();

		Log.e("imei No. is", "imei No. is " + imei);
		CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));

		String response = "";

		// On failure the list is emptied, and the table below is left as it is.
		try {
			response = CustomHttpClient.executeHttpPost(
					CommanFunction.ObservationHandler,
					CommanFunction.postParameters);

			// If the post returned null, toString throws here and the catch handles it as a failed
			// download.
			String xml = "" + response.toString();
			Log.e("XML Data", xml);

			doc = XMLfunctions.XMLfromString(xml);

			nodes = doc.getElementsByTagName("Table1");

			for (int i = 0; i < nodes.getLength(); i++) {

				ObservationSubCatagory dto = new ObservationSubCatagory();

				Element e = (Element) nodes.item(i);

				dto.setObjervationSubCategoryId(XMLfunctions.getValue(e,
						"ObjervationSubCategoryId"));
				dto.setSubCategoryName(XMLfunctions.getValue(e,
						"SubCategoryName"));
				dto.setObjervationCategoryId(XMLfunctions.getValue(e,
						"ObjervationCategoryId"));
				dto.setCity_id(XMLfunctions.getValue(e, "city_id"));

				downloadedObservationSubCatagoryList.add(dto);

			}
			Log.e("downloadedObservationSubCatagoryList size after reading response",
					"downloadedObservationSubCatagoryList size after reading response"
							+ downloadedObservationSubCatagoryList.size());

			for (ObservationSubCatagory dto : downloadedObservationSubCatagoryList) {
				Log.e(" downloadedObservationSubCatagory List Contains Station Name as ",
						dto.getSubCategoryName());
			}
			// Set last in the try, so it is true only when every step above finished.
			downloadSucceeded = true;

		} catch (Exception e) {
			Log.e("Exception in DownloadObservationSubCatagories",
					"Exception in DownloadObservationSubCatagories"
							+ e.toString());
			// Emptying the list makes the unguarded save loop in onPostExecute write nothing, so a
			// failed download leaves the table exactly as it was.
			downloadedObservationSubCatagoryList.clear();
		}
		return response;

	}

	@Override
	protected void onPostExecute(String result) {

		// delete all sub catagories from db and save newly downloaded ones
		ObservationSubCatagoriesControllerClass catagoryController = new ObservationSubCatagoriesControllerClass(
				con);

		// The table is emptied before the downloaded rows are inserted, only after a successful download.
		if (downloadSucceeded)
			catagoryController.deleteAllObservationSubCatagories();
		Log.e("after downloading sub catagory list size",
				"after downloading sub catagory list size"
						+ downloadedObservationSubCatagoryList.size());

		// Example: after a reply with 12 rows the table is emptied and gets those 12; after a
		// failure the list is empty and no row is touched.
		for (ObservationSubCatagory subCatagory : downloadedObservationSubCatagoryList) {

			catagoryController.SaveObservationSubCatagory(subCatagory);

		}
		progressDialog.dismiss();
		// fill spinner in settings fragment
		SettingsFragment.fillSpinner(con);
		// get data from sp

		SharedPreferences sp = con.getSharedPreferences("SettingsSp",
				Context.MODE_APPEND);
		// Each setting falls back to "Blank" when it has not been saved; the values are only
		// logged here.
		String Police_Station = sp.getString("Police_Station", "Blank");
		String Beat = sp.getString("Beat", "Blank");
		String Area = sp.getString("Area", "Blank");
		String Catagory = sp.getString("Catagory", "Blank");
		String Sub_Catagory = sp.getString("Sub_Catagory", "Blank");

		Log.e("Police Station from sp:", "Police Station from sp:"
				+ Police_Station);
		Log.e("Beat from sp:", "Beat from sp:" + Beat);
		Log.e("Area from sp:", "Area from sp:" + Area);
		Log.e("Catagory from sp:", "Catagory from sp:" + Catagory);
		Log.e("Sub_Catagory from sp:", "Sub_Catagory from sp:" + Sub_Catagory);

		// This prompt appears after every run of the chain, whether or not the downloads
		// succeeded.
		CommanFunction.AlertBox("Please save your prefrences first.", con);

		super.onPostExecute(result);
	}

}
