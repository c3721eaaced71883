/*
 * Connects the three views of a UsingHelpActivity to its fields and releases them. bind finds each
 * required id in the source, failing with the quoted field description if one is missing, then
 * casts the view to its field's type and stores it on the target. unbind nulls the same three
 * fields, after which they must not be used.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class UsingHelpActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.UsingHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.listview_help, "field 'listviewHelp'");
    target.listviewHelp = finder.castView(view, R.id.listview_help, "field 'listviewHelp'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.listviewHelp = null;
  }
}
