/*
 * Keeps a sticker's pose as a centre, a scale and a rotation, and rebuilds the placement matrix
 * from them on every draw and hit test. onSizeChanged sets the centre once. On ACTION_DOWN a touch
 * chooses between deleting, turning and dragging, and each move then updates the pose and redraws.
 * setWaterMark must supply a bitmap before the view is drawn or touched, since every placement
 * reads the bitmap's size.
 */
package com.bridato.camerafilter.editor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A sticker: a bitmap that starts in the middle of the view. While focusable it shows a frame with
 * a delete handle on its top-left corner and a scale and rotate handle on its bottom-right corner;
 * a drag on it moves it. While not focusable it draws no handles and leaves touches alone.
 */
public class StickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final float handleRadius;
    private Bitmap waterMark;
    /**
     * NaN marks a sticker that has not been placed yet. Only the first size change centres it, and
     * later resizes keep it where the user moved it.
     */
    private float centerX = Float.NaN;
    private float centerY;
    private float scale = 1;
    private float rotation;
    /**
     * Set on ACTION_DOWN. It is true when the gesture starts on the bottom-right handle, and then
     * moves scale and rotate the sticker instead of dragging it.
     */
    private boolean turning;
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;
    private OnStickerDeleteListener onStickerDeleteListener;

    public interface OnStickerDeleteListener {
        void onStickerDelete(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        // 12 dp: at density 2 each handle has a 24 px radius, and a touch within 24 px of its
        // corner hits it.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setWaterMark(Bitmap waterMark) {
        this.waterMark = waterMark;
        invalidate();
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener onStickerDeleteListener) {
        this.onStickerDeleteListener = onStickerDeleteListener;
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (Float.isNaN(centerX)) {
            centerX = w / 2f;
            centerY = h / 2f;
        }
    }

    /**
     * Moves the bitmap's centre to the origin, scales, rotates, then moves to the centre point, so
     * scaling and turning pivot on the middle. For a 200 x 100 bitmap at scale 2, no rotation,
     * centre (300, 400), corner (0, 0) goes to (-100, -50), then (-200, -100), then (100, 300).
     * The shared matrix is returned, so the next call overwrites it.
     */
    private Matrix placement() {
        matrix.setTranslate(-waterMark.getWidth() / 2f, -waterMark.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    /** Where the bitmap is drawn now, in this view's coordinates. */
    public RectF getContentRect() {
        RectF rect = new RectF(0, 0, waterMark.getWidth(), waterMark.getHeight());
        // mapRect gives the axis-aligned bounds of the turned bitmap: a 100 px square at 45
        // degrees gives a box about 141 px wide.
        placement().mapRect(rect);
        return rect;
    }

    /** The bitmap's corners as drawn now: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float[] points = {0, 0, waterMark.getWidth(), 0, waterMark.getWidth(), waterMark.getHeight(), 0, waterMark.getHeight()};
        placement().mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is drawn first so the frame and handles lie over it. The paint's last colour
        // is opaque white, so this draw is not faded.
        canvas.drawBitmap(waterMark, placement(), paint);
        if (!isFocusable()) {
            return;
        }
        float[] corners = corners();
        Path frame = new Path();
        frame.moveTo(corners[0], corners[1]);
        for (int i = 2; i < 8; i += 2) {
            frame.lineTo(corners[i], corners[i + 1]);
        }
        frame.close();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(handleRadius / 6);
        paint.setColor(Color.WHITE);
        canvas.drawPath(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE53935);
        canvas.drawCircle(corners[0], corners[1], handleRadius, paint);
        paint.setColor(0xFF1E88E5);
        canvas.drawCircle(corners[4], corners[5], handleRadius, paint);
        paint.setColor(Color.WHITE);
        float arm = handleRadius / 2;
        canvas.drawLine(corners[0] - arm, corners[1] - arm, corners[0] + arm, corners[1] + arm, paint);
        canvas.drawLine(corners[0] - arm, corners[1] + arm, corners[0] + arm, corners[1] - arm, paint);
        canvas.drawCircle(corners[4], corners[5], arm, paint);
    }

    private float angle(float x, float y) {
        // Degrees of the vector from the centre, from -180 to 180. Because y grows downward,
        // positive angles turn clockwise, the same direction as postRotate.
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isFocusable()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] corners = corners();
                // The delete handle is checked first, so it wins where the two handles overlap on
                // a small sticker. The view is removed before the listener runs.
                if (Math.hypot(x - corners[0], y - corners[1]) <= handleRadius) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (onStickerDeleteListener != null) {
                        onStickerDeleteListener.onStickerDelete(this);
                    }
                    return true;
                }
                turning = Math.hypot(x - corners[4], y - corners[5]) <= handleRadius;
                if (!turning && !getContentRect().contains(x, y)) {
                    // Because the down event is not consumed, the view gets no more events from
                    // this gesture, and lastX and lastY keep their older values.
                    return false;
                }
                startDistance = (float) Math.hypot(x - centerX, y - centerY);
                startAngle = angle(x, y);
                startScale = scale;
                startRotation = rotation;
                break;
            case MotionEvent.ACTION_MOVE:
                if (turning) {
                    // Scale follows the ratio of distances from the centre: a touch that starts
                    // 100 px away and is now 150 px away takes scale 1 to 1.5. Rotation adds the
                    // angle swept since the down event, so going from 45 to 90 adds 45 degrees.
                    // Crossing the ±180 line gives a 360 degree jump, which draws the same.
                    scale = startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                    rotation = startRotation + angle(x, y) - startAngle;
                } else {
                    // A drag adds the step since the previous event, which is why lastX and lastY
                    // are updated after every handled event, the down event included.
                    centerX += x - lastX;
                    centerY += y - lastY;
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
