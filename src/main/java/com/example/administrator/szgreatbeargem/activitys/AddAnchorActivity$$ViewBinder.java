/*
 * Connects an AddAnchorActivity instance to the views of its layout for ButterKnife. bind looks up
 * each view by resource id in the given source and stores it, cast to the field's declared type,
 * in the matching activity field. unbind clears those same fields. The lookups only succeed once
 * the source already holds the inflated layout.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.views.LimitEditText;

/**
 * The type parameter lets the same binder fill the fields of AddAnchorActivity or of any subclass
 * of it.
 */
public class AddAnchorActivity$$ViewBinder<T extends AddAnchorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls finds the view and then casts it. The quoted text names the field in the
    // error ButterKnife raises if the id is missing or the view has an incompatible type. A layout
    // change that drops or retypes one of these ids therefore fails here, at bind time, rather
    // than on first use.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.et_adress, "field 'etAdress'");
    target.etAdress = finder.castView(view, R.id.et_adress, "field 'etAdress'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view = finder.findRequiredView(source, R.id.et_anchor, "field 'etAnchor'");
    target.etAnchor = finder.castView(view, R.id.et_anchor, "field 'etAnchor'");
    view = finder.findRequiredView(source, R.id.et_inputPassword, "field 'etInputPassword'");
    target.etInputPassword = finder.castView(view, R.id.et_inputPassword, "field 'etInputPassword'");
    view = finder.findRequiredView(source, R.id.et_surePassword, "field 'etSurePassword'");
    target.etSurePassword = finder.castView(view, R.id.et_surePassword, "field 'etSurePassword'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.ib_inputPassword, "field 'ibInputPassword'");
    target.ibInputPassword = finder.castView(view, R.id.ib_inputPassword, "field 'ibInputPassword'");
    view = finder.findRequiredView(source, R.id.ib_surePassword, "field 'ibSurePassword'");
    target.ibSurePassword = finder.castView(view, R.id.ib_surePassword, "field 'ibSurePassword'");
  }

  @Override
  public void unbind(T target) {
    // Setting all twelve fields back to null drops the activity's references to the views. After
    // this call, the activity must not touch them.
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.etAdress = null;
    target.ivCheck = null;
    target.etAnchor = null;
    target.etInputPassword = null;
    target.etSurePassword = null;
    target.btnNext = null;
    target.spinner = null;
    target.ibInputPassword = null;
    target.ibSurePassword = null;
  }
}
