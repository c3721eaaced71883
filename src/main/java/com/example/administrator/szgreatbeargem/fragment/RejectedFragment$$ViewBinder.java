/*
 * Looks up the view with the platform list id in the given source and assigns it to the fragment's
 * contentView field; unbind sets the field back to null.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class RejectedFragment$$ViewBinder<T extends RejectedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when no view with this id exists.
    view = finder.findRequiredView(source, android.R.id.list, "field 'contentView'");
    target.contentView = finder.castView(view, android.R.id.list, "field 'contentView'");
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
  }
}
