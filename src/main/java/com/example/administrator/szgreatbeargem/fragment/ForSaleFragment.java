/*
 * Lists the current merchant's goods that are on sale, page by page, and acts on single goods.
 * index posts the query with the last used filters, and parseJSONWithJSONObject turns the reply
 * into Goods. It fills the list held by the adapter and updates the tab counters on the
 * GoodsFragment held by TCUserInfoMgr. Pull-to-refresh reloads page one, load-more asks for the
 * next page, and becoming visible reloads. Item buttons open the editor or the detail screen, or
 * call goodsOut to delist, delete or renew a good, after a confirm dialog for the first two. A
 * successful goodsOut reloads through index.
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

/**
 *在售商品
 */
public class ForSaleFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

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
     * One-based page number sent as page_size. Refresh resets it to 1 and load-more increments it
     * before the request. parseJSONWithJSONObject reads it to decide whether more pages remain.
     */
    private int page = 1;
    /**
     * Read once, when the fragment is constructed. A later login change does not reach this field
     * until a new fragment is created.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    /**
     * Backing list handed to the adapter in initView. Item clicks index into it by adapter
     * position, so it must stay in step with what the adapter shows.
     */
    private List<Goods> icons = new ArrayList<>();
    private GoodsRecyclerViewAdapter adapter;

    boolean flagRbCick = false;
    boolean dateRbCick = false;

    /**
     * Filter values last passed to index. Refresh, load-more, visibility and goodsOut pass them
     * back so that the same query is repeated.
     */
    String cid1;
    String strattime1;
    String endtime1;
    String stratprice1;
    String endprice1;
    /**
     * Total count from the last successful reply. It gates both re-enabling refresh and load-more.
     */
    private int TOTAL_COUNTER;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audit, container, false);
        ButterKnife.bind(this,view);

        // Set before the first load so that setUserVisibleHint may reload only once the bound
        // views exist.
        isCreated = true;
        initView();

        // The first request clears the list and asks for page 1 with status "1", the status every
        // call in this class uses.
        index("", "", page, "1", cid1, strattime1, endtime1, stratprice1, endprice1, true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each item's child buttons reach onItemChildClick below, where position indexes icons.
        adapter = new GoodsRecyclerViewAdapter(R.layout.item_rv, icons);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read before the switch, so every branch acts on the good at this
                // position.
                String id = icons.get(position).getId();
                switch (view.getId()) {
                    case R.id.btn_ForSale_editor:       // 编辑
                        Intent intent = new Intent(getActivity(), EditorActivity.class);
                        // Type 2 tells EditorActivity what kind of edit to open. Its meaning lives
                        // in that activity.
                        intent.putExtra("type", 2);
                        intent.putExtra("id", id);
                        getActivity().startActivity(intent);
                        break;
                    case R.id.btn_ForSale_renovate:         // 续售 更新时间
                        // Type 3 renews the good at once, without the confirm dialog that delist
                        // and delete go through.
                        goodsOut(id, 3, position);
                        break;
                    case R.id.btn_ForSale_delete: // 删除
                        showBusinessName("确定要删除此商品吗？", position, id, 2);
                        break;
                    case R.id.btn_ForSale_undercarriage:        // 下架
                        showBusinessName("确定要下架此商品吗？", position, id, 1);
                        break;
                    case R.id.ll_orderDetail:
                        Intent intent2 = new Intent(getActivity(), NewDescriptionActivity.class);
                        intent2.putExtra("id", id);
                        startActivity(intent2);
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page matters because parseJSONWithJSONObject compares page * per_page
                // with the total to decide on load-more.
                page = 1;
                index("", "", page, "1", cid1, strattime1, endtime1, stratprice1, endprice1, true);
                // The request is asynchronous, so the refresh indicator closes before any reply
                // arrives. Refresh stays blocked by index until onFinished re-enables it.
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the reply. With clear false, the new items are appended
                // after the existing ones.
                page++;
                index("", "", page, "1", cid1, strattime1, endtime1, stratprice1, endprice1, false);
                refreshlayout.finishLoadmore();
            }
        });
    }

    /**
     * 首页
     * @param keyword   关键词
     * @param sort      排序
     * @param page_size 分页页数
     * @param status    商品状态
     * @param cid       商家 分类id
     * @param strattime  开始时间
     * @param endtime   结束时间
     * @param stratprice 开始价格箱
     * @param endprice  结束价格
     * @param clear     刷新
     */
    public void index(String keyword, String sort, final int page_size, String status, String cid, String strattime, String endtime, String stratprice, String endprice, final boolean clear) {

        // Storing the arguments lets the parameterless triggers repeat this query. A caller
        // outside this class can change the filters this way.
        cid1 = cid;
        strattime1 = strattime;
        endtime1 = endtime;
        stratprice1 = stratprice;
        endprice1 = endprice;
        // Both gestures stay off while a request is pending. refreshLayout is null after
        // onDestroyView, hence the check.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        }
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only HttpException shows its message. Other failures pass silently, and
                // onFinished still runs.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String responseMsg = httpEx.getMessage();
                    Toast.makeText(getActivity(), responseMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {
                // Runs after success or error. It re-enables refresh but never load-more, which
                // only a successful parse can turn back on.
                ProgressDialogUtil.stopLoad();
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(true);
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("forindex", result);
                // A reply can arrive after the fragment is detached. The parser needs getActivity
                // for inflating and toasts, so it is skipped then.
                if (getActivity() == null) {
                    return;
                }
                parseJSONWithJSONObject(result, clear);
            }
        });

    }

    /**
     *
     * @param jsonData  数据
     * @param clear     是否刷新
     */
    private void parseJSONWithJSONObject(String jsonData, boolean clear) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // Status 200 is success, 202 fails quietly, 403 also logs the user out, and any other
            // status shows the server's msg.
            int status = jsonObject.getInt("status");
            if (status == 200) {
                // Clearing happens only after a 200 reply, so a failed refresh keeps the old items
                // on screen.
                if (icons != null && clear) {
                    icons.clear();
                }
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONObject header = dataObject.getJSONObject("header");
                // check, added and out are the counts of goods awaiting review, on sale and
                // delisted. They feed the three tab labels of GoodsFragment.
                int check = header.getInt("check");
                int added = header.getInt("added");
                int out = header.getInt("out");
                TOTAL_COUNTER = dataObject.getInt("total");
                int per_page = dataObject.getInt("per_page");
                // The GoodsFragment may not be registered, so the labels are updated only when it
                // is non-null.
                GoodsFragment goodsFragment = TCUserInfoMgr.getInstance().getGoodsFragment();

                if (goodsFragment != null) {
                    goodsFragment.setAudit().setText(new StringBuilder().append("待审核商品(").append(check).append(")").toString());
                    goodsFragment.setForSale().setText(new StringBuilder().append("在售商品(").append(added).append(")").toString());
                    goodsFragment.setUndercarriag().setText(new StringBuilder().append("下架商品(").append(out).append(")").toString());
                }

                // Example: per_page 10 and total 25. On page 2, 20 < 25 turns load-more on. On
                // page 3, 30 is not below 25, so load-more stays off as index left it. A total of
                // 0 leaves refresh to onFinished.
                if (refreshLayout != null && TOTAL_COUNTER > 0) {
                    refreshLayout.setEnableRefresh(true);
                    if (page * per_page < TOTAL_COUNTER) {
                        refreshLayout.setEnableLoadmore(true);
                    }
                }

                // optJSONArray yields null when body is absent, which adds no items and still
                // reaches the empty-view step.
                JSONArray list = dataObject.optJSONArray("body");
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        // getString and getInt throw when a key is missing. That aborts the whole
                        // parse: items already added stay in icons, but the adapter is not
                        // notified.
                        JSONObject object = list.getJSONObject(i);
                        String id = object.getString("id");
                        int c_shelves_status = object.getInt("c_shelves_status");
                        object.getString("c_cate_id");// 商品分类
                        String co_add_time = object.getString("c_add_time");
                        String goods_image = object.getString("c_goods_img");
                        object.getString("c_goods_video");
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
                // A new empty view is inflated on every successful reply. The adapter can show it
                // when icons holds nothing.
                View inflate = getActivity().getLayoutInflater().inflate(R.layout.goods_recycler_emptyview, null);
                inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (adapter != null) {
                    adapter.setEmptyView(inflate);
                    adapter.notifyDataSetChanged();
                }

            } else {
                // A 202 reply shows no toast. 403 shows the toast and then the logout dialog.
                if (status != 202) {
                    String message = jsonObject.getString("msg");
                    ScoreUtils.showToast(getActivity(), message);
                }
                if (status == 403) {
                    // 退出登录
                    ScoreUtils.exitDialog(getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param text
     * @param position
     * @param id
     * @param type type:1 下架，2 删除， 3 续售
     */
    private void showBusinessName(String text, final int position, final String id, final int type) {
        // type is passed through unchanged to goodsOut. Only types 1 and 2 come through this
        // dialog.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hint, null);
        //用于创建对话框
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        //创建出来的对话框依然不能取消
        dialog.setCancelable(false);
        //照常显示对话框到屏幕上
        dialog.show();
        //最后这一步就很关键了，要在show之后执行否则还是会无法弹出软键盘
        //这句话的意思就是配置的AlertDialog和刚才创建的空对话框进行关联
        dialog.getWindow().setContentView(layout);
        //允许弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // The views are looked up in the inflated layout, which show placed in the dialog's window
        // above.
        TextView hint = layout.findViewById(R.id.tv_hint);
        hint.setText(text);
        TextView tvBinding = layout.findViewById(R.id.tv_clean);
        TextView sure = layout.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts. Confirming twice is not possible,
                // since the dialog cannot be cancelled and is already gone.
                dialog.dismiss();
                goodsOut(id, type, position);

            }
        });
    }

    /**
     * 下架商品
     * @param id
     * @param type  type:1 下架，2 删除， 3 续售
     */
    private void goodsOut(String id, final int type, final int position) {
        Log.e("id", "" + id);
        // Milliseconds are included so that api_time, after ScoreUtils converts the formatted
        // string, reflects the current instant.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        // The signature is MD5 applied twice to api_time followed by a fixed suffix. It is sent
        // alongside api_time and api_account.
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SIGN_SALT"));
        final RequestParams params = new RequestParams(TCConstants.URL + "/api/goods_anchor/goodsOut");
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", id);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", "" + ex);

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                Log.e("goodsOut", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                        // The reload keeps the current page but clears the list. After loading
                        // three pages, for example, only page 3 is fetched and shown.
                        index("", "", page, "1", cid1, strattime1, endtime1, stratprice1, endprice1, true);
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        // Non-200 replies always show msg here, including 202, unlike the listing
                        // parser.
                        if (status == 403) {
                            // 退出登录
                            ScoreUtils.exitDialog(getActivity());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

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
     * Never reset in onDestroyView, so once true it stays true for this fragment instance.
     */
    protected boolean isCreated = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 对用户是否可见的判断
        if (isCreated && isVisibleToUser) {
            // Reloads with clear true at the current page each time the fragment becomes visible,
            // but only after onCreateView has run.
            index("", "", page, "1", cid1, strattime1, endtime1, stratprice1, endprice1, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the callbacks above check refreshLayout and
        // adapter for null.
        ButterKnife.unbind(this);
    }
}
