/*
 * Binds the activity's annotated view fields to views in its layout, and clears them again. bind
 * looks up each view by resource id as a required view, casts it to the field's type and stores it
 * on the target. unbind sets the same fifteen fields back to null, so the activity drops its
 * references to those views.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class NewDescriptionActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.NewDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each found view has to be cast into its field
    // before the next lookup overwrites it.
    View view;
    // The quoted field name only labels the error that findRequiredView raises when the id is
    // absent from the source. It has no effect when the view is found.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_function, "field 'tvFunction'");
    target.tvFunction = finder.castView(view, R.id.tv_function, "field 'tvFunction'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.viewpager_top, "field 'viewpagerTop'");
    target.viewpagerTop = finder.castView(view, R.id.viewpager_top, "field 'viewpagerTop'");
    view = finder.findRequiredView(source, R.id.rb_video, "field 'rbVideo'");
    target.rbVideo = finder.castView(view, R.id.rb_video, "field 'rbVideo'");
    view = finder.findRequiredView(source, R.id.rb_picture, "field 'rbPicture'");
    target.rbPicture = finder.castView(view, R.id.rb_picture, "field 'rbPicture'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_marketPrice, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_marketPrice, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.tv_tittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tv_tittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.tablayout_holder, "field 'tablayoutHolder'");
    target.tablayoutHolder = finder.castView(view, R.id.tablayout_holder, "field 'tablayoutHolder'");
    view = finder.findRequiredView(source, R.id.tablayout_real, "field 'tablayoutReal'");
    target.tablayoutReal = finder.castView(view, R.id.tablayout_real, "field 'tablayoutReal'");
    view = finder.findRequiredView(source, R.id.iv_html, "field 'ivHtml'");
    target.ivHtml = finder.castView(view, R.id.iv_html, "field 'ivHtml'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned, in the same order. After this the target must
    // not use them until it is bound again.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFunction = null;
    target.ll = null;
    target.viewpagerTop = null;
    target.rbVideo = null;
    target.rbPicture = null;
    target.rg = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.tvTittle = null;
    target.tablayoutHolder = null;
    target.tablayoutReal = null;
    target.ivHtml = null;
    target.llTop = null;
  }
}
