package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the alert dialog library: a title, a text, a confirm and an optional cancel button
 * under a band whose colour shows the alert type (0 normal, 1 error, 2 success, 3 warning). Texts,
 * listeners and the type may change while the dialog shows. A button without a listener closes
 * the dialog.
 */
public class d extends Dialog {
    private static final int[] TYPE_COLORS = {Color.GRAY, 0xFFE53935, 0xFF43A047, 0xFFFB8C00};
    private final View band;
    private final TextView title;
    private final TextView text;
    private final Button confirm;
    private final Button cancel;
    private a confirmListener;
    private a cancelListener;

    public d(Context context, int type) {
        super(context);
        band = new View(context);
        title = new TextView(context);
        title.setTextSize(20);
        text = new TextView(context);
        confirm = new Button(context);
        confirm.setText("OK");
        cancel = new Button(context);
        cancel.setVisibility(View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.a(d.this);
                } else {
                    dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.a(d.this);
                } else {
                    cancel();
                }
            }
        });
        a(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(band, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 16));
        layout.addView(title);
        layout.addView(text);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(cancel);
        buttons.addView(confirm);
        layout.addView(buttons);
        setContentView(layout);
    }

    public d a(int type) {
        // Only types 0 to 3 have a colour here, so a higher type throws
        // ArrayIndexOutOfBoundsException, unlike the library, which also takes 4 for a custom
        // image and 5 for a progress wheel.
        band.setBackgroundColor(TYPE_COLORS[type]);
        return this;
    }

    public d a(String title) {
        this.title.setText(title);
        return this;
    }

    public d b(String text) {
        this.text.setText(text);
        return this;
    }

    public d d(String confirmText) {
        confirm.setText(confirmText);
        return this;
    }

    public d c(String cancelText) {
        cancel.setText(cancelText);
        cancel.setVisibility(View.VISIBLE);
        return this;
    }

    public d b(a listener) {
        confirmListener = listener;
        return this;
    }

    public d a(a listener) {
        cancelListener = listener;
        return this;
    }

    public interface a {
        void a(d dialog);
    }
}
