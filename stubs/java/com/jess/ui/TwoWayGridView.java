package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Stand-in for the two-way grid library's grid, handing on to a platform GridView inside it.
 */
public class TwoWayGridView extends b<ListAdapter> {
    private final GridView grid;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, this stub only scrolls vertically, with 64 dp auto-fit columns, and
        // reads no XML scroll direction or column settings.
        grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth((int) (64 * getResources().getDisplayMetrics().density));
        addView(grid);
    }

    public void setAdapter(ListAdapter adapter) {
        grid.setAdapter(adapter);
    }

    public void setOnItemClickListener(final c listener) {
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.a(TwoWayGridView.this, view, position, id);
            }
        });
    }
}
