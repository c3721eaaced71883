/*
 * Shows a merchant's order totals for a chosen date range, with the all-order figures always
 * filled and the live and shop figures in sections revealed by user type. onCreateView inflates
 * the layout, binds the widgets and calls initView, which puts today in both range labels and
 * requests figures for that one-day range. Tapping the range row opens a dialog whose calendar
 * picks a start and an end; confirming copies them back to the labels and requests again through
 * onScreen. The response parser fills the twelve figure labels. The two range labels are the
 * shared state: the dialog reads them when it opens and writes them when it is confirmed.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.widget.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeFragment extends Fragment {


    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.view)
    TextView view;
    @Bind(R.id.tv_endtime)
    TextView tvEndtime;
    @Bind(R.id.rl_checkTime)
    LinearLayout rlCheckTime;
    @Bind(R.id.iv2)
    ImageView iv2;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv_daySalesVolume)
    TextView tvDaySalesVolume;
    @Bind(R.id.tv_dayGrossSales)
    TextView tvDayGrossSales;
    @Bind(R.id.tv_dayServiceCharge)
    TextView tvDayServiceCharge;
    @Bind(R.id.tv_dayRefundRate)
    TextView tvDayRefundRate;
    @Bind(R.id.ll_theDay)
    LinearLayout llTheDay;
    @Bind(R.id.iv3)
    ImageView iv3;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv_liveSalesVolume)
    TextView tvLiveSalesVolume;
    @Bind(R.id.tv_liveGrossSales)
    TextView tvLiveGrossSales;
    @Bind(R.id.tv_liveServiceCharge)
    TextView tvLiveServiceCharge;
    @Bind(R.id.tv_liveRefundRate)
    TextView tvLiveRefundRate;
    @Bind(R.id.ll_live)
    LinearLayout llLive;
    @Bind(R.id.iv4)
    ImageView iv4;
    @Bind(R.id.tv_mallSalesVolume)
    TextView tvMallSalesVolume;
    @Bind(R.id.tv_mallGrossSales)
    TextView tvMallGrossSales;
    @Bind(R.id.tv_mallServiceCharge)
    TextView tvMallServiceCharge;
    @Bind(R.id.tv_mallRefundRate)
    TextView tvMallRefundRate;
    @Bind(R.id.ll_mall)
    LinearLayout llMall;

    /**
     * Read once, when the fragment object is created, so every request sends the user id that was
     * current at that moment, not at request time.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ScoreUtils.setStatusBarTransparent(getActivity());
        // Binding must follow inflation and come before initView, since initView writes tvTime and
        // tvEndtime and sets a listener on rlCheckTime, all of which are null until bound.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    protected void initView() {
        // The pattern gives a four-digit year and zero-padded month and day joined by dots; both
        // labels get the same day, so the first request has equal start and end.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date1 = new Date(System.currentTimeMillis());
        tvTime.setText(simpleDateFormat.format(date1));
        tvEndtime.setText(simpleDateFormat.format(date1));

        // ScoreUtils.data turns the displayed text into the form sent to the server; the dialog's
        // confirm button runs the same conversion on whatever the labels hold.
        String start_time = ScoreUtils.data(simpleDateFormat.format(date1));
        String end_time = ScoreUtils.data(simpleDateFormat.format(date1));
        onScreen(start_time, end_time);
        rlCheckTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog();
            }
        });
    }

    /**
     * Written by the calendar listeners in loginDialog; each holds the last pick as year.month.day
     * without zero padding, unlike the padded text initView puts in the labels.
     */
    String stimestr;
    String etimestr;

    public void loginDialog() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home_checktime, null);
        final android.app.Dialog normalDia = new AlertDialog.Builder(getActivity()).create();
        // With cancel turned off, back presses and outside taps leave the dialog open; only the
        // cancel and sure buttons dismiss it.
        normalDia.setCancelable(false);
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        normalDia.show();
        normalDia.getWindow().setContentView(linearLayout);
        // Clearing this flag lets views in the custom layout use the soft keyboard, which
        // AlertDialog otherwise blocks when it has no text input of its own.
        normalDia.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tv_startTime = (TextView) linearLayout.findViewById(R.id.tv_startTime);
        TextView tv_endTime = (TextView) linearLayout.findViewById(R.id.tv_endTime);
        TextView tv_cancel = (TextView) linearLayout.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) linearLayout.findViewById(R.id.tv_sure);
        // Prefilled from the fragment labels, so pressing sure without picking anything requests
        // the range already shown again.
        tv_startTime.setText(tvTime.getText().toString());
        tv_endTime.setText(tvEndtime.getText().toString());
        CalendarView mCalendarView = (CalendarView) linearLayout.findViewById(R.id.appoint_calendar);
        mCalendarView.setETimeSelListener(new CalendarView.CalendatEtimSelListener() {
            @Override
            public void onETimeSelect(Date date) {
                if (date != null) {

                    // getYear counts from 1900 and getMonth from zero, hence the offsets; the
                    // fifth day of the first month gives month and day parts 1 and 5, with no
                    // leading zero. An end pick replaces the end label without comparing it to the
                    // start; the order is checked only when a start is picked.
                    etimestr = date.getYear() + 1900 + "." + (date.getMonth() + 1) + "." + date.getDate();
                    tv_endTime.setText(etimestr);

                }
            }
        });
        mCalendarView.setSTimeSelListener(new CalendarView.CalendarSTimeSelListener() {
            @Override
            public void onSTimeSelect(Date date) {
                if (date != null) {

                    stimestr = date.getYear() + 1900 + "." + (date.getMonth() + 1) + "." + date.getDate();
                    // The comparison uses the end shown in the dialog, so an end picked earlier in
                    // this dialog is kept. If that label is empty, a picked start date leaves the
                    // dialog unchanged.
                    String endTime = tv_endTime.getText().toString();
                    if (!TextUtils.isEmpty(endTime)) {

                        // keep the earlier date as the start
                        boolean isBigger = ScoreUtils.isDateOneBigger(stimestr, endTime);
                        // When isDateOneBigger reports the picked start as the larger date, the
                        // two swap: the pick becomes the end and the previous end becomes the
                        // start.
                        if (isBigger) {
                            tv_endTime.setText(stimestr);
                            tv_startTime.setText(endTime);
                        } else {
                            // Otherwise the pick becomes the start and the end keeps its shown
                            // value.
                            tv_endTime.setText(endTime);
                            tv_startTime.setText(stimestr);
                        }
                    }

                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDia.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment labels are overwritten before the request is sent, and
                // ScoreUtils.data converts both strings, which may be padded from initView or
                // unpadded from the calendar.
                String start_time1 = tv_startTime.getText().toString();
                String end_time1 = tv_endTime.getText().toString();

                tvTime.setText(start_time1);
                tvEndtime.setText(end_time1);
                String start_time = ScoreUtils.data(start_time1);
                String end_time = ScoreUtils.data(end_time1);
                onScreen(start_time, end_time);
                normalDia.dismiss();
            }
        });
    }

    /**
     * Posts token, start_time and end_time as body fields to the merchant index path under
     * TCConstants.URL. A success logs the raw body and hands it to parseJSONWithJSONObject; cancel
     * and finish do nothing.
     */
    public void onScreen(final String start_time, final String end_time) {
        RequestParams params = new RequestParams(TCConstants.URL + "/version/v1/merchant/index");
        params.addBodyParameter("token", token);
        params.addBodyParameter("start_time", start_time);
        params.addBodyParameter("end_time", end_time);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("onScreen", result);
                parseJSONWithJSONObject(result);

            }

            // A failure keeps the previous figures and says so, as the labels may already show a
            // new range.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ScoreUtils.showToast(getActivity(), "无法连接到服务器，请切换至移动网络重试。");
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
     * Reads status first: 200 fills the screen, 403 shows the server's msg as a toast, and any
     * other status changes nothing. Inside data, user_type 5 reveals both sections, 3 only live
     * and 4 only mall; the code only ever sets VISIBLE, so a section once shown stays shown for
     * later responses.
     */
    public void parseJSONWithJSONObject(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            if (status == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                int user_type = data.getInt("user_type");
                if (user_type == 5) {
                    llLive.setVisibility(View.VISIBLE);
                    llMall.setVisibility(View.VISIBLE);
                }
                if (user_type == 3) {
                    llLive.setVisibility(View.VISIBLE);
                }
                if (user_type == 4) {
                    llMall.setVisibility(View.VISIBLE);
                }
                // The counts sit in a second object, also named data, nested inside the first.
                JSONObject order_num = data.getJSONObject("data");

                // getString throws if a key is missing, which jumps to the catch after any earlier
                // labels were set, so a short response leaves the screen partly updated.
                String all_order_count = order_num.getString("all_order_count");
                tvDaySalesVolume.setText(all_order_count + "");

                String all_order_price_sum = order_num.getString("all_order_price_sum");
                tvDayGrossSales.setText(all_order_price_sum + "");

                String all_order_point_price_sum = order_num.getString("all_order_point_price_sum");
                tvDayServiceCharge.setText(all_order_point_price_sum + "");

                String all_order_refund = order_num.getString("all_order_refund");
                // Refund values get a percent sign appended, so 3.5 shows as 3.5%; the other
                // values are shown as sent.
                tvDayRefundRate.setText(all_order_refund + "%");


                String live_order_count = order_num.getString("live_order_count");
                tvLiveSalesVolume.setText(live_order_count + "");

                String live_order_price_sum = order_num.getString("live_order_price_sum");
                tvLiveGrossSales.setText(live_order_price_sum + "");

                String live_order_point_price_sum = order_num.getString("live_order_point_price_sum");
                tvLiveServiceCharge.setText(live_order_point_price_sum + "");

                String live_order_refund = order_num.getString("live_order_refund");
                tvLiveRefundRate.setText(live_order_refund + "%");

                String shop_order_count = order_num.getString("shop_order_count");
                tvMallSalesVolume.setText(shop_order_count + "");

                String shop_order_price_sum = order_num.getString("shop_order_price_sum");
                tvMallGrossSales.setText(shop_order_price_sum + "");

                String shop_order_point_price_sum = order_num.getString("shop_order_point_price_sum");
                tvMallServiceCharge.setText(shop_order_point_price_sum + "");

                String shop_order_refund = order_num.getString("shop_order_refund");
                tvMallRefundRate.setText(shop_order_refund + "%");
            }
            if (status == 403) {
                String message = jsonObject.getString("msg");
                ScoreUtils.showToast(getActivity(), message);
            }

        } catch (JSONException e) {
            // Malformed JSON is only printed as a stack trace; the user sees no message and the
            // labels keep their values.
            e.printStackTrace();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ScoreUtils.setStatusBarTransparent(getActivity());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, which clears the bound fields once the view is gone.
        ButterKnife.unbind(this);
    }


}
