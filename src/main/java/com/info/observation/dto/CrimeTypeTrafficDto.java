/*
 * Carries one crime-type entry as three String values plus an int key, set and read only through
 * the plain accessors below. The key reads 0 until it is set, and the String fields read null.
 */
package com.info.observation.dto;

public class CrimeTypeTrafficDto {
	private String CrimeTypeID;
	private String CrimeType;
	private String CrimeTypeAbb;
	private int crimeTypeTrafficPrimaryKey;

	public int getCrimeTypeTrafficPrimaryKey() {
		return crimeTypeTrafficPrimaryKey;
	}

	public void setCrimeTypeTrafficPrimaryKey(int crimeTypeTrafficPrimaryKey) {
		this.crimeTypeTrafficPrimaryKey = crimeTypeTrafficPrimaryKey;
	}

	public String getCrimeTypeID() {
		return CrimeTypeID;
	}

	/**
	 * No this. is needed because the capitalized field and the lowercase parameter are different
	 * names; keep their case distinct.
	 */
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
