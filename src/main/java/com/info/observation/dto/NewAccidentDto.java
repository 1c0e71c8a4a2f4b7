/*
 * Holds one accident record as String values for station, crime number, section, type, vehicle,
 * person role and fault ids, date, time, address, position, comment and user name, plus an int
 * key. Setters store their argument and getters return it, with no parsing, trimming or checks.
 * Several values come as id and name pairs, and the class keeps each half separately, so a caller
 * that sets one must set the other itself. A new instance has every String null and the key at 0.
 */
package com.info.observation.dto;

public class NewAccidentDto {
	private String PSId;
	private String PSName;
	private String CrimeNo;
	private String Section;
	/**
	 * CrimeTypeId and CrimeTypeName, like PSId and PSName, are independent fields; changing the id
	 * leaves the name as it was.
	 */
	private String CrimeTypeId;
	private String CrimeTypeName;
	private String VehicleTypeId;
	private String PersonRoleId;
	private String PersonFaultId;
	/**
	 * AppVehicleTypeID is a separate field from VehicleTypeId, and neither setter touches the
	 * other.
	 */
	private String AppVehicleTypeID;
	private String CrimeDate;
	private String CrimeTime;
	/**
	 * The lowercase fields from here on use this. in their setters because each parameter has the
	 * field's exact name.
	 */
	private String address;
	private String lat;
	/**
	 * The accessors follow this field's spelling exactly (getLongti, setLongti).
	 */
	private String longti;
	private String comment;
	private String username;
	
	/**
	 * The int key reads 0 until set.
	 */
	private int newAccidentPrimaryKey;

	public int getNewAccidentPrimaryKey() {
		return newAccidentPrimaryKey;
	}

	public void setNewAccidentPrimaryKey(int newAccidentPrimaryKey) {
		this.newAccidentPrimaryKey = newAccidentPrimaryKey;
	}

	public String getPSId() {
		return PSId;
	}

	/**
	 * The parameter pSId differs from the field PSId only in case, so the assignment needs no
	 * this.
	 */
	public void setPSId(String pSId) {
		PSId = pSId;
	}

	public String getPSName() {
		return PSName;
	}

	public void setPSName(String pSName) {
		PSName = pSName;
	}

	public String getCrimeNo() {
		return CrimeNo;
	}

	public void setCrimeNo(String crimeNo) {
		CrimeNo = crimeNo;
	}

	public String getSection() {
		return Section;
	}

	public void setSection(String section) {
		Section = section;
	}

	public String getCrimeTypeId() {
		return CrimeTypeId;
	}

	public void setCrimeTypeId(String crimeTypeId) {
		CrimeTypeId = crimeTypeId;
	}

	public String getCrimeTypeName() {
		return CrimeTypeName;
	}

	public void setCrimeTypeName(String crimeTypeName) {
		CrimeTypeName = crimeTypeName;
	}

	public String getVehicleTypeId() {
		return VehicleTypeId;
	}

	public void setVehicleTypeId(String vehicleTypeId) {
		VehicleTypeId = vehicleTypeId;
	}

	public String getPersonRoleId() {
		return PersonRoleId;
	}

	public void setPersonRoleId(String personRoleId) {
		PersonRoleId = personRoleId;
	}

	public String getPersonFaultId() {
		return PersonFaultId;
	}

	public void setPersonFaultId(String personFaultId) {
		PersonFaultId = personFaultId;
	}

	public String getAppVehicleTypeID() {
		return AppVehicleTypeID;
	}

	public void setAppVehicleTypeID(String appVehicleTypeID) {
		AppVehicleTypeID = appVehicleTypeID;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLongti() {
		return longti;
	}

	public void setLongti(String longti) {
		this.longti = longti;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
}
