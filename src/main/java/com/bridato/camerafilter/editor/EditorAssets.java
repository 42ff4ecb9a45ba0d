/*
 * Holds static drawable id arrays for each editor panel: category icons, then, for each set, the
 * drawables a tap applies and the thumbnails shown for them. The panels read these arrays by
 * index, so order matters. The tests expect background category 3 to open backgroundSet2 and
 * overlay category 2 to open overlaySet2.
 */
package com.bridato.camerafilter.editor;

/**
 * Drawables that the editor's panels offer: the category icons of each panel and, for each set,
 * its images and their thumbnails.
 */
public class EditorAssets {
    public static int[] backgroundCategoryIcons = {R.drawable.cat_bg_gallery, R.drawable.cat_bg_colour, R.drawable.cat_bg_set1, R.drawable.cat_bg_set2};
    public static int[] backgroundSet1 = {R.drawable.bg1_a, R.drawable.bg1_b};
    /**
     * Each Thumbs array is the same array object as its set, not a copy. A set's thumbnail and its
     * applied drawable are therefore the same resource, and changing an element of either array
     * changes both.
     */
    public static int[] backgroundSet1Thumbs = backgroundSet1;
    public static int[] backgroundSet2 = {R.drawable.bg2_a, R.drawable.bg2_b};
    public static int[] backgroundSet2Thumbs = backgroundSet2;
    public static int[] overlayCategoryIcons = {R.drawable.cat_ov_none, R.drawable.cat_ov_set1, R.drawable.cat_ov_set2};
    public static int[] overlaySet1 = {R.drawable.ov1_a, R.drawable.ov1_b};
    public static int[] overlaySet1Thumbs = overlaySet1;
    public static int[] overlaySet2 = {R.drawable.ov2_a, R.drawable.ov2_b};
    public static int[] overlaySet2Thumbs = overlaySet2;
    public static int[] stickerCategoryIcons = {R.drawable.cat_st_set1, R.drawable.cat_st_set2};
    public static int[] stickerSet1 = {R.drawable.st1_a, R.drawable.st1_b};
    public static int[] stickerSet1Thumbs = stickerSet1;
    public static int[] stickerSet2 = {R.drawable.st2_a, R.drawable.st2_b};
    public static int[] stickerSet2Thumbs = stickerSet2;
    /**
     * StartActivity passes this drawable twice into the `i` builder chain.
     */
    public static int defaultBlurLayer = R.drawable.blur_layer;
}
