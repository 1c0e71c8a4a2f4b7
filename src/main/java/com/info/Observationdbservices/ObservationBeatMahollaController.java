/*
 * Persists beat mohalla records in DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE of the same
 * DataBase_Observation_Data database, converting rows to and from ObservationBeatMahollaDto. Each
 * row carries a BitRowId, the column that ties it to a beat row. Callers can therefore list a
 * beat's mohallas by passing the value that the beat controller's getbeatRowIdFromBeatName
 * returns. Each method opens a new MyDbHandeler with the app's version code, does one operation
 * and closes the database. Saves number their rows from getMaxId plus one, and each query method
 * replaces the shared cursor field.
 */
package com.info.Observationdbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.ObservationDto.ObservationBeatMahollaDto;
import com.info.dbHandler.MyDbHandeler;

import java.util.ArrayList;

public class ObservationBeatMahollaController {
	
	
	/**
	 * Used for the package-version lookup and as the context of every database helper this class
	 * creates.
	 */
	Context context;
	/**
	 * Overwritten by every list and lookup call and closed before that call returns.
	 */
	Cursor cursor=null;
	
	public ObservationBeatMahollaController(Context context){
		
		this.context=context;
		
	}
	
	/**
	 * Inserts one mohalla row, with the key fixed before the insert: if the highest stored key is
	 * 3, the row gets 4. An insert result of -1 means the write failed, and it is only logged.
	 */
	public void SaveObservationBeatMaholla(ObservationBeatMahollaDto observationBeatMahollaDto){		
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}		
		MyDbHandeler myHelper=new MyDbHandeler(context,"DataBase_Observation_Data",null,version);		
		SQLiteDatabase db=myHelper.getWritableDatabase();		
		ContentValues val=new ContentValues();	
		
		Log.e("Inside SaveObservationBeatMaholla method","Inside SaveObservationBeatMaholla method");
						
	     // getMaxId opens and closes its own database handle to read the current highest key.
	     val.put("observationBeatMahollaPrimaryKey",getMaxId()+1);
		
