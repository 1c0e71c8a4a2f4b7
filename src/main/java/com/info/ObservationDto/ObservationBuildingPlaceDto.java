/*
 * Carries one building or place record within a beat and mohalla, with its contact details,
 * location, category ids, creator and image path. Every field is private, with a getter and setter
 * that assign or return it directly, so values keep whatever form the caller gave them. Display
 * names and ids sit side by side and are set one by one; nothing in the class fills one from
 * another.
 */
package com.info.ObservationDto;

public class ObservationBuildingPlaceDto {

	/**
	 * An int, so an unset key reads 0; callers cannot tell that apart from a stored 0.
	 */
	private int observationBuildingPlacesPrimaryKey;
	/**
	 * psName and beetName are plain labels declared together. Setting ps_id or BitRowId does not
	 * change them, and the reverse also holds.
	 */
	private String psName, beetName;
	private String BuildingPlaceId;
	private String BuildingPlaceName;
	private String Address;
	private String OfficerManager;
	private String ContactNo;
	private String GeoAddress;
	/**
	 * latitude and longtitude are kept as Strings with no parsing or range check, and GeoAddress
	 * is not derived from them.
	 */
	private String latitude;
	private String longtitude;
	private String BitMohallaId;
	/**
	 * These two ids share names with fields on ObservationCatagoryDto and ObservationSubCatagory;
	 * no check here ties the sub category to the category.
	 */
	private String ObjervationCategoryId;
	private String ObjervationSubCategoryId;
	private String ps_id;
	private String BitRowId;
	private String city_id;
	private String Created_By;
	/**
	 * Held as free text; no date format is enforced.
	 */
	private String Created_Date;
	/**
	 * Stored as a bare String; the class neither reads nor checks any file at this path.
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
	public int getObservationBuildingPlacesPrimaryKey() {
		return observationBuildingPlacesPrimaryKey;
	}
	public void setObservationBuildingPlacesPrimaryKey(
			int observationBuildingPlacesPrimaryKey) {
		this.observationBuildingPlacesPrimaryKey = observationBuildingPlacesPrimaryKey;
	}
	public String getBuildingPlaceId() {
		return BuildingPlaceId;
	}
	public void setBuildingPlaceId(String buildingPlaceId) {
		BuildingPlaceId = buildingPlaceId;
	}
	public String getBuildingPlaceName() {
		return BuildingPlaceName;
	}
	public void setBuildingPlaceName(String buildingPlaceName) {
		BuildingPlaceName = buildingPlaceName;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getOfficerManager() {
		return OfficerManager;
	}
	public void setOfficerManager(String officerManager) {
		OfficerManager = officerManager;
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
