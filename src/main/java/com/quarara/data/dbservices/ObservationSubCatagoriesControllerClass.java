/*
 * Stores and reads observation sub-category rows in the table
 * DATABASE_OBSERVATION_SUB_CATAGORY_TABLE of the database DataBase_Observation_Data. Each public
 * method opens its own database handle through MyDbHandeler, passing the app's versionCode as the
 * version. It then does one insert, query or delete and closes the handle. Saving takes its
 * primary key from getMaxId plus one, so that read must come before the insert. The list and
 * lookup methods map cursor rows onto ObservationSubCatagory objects by column name, and they
 * share the cursor field.
 */
package com.quarara.data.dbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandler.MyDbHandeler;
import com.info.observation.data.model.ObservationSubCatagory;

import java.util.ArrayList;

public class ObservationSubCatagoriesControllerClass {
	Context context;
	/**
	 * Shared by the list and lookup methods, each of which overwrites it with its own query and
	 * closes it before returning; getMaxId uses a local cursor instead.
	 */
	Cursor cursor = null;

	public ObservationSubCatagoriesControllerClass(Context obj) {
		this.context = obj;

	}

	public void SaveObservationSubCatagory(ObservationSubCatagory obj) {
		// Stays 0 if the package lookup throws, and that 0 is what the helper then receives as its
		// version.
		int vCurrentVersionCode = 0;
		try {
			vCurrentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				vCurrentVersionCode);
		// getMaxId, called below, opens and closes a second handle on the same database while this
		// one is still open.
		SQLiteDatabase myDb = myHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		Log.e("Inside SaveObservationSubCatagory method",
				"Inside SaveObservationSubCatagory method");
		// The key is the current maximum plus one: with stored keys 3 and 7 the new row gets 8,
		// and on an empty table it gets 1 because getMaxId returns 0.
		cv.put("observationSubCatagoryPrimaryKey",
				getMaxId() + 1);
		cv.put("ObjervationSubCategoryId",
				obj.getObjervationSubCategoryId());
		cv.put("SubCategoryName",
				obj.getSubCategoryName());
		cv.put(
				"ObjervationCategoryId",
				obj.getObjervationCategoryId());
		cv.put("city_id",
				obj.getCity_id());

		// The result is the new row id, or -1 if the insert fails; it is only logged, so callers
		// cannot tell whether the row was saved.
		long num = myDb.insert(
				"DATABASE_OBSERVATION_SUB_CATAGORY_TABLE", null, cv);
		Log.e("SaveObservationSubCatagory num", "" + num);

		myDb.close();
	}

	/**
	 * Returns the largest stored primary key, or 0 when the table has no rows, and feeds
	 * SaveObservationSubCatagory's key assignment.
	 */
	public int getMaxId() {
		int maxid = 0;
		int vCurrentVersionCode = 0;
		try {
			vCurrentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myDbHandeler = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				vCurrentVersionCode);

		SQLiteDatabase myDb = myDbHandeler.getReadableDatabase();
		String query = "select max("
				+ "observationSubCatagoryPrimaryKey"
				+ ") from "
				+ "DATABASE_OBSERVATION_SUB_CATAGORY_TABLE";

		Cursor cr = myDb.rawQuery(query, null);
		// An aggregate query always returns exactly one row, so this check always passes; on an
		// empty table that row holds NULL, which getInt reads as 0.
		if (cr.getCount() > 0) {
			cr.moveToFirst();
			maxid = cr.getInt(0);
		}
		cr.close();
		myDb.close();
		return maxid;
	}




