/*
 * Shows the return shipment for one order. onCreate reads the user token and the caller's
 * characterType and id extras, then initView sets the title, wires the back button and sends one
 * signed POST. characterType chooses both the endpoint and whether the id is sent as "id" or
 * "order_id". On status 200 the callback fills in the goods picture, name, price and return
 * courier line. Only for type 3 does it also list the plat_shipping_info entries in the ListView.
 * Any other status shows the server's message, and 403 also opens the exit dialog.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.MessListAdapter;
import com.example.administrator.szgreatbeargem.beans.LogisticsContent;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 退货物流页面
 *
 */

public class ReturnLogisticsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Filled by the generated binder during ButterKnife.bind. If a declared type does not match
     * the widget in the layout, binding fails at that point.
     */
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.lv_express_data)
    ListView lvExpressData;
    @Bind(R.id.tv_function)
    TextView tvFunction;
    @Bind(R.id.iv_Goods_image)
    ImageView ivGoodsImage;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_shoppPrice)
    TextView tvShoppPrice;
    @Bind(R.id.tv_express)
    TextView tvExpress;
    @Bind(R.id.ll_orderDetail)
    LinearLayout llOrderDetail;
    @Bind(R.id.ll_show)
    LinearLayout llShow;
    /**
     * User id from TCUserInfoMgr, sent as the "token" body parameter.
     */
    String token;
    /**
     * Only the values 1, 2 and 3 select an endpoint. It is 0 when the extra is absent.
     */
    int characterType;
    int id;
    /**
     * Rebuilt on every successful type-3 response and handed straight to a new MessListAdapter.
     */
    private List<LogisticsContent> allLogisticsContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before initView, which dereferences tvTitle and ivBack.
        ButterKnife.bind(this);
        token = TCUserInfoMgr.getInstance().getUserId();
        characterType = getIntent().getIntExtra("characterType", 0);
        id = getIntent().getIntExtra("id",0);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_returnlogistics;
    }

    private void initView() {
        tvTitle.setText("退货物流");
        ivBack.setOnClickListener(this);
        returnGoods(token);
    }

    /**
     * api_time comes from the current time formatted to milliseconds, passed through
     * ScoreUtils.getStringToMsecDate. The same value is sent and hashed into api_sign, so the two
     * always match.
     */
    private void returnGoods(String token) {
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);

        // The signature is MD5 applied twice to api_time followed by two fixed strings. The second
        // of those strings is also sent as api_account.
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "APP_KEY_PLACEHOLDER" + "API_ACCOUNT_PLACEHOLDER"));
        RequestParams params = null;
        // Types 1, 2 and 3 use the order_anchor, order_assistant and merchant paths respectively.
        if (characterType == 1) {
            params = new RequestParams(TCConstants.URL + "/api/order_anchor/searchOrderExp");
        }
        if (characterType == 2 ) {
            params = new RequestParams(TCConstants.URL + "/api/order_assistant/searchOrderExpAss");
        }
        if (characterType == 3 ) {
            params = new RequestParams(TCConstants.URL + "/api/merchant/order_return_goods_shipping");
        }
        params.addBodyParameter("token",token);
        // The merchant endpoint expects the key "id", while the other two expect "order_id", with
        // the same value.
        if (characterType == 3){
            params.addBodyParameter("id", String.valueOf(id));
        }else {
            params.addBodyParameter("order_id", String.valueOf(id));
        }
        params.addBodyParameter("api_time",api_time);
        params.addBodyParameter("api_sign",api_sign);
        params.addBodyParameter("api_account", "API_ACCOUNT_PLACEHOLDER");
        // The post is asynchronous, so the views are updated only when a callback arrives.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("returnGoods",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Any missing key in the lookups below throws JSONException, which skips the
                    // remaining updates but keeps the ones already made.
                    if (status == 200) {
                        llShow.setVisibility(View.VISIBLE);
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        JSONObject order_info = dataJson.getJSONObject("order_info");
                        String goods_pic = order_info.getString("goods_pic");
                        if (! TextUtils.isEmpty(goods_pic)) {
                            ScoreUtils.loadCircularPicture(ReturnLogisticsActivity.this, goods_pic, R.drawable.icon_head_px_defau, ivGoodsImage);
                        }
                        String goods_no = order_info.getString("goods_no");
                        String goods_name = order_info.getString("goods_name");
                        // Number and name are joined with no separator; for example "A12" and
                        // "Ring" show as "A12Ring".
                        tvGoodsName.setText(goods_no+goods_name);
                        String goods_price = order_info.getString("goods_price");
                        if (! TextUtils.isEmpty(goods_price)) {
                            // For example, "99.00" shows as "￥99.00". An empty price leaves the
                            // view's existing text.
                            tvShoppPrice.setText("￥" + goods_price);
                        }

                        JSONObject return_info = dataJson.getJSONObject("return_info");
                        String cas_seller_expname = return_info.getString("cas_seller_expname_name");
                        String cas_seller_expno = return_info.getString("cas_seller_expno");
                        // Shown as the courier name, a colon and the tracking number.
                        tvExpress.setText(cas_seller_expname+": "+cas_seller_expno);
                        // Only merchants get the shipping timeline. For types 1 and 2 the ListView
                        // keeps no adapter.
                        if(characterType==3){
                            allLogisticsContent = new ArrayList<LogisticsContent>();
                            JSONArray send_to_plat = dataJson.getJSONArray("plat_shipping_info");
                            if (send_to_plat != null && send_to_plat.length() > 0 ) {
                                // Each entry maps remark to the item's context and datetime to its
                                // time, in the order the server sends them.
                                for (int i = 0; i < send_to_plat.length(); i++) {
                                    JSONObject shippingJson = send_to_plat.getJSONObject(i);
                                    String datetime = shippingJson.getString("datetime");
                                    String remark = shippingJson.getString("remark");
                                    LogisticsContent logisticsContent = new LogisticsContent();
                                    logisticsContent.setContext(remark);
                                    logisticsContent.setTime(datetime);
                                    allLogisticsContent.add(logisticsContent);
                                }
                                MessListAdapter adapter = new MessListAdapter(ReturnLogisticsActivity.this,allLogisticsContent);
                                lvExpressData.setAdapter(adapter);
                            } else {
                                Toast.makeText(ReturnLogisticsActivity.this,"暂时没有物流信息",Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        // The msg field is read only on this path, so a non-200 reply without it
                        // throws and shows nothing.
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ReturnLogisticsActivity.this, message, Toast.LENGTH_SHORT).show();

                        // 403 shows the message toast first and then the exit dialog.
                        if (status == 403) {
                            ScoreUtils.exitDialog(ReturnLogisticsActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, so the user sees no error.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", "" + ex);
                // Only errors whose text contains "Connection reset" produce a toast suggesting
                // mobile data. Every other error is just logged.
                if(ex.toString().contains("Connection reset")) {
                    Toast.makeText(ReturnLogisticsActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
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
    public void onClick(View v) {
        // The back button is the only view registered with this listener, and it closes the
        // activity.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
