/*
 * Shows shipping tracking for one order: it reads an order id and a role number from the launching
 * intent, posts one signed request to an endpoint picked by that role, and fills the waybill
 * header, two goods rows and a tracking list from the JSON reply. The request's callback writes
 * straight into the bound views and into dxallLogisticsContent, the list the adapter is given. Two
 * header rows each toggle the single tracking list and swap both rows' arrow icons, tracked by one
 * flag per row. characterType and id must be read before searchOrderExp runs, since it builds the
 * URL and body from them.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.administrator.szgreatbeargem.views.MyListView;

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

/****
 * 发货物流
 */
public class DeliveryLogisticsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_Goods_image)
    ImageView ivGoodsImage;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.ll_orderDetail)
    LinearLayout llOrderDetail;
    @Bind(R.id.ib_show)
    ImageButton ibShow;
    @Bind(R.id.ll_show)
    LinearLayout llShow;
    @Bind(R.id.tv_dxSend_name)
    TextView tvDxSendName;
    @Bind(R.id.iv_dxSend_Goods_image)
    ImageView ivDxSendGoodsImage;
    @Bind(R.id.tv_dxSend_goods_name)
    TextView tvDxSendGoodsName;
    @Bind(R.id.ll_dxSend_orderDetail)
    LinearLayout llDxSendOrderDetail;
    @Bind(R.id.ib_dxSend_show)
    ImageButton ibDxSendShow;
    @Bind(R.id.ll_dxSend_show)
    LinearLayout llDxSendShow;
    @Bind(R.id.lv_express_data)
    MyListView lvExpressData;
    @Bind(R.id.iv_ex_image)
    ImageView ivExImage;
    @Bind(R.id.iv_dxSendex_image)
    ImageView ivDxSendexImage;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.dxsend_view)
    View dxsendView;
    /**
     * Read once when the activity object is created; the user id is what the request sends as
     * "token".
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    private List<LogisticsContent> allLogisticsContent = new ArrayList<>();
    /**
     * Receives one entry per send_to_plat item and backs the adapter on lvExpressData.
     */
    private List<LogisticsContent> dxallLogisticsContent = new ArrayList<>();
    /**
     * Each flag belongs to one header row: false means that row's next tap hides the list, true
     * means it shows it again.
     */
    boolean flagDoubleCick = false;
    boolean flagDoubleCick1 = false;
    /**
     * Order id from the intent extra "id", 0 if absent; sent as "id" or "order_id" depending on
     * characterType.
     */
    int id;
    /**
     * Role from the intent extra "characterType", 0 if absent; the values 1, 2 and 3 each select
     * an endpoint.
     */
    int characterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, which sets text and listeners on the bound views.
        ButterKnife.bind(this);
        characterType = getIntent().getIntExtra("characterType", 0);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_deliverylogistics;
    }

    private void initView() {
        tvTitle.setText("发货物流");
        ivBack.setOnClickListener(this);
        llShow.setOnClickListener(this);
        llDxSendShow.setOnClickListener(this);
        // Read here so it is set before searchOrderExp puts it in the request body.
        id = getIntent().getIntExtra("id", 0);
        searchOrderExp(token);

    }


    /***
     * 获取物流信息
     * @param token
     */
    private void searchOrderExp(String token) {
        // Both lists are emptied so a repeated call does not add new entries after old ones.
        if (allLogisticsContent.size() > 0) {
            allLogisticsContent.clear();
        }
        if (dxallLogisticsContent.size() > 0) {
            dxallLogisticsContent.clear();
        }

        //获取时间戳
        String yyyy_mm_dd_hh_mm_ss_microsecond = "yyyy-MM-dd HH:mm:ss:SSS";
        // The current time, formatted to milliseconds, is converted by
        // ScoreUtils.getStringToMsecDate into api_time, which is both sent and hashed into the
        // signature.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                yyyy_mm_dd_hh_mm_ss_microsecond);
        String tddate = simpleDateFormat.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(tddate);

        // The signature is MD5 applied twice: first to api_time, secret and account joined in that
        // order, then to that result; the order and the second pass must match what the server
        // computes.
        String strmd5 = MD5Util.md5(api_time + "YOUR_API_SECRET" + "YOUR_API_ACCOUNT");
        String api_sign = MD5Util.md5(strmd5);
        RequestParams params = null;
        Log.e("id", "" + id);
        // Role 1 uses the anchor order endpoint, 2 the assistant one and 3 the merchant shipping
        // endpoint.
        if (characterType == 1) {
            params = new RequestParams(TCConstants.URL + "/api/order_anchor/searchOrderExp");
        }
        if (characterType == 2) {
            params = new RequestParams(TCConstants.URL + "/api/order_assistant/searchOrderExpAss");
        }
        if (characterType == 3) {
            params = new RequestParams(TCConstants.URL + "/api/merchant/order_shipping_info");
        }

        params.addBodyParameter("token", token);
        // The merchant endpoint takes the id under "id" and the others under "order_id"; with role
        // 1 and id 57 the body carries order_id=57.
        if (characterType == 3) {
            params.addBodyParameter("id", String.valueOf(id));
        } else {
            params.addBodyParameter("order_id", String.valueOf(id));
        }

        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("searchOrderExp", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Only status 200 reads data; any other status shows the server's msg as a
                    // toast, and 403 also opens ScoreUtils.exitDialog.
                    if (status == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject order_info = data.getJSONObject("order_info");
                        // getString throws JSONException when a key is absent, which skips every
                        // later step of this block and leaves the views as they were up to that
                        // point.
                        String order_send_plat_expno = order_info.getString("order_send_plat_expno");
                        tvName.setText("运单号: " + order_send_plat_expno);
                        String order_send_plat_img = order_info.getString("order_send_plat_img");
                        // An image loads only when its URL is non-empty; otherwise the view keeps
                        // what the layout gives it.
                        if (!TextUtils.isEmpty(order_send_plat_img)) {
                            ScoreUtils.loadCircularPicture(DeliveryLogisticsActivity.this, order_send_plat_img, R.drawable.icon_head_px_defau, ivExImage);
                        }
                        String goods_pic = order_info.getString("goods_pic");
                        if (!TextUtils.isEmpty(goods_pic)) {
                            ScoreUtils.loadCircularPicture(DeliveryLogisticsActivity.this, goods_pic, R.drawable.icon_head_px_defau, ivGoodsImage);
                        }
                        // The same goods picture is shown in both the direct and the forwarded
                        // goods rows.
                        if (!TextUtils.isEmpty(goods_pic)) {
                            ScoreUtils.loadCircularPicture(DeliveryLogisticsActivity.this, goods_pic, R.drawable.icon_head_px_defau, ivDxSendGoodsImage);
                        }
                        String goods_name = order_info.getString("goods_name");
                        String goods_no = order_info.getString("goods_no");
                        // The value is read and dropped, so its only effect is the exception
                        // thrown when order_no is missing.
                        order_info.getString("order_no");
                        // The number and name are joined with no separator, so goods_no "A12" and
                        // goods_name "Ring" show as "A12Ring".
                        tvGoodsName.setText(goods_no + goods_name);
                        tvDxSendGoodsName.setText(goods_no + goods_name);

                        // Each send_to_plat item becomes one LogisticsContent, with remark as its
                        // context and datetime as its time, kept in array order.
                        JSONArray send_to_plat = data.getJSONArray("send_to_plat");
                        for (int i = 0; i < send_to_plat.length(); i++) {
                            JSONObject jsonObject1 = send_to_plat.getJSONObject(i);
                            String datetime = jsonObject1.getString("datetime");
                            String remark = jsonObject1.getString("remark");
                            LogisticsContent logisticsContent = new LogisticsContent();
                            logisticsContent.setContext(remark);
                            logisticsContent.setTime(datetime);
                            dxallLogisticsContent.add(logisticsContent);
                        }
                        MessListAdapter messListAdapter = new MessListAdapter(DeliveryLogisticsActivity.this, dxallLogisticsContent);
                        lvExpressData.setAdapter(messListAdapter);
                        // Called after the adapter is set so the helper can read the list's rows.
                        ScoreUtils.setListViewHeightBasedOnChildren1(lvExpressData);
                        // The divider view is made visible only when at least one tracking entry
                        // arrived; with none it keeps its layout visibility.
                        if (dxallLogisticsContent.size() > 0) {
                            view.setVisibility(View.VISIBLE);
                        }

                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(DeliveryLogisticsActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(DeliveryLogisticsActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    // A malformed reply is only printed, with no toast, so the screen just stays
                    // partly filled.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                // Only failures whose text contains "Connection reset" show a toast asking the
                // user to switch networks; all others are only logged.
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(DeliveryLogisticsActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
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
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_dxSend_show:
                // The first tap hides the list and sets this row's arrow down and the other row's
                // up; the next tap shows it again with the icons reversed.
                if (flagDoubleCick == false) {
                    lvExpressData.setVisibility(View.GONE);
                    ibDxSendShow.setBackgroundResource(R.drawable.icon_express_down_default);
                    ibShow.setBackgroundResource(R.drawable.icon_express_up_default);
                    flagDoubleCick = true;
                } else {
                    lvExpressData.setVisibility(View.VISIBLE);
                    ibDxSendShow.setBackgroundResource(R.drawable.icon_express_up_default);
                    ibShow.setBackgroundResource(R.drawable.icon_express_down_default);
                    flagDoubleCick = false;
                }
                break;
            case R.id.ll_show:
                // Same toggle for the other row, with the two arrow icons the other way round from
                // the case above.
                if (flagDoubleCick1 == false) {
                    lvExpressData.setVisibility(View.GONE);
                    ibShow.setBackgroundResource(R.drawable.icon_express_up_default);
                    ibDxSendShow.setBackgroundResource(R.drawable.icon_express_down_default);
                    flagDoubleCick1 = true;
                } else {
                    lvExpressData.setVisibility(View.VISIBLE);
                    ibShow.setBackgroundResource(R.drawable.icon_express_down_default);
                    ibDxSendShow.setBackgroundResource(R.drawable.icon_express_up_default);
                    flagDoubleCick1 = false;
                }
                break;
        }
    }
}
