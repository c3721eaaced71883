/*
 * Signs an assistant in with an account and password. The password watcher recolors the login
 * button as the text changes, and a click on the button runs click() to validate, shows a progress
 * dialog and calls onLogin with the device id captured in onCreate, or "0" when there is none.
 * onLogin posts the credentials with the app's version code; a 200 reply stores the returned
 * token, IM and stream fields in the TCUserInfoMgr singleton, saves the token to SharedPreferences
 * and opens AssistantWatchActivity. A Handler counts countSeconds down once per second, and
 * onDestroy unbinds the views and clears its pending messages.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AssistantLoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_Password)
    EditText etPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_anchorLogin)
    TextView tvAnchorLogin;
    @Bind(R.id.tv_assistantLogin)
    TextView tvAssistantLogin;

    /**
     * Set to this activity in onCreate so startCountBack can reach runOnUiThread through it.
     */
    private Context mContext;
    String imei;
    private int countSeconds = 2;
    /**
     * Each message 0 lowers countSeconds by one and posts another message 0 a second later until
     * it reaches 0, which resets it to 2 and stops posting; starting at 2, three messages arrive
     * over two seconds: 2 becomes 1, 1 becomes 0, and 0 resets to 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (countSeconds > 0) {
                        countSeconds--;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        countSeconds = 2;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        ButterKnife.bind(this);
        // Runs before initView so imei is already set when the first login click reads it.
        getuniqueId();
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_assistantlogin;
    }

    private void initView() {
        btnLogin.setOnClickListener(this);
        tvAnchorLogin.setOnClickListener(this);
        tvAssistantLogin.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String passWord = etPassword.getText().toString();
                String phone = etPhone.getText().toString();
                // The enabled look needs 6 to 18 password characters and a non-empty account; this
                // length counts untrimmed text while click() trims first, so "  12345" shows the
                // enabled look here but fails the length check there.
                if (passWord.length() < 6 || passWord.length() > 18||TextUtils.isEmpty(phone)) {
                    btnLogin.setBackgroundResource(R.drawable.shape_an_nocanlogin);
                }else {
                    btnLogin.setBackgroundResource(R.drawable.shape_next);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login://登录
                // click() must pass before anything is sent, and on failure it has already shown
                // its own toast.
                if (click()) {
                    String et_name = etPhone.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();
                    //显示进度条
                    ProgressDialogUtil.startLoad(this, "");
                    // An absent or empty device id is sent as "0", so device_tokens is never
                    // empty.
                    if (!TextUtils.isEmpty(imei)) {
                        Log.e("imei", imei);
                        onLogin(et_name, password, imei);
                    } else {
                        onLogin(et_name, password, "0");
                    }
                }
                break;
            case R.id.tv_anchorLogin://主播登录
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_assistantLogin://助理登录
                Intent intent1 = new Intent(this, AnchorLoginActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @SuppressLint("MissingPermission")
    void getuniqueId() {
        TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The value, null included, is kept both in the imei field and in TCUserInfoMgr.
        imei = tm.getDeviceId();
        TCUserInfoMgr.getInstance().setImei(imei);
    }

    private Boolean click() {
        // Checks run in order and only the first failure is toasted: an empty account with an
        // empty password shows just the account prompt, and a password of 5 characters after
        // trimming shows the length message.
        Boolean aBoolean = true;
        String et_name = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (et_name.equals("")) {
            Toast.makeText(this, "请输入助理账号", Toast.LENGTH_SHORT).show();
            aBoolean = false;
        } else if (password.equals("")) {
            Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
            aBoolean = false;
        } else if (password.length() < 6 || password.length() > 18) {
            Toast.makeText(this, "密码不能少于6位大于18位", Toast.LENGTH_SHORT).show();
            aBoolean = false;
        }
        return aBoolean;
    }

    private int getVersionCode(Context ctx) {
        // Stays 0 if the package lookup fails, and the server then receives "0" as num.
        int versionCode = 0;
        PackageManager packageManager = ctx.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(),
                    0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * phone is final because the success callback stores it as the card name.
     */
    private void onLogin(final String phone, String password, String tokens) {
        Log.e("phone", phone);
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/login");
        params.addBodyParameter("type", "4");//登录类型：直播助理
        params.addBodyParameter("user_login", phone);//用户账号
        params.addBodyParameter("user_pass", password);//密码
        params.addBodyParameter("device_tokens", tokens);//用户手机设备号
        params.addBodyParameter("num", String.valueOf(getVersionCode(this)));//当前APP版本号
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result2", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        try {
                            // All six strings are read before anything is stored, so a reply
                            // missing any of them throws into the inner catch and stores nothing,
                            // leaving the user on this screen.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String token = dataObject.getString("token");
                            String im_ass_accid = dataObject.getString("im_ass_accid");
                            String im_ass_token = dataObject.getString("im_ass_token");
                            String stream_name = dataObject.getString("stream_name");
                            String creator_accid = dataObject.getString("creator_accid");//主播网易ID
                            String casl_ass_type = dataObject.getString("casl_ass_type");
                            //主播网易ID
                            TCUserInfoMgr.getInstance().setCreatorAccid(creator_accid);
                            //存储流名字
                            TCUserInfoMgr.getInstance().setStreamName(stream_name);
                            //存储用户的token
                            TCUserInfoMgr.getInstance().setUserId(token);
                            //昵称
                            TCUserInfoMgr.getInstance().setCardname(phone);
                            //助理网易ID
                            TCUserInfoMgr.getInstance().setImaccid(im_ass_accid);
                            //助理网易token
                            TCUserInfoMgr.getInstance().setImtoken(im_ass_token);
                            TCUserInfoMgr.getInstance().setCaslAssType(casl_ass_type);
                            // The token is also written under Astoken in the private DXZSToken
                            // preferences; commit writes synchronously before the next screen
                            // starts.
                            SharedPreferences preferences = getSharedPreferences("DXZSToken",
                                    Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("Astoken", token);
                            editor.commit();
                            Intent intent = new Intent(AssistantLoginActivity.this, AssistantWatchActivity.class);
                            startActivity(intent);
                            // The reply can arrive after onDestroy has unbound the views, which
                            // leaves these fields null, hence the check before clearing the form.
                            if (etPhone != null && etPassword != null) {
                                etPhone.setText("");
                                etPassword.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(AssistantLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                        // Any non-200 status toasts the server's msg, and 403 also opens
                        // ScoreUtils.exitDialog.
                        if (status == 403) {
                            ScoreUtils.exitDialog(AssistantLoginActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The toast uses the application context from x.app(), and onFinished still runs
                // afterwards.
                ProgressDialogUtil.stopLoad();
                Toast.makeText(x.app(), "登录失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                ProgressDialogUtil.stopLoad();
            }
        });
    }


    /**
     * 开始倒计时
     */
    private void startCountBack() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posting message 0 starts the handler's countdown from the current countSeconds.
                handler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the view fields to null through the binder, and
        // removeCallbacksAndMessages(null) drops every pending countdown message so the handler
        // stops posting once the screen is gone.
        ButterKnife.unbind(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
