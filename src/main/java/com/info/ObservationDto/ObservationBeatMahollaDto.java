/*
 * Carries one mohalla record linked to a beat as seven private fields. Matching getters and
 * setters store and return values as given, with no defaults beyond Java's own and no checks
 * across fields.
 */
package com.info.ObservationDto;

public class ObservationBeatMahollaDto {
	/**
	 * Reads 0 until set, since it is an int; the String fields stay null until their setters run.
	 */
	private int observationBeatMahollaPrimaryKey;
	private String BitMohallaId;
	private String BitMohallaName;
	private String MohallInchargeName;
	private String MohallaInchageMob;
	/**
	 * Has the same name and type as the field on ObservationBeatDto; nothing in this class looks
	 * the value up or checks that such a beat exists.
	 */
	private String BitRowId;
	private String city_id;
	public int getObservationBeatMahollaPrimaryKey() {
		return observationBeatMahollaPrimaryKey;
	}
	public void setObservationBeatMahollaPrimaryKey(
			int observationBeatMahollaPrimaryKey) {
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
