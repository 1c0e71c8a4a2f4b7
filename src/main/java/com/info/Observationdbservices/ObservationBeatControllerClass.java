/*
 * Stores and reads beat records in DATABASE_OBSERVATION_BEAT_TABLE of the
 * DataBase_Observation_Data SQLite database, mapping each row to and from an ObservationBeatDto.
 * Every method builds a fresh MyDbHandeler, passing the app's version code as the database
 * version, and closes its database before returning. Inserts take their primary key from getMaxId
 * plus one, so keys grow by one per save while rows are only added through SaveObservationBeat.
 * The list and lookup methods share the cursor field, which each call replaces with its own query.
 * The lookup methods translate between a beat's name and its BitRowId in either direction.
 */
package com.info.Observationdbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.ObservationDto.ObservationBeatDto;
import com.info.dbHandler.MyDbHandeler;

import java.util.ArrayList;

public class ObservationBeatControllerClass {
	
	
	/**
	 * Supplies the package manager for the version lookup and the context handed to each database
	 * helper.
	 */
	Context context;
	/**
	 * Reassigned by every list and lookup method, and closed inside that same call once the query
	 * has been read.
	 */
	Cursor cursor=null;
	
	public ObservationBeatControllerClass(Context context){
		
		this.context=context;
		
	}
	
	/**
	 * Builds one row from the DTO and inserts it, with the key computed first: if the stored keys
	 * are 1, 2 and 5, getMaxId returns 5 and the new row gets 6. insert returns -1 when the row
	 * could not be written, and that result is only logged.
	 */
	public void SaveObservationBeat(ObservationBeatDto observationBeatDto){		
		// Stays 0 if the package lookup fails; otherwise the installed versionCode is the version
		// handed to the helper.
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
		
		Log.e("Inside SaveObservationBeat method","Inside SaveObservationBeat method");
						
	     val.put("observationBeatPrimaryKey",getMaxId()+1);
		
		val.put("BitRowId",observationBeatDto.getBitRowId());
		val.put("BitNo",observationBeatDto.getBitNo());
		val.put("BitName",observationBeatDto.getBitName());
		val.put("BitIncharge",observationBeatDto.getBitIncharge());		
		val.put("BitInchargeMobNo",observationBeatDto.getBitInchargeMobNo());
		val.put("ps_id",observationBeatDto.getPs_id());
		val.put("city_id",observationBeatDto.getCity_id());
		
		
		long num = db.insert("DATABASE_OBSERVATION_BEAT_TABLE", null, val);
		Log.e("SaveObservationBeat num",String.valueOf(num));
		db.close();

	}
	
	/**
	 * Returns the largest observationBeatPrimaryKey. An aggregate without GROUP BY always yields
	 * exactly one row, so the count check passes even on an empty table, where that row holds NULL
	 * instead of a number.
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
		Cursor c=db.rawQuery("select max(observationBeatPrimaryKey) from DATABASE_OBSERVATION_BEAT_TABLE",null);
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
	 * Reads every row into a new list in the order the cursor returns them; an empty table gives
	 * an empty list, not null.
	 */
	public ArrayList<ObservationBeatDto> ListAllObservationBeats()
	{
		ArrayList<ObservationBeatDto> listAll=new ArrayList<ObservationBeatDto>();
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}		
		MyDbHandeler myHelper=new MyDbHandeler(context,"DataBase_Observation_Data",null,version);
		SQLiteDatabase db=myHelper.getWritableDatabase();		
		cursor=db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_TABLE",null);
		
