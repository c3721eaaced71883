/*
 * Connects the GoodsFragment view fields to views inside an inflated layout and disconnects them
 * again. bind looks up each layout id in the source through the ButterKnife finder, casts the
 * found view to the field's declared type, and stores it on the target. unbind sets the same 27
 * fields back to null. ButterKnife.bind(this, view) in GoodsFragment.onCreateView leads to bind,
 * and ButterKnife.unbind in onDestroyView leads to unbind, so the fields hold views only between
 * those two calls.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

/**
 * The type bound T lets this binder fill any GoodsFragment subclass, because it writes only fields
 * declared on GoodsFragment. Those fields must not be private, or these direct assignments would
 * not compile.
 */
public class GoodsFragment$$ViewBinder<T extends com.example.administrator.szgreatbeargem.fragment.GoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind( ButterKnife.Finder finder,  final T target, Object source) {
        // One local is reused for every lookup, because each found view is needed only until it is
        // cast and stored on the target.
        View view;
        // findRequiredView treats each id as required, so a layout that lacks one fails at that
        // lookup with the quoted field description instead of leaving a null field. castView
        // likewise reports that description when the view is not of the field's type.
        view = (View) finder.findRequiredView(source, R.id.iv_serach, "field 'ivSerach'");
        target.ivSerach = (ImageView) finder.castView(view, R.id.iv_serach, "field 'ivSerach'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        // et_search is stored as a TextView to match the field's declared type in GoodsFragment,
        // so any TextView subclass in the layout, an EditText included, is accepted.
        target.etSearch = (TextView) finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = (View) finder.findRequiredView(source, R.id.btn_Audit, "field 'btnAudit'");
        target.btnAudit = (RadioButton) finder.castView(view, R.id.btn_Audit, "field 'btnAudit'");
        view = (View) finder.findRequiredView(source, R.id.btn_forSale, "field 'btnForSale'");
        target.btnForSale = (RadioButton) finder.castView(view, R.id.btn_forSale, "field 'btnForSale'");
        view = (View) finder.findRequiredView(source, R.id.btn_undercarriage, "field 'btnUndercarriage'");
        target.btnUndercarriage = (RadioButton) finder.castView(view, R.id.btn_undercarriage, "field 'btnUndercarriage'");
        view = (View) finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
        view = (View) finder.findRequiredView(source, R.id.rl_serach, "field 'rlSerach'");
        target.rlSerach = (LinearLayout) finder.castView(view, R.id.rl_serach, "field 'rlSerach'");
        view = (View) finder.findRequiredView(source, R.id.rb_uploadDate, "field 'rbUploadDate'");
        target.rbUploadDate = (TextView) finder.castView(view, R.id.rb_uploadDate, "field 'rbUploadDate'");
        view = (View) finder.findRequiredView(source, R.id.iv_uploadDate, "field 'ivUploadDate'");
        target.ivUploadDate = (ImageView) finder.castView(view, R.id.iv_uploadDate, "field 'ivUploadDate'");
        view = (View) finder.findRequiredView(source, R.id.ll_uploadDate, "field 'llUploadDate'");
        target.llUploadDate = (LinearLayout) finder.castView(view, R.id.ll_uploadDate, "field 'llUploadDate'");
        view = (View) finder.findRequiredView(source, R.id.rb_price, "field 'rbPrice'");
        target.rbPrice = (TextView) finder.castView(view, R.id.rb_price, "field 'rbPrice'");
        view = (View) finder.findRequiredView(source, R.id.iv_price, "field 'ivPrice'");
        target.ivPrice = (ImageView) finder.castView(view, R.id.iv_price, "field 'ivPrice'");
        view = (View) finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
        target.llPrice = (LinearLayout) finder.castView(view, R.id.ll_price, "field 'llPrice'");
        view = (View) finder.findRequiredView(source, R.id.rb_rb_screen, "field 'rbRbScreen'");
        target.rbRbScreen = (TextView) finder.castView(view, R.id.rb_rb_screen, "field 'rbRbScreen'");
        view = (View) finder.findRequiredView(source, R.id.iv_rb_screen, "field 'ivRbScreen'");
        target.ivRbScreen = (ImageView) finder.castView(view, R.id.iv_rb_screen, "field 'ivRbScreen'");
        view = (View) finder.findRequiredView(source, R.id.ll_rb_screen, "field 'llRbScreen'");
        target.llRbScreen = (LinearLayout) finder.castView(view, R.id.ll_rb_screen, "field 'llRbScreen'");
        view = (View) finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
        target.vPager = (ViewPager) finder.castView(view, R.id.vPager, "field 'vPager'");
        view = (View) finder.findRequiredView(source, R.id.ib_addGoods, "field 'ibAddGoods'");
        target.ibAddGoods = (ImageButton) finder.castView(view, R.id.ib_addGoods, "field 'ibAddGoods'");
        view = (View) finder.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tv_startTime, "field 'tvStartTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tv_endTime, "field 'tvEndTime'");
        view = (View) finder.findRequiredView(source, R.id.et_bottomPrice, "field 'etBottomPrice'");
        target.etBottomPrice = (EditText) finder.castView(view, R.id.et_bottomPrice, "field 'etBottomPrice'");
        view = (View) finder.findRequiredView(source, R.id.et_ceilingPrice, "field 'etCeilingPrice'");
        target.etCeilingPrice = (EditText) finder.castView(view, R.id.et_ceilingPrice, "field 'etCeilingPrice'");
        view = (View) finder.findRequiredView(source, R.id.ll_babStyle, "field 'llBabStyle'");
        target.llBabStyle = (LinearLayout) finder.castView(view, R.id.ll_babStyle, "field 'llBabStyle'");
        view = (View) finder.findRequiredView(source, R.id.tv_resetting, "field 'tvResetting'");
        target.tvResetting = (TextView) finder.castView(view, R.id.tv_resetting, "field 'tvResetting'");
        view = (View) finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
        target.tvSure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        // This DrawerLayout holds the filter panel that GoodsFragment opens and closes from the
        // right edge.
        view = (View) finder.findRequiredView(source, R.id.id_drawer_layout, "field 'idDrawerLayout'");
        target.idDrawerLayout = (DrawerLayout) finder.castView(view, R.id.id_drawer_layout, "field 'idDrawerLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_babStyle, "field 'tvBabStyle'");
        target.tvBabStyle = (TextView) finder.castView(view, R.id.tv_babStyle, "field 'tvBabStyle'");
    }

    /**
     * Nulling every bound field drops the references to the destroyed view tree. After this, any
     * GoodsFragment code that reads these fields sees null until bind runs again.
     */
    @Override
    public void unbind( T target) {
        target.ivSerach = null;
        target.etSearch = null;
        target.btnAudit = null;
        target.btnForSale = null;
        target.btnUndercarriage = null;
        target.rg = null;
        target.rlSerach = null;
        target.rbUploadDate = null;
        target.ivUploadDate = null;
        target.llUploadDate = null;
        target.rbPrice = null;
        target.ivPrice = null;
        target.llPrice = null;
        target.rbRbScreen = null;
        target.ivRbScreen = null;
        target.llRbScreen = null;
        target.vPager = null;
        target.ibAddGoods = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etBottomPrice = null;
        target.etCeilingPrice = null;
        target.llBabStyle = null;
        target.tvResetting = null;
        target.tvSure = null;
        target.idDrawerLayout = null;
        target.tvBabStyle = null;
    }
}
