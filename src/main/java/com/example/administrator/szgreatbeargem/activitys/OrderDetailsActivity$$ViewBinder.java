/*
 * Attaches each view field of the order-details screen to the view in the inflated layout that has
 * the matching id, and clears those fields again. bind runs once per ButterKnife.bind call. For
 * every field it first looks up the view and then casts it to the field's declared type. unbind
 * undoes the attachment by setting each of those same fields to null. The class's type parameter
 * keeps the binder tied to OrderDetailsActivity, so it can write the activity's package-private
 * fields directly.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

/**
 * The generic bound T extends OrderDetailsActivity lets ButterKnife reuse this binder for the
 * activity and any subclass, while still reaching its non-private fields.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup, because each pair of calls only needs the
        // found view until it has been cast and stored.
        View view;
        // findRequiredView fails with an exception, rather than returning null, when the id is
        // missing from source. The quoted text names the field in that error. Binding stops at the
        // first missing id, so no field after that one is set.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // castView converts the found view to the field's declared type, here ImageButton. If the
        // layout's view has a different class, the call fails and reports the same field
        // description.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The field ll is declared as a RelativeLayout, so the view with id ll in the layout must
        // be a RelativeLayout or a subclass of it.
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.iv_Goods_image, "field 'ivGoodsImage'");
        target.ivGoodsImage = finder.castView(view, R.id.iv_Goods_image, "field 'ivGoodsImage'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_Shippingaddress, "field 'tvShippingaddress'");
        target.tvShippingaddress = finder.castView(view, R.id.tv_Shippingaddress, "field 'tvShippingaddress'");
        view = finder.findRequiredView(source, R.id.tv_phonenNumber, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phonenNumber, "field 'tvPhoneNumber'");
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
        view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
        target.tvRemarks = finder.castView(view, R.id.tv_remarks, "field 'tvRemarks'");
        view = finder.findRequiredView(source, R.id.iv_urgentRed, "field 'ivUrgentRed'");
        target.ivUrgentRed = finder.castView(view, R.id.iv_urgentRed, "field 'ivUrgentRed'");
        view = finder.findRequiredView(source, R.id.iv_urgentYellow, "field 'ivUrgentYellow'");
        target.ivUrgentYellow = finder.castView(view, R.id.iv_urgentYellow, "field 'ivUrgentYellow'");
        view = finder.findRequiredView(source, R.id.iv_urgentGray, "field 'ivUrgentGray'");
        target.ivUrgentGray = finder.castView(view, R.id.iv_urgentGray, "field 'ivUrgentGray'");
        view = finder.findRequiredView(source, R.id.ll_onlineservice, "field 'llOnlineservice'");
        target.llOnlineservice = finder.castView(view, R.id.ll_onlineservice, "field 'llOnlineservice'");
        view = finder.findRequiredView(source, R.id.btn_delivery, "field 'btnDelivery'");
        target.btnDelivery = finder.castView(view, R.id.btn_delivery, "field 'btnDelivery'");
        view = finder.findRequiredView(source, R.id.btn_deliveryLogistics, "field 'btnDeliveryLogistics'");
        target.btnDeliveryLogistics = finder.castView(view, R.id.btn_deliveryLogistics, "field 'btnDeliveryLogistics'");
        view = finder.findRequiredView(source, R.id.ll_refundProgress, "field 'llRefundProgress'");
        target.llRefundProgress = finder.castView(view, R.id.ll_refundProgress, "field 'llRefundProgress'");
        view = finder.findRequiredView(source, R.id.progress_listview, "field 'progressListview'");
        target.progressListview = finder.castView(view, R.id.progress_listview, "field 'progressListview'");
        // Despite its tv prefix, tvShenyuTime is declared as a CountdownView. The view under this
        // id must therefore be that countdown widget and not a TextView.
        view = finder.findRequiredView(source, R.id.tv_shenyuTime, "field 'tvShenyuTime'");
        target.tvShenyuTime = finder.castView(view, R.id.tv_shenyuTime, "field 'tvShenyuTime'");
        view = finder.findRequiredView(source, R.id.ll_countdownView, "field 'llCountdownView'");
        target.llCountdownView = finder.castView(view, R.id.ll_countdownView, "field 'llCountdownView'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_shoppPrice, "field 'tvShoppPrice'");
        target.tvShoppPrice = finder.castView(view, R.id.tv_shoppPrice, "field 'tvShoppPrice'");
        view = finder.findRequiredView(source, R.id.ll_findSever, "field 'llFindSever'");
        target.llFindSever = finder.castView(view, R.id.ll_findSever, "field 'llFindSever'");
        view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
        target.llRemark = finder.castView(view, R.id.ll_remark, "field 'llRemark'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field means a stale view is no longer reachable through the activity after
        // unbinding, and any later use of a field fails at once instead of touching an old view.
        target.ivBack = null;
        target.tvTitle = null;
        target.ll = null;
        target.ivGoodsImage = null;
        target.tvGoodsName = null;
        target.tvShippingaddress = null;
        target.tvPhoneNumber = null;
        target.tvOrdertime = null;
        target.tvOrderNumber = null;
        target.tvOrderStatus = null;
        target.tvBabyPrice = null;
        target.tvTotal = null;
        target.tvRemarks = null;
        target.ivUrgentRed = null;
        target.ivUrgentYellow = null;
        target.ivUrgentGray = null;
        target.llOnlineservice = null;
        target.btnDelivery = null;
        target.btnDeliveryLogistics = null;
        target.llRefundProgress = null;
        target.progressListview = null;
        target.tvShenyuTime = null;
        target.llCountdownView = null;
        target.tvName = null;
        target.tvShoppPrice = null;
        target.llFindSever = null;
        target.llRemark = null;
    }
}
