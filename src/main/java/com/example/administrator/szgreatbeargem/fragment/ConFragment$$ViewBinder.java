/*
 * Binds ConFragment's banner for ButterKnife: bind finds the view by id in the source and casts it
 * into the field, and unbind nulls the field.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.administrator.szgreatbeargem.R;

public class ConFragment$$ViewBinder<T extends ConFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Fails with this field description when the inflated layout lacks the id.
      view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
      target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    }

    @Override
    public void unbind(T target) {
      target.convenientBanner = null;
    }
}
