/*
 * Supplies pages for ConvenientBanner. createView inflates a page and keeps its ImageView, then
 * UpdateUI loads that page's image URL into it with Glide, using the context given to the
 * constructor.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.example.administrator.szgreatbeargem.R;

public class NetImageHolderView implements Holder<String> {
    private ImageView mImageView;

    private Context mContext;
    public NetImageHolderView(Context context) {
        mContext=context;
    }

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.layout_roll_view, null);
        mImageView =  view.findViewById(R.id.iv_verviewimage);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
        Glide.with(mContext).load(data).into(mImageView);
    }
}
