/*
 * Sets a password for the phone number and code passed in the intent, either by registering a new
 * account or by resetting a forgotten password, as the intent's "type" extra chooses. The two text
 * fields control whether the confirm button is enabled, and click() validates them. onClick then
 * sends the values to register (type 1) or forgetPass (type 2). A successful registration leads
 * into onLogin, which stores the returned token and starts a Handler countdown before opening
 * MainActivity. The progress dialog opened before registration stays up through all three steps
 * and is closed on each failure or when the countdown ends.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.MainActivity;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.StatusBarUtil;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One onClick switch on view id serves the back arrow, the confirm button and both visibility
 * toggles.
 */
public class NewRegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.et_inputPassword)
    EditText etInputPassword;
    @Bind(R.id.et_surePassword)
    EditText etSurePassword;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.ib_inputPassword)
    ImageButton ibInputPassword;
    @Bind(R.id.ib_surePassword)
    ImageButton ibSurePassword;


    /**
     * Same object as this; startCountBack casts it back to Activity to reach runOnUiThread.
     */
    private Context mContext;
    /**
     * Whether the first password field is showing plain text; it starts false, so the first tap on
     * its eye button takes the reveal branch.
     */
    private boolean Press_Flag = false;
    /**
     * Same flag for the confirmation field, kept apart so each field toggles on its own.
     */
    private boolean Sure_Flag = false;
    /**
     * Ticks left before MainActivity opens after a successful login; the handler counts it down
     * once per second.
     */
    private int countSeconds = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(getWindow(), this);
        mContext = this;
        // Must run before initView, which dereferences the bound fields; the views must already be
        // in the content view at this point or findRequiredView throws.
        ButterKnife.bind(this);
        initView();


    }

    @Override
    public int intiLayout() {
        return R.layout.activity_register;
    }

    private void initView() {

        // Stays disabled until the watcher sees text in both fields, because afterTextChanged does
        // not fire before the first edit.
        btnSure.setEnabled(false); //设置按钮不可点击

        ivBack.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        ibInputPassword.setOnClickListener(this);
        ibSurePassword.setOnClickListener(this);

        // Both fields are watched, so typing in either one updates the button state.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.e("输入前确认执行该方法", "开始输入");

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads both fields rather than only the edited Editable s, so the result reflects
                // the pair. The check uses untrimmed text: a space in each field enables the
                // button, and click() then rejects it after trimming.
                String password = etInputPassword.getText().toString();
                String surePassword = etSurePassword.getText().toString();

                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(surePassword)) {
                    btnSure.setBackgroundResource(R.drawable.shape_an_nocanlogin);
                    btnSure.setEnabled(false);
                } else {
                    btnSure.setBackgroundResource(R.drawable.shape_next);
                    btnSure.setEnabled(true);
                }
                Log.e("输入结束执行该方法", "输入结束");
            }
        };
        etInputPassword.addTextChangedListener(watcher);
        etSurePassword.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_sure:
                // Nothing is sent unless click() passes; on failure it has already shown its
                // toast.
                if (click()) {

                    // phone and code come from the intent that opened this screen; a missing extra
                    // yields null, which is passed on unchanged.
                    String phone = getIntent().getStringExtra("phone");
                    String code = getIntent().getStringExtra("code");
                    // The password is sent trimmed, matching the copies that click() compared.
                    final String surePassword = etSurePassword.getText().toString().trim();
                    final String device_tokens = TCUserInfoMgr.getInstance().getImei();
                    // The default of 0 applies when the extra is absent, and then neither branch
                    // below runs, so the click only validates.
                    int type = getIntent().getIntExtra("type", 0);

                    if (type == 1) {
                        // Only registration opens the progress dialog. onRegister or onLogin close
                        // it on failure, and the handler closes it once the countdown ends.
                        ProgressDialogUtil.startLoad(this, "");
                        onRegister(phone, code, surePassword, device_tokens);
                    }
                    if (type == 2) {
                        // The reset path shows no progress dialog, so its callbacks never stop
                        // one.
                        forgetPass(phone, code, surePassword);
                    }

                }
                break;

            // Switches between plain and masked text with HideReturnsTransformationMethod and
            // PasswordTransformationMethod, changes the icon to match, and records the new state
            // in Press_Flag.
            case R.id.ib_inputPassword:
                if (!Press_Flag) {
                    etInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ibInputPassword.setImageResource(R.drawable.icon_see_default);
                    Press_Flag = true;
                } else {
                    ibInputPassword.setImageResource(R.drawable.icon_hide_default);
                    etInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Press_Flag = false;
                }
                break;
            // Same toggle for the confirmation field, tracked by Sure_Flag.
            case R.id.ib_surePassword:
                if (!Sure_Flag) {
                    etSurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ibSurePassword.setImageResource(R.drawable.icon_see_default);
                    Sure_Flag = true;
                } else {
                    ibSurePassword.setImageResource(R.drawable.icon_hide_default);
                    etSurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Sure_Flag = false;
                }

                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Stops at the first failing check and shows one toast: empty password, length outside 6 to 18
     * inclusive, empty confirmation, then a mismatch. Both values are trimmed first, so " abc123 "
     * counts as 6 characters. Only the first field's length is checked, and the equality test then
     * covers the second. For example, "abcde" typed in both fields fails at the length check.
     */
    private Boolean click() {
        Boolean valid = false;
        String password = etInputPassword.getText().toString().trim();
        String surePassword = etSurePassword.getText().toString().trim();

        if (password.equals("")) {
            Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6 || password.length() > 18) {
            Toast.makeText(this, "密码不能少于6位大于18位", Toast.LENGTH_SHORT).show();
        } else if (surePassword.equals("")) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(surePassword)) {
            Toast.makeText(this, "密码输入不一致,请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Posts the registration form to /api/user/register with type fixed at "1". On status 200 it
     * logs straight in with the same phone and password. Any other status closes the dialog and
     * shows the server's msg, and 403 also opens ScoreUtils.exitDialog.
     */
    private void onRegister(final String phone, String code, final String surePassword, final String device_tokens) {

        Log.e("code", code);
        Log.e("device_tokens", device_tokens);

        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/register");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("user_pass", surePassword);
        params.addBodyParameter("device_tokens", device_tokens);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("Register", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // A null or empty IMEI is replaced by "0" for the login call, while the
                        // register request above sent it unchanged.
                        if (!TextUtils.isEmpty(device_tokens)) {
                            onLogin(phone, surePassword, 2, device_tokens); //直接进入登入,并携带IMEI号返回后台
                        } else {
                            onLogin(phone, surePassword, 2, "0"); //直接进入登入,不携带IMEI号
                        }

                    } else {
                        ProgressDialogUtil.stopLoad();
                        String message = jsonObject.getString("msg");
                        Toast.makeText(NewRegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) { //弹出操作框
                            ScoreUtils.exitDialog(NewRegisterActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // No later step follows a failed request, so the dialog has to be closed here.
                ProgressDialogUtil.stopLoad();
                Toast.makeText(NewRegisterActivity.this, "注册失败,请稍后重试", Toast.LENGTH_SHORT).show();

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
     * Posts the login form; onRegister always passes type 2. On status 200 it reads the token from
     * data, keeps it in TCUserInfoMgr and in the DXZSToken preferences, and then starts the
     * countdown with the dialog still showing. Other statuses close the dialog and show msg.
     */
    private void onLogin(String phone, final String password, int type, String device_tokens) {

        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/login");
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("user_pass", password);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("device_tokens", device_tokens);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("result2", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        try {
                            JSONObject obj = jsonObject.getJSONObject("data");

                            String token = obj.getString("token");
                            TCUserInfoMgr.getInstance().setUserId(token); //赋值给APP
                            // commit() writes synchronously, so the token is saved before
                            // startCountBack is called.
                            getSharedPreferences("DXZSToken", MODE_PRIVATE).edit().putString("token", token).commit();

                            startCountBack();    // 开启倒计时

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ProgressDialogUtil.stopLoad();
                        String message = jsonObject.getString("msg");
                        Toast.makeText(NewRegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) { //弹出操作框
                            ScoreUtils.exitDialog(NewRegisterActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProgressDialogUtil.stopLoad();
                Toast.makeText(NewRegisterActivity.this, "进入首页失败,请退出重试", Toast.LENGTH_SHORT).show();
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
     * 开始倒计时
     */
    private void startCountBack() {
        ((Activity) mContext).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Message 0 is the first tick of the countdown loop in handler.
                handler.sendEmptyMessage(0);

            }
        });
    }

    /**
     * Created without a Looper argument, so it is tied to the thread that constructs the activity;
     * each message 0 is one countdown tick.
     */
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Starting from 2, the first tick sets 1 and reschedules, and a second later
                    // the next tick sets 0 and reschedules. A second after that the else branch
                    // runs, so MainActivity opens about two seconds after login.
                    if (countSeconds > 0) {
                        --countSeconds;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        // Reset before leaving so that a countdown started again begins from 2.
                        countSeconds = 2;
                        ProgressDialogUtil.stopLoad();
                        //直接进入首页
                        Intent intent = new Intent(NewRegisterActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Posts phone, code and the new password to /api/user/forgetPass. On status 200 it shows the
     * server's msg and opens LoginActivity. Otherwise it shows msg, and on 403 it also opens
     * ScoreUtils.exitDialog.
     */
    private void forgetPass(String phone, String code, String surePassword) {
        Log.e("code", code);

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
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(NewRegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(NewRegisterActivity.this,LoginActivity.class);
                        startActivity(intent);

                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(NewRegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) { //弹出操作框
                            ScoreUtils.exitDialog(NewRegisterActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex",ex+"");

                // A substring test on the exception's toString() picks out reset connections,
                // which get a message asking the user to switch to mobile data; every other error
                // gets the generic message.
                if(ex.toString().contains("Connection reset")){
                    Toast.makeText(NewRegisterActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(NewRegisterActivity.this, "无法连接到服务器,请稍后重试", Toast.LENGTH_SHORT).show();
                }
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
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the view fields. Removing all pending messages stops a countdown still
        // running from opening MainActivity after this screen is gone.
        ButterKnife.unbind(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);

    }
}
