/*
 * Shows orders split across six child pages in a ViewPager, with a row of radio buttons and an
 * indicator line under each, plus a right-side drawer for filtering by date range, price range and
 * order kind. onCreateView styles the window, inflates and binds the layout, then setView builds
 * the six children, picks the starting page from the childsType argument and wires the listeners.
 * The tab group and the pager listen to each other, so tapping a tab moves the page and swiping
 * checks the matching tab. Filter values held on this fragment are pushed to all six children
 * through onOrderGet when the drawer is confirmed or reset.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.SearchShoppActivity;
import com.example.administrator.szgreatbeargem.adapters.OrderViewPagerAdapter;
import com.example.administrator.szgreatbeargem.adapters.SellerListViewAdapter;
import com.example.administrator.szgreatbeargem.beans.SellerOrder;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description : 订单
 */

public class OrderFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @Bind(R.id.iv_serach)
    ImageView ivSerach;//搜索
    @Bind(R.id.et_search)
    TextView etSearch;//搜索
    @Bind(R.id.rb_all)
    RadioButton rbAll;//全部
    @Bind(R.id.rb_obligation)
    RadioButton rbObligation;//待付款
    @Bind(R.id.rb_pendingDelivery)
    RadioButton rbPendingDelivery;//待发货
    @Bind(R.id.rb_Shipped)
    RadioButton rbShipped;//待收货
    @Bind(R.id.rb_successfulTrade)
    RadioButton rbSuccessfulTrade;//已完成
    @Bind(R.id.rb_Rejected)
    RadioButton rbRejected;//退货
    @Bind(R.id.rg)
    RadioGroup rg;//切换
    @Bind(R.id.ll_view_obligation)
    LinearLayout llViewObligation;
    @Bind(R.id.ll_view_pendingDelivery)
    LinearLayout llViewPendingDelivery;
    @Bind(R.id.ll_view_Shipped)
    LinearLayout llViewShipped;
    @Bind(R.id.ll_view_successfulTrade)
    LinearLayout llViewSuccessfulTrade;
    @Bind(R.id.ll_view_Rejected)
    LinearLayout llViewRejected;
    @Bind(R.id.rl_serach)
    LinearLayout rlSerach;//搜索
    @Bind(R.id.ll_view_all)
    LinearLayout llViewAll;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_screen)
    LinearLayout llScreen;//筛选
    @Bind(R.id.tv_startTime)
    TextView tvStartTime;//开始时间
    @Bind(R.id.tv_endTime)
    TextView tvEndTime;//结束时间
    @Bind(R.id.et_bottomPrice)
    EditText etBottomPrice;//底部金额
    @Bind(R.id.et_ceilingPrice)
    EditText etCeilingPrice;//顶部金额
    @Bind(R.id.tv_resetting)
    TextView tvResetting;//重置
    @Bind(R.id.tv_sure)
    TextView tvSure;//确定
    @Bind(R.id.id_drawer_layout)
    DrawerLayout idDrawerLayout;//菜单栏
    @Bind(R.id.rb_mall)
    RadioButton rbMall;//商城订单
    @Bind(R.id.rb_live)
    RadioButton rbLive;//直播订单
    @Bind(R.id.rg_baby)
    RadioGroup rgBaby;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.tv_all)
    TextView tvAll;//全部数目
    @Bind(R.id.tv_dfk)
    TextView tvDfk;//待付款
    @Bind(R.id.tv_dfh)
    TextView tvDfh;//待发货
    @Bind(R.id.tv_receiving)
    TextView tvReceiving;
    @Bind(R.id.tv_vol)
    TextView tvVol;
    @Bind(R.id.tv_returns)
    TextView tvReturns;
    /**
     * Holds the six children in pager order; each one's position equals the second argument its
     * onOrderGet receives in renovate and in the reset branch.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    AllOrderFragment detailsFragment;
    ObligationFragment obligationFragment;
    PendingDeliveryFragment pendingDeliveryFragment;
    ShippedFragment shippedFragment;
    SuccessfulTradeFragment successfulTradeFragment;
    RejectedFragment rejectedFragment;
    /**
     * A single Bundle shared by all six children, so each of them reads characterType 3.
     */
    Bundle bundle;

    private TimePickerView pvCustomTime;
    /**
     * Set to 1 or 2 just before the time picker opens; the picker reads it to decide whether the
     * chosen date fills the start field or the end field.
     */
    int label = 0;

    private List<SellerOrder> icons = new ArrayList<>();
    private SellerListViewAdapter adapter;
    ListView contentView;
    private ArrayList<List> childs = new ArrayList<>();
    private int page = 1;
    /**
     * Read once when this fragment object is created, so a user id stored in TCUserInfoMgr
     * afterwards is not seen by this instance.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    /**
     * Filter values kept between drawer openings; they stay null until a date is picked or the
     * filter is confirmed, and the reset sets them to empty strings.
     */
    private String strattime;
    private String endtime;
    private String stratprice;
    private String endprice;
    int type = 0;
    /**
     * Becomes "2" when rbMall is checked and "1" when rbLive is checked at confirm time; reset
     * sets it to empty.
     */
    String order_type;
    /**
     * Read from the arguments in setView: 4 opens on page 3, 5 opens on page 5, any other value on
     * page 0.
     */
    int childsType;
    protected boolean isCreated = false;
    int characterType;//判断进入订单的入口是在我的界面，还是在发布商品界面。3我的，4发货成功

    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    public static int total = 0;//所有订单数量
    static SmartRefreshLayout refreshLayout;//刷新
    static LinearLayout llNoData;
    int cop_order_status;//判断直播订单需要的状态

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is styled before inflating so the status bar matches as soon as the page
        // appears; setStatusBarColor is what needs the Lollipop level declared on this method.
        Window window = getActivity().getWindow();
        if (null != window) {
            // Keeps the screen on while the host window shows; drawing system bar backgrounds is
            // required for the status bar colour set next to take effect.
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 下面创建了一个颜色 用来填充颜色
            window.setStatusBarColor(getResources().getColor(R.color.allcolor));
            // 添加该flag过后  系统状态栏图标变成黑色，否则默认白色看不清楚
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding must come before setView, which uses the bound views at once.
        ButterKnife.bind(this, view);
        setView();
        return view;
    }

    /**
     * desc:  初始化界面
     * 参数说明   childsType 4发货成功，5退货成功，其他默认全部
     **/
    private void setView() {
        // Set before anything else in setView, so it is already true when the children are created
        // below.
        isCreated = true;
        TCUserInfoMgr.getInstance().setOrderFragment(this);
        // The fragment must be created with an arguments Bundle; if getArguments() returns null,
        // this call throws.
        childsType = getArguments().getInt("childsType", 0);
        bundle = new Bundle();
        bundle.putInt("characterType", 3);
        detailsFragment = new AllOrderFragment();
        detailsFragment.setArguments(bundle);
        obligationFragment = new ObligationFragment();
        obligationFragment.setArguments(bundle);
        pendingDeliveryFragment = new PendingDeliveryFragment();
        pendingDeliveryFragment.setArguments(bundle);
        shippedFragment = new ShippedFragment();
        shippedFragment.setArguments(bundle);
        successfulTradeFragment = new SuccessfulTradeFragment();
        successfulTradeFragment.setArguments(bundle);
        rejectedFragment = new RejectedFragment();
        rejectedFragment.setArguments(bundle);
        fragmentList.clear();
        fragmentList.add(detailsFragment);
        fragmentList.add(obligationFragment);
        fragmentList.add(pendingDeliveryFragment);
        fragmentList.add(shippedFragment);
        fragmentList.add(successfulTradeFragment);
        fragmentList.add(rejectedFragment);
        // The cast succeeds because fragmentList is created as an ArrayList.
        OrderViewPagerAdapter viewPagerAdapter = new OrderViewPagerAdapter(getChildFragmentManager(), (ArrayList<Fragment>) fragmentList);
        viewpager.setAdapter(viewPagerAdapter);
        // With six pages, a limit of five keeps every page alive once created, so moving between
        // tabs does not recreate the children.
        viewpager.setOffscreenPageLimit(5);
        // Registered before the initial setCurrentItem calls below, whereas rg's listener is
        // attached only further down.
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
        Log.e("childsTypeor", childsType + "");
        // The indicator lines are set by hand here because rg's listener, which normally does it,
        // is not attached yet; for childsType 4 the pager goes to page 3 and only llViewShipped is
        // left visible.
        if (childsType == 4) {
            viewpager.setCurrentItem(3);
            llViewObligation.setVisibility(View.INVISIBLE);
            llViewPendingDelivery.setVisibility(View.INVISIBLE);
            llViewShipped.setVisibility(View.VISIBLE);
            llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
            llViewRejected.setVisibility(View.INVISIBLE);
            llViewAll.setVisibility(View.INVISIBLE);
        } else if (childsType == 5) {
            viewpager.setCurrentItem(5);
            llViewObligation.setVisibility(View.INVISIBLE);
            llViewPendingDelivery.setVisibility(View.INVISIBLE);
            llViewShipped.setVisibility(View.INVISIBLE);
            llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
            llViewRejected.setVisibility(View.VISIBLE);
            llViewAll.setVisibility(View.INVISIBLE);
        } else {
            // This branch leaves the indicator lines as the layout defines them.
            viewpager.setCurrentItem(0);
        }
        rg.setOnCheckedChangeListener(this);
        rgBaby.setOnCheckedChangeListener(this);
        llScreen.setOnClickListener(this);
        tvResetting.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        // Tapping the search box opens SearchShoppActivity instead of taking input here, passing
        // the same characterType 3 the children receive.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchShoppActivity.class);
                //将所有详情的标志位传递过去
                intent.putExtra("characterType", 3);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Handles the drawer and filter buttons only; taps on the rgBaby buttons arrive through
        // onCheckedChanged instead.
        switch (v.getId()) {
            case R.id.ll_screen://筛选
                idDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_resetting://重置
                // Reset clears both the visible inputs and the stored filter fields, closes the
                // drawer, then reloads every child from page 1 with all filter strings empty.
                tvStartTime.setText("");
                tvEndTime.setText("");
                etBottomPrice.setText("");
                etCeilingPrice.setText("");
                rgBaby.clearCheck();
                strattime = "";
                endtime = "";
                stratprice = "";
                endprice = "";
                order_type = "";
                idDrawerLayout.closeDrawer(Gravity.RIGHT);
                // Same call shape as renovate, with each filter value replaced by an empty string;
                // the second argument is the child's pager position.
                detailsFragment.onOrderGet(token, 0, "", 1, true, "", "", "", "", "");
                obligationFragment.onOrderGet(token, 1, "", 1, true, "", "", "", "", "");
                pendingDeliveryFragment.onOrderGet(token, 2, "", 1, true, "", "", "", "", "");
                shippedFragment.onOrderGet(token, 3, "", 1, true, "", "", "", "", "");
                successfulTradeFragment.onOrderGet(token, 4, "", 1, true, "", "", "", "", "");
                rejectedFragment.onOrderGet(token, 5, "", 1, true, "", "", "", "", "");
                break;
            case R.id.tv_sure://确定
                // Prices are taken exactly as typed, possibly empty; nothing here parses them or
                // checks that the floor is below the ceiling.
                stratprice = etBottomPrice.getText().toString();
                endprice = etCeilingPrice.getText().toString();
                // If neither order kind is checked, order_type keeps its previous value, null
                // before any reset and empty after one; renovate runs in every branch.
                if (rbMall.isChecked()) {
                    order_type = "2";
                    renovate();
                } else if (rbLive.isChecked()) {
                    order_type = "1";
                    renovate();
                } else {
                    renovate();
                }
                idDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_startTime://开始时间
                // label must be set before initCustomTimePicker, because the custom layout reads
                // it while the picker is built and the select callback reads it later.
                label = 1;
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.tv_endTime://结束时间
                label = 2;
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Serves both rg and rgBaby; ids from rgBaby match no case and fall to default, so
        // choosing mall or live only changes the checked state that is read at confirm time.
        switch (checkedId) {
            case R.id.rb_all:
                // Each case moves the pager to the tab's index and shows only that tab's indicator
                // line; when a swipe triggered this through onPageSelected, the page is already
                // current, so the exchange between the two listeners does not keep bouncing.
                viewpager.setCurrentItem(0);
                llViewAll.setVisibility(View.VISIBLE);
                llViewObligation.setVisibility(View.INVISIBLE);
                llViewPendingDelivery.setVisibility(View.INVISIBLE);
                llViewShipped.setVisibility(View.INVISIBLE);
                llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
                llViewRejected.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_obligation:
                viewpager.setCurrentItem(1);
                llViewObligation.setVisibility(View.VISIBLE);
                llViewPendingDelivery.setVisibility(View.INVISIBLE);
                llViewShipped.setVisibility(View.INVISIBLE);
                llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
                llViewRejected.setVisibility(View.INVISIBLE);
                llViewAll.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_pendingDelivery:
                viewpager.setCurrentItem(2);
                llViewObligation.setVisibility(View.INVISIBLE);
                llViewPendingDelivery.setVisibility(View.VISIBLE);
                llViewShipped.setVisibility(View.INVISIBLE);
                llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
                llViewRejected.setVisibility(View.INVISIBLE);
                llViewAll.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_Shipped:
                viewpager.setCurrentItem(3);
                llViewObligation.setVisibility(View.INVISIBLE);
                llViewPendingDelivery.setVisibility(View.INVISIBLE);
                llViewShipped.setVisibility(View.VISIBLE);
                llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
                llViewRejected.setVisibility(View.INVISIBLE);
                llViewAll.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_successfulTrade:
                viewpager.setCurrentItem(4);
                llViewObligation.setVisibility(View.INVISIBLE);
                llViewPendingDelivery.setVisibility(View.INVISIBLE);
                llViewShipped.setVisibility(View.INVISIBLE);
                llViewSuccessfulTrade.setVisibility(View.VISIBLE);
                llViewRejected.setVisibility(View.INVISIBLE);
                llViewAll.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_Rejected:
                viewpager.setCurrentItem(5);
                llViewObligation.setVisibility(View.INVISIBLE);
                llViewPendingDelivery.setVisibility(View.INVISIBLE);
                llViewShipped.setVisibility(View.INVISIBLE);
                llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
                llViewRejected.setVisibility(View.VISIBLE);
                llViewAll.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps rg in step with swipes: each page position checks its radio button, which runs
     * onCheckedChanged to update the indicator lines; checking a button that is already checked
     * does nothing, which ends the round trip.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    rg.check(R.id.rb_all);
                    break;
                case 1:
                    rg.check(R.id.rb_obligation);
                    break;
                case 2:
                    rg.check(R.id.rb_pendingDelivery);
                    break;
                case 3:
                    rg.check(R.id.rb_Shipped);
                    break;
                case 4:
                    rg.check(R.id.rb_successfulTrade);
                    break;
                case 5:
                    rg.check(R.id.rb_Rejected);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * desc:  选择时间
     **/
    private void initCustomTimePicker() {
        // 系统Calendar的月份是从0-11的，所以调用Calendar的set方法设置时间时，月份的范围也要是从0-11
        Calendar.getInstance().set(2013, 2, 23);
        // The picker opens on the current date.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Earliest selectable day; Calendar months count from 0.
        startDate.set(2008, 1, 23);
        Calendar endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR); // 获取当前年
        // month is shifted into 1 to 12 and back by one in endDate.set, so endDate lands on today:
        // a MONTH of 4 becomes 5 here and is set as 4 again.
        int month = selectedDate.get(Calendar.MONTH)+1;// 获取当前月份
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);// 获取当前日期
        endDate.set(year, month-1, day);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (label == 1) {
                    // The field shows getTime's dotted text, while the stored filter value is that
                    // same text run through ScoreUtils.data.
                    tvStartTime.setText(getTime(date));
                    strattime = ScoreUtils.data(getTime(date));
                    Log.d("strattime",strattime);
                }
                if (label == 2) {
                    tvEndTime.setText(getTime(date));
                    endtime = ScoreUtils.data(getTime(date));
                }
            }
        })
                .setDate(selectedDate)//系统当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_hint = (TextView) v.findViewById(R.id.tv_hint);
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        if (label == 1) {
                            tv_hint.setText("选择查询时间");
                        }
                        if (label == 2) {
                            tv_hint.setText("选择查询时间");
                        }
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the selected date to onTimeSelect before the
                                // dialog is dismissed; cancel only dismisses, leaving the fields
                                // as they were.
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
                .isDialog(true)//是否showItem为dialog模式
                .build();

    }

    /**
     * desc:  获取时间
     **/
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats as a four-digit year, two-digit month and two-digit day joined by dots, in the
        // default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    /**
     * Returns the count label rather than setting anything, so code holding this fragment, which
     * setView passes to TCUserInfoMgr, can write into it; the same holds for the five getters
     * below, and all return null after onDestroyView.
     */
    public TextView setAll() {
        return tvAll;
    }

    public TextView setDfk() {
        return tvDfk;
    }

    public TextView setDfh() {
        return tvDfh;
    }

    public TextView setReceiving() {
        return tvReceiving;
    }

    public TextView setVol() {
        return tvVol;
    }

    public TextView setReturnsl() {
        return tvReturns;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the window styling each time the fragment is shown again after being hidden,
        // since onCreateView does not run again on show.
        if (!hidden) {
            Window window = getActivity().getWindow();
            if (null != window) {
                // 添加 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag 到window
                window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 下面创建了一个颜色 用来填充颜色
                window.setStatusBarColor(getResources().getColor(R.color.allcolor));
                // 添加该flag过后  系统状态栏图标变成黑色，否则默认白色看不清楚
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * desc:  选择筛选条件之后刷新界面
     **/
    private void renovate() {
        // Asks each child for page 1 with the current filters, the second argument matching the
        // child's position in fragmentList; filter strings never set are passed as null.
        detailsFragment.onOrderGet(token, 0, "", 1, true, order_type, strattime, endtime, stratprice, endprice);
        obligationFragment.onOrderGet(token, 1, "", 1, true, order_type, strattime, endtime, stratprice, endprice);
        pendingDeliveryFragment.onOrderGet(token, 2, "", 1, true, order_type, strattime, endtime, stratprice, endprice);
        shippedFragment.onOrderGet(token, 3, "", 1, true, order_type, strattime, endtime, stratprice, endprice);
        successfulTradeFragment.onOrderGet(token, 4, "", 1, true, order_type, strattime, endtime, stratprice, endprice);
        rejectedFragment.onOrderGet(token, 5, "", 1, true, order_type, strattime, endtime, stratprice, endprice);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, so any method here that touches a view must not run after the
        // view is destroyed.
        ButterKnife.unbind(this);
    }
}
