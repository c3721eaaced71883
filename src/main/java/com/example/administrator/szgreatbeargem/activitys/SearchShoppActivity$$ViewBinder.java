/*
 * Connects the views of a SearchShoppActivity layout to its fields and later releases them. bind
 * looks up six ids in the given source through the finder, casts each view to its field's type and
 * stores it on the target. unbind sets the same six fields back to null, so it follows bind and
 * the fields must not be used afterwards.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class SearchShoppActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.SearchShoppActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_serach, "field 'ivSerach'");
    target.ivSerach = finder.castView(view, R.id.iv_serach, "field 'ivSerach'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_noData, "field 'llNoData'");
    // The list uses the platform id android.R.id.list rather than an app resource.
    view = finder.findRequiredView(source, android.R.id.list, "field 'contentView'");
    target.contentView = finder.castView(view, android.R.id.list, "field 'contentView'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.ivSerach = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.llNoData = null;
    target.contentView = null;
  }
}
