/*
 * Connects an AddAssistantActivity to the views of its layout. bind looks up nine views by id
 * under source and stores each one, cast to the field's declared type, in the matching field of
 * target. unbind sets the same nine fields back to null. The activity's ButterKnife.bind(this)
 * call in onCreate fills these fields, so they can only be used after that call.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class AddAssistantActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.AddAssistantActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If any of the nine ids is missing under source, findRequiredView
   * fails with an error naming the quoted field. A layout that drops one of these ids therefore
   * breaks at bind time rather than later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.et_anchor, "field 'etAnchor'");
    target.etAnchor = finder.castView(view, R.id.et_anchor, "field 'etAnchor'");
    view = finder.findRequiredView(source, R.id.et_inputPassword, "field 'etInputPassword'");
    target.etInputPassword = finder.castView(view, R.id.et_inputPassword, "field 'etInputPassword'");
    view = finder.findRequiredView(source, R.id.et_surePassword, "field 'etSurePassword'");
    target.etSurePassword = finder.castView(view, R.id.et_surePassword, "field 'etSurePassword'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.ib_inputPassword, "field 'ibInputPassword'");
    target.ibInputPassword = finder.castView(view, R.id.ib_inputPassword, "field 'ibInputPassword'");
    view = finder.findRequiredView(source, R.id.ib_surePassword, "field 'ibSurePassword'");
    target.ibSurePassword = finder.castView(view, R.id.ib_surePassword, "field 'ibSurePassword'");
  }

  /**
   * Clears every field that bind sets, so a view added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.etAnchor = null;
    target.etInputPassword = null;
    target.etSurePassword = null;
    target.btnNext = null;
    target.ibInputPassword = null;
    target.ibSurePassword = null;
  }
}
