/*
 * Persists and reads criminal person records in DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE of the
 * local database "DataBase_Observation_Data". A save copies each DTO field into the column of the
 * same name and takes its primary key from getMaxId plus one. The two list methods turn rows back
 * into DTOs: one reads the whole table, and the other keeps only rows matching given ps_id,
 * BitRowId and BitMohallaId values. Each method builds its own helper with the app's versionCode
 * and closes the database before returning. The cursor field holds only the latest list query, and
 * deleting all rows makes the key sequence start again at 1.
 */
package com.quarara.data.dbservices;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandler.MyDbHandeler;
import com.info.observation.data.model.ObservationCriminalPersonDto;

import java.util.ArrayList;

public class ObservationCriminalPersonControllerClass {
	/**
	 * Reassigned by both list methods; getMaxId declares a local cursor of the same name that
	 * hides this field.
	 */
	Cursor cursor = null;
	Context context;

	/**
	 * Only stores the context used later for package lookups and helper creation.
	 */
	public ObservationCriminalPersonControllerClass(Context context1) {
		context = context1;
	}

	/**
	 * Writes one row built from the DTO, with the primary key set to the current maximum plus one.
	 * Example: existing keys 1 to 7 give 8, and an empty table gives 1. Every other column comes
	 * from the DTO getter of the same name, so a new column needs a put here and a setter call in
	 * both list methods.
	 */
	public void SaveObservationCriminalPersons(ObservationCriminalPersonDto objObservationCriminalPersonDto) {
		// Remains 0 when the package cannot be found, and the helper then receives 0 as the
		// database version.
		int currentVersion = 0;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data",
				null, currentVersion);
		SQLiteDatabase mydb = myHelper.getWritableDatabase();
		ContentValues mycontentvalues = new ContentValues();
		Log.e("Inside SaveObservationImportantPersons method",
				"Inside SaveObservationImportantPersons method");
		// Runs while the writable handle above is open; getMaxId opens and closes its own handle
		// through a second helper instance.
		int id = getMaxId();
		mycontentvalues
				.put("ObservationCriminalPersonPrimaryKey",
						id + 1);
		mycontentvalues
				.put("CriminalPersonId",
						objObservationCriminalPersonDto.getCriminalPersonId());
		mycontentvalues
				.put("CriminalName",
						objObservationCriminalPersonDto.getCriminalName());
		mycontentvalues
				.put("FatherName",
						objObservationCriminalPersonDto.getFatherName());
		mycontentvalues
				.put("ContactNo",
						objObservationCriminalPersonDto.getContactNo());
		mycontentvalues
				.put("Address",
						objObservationCriminalPersonDto.getAddress());
		// Crime is written here and read back by both list methods.
		mycontentvalues
				.put("Crime",
						objObservationCriminalPersonDto.getCrime());
		mycontentvalues
				.put("GeoAddress",
						objObservationCriminalPersonDto.getGeoAddress());
		mycontentvalues
				.put("latitude",
						objObservationCriminalPersonDto.getLatitude());
		mycontentvalues
				.put("longtitude",
						objObservationCriminalPersonDto.getLongtitude());
		// BitMohallaId, BitRowId and ps_id are the three columns the filtered list method matches
		// against.
		mycontentvalues
				.put("BitMohallaId",
						objObservationCriminalPersonDto.getBitMohallaId());
		mycontentvalues
				.put("ObjervationCategoryId",
						objObservationCriminalPersonDto.getObjervationCategoryId());
		mycontentvalues
				.put("ObjervationSubCategoryId",
						objObservationCriminalPersonDto.getObjervationSubCategoryId());
		mycontentvalues
				.put("ps_id",
						objObservationCriminalPersonDto.getPs_id());
		mycontentvalues
				.put("BitRowId",
						objObservationCriminalPersonDto.getBitRowId());
		mycontentvalues
				.put("city_id",
						objObservationCriminalPersonDto.getCity_id());
		mycontentvalues
				.put("Created_By",
						objObservationCriminalPersonDto.getCreated_By());
		mycontentvalues
				.put("Created_Date",
						objObservationCriminalPersonDto.getCreated_Date());
		
