/*
 * Keeps observation categories in OBSERVATION_CATAGORY_TABLE of the DataBase_Observation_Data
 * database: it saves them, lists them, clears them and maps a category name to its
 * ObjervationCategoryId. Each method opens its own MyDbHandeler connection, using the app version
 * code, and closes it before returning. New rows take getMaxId plus one as their primary key, so
 * after deleteAllObservationCatagories the keys start again at 1.
 */
package com.info.Observationdbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.ObservationDto.ObservationCatagoryDto;
import com.info.dbHandler.MyDbHandeler;

import java.util.ArrayList;

public class ObservationCatagoryServiceClass {

	
/**
 * Shared by ListAllObservationCatagory and getCatagoryIdFromCatagoryName, each of which overwrites
 * it with its own query cursor.
 */
Cursor cursor = null;
	
	Context context;
	
	public ObservationCatagoryServiceClass(Context cntxt)
	{
		this.context= cntxt;
	}
	
	
	public void SaveObservationCatagory(ObservationCatagoryDto object_ObservationCatagoryDto){
		

		int VerCode = 0;
		try {
			VerCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler dbhelper = new MyDbHandeler(context, "DataBase_Observation_Data", null, VerCode);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		Log.e("Inside SaveObservationCatagory method",
				"Inside SaveObservationCatagory method");

		// Key is the current maximum plus one, read through getMaxId on a separate connection; for
		// example, an existing maximum of 4 gives 5, and an empty table gives 1.
		cv.put("ObservationCategoryIdPrimaryKey",getMaxId()+1);
		cv.put("ObjervationCategoryId", object_ObservationCatagoryDto.getObjervationCategoryId());
		cv.put("CategoryName",object_ObservationCatagoryDto.getCategoryName());
		cv.put("city_id", object_ObservationCatagoryDto.getCity_id());

		// The returned row id, or -1 if SQLite rejects the row, is only logged.
		long num = db.insert("OBSERVATION_CATAGORY_TABLE", null, cv);
		Log.e("num",""+num);
		db.close();
	
	}
	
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
		
		// On an empty table this aggregate still returns one row holding NULL, which getInt reads
		// as 0.
		Cursor curPerson = db.rawQuery("select max(ObservationCategoryIdPrimaryKey) from OBSERVATION_CATAGORY_TABLE", null);
		if(curPerson.getCount()>0){
			curPerson.moveToFirst();
			num = curPerson.getInt(0);
		}
		curPerson.close();
		db.close();
		return num;
	}
	
	
	/**
	 * Builds one DTO per row in the order SQLite returns them; with no rows, the list comes back
	 * empty.
	 */
	public ArrayList<ObservationCatagoryDto> ListAllObservationCatagory() {

		ArrayList<ObservationCatagoryDto> listObservation_Catagory = new ArrayList<ObservationCatagoryDto>();

		int VerCode = 0;
		try {
			VerCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler dbhelper = new MyDbHandeler(context, "DataBase_Observation_Data", null, VerCode);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		cursor = db.rawQuery("Select * from OBSERVATION_CATAGORY_TABLE", null);
		if (cursor != null) 
		{
			if (cursor.moveToFirst()) {
				do {

					ObservationCatagoryDto object_ObservationCatagoryDto = new ObservationCatagoryDto();

					object_ObservationCatagoryDto.setObservationCategoryIdPrimaryKey(cursor.getInt(cursor.getColumnIndex("ObservationCategoryIdPrimaryKey")));
				// This and the following log calls print the column index, not the value stored in
				// the column.
				Log.e("ObservationCategoryIdPrimaryKey", "ObservationCategoryIdPrimaryKey"+cursor.getColumnIndex("ObservationCategoryIdPrimaryKey"));
				
					object_ObservationCatagoryDto.setObjervationCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationCategoryId")));
					
					Log.e("ObjervationCategoryId", "ObjervationCategoryId"+cursor.getColumnIndex("ObjervationCategoryId"));
					object_ObservationCatagoryDto.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
					
					Log.e("CategoryName", "CategoryName"+cursor.getColumnIndex("CategoryName"));
					object_ObservationCatagoryDto.setCity_id(cursor.getString(cursor.getColumnIndex("city_id")));
					
					Log.e("city_id", "city_id"+cursor.getColumnIndex("city_id"));
					
					listObservation_Catagory.add(object_ObservationCatagoryDto);

				} while (cursor.moveToNext());
			}
			
			Log.e("DataBase List", "DataBase List Completed and size is:"+ listObservation_Catagory.size());
			cursor.close();
			db.close();
		} 
	
		return listObservation_Catagory;
	}

	
/**
 * Clears the whole table, which also makes the next SaveObservationCatagory call use key 1.
 */
public void deleteAllObservationCatagories() {

		
		int VerCode = 0;
		try {
			VerCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		MyDbHandeler dbhelper = new MyDbHandeler(context, "DataBase_Observation_Data", null, VerCode);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		db.execSQL("delete from OBSERVATION_CATAGORY_TABLE");
		Log.e("delete from OBSERVATION_CATAGORY_TABLE","delete from OBSERVATION_CATAGORY_TABLE");
		db.close();
	} 


/**
 * Returns the ObjervationCategoryId of a row whose CategoryName exactly equals the argument, or
 * the empty string when no row matches.
 */
public String getCatagoryIdFromCatagoryName(String ObsCatagoryNameToFindObsCateId) {
	
	
	String catagoryId = "";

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
	cursor = db.rawQuery("Select * from OBSERVATION_CATAGORY_TABLE where CategoryName=?",
			new String[] { String.valueOf(ObsCatagoryNameToFindObsCateId) });
	if (cursor != null) 
	{
		if (cursor.moveToFirst()) {
			do {

				
				// Each matching row overwrites the previous value, so when several rows share a
				// name, the one the cursor yields last wins; for example, rows with ids "3" then
				// "5" give "5".
				catagoryId = cursor.getString(cursor.getColumnIndex("ObjervationCategoryId"));
				

			} while (cursor.moveToNext());
		}
		
		Log.e("catagoryId from database", "catagoryId from database"+ catagoryId);
		cursor.close();
		db.close();
	} 

	return catagoryId;
	
}

}
