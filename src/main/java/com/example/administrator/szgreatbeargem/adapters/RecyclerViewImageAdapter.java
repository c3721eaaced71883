package com.example.administrator.szgreatbeargem.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.szgreatbeargem.R;

import java.util.List;

/**
 * The detail pictures of a goods item, one URL a row, each loaded into the row's iv_image.
 */
public class RecyclerViewImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecyclerViewImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_image));
    }
}
