/*
 * Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner): the page holder that the app
 * implements (adapters/NetImageHolderView). Written from the app's callers.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page. The banner asks its CBViewHolderCreator for a new
 * holder for every page view it makes, calls {@link #createView} once and then
 * {@link #UpdateUI} with that page's data.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
