/*
 * Shows each URL in imageItem as an image cell in a grid, with no click handling of its own. Cells
 * are reused through a ViewHolder kept in each cell's tag, and images are loaded through
 * ScoreUtils.loadIntoUseFitWidth.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;

import java.util.List;

/**
 * 直接显示, 点击无效 适配器
 */
public class SimpleGvImAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> imageItem;
    private Context context;

    public SimpleGvImAdapter(Context context, List<String> imageItem) {
        this.context = context;
        this.imageItem = imageItem;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return imageItem.size();
    }

    public Object getItem(int position) {
        return imageItem.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View concertView, ViewGroup parent) {
        ViewHolder holder;
        if (concertView == null) {
            concertView = inflater.inflate(R.layout.griditem_simplegvim, parent, false);
            holder = new ViewHolder();
            holder.imageView1 = (ImageView) concertView.findViewById(R.id.iv_simple);
            concertView.setTag(holder);
        } else {
            holder = (ViewHolder) concertView.getTag();
        }
        // Each URL is logged at error level under the tag "url" on every bind.
        String url = imageItem.get(position).toString();
        Log.e("url", url);
        // 显示图片的配置
        if (!url.equals(holder.imageView1.getTag())) {
            holder.imageView1.setTag(null);
            ScoreUtils.loadIntoUseFitWidth(context, url, R.drawable.icon_head_px_defau, holder.imageView1);
        }
        return concertView;
    }

    public class ViewHolder {
        private ImageView imageView1;
    }
}
