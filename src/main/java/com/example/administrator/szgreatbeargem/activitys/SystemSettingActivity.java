/*
 * Shows the signed-in merchant's settings and lets the user change the avatar, display name,
 * region and address, open the password screen, or log out. onCreate loads the profile through
 * userInfo, and onResume reloads saved addresses through postGetAddress; both fill the bound views
 * from server JSON. Every edit path ends in editUserInfo, which reads back what the name, location
 * and address views currently show and posts them together, so those views also serve as the
 * pending form state. The int field type records what the shared input dialog is for and is reset
 * once editUserInfo gets a reply. Region choice walks a province, city and area dialog cascade
 * built by BeginJsonCitisData into maps keyed by name.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.GlideImageLoader;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.SelectDialog;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

//系统设置

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.iv_BusinessHead)
    CircleImageView ivBusinessHead;
    @Bind(R.id.ll_aboutDaXiong)
    LinearLayout llAboutDaXiong;
    @Bind(R.id.tv_BusinessName)
    TextView tvBusinessName;
    @Bind(R.id.ll_BusinessName)
    LinearLayout llBusinessName;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.ll_location)
    LinearLayout llLocation;
    @Bind(R.id.tv_Fulladdress)
    TextView tvFulladdress;
    @Bind(R.id.ll_Fulladdress)
    LinearLayout llFulladdress;
    @Bind(R.id.tv_phoneNummber)
    TextView tvPhoneNummber;
    @Bind(R.id.ll_phoneNummber)
    LinearLayout llPhoneNummber;
    @Bind(R.id.tv_ChangePassword)
    TextView tvChangePassword;
    @Bind(R.id.ll_ChangePassword)
    LinearLayout llChangePassword;
    @Bind(R.id.btn_next)
    Button btnNext;
    /**
     * Saved addresses from the last successful postGetAddress reply; null until then, and onClick
     * uses it to choose between managing existing addresses and creating a new one.
     */
    private JSONArray list;

    @Override
    public int intiLayout() {
        return R.layout.activity_systemsetting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before userInfo and initView, since both dereference the bound view
        // fields.
        ButterKnife.bind(this);
        // The stored user id is what goes into every request's "token" parameter in this class.
        String token = TCUserInfoMgr.getInstance().getUserId();
        initImagePicker();
        userInfo(token);
        initView();
    }

    /**
     * Configures the shared ImagePicker instance before any picker screen is launched from
     * showPhotoDialog; multi mode is off, so each pick returns a single image.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Every clickable row and button routes to this activity's onClick, which dispatches on the
     * view id.
     */
    private void initView() {
        tvTitle.setText("系统设置");
        ivBack.setOnClickListener(this);
        llAboutDaXiong.setOnClickListener(this);
        llBusinessName.setOnClickListener(this);
        llLocation.setOnClickListener(this);
        llFulladdress.setOnClickListener(this);
        llPhoneNummber.setOnClickListener(this);
        llChangePassword.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps a failed or empty reload from leaving a stale address on screen;
        // this runs on every return, including after AddressAdministrationActivity or
        // NewAddressActivity closes.
        tvFulladdress.setText("");
        postGetAddress();
    }

    /**
     * Remote avatar URL: set from the profile in userInfo, replaced after an upload in
     * ossUploadImage, and passed to ChangPassword as the "image" extra.
     */
    private String avatar;

    /**
     * Posts type "1" with the token and, on status 200, fills the head, name, location and phone
     * views from the "data" object.
     */
    private void userInfo(String token) {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/userInfo");
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after onDestroy has unbound the views or while the activity
                // is finishing; returning here avoids touching nulled fields.
                if (isFinishing() || ivBusinessHead == null) return;
                Log.e("userInfo",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // getString throws when a key is missing, and the catch below then skips
                        // every later field, so views are filled only up to the first absent key.
                        avatar = jsonObject1.getString("avatar");
                        ScoreUtils.loadCircularPicture(SystemSettingActivity.this, avatar, R.drawable.icon_head_px_defau, ivBusinessHead);
                        // Also kept in the user_login field as well as shown in the name view.
                        user_login = jsonObject1.getString("user_login");
                        tvBusinessName.setText(user_login);
                        String area = jsonObject1.getString("area");
                        tvLocation.setText(area);
                        String address = jsonObject1.getString("address");
                        String mobile = jsonObject1.getString("mobile");
                        tvPhoneNummber.setText(mobile);
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(SystemSettingActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                // Only an error whose text contains "Connection reset" produces a toast; every
                // other failure is just logged.
                if (ex.toString().contains("Connection reset")){
                    Toast.makeText(SystemSettingActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_aboutDaXiong://头像
                showPhotoDialog();
                break;
            case R.id.ll_BusinessName://商户名称
                String businessName = tvBusinessName.getText().toString();
                // type must be set before showBusinessName, because the dialog reads it both to
                // choose its layout and when confirm is pressed.
                type = 1;
                showBusinessName(businessName);
                break;
            case R.id.ll_location://商户位置
                // The 2 here is the request's type parameter for the region endpoint, not the type
                // field.
                area(2);
                break;
            case R.id.ll_Fulladdress://详细地址
                // Before the first postGetAddress reply, list is null, so an early tap always goes
                // to NewAddressActivity.
                if (list != null && list.length() > 0) {
                    Intent intentManage = new Intent(SystemSettingActivity.this, AddressAdministrationActivity.class);//地址管理
                    intentManage.putExtra("type", 2);
                    startActivity(intentManage);
                } else {
                    Intent intent = new Intent(SystemSettingActivity.this, NewAddressActivity.class);//新建地址
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                break;
            case R.id.ll_ChangePassword://修改密码
                String phone = tvPhoneNummber.getText().toString();
                Intent intent = new Intent(SystemSettingActivity.this, ChangPassword.class);
                intent.putExtra("phone", phone);
                // avatar is still null here if userInfo has not yet succeeded.
                intent.putExtra("image",avatar);
                startActivity(intent);
                break;
            case R.id.btn_next://退出登录
                // type 3 turns the input dialog into a confirmation whose prompt is the given
                // text.
                type = 3;
                showBusinessName("确定要退出登录吗?");
                break;
        }
    }

    /**
     * Used by both picker launches; onActivityResult acts only on results carrying this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * The order of names matters: position 0 and position 1 in the listener's switch map to these
     * two entries.
     */
    private void showPhotoDialog() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 拍照
                        Intent intent = new Intent(SystemSettingActivity.this, ImageGridActivity.class);
                        // Setting EXTRAS_TAKE_PICKERS to true asks ImageGridActivity to open the
                        // camera at once instead of showing the gallery grid.
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1: // 相册
                        Intent intent1 = new Intent(SystemSettingActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, names);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // Showing a dialog on a finishing activity can fail for lack of a valid window, so it is
        // shown only while the activity is live; the dialog is returned either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    //post请求获取获取地址列表
    public void postGetAddress() {
        // Lists saved addresses by posting type "5" to the addAddress endpoint with the user id as
        // token.
        String openid = TCUserInfoMgr.getInstance().getUserId();
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/addAddress"); // 地址管理
        params.addBodyParameter("type", "5");
        params.addBodyParameter("token", openid);
        params.addQueryStringParameter("wd", "xUtils");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("postGetAddressresult", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // optJSONArray yields null instead of throwing when "data" is missing or
                        // not an array, so list may become null here.
                        list = jsonObject.optJSONArray("data");
                        if (list != null && list.length() > 0) {
                            // The loop runs once and always reads index 0, so only the first saved
                            // address is shown; area "Downtown" and address "12 Main St" appear as
                            // "Downtown12 Main St" with no separator.
                            for (int i = 0; i < 1; i++) {
                                JSONObject jsonObject1 = list.getJSONObject(0);
                                String id = jsonObject1.getString("id");
                                String name = jsonObject1.getString("name");
                                String mobile = jsonObject1.getString("mobile");
                                String area = jsonObject1.getString("area");
                                String address = jsonObject1.getString("address");
                                tvFulladdress.setText(area + address);
                            }
                        }
                    } else {
                        // On a non-200 status, list keeps whatever value it held before.
                        String message = jsonObject.getString("msg");
                        Toast.makeText(SystemSettingActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status==403){
                            // Status 403 additionally hands control to ScoreUtils.exitDialog after
                            // the message toast.
                            ScoreUtils.exitDialog(SystemSettingActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });

    }

    //    编辑商户名称的dialog
    int type = 0;
    /**
     * The type field just above selects the dialog's role (1 name edit, 3 logout, 0 idle).
     * user_login mirrors the name from userInfo; iname holds text confirmed in the type 2 branch
     * and is read back by editUserInfo's success handler.
     */
    String user_login, iname;
    /**
     * Holds the EditText of the most recently opened input dialog; the confirm handler reads it.
     */
    EditText input;

    /**
     * Serves both the name editor (type 1), where businessName is the initial text, and the logout
     * confirmation (type 3), where it is the prompt.
     */
    private void showBusinessName(String businessName) {
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(SystemSettingActivity.this).inflate(R.layout.dialog_input, null);
        final Dialog dialog = new AlertDialog.Builder(SystemSettingActivity.this).create();
        // Not cancelable, so back and outside taps do nothing; only the cancel view or a
        // successful confirm closes it.
        dialog.setCancelable(false);
        dialog.show();
        // The custom layout is set after show(), because showing an AlertDialog installs its own
        // content into the window, which would replace a layout set earlier.
        dialog.getWindow().setContentView(layout);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this custom layout raise the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView hint = layout.findViewById(R.id.tv_hint);
        input = layout.findViewById(R.id.et_input);
        if (type == 3) {
            hint.setVisibility(View.VISIBLE);
            input.setVisibility(View.GONE);
            hint.setText(businessName);
        } else {
            hint.setVisibility(View.GONE);
            input.setVisibility(View.VISIBLE);
            input.setText(businessName);
            // Places the cursor after the prefilled text; businessName comes from TextView text or
            // a literal, so it is never null here.
            input.setSelection(businessName.length());
        }
        TextView tvBinding = layout.findViewById(R.id.tv_clean);
        TextView sure = layout.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click shows its own toast on invalid input and returns false, leaving the dialog
                // open for another try.
                if (type == 1 && click(input)) {
                    dialog.dismiss();
                    String name = input.getText().toString();
                    // The new name is shown before the request because editUserInfo reads the name
                    // from tvBusinessName, not from the input.
                    tvBusinessName.setText(name);
                    editUserInfo();
                }
                if (type == 2 && clickAdress(input)) {
                    iname = input.getText().toString();
                    tvFulladdress.setText(businessName);
                    dialog.dismiss();
                    editUserInfo();
                }
                if (type == 3) {//退出登录
                    // Logout clears the "DXZSToken" preferences synchronously with commit, blanks
                    // the in-memory user id, then opens LoginActivity; this activity is not
                    // finished here.
                    SharedPreferences preferences = getSharedPreferences("DXZSToken", MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.clear();
                    edit.commit();
                    TCUserInfoMgr.getInstance().setUserId("");
                    Intent intent = new Intent(SystemSettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(SystemSettingActivity.this, "已成功退出", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
    }

    //    商户号判断
    private Boolean click(EditText input) {
        // Checks run in order and only the first failure is reported: empty after trimming, then
        // any listed substring, then more than 8 digits. The substring test is case-sensitive, so
        // "W" is rejected but a lone "w" passes.
        Boolean b = true;
        String et_name = input.getText().toString().trim();
        if (et_name.equals("")) {
            Toast.makeText(SystemSettingActivity.this, "商户名称不能为空", Toast.LENGTH_SHORT).show();
            b = false;
        } else if ((et_name.contains("大熊")) || (et_name.contains("翡翠")) || (et_name.contains("Q")) || (et_name.contains("q")) || (et_name.contains("weixin")) || (et_name.contains("W")) || (et_name.contains("v")) || (et_name.contains("V")) || (et_name.contains("微信"))) {
            Toast.makeText(SystemSettingActivity.this, "您的用户名包含有敏感词汇，请修改！", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (countDigits(et_name.toString()) > 8) {
            Toast.makeText(SystemSettingActivity.this, "数字超过长度限制，请修改！", Toast.LENGTH_SHORT).show();
            b = false;
        }
        return b;
    }

    /**
     * Tallies letters, digits, spaces and other characters but returns only the digit count; only
     * ASCII '0' to '9' count, so "a1 2b" gives 2 and full-width digits fall under other.
     */
    public static int countDigits(String str) {
        int abccount = 0;
        int numcount = 0;
        int spacecount = 0;
        int othercount = 0;
        char[] b = str.toCharArray();
        for (int i = 0; i < b.length; i++) {
            if ((b[i] >= 'a' && b[i] <= 'z') || (b[i] >= 'A' && b[i] <= 'Z')) {
                abccount++;
            } else if (b[i] >= '0' && b[i] <= '9') {
                numcount++;
            } else if (b[i] == ' ') {
                spacecount++;
            } else {
                othercount++;
            }
        }
        return numcount;
    }

    //    收货地址判断
    private Boolean clickAdress(EditText input) {
        // Only rejects input that is empty after trimming; any other text is accepted as an
        // address.
        Boolean b = true;
        String address = input.getText().toString().trim();
        if (address.equals("")) {
            Toast.makeText(SystemSettingActivity.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
            b = false;
        }
        return b;
    }


    //地址的i接口
    private void area(int type) {
        // Fetches the whole region tree; the type parameter shadows the type field and only goes
        // into the request body.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/Timer/area");
        params.addBodyParameter("type", String.valueOf(type));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("area", result);
                // Parsing, and opening the province dialog on success, both happen in
                // BeginJsonCitisData.
                BeginJsonCitisData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                if (ex.toString().contains("Connection reset")){
                    Toast.makeText(SystemSettingActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                }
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
     * Province names in server order; this is the list the first dialog shows.
     */
    private List<String> mProvinceDatas = new ArrayList<>();
    /**
     * Province name to its city names. Neither map is cleared between calls, so entries from
     * earlier fetches stay and a repeated name is overwritten by the latest one.
     */
    private Map<String, List<String>> mCitiesDataMap = new HashMap<>();
    /**
     * City name to its area names; two provinces with a same-named city share one key, and the
     * later city's areas win.
     */
    private Map<String, List<String>> mAreaDataMap = new HashMap<>();

    /**
     * Expects "data" as an array of provinces, each with name.province and a "city" array whose
     * items carry name.city and a "region" array of objects with "area".
     */
    private void BeginJsonCitisData(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The province list is rebuilt on every call, while the two maps are only
                    // added to.
                    mProvinceDatas = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject newsObj = jsonArray.getJSONObject(i);
                        JSONObject jsonObject1 = newsObj.getJSONObject("name");
                        int id = jsonObject1.getInt("id");
                        String strProvince = jsonObject1.getString("province");
                        // The province is added before the city lookup can skip it, so index i of
                        // mProvinceDatas always matches index i of jsonArray, which the put below
                        // relies on.
                        mProvinceDatas.add(strProvince);
                        JSONArray cityObject;
                        try {
                            cityObject = newsObj.getJSONArray("city");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A province without a "city" array gets no map entry; loginDialog
                            // then treats it as having no lower level.
                            continue;
                        }
                        mCitiesDatas = new ArrayList<>();
                        for (int f = 0; f < cityObject.length(); f++) {
                            Log.e("cityObject.length()", cityObject.length() + "");
                            JSONObject areaObj = cityObject.getJSONObject(f);
                            JSONObject name = areaObj.getJSONObject("name");
                            String strCity = name.getString("city");
                            Log.e("strCity", strCity);
                            // Added before the region lookup, for the same reason: index f of
                            // mCitiesDatas must match f when the area list is stored.
                            mCitiesDatas.add(strCity);
                            JSONArray region;
                            try {
                                region = areaObj.getJSONArray("region");
                            } catch (Exception e) {
                                e.printStackTrace();
                                continue;
                            }
                            // A fresh list for each city, so every map value is its own list even
                            // though the field is reused.
                            mAreaDatas = new ArrayList<>();
                            for (int a = 0; a < region.length(); a++) {
                                JSONObject areaObject = region.getJSONObject(a);
                                String strArea = areaObject.getString("area");
                                mAreaDatas.add(strArea);
                            }
                            mAreaDataMap.put(mCitiesDatas.get(f), mAreaDatas);
                        }
                        mCitiesDataMap.put(mProvinceDatas.get(i), mCitiesDatas);
                    }
                    // The dialog opens only after the whole tree parses; a JSONException anywhere
                    // aborts the parse and no dialog appears.
                    loginDialog(mProvinceDatas);
                } else {
                    String message = jsonObject.getString("msg");
                    Toast.makeText(SystemSettingActivity.this, message, Toast.LENGTH_SHORT).show();
                    if (status==403){
                        ScoreUtils.exitDialog(SystemSettingActivity.this);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }


    //省级提示框
    public static int SELECTPOSITION = 0;

    /**
     * icons is the province list; tapping one opens the city dialog or, when the province has no
     * cities, uses the province alone as the location and saves it.
     */
    public void loginDialog(final List<String> icons) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_city, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // 省份
        ListView gridView = (ListView) v.findViewById(R.id.city_listview);
        final ProvinceListViewAdapter screenGridViewAdapter = new ProvinceListViewAdapter(this, icons, 2);
        gridView.setAdapter(screenGridViewAdapter);
        gridView.setSelector(R.color.white);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped index goes into the static SELECTPOSITION, shared by every instance,
                // before the adapter is refreshed.
                SELECTPOSITION = position;
                String strProvince = icons.get(position);
                screenGridViewAdapter.notifyDataSetChanged();
                // Looked up by province name, so this relies on mCitiesDataMap having been filled
                // by BeginJsonCitisData.
                List<String> mCitiesDatas = mCitiesDataMap.get(strProvince);
                if (mCitiesDatas != null && mCitiesDatas.size() > 0)
                    cityDialogDialog(strProvince, mCitiesDatas);
                else {
                    Toast.makeText(SystemSettingActivity.this, "没有可选的下一级", Toast.LENGTH_SHORT).show();
                    tvLocation.setText(strProvince);
                    editUserInfo();
                }
                // The province dialog closes after either branch, including once the city dialog
                // is already showing.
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
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Sized from the default display, e.g. a 1080 by 1920 screen gives a dialog 918 wide and
        // 1632 high.
        p.height = (int) (d.getHeight() * 0.85); //设置dialog高度为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);
        window.setAttributes(p);
        dialog.getWindow().setContentView(v);
    }


    //市级提示框
    public static int CITYSELECTPOSITION = 0;
    /**
     * Scratch lists used while parsing; the dialog methods take parameters with the same names
     * that shadow these fields.
     */
    private List<String> mCitiesDatas;
    private List<String> mAreaDatas;

    /**
     * Like loginDialog one level down: a city with no areas sets the location to province plus
     * city, e.g. "A" and "B" become "AB".
     */
    public void cityDialogDialog(final String strProvince, final List<String> mCitiesDatas) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_secondcity, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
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
                String strCity = mCitiesDatas.get(position);
                screenGridViewAdapter.notifyDataSetChanged();
                // Looked up by city name in mAreaDataMap, so same-named cities in different
                // provinces get the same area list.
                List<String> mAreaDatas = mAreaDataMap.get(strCity);
                if (mAreaDatas != null && mAreaDatas.size() > 0)
                    AreaDialog(strProvince, strCity, mAreaDatas);
                else {
                    Toast.makeText(SystemSettingActivity.this, "没有可选的下一级", Toast.LENGTH_SHORT).show();
                    tvLocation.setText(strProvince + strCity);
                    editUserInfo();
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
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = (int) (d.getHeight() * 0.85); //设置dialog高度为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);
        window.setAttributes(p);
        dialog.getWindow().setContentView(v);
    }

    //地区级提示框
    public void AreaDialog(final String strProvince, final String strCity, final List<String> mAreaDatas) {
        // Last level: tapping an area sets the location to province, city and area joined with no
        // separator and saves it.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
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
                // Shares the static CITYSELECTPOSITION with the city dialog, so after an area pick
                // it holds the area's index.
                CITYSELECTPOSITION = position;
                String strArea = mAreaDatas.get(position);
                screenGridViewAdapter.notifyDataSetChanged();
                dialog.dismiss();
                // Guards against an empty province or city; in that case the dialog still closes
                // but nothing is saved.
                if (!TextUtils.isEmpty(strProvince) && !TextUtils.isEmpty(strCity)) {
                    tvLocation.setText(strProvince + strCity + strArea);
                    editUserInfo();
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
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = (int) (d.getHeight() * 0.85); //设置dialog高度为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);
        window.setAttributes(p);
        dialog.getWindow().setContentView(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker returns RESULT_CODE_ITEMS instead of RESULT_OK, so other result codes, such
        // as a cancel, are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                String path = null;
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // path ends up holding the last item; with multi mode off there is one.
                for (ImageItem imgPath : images) {
                    path = imgPath.path;
                }
                // The local file is previewed at once; the avatar field changes only after the
                // upload reply in ossUploadImage.
                ScoreUtils.loadCircularPictureInt(SystemSettingActivity.this, path, ivBusinessHead);
                ossUploadImage(path);
            }
        }
    }


    //保存图片到后台
    private void ossUploadImage(String imgPath) {
        // Uploads the file, then saves the returned URL as the avatar through editUserInfo.
        Log.e("imgPath", imgPath);
        RequestParams params = new RequestParams(TCConstants.URL + "/api/ali_oss_upload/ossUploadImage");
        params.setAsJsonContent(true);
        List<KeyValue> list = new ArrayList<>();
        // The file goes as a multipart part named "file_names[]".
        list.add(new KeyValue("file_names[]", new File(imgPath)));
        MultipartBody body = new MultipartBody(list, "UTF-8");
        params.setRequestBody(body);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("ossUploadImage", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject1.getJSONArray("file_urls");
                        // For each "file_urls" entry, the first "img" URL is stored under "img" in
                        // the "DaXiong" preferences, becomes avatar, and triggers editUserInfo, so
                        // several entries send several profile updates.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject newsObj = jsonArray.getJSONObject(i);
                            JSONArray imgArray = newsObj.getJSONArray("img");
                            String Card_img_path = imgArray.getString(0);
                            Log.e("Card_img_path", Card_img_path);
                            SharedPreferences sharedPreferences = getSharedPreferences("DaXiong", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("img", Card_img_path);
                            editor.commit();
                            avatar = Card_img_path;
                            editUserInfo();
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(SystemSettingActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status==403){
                            ScoreUtils.exitDialog(SystemSettingActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any upload failure gives the same toast; the preview set in onActivityResult
                // stays on screen.
                Toast.makeText(SystemSettingActivity.this, "无法连接到服务器，图片上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });

    }


    //编辑用户信息
    private void editUserInfo() {
        // The avatar comes from the avatar field, set by userInfo and replaced by ossUploadImage.
        // Until either succeeds the value is "" and an empty avatar is sent.
        String avatar = this.avatar != null ? this.avatar : "";
        Log.e("avatarpath", avatar);
        String token = TCUserInfoMgr.getInstance().getUserId();
        // Every field is read from the screen, so whichever one just changed is sent together with
        // the others as currently displayed; sex is always "0" and des empty.
        String euser_login = tvBusinessName.getText().toString();
        String area = tvLocation.getText().toString();
        String address = tvFulladdress.getText().toString();
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/editUserInfo");
        params.addBodyParameter("type", 1 + "");
        params.addBodyParameter("token", token);
        params.addBodyParameter("user_login", euser_login);
        params.addBodyParameter("sex", "0");
        if (!TextUtils.isEmpty(avatar))
            params.addBodyParameter("avatar", avatar);
        else
            params.addBodyParameter("avatar", "");

        params.addBodyParameter("address", address);
        params.addBodyParameter("des", "");
        params.addBodyParameter("area", area);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("editUserInfo", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // After success, a non-empty iname replaces the shown name while type is
                        // still 1.
                        if (type==1 && !TextUtils.isEmpty(iname)){
                            tvBusinessName.setText(iname);
                        }
                        // type is reset only when the server replies, in both branches; onError
                        // leaves it unchanged.
                        type = 0;
                        String message = jsonObject.getString("msg");
                        Toast.makeText(SystemSettingActivity.this, message, Toast.LENGTH_SHORT).show();
                        try {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // The reply's data.token replaces the stored user id used by later
                            // requests; the inner catch keeps a missing token from affecting the
                            // toast already shown.
                            String token = jsonObject1.getString("token");
                            TCUserInfoMgr.getInstance().setUserId(token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        type = 0;
                        String message = jsonObject.getString("msg");
                        Toast.makeText(SystemSettingActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status==403){
                            ScoreUtils.exitDialog(SystemSettingActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                // Unlike the other callbacks, every error here produces a toast: a
                // connection-reset message or a generic failure one.
                if (ex.toString().contains("Connection reset")){
                    Toast.makeText(SystemSettingActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(SystemSettingActivity.this, "修改失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, which is what the userInfo reply handler checks before
        // updating them.
        ButterKnife.unbind(this);
    }
}
