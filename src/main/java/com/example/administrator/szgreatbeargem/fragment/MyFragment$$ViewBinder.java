/*
 * Copies the views of MyFragment's inflated layout into the fragment's fields and clears them
 * again. ButterKnife.bind(this, view) in MyFragment.onCreateView reaches bind, which looks up each
 * resource id in the source view and casts the result to the field's declared type.
 * ButterKnife.unbind in onDestroyView reaches unbind, which sets the same 18 fields back to null.
 * MyFragment's response callbacks test some of these fields for null because of that.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by MyFragment so this class can assign the fragment's package-private fields
 * directly, without reflection.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for every lookup; each value is consumed by the castView call
        // just after it.
        view = finder.findRequiredView(source, R.id.tv_salesVolume, "field 'tvSalesVolume'");
        target.tvSalesVolume = finder.castView(view, R.id.tv_salesVolume, "field 'tvSalesVolume'");
        view = finder.findRequiredView(source, R.id.tv_salesAmount, "field 'tvSalesAmount'");
        target.tvSalesAmount = finder.castView(view, R.id.tv_salesAmount, "field 'tvSalesAmount'");
        view = finder.findRequiredView(source, R.id.tv_serviceCharge, "field 'tvServiceCharge'");
        target.tvServiceCharge = finder.castView(view, R.id.tv_serviceCharge, "field 'tvServiceCharge'");
        view = finder.findRequiredView(source, R.id.tv_refundRate, "field 'tvRefundRate'");
        target.tvRefundRate = finder.castView(view, R.id.tv_refundRate, "field 'tvRefundRate'");
        view = finder.findRequiredView(source, R.id.ll_enter, "field 'llEnter'");
        target.llEnter = finder.castView(view, R.id.ll_enter, "field 'llEnter'");
        view = finder.findRequiredView(source, R.id.ll_anchorSet, "field 'llAnchorSet'");
        target.llAnchorSet = finder.castView(view, R.id.ll_anchorSet, "field 'llAnchorSet'");
        view = finder.findRequiredView(source, R.id.ll_myWallet, "field 'llMyWallet'");
        target.llMyWallet = finder.castView(view, R.id.ll_myWallet, "field 'llMyWallet'");
        view = finder.findRequiredView(source, R.id.ll_usingHelp, "field 'llUsingHelp'");
        target.llUsingHelp = finder.castView(view, R.id.ll_usingHelp, "field 'llUsingHelp'");
        view = finder.findRequiredView(source, R.id.ll_aboutDaXiong, "field 'llAboutDaXiong'");
        target.llAboutDaXiong = finder.castView(view, R.id.ll_aboutDaXiong, "field 'llAboutDaXiong'");
        view = finder.findRequiredView(source, R.id.ll_systemSetting, "field 'llSystemSetting'");
        target.llSystemSetting = finder.castView(view, R.id.ll_systemSetting, "field 'llSystemSetting'");
        view = finder.findRequiredView(source, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
        target.ivBusinessHead = finder.castView(view, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
        view = finder.findRequiredView(source, R.id.tv_user_login, "field 'tvUserLogin'");
        target.tvUserLogin = finder.castView(view, R.id.tv_user_login, "field 'tvUserLogin'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet'");
        target.llSet = finder.castView(view, R.id.ll_set, "field 'llSet'");
        view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_startTime, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tv_endTime, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.ll_previewShopp, "field 'llPreviewShopp'");
        target.llPreviewShopp = finder.castView(view, R.id.ll_previewShopp, "field 'llPreviewShopp'");
        view = finder.findRequiredView(source, R.id.ll_enterMall, "field 'llEnterMall'");
        target.llEnterMall = finder.castView(view, R.id.ll_enterMall, "field 'llEnterMall'");
    }

    /**
     * Nulls exactly the fields that bind assigns, so the detached view tree is not held by the
     * fragment after onDestroyView. Code that runs after this, such as a late network callback,
     * sees null fields.
     */
    @Override
    public void unbind(T target) {
        target.tvSalesVolume = null;
        target.tvSalesAmount = null;
        target.tvServiceCharge = null;
        target.tvRefundRate = null;
        target.llEnter = null;
        target.llAnchorSet = null;
        target.llMyWallet = null;
        target.llUsingHelp = null;
        target.llAboutDaXiong = null;
        target.llSystemSetting = null;
        target.ivBusinessHead = null;
        target.tvUserLogin = null;
        target.scrollView = null;
        target.llSet = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.llPreviewShopp = null;
        target.llEnterMall = null;
    }
}
