package com.example.administrator.szgreatbeargem.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.szgreatbeargem.R;

/**
 * The "推荐" page of the goods description (view_recommend). Its "id" argument is the goods id.
 * No request in the app returns recommended goods, so the grid stays empty, as the same section
 * of NewDescriptionActivity does.
 */
public class RecommendFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_recommend, container, false);
    }
}
