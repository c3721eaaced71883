/*
 * Copies references to thirty views from an inflated layout into the matching fields of an
 * AnchorSystemSetActivity, and later clears them. bind walks the layout once: it finds each id,
 * checks the view's type and stores it. unbind nulls every one of those same fields. The two lists
 * must stay in step with the activity's @Bind fields, because an id added to only one side leaves
 * a field unset or never released. bind has to run before any code touches the fields;
 * ButterKnife.bind(this) in the activity's onCreate is what invokes it.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T lets one binder serve the activity and its subclasses. It writes fields declared on
 * AnchorSystemSetActivity, which works because those fields are package-private and this class
 * sits in the same package.
 */
public class AnchorSystemSetActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.AnchorSystemSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local View is reused for every lookup. source is the object whose view tree is searched,
   * and the Finder decides how to search it, so the same code serves an activity or a plain view.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // inflated layout. A renamed or removed id therefore stops the screen at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView checks the found view against the field's declared type. A layout element of
    // another class, for example an ImageView where an ImageButton is expected, fails here with
    // the same field description.
    target.ivBack = (ImageButton) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
    target.ivBusinessHead = (CircleImageView) finder.castView(view, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
    view = finder.findRequiredView(source, R.id.tv_user_login, "field 'tvUserLogin'");
    target.tvUserLogin = (TextView) finder.castView(view, R.id.tv_user_login, "field 'tvUserLogin'");
    // The field is declared as a plain View, so no cast is needed and the found view is stored as
    // is.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal'");
    target.rlPersonal = (RelativeLayout) finder.castView(view, R.id.rl_personal, "field 'rlPersonal'");
    view = finder.findRequiredView(source, R.id.tv_introductionhos, "field 'tvIntroductionhos'");
    target.tvIntroductionhos = (TextView) finder.castView(view, R.id.tv_introductionhos, "field 'tvIntroductionhos'");
    view = finder.findRequiredView(source, R.id.iv_showSet, "field 'ivShowSet'");
    target.ivShowSet = (ImageView) finder.castView(view, R.id.iv_showSet, "field 'ivShowSet'");
    view = finder.findRequiredView(source, R.id.ll_introductionhos, "field 'llIntroductionhos'");
    target.llIntroductionhos = (LinearLayout) finder.castView(view, R.id.ll_introductionhos, "field 'llIntroductionhos'");
    view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tv_startTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.tv_endTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = (LinearLayout) finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.tv_salesVolume, "field 'tvSalesVolume'");
    target.tvSalesVolume = (TextView) finder.castView(view, R.id.tv_salesVolume, "field 'tvSalesVolume'");
    view = finder.findRequiredView(source, R.id.tv_salesAmount, "field 'tvSalesAmount'");
    target.tvSalesAmount = (TextView) finder.castView(view, R.id.tv_salesAmount, "field 'tvSalesAmount'");
    view = finder.findRequiredView(source, R.id.ll_checkAll, "field 'llCheckAll'");
    target.llCheckAll = (LinearLayout) finder.castView(view, R.id.ll_checkAll, "field 'llCheckAll'");
    view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder'");
    target.btnOrder = (TextView) finder.castView(view, R.id.btn_order, "field 'btnOrder'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = (LinearLayout) finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.ll_obligation, "field 'llObligation'");
    target.llObligation = (LinearLayout) finder.castView(view, R.id.ll_obligation, "field 'llObligation'");
    view = finder.findRequiredView(source, R.id.ll_PendingDelivery, "field 'llPendingDelivery'");
    target.llPendingDelivery = (LinearLayout) finder.castView(view, R.id.ll_PendingDelivery, "field 'llPendingDelivery'");
    view = finder.findRequiredView(source, R.id.ll_Shipped, "field 'llShipped'");
    target.llShipped = (LinearLayout) finder.castView(view, R.id.ll_Shipped, "field 'llShipped'");
    view = finder.findRequiredView(source, R.id.ll_SuccessfulTrade, "field 'llSuccessfulTrade'");
    target.llSuccessfulTrade = (LinearLayout) finder.castView(view, R.id.ll_SuccessfulTrade, "field 'llSuccessfulTrade'");
    view = finder.findRequiredView(source, R.id.ll_returnGoods, "field 'llReturnGoods'");
    target.llReturnGoods = (LinearLayout) finder.castView(view, R.id.ll_returnGoods, "field 'llReturnGoods'");
    view = finder.findRequiredView(source, R.id.ll_check, "field 'llCheck'");
    target.llCheck = (LinearLayout) finder.castView(view, R.id.ll_check, "field 'llCheck'");
    view = finder.findRequiredView(source, R.id.ll_ban, "field 'llBan'");
    target.llBan = (LinearLayout) finder.castView(view, R.id.ll_ban, "field 'llBan'");
    view = finder.findRequiredView(source, R.id.ll_found, "field 'llFound'");
    target.llFound = (LinearLayout) finder.castView(view, R.id.ll_found, "field 'llFound'");
    view = finder.findRequiredView(source, R.id.ll_out, "field 'llOut'");
    target.llOut = (LinearLayout) finder.castView(view, R.id.ll_out, "field 'llOut'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Reverse of bind: it nulls the same thirty fields so the activity stops holding its view tree.
   * Any of these fields read after this call is null, so no callback may touch views once it has
   * run.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivBusinessHead = null;
    target.tvUserLogin = null;
    target.view = null;
    target.iv = null;
    target.tvAddress = null;
    target.rlPersonal = null;
    target.tvIntroductionhos = null;
    target.ivShowSet = null;
    target.llIntroductionhos = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ll = null;
    target.ll1 = null;
    target.tvSalesVolume = null;
    target.tvSalesAmount = null;
    target.llCheckAll = null;
    target.btnOrder = null;
    target.llAll = null;
    target.llObligation = null;
    target.llPendingDelivery = null;
    target.llShipped = null;
    target.llSuccessfulTrade = null;
    target.llReturnGoods = null;
    target.llCheck = null;
    target.llBan = null;
    target.llFound = null;
    target.llOut = null;
    target.scrollView = null;
  }
}
