/*
 * Binds PurseDetailActivity's nine view fields for ButterKnife. bind finds each required id in the
 * source and casts it to the field's type, except the two indicator views, which are declared as
 * plain View. unbind nulls the same nine fields.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class PurseDetailActivity$$ViewBinder<T extends PurseDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing, so the activity's layout must contain all nine ids.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.rb_canPresented, "field 'rbCanPresented'");
    target.rbCanPresented = finder.castView(view, R.id.rb_canPresented, "field 'rbCanPresented'");
    view = finder.findRequiredView(source, R.id.rb_settlementSettled, "field 'rbSettlementSettled'");
    target.rbSettlementSettled = finder.castView(view, R.id.rb_settlementSettled, "field 'rbSettlementSettled'");
    // rg is cast to the activity's NestRadioGroup type, so the rg element in the layout must be
    // that class.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    // The indicator fields are declared as View, so the found view is assigned directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.view_canPresented, "field 'viewCanPresented'");
    target.viewCanPresented = view;
    view = finder.findRequiredView(source, R.id.view_settlementSettled, "field 'viewSettlementSettled'");
    target.viewSettlementSettled = view;
  }

  /**
   * Clears every field that bind set, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.rbCanPresented = null;
    target.rbSettlementSettled = null;
    target.rg = null;
    target.fl = null;
    target.viewCanPresented = null;
    target.viewSettlementSettled = null;
  }
}
