package com.bridato.camerafilter.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Sum of the colour differences between each pixel and its right neighbour. */
    private static long roughness(Bitmap bitmap) {
        long sum = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 1; x < bitmap.getWidth(); x++) {
                int a = bitmap.getPixel(x - 1, y), b = bitmap.getPixel(x, y);
                sum += Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.blue(a) - Color.blue(b));
            }
        }
        return sum / ((long) bitmap.getHeight() * (bitmap.getWidth() - 1));
    }

    /** Whether pure red and pure blue both lie within 10 pixels of (x, y) on its row. */
    static boolean stripes(Bitmap bitmap, int x, int y) {
        boolean red = false, blue = false;
        for (int i = x - 10; i <= x + 10; i++) {
            int color = bitmap.getPixel(i, y);
            red |= Color.red(color) > 200 && Color.blue(color) < 60;
            blue |= Color.blue(color) > 200 && Color.red(color) < 60;
        }
        return red && blue;
    }

    @Test
    public void startShowsPickedPhotoInTheShapeOverItsBlurredCopy() throws Exception {
        long photoRoughness = roughness(BitmapFactory.decodeFile(Editors.photo("stripes.png", Color.RED, Color.BLUE).getPath()));
        PhotoShapeFrameActivity editor = Editors.open();

        assertEquals("Photo Shape", editor.getActionBar().getTitle());
        Bitmap blur = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img_blur)).getDrawable()).getBitmap();
        assertTrue("blurred: " + roughness(blur), roughness(blur) * 4 < photoRoughness);
        Bitmap screen = editor.captureView(editor.findViewById(R.id.rlout_full_img));
        int cx = screen.getWidth() / 2, cy = screen.getHeight() / 2;
        assertTrue("the photo's stripes inside the shape", stripes(screen, cx, cy - 100));
        assertEquals("frame", 0xFFFFD740, screen.getPixel(cx, cy - 108));
        assertEquals("masked off: the shape's background", 0xFFFAFAFA, screen.getPixel(cx, cy - 117));

        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
    }
}
