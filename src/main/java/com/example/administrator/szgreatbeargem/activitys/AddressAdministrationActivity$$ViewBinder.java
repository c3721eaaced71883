/*
 * Connects an AddressAdministrationActivity to its layout. bind finds five views by id under
 * source and stores each one, cast to the field's type, in the matching field. unbind sets the
 * same five fields back to null.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class AddressAdministrationActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.AddressAdministrationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tijiao, "field 'tijiao'");
    target.tijiao = finder.castView(view, R.id.tijiao, "field 'tijiao'");
  }

  /**
   * Every field set in bind is cleared here, so the two lists must stay in step.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.listview = null;
    target.tijiao = null;
  }
}
