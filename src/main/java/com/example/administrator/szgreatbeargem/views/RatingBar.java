/*
 * Draws five star outlines and fills each one from the left by the part of the score that falls on
 * it. setStar clamps the score and asks for a redraw. onDraw and the touch handler both take the
 * star size from starSize, so a tap maps to the star drawn under it. onMeasure only asks for a
 * default size; the drawn stars grow or shrink to whatever size the view is given.
 */
package com.example.administrator.szgreatbeargem.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a score from 0 to 5 (fractions fill part of a star). While the view
 * is clickable, a tap sets the score to the touched star; callers showing a given score call
 * setClickable(false).
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILLED = Color.parseColor("#FFB400");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw; buildStar rewrites it for the current size each time.
     */
    private final Path mStarPath = new Path();
    private final float mDefaultStarSize;
    private final float mSpacing;
    /**
     * Current score, kept within 0..5 by setStar; it starts at 0.
     */
    private float mStar;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Star size in pixels (16dp), used only to request a size in onMeasure; drawing uses
        // starSize.
        mDefaultStarSize = 16 * density;
        mSpacing = 4 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Shows the given score; values outside 0..5 are clamped.
     */
    public void setStar(float star) {
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (STAR_COUNT * mDefaultStarSize + (STAR_COUNT - 1) * mSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) mDefaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Width left for one star after the four gaps. Example: a 200px inner width with 4px
        // spacing gives (200 - 16) / 5 = 36.8; with 30px of inner height the star is 30.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * mSpacing) / STAR_COUNT;
        return Math.max(0, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        buildStar(size);
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + mSpacing);
            int save = canvas.save();
            canvas.translate(left, top);
            mPaint.setColor(COLOR_EMPTY);
            canvas.drawPath(mStarPath, mPaint);
            // Share of star i that is filled: a score of 3.5 fills stars 0 to 2 fully, half of
            // star 3 and none of star 4.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                // Clipping to the left part of the square lets the same path draw the partial
                // fill; restoreToCount below drops both the clip and the translation before the
                // next star.
                canvas.clipRect(0, 0, size * fill, size);
                mPaint.setColor(COLOR_FILLED);
                canvas.drawPath(mStarPath, mPaint);
            }
            canvas.restoreToCount(save);
        }
    }

    /** A five-pointed star inside a size x size square. */
    private void buildStar(float size) {
        mStarPath.reset();
        float cx = size / 2;
        float cy = size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up and alternating between the tip
            // radius and an inner radius of 0.4 of it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float size = starSize();
            if (size > 0) {
                // Taps in the gap after a star count for that star; a tap past the last star gives
                // an index of 5 or more, which setStar clamps to 5.
                int index = (int) ((event.getX() - getPaddingLeft()) / (size + mSpacing));
                setStar(index + 1);
            }
            performClick();
        }
        // Every event is consumed while the view is clickable, so the ACTION_UP of the gesture is
        // delivered here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
