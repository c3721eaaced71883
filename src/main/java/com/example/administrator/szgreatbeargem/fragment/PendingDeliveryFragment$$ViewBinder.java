/*
 * Connects the fragment's contentView field to the view with id android.R.id.list inside the given
 * source, letting the finder fail if that view is missing, and clears the field again on unbind.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class PendingDeliveryFragment$$ViewBinder<T extends PendingDeliveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'contentView'");
    target.contentView = finder.castView(view, android.R.id.list, "field 'contentView'");
  }

  @Override public void unbind(T target) {
    target.contentView = null;
  }
}
