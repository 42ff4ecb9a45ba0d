package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

/**
 * Stand-in for the photo picker's entry point: set up with a core configuration, then opened for
 * one photo, which it hands to the callback with the request code.
 */
public class c_2 {
    static a_2 config;
    static int requestCode;
    static a callback;

    public static void a(a_2 coreConfig) {
        config = coreConfig;
    }

    public static void a(int requestCode, b_2 options, a callback) {
        c_2.requestCode = requestCode;
        c_2.callback = callback;
        config.context.startActivity(new Intent(config.context, PhotoPickerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public interface a {
        void a(int requestCode, List<cn.finalteam.galleryfinal.b.b> resultList);

        void a(int requestCode, String errorMsg);
    }
}
