/*
 * Connects the fragment's RecyclerViewPraise field to the view with id RecyclerView_praise in the
 * given source, letting the finder fail if that view is absent, and sets the field back to null on
 * unbind.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class PraiseFragment$$ViewBinder<T extends PraiseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.RecyclerView_praise, "field 'RecyclerViewPraise'");
    target.RecyclerViewPraise = finder.castView(view, R.id.RecyclerView_praise, "field 'RecyclerViewPraise'");
  }

  @Override public void unbind(T target) {
    target.RecyclerViewPraise = null;
  }
}
