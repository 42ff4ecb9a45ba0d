package com.bridato.camerafilter.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Opens the editor as a user does: a photo in the device's pictures, the launcher, a tap in the picker. */
final class Editors {

    /** Writes a photo of 2 pixel wide vertical stripes in the two colours to the pictures folder. */
    static File photo(String name, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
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
        tapPicker();
        PhotoShapeFrameActivity editor = Robolectric.buildActivity(PhotoShapeFrameActivity.class, next()).setup().get();
        waitFor(() -> ((ImageView) editor.findViewById(R.id.img_blur)).getDrawable() != null);
        return editor;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the picker that was started last and taps its first photo. */
    static void tapPicker() {
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, next()).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        tap((GridView) screen.getChildAt(1), 0);
    }

    /** Taps the item at position in a grid, or in the grid inside one of the editor's grids. */
    static void tap(View grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> items = (AdapterView<?>) (grid instanceof AdapterView ? grid : ((ViewGroup) grid).getChildAt(0));
        items.performItemClick(items.getChildAt(position), position, position);
    }

    /** Lets Picasso deliver: it posts to the main looper from its own threads. */
    static void waitFor(BooleanSupplier done) {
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
