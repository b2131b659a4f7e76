/*
 * Serializable pair of an item string and a selection flag; both stay changeable after
 * construction.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

public class ChoiceEntity implements Serializable {
    private static final long serialVersionUID = -7327724223791800818L;
    private String item;
    private boolean isSelected;

    /**
     * Routes both values through the setters, so any subclass override of them also runs during
     * construction.
     */
    public ChoiceEntity(final String item, final boolean isSelected) {
        setItem(item);
        setSelected(isSelected);
    }

    public String getItem() {
        return item;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setItem(final String item) {
        this.item = item;
    }

    public void setSelected(final boolean isSelected) {
        this.isSelected = isSelected;
    }
}
