/*
 * Defines the app's local SQLite schema through an SQLiteOpenHelper subclass: table-name
 * constants, a creation routine that issues twenty-seven CREATE TABLE IF NOT EXISTS statements,
 * and an upgrade routine that drops tables and rebuilds them. The framework calls onCreate when
 * the database file is first opened with no stored version. It calls onUpgrade when the version
 * given to the constructor is higher than the stored one, and onUpgrade ends by calling onCreate,
 * so both paths finish with the same schema. Every table has one INTEGER PRIMARY KEY column
 * followed only by text columns. Tables refer to one another only through matching text values
 * such as ps_id, BitRowId or ObjervationCategoryId, with no declared foreign keys.
 */
package com.info.dbHandl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The helper opens nothing until getWritableDatabase or getReadableDatabase is first called. The
 * framework then runs onCreate or onUpgrade inside a single transaction, so if any execSQL below
 * throws, the whole schema change rolls back and the stored version stays as it was.
 */
public class MyDbHandeler extends SQLiteOpenHelper{
	/**
	 * Intended file name for the database; the constructor opens whatever name its caller passes,
	 * so this value only takes effect where a caller hands it in.
	 */
	public static final String DATABASE_NAME = "DataBase_Observation";
	/**
	 * onUpgrade drops tables by these constants, while onCreate spells the same names as string
	 * literals. Renaming a table therefore means changing both the constant and its CREATE string;
	 * otherwise the drop would miss the old table and the create would add a second one.
	 */
	public static final String DATABASE_Challan_TABLE = "Challan_Table";
	public static final String DATABASE_NEW_CRIME_TABLE = "NEW_CRIME_TABLE";
	public static final String DATABASE_NEW_ACCIDENT_TABLE = "NEW_ACCIDENT_TABLE";
	public static final String DATABASE_CRIME_TYPE_TRAFFIC_TABLE = "CRIME_TYPE_TRAFFIC_TABLE";
	public static final String DATABASE_PERSON_FAULT_TABLE = "PERSON_FAULT_TABLE";
	public static final String DATABASE_PERSON_ROLE_TABLE = "PERSON_ROLE_TABLE";
	public static final String DATABASE_VEHICLE_TYPE_TABLE = "VEHICLE_TYPE_TABLE";
	public static final String DATABASE_CRIME_TYPE_TABLE = "CRIME_TYPE_TABLE";
	public static final String DATABASE_CRIMINAL_TYPE_TABLE="CRIMINAL_TYPE_TABLE";
	public static final String DATABASE_POLICE_STATION_TABLE="POLICE_STATION_TABLE";
	public static final String DATABASE_CRIME_TABLE="Crime_Table";
	public static final String DATABASE_OBSERVATION_CATAGORY_TABLE="OBSERVATION_CATAGORY_TABLE";
	/**
	 * From here on, each stored table name carries the DATABASE_ prefix itself, so the SQL name
	 * equals the constant's identifier; the names above, such as Challan_Table, do not.
	 */
	public static final String DATABASE_OBSERVATION_SUB_CATAGORY_TABLE="DATABASE_OBSERVATION_SUB_CATAGORY_TABLE";
	public static final String DATABASE_OBSERVATION_POLICE_STATION_TABLE="DATABASE_OBSERVATION_POLICE_STATION_TABLE";
	public static final String DATABASE_OBSERVATION_BEAT_TABLE="DATABASE_OBSERVATION_BEAT_TABLE";
	public static final String DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE="DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE";
	public static final String DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE="DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE";
	public static final String DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE="DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE";
	public static final String DATABASE_OBSERVATION_BUILDING_PLACE_TABLE="DATABASE_OBSERVATION_BUILDING_PLACE_TABLE";
	public static final String DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE="DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE";
	public static final String DATABASE_INFORMATION_NOTEBOOK_TABLE="DATABASE_INFORMATION_NOTEBOOK_TABLE";
	public static final String DATABASE_MOST_WANTED_TABLE="DATABASE_MOST_WANTED_TABLE";
	public static final String DATABASE_INSERTION_MOST_WANTED_TABLE="DATABASE_INSERTION_MOST_WANTED_TABLE";
	public static final String DATABASE_INDIVIDUAL_CHAT_TABLE="DATABASE_INDIVIDUAL_CHAT_TABLE";
	public static final String DATABASE_ECHALLAN_OFFENCE_TABLE="DATABASE_ECHALLAN_OFFENCE_TABLE";
	public static final String DATABASE_ECHALLAN_UNDERTAKING_TABLE="DATABASE_ECHALLAN_UNDERTAKING_TABLE";
	/**
	 * The only table created in onCreate that has no DROP statement in onUpgrade.
	 */
	public static final String DATABASE_IMEIE_DETAILS_TABLE="DATABASE_IMEIE_DETAILS_TABLE";
	
	
	/**
	 * Keeps the Context passed to the constructor; the same Context also goes to super, which uses
	 * it to locate the database file.
	 */
	Context context;
//CONSTRUCTOR-----------------------------------------
	 
