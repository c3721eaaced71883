/*
 * Connects PreviewShopActivity's @Bind fields to the views of its layout for Butter Knife. bind
 * goes through the fields in a fixed sequence. For each one, Finder looks up the id in source,
 * fails with the quoted field description if the view is absent, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same 37 fields back to null, so the
 * activity must not touch them after unbinding. Both methods must stay in step with the field list
 * in the activity: a field added there needs a lookup here and a matching null-out below.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.example.administrator.szgreatbeargem.R;

/**
 * The type bound on T lets bind write straight into the activity's package-visible fields without
 * reflection, and any subclass of PreviewShopActivity can be passed as target.
 */
public class PreviewShopActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.PreviewShopActivity> implements ViewBinder<T> {
  /**
   * source is the object the views are searched in. When called through ButterKnife.bind(activity)
   * it is the activity itself.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    // findRequiredView throws rather than returning null when the id is not in the layout, and the
    // quoted text names the field in that error. A layout without iv_back therefore stops binding
    // here, before any later field is set.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView infers its return type from the assignment, so here it checks the view against
    // ImageButton, and for rbAll further down against TextView. A mismatch between the layout's
    // widget class and the field type fails at this call rather than later at first use.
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
    view = finder.findRequiredView(source, R.id.ib_search, "field 'ibSearch'");
    target.ibSearch = finder.castView(view, R.id.ib_search, "field 'ibSearch'");
    view = finder.findRequiredView(source, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
    target.ivBusinessHead = finder.castView(view, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
    view = finder.findRequiredView(source, R.id.tv_user_login, "field 'tvUserLogin'");
    target.tvUserLogin = finder.castView(view, R.id.tv_user_login, "field 'tvUserLogin'");
    view = finder.findRequiredView(source, R.id.tv_shoptitle, "field 'tvShoptitle'");
    target.tvShoptitle = finder.castView(view, R.id.tv_shoptitle, "field 'tvShoptitle'");
    view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet'");
    target.llSet = finder.castView(view, R.id.ll_set, "field 'llSet'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.rb_upDate, "field 'rbUpDate'");
    target.rbUpDate = finder.castView(view, R.id.rb_upDate, "field 'rbUpDate'");
    view = finder.findRequiredView(source, R.id.rb_price, "field 'rbPrice'");
    target.rbPrice = finder.castView(view, R.id.rb_price, "field 'rbPrice'");
    view = finder.findRequiredView(source, R.id.iv_price, "field 'ivPrice'");
    target.ivPrice = finder.castView(view, R.id.iv_price, "field 'ivPrice'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.rb_rb_screen, "field 'rbRbScreen'");
    target.rbRbScreen = finder.castView(view, R.id.rb_rb_screen, "field 'rbRbScreen'");
    view = finder.findRequiredView(source, R.id.iv_rb_screen, "field 'ivRbScreen'");
    target.ivRbScreen = finder.castView(view, R.id.iv_rb_screen, "field 'ivRbScreen'");
    view = finder.findRequiredView(source, R.id.ll_rb_screen, "field 'llRbScreen'");
    target.llRbScreen = finder.castView(view, R.id.ll_rb_screen, "field 'llRbScreen'");
    view = finder.findRequiredView(source, R.id.rb_screen, "field 'rbScreen'");
    target.rbScreen = finder.castView(view, R.id.rb_screen, "field 'rbScreen'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.ll_view_all, "field 'llViewAll'");
    target.llViewAll = finder.castView(view, R.id.ll_view_all, "field 'llViewAll'");
    view = finder.findRequiredView(source, R.id.ll_view_upDate, "field 'llViewUpDate'");
    target.llViewUpDate = finder.castView(view, R.id.ll_view_upDate, "field 'llViewUpDate'");
    view = finder.findRequiredView(source, R.id.ll_view_price, "field 'llViewPrice'");
    target.llViewPrice = finder.castView(view, R.id.ll_view_price, "field 'llViewPrice'");
    view = finder.findRequiredView(source, R.id.ll_view_screen, "field 'llViewScreen'");
    target.llViewScreen = finder.castView(view, R.id.ll_view_screen, "field 'llViewScreen'");
    // The field is declared as a GridView, so the view with this id must be a GridView or a
    // subclass for the cast to succeed.
    view = finder.findRequiredView(source, R.id.RecyclerView_shop, "field 'RecyclerViewShop'");
    target.RecyclerViewShop = finder.castView(view, R.id.RecyclerView_shop, "field 'RecyclerViewShop'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rb_mall, "field 'rbMall'");
    target.rbMall = finder.castView(view, R.id.rb_mall, "field 'rbMall'");
    view = finder.findRequiredView(source, R.id.rb_live, "field 'rbLive'");
    target.rbLive = finder.castView(view, R.id.rb_live, "field 'rbLive'");
    view = finder.findRequiredView(source, R.id.rg_baby, "field 'rgBaby'");
    target.rgBaby = finder.castView(view, R.id.rg_baby, "field 'rgBaby'");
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
    // The drawer layout is bound last. If any earlier lookup throws, it stays null, so code that
    // relies on it can only run after a complete bind.
    view = finder.findRequiredView(source, R.id.id_drawer_layout, "field 'idDrawerLayout'");
    target.idDrawerLayout = finder.castView(view, R.id.id_drawer_layout, "field 'idDrawerLayout'");
  }

  /**
   * Touches only the target's fields; the views themselves and any listeners the activity attached
   * to them are left as they are.
   */
  @Override
  public void unbind(T target) {
    // The nulling follows the bind order, so the two lists can be compared line for line when a
    // field is added or removed.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFunction = null;
    target.ll = null;
    target.ivSerach = null;
    target.etSearch = null;
    target.ibSearch = null;
    target.ivBusinessHead = null;
    target.tvUserLogin = null;
    target.tvShoptitle = null;
    target.llSet = null;
    target.rbAll = null;
    target.rbUpDate = null;
    target.rbPrice = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.rbRbScreen = null;
    target.ivRbScreen = null;
    target.llRbScreen = null;
    target.rbScreen = null;
    target.rg = null;
    target.llViewAll = null;
    target.llViewUpDate = null;
    target.llViewPrice = null;
    target.llViewScreen = null;
    target.RecyclerViewShop = null;
    target.refreshLayout = null;
    target.rbMall = null;
    target.rbLive = null;
    target.rgBaby = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etBottomPrice = null;
    target.etCeilingPrice = null;
    target.tvResetting = null;
    target.tvSure = null;
    // After this line every bound field is null; the null check on refreshLayout in index is one
    // place in the activity that allows for this.
    target.idDrawerLayout = null;
  }
}
