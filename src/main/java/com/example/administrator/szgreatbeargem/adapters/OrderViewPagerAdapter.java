package com.example.administrator.szgreatbeargem.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over the given fragments, in list order. The pager keeps each fragment and tells it
 * through setUserVisibleHint when it becomes the shown page.
 */
public class OrderViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> list;

    public OrderViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
