/*
 * Shows the merchant's "my" screen: shop name and avatar, four sales figures for a date range, and
 * a set of entries that each open another activity. onResume posts two requests, userInfo and
 * merchant, and their callbacks write into the bound views and into TCUserInfoMgr. Tapping the
 * start or end date builds a fresh date-only picker. On confirm, the picker's listener reads the
 * shared label field to know which end was chosen, stores the range in rangeStart and rangeEnd,
 * and asks merchant for new figures. Since onDestroyView unbinds, the callbacks check the views
 * for null first.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.AboutDaXiongActivity;
import com.example.administrator.szgreatbeargem.activitys.AnchorSetActivity;
import com.example.administrator.szgreatbeargem.activitys.EnterActivityProtocol;
import com.example.administrator.szgreatbeargem.activitys.EnterthemallActivity;
import com.example.administrator.szgreatbeargem.activitys.MyWalletActivity;
import com.example.administrator.szgreatbeargem.activitys.PreviewShopActivity;
import com.example.administrator.szgreatbeargem.activitys.SystemSettingActivity;
import com.example.administrator.szgreatbeargem.activitys.UsingHelpActivity;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The fragment is its own click listener; initView registers it on each tappable view, and onClick
 * dispatches on the view id.
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.tv_salesVolume)
    TextView tvSalesVolume;
    @Bind(R.id.tv_salesAmount)
    TextView tvSalesAmount;
    @Bind(R.id.tv_serviceCharge)
    TextView tvServiceCharge;
    @Bind(R.id.tv_refundRate)
    TextView tvRefundRate;
    @Bind(R.id.ll_enter)
    LinearLayout llEnter;
    @Bind(R.id.ll_anchorSet)
    LinearLayout llAnchorSet;
    @Bind(R.id.ll_myWallet)
    LinearLayout llMyWallet;
    @Bind(R.id.ll_usingHelp)
    LinearLayout llUsingHelp;
    @Bind(R.id.ll_aboutDaXiong)
    LinearLayout llAboutDaXiong;
    @Bind(R.id.ll_systemSetting)
    LinearLayout llSystemSetting;
    @Bind(R.id.iv_BusinessHead)
    CircleImageView ivBusinessHead;
    @Bind(R.id.tv_user_login)
    TextView tvUserLogin;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.ll_set)
    LinearLayout llSet;
    @Bind(R.id.tv_startTime)
    TextView tvStartTime;
    @Bind(R.id.tv_endTime)
    TextView tvEndTime;
    @Bind(R.id.ll_previewShopp)
    LinearLayout llPreviewShopp;
    @Bind(R.id.ll_enterMall)
    LinearLayout llEnterMall;
    /**
     * Replaced by a new picker on every date tap, so the listeners inside it always refer to the
     * latest instance.
     */
    private TimePickerView pvCustomTime;
    /**
     * Read once when the fragment object is constructed; a later change to the user id in
     * TCUserInfoMgr does not reach this instance, which keeps sending the value captured here.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    /**
     * 1 while the start date is being picked, 2 for the end date, 0 before any tap. Both the
     * picker's hint text and its selection listener branch on it.
     */
    int label = 0;
    /**
     * The date range last sent from the picker, reused on resume. Empty until a date is chosen.
     */
    private String rangeStart = "";
    private String rangeEnd = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ScoreUtils.setStatusBarTransparent(getActivity());
        // Binding has to happen before initView, which calls methods on the bound fields and would
        // otherwise hit null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are asynchronous and independent, so their responses can arrive in either
        // order.
        userInfo(token);
        // Until a date is chosen, empty start and end strings send no date range, so the server
        // decides which period the figures cover.
        merchant(token, rangeStart, rangeEnd);
        // Returns the scroll position to the top each time the screen comes back into view.
        scrollView.smoothScrollTo(0, 0);
    }


    /**
     * The status bar call repeats the one in onCreateView. The method then shows today's date in
     * the end field and attaches this fragment as the listener for every tappable view.
     */
    protected void initView() {
        ScoreUtils.setStatusBarTransparent(getActivity());
        // 设置默认当天;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so index 0 becomes 1. The text is month.day without zero
        // padding, e.g. month index 2 and day 7 give "3.7", the same shape as getEndTime's "MM.dd"
        // but without leading zeros.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tvEndTime.setText(month + "." + day);

        llEnter.setOnClickListener(this);
        llAnchorSet.setOnClickListener(this);
        llMyWallet.setOnClickListener(this);
        llUsingHelp.setOnClickListener(this);
        llAboutDaXiong.setOnClickListener(this);
        llSystemSetting.setOnClickListener(this);
        llSet.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        llPreviewShopp.setOnClickListener(this);
        llEnterMall.setOnClickListener(this);
    }

    /**
     * /api/user/userInfo
     *
     * @param token
     */
    private void userInfo(String token) {
        // Posts token and type to the user-info endpoint. Only the success path does anything;
        // errors, cancellation and finish are ignored, so a failed request leaves the views as
        // they were.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/userInfo");
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("userInfo", s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("status");
                    // On any status other than 200 nothing is updated. A missing key makes
                    // getString throw JSONException, which skips every step after it, including
                    // the TCUserInfoMgr setters.
                    if (code == 200) {
                        // 修改头像;
                        JSONObject data = jsonObject.getJSONObject("data");
                        String avatar = data.getString("avatar");
                        // The response can arrive after onDestroyView has unbound the views, so
                        // each view is checked before use. The store into TCUserInfoMgr still
                        // happens when the view is gone.
                        if (ivBusinessHead != null) {
                            ScoreUtils.loadCircularPicture(getActivity(), avatar, R.drawable.icon_head_px_defau, ivBusinessHead);
                        }
                        // 店名;
                        String user_login = data.getString("user_login");
                        TCUserInfoMgr.getInstance().setNickname(user_login);
                        if (tvUserLogin != null) {
                            tvUserLogin.setText(user_login);
                        }
                        //获取地址;
                        String area = data.getString("area");
                        TCUserInfoMgr.getInstance().setAdress(area);
                        // 获取手机号
                        String mobile = data.getString("mobile");
                        TCUserInfoMgr.getInstance().setPhone(mobile);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 请求商家信息数据
     *
     * @param token
     */
    private void merchant(String token, String start_time, String end_time) {
        // Posts the token with the date range and shows four figures from data.data on status 200.
        // Status 403 calls ScoreUtils.exitDialog. Network errors are ignored, just as in userInfo.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/merchant/index");
        params.addBodyParameter("token", token);
        // The values come from the picker, or are empty strings before any date has been chosen.
        params.addBodyParameter("start_time", start_time);
        params.addBodyParameter("end_time", end_time);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("merchant", s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("status");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The fields are nulled together in unbind, so checking one field stands
                        // for all four TextViews used below. This check has to come before any
                        // setText.
                        if (tvSalesVolume == null) {
                            return;
                        }
                        // The figures sit one level deeper, in an object that is also named "data"
                        // inside the outer data object.
                        JSONObject getData = data.getJSONObject("data");
                        // 销量
                        String order_count = getData.getString("order_count");
                        tvSalesVolume.setText("销量 " + order_count);
                        // 销售额
                        String order_price_sum = getData.getString("order_price_sum");
                        tvSalesAmount.setText("销售额 " + order_price_sum);
                        // 服务费
                        String order_point_price_sum = getData.getString("order_point_price_sum");
                        tvServiceCharge.setText("服务费 " + order_point_price_sum);
                        // 退款率
                        String order_refund = getData.getString("order_refund");
                        // A percent sign is appended to whatever string the server returns for the
                        // refund rate.
                        tvRefundRate.setText("退款率 " + order_refund + "%");
                    } else if (jsonObject.getInt("status") == 403) {
                        ScoreUtils.exitDialog(getActivity());
                    }
                } catch (JSONException e) {
                    // Bad or incomplete JSON is only printed; the figures already on screen stay
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, which the null checks in both request
        // callbacks depend on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 马上入驻界面;
            case R.id.ll_enter:
                Intent intent = new Intent(getActivity(), EnterActivityProtocol.class);
                startActivity(intent);
                break;
            // 主播设置;
            case R.id.ll_anchorSet:
                intent = new Intent(getActivity(), AnchorSetActivity.class);
                startActivity(intent);
                break;
            // 我的钱包;
            case R.id.ll_myWallet:
                intent = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intent);
                break;
            // 使用帮助;
            case R.id.ll_usingHelp:
                intent = new Intent(getActivity(), UsingHelpActivity.class);
                startActivity(intent);
                break;
            // 关于;
            case R.id.ll_aboutDaXiong:
                intent = new Intent(getActivity(), AboutDaXiongActivity.class);
                startActivity(intent);
                break;
            // 系统设置;
            case R.id.ll_systemSetting:
                intent = new Intent(getActivity(), SystemSettingActivity.class);
                startActivity(intent);
                break;
            // 设置;
            case R.id.ll_set:
                intent = new Intent(getActivity(), SystemSettingActivity.class);
                startActivity(intent);
                break;
            // 时间选择器;
            case R.id.tv_startTime:
                // label must be set before initCustomTimePicker, because customLayout reads it
                // while the picker is being built to choose the hint text.
                label = 1;
                //初始化自定义时间选择器
                initCustomTimePicker();
                //弹出选择器
                pvCustomTime.show();
                break;
            case R.id.tv_endTime:
                label = 2;
                initCustomTimePicker();
                //弹出选择器
                pvCustomTime.show();
                break;
            // 预览商城;
            case R.id.ll_previewShopp:
                intent = new Intent(getActivity(), PreviewShopActivity.class);
                startActivity(intent);
                break;
            // 入驻商城;
            case R.id.ll_enterMall:
                intent = new Intent(getActivity(), EnterthemallActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a dialog date picker with year, month and day columns only, bounded by startDate and
     * endDate. The fragment keeps it in pvCustomTime so the finish and cancel buttons of the
     * custom layout can call returnData and dismiss on it.
     */
    private void initCustomTimePicker() {
        //通过Calendar来设置时间范围
        Calendar setDate = Calendar.getInstance();
        setDate.set(2013, 2, 23);
        Calendar selectedDate = Calendar.getInstance();
        int nowYear = selectedDate.get(Calendar.YEAR);
        int nowMonth = selectedDate.get(Calendar.MONTH) + 1;
        int nowDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2008, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // nowMonth was shifted to one-based above, so subtracting 1 goes back to Calendar's
        // zero-based month. The selectable range therefore ends at today's date.
        endDate.set(nowYear, nowMonth - 1, nowDay);
        // onTimeSelect fires once the finish button calls returnData. It branches on label as it
        // stands at that moment, so only one of the two blocks runs.
        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (label == 1) {
                    // Choosing a start date always sets the end of the range to today. Both ends
                    // are formatted as "yyyy.MM.dd" and then passed through ScoreUtils.data before
                    // they are sent.
                    String start_time = ScoreUtils.data(getTime(date));
                    SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
                    Date curDate = new Date(System.currentTimeMillis());
                    String getTime = df.format(curDate);
                    String end_Time = ScoreUtils.data(getTime);
                    // Saving the range lets onResume send the same period again rather than the
                    // empty default.
                    rangeStart = start_time;
                    rangeEnd = end_Time;
                    merchant(token, start_time, end_Time);
                    // The start field keeps the full "yyyy.MM.dd" text, because the end-date
                    // branch reads it back as the range start.
                    tvStartTime.setText(getTime(date));
                }
                if (label == 2) {
                    // The start is taken from the start field's current text, not from stored
                    // state, so it holds whatever that field last showed.
                    String startTime = tvStartTime.getText().toString();
                    Log.e("startTime", startTime);
                    // The request is sent only when isDateOneBigger returns true for the chosen
                    // end against that start text; otherwise the toast asks the user to pick again
                    // and the range and end field stay as they were.
                    boolean dateOneBigger = ScoreUtils.isDateOneBigger(getTime(date), startTime);
                    if (dateOneBigger) {
                        String start_time = ScoreUtils.data(startTime);
                        String endTime = getTime(date);
                        Log.e("endTime22", endTime);
                        String end_Time = ScoreUtils.data(endTime);
                        rangeStart = start_time;
                        rangeEnd = end_Time;
                        merchant(token, start_time, end_Time);
                        // Only the end field uses the shorter "MM.dd" form, matching the month.day
                        // text that initView puts there.
                        tvEndTime.setText(getEndTime(date));
                    } else {
                        Toast.makeText(getActivity(), "结束时间必须大于开始时间，请重新选择", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }).setDate(setDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_hint = (TextView) v.findViewById(R.id.tv_hint);
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                // 修改dialog文字为开始时间或者结束时间;
                if (label == 1) {
                    tv_hint.setText("选择开始时间");
                }
                if (label == 2) {
                    tv_hint.setText("选择结束时间");
                }
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the selected date to onTimeSelect, which runs before
                        // dismiss closes the dialog. Cancel skips it, so nothing is sent.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setContentTextSize(14).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(3.0f).setTextXOffset(0, 0, 0, 40, 0, -40).isCenterLabel(false).setDividerColor(0xFFD8B273).isDialog(true)
                .build();
    }

    /**
     * 选中的日期转换成固定格式;
     *
     * @param date
     * @return
     */
    private String getTime(Date date) {
        // The output is zero-padded, e.g. month 3 and day 7 become "03.07" after the year and a
        // dot. A new SimpleDateFormat is made on every call.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    private String getEndTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Same as getTime but without the year; it is used only for the end field's display text.
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        return format.format(date);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ScoreUtils.setStatusBarTransparent(getActivity());
        }
    }
}
