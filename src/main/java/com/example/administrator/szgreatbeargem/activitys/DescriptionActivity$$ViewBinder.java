/*
 * Copies the product detail screen's required views into the fields of a DescriptionActivity and
 * clears them again. ButterKnife.bind(this) in that activity leads to bind(), so the fields hold
 * views only after that call. For each field, bind looks up the id in the source through the
 * Finder and casts the view to the field's declared type. unbind sets all twelve fields back to
 * null.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

/**
 * 绑定视图
 */

public class DescriptionActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.DescriptionActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error naming the field in its description string if
     * the id is not in the source, so every one of the twelve ids must exist in the activity's
     * layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local variable is reused for every lookup; each view is cast to its field type right
        // after it is found.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageButton) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // R.id.ll must be a RelativeLayout in the layout, because castView fails when the real
        // view type does not match the field type.
        view = (View) finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (RelativeLayout) finder.castView(view, R.id.ll, "field 'll'");
        view = (View) finder.findRequiredView(source, R.id.viewpager_top, "field 'viewpagerTop'");
        target.viewpagerTop = (ViewPager) finder.castView(view, R.id.viewpager_top, "field 'viewpagerTop'");
        view = (View) finder.findRequiredView(source, R.id.rb_video, "field 'rbVideo'");
        target.rbVideo = (RadioButton) finder.castView(view, R.id.rb_video, "field 'rbVideo'");
        view = (View) finder.findRequiredView(source, R.id.rb_picture, "field 'rbPicture'");
        target.rbPicture = (RadioButton) finder.castView(view, R.id.rb_picture, "field 'rbPicture'");
        view = (View) finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_marketPrice, "field 'tvMarketPrice'");
        target.tvMarketPrice = (TextView) finder.castView(view, R.id.tv_marketPrice, "field 'tvMarketPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_tittle, "field 'tvTittle'");
        target.tvTittle = (TextView) finder.castView(view, R.id.tv_tittle, "field 'tvTittle'");
        // The tab bar and the lower ViewPager are bound here, and the activity later links them
        // with setupWithViewPager.
        view = (View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    /**
     * Drops the references to the same twelve fields that bind filled, so code that reads them
     * afterwards gets null.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ll = null;
        target.viewpagerTop = null;
        target.rbVideo = null;
        target.rbPicture = null;
        target.rg = null;
        target.tvPrice = null;
        target.tvMarketPrice = null;
        target.tvTittle = null;
        target.tablayout = null;
        target.viewpager = null;

    }
}
