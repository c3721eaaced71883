/*
 * Shows a product's image carousel: onCreateView reads the id argument and posts it with the token
 * field to the goodsView endpoint, and a 200 reply's image paths fill articles, which initData
 * hands to the banner. setUserVisibleHint repeats the request on each visible hint while isCreated
 * is true, a flag set by onCreateView and cleared by onDestroyView. Other statuses show the
 * reply's msg, and 403 also opens the exit dialog.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.NetImageHolderView;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ConFragment extends Fragment {
    /**
     * Read once when the fragment is constructed, so a later change in TCUserInfoMgr is not seen
     * by this instance.
     */
    String token = TCUserInfoMgr.getInstance().getUserId();
    private List<String> articles = new ArrayList<>();
    protected boolean isCreated = false;
    /**
     * Kept from the arguments so visibility-triggered reloads can resend it; null until
     * onCreateView runs.
     */
    String id;


    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_convenientbanner, container, false);
        ButterKnife.bind(this, view);
        isCreated = true;
        // Loads immediately here because a visible hint delivered before the view existed was
        // skipped by the isCreated check.
        if (isAdded()) {
            Bundle bundle = getArguments();
             id = bundle.getString("id");
            goodsView(id);
        }
        return view;
    }

    private void goodsView(String id) {
        RequestParams params1 = new RequestParams(TCConstants.URL + "/api/goods_anchor/goodsView");
        params1.addBodyParameter("id", id);
        params1.addBodyParameter("token", token);
        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("goodsView", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Any other status goes to the else branch; a reply missing status, data, img
                    // or an image path throws JSONException, which is only logged, and initData is
                    // not called.
                    if (status == 200) {

                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");

                        JSONArray img = jsonObject2.getJSONArray("img");
                        // Reloads happen on every visibility change; start from an empty list
                        articles.clear();
                        for (int f = 0; f < img.length(); f++) {
                            JSONObject object1 = img.getJSONObject(f);
                            String cgp_goods_image = object1.getString("cgp_goods_image");
                            articles.add(cgp_goods_image);
                        }
                        initData();
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        if (status==403){
                            ScoreUtils.exitDialog(getActivity());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initData() {
        // A reply can arrive after onDestroyView has unbound this field to null; returning here
        // avoids touching a destroyed view.
        if (convenientBanner == null) {
            return;
        }
        // Each page gets a NetImageHolderView built from the current activity; the banner shows
        // centered indicator dots and item clicks do nothing.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetImageHolderView(getActivity());
            }
        }, articles).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: hints can arrive before onCreateView, when id is still
        // unset, and after onDestroyView.
        if (isCreated && isVisibleToUser) {
           goodsView(id);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls convenientBanner, and clearing isCreated stops visibility hints from
        // starting loads until the view is recreated.
        ButterKnife.unbind(this);
        isCreated = false;
    }

}
