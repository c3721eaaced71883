/*
 * Connects AnchorSetActivity's five @Bind fields to views of its layout: the back button, title,
 * header layout, anchor list and add button. bind looks up each id with findRequiredView, so a
 * layout lacking one of these ids fails with the quoted field name, and castView then casts the
 * view to the field's declared type. unbind sets all five fields back to null.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

// Generated code from Butter Knife. Do not modify!
public class AnchorSetActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.AnchorSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.listview_Anchor, "field 'listviewAnchor'");
    target.listviewAnchor = finder.castView(view, R.id.listview_Anchor, "field 'listviewAnchor'");
    view = finder.findRequiredView(source, R.id.ib_addAnchor, "field 'ibAddAnchor'");
    target.ibAddAnchor = finder.castView(view, R.id.ib_addAnchor, "field 'ibAddAnchor'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.listviewAnchor = null;
    target.ibAddAnchor = null;
  }
}
