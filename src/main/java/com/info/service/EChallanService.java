/*
 * Stores e-challans in Challan_Table. It can check whether a random number is already stored,
 * insert a challan under the next integer key, list rows whose uploaded text is "false", and set
 * that text to "true". Each method opens the database through a new MyDbHandeler built from the
 * installed versionCode and closes it before returning.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.observation.dto.ChallanDto;

import java.util.ArrayList;

/**
 * Keeps e-challans in Challan_Table; PoliceWebService uploads the rows whose uploaded flag is "false"
 * and then marks them uploaded.
 */
public class EChallanService {
	/**
	 * checkSaved and ListNotUploaded reuse this field, while getMaxId uses a local cursor. Each
	 * method closes its cursor before returning.
	 */
	Cursor cursor = null;
	Context context;

	public EChallanService(Context context) {
		this.context = context;
	}

	private MyDbHandeler getHelper() {
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return new MyDbHandeler(context, "DataBase_Observation", null, app_Version_code);
	}

	/**
	 * True when a challan with this random number is already stored.
	 */
	public boolean checkSaved(String echallanRandomNo) {
		SQLiteDatabase db = getHelper().getReadableDatabase();
		cursor = db.rawQuery("select primaryKey from Challan_Table where EchallanRandomNo=?",
				new String[] {String.valueOf(echallanRandomNo)});
		// Only the row count matters here, so the cursor is never moved.
		boolean saved = cursor.getCount() > 0;
		cursor.close();
		db.close();
		return saved;
	}

	/**
	 * Adds one challan under a key one above the current maximum.
	 */
	public void Save(ChallanDto challan) {
		// getMaxId opens and closes its own database first, then a writable one is opened for the
		// insert. Example: keys 1 to 7 give 8, and an empty table gives 1.
		int maxId = getMaxId();
		SQLiteDatabase db = getHelper().getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("primaryKey", maxId + 1);
		values.put("EchallanRandomNo", challan.getEchallanRandomNo());
		values.put("EChallanId", challan.getEChallanId());
		values.put("VehicleRegNo", challan.getVehicleRegNo());
		values.put("ownername", challan.getOwnername());
		values.put("fathername", challan.getFathername());
		values.put("ownerAddress", challan.getOwnerAddress());
		values.put("driverName", challan.getDriverName());
		values.put("driverFatherName", challan.getDriverFatherName());
		values.put("driverAddress", challan.getDriverAddress());
		values.put("driverContactNo", challan.getDriverContactNo());
		values.put("manufacturer", challan.getManufacturer());
		values.put("model", challan.getModel());
		values.put("color", challan.getColor());
		values.put("engine", challan.getEngine());
		values.put("chesis", challan.getChesis());
		values.put("LicenceNo", challan.getLicenceNo());
		values.put("Location", challan.getLocation());
		values.put("offence", challan.getOffence());
		values.put("panaltyCharg", challan.getPanaltyCharg());
		values.put("undertakenid", challan.getUndertakenid());
		values.put("siezedetail", challan.getSiezedetail());
		values.put("lat", challan.getLat());
		values.put("lon", challan.getLon());
		values.put("challanDate", challan.getChallanDate());
		values.put("challanTime", challan.getChallanTime());
		values.put("ImageNames", challan.getImageNames());
		values.put("imeino", challan.getImeino());
		// Stored exactly as the DTO carries it. Only the exact text "false" is picked up by
		// ListNotUploaded.
		values.put("uploaded", challan.getUploaded());
		// insert returns -1 on failure. That result is only logged, and the method returns
		// normally.
		long num = db.insert("Challan_Table", null, values);
		Log.e("num", String.valueOf(num));
		db.close();
	}

	public int getMaxId() {
		int maxId = 0;
		SQLiteDatabase db = getHelper().getReadableDatabase();
		Cursor cursor = db.rawQuery("select max(primaryKey) from Challan_Table", null);
		// An aggregate query always returns one row, so the count is 1. On an empty table that row
		// holds NULL, which getInt reads as 0.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			maxId = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return maxId;
	}

	/**
	 * The challans not uploaded yet (uploaded = "false").
	 */
	public ArrayList<ChallanDto> ListNotUploaded() {
		ArrayList<ChallanDto> dtoList = new ArrayList<ChallanDto>();
		SQLiteDatabase db = getHelper().getReadableDatabase();
		// The comparison is an exact text match, so "False", "0" or NULL values are not listed.
		cursor = db.rawQuery("select * from Challan_Table where uploaded=?", new String[] {"false"});
		// When nothing matches, moveToFirst is false and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				ChallanDto dto = new ChallanDto();
				dto.setPrimaryKey(cursor.getInt(cursor.getColumnIndex("primaryKey")));
				dto.setEchallanRandomNo(cursor.getString(cursor.getColumnIndex("EchallanRandomNo")));
				dto.setEChallanId(cursor.getString(cursor.getColumnIndex("EChallanId")));
				dto.setVehicleRegNo(cursor.getString(cursor.getColumnIndex("VehicleRegNo")));
				dto.setOwnername(cursor.getString(cursor.getColumnIndex("ownername")));
				dto.setFathername(cursor.getString(cursor.getColumnIndex("fathername")));
				dto.setOwnerAddress(cursor.getString(cursor.getColumnIndex("ownerAddress")));
				dto.setDriverName(cursor.getString(cursor.getColumnIndex("driverName")));
				dto.setDriverFatherName(cursor.getString(cursor.getColumnIndex("driverFatherName")));
				dto.setDriverAddress(cursor.getString(cursor.getColumnIndex("driverAddress")));
				dto.setDriverContactNo(cursor.getString(cursor.getColumnIndex("driverContactNo")));
				dto.setManufacturer(cursor.getString(cursor.getColumnIndex("manufacturer")));
				dto.setModel(cursor.getString(cursor.getColumnIndex("model")));
				dto.setColor(cursor.getString(cursor.getColumnIndex("color")));
				dto.setEngine(cursor.getString(cursor.getColumnIndex("engine")));
				dto.setChesis(cursor.getString(cursor.getColumnIndex("chesis")));
				dto.setLicenceNo(cursor.getString(cursor.getColumnIndex("LicenceNo")));
				dto.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
				dto.setOffence(cursor.getString(cursor.getColumnIndex("offence")));
				dto.setPanaltyCharg(cursor.getString(cursor.getColumnIndex("panaltyCharg")));
				dto.setUndertakenid(cursor.getString(cursor.getColumnIndex("undertakenid")));
				dto.setSiezedetail(cursor.getString(cursor.getColumnIndex("siezedetail")));
				dto.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				dto.setLon(cursor.getString(cursor.getColumnIndex("lon")));
				dto.setChallanDate(cursor.getString(cursor.getColumnIndex("challanDate")));
				dto.setChallanTime(cursor.getString(cursor.getColumnIndex("challanTime")));
				dto.setImageNames(cursor.getString(cursor.getColumnIndex("ImageNames")));
				// The stored device id is read back here, but PostRow sends the service's current
				// imeino instead.
				dto.setImeino(cursor.getString(cursor.getColumnIndex("imeino")));
				dto.setUploaded(cursor.getString(cursor.getColumnIndex("uploaded")));
				dtoList.add(dto);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return dtoList;
	}

	/**
	 * Marks the challan with this key as uploaded.
	 */
	public void setUploaded(int primaryKey) {
		SQLiteDatabase db = getHelper().getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("uploaded", "true");
		// Matches on the integer key. An unknown key updates zero rows without any error.
		db.update("Challan_Table", values, "primaryKey = ?", new String[] {String.valueOf(primaryKey)});
		db.close();
	}
}
