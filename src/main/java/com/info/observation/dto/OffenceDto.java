/*
 * Holds one offence entry as four String values and an int key, set and read through accessors
 * that copy values unchanged. Strings start null and the key starts at 0.
 */
package com.info.observation.dto;

public class OffenceDto {
	private String offence_id;
	private String offence_name;
	private String offence_code;
	/**
	 * panelty is text, so no numeric parsing or range check happens here, and its accessors keep
	 * this spelling.
	 */
	private String panelty;
	
	/**
	 * The key reads 0 until set.
	 */
	private int offencePrimaryKey;

	public int getOffencePrimaryKey() {
		return offencePrimaryKey;
	}

	public void setOffencePrimaryKey(int offencePrimaryKey) {
		this.offencePrimaryKey = offencePrimaryKey;
	}

	public String getOffence_id() {
		return offence_id;
	}

	public void setOffence_id(String offence_id) {
		this.offence_id = offence_id;
	}

	public String getOffence_name() {
		return offence_name;
	}

	public void setOffence_name(String offence_name) {
		this.offence_name = offence_name;
	}

	public String getOffence_code() {
		return offence_code;
	}

	public void setOffence_code(String offence_code) {
		this.offence_code = offence_code;
	}

	public String getPanelty() {
		return panelty;
	}

	public void setPanelty(String panelty) {
		this.panelty = panelty;
	}
	
	
}
