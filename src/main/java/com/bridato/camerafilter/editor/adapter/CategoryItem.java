/*
 * Plain mutable holder read by CategoryAdapter. Its fields start as 0, false and null until the
 * setters run, so an item that is never set up stays disabled.
 */
package com.bridato.camerafilter.editor.adapter;

/**
 * A category in a panel's category grid: its icon, whether it can be picked, and its id.
 */
public class CategoryItem {
    private int iconId;
    private boolean enabled;
    private String id;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
