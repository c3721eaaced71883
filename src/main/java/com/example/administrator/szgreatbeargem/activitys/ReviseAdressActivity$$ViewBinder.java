/*
 * Wires the views of ReviseAdressActivity into its annotated fields and later releases them. bind
 * looks up each view id in the given source through ButterKnife's finder and casts it to the
 * field's declared type. unbind sets those same ten fields back to null. The activity's
 * ButterKnife.bind call in onCreate runs bind, and its ButterKnife.unbind call in onDestroy runs
 * unbind, so the fields hold views only between the two.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class ReviseAdressActivity$$ViewBinder<T extends ReviseAdressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id makes the finder fail with the quoted field description
   * in its message rather than leaving the field null. The string after each id only labels the
   * field for that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_function, "field 'tvFunction'");
    target.tvFunction = finder.castView(view, R.id.tv_function, "field 'tvFunction'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.et_newaddress_name, "field 'etNewaddressName'");
    target.etNewaddressName = finder.castView(view, R.id.et_newaddress_name, "field 'etNewaddressName'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view = finder.findRequiredView(source, R.id.et_newaddress_phone, "field 'etNewaddressPhone'");
    target.etNewaddressPhone = finder.castView(view, R.id.et_newaddress_phone, "field 'etNewaddressPhone'");
    view = finder.findRequiredView(source, R.id.et_newaddress_area, "field 'etNewaddressArea'");
    target.etNewaddressArea = finder.castView(view, R.id.et_newaddress_area, "field 'etNewaddressArea'");
    view = finder.findRequiredView(source, R.id.et_newaddress_fullAddress, "field 'etNewaddressFullAddress'");
    target.etNewaddressFullAddress = finder.castView(view, R.id.et_newaddress_fullAddress, "field 'etNewaddressFullAddress'");
    view = finder.findRequiredView(source, R.id.ll_checkPhone, "field 'llCheckPhone'");
    target.llCheckPhone = finder.castView(view, R.id.ll_checkPhone, "field 'llCheckPhone'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity no longer holds the views through
   * these references.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFunction = null;
    target.ll = null;
    target.etNewaddressName = null;
    target.ivCheck = null;
    target.etNewaddressPhone = null;
    target.etNewaddressArea = null;
    target.etNewaddressFullAddress = null;
    target.llCheckPhone = null;
  }
}
