/*
 * Binds goods to grid cells showing the image, the name, the price and a struck-through market
 * price. Cells are recycled through a ViewHolder in the view tag. Every bind rewrites all four
 * views, so nothing from a previous item stays in a reused cell.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.Goods;

import java.util.ArrayList;
import java.util.List;

public class PreviewShopAdapter extends BaseAdapter {
    private List<Goods> imageItem = new ArrayList<>();
    private Context context;
    private static String location;
    private LayoutInflater inflater;

    public PreviewShopAdapter(Context context, List<Goods> icons) {
        this.context = context;
        // The list is kept by reference, so changes made by the caller show up after
        // notifyDataSetChanged.
        this.imageItem = icons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageItem.size();
    }

    @Override
    public Object getItem(int arg0) {
        return imageItem.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View concertView, ViewGroup parent) {
        final ViewHolder holder;
        if (concertView == null) {
            concertView = inflater.inflate(R.layout.griditem_previewshop, parent, false);
            holder = new ViewHolder();
            holder.tittle = (TextView) concertView.findViewById(R.id.tv_tittle);
            holder.price = (TextView) concertView.findViewById(R.id.tv_price);
            holder.originalCost = (TextView) concertView.findViewById(R.id.tv_originalCost);
            holder.imageView1 = (ImageView) concertView.findViewById(R.id.adapter_imagegrid_imageview);
            concertView.setTag(holder);
        } else {
            holder = (ViewHolder) concertView.getTag();
        }
        Goods item = imageItem.get(position);
        holder.tittle.setText(item.getGoodsName());
        // The price is shown with a "￥ " prefix, e.g. a price of "99" reads "￥ 99".
        holder.price.setText("￥ " + item.getGoodsPrice());
        holder.originalCost.setText(item.getC_market_price());
        // Paint.setFlags replaces the paint's whole flag set, leaving only strike-through. It runs
        // on every bind, reused cells included.
        holder.originalCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Glide ties the load to its target view, so a reused cell's pending request is replaced
        // by this item's image.
        Glide.with(context).load(item.getGoodsImage()).into(holder.imageView1);
        return concertView;
    }

    public static String Location() {
        return location;
    }

    public class ViewHolder {
        private ImageView imageView1;
        TextView tittle, price, originalCost;
    }
}
