/*
 * Looks up each view that SystemSettingActivity marks with @Bind and assigns it into the activity,
 * cast to the field's declared type, then clears the same fields on unbind. ButterKnife.bind(this)
 * in the activity's onCreate routes to bind here, and ButterKnife.unbind in its onDestroy routes
 * to unbind. The two methods must cover the same sixteen fields, so a view added on one side needs
 * a matching line on the other.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one target activity at a time; the type parameter lets the same binder serve
 * SystemSettingActivity or a subclass of it.
 */
public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent from the source
    // hierarchy, so every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView converts the found View to the field's type (ImageButton here); a layout element of
    // a different class fails at bind time, not on first use.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
    // The head view is cast to CircleImageView, so the layout element with this id must be that
    // class or a subclass.
    target.ivBusinessHead = finder.castView(view, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
    view = finder.findRequiredView(source, R.id.ll_aboutDaXiong, "field 'llAboutDaXiong'");
    target.llAboutDaXiong = finder.castView(view, R.id.ll_aboutDaXiong, "field 'llAboutDaXiong'");
    view = finder.findRequiredView(source, R.id.tv_BusinessName, "field 'tvBusinessName'");
    target.tvBusinessName = finder.castView(view, R.id.tv_BusinessName, "field 'tvBusinessName'");
    view = finder.findRequiredView(source, R.id.ll_BusinessName, "field 'llBusinessName'");
    target.llBusinessName = finder.castView(view, R.id.ll_BusinessName, "field 'llBusinessName'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation'");
    target.llLocation = finder.castView(view, R.id.ll_location, "field 'llLocation'");
    view = finder.findRequiredView(source, R.id.tv_Fulladdress, "field 'tvFulladdress'");
    target.tvFulladdress = finder.castView(view, R.id.tv_Fulladdress, "field 'tvFulladdress'");
    view = finder.findRequiredView(source, R.id.ll_Fulladdress, "field 'llFulladdress'");
    target.llFulladdress = finder.castView(view, R.id.ll_Fulladdress, "field 'llFulladdress'");
    view = finder.findRequiredView(source, R.id.tv_phoneNummber, "field 'tvPhoneNummber'");
    target.tvPhoneNummber = finder.castView(view, R.id.tv_phoneNummber, "field 'tvPhoneNummber'");
    view = finder.findRequiredView(source, R.id.ll_phoneNummber, "field 'llPhoneNummber'");
    target.llPhoneNummber = finder.castView(view, R.id.ll_phoneNummber, "field 'llPhoneNummber'");
    view = finder.findRequiredView(source, R.id.tv_ChangePassword, "field 'tvChangePassword'");
    target.tvChangePassword = finder.castView(view, R.id.tv_ChangePassword, "field 'tvChangePassword'");
    view = finder.findRequiredView(source, R.id.ll_ChangePassword, "field 'llChangePassword'");
    target.llChangePassword = finder.castView(view, R.id.ll_ChangePassword, "field 'llChangePassword'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets asynchronous callbacks detect a destroyed screen; the userInfo
    // response handler checks ivBusinessHead for null before touching views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.ivBusinessHead = null;
    target.llAboutDaXiong = null;
    target.tvBusinessName = null;
    target.llBusinessName = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.tvFulladdress = null;
    target.llFulladdress = null;
    target.tvPhoneNummber = null;
    target.llPhoneNummber = null;
    target.tvChangePassword = null;
    target.llChangePassword = null;
    target.btnNext = null;
  }
}
