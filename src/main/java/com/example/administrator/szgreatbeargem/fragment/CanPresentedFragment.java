/*
 * Loads the merchant's can_put_list records and shows them in a ListView. Tapping a record opens
 * gift or refund details, depending on its cub_type. onCreateView binds the views and requests
 * page 1. onSuccess drops the response once the view or activity is gone; otherwise
 * parseJSONWithJSONObject refills details and, when the page field is 1, attaches a new adapter
 * and item click listener. A progress dialog covers each request from start until onFinished.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.DetailsRefundsActivity;
import com.example.administrator.szgreatbeargem.activitys.GiveDetailsActivity;
import com.example.administrator.szgreatbeargem.adapters.CanPresentedAdapter;
import com.example.administrator.szgreatbeargem.beans.Detail;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*** 可提交 */

public class CanPresentedFragment extends Fragment {

    @Bind(R.id.listview)
    ListView listview;
    /**
     * parseJSONWithJSONObject checks this field, not the page argument given to canPutList.
     * Nothing in this class changes it from 1.
     */
    private int page = 1;
    private String token = TCUserInfoMgr.getInstance().getUserId();
    /**
     * Total from the last status 200 response. When it is 0, no records are read.
     */
    private int total;
    /**
     * Backs the adapter. The item click listener reads it by position when a row is tapped.
     */
    List<Detail> details = new ArrayList<>();

    public CanPresentedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canpresented, container, false);
        ButterKnife.bind(this,view);
        // The only request this class makes. It uses the stored token and page 1.
        canPutList(token,page);
        return view;
    }

    /**
     * Posts the token and page as body parameters. The progress dialog opened here is closed in
     * onFinished, which xUtils calls after success, error or cancellation alike.
     */
    public void canPutList(String token,int page){
        ProgressDialogUtil.startLoad(getActivity(),"");
        RequestParams params = new RequestParams(TCConstants.URL + "/api/merchant/can_put_list");
        params.addBodyParameter("token",token);
        params.addBodyParameter("page",String.valueOf(page));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("canPutList",result);
                // After onDestroyView, ButterKnife has nulled listview, and a detached fragment
                // has no activity. Either case discards the response.
                if (listview == null || getActivity() == null) {
                    return;
                }
                parseJSONWithJSONObject(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only HttpException shows a toast. Other failures just end with the dialog
                // closed.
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
                ProgressDialogUtil.stopLoad();
            }
        });
    }
    /**
     * On status 200 it clears details, reads data.total and, when that is non-zero, appends each
     * record from data.data. Other statuses are ignored. A missing key throws a JSONException,
     * which is only logged.
     */
    private void parseJSONWithJSONObject(String jsonData){
        try{

            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            if (status == 200){
                // Cleared on every 200 response, even when total is 0. In that case no adapter is
                // set or notified afterwards.
                if (details != null){
                    details.clear();
                }
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                total = jsonObject1.getInt("total");
                if (total != 0){
                    // The records sit in a second data array inside data. optJSONArray returns
                    // null when it is absent, and then nothing is added.
                    JSONArray list = jsonObject1.optJSONArray("data");
                    if (list != null ){
                        if (list.length() > 0){
                            for (int i = 0;i < list.length();i++){
                                JSONObject object = list.getJSONObject(i);
                                String id = object.getString("id");
                                String cub_order_id = object.getString("cub_order_id");
                                String cub_add_time = object.getString("cub_add_time");
                                String cub_price = object.getString("cub_price");
                                String cub_type = object.getString("cub_type");
                                String pic  = object.getString("pic");
                                String cub_type_str  = object.getString("cub_type_str");
                                Detail shoppingCart = new Detail();
                                shoppingCart.setId(id);
                                shoppingCart.setImageUrl(pic);
                                shoppingCart.setCub_order_id(cub_order_id);
                                // cub_type_str is stored as the display name and cub_price as the
                                // number. cub_type is kept to pick the details screen on tap.
                                shoppingCart.setName(cub_type_str);
                                shoppingCart.setTime(cub_add_time);
                                shoppingCart.setNummber(cub_price);
                                shoppingCart.setCub_type(cub_type);
                                details.add(shoppingCart);
                            }
                            // Only when the page field is 1 is a new adapter built over the
                            // refilled details and attached with its click listener.
                            if (page == 1){
                                CanPresentedAdapter canPresentedAdapter = new CanPresentedAdapter(getActivity(),details,1);
                                listview.setAdapter(canPresentedAdapter);
                                listview.setSelector(R.color.white);
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Values are read from details at tap time. A cub_type
                                        // other than "3" or "1" opens nothing.
                                        String cubType = details.get(position).getCub_type();
                                        String typeId  = details.get(position).getId();
                                        String orderId  = details.get(position).getCub_order_id();
                                        Log.e("cubType",cubType);
                                        // "3" opens gift details with the item id as typeId, and
                                        // "1" opens refund details with the order id.
                                        if(cubType.equals("3")){
                                            Intent intent = new Intent(getActivity(), GiveDetailsActivity.class);
                                            intent.putExtra("typeId",typeId);
                                            startActivity(intent);
                                        }

                                        if (cubType.equals("1")){
                                            Intent intent = new Intent(getActivity(), DetailsRefundsActivity.class);
                                            intent.putExtra("id",orderId);
                                            startActivity(intent);
                                        }

                                    }
                                });
                            }
                        }
                    }
                }

            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls listview, which onSuccess checks before parsing a late response.
        ButterKnife.unbind(this);
    }
}
