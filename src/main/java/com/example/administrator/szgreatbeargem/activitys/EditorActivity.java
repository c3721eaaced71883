/*
 * Lets a user fill in a product form and send it to the server, either as a new product (intent
 * extra type 1) or as an edit of an existing one loaded by id (type 2). Attribute options come
 * from goodsAttr, an existing product's fields and photos come from goodsView, and the chosen
 * style comes back from ProductStyleActivity. Photos and the video are uploaded as soon as they
 * are picked. Their replies arrive on background threads and reach the UI through mHandler, which
 * writes the returned relative paths into childs and videoPath. The upload button then validates
 * the form and sends those paths to addGoods or goodsEdit.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.MainActivity;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.EvaluateAdapter;
import com.example.administrator.szgreatbeargem.adapters.GirdViewImageAdapter;
import com.example.administrator.szgreatbeargem.adapters.GirdViewSwAdapter;
import com.example.administrator.szgreatbeargem.beans.SeedWater;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.BitmapUtils;
import com.example.administrator.szgreatbeargem.utils.DownLoadImageService;
import com.example.administrator.szgreatbeargem.utils.GetPathFromUri;
import com.example.administrator.szgreatbeargem.utils.ImageDownLoadCallBack;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.SelectDialog;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.views.FlowTagView;
import com.example.administrator.szgreatbeargem.views.ImageGridView;
import com.example.administrator.szgreatbeargem.views.MyGridView;
import com.imnjh.imagepicker.SImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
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
 * The activity is its own click listener, so the back, upload, photo, video and style controls all
 * route to one onClick switch keyed by view id. The network callbacks, mHandler and the delete
 * dialog all read and write the same list fields declared below.
 */
