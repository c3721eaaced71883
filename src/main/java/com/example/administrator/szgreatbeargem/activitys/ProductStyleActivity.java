/*
 * Lets the user pick a product sub-style from categories loaded from the server, and returns the
 * choice to the calling screen. onCreate binds the views, starts the categorys POST and sets up
 * the title bar. The JSON reply is parsed into banner image URLs, a category list and a map from
 * category id to that category's children, which then fill the banner, the ListView and the
 * GridView. Tapping a category swaps the grid to its children. Tapping a child returns its name
 * and cid as the result when the "type" extra is 1, 2 or 3, then finishes.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.administrator.szgreatbeargem.MainActivity;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.ChProductStyleAdapter;
import com.example.administrator.szgreatbeargem.adapters.NetImageHolderView;
import com.example.administrator.szgreatbeargem.adapters.ProductStyleAdapter;
import com.example.administrator.szgreatbeargem.beans.ProductStyle;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

//商品款式
public class ProductStyleActivity extends BaseActivity{
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.recyclerView)
    ListView recyclerView;
    @Bind(R.id.childrenGridView)
    GridView childrenRecyclerView;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.ll_show)
    LinearLayout llShow;

    /**
     * Adapter for the category ListView, created only after a 200 response; the category click
     * handler calls changeState on it.
     */
    ProductStyleAdapter adapter;
    /**
     * Banner image URLs taken from the "ads" array, in response order; initData hands this list to
     * the banner.
     */
    private List<String> articles=new ArrayList<>();
    /**
     * Children currently shown in the grid. The grid's click handler reads from this field, so it
     * must change together with the grid's adapter.
     */
    List<ProductStyle.ChildrenStyle> childrenStyles;
    /**
     * Top-level categories in response order; a ListView position is used directly as an index
     * into this list.
     */
    private List<ProductStyle> icons = new ArrayList<>();
    /**
     * Maps a category id to its children. A repeated id in the response overwrites the earlier
     * entry.
     */
    private Map<String,List<ProductStyle.ChildrenStyle>> childs=new HashMap<>();
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because initView and the response handler both use the bound
        // views.
        ButterKnife.bind(this);
        // Returns at once; the response is handled in the callback below, after initView has
        // already run.
        categorys();
        initView();
        token= TCUserInfoMgr.getInstance().getUserId();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_productstyle;
    }

    private void initView() {
        tvTitle.setText("选择商品款式");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public  void categorys(){
        RequestParams params = new RequestParams(TCConstants.URL+"/api/goods/categorys");
        // Sends filter_first=0 as a form body parameter to the categorys endpoint.
        params.addBodyParameter("filter_first","0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("categorys",result);
                parseJSONWithJSONObject(result);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only an HttpException produces a toast showing its message; any other failure is
                // ignored silently.
                if (ex instanceof HttpException) { // 网络错误

                    HttpException httpEx = (HttpException) ex;
                    String responseMsg = httpEx.getMessage();
                    Toast.makeText(ProductStyleActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the loading dialog is
                // stopped on every path.
                ProgressDialogUtil.stopLoad();
            }
        });
    }

    private void parseJSONWithJSONObject(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // A missing or non-integer status throws JSONException, caught at the bottom, so
            // nothing is filled in.
            int status=jsonObject.getInt("status");
            // 200 fills the screen and 403 shows ScoreUtils.exitDialog; any other status is
            // ignored.
            if (status==200){
                JSONObject jsonObject1=jsonObject.getJSONObject("data");
                // optJSONArray gives null for a missing key, so an absent "ads" or "categorys"
                // just leaves that list empty. A missing field inside an item still throws from
                // getString.
                JSONArray ads=jsonObject1.optJSONArray("ads");
                if (ads!=null&&ads.length()>0){
                    for (int adIndex = 0; adIndex < ads.length(); adIndex++) {
                        JSONObject adsObject = ads.getJSONObject(adIndex);
                        adsObject.getString("id");
                        String image = adsObject.getString("image");
                        articles.add(image);
                    }
                }
                JSONArray list=jsonObject1.optJSONArray("categorys");
                if (list!=null&&list.length()>0){
                    for (int i = 0;i<list.length();i++){
                        JSONObject object=list.getJSONObject(i);
                        String id = object.getString("id");
                        String name = object.getString("name");
                        ProductStyle shoppingCart = new ProductStyle();
                        shoppingCart.setId(id);
                        shoppingCart.setName(name);
                        icons.add(shoppingCart);
                        // A fresh list for each category gives every map entry its own list. For
                        // example, category "1" with two children and category "2" with none map
                        // to a two-item list and an empty list.
                        childrenStyles=new ArrayList<>();
                        JSONArray children=object.optJSONArray("children");
                        if (children!=null&&children.length()>0){
                            for (int childIndex = 0; childIndex < children.length(); childIndex++) {
                                JSONObject childrenObject = children.getJSONObject(childIndex);
                                String childrenId = childrenObject.getString("id");
                                String childrenName = childrenObject.getString("name");
                                String pic = childrenObject.getString("pic");
                                ProductStyle.ChildrenStyle productStyle=new ProductStyle.ChildrenStyle();
                                productStyle.setId(childrenId);
                                productStyle.setName(childrenName);
                                productStyle.setPic(pic);
                                childrenStyles.add(productStyle);
                            }
                        }
                        // Keys the children by the id of the category just added to icons.
                        childs.put(icons.get(i).getId(),childrenStyles);
                    }
                }
                // The content area appears only after a 200 response has been parsed.
                llShow.setVisibility(View.VISIBLE);
                // Runs after the ads loop so that the banner gets the filled articles list.
                initData();
                adapter = new ProductStyleAdapter(this,icons);
                recyclerView.setAdapter(adapter);

                // The grid starts with the first category's children. With no categories it gets
                // an empty list, so the adapter is never given null.
                childrenStyles=icons.isEmpty()?new ArrayList<ProductStyle.ChildrenStyle>():childs.get(icons.get(0).getId());
                ChProductStyleAdapter chProductStyleAdapter=new ChProductStyleAdapter(this,childrenStyles);
                childrenRecyclerView.setAdapter(chProductStyleAdapter);

                recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter.changeState(position);
                        // Updates the field as well as the adapter. Without this, a grid tap would
                        // index the previous category's children.
                        childrenStyles=childs.get(icons.get(position).getId());
                        ChProductStyleAdapter chProductStyleAdapter=new ChProductStyleAdapter(ProductStyleActivity.this,childrenStyles);
                        childrenRecyclerView.setAdapter(chProductStyleAdapter);
                    }
                });
                childrenRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes childrenStyles, which holds the list the grid's current
                        // adapter was built from.
                        String name = childrenStyles.get(position).getName();
                        String cid = childrenStyles.get(position).getId();
                        // A missing "type" extra reads as 0, as does any value other than 1, 2 or
                        // 3. In those cases a tap does nothing and the activity stays open.
                        int type = getIntent().getIntExtra("type",0);
                        if (type==1) {
                            // The class in this Intent does not decide where the result goes.
                            // setResult returns it to whichever activity started this one for a
                            // result; only the name and cid extras matter.
                            Intent intent = new Intent(ProductStyleActivity.this, EditorActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("cid", cid);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        if (type==2){
                            Intent intent=new Intent(ProductStyleActivity.this,PreviewShopActivity.class);
                            intent.putExtra("name",name);
                            intent.putExtra("cid",cid);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                        if (type==3){
                            Intent intent=new Intent(ProductStyleActivity.this,MainActivity.class);
                            intent.putExtra("name",name);
                            intent.putExtra("cid",cid);
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                    }
                });
            }else if (status==403){
                ScoreUtils.exitDialog(this);
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed to the log, so the screen keeps whatever was already
            // set.
            e.printStackTrace();
        }
    }

    private void initData() {
        // Builds one banner page per URL in articles, each rendered by a NetImageHolderView. An
        // empty list gives a banner with no pages.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetImageHolderView(ProductStyleActivity.this);
            }
        }, articles).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-advances the banner every 5000 ms while the activity is in the foreground; onPause
        // stops it again.
        convenientBanner.startTurning(5000);
    }
    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }
}
