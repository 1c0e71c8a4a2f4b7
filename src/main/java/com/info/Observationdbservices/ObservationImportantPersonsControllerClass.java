/*
 * Stores and reads important-person observation records in the
 * DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE table of the "DataBase_Observation_Data" database.
 * Each method builds its own MyDbHandeler from the app's version code, opens a handle, does one
 * task and closes it again, so no call order is needed between methods. Saving calls getMaxId to
 * pick the next primary key, then copies each DTO field, including the Updated_By and Updated_Date
 * fields, into a column of the same name. The two list methods select rows, one unfiltered and one
 * filtered by station, beat row and mohalla ids, and rebuild a DTO from each row by column name.
 */
package com.info.Observationdbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.ObservationDto.ObservationImportantPersonDto;
import com.info.dbHandler.MyDbHandeler;

import java.util.ArrayList;

public class ObservationImportantPersonsControllerClass {
	/**
	 * Context passed in by the caller; each method reads the package version code through it and
	 * uses it to build the handler.
	 */
	Context context;
	/**
	 * Cursor of the most recent list query; getMaxId uses a separate local cursor.
	 */
	Cursor cursor = null;

	public ObservationImportantPersonsControllerClass(Context context) {
		this.context = context;
	}

	/**
	 * Writes one important-person row; the insert result is only logged and is not returned to the
	 * caller.
	 */
	public void SaveObservationImportantPersons(
			ObservationImportantPersonDto observationImportantPersonDto) {

		// Left at 0 when the package name cannot be found; that value is still passed on to the
		// handler.
		int versionCode = 0;

		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// Every method in this class opens the same named database, so they all act on one table.
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, versionCode);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		// The primary key is filled from getMaxId() + 1, which opens and closes its own handle;
		// with keys 3 and 9 stored, the new row gets 10.
		ContentValues val = new ContentValues();
		Log.e("Inside SaveObservationImportantPersons method",
				"Inside SaveObservationImportantPersons method");
		// next primary key is the current maximum plus one
		val.put("importantPersonsPrimaryKey",
				getMaxId() + 1);
		// Column names here must match the ones the list methods read back with getColumnIndex.
		val.put("ImportantPersonId",
				observationImportantPersonDto.getImportantPersonId());
		val.put("ImportantPersonName",
				observationImportantPersonDto.getImportantPersonName());
		val.put("Designation_Occupation",
				observationImportantPersonDto.getDesignation_Occupation());
		val.put("ContactNo",
				observationImportantPersonDto.getContactNo());
		val.put("Address",
				observationImportantPersonDto.getAddress());
		val.put("GeoAddress",
				observationImportantPersonDto.getGeoAddress());
		val.put("latitude",
				observationImportantPersonDto.getLatitude());
		val.put("longtitude",
				observationImportantPersonDto.getLongtitude());
		val.put("BitMohallaId",
				observationImportantPersonDto.getBitMohallaId());
		val.put("ObjervationCategoryId",
				observationImportantPersonDto.getObjervationCategoryId());
		val.put("ObjervationSubCategoryId",
				observationImportantPersonDto.getObjervationSubCategoryId());
		val.put("ps_id",
				observationImportantPersonDto.getPs_id());
		val.put("BitRowId",
				observationImportantPersonDto.getBitRowId());
		val.put("city_id",
				observationImportantPersonDto.getCity_id());
		val.put("Created_By",
				observationImportantPersonDto.getCreated_By());
		val.put("Created_Date",
				observationImportantPersonDto.getCreated_Date());
		// Both update fields are stored on insert as they come from the DTO.
		val.put("Updated_By",
				observationImportantPersonDto.getUpdated_By());
		val.put("Updated_Date",
				observationImportantPersonDto.getUpdated_Date());
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		long num = db.insert(
				"DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE", null,
				val);
		Log.e("SaveObservationPoliceStation num", num + "");
		db.close();

	}

	/**
	 * Finds the highest importantPersonsPrimaryKey so that the save method can number the next
	 * row.
	 */
	public int getMaxId() {
		int op = 0;

		int versionCode = 0;

		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler dbh = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, versionCode);

		SQLiteDatabase db = dbh.getReadableDatabase();
		// max() is an aggregate, so the result always has exactly one row, even if the table has
		// none.
		Cursor cursor = db
				.rawQuery(
						"select max(importantPersonsPrimaryKey) from DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE",
						null);

		// The count is always 1 for this query, so the value is read even from an empty table,
		// where max() is NULL.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			op = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return op;
	}

	/**
	 * Loads every important-person row into a new list, one DTO per row.
	 */
	public ArrayList<ObservationImportantPersonDto> ListAllObservationImportantPersons() {
		ArrayList<ObservationImportantPersonDto> list = new ArrayList<ObservationImportantPersonDto>();

		int versionCode = 0;

		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, versionCode);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		// Assigned to the shared field rather than to a local.
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE", null);
		if (cursor != null) {

			// An empty result makes moveToFirst return false, so the returned list is empty.
			if (cursor.moveToFirst()) {
				do {
					ObservationImportantPersonDto object = new ObservationImportantPersonDto();
					// getColumnIndex finds each column by name, so this mapping does not depend on
					// the table's column order.
					object.setImportantPersonsPrimaryKey(cursor
							.getInt(cursor
									.getColumnIndex("importantPersonsPrimaryKey")));
					object.setImportantPersonId(cursor.getString(cursor
							.getColumnIndex("ImportantPersonId")));
					object.setImportantPersonName(cursor.getString(cursor
							.getColumnIndex("ImportantPersonName")));
					object.setDesignation_Occupation(cursor.getString(cursor
							.getColumnIndex("Designation_Occupation")));
					object.setContactNo(cursor.getString(cursor
							.getColumnIndex("ContactNo")));
					object.setAddress(cursor.getString(cursor
							.getColumnIndex("Address")));
					object.setGeoAddress(cursor.getString(cursor
							.getColumnIndex("GeoAddress")));
					object.setLatitude(cursor.getString(cursor
							.getColumnIndex("latitude")));
					object.setLongtitude(cursor.getString(cursor
							.getColumnIndex("longtitude")));
					object.setBitMohallaId(cursor.getString(cursor
							.getColumnIndex("BitMohallaId")));
					object.setObjervationCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationCategoryId")));
					object.setObjervationSubCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationSubCategoryId")));
					object.setPs_id(cursor.getString(cursor
							.getColumnIndex("ps_id")));
					object.setBitRowId(cursor.getString(cursor
							.getColumnIndex("BitRowId")));
					object.setCity_id(cursor.getString(cursor
							.getColumnIndex("city_id")));
					object.setCreated_By(cursor.getString(cursor
							.getColumnIndex("Created_By")));
					object.setCreated_Date(cursor.getString(cursor
							.getColumnIndex("Created_Date")));
					object.setUpdated_By(cursor.getString(cursor
							.getColumnIndex("Updated_By")));
					object.setUpdated_Date(cursor.getString(cursor
							.getColumnIndex("Updated_Date")));
					list.add(object);
				} while (cursor.moveToNext());
			}
			Log.e("DataBase List", "DataBase List Completed and size is:"
					+ list.size());
			// Cursor and database are closed only once the loop is done, inside the null check.
			cursor.close();
			db.close();
		}
		return list;

	}

	/**
	 * Same mapping as the full listing, limited to rows whose ps_id, BitRowId and BitMohallaId all
	 * match the arguments.
	 */
	public ArrayList<ObservationImportantPersonDto> ListAllObservationImportantPersonsOfPSStaitionBeatBeatMaholla(
			String ps_Id, String bitRowId, String BeatMahollaId) {
		ArrayList<ObservationImportantPersonDto> list = new ArrayList<ObservationImportantPersonDto>();

		int versionCode = 0;

		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, versionCode);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		// Arguments are bound to the placeholders; a null argument becomes the text "null" through
		// String.valueOf and only matches rows that store that text.
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE"
				+ " where ps_id=? and BitRowId=? and BitMohallaId=?",
				new String[] { String.valueOf(ps_Id), String.valueOf(bitRowId),
						String.valueOf(BeatMahollaId) });
		if (cursor != null) {

			if (cursor.moveToFirst()) {
				do {
					ObservationImportantPersonDto object = new ObservationImportantPersonDto();
					object.setImportantPersonsPrimaryKey(cursor
							.getInt(cursor
									.getColumnIndex("importantPersonsPrimaryKey")));
					object.setImportantPersonId(cursor.getString(cursor
							.getColumnIndex("ImportantPersonId")));
					object.setImportantPersonName(cursor.getString(cursor
							.getColumnIndex("ImportantPersonName")));
					object.setDesignation_Occupation(cursor.getString(cursor
							.getColumnIndex("Designation_Occupation")));
					object.setContactNo(cursor.getString(cursor
							.getColumnIndex("ContactNo")));
					object.setAddress(cursor.getString(cursor
							.getColumnIndex("Address")));
					object.setGeoAddress(cursor.getString(cursor
							.getColumnIndex("GeoAddress")));
					object.setLatitude(cursor.getString(cursor
							.getColumnIndex("latitude")));
					object.setLongtitude(cursor.getString(cursor
							.getColumnIndex("longtitude")));
					object.setBitMohallaId(cursor.getString(cursor
							.getColumnIndex("BitMohallaId")));
					object.setObjervationCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationCategoryId")));
					object.setObjervationSubCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationSubCategoryId")));
					object.setPs_id(cursor.getString(cursor
							.getColumnIndex("ps_id")));
					object.setBitRowId(cursor.getString(cursor
							.getColumnIndex("BitRowId")));
					object.setCity_id(cursor.getString(cursor
							.getColumnIndex("city_id")));
					object.setCreated_By(cursor.getString(cursor
							.getColumnIndex("Created_By")));
					object.setCreated_Date(cursor.getString(cursor
							.getColumnIndex("Created_Date")));
					object.setUpdated_By(cursor.getString(cursor
							.getColumnIndex("Updated_By")));
					object.setUpdated_Date(cursor.getString(cursor
							.getColumnIndex("Updated_Date")));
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
	 * Clears every row from the important-person table; the table itself remains.
	 */
	public void deleteAllImportantPerson() {
		int versionCode = 0;

		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, versionCode);
		// The delete statement is run on the handle from getReadableDatabase.
		SQLiteDatabase db = myHelper.getReadableDatabase();
		db.execSQL("delete from DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE");
		Log.e("delete from DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE",
				"delete from DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE");
		db.close();
	}

}
