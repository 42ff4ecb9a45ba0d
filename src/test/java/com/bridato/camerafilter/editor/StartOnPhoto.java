/*
 * Copies the photo into Robolectric's picture folder before the editor opens, runs the main looper
 * for a second so delayed drawing settles, then captures the whole decor view rather than only the
 * composition and prints where the PNG went.
 */
package com.bridato.camerafilter.editor;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The start command of the README, not a test: puts the photo named by -Dphoto in the device's
 * pictures, starts the launcher, taps the photo in the picker and writes the editor's screen to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
public class StartOnPhoto {

    @Test
    public void start() throws Exception {
        // Without -Dphoto the property is null and new File throws NullPointerException.
        File photo = new File(System.getProperty("photo"));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Files.copy without REPLACE_EXISTING throws if a file with that name is already in the
        // folder.
        Files.copy(photo.toPath(), new File(pictures, photo.getName()).toPath());
        PhotoShapeFrameActivity editor = Editors.open();
        // Picasso fades a loaded picture in over 200 ms.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap screen = editor.captureView(editor.getWindow().getDecorView());
        // The path is resolved against the working directory, and FileOutputStream fails if no
        // target folder exists there.
        File png = new File("target/editor-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument does not change the output.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Editor screen: " + png);
    }
}
