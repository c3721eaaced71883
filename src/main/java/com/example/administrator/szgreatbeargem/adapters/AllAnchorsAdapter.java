/*
 * Binds a list of AnchorList beans to a list widget, one row per entry that shows the anchor's
 * name and id in two text views. Rows come from the adapter_anchorlist_item layout and are reused
 * through a ViewHolder stored in each row's tag. The constructor keeps the caller's list as the
 * same reference, so changes to it appear after notifyDataSetChanged.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.AnchorList;

import java.util.List;

public class AllAnchorsAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 数据源
     */
    private List<AnchorList> mCitiesDatas;


    /**
     * 用来导入布局
     */
    private LayoutInflater inflater = null;

    public AllAnchorsAdapter(Context context, List<AnchorList> mCitiesDatas) {
        this.context = context;
        this.mCitiesDatas = mCitiesDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mCitiesDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mCitiesDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View concertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and both view lookups happen only for a new row. A recycled row gets its
        // holder back from the tag.
        if (concertView == null) {
            concertView = inflater.inflate(R.layout.adapter_anchorlist_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) concertView.findViewById(R.id.tv_name);
            holder.id = (TextView) concertView.findViewById(R.id.tv_id);
            concertView.setTag(holder);
        } else {
            holder = (ViewHolder) concertView.getTag();
        }
        AnchorList anchorList = mCitiesDatas.get(position);
        holder.name.setText(anchorList.getName());
        // getId's result goes straight to setText. If it returns an int, Android reads it as a
        // string resource id, not as text.
        holder.id.setText(anchorList.getId());
        return concertView;
    }

    public class ViewHolder {
        private TextView name,id;
    }
}
