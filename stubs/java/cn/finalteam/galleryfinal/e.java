package cn.finalteam.galleryfinal;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the photo picker's image loader type: loads the picture at path into imageView,
 * at the given thumbnail size.
 */
public interface e {
    void a(Context context, String path, ImageView imageView, int width, int height);
}
