/*
 * Describes one police station as a mutable bean: an int key, the station ID and name, the
 * in-charge officer's name and contact, and a city ID. Strings start null and the key 0, and
 * setters store values unchecked.
 */
package com.info.observation.data.model;

public class ObservationPoliceStationDto {
 
	
	private int observationPoliceStationPrimaryKey;
	
	/**
	 * The station ID is a string like the ps_id in ObservationCriminalPersonDto, so the two are
	 * compared as text.
	 */
	private String ps_id;
	private String ps_name;
	private String PS_InchargeName;
	private String PS_Incharge_Contact;
	  private String city_id;

	public int getObservationPoliceStationPrimaryKey() {
		return observationPoliceStationPrimaryKey;
	}
	public void setObservationPoliceStationPrimaryKey(
			int observationPoliceStationPrimaryKey) {
		this.observationPoliceStationPrimaryKey = observationPoliceStationPrimaryKey;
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
	public String getPS_InchargeName() {
		return PS_InchargeName;
	}
	public void setPS_InchargeName(String pS_InchargeName) {
		PS_InchargeName = pS_InchargeName;
	}
	public String getPS_Incharge_Contact() {
		return PS_Incharge_Contact;
	}
	public void setPS_Incharge_Contact(String pS_Incharge_Contact) {
		PS_Incharge_Contact = pS_Incharge_Contact;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

}
