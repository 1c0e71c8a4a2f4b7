/*
 * Holds one person-role entry as an id, a label and an Active value, all Strings, plus an int key,
 * through plain accessors with no checks.
 */
package com.info.observation.dto;

public class PersonRoleDto {
	private String PersonRoleID;
	private String PersonRole;
	/**
	 * Active is stored as text and is null until set; nothing here limits which values it may
	 * hold.
	 */
	private String Active;
	
	private int personRolePrimaryKey;

	public int getPersonRolePrimaryKey() {
		return personRolePrimaryKey;
	}

	public void setPersonRolePrimaryKey(int personRolePrimaryKey) {
		this.personRolePrimaryKey = personRolePrimaryKey;
	}

	public String getPersonRoleID() {
		return PersonRoleID;
	}

	public void setPersonRoleID(String personRoleID) {
		PersonRoleID = personRoleID;
	}

	public String getPersonRole() {
		return PersonRole;
	}

	public void setPersonRole(String personRole) {
		PersonRole = personRole;
	}

	public String getActive() {
		return Active;
	}

	public void setActive(String active) {
		Active = active;
	}

}
