/*
 * Shows police station names as selectable rows and marks the one stored under "Police_Station" in
 * NoteBookSp. Choosing a different station stores it and resets the dependent beat and beat
 * maholla values in NoteBookSp, plus the beat, area and category values in SettingsSp. It then
 * starts UpdatePoiceStation, which posts the device id and the station's id to the observation
 * handler off the main thread. The station name and id from the reply are handed to
 * ImeiNoCheckServiceClass.
 */
package com.info.observation.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.Observationdbservices.ImeiNoCheckServiceClass;
import com.info.Observationdbservices.ObservationPoliceStationControllerClass;
import com.info.observation.notebook.CommanFunction;
import com.info.observation.notebook.CustomHttpClient;
import com.info.observation.notebook.ObservationPoliceStationSelectorClass;
import com.info.observation.notebook.R;
import com.info.observation.notebook.XMLfunctions;
import com.info.service.Police_Stations_service;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ObservationPoliceStationSelectorAdapter extends BaseAdapter {

	ArrayList<String> list;
	Context con;

	public ObservationPoliceStationSelectorAdapter(ArrayList<String> list,
			Context con) {
		super();
		this.list = list;
		this.con = con;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(con).inflate(
				R.layout.setting_layout_holder, null);
		LinearLayout layout = (LinearLayout) convertView
				.findViewById(R.id.settings_holder_linear);
		TextView setting_item = (TextView) convertView
				.findViewById(R.id.setting_item);
		Button button2 = (Button) convertView.findViewById(R.id.imageView2);

		Typeface mFont = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Light.ttf");
		setting_item.setTypeface(mFont);
		SharedPreferences NoteBookSp = con.getSharedPreferences(
				"NoteBookSp", Context.MODE_APPEND);
		String tempPoliceStation = NoteBookSp.getString("Police_Station",
				"None");
		// Stored "None" leaves the button at its layout default. Otherwise only the row matching
		// the stored station, ignoring case, is marked.
		if (!tempPoliceStation.equalsIgnoreCase("None")) {
			// the saved police station gets a 'tick' next to it in the list
			if (tempPoliceStation.equalsIgnoreCase(list.get(position))) {

				button2.setVisibility(View.VISIBLE);
				Typeface font = Typeface.createFromAsset(con.getAssets(),
						"Simple-Line-Icons.ttf");
				button2.setText(R.string.ic_down_arow);
				button2.setTypeface(font);
				button2.setText(R.string.ic_select);

			} else {
				button2.setVisibility(View.GONE);

			}
		}
		setting_item.setText(list.get(position));

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ObservationPoliceStationSelectorClass.currentTxt.setText(list
						.get(position));
				SharedPreferences NoteBookSp = con.getSharedPreferences(
						"NoteBookSp",
						Context.MODE_APPEND);
				// Re-selecting the stored station skips every write and the server call, so beats
				// chosen under it are kept.
				if (!NoteBookSp.getString("Police_Station", "None")
						.equalsIgnoreCase(list.get(position))) {
					SharedPreferences.Editor ed = NoteBookSp.edit();
					ed.putString("Police_Station", list.get(position));
					// Beat and maholla belong to a station, so both are reset to "None". The
					// settings list then refuses to open the maholla selector until a new beat is
					// picked.
					ed.putString("Beat", "None");
					ed.putString("Beat Maholla", "None");
					ed.commit();

					SharedPreferences sp = con.getSharedPreferences(
							"SettingsSp",
							Context.MODE_APPEND);
					SharedPreferences.Editor ed1 = sp.edit();
					// SettingsSp is updated only for a non-empty name, and it uses "Blank" rather
					// than "None" as its reset marker.
					if (!list.get(position).equals("")) {
						ed1.putString("Police_Station", list.get(position));
						ed1.putString("Beat", "Blank");
						ed1.putString("Area", "Blank");
						ed1.putString("Catagory", "Blank");
						ed1.putString("Sub_Catagory", "Blank");
						ed1.commit();
					}
					
					// The server update runs only on an actual change, and only after the
					// NoteBookSp writes are committed.
					UpdatePoiceStation upsTask = new UpdatePoiceStation();
					upsTask.execute(list.get(position));
				}

				notifyDataSetChanged();

			}
		});

		return convertView;
	}

	/**
	 * Runs updatePoliceStation on a background thread and applies its reply on the UI thread.
	 */
	class UpdatePoiceStation extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return updatePoliceStation(params[0]);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The server answers the phone's profile row with its new station; the stored row
			// follows it.
			Document doc = result == null ? null : XMLfunctions.XMLfromString(result);
			// A null reply, or a document without any Table1 element, leaves the stored row
			// untouched. Only the first Table1 element is read.
			if (doc != null && doc.getElementsByTagName("Table1").getLength() > 0) {
				Element e = (Element) doc.getElementsByTagName("Table1").item(0);
				new ImeiNoCheckServiceClass(con).updateImeiChecks(XMLfunctions.getValue(e, "ps_name"), XMLfunctions.getValue(e, "ps_id"));
			}
		}

	}

	/**
	 * Resolves psName to an id through the local station table, posts key "checkImeinoExist" with
	 * the device id and that id, and returns the raw reply text.
	 */
	public String updatePoliceStation(String psName) {
		ObservationPoliceStationControllerClass ps_service = new ObservationPoliceStationControllerClass(con);
		String psId = ps_service.getPoliceStationIdFromPoliceStaionName(psName);
		Log.e("Status :",
				"inside doInBackground of AuthenticateUSerAsycTask method");
		// The parameter list is a static field of CommanFunction, so it is rebuilt here right
		// before executeHttpPost reads it.
		CommanFunction.postParameters = new ArrayList<>();
		CommanFunction.postParameters.add(new BasicNameValuePair("key",
				"checkImeinoExist"));
		
		
		TelephonyManager tm = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		Log.e("imei No. is", "imei No. is " + imei);
		CommanFunction.postParameters.add(new BasicNameValuePair("imeiNo", imei));
		CommanFunction.postParameters.add(new BasicNameValuePair("psId", psId));
		String response = null;
		try {
			
			response =CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, CommanFunction.postParameters);
			// The trimmed, lower-cased copy is only logged; the unchanged response is what gets
			// returned and parsed.
			String xml = response.toString().trim().toLowerCase();
			Log.e("XML Data", xml);

		} catch (Exception e) {
			Log.e("Exception occured in AuthenticateUSerAsycTask",
					"Exception occured in AuthenticateUSerAsycTask"
							+ e.toString());
		}
		// Returns null when the post throws before a response is assigned.
		return response;
	}
}
