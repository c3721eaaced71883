/*
 * Binds the ten view fields of FillLogisticsActivity to views found in the source, and clears them
 * again. bind looks up each required id through ButterKnife's Finder and casts it to the field's
 * declared type. The quoted field name goes into the finder's error message, so a missing view is
 * reported by field name. unbind sets every field that bind assigned back to null, so the target
 * no longer holds references to the views.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class FillLogisticsActivity$$ViewBinder<T extends FillLogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, so every field is set once
    // bind returns normally.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // No cast is needed because the field is declared as a plain View.
    target.view = view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.ll_exname, "field 'llExname'");
    target.llExname = finder.castView(view, R.id.ll_exname, "field 'llExname'");
    view = finder.findRequiredView(source, R.id.et_expno, "field 'etExpno'");
    target.etExpno = finder.castView(view, R.id.et_expno, "field 'etExpno'");
    view = finder.findRequiredView(source, R.id.iv_scanning, "field 'ivScanning'");
    target.ivScanning = finder.castView(view, R.id.iv_scanning, "field 'ivScanning'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.ll_showEditText, "field 'llShowEditText'");
    target.llShowEditText = finder.castView(view, R.id.ll_showEditText, "field 'llShowEditText'");
  }

  /**
   * unbind mirrors bind field for field; a view field added to bind also needs its null assignment
   * here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.view = null;
    target.spinner = null;
    target.llExname = null;
    target.etExpno = null;
    target.ivScanning = null;
    target.btnNext = null;
    target.llShowEditText = null;
  }
}
