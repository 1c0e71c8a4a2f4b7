/*
 * Stores and reads criminal-person observation records in the
 * DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE table of the "DataBase_Observation_Data" database.
 * Each method builds its own MyDbHandeler from the app's version code, opens a database handle,
 * does one job and closes the handle before returning, so calls need no set order. Saving assigns
 * the next primary key by calling getMaxId first, then copies each DTO field into a column of the
 * same name. The two list methods run a select, map every row back into a new DTO by column name,
 * and return the list, which is empty when nothing matches.
 */
package com.info.Observationdbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.ObservationDto.ObservationCriminalPersonDto;
import com.info.dbHandler.MyDbHandeler;

import java.util.ArrayList;

public class ObservationCriminalPersonControllerClass {
	/**
	 * Context given to the constructor; every method uses it to read the package version code and
	 * to build the database handler.
	 */
	Context context;
	/**
	 * Holds the cursor of the latest list query; getMaxId declares its own local cursor and leaves
	 * this field untouched.
	 */
	Cursor cursor = null;

	public ObservationCriminalPersonControllerClass(Context context) {
		this.context = context;
	}

	/**
	 * Inserts one row built from the DTO; the insert result is only logged, since the method
	 * returns void.
	 */
	public void SaveObservationCriminalPersons(
			ObservationCriminalPersonDto observationCriminalPersonDto) {

		// Stays 0 if the package lookup below fails, and that 0 is then passed to the handler.
		int versionCode = 0;

		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// Same database name as every other method here, so all of them work on one shared table.
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, versionCode);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		// The key comes from getMaxId() + 1; for example, if the stored keys are 1, 2 and 5, max()
		// gives 5 and the new row gets 6, so gaps left by earlier rows are not filled in.
		ContentValues val = new ContentValues();
		Log.e("Inside SaveObservationImportantPersons method",
				"Inside SaveObservationImportantPersons method");
		// next primary key is the current maximum plus one
		val.put("ObservationCriminalPersonPrimaryKey",
				getMaxId() + 1);
		// Each key given to put must match a column name in the table, and the list methods read
		// back the same names.
		val.put("CriminalPersonId",
				observationCriminalPersonDto.getCriminalPersonId());
		val.put("CriminalName",
				observationCriminalPersonDto.getCriminalName());
		val.put("FatherName",
				observationCriminalPersonDto.getFatherName());
		val.put("ContactNo",
				observationCriminalPersonDto.getContactNo());
		val.put("Address",
				observationCriminalPersonDto.getAddress());
		val.put("Crime",
				observationCriminalPersonDto.getCrime());
		val.put("GeoAddress",
				observationCriminalPersonDto.getGeoAddress());
		val.put("latitude",
				observationCriminalPersonDto.getLatitude());
		val.put("longtitude",
				observationCriminalPersonDto.getLongtitude());
		val.put("BitMohallaId",
				observationCriminalPersonDto.getBitMohallaId());
		val.put("ObjervationCategoryId",
				observationCriminalPersonDto.getObjervationCategoryId());
		val.put("ObjervationSubCategoryId",
				observationCriminalPersonDto.getObjervationSubCategoryId());
		val.put("ps_id",
				observationCriminalPersonDto.getPs_id());
		val.put("BitRowId",
				observationCriminalPersonDto.getBitRowId());
		val.put("city_id",
				observationCriminalPersonDto.getCity_id());
		val.put("Created_By",
				observationCriminalPersonDto.getCreated_By());
		val.put("Created_Date",
				observationCriminalPersonDto.getCreated_Date());
		// SQLiteDatabase.insert returns the new row id, or -1 if the row could not be inserted.
		long num = db.insert(
				"DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE", null,
				val);
		Log.e("SaveObservationCriminalPersons num", num + "");
		db.close();

	}

	/**
	 * Returns the largest primary key in the table; SaveObservationCriminalPersons uses it to pick
	 * the next key.
	 */
	public int getMaxId() {
		int op = 0;

		int versionCode = 0;

		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler dbh = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, versionCode);

		SQLiteDatabase db = dbh.getReadableDatabase();
		// An aggregate max() query always returns exactly one row, even when the table is empty.
		Cursor cursor = db
				.rawQuery(
						"select max(ObservationCriminalPersonPrimaryKey) from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE",
						null);

		// Because of the single aggregate row, this branch runs even for an empty table, where the
		// value of max() is NULL.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			op = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return op;
	}

	/**
	 * Returns every stored row as a DTO, in the order the select yields them.
	 */
	public ArrayList<ObservationCriminalPersonDto> ListAllObservationCriminalPersons() {
		ArrayList<ObservationCriminalPersonDto> list = new ArrayList<ObservationCriminalPersonDto>();

		int versionCode = 0;

		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, versionCode);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		// The cursor is stored in the field, not a local variable.
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE", null);
		if (cursor != null) {

			// moveToFirst returns false on an empty result, which skips the loop and leaves the
			// list empty.
			if (cursor.moveToFirst()) {
				do {
					ObservationCriminalPersonDto object = new ObservationCriminalPersonDto();
					// Values are looked up by column name, so the order of columns in the table
					// does not matter.
					object.setObservationCriminalPersonPrimaryKey(cursor.getInt(cursor
							.getColumnIndex("ObservationCriminalPersonPrimaryKey")));
					object.setCriminalPersonId(cursor.getString(cursor
							.getColumnIndex("CriminalPersonId")));
					object.setCriminalName(cursor.getString(cursor
							.getColumnIndex("CriminalName")));
					object.setFatherName(cursor.getString(cursor
							.getColumnIndex("FatherName")));
					object.setContactNo(cursor.getString(cursor
							.getColumnIndex("ContactNo")));
					object.setAddress(cursor.getString(cursor
							.getColumnIndex("Address")));
					object.setGeoAddress(cursor.getString(cursor
							.getColumnIndex("GeoAddress")));
					object.setLatitude(cursor.getString(cursor
							.getColumnIndex("latitude")));
					object.setLongtitude(cursor.getString(cursor
							.getColumnIndex("longtitude")));
					object.setBitMohallaId(cursor.getString(cursor
							.getColumnIndex("BitMohallaId")));
					object.setObjervationCategoryId(cursor.getString(cursor
							.getColumnIndex("ObjervationCategoryId")));
					object.setObjervationSubCategoryId(cursor.getString(cursor
							.getColumnIndex("ObjervationSubCategoryId")));
					object.setPs_id(cursor.getString(cursor
							.getColumnIndex("ps_id")));
					object.setBitRowId(cursor.getString(cursor
							.getColumnIndex("BitRowId")));
					object.setCity_id(cursor.getString(cursor
							.getColumnIndex("city_id")));
					object.setCreated_By(cursor.getString(cursor
							.getColumnIndex("Created_By")));
					object.setCreated_Date(cursor.getString(cursor
							.getColumnIndex("Created_Date")));
					object.setCrime(cursor.getString(cursor
							.getColumnIndex("Crime")));
					list.add(object);
				} while (cursor.moveToNext());
			}
			Log.e("DataBase List", "DataBase List Completed and size is:"
					+ list.size());
			// Cursor and database are closed only inside the null check, after the list has been
			// filled.
			cursor.close();
			db.close();
		}
		return list;

	}

	/**
	 * Like the full listing, but keeps only rows whose ps_id, BitRowId and BitMohallaId all equal
	 * the given values.
	 */
	public ArrayList<ObservationCriminalPersonDto> ListAllObservationCriminalPersonsByPsIdAndBeatIdAndBeatMahollaId(
			String ps_Id, String beatId, String beatMahollaId) {
		ArrayList<ObservationCriminalPersonDto> list = new ArrayList<ObservationCriminalPersonDto>();

		int versionCode = 0;

		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, versionCode);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		// Values are bound as selection arguments; String.valueOf on a null argument yields the
		// text "null", so only rows that store that text would match.
		cursor = db.rawQuery("Select * from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE"
				+ " where ps_id=? and BitRowId=? and BitMohallaId=?",
				new String[] { String.valueOf(ps_Id), String.valueOf(beatId),
						String.valueOf(beatMahollaId) });
		if (cursor != null) {

			if (cursor.moveToFirst()) {
				do {
					ObservationCriminalPersonDto object = new ObservationCriminalPersonDto();
					object.setObservationCriminalPersonPrimaryKey(cursor.getInt(cursor
							.getColumnIndex("ObservationCriminalPersonPrimaryKey")));
					object.setCriminalPersonId(cursor.getString(cursor
							.getColumnIndex("CriminalPersonId")));
					object.setCriminalName(cursor.getString(cursor
							.getColumnIndex("CriminalName")));
					object.setFatherName(cursor.getString(cursor
							.getColumnIndex("FatherName")));
					object.setContactNo(cursor.getString(cursor
							.getColumnIndex("ContactNo")));
					object.setAddress(cursor.getString(cursor
							.getColumnIndex("Address")));
					object.setGeoAddress(cursor.getString(cursor
							.getColumnIndex("GeoAddress")));
					object.setLatitude(cursor.getString(cursor
							.getColumnIndex("latitude")));
					object.setLongtitude(cursor.getString(cursor
							.getColumnIndex("longtitude")));
					object.setBitMohallaId(cursor.getString(cursor
							.getColumnIndex("BitMohallaId")));
					object.setObjervationCategoryId(cursor.getString(cursor
							.getColumnIndex("ObjervationCategoryId")));
					object.setObjervationSubCategoryId(cursor.getString(cursor
							.getColumnIndex("ObjervationSubCategoryId")));
					object.setPs_id(cursor.getString(cursor
							.getColumnIndex("ps_id")));
					object.setBitRowId(cursor.getString(cursor
							.getColumnIndex("BitRowId")));
					object.setCity_id(cursor.getString(cursor
							.getColumnIndex("city_id")));
					object.setCreated_By(cursor.getString(cursor
							.getColumnIndex("Created_By")));
					object.setCreated_Date(cursor.getString(cursor
							.getColumnIndex("Created_Date")));
					object.setCrime(cursor.getString(cursor
							.getColumnIndex("Crime")));

					list.add(object);
				} while (cursor.moveToNext());
			}
			Log.e("DataBase List", "DataBase List Completed and size is:"
					+ list.size());
			cursor.close();
			db.close();
		}
		return list;

	}

	/**
	 * Removes every row of the criminal-person table, leaving the table itself in place.
	 */
	public void deleteAllCriminalPerson() {
		int versionCode = 0;

		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data", null, versionCode);
		// The delete runs through the handle from getReadableDatabase.
		SQLiteDatabase db = myHelper.getReadableDatabase();
		db.execSQL("delete from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE");
		Log.e("delete from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE",
				"delete from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE");
		db.close();
	}

}
