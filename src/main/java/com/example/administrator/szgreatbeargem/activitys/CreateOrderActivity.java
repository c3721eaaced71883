package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 生成订单：主播（characterType 1）或助理（characterType 2）为直播间观众创建订单。
 * 从聊天列表进入时带有观众的 user_login、SessionId（IM 账号）、roomId、creator_accid；
 * 从设置页进入时只有 characterType，买家账号由用户填写。
 */
public class CreateOrderActivity extends BaseActivity implements View.OnClickListener {

    private EditText etBuyer, etGoodsName, etGoodsNo, etPrice;
    private int characterType;
    private String sessionId, roomId, creatorAccid;

    @Override
    public int intiLayout() {
        return R.layout.activity_createorder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        characterType = intent.getIntExtra("characterType", 0);
        sessionId = intent.getStringExtra("SessionId");
        roomId = intent.getStringExtra("roomId");
        creatorAccid = intent.getStringExtra("creator_accid");
        String userLogin = intent.getStringExtra("user_login");

        ((TextView) findViewById(R.id.tv_title)).setText("生成订单");
        etBuyer = (EditText) findViewById(R.id.et_buyer);
        etGoodsName = (EditText) findViewById(R.id.et_goodsName);
        etGoodsNo = (EditText) findViewById(R.id.et_goodsNo);
        etPrice = (EditText) findViewById(R.id.et_price);
        if (!TextUtils.isEmpty(userLogin)) {
            etBuyer.setText(userLogin);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_create).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_create:
                String buyer = etBuyer.getText().toString().trim();
                String goodsName = etGoodsName.getText().toString().trim();
                String goodsNo = etGoodsNo.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                if (TextUtils.isEmpty(buyer)) {
                    Toast.makeText(this, "请填写买家账号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(goodsName)) {
                    Toast.makeText(this, "请填写商品名称", Toast.LENGTH_SHORT).show();
                } else if (!isPrice(price)) {
                    Toast.makeText(this, "请填写正确的商品价格", Toast.LENGTH_SHORT).show();
                } else {
                    createOrder(buyer, goodsName, goodsNo, price);
                }
                break;
        }
    }

    private boolean isPrice(String price) {
        try {
            return Double.parseDouble(price) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void createOrder(String buyer, String goodsName, String goodsNo, String price) {
        String url = characterType == 2 ? "/api/order_assistant/createOrderAss" : "/api/order_anchor/createOrder";
        RequestParams params = new RequestParams(TCConstants.URL + url);
        params.addBodyParameter("token", TCUserInfoMgr.getInstance().getUserId());
        params.addBodyParameter("user_login", buyer);
        params.addBodyParameter("im_accid", sessionId);
        params.addBodyParameter("roomid", roomId);
        params.addBodyParameter("creator_accid", creatorAccid);
        params.addBodyParameter("c_goods_name", goodsName);
        params.addBodyParameter("c_goods_no", goodsNo);
        params.addBodyParameter("co_total_price", price);
        ProgressDialogUtil.startLoad(this, "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("createOrder", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("msg");
                    Toast.makeText(CreateOrderActivity.this, message, Toast.LENGTH_SHORT).show();
                    if (status == 200) {
                        finish();
                    } else if (status == 403) {
                        ScoreUtils.exitDialog(CreateOrderActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                Toast.makeText(x.app(), "订单生成失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                ProgressDialogUtil.stopLoad();
            }
        });
    }
}
