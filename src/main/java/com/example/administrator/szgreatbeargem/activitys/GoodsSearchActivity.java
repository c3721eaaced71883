/*
 * Searches the current user's goods by keyword and lets each result be deleted, taken off or put
 * on sale, refreshed, edited or opened. A search from the button or the keyboard's search action
 * posts the keyword to the goods index endpoint. The JSON reply is parsed into the shared icons
 * list, which the RecyclerView adapter was built from. Item buttons either open another activity
 * or, mostly after a confirm dialog, call goodsOut, whose success re-runs the last search. The
 * search box is emptied when each index request finishes, so the keywords field, not the box,
 * carries the term for that refresh.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.GoodsRecyclerViewAdapter;
import com.example.administrator.szgreatbeargem.beans.Goods;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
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

public class GoodsSearchActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.iv_serach)
    ImageView ivSerach;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private GoodsRecyclerViewAdapter adapter;
    /**
     * Read once when the activity object is created; every request below sends this same value as
     * the token.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    /**
     * Last submitted search term. It is kept after the input box is cleared, so goodsOut can
     * repeat the search.
     */
    String keywords;
    /**
     * Parsing clears and refills this same list object rather than assigning a new one.
     */
    private List<Goods> icons =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initView, which sets listeners on the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_goodssearch;
    }

    private void initView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the icons list itself, and click positions are later used as
        // indexes into it.
        adapter=new GoodsRecyclerViewAdapter(R.layout.item_rv,icons);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is looked up before the switch, so it is read for every child click,
                // including ones no case handles.
                String id = icons.get(position).getId();
                switch (view.getId()){
                    case R.id.btn_delete:
                        // The last argument is the operation code sent to goodsOut: 2 for every
                        // delete button, 1 for taking an item off sale, 4 for putting it on sale,
                        // and 3 for the renovate button, which skips the confirm dialog.
                        showBusinessName("确定要删除此商品吗？",position,id,2);
                        break;
                    case R.id.btn_editor:
                        Intent intent=new Intent(GoodsSearchActivity.this,EditorActivity.class);
                        // All three edit buttons open EditorActivity the same way, with type 2 and
                        // the item id as extras.
                        intent.putExtra("type",2);
                        intent.putExtra("id",id);
                        startActivity(intent);
                        break;

                    case R.id.btn_ForSale_undercarriage:
                        showBusinessName("确定要下架此商品吗？",position,id,1);
                        break;
                    case R.id.btn_ForSale_delete:
                        showBusinessName("确定要删除此商品吗？",position,id,2);
                        break;
                    case R.id.btn_ForSale_editor:
                        Intent intent1=new Intent(GoodsSearchActivity.this,EditorActivity.class);
                        intent1.putExtra("type",2);
                        intent1.putExtra("id",id);
                        startActivity(intent1);
                        break;
                    case R.id.btn_undercarriage_grounding:
                        showBusinessName("确定要上架此商品吗？",position,id,4);
                        break;
                    case R.id.btn_undercarriage_delete:
                        showBusinessName("确定要删除此商品吗？",position,id,2);
                        break;
                    case R.id.btn_undercarriage_editor:
                        Intent intent2=new Intent(GoodsSearchActivity.this,EditorActivity.class);
                        intent2.putExtra("type",2);
                        intent2.putExtra("id",id);
                        startActivity(intent2);
                        break;
                    case R.id.btn_ForSale_renovate:
                        goodsOut(id,3,position);
                        break;
                    case R.id.ll_orderDetail:
                        // Tapping the item row opens the detail screen with just the id.
                        Intent intent22=new Intent(GoodsSearchActivity.this,DescriptionActivity.class);
                        intent22.putExtra("id",id);
                        startActivity(intent22);
                        break;
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The window's root view is handed to hide() before each search.
        final View cv = this.getWindow().getDecorView();
        ivBack.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects null or zero length, so a term of only spaces
                // such as "  " still triggers a search.
                keywords = etSearch.getText().toString();
                if(!TextUtils.isEmpty(keywords)){
                    hide(cv);
                    ProgressDialogUtil.startLoad(GoodsSearchActivity.this,"");
                    // Fixed arguments: empty sort, page size 1, status "3", empty category, date
                    // and price filters, and clear set to true.
                    index(keywords,token,"",1,"3","","","","","",true);
                }else {
                    Toast.makeText(GoodsSearchActivity.this,"请输入搜索关键字",Toast.LENGTH_SHORT).show();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed with true; other
                // actions return false so their default handling runs. Unlike the button, an empty
                // term here also clears the box.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    keywords = etSearch.getText().toString();
                    if(!TextUtils.isEmpty(keywords)){
                        hide(cv);
                        ProgressDialogUtil.startLoad(GoodsSearchActivity.this,"");
                        index(keywords,token,"",1,"3","","","","","",true);
                    }else {
                        hide(cv);
                        etSearch.setText("");
                        Toast.makeText(GoodsSearchActivity.this,"请输入搜索关键字",Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void index(String keyword,String token,String sort,int page_size,String status,String cid,String strattime,String endtime,String stratprice,String endprice, final boolean clear){
        // Every argument is sent as a form body field, with page_size turned into text. Empty
        // strings are sent rather than omitted.
        RequestParams params = new RequestParams(TCConstants.URL+"/api/goods_anchor/index");
        params.addBodyParameter("keyword",keyword);
        params.addBodyParameter("token",token);
        params.addBodyParameter("sort",sort);
        params.addBodyParameter("page_size",page_size+"");
        params.addBodyParameter("status",status);
        params.addBodyParameter("cid",cid);
        params.addBodyParameter("strattime",strattime);
        params.addBodyParameter("endtime",endtime);
        params.addBodyParameter("stratprice",stratprice);
        params.addBodyParameter("endprice",endprice);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("index",result);
                // The whole reply goes to the parser together with the caller's clear flag.
                parseJSONWithJSONObject(result,clear);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An HttpException shows its own message; any other failure shows the generic
                // network error text.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String responseMsg = httpEx.getMessage();
                    Toast.makeText(GoodsSearchActivity.this,responseMsg,Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GoodsSearchActivity.this,"网络连接失败，请检查网络",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Runs once the request ends, so the progress dialog stops and the box is emptied on
            // success and on error alike, while keywords keeps the term.
            @Override
            public void onFinished() {
                ProgressDialogUtil.stopLoad();
                etSearch.setText("");
            }
        });
    }
    /**
     * Turns the index reply into Goods rows and refreshes the list. Only status 200 changes the
     * list, with its rows replacing the old ones. Status 403 calls ScoreUtils.exitDialog, and any
     * other status leaves the screen as it is.
     */
    private void parseJSONWithJSONObject(String jsonData, final boolean clear) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // A reply without an integer status throws JSONException, which is caught below and
            // only printed, so the list stays as it was.
            int status=jsonObject.getInt("status");
            if (status==200) {
                if (icons != null) {
                    // Cleared before rows are read, so a 200 reply with no rows empties the
                    // screen.
                    icons.clear();
                }
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                // optJSONArray gives null when body is missing or is not an array. The loop is
                // then skipped and the list stays empty.
                JSONArray list = jsonObject1.optJSONArray("body");
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject object = list.getJSONObject(i);
                        // getString and getInt throw on a missing key, which ends the loop and
                        // skips the adapter update below.
                        String id = object.getString("id");
                        int c_shelves_status = object.getInt("c_shelves_status");
                        object.getString("c_cate_id");
                        String co_add_time = object.getString("c_add_time");
                        String goods_image = object.getString("c_goods_img");
                        object.getString("c_goods_video");
                        String c_goods_name = object.getString("c_goods_name");
                        String c_sell_price = object.getString("c_sell_price");
                        String co_order_no = object.getString("c_goods_no");
                        int c_view=object.getInt("c_view");
                        int c_sales=object.getInt("c_sales");
                        int c_favorite=object.getInt("c_favorite");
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
                LayoutInflater inflater=getLayoutInflater();
                // A fresh empty view is inflated on every 200 reply; the adapter shows it when the
                // list has no rows.
                final View emptyView =inflater.inflate(R.layout.goods_recycler_emptyview,null);
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                adapter.setEmptyView(emptyView);
                adapter.notifyDataSetChanged();
            }else if(status==403){
                ScoreUtils.exitDialog(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void hide(View view) {
        ScoreUtils.hide(this,view);

    }
    /**
     * Confirm dialog for one goods operation. Only the confirm button calls goodsOut, passing the
     * id and the type code chosen by the item click.
     */
    private void showBusinessName(String text, final int position, final String id, final int type) {
        // 显示自定义dialog
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_hint, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // Not cancelable, so back presses and outside taps do nothing and only the two buttons
        // close it.
        dialog.setCancelable(false);
        dialog.show();
        // The content is set after show(), since AlertDialog builds its own content when first
        // shown and would replace a layout set earlier.
        dialog.getWindow().setContentView(layout);
        // Clearing this flag lets the dialog window work with the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView hint=(TextView)layout.findViewById(R.id.tv_hint);
        hint.setText(text);
        TextView tvBinding = (TextView) layout.findViewById(R.id.tv_clean);
        TextView sure = (TextView) layout.findViewById(R.id.tv_sure);

        tvBinding.setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first; the request's outcome is reported by toast, not in the dialog.
                dialog.dismiss();
                goodsOut(id,type,position);
            }
        });
    }
    /**
     * Posts one goods operation, identified by the type code from the click handler, for the given
     * item id, with a time value and a signature added to the body.
     */
    private void goodsOut(String id,int type,int position){
        Log.e("id",""+id);
        // Formats the current time down to milliseconds in the device's default time zone, then
        // passes that text to ScoreUtils to get api_time.
        String patten="yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format=new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time=ScoreUtils.getStringToMsecDate(dateFormatStr);
        // The signature is MD5 applied twice to api_time joined with fixed text. api_time is sent
        // as well, and both come from the same value.
        String api_sign= MD5Util.md5(MD5Util.md5(api_time+"API_SECRET_PLACEHOLDER"+"api"+"API_ACCOUNT_PLACEHOLDER"));
        RequestParams params = new RequestParams(TCConstants.URL+"/api/goods_anchor/goodsOut");
        params.addBodyParameter("token",token);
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
                    int status=jsonObject.getInt("status");
                    // On success the server message is shown, and the last search runs again with
                    // the stored keywords so the list reflects the change. The onFinished of that
                    // search stops any progress dialog and empties the box.
                    if (status==200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(GoodsSearchActivity.this,message,Toast.LENGTH_SHORT).show();
                        index(keywords,token,"",1,"3","","","","","",true);
                    }else {
                        String message=jsonObject.getString("msg");
                        Toast.makeText(GoodsSearchActivity.this,message,Toast.LENGTH_SHORT).show();
                        if (status==403){
                            ScoreUtils.exitDialog(GoodsSearchActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the search request, every failure here gets the same generic toast, and
                // the list is not refreshed.
                Log.e("ex",""+ex);
                Toast.makeText(GoodsSearchActivity.this,"网络连接失败，请检查网络",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }

        });
    }
}
