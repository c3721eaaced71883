/*
 * Binds Anchor rows that each show a room number and an expandable nested MyListView of AnchorShow
 * entries, found in anchorShowDataMap under the anchor's id. Each bind gives the nested list a new
 * LiveRoomAdapter, which also receives assistantDataMap and that room id. Whether a nested list is
 * visible follows the Anchor's group-selected flag. A click on a row's header rewrites that flag
 * across the whole list and then asks the ListView to rebind. The list and both maps are the
 * caller's own objects, so a caller that changes them must call notifyDataSetChanged.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.Anchor;
import com.example.administrator.szgreatbeargem.beans.AnchorShow;
import com.example.administrator.szgreatbeargem.beans.Assistant;
import com.example.administrator.szgreatbeargem.views.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorAdapter extends BaseAdapter {
    private Context context;
    private List<Anchor> mCitiesDatas;
    private boolean Press_Flag = false;
    /**
     * Keyed by Anchor id. The constructor replaces this empty map with the caller's map, so a null
     * argument makes the lookup in getView throw.
     */
    private Map<String, List<AnchorShow>> anchorShowDataMap = new HashMap<>();
    /**
     * Not read by this adapter; it is passed unchanged to each nested LiveRoomAdapter.
     */
    private Map<String, List<Assistant>> assistantDataMap = new HashMap<>();
    private LayoutInflater inflater;//子布局填充器




    public AnchorAdapter(Context context, List<Anchor> list,Map<String, List<AnchorShow>> anchorShowDataMap,Map<String, List<Assistant>> assistantDataMap) {
        this.context = context;
        this.mCitiesDatas = list;
        this.anchorShowDataMap = anchorShowDataMap;
        this.assistantDataMap = assistantDataMap;
        inflater = LayoutInflater.from(context);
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
     * Recycled rows come back with their ViewHolder in the tag. Every view property below must
     * therefore be set on each call, or a reused row would keep the values of its earlier
     * position.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            view = inflater.inflate(R.layout.adapter_anchor_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.llshow =  view.findViewById(R.id.ll_show);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.show =  view.findViewById(R.id.ib_show);
            viewHolder.anchorShow = (MyListView) view.findViewById(R.id.listvew_anchorShow);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // The visible text is the room number, while the key for the nested data is the anchor id,
        // so two anchors with the same id share one nested list.
        Anchor mCountry = mCitiesDatas.get(position);
        viewHolder.name.setText(mCountry.getRoomNumber());
        String roomId =  mCountry.getId();
        Log.e("roomId1111",roomId);
        // With no entry or an empty list the nested adapter stays cleared, so a recycled row
        // shows nothing from its earlier bind.
        List<AnchorShow> anchorShowList = anchorShowDataMap.get(roomId);
        viewHolder.anchorShow.setAdapter(null);
        if(anchorShowList  != null){
            if(anchorShowList.size() > 0){
                LiveRoomAdapter arr_adapter = new LiveRoomAdapter(context,  anchorShowList,assistantDataMap,roomId);
                viewHolder.anchorShow.setAdapter(arr_adapter);
            }
        }
        if(position ==0 ){
            viewHolder.anchorShow.setVisibility(View.VISIBLE);
            viewHolder.show.setImageResource(R.drawable.icon_jiantouup_default);
        }
        // Both branches set the visibility and the arrow icon together, so a recycled row never
        // keeps the other state.
        if(mCountry.isGroupSelected()){
            viewHolder.anchorShow.setVisibility(View.VISIBLE);
            viewHolder.show.setImageResource(R.drawable.icon_jiantouup_default);
        }else {
            viewHolder.anchorShow.setVisibility(View.GONE);
            viewHolder.show.setImageResource(R.drawable.icon_down_default);
        }
        // The click handler reads its row from this tag, and the tag is rewritten on every bind,
        // so a recycled header always points at its current position.
        viewHolder.llshow.setTag(position);
        viewHolder.llshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int) v.getTag();
                if(mCitiesDatas.get(position).isGroupSelected()){
                    for (Anchor data : mCitiesDatas) {
                        if(!data.getId().equals(mCitiesDatas.get(position).getId())) {
                            data.setGroupSelected(true);
                        }else {
                            mCitiesDatas.get(position).setGroupSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                }else{
                    // Accordion case: the clicked row becomes selected and every row with a
                    // different id is cleared. Example: ids A, B, C with B clicked while
                    // unselected gives A false, B true, C false.
                    for (Anchor data : mCitiesDatas) {
                        if(!data.getId().equals(mCitiesDatas.get(position).getId())) {
                            data.setGroupSelected(false);
                        }else {
                            mCitiesDatas.get(position).setGroupSelected(true);
                        }
                    }
                    // Rebinds the visible rows so each nested list's visibility follows the new
                    // flags.
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    /**
     * Child views found once when a row is inflated and kept as the row's tag, so later binds skip
     * findViewById.
     */
    public class ViewHolder {

        private LinearLayout llshow;
        private TextView name;
        private ImageButton show;
        private ListView anchorShow;

    }
}
