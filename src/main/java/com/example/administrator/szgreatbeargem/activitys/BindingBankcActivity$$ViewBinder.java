/*
 * Connects the views of a BindingBankcActivity layout to its fields and later releases them. bind
 * looks up each id in the given source, casts the view to the field's type and assigns it; unbind
 * sets the same ten fields back to null. bind must run before any code reads these fields.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class BindingBankcActivity$$ViewBinder<T extends BindingBankcActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with an exception naming the field if the id is
   * absent, so a layout missing any of these ten ids cannot be bound. The description string is
   * used only for that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.et_cardNumber, "field 'etCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.et_cardNumber, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.tv_affiliatedBank, "field 'tvAffiliatedBank'");
    target.tvAffiliatedBank = finder.castView(view, R.id.tv_affiliatedBank, "field 'tvAffiliatedBank'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // The id check is stored in the field llCheck; the description names the field, not the id.
    view = finder.findRequiredView(source, R.id.check, "field 'llCheck'");
    target.llCheck = finder.castView(view, R.id.check, "field 'llCheck'");
    view = finder.findRequiredView(source, R.id.ll_hide, "field 'llHide'");
    target.llHide = finder.castView(view, R.id.ll_hide, "field 'llHide'");
  }

  /**
   * Clears every field that bind filled, so the activity no longer holds its views; reading them
   * afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.etCardNumber = null;
    target.etName = null;
    target.btnNext = null;
    target.tvAffiliatedBank = null;
    target.listview = null;
    target.llCheck = null;
    target.llHide = null;
  }
}
