/*
 * Downloads the beats for every police station stored locally and replaces the local beat table
 * with them. It is the second step of a chain that continues with the beat mohalla download.
 * doInBackground reads station ids from the database and posts one request per station through the
 * shared static CommanFunction.postParameters list. It parses each XML reply's Table1 elements
 * into beat objects collected in downloadedObservationBeats. onPostExecute runs on the UI thread,
 * writes that list to the database, dismisses the dialog and only then starts
 * DownloadObservationBeatMaholla, which reads the beats just saved.
 */
package com.info.observation.downloading;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.info.observation.data.model.ObservationBeatDto;
import com.info.observation.data.model.ObservationPoliceStationDto;
import com.info.observation.data.util.CommanFunction;
import com.info.observation.notebook.CustomHttpClient;
import com.info.observation.notebook.XMLfunctions;
import com.quarara.data.dbservices.ObservationBeatControllerClass;
import com.quarara.data.dbservices.ObservationPoliceStationControllerClass;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadObservationBeat extends AsyncTask<String, String, String> {

	Context con;
	/**
	 * Accumulates beats across all station requests; it is filled on the background thread and
	 * read in onPostExecute, which AsyncTask runs after doInBackground returns.
	 */
	ArrayList<ObservationBeatDto> downloadedObservationBeats = new ArrayList<ObservationBeatDto>();
	/** Set by doInBackground once at least one station response has been parsed. */
	boolean anyRequestSucceeded = false;
	ProgressDialog progressDialog;
	Document doc;
	NodeList nodes;

	public DownloadObservationBeat(Context con) {
		this.con = con;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Indeterminate and not cancelable, so the user waits until onPostExecute dismisses it.
		progressDialog = ProgressDialog.show(con, "Downloading Beats....",
				"Please Wait", true, false);

	}

	@Override
	protected String doInBackground(String... params) {
		Log.e("Status :", "inside doInBackground method");
		ObservationPoliceStationControllerClass policeStationController = new ObservationPoliceStationControllerClass(
				con);

		// get police station list from DB
		ArrayList<ObservationPoliceStationDto> policeStationList = policeStationController
				.ListAllObservationPoliceStation();
		// make station Id list
		ArrayList<String> policeStationIDList = new ArrayList<>();
		// Stations come from the table written by DownloadObservationPoliceStation before it
		// started this task; with no stations no request is sent and the success flag stays false.
		for (ObservationPoliceStationDto dto : policeStationList) {

			policeStationIDList.add(dto.getPs_id());
		}

		TelephonyManager tm = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();

		Log.e("imei No. is", "imei No. is " + imei);

		// based on station ID download Beats
		String response = "";

		for (String s : policeStationIDList) {

			// The parameter list is static and shared with the other download tasks, so it is
			// rebuilt for every station rather than appended to.
			CommanFunction.postParameters = new ArrayList<>();
			CommanFunction.postParameters.add(new BasicNameValuePair("key",
					"GetObservationBeat"));

			CommanFunction.postParameters
					.add(new BasicNameValuePair("ps_id", s));
			CommanFunction.postParameters.add(new BasicNameValuePair("imeino",
					imei));

			try {
				response = CustomHttpClient.executeHttpPost(
						CommanFunction.ObservationHandler,
						CommanFunction.postParameters);

				// If the post returned null, toString throws here and the catch handles it like
				// any other failed station.
				String xml = "" + response.toString();
				Log.e("XML Data", xml);

				doc = XMLfunctions.XMLfromString(xml);

				nodes = doc.getElementsByTagName("Table1");
				// Set only after the reply was parsed and its Table1 list found, so a failed post
				// or malformed XML leaves it unchanged; once true it stays true for the remaining
				// stations.
				anyRequestSucceeded = true;

				for (int i = 0; i < nodes.getLength(); i++) {

					ObservationBeatDto dto = new ObservationBeatDto();

					Element e = (Element) nodes.item(i);

					dto.setBitRowId(XMLfunctions.getValue(e, "BitRowId"));
					dto.setBitNo(XMLfunctions.getValue(e, "BitNo"));
					dto.setBitName(XMLfunctions.getValue(e, "BitName"));
					dto.setBitIncharge(XMLfunctions.getValue(e, "BitIncharge"));
					dto.setBitInchargeMobNo(XMLfunctions.getValue(e,
							"BitInchargeMobNo"));
					dto.setPs_id(XMLfunctions.getValue(e, "ps_id"));
					dto.setCity_id(XMLfunctions.getValue(e, "city_id"));

					downloadedObservationBeats.add(dto);

				}
				Log.e("downloadedObservationCatagoryList size after reading response",
						"downloadedObservationCatagoryList size after reading response"
								+ downloadedObservationBeats.size());

				// This logs the whole accumulated list, so after the third station it repeats the
				// beats of the first two as well.
				for (ObservationBeatDto dto : downloadedObservationBeats) {
					Log.e("Police Station List Contains Station Name as ",
							dto.getBitName());
				}

			} catch (Exception e) {
				// A failing station is only logged; the loop goes on with the next id, and beats
				// already collected stay in the list.
				Log.e("Exception in DownloadObservationPoliceStation",
						"Exception in DownloadObservationPoliceStation"
								+ e.toString());
			}

		}

		// Holds the reply of the last station that answered, or an empty string when none did;
		// onPostExecute decides by the flag, not by this value.
		return response;

	}

	@Override
	protected void onPostExecute(String result) {

		// delete all beats from db and save newly downloaded ones
		ObservationBeatControllerClass observationBeatController = new ObservationBeatControllerClass(
				con);

		// The table is cleared and refilled only when at least one request succeeded. If every
		// request failed, the stored beats are kept.
		if (anyRequestSucceeded) {
			// Example: for stations A, B and C where only B answers, the flag is true, so the
			// table is emptied and refilled with B's beats alone.
			observationBeatController.deleteAllObservationBeats();

			for (ObservationBeatDto beat : downloadedObservationBeats) {

				observationBeatController.SaveObservationBeat(beat);

			}
		}
		progressDialog.dismiss();

		//go to beat mahollas
		DownloadObservationBeatMaholla obj = new DownloadObservationBeatMaholla(
				con);
		// Started after the save so the mohalla task reads the new beat rows.
		obj.execute("");

		super.onPostExecute(result);
	}

}
