/*
 * Holds one criminal-contact entry as strings: person id, name, father's name, contact number,
 * crime, image path, address data, coordinates, linking ids, creator and imeino. An int primaryKey
 * sits alongside them. Each getter returns its field and each setter overwrites it, with no
 * checks, defaults or conversions. Field names for the mohalla, category, subcategory, beat row
 * and ps_id match those in ObservationBeatMahollaDto, ObservationCatagoryDto and
 * ObservationBeatDto.
 */
package com.info.observation.data.model;

public class InsertCriminalContact {

    /**
     * CriminalPersonId is text and independent of the int primaryKey below; either one can be set
     * without the other.
     */
    private String CriminalPersonId;

    private String CriminalName;

    private String ImagePath;

    private String FatherName;

    private String ContactNo;

    private String ManualAddress;

    /**
     * Crime is a single String field; nothing here splits, lists or checks its contents, or ties
     * it to a Crime_Type_Dto.
     */
    private String Crime;

    private String GeoAddress;

    /**
     * Latitude and longtitude are stored as strings without parsing or range checks, and they
     * remain null until set.
     */
    private String latitude;

    private String longtitude;

    private String BitMohallaId;

    private String ObjervationCategoryId;


    /**
     * Category and subcategory ids are set independently; nothing checks that they agree.
     */
    private String ObjervationSubCategoryId;

    private String BitRowId;

    private String ps_id;

    private String CreatedBy;

    /**
     * imeino holds text as given; its length and digits are not checked.
     */
    private String imeino;

    /**
     * Declared last, but its accessors come first in the class. As an int it defaults to 0, unlike
     * the String fields, which default to null.
     */
    private int primaryKey;

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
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

    public String getManualAddress() {
        return ManualAddress;
    }

    public void setManualAddress(String manualAddress) {
        ManualAddress = manualAddress;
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
