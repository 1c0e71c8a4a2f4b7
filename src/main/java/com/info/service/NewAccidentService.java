/*
 * Keeps accident records in NEW_ACCIDENT_TABLE of the local DataBase_Observation SQLite database:
 * SaveAccident inserts one, ListAccidents reads them all back as NewAccidentDto objects, and
 * delete removes one by its key. Every method reads the app's version code, builds a new
 * MyDbHandeler with it, and opens a database handle for that call alone, closing it at the end.
 * SaveAccident assigns keys itself by asking getMaxAccidentId for the current highest key and
 * adding one.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.observation.dto.NewAccidentDto;

import java.util.ArrayList;

public class NewAccidentService {
	/**
	 * Only ListAccidents assigns this field, and it closes the cursor before returning;
	 * getMaxAccidentId declares its own local cursor instead.
	 */
	Cursor cursor = null;
	/**
	 * Every method uses this both to read the version code from the package manager and to
	 * construct the database helper.
	 */
	Context context;

	public NewAccidentService(Context context) {
		this.context = context;
	}

	public void SaveAccident(NewAccidentDto accidentDto) {
		// Stays 0 if the package lookup throws NameNotFoundException; the exception is only
		// printed and the helper is still built with this value.
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The helper gets the database name, no cursor factory and the version code, so the schema
		// version it opens with follows the installed app version.
		MyDbHandeler myHelper = new MyDbHandeler(context,
        		"DataBase_Observation", null, app_Version_code);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		Log.e("Inside Save new Accident method",
				"Inside Save new Accident method");
		// next key is one past the current maximum
		int maxAccidentId = getMaxAccidentId();
		values.put("newAccidentPrimaryKey", maxAccidentId+1);
		// Values are put by column name, and these names must match the ones ListAccidents reads
		// back.
		values.put("PSId", accidentDto.getPSId());
		values.put("PSName", accidentDto.getPSName());
		values.put("CrimeNo", accidentDto.getCrimeNo());
		values.put("Section", accidentDto.getSection());
		values.put("CrimeTypeId", accidentDto.getCrimeTypeId());
		values.put("CrimeTypeName", accidentDto.getCrimeTypeName());
		values.put("VehicleTypeId", accidentDto.getVehicleTypeId());
		values.put("PersonRoleId", accidentDto.getPersonRoleId());
		values.put("PersonFaultId", accidentDto.getPersonFaultId());
		values.put("AppVehicleTypeID", accidentDto.getAppVehicleTypeID());
		values.put("CrimeDate", accidentDto.getCrimeDate());
		values.put("CrimeTime", accidentDto.getCrimeTime());
		values.put("address", accidentDto.getAddress());
		values.put("lat", accidentDto.getLat());
		values.put("longti", accidentDto.getLongti());
		values.put("comment", accidentDto.getComment());
		values.put("username", accidentDto.getUsername());

		// insert returns the new row id, or -1 on failure; the result is only logged, so the
		// caller is not told when a save fails.
		long num = db.insert("NEW_ACCIDENT_TABLE", null,
				values);
		Log.e("num", num+"");
		
		db.close();
	}

	public int getMaxAccidentId() {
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
		// MAX over an empty table still returns one row holding NULL, so the count check passes
		// and maxId takes whatever getInt gives for that NULL.
		Cursor cursor = db.rawQuery("select max(newAccidentPrimaryKey) from NEW_ACCIDENT_TABLE", null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			maxId = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return maxId;
	}

	public void delete(int newAccidentPrimaryKey) {
		Log.e("inside delete method after uploading",
				"inside delete method after uploading and the id is:---"+newAccidentPrimaryKey);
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
	        // The key is bound as a string argument. res is the number of rows removed, 0 when no
	        // row has that key, and it is only logged.
	        long res = db.delete("NEW_ACCIDENT_TABLE", "newAccidentPrimaryKey = ?", new String[] {newAccidentPrimaryKey+""});
	        db.close();
	        
	        Log.e("Delete",  res+"");
	}

	/**
	 * Returns an empty list when the table has no rows; rows come in whatever order the unsorted
	 * SELECT yields.
	 */
	public ArrayList<NewAccidentDto> ListAccidents() {
		ArrayList<NewAccidentDto> dtoList = new ArrayList<NewAccidentDto>();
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
		// The cursor is stored in the field, so each call overwrites the previous one.
		cursor = db.rawQuery("Select * from NEW_ACCIDENT_TABLE", null);
		if (cursor != null) {
			// moveToFirst is false on an empty result; that skips the loop but still reaches the
			// close calls below.
			if (cursor.moveToFirst()) {
				do {
					NewAccidentDto dto = new NewAccidentDto();
					// Columns are looked up by name, so the table's column order does not matter;
					// getColumnIndex gives -1 for a name missing from the result.
					dto.setNewAccidentPrimaryKey(cursor.getInt(cursor.getColumnIndex("newAccidentPrimaryKey")));
					dto.setPSId(cursor.getString(cursor.getColumnIndex("PSId")));
					dto.setPSName(cursor.getString(cursor.getColumnIndex("PSName")));
					dto.setCrimeNo(cursor.getString(cursor.getColumnIndex("CrimeNo")));
					dto.setSection(cursor.getString(cursor.getColumnIndex("Section")));
					dto.setCrimeTypeId(cursor.getString(cursor.getColumnIndex("CrimeTypeId")));
					dto.setCrimeTypeName(cursor.getString(cursor.getColumnIndex("CrimeTypeName")));
					dto.setVehicleTypeId(cursor.getString(cursor.getColumnIndex("VehicleTypeId")));
					dto.setPersonRoleId(cursor.getString(cursor.getColumnIndex("PersonRoleId")));
					dto.setPersonFaultId(cursor.getString(cursor.getColumnIndex("PersonFaultId")));
					dto.setAppVehicleTypeID(cursor.getString(cursor.getColumnIndex("AppVehicleTypeID")));
					dto.setCrimeDate(cursor.getString(cursor.getColumnIndex("CrimeDate")));
					dto.setCrimeTime(cursor.getString(cursor.getColumnIndex("CrimeTime")));
					dto.setAddress(cursor.getString(cursor.getColumnIndex("address")));
					dto.setLat(cursor.getString(cursor.getColumnIndex("lat")));
					dto.setLongti(cursor.getString(cursor.getColumnIndex("longti")));
					dto.setComment(cursor.getString(cursor.getColumnIndex("comment")));
					dto.setUsername(cursor.getString(cursor.getColumnIndex("username")));
					dtoList.add(dto);
				} while (cursor.moveToNext());
			}
			Log.i("DataBase List", "DataBase List Completed and size is:"+dtoList.size());
			// The cursor and database are closed only inside the null check, after the list is
			// complete.
			cursor.close();
			db.close();
		}
		return dtoList;
	}
}
