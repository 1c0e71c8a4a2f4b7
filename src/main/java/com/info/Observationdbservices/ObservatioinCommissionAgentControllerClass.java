/*
 * Keeps records of commission agents and others in the DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE
 * table of the DataBase_Observation_Data database, and maps each row to and from an
 * ObservationCommisionAgentAndOtherDto. Each method creates its own MyDbHandeler from the stored
 * context and the app's versionCode, runs one statement and closes the database before returning.
 * SaveObservationAgents numbers rows itself through getMaxId, so keys run 1, 2, 3 after an empty
 * table and start again once deleteAllCommisionAgents has cleared it. Rows can be listed in full,
 * or filtered by ps_id, beat row id and beat mohalla id.
 */
package com.info.Observationdbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.ObservationDto.ObservationCommisionAgentAndOtherDto;
import com.info.dbHandler.MyDbHandeler;

import java.util.ArrayList;

public class ObservatioinCommissionAgentControllerClass 
{
	
	/**
	 * Must be set before any call, because every method uses it for the package lookup and to
	 * build the helper.
	 */
	Context context;
	/**
	 * Written by both list methods; getMaxId uses its own local cursor, so a key lookup never
	 * replaces this one.
	 */
	Cursor cursor=null;
	public ObservatioinCommissionAgentControllerClass(Context pcontext)
	{
		context=pcontext;
	}
	
