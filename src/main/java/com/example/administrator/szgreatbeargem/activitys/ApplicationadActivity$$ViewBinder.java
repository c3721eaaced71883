/*
 * Connects each view field of ApplicationadActivity to its widget in the layout, and later clears
 * those fields again. bind looks up every id through the ButterKnife Finder and casts the result
 * to the field's declared type. unbind sets the same fields back to null. The activity calls
 * ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy, so the fields hold views only
 * between those two calls.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

/**
 * The type parameter accepts ApplicationadActivity or any subclass, so a subclass with the same
 * fields can use this binder.
 */
public class ApplicationadActivity$$ViewBinder<T extends ApplicationadActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the source, and castView fails when the view
   * has a different type. Either failure reports the description string, which names the target
   * field. The one local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageButton) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (RelativeLayout) finder.castView(view, R.id.ll, "field 'll'");
    // The field 'view' is declared as a plain View, so the found view is assigned with no cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_IDnumber, "field 'etIDnumber'");
    target.etIDnumber = (EditText) finder.castView(view, R.id.et_IDnumber, "field 'etIDnumber'");
    view = finder.findRequiredView(source, R.id.et_adress, "field 'etAdress'");
    target.etAdress = (EditText) finder.castView(view, R.id.et_adress, "field 'etAdress'");
    view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = (EditText) finder.castView(view, R.id.et_phoneNumber, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.iv_front, "field 'ivFront'");
    target.ivFront = (ImageView) finder.castView(view, R.id.iv_front, "field 'ivFront'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.iv_opposite, "field 'ivOpposite'");
    target.ivOpposite = (ImageView) finder.castView(view, R.id.iv_opposite, "field 'ivOpposite'");
    view = finder.findRequiredView(source, R.id.iv_oppositeadd, "field 'ivOppositeadd'");
    target.ivOppositeadd = (ImageView) finder.castView(view, R.id.iv_oppositeadd, "field 'ivOppositeadd'");
    view = finder.findRequiredView(source, R.id.iv_businessLicence, "field 'ivBusinessLicence'");
    target.ivBusinessLicence = (ImageView) finder.castView(view, R.id.iv_businessLicence, "field 'ivBusinessLicence'");
    view = finder.findRequiredView(source, R.id.iv_businessLicenceadd, "field 'ivBusinessLicenceadd'");
    target.ivBusinessLicenceadd = (ImageView) finder.castView(view, R.id.iv_businessLicenceadd, "field 'ivBusinessLicenceadd'");
    view = finder.findRequiredView(source, R.id.rl_businessLicence, "field 'rlBusinessLicence'");
    target.rlBusinessLicence = (RelativeLayout) finder.castView(view, R.id.rl_businessLicence, "field 'rlBusinessLicence'");
    view = finder.findRequiredView(source, R.id.iv_placeBusiness, "field 'ivPlaceBusiness'");
    target.ivPlaceBusiness = (ImageView) finder.castView(view, R.id.iv_placeBusiness, "field 'ivPlaceBusiness'");
    view = finder.findRequiredView(source, R.id.iv_placeBusinessadd, "field 'ivPlaceBusinessadd'");
    target.ivPlaceBusinessadd = (ImageView) finder.castView(view, R.id.iv_placeBusinessadd, "field 'ivPlaceBusinessadd'");
    view = finder.findRequiredView(source, R.id.rl_placeBusiness, "field 'rlPlaceBusiness'");
    target.rlPlaceBusiness = (RelativeLayout) finder.castView(view, R.id.rl_placeBusiness, "field 'rlPlaceBusiness'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = (TextView) finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.ll_province, "field 'llProvince'");
    target.llProvince = (LinearLayout) finder.castView(view, R.id.ll_province, "field 'llProvince'");
    // scrollView is bound last; the activity's onResume scrolls it back to the top.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Sets each of the 22 fields assigned in bind back to null, so the activity no longer holds the
   * views once it is destroyed. Any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.view = null;
    target.etName = null;
    target.etIDnumber = null;
    target.etAdress = null;
    target.etPhoneNumber = null;
    target.ivFront = null;
    target.ivAdd = null;
    target.ivOpposite = null;
    target.ivOppositeadd = null;
    target.ivBusinessLicence = null;
    target.ivBusinessLicenceadd = null;
    target.rlBusinessLicence = null;
    target.ivPlaceBusiness = null;
    target.ivPlaceBusinessadd = null;
    target.rlPlaceBusiness = null;
    target.btnSubmit = null;
    target.tvProvince = null;
    target.llProvince = null;
    target.scrollView = null;
  }
}
