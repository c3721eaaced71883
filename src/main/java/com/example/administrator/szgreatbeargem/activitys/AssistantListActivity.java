/*
 * Shows a searchable list of assistants fetched from the server. onCreate reads the login token
 * and the characterType extra, requests the full list with an empty keyword, then wires the back
 * button and the search box in initView. Pressing the keyboard's search action with text sends a
 * keyword request under a progress dialog, and clearing the box requests the full list again.
 * Every request goes through viewAss, which numbers it with mRequestSeq so that only the newest
 * response rebuilds the shared mCitiesDatas list and sets a fresh adapter on the list view.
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
import com.example.administrator.szgreatbeargem.adapters.AssistantListdapter;
import com.example.administrator.szgreatbeargem.beans.AssistantList;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AssistantListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backing list for the adapter; each applied response clears and refills this same instance.
     */
    private List<AssistantList> mCitiesDatas = new ArrayList<>();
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
    String token;
    /**
     * Read from the launching intent with 0 as the default; only 2 selects assistant type 2, and
     * every other value, including a missing extra, selects type 1.
     */
    int characterType;
    /**
     * Number of the most recent viewAss call; a response is applied only if the number captured
     * with its request still matches this one.
     */
    private int mRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The user id slot holds the server token that AssistantLoginActivity stores after a
        // successful login, and it is sent as the token parameter.
        token = TCUserInfoMgr.getInstance().getUserId();
        characterType = getIntent().getIntExtra("characterType", 0);
        if (characterType==2){
            viewAss(token, "",2);
        }else {
            viewAss(token, "",1);
        }
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_assistantlist;
    }

    /**
     * Loads assistants of the given type, filtered by keyword; an empty keyword requests the full
     * list. Each successful response to the latest request rebuilds the list and sets a new adapter.
     */
    private void viewAss(String token, String keyword,int type) {
        // Incrementing before sending makes this call the newest one, and the callback compares
        // against this final copy.
        final int seq = ++mRequestSeq;
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/viewAss");
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("keyword", keyword);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("viewAss", result);
                // A reply to an older request is dropped: after requests 1 and 2 are sent, a late
                // reply to request 1 compares 1 with 2 and returns, so it cannot overwrite the
                // newer results.
                if (seq != mRequestSeq) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when status is missing or not a number, landing in the outer
                    // catch with the list left unchanged.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // Cleared as the response is applied, so each response replaces earlier results
                        // instead of adding to them, however many requests were sent.
                        mCitiesDatas.clear();
                        try {
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                // getString throws if either key is absent, which leaves the loop
                                // through the inner catch with the list partly refilled and no new
                                // adapter set.
                                String user_login = object.getString("user_login");
                                String avatar = object.getString("avatar");
                                AssistantList assistantList = new AssistantList();
                                assistantList.setName(user_login);
                                assistantList.setImageUrl(avatar);
                                mCitiesDatas.add(assistantList);
                            }
                            // A new adapter is built over the same list instance on each applied
                            // response rather than reusing the previous one.
                            AssistantListdapter usingHelpAdapter = new AssistantListdapter(AssistantListActivity.this, mCitiesDatas);
                            listviewAssistant.setAdapter(usingHelpAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any status other than 200 shows the server's msg text, and 403 also
                        // opens ScoreUtils.exitDialog after the toast.
                        String message = jsonObject.getString("msg");
                        Toast.makeText(AssistantListActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403){
                            ScoreUtils.exitDialog(AssistantListActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(AssistantListActivity.this, "无法连接到服务器，请重试。", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the progress
                // dialog started by a keyword search is stopped on every outcome.
                ProgressDialogUtil.stopLoad();
            }
        });
    }

    private void initView() {
        tvTitle.setText("助理列表");
        ivBack.setOnClickListener(this);
        // Captured once so the editor callback can pass it to ScoreUtils.hide when the search box
        // is empty.
        final View decorView = getWindow().getDecorView();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other actions return false
                // and keep the keyboard's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = etSearch.getText().toString();
                    // The text is not trimmed, so a keyword of only spaces is sent as is; an empty
                    // box instead shows a prompt and sends nothing.
                    if (!TextUtils.isEmpty(keywords)) {
                        ProgressDialogUtil.startLoad(AssistantListActivity.this, "");
                        if (characterType==2){
                            viewAss(token, keywords,2);
                        }else {
                            viewAss(token, keywords,1);
                        }
                    } else {
                        hide(decorView);
                        etSearch.setText("");
                        Toast.makeText(AssistantListActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            /**
             * textView文本变化之前执行的方法
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法","开始输入");
            }

            /**
             * textView文本变化，执行的方法
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             * textView文本变化以后执行的方法
             */
            @Override
            public void afterTextChanged(Editable s) {
                String searchText = etSearch.getText().toString();
                // Runs after every edit but requests only when the box becomes empty, for example
                // deleting the last letter of "a" reloads the full list; typing a keyword sends
                // nothing until the search action.
                if (TextUtils.isEmpty(searchText)) {
                    if (characterType==2){
                        viewAss(token, "",2);
                    }else {
                        viewAss(token, "",1);
                    }
                }
                Log.e("输入结束执行该方法","输入结束");
            }
        });
    }

    private void hide(View decorView) {
        ScoreUtils.hide(this, decorView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                // Only ivBack is registered with this listener, so closing the screen is the one
                // handled case.
                finish();
                break;
            default:
                break;
        }
    }
}
