/*
 * Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner): the page click listener.
 * Written from the app's callers.
 */
package com.bigkoo.convenientbanner.listener;

/**
 * Called with the position of the clicked page in the data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
