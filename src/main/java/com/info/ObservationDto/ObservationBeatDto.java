/*
 * Carries one beat record as eight private fields, each with a plain getter and setter. No method
 * validates, trims or copies, so whatever a caller stores, null included, comes back unchanged,
 * and the object can be refilled at any time.
 */
package com.info.ObservationDto;

public class ObservationBeatDto {
	/**
	 * Being an int, this reads 0 until its setter runs, while every String field starts as null.
	 */
	private int observationBeatPrimaryKey;
	/**
	 * Under JavaBeans naming the accessors form the property bitRowId, not the capitalised field
	 * name.
	 */
	private String BitRowId;
	private String BitNo;
	private String BitName;
	private String BitIncharge;
	private String BitInchargeMobNo;
	private String ps_id;
	private String city_id;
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
