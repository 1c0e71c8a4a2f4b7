/*
 * Holds one crime entry as String values for number, date, time, section, station, criminal and
 * crime types, image, position, comment, user, audio path and address, plus an int key. Accessors
 * copy values in and out with no logic, so any format rule for dates, times or position has to be
 * enforced by callers. Ids and their names are separate fields that the class never keeps in step.
 * A new instance has every String null and the key at 0.
 */
package com.info.observation.dto;

public class NewCrimeDto {
	private String CrimeNo;
	private String CrimeDate;
	private String CrimeTime;
	private String Section;
	/**
	 * The accessors keep this field's spelling exactly (getPoilicStationID, getPoilicStation), so
	 * a search for another spelling will not find them.
	 */
	private String PoilicStationID;
	private String PoilicStation;
	/**
	 * CriminalTypeID and CriminalType, like CrimeTypeID and CrimeType, are stored separately;
	 * setting the id does not update the name.
	 */
	private String CriminalTypeID;
	private String CriminalType;
	private String CrimeTypeID;
	private String CrimeType;
	/**
	 * PImg and AudioPath hold text only; this class neither reads nor checks what they refer to.
	 */
	private String PImg;
	private String lat;
	private String longi;
	private String Comment;
	private String UserName;
	private String AudioPath;
	private String Address;
	
	/**
	 * The int key reads 0 until set.
	 */
	private int newCrimePrimaryKey; 

	public int getNewCrimePrimaryKey() {
		return newCrimePrimaryKey;
	}

	public void setNewCrimePrimaryKey(int newCrimePrimaryKey) {
		this.newCrimePrimaryKey = newCrimePrimaryKey;
	}

	public String getPoilicStationID() {
		return PoilicStationID;
	}

	public void setPoilicStationID(String poilicStationID) {
		PoilicStationID = poilicStationID;
	}

	public String getPoilicStation() {
		return PoilicStation;
	}

	public void setPoilicStation(String poilicStation) {
		PoilicStation = poilicStation;
	}

	public String getCriminalTypeID() {
		return CriminalTypeID;
	}

	public void setCriminalTypeID(String criminalTypeID) {
		CriminalTypeID = criminalTypeID;
	}

	public String getCriminalType() {
		return CriminalType;
	}

	public void setCriminalType(String criminalType) {
		CriminalType = criminalType;
	}

	public String getCrimeTypeID() {
		return CrimeTypeID;
	}

	public void setCrimeTypeID(String crimeTypeID) {
		CrimeTypeID = crimeTypeID;
	}

	public String getCrimeType() {
		return CrimeType;
	}

	public void setCrimeType(String crimeType) {
		CrimeType = crimeType;
	}

	public String getCrimeNo() {
		return CrimeNo;
	}

	public void setCrimeNo(String crimeNo) {
		CrimeNo = crimeNo;
	}

	public String getCrimeDate() {
		return CrimeDate;
	}

	public void setCrimeDate(String crimeDate) {
		CrimeDate = crimeDate;
	}

	public String getCrimeTime() {
		return CrimeTime;
	}

	public void setCrimeTime(String crimeTime) {
		CrimeTime = crimeTime;
	}

	public String getSection() {
		return Section;
	}

	public void setSection(String section) {
		Section = section;
	}

	public String getPImg() {
		return PImg;
	}

	/**
	 * The parameter pImg differs from the field PImg only in case, so the assignment needs no
	 * this.
	 */
	public void setPImg(String pImg) {
		PImg = pImg;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLongi() {
		return longi;
	}

	public void setLongi(String longi) {
		this.longi = longi;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getAudioPath() {
		return AudioPath;
	}

	public void setAudioPath(String audioPath) {
		AudioPath = audioPath;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

}
