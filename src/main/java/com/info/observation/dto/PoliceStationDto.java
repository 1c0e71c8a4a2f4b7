/*
 * Carries one police station record between the local table and its readers: eight text fields
 * plus the int local key, each reached by a plain getter and setter with no checks.
 */
package com.info.observation.dto;

/**
 * Holds one police station row of POLICE_STATION_TABLE (master data for Add Crime), all values as
 * text, with its local key.
 */
public class PoliceStationDto {
	private String Ps_id;
	private String Ps_name;
	/**
	 * Two coordinate pairs are kept, Ps_latitude/Ps_longitude and Latitude/Longitude; each has its
	 * own setter, so filling one pair leaves the other null.
	 */
	private String Ps_latitude;
	private String Ps_longitude;
	private String ZoomLevel;
	private String Address;
	private String Latitude;
	private String Longitude;
	/**
	 * Local row key; unlike the other fields it is an int, and it starts at 0 until set.
	 */
	private int local_PrimaryKey_POLICE_STATION_TABLE;

	public int getLocal_PrimaryKey_POLICE_STATION_TABLE() {
		return local_PrimaryKey_POLICE_STATION_TABLE;
	}
	public void setLocal_PrimaryKey_POLICE_STATION_TABLE(
			int local_PrimaryKey_POLICE_STATION_TABLE) {
		this.local_PrimaryKey_POLICE_STATION_TABLE = local_PrimaryKey_POLICE_STATION_TABLE;
	}
	public String getPs_id() {
		return Ps_id;
	}
	public void setPs_id(String ps_id) {
		Ps_id = ps_id;
	}
	public String getPs_name() {
		return Ps_name;
	}
	public void setPs_name(String ps_name) {
		Ps_name = ps_name;
	}
	public String getPs_latitude() {
		return Ps_latitude;
	}
	public void setPs_latitude(String ps_latitude) {
		Ps_latitude = ps_latitude;
	}
	public String getPs_longitude() {
		return Ps_longitude;
	}
	public void setPs_longitude(String ps_longitude) {
		Ps_longitude = ps_longitude;
	}
	public String getZoomLevel() {
		return ZoomLevel;
	}
	public void setZoomLevel(String zoomLevel) {
		ZoomLevel = zoomLevel;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
}
