/*
 * Gathers one commission-agent-or-other entry: an id, name, father's name, contact number, image
 * path, creator, imeino and location data as strings, plus an int key. Each field has one getter
 * and one setter that return and store the value unchanged, with no validation or derived values.
 * The mohalla, category, subcategory, beat row and ps_id fields share their names with fields in
 * ObservationBeatMahollaDto, ObservationCatagoryDto and ObservationBeatDto.
 */
package com.info.observation.data.model;

public class InsertCommissinAgent {

    /**
     * primaryKey is an int, so it holds 0 until setPrimaryKey is called; the String fields start
     * as null.
     */
    private int primaryKey;
    /**
     * The text id is separate from primaryKey; the class does not tie one to the other.
     */
    private String CommisionAgentAndOtherId;

    private String CommisionAgentAndOtherName;

    private String ImagePath;

    private String FatherName;

    private String ContactNo;

    private String ManualAddress;

    /**
     * Manual address, geo address and the latitude/longtitude pair are independent fields; setting
     * one does not fill or update the others.
     */
    private String GeoAddress;

    /**
     * Coordinates stay as text, so an empty or malformed value is kept as is and any parsing is
     * left to the code that reads it.
     */
    private String latitude;

    private String longtitude;

    private String BitMohallaId;

    private String ObjervationCategoryId;


    /**
     * Category and subcategory ids are set separately; nothing checks that the subcategory goes
     * with the category.
     */
    private String ObjervationSubCategoryId;

    private String BitRowId;

    private String ps_id;

    private String CreatedBy;

    /**
     * imeino is a plain string with no format check.
     */
    private String imeino;

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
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
