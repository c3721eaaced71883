/*
 * Shows AssistantList items, each row holding a circular image loaded from the item's image URL
 * and the item's name. A default head drawable is passed to the loader alongside the URL. Rows
 * have no click handling in this adapter, and item ids are simply positions. The list is the
 * caller's own object, so the caller must call notifyDataSetChanged after changing it.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.AssistantList;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;

import java.util.List;

public class AssistantListdapter extends BaseAdapter {
    private Context context;
    private List<AssistantList> mCitiesDatas;
    private boolean Press_Flag = false;
    private LayoutInflater inflater;//子布局填充器


    public AssistantListdapter(Context context, List<AssistantList> list) {
        this.context = context;
        this.mCitiesDatas = list;
        inflater = LayoutInflater.from(context);//对填充器进行实例化
    }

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
     * Inflates adapter_assistantlist_item only when no recycled view is given, and otherwise
     * reuses the ViewHolder from the tag. Image and name are set on every bind, so a reused row
     * never shows the previous item.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            view = inflater.inflate(R.layout.adapter_assistantlist_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.llshow =  view.findViewById(R.id.ll_one);
            viewHolder.tittle = (TextView) view.findViewById(R.id.tv_tittle);
            viewHolder.image =view.findViewById(R.id.iv_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AssistantList mCountry = mCitiesDatas.get(position);


        String avatar = mCountry.getImageUrl();

        ScoreUtils.loadCircularPicture(context, avatar,  R.drawable.icon_head_px_defau, viewHolder.image);
        viewHolder.tittle.setText(mCountry.getName());


        return view;
    }

    /**
     * Views looked up once per inflated row and kept as the row's tag.
     */
    public class ViewHolder {
        private LinearLayout llshow;
        private TextView tittle ;
        private TextView contex ;
        private ImageView image;

    }

}
