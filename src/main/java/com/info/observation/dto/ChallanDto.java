/*
 * A plain data holder for one e-challan: callers fill it field by field through the setters and
 * read it back through the getters. It applies no checks, conversion or defaults beyond Java's
 * own, so text fields start as null and the key starts at 0. Every field but the key is a String,
 * so amounts, coordinates, dates and flags come in and go out exactly as the text stored in the
 * table. Any parsing is left to the code that reads them.
 */
package com.info.observation.dto;

/**
 * One e-challan as kept in Challan_Table until it is uploaded; every value is text, as in the table.
 */
public class ChallanDto {
	/**
	 * Local row key and the only numeric field; it stays 0 until setPrimaryKey is called.
	 */
	private int primaryKey;
	private String echallanRandomNo;
	private String eChallanId;
	private String vehicleRegNo;
	private String ownername;
	private String fathername;
	private String ownerAddress;
	private String driverName;
	private String driverFatherName;
	private String driverAddress;
	private String driverContactNo;
	private String manufacturer;
	private String model;
	private String color;
	private String engine;
	private String chesis;
	private String licenceNo;
	private String location;
	private String offence;
	/**
	 * The penalty is held as text, not a number, so a caller that adds up amounts has to parse it
	 * and handle an empty or non-numeric value itself.
	 */
	private String panaltyCharg;
	private String undertakenid;
	private String siezedetail;
	/**
	 * Latitude and longitude are separate strings, and nothing here checks that both are present
	 * or that they are numeric.
	 */
	private String lat;
	private String lon;
	/**
	 * Date and time are two independent strings with no format imposed, so sorting or comparing
	 * challans means parsing both of them.
	 */
	private String challanDate;
	private String challanTime;
	private String imageNames;
	private String imeino;
	/**
	 * The upload state is a string rather than a boolean, so callers compare its text; it is null
	 * until a setter assigns it.
	 */
	private String uploaded;

	public int getPrimaryKey() {
		return primaryKey;
	}
	/**
	 * Setters store the value as given, null included, with no trimming or validation; the same
	 * holds for every setter below.
	 */
	public void setPrimaryKey(int primaryKey) {
		this.primaryKey = primaryKey;
	}
	public String getEchallanRandomNo() {
		return echallanRandomNo;
	}
	public void setEchallanRandomNo(String echallanRandomNo) {
		this.echallanRandomNo = echallanRandomNo;
	}
	public String getEChallanId() {
		return eChallanId;
	}
	public void setEChallanId(String eChallanId) {
		this.eChallanId = eChallanId;
	}
	public String getVehicleRegNo() {
		return vehicleRegNo;
	}
	public void setVehicleRegNo(String vehicleRegNo) {
		this.vehicleRegNo = vehicleRegNo;
	}
	public String getOwnername() {
		return ownername;
	}
	public void setOwnername(String ownername) {
		this.ownername = ownername;
	}
	public String getFathername() {
		return fathername;
	}
	public void setFathername(String fathername) {
		this.fathername = fathername;
	}
	public String getOwnerAddress() {
		return ownerAddress;
	}
	public void setOwnerAddress(String ownerAddress) {
		this.ownerAddress = ownerAddress;
	}
	public String getDriverName() {
		return driverName;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public String getDriverFatherName() {
		return driverFatherName;
	}
	public void setDriverFatherName(String driverFatherName) {
		this.driverFatherName = driverFatherName;
	}
	public String getDriverAddress() {
		return driverAddress;
	}
	public void setDriverAddress(String driverAddress) {
		this.driverAddress = driverAddress;
	}
	public String getDriverContactNo() {
		return driverContactNo;
	}
	public void setDriverContactNo(String driverContactNo) {
		this.driverContactNo = driverContactNo;
	}
	public String getManufacturer() {
		return manufacturer;
	}
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getEngine() {
		return engine;
	}
	public void setEngine(String engine) {
		this.engine = engine;
	}
	public String getChesis() {
		return chesis;
	}
	public void setChesis(String chesis) {
		this.chesis = chesis;
	}
	public String getLicenceNo() {
		return licenceNo;
	}
	public void setLicenceNo(String licenceNo) {
		this.licenceNo = licenceNo;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getOffence() {
		return offence;
	}
	public void setOffence(String offence) {
		this.offence = offence;
	}
	public String getPanaltyCharg() {
		return panaltyCharg;
	}
	public void setPanaltyCharg(String panaltyCharg) {
		this.panaltyCharg = panaltyCharg;
	}
	public String getUndertakenid() {
		return undertakenid;
	}
	public void setUndertakenid(String undertakenid) {
		this.undertakenid = undertakenid;
	}
	public String getSiezedetail() {
		return siezedetail;
	}
	public void setSiezedetail(String siezedetail) {
		this.siezedetail = siezedetail;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public String getChallanDate() {
		return challanDate;
	}
	public void setChallanDate(String challanDate) {
		this.challanDate = challanDate;
	}
	public String getChallanTime() {
		return challanTime;
	}
	public void setChallanTime(String challanTime) {
		this.challanTime = challanTime;
	}
	public String getImageNames() {
		return imageNames;
	}
	public void setImageNames(String imageNames) {
		this.imageNames = imageNames;
	}
	public String getImeino() {
		return imeino;
	}
	public void setImeino(String imeino) {
		this.imeino = imeino;
	}
	public String getUploaded() {
		return uploaded;
	}
	public void setUploaded(String uploaded) {
		this.uploaded = uploaded;
	}
}
