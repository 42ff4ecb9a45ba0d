/*
 * Opens the editor on a striped photo and checks the first screen: the title, a backdrop much
 * smoother than the photo, the photo's stripes inside the shape with the frame and the masked-off
 * background further out, and that Home finishes the activity.
 */
package com.bridato.camerafilter.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsPickedPhotoInTheShapeOverItsBlurredCopy() throws Exception {
        // The source's roughness is measured from the decoded file and is the baseline the blurred
        // backdrop is compared with.
        long photoRoughness = Editors.roughness(BitmapFactory.decodeFile(Editors.photo("stripes.png", Color.RED, Color.BLUE).getPath()));
        PhotoShapeFrameActivity editor = Editors.open();

        assertEquals("Photo Shape", editor.getActionBar().getTitle());
        Bitmap blur = Editors.shown(editor.findViewById(R.id.img_blur));
        // The backdrop passes only if its roughness is under a quarter of the photo's; with a
        // photo at 1000, the blur must come in below 250.
        assertTrue("blurred: " + Editors.roughness(blur), Editors.roughness(blur) * 4 < photoRoughness);
        Bitmap screen = editor.captureView(editor.findViewById(R.id.rlout_full_img));
        int cx = screen.getWidth() / 2, cy = screen.getHeight() / 2;
        // Stepping upward from the centre crosses the photo inside the shape at 100 pixels, the
        // frame colour at 108 and the shape's background outside the mask at 117, so these offsets
        // depend on the laid-out size of the shape.
        assertTrue("the photo's stripes inside the shape", Editors.stripes(screen, cx, cy - 100));
        assertEquals("frame", 0xFFFFD740, screen.getPixel(cx, cy - 108));
        assertEquals("masked off: the shape's background", 0xFFFAFAFA, screen.getPixel(cx, cy - 117));

        // The Home item finishes the editor.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
    }
}
