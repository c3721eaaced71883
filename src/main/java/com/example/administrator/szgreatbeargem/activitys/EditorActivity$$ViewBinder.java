/*
 * Connects each view field of EditorActivity to its view in the layout, and later clears those
 * references. ButterKnife.bind(this) in EditorActivity.onCreate reaches bind, which looks up and
 * casts every view in turn. unbind sets the same fields back to null, so the fields hold views
 * only between the two calls.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

/**
 * The type parameter lets this binder fill EditorActivity or a subclass of it. It assigns the
 * fields directly, so they have to stay visible within this package.
 */
public class EditorActivity$$ViewBinder<T extends EditorActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view here is required. findRequiredView fails with the quoted field description when
     * the id is not found under source, and castView fails with it when the view does not match
     * the field's type. Lookups run in the listed order, so the first failure leaves the later
     * fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. castView's result type is inferred from the field
        // it is assigned to, so no explicit cast is written.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.et_productCode, "field 'etProductCode'");
        target.etProductCode = finder.castView(view, R.id.et_productCode, "field 'etProductCode'");
        view = finder.findRequiredView(source, R.id.et_Notice, "field 'etNotice'");
        target.etNotice = finder.castView(view, R.id.et_Notice, "field 'etNotice'");
        view = finder.findRequiredView(source, R.id.rl_babyPhoto, "field 'rlBabyPhoto'");
        target.rlBabyPhoto = finder.castView(view, R.id.rl_babyPhoto, "field 'rlBabyPhoto'");
        view = finder.findRequiredView(source, R.id.rl_merchandiseVideo, "field 'rlMerchandiseVideo'");
        target.rlMerchandiseVideo = finder.castView(view, R.id.rl_merchandiseVideo, "field 'rlMerchandiseVideo'");
        view = finder.findRequiredView(source, R.id.et_cooperativePrice, "field 'etCooperativePrice'");
        target.etCooperativePrice = finder.castView(view, R.id.et_cooperativePrice, "field 'etCooperativePrice'");
        view = finder.findRequiredView(source, R.id.tv_goodsStyle, "field 'tvGoodsStyle'");
        target.tvGoodsStyle = finder.castView(view, R.id.tv_goodsStyle, "field 'tvGoodsStyle'");
        view = finder.findRequiredView(source, R.id.ll_choiceStyle, "field 'llChoiceStyle'");
        target.llChoiceStyle = finder.castView(view, R.id.ll_choiceStyle, "field 'llChoiceStyle'");
        view = finder.findRequiredView(source, R.id.et_productSize, "field 'etProductSize'");
        target.etProductSize = finder.castView(view, R.id.et_productSize, "field 'etProductSize'");
        view = finder.findRequiredView(source, R.id.et_productWeight, "field 'etProductWeight'");
        target.etProductWeight = finder.castView(view, R.id.et_productWeight, "field 'etProductWeight'");
        view = finder.findRequiredView(source, R.id.gv_seedWater, "field 'gvSeedWater'");
        target.gvSeedWater = finder.castView(view, R.id.gv_seedWater, "field 'gvSeedWater'");
        view = finder.findRequiredView(source, R.id.gv_materialQuality, "field 'gvMaterialQuality'");
        target.gvMaterialQuality = finder.castView(view, R.id.gv_materialQuality, "field 'gvMaterialQuality'");
        view = finder.findRequiredView(source, R.id.et_placeProduction, "field 'etPlaceProduction'");
        target.etPlaceProduction = finder.castView(view, R.id.et_placeProduction, "field 'etPlaceProduction'");
        view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload'");
        target.btnUpload = finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
        view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
        target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
        view = finder.findRequiredView(source, R.id.gridView1, "field 'gridView1'");
        target.gridView1 = finder.castView(view, R.id.gridView1, "field 'gridView1'");
        // gridView1 and flowLayout have custom view types, so the layout must declare views
        // assignable to ImageGridView and FlowTagView at these ids for the casts to succeed.
        view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    }

    /**
     * Clears all nineteen fields that bind filled, so the activity keeps no view references; code
     * that reads one of them afterwards gets null.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ll = null;
        target.etProductCode = null;
        target.etNotice = null;
        target.rlBabyPhoto = null;
        target.rlMerchandiseVideo = null;
        target.etCooperativePrice = null;
        target.tvGoodsStyle = null;
        target.llChoiceStyle = null;
        target.etProductSize = null;
        target.etProductWeight = null;
        target.gvSeedWater = null;
        target.gvMaterialQuality = null;
        target.etPlaceProduction = null;
        target.btnUpload = null;
        target.ivVideo = null;
        target.gridView1 = null;
        target.flowLayout = null;
    }
}
