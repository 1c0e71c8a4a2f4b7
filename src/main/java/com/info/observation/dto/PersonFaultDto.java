/*
 * Holds one person-fault entry as an id, a label and an Active value, all Strings, plus an int
 * key. Accessors copy values in and out with no checks.
 */
package com.info.observation.dto;

public class PersonFaultDto {
	private String PersonFaultID;
	private String PersonFault;
	/**
	 * Active is text, not boolean, and is null until set, so callers must compare it as a string.
	 */
	private String Active;
	
	private int personFaultPrimaryKey;

	public int getPersonFaultPrimaryKey() {
		return personFaultPrimaryKey;
	}

	public void setPersonFaultPrimaryKey(int personFaultPrimaryKey) {
		this.personFaultPrimaryKey = personFaultPrimaryKey;
	}

	public String getPersonFaultID() {
		return PersonFaultID;
	}

	public void setPersonFaultID(String personFaultID) {
		PersonFaultID = personFaultID;
	}

	public String getPersonFault() {
		return PersonFault;
	}

	public void setPersonFault(String personFault) {
		PersonFault = personFault;
	}

	public String getActive() {
		return Active;
	}

	public void setActive(String active) {
		Active = active;
	}

}
