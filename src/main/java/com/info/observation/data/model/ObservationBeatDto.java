/*
 * Holds one beat record as strings: row id, number, name, incharge, incharge mobile number, ps_id
 * and city_id, plus an int key. The getters and setters store and return values unchanged. Its
 * BitRowId carries the same name as the field in ObservationBeatMahollaDto and the Insert classes.
 */
package com.info.observation.data.model;

public class ObservationBeatDto {

    /**
     * BitRowId and BitNo are separate strings; nothing here derives one from the other.
     */
    private String BitRowId;

    private String BitNo;

    private String BitName;


    private String BitIncharge;

    private String BitInchargeMobNo;

    private String ps_id;

    private String city_id;

    /**
     * An int, so it reads 0 until its setter runs, while the String fields read null.
     */
    private int observationBeatPrimaryKey;

    public int getObservationBeatPrimaryKey() {
        return observationBeatPrimaryKey;
    }

    public void setObservationBeatPrimaryKey(int observationBeatPrimaryKey) {
        this.observationBeatPrimaryKey = observationBeatPrimaryKey;
    }

    public String getBitRowId() {
        return BitRowId;
    }

    public void setBitRowId(String bitRowId) {
        BitRowId = bitRowId;
    }

    public String getBitNo() {
        return BitNo;
    }

    public void setBitNo(String bitNo) {
        BitNo = bitNo;
    }

    public String getBitName() {
        return BitName;
    }

    public void setBitName(String bitName) {
        BitName = bitName;
    }

    public String getBitIncharge() {
        return BitIncharge;
    }

    public void setBitIncharge(String bitIncharge) {
        BitIncharge = bitIncharge;
    }

    public String getBitInchargeMobNo() {
        return BitInchargeMobNo;
    }

    public void setBitInchargeMobNo(String bitInchargeMobNo) {
        BitInchargeMobNo = bitInchargeMobNo;
    }

    public String getPs_id() {
        return ps_id;
    }

    public void setPs_id(String ps_id) {
        this.ps_id = ps_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
