/*
 * Binds a list of SellerOrder records into order rows and turns each row's buttons into order
 * actions. getView reuses rows through ViewHolder and picks which action panel and buttons to show
 * from the main order status, the after-sale status and characterType. It also tags every tappable
 * view with the row index, so one shared listener can find the order in mListGoods. Taps open
 * another activity with the order's server id, show the image or remark dialog, or go through a
 * yes/no confirmation. The remark, cancel and refund requests are xUtils POSTs, and their
 * successful replies reload order-list fragments held by TCUserInfoMgr; type-1 rows also run
 * countdowns whose end calls back into onEnd.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.AddressAdministrationActivity;
import com.example.administrator.szgreatbeargem.activitys.DeliveryLogisticsActivity;
import com.example.administrator.szgreatbeargem.activitys.FillLogisticsActivity;
import com.example.administrator.szgreatbeargem.activitys.LiveTelecastOrderActivity;
import com.example.administrator.szgreatbeargem.activitys.NewAddressActivity;
import com.example.administrator.szgreatbeargem.activitys.OnlineServiceActivity;
import com.example.administrator.szgreatbeargem.activitys.OrderDetailsActivity;
import com.example.administrator.szgreatbeargem.activitys.RefuseOrderDetailsActivity;
import com.example.administrator.szgreatbeargem.activitys.ReturnLogisticsActivity;
import com.example.administrator.szgreatbeargem.activitys.ViewEvaluationActivity;
import com.example.administrator.szgreatbeargem.beans.SellerOrder;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.fragment.AllOrderFragment;
import com.example.administrator.szgreatbeargem.fragment.ObligationFragment;
import com.example.administrator.szgreatbeargem.fragment.PendingDeliveryFragment;
import com.example.administrator.szgreatbeargem.fragment.RejectedFragment;
import com.example.administrator.szgreatbeargem.fragment.ShippedFragment;
import com.example.administrator.szgreatbeargem.fragment.SuccessfulTradeFragment;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.views.NestRadioGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The adapter is itself the end listener for every row's CountdownView, so a single onEnd serves
 * all rows and reloads whole lists rather than updating one row in place.
 */
public class SellerListViewAdapter extends BaseAdapter implements CountdownView.OnCountdownEndListener {
    /**
     * Held by reference, not copied: the list the caller passes in is the one that getCount,
     * getView and every click handler read. The caller must call notifyDataSetChanged after
     * changing it, and the row indices stored in view tags are indices into this same list.
     */
    private List<SellerOrder> mListGoods;
    private LayoutInflater inflater;
    /**
     * Used to start every activity, build every dialog and show most toasts, so it needs to be a
     * context that can host dialogs and start activities without extra flags; the two onError
     * toasts use x.app() instead.
     */
    private Context mContext;
    /**
     * Shared scratch field: each click handler builds a fresh Intent into it right before
     * startActivity, so no extras carry over from one tap to the next.
     */
    Intent intent;
    /**
     * Read once when the adapter is built, so every request from this adapter sends the user id
     * that was current at that moment; postGetAddress reads the id again on each call instead.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    /**
     * Switches the whole adapter between two behaviours. The value 3 shows the cancel-order panel
     * for type 1, keeps the type-5 return-application accept and refuse buttons, and lets the
     * label icon open the remark editor; countdown ends then go to cancelRenovate. Every other
     * value hides those and sends countdown ends to LiveTelecastOrderActivity.
     */
    int characterType;
    /**
     * Filter values passed in by the caller and stored as given; the reloads this adapter triggers
     * pass each fragment's own filter fields rather than these.
     */
    String order_type1, start_time1, end_time1, min_price1, max_price1;


