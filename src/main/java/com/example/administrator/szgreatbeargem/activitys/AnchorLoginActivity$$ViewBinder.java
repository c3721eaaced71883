/*
 * Connects AnchorLoginActivity's six @Bind fields to views of the login layout and releases them
 * again. bind looks up each id in source with findRequiredView, which fails with a message naming
 * the field if the view is absent. It then casts the view to the field's declared type. unbind,
 * reached from the activity's onDestroy through ButterKnife.unbind, sets all six fields back to
 * null so the activity stops holding the views.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

// Generated code from Butter Knife. Do not modify!
public class AnchorLoginActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.AnchorLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each id is the text that appears in the error when the
   * layout lacks that view or its type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_Password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_Password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_anchorLogin, "field 'tvAnchorLogin'");
    target.tvAnchorLogin = finder.castView(view, R.id.tv_anchorLogin, "field 'tvAnchorLogin'");
    view = finder.findRequiredView(source, R.id.tv_assistantLogin, "field 'tvAssistantLogin'");
    target.tvAssistantLogin = finder.castView(view, R.id.tv_assistantLogin, "field 'tvAssistantLogin'");
  }

  @Override public void unbind(T target) {
    target.iv = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvAnchorLogin = null;
    target.tvAssistantLogin = null;
  }
}
