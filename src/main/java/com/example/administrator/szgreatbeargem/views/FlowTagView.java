/*
 * Turns each adapter item into a child view and places the children left to right, starting a new
 * row when the next one would pass the right padding edge. setAdapter and the adapter's change
 * callbacks both lead to rebuild, which replaces every child and asks for a new measure and
 * layout. onMeasure and onLayout then walk the children in the same order, with the same wrapping
 * test and spacing, so the rows laid out match the size measured. Children must carry
 * MarginLayoutParams, and the layout-param overrides make sure they do.
 */
package com.example.administrator.szgreatbeargem.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays the views of its adapter out as tags in rows that wrap at the right edge. It rebuilds them
 * whenever the adapter reports a change, and reports a tap on a tag by its position.
 */
public class FlowTagView extends ViewGroup {

    /** Hears of a tap on the tag at position. */
    public interface TagItemClickListener {
        void itemClick(int position);
    }

    /**
     * Gap in pixels (8dp) used both between tags in a row and between rows; it is never added
     * before the first tag of a row.
     */
    private final int mSpacing;
    private ListAdapter mAdapter;
    private TagItemClickListener mItemClickListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public FlowTagView(Context context) {
        this(context, null);
    }

    public FlowTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ListAdapter adapter) {
        // The observer is removed from the old adapter first, so that adapter's later changes no
        // longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        rebuild();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        mItemClickListener = listener;
    }

    private void rebuild() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Old children are saved before removal so the adapter can reuse the one at the same index
        // as convertView; when there are fewer items than before, the extra old views are dropped.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View convertView = i < old.length ? old[i] : null;
            View child = mAdapter.getView(i, convertView, this);
            final int position = i;
            // Each child gets a new click listener that holds its own copy of the index, replacing
            // any listener the adapter set. The item listener is read at tap time, so one set
            // after the adapter still receives taps.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.itemClick(position);
                    }
                }
            });
            addView(child);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Width the current row would have with this tag appended; the first tag on a row
            // needs no leading gap. Example with a 200px inner width and 8px spacing: tags of 100
            // and 90 give 100, then 198, and a third tag of 50 would need 256, so it wraps.
            int needed = lineWidth == 0 ? w : lineWidth + mSpacing + w;
            // Only a non-empty row can wrap, so a tag wider than the inner width sits alone on its
            // own row and overflows it.
            if (lineWidth > 0 && needed > maxWidth) {
                totalHeight += lineHeight + mSpacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, h);
            }
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row's height is added here because rows are only closed off above when a tag
        // wraps; with no visible children this adds 0.
        totalHeight += lineHeight;
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x already includes the spacing after the previous tag, so this matches onMeasure's
            // needed > maxWidth test; x at the left padding means an empty row, which never wraps.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * Returning false for other types makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams) when a child is added, so the MarginLayoutParams casts in
     * measure and layout hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
