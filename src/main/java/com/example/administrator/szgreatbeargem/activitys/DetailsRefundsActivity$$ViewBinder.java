/*
 * Connects the order-details screen's fields to the views in its layout and disconnects them
 * again. bind looks up each view by its id in the given source, casts it to the field's own type
 * and stores it in the target's field; unbind sets those same fields back to null. The two methods
 * cover the same fourteen fields, so a field added to one needs the same entry in the other.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class DetailsRefundsActivity$$ViewBinder<T extends DetailsRefundsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so one id missing from the source makes ButterKnife throw, and
   * the text passed with it names the field that failed. The fields are filled in the order shown,
   * so any field assigned before the failing one keeps its view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView turns the plain View into the field's declared type, such as ImageButton for
    // ivBack, so a layout view of another type fails here rather than later.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tvConsignee'");
    target.tvConsignee = finder.castView(view, R.id.tv_consignee, "field 'tvConsignee'");
    view = finder.findRequiredView(source, R.id.tv_Shippingaddress, "field 'tvShippingaddress'");
    target.tvShippingaddress = finder.castView(view, R.id.tv_Shippingaddress, "field 'tvShippingaddress'");
    view = finder.findRequiredView(source, R.id.tv_phonenNumber, "field 'tvPhonenNumber'");
    target.tvPhonenNumber = finder.castView(view, R.id.tv_phonenNumber, "field 'tvPhonenNumber'");
    view = finder.findRequiredView(source, R.id.iv_Goods_image, "field 'ivGoodsImage'");
    target.ivGoodsImage = finder.castView(view, R.id.iv_Goods_image, "field 'ivGoodsImage'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_Ordertime, "field 'tvOrdertime'");
    target.tvOrdertime = finder.castView(view, R.id.tv_Ordertime, "field 'tvOrdertime'");
    view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_orderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_orderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_BabyPrice, "field 'tvBabyPrice'");
    target.tvBabyPrice = finder.castView(view, R.id.tv_BabyPrice, "field 'tvBabyPrice'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.ll_obligation_onlineservice, "field 'llObligationOnlineservice'");
    target.llObligationOnlineservice = finder.castView(view, R.id.ll_obligation_onlineservice, "field 'llObligationOnlineservice'");
  }

  /**
   * Clears every field that bind set, so the target holds no views after it is unbound; touching
   * any of these fields afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.tvConsignee = null;
    target.tvShippingaddress = null;
    target.tvPhonenNumber = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvOrdertime = null;
    target.tvOrderNumber = null;
    target.tvOrderStatus = null;
    target.tvBabyPrice = null;
    target.tvTotal = null;
    target.llObligationOnlineservice = null;
  }
}
