/*
 * Collects the fields of one building or place entry as strings plus an int key. Each field has
 * one getter and one setter that return and store the value unchanged. Location is held three
 * ways: a manual address, a geo address and a latitude/longtitude pair. The BitMohallaId,
 * ObjervationCategoryId, ObjervationSubCategoryId, BitRowId and ps_id fields share their names
 * with fields of ObservationBeatMahollaDto, ObservationCatagoryDto and ObservationBeatDto.
 */
package com.info.observation.data.model;

public class InsertBuildingplaces {

    private String BuildingPlaceId;

    private String BuildingPlaceName;

    /**
     * Declared third, but its getter and setter come near the end of the class after getCreatedBy;
     * they behave like the others.
     */
    private String ImagePath;

    private String ContactNo;

    private String ManualAddress;

    private String OfficerManager;

    private String GeoAddress;

    /**
     * Coordinates are strings with no parsing or range check, so an empty or non-numeric value is
     * stored as given.
     */
    private String latitude;

    private String longtitude;

    /**
     * BitMohallaId and BitRowId are separate fields; nothing here checks that they match each
     * other or any ObservationBeatMahollaDto.
     */
    private String BitMohallaId;

    private String ObjervationCategoryId;


    private String ObjervationSubCategoryId;

    private String BitRowId;

    private String ps_id;

    private String CreatedBy;

    /**
     * imeino is stored as text; nothing here checks its length or digits.
     */
    private String imeino;

    /**
     * primaryKey is an int and reads 0 until setPrimaryKey runs, while every String field reads
     * null until its setter runs.
     */
    private int primaryKey;

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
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

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getManualAddress() {
        return ManualAddress;
    }

    public void setManualAddress(String manualAddress) {
        ManualAddress = manualAddress;
    }

    public String getOfficerManager() {
        return OfficerManager;
    }

    public void setOfficerManager(String officerManager) {
        OfficerManager = officerManager;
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

    public String getBitRowId() {
        return BitRowId;
    }

    public void setBitRowId(String bitRowId) {
        BitRowId = bitRowId;
    }

    public String getPs_id() {
        return ps_id;
    }

    public void setPs_id(String ps_id) {
        this.ps_id = ps_id;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getImeino() {
        return imeino;
    }

    public void setImeino(String imeino) {
        this.imeino = imeino;
    }
}
