/*
 * Shows the signed-in user's goods list, requested with status "0", as a paged RecyclerView with
 * pull-to-refresh, load-more, edit, detail and delete actions. index posts the filters to the
 * goods list endpoint. parseJSONWithJSONObject fills the shared icons list that the adapter
 * displays, and writes the three header counts onto the GoodsFragment held by TCUserInfoMgr. The
 * page field is shared by every caller: refresh and delete reset it to 1, load-more advances it,
 * and visibility reloads reuse it as it stands. The last filters passed to index are kept in cid1
 * to endprice1, so each reload repeats them.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.EditorActivity;
import com.example.administrator.szgreatbeargem.activitys.NewDescriptionActivity;
import com.example.administrator.szgreatbeargem.adapters.GoodsRecyclerViewAdapter;
import com.example.administrator.szgreatbeargem.beans.Goods;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.views.ToggleRadioButton;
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
 * Implements OnClickListener only for the start and end time fields handled in onClick.
 */
public class AuditFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rb_uploadDate)
    RadioButton rbUploadDate;
    @Bind(R.id.rb_price)
    ToggleRadioButton rbPrice;
    @Bind(R.id.rb_screen)
    RadioButton rbScreen;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GoodsRecyclerViewAdapter adapter;
    /**
     * 1-based page number. Every caller passes it to index, which sends it as the page_size body
     * parameter.
     */
    private int page = 1;
    /**
     * Read once when the fragment is constructed and sent as token with both the list request and
     * the delete request.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    /**
     * Backs the adapter. The click handler indexes it by adapter position, so it must stay in step
     * with what is displayed.
     */
    private List<Goods> icons = new ArrayList<>();
    /**
     * Total from the last status 200 response. onError compares icons.size() against it. It stays
     * 0 until the first successful response, so load-more stays off after an early error.
     */
    private int TOTAL_COUNTER ;
    public int total;
    private TimePickerView pvCustomTime;
    boolean flagRbCick = false;
    boolean dateRbCick = false;
    /**
     * Filters last passed to index. They are null until a caller sets them, and they are replayed
     * unchanged by refresh, load-more, delete and visibility reloads.
     */
    String cid1,endprice1,stratprice1,endtime1,strattime1;
    private String strattime;
    private String endtime;
    int label = 0;
    private boolean isErr = false;
    /**
     * Set once views are bound, so setUserVisibleHint does not load data before the adapter and
     * refreshLayout exist.
     */
    protected boolean isCreated = false;

    public AuditFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audit, container, false);
        ButterKnife.bind(this,view);
        isCreated = true;
        initView();
        // First load. It uses page 1 with clear set, and the stored filters, which are still null
        // at this point.
        index("", "", page, "0",cid1,strattime1,endtime1,stratprice1,endprice1,true);
        return view;
    }

    //初始化控件
    private void initView() {
        // Vertical list. The adapter is built over icons, so items added to icons appear after
        // notifyDataSetChanged.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsRecyclerViewAdapter(R.layout.item_rv, icons);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's goods id, looked up in icons by position. Every branch below
                // uses it.
                String  id = icons.get(position).getId();
                switch (view.getId()){
                    case R.id.btn_editor:
                        //编辑
                        Intent intent = new Intent(getActivity(), EditorActivity.class);
                        // Opens the editor with type 2 and this goods id.
                        intent.putExtra("type",2);
                        intent.putExtra("id",id);
                        getActivity().startActivity(intent);
                        break;
                    case R.id.ll_orderDetail:
                        //详情
                        Intent intent1 = new Intent(getActivity(), NewDescriptionActivity.class);
                        // Opens the detail screen for this goods id.
                        intent1.putExtra("id",id);
                        startActivity(intent1);
                        break;
                    // Deleting goes through the confirmation dialog first. Only its confirm button
                    // sends the request.
                    case R.id.btn_delete:
                        //删除
                        showBusinessName("确定要删除此商品吗？",position,id);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1 with clear set, so the response replaces the list instead of
                // adding to it.
                page =1 ;
                index("", "", page, "0",cid1,strattime1,endtime1,stratprice1,endprice1,true);
                // The refresh indicator is stopped right away, not when the response arrives.
                // index has already disabled the gestures until the response or an error
                // re-enables them.
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page moves on before the request and is moved back if the request fails.
                page++;
                // clear is false, so this page's items are appended after those already shown.
                index("", "", page, "0",cid1,strattime1,endtime1,stratprice1,endprice1,false);
                refreshlayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //商品列表
    public void index(String keyword, String sort, int page_size, String status,String cid,String strattime,String endtime,String stratprice,String endprice,final boolean clear){
        // Saves the filters before sending, so later reloads repeat them even if this request
        // fails. The page_size argument carries the page number chosen by the caller.
        cid1 = cid;
        strattime1 =strattime;
        endtime1 =endtime;
        stratprice1 =stratprice;
        endprice1 =endprice;
        // Both gestures stay off until a status 200 response with total above 0 turns them back
        // on, or an error does. Any other status leaves them off.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        }
        // Every filter is sent as a body parameter, including null ones that have not been set
        // yet.
        String url = new TCConstants().URL + "/api/goods_anchor/index";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("keyword",keyword);
        params.addBodyParameter("token",token);
        params.addBodyParameter("sort",sort);
        params.addBodyParameter("page_size",String.valueOf(page_size));
        params.addBodyParameter("status",status);
        params.addBodyParameter("cid",cid);
        params.addBodyParameter("strattime",strattime);
        params.addBodyParameter("endtime",endtime);
        params.addBodyParameter("stratprice",stratprice);
        params.addBodyParameter("endprice",endprice);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("Auditindex",result);
                parseJSONWithJSONObject(result,clear);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only load-more calls are rolled back. A failed refresh leaves page at 1.
                if (!clear) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(true);
                    // For example, with 10 items shown and a stored total of 25, load-more is
                    // re-enabled. With no successful response yet, 0 < 0 is false and it stays
                    // off.
                    refreshLayout.setEnableLoadmore(icons.size() < TOTAL_COUNTER);
                }
                // Only HttpException shows a toast. Other failures only restore the gestures.
                if (ex instanceof HttpException) { // 网络错误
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

            }
        });
    }

    /**
     * Handles the list response. On status 200 it optionally clears icons, reads the header counts
     * and total, sets the gestures, appends each body entry and refreshes the adapter. Any other
     * status only shows messages. A JSONException from any missing key is only logged, and the
     * gestures then stay disabled.
     */
    private void parseJSONWithJSONObject(String jsonData,boolean clear){
        try{
            JSONObject jsonObject = new JSONObject(jsonData);
            // A missing or non-numeric status throws straight to the catch below.
            int status = jsonObject.getInt("status");
            if (status == 200){
                if (icons != null && clear){
                    // Cleared only when clear is set, so a refresh replaces the shown items and a
                    // load-more adds to them.
                    icons.clear();
                }
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                JSONObject header = jsonObject1.getJSONObject("header");
                // The three counts from data.header become the tab labels on GoodsFragment.
                int check = header.getInt("check");
                int added = header.getInt("added");
                int out = header.getInt("out");
                TOTAL_COUNTER = jsonObject1.getInt("total");
                int per_page = jsonObject1.getInt("per_page");
                // The GoodsFragment comes from TCUserInfoMgr. When none is registered, the labels
                // are skipped but the list is still filled.
                GoodsFragment goodsFragment = TCUserInfoMgr.getInstance().getGoodsFragment();
                if (goodsFragment != null){
                    goodsFragment.setAudit().setText("待审核商品(" + check + ")");
                    goodsFragment.setForSale().setText("在售商品(" + added + ")");
                    goodsFragment.setUndercarriag().setText("下架商品(" + out + ")");
                }
                if (refreshLayout != null && TOTAL_COUNTER >0) {
                    refreshLayout.setEnableRefresh(true);
                    // Load-more turns on only while total exceeds the pages loaded so far. For
                    // example, total 25 with per_page 10 enables it on pages 1 and 2, not on 3.
                    if (TOTAL_COUNTER > page * per_page) {
                        refreshLayout.setEnableLoadmore(true);
                    }
                }
                // optJSONArray returns null when body is absent or not an array. Then nothing is
                // added, but the counts, gestures and adapter are still updated.
                JSONArray list = jsonObject1.optJSONArray("body");
                if (list != null ){
                    if (list.length() > 0){
                        for (int i = 0;i < list.length();i++){
                            JSONObject object = list.getJSONObject(i);
                            String  id = object.getString("id");
                            int c_shelves_status = object.getInt("c_shelves_status");
                            String c_cate_id  = object.getString("c_cate_id");
                            String  co_add_time = object.getString("c_add_time");
                            String  goods_image = object.getString("c_goods_img");
                            String  c_goods_video = object.getString("c_goods_video");
                            String  c_goods_name = object.getString("c_goods_name");
                            String  c_sell_price = object.getString("c_sell_price");
                            String co_order_no = object.getString("c_goods_no");
                            int     c_view = object.getInt("c_view");
                            int     c_sales = object.getInt("c_sales");
                            int     c_favorite = object.getInt("c_favorite");
                            // Each body entry becomes one Goods. A missing key in any entry
                            // throws, which ends the loop at that entry and skips the adapter
                            // refresh below.
                            Goods  shoppingCart = new Goods();
                            shoppingCart.setId(id);
                            shoppingCart.setAddTime(co_add_time);
                            shoppingCart.setGoodsImage(goods_image);
                            shoppingCart.setGoodsName(c_goods_name);
                            shoppingCart.setGoodsPrice(c_sell_price);
                            shoppingCart.setCo_order_no(co_order_no);
                            shoppingCart.setC_view(c_view);
                            shoppingCart.setC_sales(c_sales);
                            shoppingCart.setC_favorite(c_favorite);
                            shoppingCart.setC_shelves_status(c_shelves_status);
                            icons.add(shoppingCart);
                        }
                    }
                }
                // Skipped once the fragment is detached, since getActivity() is then null. A new
                // empty view is inflated on each successful response and set on the adapter before
                // it is notified.
                if (adapter != null && getActivity() != null) {
                    View headerView = getActivity().getLayoutInflater().inflate(R.layout.goods_recycler_emptyview, null);
                    headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    adapter.setEmptyView(headerView);
                    adapter.notifyDataSetChanged();
                }
            }else{
                // Status 202 shows no message. Any other non-200 status shows msg, and 403 also
                // opens the exit dialog.
                if (status != 202){
                    String msg = jsonObject.getString("msg");
                    ScoreUtils.showToast(getActivity(),msg);
                }
                if (status == 403){
                    ScoreUtils.exitDialog(getActivity());
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable confirmation dialog, so it closes only through its two buttons. Cancel just
     * dismisses it. Confirm dismisses it and requests deletion of the given goods id.
     */
    private void showBusinessName(String text,int position,String id){//温馨提示
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hint, null);
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCancelable(false);
        dialog.show();
        // The content is set after show(), because AlertDialog installs its own layout when first
        // shown and would replace a view set earlier.
        dialog.getWindow().setContentView(layout);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView hint = (TextView) layout.findViewById(R.id.tv_hint);
        hint.setText(text);
        TextView tvBinding= (TextView) layout.findViewById(R.id.tv_clean);
        TextView sure= (TextView) layout.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends a delete request with type 2 for this id.
                goodsOut(id,2,position);
            }
        });
    }


    //商品下架  ------商品删除  type 2：删除
    private void goodsOut(String id, int type, final int position){
        // Sends a signed request with type 2, the goods id and the token. api_time comes from the
        // current time formatted with milliseconds and converted by
        // ScoreUtils.getStringToMsecDate. api_sign is MD5 applied twice to api_time followed by
        // the two fixed strings.
        Log.e("id","" + id);
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        // The signature depends on api_time, so the two are computed together and must be sent
        // together.
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "API_SECRET_PLACEHOLDER" + "API_ACCOUNT_PLACEHOLDER"));
        String url = new TCConstants().URL + "/api/goods_anchor/goodsOut";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", token);
        params.addBodyParameter("id",id);
        params.addBodyParameter("type",String.valueOf(type));
        params.addBodyParameter("api_time",api_time);
        params.addBodyParameter("api_sign",api_sign);
        params.addBodyParameter("api_account","API_ACCOUNT_PLACEHOLDER");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("goodsOut",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // On 200 it shows msg and reloads page 1. Otherwise it shows msg, and on 403
                    // also opens the exit dialog.
                    if (status == 200){
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        // Reloads page 1 with the stored filters and resets the page field for
                        // the next load-more.
                        page = 1;
                        index("", "", page, "0",cid1,strattime1,endtime1,stratprice1,endprice1,true);
                    }else{
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        if (status == 403){
                            ScoreUtils.exitDialog(getActivity());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged. No toast is shown and the list is left
                // unchanged.
                Log.e("ex",""+ex);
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
     * Each time the fragment becomes visible after creation, it reloads with clear set. It uses
     * the current page value, which is not reset here, so the list is replaced by that one page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated && isVisibleToUser) {
            index("", "", page, "0",cid1,strattime1,endtime1,stratprice1,endprice1,true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The response handlers check refreshLayout before using it.
        ButterKnife.unbind(this);
    }

    /**
     * Records in label which field the shared time picker is opened for, 1 for the start time and
     * 2 for the end time, then shows the picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_startTime://起始时间
                label = 1;
                pvCustomTime.show();
                break;
            case R.id.tv_endTime://结束时间
                label = 2;
                pvCustomTime.show();
                break;
        }
    }
}
