/*
 * Shows a paged list of seller orders, requesting status type 2 on every shown call, from one of
 * three endpoints chosen by the characterType argument. Resume, becoming visible, pull-to-refresh
 * and load-more all go through onOrderGet. That method remembers the filter values, signs and
 * posts the request, and hands the reply to parseJSONWithJSONObject. The parser adds rows to
 * icons, clearing them first when asked, writes the per-status counts into the OrderFragment held
 * by TCUserInfoMgr, and switches between the list and the no-data panel. The refresh layout, the
 * no-data panel and total are static, so they reflect the instance that last ran initView or
 * parsed a reply.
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

public class PendingDeliveryFragment extends BaseFragment {

    /**
     * Set by the ViewBinder and nulled by ButterKnife.unbind in onDestroyView; initView1
     * dereferences it, so binding must happen before initView.
     */
    @Bind(android.R.id.list)
    ListView contentView;
    /**
     * Created on the first parse that leaves icons non-empty, using the filter values current at
     * that moment; after that the same adapter is only notified.
     */
    private SellerListViewAdapter adapter;
    /**
     * Rows shown by the list; they are cleared only when a 200 reply arrives for a request made
     * with clear set, so load-more pages accumulate here.
     */
    private List<SellerOrder> icons = new ArrayList<>();
    /**
     * Cleared together with icons on a clearing reply.
     */
    private ArrayList<List> childs = new ArrayList<>();
    /**
     * Reset to 1 by pull-to-refresh, resume and visibility reloads, and incremented by load-more.
     */
    private int page = 1;
    /**
     * Read once when the fragment is constructed, so a later user change in TCUserInfoMgr does not
     * reach this instance.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    /**
     * Set only in initView; it stops setUserVisibleHint from requesting data before the views and
     * characterType exist.
     */
    protected boolean isCreated = false;
    /**
     * Read from the "characterType" argument; 1, 2 and 3 select the anchor, assistant and merchant
     * order endpoints in onOrderGet.
     */
    int characterType;
    /**
     * Filter values last passed to onOrderGet; resume, visibility, refresh and load-more reloads
     * resend them, and they are null until the first call or until outside code sets them.
     */
    public String order_type1;
    public String start_time1;
    public String end_time1;
    public String min_price1;
    public String max_price1;
    /**
     * Overwritten from "cas_status" for each parsed row, so after a parse it holds the last row's
     * value.
     */
    int cop_order_status;
      /**
       * Static, so every instance shares the views found by whichever instance ran initView last;
       * showNoData depends on this.
       */
      static SmartRefreshLayout refreshLayout;
    static LinearLayout llNoData;

    /**
     * Server-reported total from the most recent 200 reply of any instance; it drives the no-data
     * switch and the load-more threshold.
     */
    public static int total;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allorder;
    }

    /**
     * Requires an arguments Bundle, because getArguments() is dereferenced without a check; it
     * also stores this instance in TCUserInfoMgr.
     */
    @Override
    protected void initView() {
        isCreated = true;
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        llNoData = (LinearLayout) findViewById(R.id.ll_noData);

        Bundle bundle = getArguments();

        characterType = bundle.getInt("characterType", 0);
        initView1();
        TCUserInfoMgr.getInstance().setPendingDeliveryFragment(this);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * Each resume restarts at page 1 with clear set, so a successful reply replaces the list with
     * the first 15 rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        onOrderGet(token, 2, "", page, true, order_type1, start_time1, end_time1, min_price1, max_price1);
    }


    /**
     * The page argument is sent as given and does not update the page field, so callers keep that
     * field in step themselves. With clear true, a successful reply replaces the rows; with false,
     * it appends them.
     */
    public void onOrderGet(String token, int type, String keyword, int page,
                           final boolean clear, String order_type, String start_time, String end_time, String min_price, String max_price) {
        order_type1 = order_type;
        start_time1 = start_time;
        end_time1 = end_time;
        min_price1 = min_price;
        max_price1 = max_price;

        // Both gestures stay off while the request runs. The parser turns them back on for
        // status 200 with rows; after an error or another status only refresh returns, and an
        // empty result leaves both off.
        if(refreshLayout != null){
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        }
        // The current time is formatted to millisecond precision and converted by
        // ScoreUtils.getStringToMsecDate. That single string is both sent as api_time and fed into
        // the signature, so the two always match.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String stringToMsecDate = ScoreUtils.getStringToMsecDate(dateFormatStr);
        String api_account = "YOUR_API_ACCOUNT";
        String api_token = "YOUR_API_TOKEN";

        // api_sign = md5(md5(api_time + api_token + api_account))
        String md5 = MD5Util.md5(stringToMsecDate + api_token + api_account);
        final String md5md5 = MD5Util.md5(md5);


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
        // the merchant endpoint takes "type", the others "co_order_status"
        if (characterType == 3) {
            params.addBodyParameter("type", String.valueOf(type));
        } else {
            params.addBodyParameter("co_order_status", String.valueOf(type));
        }
        params.addBodyParameter("keyword", keyword);
        // Fixed page size of 15, which matches the parser's load-more threshold; for example, a
        // total of 12 fits on one page and load-more stays off.
        params.addBodyParameter("page_size", "15");
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("order_type", order_type);
        params.addBodyParameter("start_time", start_time);
        params.addBodyParameter("end_time", end_time);
        params.addBodyParameter("min_price", min_price);
        params.addBodyParameter("max_price", max_price);

        params.addBodyParameter("api_time", stringToMsecDate);
        params.addBodyParameter("api_sign", md5md5);
        params.addBodyParameter("api_account", api_account);

        // The reply arrives asynchronously. onSuccess hands it to the parser, and onFinished calls
        // ProgressDialogUtil.stopLoad after either success or error.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("onOrderGet", result);
                parseJSONWithJSONObject(result, clear);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(true);
                }
                // Only an HttpException produces a toast with its message; any other throwable
                // shows nothing.
                if (ex instanceof HttpException) {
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
            }
        });
    }

    /**
     * A status of 200 updates the counts, rows and visibility. Any other status gives back
     * pull-to-refresh, and 403 also opens ScoreUtils.exitDialog. Keys are read with getInt and
     * getString, so a missing key throws JSONException and stops processing at that point.
     */
    private void parseJSONWithJSONObject(String jsonData, boolean clear) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            if (status == 200) {
                // Clearing waits for a 200 reply, so a failed refresh keeps the rows already
                // shown.
                if (clear) {
                    icons.clear();
                    childs.clear();
                }
                JSONObject dataObject = jsonObject.getJSONObject("data");
                total = dataObject.getInt("total");

                // The counts for each status tab reach OrderFragment's text views only when that
                // fragment is registered with TCUserInfoMgr; otherwise they are dropped.
                JSONObject order_num = dataObject.getJSONObject("order_num");
                int all = order_num.getInt("all");
                int dfk = order_num.getInt("dfk");
                int dfh = order_num.getInt("dfh");
                int receiving = order_num.getInt("receiving");
                int vol = order_num.getInt("vol");
                int returns = order_num.getInt("returns");
                OrderFragment orderFragment = TCUserInfoMgr.getInstance().getOrderFragment();
                if (orderFragment != null) {
                    orderFragment.setAll().setText(""+all);
                    orderFragment.setDfk().setText(""+dfk);
                    orderFragment.setDfh().setText(""+dfh);
                    orderFragment.setReceiving().setText(""+receiving);
                    orderFragment.setVol().setText(""+vol);
                    orderFragment.setReturnsl().setText(""+returns);
                }
                // A total of 0 hides the list behind the no-data panel and skips the adapter
                // entirely.
                if (total == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (refreshLayout != null) {
                        // total is non-zero here, so refresh always returns; load-more returns
                        // only when total reaches the page size, for example at 15 or more.
                        if(total > 0){
                            refreshLayout.setEnableRefresh(true);
                        }
                        if(total >= 15){
                            refreshLayout.setEnableLoadmore(true);
                        }
                    }
                    // optJSONArray gives null instead of throwing when "data" is absent or not an
                    // array, which leads to the "no more data" toast.
                    JSONArray list = dataObject.optJSONArray("data");
                    if (list != null && list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            // Each key is read strictly, so a row missing any of them throws, and
                            // the earlier rows of this page stay added to icons.
                            JSONObject object = list.getJSONObject(i);
                            int id = object.getInt("id");
                            String co_gid = object.getString("co_gid");
                            String co_uid = object.getString("co_uid");
                            String co_add_time = object.getString("co_add_time");
                            int co_order_status = object.getInt("co_order_status");
                            String order_status_string = object.getString("order_status_string");
                            String goods_image = object.getString("goods_image");
                            String c_goods_no = object.getString("c_goods_no");
                            String co_order_no = object.getString("co_order_no");
                            String c_goods_name = object.getString("c_goods_name");
                            String co_point_price = object.getString("co_point_price");
                           String  co_total_price = object.getString("co_total_price");
                            int co_label = object.getInt("co_label");
                        String    co_send_plat_time = object.getString("co_send_plat_time");
                           int  co_evaluate = object.getInt("co_evaluate");
                            int auto_cancel_time = object.getInt("auto_cancel_time");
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


                    } else {
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    // Nothing is drawn until at least one row exists. The first such reply builds
                    // the adapter with characterType and the current filters; later replies only
                    // notify it.
                    if (icons.size() > 0) {
                        if (adapter == null) {
                            adapter = new SellerListViewAdapter(getActivity(), icons, characterType, order_type1, start_time1, end_time1, min_price1, max_price1);
                            contentView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
            } else {
                // Replies with other statuses keep the current rows untouched.
                refreshLayout.setEnableRefresh(true);
                if (status == 403) {
                    ScoreUtils.exitDialog(getActivity());
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Rows added before the failing one remain in icons, so the adapter is notified to
            // match them.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pull-to-refresh reloads page 1 with clearing, and load-more advances page and appends. Both
     * gestures finish at once, before the reply arrives, while onOrderGet keeps them disabled
     * until the reply is parsed.
     */
    private void initView1() {

        contentView.setDivider(null);
        contentView.setSelector(R.color.order);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                onOrderGet(token, 2, "", 1, true, order_type1, start_time1, end_time1, min_price1, max_price1);
                refreshlayout.finishRefresh();
            }

        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page advances before the request whatever the outcome; for example, after page
                // 1, two load-mores request pages 2 and then 3.
                page++;
                onOrderGet(token, 2, "", page, false, order_type1, start_time1, end_time1, min_price1, max_price1);
                refreshlayout.finishLoadmore();
            }
        });

    }

    /**
     * isCreated is set only in initView, so visibility hints delivered before the views exist
     * trigger no request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads page 1 with clear set and resets the page field.
        if (isCreated && isVisibleToUser) {
            page = 1;
            onOrderGet(token, 2, "", 1, true, order_type1, start_time1, end_time1, min_price1, max_price1);

        }
    }

    /**
     * ButterKnife.unbind nulls contentView through the ViewBinder, while the static refreshLayout
     * and llNoData keep pointing at their last views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    /**
     * Static, and acts on the views saved by the most recent initView, so initView must have run
     * on some instance first.
     */
    public static void showNoData(){
        refreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }
}
