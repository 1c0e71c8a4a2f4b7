/*
 * Holds one crime-type record as three text fields plus an int key. Each field is read and written
 * only through a plain getter and setter that store the value as given.
 */
package com.info.observation.data.model;

public class Crime_Type_Dto {

    private String CrimeTypeID;

    private String CrimeType;

    private String CrimeTypeAbb;

    /**
     * An int, so it reads 0 until setLocal_PrimaryKey_CRIME_TYPE_TABLE is called, while the String
     * fields read null until set.
     */
    private int local_PrimaryKey_CRIME_TYPE_TABLE;


    public int getLocal_PrimaryKey_CRIME_TYPE_TABLE() {
        return local_PrimaryKey_CRIME_TYPE_TABLE;
    }

    public void setLocal_PrimaryKey_CRIME_TYPE_TABLE(int local_PrimaryKey_CRIME_TYPE_TABLE) {
        this.local_PrimaryKey_CRIME_TYPE_TABLE = local_PrimaryKey_CRIME_TYPE_TABLE;
    }

    public String getCrimeTypeID() {
        return CrimeTypeID;
    }

    public void setCrimeTypeID(String crimeTypeID) {
        CrimeTypeID = crimeTypeID;
    }

    public String getCrimeType() {
        return CrimeType;
    }

    public void setCrimeType(String crimeType) {
        CrimeType = crimeType;
    }

    public String getCrimeTypeAbb() {
        return CrimeTypeAbb;
    }

    public void setCrimeTypeAbb(String crimeTypeAbb) {
        CrimeTypeAbb = crimeTypeAbb;
    }






}
