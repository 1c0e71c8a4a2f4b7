/*
 * Stores police-station records in a local SQLite table and reads them back: one method saves a
 * record, one lists every row, one clears the table, and two look up a station name by its id or
 * an id by its name. Every method opens its own database handle through MyDbHandeler, passing the
 * app's package versionCode as the database version, and closes the handle before returning.
 * Saving calls getMaxId first, on a separate handle, to pick the next primary key. The list and
 * lookup methods share the single cursor field.
 */
package com.info.Observationdbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.ObservationDto.ObservationPoliceStationDto;
import com.info.dbHandler.MyDbHandeler;

import java.util.ArrayList;

public class ObservationPoliceStationControllerClass {
	/**
	 * Used to reach the package manager and to build each MyDbHandeler; it must be set before any
	 * method runs.
	 */
	Context context;

	public ObservationPoliceStationControllerClass(Context context) {
		this.context = context;
	}

	public void SaveObservationPoliceStation(
			ObservationPoliceStationDto dto) {
		// If the package lookup throws NameNotFoundException, the stack trace is printed and 0
		// goes to MyDbHandeler as the version.
		int versionCode = 0;
		try {
			versionCode = this.context.getPackageManager().getPackageInfo(
					this.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// A new helper and handle are made on every call and closed at the end, so nothing stays
		// open between calls.
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				versionCode);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		ContentValues val = new ContentValues();
		
		Log.e("Inside SaveObservationSubCatagory method",
				"Inside SaveObservationSubCatagory method");
		
		// Primary keys are assigned manually as the current maximum plus one
		val.put("observationPoliceStationPrimaryKey",
				getMaxId() + 1);
		val.put("ps_id", dto.getPs_id());
		val.put("ps_name",
				dto.getPs_name());
		val.put("PS_InchargeName",
				dto.getPS_InchargeName()
						);
		val.put("PS_Incharge_Contact",
				dto.getPS_Incharge_Contact());
		val.put("city_id", dto.getCity_id());
		// insert returns the new row id, or -1 on failure. The value is only logged, so the caller
		// cannot tell whether the row was written.
		long num = db.insert(
				"DATABASE_OBSERVATION_POLICE_STATION_TABLE", null,
				val);
		Log.e("SaveObservationPoliceStation num", num+"");
		db.close();
	}

	/**
	 * Returns the largest observationPoliceStationPrimaryKey in the table, read through its own
	 * handle that is closed before it returns. For example, if the keys are 1, 2 and 5, the result
	 * is 5 and the next save uses 6.
	 */
	public int getMaxId() {

		int maxId = 0;
		int versionCode = 0;
		try {
			versionCode = this.context.getPackageManager().getPackageInfo(
					this.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				versionCode);
		SQLiteDatabase db = myHelper.getReadableDatabase();
		String sql = "select max(observationPoliceStationPrimaryKey) from DATABASE_OBSERVATION_POLICE_STATION_TABLE";
		Cursor c = db.rawQuery(sql, null);
		// An aggregate max() query returns exactly one row even when the table is empty, where the
		// value is NULL. So this check passes in both cases.
		if (c.getCount() > 0) {
			c.moveToFirst();
			maxId = c.getInt(0);
		}
		c.close();
		db.close();
		return maxId;
	}

	/**
	 * The list and lookup methods assign their query cursor to this shared field, so each call
	 * replaces what the previous call left there.
	 */
	Cursor cursor = null;

	/**
	 * Builds one DTO per row, in the order SQLite returns them, filling each field from the column
	 * of the same name.
	 */
	public ArrayList<ObservationPoliceStationDto> ListAllObservationPoliceStation() {
		ArrayList<ObservationPoliceStationDto> list = new ArrayList<ObservationPoliceStationDto>();
		int versionCode = 0;
		try {
			versionCode = this.context.getPackageManager().getPackageInfo(
					this.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				versionCode);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_POLICE_STATION_TABLE", null);
		if (cursor != null) {
			// On an empty table, moveToFirst is false, no DTO is built and an empty list is
			// returned.
			if (cursor.moveToFirst()) {
				do {
					ObservationPoliceStationDto object = new ObservationPoliceStationDto();
					object.setObservationPoliceStationPrimaryKey(cursor
							.getInt(cursor
									.getColumnIndex("observationPoliceStationPrimaryKey")));
					object.setPs_id(cursor.getString(cursor
							.getColumnIndex("ps_id")));

					object.setPs_name(cursor
							.getString(cursor
									.getColumnIndex("ps_name")));
					object.setPS_InchargeName(cursor
							.getString(cursor
									.getColumnIndex("PS_InchargeName")));
					object.setPS_Incharge_Contact(cursor
							.getString(cursor
									.getColumnIndex("PS_Incharge_Contact")));

					object.setCity_id(cursor.getString(cursor
							.getColumnIndex("city_id")));
					list.add(object);
				} while (cursor.moveToNext());
			}
			Log.e("DataBase List", "DataBase List Completed and size is:"
					+ list.size());
			cursor.close();
			db.close();
		}
		return list;
	}

	/**
	 * Removes every row. After this, max() yields NULL until the next save.
	 */
	public void deleteAllObservationPoliceStations() {
		int versionCode = 0;
		try {
			versionCode = this.context.getPackageManager().getPackageInfo(
					this.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				versionCode);
		SQLiteDatabase db = myHelper.getReadableDatabase();
		String sql = "delete from DATABASE_OBSERVATION_POLICE_STATION_TABLE";
		db.execSQL(sql);
		Log.e(sql, sql);
		db.close();
	}

	/**
	 * Returns the ps_id of the station whose ps_name exactly equals the argument, or "" when no
	 * row matches.
	 */
	public String getPoliceStationIdFromPoliceStaionName(String PoliceStationName) {
		String id = "";
		int versionCode = 0;
		try {
			versionCode = this.context.getPackageManager().getPackageInfo(
					this.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				versionCode);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		// String.valueOf turns a null name into the text "null", which is then matched literally.
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_POLICE_STATION_TABLE where ps_name=?",
				new String[] { String.valueOf(PoliceStationName) });
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// Every matching row is visited, and each one overwrites id. With duplicate names,
				// the ps_id of the last row returned wins.
				do {
					id = cursor.getString(cursor
							.getColumnIndex("ps_id"));
				} while (cursor.moveToNext());
			}
			Log.e("Police Station id from database is:",
					"Police Station id from database is:" + id);
			cursor.close();
			db.close();
		}
		return id;
	}
	
	/**
	 * The reverse of the name lookup: returns the ps_name for the given ps_id. If several rows
	 * share the id, the last one wins.
	 */
	public String getPoliceStationNameFromPoliceStaionID(String PoliceStationID) {
		Log.e("PoliceStationID", PoliceStationID);
		// Stays "" when no row has this ps_id.
		String id = "";
		int versionCode = 0;
		try {
			versionCode = this.context.getPackageManager().getPackageInfo(
					this.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				versionCode);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_POLICE_STATION_TABLE where ps_id=?",
				new String[] { String.valueOf(PoliceStationID) });
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					id = cursor.getString(cursor
							.getColumnIndex("ps_name"));
				} while (cursor.moveToNext());
			}
			Log.e("getPoliceStationNameFromPoliceStaionID",
					"getPoliceStationNameFromPoliceStaionID" + id);
			cursor.close();
			db.close();
		}
		return id;
	}
}
