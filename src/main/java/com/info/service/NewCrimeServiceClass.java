/*
 * Stores crime records in NEW_CRIME_TABLE of the DataBase_Observation database and reads or
 * removes them as NewCrimeDto objects. Each method reads the app's version code, creates a
 * MyDbHandeler with it, and uses a database handle for that call only. SaveCrime calls
 * getMaxCrimeId first and writes the key one above the current maximum. ListAllCrimes maps each
 * row back by column name, and delete removes a single row by newCrimePrimaryKey.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.observation.dto.NewCrimeDto;

import java.util.ArrayList;

public class NewCrimeServiceClass {
	/**
	 * Assigned only in ListAllCrimes; getMaxCrimeId uses a local cursor of the same name instead.
	 */
	Cursor cursor = null;
	/**
	 * Source of both the package information and the helper construction in every method.
	 */
	Context context;

	public NewCrimeServiceClass(Context context) {
		this.context = context;
	}

	public void SaveCrime(NewCrimeDto newCrime) {
		// Falls back to 0 when NameNotFoundException is thrown; the helper is built with it
		// anyway.
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
        		"DataBase_Observation", null, app_Version_code);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		Log.e("Inside Save new Crim method", "Inside Save new Crim method");
		// next key is one past the current maximum
		int maxCrimeId = getMaxCrimeId();
		values.put("newCrimePrimaryKey",maxCrimeId+1);
		// Column names here, including PoilicStationID and longi, must match those read in
		// ListAllCrimes.
		values.put("PoilicStationID", newCrime.getPoilicStationID());
		values.put("PoilicStation", newCrime.getPoilicStation());
		values.put("CriminalTypeID", newCrime.getCriminalTypeID());
		values.put("CriminalType", newCrime.getCriminalType());
		values.put("CrimeTypeID", newCrime.getCrimeTypeID());
		values.put("CrimeType", newCrime.getCrimeType());
		values.put("CrimeNo", newCrime.getCrimeNo());
		values.put("CrimeDate", newCrime.getCrimeDate());
		values.put("CrimeTime", newCrime.getCrimeTime());
		values.put("Section", newCrime.getSection());
		// Logs the PImg value just before it is stored.
		Log.e("image name in saving crime in database is:", "image name in saving crime in database is:"+newCrime.getPImg());
		values.put("PImg", newCrime.getPImg());
		values.put("lat", newCrime.getLat());
		values.put("longi", newCrime.getLongi());
		values.put("Comment", newCrime.getComment());
		values.put("UserName", newCrime.getUserName());
		values.put("AudioPath", newCrime.getAudioPath());
		values.put("Address", newCrime.getAddress());

		// A return of -1 means the insert failed; it is only logged and nothing is thrown.
		long num = db.insert("NEW_CRIME_TABLE", null, values);
		Log.e("num", new Long(num).toString());
		
		db.close();
	}

	public int getMaxCrimeId() {
		int maxId = 0;
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
        		"DataBase_Observation", null, app_Version_code);
		SQLiteDatabase db = myHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select max(newCrimePrimaryKey) from NEW_CRIME_TABLE", null);
		// MAX always yields one row, even on an empty table, so this branch runs whenever the
		// query succeeds.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			maxId = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return maxId;
	}

	public void delete(int newCrimePrimaryKey) {
		Log.e("inside delete method after uploading",
				"inside delete method after uploading and the id is:---"+newCrimePrimaryKey);
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		 MyDbHandeler myHelper = new MyDbHandeler(context,
	        		"DataBase_Observation", null, app_Version_code);
	        SQLiteDatabase db = myHelper.getWritableDatabase();
	        // The key goes in as a string bound to the placeholder; a key with no row removes
	        // nothing and logs 0.
	        long res = db.delete("NEW_CRIME_TABLE", "newCrimePrimaryKey = ?", new String[] {newCrimePrimaryKey+""});
	        db.close();
	        
	        Log.e("Delete",  res+"");
	}

	/**
	 * Returns an empty list when the table is empty, in the unsorted order of the SELECT
	 * otherwise.
	 */
	public ArrayList<NewCrimeDto> ListAllCrimes() {
		ArrayList<NewCrimeDto> dtoList = new ArrayList<NewCrimeDto>();
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
        		"DataBase_Observation", null, app_Version_code);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		// The cursor goes into the field, replacing whatever an earlier call left there.
		cursor = db.rawQuery("Select * from NEW_CRIME_TABLE", null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					NewCrimeDto dto = new NewCrimeDto();
					// Every column is found by name, so this works whatever the table's column
					// order; the key is read as an int and all other columns as strings.
					dto.setNewCrimePrimaryKey(cursor.getInt(cursor.getColumnIndex("newCrimePrimaryKey")));
					dto.setPoilicStationID(cursor.getString(cursor.getColumnIndex("PoilicStationID")));
					dto.setPoilicStation(cursor.getString(cursor.getColumnIndex("PoilicStation")));
					dto.setCriminalTypeID(cursor.getString(cursor.getColumnIndex("CriminalTypeID")));
					dto.setCriminalType(cursor.getString(cursor.getColumnIndex("CriminalType")));
					dto.setCrimeTypeID(cursor.getString(cursor.getColumnIndex("CrimeTypeID")));
					dto.setCrimeType(cursor.getString(cursor.getColumnIndex("CrimeType")));
					dto.setCrimeNo(cursor.getString(cursor.getColumnIndex("CrimeNo")));
					dto.setCrimeDate(cursor.getString(cursor.getColumnIndex("CrimeDate")));
					dto.setCrimeTime(cursor.getString(cursor.getColumnIndex("CrimeTime")));
					dto.setSection(cursor.getString(cursor.getColumnIndex("Section")));
					dto.setPImg(cursor.getString(cursor.getColumnIndex("PImg")));
					dto.setLat(cursor.getString(cursor.getColumnIndex("lat")));
					dto.setLongi(cursor.getString(cursor.getColumnIndex("longi")));
					dto.setComment(cursor.getString(cursor.getColumnIndex("Comment")));
					dto.setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
					dto.setAudioPath(cursor.getString(cursor.getColumnIndex("AudioPath")));
					dto.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
					dtoList.add(dto);
				} while (cursor.moveToNext());
			}
			Log.i("DataBase List", "DataBase List Completed and size is:"+dtoList.size());
			// The close calls sit inside the null check but after the empty-result case, so an
			// empty table still gets both closed.
			cursor.close();
			db.close();
		}
		return dtoList;
	}
}
