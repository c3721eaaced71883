/*
 * Builds a refund-progress timeline with one row per RefundProgress step. Each row shows the
 * status, a formatted time, a hint, the refund type, reason, amount, message and any proof images.
 * Rows are reused through a ViewHolder kept in each row's tag. The last row gets a different
 * status icon and hides its view. Proof images come from a RefundImageAdapter nested in each row's
 * MyGridView.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.RefundProgress;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款新的流程界面
 */
public class RefundProgressAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty default list is replaced by the constructor's list, which is kept by reference.
     */
    private List<RefundProgress> icons = new ArrayList<RefundProgress>();

    public RefundProgressAdapter(Context context, List<RefundProgress> icons) {
        this.context = context;
        this.icons = icons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int i) {
        return icons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View concertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (concertView == null) {
            concertView = inflater.inflate(R.layout.adapter_refundprogress_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.view = concertView.findViewById(R.id.view);
            viewHolder.ivExpresSpot = concertView.findViewById(R.id.iv_expres_spot);
            // The layout's original icon is saved once per inflated row so that a reused row
            // leaving the last position can get it back.
            viewHolder.defaultSpot = viewHolder.ivExpresSpot.getDrawable();
            viewHolder.tv_stauts = concertView.findViewById(R.id.tv_stauts);
            viewHolder.tv_stautsTime = concertView.findViewById(R.id.tv_stautsTime);
            viewHolder.tv_stautsHint = concertView.findViewById(R.id.tv_stautsHint);

            viewHolder.tv_efundeType = concertView.findViewById(R.id.tv_efundeType);
            viewHolder.tv_refundReason = concertView.findViewById(R.id.tv_refundReason);
            viewHolder.tv_refundAmount = concertView.findViewById(R.id.tv_refundAmount);
            viewHolder.tv_refundInstruction = concertView.findViewById(R.id.tv_refundInstruction);
            viewHolder.image_GridView = (MyGridView) concertView.findViewById(R.id.image_GridView);
            concertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) concertView.getTag();
        }
        // 最后一项更换状态图标并隐藏 view
        if (i == icons.size() - 1 ) {
            viewHolder.ivExpresSpot.setImageResource(R.drawable
                    .icon_now_process_disabled);
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.ivExpresSpot.setImageDrawable(viewHolder.defaultSpot);
            viewHolder.view.setVisibility(View.VISIBLE);
        }

        RefundProgress refundProgress = icons.get(i);
        viewHolder.tv_stauts.setText(refundProgress.getStatusName());

        String order_time = refundProgress.getCopTime();
        // The time is formatted only when it is non-empty, and the text view is cleared
        // otherwise.
        if (!TextUtils.isEmpty(order_time)) {
            viewHolder.tv_stautsTime.setText(ScoreUtils.time(order_time));
        } else {
            viewHolder.tv_stautsTime.setText("");
        }

        // These setters run on every bind whatever the value, so a recycled row never keeps an
        // earlier step's text.
        viewHolder.tv_efundeType.setText(refundProgress.getCopType());
        viewHolder.tv_refundReason.setText(refundProgress.getCopWhy());
        viewHolder.tv_refundAmount.setText(refundProgress.getRefundAmount());
        viewHolder.tv_refundInstruction.setText(refundProgress.getCop_msg());
        viewHolder.tv_stautsHint.setText(refundProgress.getSubheadTitle());

        List<String> child = refundProgress.getCop_img();
        // A new RefundImageAdapter is built on each bind; setting null when there are no images
        // clears any images left over from a recycled row.
        if (child != null && child.size() > 0) {
            RefundImageAdapter adapter = new RefundImageAdapter(context, child);
            viewHolder.image_GridView.setAdapter(adapter);
        } else {
            viewHolder.image_GridView.setAdapter(null);
        }

        return concertView;
    }

    public class ViewHolder {
        /**
         * View that is hidden on the last row and shown on all others.
         */
        View view;
        /**
         * Icon taken from the inflated layout and restored on every row except the last.
         */
        Drawable defaultSpot;
        // 状态按钮
        private ImageView ivExpresSpot;
        // 物流状态
        private TextView tv_stauts;
        // 物流状态时间
        private TextView tv_stautsTime;
        //物流状态值(仅仅对部分情况进行提示,有些不显示的)
        private TextView tv_stautsHint;

        // 申请类型
        private TextView tv_efundeType;
        // 介绍原因
        private TextView tv_refundReason;
        // 退款金额
        private TextView tv_refundAmount;
        // 退款说明/拒绝理由
        private TextView tv_refundInstruction;
        // 退款凭证图片
        public MyGridView image_GridView;
    }
}
