/*
 * Binds each Praise into a BaseQuickAdapter row: product image and name, formatted time, a
 * read-only star rating, the review text, a single-row strip of review images, and a
 * customer-service reply. The image strip is a GridView sized to hold every image in one row and
 * fed by SimpleGvImAdapter. Tapping an image passes its index and the same list to checkGoodImage,
 * which opens that image in a dialog with a close icon.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.Praise;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.views.CustomRoundAngleImageView;
import com.example.administrator.szgreatbeargem.views.RatingBar;

import java.util.List;

public class RecyclerViewPraiseAdapter extends BaseQuickAdapter<Praise, BaseViewHolder> {

    public RecyclerViewPraiseAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Praise item) {
        Glide.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.iv_Goods_image));
        helper.setText(R.id.tv_goods_name, item.getName());

        // 设置时间
        String time = null;
        // ScoreUtils.time converts the raw time value into the displayed string, so the null
        // initialiser is always overwritten.
        time = ScoreUtils.time(item.getTime());
        helper.setText(R.id.tv_evaluationTime, time);

        //设置ratingbar
        RatingBar rsvRating = helper.getView(R.id.rsv_rating);
        // Clicks are disabled so the stars only display the grade; a grade string that is not a
        // decimal integer makes Integer.parseInt throw NumberFormatException.
        rsvRating.setClickable(false);
        rsvRating.setStar(Integer.parseInt(item.getC_grade()));

        //设置评论内容
        helper.setText(R.id.tv_evaluation, item.getC_content());

        // 设置九宫格图片
        final GridView imageGridView = helper.getView(R.id.image_GridView);
        final List<String> imagelist = item.getImages();
        int size = imagelist.size();
        int length = 90;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float density = dm.density;
        // Each image takes 90dp plus 15dp of spacing, converted to pixels: 3 images at density 2
        // give 3 * 105 * 2 = 630 px, and each column is 90 * 2 = 180 px; an empty list gives width
        // 0.
        int gridviewWidth = (int) (size * (length + 15) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        imageGridView.setLayoutParams(params); // 重点(防止显示不全)
        // 参数设置
        imageGridView.setColumnWidth(itemWidth); // 重点
        imageGridView.setStretchMode(GridView.NO_STRETCH);
        // One column per image keeps all images on a single row within the computed width.
        imageGridView.setNumColumns(size); // 重点
        // 设置adapter
        if (imagelist.size() > 0) {
            SimpleGvImAdapter adapter = new SimpleGvImAdapter(mContext, imagelist);
            imageGridView.setAdapter(adapter);
            imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the same list given to the grid adapter, so it selects
                    // the tapped URL.
                    checkGoodImage(position, imagelist);
                }

            });
        }

        //设置客服回复
        if (!TextUtils.isEmpty(item.getAnswer())) {
            helper.setText(R.id.tv_reply, "客服回复: " + item.getAnswer());
        } else {
            // Setting empty text stops a recycled row from showing another item's reply.
            helper.setText(R.id.tv_reply, "");
        }
    }

    /**
     * A new dialog is built on every call, and its transparent window background leaves only the
     * inflated layout visible. The URL is loaded only when it is non-empty; otherwise the layout's
     * own image stays.
     */
    private void checkGoodImage(int position, List<String> images) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_checkgoodimage, null);
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        CustomRoundAngleImageView iv_Goods_image = view.findViewById(R.id.iv_goodImage);
        String avatar = images.get(position);
        if (!TextUtils.isEmpty(avatar)) {
            ScoreUtils.loadCircularPicture(mContext, avatar, R.drawable.icon_head_px_defau, iv_Goods_image);
        }

        ImageView exit = view.findViewById(R.id.iv_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
