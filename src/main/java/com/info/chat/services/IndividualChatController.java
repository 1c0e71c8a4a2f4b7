/*
 * Stores and reads chat messages through a fresh SQLiteDatabase for each call: every public method
 * opens it with openDb and closes it before returning. SaveIndividualChat picks the next key from
 * max(chatPrimaryKey), and both list methods pass their cursor to readChats to build
 * IndividaulChatDto objects. Key order stands for time order, and both queries sort on it.
 */
package com.info.chat.services;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.chats.dto.IndividaulChatDto;
import com.info.dbHandl.MyDbHandeler;

import java.util.ArrayList;

/**
 * Keeps the chat book in DATABASE_INDIVIDUAL_CHAT_TABLE ("DataBase_Observation"), one row per
 * message, keyed one above the current maximum.
 */
public class IndividualChatController {
	Context context;

	public IndividualChatController(Context context) {
		this.context = context;
	}

	private SQLiteDatabase openDb() {
		// The app's versionCode is passed as the database version, so an update with a higher
		// versionCode makes the helper run its upgrade step. If the lookup fails, the version
		// stays 0.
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
	 * Adds one message under the key one past the current maximum.
	 */
	public void SaveIndividualChat(IndividaulChatDto dto) {
		SQLiteDatabase db = openDb();
		int maxId = 0;
		// max over an empty table is NULL, which getInt reads as 0, so the first message gets key
		// 1. With keys 1 to 5 stored, the next key is 6.
		Cursor cursor = db.rawQuery("select max(chatPrimaryKey) from DATABASE_INDIVIDUAL_CHAT_TABLE", null);
		if (cursor.moveToFirst()) {
			maxId = cursor.getInt(0);
		}
		cursor.close();
		ContentValues values = new ContentValues();
		// The dto's own chatPrimaryKey is not used; the key is always computed here.
		values.put("chatPrimaryKey", maxId + 1);
		values.put("sender", dto.getSender());
		values.put("reciever", dto.getReciever());
		values.put("chat_Text", dto.getChat_Text());
		values.put("date", dto.getDate());
		values.put("time", dto.getTime());
		values.put("serveruploaded", dto.getServeruploaded());
		values.put("recieverRecived", dto.getRecieverRecived());
		// insert returns the new row id, or -1 when the insert failed; the value is only logged.
		long num = db.insert("DATABASE_INDIVIDUAL_CHAT_TABLE", null, values);
		Log.e("num", Long.toString(num));
		db.close();
	}

	/**
	 * Every message sent to or received from contact, in saved order.
	 */
	public ArrayList<IndividaulChatDto> ListAllChatOFIndividual(String contact) {
		SQLiteDatabase db = openDb();
		// Matches the contact in either column, so both directions of the conversation come back,
		// oldest first by key. A null contact becomes the text "null" through String.valueOf.
		Cursor cursor = db.rawQuery("select * from DATABASE_INDIVIDUAL_CHAT_TABLE where sender=? or reciever=? order by chatPrimaryKey",
				new String[] { String.valueOf(contact), String.valueOf(contact) });
		ArrayList<IndividaulChatDto> list = readChats(cursor);
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * The latest message of each conversation, newest conversation first; the counterpart is the
	 * party that is not "Me".
	 */
	public ArrayList<IndividaulChatDto> getDistinctLatestChats() {
		SQLiteDatabase db = openDb();
		// Groups rows by counterpart: the receiver when the sender is exactly "Me", otherwise the
		// sender. Each group keeps its highest key. Example: key 3 Me to A, key 5 Me to B and key
		// 7 A to Me give groups A→7 and B→5, returned as rows 7 then 5.
		Cursor cursor = db.rawQuery("select * from DATABASE_INDIVIDUAL_CHAT_TABLE where chatPrimaryKey in "
				+ "(select max(chatPrimaryKey) from DATABASE_INDIVIDUAL_CHAT_TABLE "
				+ "group by case when sender=? then reciever else sender end) order by chatPrimaryKey desc",
				new String[] { "Me" });
		ArrayList<IndividaulChatDto> list = readChats(cursor);
		cursor.close();
		db.close();
		return list;
	}

	private ArrayList<IndividaulChatDto> readChats(Cursor cursor) {
		ArrayList<IndividaulChatDto> list = new ArrayList<IndividaulChatDto>();
		// A fresh cursor sits before its first row, so moveToNext alone visits every row. Columns
		// are found by name, so their order in the table does not matter.
		while (cursor.moveToNext()) {
			IndividaulChatDto dto = new IndividaulChatDto();
			dto.setChatPrimaryKey(cursor.getInt(cursor.getColumnIndex("chatPrimaryKey")));
			dto.setSender(cursor.getString(cursor.getColumnIndex("sender")));
			dto.setReciever(cursor.getString(cursor.getColumnIndex("reciever")));
			dto.setChat_Text(cursor.getString(cursor.getColumnIndex("chat_Text")));
			dto.setDate(cursor.getString(cursor.getColumnIndex("date")));
			dto.setTime(cursor.getString(cursor.getColumnIndex("time")));
			dto.setServeruploaded(cursor.getString(cursor.getColumnIndex("serveruploaded")));
			dto.setRecieverRecived(cursor.getString(cursor.getColumnIndex("recieverRecived")));
			list.add(dto);
		}
		return list;
	}
}
