/*
 * ButterKnife binder that wires each annotated view field of a ChangPassword screen to its view by
 * resource id, then releases those fields again. bind looks up every view in source, casts it to
 * the field's declared type and stores it on the target. unbind sets the same ten fields back to
 * null. bind has to run before the activity reads any of these fields, and after unbind every one
 * of them is null.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangPassword$$ViewBinder<T extends ChangPassword> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the given field if the id is not in source.
        // castView does the same if the view is not of the field's type. So a layout that drifts
        // from these fields fails at bind time rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageButton) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (RelativeLayout) finder.castView(view, R.id.ll, "field 'll'");
        view = (View) finder.findRequiredView(source, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
        target.ivBusinessHead = (CircleImageView) finder.castView(view, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode'");
        target.tvGetCode = (TextView) finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
        view = (View) finder.findRequiredView(source, R.id.et_Password, "field 'etPassword'");
        target.etPassword = (EditText) finder.castView(view, R.id.et_Password, "field 'etPassword'");
        view = (View) finder.findRequiredView(source, R.id.ib_inputPassword, "field 'ibInputPassword'");
        target.ibInputPassword = (ImageButton) finder.castView(view, R.id.ib_inputPassword, "field 'ibInputPassword'");
        view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's references to its views. This list matches bind
        // field for field, so a view added there must also be nulled here.
        target.ivBack = null;
        target.tvTitle = null;
        target.ll = null;
        target.ivBusinessHead = null;
        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.etPassword = null;
        target.ibInputPassword = null;
        target.btnLogin = null;
    }
}
