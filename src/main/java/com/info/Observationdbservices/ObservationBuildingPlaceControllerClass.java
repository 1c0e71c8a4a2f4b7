/*
 * Stores, lists and clears building-place records in the DATABASE_OBSERVATION_BUILDING_PLACE_TABLE
 * table of the DataBase_Observation_Data database. Every public method looks up the app's version
 * code, opens its own connection through MyDbHandeler, does one piece of work and then closes that
 * connection. Saving takes its primary key from getMaxId plus one, so the key sequence depends on
 * what the table already holds. Both list methods turn each result row into a new
 * ObservationBuildingPlaceDto in the same way; the second one keeps only rows that match three
 * ids. Deleting every row makes the key sequence start again from 1.
 */
package com.info.Observationdbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.ObservationDto.ObservationBuildingPlaceDto;
import com.info.dbHandler.MyDbHandeler;

import java.util.ArrayList;

public class ObservationBuildingPlaceControllerClass {

	
	 Context context;
	 /**
	  * Both list methods assign their query cursor to this shared field rather than to a local, so
	  * after a call it still refers to the last cursor, which by then is closed.
	  */
	 Cursor cursor = null;
	
	public ObservationBuildingPlaceControllerClass(Context ctxt) 
	{
		this.context = ctxt;
	}
	
