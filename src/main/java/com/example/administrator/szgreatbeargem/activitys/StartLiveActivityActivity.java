package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 主播端首页：登录后进入，开始/结束直播，进入设置（AnchorSystemSetActivity，角色 1）
 */
public class StartLiveActivityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The running instance, so the settings page can close it on logout through destroyInstance().
     */
    private static StartLiveActivityActivity instance;

    private TextView tvTitle;
    private TextView tvAnchorName;
    private TextView tvLiveState;
    private Button btnStartLive;
    /**
     * The room's state read when the screen opens; true after startPlay type 1 answered 200, false after type 2.
     */
    private boolean living;

    @Override
    public int intiLayout() {
        return R.layout.activity_startliveactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Opened from LoginActivity with a saved "Antoken" the session is not filled yet.
        if (TextUtils.isEmpty(TCUserInfoMgr.getInstance().getUserId())) {
            SharedPreferences sp = getSharedPreferences("DXZSToken", MODE_PRIVATE);
            TCUserInfoMgr.getInstance().setUserId(sp.getString("Antoken", ""));
        }
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvAnchorName = (TextView) findViewById(R.id.tv_anchorName);
        tvLiveState = (TextView) findViewById(R.id.tv_liveState);
        btnStartLive = (Button) findViewById(R.id.btn_startLive);
        ImageView ivBusinessHead = (ImageView) findViewById(R.id.iv_BusinessHead);
        tvTitle.setText("我的直播间");
        tvAnchorName.setText(TCUserInfoMgr.getInstance().getCardname());
        ScoreUtils.loadCircularPicture(this, TCUserInfoMgr.getInstance().getHeadPic(), R.drawable.icon_head_px_defau, ivBusinessHead);
        showLiving(false);
        btnStartLive.setOnClickListener(this);
        findViewById(R.id.rl_set).setOnClickListener(this);
        getInfoWithId();
    }

    /**
     * The room's live state as the server has it (as AssistantWatchActivity reads it): type 2 live.
     */
    private void getInfoWithId() {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/live_anchor/getInfoWithId");
        params.addBodyParameter("token", TCUserInfoMgr.getInstance().getUserId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("getInfoWithId", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 200) {
                        showLiving(jsonObject.getJSONObject("data").getInt("type") == 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showLiving(boolean living) {
        this.living = living;
        tvLiveState.setText(living ? "直播中" : "主播休息中");
        btnStartLive.setText(living ? "结束直播" : "开始直播");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_startLive:
                // type 1 开始直播, type 2 结束直播 (the same call AnchorSystemSetActivity sends on logout)
                startPlay(living ? 2 : 1);
                break;
            case R.id.rl_set:
                Intent intent = new Intent(this, AnchorSystemSetActivity.class);
                intent.putExtra("characterType", 1);
                startActivity(intent);
                break;
        }
    }

    private void startPlay(final int type) {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/live/startPlay");
        params.addBodyParameter("token", TCUserInfoMgr.getInstance().getUserId());
        params.addBodyParameter("type", String.valueOf(type));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("startPlay", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        showLiving(type == 1);
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(StartLiveActivityActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(StartLiveActivityActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                Toast.makeText(x.app(), "无法连接到服务器，请重试。", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 退出登录时关闭主播首页。
     * Not named destroy(): the compile API (android-all 15) has a public instance
     * Context.destroy(), which a static method of an Activity may not hide.
     */
    public static void destroyInstance() {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
