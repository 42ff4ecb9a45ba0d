/*
 * Displays a saved image and lets the user send it to another app. onCreate reads the path once
 * into imagePath and decodes it into the preview, and onShare later reuses that same path to build
 * the share intent.
 */
package com.bridato.camerafilter.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved image at "ImagePath", titled with "FileName" when given, and shares it.
 */
public class ShareActivitySingle extends Activity {
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imagePath = getIntent().getStringExtra("ImagePath");
        if (getIntent().hasExtra("FileName")) {
            setTitle(getIntent().getStringExtra("FileName"));
        }
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    /**
     * Public with a single View parameter, which is the form a layout's android:onClick needs. The
     * MIME type is always image/jpeg, whatever the file holds, and the chooser asks for the
     * receiving app each time.
     */
    public void onShare(View view) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        startActivity(Intent.createChooser(send, "Share image"));
    }
}
