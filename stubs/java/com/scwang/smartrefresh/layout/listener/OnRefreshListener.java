/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the pull-down refresh
 * listener. Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user pulls the content down far enough and lets go.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
