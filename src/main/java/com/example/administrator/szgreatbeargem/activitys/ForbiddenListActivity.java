/*
 * Shows a paged, searchable list of users fetched from one of two no_talk_list endpoints, chosen
 * by the characterType extra: 2 uses the live_assistant path, and any other value uses the
 * live_anchor path. onCreate reads the user id as the token and reads the extra, then initView
 * wires the search field, the text watcher and load-more, and sends the first page-1 request with
 * an empty keyword. Both request methods store page and keyword in fields and clear the shared row
 * list on page 1. On a 200 response they append the parsed rows and set a new adapter over that
 * list. Load-more increments page and resends the stored keyword, so every path reads and writes
 * page, keyword and mCitiesDatas.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.ForbiddenListdapter;
import com.example.administrator.szgreatbeargem.beans.ForbiddenList;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The click listener is only registered on the back button; onClick finishes the activity for
 * iv_back and ignores other ids.
 */
public class ForbiddenListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.iv_serach)
    ImageView ivSerach;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.listview_assistant)
    ListView listviewAssistant;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared backing list for the adapter. A page-1 request empties it first; later pages append
     * their rows to it.
     */
    private List<ForbiddenList> mCitiesDatas = new ArrayList<>();
    /**
     * Rows asked for per request; also the multiplier in the total > page * page_size test that
     * decides whether load-more is switched on.
     */
    int page_size = 15;
    /**
     * Incremented by load-more before each request. Every request stores the page it sends here,
     * so searches and the first load reset it to 1.
     */
    private int page = 1;
    /**
     * Keyword of the most recent request, reused by load-more; the empty string requests the
     * unfiltered list.
     */
    private String keyword = "";
    /**
     * Read from the intent in onCreate with default 0; 2 routes every request to assistantTalkList
     * and any other value to noTalkList, and it is also handed to each new adapter.
     */
    int characterType;
    /**
     * Holds the user id from TCUserInfoMgr and is sent as the token body parameter on every
     * request.
     */
    String token;
    @Override
    public int intiLayout() {
        return R.layout.activity_forbiddenlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        token = TCUserInfoMgr.getInstance().getUserId();
        characterType= getIntent().getIntExtra("characterType", 0);
        // Has to follow ButterKnife.bind, because initView dereferences the bound views and ends
        // by sending a request.
        initView();
    }

    /**
     * @param token
     * @param keyword
     * @param page_size
     * @param page
     * 禁言列表
     */
    private void noTalkList(String token, String keyword, int page_size, int page) {
        // Emptied before sending page 1, so later pages append to the rows.
        this.page = page;
        this.keyword = keyword;
        if(mCitiesDatas!=null && page==1) {
            mCitiesDatas.clear();
        }
        if (refreshLayout!=null) {
            // Load-more stays off until a 200 response has total > page * page_size; an error or a
            // non-200 status leaves it off.
            refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        }
        // token, keyword, page_size and page go as form body parameters; the two ints are sent as
        // decimal strings, e.g. page 2 becomes "2".
        RequestParams params = new RequestParams(TCConstants.URL+"/api/live_anchor/no_talk_list");
        params.addBodyParameter("token",token);
        params.addBodyParameter("keyword",keyword);
        params.addBodyParameter("page_size",String.valueOf(page_size));
        params.addBodyParameter("page",String.valueOf(page));

        // The callback reads the page and page_size parameters of this call, which shadow the
        // fields, so a later request that changes this.page does not affect the load-more test for
        // this response.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("noTalkList",result);

                JSONObject jsonObject = null;
                // Unparseable JSON, or a missing status or msg key, lands in the outer catch and
                // is only printed, so neither the rows nor the adapter change.
                try {
                    jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if(status==200){
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int total = data.getInt("total");
                            if (refreshLayout!=null) {
                                // Compares the server total with the rows loaded up to this page:
                                // on page 1 with page_size 15, total 16 enables load-more and
                                // total 15 keeps it off.
                                if (total > page * page_size) {//判断是否还有更多数据可以加载
                                    refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
                                }
                            }

                            // Every element must carry avatar, user_login, im_accid, live_id and
                            // creator_room_id. A missing key makes getString throw, which ends the
                            // loop, keeps the rows already appended and skips the adapter update
                            // below.
                            JSONArray dataArray = data.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject items = dataArray.getJSONObject(i);
                                String avatar = items.getString("avatar");
                                String user_login = items.getString("user_login");
                                String im_accid = items.getString("im_accid");
                                String live_id = items.getString("live_id");
                                String creator_room_id = items.getString("creator_room_id");

                                // Only the name, avatar URL, room id and account are copied into
                                // each row.
                                ForbiddenList assistantList=new ForbiddenList();
                                assistantList.setName(user_login);
                                assistantList.setImageUrl(avatar);
                                assistantList.setRoomId(creator_room_id);
                                assistantList.setAccount(im_accid);
                                mCitiesDatas.add(assistantList);

                            }
                            // The new adapter wraps the whole shared list, so after load-more it
                            // shows every page appended so far, not just the latest one.
                            ForbiddenListdapter usingHelpAdapter=new ForbiddenListdapter(ForbiddenListActivity.this,mCitiesDatas,characterType);
                            listviewAssistant.setAdapter(usingHelpAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else{
                        // Any status other than 200 shows the server's msg text; a 403 also calls
                        // ScoreUtils.exitDialog.
                        String message = jsonObject.getString("msg");
                        ScoreUtils.showToast(ForbiddenListActivity.this,message);
                        if(status==403){
                            ScoreUtils.exitDialog(ForbiddenListActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A connection failure only shows a fixed toast. The page and keyword fields keep
                // the values stored before sending, so the next load-more goes on from that page
                // number.
                ScoreUtils.showToast(ForbiddenListActivity.this,"无法连接到服务器，请重试。");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows success, error or cancellation, so the progress dialog
                // started by a search is stopped whatever the outcome.
                ProgressDialogUtil.stopLoad();
            }
        });
    }
    /**
     * @param token
     * @param keyword
     * @param page_size
     * @param page
     * 禁言列表
     */
    private void assistantTalkList(String token, String keyword, int page_size, int page) {
        // Mirrors noTalkList step for step, with the same paging, parsing and status handling, and
        // writes the same page, keyword and row list; only the endpoint and the log tag differ.
        this.page = page;
        this.keyword = keyword;
        if(mCitiesDatas!=null && page==1) {
            mCitiesDatas.clear();
        }
        if (refreshLayout!=null) {
            refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        }
        // The assistant endpoint takes the same four body parameters as the anchor one.
        RequestParams params = new RequestParams(TCConstants.URL+"/api/live_assistant/no_talk_list");
        params.addBodyParameter("token",token);
        params.addBodyParameter("keyword",keyword);
        params.addBodyParameter("page_size",String.valueOf(page_size));
        params.addBodyParameter("page",String.valueOf(page));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("assistantTalkList",result);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if(status==200){
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int total = data.getInt("total");
                            if (refreshLayout!=null) {
                                if (total > page * page_size) {//判断是否还有更多数据可以加载
                                    refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
                                }
                            }

                            JSONArray dataArray = data.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject items = dataArray.getJSONObject(i);
                                String avatar = items.getString("avatar");
                                String user_login = items.getString("user_login");
                                String im_accid = items.getString("im_accid");
                                String live_id = items.getString("live_id");
                                String creator_room_id = items.getString("creator_room_id");

                                ForbiddenList assistantList=new ForbiddenList();
                                assistantList.setName(user_login);
                                assistantList.setImageUrl(avatar);
                                assistantList.setRoomId(creator_room_id);
                                assistantList.setAccount(im_accid);
                                mCitiesDatas.add(assistantList);

                            }
                            ForbiddenListdapter usingHelpAdapter=new ForbiddenListdapter(ForbiddenListActivity.this,mCitiesDatas,characterType);
                            listviewAssistant.setAdapter(usingHelpAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else{
                        String message = jsonObject.getString("msg");
                        ScoreUtils.showToast(ForbiddenListActivity.this,message);
                        if(status==403){
                            ScoreUtils.exitDialog(ForbiddenListActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ScoreUtils.showToast(ForbiddenListActivity.this,"无法连接到服务器，请重试。");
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
     * Sets the title, wires the listeners and then requests page 1, so the listeners exist before
     * any response comes back.
     */
    private void initView() {

        tvTitle.setText("禁言列表");

        ivBack.setOnClickListener(this);

        // The window's root view is captured once for hide, which the search action uses when the
        // query is empty.
        View cv = getWindow().getDecorView();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed (returns true); any other action returns
                // false so the field's default handling still runs.
                if(i==EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = etSearch.getText().toString();
                    // A non-empty query starts the progress dialog and restarts from page 1; e.g.
                    // typing "ab" and pressing search sends keyword "ab" with page 1, which clears
                    // the old rows first.
                    if(!TextUtils.isEmpty(keywords)){
                        ProgressDialogUtil.startLoad(ForbiddenListActivity.this,"");
                        if(characterType==2){
                            assistantTalkList(token,keywords, page_size,1);
                        }else{
                            noTalkList(token, keywords, page_size,1);
                        }

                    }else{
                        // An empty query hides the keyboard, clears the field and shows a prompt
                        // toast, and sends no search request from this branch.
                        hide(cv);
                        etSearch.setText("");
                        Toast.makeText(ForbiddenListActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit but only acts when the field is empty: deleting the last
                // character reloads page 1 with an empty keyword and no progress dialog. Non-empty
                // text waits for the search action.
                String text = etSearch.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    if(characterType==2){
                        assistantTalkList(token,"", page_size,1);
                    }else{
                        noTalkList(token, "", page_size,1);
                    }
                }
                Log.e("输入结束执行该方法", "输入结束");
            }
        });

        if (refreshLayout!=null) {
            // Pull-down refresh is switched off, so load-more is the only gesture that triggers a
            // request.
            refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        }
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends the keyword of the last request, whatever is typed in the field.
                page++;

                // E.g. after page 1 returned 15 of 40 rows, page becomes 2 and the same endpoint
                // is asked for page 2; since page is not 1 the rows are appended rather than
                // replacing the list.
                if(characterType==2){
                    assistantTalkList(token,keyword, page_size,page);
                }else{
                    noTalkList(token, keyword, page_size,page);
                }
                // The load-more state is finished right after the request is sent, without waiting
                // for its response.
                refreshlayout.finishLoadmore();
            }
        });

        // Initial load: page 1 with an empty keyword, sent without a progress dialog.
        if(characterType==2){
            assistantTalkList(token,"", page_size,1);
        }else{
            noTalkList(token, "", page_size,1);
        }
    }

    /**
     * Passes this activity and the given view to ScoreUtils.hide.
     */
    private void hide(View v) {
        ScoreUtils.hide(this,v);//提交搜索后隐藏软件盘
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
