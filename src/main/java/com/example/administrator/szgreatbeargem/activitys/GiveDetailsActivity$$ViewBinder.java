/*
 * Connects the ten view fields of a GiveDetailsActivity to views found by id in the given source,
 * and releases them on unbind. For each field, findRequiredView locates the id and castView
 * converts the view to the field's declared type. The quoted field name only appears in the
 * failure message when an id is absent or its view has a different type. The lookups are
 * independent of one another, so adding a field takes one lookup pair here and one null assignment
 * in unbind.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class GiveDetailsActivity$$ViewBinder<T extends GiveDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_presentStatus, "field 'tvPresentStatus'");
    target.tvPresentStatus = finder.castView(view, R.id.tv_presentStatus, "field 'tvPresentStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_amountCash, "field 'tvAmountCash'");
    target.tvAmountCash = finder.castView(view, R.id.tv_amountCash, "field 'tvAmountCash'");
    view = finder.findRequiredView(source, R.id.tv_payee, "field 'tvPayee'");
    target.tvPayee = finder.castView(view, R.id.tv_payee, "field 'tvPayee'");
    view = finder.findRequiredView(source, R.id.tv_bankCash, "field 'tvBankCash'");
    target.tvBankCash = finder.castView(view, R.id.tv_bankCash, "field 'tvBankCash'");
    view = finder.findRequiredView(source, R.id.tv_presentTime, "field 'tvPresentTime'");
    target.tvPresentTime = finder.castView(view, R.id.tv_presentTime, "field 'tvPresentTime'");
    view = finder.findRequiredView(source, R.id.tv_accountingDate, "field 'tvAccountingDate'");
    target.tvAccountingDate = finder.castView(view, R.id.tv_accountingDate, "field 'tvAccountingDate'");
  }

  /**
   * Sets each of the ten fields that bind filled back to null, so the activity keeps no reference
   * to these views; reading any of them afterwards gives null.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.tvPresentStatus = null;
    target.tvTime = null;
    target.tvAmountCash = null;
    target.tvPayee = null;
    target.tvBankCash = null;
    target.tvPresentTime = null;
    target.tvAccountingDate = null;
  }
}
