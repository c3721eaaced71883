/*
 * Shows the settings and sales-summary screen for a user whose role arrives as the characterType
 * extra (1 or 2), and routes taps to order lists, assistant, ban and order-creation screens.
 * onCreate binds views and wires listeners. Every onResume reloads the profile through userInfo
 * and the sales totals through merchant; both post to the server with xUtils and fill views in
 * their callbacks. The date pickers feed new ranges into merchant, which records them in
 * rangeStart and rangeEnd so the next resume asks for the same range. Logging out goes through a
 * confirm dialog and, for any role but 2, a startPlay request before the login screen opens.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.jaeger.library.StatusBarUtil;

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
 * The activity is its own OnClickListener, so the single switch in onClick handles every view
 * registered in initView.
 */
public class AnchorSystemSetActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_BusinessHead)
    CircleImageView ivBusinessHead;
    @Bind(R.id.tv_user_login)
    TextView tvUserLogin;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_personal)
    RelativeLayout rlPersonal;
    @Bind(R.id.tv_introductionhos)
    TextView tvIntroductionhos;
    @Bind(R.id.iv_showSet)
    ImageView ivShowSet;
    @Bind(R.id.ll_introductionhos)
    LinearLayout llIntroductionhos;
    @Bind(R.id.tv_startTime)
    TextView tvStartTime;
    @Bind(R.id.tv_endTime)
    TextView tvEndTime;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.tv_salesVolume)
    TextView tvSalesVolume;
    @Bind(R.id.tv_salesAmount)
    TextView tvSalesAmount;
    @Bind(R.id.ll_checkAll)
    LinearLayout llCheckAll;
    @Bind(R.id.btn_order)
    TextView btnOrder;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    @Bind(R.id.ll_obligation)
    LinearLayout llObligation;
    @Bind(R.id.ll_PendingDelivery)
    LinearLayout llPendingDelivery;
    @Bind(R.id.ll_Shipped)
    LinearLayout llShipped;
    @Bind(R.id.ll_SuccessfulTrade)
    LinearLayout llSuccessfulTrade;
    @Bind(R.id.ll_returnGoods)
    LinearLayout llReturnGoods;
    @Bind(R.id.ll_check)
    LinearLayout llCheck;
    @Bind(R.id.ll_ban)
    LinearLayout llBan;
    @Bind(R.id.ll_found)
    LinearLayout llFound;
    @Bind(R.id.ll_out)
    LinearLayout llOut;
    @Bind(R.id.scrollView)
    ScrollView scrollView;


    /**
     * Records which picker is open: 1 for the start date, 2 for the end date. The picker's hint
     * and onTimeSelect both branch on it, so it must be set before initCustomTimePicker runs.
     */
    int label = 0;
    /**
     * Rebuilt on each date tap so the picker matches the current label. The submit and cancel
     * buttons in its custom layout call back into this field.
     */
    private TimePickerView pvCustomTime;
    /**
     * Refreshed from TCUserInfoMgr on each onResume and reused by the picker callbacks and logout,
     * so those rely on onResume having run first.
     */
    String token;
    /**
     * Last date range sent to merchant, reused on resume so the totals match the labels.
     */
    private String rangeStart = "";
    private String rangeEnd = "";
    /**
     * Role read once from the launching intent, defaulting to 0. Role 1 loads profile type 2 and
     * the anchor order endpoint; role 2 loads type 3 and the assistant endpoint. It is forwarded
     * as an extra to every screen opened from onClick.
     */
    int characterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing null as the view to offset lets the layout draw under a transparent status bar
        // with no view padded down.
        StatusBarUtil.setTransparentForImageView(this, null);

        // Must come before initView, which dereferences the bound fields immediately.
        ButterKnife.bind(this);
        //获取数据
        characterType = getIntent().getIntExtra("characterType", 0);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_anchorsystemset;
    }


    /**
     * Runs on first show and on every return from the screens opened in onClick, so profile and
     * totals refresh each time. A characterType other than 1 or 2 sends no request and only resets
     * the scroll position.
     */
    @Override
    public void onResume() {
        super.onResume();
        token = TCUserInfoMgr.getInstance().getUserId();
        if (characterType == 1) {
            ivShowSet.setVisibility(View.VISIBLE);
            userInfo(token, 2);
            //初始化销量
            merchant(token, rangeStart, rangeEnd);
        } else if (characterType == 2) {
            ivShowSet.setVisibility(View.GONE);
            userInfo(token, 3);

            //初始化销量
            merchant(token, rangeStart, rangeEnd);
        }
        scrollView.smoothScrollTo(0, 0);
    }



    /*
   * 获取用户信息
   * */
    private void userInfo(String token, final int type) {
        // Posts token and type to the user-info endpoint. Type 2 expects the anchor's own keys,
        // and type 3 the assistant view with anthor_-prefixed keys. Both branches fill the same
        // head, name, address and introduction views.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/userInfo");
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", String.valueOf(type));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("userInfo", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any status other than 200 hides the whole personal panel. A network error
                    // reaches the empty onError and leaves the panel as the previous load left it.
                    if (jsonObject.getInt("status") == 200) {
                        rlPersonal.setVisibility(View.VISIBLE);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if (type == 2) {   //主播
                            // getString throws JSONException when a key is missing. The catch
                            // below only logs, so fields after the missing key keep their earlier
                            // text.
                            String avatar = jsonObject1.getString("avatar");
                            ScoreUtils.loadCircularPicture(AnchorSystemSetActivity.this, avatar, R.drawable.icon_head_px_defau, ivBusinessHead);
                            String user_login = jsonObject1.getString("user_login");
                            tvUserLogin.setText(user_login);
                            String area = jsonObject1.getString("address");
                            // An empty address hides both the separator view and the icon iv, so
                            // no blank location row shows. A non-empty one sets the text and shows
                            // them again, which matters because an earlier load may have hidden
                            // them.
                            if (!TextUtils.isEmpty(area)) {
                                tvAddress.setText(area);
                                view.setVisibility(View.VISIBLE);
                                iv.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.GONE);
                                iv.setVisibility(View.GONE);
                            }

                            String des = jsonObject1.getString("des");
                            tvIntroductionhos.setText(des);
                        }
                        // Same layout as the anchor branch, but reading the anthor_-prefixed keys
                        // of the type 3 response.
                        if (type == 3) {   //助理
                            String avatar = jsonObject1.getString("anthor_avatar");
                            ScoreUtils.loadCircularPicture(AnchorSystemSetActivity.this, avatar, R.drawable.icon_head_px_defau, ivBusinessHead);
                            String anthor_username = jsonObject1.getString("anthor_username");
                            tvUserLogin.setText(anthor_username);
                            String area = jsonObject1.getString("anthor_address");
                            if (!TextUtils.isEmpty(area)) {
                                tvAddress.setText(area);
                                view.setVisibility(View.VISIBLE);
                                iv.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.GONE);
                                iv.setVisibility(View.GONE);
                            }

                            String des = jsonObject1.getString("anthor_des");
                            tvIntroductionhos.setText(des);
                        }

                    } else {
                        rlPersonal.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*
    * 销量
    */
    private void merchant(String token, String start_time, String end_time) {
        // The range is stored before the request is sent, so onResume repeats the most recent
        // range even if this request fails.
        rangeStart = start_time;
        rangeEnd = end_time;

        //初始化时间
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        // The current time, formatted down to milliseconds, is converted by ScoreUtils and sent as
        // api_time. The same string feeds api_sign, which is MD5 applied twice to api_time
        // followed by a fixed string. The two values must therefore come from this one computation
        // and be sent together.
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        //获得sign
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SECRET"));
        // The role picks the endpoint: 1 posts to order_anchor, 2 to order_assistant, and both
        // receive identical parameters.
        RequestParams params = null;
        if (characterType == 1) {
            params = new RequestParams(TCConstants.URL + "/api/order_anchor/getAncAssTotalList");
        }

        if (characterType == 2) {
            params = new RequestParams(TCConstants.URL + "/api/order_assistant/getAncAssTotalList");
        }

        params.addBodyParameter("token", token);
        params.addBodyParameter("start_time", start_time);
        params.addBodyParameter("end_time", end_time);
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("merchant", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Status 200 fills the count and amount labels; the two keys read after them
                    // must also be present, or JSONException is thrown after the labels are
                    // already set. Status 403 runs ScoreUtils.exitDialog, and any other status
                    // leaves the labels unchanged.
                    if (status == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String order_count = data.getString("order_count");
                        tvSalesVolume.setText("销量 " + order_count);
                        String order_price_sum = data.getString("order_price_sum");
                        tvSalesAmount.setText("销售额 " + order_price_sum);
                        String order_commission_sum = data.getString("order_point_price_sum");
                        String order_refund = data.getString("order_refund");

                    } else if (status == 403) {
                        //token失效
                        ScoreUtils.exitDialog(AnchorSystemSetActivity.this);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Sets the title and today's end label, then registers listeners. It needs the views bound, so
     * it runs after ButterKnife.bind in onCreate.
     */
    private void initView() {
        tvTitle.setText("设置");

        //获取当前日期
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so the +1 gives the calendar month. Month index 2 becomes 3,
        // and on the 7th the end label reads "3.7".
        int month = calendar.get(Calendar.MONTH) + 1;    // 获得月份
        int day = calendar.get(Calendar.DATE);    // 获得天数
        // The end label starts at today, matching the end date that a start-date pick sends.
        tvEndTime.setText(month + "." + day);

        // Every tappable row is registered here. A view registered here but missing from the
        // onClick switch falls to default and does nothing.
        ivBack.setOnClickListener(this);
        llCheck.setOnClickListener(this);
        llBan.setOnClickListener(this);
        llFound.setOnClickListener(this);
        llOut.setOnClickListener(this);
        llIntroductionhos.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        llCheckAll.setOnClickListener(this);
        llAll.setOnClickListener(this);
        llObligation.setOnClickListener(this);
        llPendingDelivery.setOnClickListener(this);
        llShipped.setOnClickListener(this);
        llSuccessfulTrade.setOnClickListener(this);
        llReturnGoods.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_introductionhos: //个人简介
                // Only role 1 opens the introduction editor; for role 2 the tap does nothing,
                // which matches onResume hiding ivShowSet for that role.
                if (characterType == 1) {
                    Intent intent = new Intent(this, IntroductionHosActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.tv_startTime:     //开始时间
                // label is set before the picker is built, because customLayout reads it to choose
                // the hint and onTimeSelect reads it when a date is confirmed.
                label = 1;
                initCustomTimePicker();
                pvCustomTime.show();
                break;

            case R.id.tv_endTime:    //结束时间
                label = 2;
                initCustomTimePicker();
                pvCustomTime.show();
                break;

            // There is no break, so ll_checkAll falls through to ll_all. Both open the order list
            // with the role and no type extra.
            case R.id.ll_checkAll:
                //查看所有订单
            case R.id.ll_all:    //全部订单
                Intent intentAll = new Intent(this, LiveTelecastOrderActivity.class);
                intentAll.putExtra("characterType", characterType);
                startActivity(intentAll);
                break;

            // Each order tab opens LiveTelecastOrderActivity with the role and a type from 1 to 5
            // in tab order: awaiting payment 1, awaiting delivery 2, shipped 3, completed 4,
            // refund/after-sale 5.
            case R.id.ll_obligation:   //待付款
                Intent intentPayment = new Intent(this, LiveTelecastOrderActivity.class);
                intentPayment.putExtra("characterType", characterType);
                intentPayment.putExtra("type", 1);
                startActivity(intentPayment);
                break;

            case R.id.ll_PendingDelivery:         //待发货
                Intent intentdelivery = new Intent(this, LiveTelecastOrderActivity.class);
                intentdelivery.putExtra("characterType", characterType);
                intentdelivery.putExtra("type", 2);
                startActivity(intentdelivery);
                break;

            case R.id.ll_Shipped:       //已发货
                Intent intentShipped = new Intent(this, LiveTelecastOrderActivity.class);
                intentShipped.putExtra("characterType", characterType);
                intentShipped.putExtra("type", 3);
                startActivity(intentShipped);
                break;

            case R.id.ll_SuccessfulTrade:       //交易成功
                Intent intentSuccessful = new Intent(this, LiveTelecastOrderActivity.class);
                intentSuccessful.putExtra("characterType", characterType);
                intentSuccessful.putExtra("type", 4);
                startActivity(intentSuccessful);
                break;

            case R.id.ll_returnGoods:       //退款/售后
                Intent intentreturnGoods = new Intent(this, LiveTelecastOrderActivity.class);
                intentreturnGoods.putExtra("characterType", characterType);
                intentreturnGoods.putExtra("type", 5);
                startActivity(intentreturnGoods);
                break;

            case R.id.ll_check:
                Intent intentCheck = new Intent(this, AssistantListActivity.class);
                intentCheck.putExtra("characterType", characterType);
                startActivity(intentCheck);
                break;

            case R.id.ll_ban:
                Intent intentBan = new Intent(this, ForbiddenListActivity.class);
                intentBan.putExtra("characterType", characterType);
                startActivity(intentBan);
                break;

            case R.id.ll_found:      //生成订单
                Intent intentFound = new Intent(this, CreateOrderActivity.class);
                intentFound.putExtra("characterType", characterType);
                startActivity(intentFound);
                break;

            case R.id.ll_out:
                // Type 3 makes the dialog a plain confirmation rather than a text prompt.
                showBusinessName("确定要退出登录吗?", 3);
                break;


            default:
                break;
        }
    }

    /*
* 自定义XML实现时间选择
* */
    private void initCustomTimePicker() {
        //Calendar的月份从0开始
        Calendar setDate = Calendar.getInstance();
        // Fixes the wheel's initially shown day to a constant, independent of the current labels.
        setDate.set(2013, 2, 23);
        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        // The +1 here and the -1 below cancel out, so endDate is today. That caps the range and no
        // future day can be chosen.
        int month = selectedDate.get(Calendar.MONTH) + 1;
        int day = selectedDate.get(Calendar.DATE);

        Calendar startDate = Calendar.getInstance();
        // Constant lower bound for the selectable range.
        startDate.set(2008, 1, 23);

        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month - 1, day);

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Start pick: totals are requested from the chosen day through today, then the
                // start label shows the chosen day.
                if (label == 1) {

                    // getTime yields yyyy.MM.dd and ScoreUtils.data turns it into the form the
                    // server receives. Today is formatted with the same pattern, so both ends go
                    // through the same conversion.
                    String start_time = ScoreUtils.data(getTime(date));  //开始时间
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

                    Date date1 = new Date(System.currentTimeMillis());
                    String endTime = simpleDateFormat.format(date1);
                    String end_Time = ScoreUtils.data(endTime);   //当天日期
                    //获取销量
                    merchant(token, start_time, end_Time);

                    // Written in getTime's yyyy.MM.dd form, which the end-date branch depends on
                    // when it reads this label back.
                    tvStartTime.setText(getTime(date));
                }

                if (label == 2) {
                    // The start comes from the label text, not from a stored Date, so this branch
                    // works only while the label holds a yyyy.MM.dd string.
                    String startTime = tvStartTime.getText().toString();

                    // The picked end date is passed first and the start second, both as
                    // yyyy.MM.dd. Totals are requested and the end label updated only when it
                    // returns true; otherwise a toast asks for another choice and nothing else
                    // changes.
                    boolean dateOneBigger = ScoreUtils.isDateOneBigger(getTime(date), startTime);

                    if (dateOneBigger) {
                        String start_time = ScoreUtils.data(startTime);  //开始时间
                        String endTime = getTime(date);
                        String end_Time = ScoreUtils.data(endTime);
                        //获取销量
                        merchant(token, start_time, end_Time);
                        // The end label uses the shorter MM.dd form, while the request carries the
                        // full date.
                        tvEndTime.setText(getEndTime(date));
                    } else {
                        Toast.makeText(AnchorSystemSetActivity.this, "结束时间必须大于开始时间，请重新选择", Toast.LENGTH_LONG).show();
                    }
                }
            }
        })
                .setDate(setDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // customLayout runs while the picker is being built, so the hint reflects
                        // label as it stood when initCustomTimePicker was called.
                        final TextView tv_hint = (TextView) v.findViewById(R.id.tv_hint);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        if (label == 1) {
                            tv_hint.setText("选择开始时间");
                        }
                        if (label == 2) {
                            tv_hint.setText("选择结束时间");
                        }
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reads the wheels and fires onTimeSelect, and then the
                                // dialog closes. Cancel closes it without firing the callback.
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
                })
                .setContentTextSize(14)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(3.0f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF00AE8D)
                .isDialog(true)
                .build();
    }

    /**
     * Full yyyy.MM.dd form, used for the start label, for the end-date comparison and as input to
     * ScoreUtils.data. A new formatter is created on each call, using the default locale and time
     * zone.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    /**
     * Zero-padded MM.dd used only for the end label: month 3, day 7 gives "03.07".
     */
    private String getEndTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        return format.format(date);
    }

    /**
     * 提示或输入对话框
     */
    private void showBusinessName(String name, int type) {

        // Inflated without a parent, because the dialog window becomes its container below.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_input, null);

        final Dialog dialog = new AlertDialog.Builder(this).create();
        // Not cancelable, so back presses and outside taps do nothing; the two buttons are the
        // only ways out.
        dialog.setCancelable(false);
        dialog.show();


        // Set after show(), because AlertDialog installs its own content when first shown and
        // would replace a layout set earlier.
        dialog.getWindow().setContentView(layout);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this layout receive the soft
        // keyboard. AlertDialog otherwise sets that flag when it has no input field of its own.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView tvHint = (TextView) layout.findViewById(R.id.tv_hint);
        EditText etInput = (EditText) layout.findViewById(R.id.et_input);


        // Type 3 shows name as a message and hides the input; any other type shows the input with
        // name as its hint.
        if (type == 3) {
            tvHint.setVisibility(View.VISIBLE);
            etInput.setVisibility(View.GONE);
            tvHint.setText(name);
        } else {
            tvHint.setVisibility(View.GONE);
            etInput.setVisibility(View.VISIBLE);
            etInput.setHint(name);
        }

        TextView tvBinding = (TextView) layout.findViewById(R.id.tv_clean);
        TextView sure = (TextView) layout.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // On confirm only type 3 acts, so for other types the sure
                                        // button leaves the dialog open. Role 2 goes straight to
                                        // login; any other role posts startPlay first, which opens
                                        // login only on success.
                                        if (type == 3) {   //退出登录
                                            if (characterType == 2) {
                                                Toast.makeText(AnchorSystemSetActivity.this, "已成功退出", Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(AnchorSystemSetActivity.this, LoginActivity.class);
                                                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities
                                                // above an existing LoginActivity in the task;
                                                // finish() then closes this screen.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                startPlay(token);
                                            }
                                            // Dismissed as soon as startPlay is sent, before its
                                            // response arrives, so a failure toast appears with
                                            // the dialog already gone.
                                            dialog.dismiss();
                                        }
                                    }
                                }
        );
    }


    /**
     * Posts type 2 with the token. Only a successful response leads to
     * StartLiveActivityActivity.destroyInstance() and the login screen. A failure shows a retry toast and
     * keeps the user here.
     */
    public void startPlay(String token) {
        // Besides the token and type in the body, a wd parameter goes in the query string.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/live/startPlay");

        params.addQueryStringParameter("wd", "xUtils");
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", String.valueOf(2));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("startPlay", result);

                // The body is only logged, not parsed, so any response delivered to onSuccess
                // leads to logout.
                StartLiveActivityActivity.destroyInstance();
                Toast.makeText(AnchorSystemSetActivity.this, "已成功退出", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(AnchorSystemSetActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Log.e("exError", "" + ex.getMessage());
                // x.app() is the application context, so the toast can still show if this activity
                // has gone by the time the error arrives.
                Toast.makeText(x.app(), "退出失败请重试", Toast.LENGTH_LONG).show();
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
