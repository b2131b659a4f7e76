/*
 * Groups a list of City entries under one type name. The setter stores the caller's list
 * reference, so later changes to that list show through getCities.
 */
package com.brisania.fish.entity;

import java.io.Serializable;
import java.util.List;

public class SpecialCityType implements Serializable{
    private static final long serialVersionUID = -7508174390711710342L;

    private List<City> cities;
    private String typeName;

    public List<City> getCities() {
        return cities;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