	public MyDbHandeler(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// super only records name, factory and version; it opens no file yet. The version must be
		// at least 1, or SQLiteOpenHelper throws IllegalArgumentException. A null name gives an
		// in-memory database, and a null factory uses the default cursor.
		super(context, name, factory, version);
		 this.context = context;
	}
//ON_CREATE----------------------------------------------------------------------------------------------------------------------
	@Override
	public void onCreate(SQLiteDatabase db) {

//---- CRIME TABLE----------------------------------------------------------------------------------------------------------------------		
	
	    String TABLE_CREATE_Crime_Table = "create table IF not exists Crime_Table " +
	    		"( " +
	    		"crime_Id INTEGER PRIMARY KEY , " +
	    		"Crime_No text," +
	    		"Crime_Section text," +
	    		"Crime_Date text," +
	    		"Crime_Time text," +
	    		"Crime_Type text," +
	    		"Crime_Criminal_Type text," +
	    		"Crime_Station text, " +
	    		"Crime_Lati text," +
	    		"Crime_Longi text," +
	    		"Crime_Image text," +
	    		"Crime_Upload text," +
	    		"Crime_StationID text," +
	    		"Crime_CrimeTypeID text," +
	    		"Crime_CriminalID text," +
	    		"Crime_Address text," +
	    		"Crime_Comment text " +
	    		");";

		// Because crime_Id is INTEGER PRIMARY KEY, it aliases SQLite's rowid: an insert that
		// leaves it out gets one more than the current largest id, e.g. 8 when the highest is 7.
		// The ID columns such as Crime_StationID are text, so sorting on them compares strings,
		// putting '10' before '9'.
		db.execSQL(TABLE_CREATE_Crime_Table);		
		
//---- CHALLAN TABLE----------------------------------------------------------------------------------------------------------------------		
		
	    String DATABASE_Challan_TABLE_CREATE_TABLE = "create table IF not exists Challan_Table ( " +
	    		"primaryKey INTEGER PRIMARY KEY ," +
	    		"EchallanRandomNo text, " +
	    		"EChallanId text, " +
	    		"VehicleRegNo text," +
	    		"ownername text," +
	    		"fathername text," +
	    		"ownerAddress text," +
	    		"driverName text," +
	    		"driverFatherName text," +
	    		"driverAddress text," +
	    		"driverContactNo text," +
	    		"manufacturer text, " +
	    		"model text," +
	    		"color text," +
	    		"engine text," +
	    		"chesis text," +
	    		"LicenceNo text," +
	    		"Location text," +
	    		"offence text," +
	    		"panaltyCharg text," +
	    		"undertakenid text," +
	    		"siezedetail text," +
	    		"lat text," +
	    		"lon text," +
	    		"challanDate text," +
	    		"challanTime text," +
	    		"ImageNames text," +
	    		"imeino text," +
	    		"uploaded text" +	    		
	        		");" ;

		// undertakenid holds the same kind of value as the column of that name in
		// DATABASE_ECHALLAN_UNDERTAKING_TABLE, but no constraint ties them, so a join must match
		// the text exactly. panaltyCharg is text, so SUM or a comparison on it depends on SQLite's
		// string-to-number conversion of whatever was written.
		db.execSQL(DATABASE_Challan_TABLE_CREATE_TABLE);
	
		
//---- POLICE STATION TABLE----------------------------------------------------------------------------------------------------------------------		
		
	    String DATABASE_POLICE_STATION_TABLE_CREATE_TABLE = "create table IF not exists POLICE_STATION_TABLE ( " +
	    		"local_PrimaryKey_POLICE_STATION_TABLE INTEGER PRIMARY KEY , " +
	    		"ps_id text," +
	    		"ps_name text," +
	    		"ps_latitude text,"
	    		+ "ps_longitude text," +
	    		"ZoomLevel text," +
	    		"Address text," +
	    		"latitude text, " +
	    		"longitude text" +	    		
	        		");" ;

		// Two coordinate pairs, ps_latitude/ps_longitude and latitude/longitude, plus ZoomLevel,
		// are all text. A sort or range test on them compares strings unless the query casts, e.g.
		// '10.5' sorts before '9.2'.
		db.execSQL(DATABASE_POLICE_STATION_TABLE_CREATE_TABLE);
		
//---- CRIMINAL TYPE TABLE----------------------------------------------------------------------------------------------------------------------		
		
	    String DATABASE_CRIMINAL_TYPE_TABLE_CREATE_TABLE = "create table IF not exists CRIMINAL_TYPE_TABLE ( " +
	    		"local_PrimaryKey_CRIMINAL_TYPE_TABLE INTEGER PRIMARY KEY , " +
	    		"CriminalTypeID text," +
	    		"CriminalType text," +
	    		"CriminalTypeAbb text" +	    		
	        		");" ;

		// Lookup table of ID, name and abbreviation; the CriminalTypeID values are what
		// NEW_CRIME_TABLE rows store in their own CriminalTypeID column.
		db.execSQL(DATABASE_CRIMINAL_TYPE_TABLE_CREATE_TABLE);
		
//---- CRIME TYPE TABLE----------------------------------------------------------------------------------------------------------------------		
		
	    String DATABASE_CRIME_TYPE_TABLE_CREATE_TABLE = "create table IF not exists CRIME_TYPE_TABLE ( " +
	    		"local_PrimaryKey_CRIME_TYPE_TABLE INTEGER PRIMARY KEY , " +
	    		"CrimeTypeID text," +
	    		"CrimeType text," +
	    		"CrimeTypeAbb text" +	    		
	        		");" ;

		// Same three data columns as CRIME_TYPE_TRAFFIC_TABLE, differing only in the key column's
		// name, so code that reads CrimeTypeID, CrimeType and CrimeTypeAbb by name works on either
		// table.
		db.execSQL(DATABASE_CRIME_TYPE_TABLE_CREATE_TABLE);
		
//---- VEHICLE TYPE TABLE----------------------------------------------------------------------------------------------------------------------		
		
	    String DATABASE_VEHICLE_TYPE_TABLE_CREATE_TABLE = "create table IF not exists VEHICLE_TYPE_TABLE ( " +
	    		"vehicleTypePrimaryKey INTEGER PRIMARY KEY , " +
	    		"vehicleTypeID text," +
	    		"vehicleType text," +
	    		"Active text" +	    		
	        		");" ;

		// Active is text, so a filter has to match the exact form the writer stored; for example,
		// Active = '1' does not find a row stored as 'true'.
		db.execSQL(DATABASE_VEHICLE_TYPE_TABLE_CREATE_TABLE);
		
//---- PERSON ROLE TABLE----------------------------------------------------------------------------------------------------------------------		
		
	    String DATABASE_PERSON_ROLE_TABLE_CREATE_TABLE = "create table IF not exists PERSON_ROLE_TABLE ( " +
	    		"personRolePrimaryKey INTEGER PRIMARY KEY , " +
	    		"PersonRoleID text," +
	    		"PersonRole text," +
	    		"Active text" +	    		
	        		");" ;

		// Same ID/value/Active shape as the vehicle type table, with its own key name
		// personRolePrimaryKey.
		db.execSQL(DATABASE_PERSON_ROLE_TABLE_CREATE_TABLE);
		
//---- PERSON FAULT TABLE----------------------------------------------------------------------------------------------------------------------		
		
	    String DATABASE_PERSON_FAULT_TABLE_CREATE_TABLE = "create table IF not exists PERSON_FAULT_TABLE ( " +
	    		"personFaultPrimaryKey INTEGER PRIMARY KEY , " +
	    		"PersonFaultID text," +
	    		"PersonFault text," +
	    		"Active text" +	    		
	        		");" ;

		// Same ID/value/Active shape again; PersonFaultID values are what NEW_ACCIDENT_TABLE keeps
		// in PersonFaultId.
		db.execSQL(DATABASE_PERSON_FAULT_TABLE_CREATE_TABLE);
				
//---- CRIME TYPE TRAFFIC TABLE----------------------------------------------------------------------------------------------------------------------		
		
	    String DATABASE_CRIME_TYPE_TRAFFIC_TABLE_CREATE_TABLE = "create table IF not exists CRIME_TYPE_TRAFFIC_TABLE ( " +
	    		"crimeTypeTrafficPrimaryKey INTEGER PRIMARY KEY , " +
	    		"CrimeTypeID text," +
	    		"CrimeType text," +
	    		"CrimeTypeAbb text" +	    		
	        		");" ;

		// Column-for-column twin of CRIME_TYPE_TABLE apart from the key name
		// crimeTypeTrafficPrimaryKey.
		db.execSQL(DATABASE_CRIME_TYPE_TRAFFIC_TABLE_CREATE_TABLE);
	
		
//---- NEW ACCIDENT TABLE----------------------------------------------------------------------------------------------------------------------		
		
	    String DATABASE_NEW_ACCIDENT_TABLE_CREATE_TABLE = "create table IF not exists NEW_ACCIDENT_TABLE ( " +
	    		"newAccidentPrimaryKey INTEGER PRIMARY KEY , " +
	    		"PSId text," +
	    		"PSName text," +
	    		"CrimeNo text," +
	    		"Section text," +
	    		"CrimeTypeId text," +
	    		"CrimeTypeName text," +
	    		"VehicleTypeId text," +
	    		"PersonRoleId text," +
	    		"PersonFaultId text," +
	    		"AppVehicleTypeID text," +
	    		"CrimeDate text," +
	    		"CrimeTime text," +
	    		"address text," +
	    		"lat text," +
	    		"longti text," +
	    		"comment text," +
	    		"username text" +
	    		
	        		");" ;

		// Rows keep lookup IDs (CrimeTypeId, VehicleTypeId, PersonRoleId, PersonFaultId) next to
		// copied names such as PSName and CrimeTypeName, so a row stays readable without joining
		// the lookup tables. The longitude column is spelled longti, and queries must use that
		// exact name.
		db.execSQL(DATABASE_NEW_ACCIDENT_TABLE_CREATE_TABLE);
		
		
//---- NEW CRIME TABLE----------------------------------------------------------------------------------------------------------------------		
		
	    String DATABASE_NEW_CRIME_TABLE_CREATE_TABLE = "create table IF not exists NEW_CRIME_TABLE ( " +
	    		"newCrimePrimaryKey INTEGER PRIMARY KEY , " +
	    		"PoilicStationID text," +
	    		"PoilicStation text," +
	    		"CriminalTypeID text," +
	    		"CriminalType text," +
	    		"CrimeTypeID text," +
	    		"CrimeType text," +
	    		"CrimeNo text," +
	    		"CrimeDate text," +
	    		"CrimeTime text," +
	    		"Section text," +  
	    		"PImg text," +
	    		"lat text," +
	    		"longi text," +
	    		"Comment text," +
	    		"UserName text," +
	    		"AudioPath text," +
	    		"Address text" +
	    		");" ;

		// The police station columns are spelled PoilicStationID and PoilicStation. SQLite matches
		// column names without regard to case but not to spelling, so inserts and queries must use
		// these forms. PImg and AudioPath hold text only, not file contents.
		db.execSQL(DATABASE_NEW_CRIME_TABLE_CREATE_TABLE);
		
//---- NEW OBSERVATION CATAGORY TABLE----------------------------------------------------------------------------------------------------------------------		
		
	    String DATABASE_OBSERVATION_CATAGORY_TABLE_CREATE_TABLE = "create table IF not exists OBSERVATION_CATAGORY_TABLE ( " +
	    		"ObservationCategoryIdPrimaryKey INTEGER PRIMARY KEY , " +
	    		"ObjervationCategoryId text," +
	    		"CategoryName text," +
	    		"city_id text" +
	    		");" ;

		// ObjervationCategoryId is the value that the sub-category table and the observation
		// person and place tables store to point at a category. city_id appears on this and every
		// observation table below, so rows for several cities can sit side by side.
		db.execSQL(DATABASE_OBSERVATION_CATAGORY_TABLE_CREATE_TABLE);
		
//---- NEW OBSERVATION SUB CATAGORY TABLE----------------------------------------------------------------------------------------------------------------------			
				
	    String DATABASE_OBSERVATION_SUB_CATAGORY_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_OBSERVATION_SUB_CATAGORY_TABLE ( " +
	    		"observationSubCatagoryPrimaryKey INTEGER PRIMARY KEY , " +
	    		"ObjervationSubCategoryId text," +
	    		"SubCategoryName text," +
	    		"ObjervationCategoryId text," +
	    		"city_id text" +
	    		");" ;

	    // Each sub-category names its parent through ObjervationCategoryId by value alone.
	    // Deleting a category row leaves its sub-categories in place, since nothing here cascades.
	    db.execSQL(DATABASE_OBSERVATION_SUB_CATAGORY_TABLE_CREATE_TABLE);
		
//---- NEW OBSERVATION POLICE STATION TABLE----------------------------------------------------------------------------------------------------------------------			
				
	    String DATABASE_OBSERVATION_POLICE_STATION_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_OBSERVATION_POLICE_STATION_TABLE ( " +
	    		"observationPoliceStationPrimaryKey INTEGER PRIMARY KEY , " +
	    		"ps_id text," +
	    		"ps_name text," +
	    		"PS_InchargeName text," +
	    		"PS_Incharge_Contact text," +
	    		"city_id text" +
	    		");" ;

	    // Separate from POLICE_STATION_TABLE even though both have ps_id and ps_name. This one
	    // adds the incharge name and contact plus city_id, and an upgrade empties both.
	    db.execSQL(DATABASE_OBSERVATION_POLICE_STATION_TABLE_CREATE_TABLE);
			
//---- NEW OBSERVATION BEAT TABLE----------------------------------------------------------------------------------------------------------------------			
				
	    String DATABASE_OBSERVATION_BEAT_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_OBSERVATION_BEAT_TABLE ( " +
	    		"observationBeatPrimaryKey INTEGER PRIMARY KEY , " +
	    		"BitRowId text," +
	    		"BitNo text," +
	    		"BitName text," +
	    		"BitIncharge text," +
	    		"BitInchargeMobNo text," +
	    		"ps_id text," +
	    		"city_id text" +
	    		");" ;

	    // BitRowId is the value that the maholla, person, place and notebook tables store to refer
	    // to a beat; ps_id ties the beat to a station row by matching text.
	    db.execSQL(DATABASE_OBSERVATION_BEAT_TABLE_CREATE_TABLE);
	    
//---- NEW BEAT MAHOLLA TABLE----------------------------------------------------------------------------------------------------------------------			
		
	    String DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE ( " +
	    		"observationBeatMahollaPrimaryKey INTEGER PRIMARY KEY , " +
	    		"BitMohallaId text," +
	    		"BitMohallaName text," +
	    		"MohallInchargeName text," +
	    		"MohallaInchageMob text," +
	    		"BitRowId text," +
	    		"city_id text" +
	    		");" ;

	    // BitRowId links each maholla to its beat, and BitMohallaId is the value the person and
	    // place tables below store to name the maholla.
	    db.execSQL(DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE_CREATE_TABLE);
				
//---- NEW OBSERVATION IMPORTANT PERSONS TABLE----------------------------------------------------------------------------------------------------------------------			
			
	    String DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE ( " +
	    		"importantPersonsPrimaryKey INTEGER PRIMARY KEY , " +
	    		"ImportantPersonId text," +
	    		"ImportantPersonName text," +
	    		"Designation_Occupation text," +
	    		"ContactNo text," +
	    		"Address text," +
	    		"GeoAddress text," +
	    		"latitude text," +
	    		"longtitude text," +	    		
	    		"BitMohallaId text," +
	    		"ObjervationCategoryId text," +
	    		"ObjervationSubCategoryId text," +
	    		"ps_id text," +
	    		"BitRowId text," +
	    		"city_id text," +
	    		"Created_By text," +
	    		"Created_Date text," +
	    		"Updated_By text," +
	    		"Updated_Date text" +
	    		");" ;

	    // Each row carries the whole location chain (BitMohallaId, BitRowId, ps_id, city_id) and
	    // both category IDs as independent text copies. Nothing checks that they agree with one
	    // another, and a row can name a maholla that belongs to a different beat. Unlike the other
	    // person and place tables, this one has Updated_By and Updated_Date.
	    db.execSQL(DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE_CREATE_TABLE);
				
//---- NEW OBSERVATION CRIMINAL PERSONS TABLE----------------------------------------------------------------------------------------------------------------------			
			
	    String DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE ( " +
	    		"ObservationCriminalPersonPrimaryKey INTEGER PRIMARY KEY , " +
	    		"CriminalPersonId text," +
	    		"CriminalName text," +
	    		"FatherName text," +
	    		"ContactNo text," +
	    		"Address text," +
	    		"GeoAddress text," +
	    		"latitude text," +
	    		"longtitude text," +	    		
	    		"BitMohallaId text," +
	    		"ObjervationCategoryId text," +
	    		"ObjervationSubCategoryId text," +
	    		"ps_id text," +
	    		"BitRowId text," +
	    		"city_id text," +
	    		"Created_By text," +
	    		"Created_Date text," +
	    		"Crime text" +
	    		");" ;

	    // Same location and category chain as the important persons table, with FatherName and a
	    // Crime text column but no Updated_ columns.
	    db.execSQL(DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE_CREATE_TABLE);
		
//---- NEW OBSERVATION BUILDING PLACE TABLE----------------------------------------------------------------------------------------------------------------------			
				
	    String DATABASE_OBSERVATION_BUILDING_PLACE_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_OBSERVATION_BUILDING_PLACE_TABLE ( " +
	    		"observationBuildingPlacesPrimaryKey INTEGER PRIMARY KEY , " +
	    		"BuildingPlaceId text," +
	    		"BuildingPlaceName text," +
	    		"Address text," +
	    		"OfficerManager text," +
	    		"ContactNo text," +
	    		"GeoAddress text," +
	    		"latitude text," +
	    		"longtitude text," +	
	    		"BitMohallaId text," +
	    		"ObjervationCategoryId text," +
	    		"ObjervationSubCategoryId text," +
	    		"ps_id text," +
	    		"BitRowId text," +
	    		"city_id text," +
	    		"Created_By text," +
	    		"Created_Date text" +
	    		");" ;

	    // Same chain again, with OfficerManager as the contact person and only Created_ audit
	    // columns.
	    db.execSQL(DATABASE_OBSERVATION_BUILDING_PLACE_TABLE_CREATE_TABLE);
				
//---- NEW OBSERVATION COMMISSION AGENT TABLE----------------------------------------------------------------------------------------------------------------------			
		
	    String DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE ( " +
	    		"observationCommisionAgentsPrimaryKey INTEGER PRIMARY KEY , " +
	    		"CommisionAgentAndOtherId text," +
	    		"CommisionAgentAndOtherName text," +
	    		"FatherName text," +
	    		"Address text," +
	    		"ContactNo text," +
	    		"GeoAddress text," +
	    		"latitude text," +
	    		"longtitude text," +	
	    		"BitMohallaId text," +
	    		"ObjervationCategoryId text," +
	    		"ObjervationSubCategoryId text," +
	    		"ps_id text," +
	    		"BitRowId text," +
	    		"city_id text," +
	    		"Created_By text," +
	    		"Created_Date text" +
	    		");" ;

	    // Shares the commission agent table's pattern of name, FatherName and the full chain; the
	    // column prefix is spelled CommisionAgentAndOther.
	    db.execSQL(DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE_CREATE_TABLE);
				
//---- NEW OBSERVATION INFORMATION NOTEBOOK TABLE----------------------------------------------------------------------------------------------------------------------			
				
	    String DATABASE_OBSERVATION_INFORMATION_NOTEBOOK_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_INFORMATION_NOTEBOOK_TABLE ( " +
	    		"informationDtoPrimaryKey INTEGER PRIMARY KEY , " +
	    		"InfoBookId text," +
	    		"ps_id text," +
	    		"ps_name text," +
	    		"BitRowId text," +
	    		"BitMohallaId text," +
	    		"InfoDescription text," +
	    		"InfoCodeNo text," +
	    		"InfoDate text," +
	    		"InfoTime text," +	
	    		"InfoSendBy text," +
	    		"InfoSendTo text," +
	    		"Lat text," +
	    		"Long text," +
	    		"ImagePath text," +
	    		"CreatedBy text" +
	    		");" ;

	    // Notebook entries link to a station, beat and maholla by ps_id, BitRowId and
	    // BitMohallaId. Lat and Long are text, and InfoDate and InfoTime are separate text
	    // columns, so ordering by both relies on one consistent format.
	    db.execSQL(DATABASE_OBSERVATION_INFORMATION_NOTEBOOK_TABLE_CREATE_TABLE);
	    
	  //---- MOST WANTED TABLE----------------------------------------------------------------------------------------------------------------------			
		
	    String DATABASE_MOST_WANTED_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_MOST_WANTED_TABLE ( " +
	    		"mostWantedPrimaryKey INTEGER PRIMARY KEY , " +
	    		"MostWantedId text," +
	    		"CriminalName text," +
	    		"CrimeDetail text," +
	    		"MostWantedSince text," +
	    		"ImagePath text," +
	    		"LastSeen text," +
	    		"Gender text," +
	    		"DOB text," +	
	    		"Nationality text" +
	    		");" ;

	    // Holds nine text data columns per person; MostWantedId is the value carried over into
	    // DATABASE_INSERTION_MOST_WANTED_TABLE.
	    db.execSQL(DATABASE_MOST_WANTED_TABLE_CREATE_TABLE);
	    
	    //---- INSERTED MOST WANTED TABLE----------------------------------------------------------------------------------------------------------------------			
		
	    String DATABASE_INSERTION_MOST_WANTED_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_INSERTION_MOST_WANTED_TABLE ( " +
	    		"primaryKey INTEGER PRIMARY KEY , " +
	    		"MostWantedId text," +
	    		"CriminalName text," +
	    		"CrimeDetail text," +
	    		"MostWantedSince text," +
	    		"ImagePath text," +
	    		"LastSeen text," +
	    		"Gender text," +
	    		"DOB text," +	
	    		"Nationality text," +
	    		"ps_id text," +
	    		"ps_name text," +
	    		"imeino text" +
	    		");" ;

	    // Repeats the same nine data columns as DATABASE_MOST_WANTED_TABLE and adds ps_id, ps_name
	    // and imeino. A row can therefore be copied column for column and then given those three
	    // extra values.
	    db.execSQL(DATABASE_INSERTION_MOST_WANTED_TABLE_CREATE_TABLE);
	    
//---- INDIVIDUAL CHAT TABLE----------------------------------------------------------------------------------------------------------------------			
		
	    String DATABASE_INDIVIDUAL_CHAT_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_INDIVIDUAL_CHAT_TABLE ( " +
	    		"chatPrimaryKey INTEGER PRIMARY KEY , " +
	    		"sender text," +
	    		"reciever text," +
	    		"chat_Text text," +
	    		"date text," +
	    		"time text," +
	    		"serveruploaded text," +
	    		"recieverRecived text" +
	    		");" ;

	    // date and time are separate text columns, so sorting messages by them is correct only
	    // with zero-padded values; '9:05' sorts after '10:00'. serveruploaded and recieverRecived
	    // are text, and their spelling must be kept in queries.
	    db.execSQL(DATABASE_INDIVIDUAL_CHAT_TABLE_CREATE_TABLE);
	     
//---- ECHALLAN OFFENCE TABLE----------------------------------------------------------------------------------------------------------------------			
		
	    String DATABASE_ECHALLAN_OFFENCE_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_ECHALLAN_OFFENCE_TABLE ( " +
	    		"offencePrimaryKey INTEGER PRIMARY KEY , " +
	    		"offence_id text," +
	    		"offence_name text," +
	    		"offence_code text," +
	    		"panelty text" +
	    		");" ;

	    // panelty is text; offence_id is the key the challan side refers to, matched by string
	    // only.
	    db.execSQL(DATABASE_ECHALLAN_OFFENCE_TABLE_CREATE_TABLE);
	    

//---- ECHALLAN UNDERTAKING TABLE----------------------------------------------------------------------------------------------------------------------			
		
	    String DATABASE_ECHALLAN_UNDERTAKING_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_ECHALLAN_UNDERTAKING_TABLE ( " +
	    		"underTakingPrimaryKey INTEGER PRIMARY KEY , " +
	    		"undertakenid text," +
	    		"Undertaken text" +	    		
	        		");" ;

		// Two-column lookup; undertakenid is the value Challan_Table rows copy into their own
		// undertakenid column.
		db.execSQL(DATABASE_ECHALLAN_UNDERTAKING_TABLE_CREATE_TABLE);
		
		
//---- IMEIE DETAILS TABLE----------------------------------------------------------------------------------------------------------------------			
		
	    String DATABASE_IMEIE_DETAILS_TABLE_CREATE_TABLE = "create table IF not exists DATABASE_IMEIE_DETAILS_TABLE ("
				+ "pimaryKey INTEGER PRIMARY KEY , " +
	    		"ImeiRowId text," +
	    		"Contact_Name text," +
	    		"Contact_MobileNo text," +
	    		"ContactDesignation text," +
	    		"ImeiNo text," +
	    		"Contact_Devicekey text," +
	    		"Contact_ProfileImagePath text," +
	    		"city_id text," +
	    		"IsActive text," +
	    		"CreatedDate text," +
	    		"IsEchallan text," +
	    		"IsObservationSearch text," +
	    		"IsInformationNotebook text," +
	    		"IsMostWanted text," +
	    		"IsChat text," +
	    		"IsAddObjervation text," +
	    		"IsAddCrime text," +
	    		"ps_id text," +
	    		"ps_name text" +
	        		");" ;

		// The Is* columns give one text field per feature for each ImeiNo. This is the one table
		// onUpgrade leaves alone. Because of IF NOT EXISTS, the onCreate call at the end of an
		// upgrade skips it and keeps its old rows and columns, so a column added to this CREATE
		// string reaches only freshly created databases.
		db.execSQL(DATABASE_IMEIE_DETAILS_TABLE_CREATE_TABLE);
		
	}
//ON_UPGRADE----------------------------------------------------------------------------------------------------------------------
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	

        // Logs at error level on every upgrade, with both version numbers appended, e.g. ---1---2
        // for a move from 1 to 2.
        Log.e("inside onupgrade and old and new version are","inside onupgrade and old and new version are---"+oldVersion+"---"+newVersion);
        
        // The framework calls onUpgrade only when newVersion is above the stored version; a lower
        // one goes to onDowngrade instead. This test therefore holds on framework calls, and a
        // direct call with equal versions does nothing.
        if(oldVersion<newVersion){
        	Log.e("oldversion<newVersion","oldversion<newVersion"+oldVersion+"---"+newVersion);
			
      //---- CRIME TABLE----------------------------------------------------------------------------------------
    		
    		String sql = "DROP TABLE IF EXISTS " +DATABASE_CRIME_TABLE;   	
    		// Each DROP removes a table with all its rows, so any version increase empties every
    		// dropped table. IF EXISTS lets the statement succeed when the older schema never had
    		// that table.
    		db.execSQL(sql);
	
	  //---- CHALLAN TABLE----------------------------------------------------------------------------------------
    		
    		String sql1 = "DROP TABLE IF EXISTS " +DATABASE_Challan_TABLE;   	
    		// Challan rows, including any whose uploaded column was not yet updated, are deleted
    		// here like every other dropped table's rows.
    		db.execSQL(sql1);
	
      //---- POLICE STATION TABLE----------------------------------------------------------------------------------------
    		
    		String sql2 = "DROP TABLE IF EXISTS " +DATABASE_POLICE_STATION_TABLE;   	
    		db.execSQL(sql2);
	
      //---- CRIMINAL TYPE TABLE----------------------------------------------------------------------------------------
    		
    		String sql3 = "DROP TABLE IF EXISTS " +DATABASE_CRIMINAL_TYPE_TABLE;   	
    		db.execSQL(sql3);
	
      //---- CRIME TYPE TABLE----------------------------------------------------------------------------------------
    		
    		String sql4 = "DROP TABLE IF EXISTS " +DATABASE_CRIME_TYPE_TABLE;   	
    		db.execSQL(sql4);
    		
      //---- VEHICLE TYPE TABLE----------------------------------------------------------------------------------------
    		
    		String sql5 = "DROP TABLE IF EXISTS " +DATABASE_VEHICLE_TYPE_TABLE;   	
    		db.execSQL(sql5);
    		
      //---- PERSON ROLE TABLE----------------------------------------------------------------------------------------
    		
    		String sql6 = "DROP TABLE IF EXISTS " +DATABASE_PERSON_ROLE_TABLE;   	
    		db.execSQL(sql6);
    		
      //---- PERSON FAULT TABLE----------------------------------------------------------------------------------------
    		
    		String sql7 = "DROP TABLE IF EXISTS " +DATABASE_PERSON_FAULT_TABLE;   	
    		db.execSQL(sql7);
    		
      //---- CRIME TYPE TRAFFIC TABLE---------------------------------------------------------------------------------------
    		
    		String sql8 = "DROP TABLE IF EXISTS " +DATABASE_CRIME_TYPE_TRAFFIC_TABLE;   	
    		db.execSQL(sql8);
    		
      //---- NEW ACCIDENT TABLE----------------------------------------------------------------------------------------
    		
    		String sql9 = "DROP TABLE IF EXISTS " +DATABASE_NEW_ACCIDENT_TABLE;   	
    		db.execSQL(sql9);
    		
      //---- NEW CRIME TABLE----------------------------------------------------------------------------------------
    		
    		String sql10 = "DROP TABLE IF EXISTS " +DATABASE_NEW_CRIME_TABLE;   	
    		// The order of these drops is free; with no foreign keys, no table depends on another
    		// being removed first.
    		db.execSQL(sql10);
    		
      //---- OBSERVATION CATAGORY TABLE----------------------------------------------------------------------------------------
    		
    		String sql11 = "DROP TABLE IF EXISTS " +DATABASE_OBSERVATION_CATAGORY_TABLE;   	
    		db.execSQL(sql11);
    		
      //---- OBSERVATION SUB CATAGORY TABLE----------------------------------------------------------------------------------------
    		
    		String sql12 = "DROP TABLE IF EXISTS " +DATABASE_OBSERVATION_SUB_CATAGORY_TABLE;   	
    		db.execSQL(sql12);
    		
      //---- OBSERVATION POLICE STATION TABLE----------------------------------------------------------------------------------------
    		
    		String sql13 = "DROP TABLE IF EXISTS " +DATABASE_OBSERVATION_POLICE_STATION_TABLE;   	
    		db.execSQL(sql13);
    			
      //---- NEW OBSERVATION BEAT TABLE---------------------------------------------------------------------------------------
    		
    		String sql14 = "DROP TABLE IF EXISTS " +DATABASE_OBSERVATION_BEAT_TABLE;   	
    		db.execSQL(sql14);
    		
      //---- NEW OBSERVATION BEAT MAHOLLA TABLE----------------------------------------------------------------------------------------
    		
    		String sql15 = "DROP TABLE IF EXISTS " +DATABASE_OBSERVATION_BEAT_MAHOLLA_TABLE;   	
    		// Beat and maholla rows go together with the person and place rows that refer to them,
    		// so no dangling BitRowId or BitMohallaId values survive an upgrade.
    		db.execSQL(sql15);
    		
      //---- NEW OBSERVATION IMPORTANT PERSONS TABLE---------------------------------------------------------------------------------------
    		
    		String sql16 = "DROP TABLE IF EXISTS " +DATABASE_OBSERVATION_IMPORTANT_PERSONS_TABLE;   	
    		db.execSQL(sql16);
    		
      //---- NEW OBSERVATION CRIMINAL PERSONS TABLE---------------------------------------------------------------------------------------
    		
    		String sql17 = "DROP TABLE IF EXISTS " +DATABASE_OBSERVATION_CRIMINAL_PERSONS_TABLE;   	
    		db.execSQL(sql17);
    		
      //---- NEW OBSERVATION BUILDING PLACE TABLE---------------------------------------------------------------------------------------
    		
    		String sql18 = "DROP TABLE IF EXISTS " +DATABASE_OBSERVATION_BUILDING_PLACE_TABLE;   	
    		db.execSQL(sql18);
    		
      //---- NEW OBSERVATION COMMISSION AGENT TABLE---------------------------------------------------------------------------------------
    		
    		String sql19 = "DROP TABLE IF EXISTS " +DATABASE_OBSERVATION_COMMISSION_AGENT_TABLE;   	
    		db.execSQL(sql19);
    		
      //---- NEW OBSERVATION INFORMATION NOTEBOOK TABLE---------------------------------------------------------------------------------------
    		
    		String sql20 = "DROP TABLE IF EXISTS " +DATABASE_INFORMATION_NOTEBOOK_TABLE;   	
    		db.execSQL(sql20);
    		
      //---- MOST WANTED TABLE---------------------------------------------------------------------------------------
    		
    		String sql21 = "DROP TABLE IF EXISTS " +DATABASE_MOST_WANTED_TABLE;   	
    		db.execSQL(sql21);
    		
      //---- MOST WANTED INSERTION TABLE---------------------------------------------------------------------------------------
    		
    		String sql22 = "DROP TABLE IF EXISTS " +DATABASE_INSERTION_MOST_WANTED_TABLE;   	
    		// The most wanted table and its insertion copy are dropped separately; each has its
    		// own constant and statement.
    		db.execSQL(sql22);
    		
      //---- INDIVIDUAL CHAT TABLE---------------------------------------------------------------------------------------
    		
    		String sql23 = "DROP TABLE IF EXISTS " +DATABASE_INDIVIDUAL_CHAT_TABLE;   	
    		db.execSQL(sql23);
    		
      //---- ECHALLAN OFFENCE TABLE---------------------------------------------------------------------------------------
    		
    		String sql24 = "DROP TABLE IF EXISTS " +DATABASE_ECHALLAN_OFFENCE_TABLE;   	
    		db.execSQL(sql24);
	
      //---- ECHALLAN UNDERTAKING TABLE---------------------------------------------------------------------------------------
    		
    		String sql25 = "DROP TABLE IF EXISTS " +DATABASE_ECHALLAN_UNDERTAKING_TABLE;   	
    		// This is the last drop; the IMEIE details table has no DROP and keeps its data across
    		// upgrades.
    		db.execSQL(sql25);
    		
    		// Recreates every dropped table empty with the current columns. Because the framework
    		// wraps this callback in its transaction, an exception here also rolls back the drops
    		// above, and the new version is stored only after the callback returns.
    		onCreate(db);
    		
        	}
	
	}

}
