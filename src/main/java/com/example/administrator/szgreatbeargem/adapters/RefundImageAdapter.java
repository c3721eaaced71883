/*
 * Shows each URL string in mCitiesDatas as an image cell in a grid, and opens the tapped image
 * large in a dialog. getView reuses cells through a ViewHolder kept in each cell's tag. It stores
 * the row position in the ImageView's tag, and the click listener reads that position back to call
 * checkGoodImage, which looks up the URL by that position.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.views.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片适配器
 */
public class RefundImageAdapter extends BaseAdapter {
    private ArrayList<Bitmap> mList;
    private LayoutInflater inflater;
    private List<String> mCitiesDatas;
    private Context context;

    /**
     * The list is kept by reference, so getCount and getItem follow whatever it holds when the
     * grid asks.
     */
    public RefundImageAdapter(Context context, List<String> mCitiesDatas) {
        this.context = context;
        this.mCitiesDatas = mCitiesDatas;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mCitiesDatas.size();
    }

    public Object getItem(int position) {
        return mCitiesDatas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View concertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is inflated only when no recycled view is passed in; otherwise the holder saved
        // in its tag is reused.
        if (concertView == null) {
            concertView = inflater.inflate(R.layout.adapter_refunddetails_item, parent, false);
            holder = new ViewHolder();
            holder.iv = (ImageView) concertView.findViewById(R.id.iv);
            concertView.setTag(holder);
        } else {
            holder = (ViewHolder) concertView.getTag();
        }
        String avatar = mCitiesDatas.get(position);
        // 显示图片的配置
        if (!avatar.equals(holder.iv.getTag())) {
            holder.iv.setTag(null);
            ScoreUtils.loadIntoUseFitWidth(context, avatar, R.drawable.icon_head_px_defau, holder.iv);
        }
        // The position must be in the tag before any tap, because the listener casts the tag back
        // to int.
        holder.iv.setTag(position);

        holder.iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                checkGoodImage(position);
            }

        });
        return concertView;
    }

    public class ViewHolder {
        private ImageView iv;
    }

    //查看评论的大图片
    private void checkGoodImage(int position) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_checkgoodimage, null);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        CustomRoundAngleImageView iv_Goods_image = view.findViewById(R.id.iv_goodImage);
        String avatar = mCitiesDatas.get(position);
        if (!TextUtils.isEmpty(avatar)) {
            ScoreUtils.loadCircularPicture(context, avatar, R.drawable.icon_head_px_defau, iv_Goods_image);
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
