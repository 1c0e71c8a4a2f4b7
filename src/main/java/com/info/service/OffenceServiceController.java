/*
 * Keeps a list of offences in DATABASE_ECHALLAN_OFFENCE_TABLE of the DataBase_Observation
 * database. SaveOffence inserts one OffenceDto with a key one above the current maximum, read
 * through getMaxCrimeId. ListAllOffences returns all rows as OffenceDto objects, and
 * deleteAllOffence empties the table. Each call builds its own MyDbHandeler from the app version
 * code and closes the database handle it opened.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.observation.dto.OffenceDto;

import java.util.ArrayList;

public class OffenceServiceController {
	Cursor cursor = null;
	/**
	 * Used by every method for the version lookup and for constructing the helper.
	 */
	Context context;

	public OffenceServiceController(Context context) {
		this.context = context;
	}

	public void SaveOffence(OffenceDto offenceDto) {
		// Remains 0 if the package is not found; the exception is printed and execution continues.
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation", null, app_Version_code);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		Log.e("Inside SaveOffence method", "Inside SaveOffence method");
		// next key is one past the current maximum
		int maxCrimeId = getMaxCrimeId();
		values.put("offencePrimaryKey", maxCrimeId + 1);
		values.put("offence_id", offenceDto.getOffence_id());
		values.put("offence_name", offenceDto.getOffence_name());
		values.put("offence_code", offenceDto.getOffence_code());
		values.put("panelty", offenceDto.getPanelty());

		// -1 signals a failed insert; the value is logged and not passed on.
		long num = db.insert("DATABASE_ECHALLAN_OFFENCE_TABLE", null, values);
		Log.e("num", new Long(num).toString());

		db.close();
	}

	public int getMaxCrimeId() {
		int maxId = 0;
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation", null, app_Version_code);
		SQLiteDatabase db = myHelper.getReadableDatabase();
		// MAX returns a single row even when the table is empty, holding NULL in that case.
		Cursor cursor = db.rawQuery(
				"select max(offencePrimaryKey) from DATABASE_ECHALLAN_OFFENCE_TABLE",
				null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			maxId = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return maxId;
	}

	public void deleteAllOffence() {
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation", null, app_Version_code);
		SQLiteDatabase db = myHelper.getReadableDatabase();
		// Removes every row in one statement. The next getMaxCrimeId then sees an empty table, so
		// numbering starts again from the bottom.
		db.execSQL("delete from DATABASE_ECHALLAN_OFFENCE_TABLE");
		Log.e("delete from DATABASE_ECHALLAN_OFFENCE_TABLE",
				"delete from DATABASE_ECHALLAN_OFFENCE_TABLE");
		db.close();
	}

	/**
	 * Gives an empty list for an empty table; otherwise one OffenceDto per row in query order.
	 */
	public ArrayList<OffenceDto> ListAllOffences() {
		ArrayList<OffenceDto> dtoList = new ArrayList<OffenceDto>();
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation", null, app_Version_code);
		SQLiteDatabase db = myHelper.getWritableDatabase();
		// Stored in the field, replacing the cursor from any earlier call.
		cursor = db.rawQuery("Select * from DATABASE_ECHALLAN_OFFENCE_TABLE",
				null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					OffenceDto dto = new OffenceDto();
					// Columns are read by name; offencePrimaryKey as an int, the others, including
					// panelty, as strings.
					dto.setOffencePrimaryKey(cursor.getInt(cursor
							.getColumnIndex("offencePrimaryKey")));
					dto.setOffence_id(cursor.getString(cursor
							.getColumnIndex("offence_id")));
					dto.setOffence_name(cursor.getString(cursor
							.getColumnIndex("offence_name")));
					dto.setOffence_code(cursor.getString(cursor
							.getColumnIndex("offence_code")));
					dto.setPanelty(cursor.getString(cursor
							.getColumnIndex("panelty")));

					dtoList.add(dto);
				} while (cursor.moveToNext());
			}
			Log.i("DataBase List", "DataBase List Completed and size is:"
					+ dtoList.size());
			// Both the cursor and the database are closed only within the null check.
			cursor.close();
			db.close();
		}
		return dtoList;
	}
}
