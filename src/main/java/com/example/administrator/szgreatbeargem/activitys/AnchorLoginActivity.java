/*
 * Login screen for anchor accounts: it validates the phone and password, posts them with the
 * device IMEI to the server, stores the returned session data and, after a short delay, opens
 * StartLiveActivityActivity. onCreate reads the IMEI before wiring the listeners, so imei is set
 * before any login click can happen. A successful reply writes the token to SharedPreferences and
 * fills the TCUserInfoMgr singleton. startCountBack then drives a Handler countdown that closes
 * the progress dialog and navigates. Two links switch to LoginActivity or AssistantLoginActivity.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class AnchorLoginActivity extends BaseActivity implements View.OnClickListener {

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
    private Context mContext;
    String cal_ancher_name, im_anc_accid, im_anc_token, avatar, roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        // Binding has to come before initView, because initView calls methods on the bound widgets
        // straight away.
        ButterKnife.bind(this);
        // The value is also pushed into TCUserInfoMgr so other screens can read the same device
        // id.
        getuniqueId();
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_anchorlogin;
    }

    private void initView() {
        btnLogin.setOnClickListener(this);
        tvAnchorLogin.setOnClickListener(this);
        tvAssistantLogin.setOnClickListener(this);
        // The phone watcher does nothing, so typing a phone number alone does not refresh the
        // button's look; only password edits re-evaluate it.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,

                                          int after) {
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
            public void beforeTextChanged(CharSequence s, int start, int count,

                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String passWord = etPassword.getText().toString();
                String phone = etPhone.getText().toString();
                // This only changes the button background as a hint. A length of 6 to 18 inclusive
                // plus a non-empty phone gives shape_next; 5 or 19 characters give
                // shape_an_nocanlogin. The button stays clickable either way, and click() rechecks
                // the input, on trimmed text unlike here.
                if (passWord.length() <6 || passWord.length()>18 || TextUtils.isEmpty(phone)) {
                    btnLogin.setBackgroundResource(R.drawable.shape_an_nocanlogin);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_next);
                }

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // click() shows a toast for the first failing check and returns false, so no
                // dialog or request starts on bad input.
                if (click()) {
                    String et_name = etPhone.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();
                    // The dialog opened here is closed by the non-200 and parse-error branches, by
                    // onError, or by the handler countdown after success.
                    ProgressDialogUtil.startLoad(this,"");
                    // TextUtils.isEmpty treats null and empty alike, so a device that yields no
                    // IMEI sends "0" as device_tokens instead.
                    if (!TextUtils.isEmpty(imei)) {
                        Log.e("imei",imei);
                        AnchorLogin(et_name, password, imei);
                    } else {
                        AnchorLogin(et_name, password, "0");
                    }
                }
                break;
            case R.id.tv_anchorLogin:
                // LoginActivity is started without finishing this screen, so Back returns here.
                Intent intent_camera = new Intent(this, LoginActivity.class);
                startActivity(intent_camera);
                break;
            case R.id.tv_assistantLogin:
                Intent intent_assistant = new Intent(this, AssistantLoginActivity.class);
                startActivity(intent_assistant);
                break;
        }
    }

    String imei;

    @SuppressLint("MissingPermission")
    void getuniqueId() {
        TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        // getDeviceId may return null when no id is available. onClick falls back to "0" in that
        // case, but the raw value, null included, is what goes into TCUserInfoMgr.
        imei = tm.getDeviceId();
        TCUserInfoMgr.getInstance().setImei(imei);
    }

    /**
     * Checks the trimmed input in order: empty account, empty password, then a length of 6 to 18
     * inclusive. Only the first failure is reported. Example: " abc123 " trims to 6 characters and
     * passes.
     */
    private Boolean click() {
        String et_name = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        Boolean b = true;
        if (et_name.equals("")) {
            Toast.makeText(this, "请输入主播账号", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (password.equals("")) {
            Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
            b = false;
        } else if(password.length() < 6 || password.length() > 18){
            Toast.makeText(this, "密码不能少于6位大于18位", Toast.LENGTH_SHORT).show();
            b=false;
        }
        return b;
    }

    /*
   * 主播登录
   *
   * */

    private void AnchorLogin(final String phone, final String password, String tokens) {
        // Posts type 3 with the account, password and device token to /api/user/login; the reply's
        // integer status decides the branch below.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/login");
        params.addBodyParameter("type", "3");
        params.addBodyParameter("user_login", phone);
        params.addBodyParameter("user_pass", password);
        params.addBodyParameter("device_tokens", tokens);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Only status 200 counts as success. Any other status shows the server's msg,
                    // and 403 additionally opens ScoreUtils.exitDialog.
                    if (status == 200) {
                        // Because of this inner catch, a missing data field stops the copying at
                        // that field but still starts the countdown. Navigation then happens with
                        // whatever was stored before the failure.
                        try {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String token = dataObject.getString("token");
                            im_anc_accid = dataObject.getString("im_anc_accid");
                            im_anc_token = dataObject.getString("im_anc_token");
                            String creator_accid = dataObject.getString("creator_accid");
                            avatar = dataObject.getString("avatar");
                            cal_ancher_name = phone;
                            String stream_name = dataObject.getString("stream_name");
                            // The token is saved in file DXZSToken under key Antoken; commit
                            // writes synchronously before the singleton is updated.
                            SharedPreferences.Editor editor = getSharedPreferences("DXZSToken", MODE_PRIVATE).edit();
                            editor.putString("Antoken", token);
                            editor.commit();
                            TCUserInfoMgr.getInstance().setCreatorAccid(creator_accid);
                            TCUserInfoMgr.getInstance().setStreamName(stream_name);
                            // The session token is stored as the user id; AnchorSetActivity reads
                            // it back through getUserId for its requests.
                            TCUserInfoMgr.getInstance().setUserId(token);
                            TCUserInfoMgr.getInstance().setImaccid(im_anc_accid);
                            TCUserInfoMgr.getInstance().setImtoken(im_anc_token);
                            TCUserInfoMgr.getInstance().setCardname(phone);
                            TCUserInfoMgr.getInstance().setHeadPic(avatar);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog stays up during the countdown; stopLoad happens in the
                        // handler once it reaches zero.
                        startCountBack();
                    } else {
                        ProgressDialogUtil.stopLoad();
                        String message = jsonObject.getString("msg");
                        Toast.makeText(AnchorLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(AnchorLoginActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON, lacks status, or is a non-200 reply
                    // without msg. The dialog is closed and a generic failure toast is shown.
                    e.printStackTrace();
                    ProgressDialogUtil.stopLoad();
                    Toast.makeText(x.app(), "登录失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProgressDialogUtil.stopLoad();
                // x.app() is the application context, so this toast does not depend on the
                // activity still being alive.
                Toast.makeText(x.app(), "登录失败,请稍后重试", Toast.LENGTH_SHORT).show();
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
     * Seconds left before navigation; it is reset to 2 on completion so a later login waits again.
     */
    private int countSeconds = 2;
    /**
     * Counts down on message 0. Starting from 2, the first message drops it to 1, one second later
     * to 0, and one more second later it resets to 2. That last step closes the dialog, opens
     * StartLiveActivityActivity and clears both fields, about two seconds after success.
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
                        ProgressDialogUtil.stopLoad();

                        Intent intent1 = new Intent(AnchorLoginActivity.this, StartLiveActivityActivity.class);
                        startActivity(intent1);
                        // Clearing the password fires its watcher, which sets the button back to
                        // the shape_an_nocanlogin look.
                        etPhone.setText("");
                        etPassword.setText("");
                    }
                    break;
            }
        }
    };

    /**
     * Sends message 0 to start the countdown; runOnUiThread keeps the send on the main thread
     * whichever thread calls this method.
     */
    private void startCountBack() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing all pending messages stops a countdown in flight, so no navigation or field
        // access follows once unbind has nulled the views.
        super.onDestroy();
        // ButterKnife解绑
        ButterKnife.unbind(this);
        // 清楚消息;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
