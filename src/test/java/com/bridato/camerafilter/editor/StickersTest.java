/*
 * Tests stickers on the editor's StickerLayout: adding them from the sticker bar, then focusing,
 * moving, scaling and deleting one with touches sent through the editor's window, and the text
 * path, where TextFormatActivity returns a result that the editor turns into a sticker or ignores.
 * Touch points are given relative to the sticker layer and converted to window coordinates, so the
 * assertions can use getContentRect values directly.
 */
package com.bridato.camerafilter.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bridato.camerafilter.editor.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    private PhotoShapeFrameActivity editor;
    private ViewGroup layer;

    @Before
    public void openEditor() throws Exception {
        Editors.photo("stripes.png", Color.RED, Color.BLUE);
        editor = Editors.open();
        layer = editor.findViewById(R.id.StickerLayout);
    }

    /**
     * Opens the sticker bar with the third card, picks the category and then its first item; the
     * new sticker is taken as the last entry of stickerViews.
     */
    private StickerView addSticker(int category) {
        editor.findViewById(R.id.card_view_unselect3).performClick();
        Editors.tap(editor.findViewById(R.id.gridviewForBOSTCatagory), category);
        Editors.tap(editor.findViewById(R.id.gridviewForBOSTItem), 0);
        return editor.stickerViews.get(editor.stickerViews.size() - 1);
    }

    /** Touches the editor's window at (x, y) of the sticker layer. */
    private void touch(int action, float x, float y) {
        // Window coordinates are the layer's offset plus the point: a layer at (0, 200) and a
        // point (48, 60) give a touch at (48, 260).
        int[] at = new int[2];
        layer.getLocationInWindow(at);
        Editors.touch(editor, action, at[0] + x, at[1] + y);
    }

    @Test
    public void stickerIsFocusedByATouchThenMovedScaledAndDeleted() {
        StickerView first = addSticker(0);
        StickerView second = addSticker(1);
        assertEquals(2, layer.getChildCount());
        RectF rect = second.getContentRect();
        // The newest sticker starts 96 wide and centred horizontally in the layer, within half a
        // pixel.
        assertEquals(96, rect.width(), 0.5);
        assertEquals(layer.getWidth() / 2f, rect.centerX(), 0.5);

        // A touch inside a sticker gives it focus and takes focus from the other, as isFocusable
        // shows.
        touch(MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        assertTrue(second.isFocusable());
        assertFalse(first.isFocusable());
        // Dragging by (20, 10) and lifting moves the content by the same amount; only the left
        // edge is checked.
        touch(MotionEvent.ACTION_MOVE, rect.centerX() + 20, rect.centerY() + 10);
        touch(MotionEvent.ACTION_UP, rect.centerX() + 20, rect.centerY() + 10);
        assertEquals(rect.left + 20, second.getContentRect().left, 0.5);

        rect = second.getContentRect();
        // Dragging the bottom-right corner out by (48, 48) is expected to double the width from 96
        // to 192, within one pixel.
        touch(MotionEvent.ACTION_DOWN, rect.right, rect.bottom);
        touch(MotionEvent.ACTION_MOVE, rect.right + 48, rect.bottom + 48);
        touch(MotionEvent.ACTION_UP, rect.right + 48, rect.bottom + 48);
        assertEquals(192, second.getContentRect().width(), 1);

        rect = second.getContentRect();
        // A touch on the top-left corner deletes the focused sticker, from both the layer and
        // stickerViews, leaving only the first.
        touch(MotionEvent.ACTION_DOWN, rect.left, rect.top);
        assertEquals(1, layer.getChildCount());
        assertEquals(1, editor.stickerViews.size());
        assertTrue(editor.stickerViews.contains(first));
    }

    private Intent openTextEditor() {
        // The fourth card opens the text editor for a result; the main looper runs for a second
        // first, so the test does not rely on the start happening within the click.
        editor.findViewById(R.id.card_view_unselect4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    @Test
    public void typedTextComesBackAsASticker() {
        Intent request = openTextEditor();
        // The text screen is built by hand from the recorded request, since started activities are
        // only recorded.
        Activity textEditor = Robolectric.buildActivity(TextFormatActivity.class, request).setup().get();
        ((EditText) textEditor.findViewById(R.id.text_input)).setText("Hello");
        Editors.click(textEditor.getWindow().getDecorView(), "Done");
        ShadowActivity text = shadowOf(textEditor);
        // The text screen's result is handed back to the editor under the same request, and the
        // looper is idled for any work the editor posts.
        shadowOf(editor).receiveResult(request, text.getResultCode(), text.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, layer.getChildCount());
        // Hello must come back as a sticker wider than 40 pixels.
        assertTrue(editor.stickerViews.get(0).getContentRect().width() > 40);
    }

    @Test
    public void emptyTextReturnsNoSticker() {
        Activity textEditor = Robolectric.buildActivity(TextFormatActivity.class, openTextEditor()).setup().get();
        Editors.click(textEditor.getWindow().getDecorView(), "Done");
        // With no text typed, Done cancels instead of returning a picture.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(textEditor).getResultCode());
    }

    @Test
    public void undecodableTextAddsNoStickerButResetsTheBar() {
        // Opening the first card's grid beforehand lets the test check that it closes again.
        editor.findViewById(R.id.card_view_unselect1).performClick();
        // The Bitmap extra holds three bytes that do not decode as an image.
        shadowOf(editor).receiveResult(openTextEditor(), Activity.RESULT_OK, new Intent().putExtra("Bitmap", new byte[]{1, 2, 3}));

        // No sticker is added, yet the bottom bar returns to its cards with the category grid
        // hidden.
        assertEquals(0, layer.getChildCount());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.card_view_unselect1).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.gridviewForBOSTCatagory).getVisibility());
    }
}
