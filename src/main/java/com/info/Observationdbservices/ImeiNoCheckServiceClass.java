/*
 * Saves, lists, clears and edits rows of the DATABASE_IMEIE_DETAILS_TABLE table in the
 * DataBase_Observation database, copying each row to or from an ImeiNoCheckDto. Each method builds
 * its own MyDbHandeler from the stored context and the app's versionCode, then opens a database
 * for a single operation. SaveImeiNoCheckStates assigns pimaryKey itself through getMaxId, so keys
 * run 1, 2, 3 after an empty table. deleteAllImeiChecks empties the table so that numbering
 * restarts, and updateImeiChecks changes only the row whose key is 1.
 */
package com.info.Observationdbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.observation.dto.ImeiNoCheckDto;

import java.util.ArrayList;

public class ImeiNoCheckServiceClass 
{
	/**
	 * Must be set before any call, since every method uses it first for the package lookup and
	 * then to build the helper.
	 */
	Context context;
	/**
	 * Assigned only by ListAllImeiNoDetails; getMaxId declares a local cursor of the same name, so
	 * a key lookup never replaces this one.
	 */
	Cursor cursor=null;
	public ImeiNoCheckServiceClass(Context pcontext)
	{
		context=pcontext;
	}
	public void SaveImeiNoCheckStates(ImeiNoCheckDto objecImeiNodDto)
	{
		 // Stays 0 if the package lookup throws, and that 0 is then passed to the helper as its
		 // version argument.
		 int numVer = 0;
         try {
                 PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                		 context.getPackageName(), 0);
                 numVer = packageInfo.versionCode;

         } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
         }
         MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation", null,
        		 numVer);
	    SQLiteDatabase db =myHelper.getWritableDatabase();
	    ContentValues val=new ContentValues();
	    Log.e("Inside SaveImeiNoCheckStates method", "Inside SaveImeiNoCheckStates method");
	    
	    // The key is computed rather than generated by the table: getMaxId opens and closes its
	    // own connection and returns the largest key. For example, keys 1..4 give 4, so this row
	    // gets 5; an empty table gives 0, so the first row gets 1.
	    val.put("pimaryKey", getMaxId()+1);
	    // These column names must match the ones ListAllImeiNoDetails looks up by name, so a
	    // rename has to be made in both places.
	    val.put("ImeiRowId", objecImeiNodDto.getImeiRowId());
	    val.put("Contact_Name", objecImeiNodDto.getContact_Name());
	    val.put("Contact_MobileNo", objecImeiNodDto.getContact_MobileNo());
	    val.put("ContactDesignation", objecImeiNodDto.getContactDesignation());
	    val.put("ImeiNo", objecImeiNodDto.getImeiNo());
	    val.put("Contact_Devicekey", objecImeiNodDto.getContact_Devicekey());
	    val.put("Contact_ProfileImagePath", objecImeiNodDto.getContact_ProfileImagePath());
	    val.put("city_id", objecImeiNodDto.getCity_id());
	    val.put("IsActive", objecImeiNodDto.getIsActive());
	    val.put("CreatedDate", objecImeiNodDto.getCreatedDate());
	    
	    val.put("IsEchallan", objecImeiNodDto.getIsEchallan());
	    val.put("IsObservationSearch", objecImeiNodDto.getIsObservationSearch());
	    val.put("IsInformationNotebook", objecImeiNodDto.getIsInformationNotebook());
	    val.put("IsMostWanted", objecImeiNodDto.getIsMostWanted());
	    val.put("IsChat", objecImeiNodDto.getIsChat());
	    val.put("IsAddObjervation", objecImeiNodDto.getIsAddObjervation());
	    val.put("IsAddCrime", objecImeiNodDto.getIsAddCrime());
	    val.put("ps_id", objecImeiNodDto.getPs_id());
	    val.put("ps_name", objecImeiNodDto.getPs_name());
	    
	    // insert returns the new row ID, or -1 if SQLite rejects the row; the result is only
	    // logged, so the caller is not told about a failed save.
	    long num=db.insert("DATABASE_IMEIE_DETAILS_TABLE", null, val);
	    Log.e("SaveImeiNoCheckStates num", "" + num);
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
         MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation", null,
        		 numVer);
			SQLiteDatabase db =myHelper.getReadableDatabase();
	    	// MAX over an empty table still yields one row holding NULL, which getInt reads as 0,
	    	// so the method returns 0 rather than failing.
	    	String dayFilter="select max(pimaryKey) from DATABASE_IMEIE_DETAILS_TABLE";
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
	
	public ArrayList<ImeiNoCheckDto> ListAllImeiNoDetails()  
	{
		ArrayList<ImeiNoCheckDto> arraylist=new ArrayList<ImeiNoCheckDto>();
		 int numVer = 0;
         try {
                 PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                		 context.getPackageName(), 0);
                 numVer = packageInfo.versionCode;

         } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
         }
         MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation", null,
        		 numVer);
	    SQLiteDatabase db =myHelper.getWritableDatabase();
		// Reads every row with no WHERE or ORDER BY, so the list follows whatever order SQLite
		// returns.
		cursor=db.rawQuery("Select * from DATABASE_IMEIE_DETAILS_TABLE", null);
		if (cursor!=null)
		{
			// moveToFirst is false for an empty table, so the loop is skipped; the cursor and
			// database are still closed below.
			if (cursor.moveToFirst()) 
			{
				do 
				{
					ImeiNoCheckDto object=new ImeiNoCheckDto();
					// Each column is found by name, so column order in the table does not matter;
					// only the key is read as an int and every other column is read as a string.
					object.setPimaryKey(cursor.getInt(cursor.getColumnIndex("pimaryKey")));
					
					object.setImeiRowId(cursor.getString(cursor.getColumnIndex("ImeiRowId")));
					object.setContact_Name(cursor.getString(cursor.getColumnIndex("Contact_Name")));
					object.setContact_MobileNo(cursor.getString(cursor.getColumnIndex("Contact_MobileNo")));
					object.setContactDesignation(cursor.getString(cursor.getColumnIndex("ContactDesignation")));
					object.setImeiNo(cursor.getString(cursor.getColumnIndex("ImeiNo")));
					object.setContact_Devicekey(cursor.getString(cursor.getColumnIndex("Contact_Devicekey")));
					object.setContact_ProfileImagePath(cursor.getString(cursor.getColumnIndex("Contact_ProfileImagePath")));
					object.setCity_id(cursor.getString(cursor.getColumnIndex("city_id")));
					object.setIsActive(cursor.getString(cursor.getColumnIndex("IsActive")));
					object.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
					
					
					object.setIsEchallan(cursor.getString(cursor.getColumnIndex("IsEchallan")));
					object.setIsObservationSearch(cursor.getString(cursor.getColumnIndex("IsObservationSearch")));
					object.setIsInformationNotebook(cursor.getString(cursor.getColumnIndex("IsInformationNotebook")));
					object.setIsMostWanted(cursor.getString(cursor.getColumnIndex("IsMostWanted")));
					object.setIsChat(cursor.getString(cursor.getColumnIndex("IsChat")));
					object.setIsAddObjervation(cursor.getString(cursor.getColumnIndex("IsAddObjervation")));
					object.setIsAddCrime(cursor.getString(cursor.getColumnIndex("IsAddCrime")));
					object.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
					object.setPs_name(cursor.getString(cursor.getColumnIndex("ps_name")));
					
					
					
					arraylist.add(object);
				
					
				}
				while (cursor.moveToNext());
			}
			Log.e("DataBase List", "DataBase List Completed and size is:"+arraylist.size());
				cursor.close();
				db.close();
		}
		// Never null; the list is empty when the table has no rows.
		return arraylist;
	}
	
	public void deleteAllImeiChecks() 
	{
		 int numVer = 0;
         try {
                 PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                		 context.getPackageName(), 0);
                 numVer = packageInfo.versionCode;

         } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
         }
         MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation", null,
        		 numVer);
			SQLiteDatabase db =myHelper.getReadableDatabase();
			// With no WHERE clause every row is removed; getMaxId then returns 0, so the next
			// saved row gets key 1 again.
			db.execSQL("delete from DATABASE_IMEIE_DETAILS_TABLE");
			Log.e("delete from DATABASE_IMEIE_DETAILS_TABLE", "delete from DATABASE_IMEIE_DETAILS_TABLE");
			db.close();
	}
	public void updateImeiChecks(String ps_name,String ps_id) 
	{
		int authCodeMessage = 0;
		 int numVer = 0;
         try {
                 PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                		 context.getPackageName(), 0);
                 numVer = packageInfo.versionCode;

         } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
         }
         MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation", null,
        		 numVer);
			SQLiteDatabase db =myHelper.getReadableDatabase();
			ContentValues con=new ContentValues();
			
		    con.put("ps_id", ps_id);
		    con.put("ps_name", ps_name);
		    // Only the row with pimaryKey 1 changes, which is the first row saved after the table
		    // was empty; ps_id and ps_name on any other row keep their saved values.
		    authCodeMessage = db.update("DATABASE_IMEIE_DETAILS_TABLE", con, "pimaryKey=1", null);		
		    
		    // update returns the number of rows changed, for example 0 on an empty table where no
		    // row has key 1; that count is only logged.
		    Log.e("update data", ""+authCodeMessage);
			
	}
}
