/*
 * Copies each widget of the home fragment's layout into the matching field of a HomeFragment, and
 * later clears those fields again. bind looks up every id in the given source and casts it to the
 * field's declared type, in the same order the fields are declared in HomeFragment; unbind sets
 * the same twenty-six fields to null. ButterKnife.bind in HomeFragment.onCreateView leads to bind,
 * and ButterKnife.unbind in onDestroyView leads to unbind, so the fields are usable only between
 * those two calls. Any widget added to or removed from the fragment needs a matching pair of lines
 * in bind and a matching line in unbind.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

/**
 * The binder sits in the fragment's package because the fields it writes are package-private, not
 * private; the type bound lets it serve HomeFragment or any subclass while writing only fields
 * declared on HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        Object innerSource = source;
        // The quoted field text only feeds error messages; castView gets the same id and text so
        // that a view of the wrong type also fails with the field named.
        View view = (View) finder.findRequiredView(innerSource, R.id.iv, "field 'iv'");
        target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
        View view2 = (View) finder.findRequiredView(innerSource, R.id.tv1, "field 'tv1'");
        target.tv1 = (TextView) finder.castView(view2, R.id.tv1, "field 'tv1'");
        View view3 = (View) finder.findRequiredView(innerSource, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view3, R.id.tv_time, "field 'tvTime'");
        View view4 = (View) finder.findRequiredView(innerSource, R.id.view, "field 'view'");
        // The widget with id view is cast to TextView, so in the layout it must be a TextView or a
        // subclass of one, or bind fails at this point.
        target.view = (TextView) finder.castView(view4, R.id.view, "field 'view'");
        View view5 = (View) finder.findRequiredView(innerSource, R.id.tv_endtime, "field 'tvEndtime'");
        target.tvEndtime = (TextView) finder.castView(view5, R.id.tv_endtime, "field 'tvEndtime'");
        View view6 = (View) finder.findRequiredView(innerSource, R.id.rl_checkTime, "field 'rlCheckTime'");
        target.rlCheckTime = (LinearLayout) finder.castView(view6, R.id.rl_checkTime, "field 'rlCheckTime'");
        View view7 = (View) finder.findRequiredView(innerSource, R.id.iv2, "field 'iv2'");
        target.iv2 = (ImageView) finder.castView(view7, R.id.iv2, "field 'iv2'");
        View view8 = (View) finder.findRequiredView(innerSource, R.id.tv2, "field 'tv2'");
        target.tv2 = (TextView) finder.castView(view8, R.id.tv2, "field 'tv2'");
        View view9 = (View) finder.findRequiredView(innerSource, R.id.tv_daySalesVolume, "field 'tvDaySalesVolume'");
        target.tvDaySalesVolume = (TextView) finder.castView(view9, R.id.tv_daySalesVolume, "field 'tvDaySalesVolume'");
        View view10 = (View) finder.findRequiredView(innerSource, R.id.tv_dayGrossSales, "field 'tvDayGrossSales'");
        target.tvDayGrossSales = (TextView) finder.castView(view10, R.id.tv_dayGrossSales, "field 'tvDayGrossSales'");
        View view11 = (View) finder.findRequiredView(innerSource, R.id.tv_dayServiceCharge, "field 'tvDayServiceCharge'");
        target.tvDayServiceCharge = (TextView) finder.castView(view11, R.id.tv_dayServiceCharge, "field 'tvDayServiceCharge'");
        View view12 = (View) finder.findRequiredView(innerSource, R.id.tv_dayRefundRate, "field 'tvDayRefundRate'");
        target.tvDayRefundRate = (TextView) finder.castView(view12, R.id.tv_dayRefundRate, "field 'tvDayRefundRate'");
        View view13 = (View) finder.findRequiredView(innerSource, R.id.ll_theDay, "field 'llTheDay'");
        target.llTheDay = (LinearLayout) finder.castView(view13, R.id.ll_theDay, "field 'llTheDay'");
        View view14 = (View) finder.findRequiredView(innerSource, R.id.iv3, "field 'iv3'");
        target.iv3 = (ImageView) finder.castView(view14, R.id.iv3, "field 'iv3'");
        View view15 = (View) finder.findRequiredView(innerSource, R.id.tv3, "field 'tv3'");
        target.tv3 = (TextView) finder.castView(view15, R.id.tv3, "field 'tv3'");
        View view16 = (View) finder.findRequiredView(innerSource, R.id.tv_liveSalesVolume, "field 'tvLiveSalesVolume'");
        target.tvLiveSalesVolume = (TextView) finder.castView(view16, R.id.tv_liveSalesVolume, "field 'tvLiveSalesVolume'");
        View view17 = (View) finder.findRequiredView(innerSource, R.id.tv_liveGrossSales, "field 'tvLiveGrossSales'");
        target.tvLiveGrossSales = (TextView) finder.castView(view17, R.id.tv_liveGrossSales, "field 'tvLiveGrossSales'");
        View view18 = (View) finder.findRequiredView(innerSource, R.id.tv_liveServiceCharge, "field 'tvLiveServiceCharge'");
        target.tvLiveServiceCharge = (TextView) finder.castView(view18, R.id.tv_liveServiceCharge, "field 'tvLiveServiceCharge'");
        View view19 = (View) finder.findRequiredView(innerSource, R.id.tv_liveRefundRate, "field 'tvLiveRefundRate'");
        target.tvLiveRefundRate = (TextView) finder.castView(view19, R.id.tv_liveRefundRate, "field 'tvLiveRefundRate'");
        View view20 = (View) finder.findRequiredView(innerSource, R.id.ll_live, "field 'llLive'");
        target.llLive = (LinearLayout) finder.castView(view20, R.id.ll_live, "field 'llLive'");
        View view21 = (View) finder.findRequiredView(innerSource, R.id.iv4, "field 'iv4'");
        target.iv4 = (ImageView) finder.castView(view21, R.id.iv4, "field 'iv4'");
        View view22 = (View) finder.findRequiredView(innerSource, R.id.tv_mallSalesVolume, "field 'tvMallSalesVolume'");
        target.tvMallSalesVolume = (TextView) finder.castView(view22, R.id.tv_mallSalesVolume, "field 'tvMallSalesVolume'");
        View view23 = (View) finder.findRequiredView(innerSource, R.id.tv_mallGrossSales, "field 'tvMallGrossSales'");
        target.tvMallGrossSales = (TextView) finder.castView(view23, R.id.tv_mallGrossSales, "field 'tvMallGrossSales'");
        View view24 = (View) finder.findRequiredView(innerSource, R.id.tv_mallServiceCharge, "field 'tvMallServiceCharge'");
        target.tvMallServiceCharge = (TextView) finder.castView(view24, R.id.tv_mallServiceCharge, "field 'tvMallServiceCharge'");
        View view25 = (View) finder.findRequiredView(innerSource, R.id.tv_mallRefundRate, "field 'tvMallRefundRate'");
        target.tvMallRefundRate = (TextView) finder.castView(view25, R.id.tv_mallRefundRate, "field 'tvMallRefundRate'");
        View view26 = (View) finder.findRequiredView(innerSource, R.id.ll_mall, "field 'llMall'");
        target.llMall = (LinearLayout) finder.castView(view26, R.id.ll_mall, "field 'llMall'");
    }

    @Override
    public void unbind(T target) {
        target.iv = null;
        target.tv1 = null;
        target.tvTime = null;
        target.view = null;
        target.tvEndtime = null;
        target.rlCheckTime = null;
        target.iv2 = null;
        target.tv2 = null;
        target.tvDaySalesVolume = null;
        target.tvDayGrossSales = null;
        target.tvDayServiceCharge = null;
        target.tvDayRefundRate = null;
        target.llTheDay = null;
        target.iv3 = null;
        target.tv3 = null;
        target.tvLiveSalesVolume = null;
        target.tvLiveGrossSales = null;
        target.tvLiveServiceCharge = null;
        target.tvLiveRefundRate = null;
        target.llLive = null;
        target.iv4 = null;
        target.tvMallSalesVolume = null;
        target.tvMallGrossSales = null;
        target.tvMallServiceCharge = null;
        target.tvMallRefundRate = null;
        target.llMall = null;
    }
}
