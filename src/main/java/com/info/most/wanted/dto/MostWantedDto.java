/*
 * Plain data holder for one most-wanted notice: an int primary key, string fields for the person,
 * the crime, the since-date, the image path and the last-seen place, plus the police-station id,
 * name and IMEI. Each field has a getter and a setter that store values as given, with no checks
 * or conversion, so dates stay unparsed strings.
 */
package com.info.most.wanted.dto;

public class MostWantedDto {
	/**
	 * Holds 0 until setMostWantedPrimaryKey is called.
	 */
	private int mostWantedPrimaryKey;
	/**
	 * These capitalised fields are assigned in their setters without "this." because each
	 * parameter differs from its field in case, e.g. setGender(gender) writes Gender.
	 */
	private String MostWantedId, CriminalName, Gender, DOB, Nationality,
			CrimeDetail, MostWantedSince, ImagePath, LastSeen;

	public int getMostWantedPrimaryKey() {
		return mostWantedPrimaryKey;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public String getDOB() {
		return DOB;
	}

	/**
	 * The parameter dOB differs from the field DOB only in case, so the unqualified assignment
	 * writes the field.
	 */
	public void setDOB(String dOB) {
		DOB = dOB;
	}

	public String getNationality() {
		return Nationality;
	}

	public void setNationality(String nationality) {
		Nationality = nationality;
	}

	public void setMostWantedPrimaryKey(int mostWantedPrimaryKey) {
		this.mostWantedPrimaryKey = mostWantedPrimaryKey;
	}

	public String getMostWantedId() {
		return MostWantedId;
	}

	public void setMostWantedId(String mostWantedId) {
		MostWantedId = mostWantedId;
	}

	public String getCriminalName() {
		return CriminalName;
	}

	public void setCriminalName(String criminalName) {
		CriminalName = criminalName;
	}

	public String getCrimeDetail() {
		return CrimeDetail;
	}

	public void setCrimeDetail(String crimeDetail) {
		CrimeDetail = crimeDetail;
	}

	public String getMostWantedSince() {
		return MostWantedSince;
	}

	public void setMostWantedSince(String mostWantedSince) {
		MostWantedSince = mostWantedSince;
	}

	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	public String getLastSeen() {
		return LastSeen;
	}

	public void setLastSeen(String lastSeen) {
		LastSeen = lastSeen;
	}

	/**
	 * Set only for a notice added on this phone (DATABASE_INSERTION_MOST_WANTED_TABLE): the
	 * phone's police station and IMEI, sent with the upload.
	 */
	private String ps_id, ps_name, imeino;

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

	public String getImeino() {
		return imeino;
	}

	public void setImeino(String imeino) {
		this.imeino = imeino;
	}
}
