/*
 * Saves criminal contact records into a local SQLite table, reads them all back as model objects
 * and removes them one by one by key. Every method creates its own helper on the same database
 * file, with the app's version code as schema version, and closes the database before it returns.
 * A save asks the max-key method for the highest stored key and writes the next number. The list
 * copies each key into its object, so that key can later be passed to delete.
 */
package com.quarara.data.dbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandler.MyDbHandeler;
import com.info.observation.data.model.InsertCriminalContact;

import java.util.ArrayList;

public class InsertCriminalContactController 
{
	Context context;
	/**
	 * Only the list method uses this; it is reassigned and closed inside each listing call.
	 */
	Cursor cursor=null;

	public InsertCriminalContactController(Context context) 
	{
		super();
		this.context = context;

	}

	public void SaveCriminalContact(InsertCriminalContact obj)
	{

		// The app's version code is used as the schema version; a failed package lookup leaves it
		// at 0 and only prints the error.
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


		Log.e("Inside SaveObservationBeat method",
				"Inside SaveObservationBeat method");

		// The next key is the largest existing key plus one: stored keys 2 and 9 give 10, an empty
		// table gives 1, and a deleted top key is handed out again.
		values.put("primaryKey", getMaxId() + 1);

		// The person id as the form set it ("0" for a new record; the server assigns the real one).
		values.put("CriminalPersonId", obj.getCriminalPersonId());
		values.put("CriminalName", obj.getCriminalName());
		values.put("FatherName", obj.getFatherName());
		values.put("ContactNo", obj.getContactNo());
		values.put("ManualAddress", obj.getManualAddress());
		values.put("Crime", obj.getCrime());
		values.put("GeoAddress", obj.getGeoAddress());
		values.put("latitude", obj.getLatitude());
		values.put("longtitude", obj.getLongtitude());
		values.put("BitMohallaId", obj.getBitMohallaId());
		values.put("ObjervationCategoryId", obj.getObjervationCategoryId());
		// The sub-category id is logged before it is stored, so the value written here can be
		// matched against the one logged when rows are read back.
		Log.e("Observation sub catagory id while saving in databasse",obj.getObjervationSubCategoryId()+"");
		values.put("ObjervationSubCategoryId", obj.getObjervationSubCategoryId());
		values.put("BitRowId", obj.getBitRowId());
		values.put("ps_id", obj.getPs_id());
		// Each row records the fixed creator "info", not a value from the object.
		values.put("CreatedBy", "info");
		values.put("ImagePath", obj.getImagePath());
		values.put("imeino", obj.getImeino());

		// The row id, or -1 if the insert fails, is only logged; nothing reaches the caller.
		long num = db.insert("DATABASE_INSERT_CRIMINAL_CONTACT_TABLE", null, values);

		Log.e("SaveCriminalContact num",
				num + "");

		db.close();
	}

	/**
	 * Gives the highest primaryKey stored, or 0 for an empty table, through a readable handle that
	 * it opens and closes itself.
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
						"select max(primaryKey) from DATABASE_INSERT_CRIMINAL_CONTACT_TABLE",
						null);
		// The aggregate always returns one row; with no data its value is NULL and getInt is
		// relied on to read it as 0.
		if (c.getCount() > 0) {
			c.moveToFirst();
			maxId = c.getInt(0);
		}

		c.close();

		db.close();
		return maxId;
	}





	/**
	 * Returns one object per stored row in cursor order; the list is empty, not null, when nothing
	 * is stored.
	 */
	public ArrayList<InsertCriminalContact > ListAllCriminalContact() 
	{
		ArrayList<InsertCriminalContact > observationBeatArrayList = new ArrayList<InsertCriminalContact >();
		InsertCriminalContact object=null;

		int version = 0;
		try {
			version = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(this.context,"DataBase_Observation_Data", null, version);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		cursor= db.rawQuery("Select * from DATABASE_INSERT_CRIMINAL_CONTACT_TABLE",
				null);
		if (cursor != null) {
			// An empty result makes moveToFirst false, so the loop is skipped; otherwise the first
			// row is read before moveToNext advances.
			if (cursor.moveToFirst()) {
				do {
					object = new InsertCriminalContact();
					object.setPrimaryKey(cursor.getInt(cursor.getColumnIndex("primaryKey")));
					object.setCriminalPersonId(cursor.getString(cursor.getColumnIndex("CriminalPersonId")));
					object.setCriminalName(cursor.getString(cursor.getColumnIndex("CriminalName")));
					object.setFatherName(cursor.getString(cursor.getColumnIndex("FatherName")));
					object.setContactNo(cursor.getString(cursor.getColumnIndex("ContactNo")));
					object.setManualAddress(cursor.getString(cursor.getColumnIndex("ManualAddress")));
					object.setCrime(cursor.getString(cursor.getColumnIndex("Crime")));
					object.setGeoAddress(cursor.getString(cursor.getColumnIndex("GeoAddress")));
					object.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					object.setLongtitude(cursor.getString(cursor.getColumnIndex("longtitude")));
					object.setBitMohallaId(cursor.getString(cursor.getColumnIndex("BitMohallaId")));
					object.setObjervationCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationCategoryId")));
					object.setObjervationSubCategoryId(cursor.getString(cursor.getColumnIndex("ObjervationSubCategoryId")));
					// This logs the sub-category id just read, to pair with the log written at
					// save time.
					Log.e("Observation sub catagory while retreiving from database","Observation sub catagory while retreiving from database"+object.getObjervationSubCategoryId());
					object.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
					object.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
					object.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
					object.setImagePath(cursor.getString(cursor.getColumnIndex("ImagePath")));
					// Column names here must match those used in the save method, because each
					// lookup is by name.
					object.setImeino(cursor.getString(cursor.getColumnIndex("imeino")));
					observationBeatArrayList.add(object);
				} while (cursor.moveToNext());
			}

			Log.e("Criminal Contact list size","Criminal Contact list size"+observationBeatArrayList.size());
			cursor.close();
			db.close();

		}
		return observationBeatArrayList;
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

		// The key is passed as a bound string; the count of removed rows (0 when no key matched)
		// is logged after the database is closed.
		long num = db.delete(
				"DATABASE_INSERT_CRIMINAL_CONTACT_TABLE",
				"primaryKey = ?",
				new String[] {
						primarykey
								+ "" });
		db.close();

		Log.e("Delete", num + "");
	}
}
