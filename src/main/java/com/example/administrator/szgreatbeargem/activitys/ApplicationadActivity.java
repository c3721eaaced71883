/*
 * Collects a merchant application (name, ID-card number, region, address, phone and up to four
 * photos) and posts it to the server. Each photo button sets a slot from 1 to 4 and opens a
 * camera-or-album chooser. The picked image returns through onActivityResult, is previewed with
 * Glide, and is uploaded by ossUploadImage, whose reply stores a remote URL in that slot's path
 * field. The region comes from a cascading province, city and area picker, which a single area
 * request fills through shared lists and maps. Submit runs click() validation and then
 * addMerchant, which sends the text fields, the URLs and the intent's type value.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.szgreatbeargem.MainActivity;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.CityListViewAdapter;
import com.example.administrator.szgreatbeargem.adapters.ProvinceListViewAdapter;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.GlideImageLoader;
import com.example.administrator.szgreatbeargem.utils.IdCardUtil;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.SelectDialog;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.widget.GlideRoundTransform;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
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
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class ApplicationadActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_IDnumber)
    EditText etIDnumber;
    @Bind(R.id.et_adress)
    EditText etAdress;
    @Bind(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @Bind(R.id.iv_front)
    ImageView ivFront;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.iv_opposite)
    ImageView ivOpposite;
    @Bind(R.id.iv_oppositeadd)
    ImageView ivOppositeadd;
    @Bind(R.id.iv_businessLicence)
    ImageView ivBusinessLicence;
    @Bind(R.id.iv_businessLicenceadd)
    ImageView ivBusinessLicenceadd;
    @Bind(R.id.rl_businessLicence)
    RelativeLayout rlBusinessLicence;
    @Bind(R.id.iv_placeBusiness)
    ImageView ivPlaceBusiness;
    @Bind(R.id.iv_placeBusinessadd)
    ImageView ivPlaceBusinessadd;
    @Bind(R.id.rl_placeBusiness)
    RelativeLayout rlPlaceBusiness;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.ll_province)
    LinearLayout llProvince;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Slot of the photo being chosen, 1 to 4, set by onClick. showPhotoDialog takes it as a
     * parameter, so its callback uses the value captured at click time.
     */
    private int type;
    /**
     * Request codes 9, 10, 11 and 12 stand for slots 1, 2, 3 and 4. onActivityResult uses them to
     * decide which preview and upload slot a returned image belongs to.
     */
    private static final int CODE_RESULT_REQUEST = 9;
    private static final int CODE_RESULT_REQUEST2 = 10;
    private static final int CODE_RESULT_REQUEST3 = 11;
    private static final int CODE_RESULT_REQUEST4 = 12;
    /**
     * Remote URLs written by ossUploadImage: Card_img_path for slot 1 (ID front), Card_img2_path
     * for slot 2 (ID back), img_path for slot 3 and pic_path for slot 4. Each stays null until an
     * upload for its slot succeeds.
     */
    String Card_img_path;
    String pic_path;
    String img_path;
    String Card_img2_path;
    /**
     * Latest upload number per slot, indexed by slot 1 to 4. Only the newest upload of a slot may
     * set its URL.
     */
    private final int[] uploadSeq = new int[5];
    /**
     * Read from the launching intent's "type" extra, which defaults to 0 when absent. A value of 2
     * picks the second title and any other value picks the first. The value is sent unchanged with
     * the application.
     */
    private int typeApply;
    long time =System.currentTimeMillis();
    String t = (new SimpleDateFormat("yyyy_MM_dd_HH_mm").format(new Date(time)));
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the bound fields, so bind must run before it.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_applicationad;
    }

    private void initView() {
        // Settings are applied to the ImagePicker singleton, so they stay in effect for any later
        // use of the picker in the app.
        initImagePicker();
        typeApply = getIntent().getIntExtra("type",0);
        if(typeApply == 2){
            tvTitle.setText("入驻大熊商城申请资料");
        }else {
            tvTitle.setText("入驻大熊直播申请资料");
        }
        ivBack.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        llProvince.setOnClickListener(this);
        ivOppositeadd.setOnClickListener(this);
        ivBusinessLicenceadd.setOnClickListener(this);
        ivPlaceBusinessadd.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Prefills the region from the stored user address when that is non-empty. Otherwise
        // tvProvince keeps its layout text, and click() rejects it if that text is empty.
        String area = TCUserInfoMgr.getInstance().getAdress();
        if(!TextUtils.isEmpty(area)){
            tvProvince.setText(area);
        }
    }


    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(9);              //选中数量限制
        // Multi mode is off, so each pick returns a single image.
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.iv_add://身份证正面
                type =1;
                showPhotoDialog(type);
                break;
            case R.id.ll_province://省份
                // Requests the region list with level 2. The province dialog opens later, from the
                // request's success callback.
                area(2);
                break;
            case R.id.iv_oppositeadd://身份证反面
                type =2;
                showPhotoDialog(type);
                break;
            case R.id.iv_businessLicenceadd://营业执照
                type =3;
                showPhotoDialog(type);
                break;
            case R.id.iv_placeBusinessadd://门店照片
                type=4;
                showPhotoDialog(type);
                break;
            case R.id.btn_submit://提交
                // The fields are read again after validation passes. The loading dialog started
                // here is closed only in addMerchant's onFinished, so it stays up until that
                // request ends.
                if(click()){
                    String name = etName.getText().toString();
                    String card = etIDnumber.getText().toString();
                    String address = etAdress.getText().toString();
                    String mobile = etPhoneNumber.getText().toString();
                    String token = TCUserInfoMgr.getInstance().getUserId();
                     String area = tvProvince.getText().toString();
                    ProgressDialogUtil.startLoad(this, "");
                    // img_path and pic_path can still be null here, because click() does not
                    // require them; addMerchant replaces them with empty strings.
                    addMerchant(name, card, address, mobile, Card_img_path, img_path, pic_path, Card_img2_path, token,area,typeApply);
                }
                break;
        }
    }
