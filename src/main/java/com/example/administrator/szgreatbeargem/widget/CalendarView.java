/*
 * Draws a title row, seven weekday headers and up to six week rows of day numbers for the month in
 * mMonth. It marks the picked start and end and shades the days between them. onDraw and onTap
 * share one geometry: fixed title, header and row heights, and a column width that splits the
 * laid-out width into seven. Because of this, a tap's position maps back to the cell drawn there.
 * Taps on the title arrows move mMonth by one month; taps on a day go through pickDay, which
 * updates mStart and mEnd, redraws and notifies the matching listener.
 */
package com.example.administrator.szgreatbeargem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * A month calendar for picking a date range. The arrows in the title row page to the previous
 * and next month. The first tap on a day picks the start (CalendarSTimeSelListener), the next tap
 * on the same or a later day picks the end (CalendatEtimSelListener); a tap on an earlier day
 * picks a new start instead, and a tap after a complete range starts over. Both dates are
 * reported at 00:00 local time; the days in between are shaded.
 */
public class CalendarView extends View {

    /** Hears of the picked start date. */
    public interface CalendarSTimeSelListener {
        void onSTimeSelect(Date date);
    }

    /** Hears of the picked end date. */
    public interface CalendatEtimSelListener {
        void onETimeSelect(Date date);
    }

    /**
     * Column headers in drawing order; index 0 is the Sunday column, matching firstColumn.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_WEEK = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#C8102E");
    private static final int COLOR_RANGE = Color.parseColor("#F9D9DE");

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTitleHeight;
    private final float mWeekHeight;
    private final float mRowHeight;
    private final float mDefaultCellWidth;

    /** First day of the month shown. */
    private final Calendar mMonth = Calendar.getInstance();
    private final Calendar mToday = Calendar.getInstance();
    /**
     * Ends of the picked range, null until picked; mEnd is set only while mStart is set, and is
     * never before it.
     */
    private Calendar mStart;
    private Calendar mEnd;
    private CalendarSTimeSelListener mSTimeSelListener;
    private CalendatEtimSelListener mETimeSelListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = 44 * density;
        mWeekHeight = 30 * density;
        mRowHeight = 40 * density;
        mDefaultCellWidth = 44 * density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mFillPaint.setStyle(Paint.Style.FILL);
        // Clearing the time before the copy makes mMonth the 1st at 00:00. Every day cloned from
        // it in onDraw and onTap is then midnight too, so before/after compare whole days and the
        // listeners get dates at 00:00.
        clearTime(mToday);
        mMonth.setTime(mToday.getTime());
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    public void setSTimeSelListener(CalendarSTimeSelListener listener) {
        mSTimeSelListener = listener;
    }

