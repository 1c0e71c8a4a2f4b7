/*
 * Downloads the full observation category list in one request and replaces the local category
 * table. It is the fourth step of the chain and starts the sub-category download afterwards.
 * doInBackground posts a GetObservationCategory key and the device id through the shared static
 * parameter list. It parses the Table1 elements into downloadedObservationCatagoryList and returns
 * the raw reply, or null on failure. onPostExecute uses that null to choose between replacing the
 * table and keeping it, and starts the next task either way.
 */
package com.info.observation.downloading;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.info.observation.data.model.ObservationCatagoryDto;
import com.info.observation.data.util.CommanFunction;
import com.info.observation.notebook.CustomHttpClient;
import com.info.observation.notebook.XMLfunctions;
import com.quarara.data.dbservices.ObservationCatagoryServiceClass;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadObservationCatagories extends
		AsyncTask<String, String, String> {

	Context con;
	ArrayList<ObservationCatagoryDto> downloadedObservationCatagoryList = new ArrayList<ObservationCatagoryDto>();
	ProgressDialog progressDialog;
	Document doc;
	NodeList nodes;

	public DownloadObservationCatagories(Context con) {
		this.con = con;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Indeterminate and not cancelable; only onPostExecute closes it.
		progressDialog = ProgressDialog.show(con,
				"Downloading Observation Catagories", "Please Wait", true,
				false);

	}

	@Override
	protected String doInBackground(String... params) {
		Log.e("Status :", "inside doInBackground method");

		// The static list is replaced, not extended, so parameters left by the previous task in
		// the chain are not sent.
		CommanFunction.postParameters = new ArrayList<>();
		CommanFunction.postParameters.add(new BasicNameValuePair("key",
				"GetObservationCategory"));
		TelephonyManager tm = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();

		Log.e("imei No. is", "imei No. is " + imei);
		CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));

		String response = "";

		try {
			response = CustomHttpClient.executeHttpPost(
					CommanFunction.ObservationHandler,
					CommanFunction.postParameters);

			// If the post returned null, toString throws here and the catch turns the result into
			// null.
			String xml = "" + response.toString();
			Log.e("XML Data", xml);

			doc = XMLfunctions.XMLfromString(xml);

			nodes = doc.getElementsByTagName("Table1");

			for (int i = 0; i < nodes.getLength(); i++) {

				ObservationCatagoryDto dto = new ObservationCatagoryDto();

				Element e = (Element) nodes.item(i);

				dto.setObjervationCategoryId(XMLfunctions.getValue(e,
						"ObjervationCategoryId"));

				dto.setCategoryName(XMLfunctions.getValue(e, "CategoryName"));
				dto.setCity_id(XMLfunctions.getValue(e, "city_id"));

				downloadedObservationCatagoryList.add(dto);

			}
			Log.e("downloadedObservationCatagoryList size after reading response",
					"downloadedObservationCatagoryList size after reading response"
							+ downloadedObservationCatagoryList.size());

			for (ObservationCatagoryDto dto : downloadedObservationCatagoryList) {
				Log.e("Police Station List Contains Station Name as ",
						dto.getCategoryName());
			}

		} catch (Exception e) {
			Log.e("Exception in DownloadObservationCatagories",
					"Exception in DownloadObservationCatagories" + e.toString());
			// Rows parsed before the exception remain in the list; returning null is what stops
			// them from being saved.
			response = null;
		}
		// The raw response is returned; null means the download failed.
		return response;

	}

	@Override
	protected void onPostExecute(String result) {

		// delete all catagories from db and save newly downloaded ones
		ObservationCatagoryServiceClass catagoryController = new ObservationCatagoryServiceClass(
				con);

		// The old categories are replaced only when the download succeeded.
		if (result != null) {
		catagoryController.deleteAllObservationCatagories();

		for (ObservationCatagoryDto catagory : downloadedObservationCatagoryList) {

			catagoryController.SaveObservationCatagory(catagory);

		}
		}
		progressDialog.dismiss();
		DownloadObservationSubCatagories subCatagoryDownloader = new DownloadObservationSubCatagories(
				con);
		// The sub-category task starts whether or not this download succeeded.
		subCatagoryDownloader.execute("");

		super.onPostExecute(result);
	}

}
