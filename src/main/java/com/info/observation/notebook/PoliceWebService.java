/*
 * Drains locally stored records to the server from a started service. onStartCommand launches one
 * UploadAsyncTask on the thread pool. Its doInBackground checks connectivity, reads the device id
 * into imeino, and then runs the four upload methods in a fixed order. Each upload method turns a
 * row into name/value pairs and hands them to PostRow, which sends the row's images first and
 * posts the row only if that succeeded. The running and runAgain flags are shared between
 * onStartCommand and the task callbacks, so only one task runs at a time, and starts that arrive
 * mid-run are folded into a single follow-up pass.
 */
package com.info.observation.notebook;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.info.most.wanted.dto.MostWantedDto;
import com.info.observation.dto.ChallanDto;
import com.info.observation.dto.InformationDto;
import com.info.observation.dto.NewCrimeDto;
import com.info.service.EChallanService;
import com.info.service.InformationNoteBookService;
import com.info.service.MostWantedControllerClass;
import com.info.service.NewCrimeServiceClass;
import com.quaderex.commons.util.Loger;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Uploads the stored records (crimes, information entries, e-challans, most-wanted notices), one
 * method per upload key. Each row's photos go first to UploadHandler (?filename=), then the row to
 * ObservationHandler; a row is removed only when the server answers "OK", so rows stay queued
 * while offline and go up on a later start. Starts that arrive during a run ask for one more pass.
 */
public class PoliceWebService extends Service {

