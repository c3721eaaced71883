/*
 * Shows one order from the merchant side, including the refund state when the order has one.
 * onCreate binds the views, reads the order id from the starting Intent, sends it with the stored
 * user id to the order_info endpoint, and sets up the title and back button. When the reply comes,
 * the success callback parses the JSON and writes its fields into the bound views. A 403 reply
 * opens the exit dialog from ScoreUtils instead. Any other status, a network error or a cancel
 * leaves the screen as first laid out.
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

/**
 * 商家端订单详情界面
 */
public class DetailsRefundsActivity extends BaseActivity {
    //返回
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    //标题
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    //收货人名字
    @Bind(R.id.tv_consignee)
    TextView tvConsignee;
    //收货地址
    @Bind(R.id.tv_Shippingaddress)
    TextView tvShippingaddress;
    //电话
    @Bind(R.id.tv_phonenNumber)
    TextView tvPhonenNumber;
    /**
     * Only gets a picture when the reply has a non-empty goods_pic; otherwise it keeps whatever
     * the layout gives it.
     */
    @Bind(R.id.iv_Goods_image)
    ImageView ivGoodsImage;
    //物品名字
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    //下单时间
    @Bind(R.id.tv_Ordertime)
    TextView tvOrdertime;
    //订单号
    @Bind(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    //订单状态
    @Bind(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    //价格
    @Bind(R.id.tv_BabyPrice)
    TextView tvBabyPrice;
    //订单总额
    @Bind(R.id.tv_total)
    TextView tvTotal;
    //待付款时显示的布局
    @Bind(R.id.ll_obligation_onlineservice)
    LinearLayout llObligationOnlineservice;

    @Override
    public int intiLayout() {
        return R.layout.activity_detailsrefunds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before the request is sent, because the success callback writes
        // straight into these fields and would find them null if it ran first.
        ButterKnife.bind(this);
        //商家id
        String token = TCUserInfoMgr.getInstance().getUserId();
        //订单id
        String id =getIntent().getStringExtra("id");
        // The value sent as "token" is the user id from TCUserInfoMgr, and the id is the Intent
        // extra "id".
        orderInfo(token, id);
        initView();
    }

    private void initView() {
        tvTitle.setText("详情");
        // The back button only closes this screen. It sends nothing to the server.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sends the two values as POST body parameters and fills the screen from the reply. The method
     * returns at once and all view updates happen inside the callback.
     */
    private void orderInfo(final String token, final String id) {
        Log.e("id",id);
        TCConstants tcConstants = new TCConstants();
        String urls = tcConstants.URL + "/api/merchant/order_info";
        RequestParams rp = new RequestParams(urls);
        rp.addBodyParameter("token", token);
        rp.addBodyParameter("id",id);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("orderInfo",result);
                try {
                    JSONObject jsonObject= new JSONObject(result);
                    // A reply with no "status" throws JSONException, which is caught below, so
                    // nothing on screen changes.
                    int status = jsonObject.getInt("status");

                    // Each field uses getString or getInt, so one missing key stops the block at
                    // that point. Views filled before it keep their new text, and the ones after
                    // keep the layout's text.
                    if (status==200){
                        JSONObject data = jsonObject.getJSONObject("data");
                        //收货人名字
                        String consignee_name =data.getString("consignee_name");
                        tvConsignee.setText(consignee_name);
                        //收货人地址
                        String consignee_address =data.getString("consignee_address");
                        tvShippingaddress.setText(consignee_address);
                        //电话
                        String consignee_mobile =data.getString("consignee_mobile");
                        tvPhonenNumber.setText(consignee_mobile);
                        //图片
                        String goods_pic =data.getString("goods_pic");
                        // The image is loaded only for a non-empty URL, with icon_head_px_defau
                        // passed as the placeholder image.
                        if (!TextUtils.isEmpty(goods_pic)){
                            ScoreUtils.loadCircularPicture(DetailsRefundsActivity.this,goods_pic,R.drawable.icon_head_px_defau,ivGoodsImage);
                        }
                        //订单编号
                        String order_no =data.getString("order_no");
                        tvOrderNumber.setText(order_no);
                        //名称
                        String goods_name =data.getString("goods_name");
                        // The name line shows the goods name as received, e.g. "Ring".
                        tvGoodsName.setText(goods_name);
                        //时间
                        String order_time =data.getString("order_time");
                        // ScoreUtils.time formats the raw order_time for display. It is skipped
                        // for an empty value, so the layout's text stays.
                        if (!TextUtils.isEmpty(order_time)){
                            tvOrdertime.setText(ScoreUtils.time(order_time));
                        }
                        //状态描述
                        int order_status =data.getInt("order_status");
                        // Each status value is checked on its own. Statuses 1, 2, 3, 4 and 7 set a
                        // fixed text, and 5 or 6 hand over to refund_status. Any other value
                        // leaves the status text untouched. Only status 1 makes the
                        // pending-payment layout visible, and no branch hides it again.
                        if (order_status==1){
                            tvOrderStatus.setText("订单已提交，等待买家付款");
                            llObligationOnlineservice.setVisibility(View.VISIBLE);
                        }
                        if (order_status==2){
                            tvOrderStatus.setText("买家已付款，待发货");
                        }
                        if (order_status==3){
                            tvOrderStatus.setText("您已发货，待买家确认收货");
                        }
                        if (order_status==4){
                            tvOrderStatus.setText("交易成功");
                        }
                        // For status 5 or 6 the text comes from the string refund_status, from "1"
                        // to "8". For example, order_status 6 with refund_status "5" shows the
                        // refund-success text. A refund_status outside that range leaves the
                        // status text unchanged, and a missing refund_status throws.
                        if (order_status==6||order_status==5){
                            String cop_order_status=data.getString("refund_status");
                            if (cop_order_status.equals("1")){
                                tvOrderStatus.setText("买家发起退款申请中");
                            }
                            if (cop_order_status.equals("2")){
                                tvOrderStatus.setText("您已拒绝买家退款申请");
                            }
                            if (cop_order_status.equals("3")){
                                tvOrderStatus.setText("同意买家退款");
                            }
                            if (cop_order_status.equals("4")){
                                tvOrderStatus.setText("正在退货中,待退款");
                            }
                            if (cop_order_status.equals("5")){
                                tvOrderStatus.setText("退款成功");
                            }
                            if (cop_order_status.equals("6")){
                                tvOrderStatus.setText("退款失败,客服介入");
                            }
                            if (cop_order_status.equals("7")){
                                tvOrderStatus.setText("取消退款");
                            }
                            if (cop_order_status.equals("8")){
                                tvOrderStatus.setText("客服处理中");
                            }
                        }
                        if (order_status==7){
                            tvOrderStatus.setText("订单已取消");
                        }
                        //价格
                        String goods_price =data.getString("goods_price");
                        // The price is shown as received with a yuan sign in front, so "120.00"
                        // becomes "￥120.00". No number parsing or rounding takes place.
                        tvBabyPrice.setText("￥"+goods_price);
                        //订单总额
                        String order_income_price =data.getString("order_income_price");
                        tvTotal.setText("￥"+order_income_price);
                    }else  if (status==403){
                        ScoreUtils.exitDialog(DetailsRefundsActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Network errors, cancellation and completion are received but change nothing on
            // screen, so after a failed request the layout's default text remains.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