		if(cursor!=null){
		// moveToFirst is false when there are no rows, which skips the do-while; without this
		// guard the loop body would read before testing for a row.
		if (cursor.moveToFirst()) 
		{
			do {
				
				ObservationBeatDto object=new ObservationBeatDto();
				
				object.setObservationBeatPrimaryKey(cursor.getInt(cursor.getColumnIndex("observationBeatPrimaryKey")));
				object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
				object.setBitNo(cursor.getString(cursor.getColumnIndex("BitNo")));
				object.setBitName(cursor.getString(cursor.getColumnIndex("BitName")));
				object.setBitIncharge(cursor.getString(cursor.getColumnIndex("BitIncharge")));
				object.setBitInchargeMobNo(cursor.getString(cursor.getColumnIndex("BitInchargeMobNo")));
				object.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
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
	
	
	public void deleteAllObservationBeats() {
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}

		MyDbHandeler myHelper=new MyDbHandeler(context,"DataBase_Observation_Data",null,version);
		SQLiteDatabase db=myHelper.getReadableDatabase();
		
		db.execSQL("delete from DATABASE_OBSERVATION_BEAT_TABLE");
		Log.e("delete from DATABASE_OBSERVATION_BEAT_TABLE","delete from DATABASE_OBSERVATION_BEAT_TABLE");
		db.close();

	}
	
	/**
	 * Uses the same mapping as ListAllObservationBeats, but only for rows whose ps_id equals the
	 * argument. The bound value is String.valueOf(ps_id), so a null argument becomes the text
	 * "null" and matches only rows that store that text.
	 */
	public ArrayList<ObservationBeatDto> ListAllObservationBeatsOfPoliceStaions(String ps_id)
	{
		ArrayList<ObservationBeatDto> listAll=new ArrayList<ObservationBeatDto>();
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}		
		MyDbHandeler myHelper=new MyDbHandeler(context,"DataBase_Observation_Data",null,version);
		SQLiteDatabase db=myHelper.getWritableDatabase();		
		cursor=db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_TABLE where ps_id=?",new String[]{String.valueOf(ps_id)});
		
		if(cursor!=null){
		if (cursor.moveToFirst()) 
		{
			do {
				
				ObservationBeatDto object=new ObservationBeatDto();
				
				object.setObservationBeatPrimaryKey(cursor.getInt(cursor.getColumnIndex("observationBeatPrimaryKey")));
				object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
				object.setBitNo(cursor.getString(cursor.getColumnIndex("BitNo")));
				object.setBitName(cursor.getString(cursor.getColumnIndex("BitName")));
				object.setBitIncharge(cursor.getString(cursor.getColumnIndex("BitIncharge")));
				object.setBitInchargeMobNo(cursor.getString(cursor.getColumnIndex("BitInchargeMobNo")));	
				object.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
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
	 * Returns the BitRowId of the row whose BitName matches, or an empty string when none does. If
	 * several rows share the name, each one overwrites beatRowId, so the last row the cursor
	 * yields wins; without ORDER BY, SQLite fixes no order.
	 */
	public String getbeatRowIdFromBeatName(String beatName)
	{
		String beatRowId="";
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}		
		MyDbHandeler myHelper=new MyDbHandeler(context,"DataBase_Observation_Data",null,version);
		SQLiteDatabase db=myHelper.getWritableDatabase();		
		cursor=db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_TABLE where BitName=?",new String[]{String.valueOf(beatName)});
		
		if(cursor!=null){
		if (cursor.moveToFirst()) 
		{
			do {
				
				beatRowId=cursor.getString(cursor.getColumnIndex("BitRowId"));
				
			}while(cursor.moveToNext());
		}
		
		
		Log.e("beatRowId","beatRowId"+beatRowId);
		cursor.close();
		db.close();
		}
		
		return beatRowId;
		
	}
	
	/**
	 * Works in the opposite direction: returns the BitName for a BitRowId, an empty string when
	 * nothing matches, and the last matching row's name when there are several. The local
	 * beatRowId holds a name here.
	 */
	public String getbeatNameFromBeatRowId(String beatId)
	{
		String beatRowId="";
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}		
		MyDbHandeler myHelper=new MyDbHandeler(context,"DataBase_Observation_Data",null,version);
		SQLiteDatabase db=myHelper.getWritableDatabase();		
		cursor=db.rawQuery("Select * from DATABASE_OBSERVATION_BEAT_TABLE where BitRowId=?",new String[]{String.valueOf(beatId)});
		
		if(cursor!=null){
		if (cursor.moveToFirst()) 
		{
			do {
				
				beatRowId=cursor.getString(cursor.getColumnIndex("BitName"));
				
			}while(cursor.moveToNext());
		}
		
		
		Log.e("BitName","BitName"+beatRowId);
		cursor.close();
		db.close();
		}
		
		return beatRowId;
		
	}

}
