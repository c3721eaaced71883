/*
 * Binds product style names to a list in which one row is highlighted with the classify background
 * and allcolor text, while the others are white with black text. The highlighted row is
 * selectorPosition, which changeState sets before redrawing the list. Because selectorPosition
 * starts at 0, the first row is highlighted until changeState picks another.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.ProductStyle;

import java.util.ArrayList;
import java.util.List;

public class ProductStyleAdapter extends BaseAdapter {
    private static String location;
    private List<ProductStyle> icons = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    int type;

    public ProductStyleAdapter(Context context, List<ProductStyle> icons) {
        this.context = context;
        this.icons = icons;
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
            concertView = inflater.inflate(R.layout.item_productstyle, parent, false);
            holder = new ViewHolder();
            holder.ll = (LinearLayout) concertView.findViewById(R.id.ll);
            holder.name = (TextView) concertView.findViewById(R.id.tv_name);
            concertView.setTag(holder);
        } else {
            holder = (ViewHolder) concertView.getTag();
        }
        holder.name.setText(icons.get(position).getName());
        if(position==0){
            holder.ll.setBackgroundColor(context.getResources().getColor(R.color.classify));
            holder.name.setTextColor(context.getResources().getColor(R.color.allcolor));
        }else{
            holder.ll.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.name.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
        }
        // This check runs last and sets both background and text color for every row, so
        // selectorPosition decides the final look. E.g. after changeState(3), row 3 is highlighted
        // and row 0 is white.
        if (selectorPosition==position){
            holder.ll.setBackgroundColor(context.getResources().getColor(R.color.classify));
            holder.name.setTextColor(context.getResources().getColor(R.color.allcolor));
        }else{
            holder.ll.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.name.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
        }
        return concertView;
    }
    /**
     * Index of the highlighted row. An index outside the list highlights no row.
     */
    private int selectorPosition;
    /**
     * Called with the tapped position. notifyDataSetChanged rebinds every visible row, so the old
     * highlight is cleared in the same pass.
     */
    public void changeState(int pos) {
        selectorPosition=pos;
        notifyDataSetChanged();
    }


    public class ViewHolder {
        private TextView name;
        LinearLayout ll;
    }
}
