/*
 * Connects the scroll pause hooks to Picasso. pause and resume act on every request tagged with
 * GalleryImageLoader.TAG, and the two flags go unchanged to the superclass.
 */
package com.bridato.camerafilter.editor.gallery;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Pauses the picker's thumbnail loading while its list scrolls or flings, as asked, and resumes it
 * when the list stops.
 */
public class ScrollPauseListener extends cn.finalteam.galleryfinal.PauseOnScrollListener {

    public ScrollPauseListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume(Context context) {
        Picasso.with(context).resumeTag(GalleryImageLoader.TAG);
    }

    @Override
    public void pause(Context context) {
        Picasso.with(context).pauseTag(GalleryImageLoader.TAG);
    }
}
