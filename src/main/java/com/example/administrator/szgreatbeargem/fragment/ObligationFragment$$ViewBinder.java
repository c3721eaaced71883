/*
 * Finds the list view with the platform id android.R.id.list in the given source and stores it in
 * the fragment's contentView field; unbind sets that field back to null.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

//$ ButterKnife 绑定视图的类
public class ObligationFragment$$ViewBinder<T extends ObligationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'contentView'");
    target.contentView = finder.castView(view, android.R.id.list, "field 'contentView'");
  }

  @Override public void unbind(T target) {
    target.contentView = null;
  }
}
