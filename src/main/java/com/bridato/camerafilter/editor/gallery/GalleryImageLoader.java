/*
 * Implements the picker's loader method by handing each path to Picasso as a file. The image is
 * resized to the requested width and height and centre-cropped to fill them.
 */
package com.bridato.camerafilter.editor.gallery;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Loads the photo picker's thumbnails through Picasso, the editor's image loader, cropped to the
 * thumbnail size and tagged so that ScrollPauseListener can pause and resume them.
 */
public class GalleryImageLoader implements cn.finalteam.galleryfinal.e {
    /**
     * Shared with ScrollPauseListener: the class object serves as one tag on every thumbnail
     * request.
     */
    static final Object TAG = GalleryImageLoader.class;

    @Override
    public void a(Context context, String path, ImageView imageView, int width, int height) {
        Picasso.with(context).load(new File(path)).resize(width, height).centerCrop().tag(TAG).into(imageView);
    }
}
