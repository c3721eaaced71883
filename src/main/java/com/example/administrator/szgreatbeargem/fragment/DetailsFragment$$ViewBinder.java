/*
 * Binds DetailsFragment's eleven views for ButterKnife: bind finds each by id in the source, casts
 * it to its field's type and assigns it, and unbind nulls all eleven fields.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;

public class DetailsFragment$$ViewBinder<T extends DetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Each lookup is required, so a layout missing any of these ids fails at bind with that
      // field's description rather than leaving a null field.
      view = finder.findRequiredView(source, R.id.tv_ArtNo, "field 'tvArtNo'");
      target.tvArtNo = finder.castView(view, R.id.tv_ArtNo, "field 'tvArtNo'");
      view = finder.findRequiredView(source, R.id.tv_style, "field 'tvStyle'");
      target.tvStyle = finder.castView(view, R.id.tv_style, "field 'tvStyle'");
      view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
      target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
      view = finder.findRequiredView(source, R.id.tv_seedWater, "field 'tvSeedWater'");
      target.tvSeedWater = finder.castView(view, R.id.tv_seedWater, "field 'tvSeedWater'");
      view = finder.findRequiredView(source, R.id.tv_producingArea, "field 'tvProducingArea'");
      target.tvProducingArea = finder.castView(view, R.id.tv_producingArea, "field 'tvProducingArea'");
      // The RecyclerView is cast the same way; a view of another type under this id would fail in
      // castView.
      view = finder.findRequiredView(source, R.id.RecyclerViewImage, "field 'RecyclerViewImage'");
      target.RecyclerViewImage = finder.castView(view, R.id.RecyclerViewImage, "field 'RecyclerViewImage'");
      view = finder.findRequiredView(source, R.id.textureTitle, "field 'textureTitle'");
      target.textureTitle = finder.castView(view, R.id.textureTitle, "field 'textureTitle'");
      // The four LinearLayouts are the rows DetailsFragment shows only when their value is
      // non-empty.
      view = finder.findRequiredView(source, R.id.ll_size, "field 'llSize'");
      target.llSize = finder.castView(view, R.id.ll_size, "field 'llSize'");
      view = finder.findRequiredView(source, R.id.ll_seedWater, "field 'llSeedWater'");
      target.llSeedWater = finder.castView(view, R.id.ll_seedWater, "field 'llSeedWater'");
      view = finder.findRequiredView(source, R.id.ll_producingArea, "field 'llProducingArea'");
      target.llProducingArea = finder.castView(view, R.id.ll_producingArea, "field 'llProducingArea'");
      view = finder.findRequiredView(source, R.id.ll_textureTitle, "field 'llTextureTitle'");
      target.llTextureTitle = finder.castView(view, R.id.ll_textureTitle, "field 'llTextureTitle'");
    }

    /**
     * Reached through ButterKnife.unbind in DetailsFragment.onDestroyView.
     */
    @Override
    public void unbind(T target) {
      // Clearing every field lets DetailsFragment test just one of them, tvArtNo, to detect that
      // its view is gone.
      target.tvArtNo = null;
      target.tvStyle = null;
      target.tvSize = null;
      target.tvSeedWater = null;
      target.tvProducingArea = null;
      target.RecyclerViewImage = null;
      target.textureTitle = null;
      target.llSize = null;
      target.llSeedWater = null;
      target.llProducingArea = null;
      target.llTextureTitle = null;
    }
}
