/*
 * Looks up each view that OrderFragment keeps in a field, by its resource id inside the inflated
 * layout, and stores it cast to the field's declared type; unbind later sets the same fields back
 * to null. ButterKnife.bind(this, view) in OrderFragment.onCreateView drives bind, and
 * ButterKnife.unbind in onDestroyView drives unbind, so the fields hold views only between those
 * two calls. Both methods cover the same 35 fields in the same order, so adding a bound field
 * means adding a pair of lines to bind and one line to unbind.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

/**
 * The bound on T lets bind write OrderFragment's package-private fields directly, which works only
 * because this class sits in the same package.
 */
public class OrderFragment$$ViewBinder<T extends com.example.administrator.szgreatbeargem.fragment.OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines overwrites it before casting, so no
    // view from an earlier pair reaches a later field.
    View view;
    // findRequiredView searches source, the root view given to ButterKnife.bind, and fails with
    // the quoted field description if the id is absent, so a layout missing any of these ids stops
    // binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_serach, "field 'ivSerach'");
    // castView takes its target type from the assignment, here ImageView; a view of an unrelated
    // class makes it fail with the same field description in the message.
    target.ivSerach = finder.castView(view, R.id.iv_serach, "field 'ivSerach'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    // The field is declared as TextView, so an EditText under this id passes the cast, since
    // EditText extends TextView.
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
    // rg is the group whose checked-change events OrderFragment turns into pager moves, so it has
    // to be bound before setView registers that listener.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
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
    view = finder.findRequiredView(source, R.id.rl_serach, "field 'rlSerach'");
    target.rlSerach = finder.castView(view, R.id.rl_serach, "field 'rlSerach'");
    view = finder.findRequiredView(source, R.id.ll_view_all, "field 'llViewAll'");
    target.llViewAll = finder.castView(view, R.id.ll_view_all, "field 'llViewAll'");
    // setView gives this pager its adapter straight after binding, so bind must finish first.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ll_screen, "field 'llScreen'");
    target.llScreen = finder.castView(view, R.id.ll_screen, "field 'llScreen'");
    view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_startTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_endTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.et_bottomPrice, "field 'etBottomPrice'");
    target.etBottomPrice = finder.castView(view, R.id.et_bottomPrice, "field 'etBottomPrice'");
    view = finder.findRequiredView(source, R.id.et_ceilingPrice, "field 'etCeilingPrice'");
    target.etCeilingPrice = finder.castView(view, R.id.et_ceilingPrice, "field 'etCeilingPrice'");
    view = finder.findRequiredView(source, R.id.tv_resetting, "field 'tvResetting'");
    target.tvResetting = finder.castView(view, R.id.tv_resetting, "field 'tvResetting'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // The drawer that the filter button opens, and that the reset and confirm buttons close, from
    // the right edge.
    view = finder.findRequiredView(source, R.id.id_drawer_layout, "field 'idDrawerLayout'");
    target.idDrawerLayout = finder.castView(view, R.id.id_drawer_layout, "field 'idDrawerLayout'");
    view = finder.findRequiredView(source, R.id.rb_mall, "field 'rbMall'");
    target.rbMall = finder.castView(view, R.id.rb_mall, "field 'rbMall'");
    view = finder.findRequiredView(source, R.id.rb_live, "field 'rbLive'");
    target.rbLive = finder.castView(view, R.id.rb_live, "field 'rbLive'");
    // Second radio group, holding rbMall and rbLive; its checked button decides order_type when
    // the filter is confirmed.
    view = finder.findRequiredView(source, R.id.rg_baby, "field 'rgBaby'");
    target.rgBaby = finder.castView(view, R.id.rg_baby, "field 'rgBaby'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    // These six count labels are handed out through OrderFragment's getters, so they are non-null
    // only while this binding is in place.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_dfk, "field 'tvDfk'");
    target.tvDfk = finder.castView(view, R.id.tv_dfk, "field 'tvDfk'");
    view = finder.findRequiredView(source, R.id.tv_dfh, "field 'tvDfh'");
    target.tvDfh = finder.castView(view, R.id.tv_dfh, "field 'tvDfh'");
    view = finder.findRequiredView(source, R.id.tv_receiving, "field 'tvReceiving'");
    target.tvReceiving = finder.castView(view, R.id.tv_receiving, "field 'tvReceiving'");
    view = finder.findRequiredView(source, R.id.tv_vol, "field 'tvVol'");
    target.tvVol = finder.castView(view, R.id.tv_vol, "field 'tvVol'");
    view = finder.findRequiredView(source, R.id.tv_returns, "field 'tvReturns'");
    target.tvReturns = finder.castView(view, R.id.tv_returns, "field 'tvReturns'");
  }

  /**
   * Clears every field bind filled, so the fragment keeps no reference to the discarded view tree;
   * any of these fields read after this is null.
   */
  @Override
  public void unbind(T target) {
    target.ivSerach = null;
    target.etSearch = null;
    target.rbAll = null;
    target.rbObligation = null;
    target.rbPendingDelivery = null;
    target.rbShipped = null;
    target.rbSuccessfulTrade = null;
    target.rbRejected = null;
    target.rg = null;
    target.llViewObligation = null;
    target.llViewPendingDelivery = null;
    target.llViewShipped = null;
    target.llViewSuccessfulTrade = null;
    target.llViewRejected = null;
    target.rlSerach = null;
    target.llViewAll = null;
    target.viewpager = null;
    target.llScreen = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etBottomPrice = null;
    target.etCeilingPrice = null;
    target.tvResetting = null;
    target.tvSure = null;
    target.idDrawerLayout = null;
    target.rbMall = null;
    target.rbLive = null;
    target.rgBaby = null;
    target.tablayout = null;
    target.tvAll = null;
    target.tvDfk = null;
    target.tvDfh = null;
    target.tvReceiving = null;
    target.tvVol = null;
    target.tvReturns = null;
  }
}
