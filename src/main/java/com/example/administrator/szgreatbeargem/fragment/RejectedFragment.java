/*
 * Shows a paged list of seller orders, requested with status value 5, in a pull-to-refresh list,
 * and fetches the first page again on resume, on refresh and when the tab becomes visible.
 * Load-more appends the next page. onOrderGet stores the filter strings, signs a request and posts
 * it to one of three endpoints chosen by the characterType argument. parseJSONWithJSONObject
 * updates the order counters on the OrderFragment registered in TCUserInfoMgr, switches between
 * the list and the no-data panel, and builds SellerOrder items that the adapter shows from the
 * shared icons list. The refresh layout and no-data panel are static, so showNoData can switch
 * them without an instance.
 */
package com.example.administrator.szgreatbeargem.fragment;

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

public class RejectedFragment extends BaseFragment {

    @Bind(android.R.id.list)
    ListView contentView;
    /**
     * Static views are shared by every instance and replaced on each initView, so showNoData and
     * the parser act on the most recently created view.
     */
    static SmartRefreshLayout refreshLayout;
    static LinearLayout llNoData;

    private SellerListViewAdapter adapter;

    /**
     * Read from the "characterType" argument, defaulting to 0. The values 1, 2 and 3 pick the
     * endpoint and whether the status goes out as "type" or "co_order_status".
     */
    int characterType;

    /**
     * The adapter is built over this same list, so clearing or adding here and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private List<SellerOrder> icons = new ArrayList<>();

    private ArrayList<List> childs = new ArrayList<>();

    /**
     * The last filter values passed to onOrderGet, reused by resume, refresh, load-more and
     * visibility reloads; they stay null until a caller supplies them.
     */
    public String order_type1;
    public String start_time1;
    public String end_time1;
    public String min_price1;
    public String max_price1;

    /**
     * Next page to request: reset to 1 by every full reload and incremented only by load-more.
     */
    private int page = 1;

    /**
     * Captured once, when the fragment object is constructed, from the user id held by
     * TCUserInfoMgr.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();

    /**
     * Set in initView so that setUserVisibleHint, which can run before the views exist, only
     * reloads after they are looked up.
     */
    protected boolean isCreated = false;

    /**
     * Total order count from the most recent successful response; it decides whether the no-data
     * panel shows and whether load-more is enabled.
     */
    public static int total;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allorder;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        isCreated = true;


        // The refresh layout must be found before initView1, which attaches the listeners to it.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        llNoData = (LinearLayout) findViewById(R.id.ll_noData);

