package com.example.administrator.szgreatbeargem.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the order list pages: onCreateView inflates {@link #getLayoutId()}, keeps the root view,
 * binds the ButterKnife fields, then runs initView, initData and initListener in that order.
 * Subclasses unbind in onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Root of the inflated layout, set before initView runs.
     */
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        initView();
        initData();
        initListener();
        return mRootView;
    }

    /**
     * Finds a view in this fragment's layout; usable from initView on, while getView() is still null.
     */
    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
