/*
 * Checks the long-press menu on the main image. The menu has four items. Item 0 opens
 * FilterActivity with the photo's path and shows the grey result. Item 2 rebuilds the blurred
 * backdrop. Item 3 turns the image 90 degrees each time.
 */
package com.bridato.camerafilter.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import com.bridato.camerafilter.editor.edit.FilterActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private File photo;
    private PhotoShapeFrameActivity editor;

    @Before
    public void openEditor() throws Exception {
        photo = Editors.photo("stripes.png", Color.RED, Color.BLUE);
        editor = Editors.open();
    }

    @Test
    public void editShowsTheFilteredPhoto() {
        AlertDialog menu = Editors.longPress(editor);
        assertEquals(4, shadowOf(menu).getItems().length);
        shadowOf(menu).clickOnItem(0);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(photo.getPath(), request.getStringExtra("image"));

        Activity filters = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        Editors.click(filters.getWindow().getDecorView(), "Grey");
        Editors.click(filters.getWindow().getDecorView(), "Done");
        ShadowActivity result = shadowOf(filters);
        // The filter's result code and intent are handed to the editor as its activity result.
        shadowOf(editor).receiveResult(request, result.getResultCode(), result.getResultIntent());

        Bitmap screen = editor.captureView(editor.findViewById(R.id.rlout_full_img));
        int center = screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2);
        // A greyed stripe has equal red and blue, so the two must differ by less than 8.
        assertTrue(Integer.toHexString(center), Math.abs(Color.red(center) - Color.blue(center)) < 8);
    }

    @Test
    public void setAsBlurBackgroundBlursThePhotoAgain() {
        ImageView blurImage = editor.findViewById(R.id.img_blur);
        // Clearing the drawable first lets the wait below detect the new one.
        blurImage.setImageDrawable(null);
        shadowOf(Editors.longPress(editor)).clickOnItem(2);
        Editors.waitFor(() -> blurImage.getDrawable() != null);
        Bitmap blurred = Editors.shown(blurImage);
        // The stripe photo's roughness is 252, so the blurred one must be below 63.
        assertTrue(Editors.roughness(blurred) * 4 < Editors.roughness(BitmapFactory.decodeFile(photo.getPath())));
        int center = blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2);
        // Red and blue stripes blended together leave both channels above 60 at the centre.
        assertTrue("red and blue mixed", Color.red(center) > 60 && Color.blue(center) > 60);
    }

    @Test
    public void rotateTurnsInQuarterSteps() {
        SubsamplingScaleImageView mainImage = editor.findViewById(R.id.img_main);
        // Each click adds 90 degrees, and after 270 the orientation comes back to 0.
        for (int degrees : new int[]{90, 180, 270, 0}) {
            shadowOf(Editors.longPress(editor)).clickOnItem(3);
            assertEquals(degrees, mainImage.getOrientation());
        }
    }
}
