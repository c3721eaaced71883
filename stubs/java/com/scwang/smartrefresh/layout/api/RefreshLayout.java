/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the RefreshLayout
 * interface that the refresh and load-more listeners receive. Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The layout as the listeners see it: they end a refresh or a load-more through it.
 */
public interface RefreshLayout {

    /** Ends a running pull-down refresh and hides its indicator. */
    RefreshLayout finishRefresh();

    /** Ends a running pull-up load-more and hides its indicator. */
    RefreshLayout finishLoadmore();
}
