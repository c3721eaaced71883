/*
 * Binds six views from the fragment's layout into AuditFragment's fields by resource id, and
 * clears them again on unbind. bind looks up each id as a required view and casts it to the
 * field's type. unbind nulls the same six fields, so the fragment keeps no references to views
 * that have been torn down.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.views.ToggleRadioButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuditFragment$$ViewBinder<T extends AuditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted field name in its message, when the id is not in
    // source. It does not leave the field null.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rb_uploadDate, "field 'rbUploadDate'");
    target.rbUploadDate = finder.castView(view, R.id.rb_uploadDate, "field 'rbUploadDate'");
    view = finder.findRequiredView(source, R.id.rb_price, "field 'rbPrice'");
    target.rbPrice = finder.castView(view, R.id.rb_price, "field 'rbPrice'");
    view = finder.findRequiredView(source, R.id.rb_screen, "field 'rbScreen'");
    target.rbScreen = finder.castView(view, R.id.rb_screen, "field 'rbScreen'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, AuditFragment's network callbacks see refreshLayout as null, and their null
    // checks skip it.
    target.recyclerView = null;
    target.rbUploadDate = null;
    target.rbPrice = null;
    target.rbScreen = null;
    target.rg = null;
    target.refreshLayout = null;
  }
}