	public void SaveObservationAgents(ObservationCommisionAgentAndOtherDto objectObservationCommisionAgentAndOtherDto)
	{
		 // Falls back to 0 if the package lookup throws, and the helper then receives 0 as its
		 // version argument.
		 int numVer = 0;
         try {
                 PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                		 context.getPackageName(), 0);
                 numVer = packageInfo.versionCode;

         } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
         }
         MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation_Data", null,
        		 numVer);
	    SQLiteDatabase db =myHelper.getWritableDatabase();
	    ContentValues val=new ContentValues();
	    Log.e("Inside SaveObservationAgents method", "Inside SaveObservationAgents method");
	    
	    // getMaxId runs on its own connection before the insert. For example, with keys 1..7
	    // present it returns 7 and this row gets 8; on an empty table it returns 0 and the row
	    // gets 1.
	    val.put("observationCommisionAgentsPrimaryKey", getMaxId()+1);
	    // Both list methods look up these same column names by name, so a rename has to be
	    // repeated in all three places.
	    val.put("CommisionAgentAndOtherId", objectObservationCommisionAgentAndOtherDto.getCommisionAgentAndOtherId());
	    val.put("CommisionAgentAndOtherName", objectObservationCommisionAgentAndOtherDto.getCommisionAgentAndOtherName());
	    val.put("FatherName", objectObservationCommisionAgentAndOtherDto.getFatherName());
	    val.put("Address", objectObservationCommisionAgentAndOtherDto.getAddress());
	    val.put("ContactNo", objectObservationCommisionAgentAndOtherDto.getContactNo());
	    val.put("GeoAddress", objectObservationCommisionAgentAndOtherDto.getGeoAddress());
	    val.put("latitude", objectObservationCommisionAgentAndOtherDto.getLatitude());
	    val.put("longtitude", objectObservationCommisionAgentAndOtherDto.getLongtitude());
	    val.put("BitMohallaId", objectObservationCommisionAgentAndOtherDto.getBitMohallaId());
	    val.put("ObjervationCategoryId", objectObservationCommisionAgentAndOtherDto.getObjervationCategoryId());
	    val.put("ObjervationSubCategoryId", objectObservationCommisionAgentAndOtherDto.getObjervationSubCategoryId());
	    val.put("ps_id", objectObservationCommisionAgentAndOtherDto.getPs_id());
	    val.put("BitRowId", objectObservationCommisionAgentAndOtherDto.getBitRowId());
	    val.put("city_id", objectObservationCommisionAgentAndOtherDto.getCity_id());
	    val.put("Created_By", objectObservationCommisionAgentAndOtherDto.getCreated_By());
	    val.put("Created_Date", objectObservationCommisionAgentAndOtherDto.getCreated_Date());
	    
	    
	    
	    
	    
	    // Returns the new row ID, or -1 if SQLite rejects the row; the value is only logged, so
	    // the caller is not told about a failed save.
	    long num=db.insert("DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE", null, val);
	    Log.e("SaveObservationAgents num", "" + num);
	    db.close();
	}
	
	
	public int getMaxId() 
	{
		int returnunsyncvalue=0;
		 int numVer = 0;
         try {
                 PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                		 context.getPackageName(), 0);
                 numVer = packageInfo.versionCode;

         } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
         }
         MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation_Data", null,
        		 numVer);
			SQLiteDatabase db =myHelper.getReadableDatabase();
	    	// MAX returns one row even for an empty table, and getInt reads its NULL value as 0.
	    	String dayFilter="select max(observationCommisionAgentsPrimaryKey) from DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE";
	    	Cursor cursor = db.rawQuery(dayFilter,null);		
	    	if(cursor.getCount()>0)
	    	{
	    		cursor.moveToFirst();
	    		returnunsyncvalue=cursor.getInt(0);
	    	}
	    	cursor.close();
	    	db.close();
		return returnunsyncvalue;
	}
	
	public ArrayList<ObservationCommisionAgentAndOtherDto> ListAllObservationCommissionAgents() 
	{
		ArrayList<ObservationCommisionAgentAndOtherDto> arraylist=new ArrayList<ObservationCommisionAgentAndOtherDto>();
	// Stays 0 if the package lookup fails, matching the fallback used by the other methods.
	int numVer = 0;
        try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
               		 context.getPackageName(), 0);
                numVer = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
        }
        MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation_Data", null,
       		 numVer);
	    SQLiteDatabase db =myHelper.getWritableDatabase();
		// There is no WHERE or ORDER BY, so every row is returned in whatever order SQLite
		// produces.
		cursor=db.rawQuery("Select * from DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE", null);
		if (cursor!=null)
		{
			// An empty table skips the loop, and the empty list is still returned after the cursor
			// and database are closed.
			if (cursor.moveToFirst()) 
			{
				do 
				{
					ObservationCommisionAgentAndOtherDto object=new ObservationCommisionAgentAndOtherDto();
					// Only the key is read as an int; every other column, including latitude and
					// longtitude, comes back as a string.
					object.setObservationCommisionAgentsPrimaryKey(cursor.getInt(cursor.getColumnIndex("observationCommisionAgentsPrimaryKey")));
					object.setCommisionAgentAndOtherId(cursor.getString(cursor.getColumnIndex("CommisionAgentAndOtherId")));
					object.setCommisionAgentAndOtherName(cursor.getString(cursor.getColumnIndex("CommisionAgentAndOtherName")));
					object.setFatherName(cursor.getString(cursor.getColumnIndex("FatherName")));
					object.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
					object.setContactNo(cursor.getString(cursor.getColumnIndex("ContactNo")));
					object.setGeoAddress(cursor.getString(cursor.getColumnIndex("GeoAddress")));
					object.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					object.setLongtitude(cursor.getString(cursor.getColumnIndex("longtitude")));
					object.setBitMohallaId(cursor.getString(cursor.getColumnIndex("BitMohallaId")));
					
					
					object.setObjervationCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationCategoryId")));
					object.setObjervationSubCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationSubCategoryId")));
					object.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
					object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
					object.setCity_id(cursor.getString(cursor.getColumnIndex("city_id")));
					object.setCreated_By(cursor.getString(cursor.getColumnIndex("Created_By")));
					object.setCreated_Date(cursor.getString(cursor.getColumnIndex("Created_Date")));
					
					
					
					
					arraylist.add(object);
				
					
				}
				while (cursor.moveToNext());
			}
			Log.e("DataBase List", "DataBase List Completed and size is:"+arraylist.size());
				cursor.close();
				db.close();
		}
		// Never null; the list is empty when no rows exist.
		return arraylist;
		
	}
	
	
	public ArrayList<ObservationCommisionAgentAndOtherDto> ListAllObservationCommissionAgentsByPsIdAndBeatIdAndBeatMahollaId(String ps_Id,String BeatId,String BeatMahollaId) 
	{
		ArrayList<ObservationCommisionAgentAndOtherDto> arraylist=new ArrayList<ObservationCommisionAgentAndOtherDto>();
	int numVer = 0;
        try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
               		 context.getPackageName(), 0);
                numVer = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
        }
        MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation_Data", null,
       		 numVer);
	    SQLiteDatabase db =myHelper.getWritableDatabase();
		// bound arguments; a null value matches the text "null" as before
		cursor=db.rawQuery("Select * from DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE where ps_id=? and BitRowId=? and BitMohallaId=?",
				new String[] { String.valueOf(ps_Id), String.valueOf(BeatId), String.valueOf(BeatMahollaId) });
		if (cursor!=null)
		{
			// When no row matches, this yields an empty list rather than null.
			if (cursor.moveToFirst()) 
			{
				do 
				{
					ObservationCommisionAgentAndOtherDto object=new ObservationCommisionAgentAndOtherDto();
					// Uses the same by-name column mapping as ListAllObservationCommissionAgents,
					// so a change to one copy has to be repeated in the other.
					object.setObservationCommisionAgentsPrimaryKey(cursor.getInt(cursor.getColumnIndex("observationCommisionAgentsPrimaryKey")));
					object.setCommisionAgentAndOtherId(cursor.getString(cursor.getColumnIndex("CommisionAgentAndOtherId")));
					object.setCommisionAgentAndOtherName(cursor.getString(cursor.getColumnIndex("CommisionAgentAndOtherName")));
					object.setFatherName(cursor.getString(cursor.getColumnIndex("FatherName")));
					object.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
					object.setContactNo(cursor.getString(cursor.getColumnIndex("ContactNo")));
					object.setGeoAddress(cursor.getString(cursor.getColumnIndex("GeoAddress")));
					object.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					object.setLongtitude(cursor.getString(cursor.getColumnIndex("longtitude")));
					object.setBitMohallaId(cursor.getString(cursor.getColumnIndex("BitMohallaId")));
					
					
					object.setObjervationCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationCategoryId")));
					object.setObjervationSubCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationSubCategoryId")));
					object.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
					object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
					object.setCity_id(cursor.getString(cursor.getColumnIndex("city_id")));
					object.setCreated_By(cursor.getString(cursor.getColumnIndex("Created_By")));
					object.setCreated_Date(cursor.getString(cursor.getColumnIndex("Created_Date")));
					
					
					
					
					arraylist.add(object);
				
					
				}
				while (cursor.moveToNext());
			}
			Log.e("DataBase List", "DataBase List Completed and size is:"+arraylist.size());
				cursor.close();
				db.close();
		}
		return arraylist;
		
	}
	public void deleteAllCommisionAgents() 
	{
		 int numVer = 0;
         try {
                 PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                		 context.getPackageName(), 0);
                 numVer = packageInfo.versionCode;

         } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
         }
         MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation_Data", null,
        		 numVer);
			SQLiteDatabase db =myHelper.getReadableDatabase();
			// Removes every row, so getMaxId returns 0 afterwards and the next
			// SaveObservationAgents starts the keys again at 1.
			db.execSQL("delete from DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE");
			Log.e("delete from DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE", "delete from DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE");
			db.close();
	}


}
