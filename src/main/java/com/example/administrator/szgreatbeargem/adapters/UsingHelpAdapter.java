/*
 * Shows UsingHelp entries as collapsible rows: getView binds each entry's title and content, and
 * shows the content only while the entry's isGroupSelected flag is set. A tap on a row's header
 * flips flags in the shared list and calls notifyDataSetChanged, so every visible row is rebound
 * from the new flags. Opening one row closes the rows that have other titles.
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
import com.example.administrator.szgreatbeargem.beans.UsingHelp;

import java.util.Iterator;
import java.util.List;

public class UsingHelpAdapter extends BaseAdapter{
    private Context context;
    /**
     * Held by reference: the click handler writes flags straight into these objects, so the
     * caller's list sees each change.
     */
    private List<UsingHelp> mCitiesDatas;
    private LayoutInflater inflater;
    private boolean Press_Flag = false;
    public UsingHelpAdapter(Context context, List<UsingHelp> mCitiesDatas) {
        this.context = context;
        this.mCitiesDatas = mCitiesDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mCitiesDatas.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mCitiesDatas.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up once; the holder rides on the row's
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_usinghelp_item,arg2,false);
            holder = new ViewHolder();
            holder.llshow= (LinearLayout) convertView.findViewById(R.id.ll_one);
            holder.tittle = (TextView) convertView.findViewById(R.id.tv_tittle);
            holder.contex = (TextView) convertView.findViewById(R.id.tv_contex);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        UsingHelp mCitiesData = mCitiesDatas.get(position);
        holder.tittle.setText(mCitiesData.getTitlie());
        holder.contex.setText(mCitiesData.getContenx());

        // Both branches set the visibility and the arrow, since a recycled row may still show the
        // last entry's state.
        if (mCitiesData.isGroupSelected()){
            holder.contex.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.icon_down_default);
        }else {
            holder.contex.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.icon_jiantouup_default);
        }

        // Rewritten on each bind, so a tap reads this row's current position.
        holder.llshow.setTag(position);
        holder.llshow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int i= (int) v.getTag();

                // Closing affects only the tapped entry; the loop sets that same entry to false
                // once for each title match.
                if (mCitiesDatas.get(i).isGroupSelected()){
                    Iterator<UsingHelp> it = mCitiesDatas.iterator();
                    while(it.hasNext()){
                        UsingHelp t  = it.next();
                        if (t.getTitlie().equals(mCitiesDatas.get(i).getTitlie())){
                            mCitiesDatas.get(i).setGroupSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                }else{
                    // For example, with titles A, B and C and A open, tapping C sets C true and
                    // sets A and B false. An entry sharing the tapped title keeps its own flag.
                    Iterator<UsingHelp> it = mCitiesDatas.iterator();
                    while(it.hasNext()){
                        UsingHelp t  = it.next();
                        if (t.getTitlie().equals(mCitiesDatas.get(i).getTitlie())){
                            mCitiesDatas.get(i).setGroupSelected(true);
                        }else {
                            t.setGroupSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                }


            }

        });

        return convertView;
    }

    public  class ViewHolder{
        private LinearLayout llshow;
        private TextView tittle;
        private TextView contex;
        private ImageView image;
    }
}
