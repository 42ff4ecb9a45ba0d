/*
 * Previews a colour filter and then applies it to the photo's pixels. onFilter replaces the shared
 * filter matrix and sets it on the preview only. onDone draws the full photo through that same
 * matrix into a new bitmap and writes it as JPEG into the cache folder.
 */
package com.bridato.camerafilter.editor.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bridato.camerafilter.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo at "image" with a choice of colour filters (the buttons' tags: 0 original,
 * 1 grey, 2 sepia, 3 invert). Done writes the filtered photo to a file and returns its Uri under
 * "ImageUri"; back returns nothing.
 */
public class FilterActivity extends Activity {
    private Bitmap photo;
    private ImageView preview;
    /**
     * Starts as the identity, so Done without choosing a filter saves the photo unchanged apart
     * from JPEG re-encoding.
     */
    private ColorMatrix filter = new ColorMatrix();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        preview = findViewById(R.id.filter_preview);
        photo = BitmapFactory.decodeFile(getIntent().getStringExtra("image"));
        preview.setImageBitmap(photo);
    }

    public void onFilter(View button) {
        // A fresh matrix on each tap keeps filters from stacking, and any tag other than 1, 2 or 3
        // leaves it as the identity.
        filter = new ColorMatrix();
        switch (Integer.parseInt((String) button.getTag())) {
            case 1:
                filter.setSaturation(0);
                break;
            case 2:
                // Sepia is grey first, then the tint, since postConcat applies the tint after the
                // grey. A grey level of 200 becomes red 200, green 180 and blue 140.
                filter.setSaturation(0);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1f, 0.9f, 0.7f, 1f);
                filter.postConcat(tint);
                break;
            case 3:
                // Each colour channel becomes 255 minus itself, so red 200 gives 55, and alpha is
                // kept as it was.
                filter.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            default:
                break;
        }
        preview.setColorFilter(new ColorMatrixColorFilter(filter));
    }

    public void onDone(View button) {
        Bitmap filtered = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(filter));
        new Canvas(filtered).drawBitmap(photo, 0, 0, paint);
        // The file name is fixed, so each Done overwrites the previous output.
        File file = new File(getCacheDir(), "filtered.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            filtered.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error no result is set and the activity stays open.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(file).toString()));
        finish();
    }
}
