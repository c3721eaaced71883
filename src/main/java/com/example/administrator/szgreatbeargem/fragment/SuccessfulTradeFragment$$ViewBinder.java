/*
 * ButterKnife binder for SuccessfulTradeFragment. bind looks up the android.R.id.list view and
 * casts it into the fragment's contentView ListView, and unbind clears that field again.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class SuccessfulTradeFragment$$ViewBinder<T extends com.example.administrator.szgreatbeargem.fragment.SuccessfulTradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent; the quoted field name only labels that
    // error.
    view = (View) finder.findRequiredView(source, android.R.id.list, "field 'contentView'");
    target.contentView = (ListView) finder.castView(view, android.R.id.list, "field 'contentView'");
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
  }
}
