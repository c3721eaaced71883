/*
 * Connects ValidatePhoneActivity's annotated view fields to its layout for ButterKnife: bind looks
 * up each of the seven ids in the source and stores the cast view in the matching field, and
 * unbind clears the same seven fields. ButterKnife.bind and ButterKnife.unbind on the activity
 * drive these two methods, so the field list in both must stay in step with the @Bind annotations.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class ValidatePhoneActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.ValidatePhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field description when its id is absent, so a
   * layout missing any of these ids stops binding at that view; castView converts the found view
   * to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_hintPhone, "field 'tvHintPhone'");
    target.tvHintPhone = finder.castView(view, R.id.tv_hintPhone, "field 'tvHintPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
  }

  /**
   * After these fields are nulled, any later use of them, such as from a pending handler message,
   * dereferences null.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.tvHintPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnSure = null;
  }
}
