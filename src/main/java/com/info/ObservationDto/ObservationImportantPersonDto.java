/*
 * Carries one important person record within a beat: name, designation or occupation, contact,
 * address, location, category ids, audit fields and image path. Each private field has a getter
 * and setter that store or return it directly, with no checks or copying. Unlike the building,
 * agent and criminal DTOs in this package, it also holds Updated_By and Updated_Date, a second
 * pair of who-and-when strings beside the Created pair.
 */
package com.info.ObservationDto;

public class ObservationImportantPersonDto {
	/**
	 * An int that reads 0 until set; the String fields start as null.
	 */
	private int importantPersonsPrimaryKey;
	/**
	 * Labels stored beside ps_id and BitRowId; setting one never changes the other.
	 */
	private String psName, beetName;
	private String ImportantPersonId;
	private String ImportantPersonName;
	private String Designation_Occupation;
	private String ContactNo;
	private String Address;
	private String GeoAddress;
	/**
	 * Coordinates stay Strings stored verbatim, with no parsing or range check; GeoAddress is a
	 * separate field.
	 */
	private String latitude;
	private String longtitude;
	private String BitMohallaId;
	/**
	 * These ids match field names on ObservationCatagoryDto and ObservationSubCatagory; nothing
	 * here checks that the sub category belongs to the category.
	 */
	private String ObjervationCategoryId;
	private String ObjervationSubCategoryId;
	private String ps_id;
	private String BitRowId;
	private String city_id;
	private String Created_By;
	private String Created_Date;
	/**
	 * Set independently of Created_By and Created_Date. A fresh object has all four as null, and
	 * no setter fills one from another.
	 */
	private String Updated_By;
	private String Updated_Date;
	/**
	 * Holds the path text only; no file is read or checked.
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
	public int getImportantPersonsPrimaryKey() {
		return importantPersonsPrimaryKey;
	}
	public void setImportantPersonsPrimaryKey(int importantPersonsPrimaryKey) {
		this.importantPersonsPrimaryKey = importantPersonsPrimaryKey;
	}
	public String getImportantPersonId() {
		return ImportantPersonId;
	}
	public void setImportantPersonId(String importantPersonId) {
		ImportantPersonId = importantPersonId;
	}
	public String getImportantPersonName() {
		return ImportantPersonName;
	}
	public void setImportantPersonName(String importantPersonName) {
		ImportantPersonName = importantPersonName;
	}
	public String getDesignation_Occupation() {
		return Designation_Occupation;
	}
	public void setDesignation_Occupation(String designation_Occupation) {
		Designation_Occupation = designation_Occupation;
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
	public String getUpdated_By() {
		return Updated_By;
	}
	public void setUpdated_By(String updated_By) {
		Updated_By = updated_By;
	}
	public String getUpdated_Date() {
		// Returns whatever string was last set, with no date parsing, so ordering these values as
		// text depends on the format callers use.
		return Updated_Date;
	}
	public void setUpdated_Date(String updated_Date) {
		Updated_Date = updated_Date;
	}
	public String getImagePath() {
		return ImagePath;
	}
	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}


}
