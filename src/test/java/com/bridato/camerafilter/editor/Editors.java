/*
 * Helpers that drive the editor through Robolectric the way a user would. photo() writes an input
 * picture, and open() walks through the launcher, the picker and the editor by taking each started
 * intent in turn. The other helpers tap grids, send touches and clicks, read the bitmaps shown and
 * measure them. Every step idles the main looper, and waitFor also sleeps in real time.
 */
package com.bridato.camerafilter.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Opens the editor as a user does: a photo in the device's pictures, the launcher, a tap in the picker. */
final class Editors {

    /** Writes a photo of 2 pixel wide vertical stripes in the two colours to the pictures folder. */
    static File photo(String name, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // Columns 0 and 1 take left, columns 2 and 3 take right, and so on, giving 25
                // stripes of each colour.
                bitmap.setPixel(x, y, x / 2 % 2 == 0 ? left : right);
            }
        }
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the launcher, taps the first photo in the picker and opens the editor that it starts. */
    static PhotoShapeFrameActivity open() {
        Robolectric.buildActivity(StartActivity.class).setup();
        tapPicker(0);
        // The intent comes from the picker tap, and the wait ends once img_blur has a drawable.
        PhotoShapeFrameActivity editor = Robolectric.buildActivity(PhotoShapeFrameActivity.class, next()).setup().get();
        waitFor(() -> ((ImageView) editor.findViewById(R.id.img_blur)).getDrawable() != null);
        return editor;
    }

    static Intent next() {
        // Each call removes the intent it returns, so calls must follow the order in which
        // activities were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the picker that was started last and taps its photo at position. */
    static void tapPicker(int position) {
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, next()).setup().get();
        // The grid is taken to be the second child of the picker's root layout.
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        tap(screen.getChildAt(1), position);
    }

    /** Taps the item at position in a grid, or in the grid inside one of the editor's grids. */
    static void tap(View grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // A view that is not an AdapterView is taken to hold its grid as its first child.
        AdapterView<?> items = (AdapterView<?>) (grid instanceof AdapterView ? grid : ((ViewGroup) grid).getChildAt(0));
        // getChildAt counts visible children, so position matches the adapter position only while
        // the grid is scrolled to its start. The id passed equals the position, as the app's
        // adapters report.
        items.performItemClick(items.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sum of the colour differences between each pixel and its right neighbour. */
    static long roughness(Bitmap bitmap) {
        long sum = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 1; x < bitmap.getWidth(); x++) {
                int a = bitmap.getPixel(x - 1, y), b = bitmap.getPixel(x, y);
                sum += Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.blue(a) - Color.blue(b));
            }
        }
        // Only red and blue are compared. For the red and blue stripe photo, 49 of the 99 pairs in
        // each row cross a stripe edge at 510 each, so the integer mean is 24990 / 99 = 252.
        return sum / ((long) bitmap.getHeight() * (bitmap.getWidth() - 1));
    }

    /** Whether pure red and pure blue both lie within 10 pixels of (x, y) on its row. */
    static boolean stripes(Bitmap bitmap, int x, int y) {
        boolean red = false, blue = false;
        // Reads 21 pixels, so x must lie between 10 and width minus 11.
        for (int i = x - 10; i <= x + 10; i++) {
            int color = bitmap.getPixel(i, y);
            red |= Color.red(color) > 200 && Color.blue(color) < 60;
            blue |= Color.blue(color) > 200 && Color.red(color) < 60;
        }
        return red && blue;
    }

    /** The bitmap that an ImageView shows. */
    static Bitmap shown(View imageView) {
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    /** Sends the touch to view in its own coordinates, or to the activity's window. */
    static void touch(Object target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        if (target instanceof Activity) {
            ((Activity) target).dispatchTouchEvent(event);
        } else {
            ((View) target).dispatchTouchEvent(event);
        }
    }

    /** Long-presses the main image and returns the menu that opens. */
    static AlertDialog longPress(PhotoShapeFrameActivity editor) {
        // A down event with no up event, followed by a second of looper time, lets the long-press
        // timeout fire.
        touch(editor.findViewById(R.id.img_main), MotionEvent.ACTION_DOWN, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the view that shows just that text, under root. */
    static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // findViewsWithText may also return views whose text only contains the wanted text, so
            // this exact check keeps just the wanted label. Every exact match is clicked.
            if (((TextView) view).getText().toString().equals(text)) {
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets Picasso deliver: it posts to the main looper from its own threads. */
    static void waitFor(BooleanSupplier done) {
        // At most 200 rounds of 50 ms looper time and 10 ms of real sleep, so about 10 s simulated
        // and 2 s real. If done never becomes true, it returns anyway and the caller's assertions
        // fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
