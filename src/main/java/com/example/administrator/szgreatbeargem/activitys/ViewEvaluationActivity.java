/*
 * Shows a read-only view of one evaluation: the reviewer's avatar and name, the time, the star
 * grade, the text, any attached images and a customer-service reply. onCreate binds the views and
 * calls initView, which reads the record id and role from the Intent and then calls evaluate.
 * evaluate posts a signed request to one of three endpoints chosen by the role, then fills the
 * views from the JSON in the success callback. Image URLs collect in imagelist, which feeds the
 * grid adapter and the item-click handler. A tapped image opens in a dialog built by
 * checkGoodImage.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.SimpleGvImAdapter;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.views.CustomRoundAngleImageView;
import com.example.administrator.szgreatbeargem.views.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ViewEvaluationActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.iv_Goods_image)
    CircleImageView ivGoodsImage;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_evaluationTime)
    TextView tvEvaluationTime;
    @Bind(R.id.rsv_rating)
    RatingBar rsvRating;
    @Bind(R.id.ll_orderDetail)
    LinearLayout llOrderDetail;
    @Bind(R.id.tv_evaluation)
    TextView tvEvaluation;
    @Bind(R.id.image_GridView)
    GridView IMGridView;
    @Bind(R.id.tv_reply)
    TextView tvReply;
    @Bind(R.id.ll_showEvaluation)
    LinearLayout llShowEvaluation;
    /**
     * Taken from the Intent extra "id". For characterType 3 it is posted as "id"; for every other
     * role it is posted as "order_id".
     */
    int id;
    /**
     * Shared by the grid adapter and the item-click listener. Grid position n is therefore the URL
     * at index n of this list.
     */
    private List<String> imagelist = new ArrayList<>();
    int characterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must finish before initView, because initView writes to tvTitle and ivBack at
        // once.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_viewevaluation;
    }

    private void initView() {
        tvTitle.setText("您的评价");
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both extras fall back to 0 when the caller did not supply them.
        id = getIntent().getIntExtra("id", 0);
        characterType = getIntent().getIntExtra("characterType", 0);
        evaluate();
    }

    /**
     * Builds the signature fields from the current time and the user's token, picks the endpoint
     * by characterType, and posts the form. The response is handled on the callback, not by a
     * return value.
     */
    private void evaluate() {
        String token = TCUserInfoMgr.getInstance().getUserId();
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(
                patten);
        String dateFormatStr = format.format(new Date());
        // The formatted timestamp is turned into api_time by ScoreUtils. api_sign is MD5 applied
        // twice to api_time followed by a constant string, so the same api_time must be sent with
        // it.
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "API_SIGN_SECRET"));

        RequestParams params = null;
        Log.e("id", id + "");
        // Role 1 uses the order_anchor endpoint, role 2 the order_assistant endpoint and role 3
        // the merchant endpoint.
        if (characterType == 1) {
            params = new RequestParams(TCConstants.URL + "/api/order_anchor/getOrderEvaluate");
        }

        if (characterType == 2) {
            params = new RequestParams(TCConstants.URL + "/api/order_assistant/getOrderEvaluateAss");
        }
        if (characterType == 3) {
            params = new RequestParams(TCConstants.URL + "/api/merchant/order_evaluate");
        }

        params.addBodyParameter("token", token);
        if (characterType == 3) {
            params.addBodyParameter("id", String.valueOf(id));
        } else {

            params.addBodyParameter("order_id", String.valueOf(id));
        }

        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "API_ACCOUNT");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("evaluate", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // The section is made visible as soon as status is 200, before any field is
                    // parsed. A later parse failure can therefore leave it partly filled.
                    if (status == 200) {
                        llShowEvaluation.setVisibility(View.VISIBLE);
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject comment = data.getJSONObject("comment");

                            String avatar = comment.getString("avatar");
                            if (!TextUtils.isEmpty(avatar)) {
                                ScoreUtils.loadCircularPicture(ViewEvaluationActivity.this,avatar,R.drawable.icon_head_px_defau,ivGoodsImage);
                            }
                            String c_full_nikename = comment.getString("c_full_nikename");
                            tvGoodsName.setText(c_full_nikename);
                            String c_add_time = comment.getString("c_add_time");
                            if (!TextUtils.isEmpty(c_add_time)) {
                                tvEvaluationTime.setText(ScoreUtils.time(c_add_time));
                            }
                            String c_grade = comment.getString("c_grade");
                           // The rating is display-only: clicks are turned off and the grade
                           // string is read as a whole number of stars.
                           if (!TextUtils.isEmpty(c_grade)){
                               rsvRating.setClickable(false);
                               rsvRating.setStar(Integer.parseInt(c_grade));

                           }

                            String c_content = comment.getString("c_content");
                            tvEvaluation.setText(c_content);
                            // This inner try means a missing or malformed content_img_url only
                            // skips the image grid. The reply below is still read.
                            try {
                                JSONArray content_img_url = comment.getJSONArray("content_img_url");
                                for (int i = 0; i < content_img_url.length(); i++) {
                                    String imgUrl = content_img_url.getString(i);
                                    imagelist.add(imgUrl);

                                }
                                // Lay the images out in a single horizontal row
                                int size = imagelist.size();
                                int length = 90;
                                DisplayMetrics dm = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                float density = dm.density;
                                // The grid is sized to hold every image side by side. For example,
                                // 3 images at density 2.0 give a width of 3 × (90 + 15) × 2 = 630
                                // px and a column width of 90 × 2 = 180 px. The extra 15 dp per
                                // item leaves room between columns.
                                int gridviewWidth = (int) (size * (length + 15) * density);
                                int itemWidth = (int) (length * density);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);

                                IMGridView.setLayoutParams(params);

                                IMGridView.setColumnWidth(itemWidth);

                                // With stretching off and the column count equal to the image
                                // count, all images stay in one row at the computed width instead
                                // of wrapping.
                                IMGridView.setStretchMode(GridView.NO_STRETCH);

                                IMGridView.setNumColumns(size);
                                // With no images, the size is 0, so the grid width is 0 and no
                                // adapter or click listener is attached.
                                if (imagelist.size() > 0) {
                                    SimpleGvImAdapter gvAdapter = new SimpleGvImAdapter(ViewEvaluationActivity.this, imagelist);
                                    IMGridView.setAdapter(gvAdapter);
                                    IMGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The position indexes imagelist directly, which
                                            // matches the list handed to the adapter.
                                            String url = imagelist.get(position).toString();
                                            checkGoodImage(url);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The reply is read last. If it is missing, the resulting
                            // JSONException goes to the enclosing catch only after the comment and
                            // images have already been shown, and tvReply stays unchanged.
                            JSONObject reply = data.getJSONObject("reply");
                            String replyContent = reply.getString("c_content");
                            tvReply.setText("客服回复: " + replyContent);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For any status other than 200, the loading indicator is stopped and the
                        // server's msg is shown. Status 403 also opens ScoreUtils' exit dialog.
                        ProgressDialogUtil.stopLoad();
                        String message = jsonObject.getString("msg");
                        Toast.makeText(ViewEvaluationActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(ViewEvaluationActivity.this);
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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds a new dialog on each tap that shows the chosen image full-size from the dialog
     * layout, with a close icon. An empty URL leaves the image view as the layout defines it.
     */
    private void checkGoodImage(String url) {
        View view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_checkgoodimage, null);//view为dialog的布局
        //创建Dialog对象
        final Dialog dialog = new Dialog(this);
        //将布局设置给Dialog
        dialog.setContentView(view);
        // The transparent window background means only the inflated layout's own drawing appears
        // around the image.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CustomRoundAngleImageView iv_Goods_image = (CustomRoundAngleImageView) view.findViewById(R.id.iv_goodImage);
        if (!TextUtils.isEmpty(url)) {
            ScoreUtils.loadCircularPicture(this,url,R.drawable.icon_head_px_defau,iv_Goods_image);
        }
        ImageView exit = (ImageView) view.findViewById(R.id.iv_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses this dialog; the activity and its grid are left as they
                // are.
                dialog.dismiss();
            }
        });
        dialog.show();

    }


}
