/*
 * Lets a user set a new login password for a phone number: first a verification code is requested
 * for that number, then the code is submitted together with the new password. The phone number and
 * an avatar image arrive as intent extras; the number is shown masked and is reused by both
 * network calls. Two text watchers feed updateButton, which enables the submit button based on
 * field lengths. A Handler-driven countdown kept in countSeconds throttles code requests. Both
 * requests are xUtils POSTs whose JSON replies are shown as toasts, with status 403 opening
 * ScoreUtils.exitDialog.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 修改密码
 */

public class ChangPassword extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.iv_BusinessHead)
    CircleImageView ivBusinessHead;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    @Bind(R.id.et_Password)
    EditText etPassword;
    @Bind(R.id.ib_inputPassword)
    ImageButton ibInputPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    /**
     * Tracks whether the password is currently shown as plain text. false is the starting state
     * that the first toggle click assumes.
     */
    private boolean Press_Flag = false;
    /**
     * Countdown state for code requests. Exactly 60 means no countdown is running and a new code
     * may be requested; any other value means one is in progress. The handler lowers it once a
     * second and puts it back to 60 at the end.
     */
    private int countSeconds = 60;
    private Context mContext;
    /**
     * Raw number from the phone extra, or null if that extra is absent. The masked form is only
     * for display; this value is what both requests post as mobile.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Binding has to come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        TCUserInfoMgr.getInstance().getUserId();
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_changpassword;
    }

    private void initView() {
        // Starts disabled because both fields begin empty. updateButton holds the only call that
        // enables it.
        btnLogin.setEnabled(false);
        tvTitle.setText("修改登录密码");
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three characters and everything from index 7 on, replacing the four
            // in between: 13812345678 becomes 138****5678.
            String s = phone.subSequence(0, 3) + "****" + phone.substring(7, phone.length());
            tvPhone.setText(s);
        }
        String image = getIntent().getStringExtra("image");
        // The avatar is loaded only when an image extra is present.
        if (!TextUtils.isEmpty(image)) {
            ScoreUtils.loadCircularPicture(this, image, R.drawable.icon_head_px_defau, ivBusinessHead);
        }
        ivBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ibInputPassword.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code link is shown only while the code field is empty: typing any
                // character hides it, and clearing the field brings it back.
                String code = etCode.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    tvGetCode.setVisibility(View.GONE);
                } else {
                    tvGetCode.setVisibility(View.VISIBLE);
                }
                updateButton();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change in either field rechecks both, so the button state always reflects the
                // current pair of values.
                updateButton();
            }
        });
    }

    /** Enables the button for a 6 to 18 character password and a 4-digit code, whichever field changed last. */
    private void updateButton() {
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString();
        // Both length bounds are inclusive, so 6 and 18 pass while 5 and 19 fail. The show/hide
        // password toggle is visible only in the enabled state, so it disappears again as soon as
        // either field becomes invalid.
        if (password.length() >= 6 && password.length() <= 18 && code.length() == 4) {
            ibInputPassword.setVisibility(View.VISIBLE);
            btnLogin.setBackgroundResource(R.drawable.shape_next);
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setBackgroundResource(R.drawable.shape_an_nocanlogin);
            btnLogin.setEnabled(false);
            ibInputPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String code = etCode.getText().toString();
                String surePassword = etPassword.getText().toString();
                // Sends the fields exactly as typed. The click can only arrive while updateButton
                // last found both lengths valid, because the button is disabled otherwise.
                forgetPass(phone, code, surePassword);
                break;
            case R.id.ib_inputPassword:
                if (!Press_Flag) {//Press_Flag是个标记，每点击一次按钮都会变一次值
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示文本
                    ibInputPassword.setImageResource(R.drawable.icon_see_default);
                    Press_Flag = true;
                } else {
                    ibInputPassword.setImageResource(R.drawable.icon_hide_default);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏文本
                    Press_Flag = false;
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getCode:
                // Only the idle value 60 starts a new request; a click during the countdown just
                // shows a toast. Clearing the code field first also, through its watcher, disables
                // submit until a fresh code is typed.
                if (countSeconds == 60) {
                    etCode.setText("");
                    getCode(phone, 1);
                    // The countdown starts as soon as the request is sent, without waiting for the
                    // reply, so even a failed request locks the link for the full period.
                    startCountBack();
                } else {
                    Toast.makeText(this, "短时间内不可重复获取验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from onClick on the UI thread, so the Runnable runs at once. Its only job is to post
     * the first tick, message 0, to the handler.
     */
    private void startCountBack() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Created with the activity on the main thread, so its ticks run on the UI thread and may
     * update tvGetCode. Message 0 is the only one it acts on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each tick lowers the counter and schedules the next one a second later. From
                    // 60 the text runs 59s, 58s and so on down to 0s. The tick after 0s finds 0,
                    // resets the counter to 60 and stops rescheduling, so the link stays locked
                    // for about 60 seconds.
                    if (countSeconds > 0) {
                        --countSeconds;
                        tvGetCode.setText("" + countSeconds + "s");
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        countSeconds = 60;
                        tvGetCode.setText("点击重新发送");
                    }
                    break;
                default:
            }
        }
    };

    private void getCode(String phone, int type) {
        // The current time is formatted to millisecond precision and passed through
        // ScoreUtils.getStringToMsecDate to give api_time, which is sent together with a signature
        // derived from it.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        // The signature is MD5 applied twice to api_time followed by a fixed secret string, so it
        // changes with every request time.
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SECRET"));
        RequestParams params = new RequestParams(TCConstants.URL + "/api/Timer/sendCode");
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("getCode", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both branches toast the server's msg field, and status 403 additionally
                    // opens ScoreUtils.exitDialog. A reply that is not JSON, or that lacks status
                    // or msg, only reaches printStackTrace, and the user sees nothing.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ChangPassword.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ChangPassword.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(ChangPassword.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                // A reset connection is recognised only by that text in the exception's string
                // form. Every other failure gets a generic retry message.
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(ChangPassword.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangPassword.this, "验证码获取失败,请稍后重试", Toast.LENGTH_SHORT).show();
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

    private void forgetPass(String phone, String code, String surePassword) {
        // Posts the phone number, code and new password without any api_time or api_sign fields,
        // unlike getCode.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/forgetPass");
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("user_pass", surePassword);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("forgetPass", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Success toasts the server message and then opens LoginActivity with no
                    // extras.
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ChangPassword.this, message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ChangPassword.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ChangPassword.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(ChangPassword.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                // Same error split as in getCode, but here the fallback message blames the server
                // connection rather than the code request.
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(ChangPassword.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangPassword.this, "无法连接到服务器,请稍后重试", Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields through the binder. Clearing the handler queue
        // afterwards drops any pending countdown tick, which would otherwise call setText on the
        // now-null tvGetCode.
        ButterKnife.unbind(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
