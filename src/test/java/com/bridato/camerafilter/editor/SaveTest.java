/*
 * Covers the two ways a composition gets saved, the Save menu item and the back-press dialog, and
 * what follows each: the JPEG written under PhotoShapeEditor in external storage, the media-scan
 * broadcast, the share screen's intent and whether the editor finishes. The saved() and
 * backDialog() helpers read the folder and the latest dialog afresh on every call, so each
 * assertion sees the state left by the click before it.
 */
package com.bridato.camerafilter.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    private PhotoShapeFrameActivity editor;

    @Before
    public void openEditor() throws Exception {
        // Gives the editor a striped photo to open; the tests never need its path.
        Editors.photo("stripes.png", Color.RED, Color.BLUE);
        editor = Editors.open();
    }

    private static File[] saved() {
        // File.listFiles gives null when the folder does not exist, which the missing-folder test
        // relies on, and an empty array when it exists but holds nothing.
        return new File(Environment.getExternalStorageDirectory(), "PhotoShapeEditor").listFiles();
    }

    private static View backDialog() {
        // Editors.click searches this decor view for a button by its text, so each call reaches
        // whichever dialog was shown last.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void saveWritesTheCompositionAndOpensTheShareScreen() {
        shadowOf(editor).clickMenuItem(R.id.save);

        // Only one save has happened, so the single entry is the file just written.
        File file = saved()[0];
        Bitmap jpeg = BitmapFactory.decodeFile(file.getPath());
        // The JPEG has exactly the pixel size of rlout_full_img, so the save captures that view at
        // its laid-out size; a 480 by 600 view gives a 480 by 600 file.
        assertEquals(editor.findViewById(R.id.rlout_full_img).getWidth(), jpeg.getWidth());
        assertEquals(editor.findViewById(R.id.rlout_full_img).getHeight(), jpeg.getHeight());
        // Stripes at the centre show the photo's pattern made it into the saved image there.
        assertTrue(Editors.stripes(jpeg, jpeg.getWidth() / 2, jpeg.getHeight() / 2));
        // The first broadcast sent must be the media-scan request for that exact file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        // Editors.next gives the next activity the editor started; it must be the share screen,
        // with the full path and the bare file name as extras.
        Intent share = Editors.next();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(file.getPath(), share.getStringExtra("ImagePath"));
        assertEquals(file.getName(), share.getStringExtra("FileName"));
        // Saving from the menu also finishes the editor.
        assertTrue(editor.isFinishing());

        editor.onBackPressed();
        // No dialog has been shown in this test, so a back press after a menu save asks nothing.
        assertNull(ShadowDialog.getLatestDialog());

        // Started activities are only recorded, so the share screen is built from the recorded
        // intent to follow the flow one step further.
        ShareActivitySingle shareScreen = Robolectric.buildActivity(ShareActivitySingle.class, share).setup().get();
        Editors.click(shareScreen.getWindow().getDecorView(), "Share");
        // The Share button starts an intent carrying the send intent in EXTRA_INTENT, whose stream
        // must be the saved file's URI.
        Intent send = shadowOf(shareScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backAskAndExitFinishesWithoutAFile() {
        // A back press with nothing saved opens the dialog that the following clicks answer.
        editor.onBackPressed();
        Editors.click(backDialog(), "Exit");
        assertTrue(editor.isFinishing());
        // Exit leaves the folder empty.
        assertEquals(0, saved().length);
    }

    @Test
    public void backAskSaveWritesThenOffersSharing() {
        editor.onBackPressed();
        Editors.click(backDialog(), "Save");
        assertEquals(1, saved().length);
        // Saving from the dialog keeps the editor open and replaces the question with a share
        // offer.
        assertFalse(editor.isFinishing());
        ArrayList<View> question = new ArrayList<>();
        backDialog().findViewsWithText(question, "Share Image?", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, question.size());

        Editors.click(backDialog(), "Share");
        Intent share = Editors.next();
        assertEquals(saved()[0].getPath(), share.getStringExtra("ImagePath"));
        assertTrue(editor.isFinishing());
        // After Share the dialog is no longer showing and the editor finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAskSaveWithoutTheFolderKeepsTheEditorOpen() {
        // File.delete removes a folder only when it is empty; nothing has been saved yet, so the
        // folder is removed if present.
        new File(Environment.getExternalStorageDirectory(), "PhotoShapeEditor").delete();
        editor.onBackPressed();
        Editors.click(backDialog(), "Save");
        // The failed save writes nothing and does not recreate the folder, so listFiles gives
        // null.
        assertNull(saved());
        assertFalse(editor.isFinishing());
        // No share screen starts when the save fails.
        assertEquals(null, Editors.next());
    }

    @Test
    public void backAskSaveThenNotNowFinishes() {
        editor.onBackPressed();
        Editors.click(backDialog(), "Save");
        // Not now closes without sharing: the editor finishes and starts nothing.
        Editors.click(backDialog(), "Not now");
        assertTrue(editor.isFinishing());
        assertEquals(null, Editors.next());
    }
}
