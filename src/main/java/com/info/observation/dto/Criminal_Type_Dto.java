/*
 * Holds a criminal-type entry as three String values and an int key, filled and read through
 * accessors that copy values in and out unchanged. Nothing checks the values, so a null or empty
 * string is stored as it is.
 */
package com.info.observation.dto;

public class Criminal_Type_Dto {
	private String CriminalTypeID;
	private String CriminalType;
	private String CriminalTypeAbb;
	
	/**
	 * As an int, this key reads 0 until set, while the String fields read null.
	 */
	private int local_PrimaryKey_CRIMINAL_TYPE_TABLE;
	
	public int getLocal_PrimaryKey_CRIMINAL_TYPE_TABLE() {
		return local_PrimaryKey_CRIMINAL_TYPE_TABLE;
	}
	public void setLocal_PrimaryKey_CRIMINAL_TYPE_TABLE(
			int local_PrimaryKey_CRIMINAL_TYPE_TABLE) {
		this.local_PrimaryKey_CRIMINAL_TYPE_TABLE = local_PrimaryKey_CRIMINAL_TYPE_TABLE;
	}
	public String getCriminalTypeID() {
		return CriminalTypeID;
	}
	/**
	 * The field starts with a capital letter and the parameter does not, so this assignment
	 * reaches the field without this.
	 */
	public void setCriminalTypeID(String criminalTypeID) {
		CriminalTypeID = criminalTypeID;
	}
	public String getCriminalType() {
		return CriminalType;
	}
	public void setCriminalType(String criminalType) {
		CriminalType = criminalType;
	}
	public String getCriminalTypeAbb() {
		return CriminalTypeAbb;
	}
	public void setCriminalTypeAbb(String criminalTypeAbb) {
		CriminalTypeAbb = criminalTypeAbb;
	}

}
