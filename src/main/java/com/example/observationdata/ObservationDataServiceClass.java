/*
 * Sends the rows of four local tables to the server in one background pass, in a fixed order:
 * important persons, criminal contacts, building places, commission agents. onStartCommand either
 * starts an UploadOutBoxAsyncTask or, while one is running, only sets runAgain. onPostExecute then
 * chains a new task or clears running and stops the service. For every row, doInBackground builds
 * the form fields and appends the shared ones through AddCommonParameters. It hands them to
 * UploadRecord and deletes the row by its primary key on a true result.
 */
package com.example.observationdata;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.info.observation.data.model.InsertBuildingplaces;
import com.info.observation.data.model.InsertCommissinAgent;
import com.info.observation.data.model.InsertCriminalContact;
import com.info.observation.data.model.InsertImportantPerson;
import com.info.observation.data.util.CommanFunction;
import com.info.observation.notebook.CustomHttpClient;
import com.quarara.data.dbservices.InsertBuildingPlacesController;
import com.quarara.data.dbservices.InsertCommissionAgentController;
import com.quarara.data.dbservices.InsertCriminalContactController;
import com.quarara.data.dbservices.InsertImportantPersonController;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Uploads the outbox of the data-entry forms. Each record's photos go to the upload handler first,
 * then the record is posted under its Insert key; the record is deleted only when the server answers
 * "OK", so anything that fails stays in the outbox for the next start (a save, or
 * NetworkChangeReceiver when the network comes back). A start while a pass is running asks for one
 * more pass. After each pass the outbox screen is told to refresh.
 */
public class ObservationDataServiceClass extends Service {

	/**
	 * True from the moment a pass starts until the last chained pass ends. onStartCommand,
	 * onPreExecute and onPostExecute all run on the main thread, so both flags are only touched
	 * there.
	 */
	boolean running = false;
	/**
	 * Set by a start that arrives while a pass is running, so that onPostExecute runs one more
	 * pass.
	 */
	boolean runAgain = false;

