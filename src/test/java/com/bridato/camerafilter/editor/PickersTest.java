/*
 * Drives the editor's backdrop and photo-change flows under Robolectric. Before each test a
 * picture is made from Color.RED and Color.BLUE through Editors.photo, the editor is opened and
 * the first bottom card is clicked. The tests then tap the category grid, the gallery picker or
 * the colour dialog, or feed a result straight in, and read what img_blur or the main image shows.
 * Editors.stripes at a point is used as the check that the photo's pattern is visible there rather
 * than smoothed away.
 */
package com.bridato.camerafilter.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * Kept so a test can delete it, or turn it into a file URI, after setup.
     */
    private File photo;
    private PhotoShapeFrameActivity editor;
    private ImageView blurImage;

    @Before
    public void openEditor() throws Exception {
        photo = Editors.photo("a.png", Color.RED, Color.BLUE);
        editor = Editors.open();
        blurImage = editor.findViewById(R.id.img_blur);
        // Every test taps gridviewForBOSTCatagory after this click, so this bar state is the one
        // they all start from; position 0 leads to the gallery and position 1 to the colour
        // dialog.
        editor.findViewById(R.id.card_view_unselect1).performClick();
    }

    @Test
    public void galleryPhotoBecomesTheBackdropUnblurred() {
        Editors.tap(editor.findViewById(R.id.gridviewForBOSTCatagory), 0);
        Editors.tapPicker(0);
        // The gallery photo reaches img_blur later than the tap, so the test polls until a
        // drawable is set before sampling it.
        Editors.waitFor(() -> blurImage.getDrawable() != null);
        // Stripes still visible at (50, 50) mean the backdrop shows the photo itself, not a
        // blurred copy.
        assertTrue(Editors.stripes(Editors.shown(blurImage), 50, 50));
    }

    @Test
    public void pickerWithoutPhotosReportsAnError() {
        // With a.png gone, PhotoPickerActivity finds no file in the picture folders and calls back
        // with its error text instead of showing a grid.
        photo.delete();
        Editors.tap(editor.findViewById(R.id.gridviewForBOSTCatagory), 0);
        // Robolectric only records started activities, so the picker is built by hand from the
        // intent the editor started; its onCreate runs the empty-folder branch during setup.
        Robolectric.buildActivity(PhotoPickerActivity.class, Editors.next()).setup();
        assertEquals("No photos found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenColourBecomesThePlainBackdrop() {
        Editors.tap(editor.findViewById(R.id.gridviewForBOSTCatagory), 1);
        // The editor adds the colour dialog under the tag d.
        DialogFragment picker = (DialogFragment) editor.getFragmentManager().findFragmentByTag("d");
        // The expected rgb(200, 0, 0) fits child 2 being the red slider, which holds when the
        // dialog shows its alpha slider: the layout is then preview, alpha, red, green, blue and
        // OK, in that order.
        ViewGroup controls = (ViewGroup) picker.getView();
        ((SeekBar) controls.getChildAt(2)).setProgress(200);
        // OK hands the colour to the editor and dismisses the dialog, which is why the fragment is
        // gone at the end.
        Editors.click(controls, "OK");

        assertNull(blurImage.getDrawable());
        // A plain colour backdrop is the view's background, with its image cleared.
        assertEquals(Color.rgb(200, 0, 0), ((ColorDrawable) blurImage.getBackground()).getColor());
        assertNull(editor.getFragmentManager().findFragmentByTag("d"));
    }

    @Test
    public void callersImageResultBecomesTheBackdrop() {
        // The result is fed in directly with request code 10 and an ImageUri string extra; unlike
        // the gallery path, the backdrop is expected at once, without polling.
        editor.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(photo).toString()));
        assertTrue(Editors.stripes(Editors.shown(blurImage), 50, 50));
    }

    @Test
    public void changeReplacesTheMainImageAndItsPath() throws Exception {
        File other = Editors.photo("b.png", Color.GREEN, Color.YELLOW);
        // Long-pressing opens a list dialog whose item 1 is taken as the change-photo choice.
        shadowOf(Editors.longPress(editor)).clickOnItem(1);
        // PhotoPickerActivity lists files in name order, so a.png is at 0 and b.png at 1.
        Editors.tapPicker(1);

        // The editor's imagePath field must follow the picked file, not only the shown image.
        assertEquals(other.getPath(), editor.imagePath);
        android.graphics.Bitmap screen = editor.captureView(editor.findViewById(R.id.rlout_full_img));
        // Green and yellow both have a green channel of 255 while red and blue have 0, so a centre
        // pixel above 200 shows the new photo replaced the old one.
        assertTrue("green or yellow", Color.green(screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2)) > 200);
    }
}
