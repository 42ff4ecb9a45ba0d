/*
 * Turns typed text into a sticker image: onDone sizes a bitmap to the measured text, draws the
 * text on it, and returns the PNG bytes as the activity result.
 */
package com.bridato.camerafilter.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;

/**
 * Text sticker editor: the typed text is drawn on a transparent bitmap and returned PNG-encoded
 * under "Bitmap". With nothing typed it returns no sticker.
 */
public class TextFormatActivity extends Activity {
    private EditText textInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_format);
        textInput = findViewById(R.id.text_input);
    }

    public void onDone(View view) {
        String text = textInput.getText().toString().trim();
        // The text is trimmed first, so text made only of spaces also cancels.
        if (text.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 32 scaled pixels: with a scaledDensity of 2 the text size becomes 64 px.
        paint.setTextSize(32 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(textInput.getCurrentTextColor());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Width is the measured advance. Height runs from metrics.top, which is negative (above
        // the baseline), to metrics.bottom: top -60 and bottom 16 give 76 px. Drawing at y = -top
        // = 60 then puts the tallest glyphs against the bitmap's top edge.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                (int) Math.ceil(metrics.bottom - metrics.top), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        setResult(RESULT_OK, new Intent().putExtra("Bitmap", png.toByteArray()));
        finish();
    }
}
