/*
 * Binds CanPresentedFragment's single ListView by its id and nulls it on unbind. A missing view is
 * reported with the quoted field name.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class CanPresentedFragment$$ViewBinder<T extends CanPresentedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's onSuccess checks this field for null before parsing.
    target.listview = null;
  }
}
