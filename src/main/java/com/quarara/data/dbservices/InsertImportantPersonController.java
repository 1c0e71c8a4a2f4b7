/*
 * Stores, lists and removes important-person records in the DATABASE_INSERT_IMPORTANT_PERSON_TABLE
 * table of the DataBase_Observation_Data database, mapping each column to and from an
 * InsertImportantPerson object. Every public method builds its own MyDbHandeler with the app's
 * current version code, opens a connection, runs its statement and closes it, so no connection
 * outlives a call. SaveImportantPersonContact calls getMaxId before inserting to pick the next
 * primaryKey. delete removes a row by that same key, so a primaryKey read back by
 * ListAllImportantPersons is what delete expects.
 */
package com.quarara.data.dbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandler.MyDbHandeler;
import com.info.observation.data.model.InsertImportantPerson;

import java.util.ArrayList;

/**
 * This class is used for Insert Important person module Data base controller
 */

public class InsertImportantPersonController {
	/**
	 * Context used to look up the package version and to build each database helper; it is kept
	 * for the object's lifetime.
	 */
	Context context;
	/**
	 * Cursor slot reused by ListAllImportantPersons; getMaxId uses its own local cursor instead.
	 */
	Cursor cursor=null;
	public InsertImportantPersonController(Context context){
		super();
		this.context=context;
	}
	public void SaveImportantPersonContact(InsertImportantPerson insertImportantPersonRef){
		// we get the database connection in this context
		int appversioncode=0;
			try {
		// The installed version code becomes the database version handed to the helper; if the
		// package lookup fails the value stays 0.
		appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler MyHelperRef = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, appversioncode);

			SQLiteDatabase db = MyHelperRef.getWritableDatabase();
		ContentValues Data = new ContentValues();
		Log.e("Inside SaveImportantPersonContact method", "Inside SaveImportantPersonContact method");
		// The key is the current largest primaryKey plus one, read over a separate connection by
		// getMaxId; with keys 3 and 7 stored, the new row gets 8.
		Data.put("primaryKey",getMaxId()+1);
		Data.put("ImportantPersonId", insertImportantPersonRef.getImportantPersonId());
		Data.put("ImportantPersonName", insertImportantPersonRef.getImportantPersonName());
		Data.put("Designation_Occupation", insertImportantPersonRef.getDesignation_Occupation());
		Data.put("ContactNo", insertImportantPersonRef.getContactNo());
		Data.put("ManualAddress", insertImportantPersonRef.getManualAddress());
		Data.put("GeoAddress", insertImportantPersonRef.getGeoAddress());
		Data.put("latitude", insertImportantPersonRef.getLatitude());
		Data.put("longtitude", insertImportantPersonRef.getLongtitude());
		Data.put("BitMohallaId", insertImportantPersonRef.getBitMohallaId());
		Data.put("ObjervationCategoryId", insertImportantPersonRef.getObjervationCategoryId());
		Data.put("ObjervationSubCategoryId", insertImportantPersonRef.getObjervationSubCategoryId());
		Data.put("BitRowId", insertImportantPersonRef.getBitRowId());
		Data.put("ps_id", insertImportantPersonRef.getPs_id());
		// CreatedBy is always the fixed text info here, whatever the passed object holds.
		Data.put("CreatedBy", "info");
		Data.put("ImagePath", insertImportantPersonRef.getImagePath());
		Data.put("imeino", insertImportantPersonRef.getImeino());
		
		// insert returns the new row id, or -1 when the insert fails; the value is only logged, so
		// a failed save is not reported to the caller.
		long num = db.insert("DATABASE_INSERT_IMPORTANT_PERSON_TABLE", null, Data);
			Log.e("SaveImportantPersonContact num", num+"");
		db.close();
		
		
		
	}
	/**
	 * Returns the largest primaryKey in the table. An aggregate max query always yields exactly
	 * one row, so the read runs even on an empty table, where that row holds NULL.
	 */
	public int getMaxId(){
		int appversioncode=0;
			try {
		appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler MyHelperRef = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, appversioncode);
		int maxcount=0;
		SQLiteDatabase db = MyHelperRef.getReadableDatabase();

		Cursor cursor = db.rawQuery("select max(primaryKey) from DATABASE_INSERT_IMPORTANT_PERSON_TABLE",
				null);
		if(cursor.getCount()>0){
			
			cursor.moveToFirst();	
			maxcount= cursor.getInt(0);
			
		}
		cursor.close();
		db.close();
		return maxcount;
		
	}

	/**
	 * Reads every row into a new InsertImportantPerson per row, in the order the query returns
	 * them, and gives back an empty list when the table has no rows. Each column is looked up by
	 * name, so every listed column must exist in the table.
	 */
	public ArrayList<InsertImportantPerson> ListAllImportantPersons() {
		ArrayList<InsertImportantPerson> ObjList = new ArrayList<InsertImportantPerson>();
		int appversioncode=0;
			try {
		appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler MyHelperRef = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, appversioncode);

		SQLiteDatabase db = MyHelperRef.getWritableDatabase();
		cursor = db.rawQuery("Select * from DATABASE_INSERT_IMPORTANT_PERSON_TABLE", null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					InsertImportantPerson object = new InsertImportantPerson();
					// primaryKey is copied back so the row can later be passed to delete.
					object.setPrimaryKey((cursor.getInt(cursor.getColumnIndex("primaryKey"))));
					object.setImportantPersonId(cursor.getString(cursor.getColumnIndex("ImportantPersonId")));
					object.setImportantPersonName(cursor.getString(cursor.getColumnIndex("ImportantPersonName")));
					object.setDesignation_Occupation(cursor.getString(cursor.getColumnIndex("Designation_Occupation")));
					object.setContactNo(cursor.getString(cursor.getColumnIndex("ContactNo")));
					object.setManualAddress(cursor.getString(cursor.getColumnIndex("ManualAddress")));
					object.setGeoAddress(cursor.getString(cursor.getColumnIndex("GeoAddress")));
					object.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					object.setLongtitude(cursor.getString(cursor.getColumnIndex("longtitude")));
					object.setBitMohallaId(cursor.getString(cursor.getColumnIndex("BitMohallaId")));
					object.setObjervationCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationCategoryId")));
					object.setObjervationSubCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationSubCategoryId")));
					object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
					object.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
					object.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
					object.setImagePath(cursor.getString(cursor.getColumnIndex("ImagePath")));
					object.setImeino(cursor.getString(cursor.getColumnIndex("imeino")));
					ObjList.add(object);

				} while (cursor.moveToNext());

			}
			Log.e("Important person list size", "Important person list size"+ObjList.size());
			cursor.close();
			db.close();

		}
		return ObjList;
	}

	


	/**
	 * Removes the row whose primaryKey equals primary_id; delete returns how many rows were
	 * removed, which is 0 when no row has that key, and that count is only logged.
	 */
	public void delete(int primary_id){
		
		Log.e("inside delete method after uploading", "inside delete method after uploading and the id is:---"+primary_id);
		int appversioncode=0;
		try {
	appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	MyDbHandeler MyHelperRef = new MyDbHandeler(context,
			"DataBase_Observation_Data", null, appversioncode);
		SQLiteDatabase db = MyHelperRef.getWritableDatabase();
		
		long num=db.delete("DATABASE_INSERT_IMPORTANT_PERSON_TABLE", "primaryKey = ?",new String[] { String.valueOf(primary_id) });
		db.close();
		Log.e("Delete",""+num);
	}
}
