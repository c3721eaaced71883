/*
 * Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.ConvenientBanner), written from
 * the app's callers. Built on the support library's ViewPager.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * A banner usable from XML: a ViewPager with one page per item of the data list, a row of page
 * dots at the bottom, optional endless looping and automatic turning. Positions reported to the
 * listeners are positions in the data list.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /** Where the row of page dots sits. */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /** A looping pager offers this many rounds of the data, starting in the middle one. */
    private static final int LOOP_ROUNDS = 200;
    private static final int DOT_DP = 7;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final float mDensity;

    private CBViewHolderCreator mHolderCreator;
    private List<T> mDatas;
    private boolean mCanLoop = true;
    private boolean mPointViewVisible = true;
    private boolean mTurning;
    private long mTurningInterval;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private View.OnTouchListener mOnTouchListener;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) {
                return;
            }
            int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= count) {
                    mViewPager.setCurrentItem(toPagerPosition(0), false);
                } else {
                    mViewPager.setCurrentItem(next, true);
                }
            }
            postDelayed(this, mTurningInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = Math.round(10 * mDensity);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null && realCount() > 0) {
                    mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset,
                            positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                if (mOnPageChangeListener != null && realCount() > 0) {
                    mOnPageChangeListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows one page per item of datas; each page view comes from a new holder made by
     * holderCreator.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas;
        mIndicator.removeAllViews();
        int size = Math.round(DOT_DP * mDensity);
        int margin = Math.round(3 * mDensity);
        for (int i = 0; i < realCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            mIndicator.addView(dot, lp);
        }
        resetAdapter(0);
        return this;
    }

    /**
     * The align argument is ignored in this stub and the dots always stay centred at the bottom,
     * unlike ConvenientBanner, whose PageIndicatorAlign also offers ALIGN_PARENT_LEFT and
     * ALIGN_PARENT_RIGHT and places the dots by the value passed.
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    /** Shows or hides the row of page dots. */
    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        mPointViewVisible = visible;
        updateIndicator();
        return this;
    }

    /** Whether swiping past the last page leads to the first one (and back). */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        if (mCanLoop != canLoop) {
            int current = getCurrentRealItem();
            mCanLoop = canLoop;
            if (mViewPager.getAdapter() != null) {
                resetAdapter(current);
            }
        }
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /** Turns to the next page every interval ms until {@link #stopTurning()}. */
    public ConvenientBanner<T> startTurning(long interval) {
        mTurningInterval = interval;
        mTurning = true;
        removeCallbacks(mTurnTask);
        postDelayed(mTurnTask, interval);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    /**
     * The listener sees every touch on the banner before the pages do; returning true consumes
     * the event.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        mOnTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnTouchListener != null && mOnTouchListener.onTouch(this, ev)) {
            return true;
        }
        int action = ev.getActionMasked();
        if (mTurning) {
            // Turning waits while a finger is on the banner.
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mTurnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(mTurnTask);
                postDelayed(mTurnTask, mTurningInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    private int realCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private boolean isLooping() {
        return mCanLoop && realCount() > 1;
    }

    private int toRealPosition(int pagerPosition) {
        int count = realCount();
        return count == 0 ? 0 : pagerPosition % count;
    }

    private int toPagerPosition(int realPosition) {
        return isLooping() ? realCount() * (LOOP_ROUNDS / 2) + realPosition : realPosition;
    }

    private int getCurrentRealItem() {
        return toRealPosition(mViewPager.getCurrentItem());
    }

    private void resetAdapter(int realPosition) {
        mViewPager.setAdapter(new BannerAdapter());
        if (realCount() > 0) {
            mViewPager.setCurrentItem(toPagerPosition(Math.min(realPosition, realCount() - 1)), false);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        int count = realCount();
        mIndicator.setVisibility(mPointViewVisible && count > 1 ? VISIBLE : GONE);
        int selected = getCurrentRealItem();
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            if (i == selected) {
                dot.setColor(0xFFFFFFFF);
                dot.setStroke(Math.max(1, Math.round(mDensity)), 0x99000000);
            } else {
                dot.setColor(0x99000000);
            }
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return isLooping() ? realCount() * LOOP_ROUNDS : realCount();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = toRealPosition(position);
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), realPosition, mDatas.get(realPosition));
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
