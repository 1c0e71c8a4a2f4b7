/*
 * Downloads the mohallas of every beat stored locally and replaces the local mohalla table. It is
 * the third step of the download chain started by the police station task. doInBackground reads
 * the beat row ids saved by DownloadObservationBeat and posts one request per beat with the shared
 * static parameter list. It collects each reply's Table1 elements into
 * downloadedObservationBeatMaholla. onPostExecute writes that list only if no request failed,
 * dismisses the dialog and then starts DownloadObservationCatagories.
 */
package com.info.observation.downloading;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.info.observation.data.model.ObservationBeatDto;
import com.info.observation.data.model.ObservationBeatMahollaDto;
import com.info.observation.data.util.CommanFunction;
import com.info.observation.notebook.CustomHttpClient;
import com.info.observation.notebook.XMLfunctions;
import com.quarara.data.dbservices.ObservationBeatControllerClass;
import com.quarara.data.dbservices.ObservationBeatMahollaController;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadObservationBeatMaholla extends
		AsyncTask<String, String, String> {

	Context con;
	ArrayList<ObservationBeatMahollaDto> downloadedObservationBeatMaholla = new ArrayList<ObservationBeatMahollaDto>();
	/**
	 * Set by any failing beat request and never reset, so one failure among many keeps the old
	 * table.
	 */
	boolean downloadFailed = false;
	ProgressDialog progressDialog;
	Document doc;
	NodeList nodes;

	public DownloadObservationBeatMaholla(Context con) {
		this.con = con;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Indeterminate and not cancelable, so it blocks until onPostExecute dismisses it.
		progressDialog = ProgressDialog.show(con,
				"Downloading Beat Mahollas", "Please Wait", true, false);

	}

	@Override
	protected String doInBackground(String... params) {
		Log.e("Status :", "inside doInBackground method");

		String response = "";
		TelephonyManager tm = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		Log.e("imei No. is", "imei No. is " + imei);

		// Reads the rows DownloadObservationBeat saved in its onPostExecute, which runs before it
		// starts this task.
		ObservationBeatControllerClass beatController = new ObservationBeatControllerClass(
				con);

		// get all saved beats from DB
		ArrayList<ObservationBeatDto> beatlistFromDb = beatController
				.ListAllObservationBeats();

		// make beat row id list from above list
		ArrayList<String> beatRowIdList = new ArrayList<>();

		for (ObservationBeatDto d : beatlistFromDb) {

			beatRowIdList.add(d.getBitRowId());
		}

		// based on beat row ID download beat mahollas
		for (String s : beatRowIdList) {

			// The static list is replaced for every beat, so parameters from the previous request
			// or task are not carried over.
			CommanFunction.postParameters = new ArrayList<>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key",
					"GetObservationBeatMohalla"));

			CommanFunction.postParameters.add(new BasicNameValuePair(
					"BitRowId", s));
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",
					imei));

			try {
				response = CustomHttpClient.executeHttpPost(
						CommanFunction.ObservationHandler,
						CommanFunction.postParameters);

				// A null reply makes toString throw here, which the catch treats as a failed
				// request and sets downloadFailed.
				String xml = "" + response.toString();
				Log.e("XML Data", xml);

				doc = XMLfunctions.XMLfromString(xml);

				nodes = doc.getElementsByTagName("Table1");

				for (int i = 0; i < nodes.getLength(); i++) {

					ObservationBeatMahollaDto dto = new ObservationBeatMahollaDto();

					Element e = (Element) nodes.item(i);

					dto.setBitMohallaId(XMLfunctions.getValue(e, "BitMohallaId"));
					dto.setBitMohallaName(XMLfunctions.getValue(e, "BitMohallaName"));
					dto.setMohallInchargeName(XMLfunctions.getValue(e, "MohallInchargeName"));
					dto.setMohallaInchageMob(XMLfunctions.getValue(e, "MohallaInchageMob"));
					dto.setBitRowId(XMLfunctions.getValue(e, "BitRowId"));
					dto.setCity_id(XMLfunctions.getValue(e, "city_id"));

					downloadedObservationBeatMaholla.add(dto);

				}
				Log.e("downloadedObservationCatagoryList size after reading response",
						"downloadedObservationCatagoryList size after reading response"
								+ downloadedObservationBeatMaholla.size());

				// Logs the whole accumulated list on every pass, so earlier beats' mohallas are
				// repeated.
				for (ObservationBeatMahollaDto dto : downloadedObservationBeatMaholla) {
					Log.e("Police Station List Contains Station Name as ",
							dto.getBitMohallaName());
				}

			} catch (Exception e) {
				// Rows parsed before the failure stay in the list but are not saved, since
				// onPostExecute skips the whole write.
				downloadFailed = true;
				Log.e("Exception in DownloadObservationBeatMaholla",
						"Exception in DownloadObservationBeatMaholla"
								+ e.toString());
			}

		}

		// The last reply, or an empty string when no beat exists; onPostExecute decides by the
		// flag instead.
		return response;

	}

	@Override
	protected void onPostExecute(String result) {

		// delete all beat mahollas from db and save newly downloaded ones
		ObservationBeatMahollaController observationBeatMahollaController = new ObservationBeatMahollaController(
				con);

		// The table is replaced only when every beat request succeeded; otherwise the saved rows are kept.
		if (!downloadFailed) {
		// Example: with no beats stored, no request runs and the flag stays false, so the table is
		// emptied and nothing is saved.
		observationBeatMahollaController.deleteAllObservationBeatMahollas();

		for (ObservationBeatMahollaDto maholla : downloadedObservationBeatMaholla) {

			observationBeatMahollaController
					.SaveObservationBeatMaholla(maholla);

		}
		}
		progressDialog.dismiss();

		// initate Catagory download
		DownloadObservationCatagories obj = new DownloadObservationCatagories(
				con);
		// The category request sends only the key and device id, so it does not read the beat or
		// mohalla rows; the chain simply starts it next.
		obj.execute("");

		super.onPostExecute(result);
	}
}
