/*
 * Shows the paged order list for the current role and keeps the order tab counts current. Each
 * load runs through onOrderGet and then parseJSONWithJSONObject. onOrderGet sends a signed POST to
 * one of three endpoints, chosen by characterType. The parser turns the reply into SellerOrder
 * rows, updates the counts on the registered OrderFragment and toggles the empty view. Loads start
 * on resume, on becoming visible after setup, on pull-to-refresh (page 1, list cleared) and on
 * load-more (next page, appended). The last filter values are kept in fields so later loads reuse
 * them.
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

public class AllOrderFragment extends BaseFragment {


    @Bind(android.R.id.list)
    ListView contentView;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place rather than
     * replaced, so notifyDataSetChanged is enough to show new rows.
     */
    private List<SellerOrder> icons = new ArrayList<>();
    private ArrayList<List> childs = new ArrayList<List>();
    private SellerListViewAdapter adapter;
    /**
     * 1-based page number sent to the server. It is reset to 1 for every full reload and raised
     * only by load-more.
     */
    private int page = 1;
    /**
     * Read once when the fragment object is built, so a user id stored afterwards is not seen by
     * this instance.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    /**
     * Picks the endpoint and the name of the status parameter. It is read from the arguments in
     * initView and is 0 before that.
     */
    int characterType;
    int cop_order_status;
    /**
     * Total order count from the last successful reply. It is static, so all instances share it.
     */
    public static int total;
    /**
     * These two views are static so that showNoData can be called without an instance. They point
     * at the views of the most recently set-up instance.
     */
    static LinearLayout llNoData;
    static SmartRefreshLayout refreshLayout;
    /**
     * Filters from the last onOrderGet call. They start null and are passed unchanged to every
     * later reload.
     */
    public String order_type1, start_time1, end_time1, min_price1, max_price1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allorder;
    }

    /**
     * Set in initView, so setUserVisibleHint only loads once the views exist; a visibility change
     * before that does nothing.
     */
    protected boolean isCreated = false;

    @Override
    protected void initView() {
        isCreated = true;
        // These lookups run before the isAdded check, so the static views are assigned even when
        // the method returns early.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        llNoData = (LinearLayout) findViewById(R.id.ll_noData);
        // When the fragment is not attached, this returns before reading arguments. The fragment
        // then neither registers with TCUserInfoMgr nor installs the refresh and load-more
        // handlers.
        if (!isAdded()) return;
        characterType = getArguments().getInt("characterType", 0);
        initView1();
        TCUserInfoMgr.getInstance().setAllOrderFragment(this);
    }


    /**
     * Every resume reloads page 1 and clears the list, using status 0, an empty keyword and the
     * stored filters.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        onOrderGet(token, 0, "", page, true, order_type1, start_time1, end_time1, min_price1, max_price1);
    }


    /**
     * Only the filter values are remembered; type, keyword and page apply to this call alone.
     * clear decides whether the reply replaces the list or extends it. The request is
     * asynchronous, so this returns before any data arrives.
     */
    public void onOrderGet(final String token, int type, String keyword, int page, final boolean clear,
                           String order_type, String start_time, String end_time, String min_price, String max_price) {
        order_type1 = order_type;
        start_time1 = start_time;
        end_time1 = end_time;
        min_price1 = min_price;
        max_price1 = max_price;
        // Refresh and load-more are off while the request runs. Refresh is turned back on when the
        // request finishes; load-more returns only with a 200 reply and total >= 15.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        }
        // api_time is made by formatting the current time and converting that text with
        // ScoreUtils.getStringToMsecDate. api_sign is a double MD5 of api_time plus a fixed
        // suffix, so the sign changes with every time value sent.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "API_SIGN_SECRET_PLACEHOLDER"));

        // characterType must be 1, 2 or 3 at this point; with any other value params stays null
        // before it is used below.
        RequestParams params = null;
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
        // The merchant endpoint (3) takes the status as type; the other two take it as
        // co_order_status.
        if (characterType == 3) {
            params.addBodyParameter("type", String.valueOf(type));
        } else {
            params.addBodyParameter("co_order_status", String.valueOf(type));
        }
        params.addBodyParameter("keyword", keyword);
        // The page size of 15 is the same figure the parser uses to decide whether load-more is
        // turned back on.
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
                // Every reply body is handed to the parser, including non-200 statuses, because
                // the parser branches on the status field.
                Log.e("onOrderGet", result);
                parseJSONWithJSONObject(result, clear);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String responseMsg = httpEx.getMessage();
                    Toast.makeText(getActivity(), responseMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                ProgressDialogUtil.stopLoad();
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    private void parseJSONWithJSONObject(String jsonData, boolean clear) {
        // Drops the reply when the views are already unbound or the fragment is detached, since
        // the list and the toasts below need both.
        if (contentView == null || getActivity() == null) return;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            if (status==200) {
                // clear is true for page-1 loads, so the old rows go before the new page is added.
                // Load-more passes false and appends.
                if (clear) {
                    icons.clear();
                }
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                //------总条数---------------
                total = jsonObject1.getInt("total");
                //-------------所有状态订单数量---------------
                JSONObject order_num = jsonObject1.getJSONObject("order_num");
                int all = order_num.getInt("all");              //全部
                int dfk = order_num.getInt("dfk");            //待付款
                int dfh = order_num.getInt("dfh");            //待发货
                int receiving = order_num.getInt("receiving");//已发货
                int vol = order_num.getInt("vol");            //交易成功
                int returns = order_num.getInt("returns");    //被拒绝
                // The counts reach OrderFragment only if one has registered; otherwise they are
                // read and then discarded.
                OrderFragment orderFragment = TCUserInfoMgr.getInstance().getOrderFragment();
                if (orderFragment != null) {
                    orderFragment.setAll().setText("" + all);
                    orderFragment.setDfk().setText("" + dfk);
                    orderFragment.setDfh().setText("" + dfh);
                    orderFragment.setReceiving().setText("" + receiving);
                    orderFragment.setVol().setText("" + vol);
                    orderFragment.setReturnsl().setText("" + returns);
                }
                // A total of 0 hides the list and its refresh gestures and shows the empty view
                // instead.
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
                        // Load-more is offered only when total is at least one full page. For
                        // example, total 14 leaves it off and total 40 turns it on. It then stays
                        // on for later pages even when a page comes back empty.
                        if (total >= 15) {
                            refreshLayout.setEnableLoadmore(true);
                        }
                    }
                    // An absent or empty data array shows the no-more-data toast and adds no rows.
                    // An item missing any key read below throws JSONException, which ends the
                    // loop. Items parsed before it stay in icons, but the adapter is not notified.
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
                            object.getString("co_order_no");
                            String c_goods_name = object.getString("c_goods_name");
                            String co_point_price = object.getString("co_point_price");
                            String co_total_price = object.getString("co_total_price");
                            String co_description = object.getString("co_description");
                            int co_label = object.getInt("co_label");
                            String co_send_plat_time = object.getString("co_send_plat_time");
                            int co_evaluate = object.getInt("co_evaluate");
                            int auto_cancel_time = object.getInt("auto_cancel_time");
                            // This is stored in a field rather than a local, so after the loop it
                            // holds the last item's cas_status.
                            cop_order_status = object.getInt("cas_status");
                            SellerOrder shoppingCart = new SellerOrder();
                            shoppingCart.setId(id);
                            shoppingCart.setCo_uid(co_uid);
                            shoppingCart.setCo_add_time(co_add_time);
                            shoppingCart.setCo_order_status(co_order_status);
                            shoppingCart.setCop_order_status(cop_order_status);
                            shoppingCart.setOrder_status_string(order_status_string);
                            shoppingCart.setCo_send_plat_time(co_send_plat_time);
                            shoppingCart.setCo_description(co_description);
                            shoppingCart.setCo_label(co_label);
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
                    } else {
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    // The adapter is built once, with the filter values current at that moment.
                    // Later loads only notify it, so it keeps those first values.
                    if (icons.size() > 0) {
                        if (adapter == null) {
                            adapter = new SellerListViewAdapter(getActivity(), icons, characterType,
                                    order_type1, start_time1, end_time1, min_price1, max_price1);
                            contentView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // Status 403 opens the exit dialog; any other non-200 status leaves the list as it
                // was.
                if (status == 403) {
                    ScoreUtils.exitDialog(getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the pull-to-refresh and load-more handlers; both request status 0 with no keyword.
     * Each closes its own indicator at once instead of waiting for the reply, while onOrderGet
     * keeps both gestures disabled until the request ends.
     */
    private void initView1() {
        contentView.setDivider(null);
        contentView.setSelector(R.color.order);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                onOrderGet(token, 0, "", page, true, order_type1, start_time1, end_time1, min_price1, max_price1);
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request is sent and stays raised whatever the reply
                // is.
                page++;
                onOrderGet(token, 0, "", page, false, order_type1, start_time1, end_time1, min_price1, max_price1);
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

    /**
     * Reloads page 1 each time the fragment becomes visible after initView. Together with
     * onResume, one appearance can trigger two fetches.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated && isVisibleToUser) {
            page = 1;
            onOrderGet(token, 0, "", page, true, order_type1, start_time1, end_time1, min_price1, max_price1);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View root = getView();
        // The static views are cleared only if they still belong to this instance's view tree, so
        // views set by a newer instance are not wiped.
        if (root != null && root.findViewById(R.id.ll_noData) == llNoData) {
            llNoData = null;
            refreshLayout = null;
        }
        // Unbinding nulls contentView through the generated binder. That is what makes
        // parseJSONWithJSONObject ignore replies that arrive later.
        ButterKnife.unbind(this);
    }

    //没有数据的状态
    public static void showNoData() {
        // Does nothing when no instance currently has its views set.
        if (refreshLayout == null || llNoData == null) return;
        refreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }
}
