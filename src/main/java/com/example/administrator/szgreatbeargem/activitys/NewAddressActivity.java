/*
 * Screen for adding a receiving address: name, phone, region and a detailed address. Name and
 * phone can be filled from the contacts picker. The region comes from a province, city and area
 * chain of dialogs built from server data. area() fetches that data, BeginJsonCitisData fills the
 * province list and two lookup maps, and loginDialog, cityDialogDialog and AreaDialog read those
 * maps in turn to write the region text. Saving runs ischek, then postNewAddress, which depending
 * on the launching intent's type extra may close the screen or also submit a refund through
 * orderRefund.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.MainActivity;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.CityListViewAdapter;
import com.example.administrator.szgreatbeargem.adapters.ProvinceListViewAdapter;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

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

/**
 * Handles every click itself, so onClick dispatches on view id for the back, save, region and
 * contact controls wired in initView.
 */
public class NewAddressActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.et_newaddress_name)
    EditText etNewaddressName;//姓名
    @Bind(R.id.iv_check)
    ImageView ivCheck;
    @Bind(R.id.et_newaddress_phone)
    EditText etNewaddressPhone;//联系电话
    @Bind(R.id.et_newaddress_area)
    TextView etNewaddressArea;//所在地区
    @Bind(R.id.et_newaddress_fullAddress)
    EditText etNewaddressFullAddress;//详细地址
    @Bind(R.id.tv_function)
    TextView tvFunction;
    /**
     * Province names in server order. It is replaced on each successful region load and passed to
     * the first dialog.
     */
    private List<String> mProvinceDatas = new ArrayList<>();

    // key为省份，value为该省的城市列表
    private Map<String, List<String>> mCitiesDataMap = new HashMap<>();
    // key为城市，value为该市的地区列表
    private Map<String, List<String>> mAreaDataMap = new HashMap<>();
    /**
     * Scratch list reused while parsing. After BeginJsonCitisData it holds the last parsed
     * province's cities, and the same list objects are what mCitiesDataMap stores.
     */
    private List<String> mCitiesDatas;
    /**
     * Scratch list for the region level, stored by reference as the value in mAreaDataMap.
     */
    private List<String> mAreaDatas;
    /**
     * User id sent as the token parameter of both requests. It is read once when the activity
     * object is built, before onCreate.
     */
    String openid;
    /**
     * Static, so the last clicked province row survives across instances; it is written in the
     * province dialog before the list is redrawn.
     */
    public static int SELECTPOSITION = 0;
    /**
     * Shared by the city and the area dialog, so whichever list was clicked last overwrites it.
     */
    public static int CITYSELECTPOSITION = 0;
    @Bind(R.id.ll_checkPhone)
    LinearLayout llCheckPhone;

    /**
     * Runs before any lifecycle callback, so openid reflects whoever TCUserInfoMgr reports as the
     * user at that moment, not at save time.
     */
    public NewAddressActivity() {
        openid = TCUserInfoMgr.getInstance().getUserId();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        // bind must follow super.onCreate so the views it looks up exist. initView dereferences
        // the bound fields, so it must come last.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_newaddress;
    }

    /**
     * Title and action text are set in code. Both the ll_checkPhone row and the iv_check icon open
     * the contact picker, and the region TextView acts as a button rather than an input.
     */
    private void initView() {
        tvTitle.setText("添加收货地址");
        tvFunction.setText("保存");
        ivBack.setOnClickListener(this);
        tvFunction.setOnClickListener(this);
        //电话本
        ivCheck.setOnClickListener(this);
        //地区
        etNewaddressArea.setOnClickListener(this);
        //电话本实现
        llCheckPhone.setOnClickListener(this);
    }

    /**
     * Checks fields in order and stops at the first failure, showing one toast for it. For
     * example, an empty name reports only the name, even if the phone is also blank. All values
     * are trimmed before the checks, so whitespace-only input counts as empty. The phone must also
     * pass ScoreUtils.isPhone.
     */
    private Boolean ischek() {
        String phone = etNewaddressPhone.getText().toString().trim();
        Boolean b;
        if (TextUtils.isEmpty(etNewaddressName.getText().toString().trim())) {
            ScoreUtils.showToast(NewAddressActivity.this, "请输入收货人姓名", Toast.LENGTH_SHORT);
            b = false;
        } else if (TextUtils.isEmpty(etNewaddressPhone.getText().toString().trim())) {
            ScoreUtils.showToast(NewAddressActivity.this, "请输入联系电话", Toast.LENGTH_SHORT);
            b = false;
        } else if (!ScoreUtils.isPhone(phone)) {
            ScoreUtils.showToast(NewAddressActivity.this, "联系电话格式输入有误,请重新输入", Toast.LENGTH_SHORT);
            b = false;
        } else if (TextUtils.isEmpty(etNewaddressArea.getText().toString().trim())) {
            ScoreUtils.showToast(NewAddressActivity.this, "请选择所在地区", Toast.LENGTH_SHORT);
            b = false;
        } else if (TextUtils.isEmpty(etNewaddressFullAddress.getText().toString().trim())) {
            ScoreUtils.showToast(NewAddressActivity.this, "请填写详细地址", Toast.LENGTH_SHORT);
            b = false;
        } else {
            b = true;
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Requests region data of type 2. The picker dialogs only open after that request
            // succeeds and parses.
            case R.id.et_newaddress_area:
                area(2);
                break;
            case R.id.tv_function:
                if (ischek()) {
                    String realname = etNewaddressName.getText().toString();
                    String mobile = etNewaddressPhone.getText().toString();
                    String area = etNewaddressArea.getText().toString();
                    String address = etNewaddressFullAddress.getText().toString();
                    // Type "1" and an empty id are sent with the untrimmed field text. openid goes
                    // out as the token.
                    postNewAddress("1", realname, mobile, area, address, openid, "");
                }
                break;
            //电话本    ll_checkPhone
            case R.id.ll_checkPhone:
            // Shares the branch with ll_checkPhone. From API 23 on, READ_CONTACTS must be granted
            // at runtime, so a missing grant first asks with request code 1.
            // onRequestPermissionsResult then opens the same picker with request code 2.
            case R.id.iv_check:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]
                                {Manifest.permission.READ_CONTACTS}, 1);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, 2);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 2);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Posts the address form fields as body parameters and reacts to the JSON reply. A status of
     * 200 counts as success; 403 additionally shows ScoreUtils.exitDialog. An unparsable body or a
     * transport error gives the same generic failure toast.
     */
    private void postNewAddress(String type, final String name, final String mobile, final String area, final String address, String token, String id) {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/addAddress");
        params.addBodyParameter("type", type);
        params.addBodyParameter("name", name);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("area", area);
        params.addBodyParameter("address", address);
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", id);
        params.addQueryStringParameter("wd", "xUtils");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("postNewAddressresult", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        ScoreUtils.showToast(NewAddressActivity.this, message);
                        // The launching intent decides what follows a successful save. type 2
                        // closes the screen, type 1 also files a refund and goes to the main
                        // screen, and the default 0 leaves the user here.
                        int type = getIntent().getIntExtra("type", 0);
                        if (type == 2) {
                            finish();
                        }
                        // 提交退款地址后跳转主页
                        if (type == 1) {
                            int id = getIntent().getIntExtra("id", 0);
                            // The refund address is the region text followed directly by the
                            // detail with no separator. For example, region "XY" and detail "Z"
                            // give "XYZ".
                            String address1 = area + address;
                            orderRefund(id, address1, name, mobile);
                            // orderRefund only queues its request, so MainActivity is started
                            // without waiting for the refund result. The refund's toast may appear
                            // over the main screen.
                            TCUserInfoMgr.getInstance().setMainTyep(5);
                            Intent intent = new Intent(NewAddressActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(NewAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(NewAddressActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    // A reply without an integer status or without msg lands here, including a 200
                    // reply missing msg.
                    e.printStackTrace();
                    Toast.makeText(NewAddressActivity.this, "新建地址失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(NewAddressActivity.this, "新建地址失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Files a refund request for order id with the new address attached. agree is sent as "3". The
     * request is signed by hashing api_time together with a fixed key. Replies are handled like
     * postNewAddress: msg is toasted for every status, and 403 opens the exit dialog.
     */
    private void orderRefund(int id, String address, String address_name, String address_mobile) {
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        // The current time is formatted to millisecond precision and then converted by
        // ScoreUtils.getStringToMsecDate. The same api_time is both sent and used in the
        // signature, so the two stay consistent.
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        // MD5 is applied twice: first to api_time concatenated with the key, then to that hex
        // result.
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "YOUR_API_SIGN_KEY"));
        RequestParams params = new RequestParams(TCConstants.URL + "/api/merchant/order_refund");
        params.addBodyParameter("token", openid);
        params.addBodyParameter("id", String.valueOf(id));
        params.addBodyParameter("agree", "3");
        params.addBodyParameter("address", address);
        params.addBodyParameter("address_name", address_name);
        params.addBodyParameter("address_mobile", address_mobile);
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "YOUR_API_ACCOUNT");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("orderRefund", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(NewAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(NewAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(NewAddressActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures here are only logged, with no toast, unlike the address
                    // request.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", "" + ex);
                Toast.makeText(NewAddressActivity.this, "退款申请提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Shows a loading indicator, then posts type to the region endpoint. Only a successful reply
     * reaches the parser; the indicator is stopped from onError and from onFinished.
     */
    private void area(int type) {
        ProgressDialogUtil.startLoad(this, "");
        RequestParams params = new RequestParams(TCConstants.URL + "/api/Timer/area");
        params.addBodyParameter("type", String.valueOf(type));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("area", result);
                BeginJsonCitisData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                String ex1 = ex.toString();
                ProgressDialogUtil.stopLoad();
                // Only errors whose text contains "Connection reset" produce a message. Other
                // failures just stop the loader silently.
                if (ex1.contains("Connection reset")) {
                    Toast.makeText(NewAddressActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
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
     * Parses a province list, each with an optional city array, each city with an optional region
     * array. It fills mProvinceDatas, maps each province to its cities, and maps "province\ncity"
     * to that city's areas. An empty result does nothing. A non-200 status toasts msg. Any
     * malformed required field aborts the whole parse with a toast, and no dialog opens.
     */
    private void BeginJsonCitisData(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Only the province list is rebuilt. The two maps are not cleared, so keys
                    // from an earlier load stay until the same key is written again.
                    mProvinceDatas = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject provinceEntry = jsonArray.getJSONObject(i);
                        JSONObject name = provinceEntry.getJSONObject("name");
                        name.getInt("id");
                        String province = name.getString("province");
                        mProvinceDatas.add(province);
                        //解析来自第二级的数据 city
                        JSONArray cityObject;
                        // A province without a city array is still listed, but it is skipped
                        // before mCitiesDataMap is written. Choosing it later takes the "no next
                        // level" path and sets only the province name.
                        try {
                            cityObject = provinceEntry.getJSONArray("city");
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                        // A fresh list per province is needed because the map stores the list
                        // object itself; reusing one list would make every province share the same
                        // cities.
                        mCitiesDatas = new ArrayList<>();
                        for (int j = 0; j < cityObject.length(); j++) {
                            Log.e("cityObject.length()", cityObject.length() + "");
                            JSONObject cityEntry = cityObject.getJSONObject(j);
                            JSONObject cityName = cityEntry.getJSONObject("name");
                            String strCity = cityName.getString("city");
                            Log.e("strCity", strCity);
                            mCitiesDatas.add(strCity);
                            //解析第三级数据
                            JSONArray region;
                            try {
                                region = cityEntry.getJSONArray("region");
                            } catch (Exception e) {
                                e.printStackTrace();
                                continue;
                            }
                            mAreaDatas = new ArrayList<>();
                            for (int g = 0; g < region.length(); g++) {
                                JSONObject regionEntry = region.getJSONObject(g);
                                String area = regionEntry.getString("area");
                                mAreaDatas.add(area);
                            }
                            // The key joins province and city with a newline, so cities with the
                            // same name in different provinces stay apart. For example, province
                            // "P" and city "C" give the key "P\nC", which cityDialogDialog
                            // rebuilds the same way.
                            mAreaDataMap.put(mProvinceDatas.get(i) + "\n" + mCitiesDatas.get(j), mAreaDatas);
                        }
                        // Written after the city loop, so cities whose region array was missing
                        // are included here but have no entry in mAreaDataMap.
                        mCitiesDataMap.put(mProvinceDatas.get(i), mCitiesDatas);
                    }
                    // Opens the picker only after the full parse succeeds, on the response
                    // callback.
                    loginDialog(mProvinceDatas);
                } else {
                    String message = jsonObject.getString("msg");
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    if (status == 403) {
                        ScoreUtils.exitDialog(this);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "地区数据解析失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * First picker level. It lists provinces, and a click either ends the choice at the province
     * or opens the city dialog, closing this dialog in both cases. The tv_sure view only dismisses
     * without changing the region text.
     */
    public void loginDialog(final List<String> icons) {//icons为省份列表
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_city, null);// 获取Dialog视图对象
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);  //为true时按返回键可取消对话框
        dialog.setCanceledOnTouchOutside(false); //为false时点击对话框外部不会取消
        // show() comes before setContentView at the end because AlertDialog installs its own
        // layout when first shown; setting the custom view afterwards keeps it from being
        // replaced.
        dialog.show();
        ListView gridView = (ListView) v.findViewById(R.id.city_listview);//找到子布局ID
        final ProvinceListViewAdapter screenGridViewAdapter = new ProvinceListViewAdapter(this, icons, 2);
        gridView.setAdapter(screenGridViewAdapter);    //设值适配器
        gridView.setSelector(R.color.white);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recorded before notifyDataSetChanged so the redraw happens after the new
                // position is stored.
                SELECTPOSITION = position;
                String strProvince = icons.get(position);
                screenGridViewAdapter.notifyDataSetChanged();
                List<String> mCitiesDatas = mCitiesDataMap.get(strProvince);
                // A province with no parsed cities, or an empty city list, ends the choice at the
                // province level, and the region text becomes just the province name.
                if (mCitiesDatas == null || mCitiesDatas.size() <= 0) {
                    Toast.makeText(NewAddressActivity.this, "没有可选的下一级", Toast.LENGTH_SHORT).show();
                    etNewaddressArea.setText(strProvince);
                } else {
                    //填充第二级
                    cityDialogDialog(strProvince, mCitiesDatas);
                }
                dialog.dismiss();
            }
        });

        TextView tvBinding = (TextView) v.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //按比例设置宽高
        Window window = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // Sizes the dialog to 85% of the display in each direction, truncated to int. For example,
        // a 1080 by 1920 display gives 918 by 1632.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = (int) (d.getHeight() * 0.85);   //高度设置为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
        window.setAttributes(p);
        dialog.getWindow().setContentView(v);
    }

    /**
     * Second picker level for one province's cities. It looks up areas with the same
     * "province\ncity" key used when parsing. With no areas it writes province plus city as the
     * region; otherwise it opens AreaDialog. Either way this dialog is dismissed.
     */
    public void cityDialogDialog(final String strProvince, final List<String> mCitiesDatas) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_secondcity, null);// 获取Dialog视图对象
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);  //为true时按返回键可取消对话框
        dialog.setCanceledOnTouchOutside(false); //为false时点击对话框外部不会取消
        dialog.show();
        ListView gridView = (ListView) v.findViewById(R.id.city_listview);//找到子布局ID
        final CityListViewAdapter screenGridViewAdapter = new CityListViewAdapter(this, mCitiesDatas, 2);
        gridView.setAdapter(screenGridViewAdapter);    //设值适配器
        gridView.setSelector(R.color.white);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CITYSELECTPOSITION = position;
                String strCity = mCitiesDatas.get(position);
                screenGridViewAdapter.notifyDataSetChanged();
                List<String> mAreaDatas = mAreaDataMap.get(strProvince + "\n" + strCity);
                if (mAreaDatas == null || mAreaDatas.size() <= 0) {
                    Toast.makeText(NewAddressActivity.this, "没有可选的下一级", Toast.LENGTH_SHORT).show();
                    // Province and city are joined with no separator, matching the format
                    // AreaDialog produces with the area appended.
                    etNewaddressArea.setText(strProvince + strCity);
                } else {
                    AreaDialog(strProvince, strCity, mAreaDatas);
                }
                dialog.dismiss();
            }
        });

        TextView tvBinding = (TextView) v.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //按比例设置宽高
        Window window = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = (int) (d.getHeight() * 0.85);   //高度设置为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
        window.setAttributes(p);
        dialog.getWindow().setContentView(v);
    }

    /**
     * Last picker level. A click closes the dialog and writes province, city and area joined
     * without separators. The write is skipped if either the province or the city string is empty.
     */
    public void AreaDialog(final String strProvince, final String strCity, final List<String> mAreaDatas) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);// 获取Dialog视图对象
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);  //为true时按返回键可取消对话框
        dialog.setCanceledOnTouchOutside(false); //为false时点击对话框外部不会取消
        dialog.show();
        ListView gridView = (ListView) v.findViewById(R.id.city_listview);//找到子布局ID
        final CityListViewAdapter screenGridViewAdapter = new CityListViewAdapter(this, mAreaDatas, 2);
        gridView.setAdapter(screenGridViewAdapter);    //设值适配器
        gridView.setSelector(R.color.white);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reuses the city position field, so after an area choice CITYSELECTPOSITION holds
                // the area row, not the city row.
                CITYSELECTPOSITION = position;
                String strArea = mAreaDatas.get(position);
                screenGridViewAdapter.notifyDataSetChanged();
                dialog.dismiss();
                if (!TextUtils.isEmpty(strProvince) && !TextUtils.isEmpty(strCity)) {
                    etNewaddressArea.setText(strProvince + strCity + strArea);
                }
            }
        });

        TextView tvBinding = (TextView) v.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //按比例设置宽高
        Window window = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = (int) (d.getHeight() * 0.85);   //高度设置为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
        window.setAttributes(p);
        dialog.getWindow().setContentView(v);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the contacts permission asked for in onClick. Only a first result of
        // granted opens the picker; a denial or an empty result array shows the settings hint.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 2);
            } else {
                Toast.makeText(this, "获取手机联系人权限失败,请在手机设置中设为允许", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 2 is the contact picker. With data present it fills name and phone, then
        // falls through to super. With null data, as when the picker returns nothing, the method
        // returns without calling super.
        switch (requestCode) {
            case 2:
                if (data != null) {
                    Uri uri = data.getData();
                    String[] contacts = getPhoneContacts(uri);
                    // getPhoneContacts returns null only when the contact query gives no cursor. A
                    // contact without a phone number still returns an array whose second entry is
                    // null.
                    if (contacts != null) {
                        etNewaddressName.setText(contacts[0]);
                        etNewaddressPhone.setText(contacts[1]);
                    }
                    break;
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the picked contact's display name and _ID from the returned URI. It then queries the
     * phone table for rows with that contact id and takes the first number found. Both cursors are
     * closed before returning.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact id is inserted directly into the selection string, and only the first
            // matching phone row is read, so for a contact with several numbers only one is used.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                // 联系人可能没有电话号码
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields through the generated binder's unbind after the
        // superclass teardown.
        ButterKnife.unbind(this);
    }


}
