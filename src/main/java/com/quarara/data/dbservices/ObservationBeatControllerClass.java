/*
 * Keeps a local copy of beat records in DATABASE_OBSERVATION_BEAT_TABLE, converting between rows
 * and ObservationBeatDto objects. Each method opens its own connection through a MyDbHandeler
 * built with the installed version code and closes it before returning. SaveObservationBeat
 * numbers rows through getMaxId. The list methods return all rows or only those of one ps_id,
 * deleteAllObservationBeats empties the table, and getbeatRowIdFromBeatName turns a beat name into
 * its BitRowId.
 */
package com.quarara.data.dbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandler.MyDbHandeler;
import com.info.observation.data.model.ObservationBeatDto;

import java.util.ArrayList;

/**
 * This class is used for Observation beat module DataBase controller
 */

public class ObservationBeatControllerClass {
	/**
	 * Context kept for the version lookup and helper creation in every call.
	 */
	Context context;
	/**
	 * Shared cursor slot reassigned by each list and lookup method; getMaxId keeps a local cursor.
	 */
	Cursor cursor=null;
	public ObservationBeatControllerClass(Context context){
		super();
		this.context=context;
	}
public void SaveObservationBeat(ObservationBeatDto observationBeatDtoRef){
		// we get the database connection in this context
		int appversioncode=0;
			try {
			// Version code used as the database version; it stays 0 if the package cannot be
			// found.
			appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			MyDbHandeler MyHelperRef = new MyDbHandeler(context,"DataBase_Observation_Data", null, appversioncode);
			SQLiteDatabase db = MyHelperRef.getWritableDatabase();
		ContentValues Data = new ContentValues();
		Log.e("Inside SaveObservationBeat method", "Inside SaveObservationBeat method");
		// The next key is the largest observationBeatPrimaryKey plus one; getMaxId opens and
		// closes its own connection while this one stays open. With a largest key of 12 the new
		// row gets 13.
		Data.put("observationBeatPrimaryKey",getMaxId()+1);
		Data.put("BitRowId",observationBeatDtoRef.getBitRowId());
		Data.put("BitNo", observationBeatDtoRef.getBitNo());
		Data.put("BitName",observationBeatDtoRef.getBitName());
		Data.put("BitIncharge",observationBeatDtoRef.getBitIncharge());
		Data.put("BitInchargeMobNo",observationBeatDtoRef.getBitInchargeMobNo());
		Data.put("ps_id",observationBeatDtoRef.getPs_id());
		Data.put("city_id",observationBeatDtoRef.getCity_id());
		// A failed insert returns -1, which is only written to the log.
		long num = db.insert("DATABASE_OBSERVATION_BEAT_TABLE", null, Data);
		Log.e("SaveObservationBeat num", num+"");
		db.close();
		
	}
/**
 * Returns the largest observationBeatPrimaryKey in the table. max always returns one row, so
 * getCount is 1 even when the table is empty, and the NULL value in that row is what gets read.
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
	Cursor cursor = db.rawQuery("select max(observationBeatPrimaryKey) from DATABASE_OBSERVATION_BEAT_TABLE",null);
	if(cursor.getCount()>0){
		cursor.moveToFirst();
		maxcount= cursor.getInt(0);
	}
	cursor.close();
	db.close();
	return maxcount;
	
}

/**
 * Builds one ObservationBeatDto per row of the table in cursor order; an empty table gives an
 * empty list.
 */
public ArrayList<ObservationBeatDto> ListAllObservationBeats() {
	ArrayList<ObservationBeatDto> ObjList = new ArrayList<ObservationBeatDto>();
	int appversioncode=0;
		try {
	appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	MyDbHandeler MyHelperRef = new MyDbHandeler(context,"DataBase_Observation_Data", null, appversioncode);
	SQLiteDatabase db = MyHelperRef.getWritableDatabase();
	cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_TABLE", null);
	if (cursor != null) {
		
		if (cursor.moveToFirst()) {
			
			do {
				ObservationBeatDto object = new ObservationBeatDto();
				// The row key is copied back so callers see the number getMaxId assigned when the
				// row was saved.
				object.setObservationBeatPrimaryKey((cursor.getInt(cursor.getColumnIndex("observationBeatPrimaryKey"))));
				
				object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
				object.setBitNo(cursor.getString(cursor.getColumnIndex("BitNo")));
				object.setBitName(cursor.getString(cursor.getColumnIndex("BitName")));
				object.setBitIncharge(cursor.getString(cursor.getColumnIndex("BitIncharge")));
				object.setBitInchargeMobNo(cursor.getString(cursor.getColumnIndex("BitInchargeMobNo")));
				object.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
				object.setCity_id(cursor.getString(cursor.getColumnIndex("city_id")));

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
  * Deletes every beat row in a single statement; nothing reports how many rows were removed.
  */
 public void deleteAllObservationBeats(){
		int appversioncode=0;
		try {
		appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler MyHelperRef = new MyDbHandeler(context,"DataBase_Observation_Data", null, appversioncode);
		SQLiteDatabase myDataBase=MyHelperRef.getReadableDatabase();
		myDataBase.execSQL("delete from DATABASE_OBSERVATION_BEAT_TABLE");
		Log.e("delete from DATABASE_OBSERVATION_BEAT_TABLE", "delete from DATABASE_OBSERVATION_BEAT_TABLE");
		myDataBase.close();
		
	}

 
 /**
  * Returns the beats whose ps_id column equals the argument, compared as text. String.valueOf
  * turns a null argument into the text null, so a null ps_id looks for rows storing that word
  * instead of throwing.
  */
 public ArrayList<ObservationBeatDto> ListAllObservationBeatsOfPoliceStaions(String ps_id) {
		ArrayList<ObservationBeatDto> ObjList = new ArrayList<ObservationBeatDto>();
		int appversioncode=0;
		try {
			appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler MyHelperRef = new MyDbHandeler(context,"DataBase_Observation_Data", null, appversioncode);
		SQLiteDatabase db = MyHelperRef.getWritableDatabase();
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_TABLE where ps_id=?", new String[] { String.valueOf(ps_id) });
		if (cursor != null) {
			
			if (cursor.moveToFirst()) {
				
				do {
					ObservationBeatDto object = new ObservationBeatDto();
					object.setObservationBeatPrimaryKey((cursor.getInt(cursor.getColumnIndex("observationBeatPrimaryKey"))));
					object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
					object.setBitNo(cursor.getString(cursor.getColumnIndex("BitNo")));
					object.setBitName(cursor.getString(cursor.getColumnIndex("BitName")));
					object.setBitIncharge(cursor.getString(cursor.getColumnIndex("BitIncharge")));
					object.setBitInchargeMobNo(cursor.getString(cursor.getColumnIndex("BitInchargeMobNo")));
					object.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
					object.setCity_id(cursor.getString(cursor.getColumnIndex("city_id")));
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
  * Finds the BitRowId of the beat named beatName. The loop visits every matching row and
  * overwrites the result each time, so with two rows of that name the BitRowId of the last one
  * visited is returned; with no match the initial value is returned unchanged.
  */
 public String getbeatRowIdFromBeatName(String beatName){
	 String beatRowId="";
	int appversioncode=0;
	try {
		appversioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	MyDbHandeler MyHelperRef = new MyDbHandeler(context,"DataBase_Observation_Data", null, appversioncode);
	SQLiteDatabase db = MyHelperRef.getWritableDatabase();
	cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_TABLE where BitName=?", new String[] { String.valueOf(beatName) });
	if (cursor != null) {
		if (cursor.moveToFirst()) {
			do {
				beatRowId = cursor.getString(cursor.getColumnIndex("BitRowId"));
			} while (cursor.moveToNext());
		}
		Log.e("beatRowId", "beatRowId"+beatRowId);
		cursor.close();
		db.close();
	}
	
	return beatRowId;
 }
}
