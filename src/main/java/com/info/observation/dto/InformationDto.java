/*
 * Holds one information entry as String fields for ids, description, code, date, time, sender,
 * recipient, position and image path, plus an int key. Accessors copy values in and out unchanged.
 * Date, time and position stay as text, with no parsing or validation. Only the implicit
 * no-argument constructor exists, so each String starts null and the key starts at 0.
 */
package com.info.observation.dto;

public class InformationDto {
	/**
	 * InfoBookId is a String kept apart from the int informationDtoPrimaryKey; the class never
	 * syncs the two.
	 */
	private String InfoBookId;
	private String ps_id;
	private String ps_name;
	
	private String BitRowId;
	private String BitMohallaId;
	private String InfoDescription;
	private String InfoCodeNo;
	private String InfoDate;
	private String InfoTime;
	private String InfoSendBy;
	private String InfoSendTo;
	private String Lat;
	/**
	 * Inside this class the simple name Long refers to this String field, so any use of the
	 * wrapper type here has to be written java.lang.Long.
	 */
	private String Long;
	private String ImagePath;
	
	private String CreatedBy;
	
	/**
	 * Reads 0 until set, which this class cannot tell apart from a stored 0.
	 */
	private int informationDtoPrimaryKey;

	public int getInformationDtoPrimaryKey() {
		return informationDtoPrimaryKey;
	}

	public void setInformationDtoPrimaryKey(int informationDtoPrimaryKey) {
		this.informationDtoPrimaryKey = informationDtoPrimaryKey;
	}

	public String getInfoBookId() {
		return InfoBookId;
	}

	public void setInfoBookId(String infoBookId) {
		InfoBookId = infoBookId;
	}

	public String getPs_id() {
		return ps_id;
	}

	public void setPs_id(String ps_id) {
		this.ps_id = ps_id;
	}

	public String getPs_name() {
		return ps_name;
	}

	public void setPs_name(String ps_name) {
		this.ps_name = ps_name;
	}

	public String getBitRowId() {
		return BitRowId;
	}

	public void setBitRowId(String bitRowId) {
		BitRowId = bitRowId;
	}

	public String getBitMohallaId() {
		return BitMohallaId;
	}

	public void setBitMohallaId(String bitMohallaId) {
		BitMohallaId = bitMohallaId;
	}

	public String getInfoDescription() {
		return InfoDescription;
	}

	public void setInfoDescription(String infoDescription) {
		InfoDescription = infoDescription;
	}

	public String getInfoCodeNo() {
		return InfoCodeNo;
	}

	public void setInfoCodeNo(String infoCodeNo) {
		InfoCodeNo = infoCodeNo;
	}

	public String getInfoDate() {
		return InfoDate;
	}

	public void setInfoDate(String infoDate) {
		InfoDate = infoDate;
	}

	public String getInfoTime() {
		return InfoTime;
	}

	public void setInfoTime(String infoTime) {
		InfoTime = infoTime;
	}

	public String getInfoSendBy() {
		return InfoSendBy;
	}

	public void setInfoSendBy(String infoSendBy) {
		InfoSendBy = infoSendBy;
	}

	public String getInfoSendTo() {
		return InfoSendTo;
	}

	public void setInfoSendTo(String infoSendTo) {
		InfoSendTo = infoSendTo;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public String getLong() {
		return Long;
	}

	/**
	 * The parameter is named l, so the assignment reaches the field without this.
	 */
	public void setLong(String l) {
		Long = l;
	}

	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

}
