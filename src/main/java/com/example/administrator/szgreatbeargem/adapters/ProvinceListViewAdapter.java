/*
 * Lists names and shows a check mark on the selected row. The selected index comes from a static
 * SELECTPOSITION on one of two activities, chosen by type: 1 reads SystemSettingActivity, 2 reads
 * ApplicationadActivity, and any other value marks no row. When the selected row is bound, its
 * name is stored in the static location, which Location() returns to other code.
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

import java.util.ArrayList;
import java.util.List;

public class ProvinceListViewAdapter extends BaseAdapter {
    private List<String> icons = new ArrayList<>();
    private Context context;
    private static String location;
    private LayoutInflater inflater;
    int type;

    public ProvinceListViewAdapter(Context context, List<String> icons, int type) {
        this.context = context;
        this.icons = icons;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int arg0) {
        return icons.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View concertView, ViewGroup parent) {
        final ViewHolder holder;
        if (concertView == null) {
            concertView = inflater.inflate(R.layout.adapter_city_item, parent, false);
            holder = new ViewHolder();
            holder.imageView1 = (ImageView) concertView.findViewById(R.id.iv_check);
            holder.name = (TextView) concertView.findViewById(R.id.tv_name);
            concertView.setTag(holder);
        } else {
            holder = (ViewHolder) concertView.getTag();
        }

        // City.checkItem is called with true or false on every bind, so a recycled row does not
        // keep a stale check mark.
        if (type == 1) {
            if (position == SystemSettingActivity.SELECTPOSITION) {
                City.checkItem(true, holder.imageView1);
                // location changes only when the selected row is actually bound, so it lags until
                // the list redraws. Being static, it is shared by all instances. E.g. with
                // SELECTPOSITION 2 on ["A","B","C"], binding row 2 stores "C".
                location = icons.get(position).toString();
            } else {
                City.checkItem(false, holder.imageView1);
            }
        }
        if (type == 2) {
            if (position == ApplicationadActivity.SELECTPOSITION) {
                City.checkItem(true, holder.imageView1);
                location = icons.get(position).toString();
            } else {
                City.checkItem(false, holder.imageView1);
            }
        }


        String path1 = icons.get(position).toString();
        holder.name.setText(path1);
        // The check image's tag is set to the row position on each bind.
        holder.imageView1.setTag(position);

        return concertView;

    }

    /**
     * Returns the last stored name, which is null until a selected row has been bound.
     */
    public static String Location() {
        return location;
    }

    public class ViewHolder {
        private ImageView imageView1;
        private TextView name;
    }
}
