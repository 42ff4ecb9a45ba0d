/*
 * Checks the bottom panels. Picking a category opens its item grid, an item is set on the matching
 * image view, and back returns to the categories. Opening one panel's card collapses any panel
 * already open.
 */
package com.bridato.camerafilter.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
    private PhotoShapeFrameActivity editor;
    private View categories, items;

    @Before
    public void openEditor() throws Exception {
        Editors.photo("stripes.png", Color.RED, Color.BLUE);
        editor = Editors.open();
        categories = editor.findViewById(R.id.gridviewForBOSTCatagory);
        items = editor.findViewById(R.id.gridviewForBOSTItem);
    }

    private int shownResource(int imageViewId) {
        // getCreatedFromResId tells which resource a drawable was loaded from, so these checks
        // compare resource ids rather than pixels.
        return shadowOf(((ImageView) editor.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backgroundSetItemBecomesTheBackdropAndBackShowsTheCategories() {
        editor.findViewById(R.id.card_view_unselect1).performClick();
        // Category 3 is backgroundSet2, so item 1 is bg2_b.
        Editors.tap(categories, 3);
        assertEquals(View.VISIBLE, items.getVisibility());
        Editors.tap(items, 1);
        assertEquals(R.drawable.bg2_b, shownResource(R.id.img_blur));

        editor.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(View.GONE, items.getVisibility());
    }

    @Test
    public void overlayItemIsSetAndCategoryZeroClearsIt() {
        editor.findViewById(R.id.card_view_unselect2).performClick();
        // Category 2 is overlaySet2. Category 0 below is the empty choice that sets
        // R.drawable.none.
        Editors.tap(categories, 2);
        Editors.tap(items, 0);
        assertEquals(R.drawable.ov2_a, shownResource(R.id.Overlay));

        editor.findViewById(R.id.back).performClick();
        Editors.tap(categories, 0);
        assertEquals(R.drawable.none, shownResource(R.id.Overlay));
    }

    @Test
    public void openingAnotherPanelCollapsesTheOpenOne() {
        // Each panel has an unselected card and a selected card, and opening or closing a panel
        // swaps which one is visible.
        editor.findViewById(R.id.card_view_unselect1).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.card_view_select1).getVisibility());
        editor.findViewById(R.id.card_view_unselect3).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.card_view_select1).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.card_view_unselect1).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.card_view_select3).getVisibility());

        // Clicking the open panel's own selected card closes it: the categories hide and its
        // unselected card returns.
        editor.findViewById(R.id.card_view_select3).performClick();
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.card_view_unselect3).getVisibility());
    }
}
