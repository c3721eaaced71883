/*
 * Shows the details of one record fetched from the merchant put_info endpoint, for the id passed
 * in the typeId intent extra. onCreate binds the views, takes the user id as token, sends the
 * request, and then sets the title and the back button. On a 200 response, the price, bank title,
 * bank name and status text are written straight into their views, and the two time views are
 * filled through ScoreUtils only when their value is non-empty. A 403 calls ScoreUtils.exitDialog,
 * any other status changes nothing, and a network error logs the failure and shows a toast.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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

public class GiveDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.tv_presentStatus)
    TextView tvPresentStatus;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_amountCash)
    TextView tvAmountCash;
    @Bind(R.id.tv_payee)
    TextView tvPayee;
    @Bind(R.id.tv_bankCash)
    TextView tvBankCash;
    @Bind(R.id.tv_presentTime)
    TextView tvPresentTime;
    @Bind(R.id.tv_accountingDate)
    TextView tvAccountingDate;

    @Override
    public int intiLayout() {
        return R.layout.activity_givedetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String userId = TCUserInfoMgr.getInstance().getUserId();
        // getStringExtra gives null when the extra is absent, and that null is passed on as the
        // id.
        String typeId = getIntent().getStringExtra("typeId");
        // Called after ButterKnife.bind, so the response handler can write into the bound text
        // views.
        putInfo(userId,typeId);
        initView();
    }

    private void initView() {
        tvTitle.setText("详情");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * @param token
     * @param id
     * 余额明细
     */
    private void putInfo(String token, String id) {
        RequestParams params = new RequestParams(TCConstants.URL+"/api/merchant/put_info");
        params.addBodyParameter("token",token);
        params.addBodyParameter("id",id);
        x.http().post(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("putInfo",result);
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if(status==200){
                        // Every key read from data must exist; getString throws on a missing one,
                        // and the catch below leaves all later views unset.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String price = data.getString("price");
                        // The price is shown as received with a ￥ prefix, e.g. "12.50" becomes
                        // "￥12.50"; no number formatting is applied.
                        tvAmountCash.setText("￥"+price);
                        String create_time = data.getString("create_time");//申请时间
                        // An empty create_time leaves tvPresentTime with its layout text.
                        if(!TextUtils.isEmpty(create_time)){
                            tvPresentTime.setText(ScoreUtils.time(create_time));
                        }

                        String bank_title = data.getString("bank_title");
                        tvBankCash.setText(bank_title);
                        String bank_name = data.getString("bank_name");
                        tvPayee.setText(bank_name);
                        String status1 = data.getString("status");
                        String status_str = data.getString("status_str");
                        tvPresentStatus.setText(status_str);
                        String end_time = data.getString("end_time");
                        // end_time fills two views: tvAccountingDate through ScoreUtils.time and
                        // tvTime through ScoreUtils.dayTime; both stay unchanged when it is empty.
                        if(!TextUtils.isEmpty(end_time)){
                            tvAccountingDate.setText(ScoreUtils.time(end_time));
                            tvTime.setText(ScoreUtils.dayTime(end_time));
                        }

                    }else if (status == 403) {
                        ScoreUtils.exitDialog(GiveDetailsActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The failure is logged with its throwable before the toast, so the cause shows up
                // in the log.
                Log.e("putInfo", "request failed", ex);
                Toast.makeText(GiveDetailsActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();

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
