/*
 * Binds the seven view fields of a ForbiddenListActivity to views found by id in the given source,
 * and clears them again on unbind. For each field, findRequiredView locates the id and castView
 * converts the view to the field's declared type. The quoted field name is only used in the
 * failure message when an id is missing or the view has the wrong type. After unbind, all seven
 * fields read as null.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForbiddenListActivity$$ViewBinder<T extends ForbiddenListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_serach, "field 'ivSerach'");
    target.ivSerach = finder.castView(view, R.id.iv_serach, "field 'ivSerach'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.listview_assistant, "field 'listviewAssistant'");
    target.listviewAssistant = finder.castView(view, R.id.listview_assistant, "field 'listviewAssistant'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds any of these views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.ivSerach = null;
    target.etSearch = null;
    target.listviewAssistant = null;
    target.refreshLayout = null;
  }
}
