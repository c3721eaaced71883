/*
 * Lists Detail records with an image, a name, a time and a signed amount. The int type given at
 * construction picks how rows are drawn. With type 1, a record whose cub_type is "3" shows a fixed
 * drawable instead of a loaded image, and amounts use allcolor when negative and minusSum
 * otherwise. Every other type loads the image for all records and uses the opposite two colors. An
 * amount without "-" is shown with a leading "+".
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.Detail;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;

import java.util.List;

public class CanPresentedAdapter extends BaseAdapter {
    private Context context;
    private List<Detail> mCitiesDatas;
    int type;
    private boolean Press_Flag = false;

    private LayoutInflater inflater;//子布局填充器


    public CanPresentedAdapter(Context context, List<Detail> list, int type) {
        this.context = context;
        this.mCitiesDatas = list;
        inflater = LayoutInflater.from(context);//对填充器进行实例化
        this.type = type;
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

    /**
     * All views are set on every bind; a reused row would otherwise show the previous record's
     * values.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            view = inflater.inflate(R.layout.adapter_canpresented_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_Goods_image = view.findViewById(R.id.iv_Goods_image);
            viewHolder.name = view.findViewById(R.id.tv_goods_name);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);
            viewHolder.tv_sumNummber = view.findViewById(R.id.tv_sumNummber);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Detail mcountries = mCitiesDatas.get(position);
        if(type==1){
            // getCub_type must not return null for type 1, because equals is called on it.
            if(mcountries.getCub_type().equals("3")){
                viewHolder.iv_Goods_image.setImageResource(R.drawable.icon_put_disabled);
            }else {
                String path = mcountries.getImageUrl();
                // getImageUrl must not return null, because equals is called on it. The load runs
                // only when the path differs from the view's current tag, and that tag is set to
                // null just before loading.
                if (!path.equals(viewHolder.iv_Goods_image.getTag())) {

                    viewHolder.iv_Goods_image.setTag(null);
                    ScoreUtils.loadIntoUseFitWidth(context, path, R.drawable.icon_head_px_defau, viewHolder.iv_Goods_image);

                }
            }
            // The sign is read as text. For type 1, "-5" keeps its own minus and is drawn in
            // allcolor, while "5" becomes "+5" in minusSum.
            if(mcountries.getNummber().contains("-")){
                viewHolder.tv_sumNummber.setTextColor(context.getResources().getColor(R.color.allcolor));
                viewHolder.tv_sumNummber.setText(mcountries.getNummber());
            }else {
                viewHolder.tv_sumNummber.setTextColor(context.getResources().getColor(R.color.minusSum));
                viewHolder.tv_sumNummber.setText("+" + mcountries.getNummber());
            }
        }else {
            String path = mcountries.getImageUrl();
            if (!path.equals(viewHolder.iv_Goods_image.getTag())) {
                viewHolder.iv_Goods_image.setTag(null);
                ScoreUtils.loadIntoUseFitWidth(context, path, R.drawable.icon_head_px_defau, viewHolder.iv_Goods_image);

            }
            // The colors are swapped from type 1: "-5" is drawn in minusSum, while "5" becomes
            // "+5" in allcolor.
            if(mcountries.getNummber().contains("-")){
                viewHolder.tv_sumNummber.setTextColor(context.getResources().getColor(R.color.minusSum));
                viewHolder.tv_sumNummber.setText(mcountries.getNummber());
            }else {
                viewHolder.tv_sumNummber.setTextColor(context.getResources().getColor(R.color.allcolor));
                viewHolder.tv_sumNummber.setText("+" + mcountries.getNummber());
            }
        }

        // Name and time are the same for every type and are set after the branch.
        viewHolder.name.setText(mcountries.getName());
        viewHolder.tv_time.setText(mcountries.getTime());
        return view;
    }

    /**
     * Child views found once per inflated row and stored as its tag.
     */
    public class ViewHolder {
        private ImageView iv_Goods_image;
        private TextView name;
        private TextView tv_time;

        private TextView tv_sumNummber;
        private ListView anchorShow;
    }
}
