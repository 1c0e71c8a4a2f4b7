/*
 * Stores commission agent contacts in a local SQLite table, one row per saved object, and hands
 * them back as a list until each is deleted by key. Each method opens its own helper on the same
 * database file with the app's version code as schema version, and closes the database when done.
 * Saving calls the max-key method first, so the new row gets the next integer key. Rows read back
 * carry that key, and delete uses it to remove one row.
 */
package com.quarara.data.dbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandler.MyDbHandeler;
import com.info.observation.data.model.InsertCommissinAgent;

import java.util.ArrayList;

public class InsertCommissionAgentController 
{
	Context context;
	/**
	 * Holds the cursor of the latest listing only; the list method assigns and closes it within
	 * one call.
	 */
	Cursor cursor=null;

	public InsertCommissionAgentController(Context context) {
		super();
		this.context = context;

	}


	public void SaveComminssionAgentContact(InsertCommissinAgent obj)
	{

		// If the package can't be found, the version stays 0 and the error is printed, not thrown.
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


		Log.e("Inside SaveComminssionAgentContact method",
				"Inside SaveComminssionAgentContact method");

		// The key is the current maximum plus one, so keys 1, 2 and 5 lead to 6, and an empty
		// table starts at 1; getMaxId opens and closes its own handle while this method's handle
		// stays open.
		values.put("primaryKey", getMaxId() + 1);
		values.put("CommisionAgentAndOtherId", obj.getCommisionAgentAndOtherId());
		values.put("CommisionAgentAndOtherName", obj.getCommisionAgentAndOtherName());
		values.put("FatherName", obj.getFatherName());
		values.put("ContactNo", obj.getContactNo());
		values.put("ManualAddress", obj.getManualAddress());
		values.put("GeoAddress", obj.getGeoAddress());
		values.put("latitude", obj.getLatitude());
		values.put("longtitude", obj.getLongtitude());
		values.put("BitMohallaId", obj.getBitMohallaId());
		values.put("ObjervationCategoryId", obj.getObjervationCategoryId());
		values.put("ObjervationSubCategoryId", obj.getObjervationSubCategoryId());
		values.put("BitRowId", obj.getBitRowId());
		values.put("ps_id", obj.getPs_id());
		// CreatedBy is not taken from the object; every saved row is marked with the literal
		// "info".
		values.put("CreatedBy", "info");
		values.put("ImagePath", obj.getImagePath());
		values.put("imeino", obj.getImeino());

		// The result is the new row id, or -1 if SQLite refused the row; it is logged and then
		// dropped.
		long num = db.insert("DATABASE_INSERT_COMMISSION_AGENT_CONTACT_TABLE", null, values);

		Log.e("SaveComminssionAgentContact num",
				num + "");

		db.close();
	}

	/**
	 * Returns the highest primaryKey in the table, or 0 when the table has no rows; the save
	 * method adds one to it.
	 */
	public int getMaxId() {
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
						"select max(primaryKey) from DATABASE_INSERT_COMMISSION_AGENT_CONTACT_TABLE",
						null);
		// max() with no grouping returns exactly one row even for an empty table, where the NULL
		// value is read by getInt as 0.
		if (c.getCount() > 0) {
			c.moveToFirst();
			maxId = c.getInt(0);
		}

		c.close();

		db.close();
		return maxId;
	}



	/**
	 * Reads every stored row into a fresh list in cursor order; an empty table gives an empty list
	 * rather than null.
	 */
	public ArrayList<InsertCommissinAgent > ListAllCommssionAgentsContact() 
	{
		ArrayList<InsertCommissinAgent > insertcommissionagentsArrayList = new ArrayList<InsertCommissinAgent >();
		InsertCommissinAgent object=null;

		int version = 0;
		try {
			version = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(this.context,"DataBase_Observation_Data", null, version);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		cursor= db.rawQuery("Select * from DATABASE_INSERT_COMMISSION_AGENT_CONTACT_TABLE",
				null);
		if (cursor != null) {
			// When the result is empty, moveToFirst is false and the do-while body never runs.
			if (cursor.moveToFirst()) {
				do {
					object = new InsertCommissinAgent();
					// The key read here is the value delete expects; the other columns must keep
					// the names used when saving.
					object.setPrimaryKey(cursor.getInt(cursor.getColumnIndex("primaryKey")));
					object.setCommisionAgentAndOtherId(cursor.getString(cursor.getColumnIndex("CommisionAgentAndOtherId")));
					object.setCommisionAgentAndOtherName(cursor.getString(cursor.getColumnIndex("CommisionAgentAndOtherName")));
					object.setFatherName(cursor.getString(cursor.getColumnIndex("FatherName")));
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
					insertcommissionagentsArrayList.add(object);
				} while (cursor.moveToNext());
			}

			Log.e("Commission agent Contact list size","Commission agent Contact list size"+insertcommissionagentsArrayList.size());
			cursor.close();
			db.close();

		}
		return insertcommissionagentsArrayList;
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

		// Only rows whose key equals the given number go; the count removed, 0 if none matched, is
		// logged and not returned.
		long num = db.delete(
				"DATABASE_INSERT_COMMISSION_AGENT_CONTACT_TABLE",
				"primaryKey = ?",
				new String[] {
						primarykey
								+ "" });
		db.close();
		
		Log.e("Delete", num + "");
	}

}