//校验输入
    private Boolean click() {
        // Runs the checks in a fixed order, toasts only the first failure and returns false. It
        // returns true only when all seven checks pass: name, ID number, region, address, phone,
        // ID-front URL and ID-back URL. A photo that is picked but still uploading has no URL yet
        // and counts as missing.
        String et_name = etName.getText().toString();
        String IDnumber = etIDnumber.getText().toString();
        String Adress = etAdress.getText().toString();
        String phoneNumber = etPhoneNumber.getText().toString();
        String province = tvProvince.getText().toString();
        Boolean b;
        // The name is compared with the empty string as entered, so a name of only spaces passes.
        if (et_name.equals("")) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
            b= false;
        } else if (!isRealIDCard(IDnumber)) {
            Toast.makeText(this, "身份证格式输入有误", Toast.LENGTH_SHORT).show();
            b= false;
        } else if(TextUtils.isEmpty(province)){
            Toast.makeText(this,"请选择所在省市",Toast.LENGTH_SHORT).show();
            b= false;
        } else if(TextUtils.isEmpty(Adress)){
            Toast.makeText(this, "请填写经营地址", Toast.LENGTH_SHORT).show();
            b= false;
        }  else if (!ScoreUtils.isPhone(phoneNumber)) {
            Toast.makeText(this, "电话号码格式输入有误", Toast.LENGTH_SHORT).show();
            b= false;
        } else if(TextUtils.isEmpty(Card_img_path)){
            Toast.makeText(this, "请上传身份证正面照", Toast.LENGTH_SHORT).show();
            b= false;
        } else if(TextUtils.isEmpty(Card_img2_path)){
            Toast.makeText(this, "请上传身份证反面照", Toast.LENGTH_SHORT).show();
            b= false;
        } else {
            b = true;
        }
        return b;
    }

    //省市地区
    private void area(int type) {
        // Posts the requested level to the area endpoint, and the success body is handed to
        // BeginJsonCitisData. On error, only a connection reset produces a toast; any other
        // failure is only logged.
        RequestParams params = new RequestParams(TCConstants.URL + "/api/Timer/area");
        params.addBodyParameter("type",String.valueOf(type));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("area",result);
                BeginJsonCitisData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(ApplicationadActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                }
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
     * Picker data filled by BeginJsonCitisData: province names in reply order, a map from each
     * province to its cities, and a map from the key "province\ncity" to that city's areas. The
     * maps are not cleared between requests, so a newer reply replaces entries key by key. Keys
     * absent from the newer reply stay in the maps.
     */
    private List<String> mProvinceDatas = new ArrayList<>();
    private Map<String, List<String>> mCitiesDataMap = new HashMap<>();
    /**
     * Working lists for the province and city being parsed. A fresh list is created for each, so
     * every map value is a separate list.
     */
    private List<String> mCitiesDatas;

    private Map<String, List<String>> mAreaDataMap = new HashMap<>();
    private List<String> mAreaDatas;
    /**
     * Expects a status and, under data, an array of {name:{id, province}, city:[{name:{city},
     * region:[{area}]}]}. A null or empty result is ignored. Status 200 rebuilds the data and
     * opens the province dialog. Any other status toasts msg, and 403 also calls
     * ScoreUtils.exitDialog. A missing required key throws JSONException, which ends the parse
     * with no dialog shown.
     */
    private void BeginJsonCitisData(String result) {
        if(!TextUtils.isEmpty(result)){
            try {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if(status==200){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    mProvinceDatas = new ArrayList<>();
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        JSONObject name = jsonObject1.getJSONObject("name");
                        int id = name.getInt("id");
                        String province = name.getString("province");
                        mProvinceDatas.add(province);

                        // A province without a city array is still listed but gets no city entry,
                        // so picking it sets the region to the province name alone.
                        JSONArray cityObject;
                        try {
                            cityObject = jsonObject1.getJSONArray("city");
                        }catch (Exception e){
                            e.printStackTrace();
                            continue;
                        }

                        mCitiesDatas = new ArrayList<>();
                        for(int f = 0;f<cityObject.length();f++){
                            Log.e("cityObject.length()",cityObject.length()+"");
                            JSONObject jsonObject2 = cityObject.getJSONObject(f);
                            JSONObject cityName = jsonObject2.getJSONObject("name");
                            String strCity = cityName.getString("city");
                            Log.e("strCity",strCity);
                            mCitiesDatas.add(strCity);

                            // A city without a region array keeps its place in the city list but
                            // gets no area entry, so picking it ends the picker at province plus
                            // city.
                            JSONArray region;
                            try {
                                region = jsonObject2.getJSONArray("region");
                            }catch (Exception e){
                                e.printStackTrace();
                                continue;
                            }
                                mAreaDatas = new ArrayList<>();
                                for(int a=0;a<region.length();a++){
                                    JSONObject jsonObject3 = region.getJSONObject(a);
                                    String area = jsonObject3.getString("area");
                                    mAreaDatas.add(area);
                                }
                            // Each pass adds exactly one city before any continue, so index f is
                            // the city just parsed. Areas are keyed by province and city names, so
                            // a name repeated under two provinces keeps its own list.
                            mAreaDataMap.put(mProvinceDatas.get(i) + "\n" + mCitiesDatas.get(f),mAreaDatas);
                        }
                        // Stored even when the city array is empty; loginDialog treats an empty
                        // list the same as a missing one.
                        mCitiesDataMap.put(mProvinceDatas.get(i),mCitiesDatas);
                    }
                    // Called even when data is an empty array, which gives a dialog with no rows.
                    loginDialog(mProvinceDatas);
                }else {
                    String message=jsonObject.getString("msg");
                    Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
                    if(status==403){
                        ScoreUtils.exitDialog(this);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so the last tapped province index is shared by all instances and outlives this
     * activity.
     */
    public static int SELECTPOSITION = 0;
    /**
     * 选择省的dialog
     *
     * @param icons
     */
    public void loginDialog(final List<String> icons) {
        // A tap dismisses the province dialog and opens the city dialog for that province. If the
        // province has no cities, the tap writes the province alone to tvProvince. tv_sure only
        // dismisses and leaves tvProvince unchanged. Back cancels the dialog, but touches outside
        // it do not.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_city, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // The window size and the custom content are applied after show(). If setContentView ran
        // before show(), AlertDialog would replace it with its own layout when first shown.
        dialog.show();
        ListView gridView = (ListView) v.findViewById(R.id.city_listview);
        final ProvinceListViewAdapter screenGridViewAdapter = new ProvinceListViewAdapter(this, icons, 2);
        gridView.setAdapter(screenGridViewAdapter);
        gridView.setSelector(R.color.white);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                SELECTPOSITION = position;
                final String strProvince = icons.get(position);
                screenGridViewAdapter.notifyDataSetChanged();
                dialog.dismiss();
                List<String> mCitiesDatas = mCitiesDataMap.get(strProvince);
                if (mCitiesDatas != null && mCitiesDatas.size() > 0) {
                    cityDialogDialog(strProvince, mCitiesDatas);
                } else {
                    Toast.makeText(ApplicationadActivity.this, "没有可选的下一级", Toast.LENGTH_SHORT).show();
                    tvProvince.setText(strProvince);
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
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参值
        // Both sizes are 0.85 of the default display, truncated by the int cast; a 1080 by 1920
        // screen gives 918 by 1632 pixels.
        p.height = (int) (d.getHeight() * 0.85);   //高度设置为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
        window.setAttributes(p);     //设置生效
        dialog.getWindow().setContentView(v);
    }

    /**
     * Shared by the city and area dialogs, so after an area pick it holds the area index, not the
     * city index.
     */
    public static int CITYSELECTPOSITION = 0;
    /**
     * 选择市的dialog
     *
     * @param strProvince
     * @param mCitiesDatas
     */
    public void cityDialogDialog(final String strProvince, final List<String> mCitiesDatas) {
        // Builds its window the same way as loginDialog. The area lookup uses the same
        // "province\ncity" key built during parsing. A hit opens AreaDialog. A miss writes the two
        // names joined with no separator, so province "A" and city "B" give "AB".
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

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                CITYSELECTPOSITION = position;
                final String strCity = mCitiesDatas.get(position);
                screenGridViewAdapter.notifyDataSetChanged();
                dialog.dismiss();
                List<String> mAreaDatas = mAreaDataMap.get(strProvince + "\n" + strCity);
                if (mAreaDatas != null && mAreaDatas.size() > 0) {
                    AreaDialog(strProvince,strCity, mAreaDatas);
                } else {
                    Toast.makeText(ApplicationadActivity.this, "没有可选的下一级", Toast.LENGTH_SHORT).show();
                    tvProvince.setText(strProvince+strCity);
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
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参值
        p.height = (int) (d.getHeight() * 0.85);   //高度设置为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
        window.setAttributes(p);     //设置生效
        dialog.getWindow().setContentView(v);
    }

    /**
     * 选择区的dialog
     *
     * @param strProvince
     * @param strCity
     * @param mAreaDatas
     */
    public void AreaDialog(final String strProvince, final String strCity, final List<String> mAreaDatas) {
        // Last step of the picker: writes province, city and area joined with no separator into
        // tvProvince. If the province or city string is empty, the dialog closes and tvProvince is
        // not changed.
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

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                CITYSELECTPOSITION = position;
                final String strArea = mAreaDatas.get(position);
                screenGridViewAdapter.notifyDataSetChanged();
                dialog.dismiss();
                if(!TextUtils.isEmpty(strProvince)&&!TextUtils.isEmpty(strCity)){
                    tvProvince.setText(strProvince+strCity+strArea);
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
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参值
        p.height = (int) (d.getHeight() * 0.85);   //高度设置为屏幕的0.85
        p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
        window.setAttributes(p);     //设置生效
        dialog.getWindow().setContentView(v);
    }

    /**
     * 验证身份证号
     *
     * @param IdCard
     * @return 校验结果为0时为合法的身份证号
     */
    public boolean isRealIDCard(String IdCard) {
        // A null number fails immediately. Otherwise IdCardUtil.isCorrect must return 0, and any
        // other code counts as invalid.
        if (IdCard == null) {
            return false;
        }
        IdCardUtil idUtil = new IdCardUtil(IdCard);
        int correct = idUtil.isCorrect();
        if (correct != 0) {
            return false;
        }
        return true;

    }

    /**
     * Posts the application as body parameters. card_img, card_img2, token and area are sent as
     * given, while img and pic become empty strings when null or empty. Status 200 toasts msg and
     * starts MainActivity without finishing this activity. Any other status toasts msg, and 403
     * also calls ScoreUtils.exitDialog.
     */
    private void addMerchant(String name,String card,String address,String mobile,String card_img,String img,String pic,String card_img2,String token,String area,int type){
        RequestParams params = new RequestParams(TCConstants.URL + "/api/goods/addMerchant");
        params.addBodyParameter("name",name);
        params.addBodyParameter("card",card);
        params.addBodyParameter("address",address);
        params.addBodyParameter("mobile",mobile);
        params.addBodyParameter("card_img",card_img);
        if(!TextUtils.isEmpty(img)){
            params.addBodyParameter("img",img);
        }else {
            params.addBodyParameter("img","");
        }
        if(!TextUtils.isEmpty(pic)){
            params.addBodyParameter("pic",pic);
        }else {
            params.addBodyParameter("pic","");
        }
        params.addBodyParameter("card_img2",card_img2);
        params.addBodyParameter("token",token);
        params.addBodyParameter("area",area);
        params.addBodyParameter("type",String.valueOf(type));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result2",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if(status==200){
                        String message=jsonObject.getString("msg");
                        Toast.makeText(ApplicationadActivity.this,message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ApplicationadActivity.this,MainActivity.class);
                        startActivity(intent);
                    }else {
                        String message=jsonObject.getString("msg");
                        Toast.makeText(ApplicationadActivity.this,message, Toast.LENGTH_SHORT).show();
                        if(status==403){
                            ScoreUtils.exitDialog(ApplicationadActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the other requests in this class, every error other than a connection
                // reset also gets a generic failure toast here.
                Log.e("ex", ex + "");
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(ApplicationadActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ApplicationadActivity.this,"登录失败,请稍后重试", Toast.LENGTH_SHORT).show();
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
     * Position 0 (camera) opens the picker with EXTRAS_TAKE_PICKERS set to true. Position 1
     * (album) opens the image grid. Both use the request code for the slot; slot 3, for example,
     * uses 11. A type outside 1 to 4 starts nothing.
     */
    private void showPhotoDialog(final int type) {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //通过intent 调用照相机
                        if (type == 1) {
                            Intent intent = new Intent(ApplicationadActivity.this, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                            startActivityForResult(intent, CODE_RESULT_REQUEST);
                        }
                        if (type == 2) {
                            Intent intent = new Intent(ApplicationadActivity.this, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                            startActivityForResult(intent, CODE_RESULT_REQUEST2);
                        }

                        if (type == 3) {
                            Intent intent = new Intent(ApplicationadActivity.this, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                            startActivityForResult(intent, CODE_RESULT_REQUEST3);
                        }

                        if(type ==4){
                            Intent intent = new Intent(ApplicationadActivity.this, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                            startActivityForResult(intent, CODE_RESULT_REQUEST4);
                        }

                        break;
                    case 1:
                        if (type == 1) {
                            Intent intent = new Intent(ApplicationadActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, CODE_RESULT_REQUEST);
                        }
                        if (type == 2) {
                            Intent intent = new Intent(ApplicationadActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, CODE_RESULT_REQUEST2);
                        }
                        if (type == 3) {
                            Intent intent = new Intent(ApplicationadActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, CODE_RESULT_REQUEST3);
                        }
                        if(type ==4){
                            Intent intent = new Intent(ApplicationadActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, CODE_RESULT_REQUEST4);
                        }

                        break;
                    default:
                        break;
                }
            }
        }, names);
    }

    /**
     * Shows the dialog only while the activity is not finishing, but returns it in either case.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Handles only the picker's RESULT_CODE_ITEMS, so a pick that returns any other result code
     * changes nothing. For each request code, the path of the last item in the list is used. A
     * non-empty path makes the slot's image view visible, loads the preview into it, and uploads
     * the file for that slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == CODE_RESULT_REQUEST) {
                String path = null;
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (ImageItem imgPath : images) {
                    path = imgPath.path;
                }
                String localPath = path;
                if (!TextUtils.isEmpty(localPath)) {
                    ivFront.setVisibility(View.VISIBLE);
                    Glide.with(this).load(localPath).bitmapTransform(new GlideRoundTransform(this)).crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivFront);

                    // The preview comes from the local file right away. The slot's URL is set only
                    // when the upload replies, so submitting earlier fails validation for slots 1
                    // and 2.
                    ossUploadImage(localPath,1);


                }
            }
            if (data != null && requestCode == CODE_RESULT_REQUEST2) {
                String path = null;
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (ImageItem imgPath : images) {
                    path = imgPath.path;
                }
                String localPath = path;
                if (!TextUtils.isEmpty(localPath)) {
                    ivOpposite.setVisibility(View.VISIBLE);
                    Glide.with(this).load(localPath).bitmapTransform(new GlideRoundTransform(this)).crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivOpposite);
                    ossUploadImage(localPath,2);

                }
            }
            if (data != null && requestCode == CODE_RESULT_REQUEST3) {
                String path = null;
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (ImageItem imgPath : images) {
                    path = imgPath.path;
                }
                String localPath = path;
                if (!TextUtils.isEmpty(localPath)) {
                    ivBusinessLicence.setVisibility(View.VISIBLE);
                    Glide.with(this).load(localPath).bitmapTransform(new GlideRoundTransform(this)).crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivBusinessLicence);
                    ossUploadImage(localPath,3);
                }
            }
            if (data != null && requestCode == CODE_RESULT_REQUEST4) {
                String path = null;
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (ImageItem imgPath : images) {
                    path = imgPath.path;
                }
                String localPath = path;
                if (!TextUtils.isEmpty(localPath)) {
                    ivPlaceBusiness.setVisibility(View.VISIBLE);
                    Glide.with(this).load(localPath).bitmapTransform(new GlideRoundTransform(this)).crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPlaceBusiness);
                    ossUploadImage(localPath,4);
                }
            }
        }
    }
    /**
     * Uploads one file as the multipart field file_names[]. On status 200, for each entry of
     * file_urls it stores element 0 of that entry's img array into the slot's field, so the last
     * entry wins. type indexes uploadSeq and must be 1 to 4, because the array has five cells and
     * cell 0 is unused.
     */
    private void ossUploadImage(String imgPath,int type) {
        // Example: pick A (seq 1), then pick B (seq 2). If A replies after B, the check finds 1 !=
        // 2 and A's reply is dropped, so B's URL is kept.
        final int seq = ++uploadSeq[type];
        RequestParams params = new RequestParams(TCConstants.URL + "/api/ali_oss_upload/ossUploadImage");
        params.setAsJsonContent(true);
        List<KeyValue> list =new ArrayList<>();
        list.add(new KeyValue("file_names[]",new File(imgPath)));
        MultipartBody body = new MultipartBody(list,"UTF-8");
        params.setRequestBody(body);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("ossUploadImage", result);
                if (seq != uploadSeq[type]) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject1.getJSONArray("file_urls");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject file_url = jsonArray.getJSONObject(i);
                            JSONArray img = file_url.getJSONArray("img");

                            if (type ==1) {
                                Card_img_path = img.getString(0);
                                Log.e("Card_img_path",Card_img_path);
                            }
                            if (type ==2) {
                                Card_img2_path = img.getString(0);
                                Log.e("Card_img2_path",Card_img2_path);
                            }
                            if (type == 3) {
                                img_path = img.getString(0);
                                Log.e("img_path",img_path);
                            }
                            if (type == 4) {
                                pic_path = img.getString(0);
                                Log.e("pic_path",pic_path);
                            }
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ApplicationadActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(ApplicationadActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure, the slot's field keeps its earlier URL, which is null if no upload has
            // succeeded.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", ex + "");
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(ApplicationadActivity.this, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                }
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
    protected void onResume() {
        super.onResume();
        scrollView.smoothScrollTo(0,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
