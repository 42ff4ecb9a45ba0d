/*
 * Plain mutable holder for one item of a set. OptionAdapter reads thumbnailId. resourceId is
 * stored apart from the thumbnail, although EditorAssets gives both the same ids.
 */
package com.bridato.camerafilter.editor.adapter;

/**
 * An item in a panel's item grid: its set, whether it can be picked, its thumbnail and the
 * drawable that a tap applies.
 */
public class OptionItem {
    private String type;
    private boolean enabled;
    private int thumbnailId;
    private int resourceId;

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getThumbnailId() {
        return thumbnailId;
    }

    public void setThumbnailId(int thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