    public void setETimeSelListener(CalendatEtimSelListener listener) {
        mETimeSelListener = listener;
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * mDefaultCellWidth) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Six rows cover the longest case: a 31-day month whose 1st is a Saturday starts in column
        // 6 and ends at cell index 36, which is row 5.
        int height = (int) (mTitleHeight + mWeekHeight + 6 * mRowHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    /** Column of the 1st of the shown month, Sunday = 0. */
    private int firstColumn() {
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so this gives 0..6; it relies on
        // mMonth being on the 1st.
        return mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private float baseline(float top, float height) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centers the text between ascent and descent on the band's middle; ascent is negative, so
        // the baseline lands below the middle.
        return top + height / 2 - (fm.ascent + fm.descent) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cell = cellWidth();

        mTextPaint.setColor(COLOR_TEXT);
        mTextPaint.setFakeBoldText(true);
        String title = mMonth.get(Calendar.YEAR) + "年" + (mMonth.get(Calendar.MONTH) + 1) + "月";
        canvas.drawText(title, left + cell * 3.5f, baseline(top, mTitleHeight), mTextPaint);
        // The arrows sit in columns 0 and 6, the same columns onTap treats as previous and next
        // month.
        canvas.drawText("‹", left + cell / 2, baseline(top, mTitleHeight), mTextPaint);
        canvas.drawText("›", left + cell * 6.5f, baseline(top, mTitleHeight), mTextPaint);
        mTextPaint.setFakeBoldText(false);

        float weekTop = top + mTitleHeight;
        mTextPaint.setColor(COLOR_WEEK);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], left + cell * (i + 0.5f), baseline(weekTop, mWeekHeight), mTextPaint);
        }

        float daysTop = weekTop + mWeekHeight;
        int offset = firstColumn();
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar day = (Calendar) mMonth.clone();
        float radius = Math.min(cell, mRowHeight) / 2 - 2;
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            // Cell index counted from the month's first column. Example: a month whose 1st is a
            // Wednesday has offset 3, so the 10th is index 12, drawn in column 5 of row 1.
            int index = offset + d - 1;
            float cx = left + cell * (index % 7 + 0.5f);
            float rowTop = daysTop + mRowHeight * (index / 7);
            float cy = rowTop + mRowHeight / 2;
            boolean isEdge = sameDay(day, mStart) || sameDay(day, mEnd);
            // Strictly between the ends, so a one-day range shades nothing; the end days get the
            // circle, drawn after the shading.
            boolean inRange = mStart != null && mEnd != null && day.after(mStart) && day.before(mEnd);
            if (inRange) {
                mFillPaint.setColor(COLOR_RANGE);
                canvas.drawRect(cx - cell / 2, cy - radius, cx + cell / 2, cy + radius, mFillPaint);
            }
            if (isEdge) {
                mFillPaint.setColor(COLOR_SELECTED);
                canvas.drawCircle(cx, cy, radius, mFillPaint);
                mTextPaint.setColor(Color.WHITE);
            } else if (sameDay(day, mToday)) {
                mTextPaint.setColor(COLOR_SELECTED);
            } else {
                mTextPaint.setColor(COLOR_TEXT);
            }
            canvas.drawText(String.valueOf(d), cx, baseline(rowTop, mRowHeight), mTextPaint);
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Equal year and day of year; a null side never matches, so an unpicked end marks no day.
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTap(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        float cell = cellWidth();
        if (cell <= 0) {
            return;
        }
        int column = (int) ((x - getPaddingLeft()) / cell);
        if (column < 0 || column > 6) {
            return;
        }
        float relY = y - getPaddingTop();
        if (relY >= 0 && relY < mTitleHeight) {
            // Only the outer title columns act. Since mMonth stays on the 1st, adding a month
            // never has to clamp the day.
            if (column == 0) {
                mMonth.add(Calendar.MONTH, -1);
                invalidate();
            } else if (column == 6) {
                mMonth.add(Calendar.MONTH, 1);
                invalidate();
            }
            return;
        }
        float daysY = relY - mTitleHeight - mWeekHeight;
        if (daysY < 0) {
            return;
        }
        int row = (int) (daysY / mRowHeight);
        // Inverse of the cell index in onDraw: row 1, column 5 with offset 3 gives 7 + 5 - 3 + 1 =
        // 10. Blank cells before the 1st give d < 1, blank cells after the last day give d above
        // the month length, and both are ignored like taps below row 5.
        int d = row * 7 + column - firstColumn() + 1;
        if (row > 5 || d < 1 || d > mMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return;
        }
        Calendar picked = (Calendar) mMonth.clone();
        picked.set(Calendar.DAY_OF_MONTH, d);
        pickDay(picked);
    }

    private void pickDay(Calendar picked) {
        // A new start is taken when none is picked, when a range is already complete, or when the
        // tap falls before the start; each of these drops the end. Example: with the start on the
        // 10th, a tap on the 15th sets the end, and a later tap on the 20th starts over. A tap on
        // the start day itself makes a one-day range.
        if (mStart == null || mEnd != null || picked.before(mStart)) {
            mStart = picked;
            mEnd = null;
            invalidate();
            if (mSTimeSelListener != null) {
                mSTimeSelListener.onSTimeSelect(picked.getTime());
            }
        } else {
            mEnd = picked;
            invalidate();
            if (mETimeSelListener != null) {
                mETimeSelListener.onETimeSelect(picked.getTime());
            }
        }
    }
}
