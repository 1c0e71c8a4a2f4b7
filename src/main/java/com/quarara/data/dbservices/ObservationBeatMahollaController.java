/*
 * Manages mohalla records of beats in DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE, moving data between
 * rows and ObservationBeatMahollaDto objects. Every method creates a MyDbHandeler with the
 * installed version code, opens a connection for one statement and closes it again.
 * SaveObservationBeatMaholla assigns keys via getMaxId. Rows can be listed in full or filtered by
 * BitRowId, or cleared all at once, and a mohalla name can be resolved to its BitMohallaId.
 */
package com.quarara.data.dbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandler.MyDbHandeler;
import com.info.observation.data.model.ObservationBeatMahollaDto;

import java.util.ArrayList;

/**
 * This class is used for Observation beat  Maholla module DataBase  controller
 */

public class ObservationBeatMahollaController {
	/**
	 * Context used for the version lookup and helper construction on each call.
	 */
	Context context;
	/**
	 * Cursor field reused by the list and lookup methods; getMaxId declares its own.
	 */
	Cursor cursor=null;
	public ObservationBeatMahollaController(Context context){
	super();
	this.context=context;
}
public void SaveObservationBeatMaholla(ObservationBeatMahollaDto ObservationBeatMahollaDtoRef){
		// we get the database connection in this context
		int appversioncode=0;
			try {
		// The version code is handed to the helper as the database version and stays 0 when the
		// package lookup throws.
		appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler MyHelperRef = new MyDbHandeler(context,"DataBase_Observation_Data", null, appversioncode);
			SQLiteDatabase db = MyHelperRef.getWritableDatabase();
		ContentValues Data = new ContentValues();
		Log.e("Inside SaveObservationBeatMaholla method", "Inside SaveObservationBeatMaholla method");
		// The key is the current largest observationBeatMahollaPrimaryKey plus one, so with keys
		// 1, 2 and 5 present the new row gets 6; gaps left by earlier deletes are not reused.
		Data.put("observationBeatMahollaPrimaryKey",getMaxId()+1);
		Data.put("BitMohallaId",ObservationBeatMahollaDtoRef.getBitMohallaId());
		Data.put("BitMohallaName", ObservationBeatMahollaDtoRef.getBitMohallaName());
		Data.put("MohallInchargeName",ObservationBeatMahollaDtoRef.getMohallInchargeName());
		Data.put("MohallaInchageMob",ObservationBeatMahollaDtoRef.getMohallaInchageMob());
		Data.put("BitRowId",ObservationBeatMahollaDtoRef.getBitRowId());
		Data.put("city_id",ObservationBeatMahollaDtoRef.getCity_id());
		// insert yields the new row id, or -1 on failure; the caller is not told either way.
		long num = db.insert("DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE", null, Data);
		Log.e("SaveObservationBeatMaholla num", num+"");
		db.close();
		
	}
/**
 * Returns the largest observationBeatMahollaPrimaryKey. The max aggregate always produces one row,
 * so the count check passes even for an empty table, whose single row holds NULL.
 */
public int getMaxId(){
	int appversioncode=0;
		try {
	appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	MyDbHandeler MyHelperRef = new MyDbHandeler(context,"DataBase_Observation_Data", null, appversioncode);
	int maxcount=0;
	SQLiteDatabase db = MyHelperRef.getReadableDatabase();
	Cursor cursor = db.rawQuery("select max(observationBeatMahollaPrimaryKey) from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE",null);
	if(cursor.getCount()>0){
		
		cursor.moveToFirst();	
		maxcount= cursor.getInt(0);
		
	}
	cursor.close();
	db.close();
	return maxcount;
	
}

/**
 * Reads all mohalla rows into DTOs in cursor order; returns an empty list when there are none.
 */
public ArrayList<ObservationBeatMahollaDto> ListAllObservationBeatMaholla() {
	ArrayList<ObservationBeatMahollaDto> ObjList = new ArrayList<ObservationBeatMahollaDto>();
	int appversioncode=0;
		try {
	appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	MyDbHandeler MyHelperRef = new MyDbHandeler(context,"DataBase_Observation_Data", null, appversioncode);
	SQLiteDatabase db = MyHelperRef.getWritableDatabase();
	cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE", null);
	if (cursor != null) {
		if (cursor.moveToFirst()) {
			do {
				ObservationBeatMahollaDto object = new ObservationBeatMahollaDto();
				// The stored key is copied back so each DTO carries the number getMaxId assigned
				// when it was saved.
				object.setObservationBeatMahollaPrimaryKey((cursor.getInt(cursor.getColumnIndex("observationBeatMahollaPrimaryKey"))));
				object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
				object.setBitMohallaId(cursor.getString(cursor.getColumnIndex("BitMohallaId")));
				object.setBitMohallaName(cursor.getString(cursor.getColumnIndex("BitMohallaName")));
				object.setMohallInchargeName((cursor.getString(cursor.getColumnIndex("MohallInchargeName"))));
				object.setMohallaInchageMob((cursor.getString(cursor.getColumnIndex("MohallaInchageMob"))));
				object.setBitRowId((cursor.getString(cursor.getColumnIndex("BitRowId"))));
				object.setCity_id((cursor.getString(cursor.getColumnIndex("city_id"))));
				ObjList.add(object);

			} while (cursor.moveToNext());
		}
		Log.e("DataBase List", "DataBase List Completed and size is:"+ObjList.size());
		cursor.close();
		db.close();
	}

	return ObjList;

}

 /**
  * Empties the mohalla table in one SQL statement; execSQL returns nothing, so the removed row
  * count is not available.
  */
 public void deleteAllObservationBeatMahollas(){
		int appversioncode=0;
		try {
			appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler MyHelperRef = new MyDbHandeler(context,"DataBase_Observation_Data", null, appversioncode);
		SQLiteDatabase myDataBase=MyHelperRef.getReadableDatabase();
		myDataBase.execSQL("delete from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE");
		Log.e("delete from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE", "delete from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE");
		myDataBase.close();
	
		
	}


 
 /**
  * Rows are matched on the BitRowId column, not on a beat name. The value goes through
  * String.valueOf, so a null argument becomes the text null and is matched literally rather than
  * raising an error.
  */
 public ArrayList<ObservationBeatMahollaDto> ListAllObservationBeatMahollasFromBeatName(String beatRow_Id) {
		ArrayList<ObservationBeatMahollaDto> ObjList = new ArrayList<ObservationBeatMahollaDto>();
		int appversioncode=0;
			try {
		appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler MyHelperRef = new MyDbHandeler(context,"DataBase_Observation_Data", null, appversioncode);
		SQLiteDatabase db = MyHelperRef.getWritableDatabase();
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE where "
				+"BitRowId=?"			, new String[] { String.valueOf(beatRow_Id) });
		if (cursor != null) {
			
			if (cursor.moveToFirst()) {
				
				do {
					ObservationBeatMahollaDto object = new ObservationBeatMahollaDto();
					object.setObservationBeatMahollaPrimaryKey((cursor.getInt(cursor.getColumnIndex("observationBeatMahollaPrimaryKey"))));
					object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
					object.setBitMohallaId(cursor.getString(cursor.getColumnIndex("BitMohallaId")));
					object.setBitMohallaName(cursor.getString(cursor.getColumnIndex("BitMohallaName")));
					object.setMohallInchargeName((cursor.getString(cursor.getColumnIndex("MohallInchargeName"))));
					object.setMohallaInchageMob((cursor.getString(cursor.getColumnIndex("MohallaInchageMob"))));
					object.setBitRowId((cursor.getString(cursor.getColumnIndex("BitRowId"))));
					object.setCity_id((cursor.getString(cursor.getColumnIndex("city_id"))));
					ObjList.add(object);

				} while (cursor.moveToNext());
				

			}
			Log.e("DataBase List", "DataBase List Completed and size is:"+ObjList.size());
			cursor.close();
			db.close();

		}

		return ObjList;

	}
 
 /**
  * Resolves a mohalla name to its BitMohallaId. Every matching row overwrites the result, so if
  * two mohallas share the name, the id of the last row the cursor visits is returned; with no
  * match the starting value is returned.
  */
 public String getBitMohallaIdFromBeatMahollaName(String beatMahollaName){
	 String beatRowMohallaID="";
	int appversioncode=0;
	try {
		appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	MyDbHandeler MyHelperRef = new MyDbHandeler(context,"DataBase_Observation_Data", null, appversioncode);
	SQLiteDatabase db = MyHelperRef.getWritableDatabase();
	// The name is passed as a bound argument, so any quotes in it are compared as plain text
	// rather than parsed as SQL.
	cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE where BitMohallaName=?", new String[] { String.valueOf(beatMahollaName) });
	if (cursor != null) {
		if (cursor.moveToFirst()) {
			do {
				beatRowMohallaID = cursor.getString(cursor.getColumnIndex("BitMohallaId"));
			} while (cursor.moveToNext());
		}
		Log.e("beatRowMohallaID", "beatRowMohallaID"+beatRowMohallaID);
		cursor.close();
		db.close();
	}
	
	return beatRowMohallaID;
 }
}
