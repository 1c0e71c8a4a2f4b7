/*
 * Stores and reads undertaking records (an int key, an id string and a name) in
 * DATABASE_ECHALLAN_UNDERTAKING_TABLE of the DataBase_Observation SQLite database. Each method
 * builds its own helper with the app's current versionCode as the schema version, runs its
 * statement and closes the database before returning. SaveUnderTaking takes its key from getMaxId,
 * so keys grow by one from the stored maximum. The two lookup methods translate between undertaken
 * id and name, and ListAllUnderTakings maps every row to a DTO.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.observation.dto.UnderTakingDto;

import java.util.ArrayList;

public class UnderTakingServiceClass {
	
	Context context;
	/**
	 * Shared by ListAllUnderTakings, getUnderTakingId and getUnderTakingName; each assigns and
	 * closes it within one call, so it carries nothing useful between calls.
	 */
	Cursor cursor = null;
	
	public UnderTakingServiceClass(Context context){
		this.context = context;
	}
	
	public void SaveUnderTaking(UnderTakingDto under) {

		int myCurrentVersion = 0;
		try {
			// The package versionCode serves as the database version passed to the helper; if the
			// lookup throws, the version stays 0.
			myCurrentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation", null, myCurrentVersion);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		
		Log.e("Inside SaveUnderTaking method", "Inside SaveUnderTaking method");
		// The key is the current maximum plus one, read through a separate connection in getMaxId:
		// with keys 1, 2 and 5 stored, the new row gets 6.
		values.put("underTakingPrimaryKey", getMaxId()+1);
		values.put("undertakenid", under.getUndertakenid());
		values.put("Undertaken", under.getUndertaken());

		// insert returns the new row id, or -1 when the insert fails; the value is only logged.
		long num = db.insert("DATABASE_ECHALLAN_UNDERTAKING_TABLE",
				null, values);
		Log.e("num", "" + num);
		db.close();
	}

	
	public int getMaxId(){
		int myCurrentVersion = 0;
		try {
			myCurrentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		int maxId = 0;
		MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation", null, myCurrentVersion);
		SQLiteDatabase db = myHelper.getReadableDatabase();
		// An aggregate max query returns one row even on an empty table, with a NULL value that
		// getInt reads as 0 here, so the first saved key becomes 1.
		Cursor c = db.rawQuery("select max(underTakingPrimaryKey) from DATABASE_ECHALLAN_UNDERTAKING_TABLE", null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			maxId = c.getInt(0);
		}
		c.close();
		db.close();
		return maxId;
	}	
		
		
	public void deleteAllUnderTakings() {

		int myCurrentVersion = 0;
		try {
			myCurrentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation", null, myCurrentVersion);
		SQLiteDatabase db = myHelper.getReadableDatabase();

		String query = "delete from DATABASE_ECHALLAN_UNDERTAKING_TABLE";
		// Removes every row with no condition; the table and its schema remain.
		db.execSQL(query);

		Log.e(query, query);
		db.close();
	}
	
	public ArrayList<UnderTakingDto> ListAllUnderTakings() {
		ArrayList<UnderTakingDto> DataBaseList = new ArrayList<UnderTakingDto>();
		int myCurrentVersion = 0;
		try {
			myCurrentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation", null, myCurrentVersion);
		SQLiteDatabase db = myHelper.getWritableDatabase();

		cursor = db.rawQuery("Select * from DATABASE_ECHALLAN_UNDERTAKING_TABLE", null);
		
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					UnderTakingDto object = new UnderTakingDto();
					object.setUnderTakingPrimaryKey(cursor.getInt(cursor
									.getColumnIndex("underTakingPrimaryKey")));
					object.setUndertakenid(cursor.getString(cursor
							.getColumnIndex("undertakenid")));
					object.setUndertaken(cursor.getString(cursor
							.getColumnIndex("Undertaken")));
					DataBaseList.add(object);
				} while (cursor.moveToNext());
			}
			Log.i("DataBase List","DataBase List Completed and size is:"+ DataBaseList.size());
			cursor.close();
			db.close();
		}
		return DataBaseList;
	}
	
	public String getUnderTakingId(String utname){
		String undertakingid ="";
		int myCurrentVersion = 0;
		try {
			myCurrentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation", null, myCurrentVersion);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		// String.valueOf turns a null name into the text "null", so the query then matches only
		// rows holding that literal.
		cursor = db.rawQuery("Select * from DATABASE_ECHALLAN_UNDERTAKING_TABLE where Undertaken=?",
				new String[] { String.valueOf(utname) });
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// Each matching row overwrites the result, so with duplicate names the last row
				// read wins; no match returns the empty string.
				do {
					undertakingid=cursor.getString(cursor
							.getColumnIndex("undertakenid"));
				} while (cursor.moveToNext());
			}
			Log.e("underTakingId from database", "underTakingId from database: " + undertakingid);
			cursor.close();
			db.close();
		}
		return undertakingid;
	}

	
	public String getUnderTakingName(String utid){
		Log.e("undertaking id in getundertakingname method is:", "undertaking id in getundertakingname method is:" + utid);
		String undertakingName ="";
		int myCurrentVersion = 0;
		try {
			myCurrentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation", null, myCurrentVersion);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		cursor = db.rawQuery("Select * from DATABASE_ECHALLAN_UNDERTAKING_TABLE where undertakenid=?",
				new String[] { utid.trim() });
		Log.e("db querry:","Select * from DATABASE_ECHALLAN_UNDERTAKING_TABLE where undertakenid='"+utid.trim()+"'");
		Log.e("cursor size while fetching name from id of undertaking", "cursor size while fetching name from id of undertaking" + cursor.getCount() + "");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// As in getUnderTakingId, the last matching row wins and no match leaves the empty
				// string.
				do {
					undertakingName=cursor.getString(cursor
							.getColumnIndex("Undertaken"));
				} while (cursor.moveToNext());
			}
			Log.e("underTakingName from database", "underTakingName from database: " + undertakingName);
			cursor.close();
			db.close();
		}
		return undertakingName;
	}
	
}
