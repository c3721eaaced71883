/*
 * Shows city name strings with a check mark. Type 1 marks the row whose position equals
 * SystemSettingActivity.CITYSELECTPOSITION, and type 2 uses
 * ApplicationadActivity.CITYSELECTPOSITION. Binding the marked row stores its text in a static
 * field, which Location() returns, so that value is set only after the marked row has been bound
 * at least once. For any other type, the check state is never set.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.ApplicationadActivity;
import com.example.administrator.szgreatbeargem.activitys.SystemSettingActivity;
import com.example.administrator.szgreatbeargem.beans.City;

import java.util.List;

public class CityListViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> mCitiesDatas;

    private LayoutInflater inflater;//子布局填充器
    int type;
    /**
     * Static, so it is shared by every instance and holds the last value written by any of them.
     */
    private static String location;


    public CityListViewAdapter(Context context, List<String> list, int type) {
        this.context = context;
        this.mCitiesDatas = list;
        this.type = type;
        inflater = LayoutInflater.from(context);//对填充器进行实例化

    }

    public static  String Location(){
        return  location;
    }
    //返回有个item项，
    @Override
    public int getCount() {
        return this.mCitiesDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mCitiesDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_city_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView1 = (ImageView) view.findViewById(R.id.iv_check);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        if(type ==1){
            // Both branches call City.checkItem, so a recycled row drops the mark from its earlier
            // position. Example: CITYSELECTPOSITION 2 over five rows checks only row 2 and sets
            // location to the third string.
            if(position == SystemSettingActivity.CITYSELECTPOSITION){
                City.checkItem(true,viewHolder.imageView1);
                location =mCitiesDatas.get(position).toString();
            }else {
                City.checkItem(false,viewHolder.imageView1);
            }
        }
        if(type==2){
            if(position == ApplicationadActivity.CITYSELECTPOSITION){
                City.checkItem(true,viewHolder.imageView1);
                location = mCitiesDatas.get(position).toString();
            }else {
                City.checkItem(false,viewHolder.imageView1);
            }
        }

        // The list holds Strings, so toString returns the same text.
        String path1 = mCitiesDatas.get(position).toString();
        viewHolder.name.setText(path1);
        // The row position is kept on the check image as its tag on every bind.
        viewHolder.imageView1.setTag(position);
        return view;
    }

    public class ViewHolder {
        private ImageView imageView1;
        private TextView name;
    }
}
