/*
 * Keeps a local copy of police station rows in DATABASE_OBSERVATION_POLICE_STATION_TABLE of the
 * "DataBase_Observation_Data" database. The class saves, lists and clears these rows and maps a
 * ps_name back to its ps_id. Each method opens its own helper with the app's versionCode as the
 * database version and closes the database before returning. New rows get
 * observationPoliceStationPrimaryKey from getMaxId plus one, so after
 * deleteAllObservationPoliceStations the key sequence starts again at 1. The list and lookup
 * methods share the cursor field, and each replaces it with its own query result.
 */
package com.quarara.data.dbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandler.MyDbHandeler;
import com.info.observation.data.model.ObservationPoliceStationDto;

import java.util.ArrayList;

public class ObservationPoliceStationControllerClass {
	/**
	 * Overwritten by ListAllObservationPoliceStation and getPoliceStationIdFromPoliceStaionName;
	 * getMaxId uses a local cursor instead.
	 */
	Cursor cursor = null;
	Context context;

	public ObservationPoliceStationControllerClass(Context context1) {
		context = context1;
	}

	/**
	 * Inserts the DTO's ps_id, ps_name, PS_InchargeName, PS_Incharge_Contact and city_id under a
	 * key one above the current maximum. Example: keys up to 3 give 4, and an empty table gives 1.
	 */
	public void SaveObservationPoliceStation(ObservationPoliceStationDto objObservationPoliceStationDto) {
		// Left at 0 if the package lookup throws, and 0 is then passed to the helper as the
		// version.
		int currentVersion = 0;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data",
				null, currentVersion);
		SQLiteDatabase mydb = myHelper.getWritableDatabase();
		ContentValues mycontentvalues = new ContentValues();
		Log.e("Inside SaveObservationSubCatagory method",
				"Inside SaveObservationSubCatagory method");
		int id = getMaxId();
		mycontentvalues
				.put("observationPoliceStationPrimaryKey",
						id + 1);
		mycontentvalues
				.put("ps_id",
						objObservationPoliceStationDto.getPs_id());
		mycontentvalues
				.put("ps_name",
						objObservationPoliceStationDto.getPs_name());
		mycontentvalues
				.put("PS_InchargeName",
						objObservationPoliceStationDto.getPS_InchargeName());
		mycontentvalues
				.put("PS_Incharge_Contact",
						objObservationPoliceStationDto.getPS_Incharge_Contact());
		mycontentvalues
				.put("city_id",
						objObservationPoliceStationDto.getCity_id());
		
		// A failed insert returns -1, which is only written to the log and never reported to the
		// caller.
		long myrowid = mydb.insert("DATABASE_OBSERVATION_POLICE_STATION_TABLE",
						null, mycontentvalues);
		Log.e("SaveObservationPoliceStation num", myrowid + "");
		mydb.close();
	}

	/**
	 * Returns the largest observationPoliceStationPrimaryKey, or 0 for an empty table, because the
	 * single max() row then holds NULL and getInt reads it as 0.
	 */
	public int getMaxId() {
		int id = 0;
		int currentVersion = 0;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data",
				null, currentVersion);
		SQLiteDatabase mydb = myHelper.getReadableDatabase();
		Cursor cursor = mydb
				.rawQuery("select max(observationPoliceStationPrimaryKey) from DATABASE_OBSERVATION_POLICE_STATION_TABLE",
						null);
		// The aggregate always yields one row, so this check passes even when the table is empty.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			id = cursor.getInt(0);
		}
		cursor.close();
		mydb.close();
		return id;
	}

	/**
	 * Builds one DTO per row, reading the key as an int and the other five columns as strings; it
	 * returns an empty list when no rows exist.
	 */
	public ArrayList<ObservationPoliceStationDto> ListAllObservationPoliceStation() {
		ArrayList<ObservationPoliceStationDto> listObservationPoliceStationInfoModel = new ArrayList<ObservationPoliceStationDto>();
		int currentVersion = 0;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data",
				null, currentVersion);
		SQLiteDatabase mydb = myHelper.getWritableDatabase();
		cursor = mydb.rawQuery("Select * from DATABASE_OBSERVATION_POLICE_STATION_TABLE",
				null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ObservationPoliceStationDto objObservationPoliceStationDto = new ObservationPoliceStationDto();
					objObservationPoliceStationDto
							.setObservationPoliceStationPrimaryKey(cursor
									.getInt(cursor
											.getColumnIndex("observationPoliceStationPrimaryKey")));

					objObservationPoliceStationDto.setPs_id(cursor.getString(cursor
							.getColumnIndex("ps_id")));
					objObservationPoliceStationDto.setPs_name(cursor.getString(cursor
							.getColumnIndex("ps_name")));
					objObservationPoliceStationDto
							.setPS_InchargeName(cursor.getString(cursor
									.getColumnIndex("PS_InchargeName")));
					objObservationPoliceStationDto
							.setPS_Incharge_Contact(cursor.getString(cursor
									.getColumnIndex("PS_Incharge_Contact")));
					objObservationPoliceStationDto.setCity_id(cursor.getString(cursor
							.getColumnIndex("city_id")));
					
					listObservationPoliceStationInfoModel .add(objObservationPoliceStationDto);
					
				} while (cursor.moveToNext());
			}
			Log.e("DataBase List", "DataBase List Completed and size is:"
					+ listObservationPoliceStationInfoModel.size());
			cursor.close();
			mydb.close();
		}
		return listObservationPoliceStationInfoModel;
	}

	/**
	 * Empties the table in one statement, so later saves number their keys from 1 again.
	 */
	public void deleteAllObservationPoliceStations() {
		int currentVersion = 0;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation_Data", null, currentVersion);
		SQLiteDatabase mydb = myHelper.getReadableDatabase();
		mydb.execSQL("delete from DATABASE_OBSERVATION_POLICE_STATION_TABLE");
		Log.e("delete from DATABASE_OBSERVATION_POLICE_STATION_TABLE", "delete from DATABASE_OBSERVATION_POLICE_STATION_TABLE");
		mydb.close();
	}

	/**
	 * Returns the ps_id of a row whose ps_name equals the argument, or an empty string when none
	 * matches. If several rows share the name, each loop pass overwrites id, so the last row from
	 * the cursor is returned. A null name is turned into the text "null" by String.valueOf and
	 * matches only a row stored with that name.
	 */
	public String getPoliceStationIdFromPoliceStaionName(String PoliceStationName) {
		String id= "";
		int currentVersion = 0;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, currentVersion);
		SQLiteDatabase mydb = myHelper.getWritableDatabase();
		cursor = mydb.rawQuery("Select * from DATABASE_OBSERVATION_POLICE_STATION_TABLE where ps_name=?",
				new String[] { String.valueOf(PoliceStationName) });
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					id = cursor.getString(cursor
							.getColumnIndex("ps_id"));
					
				} while (cursor.moveToNext());
			}
			Log.e("Police Station id from database is:", "Police Station id from database is:"+ id);
			cursor.close();
			mydb.close();
		}
		return id;
	}
}
