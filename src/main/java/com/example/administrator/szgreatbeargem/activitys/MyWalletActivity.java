/*
 * Shows a merchant's wallet. On creation it posts the user id to the my_wallet endpoint and fills
 * the settled, withdrawable and total-withdrawn labels from the JSON reply. The title bar, back
 * button, withdraw button and detail link are set up locally. The withdraw button forwards
 * whatever text the withdrawable label holds at that moment to WithdrawCashActivity, so the value
 * it sends depends on whether the request has already filled that label.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_walletDetail)
    TextView tvWalletDetail;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.tv_withdrawableAmount)
    TextView tvWithdrawableAmount;
    @Bind(R.id.tv_amountSettled)
    TextView tvAmountSettled;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.accumulativePresentation)
    TextView accumulativePresentation;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before myWallet and initView, because both the reply handler and
        // initView write to the bound fields.
        ButterKnife.bind(this);
        // The user id from TCUserInfoMgr is the value sent as the token parameter.
        String token=TCUserInfoMgr.getInstance().getUserId();
        myWallet(token);
        initView();
    }
    @Override
    public int intiLayout() {
        return R.layout.activity_mywallet;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Scrolls back to the top each time the screen returns to the foreground.
        scrollView.smoothScrollTo(0,0);
    }
    //商家钱包情况
    private void myWallet(String  token) {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/merchant/my_wallet");
        params.addBodyParameter("token", token);
        // The request is a form POST with two body fields: token, and a fixed type of 1.
        params.addBodyParameter("type", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("myWallet", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Only status 200 reads the data object. Any other status shows the server's
                    // msg as a toast, and 403 also calls ScoreUtils.exitDialog.
                    if (status == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // The three amounts are shown exactly as the server's strings, with no
                        // parsing; only the total withdrawn gets a label and a currency prefix. A
                        // missing key throws JSONException, which is printed and leaves the later
                        // labels unchanged.
                        String noClearMoney = dataObject.getString("no_clear_money");
                        tvAmountSettled.setText(noClearMoney);
                        String money = dataObject.getString("all_put_money");
                        accumulativePresentation.setText("累计提现金额: ￥" + money);
                        String balance = dataObject.getString("can_put_money");
                        tvWithdrawableAmount.setText(balance);

                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(MyWalletActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403){
                            ScoreUtils.exitDialog(MyWalletActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                // Only errors whose text contains Connection reset produce a toast; all other
                // failures are just logged.
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(MyWalletActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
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

    private void initView() {
        tvTitle.setText("我的钱包");
        tvWalletDetail.setText("钱包明细");
        ivBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tvWalletDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_next:
                // sum is the withdrawable label's text, for example the server's can_put_money
                // string, passed unchanged as the sum extra.
                String sum = tvWithdrawableAmount.getText().toString();
                Intent intent = new Intent(MyWalletActivity.this, WithdrawCashActivity.class);
                intent.putExtra("sum", sum);
                startActivity(intent);
                break;
            case R.id.tv_walletDetail:
                Intent intent2 = new Intent(MyWalletActivity.this, PurseDetailActivity.class);
                startActivity(intent2);
                break;

        }
    }
}
