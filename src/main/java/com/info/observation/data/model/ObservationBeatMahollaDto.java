/*
 * Holds one mohalla record as strings: mohalla id and name, incharge name and mobile number, a
 * BitRowId and city_id, plus an int key. The accessors pass values straight through without
 * checks.
 */
package com.info.observation.data.model;

public class ObservationBeatMahollaDto {

    private String BitMohallaId;

    private String BitMohallaName;

    private String MohallInchargeName;

    private String MohallaInchageMob;

    /**
     * BitRowId has the same name as the id in ObservationBeatDto; nothing here checks that a
     * matching beat record exists.
     */
    private String BitRowId;

    private String city_id;

    /**
     * Defaults to 0 as an int until setObservationBeatMahollaPrimaryKey runs, while the String
     * fields default to null.
     */
    private int observationBeatMahollaPrimaryKey;

    public int getObservationBeatMahollaPrimaryKey() {
        return observationBeatMahollaPrimaryKey;
    }

    public void setObservationBeatMahollaPrimaryKey(int observationBeatMahollaPrimaryKey) {
        this.observationBeatMahollaPrimaryKey = observationBeatMahollaPrimaryKey;
    }

    public String getBitMohallaId() {
        return BitMohallaId;
    }

    public void setBitMohallaId(String bitMohallaId) {
        BitMohallaId = bitMohallaId;
    }

    public String getBitMohallaName() {
        return BitMohallaName;
    }

    public void setBitMohallaName(String bitMohallaName) {
        BitMohallaName = bitMohallaName;
    }

    public String getMohallInchargeName() {
        return MohallInchargeName;
    }

    public void setMohallInchargeName(String mohallInchargeName) {
        MohallInchargeName = mohallInchargeName;
    }

    public String getMohallaInchageMob() {
        return MohallaInchageMob;
    }

    public void setMohallaInchageMob(String mohallaInchageMob) {
        MohallaInchageMob = mohallaInchageMob;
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
}
