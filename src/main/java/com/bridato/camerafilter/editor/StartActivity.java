/*
 * Runs once at launch and then hands off. It makes sure the PhotoShapeEditor folder exists and
 * builds an `i` object and a `b_2` object through their builder chains. It passes the `i` object,
 * GalleryImageLoader and ScrollPauseListener to `c_2.a`, then calls `c_2.a` again with the same
 * `b_2` object and a callback. Both callback methods end the launcher: one starts
 * PhotoShapeFrameActivity with a path and three drawable ids, the other shows the error text.
 */
package com.bridato.camerafilter.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import cn.finalteam.galleryfinal.i;

import com.bridato.camerafilter.editor.gallery.GalleryImageLoader;
import com.bridato.camerafilter.editor.gallery.ScrollPauseListener;

import java.io.File;
import java.util.List;

/**
 * The launcher: makes the PhotoShapeEditor folder that the editor saves into, opens the photo
 * picker configured as the editor configures it, and opens the editor on the picked photo in the
 * shape.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The boolean that mkdirs returns is ignored, so a folder that already exists does not
        // stop the launch.
        new File(Environment.getExternalStorageDirectory(), "PhotoShapeEditor").mkdirs();
        i galleryThemeConfig = new i.a()
                .a(getResources().getDrawable(EditorAssets.defaultBlurLayer))
                .b(getResources().getDrawable(EditorAssets.defaultBlurLayer))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .a();
        cn.finalteam.galleryfinal.b_2 galleryFunctionOptions = new cn.finalteam.galleryfinal.b_2.a()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .a();
        // ScrollPauseListener(false, true) pauses thumbnail loading only during flings, not during
        // ordinary scrolls.
        cn.finalteam.galleryfinal.c_2.a(new cn.finalteam.galleryfinal.a_2.a(getApplicationContext(), new GalleryImageLoader(), galleryThemeConfig)
                .a(galleryFunctionOptions)
                .a(new ScrollPauseListener(false, true))
                .a());
        // Both callback methods call finish, so after either outcome no launcher remains to go
        // back to.
        cn.finalteam.galleryfinal.c_2.a(0, galleryFunctionOptions, new cn.finalteam.galleryfinal.c_2.a() {
            @Override
            public void a(int requestCode, List<cn.finalteam.galleryfinal.b.b> resultList) {
                Intent intent = new Intent(getApplicationContext(), PhotoShapeFrameActivity.class);
                // Only the first entry of resultList is used, and the three extras after it carry
                // drawable resource ids rather than file paths.
                intent.putExtra("Path", resultList.get(0).a());
                intent.putExtra("Mask", R.drawable.shape_mask);
                intent.putExtra("Forground", R.drawable.shape_frame);
                intent.putExtra("Background", R.drawable.shape_background);
                startActivity(intent);
                finish();
            }

            @Override
            public void a(int requestCode, String errorMsg) {
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
