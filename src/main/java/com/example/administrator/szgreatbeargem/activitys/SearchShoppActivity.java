/*
 * Searches the signed-in user's orders by keyword and shows them in a list. The launching intent's
 * characterType chooses which order endpoint is posted to, and whether the status filter is sent
 * as type or as co_order_status. A search button tap or the keyboard's search action opens a
 * loading dialog and calls onOrderGet, which signs and posts the request. The response goes to
 * parseJSONWithJSONObject, which rebuilds the shared icons list, switches between the empty view
 * and the list, and creates or refreshes the adapter. Clearing the text field empties the shown
 * results.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.SellerListViewAdapter;
import com.example.administrator.szgreatbeargem.beans.SellerOrder;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.fragment.OrderFragment;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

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

public class SearchShoppActivity extends BaseActivity {


    /**
     * Scratch value for each parsed order: it is reset to 0 before each item and overwritten only
     * when that item has an after_sales_record holding cop_order_status.
     */
    int cop_order_status;
    int characterType;
    /**
     * Orders shown by the list; refilled in place on every status-200 response and cleared when
     * the search text is emptied.
     */
    private List<SellerOrder> icons = new ArrayList<>();
    private ArrayList<List> childs = new ArrayList<>();
    private SellerListViewAdapter adapter;
    private int page = 1;
    /**
     * Read once when the activity object is constructed, so this instance does not see a later
     * change of user; sent as the token parameter of every search.
     */
    private String token=TCUserInfoMgr.getInstance().getUserId();
    /**
     * Total count reported by the last successful response; 0 switches to the empty view.
     */
    private int total;
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.iv_serach)
    ImageView ivSerach;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.ll_noData)
    LinearLayout llNoData;
    @Bind(android.R.id.list)
    ListView contentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent; onOrderGet picks an endpoint only for 1, 2 or 3.
        characterType = getIntent().getIntExtra("characterType", 0);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_searchshopp;
    }

    public void onOrderGet(final String token, final int type, String keyword,int page,final  boolean clear) {
        // The current time is formatted to millisecond precision and handed to
        // ScoreUtils.getStringToMsecDate; the returned string becomes api_time and is also the
        // input of the signature.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time= ScoreUtils.getStringToMsecDate(dateFormatStr);
        // The signature is MD5 applied twice to api_time followed by the fixed secret string;
        // api_time and api_sign are sent together, so both must come from the same api_time value.
        String api_sign= MD5Util.md5(MD5Util.md5(api_time+"YOUR_API_SECRET"));
        RequestParams params = null;
        Log.e("token2323", token);
        // characterType 1, 2 and 3 map to the anchor, assistant and merchant order lists; these
        // are independent checks on one value, so at most one of them matches.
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
        // Merchants filter by type and the other roles by co_order_status; both callers pass 0.
        if (characterType == 3) {
            params.addBodyParameter("type", String.valueOf(type));

        } else {
            params.addBodyParameter("co_order_status", String.valueOf(type));

        }
        params.addBodyParameter("keyword",keyword);
        // The page comes from the caller, which is 1 at both call sites.
        params.addBodyParameter("page", String.valueOf(page));


        params.addBodyParameter("api_time",api_time);
        params.addBodyParameter("api_sign",api_sign);
        params.addBodyParameter("api_account","YOUR_API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                Log.e("onOrderGet", result);
                // Parsing, list updates and toasts all happen from this callback.
                parseJSONWithJSONObject(result,clear);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only HTTP errors produce a toast, showing the exception message; other failures
                // end with no message, apart from onFinished closing the dialog.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String responseMsg = httpEx.getMessage();
                    Toast.makeText(SearchShoppActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

                // Runs after success, error or cancellation, closing the loading dialog that both
                // search triggers open before calling onOrderGet.
                ProgressDialogUtil.stopLoad();

            }
        });

    }

    private void parseJSONWithJSONObject(String jsonData, boolean clear) {
        try {

            JSONObject jsonObject = new JSONObject(jsonData);
            // getInt throws JSONException when status is missing, and the outer catch turns that
            // into a stack trace with no change to the UI.
            int status = jsonObject.getInt("status");
            if (status==200){
                // Each successful response replaces the previous results: both lists are emptied
                // before the new items are added.
                icons.clear();
                childs.clear();
                JSONObject dataObject = jsonObject.getJSONObject("data");

                     total = dataObject.getInt("total");
                // When an OrderFragment is registered with TCUserInfoMgr, the counter view
                // returned by its setDfk() is set to the total as text, so a total of 12 becomes
                // "12".
                OrderFragment orderFragment = TCUserInfoMgr.getInstance().getOrderFragment();
                if (orderFragment != null) {
                    orderFragment.setDfk().setText(total + "");
                }
                // A total of 0 hides the list and shows the no-data layout; any other total shows
                // the list, even if the array turns out to be missing or empty.
                if (total==0){
                    llNoData.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                }else {
                    llNoData.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    // optJSONArray returns null instead of throwing when data.data is absent or
                    // not an array; that case and an empty array both show the no-more-data toast.
                    JSONArray list = dataObject.optJSONArray("data");

                    if (list!=null&&list.length()>0){
                        for (int i = 0; i < list.length(); i++) {

                            JSONObject object = list.getJSONObject(i);

                            // Every field read with getInt or getString is required. A missing key
                            // throws, which stops the loop and skips the adapter update, leaving
                            // the items added so far in icons.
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

                            cop_order_status = 0;
                            // after_sales_record is optional; when it is absent or not an object,
                            // the exception is logged and cop_order_status stays 0.
                            try {
                                JSONObject salesRecord = object.getJSONObject("after_sales_record");
                                cop_order_status = salesRecord.getInt("cop_order_status");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }




                            // The parsed values are copied into one SellerOrder per array element,
                            // in array order; co_description is read directly here and is likewise
                            // required.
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
                        Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }

                    // The adapter is built once, on the first non-empty result, around the icons
                    // list; later results refill that same list and only notify the existing
                    // adapter.
                    if (icons.size()>0){
                        if (adapter==null){
                            adapter = new SellerListViewAdapter(this,icons, characterType,"","","","","");
                            contentView.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                }

            }else if (status==403){
                // Status 403 hands off to ScoreUtils.exitDialog; any other status leaves the
                // current list untouched.
                ScoreUtils.exitDialog(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        // The decor view is captured once and passed to hide by each listener below.
        View decorView = getWindow().getDecorView();
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the keyboard action, a button tap searches even with an empty keyword;
                // both triggers ask for status 0 and page 1.
                String keywords = etSearch.getText().toString();

                    hide(decorView);
                    ProgressDialogUtil.startLoad(SearchShoppActivity.this, "");
                onOrderGet(token, 0,keywords,1,true);

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed by returning true; returning false for
                // other actions keeps their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    String keywords = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(keywords)){
                        hide(decorView);
                        ProgressDialogUtil.startLoad(SearchShoppActivity.this, "");
                        onOrderGet(token, 0,keywords,1,true);
                    }
                    else {
                        // An empty keyword shows a prompt instead of searching; setting the text
                        // to empty also fires the text watcher below.
                        hide(decorView);
                        etSearch.setText("");
                        Toast.makeText(SearchShoppActivity.this,"请输入搜索关键字",Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = etSearch.getText().toString();
                // Emptying the field clears the shown results; the adapter is notified only when
                // icons has items to clear.
                if (TextUtils.isEmpty(text)){
                    hide(decorView);
                    if (!icons.isEmpty()){
                        icons.clear();
                        childs.clear();
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });

    }
    /**
     * Delegates to ScoreUtils.hide with this activity and the given view.
     */
    private void hide(View view) {
        ScoreUtils.hide(this,view);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields, setting them to null after the superclass teardown.
        ButterKnife.unbind(this);

    }
}
