/*
 * Connects NewRegisterActivity's seven view fields to their layout views. bind finds each view by
 * id in source and casts it to the field's declared type. ButterKnife throws if an id is missing
 * or a view has the wrong type, and the quoted field name goes into the message. unbind sets the
 * same seven fields back to null, so the activity keeps no views afterwards.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class NewRegisterActivity$$ViewBinder<T extends NewRegisterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each find-and-cast pair stands alone, so their order does not matter. The first failing
     * lookup stops binding and leaves the fields after it unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.et_inputPassword, "field 'etInputPassword'");
        target.etInputPassword = finder.castView(view, R.id.et_inputPassword, "field 'etInputPassword'");
        view = finder.findRequiredView(source, R.id.et_surePassword, "field 'etSurePassword'");
        target.etSurePassword = finder.castView(view, R.id.et_surePassword, "field 'etSurePassword'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        view = finder.findRequiredView(source, R.id.ib_inputPassword, "field 'ibInputPassword'");
        target.ibInputPassword = finder.castView(view, R.id.ib_inputPassword, "field 'ibInputPassword'");
        view = finder.findRequiredView(source, R.id.ib_surePassword, "field 'ibSurePassword'");
        target.ibSurePassword = finder.castView(view, R.id.ib_surePassword, "field 'ibSurePassword'");
    }

    /**
     * Reached through ButterKnife.unbind in NewRegisterActivity.onDestroy; any field left unbound
     * would keep the activity holding its view.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvHint = null;
        target.etInputPassword = null;
        target.etSurePassword = null;
        target.btnSure = null;
        target.ibInputPassword = null;
        target.ibSurePassword = null;
    }
}