public class EditorActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.et_productCode)
    EditText etProductCode;
    @Bind(R.id.et_Notice)
    EditText etNotice;
    @Bind(R.id.rl_babyPhoto)
    RelativeLayout rlBabyPhoto;
    @Bind(R.id.rl_merchandiseVideo)
    RelativeLayout rlMerchandiseVideo;
    @Bind(R.id.et_cooperativePrice)
    EditText etCooperativePrice;
    @Bind(R.id.tv_goodsStyle)
    TextView tvGoodsStyle;
    @Bind(R.id.ll_choiceStyle)
    LinearLayout llChoiceStyle;
    @Bind(R.id.et_productSize)
    EditText etProductSize;
    @Bind(R.id.et_productWeight)
    EditText etProductWeight;
    @Bind(R.id.gv_seedWater)
    MyGridView gvSeedWater;
    @Bind(R.id.gv_materialQuality)
    MyGridView gvMaterialQuality;
    @Bind(R.id.et_placeProduction)
    EditText etPlaceProduction;
    @Bind(R.id.btn_upload)
    Button btnUpload;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.gridView1)
    ImageGridView gridView1;
    @Bind(R.id.flowLayout)
    FlowTagView flowLayout;

    /**
     * Seed-water options from goodsAttr, those whose cga_type is "1". A grid position indexes this
     * list directly to read the chosen id.
     */
    private ArrayList<SeedWater> imageItem = new ArrayList<>();
    /**
     * Read from TCUserInfoMgr's user id in onCreate and sent as the token parameter by goodsView,
     * addGoods and goodsEdit.
     */
    private String token;
    /**
     * Selected seed-water option id. goodsView sets it in edit mode, goodsAttr defaults it when
     * empty, and grid taps change it. The submit calls send it in the wid parameter.
     */
    private String swId;
    /**
     * Selected material option id, chosen in flowLayout. The submit calls send it in the tid
     * parameter.
     */
    private String wid;
    private ArrayList<SeedWater> materialQualitys = new ArrayList<>();
    /**
     * Product id from the intent in edit mode; goodsEdit sends it to name the product being
     * changed.
     */
    private String id;
    /**
     * Relative server path of the video: from "uploads/" onward in edit mode, or taken from the
     * upload reply. click() treats an empty value as no video chosen.
     */
    private String videoPath;
    private GirdViewImageAdapter simpleAdapter;
    /**
     * Paths shown in the photo grid: local files for new picks, and remote URLs (later replaced by
     * local copies) for loaded photos. It is kept index-aligned with childs.
     */
    private ArrayList<String> selImageList;

    /**
     * Request code for ProductStyleActivity; its result carries the style's cid and display name.
     */
    private static final int PREQUEST_CODE = 733;
    private File file;

    @Override
    public int intiLayout() {
        return R.layout.activity_editor;
    }

    /**
     * The order matters. Views must be bound before initView touches them, and token must be set
     * before goodsView posts it. type is read only after initView. A value other than 1 or 2
     * leaves the form empty, with no attribute options loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        token = TCUserInfoMgr.getInstance().getUserId();
        initView();
        type = getIntent().getIntExtra("type",0);
        if(type == 1){
            goodsAttr();
        }
        if(type == 2){
            id = getIntent().getStringExtra("id");
            goodsView(id);
        }
    }

    /**
     * showPic runs first because it creates selImageList and the grid adapter that the later photo
     * methods rely on.
     */
    private void initView() {
        showPic();
        tvTitle.setText("上传商品");
        ivBack.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        rlBabyPhoto.setOnClickListener(this);
        llChoiceStyle.setOnClickListener(this);
        rlMerchandiseVideo.setOnClickListener(this);
    }

    /**
     * Category id of the chosen style. It is set by the style picker result or by goodsView, and
     * click() refuses to submit while it is empty.
     */
    private String cid;
    /**
     * Loads an existing product and fills the form. On status 200 it records cid, swId, wid and
     * videoPath, queues photo downloads, rebuilds the photo grid and sets the text fields. A JSON
     * error is only printed.
     */
    private void goodsView(String id) {
        RequestParams params = new RequestParams(TCConstants.URL+"/api/goods_anchor/goodsView");
        params.addBodyParameter("id",id);
        params.addBodyParameter("token",token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("goodsView",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if(status == 200){
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        String c_goods_name = jsonObject2.getString("c_goods_name");
                        String c_goods_no = jsonObject2.getString("c_goods_no");
                        String c_sell_price = jsonObject2.getString("c_sell_price");
                        cid = jsonObject2.getString("c_cate_id");
                        String c_cate_name = jsonObject2.getString("c_cate_name");
                        String c_goods_video = jsonObject2.getString("c_goods_video");
                        // The cover frame is fetched from the remote video off the UI thread and
                        // posted as message 0, which puts it into ivVideo.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = ScoreUtils.getBitmapFormUrl(c_goods_video);
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = bitmap;
                                mHandler.sendMessage(msg);

                            }
                        }).start();
                        // Keeps the path from "uploads/" onward. For example, a URL ending in
                        // /uploads/v/a.mp4 gives uploads/v/a.mp4, the same relative form a video
                        // upload reply would set.
                        videoPath = c_goods_video.substring(c_goods_video.indexOf("uploads/"));
                        String c_goods_size = jsonObject2.getString("c_goods_size");
                        String c_goods_weight = jsonObject2.getString("c_goods_weight");
                        swId = jsonObject2.getString("c_seed_water_id");
                        wid = jsonObject2.getString("c_goods_texture_id");
                        // Called here, after swId and wid have been read, so the option adapters
                        // are built with the product's stored ids rather than the default.
                        goodsAttr();
                        String c_goods_address = jsonObject2.getString("c_goods_address");
                        JSONArray img = jsonObject2.getJSONArray("img");
                        // For each photo, childs gets the relative path, so the photo counts as
                        // already uploaded. localResults and selImageList get the full URL for
                        // display.
                        for (int f = 0; f < img.length();f++){
                            JSONObject object = img.getJSONObject(f);
                            String cgp_goods_image = object.getString("cgp_goods_image");
                            String relativePath = cgp_goods_image.substring(cgp_goods_image.indexOf("uploads/"));
                            // The remote URL holds this photo's place in selImageList until the
                            // downloaded local copy replaces it, so the lists stay index-aligned.
                            onDownLoad(cgp_goods_image);
                            ImageItem item = new ImageItem();
                            item.path  = cgp_goods_image;
                            localResults.add(cgp_goods_image);
                            childs.add(relativePath);
                            selImageList.add(cgp_goods_image);
                        }
                        // Photos exist now, so the empty-state tile is hidden and the grid is
                        // shown.
                        rlBabyPhoto.setVisibility(View.GONE);
                        gridView1.setVisibility(View.VISIBLE);
                        // This grid adapter is built over localResults, not selImageList. A later
                        // deletion switches it to selImageList through setImages.
                        simpleAdapter = new GirdViewImageAdapter(EditorActivity.this,localResults,9,2);
                        gridView1.setAdapter(simpleAdapter);
                        gridView1.setSelector(R.color.white);
                        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                dialog(i);
                            }
                        });
                        etProductCode.setText(c_goods_no);
                        etNotice.setText(c_goods_name);
                        etCooperativePrice.setText(c_sell_price);
                        tvGoodsStyle.setText(c_cate_name);
                        etProductSize.setText(c_goods_size);
                        etProductWeight.setText(c_goods_weight);
                        etPlaceProduction.setText(c_goods_address);


                    }else {
                        // Any status other than 200 shows the server's msg, and 403 also opens
                        // ScoreUtils.exitDialog. goodsAttr, addGoods and goodsEdit treat statuses
                        // the same way.
                        String  msg = jsonObject.getString("msg");
                        Toast.makeText(EditorActivity.this,msg, Toast.LENGTH_SHORT).show();
                        if(status == 403){
                            ScoreUtils.exitDialog(EditorActivity.this);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Downloads one remote image on its own thread. Failures are ignored, so that entry keeps its
     * remote URL in selImageList.
     */
    private void onDownLoad(String url) {
        DownLoadImageService service = new DownLoadImageService(getApplicationContext(),
                url,
                new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        try {
                            ImageItem item = new ImageItem();
                            item.path  = file.getAbsolutePath();
                            // indexOf compares with equals, so the first entry holding this exact
                            // URL is replaced. The URL stored in localResults and the path in
                            // childs are left as they are.
                            int index = selImageList.indexOf(url);
                            if (index >= 0) {
                                selImageList.set(index, file.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {

                    }

                    @Override
                    public void onDownLoadFailed() {

                    }
                });
        //启动图片下载的线程
        new Thread(service).start();
    }


    /**
     * Fetches all attribute options with a GET and builds the two choice views. Entries with
     * cga_type "1" go to the seed-water grid and those with "2" go to the material flow layout;
     * other types are skipped. The option lists are appended to, not cleared.
     */
    private void goodsAttr() {
        RequestParams params = new RequestParams(TCConstants.URL+"/api/goods/goodsAttr");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("addGoods",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if(status == 200){
                        JSONArray jsonObject1 = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonObject1.length(); i++) {
                            JSONObject jsonObject2 = jsonObject1.getJSONObject(i);
                            String cga_type = jsonObject2.getString("cga_type");
                            String id = jsonObject2.getString("id");
                            String cga_title = jsonObject2.getString("cga_title");
                            SeedWater anchor = new SeedWater();
                            anchor.setId(id);
                            anchor.setTittle(cga_title);
                            if(cga_type.equals("1")){
                                imageItem.add(anchor);
                            }
                            if(cga_type.equals("2")){
                                materialQualitys.add(anchor);
                            }
                        }
                        // An empty or null id becomes "-8" before the adapter is built, so the
                        // adapter always receives a non-empty id. For a new product it keeps that
                        // value until the user taps an option.
                        if(TextUtils.isEmpty(swId)){
                            swId = "-8";
                        }
                        final GirdViewSwAdapter simpleAdapter = new GirdViewSwAdapter(EditorActivity.this,imageItem,swId);
                        gvSeedWater.setAdapter(simpleAdapter);
                        gvSeedWater.setOnItemClickListener(new AdapterView.OnItemClickListener() { //监听事件
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tapped position indexes imageItem, the same list the adapter
                                // shows, and changeState moves the highlight to that id.
                                swId = imageItem.get(position).getId();
                                simpleAdapter.changeState(swId);
                            }
                        });
                        if(TextUtils.isEmpty(wid)){
                            wid = "-8";
                        }

                        final EvaluateAdapter adapter = new EvaluateAdapter(EditorActivity.this, materialQualitys,wid);
                        flowLayout.setAdapter(adapter);
                        // Same pattern for materials: a tag tap stores that option's id in wid and
                        // tells the adapter to highlight it.
                        flowLayout.setItemClickListener(new FlowTagView.TagItemClickListener() {
                            @Override
                            public void itemClick(int position) {
                                wid = materialQualitys.get(position).getId();
                                adapter.changeState(wid);
                            }
                        });

                    }else {
                        String  msg = jsonObject.getString("msg");
                        Toast.makeText(EditorActivity.this,msg, Toast.LENGTH_SHORT).show();
                        if(status == 403){
                            ScoreUtils.exitDialog(EditorActivity.this);
                        }
                        
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Full URLs of photos loaded in edit mode; the edit-mode grid adapter is built on this list.
     */
    ArrayList< String> localResults = new ArrayList<>();
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * For the upload button, click() validates first. The joined childs paths are then sent to
     * addGoods when type is 1 or to goodsEdit when type is 2.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.rl_babyPhoto:
                showPhotoDialog();
                break;
            case R.id.rl_merchandiseVideo:
                showVideoWindow();
                break;
            case R.id.ll_choiceStyle:
                // Opens the style list with type 1. Its result returns under PREQUEST_CODE and
                // sets cid and the shown style name.
                Intent intent = new Intent(this,ProductStyleActivity.class);
                intent.putExtra("type",1);
                startActivityForResult(intent, PREQUEST_CODE);
                break;
            case R.id.btn_upload:
                if(click()){
                    String name = etNotice.getText().toString();
                    String code = etProductCode.getText().toString();
                    String price = etCooperativePrice.getText().toString();
                    String size = etProductSize.getText().toString();
                    String weight = etProductWeight.getText().toString();
                    String address = etPlaceProduction.getText().toString();
                    // While any image upload is still pending, the tap only shows a message.
                    if (childs != null && childs.size() > 0 && !childs.contains(null)){
                        // For example, childs [uploads/a.jpg, uploads/b.jpg] becomes
                        // "uploads/a.jpg|uploads/b.jpg" for the img parameter.
                        String img = StringUtils.join(childs, "|");
                        if(type == 1){
                            // The argument order maps the material id wid to the tid parameter and
                            // the seed-water id swId to the wid parameter; goodsEdit receives them
                            // the same way.
                            addGoods(name,code,price,size,weight,wid,swId,address,videoPath,img,cid);
                        }else if(type == 2){
                            goodsEdit(id,name,code,price,size,weight,wid,swId,address,videoPath,img,cid);
                        }
                    }else {
                        Toast.makeText(EditorActivity.this,"图片尚未上传完成",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The dialog is not shown when the activity is finishing, but it is returned either way; the
     * callers here ignore the return value.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    public void showPhotoDialog() {
        List<String> names = new ArrayList<String>();
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // childs keeps the paths already uploaded. onActivityResult uploads only the new
                // picks, and each response fills its own photo's entry.
                switch (position) {
                    case 0: // 从相册选取
                        // maxCount keeps the total at 9; for example, 4 photos already chosen
                        // leaves room for 5 more. The picker's result returns under
                        // REQUEST_CODE_PREVIEW.
                        SImagePicker.from(EditorActivity.this)
                                .maxCount(9-selImageList.size())
                                .rowCount(3)
                                .showCamera(true)
                                .pickText(R.string.btn_sure)
                                .pickMode(1)
                                .forResult(REQUEST_CODE_PREVIEW);
                        break;
                }
            }
        }, names);
    }

    public void showVideoWindow() {
        List<String> names2 = new ArrayList<String>();
        names2.add("拍摄 (15s以内)");
        names2.add("从相册选取 (50M以内)");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0: // 拍摄
                        // The recorder's result comes back under request code 734, with the file
                        // path in the "path" extra.
                        Intent intent = new Intent(EditorActivity.this, RecordVideoActivity.class);
                        startActivityForResult(intent, 734);
                        break;
                    case 1: // 从相册选取
                        // The system picker's result comes back under request code 735 as a
                        // content URI, which onActivityResult turns into a file path.
                        intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, 735);
                        break;
                }
            }
        }, names2);
    }



    /**
     * Checks run in a fixed order and stop at the first failure, with a toast: product code,
     * description present and at most 500 characters, at least one photo, a video path, a price
     * and a style id. Code and price are trimmed, so spaces alone fail. The description is not
     * trimmed, so 501 characters counting spaces are rejected.
     */
    private Boolean click() {
            String ProductCode = etProductCode.getText().toString().trim();
            String name = etNotice.getText().toString();
            String CooperativePrice = etCooperativePrice.getText().toString().trim();
            String Style = tvGoodsStyle.getText().toString().trim();
            String Size = etProductSize.getText().toString().trim();
            String Weight = etProductWeight.getText().toString().trim();
            String address = etPlaceProduction.getText().toString().trim();


        if (TextUtils.isEmpty(ProductCode)){
            Toast.makeText(EditorActivity.this,"请填写商品货号",Toast.LENGTH_SHORT).show();
            return false;
        }if (TextUtils.isEmpty(name)){
            Toast.makeText(EditorActivity.this,"请填写商品描述",Toast.LENGTH_SHORT).show();
            return false;
        }if (name.length()>500){
            Toast.makeText(EditorActivity.this,"商品描述限定500个字",Toast.LENGTH_SHORT).show();
            return false;
        }if(selImageList.size() == 0){
            Toast.makeText(EditorActivity.this,"请上传商品图片",Toast.LENGTH_SHORT).show();
            return false;
        }if(TextUtils.isEmpty(videoPath)){
            Toast.makeText(EditorActivity.this,"请上传商品短视频",Toast.LENGTH_SHORT).show();
            return false;
        }if(TextUtils.isEmpty(CooperativePrice)){
            Toast.makeText(EditorActivity.this,"请填写商品合作价",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(cid)){
            Toast.makeText(EditorActivity.this,"请选择商品款式",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Posts a new product with a signed request and shows a loading dialog until the request ends.
     * On status 200 it calls setMainTyep(2) and opens MainActivity without finishing this
     * activity.
     */
    private void addGoods(String name,String code,String price,String size,String weight,String tid,String wid,String address,String video,String img,String cid){
        ProgressDialogUtil.startLoad(EditorActivity.this,"");
        Log.e("name",name);
        Log.e("code",code);
        Log.e("price",price);
        Log.e("size",size);
        Log.e("weight",weight);
        Log.e("tid",tid);
        Log.e("wid",wid);
        Log.e("address",address);
        Log.e("video",video);
        Log.e("img",img);
        Log.e("cid",cid);
        // api_time is made by formatting the current time to millisecond precision and passing
        // that text to ScoreUtils.getStringToMsecDate.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        // The signature is MD5 applied twice to api_time followed by a fixed string, so it changes
        // with every request time and is sent together with that same api_time.
        String jstring = MD5Util.md5(MD5Util.md5(api_time + "API_SIGN_SECRET_PLACEHOLDER"));
        RequestParams params = new RequestParams(TCConstants.URL+"/api/goods_anchor/addGoods");
        params.addBodyParameter("name",name);
        params.addBodyParameter("code",code);
        params.addBodyParameter("price",price);
        params.addBodyParameter("token",token);
        params.addBodyParameter("size",size);
        params.addBodyParameter("weight",weight);
        params.addBodyParameter("tid",tid);
        params.addBodyParameter("wid",wid);
        params.addBodyParameter("address",address);
        params.addBodyParameter("video",video);
        params.addBodyParameter("img",img);
        params.addBodyParameter("cid",cid);
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", jstring);
        params.addBodyParameter("api_account", "API_ACCOUNT_PLACEHOLDER");
        // xUtils delivers these callbacks on the UI thread, so the toasts and startActivity here
        // need no hand-off.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("addGoods",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if(status == 200){
                        String  msg = jsonObject.getString("msg");
                        TCUserInfoMgr.getInstance().setMainTyep(2);
                        Toast.makeText(EditorActivity.this,msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(EditorActivity.this, MainActivity.class);
                        startActivity(intent);
                    }else {
                        try {
                            String  msg = jsonObject.getString("msg");
                            Toast.makeText(EditorActivity.this,msg, Toast.LENGTH_SHORT).show();
                            if(status == 403){
                                ScoreUtils.exitDialog(EditorActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProgressDialogUtil.stopLoad();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // onFinished follows success, error and cancellation alike, so the loading dialog is
            // closed in every case.
            @Override
            public void onFinished() {
                ProgressDialogUtil.stopLoad();
            }
        });
    }

    /**
     * Sends the same signed fields as addGoods plus the product id to the goodsEdit endpoint. On
     * success it also calls setMainTyep(2) and opens MainActivity.
     */
    private void goodsEdit(String id,String name,String code,String price,String size,String weight,String tid,String wid,String address,String video,String img,String cid){
        Log.e("name",name);
        Log.e("code",code);
        Log.e("price",price);
        Log.e("size",size);
        Log.e("weight",weight);
        Log.e("tid",tid);
        Log.e("wid",wid);
        Log.e("address",address);
        Log.e("video",video);
        Log.e("img",img);
        Log.e("cid",cid);
        ProgressDialogUtil.startLoad(EditorActivity.this,"");
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        String jstring = MD5Util.md5(MD5Util.md5(api_time + "API_SIGN_SECRET_PLACEHOLDER"));
        RequestParams params = new RequestParams(TCConstants.URL+"/api/goods_anchor/goodsEdit");
        params.addBodyParameter("id",id);
        params.addBodyParameter("name",name);
        params.addBodyParameter("code",code);
        params.addBodyParameter("price",price);
        params.addBodyParameter("token",token);
        params.addBodyParameter("size",size);
        params.addBodyParameter("weight",weight);
        params.addBodyParameter("tid",tid);
        params.addBodyParameter("wid",wid);
        params.addBodyParameter("address",address);
        params.addBodyParameter("video",video);
        params.addBodyParameter("img",img);
        params.addBodyParameter("cid",cid);
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", jstring);
        params.addBodyParameter("api_account", "API_ACCOUNT_PLACEHOLDER");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("addGoods",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if(status == 200){
                        String  msg = jsonObject.getString("msg");
                        Toast.makeText(EditorActivity.this,msg, Toast.LENGTH_SHORT).show();
                        TCUserInfoMgr.getInstance().setMainTyep(2);
                        Intent intent = new Intent(EditorActivity.this, MainActivity.class);
                        startActivity(intent);
                    }else {
                        String  msg = jsonObject.getString("msg");
                        Toast.makeText(EditorActivity.this,msg, Toast.LENGTH_SHORT).show();
                        if(status == 403){
                            ScoreUtils.exitDialog(EditorActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProgressDialogUtil.stopLoad();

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


    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_IMAGE = 101;



    /**
     * Asks before removing the photo at grid position i. setCancelable(false) stops the back key
     * from dismissing it, so only the cancel or confirm text closes it.
     */
    private void dialog(int i) {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_hint, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tv_hint = (TextView) layout.findViewById(R.id.tv_hint);
        tv_hint.setText("确定要删除此照片吗?");
        TextView tvBinding = (TextView) layout.findViewById(R.id.tv_clean);
        TextView sure = (TextView) layout.findViewById(R.id.tv_sure);

        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });



        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // localResults matches selImageList in length only while no new photos have been
                // added in edit mode. Once the lengths differ it is left alone, since index i
                // would point at a different photo.
                if(localResults.size() > 0 && localResults.size() == selImageList.size()){
                    localResults.remove(i);
                }
                // childs holds one entry per photo, so it loses the same index as selImageList and
                // the two stay aligned.
                if(childs.size() > 0 && childs.size() == selImageList.size()){
                    childs.remove(i);
                }
                if(selImageList != null && selImageList.size() > 0){
                    selImageList.remove(i);
                    simpleAdapter.setImages(selImageList);
                }
                // With no photos left the empty tile returns, so the user can start picking again.
                if(selImageList.size() == 0){
                    rlBabyPhoto.setVisibility(View.VISIBLE);
                    gridView1.setVisibility(View.GONE);

                }
            }
        });

    }
        /*上传短视频*/
        private void ossUploadVideo(String path) {

            // Posts the video file as one multipart part named file_names[] to the upload
            // endpoint. A network failure shows a toast on the UI thread. A response body is
            // handed to mHandler as message 2, which sets videoPath.
            OkHttpClient okHttpClient = new OkHttpClient();


            //新建一个RequestBody ,传入视频路径
            final File file = new File(path);

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file_names[]", file.getName(), RequestBody
                            .create(MediaType.parse("image/jpeg"), file));
            RequestBody requestBody = builder.build();
            //新建一个请求
            Request.Builder requestBuilder = new Request.Builder();
            Request request = requestBuilder.url(TCConstants.URL+"/api/ali_oss_upload/ossUploadImage").post(requestBody).header("Connection","close").build();
            //获得Call
            Call call = okHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("e.getMessage().to", String.valueOf(e.getMessage()));
                            Toast.makeText(EditorActivity.this, "短视频上传失败!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {

                    try {
                        Message msg = new Message();
                        msg.what = 2;
                        // string() reads the whole body, which OkHttp allows only once. An
                        // IOException here is printed and no message is sent, so videoPath keeps
                        // its previous value.
                        msg.obj = response.body().string();
                        mHandler.sendMessage(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            });
        }
    /**
     * Created during construction on the UI thread, so it uses that thread's looper. It is the one
     * place where background results reach views and the shared lists: what 0 sets the video
     * cover, 1 applies one photo upload reply, 2 applies the video upload reply.
     */
    Handler mHandler = new Handler() {
        public void handleMessage (Message msg) {//此方法在ui线程运行
            super.handleMessage(msg);
            switch(msg.what) {
                // A null bitmap leaves the current cover unchanged; ivVideo is checked because
                // unbind sets it to null.
                case 0:
                    //视频封面
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        if (ivVideo != null) {
                            ivVideo.setImageBitmap(bitmap);
                        }
                    }
                    break;
                case 1:
                    //图片上传、
                    try {
                        // obj is the two-element array built in upload(): the original local path
                        // object, then the raw response body.
                        String[] reply = (String[]) msg.obj;
                        String result = reply[1];
                        // The photo is found by the path that was sent, since deletions may shift
                        // it. A deleted photo is not found and its reply is ignored.
                        int index = indexOfSame(selImageList, reply[0]);
                        JSONObject jsonObject = new JSONObject(result);
                        Log.e("jsonObject",jsonObject+"");
                        int status = jsonObject.getInt("status");
                        if(status == 200){
                            // Expected shape is data.file_urls[i].img[]. The relative path is
                            // stored at the photo's own place in childs.
                            JSONArray data = jsonObject.getJSONObject("data").getJSONArray("file_urls");
                            // If a reply lists several URLs, each overwrites the same entry and
                            // the last one wins. A reply with none leaves the entry null, so the
                            // upload button keeps refusing.
                            for (int i = 0; i < data.length(); i++) {
                                JSONArray Card_img = data.getJSONObject(i).getJSONArray("img");
                                for (int f = 0; f < Card_img.length(); f++) {
                                    String Card_img_path = Card_img.getString(f);
                                    if (index >= 0 && index < childs.size()) {
                                        childs.set(index, Card_img_path);
                                    }
                                }
                            }

                        }else {
                            String  msg1 = jsonObject.getString("msg");
                            Toast.makeText(EditorActivity.this,msg1, Toast.LENGTH_SHORT).show();
                            if(status == 403){
                                ScoreUtils.exitDialog(EditorActivity.this);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    //短视频上传、
                    try {
                        String result = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(result);
                        Log.e("jsonObject",jsonObject+"");
                        int status = jsonObject.getInt("status");
                        if(status == 200){
                            JSONArray data = jsonObject.getJSONObject("data").getJSONArray("file_urls");
                            // Takes the first img of each file_urls entry, so with several entries
                            // the last entry's first path wins. A JSON error here is swallowed
                            // silently.
                            for (int i = 0; i < data.length(); i++) {
                                JSONArray Card_img = data.getJSONObject(i).getJSONArray("img");
                                videoPath = Card_img.getString(0);
                            }

                        }else {
                            String  msg1 = jsonObject.getString("msg");
                            Toast.makeText(EditorActivity.this,msg1, Toast.LENGTH_SHORT).show();
                            if(status == 403){
                                ScoreUtils.exitDialog(EditorActivity.this);
                            }
                        }
                    } catch (JSONException e) {
                    }
                    break;
            }
        }
    };
        /**
         * Sends each path in its own request, so the responses can finish in any order. Each
         * response is matched back to its photo by the path that was sent.
         */
        private void upload(final ArrayList<String> path) {
            // A null list sends nothing. One client is shared by all requests of a single call.
            if(path!=null){
                OkHttpClient okHttpClient = new OkHttpClient();
                for (int i = 0; i < path.size(); i++) {
                    // The compressed copy is what gets sent, but localPath keeps the picker's
                    // original String object, which indexOfSame later matches against
                    // selImageList.
                    String newPath = BitmapUtils.compressImageUpload(path.get(i));
                    final String localPath = path.get(i);


                    //新建一个RequestBody ,传入图片路径
                    final File file = new File(newPath);

                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file_names[]", file.getName(), RequestBody
                                    .create(MediaType.parse("image/jpeg"), file));
                    RequestBody requestBody = builder.build();
                    //新建一个请求
                    Request.Builder requestBuilder = new Request.Builder();
                    Request request = requestBuilder.url(TCConstants.URL+"/api/ali_oss_upload/ossUploadImage").post(requestBody).header("Connection","close").build();
                    //获得Call
                    Call call = okHttpClient.newCall(request);
                    // A failed request only logs, leaving its childs entry null, so the upload
                    // button keeps showing the pending message until that photo is deleted.
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("e.getMessage().to", String.valueOf(e.getMessage()));
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // The body is read on a separate thread and posted as message 1.
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = new String[]{localPath, response.body().string()};
                                        mHandler.sendMessage(msg);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();



                        }
                    });
                }
        }
    }



    ArrayList<File> files = new ArrayList<File>();
    /**
     * Resets the photo area to its empty state and gives selImageList a fresh list for the grid
     * adapter to wrap. initView calls it once, before any photo can be added.
     */
    private void showPic() {
        rlBabyPhoto.setVisibility(View.VISIBLE);
        gridView1.setVisibility(View.GONE);
        selImageList = new ArrayList<>();
        simpleAdapter = new GirdViewImageAdapter(EditorActivity.this,
                selImageList,
                9,1);

        gridView1.setAdapter(simpleAdapter);
        gridView1.setSelector(R.color.white);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog(i);
            }
        });

    }
    /**
     * Relative server paths, one per photo in selImageList's order; null marks a photo whose
     * upload reply has not arrived yet. They are joined with "|" for the img parameter.
     */
    private List<String> childs = new ArrayList<String>();
    /**
     * 1 for a new product, 2 for editing; set in onCreate from the intent.
     */
    int type;
    /**
     * Dispatches by request code: photo picks, style choice, recorded video (734) and picked video
     * (735). Each branch also requires RESULT_OK, so a cancelled screen changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK) {//这指图片 直接添加
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");

            if (pathList != null) {
                // New picks are appended with an empty childs entry each, and only they are
                // uploaded. Each response fills its own entry.
                selImageList.addAll(pathList);
                for (int k = 0; k < pathList.size(); k++) {
                    childs.add(null);
                }
                simpleAdapter.setImages(selImageList);
                rlBabyPhoto.setVisibility(View.GONE);
                gridView1.setVisibility(View.VISIBLE);
                if (pathList != null) {
                    Log.e("8888","8888");
                    // upload receives the same list whose String objects were just added to
                    // selImageList, and that shared reference is what lets each reply find its
                    // photo.
                    upload(pathList);
                }
            }
        }

        // The style picker returns the category id and its name; the name is only shown, while cid
        // is checked by click() and sent.
        if (requestCode == PREQUEST_CODE && resultCode == RESULT_OK) {
            cid = data.getStringExtra("cid");
            String name = data.getStringExtra("name");
            tvGoodsStyle.setText(name);
        }

        if (requestCode == 734 && resultCode == RESULT_OK) {
            String videosPath = data.getStringExtra("path");

            // The recorded file's cover is read on the UI thread. An empty file skips the cover
            // but is still uploaded.
            file = new File(videosPath);
            //如果文件不为空展示封面
            if (file.length() != 0) {
                //获取视频缩略图
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videosPath);
                Bitmap bitmap = media.getFrameAtTime();
                releaseRetriever(media);

                ivVideo.setImageBitmap(bitmap);
            }
            ossUploadVideo(videosPath);
        }


        try {
            /*从相册选取短视频*/
            if (requestCode == 735 && resultCode == RESULT_OK) {
                // This local variable shadows the videoPath field; the field is set only when the
                // upload reply arrives.
                String videoPath = GetPathFromUri.getPath(this, data.getData());
                final File file = new File(videoPath);
                if (file.exists()) {
                    // 50 * 1024 * 1024 is 52,428,800 bytes; a larger file shows a toast and is not
                    // uploaded. A path with no existing file does nothing.
                    if (file.length() > 50 * 1024 * 1024) {
                        Toast.makeText(EditorActivity.this, "视频大小不能超过50M", Toast.LENGTH_SHORT).show();
                    } else {
                        //如果文件存在并且不为空展示封面
                        if (file.length() != 0) {
                            // Unlike the recorder branch, the cover is read on a worker thread and
                            // delivered as message 0.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //获取视频缩略图
                                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                                    media.setDataSource(videoPath);
                                    Bitmap bitmap = media.getFrameAtTime();
                                    releaseRetriever(media);
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = bitmap;
                                    mHandler.sendMessage(msg);

                                }
                            }).start();
                        }
                        ossUploadVideo(videoPath);
                    }
                }
            }
        }catch (OutOfMemoryError e){
            // An error thrown directly in this branch ends in the same toast, and no upload is
            // started.
            Toast.makeText(EditorActivity.this, "视频读取失败", Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            Toast.makeText(EditorActivity.this, "视频读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Errors from release() are printed and ignored, so a retriever that fails to release does not
     * interrupt the caller.
     */
    private void releaseRetriever(MediaMetadataRetriever media) {
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares by reference, so the same file picked twice still maps to its own entry.
     */
    private int indexOfSame(List<String> list, String item) {
        for (int k = 0; k < list.size(); k++) {
            // For example, two distinct String objects both equal to a.jpg at positions 3 and 4:
            // indexOf would return 3 for both replies, while reference comparison sends each reply
            // to its own position.
            if (list.get(k) == item) {
                return k;
            }
        }
        return -1;
    }

    /**
     * Drops messages already queued for mHandler, so they are not handled after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
