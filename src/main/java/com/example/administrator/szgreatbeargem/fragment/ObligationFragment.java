/*
 * Shows a paged list of orders fetched from one of three server endpoints, chosen by the
 * characterType argument, with pull-to-refresh and load-more. Every fetch goes through onOrderGet:
 * on resume, on becoming visible after initView, on refresh and on load-more. onOrderGet saves the
 * filter values, turns both gestures off, signs the request and posts it. On success
 * parseJSONWithJSONObject replaces or extends the icons list and updates the order counts in the
 * OrderFragment held by TCUserInfoMgr. It also switches between the list and the no-data view and
 * turns the gestures back on. refreshLayout, llNoData and total are static, so every instance
 * shares them and showNoData can run without an instance.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.SellerListViewAdapter;
import com.example.administrator.szgreatbeargem.beans.SellerOrder;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 待付款页
 *
 */
public class ObligationFragment extends BaseFragment {
    @Bind(android.R.id.list)
    ListView contentView;
    /**
     * Orders shown by the list; the adapter is built on this same list, so additions appear after
     * notifyDataSetChanged.
     */
    private List<SellerOrder> icons = new ArrayList<>();
    private ArrayList<List> childs = new ArrayList<>();
    /**
     * Page currently requested; reset to 1 by resume and refresh, incremented by load-more.
     */
    private int page = 1;
    /**
     * Read once when the instance is created and sent as the "token" body parameter on every
     * request.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    private SellerListViewAdapter adapter;
    int cop_order_status;
    static SmartRefreshLayout refreshLayout;
    static LinearLayout llNoData;
    /**
     * Total order count from the last successful response; it picks the no-data view and decides
     * whether load-more is enabled (15 or more, the page size).
     */
    public static int total;
    /**
     * Read from the "characterType" argument in initView; the values 1, 2 and 3 select the
     * endpoint and the name of the status parameter in onOrderGet.
     */
    int characterType;
    /**
     * Filter values from the last onOrderGet call, reused by resume, refresh and load-more so
     * those keep the same filters.
     */
    public String order_type1, start_time1, end_time1, min_price1, max_price1;

