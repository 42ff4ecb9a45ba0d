/*
 * Reads the entry point's static config, request code and callback, so c_2 must be set up and
 * opened before this screen starts. Photos come from a depth-first, name-sorted walk of the public
 * Pictures folder and then DCIM, keeping .jpg, .jpeg and .png files with the extension matched in
 * any case. Each thumbnail is a square cell 104 dp wide, loaded through the configured image
 * loader.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the photo picker's screen: a grid of the photos in the device's picture folders,
 * their thumbnails loaded through the configured loader. A tap hands that photo to the callback
 * and closes the screen; with no photo to offer it reports an error instead.
 */
public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<cn.finalteam.galleryfinal.b.b> photos = new ArrayList<>();
        findPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photos);
        findPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photos);
        if (photos.isEmpty()) {
            c_2.callback.a(c_2.requestCode, "No photos found");
            finish();
            return;
        }
        final a_2 config = c_2.config;
        final int size = (int) (104 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(this);
        title.setText("Pick a photo");
        title.setTextSize(20);
        title.setPadding(size / 8, size / 8, size / 8, size / 8);
        title.setBackgroundColor(getResources().getColor(config.theme.titleBarColorRes));
        title.setTextColor(config.theme.titleColor);
        GridView grid = new GridView(this);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(size);
        grid.setBackground(config.theme.background);
        grid.setOnScrollListener(config.pauseOnScrollListener);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView thumbnail = convertView != null ? (ImageView) convertView : new ImageView(PhotoPickerActivity.this);
                thumbnail.setLayoutParams(new AbsListView.LayoutParams(size, size));
                config.imageLoader.a(PhotoPickerActivity.this, photos.get(position).a(), thumbnail, size, size);
                return thumbnail;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                c_2.callback.a(c_2.requestCode, Collections.singletonList(photos.get(position)));
                finish();
            }
        });
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(title);
        screen.addView(grid);
        setContentView(screen);
    }

    /** Adds the pictures under folder, in name order, folder by folder. */
    private static void findPhotos(File folder, List<cn.finalteam.galleryfinal.b.b> photos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findPhotos(file, photos);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photos.add(new cn.finalteam.galleryfinal.b.b(file.getPath()));
            }
        }
    }
}
