/*
 * Holds one observation category as its id, name and city_id strings plus an int key, with plain
 * getters and setters.
 */
package com.info.observation.data.model;

public class ObservationCatagoryDto {


    private String ObjervationCategoryId;

    private String CategoryName;

    private  String city_id;

    /**
     * The field and its accessors are spelled ObservationCategoryIdPrimaryKey, while the string id
     * is ObjervationCategoryId; the int defaults to 0 until set.
     */
    private int ObservationCategoryIdPrimaryKey;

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
