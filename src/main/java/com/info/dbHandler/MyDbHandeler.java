/*
 * Builds the local SQLite schema for observation data on top of SQLiteOpenHelper. Nine tables hold
 * reference and downloaded records: categories, subcategories, police stations, beats, mohallas,
 * and four kinds of contacts. Four more tables hold locally entered contact records with an image
 * path and imeino. The caller picks the file name, cursor factory and version through the
 * constructor, and SQLiteOpenHelper calls onCreate only when the file does not exist yet. Table
 * names are public constants so other code can address the same tables, and every column other
 * than the integer key is text.
 */
package com.info.dbHandler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDbHandeler extends SQLiteOpenHelper {

	//SQLiteOpenHelper Class : for Creating And Enabling Observation DataBase 
		public static final String DATABASE_NAME ="DataBase_Observation_Data";
		Context context;
	
		/**
		 * The stored name of this table lacks the DATABASE_ prefix, while the other twelve table
		 * constants hold a value identical to their own constant name.
		 */
		public static final String DATABASE_OBSERVATION_CATAGORY_TABLE="OBSERVATION_CATAGORY_TABLE";
		public static final String DATABASE_OBSERVATION_SUB_CATAGORY_TABLE="DATABASE_OBSERVATION_SUB_CATAGORY_TABLE";
		public static final String DATABASE_OBSERVATION_POLICE_STATION_TABLE="DATABASE_OBSERVATION_POLICE_STATION_TABLE";
		public static final String DATABASE_OBSERVATION_BEAT_TABLE="DATABASE_OBSERVATION_BEAT_TABLE";
		public static final String DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE="DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE";
		public static final String DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE="DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE";
		public static final String DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE="DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE";
		public static final String DATABASE_OBSERVATION_BUILDING_PLACE_TABLE="DATABASE_OBSERVATION_BUILDING_PLACE_TABLE";
		public static final String DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE="DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE";
		
		/**
		 * The four INSERT tables share one layout: a primaryKey integer, the record's own fields,
		 * ManualAddress in place of Address, GeoAddress, latitude, longtitude, the hierarchy ids,
		 * then CreatedBy, ImagePath and imeino, with no city_id or date columns.
		 */
		public static final String DATABASE_INSERT_IMPORTANT_PERSON_TABLE="DATABASE_INSERT_IMPORTANT_PERSON_TABLE";
		public static final String DATABASE_INSERT_CRIMINAL_CONTACT_TABLE="DATABASE_INSERT_CRIMINAL_CONTACT_TABLE";
		public static final String DATABASE_INSERT_COMMISSION_AGENT_CONTACT_TABLE="DATABASE_INSERT_COMMISSION_AGENT_CONTACT_TABLE";
		public static final String DATABASE_INSERT_BUILDING_PLACES_CONTACT_TABLE="DATABASE_INSERT_BUILDING_PLACES_CONTACT_TABLE";
		
		
		
		/**
		 * Hands name, factory and version straight to SQLiteOpenHelper; nothing is opened here,
		 * and the schema is built on the first getReadableDatabase or getWritableDatabase call
		 * against a missing file.
		 */
		public MyDbHandeler(Context context,String name,SQLiteDatabase.CursorFactory factory,int version)
		{
			super(context, name, factory, version);
			this.context = context;	
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			
			// SQLiteOpenHelper runs onCreate inside a transaction, so if any execSQL below throws,
			// all earlier tables are rolled back. INTEGER PRIMARY KEY makes each key column an
			// alias of SQLite's rowid, so an insert that omits it gets the next free rowid. The
			// record's own id, such as ObjervationCategoryId, is a separate text column.
			db.execSQL("create table "+DATABASE_OBSERVATION_CATAGORY_TABLE+" ( ObservationCategoryIdPrimaryKey INTEGER PRIMARY KEY , " +
					"ObjervationCategoryId text,CategoryName text,city_id text);");
			
			// Subcategories point to their category through the text ObjervationCategoryId. No
			// foreign key is declared, so a join matches only when both strings are identical.
			db.execSQL("create table "+DATABASE_OBSERVATION_SUB_CATAGORY_TABLE+" ( observationSubCatagoryPrimaryKey INTEGER PRIMARY KEY , " +
					"ObjervationSubCategoryId text,SubCategoryName text,ObjervationCategoryId text,city_id text);");
			
			// ps_id is the police station id that the beat and contact tables carry to link back
			// to a station.
			db.execSQL("create table "+DATABASE_OBSERVATION_POLICE_STATION_TABLE+" ( observationPoliceStationPrimaryKey INTEGER PRIMARY KEY , " +
					"ps_id text,ps_name text,PS_InchargeName text,PS_Incharge_Contact text,city_id text);");
			
			// Each beat links up to its station by ps_id, and its BitRowId is the value that
			// mohallas and contacts use to point at the beat.
			db.execSQL("create table "+DATABASE_OBSERVATION_BEAT_TABLE+" ( observationBeatPrimaryKey INTEGER PRIMARY KEY , " +
					"BitRowId text,BitNo text,BitName text,BitIncharge text,BitInchargeMobNo text,ps_id text,city_id text);");
			
			// Mohallas link up to a beat through BitRowId, which gives the chain station, beat,
			// mohalla.
			db.execSQL("create table "+DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE+" ( observationBeatMahollaPrimaryKey INTEGER PRIMARY KEY , " +
					"BitMohallaId text,BitMohallaName text,MohallInchargeName text,MohallaInchageMob text,BitRowId text,city_id text);");
			
			// Contact rows carry every level of the hierarchy at once: ps_id, BitRowId,
			// BitMohallaId, category and subcategory. A query can therefore filter by any level
			// without joins. Column names such as longtitude must be used exactly as spelled here.
			db.execSQL("create table "+DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE+" ( importantPersonsPrimaryKey INTEGER PRIMARY KEY , " +
					"ImportantPersonId text,ImportantPersonName text,Designation_Occupation text,ContactNo text,Address text,GeoAddress text," +
					"latitude text,longtitude text,BitMohallaId text,ObjervationCategoryId text,ObjervationSubCategoryId text," +
					"ps_id text,BitRowId text,city_id text,Created_By text,Created_Date text,Updated_By text,Updated_Date text);");
			
			// Unlike the important persons table, criminal rows have no Updated_By or Updated_Date
			// columns, and they end with a Crime column.
			db.execSQL("create table "+DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE+" ( ObservationCriminalPersonPrimaryKey INTEGER PRIMARY KEY , " +
					"CriminalPersonId text,CriminalName text,FatherName text,ContactNo text,Address text,GeoAddress text,latitude text," +
					"longtitude text,BitMohallaId text,ObjervationCategoryId text,ObjervationSubCategoryId text,"+
					"ps_id text,BitRowId text,city_id text,Created_By text,Created_Date text,Crime text);");		
			
			db.execSQL("create table "+DATABASE_OBSERVATION_BUILDING_PLACE_TABLE+" ( observationBuildingPlacesPrimaryKey INTEGER PRIMARY KEY , " +
					"BuildingPlaceId text,BuildingPlaceName text,Address text,OfficerManager text,ContactNo text,GeoAddress text," +
					"latitude text,longtitude text,BitMohallaId text,ObjervationCategoryId text,ObjervationSubCategoryId text,"+
					"ps_id text,BitRowId text,city_id text,Created_By text,Created_Date text);");		
			
			db.execSQL("create table "+DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE+" ( observationCommisionAgentsPrimaryKey INTEGER PRIMARY KEY , " +
					"CommisionAgentAndOtherId text,CommisionAgentAndOtherName text,FatherName text,Address text,ContactNo text,GeoAddress text," +
					"latitude text,longtitude text,BitMohallaId text,ObjervationCategoryId text,ObjervationSubCategoryId text,"+
					"ps_id text,BitRowId text,city_id text,Created_By text,Created_Date text);");		
			
			// Column order differs between tables: here BitRowId comes before ps_id, which is the
			// reverse of the observation tables. Code that reads columns by index must follow each
			// table's own order.
			db.execSQL("create table "+DATABASE_INSERT_IMPORTANT_PERSON_TABLE+" ( primaryKey INTEGER PRIMARY KEY , " +
					"ImportantPersonId text,ImportantPersonName text,Designation_Occupation text,ContactNo text,ManualAddress text,GeoAddress text," +
					"latitude text,longtitude text,BitMohallaId text,ObjervationCategoryId text,ObjervationSubCategoryId text," +
					"BitRowId text,ps_id text,CreatedBy text,ImagePath text,imeino text);");
			
			db.execSQL("create table "+DATABASE_INSERT_CRIMINAL_CONTACT_TABLE+" ( primaryKey INTEGER PRIMARY KEY , " +
					"CriminalPersonId text,CriminalName text,FatherName text,ContactNo text,ManualAddress text,Crime text," +
					"GeoAddress text,latitude text,longtitude text,BitMohallaId text,ObjervationCategoryId text,ObjervationSubCategoryId text," +
					"BitRowId text,ps_id text,CreatedBy text,ImagePath text,imeino text);");
			
			db.execSQL("create table "+DATABASE_INSERT_COMMISSION_AGENT_CONTACT_TABLE+" ( primaryKey INTEGER PRIMARY KEY , " +
					"CommisionAgentAndOtherId text,CommisionAgentAndOtherName text,FatherName text,ContactNo text,ManualAddress text," +
					"GeoAddress text,latitude text,longtitude text,BitMohallaId text,ObjervationCategoryId text,ObjervationSubCategoryId text," +
					"BitRowId text,ps_id text,CreatedBy text,ImagePath text,imeino text);");
			
			db.execSQL("create table "+DATABASE_INSERT_BUILDING_PLACES_CONTACT_TABLE+" ( primaryKey INTEGER PRIMARY KEY , " +
					"BuildingPlaceId text,BuildingPlaceName text,ContactNo text,ManualAddress text,OfficerManager text," +
					"GeoAddress text,latitude text,longtitude text,BitMohallaId text,ObjervationCategoryId text,ObjervationSubCategoryId text," +
					"BitRowId text,ps_id text,CreatedBy text,ImagePath text,imeino text);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
		
	}
	
}
