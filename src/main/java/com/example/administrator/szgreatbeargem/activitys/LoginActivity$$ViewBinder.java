/*
 * Wires the login screen's views into a LoginActivity. bind looks up each required view in the
 * source by resource id, casts it to the field's declared type and assigns it. unbind clears the
 * same nine fields so the activity no longer holds the views. bind must run before the activity
 * reads these fields, and unbind undoes it.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_Password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_Password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_Signup, "field 'tvSignup'");
    target.tvSignup = finder.castView(view, R.id.tv_Signup, "field 'tvSignup'");
    view = finder.findRequiredView(source, R.id.tv_ForgetPassword, "field 'tvForgetPassword'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_ForgetPassword, "field 'tvForgetPassword'");
    view = finder.findRequiredView(source, R.id.tv_anchorLogin, "field 'tvAnchorLogin'");
    target.tvAnchorLogin = finder.castView(view, R.id.tv_anchorLogin, "field 'tvAnchorLogin'");
    view = finder.findRequiredView(source, R.id.tv_assistantLogin, "field 'tvAssistantLogin'");
    target.tvAssistantLogin = finder.castView(view, R.id.tv_assistantLogin, "field 'tvAssistantLogin'");
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tv_mode, "field 'tvMode'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind sets, so any field added there needs a matching line
    // here.
    target.iv = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvSignup = null;
    target.tvForgetPassword = null;
    target.tvAnchorLogin = null;
    target.tvAssistantLogin = null;
    target.tvMode = null;
  }
}
