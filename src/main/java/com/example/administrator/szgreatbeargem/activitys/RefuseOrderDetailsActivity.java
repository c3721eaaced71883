package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.GirdViewImageAdapter;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.SelectDialog;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.views.MyGridView;
import com.imnjh.imagepicker.SImagePicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 拒绝退货/退款申请：填写拒绝理由并可附最多 5 张凭证图片。
 * 退货申请（订单状态 5，售后状态 1 或 2）走 order_refund，其余（退款）走 order_return_money，
 * 与 SellerListViewAdapter 同意申请时的分流一致。
 */
public class RefuseOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_PICK = 102;
    /**
     * agree values that refuse: 2 拒绝退货, 4 拒绝退款 (the after-sales status each leads to).
     */
    private static final String REFUSE_RETURN = "2";
    private static final String REFUSE_REFUND = "4";

    private EditText etReason;
    private GirdViewImageAdapter imageAdapter;
    /**
     * Local paths of the chosen proof photos, uploaded when the refusal is sent.
     */
    private ArrayList<String> selImageList = new ArrayList<>();
    private int id, orderStatus, copStatus;

    @Override
    public int intiLayout() {
        return R.layout.activity_refuseorderdetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        copStatus = getIntent().getIntExtra("copStatus", 0);

        ((TextView) findViewById(R.id.tv_title)).setText(isReturn() ? "拒绝退货申请" : "拒绝退款申请");
        etReason = (EditText) findViewById(R.id.et_reason);
        MyGridView gridView = (MyGridView) findViewById(R.id.gv_refuseImage);
        imageAdapter = new GirdViewImageAdapter(this, selImageList, 5, 1);
        gridView.setAdapter(imageAdapter);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    private boolean isReturn() {
        return orderStatus == 5 && (copStatus == 1 || copStatus == 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                String reason = etReason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    Toast.makeText(this, "请填写拒绝理由", Toast.LENGTH_SHORT).show();
                } else {
                    ProgressDialogUtil.startLoad(this, "");
                    uploadAndRefuse(reason);
                }
                break;
        }
    }

    /**
     * 添加凭证图片（GirdViewImageAdapter 的添加格调用）
     */
    public void showPhotoDialog() {
        List<String> names = new ArrayList<String>();
        names.add("相册");
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        if (position == 0) {
                            SImagePicker.from(RefuseOrderDetailsActivity.this)
                                    .maxCount(5 - selImageList.size())
                                    .rowCount(3)
                                    .showCamera(true)
                                    .pickText(R.string.btn_sure)
                                    .pickMode(1)
                                    .forResult(REQUEST_CODE_PICK);
                        }
                    }
                }, names);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList != null) {
                selImageList.addAll(pathList);
                imageAdapter.setImages(selImageList);
            }
        }
    }

    /**
     * Uploads the photos one after another on a worker thread (so the paths keep their order),
     * then sends the refusal on the UI thread.
     */
    private void uploadAndRefuse(final String reason) {
        final ArrayList<String> photos = new ArrayList<>(selImageList);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                String error = null;
                OkHttpClient okHttpClient = new OkHttpClient();
                for (String photo : photos) {
                    File file = new File(photo);
                    RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file_names[]", file.getName(),
                                    RequestBody.create(MediaType.parse("image/jpeg"), file))
                            .build();
                    Request request = new Request.Builder().url(TCConstants.URL + "/api/ali_oss_upload/ossUploadImage")
                            .post(requestBody).build();
                    try {
                        Response response = okHttpClient.newCall(request).execute();
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getInt("status") != 200) {
                            error = jsonObject.getString("msg");
                            break;
                        }
                        JSONArray fileUrls = jsonObject.getJSONObject("data").getJSONArray("file_urls");
                        for (int i = 0; i < fileUrls.length(); i++) {
                            JSONArray img = fileUrls.getJSONObject(i).getJSONArray("img");
                            for (int f = 0; f < img.length(); f++) {
                                paths.add(img.getString(f));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = "图片上传失败,请稍后重试";
                        break;
                    }
                }
                final String uploadError = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadError != null) {
                            ProgressDialogUtil.stopLoad();
                            Toast.makeText(RefuseOrderDetailsActivity.this, uploadError, Toast.LENGTH_SHORT).show();
                        } else {
                            refuse(reason, StringUtils.join(paths, "|"));
                        }
                    }
                });
            }
        }).start();
    }

    private void refuse(String reason, String images) {
        String dateFormatStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SECRET"));
        String url = isReturn() ? "/api/merchant/order_refund" : "/api/merchant/order_return_money";
        RequestParams params = new RequestParams(TCConstants.URL + url);
        params.addBodyParameter("token", TCUserInfoMgr.getInstance().getUserId());
        params.addBodyParameter("id", String.valueOf(id));
        params.addBodyParameter("agree", isReturn() ? REFUSE_RETURN : REFUSE_REFUND);
        params.addBodyParameter("cop_msg", reason);
        params.addBodyParameter("cop_img", images);
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("refuse", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("msg");
                    Toast.makeText(RefuseOrderDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    if (status == 200) {
                        // The after-sales list reloads in its onResume.
                        finish();
                    } else if (status == 403) {
                        ScoreUtils.exitDialog(RefuseOrderDetailsActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                Toast.makeText(x.app(), "提交失败,请稍后重试", Toast.LENGTH_SHORT).show();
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
}
