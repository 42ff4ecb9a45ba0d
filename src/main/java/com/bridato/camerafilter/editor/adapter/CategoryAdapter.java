/*
 * Adapts a list of CategoryItem to grid cells by inflating item_category and filling its icon and
 * id label. The list is held by reference, not copied.
 */
package com.bridato.camerafilter.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridato.camerafilter.editor.R;

import java.util.ArrayList;

/**
 * Shows a panel's categories: each item its icon, with its id in the hidden IDText label.
 */
public class CategoryAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<CategoryItem> items;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> items) {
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
        // Ids are only positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // An item whose enabled flag is false is reported as disabled, so the grid does not treat
        // taps on it as item clicks.
        return items.get(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view gets both its icon and its id set again, so no earlier item's values
        // stay on it.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        ((ImageView) view.findViewById(R.id.Icon)).setImageResource(items.get(position).getIconId());
        ((TextView) view.findViewById(R.id.IDText)).setText(items.get(position).getId());
        return view;
    }
}
