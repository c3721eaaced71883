/*
 * Lets the user add a new anchor account tied to one of the live rooms returned by the server, or
 * edit an existing anchor's account and password. onCreate reads the current user's id and
 * nickname, requests the room list that fills the spinner, and sets up the screen in add or edit
 * mode from the intent's "type" extra. Tapping btn_next runs the form checks in click and, only if
 * they pass, opens a progress dialog and posts either addAuthor or editAuthor. Both request
 * callbacks show the server's msg, finish the screen on status 200 and call ScoreUtils.exitDialog
 * on 403. Two flags track the show/hide state of the two password fields.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.AddLiveRoomAdapter;
import com.example.administrator.szgreatbeargem.beans.Liveroom;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.views.LimitEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 添加主播
 */
public class AddAnchorActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.et_adress)
    TextView etAdress;
    @Bind(R.id.iv_check)
    ImageView ivCheck;
    @Bind(R.id.et_anchor)
    LimitEditText etAnchor;
    @Bind(R.id.et_inputPassword)
    EditText etInputPassword;
    @Bind(R.id.et_surePassword)
    EditText etSurePassword;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.ib_inputPassword)
    ImageButton ibInputPassword;
    @Bind(R.id.ib_surePassword)
    ImageButton ibSurePassword;
    /**
     * Holds the value from TCUserInfoMgr.getUserId, set in onCreate. It is sent as the "token"
     * parameter of all three requests made here.
     */
    String token;
    /**
     * The live room id of the spinner's current selection. Only the spinner listener assigns it,
     * so it stays null until the room list has loaded and an item is selected; addAuthor sends it
     * as live_id.
     */
    String id;
    /**
     * The signed-in user's nickname, which click uses to reject account names. In onClick a local
     * variable with the same name holds the entered account and shadows this field.
     */
    String user_login;
    /**
     * The intent's "type" extra, read in initView. The value 2 selects edit mode; any other value,
     * including the default 0, selects add mode.
     */
    int type;
    /**
     * Rooms parsed from the selectlive response, in response order; spinner positions are used as
     * indexes into this list.
     */
    private List<Liveroom> data_list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields. initView, showSpinner and onClick all dereference them, so this
        // call must come before any of those run.
        ButterKnife.bind(this);
        token = TCUserInfoMgr.getInstance().getUserId();
        user_login = TCUserInfoMgr.getInstance().getNickname();
        //查询所有直播间

        selectlive(this.token);
        //初始化界面
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_addanchor;
    }

    /**
     * Posts the user id and, on status 200, turns each "data" entry into a Liveroom (id plus title
     * as name), appends it to data_list, then fills the spinner. No progress dialog is used for
     * this request.
     */
    private void selectlive(String token) {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/live/selectlive");
        params.addBodyParameter("token", token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("selectlive", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        try {
                            JSONArray jsonObject1 = jsonObject.getJSONArray("data");
                            // Each entry needs both "id" and "title". A missing key throws,
                            // skipping the remaining entries and showSpinner, although rooms
                            // already added stay in data_list.
                            for (int i = 0; i < jsonObject1.length(); i++) {
                                JSONObject jsonObject2 = jsonObject1.getJSONObject(i);
                                String id = jsonObject2.getString("id");
                                String title = jsonObject2.getString("title");
                                Liveroom liveroom = new Liveroom();
                                liveroom.setId(id);
                                liveroom.setName(title);
                                data_list.add(liveroom);
                            }
                            //展示spinner内容
                            showSpinner();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Any status other than 200 shows the server's msg. Status 403
                        // additionally calls ScoreUtils.exitDialog.
                        String message = jsonObject.getString("msg");
                        Toast.makeText(AddAnchorActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(AddAnchorActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only errors whose text contains "Connection reset" produce a toast; other
                // failures pass silently here.
                if (ex.toString().contains("Connection reset"))
                    Toast.makeText(AddAnchorActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        // In edit mode the title changes and etAnchor is prefilled from the "anchorName" extra.
        // The title text is the only other difference between the modes on this screen.
        type = getIntent().getIntExtra("type", 0);

        if (type == 2) {
            tvTitle.setText("修改主播");
            String anchorName = getIntent().getStringExtra("anchorName");
            etAnchor.setText(anchorName);
        } else {
            tvTitle.setText("添加主播");
        }
        // All five listeners route to this activity's onClick, which switches on the view id.
        ivBack.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        ibInputPassword.setOnClickListener(this);
        ibSurePassword.setOnClickListener(this);
    }

    private void showSpinner() {
        // With an empty list no adapter is attached, so the spinner shows nothing and id is never
        // set.
        if (data_list.size() > 0) {
            AddLiveRoomAdapter arr_adapter = new AddLiveRoomAdapter(this, data_list);
            spinner.setAdapter(arr_adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // arg2 is the selected position, used as an index into data_list, the same
                    // list the adapter was built from.
                    id = data_list.get(arg2).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:

                // Nothing is sent unless click() accepts every field; on the first failure it
                // shows its own toast.
                if (click()) {
                    // The confirmation field's trimmed text is sent as the password. click has
                    // already checked that it equals the first password.
                    String user_pass = etSurePassword.getText().toString().trim();
                    //取得输入的主播账号
                    String user_login = etAnchor.getText().toString().trim();
                    // Read on every submit but used only in edit mode, as the id of the anchor to
                    // change.
                    String anchorId = getIntent().getStringExtra("anchorId");

                    // The dialog opened here is closed by the request callbacks, not by this
                    // method.
                    ProgressDialogUtil.startLoad(AddAnchorActivity.this, "");
                    // Edit mode posts editAuthor with the fixed type "3". Add mode posts addAuthor
                    // with the selected room id.
                    if (type == 2) {
                        editAuthor(token, "3", anchorId, user_login, user_pass);
                    } else {
                        addAuthor(user_login, token, user_pass, id);
                    }

                }
                break;
            case R.id.ib_inputPassword:
                // Each tap flips Press_Flag. When the flag is false, the tap masks the first
                // password field and shows the hide icon; when it is true, the tap reveals the
                // text with the see icon. The first tap therefore masks.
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
                // Sure_Flag runs in the opposite order: the first tap reveals the confirmation
                // field's text, and the next tap masks it again.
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
     * Both flags start false and are changed only by the two toggle buttons in onClick.
     */
    private boolean Press_Flag = false;
    private boolean Sure_Flag = false;

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast and
     * returning false. All values are trimmed before comparison, and the final check compares the
     * two passwords exactly and case-sensitively: "abc123 " matches "abc123", but "ABC123" does
     * not.
     */
    private Boolean click() {
        Boolean b = true;
        String et_name = etAnchor.getText().toString().trim();
        String inputPassword = etInputPassword.getText().toString().trim();
        String surePassword = etSurePassword.getText().toString().trim();
        // Rejects an empty account and any account that contains the user's nickname. For example,
        // with nickname "ab", the account "abc" fails.
        if (et_name.equals("") || et_name.contains(user_login)) {
            Toast.makeText(AddAnchorActivity.this, "主播账号填写有误", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (inputPassword.equals("")) {
            Toast.makeText(AddAnchorActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (inputPassword.length() < 6 || inputPassword.length() > 18) {
            Toast.makeText(AddAnchorActivity.this, "密码不能少于6位大于18位", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (surePassword.equals("")) {
            Toast.makeText(AddAnchorActivity.this, "请输入确认密码", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (!inputPassword.equals(surePassword)) {
            Toast.makeText(AddAnchorActivity.this, "密码输入不一致,请重新输入", Toast.LENGTH_SHORT).show();
            b = false;
        }
        return b;
    }

    /**
     * Creates an anchor account with the entered login and password under the room chosen in the
     * spinner.
     */
    private void addAuthor(String user_login, String token, String user_pass, String live_id) {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/addAuthor");
        // type is fixed at "1" here, unlike the "3" that edit mode passes to editAuthor.
        params.addBodyParameter("type", "1");
        params.addBodyParameter("user_login", user_login);
        params.addBodyParameter("user_pass", user_pass);
        params.addBodyParameter("token", token);
        params.addBodyParameter("live_id", live_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("addAuthor", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // onFinished and onCancelled do nothing. The dialog is therefore closed
                        // explicitly in this branch, the non-200 branch, the JSON failure branch
                        // and onError.
                        ProgressDialogUtil.stopLoad();
                        try {
                            String message = jsonObject.getString("msg");
                            Toast.makeText(AddAnchorActivity.this, message, Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        ProgressDialogUtil.stopLoad();
                        String message = jsonObject.getString("msg");
                        Toast.makeText(AddAnchorActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(AddAnchorActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    // Unparseable JSON, or a body without "status" or "msg", lands here. The
                    // dialog closes, but no message is shown.
                    ProgressDialogUtil.stopLoad();
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike selectlive, this error path closes the progress dialog before checking
                // the error text.
                ProgressDialogUtil.stopLoad();
                Log.e("ex", ex + "");
                if (ex.toString().contains("Connection reset"))
                    Toast.makeText(AddAnchorActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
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
     * Updates the anchor identified by id, which the caller takes from the intent's "anchorId"
     * extra, with the entered account and password. The caller passes "3" as type.
     */
    private void editAuthor(String token, String type, String id, String user_login, String user_pass) {
        Log.e("user_login", user_login);
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/editAuthor");
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", type);
        params.addBodyParameter("id", id);
        params.addBodyParameter("user_login", user_login);
        params.addBodyParameter("user_pass", user_pass);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("editAuthor", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Outcomes are handled exactly as in addAuthor. Status 200 closes the dialog,
                    // shows msg and finishes the screen; any other status shows msg, and 403 also
                    // calls ScoreUtils.exitDialog.
                    if (status == 200) {
                        ProgressDialogUtil.stopLoad();
                        try {
                            String message = jsonObject.getString("msg");
                            Toast.makeText(AddAnchorActivity.this, message, Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        ProgressDialogUtil.stopLoad();
                        String message = jsonObject.getString("msg");
                        Toast.makeText(AddAnchorActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(AddAnchorActivity.this);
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
                Log.e("ex", ex + "");
                // Only the "Connection reset" case gets a toast. Other errors are only logged,
                // after the dialog has closed.
                if (ex.toString().contains("Connection reset"))
                    Toast.makeText(AddAnchorActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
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
