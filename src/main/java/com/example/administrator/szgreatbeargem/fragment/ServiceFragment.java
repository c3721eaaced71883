package com.example.administrator.szgreatbeargem.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.szgreatbeargem.R;

/**
 * The "服务" page of the goods description: the shop's service terms, a fixed text
 * (view_service). Its "id" argument is the goods id; the terms are the same for every goods item.
 */
public class ServiceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_service, container, false);
    }
}
