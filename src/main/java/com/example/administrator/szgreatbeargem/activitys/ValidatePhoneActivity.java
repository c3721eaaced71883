/*
 * Sends a verification code to the stored user phone and checks the code the user types. On
 * creation it binds views, shows a masked number, posts a send-code request at once and starts a
 * countdown that the handler drives one second at a time, which also gates the resend button. The
 * confirm button posts the typed code to the verify endpoint and opens MainActivity on status 200.
 * Both requests are signed with a timestamp hashed twice with MD5 and report server or network
 * errors through toasts. onDestroy drops pending handler messages so the countdown never touches
 * views after unbinding.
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

import com.example.administrator.szgreatbeargem.MainActivity;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ValidatePhoneActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.tv_hintPhone)
    TextView tvHintPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_getCode)
    Button btnGetCode;
    @Bind(R.id.btn_sure)
    Button btnSure;
    /**
     * Countdown state: 60 means idle, and any lower value means a countdown is running. The
     * handler resets it to 60 when it reaches the end.
     */
    private int countSeconds = 60;
    /**
     * Same object as this; startCountBack casts it back to Activity.
     */
    private Context mContext;
    /**
     * Read from TCUserInfoMgr in initView and reused by every send and verify request.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext=this;
        // bind looks the views up in the activity's content, so it comes after super.onCreate, and
        // it must precede initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_validatephone;
    }

    private void initView() {
        tvTitle.setText("验证手机号码");
        phone= TCUserInfoMgr.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)){
            // Keeps the first four characters and everything from index 9 on, with six asterisks
            // between; for example "13800001111" becomes "1380******11".
            String maskNumber = phone.substring(0, 4) + "******" + phone.substring(9, phone.length());
            tvHintPhone.setText("验证码将发送至: " + maskNumber);
        }

            // These calls sit outside the if, so every entry to the screen requests a code and
            // starts the countdown; type 1 is passed through to the server unchanged.
            getCode(phone,1);
            startCountBack();

        ivBack.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The confirm button becomes clickable with the active background only while the field
            // holds text, and an empty field switches it back.
            @Override
            public void afterTextChanged(Editable s) {
                //验证码
                String Code = etCode.getText().toString();
                if (!TextUtils.isEmpty(Code)){
                    btnSure.setBackgroundResource(R.drawable.shape_next);
                    btnSure.setClickable(true);
                }else {
                    btnSure.setBackgroundResource(R.drawable.shape_nocan_next);
                    btnSure.setClickable(false);
                }

                Log.e("输入结束执行该方法", "输入结束");
            }
        });
    }
    /**
     * Posts message 0, whose first handling drops countSeconds from 60 to 59 and schedules the
     * following ticks.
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
     * Builds a timestamp from the current time, signs it by hashing it twice with MD5 together
     * with a fixed string, and posts mobile, type, time, signature and account as body parameters.
     */
    private void getCode(String phone, int type) {
        // 发送验证码
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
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
                    final int status = jsonObject.getInt("status");
                    // Both branches toast the server's msg. If msg or status is missing, a
                    // JSONException is thrown, printed and no toast appears.
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ValidatePhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ValidatePhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status==403)//此时的登录状态信息过期
                        {
                            // A 403 status additionally triggers ScoreUtils' exit dialog after the
                            // toast.
                            ScoreUtils.exitDialog(ValidatePhoneActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                // The error text is only inspected for "Connection reset", which gets a
                // network-switch hint; every other failure gets the generic retry toast.
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(ValidatePhoneActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ValidatePhoneActivity.this, "验证码获取失败,请稍后重试", Toast.LENGTH_SHORT).show();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                String code = etCode.getText().toString();
                onVerify(phone,code);
                break;
            case R.id.btn_getCode:
                // Resend is ignored while a countdown is running. The hasMessages check covers the
                // moment after a tick is queued but before it has decremented countSeconds from
                // 60.
                if (countSeconds < 60 || handler.hasMessages(0)) {
                    break;
                }
                getCode(phone,1);
                startCountBack();
                break;
        }
    }

    /**
     * Uses the same signing scheme as getCode, but sends the typed code instead of a type.
     */
    private void onVerify(String phone, String code) {
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SECRET"));
        RequestParams params = new RequestParams(TCConstants.URL + "/api/Timer/verify");
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("onVerify", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    final int status = jsonObject.getInt("status");
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ValidatePhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                        String code = etCode != null ? etCode.getText().toString() : "";
                        int type = getIntent().getIntExtra("type", 0);

                        // MainActivity is started without finishing this screen, so pressing back
                        // returns here.
                        Intent intent = new Intent(ValidatePhoneActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ValidatePhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status==403)//此时的登录状态信息过期
                        {
                            ScoreUtils.exitDialog(ValidatePhoneActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(ValidatePhoneActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ValidatePhoneActivity.this, "验证失败,请稍后重试", Toast.LENGTH_SHORT).show();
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


    /**
     * Each message 0 decrements countSeconds and shows the new value. At 1 it shows "0s" and
     * queues one more tick, which finds 0, resets to 60 and shows the retry label, so a full run
     * lasts about 61 seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (countSeconds > 0) {
                        --countSeconds;
                        btnGetCode.setText((countSeconds) + "s");
                        // Re-queueing from inside the handler is what keeps the countdown going;
                        // nothing else schedules later ticks.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        countSeconds = 60;
                        btnGetCode.setText("重新获取");
                    }
                    break;


            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Removing all callbacks and messages stops a running countdown, which would otherwise
        // call setText on the button field that unbind has just nulled.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }



}
