/*
 * Shows a grid of goods fetched page by page from /api/goods_anchor/index, with sort tabs, a
 * keyword search and a right-hand drawer for date, price and category filters, plus the shop's
 * avatar, login name and title from /api/user/userInfo. Every goods load goes through index, which
 * records the keyword and sort, turns off refresh and load-more while the POST is pending, and
 * passes the reply to parseJSONWithJSONObject. That method replaces or extends the icons list
 * shared with the adapter and turns the gestures back on. The filter fields cid, strattime,
 * endtime, stratprice and endprice are shared state: the picker, the drawer buttons and the
 * category result write them, while refresh, load-more, the confirm button and the category result
 * read them.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.PreviewShopAdapter;
import com.example.administrator.szgreatbeargem.beans.Goods;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * Acts as its own click and RadioGroup listener, so onClick dispatches on view id for every view
 * registered in initView except the back button, which has its own listener.
 */
public class PreviewShopActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {
    /**
     * Each view is filled by ButterKnife.bind in onCreate and is null before that call.
     */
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
    EditText etSearch;
    @Bind(R.id.ib_search)
    ImageButton ibSearch;
    @Bind(R.id.iv_BusinessHead)
    CircleImageView ivBusinessHead;
    @Bind(R.id.tv_user_login)
    TextView tvUserLogin;
    @Bind(R.id.tv_shoptitle)
    TextView tvShoptitle;
    @Bind(R.id.ll_set)
    LinearLayout llSet;
    /**
     * Declared as TextView, so the sort tabs have no checked state of their own; onClick marks the
     * active one by text color.
     */
    @Bind(R.id.rb_all)
    TextView rbAll;
    @Bind(R.id.rb_upDate)
    TextView rbUpDate;
    @Bind(R.id.rb_price)
    TextView rbPrice;
    @Bind(R.id.iv_price)
    ImageView ivPrice;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.rb_rb_screen)
    TextView rbRbScreen;
    @Bind(R.id.iv_rb_screen)
    ImageView ivRbScreen;
    @Bind(R.id.ll_rb_screen)
    LinearLayout llRbScreen;
    @Bind(R.id.rb_screen)
    RadioButton rbScreen;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.ll_view_all)
    LinearLayout llViewAll;
    @Bind(R.id.ll_view_upDate)
    LinearLayout llViewUpDate;
    @Bind(R.id.ll_view_price)
    LinearLayout llViewPrice;
    @Bind(R.id.ll_view_screen)
    LinearLayout llViewScreen;
    /**
     * A GridView fed by simpleAdapter; item positions index straight into icons.
     */
    @Bind(R.id.RecyclerView_shop)
    GridView RecyclerViewShop;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.rb_mall)
    RadioButton rbMall;
    @Bind(R.id.rb_live)
    RadioButton rbLive;
    @Bind(R.id.rg_baby)
    RadioGroup rgBaby;
    @Bind(R.id.tv_startTime)
    TextView tvStartTime;
    @Bind(R.id.tv_endTime)
    TextView tvEndTime;
    @Bind(R.id.et_bottomPrice)
    EditText etBottomPrice;
    @Bind(R.id.et_ceilingPrice)
    EditText etCeilingPrice;
    @Bind(R.id.tv_resetting)
    TextView tvResetting;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.id_drawer_layout)
    DrawerLayout idDrawerLayout;
    PreviewShopAdapter simpleAdapter;
    /**
     * The adapter holds this same list, and parseJSONWithJSONObject changes it in place before
     * calling notifyDataSetChanged, so the list must not be reassigned after initView.
     */
    private List<Goods> icons;
    private TimePickerView pvCustomTime;
    /**
     * Set from data.total of each successful goods reply and compared with per_page to decide
     * whether load-more is offered.
     */
    private int TOTAL_COUNTER;
    /**
     * Read once when the activity object is constructed, so a user id set later in TCUserInfoMgr
     * is not seen by this screen's requests.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    /**
     * Price sort toggle: false means the next price tap requests sort "4" and flips this to true;
     * true means sort "3" and flips it back to false.
     */
    boolean flagRbCick = false;
    /**
     * Tells the shared time picker which field to fill, 1 for start and 2 for end; it is set just
     * before the picker is built.
     */
    int label = 0;
    /**
     * Pairs the category screen started from ib_search with its result in onActivityResult.
     */
    private static final int PREQUEST_CODE = 733;

    /**
     * null until a category is returned or the reset button sets it to ""; every request sends
     * whatever it holds.
     */
    private String cid;
    /**
     * Holds the date converted by ScoreUtils.data for requests, which differs from the yyyy.MM.dd
     * text shown in tvStartTime and tvEndTime.
     */
    private String strattime;
    private String endtime;
    /**
     * Copied from the drawer's EditTexts only when the confirm button is pressed, so edits that
     * are not confirmed are never sent.
     */
    String stratprice;
    String endprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after super.onCreate and before initView, because initView
        // dereferences the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_previewshop;
    }

    /**
     * Wires the listeners, attaches the adapter, then starts the first goods load and the
     * user-info load; the two requests run side by side and update different views.
     */
    private void initView() {
        tvTitle.setText("示例商城");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rg.setOnCheckedChangeListener(this);
        rgBaby.setOnCheckedChangeListener(this);

        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvResetting.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ibSearch.setOnClickListener(this);

        rbAll.setOnClickListener(this);
        rbUpDate.setOnClickListener(this);

        llPrice.setOnClickListener(this);
        llRbScreen.setOnClickListener(this);
        // The decor view is captured once so the search action can pass it to ScoreUtils.hide.
        final View cv = getWindow().getDecorView();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only IME_ACTION_SEARCH is consumed by returning true; other editor actions fall
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    String keywords = etSearch.getText().toString();
                    // Blank input sends no request; the box is emptied and a toast is shown
                    // instead.
                    if (!TextUtils.isEmpty(keywords)) {
                        hide(cv);
                        ProgressDialogUtil.startLoad(PreviewShopActivity.this,"");
                        // A keyword search sends the current cid but empty date and price filters,
                        // with clear=true so the results replace the list.
                        index(keywords, "", 1, "3",cid,"","","","","0",true);
                    } else {
                        etSearch.setText("");
                        Toast.makeText(PreviewShopActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                    }
                    //处理事件
                    flag = true;
                }
                return flag;
            }
        });

        // icons must exist before the adapter is built, because the adapter receives this exact
        // list instance.
        icons = new ArrayList<>();
        simpleAdapter = new PreviewShopAdapter(this, icons);

        RecyclerViewShop.setAdapter(simpleAdapter);
        RecyclerViewShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps directly into icons because the adapter was built on the same
                // list.
                String goodsId = icons.get(i).getId();
                Intent intent = new Intent(PreviewShopActivity.this, NewDescriptionActivity.class);
                intent.putExtra("id",goodsId);
                startActivity(intent);
            }
        });
        // Both gestures start off and are turned on only by a reply: refresh once total is
        // positive, load-more once total exceeds per_page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Refresh reloads page 1 with the stored filters but an empty keyword and sort, so
                // a search or sort in effect is dropped, and lastKeyword and lastSort become "".
                index("", "", 1, "3",cid,strattime,endtime,stratprice,endprice,"0",true);
                // The spinner stops at once because the POST is asynchronous; the grid updates
                // later, when the reply arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after a first load page is 1; one load-more makes it 2 and sends "2" as
                // page_size with the last keyword and sort, and clear=false so the new items are
                // appended.
                page++;
                index(lastKeyword, lastSort, page, "3",cid,strattime,endtime,stratprice,endprice,"0",false);
                refreshlayout.finishLoadmore();
            }
        });
        // The initial load passes empty dates and prices literally, and cid is still null at this
        // point.
        index("", "", 1, "3",cid,"","","","","0",true);
        userInfo();

    }
    private void hide(View view) {
        ScoreUtils.hide(this,view);
    }
    /**
     * Fetches the shop owner's profile with type "1". On status 200 it shows the avatar only when
     * non-empty, stores the login name in TCUserInfoMgr as the nickname, and fills the name and
     * title views. Errors, cancellations and other statuses leave the views unchanged.
     */
    private void userInfo() {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/userInfo");
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", "1");
        org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("userInfo", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        String avatar = dataObject.getString("avatar");
                        if (!TextUtils.isEmpty(avatar)) {
                            ScoreUtils.loadCircularPicture(PreviewShopActivity.this, avatar, R.drawable.icon_head_px_defau, ivBusinessHead);
                        }
                        // getString throws when a key is absent, so a missing user_login also
                        // skips the title, while an avatar already loaded above stays.
                        String user_login = dataObject.getString("user_login");
                        TCUserInfoMgr.getInstance().setNickname(user_login);
                        tvUserLogin.setText(user_login);

                        String title = dataObject.getString("title");
                        tvShoptitle.setText(title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * page_size carries the page number requested: 1 for fresh loads, or page for load-more. The
     * cid, strattime, endtime, stratprice and endprice parameters shadow the fields of the same
     * names, so each caller decides whether to send the stored filters or empty strings. clear
     * tells the parser whether to replace the list or append to it.
     */
    public void index(String keyword, String sort, int page_size, String status,String cid,String strattime,String endtime,String stratprice,String endprice,String goods_id, final boolean clear) {
        // Resets the page field, not the page_size argument, so load-more counts up again from 1
        // after any fresh load.
        if (clear) {
            page = 1;
        }
        // Remembered so that load-more asks for the next page of the same search and sort.
        lastKeyword = keyword;
        lastSort = sort;
        // Both gestures stay off while the request is pending, which keeps a second refresh or
        // load-more from overlapping this one.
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
        params.addBodyParameter("cid",cid);
        params.addBodyParameter("strattime",strattime);
        params.addBodyParameter("endtime",endtime);
        params.addBodyParameter("stratprice",stratprice);
        params.addBodyParameter("endprice",endprice);
        params.addBodyParameter("goods_id", goods_id);

        org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("index", result);
                parseJSONWithJSONObject(result,clear);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                }
                // After a transport failure only refresh is turned back on, so the user can pull
                // to retry while load-more stays off.
                refreshLayout.setEnableRefresh(true);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the loading dialog opened by
                // the search action is closed in every case.
                ProgressDialogUtil.stopLoad();
            }
        });
    }
    /**
     * Status 200 replaces the list (when clear) or extends it with one Goods per element of
     * data.body, then redraws the grid. Status 202 only turns refresh back on. Any other status
     * shows msg and turns refresh back on, and 403 also opens ScoreUtils.exitDialog. Example: a
     * 403 reply shows its msg, enables refresh and then opens the exit dialog.
     */
    private void parseJSONWithJSONObject(String jsonData,boolean clear) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            if (status == 200) {
                // The list is cleared only after a 200 reply, so a failed reload keeps the
                // previous items on screen.
                if(clear == true && icons!=null){
                    icons.clear();
                }
                JSONObject dataObject = jsonObject.getJSONObject("data");
                TOTAL_COUNTER = dataObject.getInt("total");
                int per_page = dataObject.getInt("per_page");

                // Example: total 25 with per_page 10 turns on both gestures, total 8 turns on
                // refresh only, and total 0 leaves both off as index set them.
                if (TOTAL_COUNTER > 0) {
                    refreshLayout.setEnableRefresh(true);
                }
                if (TOTAL_COUNTER > per_page) {
                    refreshLayout.setEnableLoadmore(true);
                }
                // optJSONArray returns null instead of throwing when body is missing or not an
                // array, so that case falls to the empty branch below.
                JSONArray list = dataObject.optJSONArray("body");
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        // A missing key in any item throws JSONException, which ends parsing at
                        // that item through the catch at the bottom.
                        JSONObject object = list.getJSONObject(i);
                        String  id  = object.getString("id");
                        int    c_shelves_status = object.getInt("c_shelves_status");
                        String c_cate_id = object.getString("c_cate_id");
                        String co_add_time = object.getString("c_add_time");
                        String goods_image = object.getString("c_goods_img");
                        String c_goods_video = object.getString("c_goods_video");
                        String c_goods_name = object.getString("c_goods_name");
                        String c_sell_price = object.getString("c_sell_price");
                        String c_market_price = object.getString("c_market_price");
                        String co_order_no = object.getString("c_goods_no");
                        int    c_view = object.getInt("c_view");
                        int    c_sales = object.getInt("c_sales");
                        int    c_favorite = object.getInt("c_favorite");

                        // Each Goods is built from its own item's values and appended in the order
                        // the server sent them.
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
                        shoppingCart.setC_market_price(c_market_price);

                        icons.add(shoppingCart);
                    }
                } else {
                    // With clear false, an empty body means there are no further pages; with clear
                    // true, the whole query matched nothing, so a different toast is shown.
                    if(clear == false) {
                        Toast.makeText(this, "没有更多数据了！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "暂无相关数据！", Toast.LENGTH_SHORT).show();
                    }
                }
                // Must follow the list change so the GridView redraws from the updated icons.
                simpleAdapter.notifyDataSetChanged();
            } else if (status != 202) {
                String message = jsonObject.getString("msg");
                ScoreUtils.showToast(this, message);
            }
            // Also runs for 202, so any non-200 reply leaves refresh usable.
            if (status != 200) {
                refreshLayout.setEnableRefresh(true);
            }
            if (status == 403) {
                ScoreUtils.exitDialog(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        radioGroup.getCheckedRadioButtonId();
    }

    /**
     * Used by refresh and load-more. index resets it to 1 whenever it reloads the first page.
     */
    private int page = 1;
    /**
     * Keyword and sort of the last goods request, reused by load-more.
     */
    private String lastKeyword = "";
    private String lastSort = "";

    /**
     * Dispatches by view id. The sort tabs and the price toggle reload page 1 with the current cid
     * but empty date and price filters. The drawer buttons reload with the stored filters, the
     * time fields open the picker, and ib_search opens the category screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_price:

                // The tapped tab gets allcolor and the other two get A1, which shows which sort is
                // active.
                rbPrice.setTextColor(getResources().getColor(R.color.allcolor));
                rbAll.setTextColor(getResources().getColor(R.color.A1));
                rbUpDate.setTextColor(getResources().getColor(R.color.A1));
                // Sends sort "4" on the first tap and "3" on the next, alternating, and the arrow
                // image changes with it.
                if (!flagRbCick) {
                    ivPrice.setImageResource(R.drawable.icon_high_default);
                    flagRbCick = true;
                    index("", "4", 1, "3",cid,"","","","","0",true);
                } else {
                    ivPrice.setImageResource(R.drawable.icon_cheap_default);
                    flagRbCick = false;
                    index("", "3", 1, "3",cid,"","","","","0",true);
                }
                break;
            case R.id.rb_all:
                rbAll.setTextColor(getResources().getColor(R.color.allcolor));
                rbUpDate.setTextColor(getResources().getColor(R.color.A1));
                rbPrice.setTextColor(getResources().getColor(R.color.A1));
                // An empty sort string is sent for the default order.
                index("", "", 1, "3",cid,"","","","","0",true);
                break;
            case R.id.rb_upDate:
                rbUpDate.setTextColor(getResources().getColor(R.color.allcolor));
                rbAll.setTextColor(getResources().getColor(R.color.A1));
                rbPrice.setTextColor(getResources().getColor(R.color.A1));
                index("", "1", 1, "3",cid,"","","","","0",true);
                break;
            case R.id.tv_endTime:
                // label must be set before initCustomTimePicker, because the picker's hint and its
                // select callback both read it.
                label = 2;
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.tv_resetting:
                // Reset clears the on-screen inputs and the stored filters together, so no hidden
                // filter survives; cid becomes "" here rather than null.
                tvStartTime.setText("");
                tvEndTime.setText("");
                etBottomPrice.setText("");
                etCeilingPrice.setText("");
                rgBaby.clearCheck();

                cid="";
                strattime="";
                endtime="";
                stratprice="";
                endprice="";

                idDrawerLayout.closeDrawer(Gravity.RIGHT);
                index("", "", 1, "3", cid, strattime, endtime, stratprice, endprice, "0", true);
                break;
            case R.id.tv_startTime:
                label = 1;
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.tv_sure:
                // Only the prices are read here; strattime and endtime already hold whatever the
                // picker last wrote.
                stratprice = etBottomPrice.getText().toString();
                endprice = etCeilingPrice.getText().toString();
                index("", "", 1, "3",cid,strattime,endtime,stratprice,endprice,"0",true);
                idDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_rb_screen:
                idDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.ib_search:
                // The chosen category comes back as a cid extra to onActivityResult under
                // PREQUEST_CODE.
                Intent intent = new Intent(this, ProductStyleActivity.class);
                intent.putExtra("type",2);
                startActivityForResult(intent, PREQUEST_CODE);


                break;
        }
    }

    /**
     * Builds a fresh dialog-style picker on every call, so its callbacks see the current label. It
     * shows year, month and day only and limits the choice to a fixed earliest day up to today.
     */
    private void initCustomTimePicker() {
        Calendar setDate = Calendar.getInstance();
        setDate.set(2013, 2, 23);
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        // Calendar months start at 0, so month is made 1-based here and turned back with month - 1
        // below; for example, MONTH 0 gives 1, and set(year, 0, day) restores it.
        int month = selectedDate.get(Calendar.MONTH) + 1;
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2008, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month - 1, day);
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                if (label == 1) {
                    tvStartTime.setText(getTime(date));
                    // The view shows the yyyy.MM.dd text, while the request field gets that same
                    // text converted by ScoreUtils.data.
                    strattime = ScoreUtils.data(getTime(date));
                }
                if (label == 2) {
                    tvEndTime.setText(getTime(date));
                    endtime = ScoreUtils.data(getTime(date));
                }
            }
        })

                .setDate(setDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tv_hint = (TextView) v.findViewById(R.id.tv_hint);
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

                                // returnData hands the wheel selection to the OnTimeSelectListener
                                // above, which fills the field chosen by label, and dismiss then
                                // closes the dialog; cancel only dismisses, so nothing is written.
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
                .isDialog(true)
                .build();
    }
    /**
     * Example: the fifth day of March gives "03.05" after the year and a dot; SimpleDateFormat
     * uses the device's default locale and time zone.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results that are not RESULT_OK are ignored.
        if (requestCode == PREQUEST_CODE && resultCode == RESULT_OK) {

            // A missing cid extra makes cid null again.
            cid = data.getStringExtra("cid");

            // The category result reloads page 1 with the stored dates and prices.
            index("", "", 1, "3",cid,strattime,endtime,stratprice,endprice,"0",true);
        }
    }
}
