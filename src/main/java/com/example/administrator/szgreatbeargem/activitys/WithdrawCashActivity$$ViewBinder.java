/*
 * Wires the twelve bound fields of WithdrawCashActivity to views in its layout and later clears
 * them. bind looks up each view id in the source through the ButterKnife finder, casts the view to
 * the field's declared type and assigns it on the target. unbind sets the same fields back to
 * null, so bind has to run before any of those fields is read.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class WithdrawCashActivity$$ViewBinder<T extends WithdrawCashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same two steps repeat for each field: findRequiredView fails with the quoted field name
   * when the id is absent from the source, and castView converts the found view to the target
   * field's type, here including RelativeLayout for ll.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.et_sum, "field 'etSum'");
    target.etSum = finder.castView(view, R.id.et_sum, "field 'etSum'");
    view = finder.findRequiredView(source, R.id.tv_canSum, "field 'tvCanSum'");
    target.tvCanSum = finder.castView(view, R.id.tv_canSum, "field 'tvCanSum'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view = finder.findRequiredView(source, R.id.ll_BankCinformation, "field 'llBankCinformation'");
    target.llBankCinformation = finder.castView(view, R.id.ll_BankCinformation, "field 'llBankCinformation'");
    view = finder.findRequiredView(source, R.id.tv_bankName, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bankName, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
    target.ivBusinessHead = finder.castView(view, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target stops holding references into the
   * view hierarchy once it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.etSum = null;
    target.tvCanSum = null;
    target.tvAccount = null;
    target.btnBind = null;
    target.btnSure = null;
    target.llBankCinformation = null;
    target.tvBankName = null;
    target.tvCard = null;
    target.ivBusinessHead = null;
  }
}
