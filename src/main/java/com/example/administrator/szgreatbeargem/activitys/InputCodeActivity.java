/*
 * Runs the SMS-code step for a phone number and type received from the previous screen. On start
 * it requests a code from the server and runs a 60-second countdown in tv_hint, paced by Handler
 * messages that share countSeconds. The confirm button accepts taps only while the code field has
 * text. Tapping the hint resends only once the countdown has ended. After the server accepts the
 * code, phone, code and type are passed on to NewRegisterActivity.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.StatusBarUtil;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InputCodeActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    /**
     * Set to this activity in onCreate; startCountBack casts it back to Activity.
     */
    private Context mContext;
    String phone;
    int type;
    /**
     * Seconds left in the current countdown. The handler lowers it by one per message and sets it
     * back to 60 when it reaches zero, so every new countdown starts from 60.
     */
    private int countSeconds = 60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        StatusBarUtil.setStatusBarLightMode(getWindow(), this);
        // Binding has to happen before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_inputcode;
    }
    private void initView(){
        // phone and type come from the launching intent, with type falling back to 0 if absent.
        // Every send and verify request reuses them.
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type",0);
        // The code request goes out and the countdown starts immediately, so the hint shows
        // seconds as soon as the screen opens.
        getCode(phone,type);
        startCountBack();
        ivBack.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        // Calling setOnClickListener makes a view clickable, so this call has to come after it to
        // keep the button inert until a code is typed.
        btnSure.setClickable(false);
        tvHint.setOnClickListener(this);
        etCode.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }
            // Runs after every edit: any non-empty text, even one character, enables the button
            // and swaps its background, and clearing the field disables it again.
            public void afterTextChanged(Editable s) {
                String Code = etCode.getText().toString();
                if (!TextUtils.isEmpty(Code)) {
                    btnSure.setBackgroundResource(R.drawable.shape_next);
                    btnSure.setClickable(true);
                } else {
                    btnSure.setBackgroundResource(R.drawable.shape_an_nocanlogin);
                    btnSure.setClickable(false);
                }
                Log.e("输入结束执行该方法", "输入结束");
            }
        });
    }
    /**
     * Starts the countdown by queueing message 0. The handler's first tick runs when the main
     * looper reaches that message.
     */
    private void startCountBack() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 开始倒计时
                handler.sendEmptyMessage(0);
            }
        });
    }
    /**
     * Counts down on message 0. Starting from 60, the first tick shows 59 and schedules the next
     * tick one second later. The tick that finds 1 shows 0 and still schedules one more. That last
     * tick finds 0, resets the count to 60 and shows the resend prompt without scheduling, ending
     * the chain after 61 ticks, roughly one minute.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (countSeconds > 0) {
                        --countSeconds;
                        tvHint.setText(countSeconds + "秒内短信会发送到您的手机");
                        tvHint.setTextColor(getResources().getColor(R.color.sendCode));
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        countSeconds = 60;
                        tvHint.setText("点击重新发送");
                        tvHint.setTextColor(getResources().getColor(R.color.allcolor));
                    }
                    break;
            }
        }
    };
    /**
     * Asks the server to text a code. api_time is the current time formatted to milliseconds and
     * passed through ScoreUtils.getStringToMsecDate. api_sign is MD5 applied twice to api_time
     * followed by a fixed key, so each request carries a signature tied to its own time value.
     */
    private void getCode(String phone,int type){
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        String api_sign = MD5Util.md5(MD5Util.md5(api_time+"YOUR_API_KEY"));

        RequestParams params = new RequestParams(TCConstants.URL+"/api/Timer/sendCode");
        params.addBodyParameter("mobile",phone);
        params.addBodyParameter("type",String.valueOf(type));
        params.addBodyParameter("api_time",api_time);
        params.addBodyParameter("api_sign",api_sign);
        params.addBodyParameter("api_account","YOUR_API_ACCOUNT");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("getCode",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A status of 200 shows the server's msg. Any other status also shows msg, and
                    // 403 additionally calls ScoreUtils.exitDialog. A body that is not JSON or
                    // lacks status or msg is only printed, and no toast appears.
                    int status = jsonObject.getInt("status");
                    if (status == 200){
                        String message = jsonObject.getString("msg");
                        Toast.makeText(InputCodeActivity.this,message,Toast.LENGTH_SHORT).show();

                    }
                    else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(InputCodeActivity.this,message,Toast.LENGTH_SHORT).show();
                        if(status == 403){
                            ScoreUtils.exitDialog(InputCodeActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex",ex+"");
                // Errors are told apart only by their text: any containing "Connection reset" get
                // the hint to switch networks, and all others get the generic failure message.
                if (ex.toString().contains("Connection reset")){
                    Toast.makeText(InputCodeActivity.this,"无法连接到服务器，请切换至移动网络重试。",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(InputCodeActivity.this,"验证码获取失败,请稍后重试",Toast.LENGTH_SHORT).show();
                };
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
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case  R.id.btn_sure:
                // The code is sent exactly as typed, with no trimming or length check; the only
                // gate is that the field is non-empty.
                String code = etCode.getText().toString();
                onVerify(phone,code,type);
                break;
            case R.id.tv_hint:
                // A queued message 0 means a countdown is running, so taps during it are ignored.
                // Once it ends, countSeconds is already back to 60 and a resend restarts the full
                // minute.
                if (!handler.hasMessages(0)) {
                    getCode(phone,type);
                    startCountBack();
                }
                break;
        }
    }

    /**
     * 验证验证码
     */
    private void onVerify(String phone,String code,int type){
        // Uses the same time-based signature as getCode and sends mobile, code and type for the
        // server to check.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        String api_sign = MD5Util.md5(MD5Util.md5(api_time+"YOUR_API_KEY"));

        RequestParams params = new RequestParams(TCConstants.URL+"/api/Timer/verify");
        params.addBodyParameter("mobile",phone);
        params.addBodyParameter("code",code);
        params.addBodyParameter("type",String.valueOf(type));
        params.addBodyParameter("api_time",api_time);
        params.addBodyParameter("api_sign",api_sign);
        params.addBodyParameter("api_account","YOUR_API_ACCOUNT");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("onVerify",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // On 200, NewRegisterActivity is opened on top of this screen with the phone,
                    // the code currently in the field, and type read again from the intent with
                    // the same default of 0.
                    if (status == 200){
                        String message = jsonObject.getString("msg");
                        Toast.makeText(InputCodeActivity.this,message,Toast.LENGTH_SHORT).show();
                        String code = etCode.getText().toString();
                        int type = getIntent().getIntExtra("type",0);
                        Intent intent = new Intent(InputCodeActivity.this, NewRegisterActivity.class);
                        intent.putExtra("phone",phone);
                        intent.putExtra("code",code);
                        intent.putExtra("type",type);
                        startActivity(intent);
                    }
                    else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(InputCodeActivity.this,message,Toast.LENGTH_SHORT).show();
                        if(status == 403){
                            ScoreUtils.exitDialog(InputCodeActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex",ex+"");
                if (ex.toString().contains("Connection reset")){
                    Toast.makeText(InputCodeActivity.this,"无法连接到服务器，请切换至移动网络重试。",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(InputCodeActivity.this,"验证失败,请稍后重试",Toast.LENGTH_SHORT).show();
                };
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
        // Clears the bound view fields to null.
        ButterKnife.unbind(this);
        if (handler != null) {
            // Removing pending countdown messages keeps handleMessage from running after the views
            // were set to null above.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
