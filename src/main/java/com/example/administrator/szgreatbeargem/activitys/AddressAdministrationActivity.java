/*
 * Shows the user's saved addresses in a list and reloads them from the server each time the screen
 * resumes. onCreate reads type from the intent, and reads id only when type is 1; both go to
 * AdressItemAdapter along with the loaded CheckAdress list. postGetAddress posts to the address
 * endpoint, fills icons and calls initView to attach a new adapter. When the server returns no
 * entries it hides the list instead. The submit button opens NewAddressActivity with type 2, and
 * returning reloads the list through onResume.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.AdressItemAdapter;
import com.example.administrator.szgreatbeargem.beans.CheckAdress;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddressAdministrationActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tijiao)
    Button tijiao;

    /**
     * Replaced with a new list on each load that returns entries. An empty reply keeps the old
     * list but hides the ListView.
     */
    private List<CheckAdress> icons;
    /**
     * id stays 0 unless type is 1. Both values are handed to the adapter unchanged.
     */
    int id;
    int type;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // A missing type extra reads as 0.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            id = getIntent().getIntExtra("id", 0);

        }
        tvTitle.setText("同意并发送退货地址给平台");
        ivBack.setOnClickListener(this);
        tijiao.setOnClickListener(this);

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_addressadministration;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list after returning from
        // NewAddressActivity.
        postGetAddress();
    }

    public void postGetAddress() {

        String openid = TCUserInfoMgr.getInstance().getUserId();
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/addAddress");

        // With type 5 the reply is read as the list of addresses. The token is the current user
        // id.
        params.addBodyParameter("type", "5");
        params.addBodyParameter("token", openid);
        params.addQueryStringParameter("wd", "xUtils");

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("postGetAddressresult", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // The submit button is shown for any 200 reply, whether or not it holds
                        // addresses.
                        tijiao.setVisibility(View.VISIBLE);
                        // optJSONArray returns null when data is absent or not an array. That case
                        // is treated like an empty list and hides the ListView.
                        JSONArray list = jsonObject.optJSONArray("data");
                        if (list != null && list.length() > 0) {
                            icons = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                // Each entry needs string id, name, mobile, area and address
                                // fields and an int default. A missing one throws JSONException,
                                // which is caught below, and no adapter is set for that load.
                                JSONObject object = list.getJSONObject(i);
                                String id = object.getString("id");
                                String realname = object.getString("name");
                                String mobile = object.getString("mobile");
                                String area = object.getString("area");
                                String address = object.getString("address");
                                int isdefault = object.getInt("default");
                                CheckAdress checkAdress = new CheckAdress();
                                checkAdress.setId(id);
                                checkAdress.setName(realname);
                                checkAdress.setPhone(mobile);
                                checkAdress.setArea(area);
                                checkAdress.setXiangxiadress(address);
                                checkAdress.setIsdefault(isdefault);
                                icons.add(checkAdress);
                            }
                            if (icons.size() > 0) {
                                initView();
                            }
                        } else {
                            show();
                        }
                    } else {
                        // A non-200 reply toasts msg, and 403 also opens ScoreUtils.exitDialog.
                        String message = jsonObject.getString("msg");
                        Toast.makeText(AddressAdministrationActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(AddressAdministrationActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged, and the list keeps whatever it showed before.
                Log.e("ex", "" + ex);

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void show() {
        listview.setVisibility(View.GONE);
    }

    private void initView() {
        // A new adapter is built on every load. It carries type and id from the intent along with
        // the ListView itself.
        AdressItemAdapter checkAdressAdapter = new AdressItemAdapter(this, icons, type, listview, id);
        checkAdressAdapter.notifyDataSetChanged();
        //设置适配器
        listview.setAdapter(checkAdressAdapter);
        // Makes the list visible again, since show() may have hidden it on an earlier empty load.
        listview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tijiao:
                Intent intent2 = new Intent(this, NewAddressActivity.class);
                // The new screen is launched with type 2. This screen reloads in onResume, so a
                // change made there shows up when it returns.
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
