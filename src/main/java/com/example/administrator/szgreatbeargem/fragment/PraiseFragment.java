/*
 * Shows the first three user comments in a RecyclerView, loaded once when the view is created.
 * evaluate posts the page request. On a 200 reply it rebuilds the praises list from the comment
 * array, then attaches a new layout manager and RecyclerViewPraiseAdapter. Other statuses toast
 * the server's message, and 403 also opens ScoreUtils.exitDialog.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.RecyclerViewPraiseAdapter;
import com.example.administrator.szgreatbeargem.beans.Praise;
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

public class PraiseFragment extends Fragment {
    /**
     * Bound in onCreateView and nulled in onDestroyView; onSuccess checks it so that replies
     * arriving after the view is gone are dropped.
     */
    @Bind(R.id.RecyclerView_praise)
    RecyclerView RecyclerViewPraise;
    String token = TCUserInfoMgr.getInstance().getUserId();
    private List<Praise> praises = new ArrayList<>();
    /**
     * Replaced with a new list for each comment, so each Praise keeps its own images; afterwards
     * the field holds the last comment's list.
     */
    private List<String> imagelist = new ArrayList<>();
    String replyContent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_praise, container, false);
        ButterKnife.bind(this, view);
        // Requests page 1 with three comments per page; no other page is requested anywhere in
        // this class.
        evaluate(3,1);
        return view;
    }

    /**
     * Sends only page_size and page, without the token or any signature.
     */
    private void evaluate(int page_size, int page) {

        final RequestParams params = new RequestParams(TCConstants.URL+"/api/comment/show_all_to_user");
        params.addBodyParameter("page_size",String.valueOf(page_size));
        params.addBodyParameter("page",String.valueOf(page));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("evaluate",result);
                // Both the view and the activity are needed below, so a reply that comes after
                // onDestroyView or after detachment is ignored.
                if (RecyclerViewPraise == null || getActivity() == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("data");
                        // Cleared only after data and its array parse successfully, so a malformed
                        // reply keeps the previous comments.
                        praises.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String id = jsonObject1.getString("id");
                            String avatar = jsonObject1.getString("avatar");
                            String c_full_nikename = jsonObject1.getString("c_full_nikename");
                            String c_add_time = jsonObject1.getString("c_add_time");
                            String c_grade = jsonObject1.getString("c_grade");
                            String c_content = jsonObject1.getString("c_content");
                            // each comment gets its own image list
                            imagelist = new ArrayList<>();
                            // A missing or malformed content_img_url is caught here, leaving the
                            // comment with the images read so far, which is none if the key is
                            // absent.
                            try {
                                JSONArray content_img_url = jsonObject1.getJSONArray("content_img_url");
                                for (int j = 0; j < content_img_url.length(); j++) {
                                    String imageUrl1 = content_img_url.getString(j);
                                    imagelist.add(imageUrl1);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Resetting first means a comment without "answer" stores null rather
                            // than the previous comment's reply.
                            replyContent = null;
                            try {
                                replyContent = jsonObject1.getString("answer");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Praise praise = new Praise();
                            praise.setId(id);
                            praise.setImageUrl(avatar);
                            praise.setName(c_full_nikename);
                            praise.setTime(c_add_time);
                            praise.setC_grade(c_grade);
                            praise.setC_content(c_content);
                            praise.setImages(imagelist);
                            praise.setAnswer(replyContent);
                            praises.add(praise);
                        }
                        // A fresh layout manager and adapter are attached on every successful
                        // reply instead of an existing adapter being updated.
                        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                        llm.setOrientation(LinearLayoutManager.VERTICAL);
                        llm.setSmoothScrollbarEnabled(true);
                        llm.setAutoMeasureEnabled(true);
                        RecyclerViewPraise.setLayoutManager(llm);
                        RecyclerViewPraise.setHasFixedSize(true);
                        RecyclerViewPraise.setNestedScrollingEnabled(false);


                        RecyclerViewPraiseAdapter recyclerViewPraiseAdapter = new RecyclerViewPraiseAdapter(R.layout.item_recyclerview_praise,
                                praises);
                        RecyclerViewPraise.setAdapter(recyclerViewPraiseAdapter);

                    } else {
                        // getString throws when "msg" is missing, and the outer catch then skips
                        // both the toast and the 403 dialog.
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    if (status == 403) {
                        ScoreUtils.exitDialog(getActivity());
                    }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network and other failures show nothing, and the list keeps what it showed before.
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

    /**
     * Unbinding nulls RecyclerViewPraise, which the null check in onSuccess relies on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
