/*
 * Holds the details of one vehicle record as twenty-six text fields, each reached through one
 * getter and one setter that store and return the value unchanged. Dates, years, capacity and
 * weights are also kept as text, so any parsing, format check or comparison is left to whoever
 * reads them. A field that is never set reads back as null.
 */
package com.info.observation.dto;

/*
 * This is a DTO class for Vehicle Detail module
 * 
 */
public class VehicleDetailDto {
	/**
	 * VEHICLE_NUMBER is declared first, but its accessors sit at the end of the class, after those
	 * for RLW.
	 */
	private String VEHICLE_NUMBER;
	private String OWNER_SR_NO;
	/**
	 * This date is kept as a String with no format check, so comparing or sorting dates needs
	 * parsing by the caller.
	 */
	private String REGISTRATION_DATE;
	private String OWNER_NAME;
	private String FATHER_NAME;
	private String OWNER_ADDRESS;
	private String CITY_NAME;
	private String DEALER_NAME;
	private String DEALER_ADDRESS;
	private String INSURANCE_COMPANY_NAME;
	/**
	 * INS_VALID_FROM and INS_VALID_TO are independent fields, and nothing here checks that the
	 * start comes before the end.
	 */
	private String INS_VALID_FROM;
	private String INS_VALID_TO;
	/**
	 * Numeric-looking fields such as this year, SEATING_CAP, WHEEL_BASE, ULW and RLW are stored as
	 * text, so a value like "2015" must be parsed before arithmetic, and a blank or non-numeric
	 * value is accepted as is.
	 */
	private String MANUFACTURER_YEAR;
	private String REGISTRATION_TYPE;
	private String MANUFACTURER_NAME;
	private String VEHICLE_CLASS;
	private String MODEL;
	private String COLOR;
	private String FUEL;
	private String BODY;
	private String CHASSIS_NO;
	private String ENGINE_NO;
	private String SEATING_CAP;
	private String WHEEL_BASE;
	private String ULW;
	private String RLW;
	
    
	public String getOWNER_SR_NO() {
		return OWNER_SR_NO;
	}
	public void setOWNER_SR_NO(String oWNER_SR_NO) {
		// The parameter name differs from the field only in the case of its first letter, so this
		// assignment reaches the field. Every setter below follows the same pattern and would
		// silently assign the parameter to itself if renamed to match the field exactly.
		OWNER_SR_NO = oWNER_SR_NO;
	}
	public String getREGISTRATION_DATE() {
		return REGISTRATION_DATE;
	}
	public void setREGISTRATION_DATE(String rEGISTRATION_DATE) {
		REGISTRATION_DATE = rEGISTRATION_DATE;
	}
	public String getOWNER_NAME() {
		return OWNER_NAME;
	}
	public void setOWNER_NAME(String oWNER_NAME) {
		OWNER_NAME = oWNER_NAME;
	}
	public String getFATHER_NAME() {
		return FATHER_NAME;
	}
	public void setFATHER_NAME(String fATHER_NAME) {
		FATHER_NAME = fATHER_NAME;
	}
	public String getOWNER_ADDRESS() {
		return OWNER_ADDRESS;
	}
	public void setOWNER_ADDRESS(String oWNER_ADDRESS) {
		OWNER_ADDRESS = oWNER_ADDRESS;
	}
	public String getCITY_NAME() {
		return CITY_NAME;
	}
	public void setCITY_NAME(String cITY_NAME) {
		CITY_NAME = cITY_NAME;
	}
	public String getDEALER_NAME() {
		return DEALER_NAME;
	}
	public void setDEALER_NAME(String dEALER_NAME) {
		DEALER_NAME = dEALER_NAME;
	}
	public String getDEALER_ADDRESS() {
		return DEALER_ADDRESS;
	}
	public void setDEALER_ADDRESS(String dEALER_ADDRESS) {
		DEALER_ADDRESS = dEALER_ADDRESS;
	}
	public String getINSURANCE_COMPANY_NAME() {
		return INSURANCE_COMPANY_NAME;
	}
	public void setINSURANCE_COMPANY_NAME(String iNSURANCE_COMPANY_NAME) {
		INSURANCE_COMPANY_NAME = iNSURANCE_COMPANY_NAME;
	}
	public String getINS_VALID_FROM() {
		return INS_VALID_FROM;
	}
	public void setINS_VALID_FROM(String iNS_VALID_FROM) {
		INS_VALID_FROM = iNS_VALID_FROM;
	}
	public String getINS_VALID_TO() {
		return INS_VALID_TO;
	}
	public void setINS_VALID_TO(String iNS_VALID_TO) {
		INS_VALID_TO = iNS_VALID_TO;
	}
	public String getMANUFACTURER_YEAR() {
		return MANUFACTURER_YEAR;
	}
	public void setMANUFACTURER_YEAR(String mANUFACTURER_YEAR) {
		MANUFACTURER_YEAR = mANUFACTURER_YEAR;
	}
	public String getREGISTRATION_TYPE() {
		return REGISTRATION_TYPE;
	}
	public void setREGISTRATION_TYPE(String rEGISTRATION_TYPE) {
		REGISTRATION_TYPE = rEGISTRATION_TYPE;
	}
	public String getMANUFACTURER_NAME() {
		return MANUFACTURER_NAME;
	}
	public void setMANUFACTURER_NAME(String mANUFACTURER_NAME) {
		MANUFACTURER_NAME = mANUFACTURER_NAME;
	}
	public String getVEHICLE_CLASS() {
		return VEHICLE_CLASS;
	}
	public void setVEHICLE_CLASS(String vEHICLE_CLASS) {
		VEHICLE_CLASS = vEHICLE_CLASS;
	}
	public String getMODEL() {
		return MODEL;
	}
	public void setMODEL(String mODEL) {
		MODEL = mODEL;
	}
	public String getCOLOR() {
		return COLOR;
	}
	public void setCOLOR(String cOLOR) {
		COLOR = cOLOR;
	}
	public String getFUEL() {
		return FUEL;
	}
	public void setFUEL(String fUEL) {
		FUEL = fUEL;
	}
	public String getBODY() {
		return BODY;
	}
	public void setBODY(String bODY) {
		BODY = bODY;
	}
	public String getCHASSIS_NO() {
		return CHASSIS_NO;
	}
	public void setCHASSIS_NO(String cHASSIS_NO) {
		CHASSIS_NO = cHASSIS_NO;
	}
	public String getENGINE_NO() {
		return ENGINE_NO;
	}
	public void setENGINE_NO(String eNGINE_NO) {
		ENGINE_NO = eNGINE_NO;
	}
	public String getSEATING_CAP() {
		return SEATING_CAP;
	}
	public void setSEATING_CAP(String sEATING_CAP) {
		SEATING_CAP = sEATING_CAP;
	}
	public String getWHEEL_BASE() {
		return WHEEL_BASE;
	}
	public void setWHEEL_BASE(String wHEEL_BASE) {
		WHEEL_BASE = wHEEL_BASE;
	}
	public String getULW() {
		return ULW;
	}
	public void setULW(String uLW) {
		ULW = uLW;
	}
	public String getRLW() {
		return RLW;
	}
	public void setRLW(String rLW) {
		RLW = rLW;
	}
	/**
	 * Like every other getter here, this returns null until setVEHICLE_NUMBER has been called.
	 */
	public String getVEHICLE_NUMBER() {
		return VEHICLE_NUMBER;
	}
	public void setVEHICLE_NUMBER(String vEHICLE_NUMBER) {
		VEHICLE_NUMBER = vEHICLE_NUMBER;
	}
	

}
