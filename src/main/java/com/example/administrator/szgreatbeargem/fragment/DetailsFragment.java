/*
 * Shows a product's detail fields and image list: onCreateView posts the id argument and the token
 * field to the goodsView endpoint once per created view, and a 200 reply fills the number and
 * category texts, reveals each optional row whose value is non-empty, and gives the image paths to
 * a vertical RecyclerView. Other statuses show the reply's msg, and 403 also opens the exit
 * dialog. onDestroyView unbinds the views, and the reply handler checks for that before writing to
 * them.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.RecyclerViewImageAdapter;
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

public class DetailsFragment extends Fragment {
    /**
     * Taken from TCUserInfoMgr when the fragment is constructed and sent as the token parameter.
     */
    String token = TCUserInfoMgr.getInstance().getUserId();
    @Bind(R.id.tv_ArtNo)
    TextView tvArtNo;
    @Bind(R.id.tv_style)
    TextView tvStyle;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.RecyclerViewImage)
    RecyclerView RecyclerViewImage;
    @Bind(R.id.tv_seedWater)
    TextView tvSeedWater;
    @Bind(R.id.tv_producingArea)
    TextView tvProducingArea;
    @Bind(R.id.textureTitle)
    TextView textureTitle;
    /**
     * The four row containers below wrap the optional fields; code here only ever makes them
     * visible, never hides them.
     */
    @Bind(R.id.ll_size)
    LinearLayout llSize;
    @Bind(R.id.ll_seedWater)
    LinearLayout llSeedWater;
    @Bind(R.id.ll_producingArea)
    LinearLayout llProducingArea;
    @Bind(R.id.ll_textureTitle)
    LinearLayout llTextureTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, view);
        // Arguments must carry an "id" string; unlike ConFragment, nothing reloads on later
        // visibility changes.
        if (isAdded()) {
            Bundle bundle = getArguments();
            String id = bundle.getString("id");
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
                    if (status == 200) {
                        // Unbinding nulls every bound field together, so a null tvArtNo means the
                        // view was destroyed while the request was in flight.
                        if (tvArtNo == null) {
                            return;
                        }
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        // All six strings are read before any view is touched, so a missing key
                        // throws before the texts change; the JSONException is only logged.
                        String c_goods_no = jsonObject2.getString("c_goods_no");
                        String c_cate_name = jsonObject2.getString("c_cate_name");
                        String c_goods_texture_title = jsonObject2.getString("c_goods_texture_title");
                        String c_goods_size = jsonObject2.getString("c_goods_size");
                        String c_seed_water_title = jsonObject2.getString("c_seed_water_title");
                        String c_goods_address = jsonObject2.getString("c_goods_address");
                        tvArtNo.setText(c_goods_no);
                        tvStyle.setText(c_cate_name);
                        // For example an empty c_goods_size leaves llSize as the layout defines it
                        // and tvSize unset, while "12mm" shows the row with that text.
                        if (!TextUtils.isEmpty(c_goods_size)) {
                            llSize.setVisibility(View.VISIBLE);
                            tvSize.setText(c_goods_size);
                        }
                        if (!TextUtils.isEmpty(c_seed_water_title)) {
                            llSeedWater.setVisibility(View.VISIBLE);
                            tvSeedWater.setText(c_seed_water_title);
                        }
                        if (!TextUtils.isEmpty(c_goods_address)) {
                            llProducingArea.setVisibility(View.VISIBLE);
                            tvProducingArea.setText(c_goods_address);

                        }
                        if (!TextUtils.isEmpty(c_goods_texture_title)) {
                            llTextureTitle.setVisibility(View.VISIBLE);
                            textureTitle.setText(c_goods_texture_title);
                        }

                        // A fresh list per reply; an img array that is missing or lacks
                        // cgp_goods_image throws here, after the texts are already set, so the
                        // details show without images.
                        List<String> images = new ArrayList<>();
                        JSONArray img = jsonObject2.getJSONArray("img");
                        for (int f = 0; f < img.length(); f++) {
                            JSONObject object1 = img.getJSONObject(f);
                            String cgp_goods_image = object1.getString("cgp_goods_image");
                            images.add(cgp_goods_image);
                        }
                        // Auto-measure lets the list size itself to its items, and disabling
                        // nested scrolling keeps it from taking part in nested scroll events with
                        // an enclosing scroller.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        layoutManager.setSmoothScrollbarEnabled(true);
                        layoutManager.setAutoMeasureEnabled(true);
                        RecyclerViewImage.setLayoutManager(layoutManager);
                        // Tells the RecyclerView that adapter changes don't alter its own size.
                        RecyclerViewImage.setHasFixedSize(true);
                        RecyclerViewImage.setNestedScrollingEnabled(false);
                        // Each reply builds a new adapter and layout manager, replacing any
                        // earlier ones.
                        RecyclerViewImageAdapter recyclerViewImageAdapter = new RecyclerViewImageAdapter(R.layout.item_recyclerview_image, images);
                        RecyclerViewImage.setAdapter(recyclerViewImageAdapter);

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound fields, which the tvArtNo check in onSuccess relies on.
        ButterKnife.unbind(this);
    }

}
