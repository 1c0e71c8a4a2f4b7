/*
 * Holds one search result as four text values set and read through plain accessors without checks,
 * so an unset value reads back as null.
 */
package com.info.observation.dto;

/*
 * This is an Accident Search Result Dto Class
 * 
 */

public class SearchAccidentResultDto {
	

	private String Policestation;
	private String Crimetype;
	private String Crimedate;
	private String Location;
	
	
	public String getPolicestation() {
		return Policestation;
	}
	public void setPolicestation(String policestation) {
		// This assigns the field only because the parameter's case differs from it; matching names
		// would make this a self-assignment.
		Policestation = policestation;
	}
	
	
	public String getCrimetype() {
		return Crimetype;
	}
	public void setCrimetype(String crimetype) {
		Crimetype = crimetype;
	}
		
	
	public String getCrimedate() {
		return Crimedate;
	}
	public void setCrimedate(String crimedate) {
		Crimedate = crimedate;
	}
	
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		Location = location;
	}
	
}
