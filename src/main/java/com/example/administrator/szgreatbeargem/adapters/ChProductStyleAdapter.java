/*
 * Adapts a list of ProductStyle.ChildrenStyle items to rows that each show a picture loaded with
 * Glide from getPic() and the item's name. The list passed in replaces the empty ArrayList the
 * field starts with, so a null list makes getCount throw. Item ids are positions, and the caller
 * must call notifyDataSetChanged after changing the list.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.ProductStyle;

import java.util.ArrayList;
import java.util.List;

public class ChProductStyleAdapter extends BaseAdapter {
    private Context context;
    List<ProductStyle.ChildrenStyle> childrenStyles = new ArrayList<>();
    private LayoutInflater inflater;//子布局填充器
    private static String location;


    public ChProductStyleAdapter(Context context, List<ProductStyle.ChildrenStyle> list) {
        this.context = context;
        this.childrenStyles = list;
        inflater = LayoutInflater.from(context);//对填充器进行实例化

    }

    public static  String Location(){
        return  location;
    }
    //返回有个item项，
    @Override
    public int getCount() {
        return this.childrenStyles.size();
    }

    @Override
    public Object getItem(int position) {
        return childrenStyles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated only when no recycled view is given. Otherwise the ViewHolder comes
     * from the tag, and both the picture and the name are set again for the new position.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout. item_chproductstyle, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView1 = (ImageView) view.findViewById(R.id.iv);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        ProductStyle.ChildrenStyle orderList = childrenStyles.get(position);
        // Glide.with(context) ties the load to that context's lifecycle. Loading into a reused
        // ImageView replaces any load still pending for its previous item, so fast scrolling does
        // not leave an old picture on a new row.
        Glide.with(context).load(orderList.getPic()).into(viewHolder.imageView1);
        viewHolder.tv_name.setText(orderList.getName());

         return view;
    }
    /**
     * Child views looked up once per inflated row and kept as its tag.
     */
    public class ViewHolder {
        private ImageView imageView1;
        TextView tv_name;
    }
}
