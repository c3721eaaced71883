/*
 * Binds a list of Liveroom beans to a list widget, one row per entry that shows only the entry's
 * name. Rows come from the adapter_liveroom_item layout and are reused through a ViewHolder stored
 * in each row's tag. The list passed to the constructor is kept as the same reference, so a caller
 * that changes it must then call notifyDataSetChanged.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.Liveroom;

import java.util.List;

public class AddLiveRoomAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 数据源
     */
    private List<Liveroom> mCitiesDatas;

    /**
     * 用来导入布局
     */
    private LayoutInflater inflater = null;

    private static String location;

    int type;

    public AddLiveRoomAdapter(Context context, List<Liveroom> mCitiesDatas) {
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
        // The row's position doubles as its id, so ids shift whenever entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View concertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up the TextView only when no recycled row is offered. A reused row gets
        // its holder back from the tag, which skips a findViewById on every bind.
        if (concertView == null) {
            concertView = inflater.inflate(R.layout.adapter_liveroom_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) concertView.findViewById(R.id.tv_name);
            concertView.setTag(holder);
        } else {
            holder = (ViewHolder) concertView.getTag();
        }
        holder.name.setText(mCitiesDatas.get(position).getName());
        return concertView;
    }

    public class ViewHolder {
        private TextView name;
    }
}
