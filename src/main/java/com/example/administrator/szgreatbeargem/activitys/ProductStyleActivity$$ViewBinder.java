/*
 * Binds the seven view fields of ProductStyleActivity for ButterKnife. bind looks up each id in
 * the source and casts the view to the field's declared type, and unbind clears the same fields.
 * ButterKnife.bind in the activity's onCreate runs bind, so every id here must exist in the
 * activity's layout.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class ProductStyleActivity$$ViewBinder<T extends ProductStyleActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The layout id childrenGridView fills the field named childrenRecyclerView, so the
    // description string carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.childrenGridView, "field 'childrenRecyclerView'");
    target.childrenRecyclerView = finder.castView(view, R.id.childrenGridView, "field 'childrenRecyclerView'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'llShow'");
    target.llShow = finder.castView(view, R.id.ll_show, "field 'llShow'");
  }

  /**
   * Clears all seven fields that bind set, so the activity no longer keeps references to its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.recyclerView = null;
    target.childrenRecyclerView = null;
    target.convenientBanner = null;
    target.llShow = null;
  }
}
