/*
 * Holds one crime record as a mutable set of values that callers fill through setters and read
 * back through getters, with no logic of its own. Every field except crime_Id is a String, so
 * dates, times, ages and the other values are kept exactly as given, with no parsing, trimming or
 * checks. Only the implicit no-argument constructor exists, so a new instance has every String
 * null and crime_Id at 0 until a setter runs.
 */
package com.info.observation.dto;

public class CrimeDto {
	/**
	 * The lowercase crime_ fields have setters that assign through this., because each parameter
	 * has exactly the field's name.
	 */
	private String crime_type;
	private String crime_CriminalType;
	private String crime_Station;
	private String crime_Date;
	private String crime_Time;
	private String crime_Section;
	private String crime_No;
	
	/**
	 * crime_Lati and crime_Longi are plain text too, so nothing here ensures they hold numbers;
	 * any parsing, and handling of a failed parse, falls to the code that reads them.
	 */
	private String crime_Lati;
	private String crime_Longi;
	private String crime_Image;
	private String crime_Upload;
	
	/**
	 * These fields start with a capital C, which is why their setters can assign without this.:
	 * the lowercase parameter is a different name. If a field were renamed to match its parameter,
	 * the setter would assign the parameter to itself and leave the field unchanged.
	 */
	private String Crime_StationID;
	private String Crime_CrimeTypeID;
	private String Crime_CriminalID;
	private String Crime_Address;
	private String Crime_Name;
	private String Crime_FHName;
	private String Crime_Age;
	/**
	 * CrimID has no Crime_ prefix, and its accessors follow that spelling exactly (getCrimID,
	 * setCrimID).
	 */
	private String CrimID;
	private String Crime_Comment;
	
	/**
	 * This is the only primitive field, so it reads 0 rather than null when never set, and this
	 * class cannot tell an unset id from a stored 0.
	 */
	private int crime_Id;
	
	public int getCrime_Id() {
		return crime_Id;
	}
	public void setCrime_Id(int crime_Id) {
		this.crime_Id = crime_Id;
	}
	
	public String getCrime_No() {
		return crime_No;
	}
	public void setCrime_No(String crime_No) {
		this.crime_No = crime_No;
	}
	
	public String getCrime_Date() {
		return crime_Date;
	}
	public void setCrime_Date(String crime_Date) {
		this.crime_Date = crime_Date;
	}
	public String getCrime_Time() {
		return crime_Time;
	}
	public void setCrime_Time(String crime_Time) {
		this.crime_Time = crime_Time;
	}
	public String getCrime_Section() {
		return crime_Section;
	}
	public void setCrime_Section(String crime_Section) {
		this.crime_Section = crime_Section;
	}
	public String getCrime_type() {
		return crime_type;
	}
	public void setCrime_type(String crime_type) {
		this.crime_type = crime_type;
	}
	public String getCrime_CriminalType() {
		return crime_CriminalType;
	}
	public void setCrime_CriminalType(String crime_CriminalType) {
		this.crime_CriminalType = crime_CriminalType;
	}
	public String getCrime_Station() {
		return crime_Station;
	}
	public void setCrime_Station(String crime_Station) {
		this.crime_Station = crime_Station;
	}
	public String getCrime_Lati() {
		return crime_Lati;
	}
	public void setCrime_Lati(String crime_Lati) {
		this.crime_Lati = crime_Lati;
	}
	public String getCrime_Longi() {
		return crime_Longi;
	}
	public void setCrime_Longi(String crime_Longi) {
		this.crime_Longi = crime_Longi;
	}
	public String getCrime_Image() {
		return crime_Image;
	}
	public void setCrime_Image(String crime_Image) {
		this.crime_Image = crime_Image;
	}
	public String getCrime_Upload() {
		return crime_Upload;
	}
	public void setCrime_Upload(String crime_Upload) {
		this.crime_Upload = crime_Upload;
	}
	
	/**
	 * Accessors for the capitalized fields also begin getCrime_/setCrime_, so a tool that names
	 * properties from the accessors sees crime_StationID here, not the field's own spelling.
	 */
	public String getCrime_StationID() {
		return Crime_StationID;
	}
	public void setCrime_StationID(String crime_StationID) {
		Crime_StationID = crime_StationID;
	}
	public String getCrime_CrimeTypeID() {
		return Crime_CrimeTypeID;
	}
	public void setCrime_CrimeTypeID(String crime_CrimeTypeID) {
		Crime_CrimeTypeID = crime_CrimeTypeID;
	}
	public String getCrime_CriminalID() {
		return Crime_CriminalID;
	}
	public void setCrime_CriminalID(String crime_CriminalID) {
		Crime_CriminalID = crime_CriminalID;
	}
	public String getCrime_Address() {
		return Crime_Address;
	}
	public void setCrime_Address(String crime_Address) {
		Crime_Address = crime_Address;
	}
	public String getCrime_Name() {
		return Crime_Name;
	}
	public void setCrime_Name(String crime_Name) {
		Crime_Name = crime_Name;
	}
	public String getCrime_FHName() {
		return Crime_FHName;
	}
	public void setCrime_FHName(String crime_FHName) {
		Crime_FHName = crime_FHName;
	}
	public String getCrime_Age() {
		return Crime_Age;
	}
	public void setCrime_Age(String crime_Age) {
		Crime_Age = crime_Age;
	}
	public String getCrimID() {
		return CrimID;
	}
	public void setCrimID(String crimID) {
		CrimID = crimID;
	}
	public String getCrime_Comment() {
		return Crime_Comment;
	}
	public void setCrime_Comment(String crime_Comment) {
		Crime_Comment = crime_Comment;
	}
}
