/*
 * Stores, lists and removes information notebook entries in one local SQLite table. Each public
 * method builds its own helper for the "DataBase_Observation" database, opens a connection and
 * closes it before returning, so the only shared state is the Context and calls can come in any
 * order. Saving picks its own key, one above the largest stored key. Listing copies every column
 * back into InformationDto, including that key, and delete takes that same key to remove one row.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.observation.dto.InformationDto;

import java.util.ArrayList;

/**
 * Keeps information notebook entries in DATABASE_INFORMATION_NOTEBOOK_TABLE until PoliceWebService
 * has uploaded them and delete() removes them by key.
 */
public class InformationNoteBookService {
	/**
	 * Used both to read the app's version code and to build the database helper.
	 */
	Context context;

	public InformationNoteBookService(Context context) {
		this.context = context;
	}

	private MyDbHandeler getHelper() {
		// The version code is passed to the helper as the database version; it stays 0 when the
		// package lookup throws.
		int app_Version_code = 0;
		try {
			app_Version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A new helper is built on every call, so no method depends on a connection opened by
		// another.
		return new MyDbHandeler(context, "DataBase_Observation", null, app_Version_code);
	}

	/**
	 * Writes one entry under a key one above the current largest key.
	 */
	public void SaveInfoNoteBook(InformationDto info) {
		SQLiteDatabase db = getHelper().getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select max(informationDtoPrimaryKey) from DATABASE_INFORMATION_NOTEBOOK_TABLE", null);
		// On an empty table max() yields one row holding NULL, which getInt reads as 0, so the
		// first key is 1. With keys 1, 2 and 5 stored the new key is 6; gaps left by deletes below
		// the maximum are not reused.
		int maxId = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		ContentValues values = new ContentValues();
		values.put("informationDtoPrimaryKey", maxId + 1);
		values.put("InfoBookId", info.getInfoBookId());
		values.put("ps_id", info.getPs_id());
		values.put("ps_name", info.getPs_name());
		values.put("BitRowId", info.getBitRowId());
		values.put("BitMohallaId", info.getBitMohallaId());
		values.put("InfoDescription", info.getInfoDescription());
		values.put("InfoCodeNo", info.getInfoCodeNo());
		values.put("InfoDate", info.getInfoDate());
		values.put("InfoTime", info.getInfoTime());
		values.put("InfoSendBy", info.getInfoSendBy());
		values.put("InfoSendTo", info.getInfoSendTo());
		values.put("Lat", info.getLat());
		values.put("Long", info.getLong());
		values.put("ImagePath", info.getImagePath());
		values.put("CreatedBy", info.getCreatedBy());
		// insert returns the new row id, or -1 when the insert fails; the result is only logged,
		// so a failed save does not reach the caller.
		long num = db.insert("DATABASE_INFORMATION_NOTEBOOK_TABLE", null, values);
		Log.e("num", java.lang.Long.toString(num));
		db.close();
	}

	/**
	 * Loads every stored entry.
	 */
	public ArrayList<InformationDto> ListAllInfoNoteBooks() {
		ArrayList<InformationDto> list = new ArrayList<InformationDto>();
		SQLiteDatabase db = getHelper().getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from DATABASE_INFORMATION_NOTEBOOK_TABLE", null);
		// moveToNext starts before the first row, so each row is visited once and an empty table
		// gives an empty list.
		while (cursor.moveToNext()) {
			InformationDto dto = new InformationDto();
			// The key is carried in the DTO so the caller can hand it to delete once the entry has
			// been uploaded.
			dto.setInformationDtoPrimaryKey(cursor.getInt(cursor.getColumnIndex("informationDtoPrimaryKey")));
			dto.setInfoBookId(cursor.getString(cursor.getColumnIndex("InfoBookId")));
			dto.setPs_id(cursor.getString(cursor.getColumnIndex("ps_id")));
			dto.setPs_name(cursor.getString(cursor.getColumnIndex("ps_name")));
			dto.setBitRowId(cursor.getString(cursor.getColumnIndex("BitRowId")));
			dto.setBitMohallaId(cursor.getString(cursor.getColumnIndex("BitMohallaId")));
			dto.setInfoDescription(cursor.getString(cursor.getColumnIndex("InfoDescription")));
			dto.setInfoCodeNo(cursor.getString(cursor.getColumnIndex("InfoCodeNo")));
			dto.setInfoDate(cursor.getString(cursor.getColumnIndex("InfoDate")));
			dto.setInfoTime(cursor.getString(cursor.getColumnIndex("InfoTime")));
			dto.setInfoSendBy(cursor.getString(cursor.getColumnIndex("InfoSendBy")));
			dto.setInfoSendTo(cursor.getString(cursor.getColumnIndex("InfoSendTo")));
			dto.setLat(cursor.getString(cursor.getColumnIndex("Lat")));
			dto.setLong(cursor.getString(cursor.getColumnIndex("Long")));
			dto.setImagePath(cursor.getString(cursor.getColumnIndex("ImagePath")));
			dto.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
			list.add(dto);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Removes the entry with this key (after its upload).
	 */
	public void delete(int informationDtoPrimaryKey) {
		SQLiteDatabase db = getHelper().getWritableDatabase();
		// The key is bound as a ? argument rather than pasted into the SQL. res is the number of
		// rows removed, which is 0 when no row has that key.
		int res = db.delete("DATABASE_INFORMATION_NOTEBOOK_TABLE", "informationDtoPrimaryKey = ?",
				new String[] {String.valueOf(informationDtoPrimaryKey)});
		Log.e("Delete", res + "");
		db.close();
	}
}
