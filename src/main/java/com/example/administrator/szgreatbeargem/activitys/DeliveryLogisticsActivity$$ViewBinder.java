/*
 * Looks up each view the delivery logistics screen needs by resource id, casts it to the type of
 * the matching activity field, and stores it there; unbind clears those same fields. bind must run
 * after the activity's layout is in place and before any of these fields are read, and after
 * unbind the activity holds none of the views. Every lookup uses findRequiredView, so an id
 * missing from the layout fails at bind time, with the quoted field description in the error
 * instead of a later null.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

@SuppressWarnings({"unchecked","UnusedAssignment"})
public class DeliveryLogisticsActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.DeliveryLogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view and then casts it to the declared field type, so a layout element
    // of another type fails here rather than where the field is first used.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_Goods_image, "field 'ivGoodsImage'");
    target.ivGoodsImage = finder.castView(view, R.id.iv_Goods_image, "field 'ivGoodsImage'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.ll_orderDetail, "field 'llOrderDetail'");
    target.llOrderDetail = finder.castView(view, R.id.ll_orderDetail, "field 'llOrderDetail'");
    view = finder.findRequiredView(source, R.id.ib_show, "field 'ibShow'");
    target.ibShow = finder.castView(view, R.id.ib_show, "field 'ibShow'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'llShow'");
    target.llShow = finder.castView(view, R.id.ll_show, "field 'llShow'");
    view = finder.findRequiredView(source, R.id.tv_dxSend_name, "field 'tvDxSendName'");
    target.tvDxSendName = finder.castView(view, R.id.tv_dxSend_name, "field 'tvDxSendName'");
    view = finder.findRequiredView(source, R.id.iv_dxSend_Goods_image, "field 'ivDxSendGoodsImage'");
    target.ivDxSendGoodsImage = finder.castView(view, R.id.iv_dxSend_Goods_image, "field 'ivDxSendGoodsImage'");
    view = finder.findRequiredView(source, R.id.tv_dxSend_goods_name, "field 'tvDxSendGoodsName'");
    target.tvDxSendGoodsName = finder.castView(view, R.id.tv_dxSend_goods_name, "field 'tvDxSendGoodsName'");
    view = finder.findRequiredView(source, R.id.ll_dxSend_orderDetail, "field 'llDxSendOrderDetail'");
    target.llDxSendOrderDetail = finder.castView(view, R.id.ll_dxSend_orderDetail, "field 'llDxSendOrderDetail'");
    view = finder.findRequiredView(source, R.id.ib_dxSend_show, "field 'ibDxSendShow'");
    target.ibDxSendShow = finder.castView(view, R.id.ib_dxSend_show, "field 'ibDxSendShow'");
    view = finder.findRequiredView(source, R.id.ll_dxSend_show, "field 'llDxSendShow'");
    target.llDxSendShow = finder.castView(view, R.id.ll_dxSend_show, "field 'llDxSendShow'");
    view = finder.findRequiredView(source, R.id.lv_express_data, "field 'lvExpressData'");
    target.lvExpressData = finder.castView(view, R.id.lv_express_data, "field 'lvExpressData'");
    view = finder.findRequiredView(source, R.id.iv_ex_image, "field 'ivExImage'");
    target.ivExImage = finder.castView(view, R.id.iv_ex_image, "field 'ivExImage'");
    view = finder.findRequiredView(source, R.id.iv_dxSendex_image, "field 'ivDxSendexImage'");
    target.ivDxSendexImage = finder.castView(view, R.id.iv_dxSendex_image, "field 'ivDxSendexImage'");
    // view and dxsendView are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.dxsend_view, "field 'dxsendView'");
    target.dxsendView = view;
  }

  @Override
  public void unbind(T target) {
    // Every one of the twenty fields set in bind is nulled here in the same order, so a field
    // added to bind also needs a matching line here.
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.tvName = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.llOrderDetail = null;
    target.ibShow = null;
    target.llShow = null;
    target.tvDxSendName = null;
    target.ivDxSendGoodsImage = null;
    target.tvDxSendGoodsName = null;
    target.llDxSendOrderDetail = null;
    target.ibDxSendShow = null;
    target.llDxSendShow = null;
    target.lvExpressData = null;
    target.ivExImage = null;
    target.ivDxSendexImage = null;
    target.view = null;
    target.dxsendView = null;
  }
}
