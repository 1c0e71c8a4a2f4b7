package com.info.observation.dto;

/*
 * This is a DTO class for Under Taking module
 * 
 */
public class UnderTakingDto {
	
	/**
	 * Undertaken and undertakenid differ only in case and suffix; the getters and setters map each
	 * to its own field.
	 */
	private String Undertaken;	
	private String undertakenid;	
	/**
	 * An int key defaults to zero until set, so zero cannot be told apart from an unset key.
	 */
	private int underTakingPrimaryKey;
	
	
	
	/**
	 * @return the underTakingPrimaryKey
	 */
	public int getUnderTakingPrimaryKey() {
		return underTakingPrimaryKey;
	}
	/**
	 * @param underTakingPrimaryKey the underTakingPrimaryKey to set
	 */
	public void setUnderTakingPrimaryKey(int underTakingPrimaryKey) {
		this.underTakingPrimaryKey = underTakingPrimaryKey;
	}
	/**
	 * @return the undertakenid
	 */
	public String getUndertakenid() {
		return undertakenid;
	}
	/**
	 * @param undertakenid the undertakenid to set
	 */
	public void setUndertakenid(String undertakenid) {
		this.undertakenid = undertakenid;
	}
	/**
	 * @return the undertaken
	 */
	public String getUndertaken() {
		return Undertaken;
	}
	/**
	 * @param undertaken the undertaken to set
	 */
	public void setUndertaken(String undertaken) {
		Undertaken = undertaken;
	}

}