    /**
     * Only stores its arguments: no list copy, no request. characterType is fixed here for the
     * adapter's whole life, so showing the other role needs a new adapter.
     */
    public SellerListViewAdapter(Context context, List<SellerOrder> data, int characterType,String order_type,String start_time,String end_time,String min_price,String max_price) {
        mListGoods = data;
        this.characterType = characterType;
        this.order_type1 = order_type;
        this.start_time1 = start_time;
        this.end_time1 = end_time;
        this.min_price1 = min_price;
        this.max_price1 = max_price;
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Caches a row's views after the one findViewById pass for a freshly inflated row. It rides on
     * the row as its tag, so every field must be filled in the inflate branch of getView, or a
     * recycled row will hand back null for it.
     */
    public class ViewHolder {
        public LinearLayout goStore;
        public ImageView shoppIv;
        ImageView ivIcon3, ivCheckGroup;

        TextView tv_goods_name, total_price, point_price, order_status, add_time;
        public ImageView iv_Goods_image, iv_trash;
        /**
         * Apart from childItem and ll_orderDetail these are state panels; each branch of getView
         * hides every panel it does not use, so that a recycled row cannot show two of them at
         * once.
         */
        public LinearLayout childItem, ll_orderDetail, ll_cancelOrder, ll_PendingDelivery, ll_DeliveryLogistics, ll_DealDone, ll_DealDoneCheck, ll_ReturnSuccess, l_ReturnApplying, ll_refusingRefund, ll_Refunds, ll_pending;
        /**
         * Started only for type 1 orders, and stopped at the start of every bind.
         */
        CountdownView shenyuTime;
        /**
         * Each of these gets the row index as its tag and the shared listener on every call to
         * getView, whether it is visible or not.
         */
        Button btn_PendingDelivery, btn_DeliveryLogistics, btn_allorder_item_cancelOrder, btn_Deal_DeliveryLogisticse, btn_DealCheck_DeliveryLogisticse, btn_CheckToBeEvaluated, btn_ReturnSuccess_DeliveryLogisticse, btnReturnApplyingRefuseApplying, btnReturnApplyingAgreeApplying, btn_refusingRefund_agreeApplying, btn_Refunds_returnLogistics, btn_Refunds_approvalRefunds, btn_Refunds_refusingRefunds, btn_Refunds_deliverylogistics, btn_refusingRefund_DeliveryLogisticse, btn_pending_approvalRefunds, btn_pending_contactService,btn_pending_returnLogistics,btn_pending_deliverylogistics,btn_ReturnApplying_deliverylogistics;
        /**
         * Container of the countdown; type 1 shows it, and every other handled type ends with it
         * INVISIBLE rather than GONE, so the row keeps the space it takes.
         */
        RelativeLayout ll_countdownView;
    }

    @Override
    public int getCount() {
        // Size of the shared list at the moment of the call; a null list given to the constructor
        // makes this throw NullPointerException.
        return mListGoods.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the SellerOrder itself; a position outside 0 to size-1 makes the List throw
        // IndexOutOfBoundsException.
        return mListGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes; the order's
        // server id comes from getId(), which is what the click handlers send.
        return position;
    }

    /**
     * Binds one order into a row in four stages: get or build the ViewHolder, set the time, status
     * text and label icon, choose panels from characterType, getCo_order_status and
     * getCop_order_status, then set the image, name, price and index tags. The chosen branch sets
     * each visibility explicitly because the row may be a recycled one still showing another
     * order's state. A main status or after-sale status that has no branch leaves that recycled
     * state as it was.
     */
    @Override
    public View getView(final int groupPosition, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means the ListView has no row to recycle, so the layout is inflated
        // with attachToRoot false, leaving the attaching to the ListView, and every view is looked
        // up once.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.adapter_canpresented_allitem, parent, false);
            holder = new ViewHolder();
            holder.goStore = (LinearLayout) convertView.findViewById(R.id.ll_shoppCar_item_store);
            holder.ivCheckGroup = (ImageView) convertView.findViewById(R.id.ivCheckGroup);
            holder.add_time = (TextView) convertView.findViewById(R.id.tv_add_time);
            holder.order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.iv_Goods_image = (ImageView) convertView.findViewById(R.id.iv_Goods_image);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.shenyuTime = (CountdownView) convertView.findViewById(R.id.tv_shenyuTime);
            holder.point_price = (TextView) convertView.findViewById(R.id.tv_point_price);
            holder.total_price = (TextView) convertView.findViewById(R.id.tv_total_price);
            holder.ll_orderDetail = (LinearLayout) convertView.findViewById(R.id.ll_orderDetail);
            holder.childItem = (LinearLayout) convertView.findViewById(R.id.ll_shopping_cart_child_item_price);
            holder.ll_cancelOrder = (LinearLayout) convertView.findViewById(R.id.ll_cancelOrder);
            holder.ll_PendingDelivery = (LinearLayout) convertView.findViewById(R.id.ll_PendingDelivery);
            holder.ll_DeliveryLogistics = (LinearLayout) convertView.findViewById(R.id.ll_DeliveryLogistics);
            holder.ll_DealDone = (LinearLayout) convertView.findViewById(R.id.ll_DealDone);
            holder.ll_DealDoneCheck = (LinearLayout) convertView.findViewById(R.id.ll_DealDoneCheck);
            holder.ll_ReturnSuccess = (LinearLayout) convertView.findViewById(R.id.ll_ReturnSuccess);
            holder.l_ReturnApplying = (LinearLayout) convertView.findViewById(R.id.ll_ReturnApplying);
            holder.ll_refusingRefund = (LinearLayout) convertView.findViewById(R.id.ll_refusingRefund);
            holder.ll_Refunds = (LinearLayout) convertView.findViewById(R.id.ll_Refunds);
            holder.ll_pending = (LinearLayout) convertView.findViewById(R.id.ll_pending);
            holder.ll_countdownView = (RelativeLayout) convertView.findViewById(R.id.ll_countdownView);
            holder.btnReturnApplyingRefuseApplying = (Button) convertView.findViewById(R.id.btn_ReturnApplying_refuseApplying);
            holder.btnReturnApplyingAgreeApplying = (Button) convertView.findViewById(R.id.btn_ReturnApplying_agreeApplying);
            holder.btn_PendingDelivery = (Button) convertView.findViewById(R.id.btn_PendingDelivery);
            holder.btn_allorder_item_cancelOrder = (Button) convertView.findViewById(R.id.btn_allorder_item_cancelOrder);
            holder.btn_DeliveryLogistics = (Button) convertView.findViewById(R.id.btn_DeliveryLogistics);
            holder.btn_Deal_DeliveryLogisticse = (Button) convertView.findViewById(R.id.btn_Deal_DeliveryLogisticse);
            holder.btn_ReturnSuccess_DeliveryLogisticse = (Button) convertView.findViewById(R.id.btn_ReturnSuccess_DeliveryLogisticse);
            holder.btn_refusingRefund_agreeApplying = (Button) convertView.findViewById(R.id.btn_refusingRefund_agreeApplying);
            holder.btn_Refunds_returnLogistics = (Button) convertView.findViewById(R.id.btn_Refunds_returnLogistics);
            holder.btn_Refunds_approvalRefunds = (Button) convertView.findViewById(R.id.btn_Refunds_approvalRefunds);
            holder.btn_Refunds_deliverylogistics = (Button) convertView.findViewById(R.id.btn_Refunds_deliverylogistics);
            holder.btn_Refunds_refusingRefunds = (Button) convertView.findViewById(R.id.btn_Refunds_refusingRefunds);
            holder.btn_pending_contactService = (Button) convertView.findViewById(R.id.btn_pending_contactService);
            holder.btn_pending_approvalRefunds = (Button) convertView.findViewById(R.id.btn_pending_approvalRefunds);
            holder.btn_pending_deliverylogistics = (Button) convertView.findViewById(R.id.btn_pending_deliverylogistics);
            holder.btn_pending_returnLogistics = (Button) convertView.findViewById(R.id.btn_pending_returnLogistics);
            holder.btn_DealCheck_DeliveryLogisticse = (Button) convertView.findViewById(R.id.btn_DealCheck_DeliveryLogisticse);
            holder.btn_CheckToBeEvaluated = (Button) convertView.findViewById(R.id.btn_CheckToBeEvaluated);
            holder.btn_refusingRefund_DeliveryLogisticse = (Button) convertView.findViewById(R.id.btn_refusingRefund_DeliveryLogisticse);
            holder.btn_ReturnApplying_deliverylogistics = (Button) convertView.findViewById(R.id.btn_ReturnApplying_deliverylogistics);

            // Storing the holder as the row's tag is what lets the else branch skip all the
            // lookups on recycled rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // groupPosition indexes mListGoods directly, so it must stay below getCount(); the
        // ListView keeps to that as long as the list and the count agree.
        SellerOrder goods = mListGoods.get(groupPosition);
        int label = goods.getCo_label();//标记
        final int Copstatus = goods.getCop_order_status();//售后订单状态
        String addTime = goods.getCo_add_time();
        final String platTime = goods.getCo_send_plat_time();
        // TextUtils.isEmpty is true for both null and "", and in either case the text left by the
        // recycled row stays instead of being cleared.
        if (!TextUtils.isEmpty(addTime)) {
            holder.add_time.setText(ScoreUtils.time(addTime));
        }
        // The status text is shown exactly as the order supplies it; no mapping from the numeric
        // status happens here.
        holder.order_status.setText(goods.getOrder_status_string());
        // Labels 0, 1 and 2 map to the gray, red and yellow icons, the same codes that remarks()
        // later sends back as "0", "1" and "2". Any other value leaves whatever icon the recycled
        // row showed.
        if (label == 0) {
            holder.ivCheckGroup.setImageResource(R.drawable.icon_gray_remarks_defaul);
        } else if (label == 1) {
            holder.ivCheckGroup.setImageResource(R.drawable.icon_red_remarks_default);
        } else if (label == 2) {
            holder.ivCheckGroup.setImageResource(R.drawable.icon_yellow_remarks_default);
        }
        // The index tag lets the listener find the order; the listener opens the remark editor
        // only when characterType is 3, so for other values the tap does nothing.
        holder.ivCheckGroup.setTag(groupPosition);
        holder.ivCheckGroup.setOnClickListener(listener);
        // type is the main order status, while Copstatus holds the after-sale status, which only
        // types 5 and 6 consult.
        int type = goods.getCo_order_status();
        // The buttons that some states hide show again on a reused row, as on a new one.
        holder.btn_pending_approvalRefunds.setVisibility(View.VISIBLE);
        holder.btn_pending_deliverylogistics.setVisibility(View.VISIBLE);
        holder.btn_pending_returnLogistics.setVisibility(View.VISIBLE);
        holder.btn_Refunds_returnLogistics.setVisibility(View.VISIBLE);
        holder.btn_refusingRefund_agreeApplying.setVisibility(View.VISIBLE);
        // Stops any countdown left running from an earlier bind of this row, so a recycled row
        // does not keep counting, or reach onEnd, for an order it no longer shows; only the type-1
        // branches start it again.
        holder.shenyuTime.stop();
        // Branch for characterType 3. It shares most layout choices with the else branch and
        // differs in a few places. It shows the cancel-order panel for type 1. In type 5 it also
        // leaves the return-application accept and refuse buttons, the refusing panel's agree
        // button and the pending approval button alone, where the other branch hides them.
        if (characterType == 3) {
            // Type 1 shows the cancel panel and a running countdown; every other panel and both
            // refund buttons are hidden, so no state panel from a recycled row stays visible next
            // to them.
            if (type == 1) {
                holder.ll_cancelOrder.setVisibility(View.VISIBLE);
                holder.ll_countdownView.setVisibility(View.VISIBLE);
                holder.ll_DealDoneCheck.setVisibility(View.GONE);
                holder.ll_PendingDelivery.setVisibility(View.GONE);
                holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                holder.ll_DealDone.setVisibility(View.GONE);
                holder.ll_ReturnSuccess.setVisibility(View.GONE);
                holder.l_ReturnApplying.setVisibility(View.GONE);
                holder.ll_refusingRefund.setVisibility(View.GONE);
                holder.ll_Refunds.setVisibility(View.GONE);
                holder.ll_pending.setVisibility(View.GONE);
                holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);

                // Set before start so that the end of this countdown reaches onEnd, which for
                // characterType 3 reloads the first two order lists.
                holder.shenyuTime.setOnCountdownEndListener(this);

                // getAuto_cancel_time is treated as seconds, since CountdownView.start takes
                // milliseconds: 1800 becomes 1,800,000 ms, a 30-minute countdown.
                long time = goods.getAuto_cancel_time() * 1000;
                holder.shenyuTime.setTag(groupPosition);
                holder.shenyuTime.start(time);
            } else if (type == 2) {
                String sendTime = goods.getCo_send_plat_time();
                if (!TextUtils.isEmpty(sendTime)) {
                    int sendTime1 = Integer.parseInt(sendTime);
                    if (sendTime1 > 0) {
                        holder.ll_DeliveryLogistics.setVisibility(View.VISIBLE);
                        holder.ll_PendingDelivery.setVisibility(View.GONE);
                    } else {
                        holder.ll_PendingDelivery.setVisibility(View.VISIBLE);
                        holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    }
                }
                // The rest of the type-2 settings hide every panel type 2 never uses; the
                // countdown slot goes INVISIBLE, so the row keeps the same height as a type-1 row.
                holder.ll_DealDoneCheck.setVisibility(View.GONE);
                holder.ll_cancelOrder.setVisibility(View.GONE);
                holder.ll_DealDone.setVisibility(View.GONE);
                holder.ll_countdownView.setVisibility(View.INVISIBLE);
                holder.ll_ReturnSuccess.setVisibility(View.GONE);
                holder.l_ReturnApplying.setVisibility(View.GONE);
                holder.ll_refusingRefund.setVisibility(View.GONE);
                holder.ll_Refunds.setVisibility(View.GONE);
                holder.ll_pending.setVisibility(View.GONE);
                holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
            } else if (type == 3) {
                holder.ll_DeliveryLogistics.setVisibility(View.VISIBLE);
                holder.ll_countdownView.setVisibility(View.GONE);
                holder.ll_DealDoneCheck.setVisibility(View.GONE);
                holder.ll_cancelOrder.setVisibility(View.GONE);
                holder.ll_DealDone.setVisibility(View.GONE);
                holder.ll_PendingDelivery.setVisibility(View.GONE);
                holder.ll_ReturnSuccess.setVisibility(View.GONE);
                holder.l_ReturnApplying.setVisibility(View.GONE);
                holder.ll_countdownView.setVisibility(View.INVISIBLE);
                holder.ll_refusingRefund.setVisibility(View.GONE);
                holder.ll_Refunds.setVisibility(View.GONE);
                holder.ll_pending.setVisibility(View.GONE);
                holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
            } else if (type == 4) {
                if (goods.getCo_evaluate() == 1) {
                    holder.ll_DealDone.setVisibility(View.VISIBLE);

                    holder.ll_countdownView.setVisibility(View.GONE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (goods.getCo_evaluate() == 2) {
                    holder.ll_DealDoneCheck.setVisibility(View.VISIBLE);
                    holder.ll_DealDone.setVisibility(View.GONE);

                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                }


            } else if (type == 5) {
                // Value 1 shows the return-application panel. Its delivery-logistics button shows
                // only when the send time parses above 0, with the same empty-value and parse
                // rules as type 2; an empty value leaves the button as the recycled row had it.
                if (Copstatus == 1) {//申请退货
                    holder.l_ReturnApplying.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(platTime)) {
                        int sendTime1 = Integer.parseInt(platTime);
                        if (sendTime1 > 0) {
                            holder.btn_ReturnApplying_deliverylogistics.setVisibility(View.VISIBLE);
                        } else {
                            holder.btn_ReturnApplying_deliverylogistics.setVisibility(View.GONE);
                        }
                    }
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 2) {//拒绝退货
                    holder.ll_refusingRefund.setVisibility(View.VISIBLE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 3) {//退货成功
                    holder.ll_ReturnSuccess.setVisibility(View.VISIBLE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 4) {//拒绝退款
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 5) {//同意退款
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 6) {//申请退款
                    holder.ll_pending.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 7) {//退款成功
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_pending_approvalRefunds.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 8) {//退款失败
                    Log.e("Copstatus ", Copstatus + "");
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_returnLogistics.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                } else if (Copstatus == 9) {//已取消退款
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 10) {//仲裁中
                    holder.ll_pending.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 11) {//商品已退回
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 12) {//平台介入
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                }
            } else if (type == 6) {
                if (Copstatus == 1) {//申请退货
                    holder.l_ReturnApplying.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(platTime)) {
                        int sendTime1 = Integer.parseInt(platTime);
                        if (sendTime1 > 0) {
                            holder.btn_ReturnApplying_deliverylogistics.setVisibility(View.VISIBLE);
                        } else {
                            holder.btn_ReturnApplying_deliverylogistics.setVisibility(View.GONE);
                        }
                    }

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                }
                // Value 2 shows ll_refusingRefund but hides its agree button, unlike type 5; the
                // reset at the top of getView brings the button back for the next bind.
                if (Copstatus == 2) {//拒绝退货
                    holder.ll_refusingRefund.setVisibility(View.VISIBLE);
                    holder.btn_refusingRefund_agreeApplying.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                }
                // Value 3 hides every state panel here, including the return-success panel that
                // type 5 shows for the same value.
                if (Copstatus == 3) {//退货成功
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                }
                if (Copstatus == 4) {//拒绝退款
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                }
                // Value 5 shows the return-success panel, where type 5 shows the refunds panel;
                // Log.e writes a fixed pair of strings at error level on each such bind.
                if (Copstatus == 5) {//同意退款
                    Log.e("8899", "5545");
                    holder.ll_ReturnSuccess.setVisibility(View.VISIBLE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                }
                // Value 6 shows the pending panel without its approval button.
                if (Copstatus == 6) {//申请退款
                    holder.ll_pending.setVisibility(View.VISIBLE);
                    holder.btn_pending_approvalRefunds.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 7) {//退款成功
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_pending_approvalRefunds.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 8) {//退款失败
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                } else if (Copstatus == 9) {//已取消退款
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 10) {//仲裁中
                    holder.ll_pending.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_pending_deliverylogistics.setVisibility(View.GONE);
                    holder.btn_pending_returnLogistics.setVisibility(View.GONE);
                } else if (Copstatus == 11) {//商品已退回
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 12) {//平台介入
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                }
            } else if (type == 7) {
                holder.ll_pending.setVisibility(View.GONE);
                holder.ll_ReturnSuccess.setVisibility(View.GONE);
                holder.ll_Refunds.setVisibility(View.GONE);
                holder.ll_refusingRefund.setVisibility(View.GONE);

                holder.ll_cancelOrder.setVisibility(View.GONE);
                holder.ll_countdownView.setVisibility(View.INVISIBLE);
                holder.ll_DealDoneCheck.setVisibility(View.GONE);
                holder.ll_PendingDelivery.setVisibility(View.GONE);
                holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                holder.ll_DealDone.setVisibility(View.GONE);
                holder.l_ReturnApplying.setVisibility(View.GONE);
                holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
            } else if (type == 8) {
                holder.ll_pending.setVisibility(View.GONE);
                holder.ll_ReturnSuccess.setVisibility(View.GONE);
                holder.ll_Refunds.setVisibility(View.GONE);
                holder.ll_refusingRefund.setVisibility(View.GONE);

                holder.ll_cancelOrder.setVisibility(View.GONE);
                holder.ll_countdownView.setVisibility(View.INVISIBLE);
                holder.ll_DealDoneCheck.setVisibility(View.GONE);
                holder.ll_PendingDelivery.setVisibility(View.GONE);
                holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                holder.ll_DealDone.setVisibility(View.GONE);
                holder.l_ReturnApplying.setVisibility(View.GONE);
                holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
            }
        } else {
            // Type 1 still shows and starts the countdown here, but the cancel-order panel stays
            // hidden, so this role cannot cancel from the list.
            if (type == 1) {
                holder.ll_cancelOrder.setVisibility(View.GONE);
                holder.ll_countdownView.setVisibility(View.VISIBLE);
                holder.ll_DealDoneCheck.setVisibility(View.GONE);
                holder.ll_PendingDelivery.setVisibility(View.GONE);
                holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                holder.ll_DealDone.setVisibility(View.GONE);
                holder.ll_ReturnSuccess.setVisibility(View.GONE);
                holder.l_ReturnApplying.setVisibility(View.GONE);
                holder.ll_refusingRefund.setVisibility(View.GONE);
                holder.ll_Refunds.setVisibility(View.GONE);
                holder.ll_pending.setVisibility(View.GONE);
                holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);

                // When this countdown ends, onEnd takes its non-3 path and calls
                // LiveTelecastOrderActivity.onOrderGet with an empty string.
                holder.shenyuTime.setOnCountdownEndListener(this);

                // Same seconds-to-milliseconds step as above: 60 gives a 60,000 ms countdown.
                long time = goods.getAuto_cancel_time() * 1000;
                holder.shenyuTime.setTag(groupPosition);
                holder.shenyuTime.start(time);
            } else if (type == 2) {
                String sendTime = goods.getCo_send_plat_time();
                if (!TextUtils.isEmpty(sendTime)) {
                    int sendTime1 = Integer.parseInt(sendTime);
                    if (sendTime1 > 0) {
                        holder.ll_DeliveryLogistics.setVisibility(View.VISIBLE);
                        holder.ll_PendingDelivery.setVisibility(View.GONE);
                    } else {
                        holder.ll_PendingDelivery.setVisibility(View.VISIBLE);
                        holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    }
                }
                holder.ll_DealDoneCheck.setVisibility(View.GONE);
                holder.ll_cancelOrder.setVisibility(View.GONE);
                holder.ll_DealDone.setVisibility(View.GONE);
                holder.ll_countdownView.setVisibility(View.INVISIBLE);
                holder.ll_ReturnSuccess.setVisibility(View.GONE);
                holder.l_ReturnApplying.setVisibility(View.GONE);
                holder.ll_refusingRefund.setVisibility(View.GONE);
                holder.ll_Refunds.setVisibility(View.GONE);
                holder.ll_pending.setVisibility(View.GONE);
                holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
            } else if (type == 3) {
                holder.ll_DeliveryLogistics.setVisibility(View.VISIBLE);
                holder.ll_countdownView.setVisibility(View.GONE);
                holder.ll_DealDoneCheck.setVisibility(View.GONE);
                holder.ll_cancelOrder.setVisibility(View.GONE);
                holder.ll_DealDone.setVisibility(View.GONE);
                holder.ll_PendingDelivery.setVisibility(View.GONE);
                holder.ll_ReturnSuccess.setVisibility(View.GONE);
                holder.l_ReturnApplying.setVisibility(View.GONE);
                holder.ll_countdownView.setVisibility(View.INVISIBLE);
                holder.ll_refusingRefund.setVisibility(View.GONE);
                holder.ll_Refunds.setVisibility(View.GONE);
                holder.ll_pending.setVisibility(View.GONE);
                holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
            } else if (type == 4) {
                if (goods.getCo_evaluate() == 1) {
                    holder.ll_DealDone.setVisibility(View.VISIBLE);

                    holder.ll_countdownView.setVisibility(View.GONE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (goods.getCo_evaluate() == 2) {
                    holder.ll_DealDoneCheck.setVisibility(View.VISIBLE);
                    holder.ll_DealDone.setVisibility(View.GONE);

                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                }


            } else if (type == 5) {
                if (Copstatus == 1) {//申请退货
                    holder.l_ReturnApplying.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(platTime)) {
                        int sendTime1 = Integer.parseInt(platTime);
                        if (sendTime1 > 0) {
                            holder.btn_ReturnApplying_deliverylogistics.setVisibility(View.VISIBLE);
                        } else {
                            holder.btn_ReturnApplying_deliverylogistics.setVisibility(View.GONE);
                        }
                    }
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    // getView never sets these two buttons visible again, so under this
                    // characterType they stay hidden on every later bind of the row, whatever
                    // order it shows.
                    holder.btnReturnApplyingRefuseApplying.setVisibility(View.GONE);
                    holder.btnReturnApplyingAgreeApplying.setVisibility(View.GONE);
                } else if (Copstatus == 2) {//拒绝退货
                    holder.ll_refusingRefund.setVisibility(View.VISIBLE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    // The agree button of the refusing panel is hidden here for type 5; the top of
                    // getView makes it visible again before the next bind.
                    holder.btn_refusingRefund_agreeApplying.setVisibility(View.GONE);
                } else if (Copstatus == 3) {//退货成功
                    holder.ll_ReturnSuccess.setVisibility(View.VISIBLE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 4) {//拒绝退款
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 5) {//同意退款
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                } else if (Copstatus == 6) {//申请退款
                    holder.ll_pending.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    // Drops the approval button from the pending panel; the reset at the top of
                    // getView restores it for the next bind.
                    holder.btn_pending_approvalRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 7) {//退款成功
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_pending_approvalRefunds.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 8) {//退款失败
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_returnLogistics.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                } else if (Copstatus == 9) {//已取消退款
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 10) {//仲裁中
                    holder.ll_pending.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    // As for value 6, the pending approval button is hidden in this branch.
                    holder.btn_pending_approvalRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 11) {//商品已退回
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 12) {//平台介入
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                }
            } else if (type == 6) {
                if (Copstatus == 1) {//申请退货
                    holder.l_ReturnApplying.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(platTime)) {
                        int sendTime1 = Integer.parseInt(platTime);
                        if (sendTime1 > 0) {
                            holder.btn_ReturnApplying_deliverylogistics.setVisibility(View.VISIBLE);
                        } else {
                            holder.btn_ReturnApplying_deliverylogistics.setVisibility(View.GONE);
                        }
                    }
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    holder.btnReturnApplyingRefuseApplying.setVisibility(View.GONE);
                    holder.btnReturnApplyingAgreeApplying.setVisibility(View.GONE);
                }
                if (Copstatus == 2) {//拒绝退货
                    holder.ll_refusingRefund.setVisibility(View.VISIBLE);
                    holder.btn_refusingRefund_agreeApplying.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    holder.btn_refusingRefund_agreeApplying.setVisibility(View.GONE);
                }
                if (Copstatus == 3) {//退货成功
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                }
                if (Copstatus == 4) {//拒绝退款
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                }
                if (Copstatus == 5) {//同意退款
                    holder.ll_ReturnSuccess.setVisibility(View.VISIBLE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);
                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                }
                if (Copstatus == 6) {//申请退款
                    holder.ll_pending.setVisibility(View.VISIBLE);
                    holder.btn_pending_approvalRefunds.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                    holder.btn_pending_approvalRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 7) {//退款成功
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_pending_approvalRefunds.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 8) {//退款失败
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 9) {//已取消退款
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 10) {//仲裁中
                    holder.ll_pending.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_pending_deliverylogistics.setVisibility(View.GONE);
                    holder.btn_pending_returnLogistics.setVisibility(View.GONE);
                    holder.btn_pending_approvalRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 11) {//商品已退回
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.ll_pending.setVisibility(View.GONE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_Refunds.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
                } else if (Copstatus == 12) {//平台介入
                    holder.ll_Refunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_approvalRefunds.setVisibility(View.VISIBLE);
                    holder.btn_Refunds_refusingRefunds.setVisibility(View.VISIBLE);
                    holder.ll_ReturnSuccess.setVisibility(View.GONE);
                    holder.ll_refusingRefund.setVisibility(View.GONE);

                    holder.ll_cancelOrder.setVisibility(View.GONE);
                    holder.ll_countdownView.setVisibility(View.INVISIBLE);
                    holder.ll_DealDoneCheck.setVisibility(View.GONE);
                    holder.ll_PendingDelivery.setVisibility(View.GONE);
                    holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                    holder.ll_DealDone.setVisibility(View.GONE);
                    holder.l_ReturnApplying.setVisibility(View.GONE);
                    holder.ll_pending.setVisibility(View.GONE);
                }
            } else if (type == 7) {
                holder.ll_pending.setVisibility(View.GONE);
                holder.ll_ReturnSuccess.setVisibility(View.GONE);
                holder.ll_Refunds.setVisibility(View.GONE);
                holder.ll_refusingRefund.setVisibility(View.GONE);

                holder.ll_cancelOrder.setVisibility(View.GONE);
                holder.ll_countdownView.setVisibility(View.INVISIBLE);
                holder.ll_DealDoneCheck.setVisibility(View.GONE);
                holder.ll_PendingDelivery.setVisibility(View.GONE);
                holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                holder.ll_DealDone.setVisibility(View.GONE);
                holder.l_ReturnApplying.setVisibility(View.GONE);
                holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
            } else if (type == 8) {
                holder.ll_pending.setVisibility(View.GONE);
                holder.ll_ReturnSuccess.setVisibility(View.GONE);
                holder.ll_Refunds.setVisibility(View.GONE);
                holder.ll_refusingRefund.setVisibility(View.GONE);

                holder.ll_cancelOrder.setVisibility(View.GONE);
                holder.ll_countdownView.setVisibility(View.INVISIBLE);
                holder.ll_DealDoneCheck.setVisibility(View.GONE);
                holder.ll_PendingDelivery.setVisibility(View.GONE);
                holder.ll_DeliveryLogistics.setVisibility(View.GONE);
                holder.ll_DealDone.setVisibility(View.GONE);
                holder.l_ReturnApplying.setVisibility(View.GONE);
                holder.btn_Refunds_approvalRefunds.setVisibility(View.GONE);
                holder.btn_Refunds_refusingRefunds.setVisibility(View.GONE);
            }
        }

        // The goods image loads through ScoreUtils with a default drawable. The tag is cleared
        // before the load, and the end of getView sets it to the row index for the click listener.
        // A null image path throws NullPointerException at the equals call.
        String path = goods.getGoods_image();
        if (!path.equals(holder.iv_Goods_image.getTag())) {
            holder.iv_Goods_image.setTag(null);
            ScoreUtils.loadIntoUseFitWidth(mContext, path, R.drawable.icon_head_px_defau, holder.iv_Goods_image);
        }
        // Order number and goods name are joined with no separator: "A1001" and "Jade ring" show
        // as "A1001Jade ring".
        holder.tv_goods_name.setText(goods.getCo_order_no() + goods.getC_goods_name());
        // The total is shown as getCo_total_price returns it, after a fixed label and the yuan
        // sign, with no rounding or formatting here.
        holder.total_price.setText("合计 : ￥" + goods.getCo_total_price());

        // Every tappable view gets the current index as its tag and the one shared listener on
        // every bind, visible or not, so a recycled row never keeps an older order's index.
        holder.btnReturnApplyingRefuseApplying.setTag(groupPosition);
        holder.btnReturnApplyingRefuseApplying.setOnClickListener(listener);
        holder.btnReturnApplyingAgreeApplying.setTag(groupPosition);
        holder.btnReturnApplyingAgreeApplying.setOnClickListener(listener);

        holder.btn_PendingDelivery.setTag(groupPosition);
        holder.btn_PendingDelivery.setOnClickListener(listener);
        holder.btn_allorder_item_cancelOrder.setTag(groupPosition);
        holder.btn_allorder_item_cancelOrder.setOnClickListener(listener);

        holder.btn_DeliveryLogistics.setTag(groupPosition);
        holder.btn_DeliveryLogistics.setOnClickListener(listener);
        holder.btn_Deal_DeliveryLogisticse.setTag(groupPosition);
        holder.btn_Deal_DeliveryLogisticse.setOnClickListener(listener);
        holder.btn_ReturnSuccess_DeliveryLogisticse.setTag(groupPosition);
        holder.btn_ReturnSuccess_DeliveryLogisticse.setOnClickListener(listener);
        holder.btn_refusingRefund_agreeApplying.setTag(groupPosition);
        holder.btn_refusingRefund_agreeApplying.setOnClickListener(listener);
        holder.btn_Refunds_returnLogistics.setTag(groupPosition);
        holder.btn_Refunds_returnLogistics.setOnClickListener(listener);
        holder.btn_Refunds_approvalRefunds.setTag(groupPosition);
        holder.btn_Refunds_approvalRefunds.setOnClickListener(listener);
        holder.btn_Refunds_deliverylogistics.setTag(groupPosition);
        holder.btn_Refunds_deliverylogistics.setOnClickListener(listener);
        holder.btn_Refunds_refusingRefunds.setTag(groupPosition);
        holder.btn_Refunds_refusingRefunds.setOnClickListener(listener);
        holder.btn_pending_contactService.setTag(groupPosition);
        holder.btn_pending_contactService.setOnClickListener(listener);
        holder.btn_pending_approvalRefunds.setTag(groupPosition);
        holder.btn_pending_approvalRefunds.setOnClickListener(listener);
        holder.btn_pending_deliverylogistics.setTag(groupPosition);
        holder.btn_pending_deliverylogistics.setOnClickListener(listener);
        holder.btn_pending_returnLogistics.setTag(groupPosition);
        holder.btn_pending_returnLogistics.setOnClickListener(listener);
        holder.btn_DealCheck_DeliveryLogisticse.setTag(groupPosition);
        holder.btn_DealCheck_DeliveryLogisticse.setOnClickListener(listener);
        holder.btn_CheckToBeEvaluated.setTag(groupPosition);
        holder.btn_CheckToBeEvaluated.setOnClickListener(listener);
        holder.btn_refusingRefund_DeliveryLogisticse.setTag(groupPosition);
        holder.btn_refusingRefund_DeliveryLogisticse.setOnClickListener(listener);
        holder.btn_ReturnApplying_deliverylogistics.setTag(groupPosition);
        holder.btn_ReturnApplying_deliverylogistics.setOnClickListener(listener);
        // Tapping the detail area opens OrderDetailsActivity; tapping the image opens
        // checkGoodImage. Both use the same index tag as the buttons.
        holder.ll_orderDetail.setTag(groupPosition);
        holder.ll_orderDetail.setOnClickListener(listener);
        holder.iv_Goods_image.setTag(groupPosition);
        holder.iv_Goods_image.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Runs whenever any row's countdown reaches zero, with no check of which order ended. For
     * characterType 3 it reloads the fragments for status indices 0 and 1 through cancelRenovate;
     * otherwise it calls the static LiveTelecastOrderActivity.onOrderGet with an empty string.
     * Several rows ending close together each trigger their own reload.
     */
    @Override
    public void onEnd(CountdownView cv) {
        if (characterType == 3) {
            cancelRenovate();
        } else {
            LiveTelecastOrderActivity.onOrderGet("");
        }

    }

    /**
     * One listener serves every tappable view: it tells them apart by view id and finds the order
     * through the Integer index stored as the view's tag. The (int) cast unboxes that tag, so a
     * view reaching here without an index tag would throw. A tap opens a screen or a dialog, or
     * goes to showBusinessName, whose third argument selects cancellation (1) or the refund path
     * (3).
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.iv_Goods_image://查看商品图片

                    // The index is read at tap time and used against mListGoods as it stands then,
                    // so the list must not be reordered or shrunk between a bind and a tap without
                    // notifyDataSetChanged.
                    int viewTag = (int) v.getTag();
                    checkGoodImage(viewTag);
                    break;

                // Both return-logistics buttons, this one and the one on the pending panel, go to
                // returnLogistics and open the same screen.
                case R.id.btn_Refunds_returnLogistics://退款申请-退货（填写物流）
                    int viewTag1 = (int) v.getTag();
                    returnLogistics(viewTag1);
                    break;

                // Mode 3 sends the confirmed choice into the refund-or-address logic of
                // showBusinessName; the same mode is used by the pending, refusing-panel and
                // return-application agree buttons.
                case R.id.btn_Refunds_approvalRefunds://退款申请-同意退款申请
                    int viewTag2 = (int) v.getTag();
                    showBusinessName("确定同意退款申请？", viewTag2, 3);
                    break;

                // Seven other cases below also go to deliveryLogistics; only the button differs,
                // not the screen opened or the extras sent.
                case R.id.btn_Refunds_deliverylogistics://退款申请-发货填写物流
                    int viewTag3 = (int) v.getTag();
                    deliveryLogistics(viewTag3);
                    break;

                // Refusing a refund shares refuseApplying with the return-application refuse
                // button; the next screen receives both status codes of the order along with its
                // id.
                case R.id.btn_Refunds_refusingRefunds://退款申请-拒绝退款
                    int viewTag4 = (int) v.getTag();
                    refuseApplying(viewTag4);
                    break;

                // Opens OnlineServiceActivity with the order id only.
                case R.id.btn_pending_contactService://立即联系客服
                    int viewTag5 = (int) v.getTag();
                    contactService(viewTag5);
                    break;

                case R.id.btn_pending_returnLogistics://退货（填写物流）
                    int viewTag6 = (int) v.getTag();
                    returnLogistics(viewTag6);
                    break;

                case R.id.btn_pending_deliverylogistics://发货/填写物流
                    int viewTag7 = (int) v.getTag();
                    deliveryLogistics(viewTag7);
                    break;

                case R.id.btn_pending_approvalRefunds://同意退款申请

                    int viewTag8 = (int) v.getTag();
                    showBusinessName("确定同意退款申请？", viewTag8, 3);
                    break;

                // Pending delivery opens FillLogisticsActivity, a different screen from the
                // DeliveryLogisticsActivity that the other delivery buttons open, with the order's
                // server id and characterType.
                case R.id.btn_PendingDelivery://待发货-发货/填写物流单号
                    int viewTag9 = (int) v.getTag();
                    int id = mListGoods.get(viewTag9).getId();
                    intent = new Intent(mContext, FillLogisticsActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("characterType", characterType);
                    mContext.startActivity(intent);
                    break;

                // Mode 1 makes the confirmation run orderCancel for this order.
                case R.id.btn_allorder_item_cancelOrder://待付款-取消订单
                    int viewTag10 = (int) v.getTag();
                    showBusinessName("确定要取消订单吗？", viewTag10, 1);
                    break;

                case R.id.btn_DeliveryLogistics://发货（填写物流）
                    int viewTag11 = (int) v.getTag();
                    deliveryLogistics(viewTag11);
                    break;

                case R.id.btn_Deal_DeliveryLogisticse://交易完成-发货（填写物流）
                    int viewTag12 = (int) v.getTag();
                    deliveryLogistics(viewTag12);
                    break;

                // Same screen as the other delivery buttons, reached from the return-success
                // panel.
                case R.id.btn_ReturnSuccess_DeliveryLogisticse://发货（填写物流）
                    int viewTag13 = (int) v.getTag();
                    deliveryLogistics(viewTag13);
                    break;

                // The refusing panel's agree button goes through the same mode-3 confirmation as
                // the other agree buttons.
                case R.id.btn_refusingRefund_agreeApplying://同意申请
                    int viewTag14 = (int) v.getTag();
                    showBusinessName("确定同意退款申请？", viewTag14, 3);
                    break;

                case R.id.btn_pending_deliverylogistics_placeholder_never_used:
                    break;

                case R.id.btn_DealCheck_DeliveryLogisticse://待评价-发货
                    int viewTag16 = (int) v.getTag();
                    deliveryLogistics(viewTag16);
                    break;

                // Opens ViewEvaluationActivity with the order's server id and characterType.
                case R.id.btn_CheckToBeEvaluated://查看评价
                    int viewTag17 = (int) v.getTag();
                    int idCheck = mListGoods.get(viewTag17).getId();
                    intent = new Intent(mContext, ViewEvaluationActivity.class);
                    intent.putExtra("id", idCheck);
                    intent.putExtra("characterType", characterType);
                    mContext.startActivity(intent);
                    break;

                case R.id.btn_refusingRefund_DeliveryLogisticse:
                    int viewTag18 = (int) v.getTag();
                    deliveryLogistics(viewTag18);
                    break;

                // The return-application delivery button is shown only when the send time is above
                // 0, and then leads to the same delivery screen.
                case R.id.btn_ReturnApplying_deliverylogistics://退货申请-发货（填写物流）
                    int viewTag19 = (int) v.getTag();
                    deliveryLogistics(viewTag19);
                    break;

                // Refuse on the return-application panel uses refuseApplying, like the
                // refunds-panel refuse button.
                case R.id.btn_ReturnApplying_refuseApplying://退货申请-拒绝申请
                    int viewTag20 = (int) v.getTag();
                    refuseApplying(viewTag20);
                    break;

                case R.id.btn_ReturnApplying_agreeApplying://退货申请-同意申请
                    int viewTag21 = (int) v.getTag();
                    showBusinessName("确定同意退款申请？", viewTag21, 3);
                    break;

                // Besides the id and characterType, this screen alone receives the order number,
                // under the extra key goods_no.
                case R.id.ll_orderDetail:
                    int groupPosition = (int) v.getTag();
                    int idOrder = mListGoods.get(groupPosition).getId();
                    String goods_no = mListGoods.get(groupPosition).getCo_order_no();
                    intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("id", idOrder);
                    intent.putExtra("characterType", characterType);
                    intent.putExtra("goods_no", goods_no);
                    mContext.startActivity(intent);
                    break;

                case R.id.ivCheckGroup:
                    int groupPosition1 = (int) v.getTag();
                    if (characterType == 3) {
                        remarks(groupPosition1);
                    }
                    break;

            }
        }
    };


    /**
     * Shows the order's image in a plain Dialog over a transparent window background. The image is
     * loaded only for a non-empty path, so an empty one leaves whatever the dialog layout itself
     * shows. The exit icon dismisses it, and the back key also closes it because the dialog keeps
     * its default cancelable setting.
     */
    private void checkGoodImage(int position) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_checkgoodimage, null);
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //1.获取图片显示控件
        final ImageView iv_Goods_image = (ImageView) layout.findViewById(R.id.iv_goodImage);
        SellerOrder userInfo = mListGoods.get(position);
        String avatar = userInfo.getGoods_image();
        if (!TextUtils.isEmpty(avatar)) {
            // Loaded as a circular picture, unlike the fit-width load used in the row.
            ScoreUtils.loadCircularPicture(mContext, avatar, R.drawable.icon_head_px_defau, iv_Goods_image);
        }
        //退出
        ImageView exit = (ImageView) layout.findViewById(R.id.iv_exit);
        exit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the label-and-note editor for one order, prefilled with its current label and
     * description. Confirming sends the chosen label and the typed note through orderRemarks, and
     * the exit icon closes the editor without sending anything.
     */
    private void remarks(final int groupPosition) {
        // The server id is captured when the dialog opens, so the request targets this order even
        // if the list changes while the dialog is up.
        final int id = mListGoods.get(groupPosition).getId();
        String description = mListGoods.get(groupPosition).getCo_description();
        int order_label = mListGoods.get(groupPosition).getCo_label();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        final AlertDialog mBuilder = builder.create();
        // Taps outside do not close the editor; the exit icon, the confirm button and the back key
        // do.
        mBuilder.setCanceledOnTouchOutside(false);
        // show() comes before the window calls below: an AlertDialog installs its own content when
        // first shown, and that would replace a layout set earlier.
        mBuilder.show();
        // AlertDialog sets this flag when its own content has no text field; clearing it lets the
        // note's EditText bring up the soft keyboard.
        mBuilder.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_remarks, null);
        NestRadioGroup nestRadioGroup = (NestRadioGroup) layout.findViewById(R.id.nestRadioGroup);
        LinearLayout ll_red = (LinearLayout) layout.findViewById(R.id.ll_red);
        LinearLayout ll_Yellow = (LinearLayout) layout.findViewById(R.id.ll_Yellow);
        LinearLayout ll_Gray = (LinearLayout) layout.findViewById(R.id.ll_Gray);
        final RadioButton urgent_red = (RadioButton) layout.findViewById(R.id.rb_urgentRed);
        final RadioButton urgent_Yellow = (RadioButton) layout.findViewById(R.id.rb_urgentYellow);
        final RadioButton urgent_Gray = (RadioButton) layout.findViewById(R.id.rb_urgentGray);
        final EditText tv_remark = (EditText) layout.findViewById(R.id.tv_remark);
        Button btn_sure = (Button) layout.findViewById(R.id.btn_sure);
        ImageView exit = (ImageView) layout.findViewById(R.id.iv_exit);
        // The cursor is placed after the existing note, so typing adds to its end.
        if (!TextUtils.isEmpty(description)) {
            tv_remark.setText(description);
            tv_remark.setSelection(description.length());
        }
        // Preselects the radio for labels 1, 2 and 0; for any other label this code checks none,
        // and confirming then sends nothing unless one is picked.
        if (order_label == 1) {
            urgent_red.setChecked(true);
            urgent_Yellow.setChecked(false);
            urgent_Gray.setChecked(false);
        } else if (order_label == 2) {
            urgent_Yellow.setChecked(true);
            urgent_red.setChecked(false);
            urgent_Gray.setChecked(false);
        } else if (order_label == 0) {
            urgent_Gray.setChecked(true);
            urgent_red.setChecked(false);
            urgent_Yellow.setChecked(false);
        }
        // Tapping a whole colored row checks its radio; this code only checks the tapped one and
        // never unchecks the other two itself.
        ll_red.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                urgent_red.setChecked(true);
            }
        });
        ll_Yellow.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                urgent_Yellow.setChecked(true);
            }
        });
        ll_Gray.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                urgent_Gray.setChecked(true);
            }
        });
        // The note is read before the dismiss, then one request is sent per checked radio: "1"
        // red, "2" yellow, "0" gray, the same codes getView maps to icons. If more than one radio
        // were checked, each would send its own request, and with none checked nothing is sent.
        btn_sure.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String desc = tv_remark.getText().toString();
                mBuilder.dismiss();
                if (urgent_red.isChecked()) {
                    orderRemarks(id, "1", desc);
                }
                if (urgent_Yellow.isChecked()) {
                    orderRemarks(id, "2", desc);
                }
                if (urgent_Gray.isChecked()) {
                    orderRemarks(id, "0", desc);
                }
            }
        });
        exit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBuilder.dismiss();
            }
        });
        // Setting the content on the window after show() replaces the AlertDialog's own layout;
        // the fully transparent ColorDrawable removes the default window background behind it.
        mBuilder.getWindow().setContentView(layout);
        mBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Posts the label and note for one order to the merchant remarks endpoint, as form fields
     * along with the adapter's token. On status 200 it toasts the server's msg and reloads all six
     * order lists, which rebuilds the rows with the new label icon. On 403 it toasts msg and calls
     * ScoreUtils.exitDialog. Any other status gives no feedback, and a reply that is not JSON or
     * lacks status or msg only prints a stack trace.
     */
    private void orderRemarks(final int id, String label, String desc) {
        Log.e("id", id + "");
        Log.e("label", label + "");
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
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        // The reload happens only after the server accepts the change, so the icon
                        // in the rows always comes from the reloaded data, never from the dialog's
                        // local choice.
                        renovate();
                    } else if (status == 403) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(mContext);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                // x.app() is the application context, so this toast does not depend on the
                // adapter's screen still being shown.
                Toast.makeText(x.app(), "备注保存失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //发货填写物流
    private void deliveryLogistics(int position) {
        // Every delivery button in every panel lands here, so DeliveryLogisticsActivity always
        // gets the same two extras, the order's server id and characterType, whatever state the
        // row showed.
        final int id = mListGoods.get(position).getId();
        intent = new Intent(mContext, DeliveryLogisticsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("characterType", characterType);
        mContext.startActivity(intent);
    }

    //退货
    private void returnLogistics(int position) {
        // Same extras as deliveryLogistics, but opens ReturnLogisticsActivity.
        final int id = mListGoods.get(position).getId();
        intent = new Intent(mContext, ReturnLogisticsActivity.class);
        intent.putExtra("characterType", characterType);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    //拒绝申请
    private void refuseApplying(int position) {
        // Passes both status codes next to the id but not characterType, which most of the other
        // screens receive.
        final int id = mListGoods.get(position).getId();
        int orderStatus = mListGoods.get(position).getCo_order_status();
        int copStatus = mListGoods.get(position).getCop_order_status();
        intent = new Intent(mContext, RefuseOrderDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("copStatus", copStatus);
        mContext.startActivity(intent);
    }

    //立即联系客服
    private void contactService(int position) {
        // OnlineServiceActivity gets only the order's server id, with no characterType.
        final int id = mListGoods.get(position).getId();
        intent = new Intent(mContext, OnlineServiceActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }


    /**
     * Yes/no confirmation for the order at position, with text as its prompt. setCancelable(false)
     * means only the two text views close it, so the back key does nothing. type picks what the
     * confirm tap does: 1 cancels the order, 3 follows the refund path below, and any other value
     * just closes the dialog.
     */
    private void showBusinessName(String text, final int position, final int type) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_hint, null);
        final Dialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCancelable(false);
        dialog.show();
        // The layout goes in after show() for the same reason as in remarks: the AlertDialog
        // installs its own content when shown, and that would replace an earlier layout.
        dialog.getWindow().setContentView(layout);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView hint = (TextView) layout.findViewById(R.id.tv_hint);
        hint.setText(text);
        TextView tvBinding = (TextView) layout.findViewById(R.id.tv_clean);
        TextView sure = (TextView) layout.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //处理订单事件
                dialog.dismiss();
                // The order is looked up again at confirm time through the captured position, so
                // the list must still hold the same order at that index.
                int id = mListGoods.get(position).getId();
                if (type == 1) {
                    orderCancel(id, position);
                } else if (type == 3) {
                    // The names are swapped here: Copstatus holds getCo_order_status, while
                    // copStatus holds the after-sale status that getView calls Copstatus.
                    int Copstatus = mListGoods.get(position).getCo_order_status();//订单状态
                    int copStatus = mListGoods.get(position).getCop_order_status();//售后订单状态
                    // Order status 5 with after-sale status 1 or 2 goes to postGetAddress, which
                    // opens an address screen instead of posting. Any other after-sale status
                    // under 5, and every case under order status 6, posts the refund directly. For
                    // example, 5 with 3 calls orderRefund, 6 with 1 also calls orderRefund, and
                    // order status 4 does nothing.
                    if (Copstatus == 5) {
                        if (copStatus == 1 || copStatus == 2) {
                            postGetAddress(id);
                        } else {
                            orderRefund(id);
                        }
                    } else if (Copstatus == 6) {
                        orderRefund(id);
                    }
                }
            }
        });
    }


    //同意退款
    private void orderRefund(int id) {
        //年-月-日 时:分:秒:毫秒
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        // Uses the device's default locale and time zone. The formatted string goes through
        // ScoreUtils.getStringToMsecDate, and that one result is sent as api_time and also feeds
        // the signature, so the two always match.
        SimpleDateFormat formatter = new SimpleDateFormat(patten);
        String dateFormatStr = formatter.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        // api_sign is an MD5 of an MD5 of api_time joined with a fixed string, so each request
        // carries a signature tied to its own timestamp.
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SECRET"));
        // Posts to the merchant return-money endpoint with agree fixed at "9" and an api_account
        // alongside the token and the order's server id.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/merchant/order_return_money");
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", String.valueOf(id));
        params.addBodyParameter("agree", "9");
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("orderRefund", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Success reloads only the fragment for status index 5, not the other lists
                    // that renovate would reload.
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        RejectedFragment rejectedFragment = TCUserInfoMgr.getInstance().getRejectedFragment();
                        if (rejectedFragment != null) {
                            rejectedFragment.onOrderGet(token, 5, "", 1, true, rejectedFragment.order_type1,
                                    rejectedFragment.start_time1, rejectedFragment.end_time1, rejectedFragment.min_price1, rejectedFragment.max_price1);
                        }
                    } else {
                        // Any status other than 200 toasts the server's msg, and 403 also runs
                        // ScoreUtils.exitDialog; a missing msg raises JSONException, which is only
                        // printed.
                        String message = jsonObject.getString("msg");
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(mContext);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure is only logged, with no toast shown to the user.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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


    /**
     * 去获取地址
     */
    public void postGetAddress(final int id) {
        // Reads the user id afresh rather than using the token field, then posts type "5" plus a
        // wd query parameter, both sent as given.
        String openid = TCUserInfoMgr.getInstance().getUserId();
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/addAddress");
        params.addBodyParameter("type", "5");
        params.addBodyParameter("token", openid);
        params.addQueryStringParameter("wd", "xUtils");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("postGetAddressresult", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // optJSONArray returns null when data is missing or not an array, so a
                        // missing list and an empty one both open NewAddressActivity, while a
                        // non-empty list opens AddressAdministrationActivity. Both screens get
                        // type 1 and the order's server id.
                        JSONArray list = jsonObject.optJSONArray("data");//获取数组
                        if (list != null && list.length() > 0) {
                            Intent intent = new Intent(mContext, AddressAdministrationActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("id", id);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, NewAddressActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("id", id);
                            mContext.startActivity(intent);
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(mContext);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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


    /**
     * 订单取消
     **/
    private void orderCancel(final int id, final int position) {
        // Posts the cancellation with the adapter's token and the order's server id. On status 200
        // the lists are reloaded before the reply's message is read, so they refresh even if that
        // read fails; unlike the other requests here, this one reads the key message, not msg.
        Log.e("id", id + "");
        RequestParams params = new RequestParams(TCConstants.URL + "/api/merchant/order_cancel");
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", String.valueOf(id));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("orderCancel", result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    int status = jsonObject1.getInt("status");
                    if (status == 200) {
                        cancelRenovate();
                        String message = jsonObject1.getString("message");

                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    } else if (status == 403) {
                        String message = jsonObject1.getString("message");
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(mContext);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows a fixed failure toast on the application context.
                Toast.makeText(x.app(), "订单取消失败", Toast.LENGTH_LONG).show();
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
     * Reloads every order-list fragment that TCUserInfoMgr currently holds, passing status indices
     * 0 to 5 in order along with each fragment's own filter fields, so each reload keeps that
     * fragment's current filters. A getter that returns null means that fragment is skipped.
     */
    private void renovate() {
        AllOrderFragment allOrderFragment = TCUserInfoMgr.getInstance().getAllOrderFragment();
        if (allOrderFragment != null) {
            allOrderFragment.onOrderGet(token, 0, "", 1, true, allOrderFragment.order_type1,
                    allOrderFragment.start_time1, allOrderFragment.end_time1, allOrderFragment.min_price1, allOrderFragment.max_price1);
        }
        ObligationFragment obligationFragment = TCUserInfoMgr.getInstance().getObligationFragment();
        if (obligationFragment != null) {
            obligationFragment.onOrderGet(token, 1, "", 1, true, obligationFragment.order_type1,
                    obligationFragment.start_time1, obligationFragment.end_time1, obligationFragment.min_price1, obligationFragment.max_price1);
        }
        PendingDeliveryFragment pendingDeliveryFragment = TCUserInfoMgr.getInstance().getPendingDeliveryFragment();
        if (pendingDeliveryFragment != null) {
            pendingDeliveryFragment.onOrderGet(token, 2, "", 1, true, pendingDeliveryFragment.order_type1,
                    pendingDeliveryFragment.start_time1, pendingDeliveryFragment.end_time1, pendingDeliveryFragment.min_price1, pendingDeliveryFragment.max_price1);
        }
        ShippedFragment shippedFragment = TCUserInfoMgr.getInstance().getShippedFragment();
        if (shippedFragment != null) {
            shippedFragment.onOrderGet(token, 3, "", 1, true, shippedFragment.order_type1,
                    shippedFragment.start_time1, shippedFragment.end_time1, shippedFragment.min_price1, shippedFragment.max_price1);
        }
        SuccessfulTradeFragment successfulTradeFragment = TCUserInfoMgr.getInstance().getSuccessfulTradeFragment();
        if (successfulTradeFragment != null) {
            successfulTradeFragment.onOrderGet(token, 4, "", 1, true, successfulTradeFragment.order_type1,
                    successfulTradeFragment.start_time1, successfulTradeFragment.end_time1, successfulTradeFragment.min_price1, successfulTradeFragment.max_price1);
        }
        RejectedFragment rejectedFragment = TCUserInfoMgr.getInstance().getRejectedFragment();
        if (rejectedFragment != null) {
            rejectedFragment.onOrderGet(token, 5, "", 1, true, rejectedFragment.order_type1,
                    rejectedFragment.start_time1, rejectedFragment.end_time1, rejectedFragment.min_price1, rejectedFragment.max_price1);
        }
    }

    /**
     * The same reload as renovate for the first two fragments only, indices 0 and 1; orderCancel
     * and the characterType 3 path of onEnd use it.
     */
    private void cancelRenovate() {
        AllOrderFragment allOrderFragment = TCUserInfoMgr.getInstance().getAllOrderFragment();
        if (allOrderFragment != null) {
            allOrderFragment.onOrderGet(token, 0, "", 1, true, allOrderFragment.order_type1,
                    allOrderFragment.start_time1, allOrderFragment.end_time1, allOrderFragment.min_price1, allOrderFragment.max_price1);
        }
        ObligationFragment obligationFragment = TCUserInfoMgr.getInstance().getObligationFragment();
        if (obligationFragment != null) {
            obligationFragment.onOrderGet(token, 1, "", 1, true, obligationFragment.order_type1,
                    obligationFragment.start_time1, obligationFragment.end_time1, obligationFragment.min_price1, obligationFragment.max_price1);
        }
    }
}