	public void SaveObservationBuilding_Places(ObservationBuildingPlaceDto object_ObservationBuilding_Places){

		// Stays 0 if the package lookup throws NameNotFoundException, and is then passed to
		// MyDbHandeler unchanged as its fourth constructor argument; every method here repeats
		// this same lookup.
		int VerCode = 0;
		try {
			VerCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// A new helper and connection is made on every call and closed at the end of the method,
		// so no connection outlives the call.
		MyDbHandeler dbhelper = new MyDbHandeler(context, "DataBase_Observation_Data", null, VerCode);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		
		ContentValues cv = new ContentValues();
		Log.e("Inside SaveObservationBuilding_Places method",
				"Inside SaveObservationBuilding_Places method");

		// The key is the largest existing key plus one. getMaxId reads it on a second connection
		// that it opens and closes itself while this one stays open. Example: stored keys 1 to 7
		// give 8, and an empty table gives 0 + 1 = 1.
		cv.put("observationBuildingPlacesPrimaryKey",getMaxId()+1);
		
		cv.put("BuildingPlaceId",object_ObservationBuilding_Places.getBuildingPlaceId());
		cv.put("BuildingPlaceName", object_ObservationBuilding_Places.getBuildingPlaceName());
		cv.put("Address", object_ObservationBuilding_Places.getAddress());
		
		cv.put("OfficerManager", object_ObservationBuilding_Places.getOfficerManager());
		cv.put("ContactNo", object_ObservationBuilding_Places.getContactNo());
		cv.put("GeoAddress", object_ObservationBuilding_Places.getGeoAddress());
		cv.put("latitude", object_ObservationBuilding_Places.getLatitude());
		cv.put("longtitude", object_ObservationBuilding_Places.getLongtitude());
		
		cv.put("BitMohallaId", object_ObservationBuilding_Places.getBitMohallaId());
		cv.put("ObjervationCategoryId",object_ObservationBuilding_Places.getObjervationCategoryId());
		cv.put("ObjervationSubCategoryId", object_ObservationBuilding_Places.getObjervationSubCategoryId());
		cv.put("ps_id", object_ObservationBuilding_Places.getPs_id());
		cv.put("BitRowId", object_ObservationBuilding_Places.getBitRowId());
		
		
		cv.put("city_id", object_ObservationBuilding_Places.getCity_id());
		cv.put("Created_By", object_ObservationBuilding_Places.getCreated_By());
		cv.put("Created_Date", object_ObservationBuilding_Places.getCreated_Date());

		// insert returns the new row id, or -1 when SQLite rejects the row; the value is only
		// logged, and the method returns nothing either way.
		long num = db.insert("DATABASE_OBSERVATION_BUILDING_PLACE_TABLE",
				null, cv);
		Log.e("SaveObservationBuilding_Places num",""+num);
		db.close();
	}
	
	/**
	 * Returns the largest observationBuildingPlacesPrimaryKey in the table, or 0 when the table is
	 * empty.
	 */
	public int getMaxId() {
		int num = 0;
		
		int VerCode = 0;
		try {
			VerCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler dbhelper = new MyDbHandeler(context, "DataBase_Observation_Data", null, VerCode);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		
		// An aggregate without GROUP BY yields exactly one row even on an empty table, holding
		// NULL in that case; Android's SQLite cursor reads that NULL through getInt as 0, which is
		// how an empty table ends up returning 0.
		Cursor curPerson = db.rawQuery("select max(observationBuildingPlacesPrimaryKey) from DATABASE_OBSERVATION_BUILDING_PLACE_TABLE", null);
		if(curPerson.getCount()>0){
			curPerson.moveToFirst();
			num = curPerson.getInt(0);
		}
		curPerson.close();
		db.close();
		return num;
	}
	
	
	
	
	/**
	 * Reads every row into its own DTO, in whatever order SQLite returns them because no ORDER BY
	 * is given; an empty table gives an empty list rather than null.
	 */
	public ArrayList<ObservationBuildingPlaceDto> ListAllObservationBuildingPlaces() {

		ArrayList<ObservationBuildingPlaceDto> listObsBuilding_Place = new ArrayList<ObservationBuildingPlaceDto>();

		int VerCode = 0;
		try {
			VerCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler dbhelper = new MyDbHandeler(context, "DataBase_Observation_Data", null, VerCode);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_BUILDING_PLACE_TABLE", null);
		if (cursor != null) 
		{
			// moveToFirst returns false on an empty result, which skips the loop; otherwise the
			// do-while visits each row exactly once.
			if (cursor.moveToFirst()) {
				do {

					ObservationBuildingPlaceDto object_ObservationBuildingPlaceDto = new ObservationBuildingPlaceDto();

					// Columns are found by name, so their order in the table does not matter; only
					// the primary key is read as an int, and every other column, including
					// latitude and longtitude, is read as a String.
					object_ObservationBuildingPlaceDto.setObservationBuildingPlacesPrimaryKey(cursor.getInt(cursor.getColumnIndex("observationBuildingPlacesPrimaryKey")));
					object_ObservationBuildingPlaceDto.setBuildingPlaceId(cursor.getString(cursor.getColumnIndex("BuildingPlaceId")));
					object_ObservationBuildingPlaceDto.setBuildingPlaceName(cursor.getString(cursor.getColumnIndex("BuildingPlaceName")));
					object_ObservationBuildingPlaceDto.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
					object_ObservationBuildingPlaceDto.setContactNo(cursor.getString(cursor.getColumnIndex("ContactNo")));
					object_ObservationBuildingPlaceDto.setOfficerManager(cursor.getString(cursor.getColumnIndex("OfficerManager")));
					object_ObservationBuildingPlaceDto.setGeoAddress(cursor.getString(cursor.getColumnIndex("GeoAddress")));
					object_ObservationBuildingPlaceDto.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					object_ObservationBuildingPlaceDto.setLongtitude(cursor.getString(cursor.getColumnIndex("longtitude")));
					object_ObservationBuildingPlaceDto.setBitMohallaId(cursor.getString(cursor.getColumnIndex("BitMohallaId")));
					object_ObservationBuildingPlaceDto.setObjervationCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationCategoryId")));
					object_ObservationBuildingPlaceDto.setObjervationSubCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationSubCategoryId")));
					object_ObservationBuildingPlaceDto.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
					object_ObservationBuildingPlaceDto.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
					object_ObservationBuildingPlaceDto.setCity_id(cursor.getString(cursor.getColumnIndex("city_id")));
					object_ObservationBuildingPlaceDto.setCreated_By(cursor.getString(cursor.getColumnIndex("Created_By")));
					object_ObservationBuildingPlaceDto.setCreated_Date(cursor.getString(cursor.getColumnIndex("Created_Date")));

					// A fresh DTO is created for each row, so no two list entries share one
					// object.
					listObsBuilding_Place.add(object_ObservationBuildingPlaceDto);

				} while (cursor.moveToNext());
			}
			
			Log.e("DataBase List", "DataBase List Completed and size is:"+ listObsBuilding_Place.size());
			cursor.close();
			db.close();
		} 
	
		return listObsBuilding_Place;
	}
	
	
	
	
	/**
	 * Uses the same row mapping as ListAllObservationBuildingPlaces, but keeps only rows whose
	 * ps_id, BitRowId and BitMohallaId equal the three arguments. Note that BeatId is matched
	 * against the BitRowId column. A row that matches on only one or two of the ids is left out.
	 */
	public ArrayList<ObservationBuildingPlaceDto> ListAllObservationBuildingPlacesByPSIdAndBeatIdAndBeatMahollaId(String ps_Id, String BeatId, String BitMohallaId) {

		ArrayList<ObservationBuildingPlaceDto> listObsBuilding_Place = new ArrayList<ObservationBuildingPlaceDto>();

		int VerCode = 0;
		try {
			VerCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler dbhelper = new MyDbHandeler(context, "DataBase_Observation_Data", null, VerCode);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		// String.valueOf keeps a null argument bound as the text "null"
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_BUILDING_PLACE_TABLE where ps_id=? and BitRowId=? and BitMohallaId=?",
				new String[] { String.valueOf(ps_Id), String.valueOf(BeatId), String.valueOf(BitMohallaId) });
		if (cursor != null) 
		{
			// If no row matches all three values, the loop is skipped and the empty list is
			// returned.
			if (cursor.moveToFirst()) {
				do {

					ObservationBuildingPlaceDto object_ObservationBuildingPlaceDto = new ObservationBuildingPlaceDto();

					object_ObservationBuildingPlaceDto.setObservationBuildingPlacesPrimaryKey(cursor.getInt(cursor.getColumnIndex("observationBuildingPlacesPrimaryKey")));
					object_ObservationBuildingPlaceDto.setBuildingPlaceId(cursor.getString(cursor.getColumnIndex("BuildingPlaceId")));
					object_ObservationBuildingPlaceDto.setBuildingPlaceName(cursor.getString(cursor.getColumnIndex("BuildingPlaceName")));
					object_ObservationBuildingPlaceDto.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
					object_ObservationBuildingPlaceDto.setContactNo(cursor.getString(cursor.getColumnIndex("ContactNo")));
					object_ObservationBuildingPlaceDto.setOfficerManager(cursor.getString(cursor.getColumnIndex("OfficerManager")));
					object_ObservationBuildingPlaceDto.setGeoAddress(cursor.getString(cursor.getColumnIndex("GeoAddress")));
					object_ObservationBuildingPlaceDto.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					object_ObservationBuildingPlaceDto.setLongtitude(cursor.getString(cursor.getColumnIndex("longtitude")));
					object_ObservationBuildingPlaceDto.setBitMohallaId(cursor.getString(cursor.getColumnIndex("BitMohallaId")));
					object_ObservationBuildingPlaceDto.setObjervationCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationCategoryId")));
					object_ObservationBuildingPlaceDto.setObjervationSubCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationSubCategoryId")));
					object_ObservationBuildingPlaceDto.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
					object_ObservationBuildingPlaceDto.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
					object_ObservationBuildingPlaceDto.setCity_id(cursor.getString(cursor.getColumnIndex("city_id")));
					object_ObservationBuildingPlaceDto.setCreated_By(cursor.getString(cursor.getColumnIndex("Created_By")));
					object_ObservationBuildingPlaceDto.setCreated_Date(cursor.getString(cursor.getColumnIndex("Created_Date")));

					listObsBuilding_Place.add(object_ObservationBuildingPlaceDto);

				} while (cursor.moveToNext());
			}
			
			Log.e("DataBase List", "DataBase List Completed and size is:"+ listObsBuilding_Place.size());
			cursor.close();
			db.close();
		} 
	
		return listObsBuilding_Place;
	}
	
	
	
	
	
	 /**
	  * Removes every row from the table. After this, getMaxId returns 0, so the next
	  * SaveObservationBuilding_Places call assigns key 1 again.
	  */
	 public void deleteAllBuildingPlaces() {

		int VerCode = 0;
		try {
			VerCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler dbhelper = new MyDbHandeler(context, "DataBase_Observation_Data", null, VerCode);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		// The DELETE has no WHERE clause, so no row is kept; execSQL does not report how many rows
		// it removed.
		db.execSQL("delete from DATABASE_OBSERVATION_BUILDING_PLACE_TABLE");
		Log.e("delete from DATABASE_OBSERVATION_BUILDING_PLACE_TABLE","delete from DATABASE_OBSERVATION_BUILDING_PLACE_TABLE");
		db.close();
	} 
	
	
	
	
}
