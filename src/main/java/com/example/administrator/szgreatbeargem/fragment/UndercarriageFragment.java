/*
 * Shows a paged list of goods with pull-to-refresh and load-more, and lets the user open, edit,
 * delete or re-shelve an item; every request sends status "2". index posts the filters and the
 * page number to the goods index endpoint. parseJSONWithJSONObject then either replaces or extends
 * the shared icons list that the adapter displays, writes the header counts into the GoodsFragment
 * tab titles, and decides whether load-more is allowed. The fields page and cid1 through endprice1
 * keep the last query, so refresh, load-more, becoming visible and a finished goodsOut can repeat
 * it. Delete and shelve go through showBusinessName's confirmation dialog and then goodsOut, whose
 * success reloads the list.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.EditorActivity;
import com.example.administrator.szgreatbeargem.activitys.NewDescriptionActivity;
import com.example.administrator.szgreatbeargem.adapters.GoodsRecyclerViewAdapter;
import com.example.administrator.szgreatbeargem.beans.Goods;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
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

public class UndercarriageFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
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
    /**
     * Page number, sent to the server as page_size. It starts at 1, pull-to-refresh resets it to
     * 1, and each load-more raises it by one. It is also the page every other reload asks for and
     * the page used in the load-more check.
     */
    private int page = 1;

    /**
     * Total item count from the last successful response, compared with page * per_page to decide
     * whether load-more stays on.
     */
    private int TOTAL_COUNTER;

    /**
     * Last filters passed to index. They start null and are sent as they are, and each later
     * reload passes the stored values back in.
     */
    String cid1, strattime1, endtime1, stratprice1, endprice1;

    /**
     * Read once when the fragment object is constructed and then sent with every request, so a
     * later user change in TCUserInfoMgr is not seen by this instance.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();

    public int total;

    /**
     * Backing list shared with the adapter. Parsing changes it in place and then notifies the
     * adapter, and item clicks read ids from it by position.
     */
    private List<Goods> icons = new ArrayList<>();
    private GoodsRecyclerViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audit, container, false);
        // Binding must come before initView, which uses recyclerView and refreshLayout.
        ButterKnife.bind(this, view);
        // Set before the first load so that setUserVisibleHint may fetch from now on. A visibility
        // hint that arrives before this point makes no request.
        isCreated = true;
        initView();
        // First load: page 1 with clear true, and all filters still null.
        index("", "", page, "2", cid1, strattime1, endtime1, stratprice1, endprice1, true);
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsRecyclerViewAdapter(R.layout.item_rv, icons);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read before the switch, so each handled child click acts on the goods
                // item at the clicked position.
                String id = icons.get(position).getId();
                switch (view.getId()) {
                    case R.id.ll_orderDetail:
                        Intent intent = new Intent(getActivity(), NewDescriptionActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                    case R.id.btn_undercarriage_editor: //下架编辑
                        intent = new Intent(getActivity(), EditorActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("id", id);
                        getActivity().startActivity(intent);
                        break;
                    case R.id.btn_undercarriage_delete: //下架删除
                        // Delete and shelve both ask for confirmation first. The last argument
                        // becomes the type sent to goodsOut: 2 for delete, 4 for shelve.
                        showBusinessName("确定要删除此商品吗？", position, id, 2);
                        break;
                    case R.id.btn_undercarriage_grounding: //上架
                        showBusinessName("确定要上架此商品吗？", position, id, 4);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts again from page 1 and replaces the whole list.
                page = 1;
                index("", "", page, "2", cid1, strattime1, endtime1, stratprice1, endprice1, true);
                // Ends the refresh animation at once. The request is still running, and index()
                // keeps refresh disabled until the request finishes.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request and clear is false, so the response's items
                // are appended after those already shown. The counter stays raised even if the
                // request fails.
                page++;
                index("", "", page, "2", cid1, strattime1, endtime1, stratprice1, endprice1, false);
                // As with refresh, the animation ends at once. Load-more stays disabled until
                // parseJSONWithJSONObject finds that more pages remain.
                refreshlayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the filters for later reloads, then disables refresh and load-more. Refresh comes
     * back when the request finishes; parseJSONWithJSONObject decides whether to re-enable
     * load-more. page_size carries the page number, not a size.
     */
    public void index(String keyword, String sort, final int page_size, String status, String cid, String strattime, String endtime, String stratprice, String endprice, final boolean clear) {
        cid1 = cid;
        strattime1 = strattime;
        endtime1 = endtime;
        stratprice1 = stratprice;
        endprice1 = endprice;
        // refreshLayout is null once onDestroyView has unbound the views, while isCreated stays
        // true. Later reloads from a visibility change or a goodsOut success can therefore reach
        // this point without a view.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        }
        // In every call shown, keyword and sort are empty strings and status is "2".
        RequestParams params = new RequestParams(TCConstants.URL + "/api/goods_anchor/index");
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("token", token);
        params.addBodyParameter("sort", sort);
        params.addBodyParameter("page_size", String.valueOf(page_size));
        params.addBodyParameter("status", status);
        params.addBodyParameter("cid", cid);
        params.addBodyParameter("strattime", strattime);
        params.addBodyParameter("endtime", endtime);
        params.addBodyParameter("stratprice", stratprice);
        params.addBodyParameter("endprice", endprice);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("undeindex", result);
                // The fragment may be detached by the time the response arrives. Parsing needs the
                // activity to inflate the empty view and show toasts, so a detached fragment drops
                // the response.
                if (getActivity() != null) {
                    parseJSONWithJSONObject(result, clear);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only HTTP errors show a toast. Any other Throwable is dropped here, and
                // onFinished still runs.
                if (ex instanceof HttpException) {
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
                // Closes the shared loading dialog and re-enables refresh whether the request
                // succeeded or failed. Load-more stays off unless the parse turned it on.
                ProgressDialogUtil.stopLoad();
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    /**
     * On status 200 the shown list is replaced with this response's items when clear is true,
     * and extended with them otherwise.
     * Status 202 is ignored silently; other statuses show "msg". Status 403 also opens the exit
     * dialog.
     */
    private void parseJSONWithJSONObject(String jsonData, boolean clear) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            if (status == 200) {
                // Clearing happens before the data fields are read. A status-200 response that
                // lacks a required field therefore leaves the list emptied, and the catch below
                // only prints the error.
                if (icons != null && clear) {
                    icons.clear();
                }
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                JSONObject header = jsonObject1.getJSONObject("header");
                // The three header counts become the tab totals. getInt throws if any of them is
                // missing, which skips the rest of this branch.
                int check = header.getInt("check");
                int added = header.getInt("added");
                int out = header.getInt("out");
                TOTAL_COUNTER = jsonObject1.getInt("total");
                int per_page = jsonObject1.getInt("per_page");
                // GoodsFragment is reached through the TCUserInfoMgr singleton. When it returns
                // null, the tab titles stay as they were.
                GoodsFragment goodsFragment = TCUserInfoMgr.getInstance().getGoodsFragment();
                if (goodsFragment != null) {
                    goodsFragment.setAudit().setText(("待审核商品") + "(" + check + ")");
                    goodsFragment.setForSale().setText(("在售商品") + "(" + added + ")");
                    goodsFragment.setUndercarriag().setText(("下架商品") + "(" + out + ")");
                }
                if (refreshLayout != null) {
                    // Refresh is turned on here when total > 0, and by onFinished in every case.
                    // Load-more comes back only while items remain past the current page: with
                    // per_page 10, a total of 25 enables it on pages 1 and 2 but not on page 3.
                    if (TOTAL_COUNTER > 0) {
                        refreshLayout.setEnableRefresh(true);
                        if (TOTAL_COUNTER > page * per_page) {
                            refreshLayout.setEnableLoadmore(true);
                        }
                    }
                }

                // optJSONArray returns null for a missing or non-array body, so that case adds
                // nothing instead of throwing.
                JSONArray list = jsonObject1.optJSONArray("body");
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject object = list.getJSONObject(i);
                        // Each getString or getInt below throws on a missing key, which ends the
                        // loop. Items already added stay in icons, but the adapter is not
                        // notified.
                        String id = object.getString("id");//id
                        int c_shelves_status = object.getInt("c_shelves_status");
                        String c_cate_id = object.getString("c_cate_id");
                        String co_add_time = object.getString("c_add_time");
                        String goods_image = object.getString("c_goods_img");
                        String c_goods_video = object.getString("c_goods_video");
                        String c_goods_name = object.getString("c_goods_name");
                        String c_sell_price = object.getString("c_sell_price");
                        String co_order_no = object.getString("c_goods_no");

                        int c_view = object.getInt("c_view");
                        int c_sales = object.getInt("c_sales");
                        int c_favorite = object.getInt("c_favorite");

                        Goods shoppingCart = new Goods();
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
                // A new empty view is inflated on every successful parse and replaces the
                // adapter's previous one. The adapter shows it when icons ends up empty.
                View headerView = getActivity().getLayoutInflater().inflate(R.layout.goods_recycler_emptyview, null);
                headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                if (adapter != null) {
                    adapter.setEmptyView(headerView);
                    // The whole list is reported as changed, because it may have been cleared as
                    // well as extended.
                    adapter.notifyDataSetChanged();
                }

            } else if (status != 202) {
                String message = jsonObject.getString("msg");
                ScoreUtils.showToast(getActivity(), message);
            }
            // Checked outside the if/else, so a 403 first shows its msg toast and then also brings
            // up the exit dialog.
            if (status == 403) {
                ScoreUtils.exitDialog(getActivity());
            }
        } catch (JSONException e) {
            // Parse failures are only printed and the user sees no message. onFinished still
            // re-enables refresh.
            e.printStackTrace();
        }
    }

    /**
     * Guard for setUserVisibleHint. Nothing in this class resets it to false.
     */
    protected boolean isCreated = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible after the view exists, the current page number is
        // fetched with clear true. For example, after two load-mores page is 3, so becoming
        // visible again shows page 3's items alone.
        if (isCreated && isVisibleToUser) {
            index("", "", page, "2", cid1, strattime1, endtime1, stratprice1, endprice1, true);
        }
    }

    boolean flagRbCick = false;
    boolean dateRbCick = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        radioGroup.getCheckedRadioButtonId();
    }

    /**
     * Shows a confirmation dialog with the given text. Cancel only dismisses it; confirm dismisses
     * it and calls goodsOut with the same id, type and position.
     */
    private void showBusinessName(String text, final int position, final String id, final int type) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hint, null);
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
        final Dialog dialog = normalDialog.create();
        // Back presses and outside taps do not close it, so only the two buttons end it.
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show, which replaces the standard AlertDialog layout built
        // during show.
        dialog.getWindow().setContentView(layout);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView hint = (TextView) layout.findViewById(R.id.tv_hint);
        hint.setText(text);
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
                dialog.dismiss();
                goodsOut(id, type, position);
            }
        });
    }


    private void goodsOut(final String id, final int type, final int position) {
        Log.e("id", id + "");
        // Current time formatted to millisecond precision. ScoreUtils turns this string into
        // api_time, which is both sent and hashed into api_sign.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        // api_sign is MD5 applied twice to api_time followed by two constant strings. The second
        // string is also sent as api_account, and the signature changes with every call time.
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SECRET" + "YOUR_API_ACCOUNT"));
        RequestParams params = new RequestParams(TCConstants.URL + "/api/goods_anchor/goodsOut");
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", id);
        // Type 2 comes from the delete button and type 4 from the shelve button.
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("goodsOut", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // On success the list is reloaded with the current page and clear true, so it
                    // reflects the server's state after the change.
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        index("", "", page, "2", cid1, strattime1, endtime1, stratprice1, endprice1, true);
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        // The msg toast is shown first, then the exit dialog as in
                        // parseJSONWithJSONObject.
                        if (status == 403) {
                            ScoreUtils.exitDialog(getActivity());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged: the user gets no feedback and the list is not
                // reloaded.
                Log.e("ex", ex + "");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and requests still in flight then find refreshLayout
        // null. index and onFinished check for that, while adapter and icons remain usable.
        ButterKnife.unbind(this);
    }
}