    protected
    boolean isCreated = false; // 是否初始化了标志位------- 在initView这个函数赋值

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allorder;
    }


    @Override
    protected void initView() {
        // Set before anything else so a later setUserVisibleHint(true) is allowed to fetch.
        isCreated = true;
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        llNoData = (LinearLayout) findViewById(R.id.ll_noData);

        // Reads the arguments and registers with TCUserInfoMgr only while the fragment is attached
        // to an activity.
        if (isAdded()) {
            Bundle arguments = getArguments();
            characterType = arguments.getInt("characterType", 0);
            initView1();
            //记录当前页
            TCUserInfoMgr.getInstance().setObligationFragment(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 with clear set to true, so the list starts over.
        page = 1;
        onOrderGet(token, 1, "", 1, true, order_type1, start_time1, end_time1, min_price1, max_price1);
    }

    /**
     * The filter arguments are stored in the fields first, so later refresh and load-more calls
     * repeat them. type goes out as "type" for characterType 3 and as "co_order_status" otherwise.
     * clear decides whether the parsed page replaces the list or is appended to it.
     */
    public void onOrderGet(final String token, int type,
                           String keyword, int page, final boolean clear, String order_type, String start_time,
                           String end_time, String min_price, String max_price) {
        order_type1 = order_type;
        start_time1 = start_time;
        end_time1 = end_time;
        min_price1 = min_price;
        max_price1 = max_price;
        if (refreshLayout != null) {
            // Both gestures stay off until the response has been handled.
            // This stops a second request from starting while one is pending.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        }
        // The current time, formatted down to milliseconds, is turned into api_time by
        // ScoreUtils.getStringToMsecDate. That same string is sent and also hashed into api_sign.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        // The signature is MD5 applied twice to api_time followed by a fixed suffix.
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "API_SIGN_SALT_PLACEHOLDER"));

        RequestParams params = null;
        // Endpoint per characterType: 1 the anchor order list, 2 the assistant order list, 3 the
        // merchant order list.
        if (characterType == 1) {
            params = new RequestParams(TCConstants.URL + "/api/order_anchor/orderListAnc");
        }
        if (characterType == 2) {
            params = new RequestParams(TCConstants.URL + "/api/order_assistant/orderListAss");
        }
        if (characterType == 3) {
            params = new RequestParams(TCConstants.URL + "/api/merchant/order_list");
        }
        params.addBodyParameter("token", token);
        if (characterType == 3) {
            params.addBodyParameter("type", String.valueOf(type));
        } else {
            params.addBodyParameter("co_order_status", String.valueOf(type));
        }
        params.addBodyParameter("keyword", keyword);
        // Page size 15; parseJSONWithJSONObject and enableGestures use the same number as the
        // load-more threshold.
        params.addBodyParameter("page_size", "15");
        params.addBodyParameter("page", String.valueOf(page));

        params.addBodyParameter("order_type", order_type);
        params.addBodyParameter("start_time", start_time);

        params.addBodyParameter("end_time", end_time);
        params.addBodyParameter("min_price", min_price);
        params.addBodyParameter("max_price", max_price);

        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "API_ACCOUNT_PLACEHOLDER");

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Gestures are turned back on inside the parse, not here.
                Log.e("onOrderGet", result);
                parseJSONWithJSONObject(result, clear);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Turns the gestures back on so the user can retry. The toast is shown only for an
                // HttpException while the fragment still has an activity.
                enableGestures();
                if (ex instanceof HttpException && getActivity() != null) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String responseMsg = httpEx.getMessage();
                    Toast.makeText(getActivity(), responseMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the progress dialog is closed in every
                // case.
                ProgressDialogUtil.stopLoad();
            }
        });
    }


    /**
     * On status 200, the data is applied when total is greater than zero, or the no-data view is
     * shown when total is 0. Any other status turns the gestures back on, and 403 also opens
     * ScoreUtils.exitDialog. A JSONException anywhere turns the gestures back on and stops the
     * parse, so orders read before the error stay in icons.
     */
    private void parseJSONWithJSONObject(String jsonData, boolean clear) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            if (status != 200) {
                enableGestures();
            }
            if (status == 200) {
                // clear is true for page-1 fetches, so refresh and resume start a new list instead
                // of appending.
                if (clear) {
                    icons.clear();
                    childs.clear();
                }
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                total = jsonObject1.getInt("total");
                // The per-status counts are written into the OrderFragment's count labels when one
                // is registered.
                JSONObject order_num = jsonObject1.getJSONObject("order_num");

                int all = order_num.getInt("all");
                int dfk = order_num.getInt("dfk");
                int dfh = order_num.getInt("dfh");
                int receiving = order_num.getInt("receiving");
                int vol = order_num.getInt("vol");

                int returns = order_num.getInt("returns");
                OrderFragment orderFragment = TCUserInfoMgr.getInstance().getOrderFragment();
                if (orderFragment != null) {
                    orderFragment.setAll().setText(all + "");
                    orderFragment.setDfk().setText(dfk + "");
                    orderFragment.setDfh().setText(dfh + "");
                    orderFragment.setReceiving().setText(receiving + "");
                    orderFragment.setVol().setText(vol + "");
                    orderFragment.setReturnsl().setText(returns + "");
                }
                if (total == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (refreshLayout != null) {
                        if (total > 0) {
                            refreshLayout.setEnableRefresh(true);
                        }
                        // Load-more is enabled only when total reaches the page size. For example,
                        // total 12 fits on one page and leaves it off, while total 40 turns it on.
                        if (total >= 15) {
                            refreshLayout.setEnableLoadmore(true);
                        }
                    }
                    // optJSONArray gives null when "data" is missing, which leads to the "no more
                    // data" toast, as an empty page does.
                    JSONArray list = jsonObject1.optJSONArray("data");
                    if (list != null && list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject object = list.getJSONObject(i);
                            int id = object.getInt("id");
                            String co_gid = object.getString("co_gid");
                            String co_uid = object.getString("co_uid");
                            String co_add_time = object.getString("co_add_time");
                            int co_order_status = object.getInt("co_order_status");

                            String order_status_string = object.getString("order_status_string");
                            String goods_image = object.getString("goods_image");
                            String c_goods_no = object.getString("c_goods_no");
                            // The value is discarded, but getString still throws if the key is
                            // absent, which aborts the parse.
                            object.getString("co_order_no");
                            String c_goods_name = object.getString("c_goods_name");
                            String co_point_price = object.getString("co_point_price");
                            String co_total_price = object.getString("co_total_price");
                            int co_label = object.getInt("co_label");
                            String co_send_plat_time = object.getString("co_send_plat_time");
                            int co_evaluate = object.getInt("co_evaluate");
                            int auto_cancel_time = object.getInt("auto_cancel_time");
                            // Also kept in the field, so after the loop it holds the cas_status of
                            // the last order parsed.
                            cop_order_status = object.getInt("cas_status");

                            SellerOrder shoppingCart = new SellerOrder();
                            shoppingCart.setId(id);
                            shoppingCart.setCo_uid(co_uid);
                            shoppingCart.setCo_add_time(co_add_time);
                            shoppingCart.setCo_order_status(co_order_status);
                            shoppingCart.setCop_order_status(cop_order_status);
                            shoppingCart.setOrder_status_string(order_status_string);
                            shoppingCart.setCo_send_plat_time(co_send_plat_time);
                            shoppingCart.setCo_label(co_label);
                            shoppingCart.setCo_description(object.getString("co_description"));
                            shoppingCart.setCo_gid(co_gid);
                            shoppingCart.setGoods_image(goods_image);
                            shoppingCart.setCo_order_no(c_goods_no);
                            shoppingCart.setC_goods_name(c_goods_name);
                            shoppingCart.setCo_point_price(co_point_price);
                            shoppingCart.setCo_total_price(co_total_price);
                            shoppingCart.setCo_evaluate(co_evaluate);
                            shoppingCart.setAuto_cancel_time(auto_cancel_time);
                            icons.add(shoppingCart);
                        }
                    } else
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    // The adapter is created on the first non-empty result with the filter values
                    // current at that time. Later results only call notifyDataSetChanged on the
                    // same icons list.
                    if (icons.size() > 0) {
                        if (adapter == null) {
                            adapter = new SellerListViewAdapter(getActivity(), icons, characterType, order_type1, start_time1, end_time1, min_price1, max_price1);
                            contentView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (status == 403) {
                ScoreUtils.exitDialog(getActivity());
            }
        } catch (JSONException e) {
            // A malformed response must not leave the gestures disabled.
            enableGestures();
            e.printStackTrace();
        }
    }

    /**
     * Refresh is always turned back on; load-more only if the last known total is at least 15.
     */
    private void enableGestures() {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(total >= 15);
        }
    }


    /**
     * Refresh reloads page 1 and replaces the list; load-more appends the next page.
     */
    private void initView1() {
        contentView.setDivider(null);
        contentView.setSelector(R.color.order);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                onOrderGet(token, 1, "", 1, true, order_type1, start_time1, end_time1, min_price1, max_price1);
                // Closes the refresh indicator as soon as the request is sent; the gestures stay
                // off until the response is handled.
                refreshlayout.finishRefresh();
            }
        });
        //page自加,然后调接口
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the first load-more asks for page 2.
                page++;
                onOrderGet(token, 1, "", page, false, order_type1, start_time1, end_time1, min_price1, max_price1);
                refreshlayout.finishLoadmore();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    //重写这个方法,判断懒加载 判断fragment是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Fetches page 1 again each time the fragment becomes visible, but only after initView has
        // run.
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated && isVisibleToUser) {
            onOrderGet(token, 1, "", 1, true, order_type1, start_time1, end_time1, min_price1, max_price1);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets contentView back to null through the generated ViewBinder.
        ButterKnife.unbind(this);
    }

    /**
     * Relies on initView having assigned the static views, since it touches them directly.
     */
    public static void showNoData() {
        refreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }
}
