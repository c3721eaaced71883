/*
 * Takes a phone number and sends it on to the code screen, with the route depending on the type
 * extra it was started with. The next button stays disabled until the text passes
 * ScoreUtils.isPhone. Type 1 opens InputCodeActivity directly. Type 2 first asks the server
 * whether the number is registered and opens InputCodeActivity only if the reply status is
 * anything other than 200. Both routes pass the typed number along with the type.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.StatusBarUtil;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InputPhoneActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(getWindow(), this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_inputphone;
    }
    private void initView(){
        // Disabled until the number is valid. setEnabled, unlike clickability, is not reset by
        // setOnClickListener, so the order of these calls does not matter here.
        btnNext.setEnabled(false);
        ivBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            // Validity is checked again after every edit, so deleting a digit disables the button
            // at once.
            public void afterTextChanged(Editable s) {
                String phone = etPhone.getText().toString();
                if (ScoreUtils.isPhone(phone)) {
                    btnNext.setBackgroundResource(R.drawable.shape_next);
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setBackgroundResource(R.drawable.shape_an_nocanlogin);
                    btnNext.setEnabled(false);
                }
                Log.e("输入结束执行该方法", "输入结束");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // Defaults to 0 when the intent has no type. Only 1 and 2 do anything, so for any
                // other value the tap is ignored.
                int type = getIntent().getIntExtra("type",0);
                if(type==1){
                    String phone = etPhone.getText().toString();
                    Intent intent = new Intent(this, InputCodeActivity.class);
                    intent.putExtra("phone",phone);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
                // Type 2 needs a server check before the code step.
                if(type==2){
                    String phone = etPhone.getText().toString();
                    onRegisterMobile(phone);
                }
                break;
        }
    }

    /**
     * 判断手机号是否已注册
     */
    private void onRegisterMobile(String phone){
        // The request carries only mobile, with no time or signature fields.
        RequestParams params = new RequestParams(TCConstants.URL+"/api/user/registerMobile");
        params.addBodyParameter("mobile",phone);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("RegisterMobile",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // A status of 200 means the number is not registered, so a toast appears and
                    // the user stays here. Any other status opens InputCodeActivity with type 2. A
                    // body that cannot be parsed is only printed.
                    if (status == 200){
                        String message = jsonObject.getString("msg");
                        Toast.makeText(InputPhoneActivity.this,"该手机号尚未注册，请先注册",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Intent intent = new Intent(InputPhoneActivity.this, InputCodeActivity.class);
                        intent.putExtra("phone",phone);
                        intent.putExtra("type",2);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex",ex+"");
                // The error text decides the message: "Connection reset" gets the hint to switch
                // networks, and anything else gets a generic retry message.
                if (ex.toString().contains("Connection reset")){
                    Toast.makeText(InputPhoneActivity.this,"无法连接到服务器，请切换至移动网络重试。",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(InputPhoneActivity.this,"请求失败,请稍后重试",Toast.LENGTH_SHORT).show();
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
}
