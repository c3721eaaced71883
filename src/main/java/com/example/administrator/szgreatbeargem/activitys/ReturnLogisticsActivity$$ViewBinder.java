/*
 * Generated ButterKnife binder for the return-logistics activity. bind looks up each required view
 * in the source by its resource id, casts it to the field's declared type and stores it on the
 * activity. unbind clears the same fields. bind has to run before the activity touches any of
 * these views, and after unbind those fields must not be used again.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class ReturnLogisticsActivity$$ViewBinder<T extends ReturnLogisticsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the inflated layout, and the quoted
   * description names the field in that error. castView fails when the view's class does not match
   * the field type, so a layout change that swaps a widget type breaks here rather than later in
   * the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.lv_express_data, "field 'lvExpressData'");
    target.lvExpressData = finder.castView(view, R.id.lv_express_data, "field 'lvExpressData'");
    view = finder.findRequiredView(source, R.id.tv_function, "field 'tvFunction'");
    target.tvFunction = finder.castView(view, R.id.tv_function, "field 'tvFunction'");
    view = finder.findRequiredView(source, R.id.iv_Goods_image, "field 'ivGoodsImage'");
    target.ivGoodsImage = finder.castView(view, R.id.iv_Goods_image, "field 'ivGoodsImage'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_shoppPrice, "field 'tvShoppPrice'");
    target.tvShoppPrice = finder.castView(view, R.id.tv_shoppPrice, "field 'tvShoppPrice'");
    view = finder.findRequiredView(source, R.id.tv_express, "field 'tvExpress'");
    target.tvExpress = finder.castView(view, R.id.tv_express, "field 'tvExpress'");
    view = finder.findRequiredView(source, R.id.ll_orderDetail, "field 'llOrderDetail'");
    target.llOrderDetail = finder.castView(view, R.id.ll_orderDetail, "field 'llOrderDetail'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'llShow'");
    target.llShow = finder.castView(view, R.id.ll_show, "field 'llShow'");
  }

  /**
   * Nulls exactly the eleven fields that bind assigned, so the activity stops holding references
   * to its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.lvExpressData = null;
    target.tvFunction = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvShoppPrice = null;
    target.tvExpress = null;
    target.llOrderDetail = null;
    target.llShow = null;
  }
}
