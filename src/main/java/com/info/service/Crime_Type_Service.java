package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.observation.dto.Crime_Type_Dto;

import java.util.ArrayList;

/**
 * Keeps the crime type list (master data of Add Crime and the search) in CRIME_TYPE_TABLE, with its
 * own local key column separate from CrimeTypeID.
 */
public class Crime_Type_Service {
	Context context;

	public Crime_Type_Service(Context context) {
		this.context = context;
	}

	/**
	 * Each call opens a fresh helper on the shared "DataBase_Observation" file; the database
	 * version is the app's versionCode, or 0 if the package lookup fails.
	 */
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
	 * Adds one crime type under a local key one above the current maximum.
	 */
	public void Save(Crime_Type_Dto crimeTypeDto) {
		SQLiteDatabase db = getHelper().getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select max(local_PrimaryKey_CRIME_TYPE_TABLE) from CRIME_TYPE_TABLE", null);
		// max() over an empty table gives one NULL row, read as 0, so the first key is 1; keys 1
		// to 5 give 6.
		int maxId = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		ContentValues values = new ContentValues();
		values.put("local_PrimaryKey_CRIME_TYPE_TABLE", maxId + 1);
		values.put("CrimeTypeID", crimeTypeDto.getCrimeTypeID());
		values.put("CrimeType", crimeTypeDto.getCrimeType());
		values.put("CrimeTypeAbb", crimeTypeDto.getCrimeTypeAbb());
		// insert returns -1 on failure; that is only logged and Save reports nothing to the
		// caller.
		long num = db.insert("CRIME_TYPE_TABLE", null, values);
		Log.e("num", Long.toString(num));
		db.close();
	}

	/**
	 * Loads every crime type in table order.
	 */
	public ArrayList<Crime_Type_Dto> getAllCrimeTypes() {
		ArrayList<Crime_Type_Dto> list = new ArrayList<Crime_Type_Dto>();
		SQLiteDatabase db = getHelper().getReadableDatabase();
		// Ordered by local key, which is insertion order since each new key is one above the last.
		Cursor cursor = db.rawQuery(
				"select * from CRIME_TYPE_TABLE order by local_PrimaryKey_CRIME_TYPE_TABLE", null);
		while (cursor.moveToNext()) {
			Crime_Type_Dto dto = new Crime_Type_Dto();
			dto.setLocal_PrimaryKey_CRIME_TYPE_TABLE(cursor.getInt(cursor
					.getColumnIndex("local_PrimaryKey_CRIME_TYPE_TABLE")));
			dto.setCrimeTypeID(cursor.getString(cursor.getColumnIndex("CrimeTypeID")));
			dto.setCrimeType(cursor.getString(cursor.getColumnIndex("CrimeType")));
			dto.setCrimeTypeAbb(cursor.getString(cursor.getColumnIndex("CrimeTypeAbb")));
			list.add(dto);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Looks up CrimeTypeID by exact name; an empty string means no match.
	 */
	public String getCrimeId(String crimeTypeName) {
		String crimeTypeId = "";
		SQLiteDatabase db = getHelper().getReadableDatabase();
		// Exact match through a bound parameter; with duplicate names only one row's id is
		// returned. A null name becomes the text "null" via String.valueOf.
		Cursor cursor = db.rawQuery("select CrimeTypeID from CRIME_TYPE_TABLE where CrimeType=?",
				new String[] {String.valueOf(crimeTypeName)});
		if (cursor.moveToFirst()) {
			crimeTypeId = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return crimeTypeId;
	}

	/**
	 * Deletes every crime type row.
	 */
	public void deleteAllCrimeTypes() {
		SQLiteDatabase db = getHelper().getWritableDatabase();
		// Local keys restart at 1 on the next Save, since the max is then taken over an empty
		// table.
		db.execSQL("delete from CRIME_TYPE_TABLE");
		db.close();
	}
}
