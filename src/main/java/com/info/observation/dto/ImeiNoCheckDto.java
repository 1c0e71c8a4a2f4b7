/*
 * Holds one record of device and contact details, a group of Is... values, and station and city
 * identifiers, all as Strings, plus an int key. Each accessor copies its value in or out with no
 * logic, so any text a caller stores in IsActive, IsChat or the other Is fields is what another
 * caller reads back. Nothing here turns those values into booleans or limits them to particular
 * values. A new instance, made with the implicit no-argument constructor, has every String null
 * and pimaryKey at 0.
 */
package com.info.observation.dto;

public class ImeiNoCheckDto {
	private String ImeiNo;
	private String Contact_Devicekey;
	private String Contact_ProfileImagePath;
	private String city_id;
	/**
	 * The Is fields are text, not boolean, so a check on them needs a string comparison that
	 * handles null, which is their value until set.
	 */
	private String IsActive;
	/**
	 * CreatedDate is kept as given, with no date parsing or format check.
	 */
	private String CreatedDate;
	private String IsEchallan;
	private String IsObservationSearch;
	private String IsInformationNotebook;
	private String IsMostWanted;
	private String IsChat;
	private String IsAddObjervation;
	private String IsAddCrime;
	private String Contact_Name;
	private String Contact_MobileNo;
	private String ContactDesignation;
	/**
	 * ImeiRowId is a String kept apart from the int pimaryKey below; setting one never changes the
	 * other.
	 */
	private String ImeiRowId;
	private String ps_id;
	private String ps_name;
	
	/**
	 * The accessors follow this field's spelling exactly (getPimaryKey, setPimaryKey), and the
	 * value is 0 until set.
	 */
	private int pimaryKey;

	public int getPimaryKey() {
		return pimaryKey;
	}

	public void setPimaryKey(int pimaryKey) {
		this.pimaryKey = pimaryKey;
	}

	public String getImeiRowId() {
		return ImeiRowId;
	}

	/**
	 * The capitalized field and the lowercase parameter differ only in case, which is what lets
	 * the assignment work without this.
	 */
	public void setImeiRowId(String imeiRowId) {
		ImeiRowId = imeiRowId;
	}

	public String getContact_Name() {
		return Contact_Name;
	}

	public void setContact_Name(String contact_Name) {
		Contact_Name = contact_Name;
	}

	public String getContact_MobileNo() {
		return Contact_MobileNo;
	}

	public void setContact_MobileNo(String contact_MobileNo) {
		Contact_MobileNo = contact_MobileNo;
	}

	public String getContactDesignation() {
		return ContactDesignation;
	}

	public void setContactDesignation(String contactDesignation) {
		ContactDesignation = contactDesignation;
	}

	public String getImeiNo() {
		return ImeiNo;
	}

	public void setImeiNo(String imeiNo) {
		ImeiNo = imeiNo;
	}

	public String getContact_Devicekey() {
		return Contact_Devicekey;
	}

	public void setContact_Devicekey(String contact_Devicekey) {
		Contact_Devicekey = contact_Devicekey;
	}

	public String getContact_ProfileImagePath() {
		return Contact_ProfileImagePath;
	}

	public void setContact_ProfileImagePath(String contact_ProfileImagePath) {
		Contact_ProfileImagePath = contact_ProfileImagePath;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getIsEchallan() {
		return IsEchallan;
	}

	public void setIsEchallan(String isEchallan) {
		IsEchallan = isEchallan;
	}

	public String getIsObservationSearch() {
		return IsObservationSearch;
	}

	public void setIsObservationSearch(String isObservationSearch) {
		IsObservationSearch = isObservationSearch;
	}

	public String getIsInformationNotebook() {
		return IsInformationNotebook;
	}

	public void setIsInformationNotebook(String isInformationNotebook) {
		IsInformationNotebook = isInformationNotebook;
	}

	public String getIsMostWanted() {
		return IsMostWanted;
	}

	public void setIsMostWanted(String isMostWanted) {
		IsMostWanted = isMostWanted;
	}

	public String getIsChat() {
		return IsChat;
	}

	public void setIsChat(String isChat) {
		IsChat = isChat;
	}

	public String getIsAddObjervation() {
		return IsAddObjervation;
	}

	public void setIsAddObjervation(String isAddObjervation) {
		IsAddObjervation = isAddObjervation;
	}

	public String getIsAddCrime() {
		return IsAddCrime;
	}

	public void setIsAddCrime(String isAddCrime) {
		IsAddCrime = isAddCrime;
	}

	public String getPs_id() {
		return ps_id;
	}

	/**
	 * ps_id and ps_name use this. because their parameters have the same names as the fields.
	 */
	public void setPs_id(String ps_id) {
		this.ps_id = ps_id;
	}

	public String getPs_name() {
		return ps_name;
	}

	public void setPs_name(String ps_name) {
		this.ps_name = ps_name;
	}

}
