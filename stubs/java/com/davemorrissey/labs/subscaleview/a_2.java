package com.davemorrissey.labs.subscaleview;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the zoomable image view's image source: a picture at a Uri or a file path.
 */
public class a_2 {
    final Uri uri;

    private a_2(Uri uri) {
        this.uri = uri;
    }

    public static a_2 a(Uri uri) {
        return new a_2(uri);
    }

    public static a_2 b(String path) {
        return new a_2(Uri.fromFile(new File(path)));
    }
}
