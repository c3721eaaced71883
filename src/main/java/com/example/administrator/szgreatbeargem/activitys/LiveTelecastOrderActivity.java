/*
 * Shows orders as six swipeable fragment pages under a matching row of radio tabs, each tab marked
 * by its own indicator layout, and fetches per-status order counts into six counter views.
 * onCreate binds the views, reads characterType and type from the intent, takes the user id as
 * token and builds the pages. onResume then posts the count request each time the screen returns
 * to the front. The pager and the radio group drive each other: a swipe checks the matching tab,
 * and a checked tab moves the pager and shows its indicator. The counters, characterType, type and
 * token are static so the static request and parse methods can reach them, which means every
 * instance shares them.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.OrderViewPagerAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LiveTelecastOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_function)
    TextView tvFunction;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.iv_serach)
    ImageView ivSerach;
    @Bind(R.id.et_search)
    TextView etSearch;
    @Bind(R.id.rb_all)
    RadioButton rbAll;
    @Bind(R.id.rb_obligation)
    RadioButton rbObligation;
    @Bind(R.id.rb_pendingDelivery)
    RadioButton rbPendingDelivery;
    @Bind(R.id.rb_Shipped)
    RadioButton rbShipped;
    @Bind(R.id.rb_successfulTrade)
    RadioButton rbSuccessfulTrade;
    @Bind(R.id.rb_Rejected)
    RadioButton rbRejected;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.ll_view_all)
    LinearLayout llViewAll;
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
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page order 0 to 5 is all, obligation, pending delivery, shipped, successful trade, rejected.
     * The type values, the radio button order and both switch statements rely on this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    AllOrderFragment detailsFragment;
    ObligationFragment obligationFragment;
    PendingDeliveryFragment pendingDeliveryFragment;
    ShippedFragment shippedFragment;
    SuccessfulTradeFragment successfulTradeFragment;
    RejectedFragment rejectedFragment;
    Bundle bundle;
    /**
     * This is static, so it holds the value from the most recent onCreate and is read by the
     * static onOrderGet. A value of 1 selects the anchor endpoint and 2 selects the assistant
     * endpoint.
     */
    static int characterType;
    /**
     * Start page taken from the intent: 1 to 5 open the page with that index, and any other value
     * opens page 0.
     */
    static int type;
    static String token;
    /**
     * Static counter views filled by parseJSONWithJSONObject. They are looked up with
     * findViewById, because the binder does not cover them.
     */
    static TextView tvAll, tvDfk, tvDfh, tvReceiving, tvVol, tvReturns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // These lookups happen before initView and before onResume, so the first count response
        // finds them set.
        tvAll = findViewById(R.id.tv_all);
        tvDfk = findViewById(R.id.tv_dfk);
        tvDfh = findViewById(R.id.tv_dfh);
        tvReceiving = findViewById(R.id.tv_receiving);
        tvVol = findViewById(R.id.tv_vol);
        tvReturns = findViewById(R.id.tv_returns);
        // Both extras default to 0 when absent, which for type means the all page.
        characterType = getIntent().getIntExtra("characterType", 0);
        type = getIntent().getIntExtra("type", 0);
        token = TCUserInfoMgr.getInstance().getUserId();
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_livetelecastorder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the counts refresh after returning from the search screen or
        // elsewhere. It sends an empty keyword.
        onOrderGet("");
    }

    @Override
    protected void onDestroy() {
        // Clears the shared statics only when they still point at this instance's view. Destroying
        // an older instance therefore does not wipe counters that a newer instance has already
        // set.
        if (tvAll == findViewById(R.id.tv_all)) {
            tvAll = null;
            tvDfk = null;
            tvDfh = null;
            tvReceiving = null;
            tvVol = null;
            tvReturns = null;
        }
        super.onDestroy();
    }

    public static void onOrderGet(String keyword) {
        // The current time is formatted down to milliseconds and passed to
        // ScoreUtils.getStringToMsecDate. The result is both sent as api_time and fed into the
        // signature, so both must come from the same value.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        // Request signature: double MD5 of the timestamp, the key and the account
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SECRET" + "api" + "YOUR_API_ACCOUNT"));
        RequestParams params = null;

        // characterType chooses the endpoint, and both endpoints receive the same body parameters.
        if (characterType == 1) {
            params = new RequestParams(TCConstants.URL + "/api/order_anchor/orderListAnc");
        }
        if (characterType == 2) {
            params = new RequestParams(TCConstants.URL + "/api/order_assistant/orderListAss");
        }
        params.addBodyParameter("token", token);
        // The request always asks for page 1 with co_order_status 0; only the counts in the
        // response are used here.
        params.addBodyParameter("page", "1");
        params.addBodyParameter("co_order_status", "0");
        params.addBodyParameter("keyword",keyword);
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        // The request is asynchronous. onSuccess hands the body to the parser, and the other three
        // callbacks do nothing, so after a failure the counters keep their previous text.
        org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("onOrderGet111", result);
                parseJSONWithJSONObject(result);
            }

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

    /**
     * Expects status 200 and data.order_num holding the integers all, dfk, dfh, receiving, vol and
     * returns. For example, order_num with all 12 sets tvAll to the text 12. Any other status, or
     * tvAll already cleared by onDestroy, leaves the views untouched.
     */
    public static void parseJSONWithJSONObject(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            // The null check covers a response that arrives after onDestroy has cleared the
            // statics. It checks only tvAll, which is cleared together with the other five.
            if (status == 200 && tvAll != null) {
                JSONObject response2 = jsonObject.getJSONObject("data");
                JSONObject response = response2.getJSONObject("order_num");
                // Keys are read one at a time. A missing or non-integer key throws JSONException
                // after the earlier counters have already been updated, and the catch then only
                // prints the trace.
                int all = response.getInt("all");
                tvAll.setText(all + "");
                int dfk = response.getInt("dfk");
                tvDfk.setText(dfk + "");
                int dfh = response.getInt("dfh");
                tvDfh.setText(dfh + "");
                int receiving = response.getInt("receiving");
                tvReceiving.setText(receiving + "");
                int vol = response.getInt("vol");
                tvVol.setText(vol + "");
                int returns = response.getInt("returns");
                tvReturns.setText(returns + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvTitle.setText("直播订单");
        // One Bundle is shared by all six fragments and carries only characterType.
        bundle = new Bundle();
        bundle.putInt("characterType", characterType);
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

        fragmentList.add(detailsFragment);
        fragmentList.add(obligationFragment);
        fragmentList.add(pendingDeliveryFragment);
        fragmentList.add(shippedFragment);
        fragmentList.add(successfulTradeFragment);
        fragmentList.add(rejectedFragment);
        // The cast holds because fragmentList is created as an ArrayList.
        OrderViewPagerAdapter viewPagerAdapter = new OrderViewPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragmentList);
        viewpager.setAdapter(viewPagerAdapter);
        // type 1 to 5 selects the page of the same index and shows its indicator directly, since
        // the tab listener is not attached yet. type 0 or any other value selects page 0 without
        // calling AllOrderFragment, so the indicators keep whatever visibility the layout gives
        // them.
        if (type == 1) {
            viewpager.setCurrentItem(1);
            obligationShow();
        } else if (type == 2) {
            viewpager.setCurrentItem(2);
            pendingDeliveryShow();
        } else if (type == 3) {
            viewpager.setCurrentItem(3);
            ShippedShow();
        } else if (type == 4) {
            viewpager.setCurrentItem(4);
            successfulTradeShow();
        } else if (type == 5) {
            viewpager.setCurrentItem(5);
            rejectedShow();
        } else {
            viewpager.setCurrentItem(0);
        }
        // Checks the tab at the pager's index, which requires the radio buttons to be the group's
        // children in page order. This runs before setOnCheckedChangeListener, so onCheckedChanged
        // is not called for it.
        rg.check(rg.getChildAt(viewpager.getCurrentItem()).getId());
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
        rg.setOnCheckedChangeListener(this);
        // Opens the search screen and passes on the same characterType.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LiveTelecastOrderActivity.this,SearchShoppActivity.class);
                intent.putExtra("characterType",characterType);
                startActivity(intent);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Switches on the group's current checked id, which is the newly checked button. A tab
        // click moves the pager, which triggers onPageSelected. Its rg.check on the
        // already-checked button does not fire this listener again, so the two listeners do not
        // loop.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_all:
                viewpager.setCurrentItem(0);
                AllOrderFragment();
                break;
            case R.id.rb_obligation:
                viewpager.setCurrentItem(1);
                obligationShow();
                break;
            case R.id.rb_pendingDelivery:
                viewpager.setCurrentItem(2);
                pendingDeliveryShow();
                break;
            case R.id.rb_Shipped:
                viewpager.setCurrentItem(3);
                ShippedShow();
                break;
            case R.id.rb_successfulTrade:
                viewpager.setCurrentItem(4);
                successfulTradeShow();
                break;
            case R.id.rb_Rejected:
                viewpager.setCurrentItem(5);
                rejectedShow();
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Keeps the tabs in step with swipes. Checking a tab calls onCheckedChanged, which
            // also shows the indicator for page i. Indices outside 0 to 5 are ignored.
            switch (i) {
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
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Each of the six indicator methods makes one layout VISIBLE and the other five INVISIBLE.
     * Exactly one marker shows, and the hidden ones still keep their space in the tab row.
     */
    private void AllOrderFragment() {
        llViewAll.setVisibility(View.VISIBLE);
        llViewObligation.setVisibility(View.INVISIBLE);
        llViewPendingDelivery.setVisibility(View.INVISIBLE);
        llViewShipped.setVisibility(View.INVISIBLE);
        llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
        llViewRejected.setVisibility(View.INVISIBLE);
    }

    private void obligationShow() {
        llViewObligation.setVisibility(View.VISIBLE);
        llViewPendingDelivery.setVisibility(View.INVISIBLE);
        llViewShipped.setVisibility(View.INVISIBLE);
        llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
        llViewRejected.setVisibility(View.INVISIBLE);
        llViewAll.setVisibility(View.INVISIBLE);
    }

    private void pendingDeliveryShow() {
        llViewObligation.setVisibility(View.INVISIBLE);
        llViewPendingDelivery.setVisibility(View.VISIBLE);
        llViewShipped.setVisibility(View.INVISIBLE);
        llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
        llViewRejected.setVisibility(View.INVISIBLE);
        llViewAll.setVisibility(View.INVISIBLE);
    }

    private void ShippedShow() {
        llViewObligation.setVisibility(View.INVISIBLE);
        llViewPendingDelivery.setVisibility(View.INVISIBLE);
        llViewShipped.setVisibility(View.VISIBLE);
        llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
        llViewRejected.setVisibility(View.INVISIBLE);
        llViewAll.setVisibility(View.INVISIBLE);
    }

    private void successfulTradeShow() {
        llViewObligation.setVisibility(View.INVISIBLE);
        llViewPendingDelivery.setVisibility(View.INVISIBLE);
        llViewShipped.setVisibility(View.INVISIBLE);
        llViewSuccessfulTrade.setVisibility(View.VISIBLE);
        llViewRejected.setVisibility(View.INVISIBLE);
        llViewAll.setVisibility(View.INVISIBLE);
    }

    /**
     * Indicator for page 5, the last page in the order.
     */
    private void rejectedShow() {
        llViewObligation.setVisibility(View.INVISIBLE);
        llViewPendingDelivery.setVisibility(View.INVISIBLE);
        llViewShipped.setVisibility(View.INVISIBLE);
        llViewSuccessfulTrade.setVisibility(View.INVISIBLE);
        llViewRejected.setVisibility(View.VISIBLE);
        llViewAll.setVisibility(View.INVISIBLE);

    }

}
