/*
 * Records the shipment of an order with a courier and a tracking number. On start it reads the
 * order id and characterType from the launching intent and the token from TCUserInfoMgr, then
 * loads courier companies from the server into a spinner whose listener keeps the chosen
 * abbreviation in the abbr field. The tracking number is typed, or filled in by a ZXing scan that
 * returns through onActivityResult once camera permission is held. On submit, click checks both
 * values, and sendExpress posts them to one of three endpoints picked by characterType. Both
 * requests are signed with api_time and a double MD5 of it joined with the secret.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.MainActivity;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FillLogisticsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PhotoChooser";
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.ll_exname)
    LinearLayout llExname;
    @Bind(R.id.et_expno)
    EditText etExpno;
    @Bind(R.id.iv_scanning)
    ImageButton ivScanning;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.ll_showEditText)
    LinearLayout llShowEditText;
    /**
     * Request code that onActivityResult matches before handing a result to chooseBelow or
     * chooseAbove.
     */
    private int REQUEST_CODE = 1234;
    /**
     * Single-Uri callback, used by chooseBelow; the two callbacks are checked in this order and
     * each is set to null after one delivery.
     */
    private ValueCallback<Uri> mUploadCallbackBelow;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Target of the media-scan broadcast, and the value delivered when a successful result carries
     * no intent.
     */
    private Uri imageUri;
    private String targetUrl = "file:///android_asset/test.html";
    /**
     * Request code passed with the camera permission request in check.
     */
    private static final int CAMERA_OK = 5;
    /**
     * Abbreviation of the courier currently selected in the spinner; it stays null until the
     * spinner listener first fires, and click rejects it then.
     */
    String abbr;
    String token;
    /**
     * Order id from the intent; 0 when the extra is absent.
     */
    int id;
    /**
     * 1, 2 or 3 selects the endpoint and parameter names used in sendExpress.
     */
    int characterType;
    /**
     * One map per courier with keys exp_name and abbr; list indices match spinner positions, which
     * the selection listener relies on.
     */
    private List<Map<String, Object>> imagelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        token = TCUserInfoMgr.getInstance().getUserId();
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_filllogistics;
    }


    private void initView() {
        tvTitle.setText("填写发货物流");
        ivBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        ivScanning.setOnClickListener(this);
        id = getIntent().getIntExtra("id", 0);
        characterType = getIntent().getIntExtra("characterType", 0);
        // Asynchronous: the spinner gets its adapter only later, when the response arrives.
        exp();
    }

    //获取物流信息
    public void exp() {
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat formatter = new SimpleDateFormat(patten);
        String date = formatter.format(new Date());
        // api_time comes from the formatted current time through ScoreUtils and is sent together
        // with the signature built from it.
        String api_time = ScoreUtils.getStringToMsecDate(date);
        String md5 = MD5Util.md5(api_time + "YOUR_API_SECRET");
        // The signature hashes twice: first api_time plus the secret, then the hex result of that
        // first hash.
        String api_sign = MD5Util.md5(md5);
        RequestParams params = new RequestParams(TCConstants.URL + "/api/order/exp");
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("exp", result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // 200 means success; any other status shows the server's msg, and 403 also
                    // opens the exit dialog.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                String exp_name = jsonObject2.getString("exp_name");
                                // This local abbr shadows the field; only the selection listener
                                // writes the field.
                                String abbr = jsonObject2.getString("abbr");
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("exp_name", exp_name);
                                map.put("abbr", abbr);
                                imagelist.add(map);
                            }
                            String[] from = {"exp_name", "abbr"};
                            int[] to = {R.id.tv_exp_name, R.id.tv_abbr};
                            // With an empty list no adapter is set, abbr stays null, and click
                            // blocks submission.
                            if (imagelist.size() > 0) {
                                SimpleAdapter adapter = new SimpleAdapter(FillLogisticsActivity.this, imagelist, R.layout.spinner_textviewitem, from, to);
                                spinner.setAdapter(adapter);
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        String exp_name = imagelist.get(position).get("exp_name").toString();
                                        // Only the abbreviation is kept; exp_name is read but not
                                        // stored.
                                        abbr = imagelist.get(position).get("abbr").toString();
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(FillLogisticsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(FillLogisticsActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server failure; the spinner stays without couriers.
                Toast.makeText(FillLogisticsActivity.this, "获取物流公司失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // The tracking number and the courier abbreviation are checked here.
                if (click()) {
                    // Read again here since click only validated it and returned a flag.
                    String co_send_plat_expno = etExpno.getText().toString();
                    // The courier value sent is the abbreviation, not the display name.
                    sendExpress(token, String.valueOf(id), abbr, co_send_plat_expno);
                }
                break;
            case R.id.iv_scanning:
                check();
                break;
        }
    }

    public void check() {
        // Runtime permission checks apply from API 23; on older versions the camera permission is
        // granted at install.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(FillLogisticsActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // When permission is missing, this only requests it with CAMERA_OK; no scan starts
                // on this tap.
                ActivityCompat.requestPermissions(FillLogisticsActivity.this, new String[]{Manifest.permission.CAMERA},
                        CAMERA_OK);
            } else {
                customScan();
            }
        } else {
            customScan();
        }
    }

    public void customScan() {
        // The integrator launches CustomCaptureActivity, and its result comes back through
        // onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(FillLogisticsActivity.this);
        integrator.setCaptureActivity(CustomCaptureActivity.class);
        integrator.initiateScan();
    }

    //非空判断
    private Boolean click() {

        // Fails on an empty field or when no courier is selected. TextUtils.isEmpty checks length,
        // so whitespace-only input passes.
        Boolean flag = true;

        //物流单号
        String co_send_plat_expno = etExpno.getText().toString();
        // The tracking number is checked first, so with both values missing only the
        // tracking-number toast appears.
        if (TextUtils.isEmpty(co_send_plat_expno)) {
            flag = false;
            Toast.makeText(this, "请填写物流单号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(abbr)) {
            flag = false;
            Toast.makeText(this, "请选择物流公司", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    //请求发货物流接口
    public void sendExpress(String token, final String order_id, String co_send_plat_expname, String co_send_plat_expno) {
        Log.e("order_id", order_id);
        Log.e("co_send_plat_expname", co_send_plat_expname);
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat formatter = new SimpleDateFormat(patten);
        String date = formatter.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(date);
        String md5 = MD5Util.md5(api_time + "YOUR_API_SECRET");
        String api_sign = MD5Util.md5(md5);

        RequestParams params = null;
        // Any other characterType leaves params null before the first addBodyParameter call.
        if (characterType == 1) {
            params = new RequestParams(TCConstants.URL + "/api/order_anchor/sendExpress");
        }
        if (characterType == 2) {
            params = new RequestParams(TCConstants.URL + "/api/order_assistant/sendExpressAss");
        }
        if (characterType == 3) {
            params = new RequestParams(TCConstants.URL + "/api/merchant/order_shipping");
        }
        params.addBodyParameter("token", token);
        // The merchant endpoint expects id, no and name, while the other two expect the
        // co_send_plat_ field names.
        if (characterType == 3) {
            params.addBodyParameter("id", String.valueOf(order_id));
            params.addBodyParameter("no", co_send_plat_expno);
            params.addBodyParameter("name", co_send_plat_expname);
        } else {
            params.addBodyParameter("order_id", String.valueOf(order_id));
            params.addBodyParameter("co_send_plat_expname", co_send_plat_expname);
            params.addBodyParameter("co_send_plat_expno", co_send_plat_expno);
        }
        // Signing fields are built the same way as in exp.
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("sendExpress", result);
                Log.e("result2", result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        try {
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(FillLogisticsActivity.this, msg, Toast.LENGTH_SHORT).show();
                            if (characterType != 3) {
                                // Anchors and assistants go back to their live order list; MainActivity is the merchant's home.
                                finish();
                                return;
                            }
                            // The merchant path does not finish this activity; it stores main type
                            // 4 and then starts MainActivity.
                            TCUserInfoMgr.getInstance().setMainTyep(4);
                            Intent intent = new Intent(FillLogisticsActivity.this, MainActivity.class);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On failure the activity stays open, so the user can correct the input
                        // and resubmit.
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(FillLogisticsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(FillLogisticsActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FillLogisticsActivity.this, "发货失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes the integrator did not issue, which
        // sends those results to the else branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan ended without a code, for example when it was
            // cancelled.
            if (result.getContents() == null) {
                Toast.makeText(this, "没有扫描结果", Toast.LENGTH_LONG).show();
            } else {
                String ScanResult = result.getContents();
                // The scanned text replaces whatever was typed and stays editable.
                etExpno.setText(ScanResult);
            }
        } else {
            if (requestCode == REQUEST_CODE) {
                if (null != mUploadCallbackBelow) {
                    chooseBelow(resultCode, data);
                } else if (null != mUploadCallbackAboveL) {
                    chooseAbove(resultCode, data);
                } else {
                    Toast.makeText(FillLogisticsActivity.this, "发生错误", Toast.LENGTH_SHORT).show();
                }
            }
            // super is called only for results the integrator did not claim.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void chooseBelow(int resultCode, Intent data) {
        Log.e(TAG, "返回调用方法--chooseBelow");
        // With RESULT_OK, a returned Uri is delivered; an intent with no Uri delivers null; no
        // intent at all delivers imageUri. Any other result code delivers null.
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (null != data) {
                Uri uri = data.getData();
                if (null != uri) {
                    // 使用系统照相机
                    Log.e(TAG, "系统返回URI：" + uri.toString());
                    mUploadCallbackBelow.onReceiveValue(uri);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                // 使用自定义照相机
                Log.e(TAG, "自定义结果：" + imageUri.toString());
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        // Clearing the callback ensures each chooser request gets exactly one answer and lets the
        // next request register anew.
        mUploadCallbackBelow = null;
    }

    private void chooseAbove(int resultCode, Intent data) {
        Log.e(TAG, "返回调用方法--chooseAbove");
        // Same rules as chooseBelow, except the value is wrapped in a Uri array.
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (null != data) {
                Uri result = data.getData();
                if (null != result) {
                    // 使用系统照相机
                    Uri[] results = new Uri[]{result};
                    for (Uri uri : results) {
                        Log.e(TAG, "系统返回URI：" + uri.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                // 使用自定义照相机
                Log.e(TAG, "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    private void updatePhotos() {
        // 该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤醒系统刷新媒体文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        FillLogisticsActivity.this.sendBroadcast(intent);
    }
}
