/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written
 * from the app's callers. Built on the support library's SwipeRefreshLayout, which does the
 * pull-down refresh; pull-up load-more is added here.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * A layout that holds one content child (usually a list) and is usable from XML.
 * <ul>
 * <li>Pulling the content down at its top and letting go starts a refresh: the refresh listener
 * is called and the spinner shows until {@link #finishRefresh()}.</li>
 * <li>Pulling it up when it cannot scroll further down starts a load-more: the load-more
 * listener is called and a bar shows at the bottom until {@link #finishLoadmore()}.</li>
 * </ul>
 * Both are on by default and switched with {@link #setEnableRefresh} and
 * {@link #setEnableLoadmore}.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    /** How far (dp) the content must be pulled up past its end to start a load-more. */
    private static final int LOADMORE_PULL_DP = 40;
    /** Height (dp) of the bar shown at the bottom while loading more. */
    private static final int LOADMORE_BAR_DP = 36;

    private final float mDensity;
    private final Paint mBarPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mLoadingMore;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    /** SwipeRefreshLayout's own spinner view, which it adds as a child in its constructor. */
    private final View mSpinner;
    /** Y of the touch where the content was last seen able to scroll further down. */
    private float mPullStartY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpinner = getChildCount() > 0 ? getChildAt(0) : null;
        mDensity = context.getResources().getDisplayMetrics().density;
        mBarPaint.setColor(0xCC333333);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(13 * mDensity);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    setRefreshing(false);
                }
            }
        });
        updateRefreshEnabled();
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        updateRefreshEnabled();
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        updateRefreshEnabled();
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (mLoadingMore) {
            mLoadingMore = false;
            invalidate();
        }
        return this;
    }

    /** The pull-down gesture of SwipeRefreshLayout runs only while refresh is enabled. */
    private void updateRefreshEnabled() {
        setEnabled(mEnableRefresh);
    }

    /** The content child: the first child that is not SwipeRefreshLayout's own spinner. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mSpinner) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPullStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getContent();
                if (content == null || content.canScrollVertically(1)) {
                    mPullStartY = ev.getY();
                } else if (mPullStartY - ev.getY() > LOADMORE_PULL_DP * mDensity) {
                    mPullStartY = ev.getY();
                    startLoadmore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startLoadmore() {
        if (!mEnableLoadmore || mLoadmoreListener == null || mLoadingMore || isRefreshing()) {
            return;
        }
        mLoadingMore = true;
        invalidate();
        mLoadmoreListener.onLoadmore(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mLoadingMore) {
            float barHeight = LOADMORE_BAR_DP * mDensity;
            float top = getHeight() - barHeight;
            canvas.drawRect(0, top, getWidth(), getHeight(), mBarPaint);
            float baseline = top + barHeight / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText("正在加载…", getWidth() / 2f, baseline, mTextPaint);
        }
    }
}
