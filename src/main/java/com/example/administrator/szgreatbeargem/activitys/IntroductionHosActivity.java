package com.example.administrator.szgreatbeargem.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
 * 主播个人简介：读取 userInfo(type 2) 的 des，修改后经 editUserInfo(type 2) 只保存 des
 */
public class IntroductionHosActivity extends BaseActivity implements View.OnClickListener {

    private EditText etIntroduction;
    private String token;

    @Override
    public int intiLayout() {
        return R.layout.activity_introductionhos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = TCUserInfoMgr.getInstance().getUserId();
        ((TextView) findViewById(R.id.tv_title)).setText("个人简介");
        etIntroduction = (EditText) findViewById(R.id.et_introduction);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        userInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                String des = etIntroduction.getText().toString().trim();
                if (TextUtils.isEmpty(des)) {
                    Toast.makeText(this, "请填写个人简介", Toast.LENGTH_SHORT).show();
                } else {
                    editUserInfo(des);
                }
                break;
        }
    }

    private void userInfo() {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/userInfo");
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", "2");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("userInfo", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String des = data.getString("des");
                        etIntroduction.setText(des);
                        etIntroduction.setSelection(des.length());
                    } else if (status == 403) {
                        ScoreUtils.exitDialog(IntroductionHosActivity.this);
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

    private void editUserInfo(String des) {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/editUserInfo");
        params.addBodyParameter("type", "2");
        params.addBodyParameter("token", token);
        params.addBodyParameter("des", des);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("editUserInfo", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("msg");
                    Toast.makeText(IntroductionHosActivity.this, message, Toast.LENGTH_SHORT).show();
                    if (status == 200) {
                        // AnchorSystemSetActivity reads the introduction again in onResume.
                        finish();
                    } else if (status == 403) {
                        ScoreUtils.exitDialog(IntroductionHosActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                Toast.makeText(IntroductionHosActivity.this, "修改失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
