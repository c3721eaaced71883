/*
 * Inflates the layout, binds the list, and at once posts the user's token and page 1 to the
 * merchant no_clear_list endpoint while a progress dialog shows. A successful response is parsed
 * into Detail rows shown through CanPresentedAdapter in mode 2. Tapping a row whose cub_type is
 * "1" or "2" opens DetailsRefundsActivity with that row's cub_order_id.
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

public class SettlementSettledFragment extends Fragment {

	@Bind(R.id.listview)
	ListView listview;

	/**
	 * Nothing in this class assigns this field, so it stays 1; noClearList's page parameter
	 * shadows it.
	 */
	private int page = 1;

	private int total;
	private String token = TCUserInfoMgr.getInstance().getUserId();

	/**
	 * The adapter is built over this list, and each request clears it before reloading.
	 */
	List<Detail> details = new ArrayList<>();




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settlementsettled, container, false);
		// Binding comes before the request so listview is set by the time the response is parsed.
		ButterKnife.bind(this, view);

		noClearList(token,1);

		return view;
	}

	/**
	 * Clears the current rows, shows the progress dialog, and posts the token and page; the dialog
	 * is closed in onFinished whether the call succeeds or fails.
	 */
	public void noClearList(String token, int page) {
		ProgressDialogUtil.startLoad(getActivity(),"");

		if (details!=null) {
			details.clear();
		}

		RequestParams params = new RequestParams( TCConstants.URL + "/api/merchant/no_clear_list");
		params.addBodyParameter("token", token);
		params.addBodyParameter("page", String.valueOf(page));

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e("noClearList",result);

				parseJSONWithJSONObject(result);

			}

			@Override

			public void onError(Throwable ex, boolean isOnCallback) {
				// The activity check prevents a toast once the fragment has left its activity.
				if (ex instanceof HttpException && getActivity() != null) { // 网络错误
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
	 * Rows are added only when status is 200, total is non-zero and "data" holds a non-empty
	 * array; otherwise details stays empty after the clear in noClearList.
	 */
	private void parseJSONWithJSONObject(String jsonData) {
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			int status = jsonObject.getInt("status");
			if(status==200) {

				JSONObject jsonObject1 = jsonObject.getJSONObject("data");
				total = jsonObject1.getInt("total");

				if (total !=0){

					JSONArray list = jsonObject1.optJSONArray("data");

					if (null != list && list.length() > 0) {

						for (int i = 0; i < list.length(); i++) {

							JSONObject object = list.getJSONObject(i);

							String id = object.getString("id");

							String cub_order_id = object.getString("cub_order_id");

							String cub_add_time = object.getString("cub_add_time");
							String cub_price = object.getString("cub_price");

							String cub_type = object.getString("cub_type");

							String pic = object.getString("pic");

							String cub_type_str = object.getString("cub_type_str");

							Detail shoppingCart = new Detail();
							shoppingCart.setId(id);
							shoppingCart.setCub_order_id(cub_order_id);
							shoppingCart.setImageUrl(pic);
							shoppingCart.setName(cub_type_str);
							shoppingCart.setTime(cub_add_time );
							// The price string is stored through setNummber and the type label
							// through setName, which is what the adapter receives.
							shoppingCart.setNummber(cub_price);
							shoppingCart.setCub_type(cub_type );
							details.add(shoppingCart);

						}

						// Because the page field stays 1, every non-empty response installs a new
						// adapter and click listener.
						if (page == 1) {

							CanPresentedAdapter canPresentedAdapter = new CanPresentedAdapter(getActivity(), details, 2);
							listview.setAdapter(canPresentedAdapter);
							listview.setSelector(R.color.white);
							listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

									// The position indexes details directly, so the list must
									// still hold the rows the adapter shows; the row id is read
									// but not used.
									String cubType = details.get(position).getCub_type();
									details.get(position).getId();
									String orderId = details.get(position).getCub_order_id();
									Log.e("cubType",cubType);
									// Types "1" and "2" both open the same activity with the order
									// id under "id"; any other type does nothing on tap.
									if (cubType.equals("2")) {
										Intent intent = new Intent(getActivity(), DetailsRefundsActivity.class);
										intent.putExtra("id", orderId);
										startActivity(intent);
									}

									if (cubType.equals("1")) {
										Intent intent = new Intent(getActivity(), DetailsRefundsActivity.class);
										intent.putExtra("id", orderId);
										startActivity(intent);
									}

								}
							});

						}

					}
				}
			}

		} catch (JSONException e) {
			// A malformed response is only printed, so the list keeps whatever adapter it had.
			e.printStackTrace();
		}
	}

}
