/*
 * Carries one person's name, designation, contact number, address, geo address, coordinates and
 * image reference, all as strings. Each has a matching getter and setter with no checks or
 * conversion.
 */
package com.info.observation.data.model;

public class ImportantPersonDto {

    /**
     * Fields have package access, so classes in com.info.observation.data.model can read and write
     * them directly without going through the setters.
     */
    String impPersonName;

    String impPersonDesignation;

    String impPersonContactNo;

    String impPersonAddress;

    String impPersonAdressGeo;

    /**
     * Latitude and longitude are kept as text, so any numeric use needs parsing by the caller;
     * both stay null until set.
     */
    String lat;

    String longi;

    /**
     * image is a plain string; nothing here loads or checks what it refers to.
     */
    String image;

    public String getImpPersonName() {
        return impPersonName;
    }

    public void setImpPersonName(String impPersonName) {
        this.impPersonName = impPersonName;
    }

    public String getImpPersonDesignation() {
        return impPersonDesignation;
    }

    public void setImpPersonDesignation(String impPersonDesignation) {
        this.impPersonDesignation = impPersonDesignation;
    }

    public String getImpPersonContactNo() {
        return impPersonContactNo;
    }

    public void setImpPersonContactNo(String impPersonContactNo) {
        this.impPersonContactNo = impPersonContactNo;
    }

    public String getImpPersonAddress() {
        return impPersonAddress;
    }

    public void setImpPersonAddress(String impPersonAddress) {
        this.impPersonAddress = impPersonAddress;
    }

    public String getImpPersonAdressGeo() {
        return impPersonAdressGeo;
    }

    public void setImpPersonAdressGeo(String impPersonAdressGeo) {
        this.impPersonAdressGeo = impPersonAdressGeo;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
