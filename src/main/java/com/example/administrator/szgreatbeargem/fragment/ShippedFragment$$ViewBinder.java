/*
 * Binds the fragment's contentView field to the view with the platform list id, failing if that
 * view is missing or has another type, and sets the field back to null on unbind.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class  ShippedFragment$$ViewBinder<T extends ShippedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'contentView'");
        target.contentView = finder.castView(view, android.R.id.list, "field 'contentView'");
    }

    @Override
    public void unbind(T target) {
        target.contentView = null;
    }
}
