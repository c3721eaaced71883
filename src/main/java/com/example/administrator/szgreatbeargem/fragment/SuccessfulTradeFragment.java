/*
 * Loads and shows a paged list of orders, requested with status value 4, for the current user. The
 * endpoint depends on the characterType argument: anchor, assistant or merchant. Every load goes
 * through onOrderGet, which stores the filter values, signs the request with a time stamp and
 * posts it. The reply goes to parseJSONWithJSONObject, which fills icons, updates the count labels
 * of the OrderFragment held by TCUserInfoMgr, and creates or refreshes the adapter. Loads happen
 * on resume, on becoming visible and on pull-to-refresh (page 1, list cleared), and on load-more
 * (next page, appended). initView must run first, because it reads characterType and wires the
 * refresh listeners.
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
 * 已成交的卖家订单
 */

public class SuccessfulTradeFragment extends BaseFragment{
    /**
     * Filled by the ViewBinder's bind and set back to null by unbind in onDestroyView, which is
     * why the success callback checks it for null.
     */
    @Bind(android.R.id.list)
    ListView contentView;
    /**
     * Rows handed to the adapter; a load with clear=true empties it on a 200 reply, other loads
     * append to it.
     */
    private List<SellerOrder> icons = new ArrayList<>();
    private ArrayList<List> childs = new ArrayList<List>();

