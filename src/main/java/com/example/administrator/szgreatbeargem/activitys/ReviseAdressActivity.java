/*
 * Lets the user edit a saved shipping address and send it back to the server. initView fills the
 * form from a CheckAdress passed in the intent's "address_id" bundle and keeps its id, and saving
 * runs ischek and then postNewAddress, which finishes the activity on status 200. Tapping the area
 * field fetches the region tree, BeginJsonCitisData flattens it into a province list and two
 * lookup maps, and loginDialog, cityDialogDialog and AreaDialog then walk province, city and area,
 * writing the joined names into the area field. The contact row asks for READ_CONTACTS with
 * request code 1 if needed, then launches a contact picker with request code 2 whose result fills
 * the name and phone.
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

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.CityListViewAdapter;
import com.example.administrator.szgreatbeargem.adapters.ProvinceListViewAdapter;
import com.example.administrator.szgreatbeargem.beans.CheckAdress;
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
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReviseAdressActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_function)
    TextView tvFunction;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.et_newaddress_name)
    EditText etNewaddressName;
    @Bind(R.id.iv_check)
    ImageView ivCheck;
    @Bind(R.id.et_newaddress_phone)
    EditText etNewaddressPhone;
    @Bind(R.id.et_newaddress_area)
    TextView etNewaddressArea;
    @Bind(R.id.et_newaddress_fullAddress)
    EditText etNewaddressFullAddress;
    @Bind(R.id.ll_checkPhone)
    LinearLayout llCheckPhone;
    /**
     * Scratch list reused while parsing: each new list built for one city's areas is stored in
     * mAreaDataMap before the next city replaces it.
     */
    private List<String> mAreaDatas;
    private List<String> mProvinceDatas = new ArrayList<String>();
    /**
     * Scratch list for one province's cities, stored in mCitiesDataMap before the next province
     * replaces it.
     */
    private List<String> mCitiesDatas;
    /**
     * Maps a province name to its city names; a province whose JSON entry has no city array gets
     * no key here.
     */
    private Map<String, List<String>> mCitiesDataMap = new HashMap<String, List<String>>();
    /**
     * Maps province and city names joined by a newline to that city's area names.
     */
    private Map<String, List<String>> mAreaDataMap = new HashMap<String, List<String>>();
    /**
     * Static, so the last tapped province row survives across instances of this activity; every
     * province tap overwrites it.
     */
    public static int SELECTPOSITION = 0;
    /**
     * Shared by the city and area dialogs, which both write the tapped row index here.
     */
    public static int CITYSELECTPOSITION = 0;
    /**
     * Id of the address being edited, taken from the passed CheckAdress and sent with the save
     * request; stays null when no bundle was passed.
     */
    private String id;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_newaddress;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Puts the header into edit mode with a save action and registers this activity as the click
     * handler for back, save, the area field and the contact row.
     */
    private void initView() {
        tvTitle.setText("编辑地址");
        tvFunction.setText("保存");
        ivBack.setOnClickListener(this);
        tvFunction.setOnClickListener(this);
        etNewaddressArea.setOnClickListener(this);
        llCheckPhone.setOnClickListener(this);
        // The bundle must hold a CheckAdress under the key "address"; its detailed address fills
        // the full-address field and its id is kept for the save request.
        Bundle b = getIntent().getBundleExtra("address_id");
        if (b != null) {
            CheckAdress addressinfo = (CheckAdress) b.get("address");
            etNewaddressName.setText(addressinfo.getName());
            etNewaddressPhone.setText(addressinfo.getPhone());
            etNewaddressArea.setText(addressinfo.getArea());
            etNewaddressFullAddress.setText(addressinfo.getXiangxiadress());
            id = addressinfo.getId();
        }
    }

    /**
     * Checks name, phone format, area and detailed address in that order and stops at the first
     * failure, so at most one toast appears; an empty name together with a bad phone reports only
     * the name. Values are trimmed only for these checks.
     */
    private Boolean ischek() {
        String phone = etNewaddressPhone.getText().toString().trim();
        Boolean b = true;
        if (android.text.TextUtils.isEmpty(etNewaddressName.getText().toString().trim())) {
            ScoreUtils.showToast(ReviseAdressActivity.this, "请输入收货人姓名", 0);
            b = false;
        } else if (!ScoreUtils.isPhone(phone)) {
            ScoreUtils.showToast(ReviseAdressActivity.this, "手机电话格式输入有误,请重新输入", 0);
            b = false;
        } else if (android.text.TextUtils.isEmpty(etNewaddressArea.getText().toString().trim())) {
            ScoreUtils.showToast(ReviseAdressActivity.this, "请选择所在地区", 0);
            b = false;
        } else if (android.text.TextUtils.isEmpty(etNewaddressFullAddress.getText().toString().trim())) {
            ScoreUtils.showToast(ReviseAdressActivity.this, "请填写详细地址", 0);
            b = false;
        }
        return b;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_function:


                // The fields are read again without trimming for the request, and the user id from
                // TCUserInfoMgr goes out as the token.
                if (ischek()) {
                    String realname = etNewaddressName.getText().toString();
                    String mobile = etNewaddressPhone.getText().toString();
                    String area = etNewaddressArea.getText().toString();
                    String address = etNewaddressFullAddress.getText().toString();
                    String openid = TCUserInfoMgr.getInstance().getUserId();
                    postNewAddress("2", realname, mobile, area, address, openid, id);

                }


                break;
            case R.id.ll_checkPhone:

                // From API 23 READ_CONTACTS is a runtime permission: without it the request is
                // made with code 1 and the method returns, leaving onRequestPermissionsResult to
                // launch the picker once it is granted. Request code 2 ties the picker to
                // onActivityResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ActivityCompat.checkSelfPermission(ReviseAdressActivity.this, Manifest.permission.READ_CONTACTS);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ReviseAdressActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                        return;
                    } else {
                        Intent i3 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(i3, 2);

                    }
                } else {
                    Intent i3 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(i3, 2);
                }
                break;

            case R.id.iv_check:
                // Same contact-pick flow as the ll_checkPhone case.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ActivityCompat.checkSelfPermission(ReviseAdressActivity.this, Manifest.permission.READ_CONTACTS);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ReviseAdressActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                        return;
                    } else {
                        Intent i3 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(i3, 2);

                    }
                } else {
                    Intent i3 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(i3, 2);
                }
                break;
            case R.id.et_newaddress_area:
                // Type 2 goes to the area endpoint; the dialogs open only after the response is
                // parsed.
                area(2);
                break;

        }

    }

    /**
     * Posts the edited fields as form body parameters to addAddress and handles the JSON reply:
     * status 200 shows the server's msg and closes the screen, and any other status shows msg and,
     * for 403, also opens ScoreUtils.exitDialog. A reply that is not JSON, or that lacks status or
     * msg, is only logged. Transport errors show a generic failure toast and leave the activity
     * open.
     */
    private void postNewAddress(String type, String name, String mobile, String area, String address, String token, String id) {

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
                    int code = jsonObject.getInt("status");

                    if (code == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ReviseAdressActivity.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ReviseAdressActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (code == 403) {
                            ScoreUtils.exitDialog(ReviseAdressActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", "" + ex);
                Toast.makeText(ReviseAdressActivity.this, "编辑地址失败，请稍后重试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Shows a loading dialog, then requests the region tree; onFinished hides it after success or
     * error, and onError also hides it before checking the error. Only errors whose text contains
     * "Connection reset" produce a toast, so other failures end without a message.
     */
    private void area(int type) {

        ProgressDialogUtil.startLoad(ReviseAdressActivity.this, "");
        RequestParams params = new RequestParams(TCConstants.URL + "/api/Timer/area");
        params.addBodyParameter("type", String.valueOf(type));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("area", result);
                // Parsing and opening the province dialog both happen inside this callback, before
                // onFinished stops the loader.
                BeginJsonCitisData(result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProgressDialogUtil.stopLoad();
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(ReviseAdressActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                }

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
     * Expects {status, data:[{name:{id, province}, city:[{name:{city}, region:[{area}]}]}]}; an
     * empty result does nothing. Each province is added before its city lookup, so index i of
     * mProvinceDatas stays in step with the JSON index that the map keys built from
     * mProvinceDatas.get(i) rely on. Cities are added before their region lookup, so index f stays
     * in step in the same way.
     */
    private void BeginJsonCitisData(String result) {


        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("status");

                if (code == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Rebuilt on each fetch so provinces do not repeat; the two maps are not
                    // cleared, and matching keys are overwritten.
                    mProvinceDatas = new ArrayList<String>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        JSONObject name = jsonObject1.getJSONObject("name");
                        // The id is not kept, but a missing or non-integer id throws and abandons
                        // the whole parse through the outer catch, so no dialog opens.
                        name.getInt("id");
                        String province = name.getString("province");
                        mProvinceDatas.add(province);
                        JSONArray cityObject;
                        // A province without a city array stays in the list but gets no map entry,
                        // so choosing it writes just the province name.
                        try {
                            cityObject = jsonObject1.getJSONArray("city");
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }

                        mCitiesDatas = new ArrayList<String>();


                        for (int f = 0; f < cityObject.length(); f++) {
                            Log.e("cityObject.length()", cityObject.length() + "");
                            JSONObject jsonObject2 = cityObject.getJSONObject(f);
                            JSONObject name1 = jsonObject2.getJSONObject("name");
                            String strCity = name1.getString("city");
                            Log.e("strCity", strCity);
                            mCitiesDatas.add(strCity);
                            JSONArray region;
                            // A city without a region array gets no area entry, so choosing it
                            // writes province and city only.
                            try {
                                region = jsonObject2.getJSONArray("region");
                            } catch (Exception e) {
                                e.printStackTrace();
                                continue;
                            }
                            mAreaDatas = new ArrayList<String>();
                            for (int j = 0; j < region.length(); j++) {
                                JSONObject jsonObject3 = region.getJSONObject(j);
                                String area = jsonObject3.getString("area");
                                mAreaDatas.add(area);
                            }
                            // Keys join province and city names, so a city name repeated in a
                            // later province keeps its own area list.
                            mAreaDataMap.put(mProvinceDatas.get(i) + "\n" + mCitiesDatas.get(f), mAreaDatas);
                        }

                        // Province P with cities C1 (areas A1, A2) and C2 (no region) yields P
                        // mapped to [C1, C2] here and a single area key "P\nC1" mapped to [A1,
                        // A2].
                        mCitiesDataMap.put(mProvinceDatas.get(i), mCitiesDatas);

                    }

                    loginDialog(mProvinceDatas);

                } else {
                    // Non-200 replies show msg, and 403 also opens ScoreUtils.exitDialog, as on
                    // the save path.
                    String message = jsonObject.getString("msg");
                    Toast.makeText(ReviseAdressActivity.this, message, Toast.LENGTH_SHORT).show();
                    if (code == 403) {
                        ScoreUtils.exitDialog(ReviseAdressActivity.this);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the province list in a dialog sized to 85% of the screen. Tapping a row opens the city
     * dialog for that province, or writes the province alone when it has no cities, and dismisses
     * this dialog either way. tv_sure only dismisses and leaves the area field unchanged.
     */
    public void loginDialog(final List<String> icons) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_city, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // 点击空白处是否可以消失
        dialog.setCancelable(true);
        // Back still closes the dialog, but touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ListView gridView = (ListView) v.findViewById(R.id.city_listview);
        final ProvinceListViewAdapter screenGridViewAdapter = new ProvinceListViewAdapter(this, icons, 2);
        gridView.setAdapter(screenGridViewAdapter);
        gridView.setSelector(R.color.white);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SELECTPOSITION = position;
                final String strProvince = icons.get(position);
                screenGridViewAdapter.notifyDataSetChanged();
                // Looked up by name in the map built during parsing; a missing key and an empty
                // list are handled alike.
                List<String> mCitiesDatas = mCitiesDataMap.get(strProvince);
                if (mCitiesDatas != null && mCitiesDatas.size() > 0) {
                    cityDialogDialog(strProvince, mCitiesDatas);
                } else {
                    Toast.makeText(ReviseAdressActivity.this, "没有可选的下一级", Toast.LENGTH_SHORT).show();
                    etNewaddressArea.setText(strProvince);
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

        Window window = dialog.getWindow();

        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // Sizes are truncated to int: a 1080x1920 display gives a 918x1632 dialog.
        p.height = (int) (d.getHeight() * 0.85); //高度设置为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
        window.setAttributes(p);

        // The content is set after show(), since the AlertDialog installs its own layout when
        // first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);
    }

    /**
     * Second step: lists the chosen province's cities. A tap looks up the area list under province
     * + "\n" + city and opens AreaDialog when that list is non-empty. Otherwise it writes province
     * and city joined with no separator, so "P" and "C2" give "PC2".
     */
    public void cityDialogDialog(final String strProvince, List<String> mCitiesDatas) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_secondcity, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // 点击空白处是否可以消失
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ListView gridView = (ListView) v.findViewById(R.id.city_listview);
        final CityListViewAdapter screenGridViewAdapter = new CityListViewAdapter(this, mCitiesDatas, 2);
        gridView.setAdapter(screenGridViewAdapter);
        gridView.setSelector(R.color.white);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CITYSELECTPOSITION = position;
                final String strCity = mCitiesDatas.get(position);
                screenGridViewAdapter.notifyDataSetChanged();
                // The key must match the one built in BeginJsonCitisData exactly, newline
                // included.
                List<String> mAreaDatas = mAreaDataMap.get(strProvince + "\n" + strCity);
                if (mAreaDatas != null && mAreaDatas.size() > 0) {
                    AreaDialog(strProvince, strCity, mAreaDatas);
                } else {
                    Toast.makeText(ReviseAdressActivity.this, "没有可选的下一级", Toast.LENGTH_SHORT).show();
                    etNewaddressArea.setText(strProvince + strCity);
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

        Window window = dialog.getWindow();

        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.85); //高度设置为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
        window.setAttributes(p);

        dialog.getWindow().setContentView(v);
    }

    /**
     * Last step: a tapped area closes the dialog and writes province, city and area joined without
     * separators, so "P", "C1" and "A2" give "PC1A2". The write is skipped if the province or the
     * city is empty, and the field then keeps its old text.
     */
    public void AreaDialog(final String strProvince, final String strCity, List<String> mAreaDatas) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // 点击空白处是否可以消失
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ListView gridView = (ListView) v.findViewById(R.id.city_listview);
        final CityListViewAdapter screenGridViewAdapter = new CityListViewAdapter(this, mAreaDatas, 2);
        gridView.setAdapter(screenGridViewAdapter);
        gridView.setSelector(R.color.white);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Overwrites the index the city dialog stored in the same static.
                CITYSELECTPOSITION = position;
                final String strArea = mAreaDatas.get(position);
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

        Window window = dialog.getWindow();

        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.85); //高度设置为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
        window.setAttributes(p);

        dialog.getWindow().setContentView(v);
    }

    /**
     * Handles the READ_CONTACTS request made with code 1. An empty grantResults array, which
     * Android delivers when the request is interrupted, counts as a denial and shows the settings
     * hint.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            Log.e("grant", "fdsfdsfds");
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("grantResults[0]", grantResults[0] + "");
                Intent i3 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Launching here completes the tap that had to wait for the permission.
                startActivityForResult(i3, 2);
            } else {
                Toast.makeText(ReviseAdressActivity.this, "获取手机联系人权限失败,请在手机设置中设为允许", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only the picker's request code 2 is handled. A null data intent, as after cancelling the
     * picker, leaves both fields unchanged and returns without reaching super. The result code is
     * not examined.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2: {
                if (data != null) {
                    Uri uri = data.getData();
                    // contacts[1] is null when the contact has no phone number, and setting null
                    // empties the phone field.
                    String[] contacts = getPhoneContacts(uri);
                    etNewaddressName.setText(contacts[0]);
                    etNewaddressPhone.setText(contacts[1]);
                    break;
                }
                return;
            }
            default:
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the picked contact's display name and _ID from its URI, then queries the phone table
     * for rows with that contact id and takes the first number. Returns a two-element array of
     * name and number, with the number left null when none exists, or returns null when the
     * contact query yields no cursor. Both cursors are closed before returning.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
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
    protected void onDestroy() {

        // Unbinding before super nulls the view fields through the generated ViewBinder as the
        // activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
