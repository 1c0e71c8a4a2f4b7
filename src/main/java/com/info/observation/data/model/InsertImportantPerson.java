/*
 * Describes one important-person entry and holds nearly all of it as strings: id, name, image
 * path, designation or occupation, contact number, manual and geo addresses, and coordinates. The
 * mohalla, category, subcategory, beat row and ps_id ids, the creator and imeino are strings too,
 * alongside an int primaryKey. The accessors pass values straight through, so whatever a caller
 * sets, including null or empty text, is exactly what it later reads. The id fields carry the same
 * names as fields in ObservationBeatMahollaDto, ObservationCatagoryDto and ObservationBeatDto.
 */
package com.info.observation.data.model;

public class InsertImportantPerson {

    /**
     * ImportantPersonId is text kept apart from the int primaryKey; the class does not derive one
     * from the other.
     */
    private String ImportantPersonId;

    private String ImportantPersonName;

    private String ImagePath;

    /**
     * One field holds designation or occupation. The class has no conversion to or from
     * ImportantPersonDto, whose matching field is impPersonDesignation.
     */
    private String Designation_Occupation;

    private String ContactNo;

    private String ManualAddress;

    /**
     * Geo address and manual address are independent of each other; setting the coordinates does
     * not fill either of them.
     */
    private String GeoAddress;

    /**
     * Coordinates are strings with no parsing or range check, and they read null until set.
     */
    private String latitude;

    private String longtitude;

    private String BitMohallaId;

    /**
     * Category and subcategory ids are separate fields, with no check that they agree.
     */
    private String ObjervationCategoryId;


    private String ObjervationSubCategoryId;

    private String BitRowId;

    private String ps_id;

    private String CreatedBy;

    /**
     * imeino is stored as given, with no format check.
     */
    private String imeino;

    /**
     * As an int, primaryKey reads 0 until setPrimaryKey runs.
     */
    private int primaryKey;

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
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
