/*
 * Holds a crime-type entry as three String fields and the int local_PrimaryKey_CRIME_TYPE_TABLE,
 * set and read through accessors that do no checks. Apart from the key's name it has the same
 * fields as CrimeTypeTrafficDto, but the two classes share no type, so one cannot be passed where
 * the other is expected.
 */
package com.info.observation.dto;

public class Crime_Type_Dto {
	private String CrimeTypeID;
	private String CrimeType;
	private String CrimeTypeAbb;

	/**
	 * Reads 0 until set.
	 */
	private int local_PrimaryKey_CRIME_TYPE_TABLE;

	public int getLocal_PrimaryKey_CRIME_TYPE_TABLE() {
		return local_PrimaryKey_CRIME_TYPE_TABLE;
	}

	public void setLocal_PrimaryKey_CRIME_TYPE_TABLE(
			int local_PrimaryKey_CRIME_TYPE_TABLE) {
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
