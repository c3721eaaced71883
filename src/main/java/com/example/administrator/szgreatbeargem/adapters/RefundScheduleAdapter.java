package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.RefundSchedule;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.views.MyGridView;

import java.util.List;

/**
 * 退款进度的显示
 *
 */
public class RefundScheduleAdapter extends BaseAdapter {

	/**
	 * Shows refund steps as a timeline. Which detail blocks appear depends on each entry's order
	 * status and cas status strings.
	 */
	private LayoutInflater layoutInflater;
	private List<RefundSchedule> allLogisticsContent;
	private Context context;
	private List<String> childs;

	/**
	 * The list is held by reference. Both status strings of every entry must be non-null, since
	 * equals is called on them.
	 */
	public RefundScheduleAdapter(Context context, List<RefundSchedule> mListGoods) {
		this.allLogisticsContent = mListGoods;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return allLogisticsContent.size();
	}

	@Override
	public Object getItem(int position) {
		return allLogisticsContent.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_refundschedule_group_test, parent, false);
			holder.view = convertView.findViewById(R.id.view);
			holder.ivExpresSpot = convertView.findViewById(R.id.iv_expres_spot);
			holder.tvExpressText = convertView.findViewById(R.id.tv_express_text);
			holder.tvTime = convertView.findViewById(R.id.tv_time);

			holder.tv_efundeType = convertView.findViewById(R.id.tv_efundeType);
			holder.tv_refundReason = convertView.findViewById(R.id.tv_refundReason);
			holder.tv_refundAmount = convertView.findViewById(R.id.tv_refundAmount);
			holder.tv_refundInstruction = convertView.findViewById(R.id.tv_refundInstruction);
			holder.tv_titleRefundInstruction = convertView.findViewById(R.id.tv_title_refundInstruction);
			holder.tv_refuse = convertView.findViewById(R.id.tv_refuse);
			holder.image_GridView = (MyGridView) convertView.findViewById(R.id.image_GridView);

			holder.ll_efundeType = convertView.findViewById(R.id.ll_efundeType);
			holder.ll_refundReason = convertView.findViewById(R.id.ll_refundReason);
			holder.ll_refundAmount = convertView.findViewById(R.id.ll_refundAmount);
			holder.ll_refundInstruction = convertView.findViewById(R.id.ll_refundInstruction);
			holder.ll_countdownView = convertView.findViewById(R.id.ll_countdownView);
			holder.ll_refuse = convertView.findViewById(R.id.ll_refuse);
			holder.ll_refundstatus = convertView.findViewById(R.id.ll_refundstatus);
			holder.ll_refundSentBack = convertView.findViewById(R.id.ll_refundSentBack);

			holder.name = convertView.findViewById(R.id.tv_refundSentBack_name);
			holder.phone = convertView.findViewById(R.id.tv_refundSentBack_phone);
			holder.adress = convertView.findViewById(R.id.tv_refundSentBack_adress);

