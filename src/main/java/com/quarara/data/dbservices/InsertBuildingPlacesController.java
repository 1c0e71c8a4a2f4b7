/*
 * Keeps building and place contacts in a local SQLite table, so records can be saved, listed and
 * then removed one at a time by key. Each method builds its own helper on the same database file,
 * passing the app's version code, and closes the database before it returns. Saving first asks for
 * the highest stored key to pick the next one. The list method copies that key into every object,
 * and delete takes it back to remove one row.
 */
package com.quarara.data.dbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandler.MyDbHandeler;
import com.info.observation.data.model.InsertBuildingplaces;

import java.util.ArrayList;

public class InsertBuildingPlacesController
{
	Context context;
	/**
	 * Set by the list method, which replaces and closes it on each call, so it holds nothing
	 * usable between calls.
	 */
	Cursor cursor=null;

	public InsertBuildingPlacesController(Context context) 
	{
		super();
		this.context = context;
	}
	public void SaveBuildingPlacesContact(InsertBuildingplaces obj)
	{

		// The installed app's version code is passed to the helper as the schema version; if the
		// package lookup fails, it stays 0 and the error is only printed.
		int version = 0;
		try {
			version = this.context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation_Data",
				null, version);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		ContentValues values = new ContentValues();


		Log.e("Inside SaveBuildingPlacesContact method",
				"Inside SaveBuildingPlacesContact method");

		// The new key is one past the largest stored key, read through a separate connection: with
		// keys 3 and 7 stored, the row gets 8; an empty table gives 1; deleting the top row lets
		// its number be reused.
		values.put("primaryKey", getMaxId() + 1);

		values.put("BuildingPlaceId", obj.getBuildingPlaceId());
		values.put("BuildingPlaceName", obj.getBuildingPlaceName());
		values.put("ContactNo", obj.getContactNo());
		values.put("ManualAddress", obj.getManualAddress());
		values.put("OfficerManager", obj.getOfficerManager());
		values.put("GeoAddress", obj.getGeoAddress());
		values.put("latitude", obj.getLatitude());
		values.put("longtitude", obj.getLongtitude());
		values.put("BitMohallaId", obj.getBitMohallaId());
		values.put("ObjervationCategoryId", obj.getObjervationCategoryId());
		values.put("ObjervationSubCategoryId", obj.getObjervationSubCategoryId());
		values.put("BitRowId", obj.getBitRowId());
		values.put("ps_id", obj.getPs_id());
		// The creator column always gets the fixed text "info", whatever the object holds.
		values.put("CreatedBy", "info");
		values.put("ImagePath", obj.getImagePath());
		values.put("imeino", obj.getImeino());

		// insert gives the new row id or -1 when the row can't be written; the value is only
		// logged, so the caller gets no sign of failure.
		long num = db.insert("DATABASE_INSERT_BUILDING_PLACES_CONTACT_TABLE", null, values);

		Log.e("SaveBuildingPlacesContact num",
				num + "");

		db.close();
	}
	/**
	 * Returns the largest primaryKey, or 0 for an empty table, through its own readable handle
	 * that it closes itself.
	 */
	public int getMaxId() 
	{
		int maxId = 0;

		int version = 0;
		try {
			version = this.context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler bbHanler = new MyDbHandeler(this.context,
				"DataBase_Observation_Data", null, version);
		SQLiteDatabase db = bbHanler.getReadableDatabase();
		Cursor c = db
				.rawQuery(
						"select max(primaryKey) from DATABASE_INSERT_BUILDING_PLACES_CONTACT_TABLE",
						null);
		// An aggregate with no GROUP BY always yields one row; on an empty table its value is
		// NULL, which getInt is relied on to read as 0.
		if (c.getCount() > 0) {
			c.moveToFirst();
			maxId = c.getInt(0);
		}

		c.close();

		db.close();
		return maxId;
	}
	/**
	 * Builds one object per row in cursor order; with no rows the list is empty, never null.
	 */
	public ArrayList<InsertBuildingplaces > ListAllBuildingAndPlacesContact() 
	{
		ArrayList<InsertBuildingplaces > insertbuildingplacesObjectList = new ArrayList<InsertBuildingplaces >();
		InsertBuildingplaces object=null;

		int version = 0;
		try {
			version = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(this.context,"DataBase_Observation_Data", null, version);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		cursor= db.rawQuery("Select * from DATABASE_INSERT_BUILDING_PLACES_CONTACT_TABLE",
				null);
		if (cursor != null) 
		{
			if (cursor.moveToFirst()) 
			{
				do 
				{
					object = new InsertBuildingplaces();
					// Columns are found by name, so these names must match the keys written in the
					// save method.
					object.setPrimaryKey(cursor.getInt(cursor.getColumnIndex("primaryKey")));
					object.setBuildingPlaceId(cursor.getString(cursor.getColumnIndex("BuildingPlaceId")));
					object.setBuildingPlaceName(cursor.getString(cursor.getColumnIndex("BuildingPlaceName")));
					object.setContactNo(cursor.getString(cursor.getColumnIndex("ContactNo")));
					object.setManualAddress(cursor.getString(cursor.getColumnIndex("ManualAddress")));
					object.setOfficerManager(cursor.getString(cursor.getColumnIndex("OfficerManager")));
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
					insertbuildingplacesObjectList.add(object);
				} while (cursor.moveToNext());
			}

			Log.e("Commission agent Contact list size","Commission agent Contact list size"+insertbuildingplacesObjectList.size());
			cursor.close();
			db.close();

		}
		return insertbuildingplacesObjectList;
	}
	public void delete(int primarykey) 
	{
		Log.e("inside delete method after uploading","inside delete method after uploading and the id is:---"+primarykey);
		int version = 0;
		try 
		{
			version = this.context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} 
		catch (PackageManager.NameNotFoundException e1) 
		{
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, version);
		SQLiteDatabase db = myHelper.getWritableDatabase();

		// The key is bound as a string argument; the result is the number of rows removed (0 when
		// none matched) and is only logged.
		long num = db.delete(
				"DATABASE_INSERT_BUILDING_PLACES_CONTACT_TABLE",
				"primaryKey = ?",
				new String[] {
						primarykey
								+ "" });
		db.close();
		
		Log.e("Delete", num + "");
	}
}
