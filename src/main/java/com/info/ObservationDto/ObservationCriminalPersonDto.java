/*
 * Carries one criminal person record within a beat: name, father's name, contact, address, crime,
 * location, category ids, creator fields and image path. Every private field has a direct getter
 * and setter with no checks, so nulls and blank strings pass through unchanged. Apart from its id
 * and name fields and the added Crime field, it has the same fields as
 * ObservationCommisionAgentAndOtherDto, though in a different order.
 */
package com.info.ObservationDto;

public class ObservationCriminalPersonDto {
	/**
	 * The field name is capitalised, but the accessors still form the JavaBeans property
	 * observationCriminalPersonPrimaryKey; it reads 0 until set.
	 */
	private int ObservationCriminalPersonPrimaryKey;
	/**
	 * Display labels set apart from ps_id and BitRowId; nothing keeps the two in step.
	 */
	private String psName, beetName;
	private String CriminalPersonId;
	private String CriminalName;
	private String FatherName;
	private String ContactNo;
	private String Address;
	/**
	 * Free text as given; no fixed list of values is enforced.
	 */
	private String Crime;
	private String GeoAddress;
	/**
	 * Latitude and longtitude stay Strings with no numeric or range check, and GeoAddress is not
	 * built from them.
	 */
	private String latitude;
	private String longtitude;
	private String BitMohallaId;
	/**
	 * The category and sub category ids match field names on ObservationCatagoryDto and
	 * ObservationSubCatagory, but their pairing is not checked here.
	 */
	private String ObjervationCategoryId;
	private String ObjervationSubCategoryId;
	private String ps_id;
	private String BitRowId;
	private String city_id;
	private String Created_By;
	/**
	 * A String, so any date format the caller chooses is stored as is.
	 */
	private String Created_Date;
	/**
	 * Only the path text is kept; no file access happens in this class.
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
	public int getObservationCriminalPersonPrimaryKey() {
		return ObservationCriminalPersonPrimaryKey;
	}
	public void setObservationCriminalPersonPrimaryKey(
			int observationCriminalPersonPrimaryKey) {
		ObservationCriminalPersonPrimaryKey = observationCriminalPersonPrimaryKey;
	}
	public String getCriminalPersonId() {
		return CriminalPersonId;
	}
	public void setCriminalPersonId(String criminalPersonId) {
		CriminalPersonId = criminalPersonId;
	}
	public String getCriminalName() {
		return CriminalName;
	}
	public void setCriminalName(String criminalName) {
		CriminalName = criminalName;
	}
	public String getFatherName() {
		return FatherName;
	}
	public void setFatherName(String fatherName) {
		FatherName = fatherName;
	}
	public String getContactNo() {
		return ContactNo;
	}
	public void setContactNo(String contactNo) {
		ContactNo = contactNo;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getCrime() {
		return Crime;
	}
	public void setCrime(String crime) {
		Crime = crime;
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