			holder.shenyuTime = convertView.findViewById(R.id.tv_refundschedule_shenyuTime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A grid adapter is attached only when the entry has at least one proof image.
		List<String> child = allLogisticsContent.get(position).getCop_img();
		if (child != null && child.size() > 0) {
			RefundImageAdapter adapter = new RefundImageAdapter(context, child);
			holder.image_GridView.setAdapter(adapter);
		}

		holder.tvExpressText.setText(allLogisticsContent.get(position).getContext());
		String time = allLogisticsContent.get(position).getTime();
		// ScoreUtils.time is called even when the time is null or empty.
		holder.tvTime.setText(ScoreUtils.time(time));

		holder.tv_efundeType.setText(allLogisticsContent.get(position).getCopType());
		holder.tv_refundReason.setText(allLogisticsContent.get(position).getCopWhy());
		holder.tv_refundAmount.setText(allLogisticsContent.get(position).getRefundAmount());
		holder.tv_refundInstruction.setText(allLogisticsContent.get(position).getCop_msg());

		// 最后一项更换状态图标并隐藏 view
		if (position == allLogisticsContent.size() - 1) {
			holder.ivExpresSpot.setImageResource(R.drawable
					.icon_now_process_disabled);
			holder.view.setVisibility(View.GONE);
		}

		String orderStatus = allLogisticsContent.get(position).getCopOrderStatus();
		String casStatus = allLogisticsContent.get(position).getCas_status();
		// Status "1" shows the application details: type, reason, amount and instruction. Every
		// other status hides those four and starts from the status block.
		if (orderStatus.equals("1")) {
			holder.ll_efundeType.setVisibility(View.VISIBLE);
			holder.ll_refundReason.setVisibility(View.VISIBLE);
			holder.ll_refundAmount.setVisibility(View.VISIBLE);
			holder.ll_refundInstruction.setVisibility(View.VISIBLE);
		} else {
			holder.ll_refundstatus.setVisibility(View.VISIBLE);

			holder.ll_refundInstruction.setVisibility(View.GONE);
			holder.ll_efundeType.setVisibility(View.GONE);
			holder.ll_refundReason.setVisibility(View.GONE);
			holder.ll_refundAmount.setVisibility(View.GONE);

			// Statuses "6" and "2" swap the status block for the refusal reason, built from the
			// same cop_msg used as the instruction. Only "2" also shows the countdown.
			if (orderStatus.equals("6") || orderStatus.equals("2")) {
				holder.ll_refundstatus.setVisibility(View.GONE);
				holder.ll_refuse.setVisibility(View.VISIBLE);
				holder.tv_refuse.setText("退款拒绝理由:" + allLogisticsContent.get(position).getCop_msg());
				if (orderStatus.equals("2")) {
					holder.ll_countdownView.setVisibility(View.VISIBLE);
					// The last time is taken as seconds and converted to milliseconds for
					// CountdownView.start. For example, 3600 becomes 3,600,000 ms, one hour.
					long time22 = allLogisticsContent.get(position).getCasLastTime() * 1000;
					holder.shenyuTime.start(time22);
				} else {
					holder.ll_countdownView.setVisibility(View.GONE);
				}
			} else {
				holder.ll_refuse.setVisibility(View.GONE);
			}

			// Return contact details appear only for order status "3" when the cas status is
			// anything other than "3".
			if (orderStatus.equals("3") && !casStatus.equals("3")) {
				holder.ll_refundSentBack.setVisibility(View.VISIBLE);
				holder.name.setText("联系人:" + allLogisticsContent.get(position).getRecipientsNmae());
				holder.phone.setText("电话:" + allLogisticsContent.get(position).getRecipientsPhone());
				holder.adress.setText("退货地址:" + allLogisticsContent.get(position).getRecipientsAdress());
			}
		}
		return convertView;
	}

	/**
	 * Caches every child view of a schedule row. Blocks are shown or hidden per status in getView.
	 */
	public class ViewHolder {
		View view;
		//状态按钮
		private ImageView ivExpresSpot;
		// 物流状态
		private TextView tvExpressText;
		// 物流状态时间
		private TextView tvTime;

		// 申请类型
		private LinearLayout ll_efundeType;
		private TextView tv_efundeType;
		// 介绍原因
		private LinearLayout ll_refundReason;
		private TextView tv_refundReason;
		// 退款金额
		private LinearLayout ll_refundAmount;
		private TextView tv_refundAmount;
		// 退款说明
		private LinearLayout ll_refundInstruction;
		private TextView tv_refundInstruction;
		// 退款说明 or 拒绝理由
		private TextView tv_titleRefundInstruction;
		private TextView tv_refuse;
		// 退款凭证
		public MyGridView image_GridView;

		// 倒计时
		CountdownView shenyuTime;
		RelativeLayout ll_countdownView;
		// 拒绝理由
		private LinearLayout ll_refuse;

		// 退款状态
		private LinearLayout ll_refundstatus;

		// 退回信息
		private LinearLayout ll_refundSentBack;
		private TextView name;
		private TextView phone;
		private TextView adress;

		// 图片
		private ImageView ivExpresEnd;
	}
}
