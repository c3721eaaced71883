/*
 * Clips the drawn picture to a rounded rectangle with an 8dp radius. The constructor works out the
 * radius in pixels. onSizeChanged rebuilds the clip path from the view's bounds, and onDraw clips
 * the canvas to that path around the normal image drawing.
 */
package com.example.administrator.szgreatbeargem.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners (8dp).
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is 8 times the density, for example 24 pixels at a density of 3.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        // The radius is capped at half the shorter side so that opposite corners cannot overlap: a
        // 30×40 pixel view with a 24 pixel radius gets 15.
        float radius = Math.min(mRadius, Math.min(w, h) / 2f);
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path stays empty until the first size change, so the image is drawn without clipping
        // until then.
        if (mClipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Saving and restoring to this count keeps the clip from affecting anything drawn on the
        // canvas afterwards.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
