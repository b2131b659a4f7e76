/*
 * Stores one goods tag or type entry: id, name, parentIds, sort, type and value, plus isSelected
 * and isShow flags. Jackson binds it with unknown keys ignored, and GoodsEntityOld holds a list of
 * these as its tags.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsTypeEntity implements Serializable {

    private static final long serialVersionUID = 1086307338318797538L;
    /**
     * The fields have package access, so other classes in this package can read and write them
     * without the accessors.
     */
    int id;
    /**
     * Starts false and changes only through setIsSelected.
     */
    boolean isSelected = false;
    boolean isShow;
    String name;
    /**
     * parentIds is kept as one string and is not split into separate ids here.
     */
    String parentIds;
    /**
     * sort is returned as stored, and no ordering is applied in this class.
     */
    long sort;

    String type;

    int value;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentIds() {
        return parentIds;
    }

    public long getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public void setIsSelected( boolean isSelected ) {
        this.isSelected = isSelected;
    }

    public void setIsShow( boolean isShow ) {
        this.isShow = isShow;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setParentIds( String parentIds ) {
        this.parentIds = parentIds;
    }

    public void setSort( long sort ) {
        this.sort = sort;
    }

    public void setType( String type ) {
        this.type = type;
    }

    public void setValue( int value ) {
        this.value = value;
    }
}