	@Override
	public IBinder onBind(Intent intent) {
		// Used only through startService; binding is not offered.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (running) {
			runAgain = true;
		} else {
			running = true;
			new UploadOutBoxAsyncTask().execute("");
		}
		// The system does not restart the service if it is killed. Rows left in the tables are
		// picked up by the next explicit start.
		return START_NOT_STICKY;
	}

	public class UploadOutBoxAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cleared here and not in onStartCommand, because starts that arrived before this pass
			// began are served by its fresh read of the tables. Only starts after this point ask
			// for another pass.
			runAgain = false;
		}

		@Override
		protected String doInBackground(String... params) {
			// Connectivity is checked once for the whole pass. When it fails nothing is read or
			// deleted, and the result "offline" keeps onPostExecute from chaining another pass
			// even when runAgain is set.
			if (!CommanFunction.haveInternet(ObservationDataServiceClass.this)) {
				Log.e("ObservationDataServiceClass", "no internet, outbox kept");
				return "offline";
			}

			// Each table is listed in full before its loop. A record that fails is only skipped,
			// so one bad row does not block the rest of its table or the later tables.
			InsertImportantPersonController importantPersonController = new InsertImportantPersonController(ObservationDataServiceClass.this);
			for (InsertImportantPerson obj : importantPersonController.ListAllImportantPersons()) {
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				// The "key" field comes first and selects the record type. The type-specific
				// fields follow, and then the eight shared fields from AddCommonParameters.
				postParameters.add(new BasicNameValuePair("key", "InsertObservationImportantPerson"));
				postParameters.add(new BasicNameValuePair("ImportantPersonId", obj.getImportantPersonId()));
				postParameters.add(new BasicNameValuePair("ImportantPersonName", obj.getImportantPersonName()));
				postParameters.add(new BasicNameValuePair("Designation_Occupation", obj.getDesignation_Occupation()));
				postParameters.add(new BasicNameValuePair("ContactNo", obj.getContactNo()));
				postParameters.add(new BasicNameValuePair("ManualAddress", obj.getManualAddress()));
				postParameters.add(new BasicNameValuePair("GeoAddress", obj.getGeoAddress()));
				postParameters.add(new BasicNameValuePair("latitude", obj.getLatitude()));
				postParameters.add(new BasicNameValuePair("longtitude", obj.getLongtitude()));
				AddCommonParameters(postParameters, obj.getBitMohallaId(), obj.getObjervationCategoryId(), obj.getObjervationSubCategoryId(),
						obj.getBitRowId(), obj.getPs_id(), obj.getCreatedBy(), obj.getImagePath(), obj.getImeino());
				if (UploadRecord(postParameters, obj.getImagePath())) {
					// Deleted only after UploadRecord returned true, that is, after the photos and
					// the fields were both accepted.
					importantPersonController.delete(obj.getPrimaryKey());
				}
			}

			// Same steps as the loop above, with the criminal-contact fields and key.
			InsertCriminalContactController criminalContactController = new InsertCriminalContactController(ObservationDataServiceClass.this);
			for (InsertCriminalContact obj : criminalContactController.ListAllCriminalContact()) {
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("key", "InsertObservationCriminalPerson"));
				postParameters.add(new BasicNameValuePair("CriminalPersonId", obj.getCriminalPersonId()));
				postParameters.add(new BasicNameValuePair("CriminalName", obj.getCriminalName()));
				postParameters.add(new BasicNameValuePair("FatherName", obj.getFatherName()));
				postParameters.add(new BasicNameValuePair("ContactNo", obj.getContactNo()));
				postParameters.add(new BasicNameValuePair("ManualAddress", obj.getManualAddress()));
				postParameters.add(new BasicNameValuePair("Crime", obj.getCrime()));
				postParameters.add(new BasicNameValuePair("GeoAddress", obj.getGeoAddress()));
				postParameters.add(new BasicNameValuePair("latitude", obj.getLatitude()));
				postParameters.add(new BasicNameValuePair("longtitude", obj.getLongtitude()));
				AddCommonParameters(postParameters, obj.getBitMohallaId(), obj.getObjervationCategoryId(), obj.getObjervationSubCategoryId(),
						obj.getBitRowId(), obj.getPs_id(), obj.getCreatedBy(), obj.getImagePath(), obj.getImeino());
				if (UploadRecord(postParameters, obj.getImagePath())) {
					criminalContactController.delete(obj.getPrimaryKey());
				}
			}

			// Same steps again for building places.
			InsertBuildingPlacesController buildingPlacesController = new InsertBuildingPlacesController(ObservationDataServiceClass.this);
			for (InsertBuildingplaces obj : buildingPlacesController.ListAllBuildingAndPlacesContact()) {
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("key", "InsertObservationBuildingPlace"));
				postParameters.add(new BasicNameValuePair("BuildingPlaceId", obj.getBuildingPlaceId()));
				postParameters.add(new BasicNameValuePair("BuildingPlaceName", obj.getBuildingPlaceName()));
				postParameters.add(new BasicNameValuePair("ContactNo", obj.getContactNo()));
				postParameters.add(new BasicNameValuePair("ManualAddress", obj.getManualAddress()));
				postParameters.add(new BasicNameValuePair("OfficerManager", obj.getOfficerManager()));
				postParameters.add(new BasicNameValuePair("GeoAddress", obj.getGeoAddress()));
				postParameters.add(new BasicNameValuePair("latitude", obj.getLatitude()));
				postParameters.add(new BasicNameValuePair("longtitude", obj.getLongtitude()));
				AddCommonParameters(postParameters, obj.getBitMohallaId(), obj.getObjervationCategoryId(), obj.getObjervationSubCategoryId(),
						obj.getBitRowId(), obj.getPs_id(), obj.getCreatedBy(), obj.getImagePath(), obj.getImeino());
				if (UploadRecord(postParameters, obj.getImagePath())) {
					buildingPlacesController.delete(obj.getPrimaryKey());
				}
			}

			// Same steps again for commission agents, the last table of the pass.
			InsertCommissionAgentController commissionAgentController = new InsertCommissionAgentController(ObservationDataServiceClass.this);
			for (InsertCommissinAgent obj : commissionAgentController.ListAllCommssionAgentsContact()) {
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("key", "InsertObservationCommisionAgentAndOther"));
				postParameters.add(new BasicNameValuePair("CommisionAgentAndOtherId", obj.getCommisionAgentAndOtherId()));
				postParameters.add(new BasicNameValuePair("CommisionAgentAndOtherName", obj.getCommisionAgentAndOtherName()));
				postParameters.add(new BasicNameValuePair("FatherName", obj.getFatherName()));
				postParameters.add(new BasicNameValuePair("ContactNo", obj.getContactNo()));
				postParameters.add(new BasicNameValuePair("ManualAddress", obj.getManualAddress()));
				postParameters.add(new BasicNameValuePair("GeoAddress", obj.getGeoAddress()));
				postParameters.add(new BasicNameValuePair("latitude", obj.getLatitude()));
				postParameters.add(new BasicNameValuePair("longtitude", obj.getLongtitude()));
				AddCommonParameters(postParameters, obj.getBitMohallaId(), obj.getObjervationCategoryId(), obj.getObjervationSubCategoryId(),
						obj.getBitRowId(), obj.getPs_id(), obj.getCreatedBy(), obj.getImagePath(), obj.getImeino());
				if (UploadRecord(postParameters, obj.getImagePath())) {
					commissionAgentController.delete(obj.getPrimaryKey());
				}
			}
			return "done";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// an open outbox re-reads its rows
			sendBroadcast(new Intent(ObservationDataServiceClass.this, OutBoxFragment.OutBoxReciever.class));
			// Another pass is chained only when a start came in during this one and the device was
			// online. running stays true across the chain, so no second task runs in parallel.
			// Example: a start arrives mid-pass, runAgain is true, and a new task starts whose
			// onPreExecute clears it.
			if (runAgain && !"offline".equals(result)) {
				new UploadOutBoxAsyncTask().execute("");
			} else {
				running = false;
				// Stops the service once no pass is pending; a later startService begins again
				// with running false.
				stopSelf();
			}
		}
	}

	/**
	 * Appends the fields that every record type shares to the end of the list, in a fixed order.
	 * ImagePath goes out here as text and is also used by UploadRecord for the photo upload. The
	 * method is static because it touches no service state.
	 */
	static void AddCommonParameters(ArrayList<NameValuePair> postParameters, String BitMohallaId, String ObjervationCategoryId,
			String ObjervationSubCategoryId, String BitRowId, String ps_id, String CreatedBy, String ImagePath, String imeino) {
		postParameters.add(new BasicNameValuePair("BitMohallaId", BitMohallaId));
		postParameters.add(new BasicNameValuePair("ObjervationCategoryId", ObjervationCategoryId));
		postParameters.add(new BasicNameValuePair("ObjervationSubCategoryId", ObjervationSubCategoryId));
		postParameters.add(new BasicNameValuePair("BitRowId", BitRowId));
		postParameters.add(new BasicNameValuePair("ps_id", ps_id));
		postParameters.add(new BasicNameValuePair("CreatedBy", CreatedBy));
		postParameters.add(new BasicNameValuePair("ImagePath", ImagePath));
		postParameters.add(new BasicNameValuePair("imeino", imeino));
	}

	/**
	 * Sends the record's photos ("a.jpg,b.jpg,") and then the record; true only when the server
	 * answers "OK". Any failure leaves the record for the next pass.
	 */
	boolean UploadRecord(ArrayList<NameValuePair> postParameters, String ImagePath) {
		// The photo upload comes first. If it fails, the record's fields are never posted, so no
		// record is sent before its photos.
		if (!CustomHttpClient.executeHttpPostImages(this, CommanFunction.UploadHandler, ImagePath))
			return false;
		try {
			String response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, postParameters);
			Log.e("upload response", response);
			// Whitespace is removed before an exact, case-sensitive compare: "OK\r\n" counts as
			// success, while "ok" or "OK." does not.
			return response.replaceAll("\\s+", "").equals("OK");
		} catch (Exception e) {
			// Any exception from the post ends here and counts as failure, which leaves the row in
			// its table.
			Log.e("Exception in ObservationDataServiceClass", "" + e);
			return false;
		}
	}
}