        // Reading arguments and registering the fragment happen only while it is attached to an
        // activity.
        if (isAdded()) {
            characterType = getArguments().getInt("characterType", 0);

            initView1();

            TCUserInfoMgr.getInstance().setRejectedFragment(this);

        }
    }



    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        // clear is true, so page 1 replaces the current list instead of being appended to it.
        onOrderGet(token, 5, "", 1, true, order_type1, start_time1, end_time1, min_price1, max_price1);
    }

    /**
     * Sends one signed page request; clear decides whether the parsed rows replace or extend
     * icons. The page parameter shadows the field, so the caller passes the page explicitly.
     */
    public void onOrderGet(String token, int type, String keyword, int page, final boolean clear, String order_type, String start_time, String end_time, String min_price, String max_price) {

        // Stored first, so every later reload repeats the filters of this call.
        this.order_type1 = order_type;
        this.start_time1 = start_time;
        this.end_time1 = end_time;
        this.min_price1 = min_price;
        this.max_price1 = max_price;

        // Both gestures stay disabled while the request runs. Refresh returns when it finishes;
        // load-more only with a successful parse and a non-zero total.
        if (refreshLayout != null) {

            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        }


        // api_time comes from the current time, formatted to milliseconds and converted by
        // ScoreUtils; api_sign is the MD5 of the MD5 of api_time joined with a fixed string.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String date = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(date);
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SECRET"));

        RequestParams params = null;
        // Only types 1, 2 and 3 assign params; type 3 uses the merchant endpoint.
        if (characterType == 1) {
            String s=  TCConstants.URL + "/api/order_anchor/orderListAnc";
            params = new RequestParams(s);
        }

        if (characterType == 2) {
            String s=  TCConstants.URL + "/api/order_assistant/orderListAss";
            params = new RequestParams(s);
        }

        if (characterType == 3) {
            String s=  TCConstants.URL + "/api/merchant/order_list";
            params = new RequestParams(s);
        }
        params.addBodyParameter("token", token);

        // The same status value goes out under a different parameter name for the merchant
        // endpoint than for the other two.
        if (characterType == 3) {
            params.addBodyParameter("type", String.valueOf(type));
        } else {
            params.addBodyParameter("co_order_status", String.valueOf(type));
        }
        params.addBodyParameter("keyword", keyword);

        // Fixed page size of 15; parseJSONWithJSONObject compares total against this same number
        // to decide whether load-more is possible.
        params.addBodyParameter("page_size", "15");

        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("order_type", order_type);
        params.addBodyParameter("start_time", start_time);
        params.addBodyParameter("end_time", end_time);
        params.addBodyParameter("min_price", min_price);
        params.addBodyParameter("max_price", max_price);
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("onOrderGet", result);

                parseJSONWithJSONObject(result, clear);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only an HttpException produces a toast with its message; any other error is
                // dropped without feedback.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String responseMsg = httpEx.getMessage();
                    Toast.makeText(getActivity(), responseMsg, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Runs after both success and error, so the refresh gesture always comes back;
            // load-more stays as the parser left it.
            @Override
            public void onFinished() {
                ProgressDialogUtil.stopLoad();
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    /**
     * Only status 200 changes the list and 403 opens the exit dialog through ScoreUtils; other
     * statuses leave the screen unchanged.
     */
    private void parseJSONWithJSONObject(String jsonData, boolean clear) {
        try {

            JSONObject jsonObject = new JSONObject(jsonData);

            int status = jsonObject.getInt("status");
            if (status == 200) {
                // Full reloads clear before adding, so a page-1 response never shows rows left
                // over from earlier pages.
                if (clear) {
                    icons.clear();
                    childs.clear();
                }
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                total = jsonObject1.getInt("total");

                // The counters in "order_num" are written into the views returned by
                // OrderFragment's setAll, setDfk and the other methods, but only when an
                // OrderFragment is registered.
                JSONObject order_num = jsonObject1.getJSONObject("order_num");
                int all = order_num.getInt("all");
                int dfk = order_num.getInt("dfk");
                int dfh = order_num.getInt("dfh");
                int receiving = order_num.getInt("receiving");
                int vol = order_num.getInt("vol");
                int returns = order_num.getInt("returns");

                OrderFragment orderFragment = TCUserInfoMgr.getInstance().getOrderFragment();


                if (orderFragment!=null) {
                    orderFragment.setAll().setText(all + "");
                    orderFragment.setDfk().setText(dfk + "");
                    orderFragment.setDfh().setText(dfh + "");
                    orderFragment.setReceiving().setText(receiving + "");
                    orderFragment.setVol().setText(vol + "");
                    orderFragment.setReturnsl().setText(returns + "");
                }

                // A zero total hides the whole refresh layout, so no pull gesture is available
                // until another reload shows rows.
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

                        // With total 40, load-more is enabled; with total 10, it stays disabled
                        // because all rows fit on the first page of 15.
                        if (total >= 15) {
                            refreshLayout.setEnableLoadmore(true);
                        }

                    }

                    // optJSONArray yields null when "data" is missing or not an array; that case,
                    // like an empty array, falls through to the "no more data" toast.
                    JSONArray list = jsonObject1.optJSONArray("data");

                    if (null != list && list.length() > 0) {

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

                            object.getString("co_order_no");

                            String c_goods_name = object.getString("c_goods_name");

                            String co_point_price = object.getString("co_point_price");

                            String co_total_price = object.getString("co_total_price");

                            int co_label = object.getInt("co_label");

                            String co_send_plat_time = object.getString("co_send_plat_time");

                            int co_evaluate = object.getInt("co_evaluate");

                            int auto_cancel_time = object.getInt("auto_cancel_time");

                            // The "cas_status" value is stored as cop_order_status.
                            int cop_order_status = object.getInt("cas_status");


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
                    }else {
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();

                    }

                    // The adapter is created once, with the filter values current at that moment;
                    // later responses only notify it, because icons is the same list object.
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

                // A 403 status routes the user to the exit dialog and skips all list updates.
                ScoreUtils.exitDialog(getActivity());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off list dividers, sets the item selector, and wires the pull-to-refresh and load-more
     * gestures to onOrderGet.
     */
    private void initView1() {

        contentView.setDivider(null);
        contentView.setSelector(R.color.order);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                onOrderGet(token, 5, "", 1, true, order_type1, start_time1, end_time1, min_price1, max_price1);
                // finishRefresh is called right after sending the request, so the spinner closes
                // before the response arrives.
                refreshlayout.finishRefresh();
            }
        });
        // 加载更多的监听事件
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // The page is advanced before sending and is not decreased if the request fails,
                // so the next load-more asks for the following page.
                page++;
                onOrderGet(token, 5, "", page, false, order_type1, start_time1, end_time1, min_price1, max_price1);
                refreshlayout.finishLoadmore();

            }
        });
    }

    @Override
    protected void initData() {

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 判断Fragment是否已经创建好 并且判断是否对用户可见
        if (isCreated && isVisibleToUser) {
            TCUserInfoMgr.getInstance().setRejectedFragment(this);
            page = 1;
            onOrderGet(token, 5, "", 1, true, order_type1, start_time1, end_time1, min_price1, max_price1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the generated binder's unbind, which nulls contentView.
        ButterKnife.unbind(this);
    }

    /**
     * Hides the list and shows the no-data panel through the static views. It needs initView to
     * have run first, because the fields are null until then.
     */
    public static void showNoData() {

        refreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);

    }
}
