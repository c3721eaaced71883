/*
 * Settings screen that lists live rooms with their anchors and each anchor's assistants. Every
 * onResume reads the session token from TCUserInfoMgr and posts it to /api/user/setAuthor. The
 * reply is parsed into a room list plus two maps: anchor lists keyed by room live_id, and
 * assistant lists keyed by anchor id. showAnchor hands all three to a fresh AnchorAdapter. The add
 * button opens AddAnchorActivity, and coming back runs onResume again, so the list reloads.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.AnchorAdapter;
import com.example.administrator.szgreatbeargem.beans.Anchor;
import com.example.administrator.szgreatbeargem.beans.AnchorShow;
import com.example.administrator.szgreatbeargem.beans.Assistant;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AnchorSetActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.listview_Anchor)
    ListView listviewAnchor;
    @Bind(R.id.ib_addAnchor)
    ImageButton ibAddAnchor;
    /**
     * Read again on every onResume, so a token stored by the login screen is picked up each time.
     */
    String token;
    /**
     * These three are reassigned, not cleared, on each successful reply; an adapter built earlier
     * keeps its references to the previous collections.
     */
    private List<Anchor> data_list = new ArrayList<>();
    private Map<String, List<AnchorShow>> anchorShowDataMap = new HashMap<>();
    private Map<String, List<Assistant>> assistantDataMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_anchorset;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the list whenever the screen returns to
        // the front, including after AddAnchorActivity.
        token = TCUserInfoMgr.getInstance().getUserId();
        setAuthor(token);
    }

    private void setAuthor(String token) {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/setAuthor");
        params.addBodyParameter("token", token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("setAuthor", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // Replaced when the reply comes (the list keeps showing the old rows until then), so
                        // rows don't pile up when returning from AddAnchorActivity; the parser relies on it.
                        data_list = new ArrayList<>();
                        anchorShowDataMap = new HashMap<>();
                        assistantDataMap = new HashMap<>();
                        // Each element is a room; live_id becomes its key in anchorShowDataMap and
                        // code becomes its room number.
                        JSONArray anchor = jsonObject.getJSONArray("data");
                        for (int i = 0; i < anchor.length(); i++) {
                            JSONObject object = anchor.getJSONObject(i);
                            String live_id = object.getString("live_id");
                            String code = object.getString("code");
                            Anchor anch = new Anchor();
                            anch.setId(live_id);
                            anch.setRoomNumber(code);
                            // Only the first room starts selected; for example, three rooms give
                            // true, false, false.
                            if (i == 0) {
                                anch.setGroupSelected(true);
                            } else {
                                anch.setGroupSelected(false);
                            }
                            data_list.add(anch);
                            JSONArray author;
                            try {
                                // A room without an author array stays in data_list but gets no
                                // anchorShowDataMap entry, so looking it up there yields null.
                                author = object.getJSONArray("author");
                                Log.e("author", "" + author);
                            } catch (Exception e) {
                                e.printStackTrace();
                                continue;
                            }
                            List<AnchorShow> anchorShowList = new ArrayList<>();
                            for (int j = 0; j < author.length(); j++) {
                                JSONObject auth = author.getJSONObject(j);
                                String id = auth.getString("id");
                                String title = auth.getString("user_login");
                                String avatar = auth.getString("avatar");
                                AnchorShow anchorShowData = new AnchorShow();
                                anchorShowData.setId(id);
                                anchorShowData.setName(title);
                                anchorShowData.setHeadPortrait(avatar);
                                // The anchor is added before the ass lookup, so every anchor is in
                                // the list and anchorShowList.get(j) below is the one from this
                                // iteration.
                                anchorShowList.add(anchorShowData);
                                JSONArray ass;
                                try {
                                    // An anchor without an ass array gets no assistantDataMap
                                    // entry; one with an empty array gets an empty list.
                                    ass = auth.getJSONArray("ass");
                                    Log.e("ass ", "" + ass);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }
                                List<Assistant> assistantList = new ArrayList<>();
                                for (int k = 0; k < ass.length(); k++) {
                                    JSONObject as = ass.getJSONObject(k);
                                    String aid = as.getString("id");
                                    Log.e("aid ", aid);
                                    String user_login = as.getString("user_login");
                                    String as_avatar = as.getString("avatar");
                                    Assistant assistant = new Assistant();
                                    assistant.setAid(aid);
                                    assistant.setName(user_login);
                                    assistant.setHeadPortrait(as_avatar);
                                    assistantList.add(assistant);
                                }
                                // Keyed by anchor id across all rooms, so an anchor listed in two
                                // rooms keeps only the assistants from the later room.
                                assistantDataMap.put(anchorShowList.get(j).getId(), assistantList);
                            }
                            // data_list.get(i) is this iteration's room because the list was
                            // cleared above and every room is added before any
                            // continue.
                            anchorShowDataMap.put(data_list.get(i).getId(), anchorShowList);
                        }
                        // Runs only after the whole array has parsed. A JSONException anywhere,
                        // for example a member without user_login, jumps to the catch instead.
                        showAnchor();
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(AnchorSetActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(AnchorSetActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged: no toast is shown, and the adapter set by an
                    // earlier load, if any, keeps showing its old rows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                // Only a connection-reset error, matched by text in the exception string, reaches
                // the user as a toast; every other failure is just logged.
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(AnchorSetActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        tvTitle.setText("主播设置");
        ivBack.setOnClickListener(this);//返回
        ibAddAnchor.setOnClickListener(this);//添加主播
    }


    private void showAnchor() {

        // A new adapter is built on each load from the collections just parsed, and setAdapter
        // replaces the previous one.
        AnchorAdapter arr_adapter = new AnchorAdapter(this, data_list, anchorShowDataMap, assistantDataMap);
        listviewAnchor.setAdapter(arr_adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_addAnchor://添加主播
                // No result is awaited here; the list refreshes through onResume when this
                // activity comes back to the front.
                Intent intent_addAth = new Intent(AnchorSetActivity.this, AddAnchorActivity.class);
                intent_addAth.putExtra("type", 1);
                startActivity(intent_addAth);
                break;

        }
    }

}
