/*
 * Describes one observation sub-category as a mutable bean, pairing its own ID and name with the
 * ID of the category it belongs to and a city ID. Setters store values unchecked; strings start
 * null and the int key 0.
 */
package com.info.observation.data.model;

public class ObservationSubCatagory {
  private int observationSubCatagoryPrimaryKey;
	  private String ObjervationSubCategoryId;
	  private String SubCategoryName;
	  /**
	   * Parent category link, held as text; nothing here checks that the category exists.
	   */
	  private String ObjervationCategoryId;
	  private String city_id;
	  
	  
	
	public int getObservationSubCatagoryPrimaryKey() {
		return observationSubCatagoryPrimaryKey;
	}
	public void setObservationSubCatagoryPrimaryKey(
			int observationSubCatagoryPrimaryKey) {
		this.observationSubCatagoryPrimaryKey = observationSubCatagoryPrimaryKey;
	}
	public String getObjervationSubCategoryId() {
		return ObjervationSubCategoryId;
	}
	public void setObjervationSubCategoryId(String objervationSubCategoryId) {
		ObjervationSubCategoryId = objervationSubCategoryId;
	}
	public String getSubCategoryName() {
		return SubCategoryName;
	}
	public void setSubCategoryName(String subCategoryName) {
		SubCategoryName = subCategoryName;
	}
	public String getObjervationCategoryId() {
		return ObjervationCategoryId;
	}
	public void setObjervationCategoryId(String objervationCategoryId) {
		ObjervationCategoryId = objervationCategoryId;
	}
	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
}
