package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Stand-in for the two-way grid library's adapter view base, with its item click listener.
 */
public abstract class b<T extends Adapter> extends FrameLayout {

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface c {
        void a(b<?> parent, View view, int position, long id);
    }
}
