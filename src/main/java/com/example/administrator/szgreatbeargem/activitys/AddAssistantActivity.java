/*
 * Form screen that creates a new assistant account or, when started with a non-empty "type" extra,
 * edits an existing one. onCreate binds the views and reads the current user's id, which is sent
 * as token, and the user's nickname. initView then adds a digit-limit watcher to the name field,
 * picks the title and prefill, and reads the ids the requests need. Tapping next runs click() to
 * check the name and both passwords, shows a loading dialog, and posts either addAuthor or
 * editAuthor. Their success and error callbacks stop the dialog and toast the server's msg, and
 * status 200 closes the screen. The two eye buttons toggle masking of the password fields.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.os.Bundle;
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
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddAssistantActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.et_anchor)
    EditText etAnchor;
    @Bind(R.id.et_inputPassword)
    EditText etInputPassword;
    @Bind(R.id.et_surePassword)
    EditText etSurePassword;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.ib_inputPassword)
    ImageButton ibInputPassword;
    @Bind(R.id.ib_surePassword)
    ImageButton ibSurePassword;

    /**
     * Toggle state for the first password's eye button. The first tap masks the field and shows
     * the hide icon, the next tap unmasks it, and taps alternate from there.
     */
    private boolean Press_Flag = false;
    /**
     * Toggle state for the confirm field, which starts the other way round. The first tap unmasks
     * the text and shows the see icon, and the next tap masks it again.
     */
    private boolean Sure_Flag = false;
    /**
     * Read in initView from TCUserInfoMgr and sent as id by addAuthor only.
     */
    String anchorId;
    /**
     * The current user's nickname: click() rejects any assistant name that contains it. onClick
     * declares a local of the same name for the typed name, and that local is what the requests
     * send.
     */
    String user_login;
    /**
     * The current user id from TCUserInfoMgr, sent as the token parameter of both requests.
     */
    String token;
    String type;
    /**
     * Both come from the launching intent. assistantId is sent as id by editAuthor only, and
     * roomId is sent as live_id by addAuthor only. A missing extra leaves the field null.
     */
    String assistantId;
    String roomId;
    int nummber;
    /**
     * Text of the name field just before the current edit, captured in beforeTextChanged so that
     * afterTextChanged can put it back.
     */
    private String lastAnchor = "";
    //  初始化数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields. initView dereferences them, so it has to run after this call.
        ButterKnife.bind(this);
        token = TCUserInfoMgr.getInstance().getUserId();
        user_login  = TCUserInfoMgr.getInstance().getNickname();
        //  初始化界面
        initView();

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_addassistant;
    }


    private void initView() {

        etAnchor.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                // Runs before every change, including the replace that afterTextChanged makes
                // itself.
                lastAnchor = s.toString();
                Log.e("输入前确认执行该方法", "开始输入");

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A typed edit that raises the name above 8 digits is undone. Only ASCII digits
                // count, so "abc123456789" (9 digits) triggers it, and any number of letters does
                // not. Edits that keep or lower the digit count are always allowed.
                if (countDigits(s.toString())>8 && countDigits(s.toString())>countDigits(lastAnchor) && etAnchor.isFocused()){
                    // replace re-enters this watcher. The nested beforeTextChanged stores the
                    // rejected text in lastAnchor, so the restored text has fewer digits than it
                    // and is not reverted again. Example: with lastAnchor "12345678", typing "9"
                    // gives 9 digits, which is more than 8 and more than 8, so the field goes back
                    // to "12345678".
                    s.replace(0, s.length(), lastAnchor);
                }
                Log.e("输入结束执行该方法", "输入结束");
            }
        });

        // A non-empty "type" selects edit mode here and again in onClick. The watcher is attached
        // before the prefill, but a prefilled name with more than 8 digits is kept and can still
        // be edited.
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)){
            tvTitle.setText("修改助理");
            String assistantName = getIntent().getStringExtra("assistantName");
            etAnchor.setText(assistantName);
        }else {
            tvTitle.setText("添加助理");
        }
        ivBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        ibInputPassword.setOnClickListener(this);
        ibSurePassword.setOnClickListener(this);
        anchorId =  TCUserInfoMgr.getInstance().getAnchorId();
        assistantId = getIntent().getStringExtra("assistantId");
        roomId = getIntent().getStringExtra("roomId");
    }



    // 统计字符串中数字个数
    public static int countDigits(String input) {
        // Sorts each char into ASCII letter, ASCII digit, space or other, but returns only the
        // digit tally; the other three counts are not read. Example: "a1 b2!" gives 2 and an empty
        // string gives 0. Full-width or other non-ASCII digits fall into other.
        int abcCount = 0;
        int numberCount = 0;
        int spaceCount = 0;
        int otherCount = 0;
        char[] charArr = input.toCharArray();
        for (int i = 0; i < charArr.length; i++) {
            if ((charArr[i] >= 'a' && charArr[i] <= 'z') || (charArr[i] >= 'A' && charArr[i] <= 'Z')) {
                abcCount++;
            } else if (charArr[i] >= '0' && charArr[i] <= '9') {
                numberCount++;
            } else if (charArr[i] == ' ') {
                spaceCount++;
            } else {
                otherCount++;
            }
        }
        return  numberCount;
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // The request is sent only after click() passes. The loading dialog started below
                // is stopped by the success and error callbacks.
                if (click()) {
                    // The confirm value is sent as the password. click() has already checked that
                    // it equals the first field after trimming.
                    String user_pass = etSurePassword.getText().toString().trim();
                    // Shadows the user_login field: this holds the typed assistant name, not the
                    // nickname.
                    String user_login = etAnchor.getText().toString().trim();

                    ProgressDialogUtil.startLoad(AddAssistantActivity.this,"");
                    if (!TextUtils.isEmpty(type)){
                        editAuthor(token,assistantId,user_login,user_pass);
                    }else {
                        // New accounts are always posted with type 2. Edits send type 4 from
                        // inside editAuthor.
                        int user_type = 2;
                        addAuthor(user_login, user_type, token, user_pass,roomId,anchorId);
                    }


                }
                break;
            case R.id.ib_inputPassword:
                if (!Press_Flag) {
                    ibInputPassword.setImageResource(R.drawable.icon_hide_default);
                    etInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Press_Flag = true;
                } else {
                    etInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ibInputPassword.setImageResource(R.drawable.icon_see_default);
                    Press_Flag = false;
                }
                break;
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
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast. The
     * order is: name not empty, name not containing the nickname, password not empty, password
     * length 6 to 18, confirm not empty, then both passwords equal. Example: a 5-character
     * password fails the length check before the confirm field is looked at.
     */
    private Boolean click() {
        Boolean result;
        String et_name = etAnchor.getText().toString().trim();
        String inputPassword = etInputPassword.getText().toString().trim();
        String surePassword = etSurePassword.getText().toString().trim();
        if (!et_name.equals("")){
            if (et_name.contains(user_login)){
                Toast.makeText(this, "助理账号填写有误", Toast.LENGTH_SHORT).show();
                result = false;
            }else {
                    if (inputPassword.equals("")) {
                        Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                        result = false;
                    } else {
                        // Length is counted after trim, so "  12345  " has 5 characters and is
                        // rejected.
                        if (inputPassword.length() >= 6 && inputPassword.length() <= 18) {
                            if (surePassword.equals("")) {
                                Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                                result = false;
                            } else {
                                if (inputPassword.equals(surePassword)) {

                                    result = true;
                                } else {
                                    Toast.makeText(this, "密码输入不一致,请重新输入", Toast.LENGTH_SHORT).show();
                                    result = false;
                                }
                            }
                        }else {
                            Toast.makeText(this, "密码不能少于6位大于18位", Toast.LENGTH_SHORT).show();
                            result = false;
                        }
                    }
                }
        }else {
            Toast.makeText(this, "助理账号填写有误", Toast.LENGTH_SHORT).show();
            result = false;
        }


        return result;
    }

    //  添加助理
    private void addAuthor(String user_login, int type, String token, String user_pass,String live_id,String authorId) {
        // Posts the new account as form fields to TCConstants.URL plus /api/user/addAuthor, with
        // roomId as live_id and anchorId as id.
        Log.e("live_id",live_id);
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/addAuthor");
        params.addBodyParameter("token", token);
        params.addBodyParameter("id",authorId);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("user_login", user_login);
        params.addBodyParameter("live_id",live_id);
        params.addBodyParameter("user_pass", user_pass);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("addAuthor", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The response needs an integer "status" and a string "msg". On 200 the screen
                    // closes. Any other status shows msg, and 403 also opens
                    // ScoreUtils.exitDialog. A missing field throws JSONException, which is
                    // printed, and the loading dialog is stopped.
                    int status = jsonObject.getInt("status");
                    if (status==200){
                        try {
                            // The dialog is stopped before msg is read. A 200 reply without msg
                            // therefore still clears the dialog, but the screen stays open because
                            // the inner catch skips finish().
                            ProgressDialogUtil.stopLoad();
                            String message = jsonObject.getString("msg");
                            Toast.makeText(AddAssistantActivity.this, message, Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        ProgressDialogUtil.stopLoad();
                        String message = jsonObject.getString("msg");
                        Toast.makeText(AddAssistantActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status==403){
                            ScoreUtils.exitDialog(AddAssistantActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    ProgressDialogUtil.stopLoad();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure stops the dialog, but only a message containing "Connection reset"
                // gets a toast suggesting a switch to mobile data. Other errors are only logged.
                ProgressDialogUtil.stopLoad();
                Log.e("ex", "" + ex);
                if(ex.toString().contains("Connection reset")){
                    Toast.makeText(x.app(), "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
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

    //  修改助理
    private void editAuthor(String token, String aid, String user_login, String user_pass) {
        Log.e("user_login",user_login);
        // Same flow as addAuthor, but against /api/user/editAuthor. It names the account by
        // assistantId, always sends type 4, and sends no live_id.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/editAuthor");
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", aid);
        params.addBodyParameter("user_login", user_login);
        params.addBodyParameter("user_pass", user_pass);
        params.addBodyParameter("type", "4");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("editAuthor", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status and msg are handled as in addAuthor: 200 closes the screen, and 403
                    // also opens the exit dialog.
                    int status = jsonObject.getInt("status");
                    if (status==200){
                        try {
                            ProgressDialogUtil.stopLoad();
                            String message = jsonObject.getString("msg");
                            Toast.makeText(AddAssistantActivity.this, message, Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        ProgressDialogUtil.stopLoad();
                        String message = jsonObject.getString("msg");
                        Toast.makeText(AddAssistantActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status==403){
                            ScoreUtils.exitDialog(AddAssistantActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    ProgressDialogUtil.stopLoad();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProgressDialogUtil.stopLoad();
                Log.e("ex", "" + ex);
                // Same handling as in addAuthor, except that the toast uses this activity as its
                // context rather than x.app().
                if(ex.toString().contains("Connection reset")){
                    Toast.makeText(AddAssistantActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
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
}
