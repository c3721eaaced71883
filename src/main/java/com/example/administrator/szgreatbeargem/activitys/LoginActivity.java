/*
 * Drives the user login screen. On creation it binds views, asks at once for camera, audio,
 * phone-state and storage permissions, and reads the device id into imei and the shared user info
 * holder once phone-state access is available. Text watchers restyle the login button as phone and
 * password change. A tap on it validates input, then posts phone, password, a fixed type and the
 * device id to the login path under TCConstants.URL; a 200 reply stores the returned token in the
 * DXZSToken preferences and opens MainActivity. Other taps open sign-up, password reset, anchor or
 * assistant login, or switch the server base URL, and the Handler with isExit implements a
 * press-back-twice exit.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to pick
     * out this screen's permission reply.
     */
    private final int permissionsRequestCode = 124;
    /**
     * Permissions asked for together from onCreate; only those not yet granted are actually
     * requested.
     */
    private String[] permission = {
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_Password)
    EditText etPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_Signup)
    TextView tvSignup;
    @Bind(R.id.tv_ForgetPassword)
    TextView tvForgetPassword;
    @Bind(R.id.tv_anchorLogin)
    TextView tvAnchorLogin;
    @Bind(R.id.tv_assistantLogin)
    TextView tvAssistantLogin;
    @Bind(R.id.tv_mode)
    TextView tvMode;

    /**
     * Device id filled in by getuniqueId; it stays null until phone-state access is available, in
     * which case login sends "0" instead.
     */
    String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Binding must come before initView, which sets listeners on the bound fields and would
        // otherwise find them null.
        ButterKnife.bind(this);
        // Runs before initView. The device id is read either right here or later in
        // onRequestPermissionsResult, depending on whether anything still needs granting.
        initPermission(permission);
        initView();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    /**
     * 一次性申请权限
     */
    public void initPermission(String[] permissions) {
        // Runtime checks only exist from API 23; older systems grant manifest permissions at
        // install, so the id is read straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissions[i]);
                }
            }
            // When something is still missing, the id is not read here; that waits for the
            // permission callback.
            if (!permissionList.isEmpty()) {
                startRequestPermission(permissionList);
                Toast.makeText(this, "如果拒绝授权,会导致应用无法正常使用", 0).show();
            } else {
                getuniqueId();
            }
        } else {
            // 无需申请
            getuniqueId();
        }
    }

    /**
     * 请求权限
     */
    private void startRequestPermission(List<String> permissionList) {
        if (!permissionList.isEmpty()) {
            // The guard above makes an empty list a no-op; otherwise the ungranted names are
            // copied into an array sized to the list.
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.
                    requestPermissions(this, permissions, permissionsRequestCode);
        }
    }

    private void initView() {
        /*
         * 控件的点击事件
         */
        btnLogin.setOnClickListener(this);
        tvSignup.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvAnchorLogin.setOnClickListener(this);
        tvAssistantLogin.setOnClickListener(this);
        tvMode.setOnClickListener(this);
        /*
         * 设置监听（登录按钮选择状态）
         */
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only ever switches to the disabled look when the number is invalid. A valid
                // number alone does not restore the enabled look; that is left to the password
                // watcher.
                String phone = etPhone.getText().toString();
                if (!ScoreUtils.isPhone(phone)) {
                    btnLogin.setBackgroundResource(R.drawable.shape_nocan_login);
                }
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
                String passWord = etPassword.getText().toString();
                String phone = etPhone.getText().toString();
                // The enabled look needs a password of 6 to 16 characters and a valid phone. For
                // example, an 8-character password with a valid phone gives shape_can_login, while
                // a 17-character one gives shape_nocan_login. Only the background changes; the
                // button stays clickable and click() checks the input on tap.
                if (passWord.length() < 6 || passWord.length() > 16 || !ScoreUtils.isPhone(phone)) {
                    btnLogin.setBackgroundResource(R.drawable.shape_nocan_login);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_can_login);
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                //登录事件处理
                if (click()) {
                    ProgressDialogUtil.startLoad(LoginActivity.this, "");
                    String et_name = etPhone.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();
                    // The device id goes as device_tokens when present, otherwise the literal "0".
                    // The type sent from this screen is always 2.
                    if (!TextUtils.isEmpty(imei)) {
                        Log.e("imei", imei);
                        onLogin(et_name, password, 2, imei);
                    } else {
                        onLogin(et_name, password, 2, "0");
                    }
                }
                break;

            case R.id.tv_ForgetPassword:
                //忘记密码，重置密码
                Intent forgetIntent = new Intent(LoginActivity.this, InputPhoneActivity.class);
                // The type extra tells InputPhoneActivity which flow to run: 2 here for password
                // reset, 1 below for sign-up.
                forgetIntent.putExtra("type", 2);
                startActivity(forgetIntent);
                break;
            case R.id.tv_Signup:
                //快速注册
                Intent signUpIntent = new Intent(LoginActivity.this, InputPhoneActivity.class);
                signUpIntent.putExtra("type", 1);
                startActivity(signUpIntent);
                break;
            case R.id.tv_anchorLogin:
                //主播登录
                Intent inti = new Intent(this, AnchorLoginActivity.class);
                startActivity(inti);
                break;
            case R.id.tv_assistantLogin:
                Intent intent = new Intent(this, AssistantLoginActivity.class);
                startActivity(intent);

                //助播登录
                break;
            case R.id.tv_mode:
                final String[] items = {"测试模式", "线上模式"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("模式选择")
                        .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 1) {
                                    // The base URL comes from a system property, with a built-in
                                    // fallback. onLogin reads TCConstants.URL at call time, so the
                                    // choice applies to the next login.
                                    TCConstants.URL = System.getProperty("dxzs.server.online", "https://api.example");
                                    tvMode.setText("线上模式");
                                }
                                if (which == 0) {
                                    TCConstants.URL = System.getProperty("dxzs.server.test", "https://test-api.example");
                                    tvMode.setText("测试模式");
                                }


                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
        }
    }

    /*
      根据已保存的 token 跳转至登录页或对应的页面
     */

    public void toAnNextActivity () {
        // Anchor flow: an empty or absent Antoken sends the user to AnchorLoginActivity, otherwise
        // to StartLiveActivityActivity.
        SharedPreferences sp = getSharedPreferences("DXZSToken", Context.MODE_PRIVATE);
        String token = sp.getString("Antoken", "");
        Intent intent;
        if (TextUtils.isEmpty(token)) {
            intent = new Intent(this, AnchorLoginActivity.class);
        } else {
            intent = new Intent(this, StartLiveActivityActivity.class);
        }
        startActivity(intent);
    }

    public void toAsNextActivity () {
        // Same pattern for assistants using the Astoken key: a missing token leads to
        // AssistantLoginActivity, a saved one to AssistantWatchActivity.
        SharedPreferences sp = getSharedPreferences("DXZSToken", Context.MODE_PRIVATE);
        String token = sp.getString("Astoken", "");
        Intent intent;
        if (TextUtils.isEmpty(token)) {
            intent = new Intent(this, AssistantLoginActivity.class);
        } else {
            intent = new Intent(this, AssistantWatchActivity.class);
        }

        startActivity(intent);
    }

    @SuppressLint("MissingPermission")
    void getuniqueId () {
        // Called only when READ_PHONE_STATE is granted or needs no runtime request, which is why
        // the lint check is suppressed. The id is kept both locally for login and in
        // TCUserInfoMgr's shared instance.
        TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
        TCUserInfoMgr.getInstance().setImei(imei);
    }

    /**
     * 判断用户输入
     */
    private Boolean click () {
        // Checks run in order and stop at the first failure, each with its own toast: empty phone,
        // bad phone format, empty password, then password shorter than 6. Both inputs are trimmed
        // first, so "  12345 " counts as 5 characters and fails. Unlike the password watcher,
        // there is no upper length check here.
        Boolean click = true;
        String et_name = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (et_name.equals("")) {
            Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
            click = false;
            return click;
        } else if (!ScoreUtils.isPhone(et_name)) {
            Toast.makeText(this, "电话号码格式输入有误", Toast.LENGTH_SHORT).show();
            click = false;
            return click;
        } else if (password.equals("")) {
            Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
            click = false;
            return click;
        } else if (password.length() < 6) {
            Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
            click = false;
            return click;
        }
        return click;
    }

    /**
     * 登录事件
     */
    private void onLogin (String phone, String password, int type, String tokens) {
        // Posts a form body to the login path under the currently selected base URL; the reply
        // arrives on the xUtils callback below.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/login");
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("user_pass", password);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("device_tokens", tokens);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess (String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Only status 200 counts as success. Its data.token is saved under the key
                    // "token" using commit, which writes synchronously before MainActivity starts.
                    if (status == 200) {
                        try {
                            String token = jsonObject.getJSONObject("data").getString("token");

                            SharedPreferences sp = getSharedPreferences("DXZSToken", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("token", token);
                            editor.commit();
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);

                            // Clears the inputs so returning to this screen shows empty fields.
                            // The null check covers views already unbound by onDestroy before the
                            // reply arrives.
                            if (etPhone != null && etPassword != null) {
                                etPhone.setText("");
                                etPassword.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // For any non-200 status the server's msg is shown, and 403 additionally
                        // opens ScoreUtils.exitDialog.
                        ProgressDialogUtil.stopLoad();
                        String message = jsonObject.getString("msg");
                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(LoginActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing status or msg field, lands here and shows a
                    // generic failure toast.
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "登录失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError (Throwable ex, boolean isOnCallback) {
                ProgressDialogUtil.stopLoad();
                Log.e("ex", ex + "");
                // A reset connection gets a hint to switch to mobile data; every other error gets
                // the generic retry toast.
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(LoginActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginActivity.this, "登录失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled (CancelledException cex) {


            }

            @Override
            public void onFinished () {
                // Stops the loading dialog for every outcome, including the 200 path, which does
                // not stop it itself.
                ProgressDialogUtil.stopLoad();

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Replies carrying any other request code are ignored.
        if (requestCode == permissionsRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES
                .M) {
            if (grantResults.length > 0) {
                //查看授权结果
                for (int i = 0; i < grantResults.length; i++) {
                    // Each result is handled on its own. A denied permission shows a toast naming
                    // it and finishes the activity. Each granted entry re-checks phone-state
                    // access and, if held, reads the device id, so the id can be read more than
                    // once per reply.
                    switch (grantResults[i]) {
                        case PackageManager.PERMISSION_DENIED:
                            //用户拒绝授权
                            Toast.makeText(LoginActivity.this,
                                    permissions[i] + "权限获取失败,可能会导致" +
                                            "程序异常", 0).show();
                            finish();
                            break;
                        case PackageManager.PERMISSION_GRANTED:
                            //用户接受授权
                            if (ContextCompat.checkSelfPermission(LoginActivity.this,
                                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                getuniqueId();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views and drops pending handler messages so the delayed reset cannot reach a
        // destroyed activity.
        ButterKnife.unbind(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * True during the two-second window after a first back press.
     */
    boolean isExit;
    int countSeconds = 2;

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT)
                        .show();
                // Message 1, delivered after 2000 ms, clears isExit; a second back press before
                // then takes the else branch.
                handler.sendEmptyMessageDelayed(1, 2000);

            } else {
                // Sends the user to the home screen and then ends the process.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                System.exit(0);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Handles only message 1, which ends the double-press window. It is created during activity
     * construction, so it uses the main thread's looper.
     */
    private Handler handler = new Handler() {
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    isExit = false;
                    break;

            }
        }
    };
}
