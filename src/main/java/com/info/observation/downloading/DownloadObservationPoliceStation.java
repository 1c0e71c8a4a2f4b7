/*
 * Downloads the police station list in one request and replaces the local station table. It is the
 * first step of a chain that goes on to beats, beat mohallas, categories and sub-categories.
 * doInBackground posts the key and device id through the static CommanFunction.postParameters list
 * and parses each Table1 element into downloadedObservationPoliceStation. On failure it empties
 * that list and returns null, so onPostExecute neither deletes nor saves and the old stations
 * stay. The next task, DownloadObservationBeat, starts only after the save because it reads the
 * station ids from the database.
 */
package com.info.observation.downloading;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.info.observation.data.model.ObservationPoliceStationDto;
import com.info.observation.data.util.CommanFunction;
import com.info.observation.notebook.CustomHttpClient;
import com.info.observation.notebook.XMLfunctions;
import com.quarara.data.dbservices.ObservationPoliceStationControllerClass;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadObservationPoliceStation extends
		AsyncTask<String, String, String> {

	Context con;
	ArrayList<ObservationPoliceStationDto> downloadedObservationPoliceStation = new ArrayList<ObservationPoliceStationDto>();
	ProgressDialog progressDialog;
	Document doc;
	NodeList nodes;

	public DownloadObservationPoliceStation(Context con) {
		this.con = con;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Indeterminate and not cancelable, so the user waits until onPostExecute dismisses it.
		progressDialog = ProgressDialog.show(con,
				"Downloading Police Stations", "Please Wait", true, false);

	}

	@Override
	protected String doInBackground(String... params) {
		Log.e("Status :", "inside doInBackground method");

		// The static parameter list is rebuilt here, so nothing left from an earlier request is
		// sent.
		CommanFunction.postParameters = new ArrayList<>();
		CommanFunction.postParameters.add(new BasicNameValuePair("key",
				"GetObservationPoliceStation"));
		TelephonyManager tm = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();

		Log.e("imei No. is", "imei No. is " + imei);
		CommanFunction.postParameters.add(new BasicNameValuePair("imeino", imei));

		String response = "";

		// A failure is logged and null is returned, so onPostExecute keeps the saved stations.
		try {
			response = CustomHttpClient.executeHttpPost(
					CommanFunction.ObservationHandler,
					CommanFunction.postParameters);

			// A null reply makes toString throw, which the catch handles like any other failure.
			String xml = "" + response.toString();
			Log.e("XML Data", xml);

			doc = XMLfunctions.XMLfromString(xml);

			nodes = doc.getElementsByTagName("Table1");

			for (int i = 0; i < nodes.getLength(); i++) {

				ObservationPoliceStationDto dto = new ObservationPoliceStationDto();

				Element e = (Element) nodes.item(i);

				dto.setPs_id(XMLfunctions.getValue(e, "ps_id"));
				dto.setPs_name(XMLfunctions.getValue(e, "ps_name"));
				dto.setPS_InchargeName(XMLfunctions.getValue(e,
						"PS_InchargeName"));
				dto.setPS_Incharge_Contact(XMLfunctions.getValue(e,
						"PS_Incharge_Contact"));
				dto.setCity_id(XMLfunctions.getValue(e, "city_id"));

				downloadedObservationPoliceStation.add(dto);

			}
			Log.e("downloadedObservationCatagoryList size after reading response",
					"downloadedObservationCatagoryList size after reading response"
							+ downloadedObservationPoliceStation.size());

			for (ObservationPoliceStationDto dto : downloadedObservationPoliceStation) {
				Log.e("Police Station List Contains Station Name as ",
						dto.getPs_name());
			}

		} catch (Exception e) {
			Log.e("Exception in DownloadObservationPoliceStation",
					"Exception in DownloadObservationPoliceStation"
							+ e.toString());
			// Clearing matters because the save loop in onPostExecute is not guarded: without it,
			// stations parsed before the exception would be added on top of the kept rows.
			downloadedObservationPoliceStation.clear();
			response = null;
		}
		// A null response tells onPostExecute to keep the saved stations.
		return response;

	}

	@Override
	protected void onPostExecute(String result) {

		// delete all police Stations from db and save newly downloaded ones
		ObservationPoliceStationControllerClass observationPsStaionController = new ObservationPoliceStationControllerClass(
				con);

		// The stations are deleted before saving, unless the download failed.
		if (result != null) {
			observationPsStaionController.deleteAllObservationPoliceStations();
		}

		// After a failure the list is empty, so this loop saves nothing; after success it refills
		// the table just emptied.
		for (ObservationPoliceStationDto station : downloadedObservationPoliceStation) {

			observationPsStaionController
					.SaveObservationPoliceStation(station);

		}
		progressDialog.dismiss();
		DownloadObservationBeat obj = new DownloadObservationBeat(con);
		// Runs even after a failed download, using the stations kept from before.
		obj.execute("");

		super.onPostExecute(result);
	}

}