	/**
	 * True from the first start until a pass ends with no pending request. It is read and written
	 * only in onStartCommand and onPostExecute, which both run on the main thread, so it needs no
	 * locking.
	 */
	boolean running = false;
	/**
	 * Set by any start that arrives while a task is running. onPreExecute clears it, so when the
	 * pass ends it is true only if a start came in during that pass.
	 */
	boolean runAgain = false;
	/**
	 * Holds the newest start id because stopSelf(int) stops the service only when the id it gets
	 * is the most recent start. An older id would leave the service running.
	 */
	int lastStartId;
	/**
	 * Filled in doInBackground before any upload method runs, then appended by PostRow to every
	 * posted row.
	 */
	String imeino;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound; it works only through startService.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The id is recorded before branching, so even a start that only sets runAgain becomes the
		// id used by the final stopSelf.
		lastStartId = startId;
		// While a task is running, no second task is launched; the request is folded into one more
		// pass.
		if (running) {
			runAgain = true;
		} else {
			running = true;
			// executeOnExecutor with THREAD_POOL_EXECUTOR runs the task in parallel rather than
			// queuing it behind other AsyncTasks on the default serial executor.
			new UploadAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
		}
		// With START_NOT_STICKY the system does not recreate the service after its process is
		// killed. Pending rows stay in the database until the next explicit start.
		return START_NOT_STICKY;
	}

	public class UploadAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the main thread before the background work, so a start that
			// arrives after this point still sets runAgain for the next pass.
			runAgain = false;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// When there is no connection, the pass does nothing and ends. No retry happens
				// until another start arrives.
				if (CommanFunction.haveInternet(PoliceWebService.this)) {
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					imeino = tm.getDeviceId();
					// Upload order is crimes, information entries, challans, then most-wanted
					// notices. One try block wraps all four, so an exception thrown in one method
					// skips the remaining methods for this pass.
					InsertNewCrime();
					InsertInformationNoteBook();
					InsertEChallan();
					InsertMostWanted();
				}
			} catch (Exception e) {
				// Any exception ends the pass quietly. Rows not yet confirmed remain queued,
				// because deletion or marking happens only after an "OK" reply.
				Loger.e("Exception in PoliceWebService", "" + e);
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			// A true value means at least one start arrived during the pass. However many there
			// were, exactly one new pass is launched, and running stays true.
			if (runAgain) {
				new UploadAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
			} else {
				// Cleared before stopSelf, so a start that arrives after this point launches a
				// fresh task instead of only setting runAgain.
				running = false;
				stopSelf(lastStartId);
			}
		}
	}

	/** key=InsertNewCrime: every row of NEW_CRIME_TABLE, deleted once uploaded. */
	private void InsertNewCrime() {
		// The list is read once at the start. Each row is then posted and removed on its own, so a
		// failed row is kept and the loop moves on to the next one.
		NewCrimeServiceClass service = new NewCrimeServiceClass(this);
		for (NewCrimeDto dto : service.ListAllCrimes()) {
			ArrayList<NameValuePair> p = new ArrayList<NameValuePair>();
			p.add(new BasicNameValuePair("key", "InsertNewCrime"));
			p.add(new BasicNameValuePair("PoilicStationID", dto.getPoilicStationID()));
			p.add(new BasicNameValuePair("PoilicStation", dto.getPoilicStation()));
			p.add(new BasicNameValuePair("CriminalTypeID", dto.getCriminalTypeID()));
			p.add(new BasicNameValuePair("CriminalType", dto.getCriminalType()));
			p.add(new BasicNameValuePair("CrimeTypeID", dto.getCrimeTypeID()));
			p.add(new BasicNameValuePair("CrimeType", dto.getCrimeType()));
			p.add(new BasicNameValuePair("CrimeNo", dto.getCrimeNo()));
			p.add(new BasicNameValuePair("CrimeDate", dto.getCrimeDate()));
			p.add(new BasicNameValuePair("CrimeTime", dto.getCrimeTime()));
			p.add(new BasicNameValuePair("Section", dto.getSection()));
			p.add(new BasicNameValuePair("PImg", dto.getPImg()));
			p.add(new BasicNameValuePair("lat", dto.getLat()));
			p.add(new BasicNameValuePair("longi", dto.getLongi()));
			p.add(new BasicNameValuePair("Comment", dto.getComment()));
			p.add(new BasicNameValuePair("UserName", dto.getUserName()));
			p.add(new BasicNameValuePair("AudioPath", dto.getAudioPath()));
			p.add(new BasicNameValuePair("Address", dto.getAddress()));
			// The PImg value is sent as a field and is also the image list uploaded by PostRow. On
			// false the row stays in the table for the next pass.
			if (PostRow(p, dto.getPImg()))
				service.delete(dto.getNewCrimePrimaryKey());
		}
	}

	/** key=InsertInformationNoteBook: every row of DATABASE_INFORMATION_NOTEBOOK_TABLE, deleted once uploaded. */
	private void InsertInformationNoteBook() {
		// Same pattern as the crime upload, using the ImagePath field as the image list.
		InformationNoteBookService service = new InformationNoteBookService(this);
		for (InformationDto dto : service.ListAllInfoNoteBooks()) {
			ArrayList<NameValuePair> p = new ArrayList<NameValuePair>();
			p.add(new BasicNameValuePair("key", "InsertInformationNoteBook"));
			p.add(new BasicNameValuePair("InfoBookId", dto.getInfoBookId()));
			p.add(new BasicNameValuePair("ps_id", dto.getPs_id()));
			p.add(new BasicNameValuePair("ps_name", dto.getPs_name()));
			p.add(new BasicNameValuePair("BitRowId", dto.getBitRowId()));
			p.add(new BasicNameValuePair("BitMohallaId", dto.getBitMohallaId()));
			p.add(new BasicNameValuePair("InfoDescription", dto.getInfoDescription()));
			p.add(new BasicNameValuePair("InfoCodeNo", dto.getInfoCodeNo()));
			p.add(new BasicNameValuePair("InfoDate", dto.getInfoDate()));
			p.add(new BasicNameValuePair("InfoTime", dto.getInfoTime()));
			p.add(new BasicNameValuePair("InfoSendBy", dto.getInfoSendBy()));
			p.add(new BasicNameValuePair("InfoSendTo", dto.getInfoSendTo()));
			p.add(new BasicNameValuePair("Lat", dto.getLat()));
			p.add(new BasicNameValuePair("Long", dto.getLong()));
			p.add(new BasicNameValuePair("ImagePath", dto.getImagePath()));
			p.add(new BasicNameValuePair("CreatedBy", dto.getCreatedBy()));
			if (PostRow(p, dto.getImagePath()))
				service.delete(dto.getInformationDtoPrimaryKey());
		}
	}

	/** key=InsertEChallan: the rows of Challan_Table with uploaded="false", marked uploaded once sent. */
	private void InsertEChallan() {
		// Challans are flagged rather than deleted, so uploaded rows stay in Challan_Table
		// locally. Only rows whose uploaded column is exactly "false" are returned.
		EChallanService service = new EChallanService(this);
		for (ChallanDto dto : service.ListNotUploaded()) {
			ArrayList<NameValuePair> p = new ArrayList<NameValuePair>();
			p.add(new BasicNameValuePair("key", "InsertEChallan"));
			p.add(new BasicNameValuePair("EchallanRandomNo", dto.getEchallanRandomNo()));
			p.add(new BasicNameValuePair("EChallanId", dto.getEChallanId()));
			p.add(new BasicNameValuePair("VehicleRegNo", dto.getVehicleRegNo()));
			p.add(new BasicNameValuePair("ownername", dto.getOwnername()));
			p.add(new BasicNameValuePair("fathername", dto.getFathername()));
			p.add(new BasicNameValuePair("ownerAddress", dto.getOwnerAddress()));
			p.add(new BasicNameValuePair("driverName", dto.getDriverName()));
			p.add(new BasicNameValuePair("driverFatherName", dto.getDriverFatherName()));
			p.add(new BasicNameValuePair("driverAddress", dto.getDriverAddress()));
			p.add(new BasicNameValuePair("driverContactNo", dto.getDriverContactNo()));
			p.add(new BasicNameValuePair("manufacturer", dto.getManufacturer()));
			p.add(new BasicNameValuePair("model", dto.getModel()));
			p.add(new BasicNameValuePair("color", dto.getColor()));
			p.add(new BasicNameValuePair("engine", dto.getEngine()));
			p.add(new BasicNameValuePair("chesis", dto.getChesis()));
			p.add(new BasicNameValuePair("LicenceNo", dto.getLicenceNo()));
			p.add(new BasicNameValuePair("Location", dto.getLocation()));
			p.add(new BasicNameValuePair("offence", dto.getOffence()));
			p.add(new BasicNameValuePair("panaltyCharg", dto.getPanaltyCharg()));
			p.add(new BasicNameValuePair("undertakenid", dto.getUndertakenid()));
			p.add(new BasicNameValuePair("siezedetail", dto.getSiezedetail()));
			p.add(new BasicNameValuePair("lat", dto.getLat()));
			p.add(new BasicNameValuePair("lon", dto.getLon()));
			p.add(new BasicNameValuePair("challanDate", dto.getChallanDate()));
			p.add(new BasicNameValuePair("challanTime", dto.getChallanTime()));
			p.add(new BasicNameValuePair("ImageNames", dto.getImageNames()));
			// setUploaded writes "true", so this row no longer matches ListNotUploaded on later
			// passes.
			if (PostRow(p, dto.getImageNames()))
				service.setUploaded(dto.getPrimaryKey());
		}
	}

	/** key=InsertMostWanted: every row of DATABASE_INSERTION_MOST_WANTED_TABLE, deleted once uploaded. */
	private void InsertMostWanted() {
		// Same pattern as the crime upload; a confirmed row is removed through
		// deleteInsertionMostWanted.
		MostWantedControllerClass service = new MostWantedControllerClass(this);
		for (MostWantedDto dto : service.ListAllInsertionMostWanted()) {
			ArrayList<NameValuePair> p = new ArrayList<NameValuePair>();
			p.add(new BasicNameValuePair("key", "InsertMostWanted"));
			p.add(new BasicNameValuePair("MostWantedId", dto.getMostWantedId()));
			p.add(new BasicNameValuePair("CriminalName", dto.getCriminalName()));
			p.add(new BasicNameValuePair("CrimeDetail", dto.getCrimeDetail()));
			p.add(new BasicNameValuePair("MostWantedSince", dto.getMostWantedSince()));
			p.add(new BasicNameValuePair("ImagePath", dto.getImagePath()));
			p.add(new BasicNameValuePair("LastSeen", dto.getLastSeen()));
			p.add(new BasicNameValuePair("Gender", dto.getGender()));
			p.add(new BasicNameValuePair("DOB", dto.getDOB()));
			p.add(new BasicNameValuePair("Nationality", dto.getNationality()));
			p.add(new BasicNameValuePair("ps_id", dto.getPs_id()));
			p.add(new BasicNameValuePair("ps_name", dto.getPs_name()));
			if (PostRow(p, dto.getImagePath()))
				service.deleteInsertionMostWanted(dto.getMostWantedPrimaryKey());
		}
	}

	/**
	 * Sends the row's photos, then the row (imeino added) to ObservationHandler; true only when the
	 * server answers "OK".
	 */
	private boolean PostRow(ArrayList<NameValuePair> params, String imageNames) {
		// The image upload runs first. When it reports false, the row is not posted at all and
		// imeino is not appended.
		if (!CustomHttpClient.executeHttpPostImages(this, CommanFunction.UploadHandler, imageNames))
			return false;
		// imeino is appended last, so params.get(0) is still the "key" pair that every caller adds
		// first.
		params.add(new BasicNameValuePair("imeino", imeino));
		try {
			String response = CustomHttpClient.executeHttpPost(CommanFunction.ObservationHandler, params);
			// The log tag carries the value of that first "key" pair, which names the upload type,
			// for example "Upload InsertEChallan".
			Loger.e("Upload " + params.get(0).getValue(), response);
			// Whitespace and case are ignored, so " ok\n" counts as success. A null reply or any
			// other text counts as failure, and the row is kept.
			return response != null && response.trim().equalsIgnoreCase("OK");
		} catch (Exception e) {
			Loger.e("Exception in upload " + params.get(0).getValue(), "" + e);
			// A failed post is reported the same way as a non-OK reply: the caller keeps the row.
			return false;
		}
	}
}
