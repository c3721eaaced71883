/*
 * Lets a merchant withdraw part of an available balance to a bank card. onCreate binds the views,
 * asks the setBank endpoint for the default card and wires the listeners; that reply decides
 * whether the card details and confirm button or the bind-card button become visible. The balance
 * arrives as the "sum" Intent extra and is shared by the text watcher, which caps typed amounts,
 * and the tv_account click, which fills the amount in. Confirming posts the entered amount to
 * put_money and keeps the confirm button disabled until that request finishes. Both requests are
 * signed the same way: a timestamp plus a double MD5 of that timestamp joined with a fixed key
 * string.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描述：商家提现
 */
public class WithdrawCashActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_sum)
    EditText etSum;
    @Bind(R.id.tv_canSum)
    TextView tvCanSum;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.btn_bind)
    Button btnBind;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.ll_BankCinformation)
    LinearLayout llBankCinformation;
    @Bind(R.id.tv_bankName)
    TextView tvBankName;
    @Bind(R.id.tv_card)
    TextView tvCard;
    @Bind(R.id.iv_BusinessHead)
    CircleImageView ivBusinessHead;
    @Bind(R.id.ll)
    RelativeLayout ll;

    /**
     * Read from TCUserInfoMgr's user id in onCreate and sent as the "token" body parameter of both
     * requests.
     */
    private String token;
    /**
     * Balance text from the Intent; when null or empty, no capping or auto-fill happens, and any
     * non-empty value must parse as a BigDecimal for the watcher's comparison.
     */
    String sum;

    @Override
    public int intiLayout() {
        return R.layout.activity_withdrawcash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must precede setBank and initView, because both of them and the setBank callback
        // write to the bound views.
        ButterKnife.bind(this);
        token = TCUserInfoMgr.getInstance().getUserId();
        setBank(token);
        initView();
    }

    /***获取默认储蓄卡信息--------------------------------------------------------------*/
    private void setBank(String token) {
        // The current time is formatted down to milliseconds and passed through
        // ScoreUtils.getStringToMsecDate; the server receives the result as api_time.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);

        // MD5 is applied twice to api_time followed by the key string, so each request's signature
        // depends on the timestamp sent with it.
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SIGN_KEY"));

        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/setBank");

        params.addBodyParameter("token", token);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("setBank", result);
                int status;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getInt("status");
                    // 200 reveals the card panel and the confirm button before parsing "data", so
                    // they stay visible even if a field inside it is missing.
                    if (status == 200) {
                        llBankCinformation.setVisibility(View.VISIBLE);
                        btnSure.setVisibility(View.VISIBLE);

                        try {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String bankName = jsonObject1.getString("bankName");
                            tvBankName.setText(bankName);

                            String card = jsonObject1.getString("card");
                            // Keeps the last four characters of the card number, e.g.
                            // "6222020012345678" is shown as 尾号5678储蓄卡.
                            String substr = card.substring(card.length() - 4, card.length());
                            tvCard.setText("尾号" + substr + "储蓄卡");
                            String img = jsonObject1.getString("img");
                            if (!TextUtils.isEmpty(img)) {
                                ScoreUtils.loadCircularPicture(WithdrawCashActivity.this, img, R.drawable.icon_head_px_defau, ivBusinessHead);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(WithdrawCashActivity.this, message, Toast.LENGTH_SHORT).show();
                        // 403 opens ScoreUtils.exitDialog after the message toast, and 201 reveals
                        // the button that opens BindingBankcActivity; any other status only shows
                        // the message.
                        if (status == 403) {
                            ScoreUtils.exitDialog(WithdrawCashActivity.this);
                        }
                        if (status == 201) {
                            btnBind.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(WithdrawCashActivity.this, "获取银行卡信息失败，请检查网络", Toast.LENGTH_SHORT).show();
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
        tvTitle.setText("提现");
        ivBack.setOnClickListener(this);
        btnBind.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        tvAccount.setOnClickListener(this);
        // Without this extra, the balance label keeps its layout text and the amount input is left
        // uncapped.
        sum = getIntent().getStringExtra("sum");
        if (!TextUtils.isEmpty(sum)) {
            tvCanSum.setText("可用余额￥" + sum);
        }
        etSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit, including the setText calls below, so each clamp triggers
                // one more pass over the new text.
                if (!TextUtils.isEmpty(sum) && !TextUtils.isEmpty(charSequence.toString())) {
                    BigDecimal bigDecimal;
                    try {
                        // Partial input such as "." is not a number; it is ignored here until it
                        // parses.
                        bigDecimal = new BigDecimal(charSequence.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // BigDecimal.compareTo yields only -1, 0 or 1, so 1 means the typed amount is
                    // larger than the balance.
                    int result = bigDecimal.compareTo(new BigDecimal(sum));

                    // an amount above the balance is replaced by the balance's integer part
                    if (1 == result) {
                        // With sum "120.50", typing "130" replaces the text with "120"; the
                        // resulting pass compares 120 with 120.50, gets -1 and stops. With sum
                        // "80", "90" becomes "80", which compares as 0.
                        if (sum.contains(".")) {
                            String intNumber = sum.substring(0, sum.indexOf("."));
                            etSum.setText(intNumber);
                            etSum.setSelection(intNumber.length());
                        } else {
                            etSum.setText(sum);
                            etSum.setSelection(sum.length());
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_account:
                // Fills in the whole-number part of the balance, the same value the watcher clamps
                // to, and moves the cursor to the end.
                if (!TextUtils.isEmpty(sum)) {
                    if (sum.contains(".")) {
                        String intNumber = sum.substring(0, sum.indexOf("."));
                        etSum.setText(intNumber);
                        etSum.setSelection(intNumber.length());
                    } else {
                        etSum.setText(sum);
                        etSum.setSelection(sum.length());
                    }
                }
                break;
            case R.id.btn_bind:
                Intent intent = new Intent(this, BindingBankcActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_sure:
                String etSum1 = etSum.getText().toString().trim();
                // Disabling the button before posting blocks a second withdrawal while this one is
                // pending; onFinished of the request re-enables it.
                btnSure.setEnabled(false);
                putMoney(token, etSum1);
                break;
        }
    }
    /***提现--------------------------------------------------------------*/

    private void putMoney(String token, String price) {

        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);

        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SIGN_KEY"));

        RequestParams params = new RequestParams(TCConstants.URL + "/api/merchant/put_money");
        params.addBodyParameter("token", token);
        params.addBodyParameter("price", price);
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("putMoney", result);
                int status;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getInt("status");

                    // On success the server message is shown and the activity is closed, so the
                    // user returns to the previous screen.
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(WithdrawCashActivity.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(WithdrawCashActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(WithdrawCashActivity.this);
                        }
                        if (status == 201) {
                            btnBind.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error does not show whether the withdrawal went through, so the
                // message asks the user to confirm the result.
                Toast.makeText(WithdrawCashActivity.this, "提现请求失败，请检查网络后确认提现结果", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the confirm button is usable again
                // whatever the outcome.
                btnSure.setEnabled(true);
            }
        });
    }
}
