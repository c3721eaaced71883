/*
 * Screen where the user picks a bank from a popup list, enters a card number and name, and submits
 * them to the server's setBank endpoint. initView wires the back button, the picker toggle, the
 * list and the next button. The list's visibility is tracked together with Press_Flag, which the
 * toggle, item clicks and the outside-touch check in dispatchTouchEvent all update. Next runs
 * click() to validate, then setBank posts a signed form and, on status 200, opens
 * ValidatePhoneActivity.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 绑定银行卡界面
 */
public class BindingBankcActivity extends BaseActivity {

    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.et_cardNumber)
    EditText etCardNumber;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_affiliatedBank)
    TextView tvAffiliatedBank;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.check)
    LinearLayout llCheck;
    @Bind(R.id.ll_hide)
    LinearLayout llHide;

    /**
     * Bank names shown in the list, filled once by spinnerData. The adapter wraps this same list,
     * so a clicked position indexes it directly.
     */
    private List<String> data_list = new ArrayList<String>();

    /**
     * True while the bank list has been opened by the picker; reset to false whenever the list is
     * hidden by a choice or an outside touch.
     */
    private boolean Press_Flag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are null until this call, so initView, which uses them, must come after
        // it.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_bindingbankc;
    }

    private void initView() {

        tvTitle.setText("设置银行卡绑定信息");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the list when it is marked closed, so a second tap while it is open
                // leaves it as is.
                if(!Press_Flag)
                {
                    listview.setVisibility(View.VISIBLE);
                    Press_Flag = true;
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token, bankName, name, card;
                // click() checks trimmed copies, and the values sent below are read again from the
                // views and trimmed the same way.
                if (click()) {

                    token = TCUserInfoMgr.getInstance().getUserId();
                    bankName = tvAffiliatedBank.getText().toString().trim();
                    name = etName.getText().toString().trim();
                    card = etCardNumber.getText().toString().trim();

                    // The stored user id is sent as the token parameter.
                    setBank(token, bankName, name, card);
                }
            }
        });


        //adapter内容数据
        spinnerData();
        //适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(BindingBankcActivity.this,
                android.R.layout.simple_selectable_list_item, data_list);
        //绑定 Adapter到控件
        listview.setAdapter(adapter);


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the third row gives position 2, the third name in data_list,
                // which becomes the selected bank that click() later requires to be non-empty.
                String back = data_list.get(position).toString();
                listview.setVisibility(View.GONE);
                Press_Flag = false;

                tvAffiliatedBank.setText(back);
            }
        });



    }

    /**
     * 下拉框数据
     */
    private void spinnerData() {
        // Order here is the display order; calling this again would append duplicate entries.
        data_list.add("中国银行");
        data_list.add("工商银行");
        data_list.add("农业银行");
        data_list.add("建设银行");
        data_list.add("招商银行");
        data_list.add("交通银行");
    }

    /**
     * 点击
     */
    private Boolean click() {

        String affiliatedBank = tvAffiliatedBank.getText().toString().trim();
        String cardNumber = etCardNumber.getText().toString().trim();
        String name = etName.getText().toString().trim();

        // Checks run in order and stop at the first failure, so only one toast shows. For example,
        // an empty bank and an invalid card report only the missing bank.
        Boolean judge = false;
        if (affiliatedBank.equals("")) {
            Toast.makeText(this, "请选择所属银行", Toast.LENGTH_SHORT).show();
        } else if (!ScoreUtils.checkBankCard(cardNumber)) {
            Toast.makeText(this, "银行卡号填写有误", Toast.LENGTH_SHORT).show();
        } else if (name.equals("")) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
        } else {
            judge = true;
        }
        return judge;
    }


    /**
     * 绑定银行
     */


    private void setBank(String token, String bankName, String name, String card) {


        //获取签名信息所需要的类
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String date = sdf.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(date);
        String api_acco = "YOUR_API_ACCOUNT";
        // The signature is MD5 applied twice to the time, secret and account joined in that order;
        // the server receives api_time and api_account alongside it.
        String api_sign = MD5Util.md5(MD5Util.md5(api_time+"YOUR_API_SECRET"+api_acco));

        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/setBank");

        params.addBodyParameter("token", token);
        //2=银行卡绑定
        params.addBodyParameter("type", "2");
        //绑定的银行
        params.addBodyParameter("bankName", bankName);
        //真实姓名
        params.addBodyParameter("name", name);
        //银行卡号
        params.addBodyParameter("card", card);


        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("setBank", result);
                try {
                    // A reply that is not JSON or lacks status or msg throws JSONException, which
                    // is only printed, so the user sees no message.
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(BindingBankcActivity.this, message, Toast.LENGTH_SHORT).show();

                        //跳转到手机验证界面
                        Intent intent = new Intent(BindingBankcActivity.this, ValidatePhoneActivity.class);
                        // This screen is not finished, so it stays underneath the phone validation
                        // screen.
                        startActivity(intent);
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(BindingBankcActivity.this, message, Toast.LENGTH_SHORT).show();
                        // Status 403 also shows the exit dialog after the server's message.
                        if(status == 403)
                        {
                            ScoreUtils.exitDialog(BindingBankcActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("setBank", "onError", ex);
                // Transport failures only show a generic toast; nothing clears the form, so its
                // input remains for a retry.
                Toast.makeText(BindingBankcActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * isHide 判断区域外点击隐藏 START
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获取手势按下的位置，点击区域外决定Listview是否隐藏。
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = listview;
            isHide(v, ev);
        }
        // The event is always passed on, so the tap that hides the list still reaches the view
        // under it.
        return super.dispatchTouchEvent(ev);

    }

    private void isHide(View v, MotionEvent ev) {
        // Example: a list at left 0, top 300, 1080 wide and 600 high spans y 300 to 900. A touch
        // at y 200 is outside and hides it, while one exactly at y 900 counts as inside.
        int[] l = {0, 0};
        v.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        if (ev.getX() < left || ev.getX() > right || ev.getY() < top
                || ev.getY() > bottom) {
            // 隐藏自己，
            if (v.getVisibility() == View.VISIBLE){
                v.setVisibility(View.GONE);

                Press_Flag = false;
            }

        }

    }
    /**
     * isHide END
     */
}
