/*
 * Stores criminal types in CRIMINAL_TYPE_TABLE of the DataBase_Observation database. Each method
 * builds a new helper, runs one query or write, and closes the database before returning. Local
 * keys come from the current maximum plus one, so the loader's key order is insertion order, and a
 * lookup by name returns the ID of the first match.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.observation.dto.Criminal_Type_Dto;

import java.util.ArrayList;

/**
 * Keeps the criminal type list (master data of Add Crime) in CRIMINAL_TYPE_TABLE, with its
 * own local key column separate from CriminalTypeID.
 */
public class Criminal_Type_Service {
	Context context;

	public Criminal_Type_Service(Context context) {
		this.context = context;
	}

	/**
	 * The installed versionCode is passed as the database version. If the package lookup fails, 0
	 * is passed instead.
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
	 * Adds one criminal type under a local key one above the current maximum.
	 */
	public void Save(Criminal_Type_Dto criminalTypeDto) {
		SQLiteDatabase db = getHelper().getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select max(local_PrimaryKey_CRIMINAL_TYPE_TABLE) from CRIMINAL_TYPE_TABLE", null);
		// On an empty table max() returns one NULL row, and getInt reads it as 0, so the first key
		// is 1. Example: keys 1 to 4 give 5.
		int maxId = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		ContentValues values = new ContentValues();
		values.put("local_PrimaryKey_CRIMINAL_TYPE_TABLE", maxId + 1);
		values.put("CriminalTypeID", criminalTypeDto.getCriminalTypeID());
		values.put("CriminalType", criminalTypeDto.getCriminalType());
		values.put("CriminalTypeAbb", criminalTypeDto.getCriminalTypeAbb());
		// insert returns -1 on failure instead of throwing. The result is only logged.
		long num = db.insert("CRIMINAL_TYPE_TABLE", null, values);
		Log.e("num", Long.toString(num));
		db.close();
	}

	/**
	 * Loads every criminal type in table order.
	 */
	public ArrayList<Criminal_Type_Dto> getAllCrimnalTypes() {
		ArrayList<Criminal_Type_Dto> list = new ArrayList<Criminal_Type_Dto>();
		SQLiteDatabase db = getHelper().getReadableDatabase();
		// Keys only grow, so ordering by the local key lists types in the order they were saved.
		Cursor cursor = db.rawQuery(
				"select * from CRIMINAL_TYPE_TABLE order by local_PrimaryKey_CRIMINAL_TYPE_TABLE", null);
		while (cursor.moveToNext()) {
			Criminal_Type_Dto dto = new Criminal_Type_Dto();
			dto.setLocal_PrimaryKey_CRIMINAL_TYPE_TABLE(cursor.getInt(cursor
					.getColumnIndex("local_PrimaryKey_CRIMINAL_TYPE_TABLE")));
			dto.setCriminalTypeID(cursor.getString(cursor.getColumnIndex("CriminalTypeID")));
			dto.setCriminalType(cursor.getString(cursor.getColumnIndex("CriminalType")));
			dto.setCriminalTypeAbb(cursor.getString(cursor.getColumnIndex("CriminalTypeAbb")));
			list.add(dto);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Looks up CriminalTypeID by exact name; an empty string means no match.
	 */
	public String getcriminalTypeId(String criminalTypeName) {
		String criminalTypeId = "";
		SQLiteDatabase db = getHelper().getReadableDatabase();
		// The name is bound as a parameter. String.valueOf turns a null name into the text "null",
		// which is then searched literally.
		Cursor cursor = db.rawQuery("select CriminalTypeID from CRIMINAL_TYPE_TABLE where CriminalType=?",
				new String[] {String.valueOf(criminalTypeName)});
		if (cursor.moveToFirst()) {
			criminalTypeId = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return criminalTypeId;
	}

	/**
	 * Deletes every criminal type row.
	 */
	public void deleteAllCriminalTypes() {
		SQLiteDatabase db = getHelper().getWritableDatabase();
		// All rows are removed, so the next Save sees a NULL maximum and restarts keys at 1.
		db.execSQL("delete from CRIMINAL_TYPE_TABLE");
		db.close();
	}
}
