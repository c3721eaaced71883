/*
 * Connects MainActivity's view fields to the views in its layout. bind looks up each required view
 * ID in source and casts it to the field's declared type, and unbind sets the same nine fields
 * back to null.
 */
package com.example.administrator.szgreatbeargem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the ID is absent from source; the quoted field name is used only in
   * that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder'");
    target.btnOrder = finder.castView(view, R.id.btn_order, "field 'btnOrder'");
    view = finder.findRequiredView(source, R.id.btn_my, "field 'btnMy'");
    target.btnMy = finder.castView(view, R.id.btn_my, "field 'btnMy'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.btn_home, "field 'btnHome'");
    target.btnHome = finder.castView(view, R.id.btn_home, "field 'btnHome'");
    view = finder.findRequiredView(source, R.id.btn_goods, "field 'btnGoods'");
    target.btnGoods = finder.castView(view, R.id.btn_goods, "field 'btnGoods'");
    view = finder.findRequiredView(source, R.id.btn_news, "field 'btnNews'");
    target.btnNews = finder.castView(view, R.id.btn_news, "field 'btnNews'");
    // viewBottom and view are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  /**
   * MainActivity.onDestroy calls ButterKnife.unbind, which ends here, so the activity no longer
   * refers to its views after destruction.
   */
  @Override public void unbind(T target) {
    target.fl = null;
    target.btnOrder = null;
    target.btnMy = null;
    target.rg = null;
    target.btnHome = null;
    target.btnGoods = null;
    target.btnNews = null;
    target.viewBottom = null;
    target.view = null;
  }
}
