/*
 * Connects the activity's annotated view fields to the views of its inflated layout, and releases
 * them again. bind looks up each of twenty ids in the source, casts each found view to the field's
 * declared type and stores it on the target. unbind sets the same twenty fields back to null. The
 * activity must call ButterKnife.bind after its layout is in place, because every lookup here is
 * required and fails at once when an id is missing.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

/**
 * The type bound T lets the binder write the activity's fields directly, so those fields must stay
 * non-private. Adding a bound field means adding a matching pair of lines to bind and a matching
 * line to unbind.
 */
public class LiveTelecastOrderActivity$$ViewBinder<T extends LiveTelecastOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, here the activity itself. The quoted string passed with
   * each id only names the field in the error raised when the view is absent or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout without iv_back stops binding
    // at this first step and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_function, "field 'tvFunction'");
    target.tvFunction = finder.castView(view, R.id.tv_function, "field 'tvFunction'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_serach, "field 'ivSerach'");
    target.ivSerach = finder.castView(view, R.id.iv_serach, "field 'ivSerach'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.rb_obligation, "field 'rbObligation'");
    target.rbObligation = finder.castView(view, R.id.rb_obligation, "field 'rbObligation'");
    view = finder.findRequiredView(source, R.id.rb_pendingDelivery, "field 'rbPendingDelivery'");
    target.rbPendingDelivery = finder.castView(view, R.id.rb_pendingDelivery, "field 'rbPendingDelivery'");
    view = finder.findRequiredView(source, R.id.rb_Shipped, "field 'rbShipped'");
    target.rbShipped = finder.castView(view, R.id.rb_Shipped, "field 'rbShipped'");
    view = finder.findRequiredView(source, R.id.rb_successfulTrade, "field 'rbSuccessfulTrade'");
    target.rbSuccessfulTrade = finder.castView(view, R.id.rb_successfulTrade, "field 'rbSuccessfulTrade'");
    view = finder.findRequiredView(source, R.id.rb_Rejected, "field 'rbRejected'");
    target.rbRejected = finder.castView(view, R.id.rb_Rejected, "field 'rbRejected'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.ll_view_all, "field 'llViewAll'");
    target.llViewAll = finder.castView(view, R.id.ll_view_all, "field 'llViewAll'");
    view = finder.findRequiredView(source, R.id.ll_view_obligation, "field 'llViewObligation'");
    target.llViewObligation = finder.castView(view, R.id.ll_view_obligation, "field 'llViewObligation'");
    view = finder.findRequiredView(source, R.id.ll_view_pendingDelivery, "field 'llViewPendingDelivery'");
    target.llViewPendingDelivery = finder.castView(view, R.id.ll_view_pendingDelivery, "field 'llViewPendingDelivery'");
    view = finder.findRequiredView(source, R.id.ll_view_Shipped, "field 'llViewShipped'");
    target.llViewShipped = finder.castView(view, R.id.ll_view_Shipped, "field 'llViewShipped'");
    view = finder.findRequiredView(source, R.id.ll_view_successfulTrade, "field 'llViewSuccessfulTrade'");
    target.llViewSuccessfulTrade = finder.castView(view, R.id.ll_view_successfulTrade, "field 'llViewSuccessfulTrade'");
    view = finder.findRequiredView(source, R.id.ll_view_Rejected, "field 'llViewRejected'");
    target.llViewRejected = finder.castView(view, R.id.ll_view_Rejected, "field 'llViewRejected'");
    // This is the last lookup. The activity's initView uses viewpager, rg and the six indicator
    // layouts right after binding, so all of them must exist in the layout.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Only the references are cleared. Listeners and adapters set on the views are left as they are,
   * and any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFunction = null;
    target.ll = null;
    target.ivSerach = null;
    target.etSearch = null;
    target.rbAll = null;
    target.rbObligation = null;
    target.rbPendingDelivery = null;
    target.rbShipped = null;
    target.rbSuccessfulTrade = null;
    target.rbRejected = null;
    target.rg = null;
    target.llViewAll = null;
    target.llViewObligation = null;
    target.llViewPendingDelivery = null;
    target.llViewShipped = null;
    target.llViewSuccessfulTrade = null;
    target.llViewRejected = null;
    target.viewpager = null;
  }
}