	     val.put("BitMohallaId",observationBeatMahollaDto.getBitMohallaId());
	     val.put("BitMohallaName",observationBeatMahollaDto.getBitMohallaName());
	     val.put("MohallInchargeName",observationBeatMahollaDto.getMohallInchargeName());
	     val.put("MohallaInchageMob",observationBeatMahollaDto.getMohallaInchageMob());
		val.put("BitRowId",observationBeatMahollaDto.getBitRowId());
		val.put("city_id",observationBeatMahollaDto.getCity_id());
		
		
		long num = db.insert("DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE", null, val);
		Log.e("SaveObservationBeatMaholla num",String.valueOf(num));
		db.close();

	}
	
	/**
	 * The aggregate max query returns one row even when the table is empty, and in that case the
	 * row's value is NULL; only a non-empty table yields a real highest key.
	 */
	public int getMaxId(){
		
		int x = 0;
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		MyDbHandeler myHelper=new MyDbHandeler(context,"DataBase_Observation_Data",null,version);
		SQLiteDatabase db=myHelper.getReadableDatabase();
		Cursor c=db.rawQuery("select max(observationBeatMahollaPrimaryKey) from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE",null);
		if(c.getCount()>0)
		{
			c.moveToFirst();
			x=c.getInt(0);		
		}
		
		c.close();
		db.close();
		
		return x;
		
	}
	
	/**
	 * Maps every row into a DTO and returns an empty list for an empty table.
	 */
	public ArrayList<ObservationBeatMahollaDto> ListAllObservationBeatMaholla()
	{
		ArrayList<ObservationBeatMahollaDto> listAll=new ArrayList<ObservationBeatMahollaDto>();
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}		
		MyDbHandeler myHelper=new MyDbHandeler(context,"DataBase_Observation_Data",null,version);
		SQLiteDatabase db=myHelper.getWritableDatabase();		
		cursor=db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE",null);
		
		if(cursor!=null){
		// Skips the loop when no row exists, because a do-while would otherwise read a row before
		// testing for one.
		if (cursor.moveToFirst()) 
		{
			do {
				
				ObservationBeatMahollaDto object=new ObservationBeatMahollaDto();
				
				object.setObservationBeatMahollaPrimaryKey(cursor.getInt(cursor.getColumnIndex("observationBeatMahollaPrimaryKey")));
				object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
				object.setBitMohallaId(cursor.getString(cursor.getColumnIndex("BitMohallaId")));
				object.setBitMohallaName(cursor.getString(cursor.getColumnIndex("BitMohallaName")));
				object.setMohallInchargeName(cursor.getString(cursor.getColumnIndex("MohallInchargeName")));
				object.setMohallaInchageMob(cursor.getString(cursor.getColumnIndex("MohallaInchageMob")));
				object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
				object.setCity_id(cursor.getString(cursor.getColumnIndex("city_id")));
				
				listAll.add(object);
			}while(cursor.moveToNext());
		}
		
		
		Log.e("DataBase List","DataBase List Completed and size is:"+listAll.size());
		cursor.close();
		db.close();
		}
		
		return listAll;
		
	}
	
	
	/**
	 * Empties the whole table in one statement; with no where clause, no row is kept.
	 */
	public void deleteAllObservationBeatMahollas() {
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}

		MyDbHandeler myHelper=new MyDbHandeler(context,"DataBase_Observation_Data",null,version);
		SQLiteDatabase db=myHelper.getReadableDatabase();
		
		db.execSQL("delete from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE");
		Log.e("delete from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE","delete from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE");
		db.close();

	}
	
	/**
	 * Filters on BitRowId, so the argument is a beat's row id rather than its name. String.valueOf
	 * turns a null argument into the text "null", which matches only rows storing that text.
	 */
	public ArrayList<ObservationBeatMahollaDto> ListAllObservationBeatMahollasFromBeatName(String beatRow_Id)
	{
		ArrayList<ObservationBeatMahollaDto> listAll=new ArrayList<ObservationBeatMahollaDto>();
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}		
		MyDbHandeler myHelper=new MyDbHandeler(context,"DataBase_Observation_Data",null,version);		
		SQLiteDatabase db=myHelper.getWritableDatabase();		
		cursor=db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE where BitRowId=?",new String[]{String.valueOf(beatRow_Id)});
		
		if(cursor!=null){
		if (cursor.moveToFirst()) 
		{
			do {
				
				ObservationBeatMahollaDto object=new ObservationBeatMahollaDto();
				
				object.setObservationBeatMahollaPrimaryKey(cursor.getInt(cursor.getColumnIndex("observationBeatMahollaPrimaryKey")));
				object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
				object.setBitMohallaId(cursor.getString(cursor.getColumnIndex("BitMohallaId")));
				object.setBitMohallaName(cursor.getString(cursor.getColumnIndex("BitMohallaName")));
				object.setMohallInchargeName(cursor.getString(cursor.getColumnIndex("MohallInchargeName")));
				object.setMohallaInchageMob(cursor.getString(cursor.getColumnIndex("MohallaInchageMob")));
				object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
				object.setCity_id(cursor.getString(cursor.getColumnIndex("city_id")));
				
				listAll.add(object);
			}while(cursor.moveToNext());
		}
		
		
		Log.e("DataBase List","DataBase List Completed and size is:"+listAll.size());
		cursor.close();
		db.close();
		}
		
		return listAll;
		
	}
	
	/**
	 * Returns the BitMohallaId of the row with the given BitMohallaName, or an empty string if
	 * none matches. With duplicate names each row overwrites the result, so the last row the
	 * cursor yields decides, and SQLite guarantees no order without ORDER BY.
	 */
	public String getBitMohallaIdFromBeatMahollaName(String beatMahollaName)
	{
		String beatRowMohallaID="";
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}		
		MyDbHandeler myHelper=new MyDbHandeler(context,"DataBase_Observation_Data",null,version);
		SQLiteDatabase db=myHelper.getWritableDatabase();		
		cursor=db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE where BitMohallaName=?",new String[]{String.valueOf(beatMahollaName)});
		
		if(cursor!=null){
		if (cursor.moveToFirst()) 
		{
			do {
				
				beatRowMohallaID=cursor.getString(cursor.getColumnIndex("BitMohallaId"));
				
			}while(cursor.moveToNext());
		}
		
		
		Log.e("beatRowMohallaID","beatRowMohallaID"+beatRowMohallaID);
		cursor.close();
		db.close();
		}
		
		return beatRowMohallaID;
		
	}

}
