/*
 * Holds the police station reference list in POLICE_STATION_TABLE of the DataBase_Observation
 * database. Save adds one PoliceStationDto with a key one above the current maximum from getMaxId,
 * and getAllPoliceStations reads every row back. getPoliceStationId maps a station name to its
 * ps_id, and deleteAllPoliceStations empties the table. Each method builds a MyDbHandeler from the
 * app version code and opens and closes its own database handle.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.observation.dto.PoliceStationDto;

import java.util.ArrayList;

public class Police_Stations_service {
	/**
	 * This field is never assigned here; every query below uses a local cursor.
	 */
	Cursor cursor = null;
	/**
	 * Every method uses it to look up the version code and to construct the helper.
	 */
	Context context;

	public Police_Stations_service(Context context) {
		this.context = context;
	}

	public void Save(PoliceStationDto policeDto) {
		// If NameNotFoundException is thrown, the helper is still created with 0.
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
		// next key is one past the current maximum
		int maxId = getMaxId();
		values.put("local_PrimaryKey_POLICE_STATION_TABLE", maxId + 1);
		values.put("ps_id", policeDto.getPs_id());
		values.put("ps_name", policeDto.getPs_name());
		values.put("ps_latitude", policeDto.getPs_latitude());
		values.put("ps_longitude", policeDto.getPs_longitude());
		values.put("ZoomLevel", policeDto.getZoomLevel());
		// Address, latitude and longitude are stored alongside ps_latitude and ps_longitude as
		// separate columns, exactly as the DTO supplies them.
		values.put("Address", policeDto.getAddress());
		values.put("latitude", policeDto.getLatitude());
		values.put("longitude", policeDto.getLongitude());

		// insert yields -1 on failure; only the log records it.
		long num = db.insert("POLICE_STATION_TABLE", null, values);
		Log.e("num", new Long(num).toString());

		db.close();
	}

	public int getMaxId() {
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
		Cursor cursor = db.rawQuery(
				"select max(local_PrimaryKey_POLICE_STATION_TABLE) from POLICE_STATION_TABLE", null);
		// MAX yields one row even on an empty table, so this branch runs and reads the NULL
		// through getInt.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			maxId = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		Log.e("maxId from database of police stations is:",
				"maxId from database of police stations is: " + maxId);
		return maxId;
	}

	/**
	 * Returns an empty list when the table has no rows.
	 */
	public ArrayList<PoliceStationDto> getAllPoliceStations() {
		ArrayList<PoliceStationDto> psDtoList = new ArrayList<PoliceStationDto>();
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
		Cursor ps_cursor = db.rawQuery("select * from POLICE_STATION_TABLE", null);
		// Unlike the other services, this method checks getCount before moving, so the do-while
		// body never runs on an empty cursor.
		if (ps_cursor.getCount() > 0) {
			ps_cursor.moveToFirst();
			do {
				PoliceStationDto ps_Dto = new PoliceStationDto();
				// Each column is fetched by name; the local key as an int, everything else as a
				// string.
				ps_Dto.setLocal_PrimaryKey_POLICE_STATION_TABLE(ps_cursor
						.getInt(ps_cursor
								.getColumnIndex("local_PrimaryKey_POLICE_STATION_TABLE")));
				ps_Dto.setPs_id(ps_cursor.getString(ps_cursor
						.getColumnIndex("ps_id")));
				ps_Dto.setPs_name(ps_cursor.getString(ps_cursor
						.getColumnIndex("ps_name")));
				ps_Dto.setPs_latitude(ps_cursor.getString(ps_cursor
						.getColumnIndex("ps_latitude")));
				ps_Dto.setPs_longitude(ps_cursor.getString(ps_cursor
						.getColumnIndex("ps_longitude")));
				ps_Dto.setZoomLevel(ps_cursor.getString(ps_cursor
						.getColumnIndex("ZoomLevel")));
				ps_Dto.setAddress(ps_cursor.getString(ps_cursor
						.getColumnIndex("Address")));
				ps_Dto.setLatitude(ps_cursor.getString(ps_cursor
						.getColumnIndex("latitude")));
				ps_Dto.setLongitude(ps_cursor.getString(ps_cursor
						.getColumnIndex("longitude")));
				psDtoList.add(ps_Dto);
			} while (ps_cursor.moveToNext());
			// Both branches close the cursor and the database, so the handle is released whether
			// or not rows were found.
			ps_cursor.close();
			db.close();
		} else {
			ps_cursor.close();
			db.close();
		}
		return psDtoList;
	}
	
	/**
	 * Returns the ps_id of the first row whose ps_name equals the given name, or an empty string
	 * when none matches.
	 */
	public String getPoliceStationId(String policeStationName) {
		String policeStationId = "";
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
		Cursor ps_cursor = db.rawQuery("select ps_id from POLICE_STATION_TABLE where ps_name=?",
				new String[] {String.valueOf(policeStationName)});
		if (ps_cursor.getCount() > 0) {
			// With duplicate names, only the first row the query returns is used.
			ps_cursor.moveToFirst();
				policeStationId= ps_cursor.getString(ps_cursor
						.getColumnIndex("ps_id"));
			
			ps_cursor.close();
			db.close();
		} else {
			ps_cursor.close();
			db.close();
		}
		return policeStationId;
	}

	/**
	 * Removes every station row; the next Save then numbers keys again from one above the NULL
	 * maximum.
	 */
	public void deleteAllPoliceStations() {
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
		// One statement clears the whole table; no rows are read first and nothing reports how
		// many were removed.
		db.execSQL("delete from POLICE_STATION_TABLE");
		Log.e("delete from POLICE_STATION_TABLE",
				"delete from POLICE_STATION_TABLE");
		db.close();
	}
}
