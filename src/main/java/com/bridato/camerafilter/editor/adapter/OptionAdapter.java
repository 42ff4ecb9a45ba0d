/*
 * Adapts OptionItem entries to square ImageViews built in code rather than inflated, each 56 dp on
 * a side and showing the item's thumbnail.
 */
package com.bridato.camerafilter.editor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the items of a panel's set, each as its thumbnail.
 */
public class OptionAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<OptionItem> items;

    public OptionAdapter(Context context, ArrayList<OptionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only ImageViews are ever created here, so casting a recycled view to ImageView holds.
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
        // 56 dp converted to pixels and truncated: at density 1.5 that is 84 px per side.
        // AbsListView.LayoutParams is the layout type that a grid's children take.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setImageResource(items.get(position).getThumbnailId());
        return view;
    }
}
