/*
 * Wires MyWalletActivity's annotated view fields to the views in its layout, and clears them
 * again. bind looks up each id through the Finder, which fails if a required view is missing, then
 * casts the view to the field's declared type. unbind sets the same nine fields back to null, so
 * the two methods must list the same fields.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class MyWalletActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the one local view. findRequiredView finds the id in source, and
   * castView converts the view to the field's type, using the quoted field name in any error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_walletDetail, "field 'tvWalletDetail'");
    target.tvWalletDetail = finder.castView(view, R.id.tv_walletDetail, "field 'tvWalletDetail'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_withdrawableAmount, "field 'tvWithdrawableAmount'");
    target.tvWithdrawableAmount = finder.castView(view, R.id.tv_withdrawableAmount, "field 'tvWithdrawableAmount'");
    view = finder.findRequiredView(source, R.id.tv_amountSettled, "field 'tvAmountSettled'");
    target.tvAmountSettled = finder.castView(view, R.id.tv_amountSettled, "field 'tvAmountSettled'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.accumulativePresentation, "field 'accumulativePresentation'");
    target.accumulativePresentation = finder.castView(view, R.id.accumulativePresentation, "field 'accumulativePresentation'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Drops the references that bind stored, so the activity no longer holds its views. Any later
   * access to these fields in the target finds null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvWalletDetail = null;
    target.ll = null;
    target.tvWithdrawableAmount = null;
    target.tvAmountSettled = null;
    target.btnNext = null;
    target.accumulativePresentation = null;
    target.scrollView = null;
  }
}
