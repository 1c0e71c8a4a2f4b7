/*
 * Keeps two tables in the same SQLite database with nine columns in common:
 * DATABASE_MOST_WANTED_TABLE holds the downloaded list and DATABASE_INSERTION_MOST_WANTED_TABLE
 * holds notices entered on the phone. toValues and fromCursor map those common columns for both
 * tables. Each save adds its table's own key through getMaxId, and the insertion table also gets
 * station and device columns. Both list methods order rows by key and copy that key into
 * mostWantedPrimaryKey. Every public method opens a fresh connection through openDb and closes it
 * before returning.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.most.wanted.dto.MostWantedDto;

import java.util.ArrayList;

/**
 * Keeps the downloaded most-wanted list in DATABASE_MOST_WANTED_TABLE, and the notices added on
 * this phone, waiting for upload, in DATABASE_INSERTION_MOST_WANTED_TABLE.
 */
public class MostWantedControllerClass {
	Context context;

	public MostWantedControllerClass(Context context) {
		this.context = context;
	}

	/**
	 * Always returns a writable database, including for the read-only list methods; the version
	 * code stays 0 when the package lookup throws.
	 */
	private SQLiteDatabase openDb() {
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MyDbHandeler myHelper = new MyDbHandeler(context,
				"DataBase_Observation", null, app_Version_code);
		return myHelper.getWritableDatabase();
	}

	/**
	 * key and table are pasted into the SQL text, not bound, and the callers here pass fixed
	 * names. On an empty table max() gives NULL, which getInt reads as 0, so the first key handed
	 * out is 1.
	 */
	private int getMaxId(SQLiteDatabase db, String key, String table) {
		int maxId = 0;
		Cursor cursor = db.rawQuery("select max(" + key + ") from " + table, null);
		if (cursor.moveToFirst()) {
			maxId = cursor.getInt(0);
		}
		cursor.close();
		return maxId;
	}

	/**
	 * Fills only the nine shared columns; callers add the key column and, for the insertion table,
	 * ps_id, ps_name and imeino.
	 */
	private ContentValues toValues(MostWantedDto dto) {
		ContentValues values = new ContentValues();
		values.put("MostWantedId", dto.getMostWantedId());
		values.put("CriminalName", dto.getCriminalName());
		values.put("CrimeDetail", dto.getCrimeDetail());
		values.put("MostWantedSince", dto.getMostWantedSince());
		values.put("ImagePath", dto.getImagePath());
		values.put("LastSeen", dto.getLastSeen());
		values.put("Gender", dto.getGender());
		values.put("DOB", dto.getDOB());
		values.put("Nationality", dto.getNationality());
		return values;
	}

	/**
	 * Columns are looked up by name, so the column order of select * does not matter. The key is
	 * left unset because its column name differs between the two tables.
	 */
	private MostWantedDto fromCursor(Cursor cursor) {
		MostWantedDto dto = new MostWantedDto();
		dto.setMostWantedId(cursor.getString(cursor.getColumnIndex("MostWantedId")));
		dto.setCriminalName(cursor.getString(cursor.getColumnIndex("CriminalName")));
		dto.setCrimeDetail(cursor.getString(cursor.getColumnIndex("CrimeDetail")));
		dto.setMostWantedSince(cursor.getString(cursor.getColumnIndex("MostWantedSince")));
		dto.setImagePath(cursor.getString(cursor.getColumnIndex("ImagePath")));
		dto.setLastSeen(cursor.getString(cursor.getColumnIndex("LastSeen")));
		dto.setGender(cursor.getString(cursor.getColumnIndex("Gender")));
		dto.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
		dto.setNationality(cursor.getString(cursor.getColumnIndex("Nationality")));
		return dto;
	}

	/**
	 * Adds one downloaded record under the key one past the current maximum.
	 */
	public void SaveMostWanted(MostWantedDto dto) {
		SQLiteDatabase db = openDb();
		ContentValues values = toValues(dto);
		// With stored keys 3 and 7 the new record gets key 8.
		values.put("mostWantedPrimaryKey", getMaxId(db, "mostWantedPrimaryKey", "DATABASE_MOST_WANTED_TABLE") + 1);
		long num = db.insert("DATABASE_MOST_WANTED_TABLE", null, values);
		Log.e("num", Long.toString(num));
		db.close();
	}

	/**
	 * Every stored record in saved order.
	 */
	public ArrayList<MostWantedDto> ListAllMostWanted() {
		ArrayList<MostWantedDto> list = new ArrayList<MostWantedDto>();
		SQLiteDatabase db = openDb();
		// Keys only grow, so ordering by key gives the order in which rows were saved.
		Cursor cursor = db.rawQuery("select * from DATABASE_MOST_WANTED_TABLE order by mostWantedPrimaryKey", null);
		while (cursor.moveToNext()) {
			MostWantedDto dto = fromCursor(cursor);
			dto.setMostWantedPrimaryKey(cursor.getInt(cursor.getColumnIndex("mostWantedPrimaryKey")));
			list.add(dto);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Empties only the downloaded table; pending notices in the insertion table are left in place.
	 */
	public void deleteAllMostWanteds() {
		SQLiteDatabase db = openDb();
		db.execSQL("delete from DATABASE_MOST_WANTED_TABLE");
		db.close();
	}

	/**
	 * Stores a notice added on this phone until PoliceWebService uploads it.
	 */
	public void SaveInsertionMostWanted(MostWantedDto dto) {
		SQLiteDatabase db = openDb();
		ContentValues values = toValues(dto);
		// Uses the insertion table's own key sequence, which is independent of the downloaded
		// table's keys.
		values.put("primaryKey", getMaxId(db, "primaryKey", "DATABASE_INSERTION_MOST_WANTED_TABLE") + 1);
		values.put("ps_id", dto.getPs_id());
		values.put("ps_name", dto.getPs_name());
		values.put("imeino", dto.getImeino());
		long num = db.insert("DATABASE_INSERTION_MOST_WANTED_TABLE", null, values);
		Log.e("num", Long.toString(num));
		db.close();
	}

	/**
	 * Notices waiting for upload; the local key is kept in mostWantedPrimaryKey.
	 */
	public ArrayList<MostWantedDto> ListAllInsertionMostWanted() {
		ArrayList<MostWantedDto> list = new ArrayList<MostWantedDto>();
		SQLiteDatabase db = openDb();
		Cursor cursor = db.rawQuery("select * from DATABASE_INSERTION_MOST_WANTED_TABLE order by primaryKey", null);
		while (cursor.moveToNext()) {
			MostWantedDto dto = fromCursor(cursor);
			// The local primaryKey travels in mostWantedPrimaryKey, and that value is what
			// deleteInsertionMostWanted expects.
			dto.setMostWantedPrimaryKey(cursor.getInt(cursor.getColumnIndex("primaryKey")));
			dto.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
			dto.setPs_name(cursor.getString(cursor.getColumnIndex("ps_name")));
			dto.setImeino(cursor.getString(cursor.getColumnIndex("imeino")));
			list.add(dto);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Removes one uploaded notice.
	 */
	public void deleteInsertionMostWanted(int primaryKey) {
		SQLiteDatabase db = openDb();
		// When no row has this key, nothing is removed and no error is raised.
		db.delete("DATABASE_INSERTION_MOST_WANTED_TABLE", "primaryKey=?", new String[] { String.valueOf(primaryKey) });
		db.close();
	}
}
