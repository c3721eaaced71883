/*
 * Shows the details of a single order, with the role from the characterType intent extra choosing
 * both the endpoint and the JSON layout to parse. onCreate binds the views, reads the extras, and
 * hands off to initView, which registers click handlers and starts orderInfo with the order id.
 * orderInfo sends a signed POST request. Its callback fills the views and picks which buttons to
 * show from the order status, and for statuses 5 and 6 it builds a refund progress list. The
 * response also sets goods_pic, order_description and order_label, which are read later by the
 * image dialog and the remarks dialog. For characterType 3 the remarks dialog posts a new label
 * and description through orderRemarks, which then calls orderInfo again to refresh the screen.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.RefundProgressAdapter;
import com.example.administrator.szgreatbeargem.adapters.RefundScheduleAdapter;
import com.example.administrator.szgreatbeargem.beans.RefundProgress;
import com.example.administrator.szgreatbeargem.beans.RefundSchedule;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.views.CustomRoundAngleImageView;
import com.example.administrator.szgreatbeargem.views.NestRadioGroup;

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
 * Implements View.OnClickListener itself, so one onClick method switches on the view id for every
 * clickable view registered in initView.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.iv_Goods_image)
    ImageView ivGoodsImage;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_Shippingaddress)
    TextView tvShippingaddress;
    @Bind(R.id.tv_phonenNumber)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_Ordertime)
    TextView tvOrdertime;
    @Bind(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @Bind(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.tv_BabyPrice)
    TextView tvBabyPrice;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_remarks)
    TextView tvRemarks;
    @Bind(R.id.iv_urgentRed)
    ImageView ivUrgentRed;
    @Bind(R.id.iv_urgentYellow)
    ImageView ivUrgentYellow;
    @Bind(R.id.iv_urgentGray)
    ImageView ivUrgentGray;
    @Bind(R.id.ll_onlineservice)
    LinearLayout llOnlineservice;
    @Bind(R.id.btn_delivery)
    Button btnDelivery;
    @Bind(R.id.btn_deliveryLogistics)
    Button btnDeliveryLogistics;
    @Bind(R.id.progress_listview)
    ListView progressListview;

    /**
     * Bound as a CountdownView from the countdown library. orderInfo starts it with a duration in
     * milliseconds when a merchant order has status "1".
     */
    @Bind(R.id.tv_shenyuTime)
    CountdownView tvShenyuTime;
    @Bind(R.id.ll_countdownView)
    RelativeLayout llCountdownView;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_shoppPrice)
    TextView tvShoppPrice;
    @Bind(R.id.ll_refundProgress)
    LinearLayout llRefundProgress;
    @Bind(R.id.ll_findSever)
    LinearLayout llFindSever;
    @Bind(R.id.ll_remark)
    LinearLayout llRemark;

    /**
     * Holds the refund rows shown by RefundScheduleAdapter in the merchant branch. It is a field
     * and is cleared before each fill, so a refresh replaces the rows instead of appending to
     * them.
     */
    private List<RefundSchedule> imagelist = new ArrayList<>();
    /**
     * Read once, when the activity object is constructed, from TCUserInfoMgr's user id. Both
     * request methods send it as the "token" parameter.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    /**
     * Set from each details response. checkGoodImage loads goods_pic, and remarks pre-fills its
     * text box from order_description. Before the first successful response both are null.
     */
    String goods_pic, order_description;
    /**
     * cas_last_time and the cas_platform_* fields are read for every refund row. A row that
     * lacks one of those keys gets 0 or an empty value.
     */
    int id, characterType,cas_last_time;
    /**
     * goods_no comes from the intent extra. Only the role 1/2 branch prints this field, because
     * the merchant branch declares a local goods_no that hides it. order_label is stored for the
     * remarks dialog to preselect a radio button.
     */
    String goods_no, order_label, cas_platform_name;
    /**
     * Each refund row gets a new list, assigned before its images are read. A row with no cop_img
     * array therefore keeps an empty list rather than the previous row's images.
     */
    List<String> child;
    String cas_platform_mobile, cas_platform_address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initView, because initView immediately uses the bound
        // fields such as tvTitle and ivBack.
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent. orderInfo only handles 1 (anchor endpoint), 2
        // (assistant endpoint) and 3 (merchant endpoint).
        characterType = getIntent().getIntExtra("characterType", 0);
        goods_no = getIntent().getStringExtra("goods_no");
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_orderdetails;
    }

    private void initView() {
        tvTitle.setText("订单详情");
        ivBack.setOnClickListener(this);
        llOnlineservice.setOnClickListener(this);
        btnDelivery.setOnClickListener(this);
        btnDeliveryLogistics.setOnClickListener(this);
        ivGoodsImage.setOnClickListener(this);
        llRemark.setOnClickListener(this);
        llFindSever.setOnClickListener(this);
        // The order id is kept in a field because onClick passes it on to the logistics screens
        // and orderRemarks sends it again.
        id = getIntent().getIntExtra("id", 0);
        orderInfo(id);
    }

    /**
     * Builds the request in a fixed order: signature first, then the endpoint for the role, then
     * the body parameters, and finally the asynchronous POST. Every view update happens in the
     * callback.
     */
    private void orderInfo(int id) {

        // The current time is formatted down to milliseconds and passed through
        // ScoreUtils.getStringToMsecDate. Its result is sent as api_time and is also the first
        // part of the signed key, so the signature differs from one request to the next.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        // The signed key is api_time with the two fixed strings appended, in that order. The
        // server can only recompute the same signature if this exact concatenation order is kept.
        String api_key = api_time + "YOUR_API_SECRET" + "YOUR_API_ACCOUNT";
        // The key is hashed with MD5 twice, taking the hash of the hash, and the result is sent as
        // api_sign next to api_time and api_account.
        String api_sign = MD5Util.md5(MD5Util.md5(api_key));

        RequestParams params = null;
        //主播
        if (characterType == 1) {
            params = new RequestParams(TCConstants.URL + "/api/order_anchor/getOrderDetails");
        }
        //助理
        if (characterType == 2) {
            params = new RequestParams(TCConstants.URL + "/api/order_assistant/getOrderDetailsAss");
        }
        //商家版
        if (characterType == 3) {
            params = new RequestParams(TCConstants.URL + "/api/merchant/order_info");
        }
        params.addBodyParameter("token", token);
        // The merchant endpoint expects the order id under "id", while the anchor and assistant
        // endpoints expect it under "order_id".
        if (characterType == 3) {
            params.addBodyParameter("id", String.valueOf(id));
        } else {
            params.addBodyParameter("order_id", String.valueOf(id));
        }
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        // Posts asynchronously. The views are filled in onSuccess, so the screen shows its layout
        // defaults until a response arrives.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("orderInfo", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A status of 200 means the data object can be parsed. Any other status shows
                    // the server's msg, and 403 also opens ScoreUtils.exitDialog.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        //商家版
                        if (characterType == 3) {
                            String consignee_name = jsonObject1.getString("consignee_name");
                            tvName.setText(consignee_name);
                            String consignee_address = jsonObject1.getString("consignee_address");
                            tvShippingaddress.setText("地址: " + consignee_address);
                            String consignee_mobile = jsonObject1.getString("consignee_mobile");
                            tvPhoneNumber.setText(consignee_mobile);
                            String goods_price = jsonObject1.getString("goods_price");
                            tvShoppPrice.setText("￥" + goods_price);
                            goods_pic = jsonObject1.getString("goods_pic");
                            if (!TextUtils.isEmpty(goods_pic)) {
                                ScoreUtils.loadCircularPicture(OrderDetailsActivity.this, goods_pic, R.drawable.icon_head_px_defau, ivGoodsImage);
                            }
                            String order_no = jsonObject1.getString("order_no");
                            tvOrderNumber.setText(order_no);
                            String goods_no = jsonObject1.getString("goods_no");
                            String goods_name = jsonObject1.getString("goods_name");
                            // The number and the name are joined with no separator. For example,
                            // goods_no "A12" and goods_name "Ring" show as "A12Ring".
                            tvGoodsName.setText(goods_no + "" + goods_name);
                            String order_time = jsonObject1.getString("order_time");
                            if (!TextUtils.isEmpty(order_time)) {
                                tvOrdertime.setText(ScoreUtils.time(order_time));
                            }

                            String order_status = jsonObject1.getString("order_status");
                            String order_status_string = jsonObject1.getString("order_status_string");
                            tvOrderStatus.setText(order_status_string);
                            // In the merchant branch, status "1" shows the countdown, "2" shows
                            // the fill-logistics button, "3" and "4" show the service link and the
                            // view-logistics button, and "5" and "6" build the refund list. These
                            // steps only ever make views visible, so a view shown by an earlier
                            // load stays visible after a refresh.
                            if (order_status.equals("1")) {
                                llCountdownView.setVisibility(View.VISIBLE);
                                // auto_cancel_time is treated as seconds and multiplied by 1000 to
                                // give milliseconds for the countdown. For example, "90" becomes
                                // 90000 ms, which counts down from 1:30.
                                int order_pay_time1 = Integer.parseInt(jsonObject1.getString("auto_cancel_time"));
                                long time22 = order_pay_time1 * 1000;
                                tvShenyuTime.start(time22);//剩余时间
                            }

                            if (order_status.equals("2")) {
                                btnDelivery.setVisibility(View.VISIBLE);
                            }
                            if (order_status.equals("3")) {
                                llOnlineservice.setVisibility(View.VISIBLE);
                                btnDeliveryLogistics.setVisibility(View.VISIBLE);
                            }
                            if (order_status.equals("4")) {
                                llOnlineservice.setVisibility(View.VISIBLE);
                                btnDeliveryLogistics.setVisibility(View.VISIBLE);
                            }
                            if (order_status.equals("6") || order_status.equals("5")) {
                                try {
                                    JSONArray refund_logs = jsonObject1.getJSONArray("refund_logs");
                                    // Clearing the list first matters because orderRemarks calls
                                    // orderInfo again. Without the clear, a refresh would show
                                    // each refund row twice.
                                    imagelist.clear();
                                    for (int i = 0; i < refund_logs.length(); i++) {
                                        JSONObject object = refund_logs.getJSONObject(i);
                                        String cop_price = object.getString("cop_price");
                                        String cop_add_time = object.getString("cop_add_time");
                                        // This String id hides the int field id inside the loop
                                        // body only. The request and onClick still use the field.
                                        String id = object.getString("id");
                                        String cop_order_status = object.getString("cop_order_status");
                                        // A missing key among these required row fields throws
                                        // JSONException, which is caught after the loop. Rows
                                        // already added remain, the rest are dropped, and the list
                                        // display is skipped entirely.
                                        String cas_status = object.getString("cas_status");
                                        String status_name = object.getString("status_name");
                                        String cop_why = object.getString("cop_why");
                                        String cop_type = object.getString("cop_type");
                                        String cop_msg = object.getString("cop_msg");
                                        try {
                                            cas_last_time = object.optInt("cas_last_time");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // All three platform values sit in one try. A
                                            // missing key gives an empty value for that row.
                                            cas_platform_address = object.optString("cas_platform_address");
                                            cas_platform_mobile = object.optString("cas_platform_mobile");
                                            cas_platform_name = object.optString("cas_platform_name");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            child = new ArrayList<>();
                                            JSONArray cop_img = object.getJSONArray("cop_img");
                                            for (int f = 0; f < cop_img.length(); f++) {
                                                String Card_img_path = cop_img.getString(f);
                                                child.add(Card_img_path);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Each row copies the required strings from the JSON
                                        // together with the optional cas_ values and the image
                                        // list collected above.
                                        RefundSchedule refundSchedule = new RefundSchedule();
                                        refundSchedule.setId(id);
                                        refundSchedule.setCopOrderStatus(cop_order_status);
                                        refundSchedule.setCas_status(cas_status);
                                        refundSchedule.setContext(status_name);
                                        refundSchedule.setTime(cop_add_time);
                                        refundSchedule.setCop_msg(cop_msg);
                                        refundSchedule.setRefundAmount(cop_price);
                                        refundSchedule.setCopType(cop_type);
                                        refundSchedule.setCopWhy(cop_why);
                                        refundSchedule.setCasLastTime(cas_last_time);
                                        refundSchedule.setRecipientsNmae(cas_platform_name);
                                        refundSchedule.setRecipientsPhone(cas_platform_mobile);
                                        refundSchedule.setRecipientsAdress(cas_platform_address);
                                        refundSchedule.setCop_img(child);
                                        imagelist.add(refundSchedule);
                                    }
                                    // An empty refund_logs array leaves the refund section hidden
                                    // and no adapter is set.
                                    if (imagelist.size() > 0) {
                                        llRefundProgress.setVisibility(View.VISIBLE);
                                        RefundScheduleAdapter adapter = new RefundScheduleAdapter(OrderDetailsActivity.this, imagelist);
                                        progressListview.setAdapter(adapter);
                                        ScoreUtils.setListViewHeightBasedOnChildren1(progressListview);
                                        progressListview.setSelector(R.color.white);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            if (order_status.equals("7")) {
                            }

                            // Both the unit price and the total show goods_price, so they always
                            // display the same amount.
                            tvBabyPrice.setText("￥" + goods_price);
                            tvTotal.setText("￥" + goods_price);
                            order_description = jsonObject1.getString("order_description");
                            tvRemarks.setText("备注:" + order_description);
                            // The label picks one of three highlighted icons: "1" for red, "2" for
                            // yellow and "0" for gray. Any other value leaves all three icons as
                            // they were.
                            order_label = jsonObject1.getString("order_label");
                            if (order_label.equals("1")) {
                                ivUrgentRed.setImageResource(R.drawable.icon_remarks_choice_default);
                                ivUrgentYellow.setImageResource(R.drawable.icon_remarks_default);
                                ivUrgentGray.setImageResource(R.drawable.icon_remarks_default);
                            } else if (order_label.equals("2")) {
                                ivUrgentYellow.setImageResource(R.drawable.icon_remarks_choice_default);
                                ivUrgentRed.setImageResource(R.drawable.icon_remarks_default);
                                ivUrgentGray.setImageResource(R.drawable.icon_remarks_default);
                            } else if (order_label.equals("0")) {
                                ivUrgentGray.setImageResource(R.drawable.icon_remarks_choice_default);
                                ivUrgentYellow.setImageResource(R.drawable.icon_remarks_default);
                                ivUrgentRed.setImageResource(R.drawable.icon_remarks_default);
                            }

                        }
                        //主播/助理版
                        if (characterType == 1 || characterType == 2) {
                            JSONObject order_data = jsonObject1.getJSONObject("order_data");
                            Log.e("order_data", order_data + "");
                            String consignee_name = order_data.getString("co_cons_name");
                            tvName.setText(consignee_name);
                            String consignee_address = order_data.getString("co_cons_address");
                            tvShippingaddress.setText("地址: " + consignee_address);
                            String consignee_mobile = order_data.getString("co_cons_mobile");
                            tvPhoneNumber.setText(consignee_mobile);
                            goods_pic = order_data.getString("cgp_goods_image");
                            if (!TextUtils.isEmpty(goods_pic)) {
                                ScoreUtils.loadCircularPicture(OrderDetailsActivity.this, goods_pic, R.drawable.icon_head_px_defau, ivGoodsImage);
                            }
                            String order_no = order_data.getString("co_order_no");
                            tvOrderNumber.setText(order_no);
                            String goods_name = order_data.getString("c_goods_name");
                            // Uses the goods_no field from the intent, because this branch
                            // declares no local of that name.
                            tvGoodsName.setText(goods_no + "" + goods_name);
                            String order_time = order_data.getString("co_add_time");
                            if (!TextUtils.isEmpty(order_time)) {
                                tvOrdertime.setText(ScoreUtils.time(order_time));
                            }
                            String goods_price = order_data.getString("co_one_price");
                            tvBabyPrice.setText("￥" + goods_price);
                            tvTotal.setText("￥" + goods_price);
                            order_description = order_data.getString("co_description");
                            tvRemarks.setText("备注:" + order_description);
                            // co_order_status decides which buttons appear. The displayed text
                            // comes from cop_order_status in its own try block, so a missing text
                            // key leaves the status view unchanged and parsing continues.
                            String order_status = order_data.getString("co_order_status");
                            try {
                                String cop_order_status = order_data.getString("cop_order_status");
                                tvOrderStatus.setText(cop_order_status);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (order_status.equals("1")) {

                            }
                            // For these roles, status "2" shows both the service link and the
                            // fill-logistics button, and "3" shows the service link and the
                            // view-logistics button. Statuses "1", "4" and "7" change nothing.
                            if (order_status.equals("2")) {
                                llOnlineservice.setVisibility(View.VISIBLE);
                                btnDelivery.setVisibility(View.VISIBLE);
                            }
                            if (order_status.equals("3")) {
                                llOnlineservice.setVisibility(View.VISIBLE);
                                btnDeliveryLogistics.setVisibility(View.VISIBLE);
                            }
                            if (order_status.equals("4")) {

                            }
                            if (order_status.equals("6") || order_status.equals("5")) {
                                // Read outside the inner try, so if it is missing the whole
                                // remaining branch is skipped. Its single value becomes the type
                                // of every refund row.
                                String refund_type_string = jsonObject1.getString("refund_type_string");
                                // A new list is built on every load, so unlike imagelist it needs
                                // no clearing.
                                List<RefundProgress> progressLists = new ArrayList<>();
                                try {
                                    // optJSONArray returns null when the key is absent. The length
                                    // call then throws, and the catch below swallows that
                                    // exception, leaving the list empty.
                                    JSONArray refund_logs = jsonObject1.optJSONArray("refund_logs");
                                    for (int i = 0; i < refund_logs.length(); i++) {
                                        JSONObject object = refund_logs.getJSONObject(i);
                                        String cop_price = object.getString("cop_price");
                                        String cop_why = object.getString("cop_why");
                                        String cop_msg = object.getString("cop_msg");
                                        String cop_add_time = object.getString("cop_add_time");
                                        String status_name = object.getString("status_name");
                                        String subhead_title = object.getString("subhead_title");
                                        try {
                                            child = new ArrayList<>();
                                            JSONArray cop_img = object.getJSONArray("cop_img");
                                            for (int f = 0; f < cop_img.length(); f++) {
                                                String Card_img_path = cop_img.getString(f);
                                                child.add(Card_img_path);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        RefundProgress refundProgress = new RefundProgress();
                                        refundProgress.setCopTime(cop_add_time);
                                        refundProgress.setStatusName(status_name);
                                        refundProgress.setSubheadTitle(subhead_title);
                                        refundProgress.setCop_msg(cop_msg);
                                        refundProgress.setRefundAmount(cop_price);
                                        refundProgress.setCopType(refund_type_string);
                                        refundProgress.setCopWhy(cop_why);
                                        refundProgress.setCop_img(child);
                                        progressLists.add(refundProgress);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Unlike the merchant branch, the refund section and its adapter
                                // are set up even when progressLists is empty.
                                llRefundProgress.setVisibility(View.VISIBLE);
                                RefundProgressAdapter adapter = new RefundProgressAdapter(OrderDetailsActivity.this, progressLists);
                                progressListview.setAdapter(adapter);
                                ScoreUtils.setListViewHeightBasedOnChildren1(progressListview);
                                progressListview.setSelector(R.color.white);

                            }
                            if (order_status.equals("7")) {

                            }

                            // Stored in the field, just as in the merchant branch, so the remarks
                            // dialog can preselect the current label.
                            order_label = jsonObject1.getString("order_label");
                            if (order_label.equals("1")) {
                                ivUrgentRed.setImageResource(R.drawable.icon_remarks_choice_default);
                                ivUrgentYellow.setImageResource(R.drawable.icon_remarks_default);
                                ivUrgentGray.setImageResource(R.drawable.icon_remarks_default);
                            } else if (order_label.equals("2")) {
                                ivUrgentYellow.setImageResource(R.drawable.icon_remarks_choice_default);
                                ivUrgentRed.setImageResource(R.drawable.icon_remarks_default);
                                ivUrgentGray.setImageResource(R.drawable.icon_remarks_default);
                            } else if (order_label.equals("0")) {
                                ivUrgentGray.setImageResource(R.drawable.icon_remarks_choice_default);
                                ivUrgentYellow.setImageResource(R.drawable.icon_remarks_default);
                                ivUrgentRed.setImageResource(R.drawable.icon_remarks_default);
                            }
                        }


                    } else {
                        // Any non-200 status is reported only as a toast of msg. No view is
                        // changed.
                        String message = jsonObject.getString("msg");
                        Toast.makeText(OrderDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(OrderDetailsActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged. The screen keeps whatever it showed before the
                // request.
                Log.e("ex", ex + "");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each case matches an id registered in initView, and the logistics cases pass the order
        // id and role on to the next screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //填写物流
            case R.id.btn_delivery:
                Intent intent = new Intent(this, FillLogisticsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("characterType", characterType);
                startActivity(intent);
                break;
            //查看物流
            case R.id.btn_deliveryLogistics:
                Intent intent1 = new Intent(this, DeliveryLogisticsActivity.class);
                intent1.putExtra("id", id);
                intent1.putExtra("characterType", characterType);
                startActivity(intent1);
                break;

            //联系平台
            case R.id.ll_onlineservice:
                Intent intent2 = new Intent(this, OnlineServiceActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_obligation_onlineservice:
                Intent intent3 = new Intent(this, OnlineServiceActivity.class);
                startActivity(intent3);
                break;
            //联系商家
            case R.id.ll_findSever:
                // Opens the confirm dialog with type 1, so its confirm button reads 呼叫 and dials
                // this fixed number.
                showBusinessName("13800000000", 1);
                break;
            case R.id.iv_Goods_image:
                checkGoodImage();
                break;
            case R.id.ll_remark:
                // Only the merchant role can edit remarks. For other roles, tapping the remark row
                // does nothing.
                if (characterType == 3) {
                    remarks();
                }
                break;

        }
    }

    /**
     * The type sets the button labels: 1 is a call, 2 is a confirm with 再想想 as cancel, and 3 is a
     * confirm. Only type 1 does anything beyond closing the dialog.
     */
    private void showBusinessName(String text, int type) {
        LayoutInflater inflater = LayoutInflater.from(OrderDetailsActivity.this);
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.dialog_hint, null);
        final Dialog dialog = new AlertDialog.Builder(OrderDetailsActivity.this).create();
        // With cancel turned off, back and outside taps do nothing. Only the two buttons close the
        // dialog.
        dialog.setCancelable(false);
        // The AlertDialog is shown before its window content is replaced, because it installs its
        // own content when shown. Setting the view earlier would be overwritten.
        dialog.show();
        dialog.getWindow().setContentView(inflate);
        // Clearing this flag lets the window take soft-keyboard input, which an AlertDialog window
        // may otherwise block.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView hint = (TextView) inflate.findViewById(R.id.tv_hint);
        hint.setText(text);
        TextView tvBinding = (TextView) inflate.findViewById(R.id.tv_clean);
        TextView sure = (TextView) inflate.findViewById(R.id.tv_sure);
        if (type == 1) {
            sure.setText("呼叫");
        }
        if (type == 2) {
            sure.setText("确定");
            tvBinding.setText("再想想");
        }
        if (type == 3) {
            sure.setText("确定");
        }

        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the dialer is started only when the dialog
                // was opened with type 1.
                dialog.dismiss();
                if (type == 1) {
                    intentToCall(text);
                }
            }
        });

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, and the user still has to place the
     * call, so no calling permission is needed.
     */
    public void intentToCall(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Shows the goods picture in a larger dialog. If goods_pic is still empty, for example before
     * the details have loaded, the image view keeps its layout default.
     */
    private void checkGoodImage() {
        LayoutInflater inflater = LayoutInflater.from(OrderDetailsActivity.this);
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.dialog_checkgoodimage, null);
        final Dialog dialog = new Dialog(OrderDetailsActivity.this);
        dialog.setContentView(inflate);
        // A transparent window background means only the inflated layout's own shape is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CustomRoundAngleImageView iv_Goods_image = (CustomRoundAngleImageView) inflate.findViewById(R.id.iv_goodImage);
        String avatar = goods_pic;
        if (!TextUtils.isEmpty(avatar)) {
            ScoreUtils.loadCircularPicture(this, avatar, R.drawable.icon_head_px_defau, iv_Goods_image);
        }
        ImageView exit = (ImageView) inflate.findViewById(R.id.iv_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Pre-fills the editor from the last loaded order_description and order_label. The cursor is
     * placed after the existing text so the user can keep typing.
     */
    private void remarks() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailsActivity.this, R.style.dialog);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        LayoutInflater inflater = LayoutInflater.from(OrderDetailsActivity.this);
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.dialog_remarks, null);
        NestRadioGroup nestRadioGroup = (NestRadioGroup) inflate.findViewById(R.id.nestRadioGroup);
        LinearLayout ll_red = (LinearLayout) inflate.findViewById(R.id.ll_red);
        LinearLayout ll_Yellow = (LinearLayout) inflate.findViewById(R.id.ll_Yellow);
        LinearLayout ll_Gray = (LinearLayout) inflate.findViewById(R.id.ll_Gray);
        final RadioButton urgentRed = (RadioButton) inflate.findViewById(R.id.rb_urgentRed);
        final RadioButton urgentYellow = (RadioButton) inflate.findViewById(R.id.rb_urgentYellow);
        final RadioButton urgentGray = (RadioButton) inflate.findViewById(R.id.rb_urgentGray);
        final EditText remark = (EditText) inflate.findViewById(R.id.tv_remark);
        Button sure = (Button) inflate.findViewById(R.id.btn_sure);
        ImageView exit = (ImageView) inflate.findViewById(R.id.iv_exit);
        if (!TextUtils.isEmpty(order_description)) {
            remark.setText(order_description);
            remark.setSelection(order_description.length());
        }
        if (!TextUtils.isEmpty(order_label)) {
            if (order_label.equals("1")) {
                urgentRed.setChecked(true);
                urgentYellow.setChecked(false);
                urgentGray.setChecked(false);
            } else if (order_label.equals("2")) {
                urgentYellow.setChecked(true);
                urgentRed.setChecked(false);
                urgentGray.setChecked(false);
            } else if ((order_label.equals("0"))) {
                urgentGray.setChecked(true);
                urgentRed.setChecked(false);
                urgentYellow.setChecked(false);
            }
        }
        // Each row wrapper checks its own radio button, so tapping the label area works the same
        // as tapping the button.
        ll_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urgentRed.setChecked(true);
            }
        });
        ll_Yellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urgentYellow.setChecked(true);
            }
        });
        ll_Gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urgentGray.setChecked(true);
            }
        });

        // The dialog is dismissed before sending. Each checked button sends one request with its
        // label ("1", "2" or "0"), and if none is checked nothing is sent.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc = remark.getText().toString();
                alertDialog.dismiss();
                if (urgentRed.isChecked()) {
                    orderRemarks("1", desc);
                }
                if (urgentYellow.isChecked()) {
                    orderRemarks("2", desc);
                }
                if (urgentGray.isChecked()) {
                    orderRemarks("0", desc);
                }
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The content is replaced only after show, for the same reason as in showBusinessName.
        // ColorDrawable(0) is a fully transparent background.
        alertDialog.getWindow().setContentView(inflate);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Sends the token, the order id, the chosen label and the description. Unlike orderInfo, it
     * adds no api_time or api_sign.
     */
    private void orderRemarks(String label, String desc) {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/merchant/order_remarks");
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", String.valueOf(id));
        params.addBodyParameter("label", label);
        params.addBodyParameter("desc", desc);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("orderRemarks", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // On success the msg is shown and orderInfo runs again, so the label icons and
                    // remarks text are refreshed from the server.
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(OrderDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                        //重新刷新界面
                        orderInfo(id);
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(OrderDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(OrderDetailsActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, and the details are not reloaded.
                Log.e("ex", ex + "");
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
