/*
 * Stores, lists, clears and looks up observation category rows in OBSERVATION_CATAGORY_TABLE of
 * the local SQLite database "DataBase_Observation_Data". Every method builds its own MyDbHandeler,
 * passing the app's versionCode as the database version, and closes the database before returning.
 * A save takes its primary key from getMaxId plus one, so after deleteAllObservationCatagories
 * empties the table, key numbering starts again at 1. The name lookup maps a CategoryName back to
 * its ObjervationCategoryId.
 */
package com.quarara.data.dbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandler.MyDbHandeler;
import com.info.observation.data.model.ObservationCatagoryDto;

import java.util.ArrayList;

public class ObservationCatagoryServiceClass {
	/**
	 * Shared by the list and lookup methods, which each assign their own query result to it;
	 * getMaxId declares a local cursor of the same name instead.
	 */
	Cursor cursor = null;
	Context context;

	/**
	 * Only keeps the context for later package lookups and helper creation; no database is opened
	 * here.
	 */
	public ObservationCatagoryServiceClass(Context context1) {
		context = context1;
	}

	/**
	 * Inserts one category row whose ObservationCategoryIdPrimaryKey is the current maximum plus
	 * one. Example: stored keys 1, 2 and 5 give a new key of 6, and an empty table gives 1.
	 */
	public void SaveObservationCatagory(ObservationCatagoryDto objObservationCatagoryDto) {
		// Stays 0 if the package lookup throws; the helper then receives 0 as the database
		// version.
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
		ContentValues mycontentvalues = new ContentValues();
		Log.e("Inside SaveObservationCatagory method",
				"Inside SaveObservationCatagory method");
		int id = getMaxId();
		mycontentvalues
				.put("ObservationCategoryIdPrimaryKey",
						id + 1);
		mycontentvalues
				.put("ObjervationCategoryId",
						objObservationCatagoryDto.getObjervationCategoryId());
		mycontentvalues
				.put("CategoryName",
						objObservationCatagoryDto.getCategoryName());
		mycontentvalues
				.put("city_id",
						objObservationCatagoryDto.getCity_id());
		// insert returns -1 on failure, and that value is only logged, so a dropped row raises
		// nothing for the caller.
		long myrowid = mydb
				.insert("OBSERVATION_CATAGORY_TABLE",
						null, mycontentvalues);
		Log.e("num", myrowid + "");
		mydb.close();
	}

	/**
	 * Returns the largest stored primary key, or 0 for an empty table, because max() over no rows
	 * yields one NULL row and getInt reads NULL as 0.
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
				"DataBase_Observation_Data", null, currentVersion);
		SQLiteDatabase mydb = myHelper.getReadableDatabase();
		Cursor cursor = mydb
				.rawQuery("select max(ObservationCategoryIdPrimaryKey) from OBSERVATION_CATAGORY_TABLE",
						null);
		// An aggregate query without GROUP BY returns exactly one row, so this branch runs even on
		// an empty table.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			id = cursor.getInt(0);
		}
		cursor.close();
		mydb.close();
		return id;
	}

	/**
	 * Reads every row into a new DTO, copying the int primary key and the three text columns by
	 * column name; an empty table gives an empty list rather than null.
	 */
	public ArrayList<ObservationCatagoryDto> ListAllObservationCatagory() {
		ArrayList<ObservationCatagoryDto> listObservationCatagoryInfoModel = new ArrayList<ObservationCatagoryDto>();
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
		cursor = mydb.rawQuery("Select * from OBSERVATION_CATAGORY_TABLE", null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ObservationCatagoryDto objObservationCatagoryDto = new ObservationCatagoryDto();

					objObservationCatagoryDto.setObservationCategoryIdPrimaryKey(cursor
							.getInt(cursor.getColumnIndex("ObservationCategoryIdPrimaryKey")));

					objObservationCatagoryDto.setObjervationCategoryId(cursor.getString(cursor
							.getColumnIndex("ObjervationCategoryId")));

					objObservationCatagoryDto.setCategoryName(cursor.getString(cursor
							.getColumnIndex("CategoryName")));
					
					objObservationCatagoryDto.setCity_id(cursor.getString(cursor
							.getColumnIndex("city_id")));
					
					listObservationCatagoryInfoModel.add(objObservationCatagoryDto);
					
				} while (cursor.moveToNext());
			}
			Log.i("DataBase List", "DataBase List Completed and size is:" + listObservationCatagoryInfoModel.size());
			cursor.close();
			mydb.close();
		}
		return listObservationCatagoryInfoModel;
	}

	/**
	 * Removes every category row in one statement, so the next save computes key 1 because
	 * getMaxId then returns 0.
	 */
	public void deleteAllObservationCatagories() {
		int currentVersion = 0;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation_Data", null, currentVersion);
		SQLiteDatabase mydb = myHelper.getReadableDatabase();
		mydb.execSQL("delete from OBSERVATION_CATAGORY_TABLE");
		Log.e("delete from OBSERVATION_CATAGORY_TABLE", "delete from OBSERVATION_CATAGORY_TABLE");
		mydb.close();
	}

	/**
	 * Returns the ObjervationCategoryId of a row whose CategoryName equals the argument, or an
	 * empty string if none matches. With several matches, each loop pass overwrites catagoryId, so
	 * the last row the cursor yields wins. A null name becomes the text "null" through
	 * String.valueOf, and it matches only a row stored with that text.
	 */
	public String getCatagoryIdFromCatagoryName(String catagoryName) {
		String catagoryId= "";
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
		cursor = mydb.rawQuery("Select * from OBSERVATION_CATAGORY_TABLE where CategoryName=?",
				new String[] { String.valueOf(catagoryName) });
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					
					catagoryId = cursor.getString(cursor
							.getColumnIndex("ObjervationCategoryId"));
					
				} while (cursor.moveToNext());
			}
			Log.e("catagoryId from database", "catagoryId from database"+ catagoryId);
			cursor.close();
			mydb.close();
		}
		return catagoryId;
	}
}
