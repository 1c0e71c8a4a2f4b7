/*
 * Carries one record of a commission agent or other person within a beat: identity, father's name,
 * contact, location, category ids, creator fields and an image path. Each private field has a
 * getter and setter that assign or return it directly, with no validation or copying. Apart from
 * the id and name fields, it has the same fields as ObservationBuildingPlaceDto, with FatherName
 * in place of OfficerManager.
 */
package com.info.ObservationDto;

public class ObservationCommisionAgentAndOtherDto {

	/**
	 * Defaults to 0 as an int until its setter is called; the String fields default to null.
	 */
	private int observationCommisionAgentsPrimaryKey;
	/**
	 * These labels are kept beside ps_id and BitRowId but are never computed from them, so each
	 * pair must be set separately to stay consistent.
	 */
	private String psName, beetName;
	private String CommisionAgentAndOtherId;
	private String CommisionAgentAndOtherName;
	private String FatherName;
	private String Address;
	private String ContactNo;
	private String GeoAddress;
	/**
	 * Coordinates are Strings stored verbatim, so a non-numeric value is accepted; GeoAddress is
	 * an independent field.
	 */
	private String latitude;
	private String longtitude;
	/**
	 * BitMohallaId has the same name as the field on ObservationBeatMahollaDto; this class does
	 * not confirm that the mohalla exists.
	 */
	private String BitMohallaId;
	private String ObjervationCategoryId;
	private String ObjervationSubCategoryId;
	private String ps_id;
	private String BitRowId;
	private String city_id;
	private String Created_By;
	/**
	 * Created_By and Created_Date are plain Strings the caller supplies; nothing stamps them
	 * automatically or checks a date format.
	 */
	private String Created_Date;
	/**
	 * A path string only; no file is opened or checked here.
	 */
	private String ImagePath;


	public String getPsName() {
		return psName;
	}
	public void setPsName(String psName) {
		this.psName = psName;
	}
	public String getBeetName() {
		return beetName;
	}
	public void setBeetName(String beetName) {
		this.beetName = beetName;
	}
	public int getObservationCommisionAgentsPrimaryKey() {
		return observationCommisionAgentsPrimaryKey;
	}
	public void setObservationCommisionAgentsPrimaryKey(
			int observationCommisionAgentsPrimaryKey) {
		this.observationCommisionAgentsPrimaryKey = observationCommisionAgentsPrimaryKey;
	}
	public String getCommisionAgentAndOtherId() {
		return CommisionAgentAndOtherId;
	}
	public void setCommisionAgentAndOtherId(String commisionAgentAndOtherId) {
		CommisionAgentAndOtherId = commisionAgentAndOtherId;
	}
	public String getCommisionAgentAndOtherName() {
		return CommisionAgentAndOtherName;
	}
	public void setCommisionAgentAndOtherName(String commisionAgentAndOtherName) {
		CommisionAgentAndOtherName = commisionAgentAndOtherName;
	}
	public String getFatherName() {
		return FatherName;
	}
	public void setFatherName(String fatherName) {
		FatherName = fatherName;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getContactNo() {
		return ContactNo;
	}
	public void setContactNo(String contactNo) {
		ContactNo = contactNo;
	}
	public String getGeoAddress() {
		return GeoAddress;
	}
	public void setGeoAddress(String geoAddress) {
		GeoAddress = geoAddress;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongtitude() {
		return longtitude;
	}
	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}
	public String getBitMohallaId() {
		return BitMohallaId;
	}
	public void setBitMohallaId(String bitMohallaId) {
		BitMohallaId = bitMohallaId;
	}
	public String getObjervationCategoryId() {
		return ObjervationCategoryId;
	}
	public void setObjervationCategoryId(String objervationCategoryId) {
		ObjervationCategoryId = objervationCategoryId;
	}
	public String getObjervationSubCategoryId() {
		return ObjervationSubCategoryId;
	}
	public void setObjervationSubCategoryId(String objervationSubCategoryId) {
		ObjervationSubCategoryId = objervationSubCategoryId;
	}
	public String getPs_id() {
		return ps_id;
	}
	public void setPs_id(String ps_id) {
		this.ps_id = ps_id;
	}
	public String getBitRowId() {
		return BitRowId;
	}
	public void setBitRowId(String bitRowId) {
		BitRowId = bitRowId;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getCreated_By() {
		return Created_By;
	}
	public void setCreated_By(String created_By) {
		Created_By = created_By;
	}
	public String getCreated_Date() {
		return Created_Date;
	}
	public void setCreated_Date(String created_Date) {
		Created_Date = created_Date;
	}
	public String getImagePath() {
		return ImagePath;
	}
	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}
}
