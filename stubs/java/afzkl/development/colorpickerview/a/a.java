/*
 * The factory method stores its settings in the fragment's arguments, which onCreateView reads
 * back. The hosting activity must implement the nested listener interface, because both the OK
 * button and onDismiss cast the activity to it.
 */
package afzkl.development.colorpickerview.a;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the colour picker library's dialog: a slider per channel (alpha only when asked)
 * under a preview of the colour, starting at the initial colour. OK hands the colour to the
 * activity's listener; dismissing tells it too.
 */
public class a extends DialogFragment {
    private final SeekBar[] channels = new SeekBar[4];
    private View preview;

    public static a a(int dialogId, String title, String okText, int initialColor, boolean alpha) {
        a dialog = new a();
        Bundle arguments = new Bundle();
        arguments.putInt("id", dialogId);
        arguments.putString("title", title);
        arguments.putString("ok", okText);
        arguments.putInt("color", initialColor);
        arguments.putBoolean("alpha", alpha);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        String title = arguments.getString("title");
        getDialog().setTitle(title != null ? title : "Colour");
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(getActivity());
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        int color = arguments.getInt("color");
        int[] values = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        SeekBar.OnSeekBarChangeListener showColor = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(color());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int channel = 0; channel < 4; channel++) {
            channels[channel] = new SeekBar(getActivity());
            channels[channel].setMax(255);
            channels[channel].setProgress(values[channel]);
            channels[channel].setOnSeekBarChangeListener(showColor);
            if (channel > 0 || arguments.getBoolean("alpha")) {
                layout.addView(channels[channel]);
            }
        }
        preview.setBackgroundColor(color());
        Button ok = new Button(getActivity());
        String okText = arguments.getString("ok");
        ok.setText(okText != null ? okText : "OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((a_2) getActivity()).a(arguments.getInt("id"), color());
                dismiss();
            }
        });
        layout.addView(ok);
        return layout;
    }

    private int color() {
        return Color.argb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress(), channels[3].getProgress());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((a_2) getActivity()).a(getArguments().getInt("id"));
    }

    public interface a_2 {
        void a(int dialogId, int color);

        void a(int dialogId);
    }
}
