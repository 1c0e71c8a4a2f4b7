/*
 * Keeps observation sub-category records in a local SQLite table. Records can be saved one at a
 * time, listed in full, cleared together, or looked up by name to get the sub-category id. Each
 * method gets the app's versionCode, opens a fresh MyDbHandeler handle with it and closes that
 * handle before returning. The primary key for a save comes from getMaxId, which runs on its own
 * handle. The list and lookup methods share the cursor field.
 */
package com.info.Observationdbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.ObservationDto.ObservationSubCatagory;
import com.info.dbHandler.MyDbHandeler;

import java.util.ArrayList;

public class ObservationSubCatagoriesControllerClass {

	Context context;

	public ObservationSubCatagoriesControllerClass(Context context) {
		this.context = context;
	}

	/**
	 * Writes one sub-category row. The caller's ObjervationSubCategoryId, SubCategoryName,
	 * ObjervationCategoryId and city_id are stored as given.
	 */
	public void SaveObservationSubCatagory(ObservationSubCatagory dto) {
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
		ContentValues val = new ContentValues();
		
		Log.e("Inside SaveObservationSubCatagory method",
				"Inside SaveObservationSubCatagory method");
		
		// Primary keys are assigned manually as the current maximum plus one
		val.put("observationSubCatagoryPrimaryKey",
				getMaxId() + 1);
		val.put("ObjervationSubCategoryId",
				dto.getObjervationSubCategoryId());
		val.put("SubCategoryName",
				dto.getSubCategoryName());
		val.put("ObjervationCategoryId",
				dto.getObjervationCategoryId());
		val.put("city_id",
				dto.getCity_id());
		// The row id returned here, or -1 on failure, is only logged. The method returns nothing,
		// so a failed insert goes unnoticed by callers.
		long num = db.insert(
				"DATABASE_OBSERVATION_SUB_CATAGORY_TABLE", null,
				val);
		Log.e("SaveObservationSubCatagory num", num+"");
		db.close();
	}

	/**
	 * Reads max(observationSubCatagoryPrimaryKey) on a separate handle. For example, with existing
	 * keys 3 and 9 it returns 9, and the save that called it stores 10.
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
		String sql = "select max(observationSubCatagoryPrimaryKey) from DATABASE_OBSERVATION_SUB_CATAGORY_TABLE";
		Cursor c = db.rawQuery(sql, null);
		// max() always yields one row, NULL for an empty table, so this branch runs whether or not
		// any sub-categories exist.
		if (c.getCount() > 0) {
			c.moveToFirst();
			maxId = c.getInt(0);
		}
		c.close();
		db.close();
		return maxId;
	}

	/**
	 * Reassigned by the list and lookup methods for each query, so the last call's cursor is what
	 * it holds.
	 */
	Cursor cursor = null;

	/**
	 * Returns every stored sub-category as a DTO. When the table is empty, the list is empty
	 * rather than null.
	 */
	public ArrayList<ObservationSubCatagory> ListAllObservationSubCatagory() {
		ArrayList<ObservationSubCatagory> list = new ArrayList<ObservationSubCatagory>();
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
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_SUB_CATAGORY_TABLE", null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ObservationSubCatagory object = new ObservationSubCatagory();
					object.setObservationSubCatagoryPrimaryKey(cursor
							.getInt(cursor
									.getColumnIndex("observationSubCatagoryPrimaryKey")));
					object.setObjervationSubCategoryId(cursor.getString(cursor
							.getColumnIndex("ObjervationSubCategoryId")));

					object.setSubCategoryName(cursor.getString(cursor
							.getColumnIndex("SubCategoryName")));
					object.setObjervationCategoryId(cursor.getString(cursor
							.getColumnIndex("ObjervationCategoryId")));
					object.setCity_id(cursor.getString(cursor
							.getColumnIndex("city_id")));

					list.add(object);
				} while (cursor.moveToNext());
			}
			Log.i("DataBase List", "DataBase List Completed and size is:"
					+ list.size());
			cursor.close();
			db.close();
		}
		return list;
	}

	/**
	 * Deletes all rows in one statement.
	 */
	public void deleteAllObservationSubCatagories() {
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
		String sql = "delete from DATABASE_OBSERVATION_SUB_CATAGORY_TABLE";
		db.execSQL(sql);
		Log.e(sql, sql);
		db.close();
	}

	/**
	 * Finds the ObjervationSubCategoryId for a sub-category name that matches exactly. A null name
	 * becomes the text "null" through String.valueOf.
	 */
	public String getObservationSubcatagoryId(String subCatagoryName) {
		// Returned unchanged when no row has this name, so callers get "0" instead of an empty
		// string.
		String id = "0";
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
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_SUB_CATAGORY_TABLE where SubCategoryName=?",
				new String[] { String.valueOf(subCatagoryName) });
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// When several rows share the name, each overwrites id and the last row read is
				// returned.
				do {
					id = cursor.getString(cursor
							.getColumnIndex("ObjervationSubCategoryId"));
				} while (cursor.moveToNext());
			}
			Log.i("Subcatagoryid from database", "Subcatagoryid from database"
					+ id);
			cursor.close();
			db.close();
		}
		return id;
	}
}