    /**
     * Static so that showNoData can reach them without an instance; each initView overwrites them,
     * so they hold the views of the most recently created fragment.
     */
    static SmartRefreshLayout refreshLayout;
    static LinearLayout llNoData;
    /**
     * Page used by load-more; it is reset to 1 on every full reload and increased before each
     * load-more request.
     */
    private int page=1;
    /**
     * Order count from the last 200 reply: 0 switches to the empty page, 15 or more enables
     * load-more.
     */
    public static int total;
    private SellerListViewAdapter adapter;
    /**
     * Read once when the fragment object is built, so this instance never sees a later change of
     * user id in TCUserInfoMgr.
     */
    private String token= TCUserInfoMgr.getInstance().getUserId();
    /**
     * Last filter values passed to onOrderGet, reused by every reload so refresh and load-more
     * keep the same filters; null until the first call sets them.
     */
    public String order_type1,start_time1,end_time1,min_price1,max_price1;
    /**
     * Overwritten with each parsed row's cas_status, so after a parse it holds the value of the
     * last row.
     */
    int cop_order_status;
    /**
     * Role read from the arguments in initView; 0 when the key is missing.
     */
    int characterType;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allorder;
    }
    /**
     * Set in initView so that setUserVisibleHint, which can be called before the views exist, only
     * starts loads once they are found.
     */
    protected boolean isCreated=false;
    @Override
    protected void initView() {
        isCreated=true;
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        llNoData= (LinearLayout) findViewById(R.id.ll_noData);
        // Runs only while attached; getArguments must return a Bundle here, since getInt is called
        // on it directly.
        if (isAdded()){
            Bundle bundle=getArguments();
            characterType=bundle.getInt("characterType",0);//主播-1 助理-2 商家-3
            initView1();
            // Registers this instance in TCUserInfoMgr so other code can reach it.
            TCUserInfoMgr.getInstance().setSuccessfulTradeFragment(this);
        }
    }
   @Override
    public void onResume() {
        super.onResume();
       // Every resume reloads page 1 and clears the list, using the filters kept from the last
       // call.
       page=1;
       onOrderGet(token,4,"",1,true,order_type1,start_time1,end_time1,min_price1,max_price1);
   }
    /**
     * For merchants (3) the status goes out as type, for the other roles as co_order_status. clear
     * decides whether the parse replaces or appends rows. The filter arguments are stored first so
     * that later reloads reuse them.
     */
    public void onOrderGet(final String token, final int type, final String keyword, final int page, final boolean clear,String order_type,String start_time,String end_time,String min_price,String max_price) {
        order_type1=order_type;
        start_time1=start_time;
        end_time1=end_time;
        min_price1=min_price;
        max_price1=max_price;
        // Both gestures are off while the request runs; a 200 reply or onError turns refresh back
        // on, and load-more comes back only when total reaches 15.
        if (refreshLayout!=null) {
            refreshLayout.setEnableRefresh(false);//禁用刷新
            refreshLayout.setEnableLoadmore(false);//禁用加载
        }
        //时间签名
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";//定义时间格式
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        // ScoreUtils turns the formatted current time into api_time; the signature hashes api_time
        // followed by a fixed constant, then hashes that result again.
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        String api_sign= MD5Util.md5(MD5Util.md5(api_time+"YOUR_API_SECRET"));//两次MD5
        RequestParams params = null;
        // The three role checks exclude each other, so at most one endpoint is chosen.
        if (characterType==1) {
            params = new RequestParams(TCConstants.URL+"/api/order_anchor/orderListAnc");//主播
        }
        if (characterType==2) {
            params = new RequestParams(TCConstants.URL+"/api/order_assistant/orderListAss");//助理
        }
        if (characterType==3){
            params = new RequestParams(TCConstants.URL+"/api/merchant/order_list");//商家
        }
        params.addBodyParameter("token", token);
        if (characterType==3){
            params.addBodyParameter("type", String.valueOf(type));
        }else {
            params.addBodyParameter("co_order_status", String.valueOf(type));
        }
        params.addBodyParameter("keyword", keyword);
        // Fixed page size of 15, the same number parseJSONWithJSONObject uses as the load-more
        // threshold.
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
        // The reply can arrive after the fragment has left its activity or its views were unbound.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("onOrderGet", result);
                // Drops the reply when the fragment is detached or contentView was cleared, since
                // parsing touches the list and the Activity.
                if (!isAdded() || contentView == null) {
                    return;
                }
                parseJSONWithJSONObject(result,clear);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only refresh is re-enabled on error, so pull-to-refresh can retry; load-more
                // stays off.
                if (refreshLayout!=null) {
                    refreshLayout.setEnableRefresh(true);//启用刷新
                }
                // Only an HttpException shows a toast with its message; other errors give no
                // message.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String responseMsg = httpEx.getMessage();
                    Toast.makeText(getActivity(),responseMsg,Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
                // Runs after success, error or cancel, closing the loading dialog managed by
                // ProgressDialogUtil.
                ProgressDialogUtil.stopLoad();
            }

        });
    }

    //解析JSON数据
    private void parseJSONWithJSONObject(String jsonData,boolean clear){
        // A missing key or wrong type throws JSONException, which prints the trace and stops the
        // parse there. Rows added before it stay in icons, but the adapter is not notified.
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            // 200 carries data, 403 means the token expired and shows the exit dialog, and any
            // other status is ignored.
            if(status==200){
                // Clearing happens only on a 200 reply, so a failed reload keeps the old rows on
                // screen.
                if (clear) {
                    icons.clear();
                    childs.clear();
                }
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                total=jsonObject1.getInt("total");

                // order_num holds the count for each order state. The values are written into the
                // text views returned by OrderFragment's setAll and related methods, so its labels
                // follow each load.
                JSONObject order_num=jsonObject1.getJSONObject("order_num");
                int all=order_num.getInt("all");
                int dfk=order_num.getInt("dfk");
                int dfh=order_num.getInt("dfh");
                int receiving=order_num.getInt("receiving");
                int vol=order_num.getInt("vol");
                int returns=order_num.getInt("returns");
                OrderFragment orderFragment = TCUserInfoMgr.getInstance().getOrderFragment();
                if (orderFragment!=null){
                    orderFragment.setAll().setText(""+all);
                    orderFragment.setDfk().setText(""+dfk);
                    orderFragment.setDfh().setText(""+dfh);
                    orderFragment.setReceiving().setText(""+receiving);
                    orderFragment.setVol().setText(""+vol);
                    orderFragment.setReturnsl().setText(""+returns);
                }

                // Example: total 0 hides the list and shows the empty page; total 8 shows the list
                // with refresh on and load-more off; total 20 turns both on.
                if (total == 0) {
                    llNoData.setVisibility(View.VISIBLE);//显示空白页
                    refreshLayout.setVisibility(View.GONE);
                }else {
                    llNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                    if (refreshLayout!=null) {
                        if (total > 0) {
                            refreshLayout.setEnableRefresh(true);//启用刷新
                        }
                        if (total >= 15) {
                            refreshLayout.setEnableLoadmore(true);//启用加载
                        }
                    }
                    //订单列表
                    JSONArray list = jsonObject1.optJSONArray("data");
                    // An empty or missing page while total is above 0, as when load-more runs past
                    // the end, shows the no-more-data toast instead of adding rows.
                    if (list!=null&&list.length()>0) {

                        for (int i = 0; i < list.length(); i++) {
                            JSONObject object = list.getJSONObject(i);
                            int id;
                            String co_uid;
                            String co_add_time;
                            int co_order_status;
                            String order_status_string;
                            String goods_image;
                            String c_goods_no;
                            String co_order_no;
                            String c_goods_name;
                            String co_point_price;
                            String co_total_price;
                            String co_gid;
                            int co_label;
                            String co_send_plat_time;
                            int co_evaluate;
                            int auto_cancel_time;

                            id = object.getInt("id");
                            co_gid = object.getString("co_gid");
                            co_uid = object.getString("co_uid");
                            co_add_time = object.getString("co_add_time");
                            co_order_status = object.getInt("co_order_status");
                            order_status_string = object.getString("order_status_string");
                            goods_image = object.getString("goods_image");
                            c_goods_no = object.getString("c_goods_no");
                            co_order_no = object.getString("co_order_no");
                            c_goods_name = object.getString("c_goods_name");
                            co_point_price = object.getString("co_point_price");
                            co_total_price = object.getString("co_total_price");
                            co_label = object.getInt("co_label");
                            co_send_plat_time = object.getString("co_send_plat_time");
                            co_evaluate = object.getInt("co_evaluate");
                            auto_cancel_time = object.getInt("auto_cancel_time");
                            // cas_status is read into the field rather than a local and then
                            // copied into the row.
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
                    }else {
                        Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }

                    // The adapter is built once, from the first non-empty data and the filters
                    // current at that moment. Later loads only call notifyDataSetChanged and do
                    // not pass new filter values to it.
                    if (icons.size() > 0) {
                        if (adapter == null) {
                            adapter = new SellerListViewAdapter(getActivity(), icons,characterType,order_type1,start_time1,end_time1,min_price1,max_price1);
                            contentView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }else  if (status == 403) {//TOKEN过期
                ScoreUtils.exitDialog(getActivity());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void initView1() {

        contentView.setDivider(null);//去掉一条条横线

        //设置列表项选中背景
        contentView.setSelector(R.color.order);


        // Pull-to-refresh resets to page 1 and clears the list. finishRefresh is called at once,
        // not when the reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                onOrderGet(token,4,"",1,true,order_type1,start_time1,end_time1,min_price1,max_price1);
                refreshlayout.finishRefresh();
            }
        });
        // page is increased first, so from page 1 this requests page 2 and appends it;
        // finishLoadmore is likewise called at once.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                onOrderGet(token,4,"",page,false,order_type1,start_time1,end_time1,min_price1,max_price1);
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
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignored until initView has run. After that, each time the fragment becomes visible it
        // re-registers with TCUserInfoMgr and reloads page 1 with a cleared list.
        if (isCreated) {
            if (isVisibleToUser) {
                TCUserInfoMgr.getInstance().setSuccessfulTradeFragment(this);
                page=1;
                onOrderGet(token,4,"",1,true,order_type1,start_time1,end_time1,min_price1,max_price1);

            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets contentView to null, which the success callback checks before parsing.
        ButterKnife.unbind(this);

    }




    /**
     * Static, so it acts on the views of the last fragment that ran initView; initView must have
     * run at least once, because the static views are used directly.
     */
    public static void showNoData() {
        refreshLayout.setVisibility(View.GONE);
        llNoData .setVisibility(View.VISIBLE);//显示空白页
    }
}
