/*
 * Holds one observed person's record as a plain mutable bean: an int key plus string fields for
 * identity, contact, crime, location, category, station and audit data, each read and written only
 * through its own getter and setter. No method validates or converts anything, so coordinates,
 * dates and IDs stay exactly as the caller set them, and any unset field stays null, or 0 for the
 * key.
 */
package com.info.observation.data.model;

public class ObservationCriminalPersonDto {

	
	/**
	 * Numeric key kept apart from the string CriminalPersonId; it reads 0 until set, so a value of
	 * 0 cannot tell a new record from one keyed 0.
	 */
	private int ObservationCriminalPersonPrimaryKey;
   private String CriminalPersonId;
   private String CriminalName;
   private String FatherName;
   private String ContactNo;
   private String Address;
   private String Crime;
   private String GeoAddress;
   /**
    * Latitude and longtitude are kept as text, so parsing and range checks fall to whoever reads
    * them; the accessors keep the same spellings as the fields.
    */
   private String latitude;
   private String longtitude;
   private String BitMohallaId;
   /**
    * Category and sub-category IDs share their names and string type with the fields in
    * ObservationSubCatagory, so a record is matched to a sub-category by comparing these strings.
    */
   private String ObjervationCategoryId;
   private String ObjervationSubCategoryId;
   private String ps_id;
   private String BitRowId;
   private String city_id;

    private String Created_By;
   /**
    * Creation date is a free-form string; no format is fixed here.
    */
   private String Created_Date;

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
}