		// insert yields -1 on failure, and that value is only logged, so the row is missing
		// without any exception reaching the caller.
		long myrowid = mydb.insert("DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE",
						null, mycontentvalues);
		Log.e("SaveObservationCriminalPersons num", myrowid + "");
		mydb.close();
	}

	/**
	 * Returns the largest ObservationCriminalPersonPrimaryKey, or 0 for an empty table, because
	 * max() then gives one NULL row and getInt reads NULL as 0.
	 */
	public int getMaxId() {
		int id = 0;
		int currentVersion = 0;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data",
				null, currentVersion);
		SQLiteDatabase mydb = myHelper.getReadableDatabase();
		Cursor cursor = mydb
				.rawQuery("select max(ObservationCriminalPersonPrimaryKey) from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE",
						null);
		// Always true for this aggregate query, which returns one row even when the table has no
		// rows.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			id = cursor.getInt(0);
		}
		cursor.close();
		mydb.close();
		return id;
	}

	/**
	 * Returns every stored row as a DTO, with each column copied back by name; the result is an
	 * empty list, not null, when the table is empty.
	 */
	public ArrayList<ObservationCriminalPersonDto> ListAllObservationCriminalPersons() {
		ArrayList<ObservationCriminalPersonDto> listObservationCriminalPersonsInfoModel = new ArrayList<ObservationCriminalPersonDto>();
		int currentVersion = 0;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data",
				null, currentVersion);
		SQLiteDatabase mydb = myHelper.getWritableDatabase();
		cursor = mydb.rawQuery("Select * from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE",
				null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ObservationCriminalPersonDto objObservationCriminalPersonDto = new ObservationCriminalPersonDto();

					// Only the primary key is read as an int; every other column, latitude and
					// longtitude included, is read as a string.
					objObservationCriminalPersonDto.setObservationCriminalPersonPrimaryKey(cursor
							.getInt(cursor
									.getColumnIndex("ObservationCriminalPersonPrimaryKey")));

					objObservationCriminalPersonDto.setCrime(cursor
							.getString(cursor
									.getColumnIndex("Crime")));
					objObservationCriminalPersonDto.setCriminalPersonId(cursor
							.getString(cursor
									.getColumnIndex("CriminalPersonId")));
					objObservationCriminalPersonDto.setCriminalName(cursor
							.getString(cursor
									.getColumnIndex("CriminalName")));
					objObservationCriminalPersonDto.setFatherName(cursor
							.getString(cursor
									.getColumnIndex("FatherName")));
					objObservationCriminalPersonDto.setContactNo(cursor
							.getString(cursor
									.getColumnIndex("ContactNo")));
					objObservationCriminalPersonDto.setAddress(cursor
							.getString(cursor
									.getColumnIndex("Address")));
					objObservationCriminalPersonDto.setGeoAddress(cursor
							.getString(cursor
									.getColumnIndex("GeoAddress")));
					objObservationCriminalPersonDto.setLatitude(cursor
							.getString(cursor
									.getColumnIndex("latitude")));
					objObservationCriminalPersonDto.setLongtitude(cursor
							.getString(cursor
									.getColumnIndex("longtitude")));
					objObservationCriminalPersonDto.setBitMohallaId(cursor
							.getString(cursor
									.getColumnIndex("BitMohallaId")));
					objObservationCriminalPersonDto.setObjervationCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationCategoryId")));
					objObservationCriminalPersonDto.setObjervationSubCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationSubCategoryId")));
					objObservationCriminalPersonDto.setPs_id(cursor
							.getString(cursor
									.getColumnIndex("ps_id")));
					objObservationCriminalPersonDto.setBitRowId(cursor
							.getString(cursor
									.getColumnIndex("BitRowId")));
					objObservationCriminalPersonDto.setCity_id(cursor
							.getString(cursor
									.getColumnIndex("city_id")));
					objObservationCriminalPersonDto.setCreated_By(cursor
							.getString(cursor
									.getColumnIndex("Created_By")));
					objObservationCriminalPersonDto.setCreated_Date(cursor
							.getString(cursor
									.getColumnIndex("Created_Date")));

					listObservationCriminalPersonsInfoModel.add(objObservationCriminalPersonDto);
				} while (cursor.moveToNext());
			}
			Log.e("DataBase List", "DataBase List Completed and size is:"
					+ listObservationCriminalPersonsInfoModel.size());
			cursor.close();
			mydb.close();
		}
		return listObservationCriminalPersonsInfoModel;
	}

	/**
	 * Returns only rows whose ps_id, BitRowId and BitMohallaId all equal the arguments: beatId is
	 * compared with BitRowId and beatMahollaId with BitMohallaId. Example: arguments "3", "12" and
	 * "4" select rows with ps_id 3, BitRowId 12 and BitMohallaId 4. A null argument is sent as the
	 * text "null" by String.valueOf, so it matches only rows holding that text.
	 */
	public ArrayList<ObservationCriminalPersonDto> ListAllObservationCriminalPersonsByPsIdAndBeatIdAndBeatMahollaId(
			String ps_Id, String beatId, String beatMahollaId) {
		ArrayList<ObservationCriminalPersonDto> listObservationCriminalPersonsInfoModel = new ArrayList<ObservationCriminalPersonDto>();
		int currentVersion = 0;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation_Data",
				null, currentVersion);
		SQLiteDatabase mydb = myHelper.getWritableDatabase();
		cursor = mydb
				.rawQuery(
						"Select * from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE"
								+ " where ps_id=? and BitRowId=? and BitMohallaId=?",
						new String[] { String.valueOf(ps_Id), String.valueOf(beatId),
								String.valueOf(beatMahollaId) });

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// Row mapping repeats ListAllObservationCriminalPersons column for column, so
					// the two must be changed together to keep their DTOs alike.
					ObservationCriminalPersonDto objObservationCriminalPersonDto = new ObservationCriminalPersonDto();

					objObservationCriminalPersonDto.setObservationCriminalPersonPrimaryKey(cursor
							.getInt(cursor
									.getColumnIndex("ObservationCriminalPersonPrimaryKey")));
					objObservationCriminalPersonDto.setCrime(cursor
							.getString(cursor
									.getColumnIndex("Crime")));
					objObservationCriminalPersonDto.setCriminalPersonId(cursor
							.getString(cursor
									.getColumnIndex("CriminalPersonId")));
					objObservationCriminalPersonDto.setCriminalName(cursor
							.getString(cursor
									.getColumnIndex("CriminalName")));
					objObservationCriminalPersonDto.setFatherName(cursor
							.getString(cursor
									.getColumnIndex("FatherName")));
					objObservationCriminalPersonDto.setContactNo(cursor
							.getString(cursor
									.getColumnIndex("ContactNo")));
					objObservationCriminalPersonDto.setAddress(cursor
							.getString(cursor
									.getColumnIndex("Address")));
					objObservationCriminalPersonDto.setGeoAddress(cursor
							.getString(cursor
									.getColumnIndex("GeoAddress")));
					objObservationCriminalPersonDto.setLatitude(cursor
							.getString(cursor
									.getColumnIndex("latitude")));
					objObservationCriminalPersonDto.setLongtitude(cursor
							.getString(cursor
									.getColumnIndex("longtitude")));
					objObservationCriminalPersonDto.setBitMohallaId(cursor
							.getString(cursor
									.getColumnIndex("BitMohallaId")));
					objObservationCriminalPersonDto.setObjervationCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationCategoryId")));
					objObservationCriminalPersonDto.setObjervationSubCategoryId(cursor
							.getString(cursor
									.getColumnIndex("ObjervationSubCategoryId")));
					objObservationCriminalPersonDto.setPs_id(cursor
							.getString(cursor
									.getColumnIndex("ps_id")));
					objObservationCriminalPersonDto.setBitRowId(cursor
							.getString(cursor
									.getColumnIndex("BitRowId")));
					objObservationCriminalPersonDto.setCity_id(cursor
							.getString(cursor
									.getColumnIndex("city_id")));
					objObservationCriminalPersonDto.setCreated_By(cursor
							.getString(cursor
									.getColumnIndex("Created_By")));
					objObservationCriminalPersonDto.setCreated_Date(cursor
							.getString(cursor
									.getColumnIndex("Created_Date")));

					listObservationCriminalPersonsInfoModel.add(objObservationCriminalPersonDto);
				} while (cursor.moveToNext());
			}
			Log.e("DataBase List", "DataBase List Completed and size is:"
					+ listObservationCriminalPersonsInfoModel.size());
			cursor.close();
			mydb.close();
		}
		return listObservationCriminalPersonsInfoModel;
	}

	/**
	 * Deletes every row in one statement, so the next save restarts keys at 1 because getMaxId
	 * then returns 0.
	 */
	public void deleteAllCriminalPerson() {
		int currentVersion = 0;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context, "DataBase_Observation_Data", null, currentVersion);
		SQLiteDatabase mydb = myHelper.getReadableDatabase();
		mydb.execSQL("delete from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE");
		Log.e("delete from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE",
				"delete from DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE");
		mydb.close();
	}
}