	//List all ObservationSubCatagories from table
	public ArrayList<ObservationSubCatagory> ListAllObservationSubCatagory() {
		final ArrayList<ObservationSubCatagory> list = new ArrayList<ObservationSubCatagory>();
		int vCurrentVersionCode = 0;
		try {
			vCurrentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				vCurrentVersionCode);
		SQLiteDatabase myDb = myHelper.getWritableDatabase();
		// Each column index is looked up by name on every row, so the mapping does not depend on
		// the table's column order.
		cursor = myDb.rawQuery("Select * from "
				+ "DATABASE_OBSERVATION_SUB_CATAGORY_TABLE", null);
		if (cursor != null) {

			// On an empty table moveToFirst is false, so the loop is skipped and an empty list is
			// returned.
			if (cursor.moveToFirst()) {
				do {
					ObservationSubCatagory objDto = new ObservationSubCatagory();

					objDto.setObservationSubCatagoryPrimaryKey(cursor
							.getInt(cursor
									.getColumnIndex("observationSubCatagoryPrimaryKey")));
					objDto.setObjervationSubCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationSubCategoryId")));
					objDto.setSubCategoryName(cursor.getString(cursor
							.getColumnIndex("SubCategoryName")));
					objDto.setObjervationCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationCategoryId")));
					objDto.setCity_id(cursor.getString(cursor
							.getColumnIndex("city_id")));

					list.add(objDto);
				} while (cursor.moveToNext());
			}
			Log.i("DataBase List", "DataBase List Completed and size is:"
					+ list.size());
			cursor.close();
			myDb.close();
		}
		return list;
	}
	
	
	
	/**
	 * Returns the sub categories belonging to the given category id.
	 */
	public ArrayList<ObservationSubCatagory> getSubCatagoriesOfCatagory(
			String condition) {
		final ArrayList<ObservationSubCatagory> list = new ArrayList<ObservationSubCatagory>();
		int vCurrentVersionCode = 0;
		try {
			vCurrentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				vCurrentVersionCode);
		SQLiteDatabase myDb = myHelper.getWritableDatabase();
		// The argument is bound as a parameter, not spliced into the SQL; String.valueOf turns a
		// null condition into the text "null", so it only matches rows whose category id is that
		// text.
		cursor = myDb.rawQuery("Select * from "
				+ "DATABASE_OBSERVATION_SUB_CATAGORY_TABLE"
				+ " where "
				+ "ObjervationCategoryId"
				+ "=?", new String[] { String.valueOf(condition) });
		if (cursor != null) {

			// No matching rows gives an empty list rather than null.
			if (cursor.moveToFirst()) {
				do {
					ObservationSubCatagory objDto = new ObservationSubCatagory();

					objDto.setObservationSubCatagoryPrimaryKey(cursor
							.getInt(cursor
									.getColumnIndex("observationSubCatagoryPrimaryKey")));
					objDto.setObjervationSubCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationSubCategoryId")));
					objDto.setSubCategoryName(cursor.getString(cursor
							.getColumnIndex("SubCategoryName")));
					objDto.setObjervationCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationCategoryId")));
					objDto.setCity_id(cursor.getString(cursor
							.getColumnIndex("city_id")));

					list.add(objDto);
				} while (cursor.moveToNext());
			}
			Log.i("DataBase List", "DataBase List Completed and size is:"
					+ list.size());
			cursor.close();
			myDb.close();
		}
		return list;
	}

	/**
	 * Removes every row but keeps the table, so the next save starts its primary keys again at 1.
	 */
	public void deleteAllObservationSubCatagories() {
		int vCurrentVersionCode = 0;
		try {
			vCurrentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myDbHandeler = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				vCurrentVersionCode);

		SQLiteDatabase myDb = myDbHandeler.getReadableDatabase();
		String query = "delete from "
				+ "DATABASE_OBSERVATION_SUB_CATAGORY_TABLE";

		myDb.execSQL(query);
		Log.e(query, query);

		myDb.close();
	}

	public String getObservationSubcatagoryId(String subCatagoryName) {
		// Returned unchanged when no row has the given name.
		String catagoryID = "0";
		int vCurrentVersionCode = 0;
		try {
			vCurrentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null,
				vCurrentVersionCode);
		SQLiteDatabase myDb = myHelper.getWritableDatabase();
		cursor = myDb.rawQuery("Select * from "
				+ "DATABASE_OBSERVATION_SUB_CATAGORY_TABLE"
				+ " where "
				+ "SubCategoryName"
				+ "=?", new String[] { String.valueOf(subCatagoryName) });
		if (cursor != null) {

			// If several rows share the name, each pass overwrites the result, so the id of the
			// last row the cursor returns wins.
			if (cursor.moveToFirst()) {
				do {
					catagoryID = cursor
							.getString(cursor
									.getColumnIndex("ObjervationSubCategoryId"));
				} while (cursor.moveToNext());
			}
			Log.i("Subcatagoryid from database", "Subcatagoryid from database"
					+ catagoryID);
			cursor.close();
			myDb.close();
		}
		return catagoryID;
	}
}
