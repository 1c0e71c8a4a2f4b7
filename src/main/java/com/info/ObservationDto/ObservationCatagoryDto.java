/*
 * Holds one observation category row: its int primary key, category id, name and city_id, each
 * stored and returned as given by a plain getter and setter.
 */
package com.info.ObservationDto;

public class ObservationCatagoryDto {
	/**
	 * The field name is capitalised, but JavaBeans naming still yields the property
	 * observationCategoryIdPrimaryKey, which reads 0 until set.
	 */
	private int ObservationCategoryIdPrimaryKey;
	private String ObjervationCategoryId;
	private String CategoryName;
	private String city_id;
	public int getObservationCategoryIdPrimaryKey() {
		return ObservationCategoryIdPrimaryKey;
	}
	public void setObservationCategoryIdPrimaryKey(int observationCategoryIdPrimaryKey) {
		ObservationCategoryIdPrimaryKey = observationCategoryIdPrimaryKey;
	}
	public String getObjervationCategoryId() {
		return ObjervationCategoryId;
	}
	public void setObjervationCategoryId(String objervationCategoryId) {
		ObjervationCategoryId = objervationCategoryId;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	
	
}
