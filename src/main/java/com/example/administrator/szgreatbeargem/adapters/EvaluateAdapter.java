/*
 * Backs a grid of SeedWater options in which one entry is highlighted. Each cell shows the item's
 * title. The cell whose id equals selectorPosition gets the shape_button background with white
 * text, and every other cell gets the outlined style in grey. Calling changeState with another id
 * moves the highlight by redrawing all cells.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.SeedWater;

import java.util.ArrayList;

public class EvaluateAdapter extends BaseAdapter {

    private ArrayList<SeedWater> imageItem = new ArrayList<SeedWater>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds an item id, not a grid index; getView compares it with SeedWater.getId().
     */
    private String selectorPosition;

    public EvaluateAdapter(Context context, ArrayList<SeedWater> MaterialQualitys, String selectorPosition) {
        this.context = context;
        this.imageItem = MaterialQualitys;
        this.selectorPosition = selectorPosition;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of throwing on size().
        return imageItem==null?0:imageItem.size();
    }

    @Override
    public Object getItem(int position) {
        return imageItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View concertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (concertView == null) {

            concertView = inflater.inflate(R.layout.griditem_wid, parent, false);
            holder = new ViewHolder();
            holder.tv_tittle = (TextView) concertView
                    .findViewById(R.id.tv_tittle);
            concertView.setTag(holder);
        } else {
            holder = (ViewHolder) concertView.getTag();
        }
        holder.tv_tittle.setText(imageItem.get(position).getTittle());
        // selectorPosition must be non-null here because equals is called on it; an item whose id
        // is null simply does not match.
        if (selectorPosition.equals(imageItem.get(position).getId())) {
            holder.tv_tittle.setBackgroundResource(R.drawable.shape_button);
            holder.tv_tittle.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tv_tittle.setBackgroundResource(R.drawable.shape_editor_artno);
            holder.tv_tittle.setTextColor(Color.parseColor("#999999"));
        }
        return concertView;
    }

    public class ViewHolder {
        TextView tv_tittle;
    }

    public void changeState(String pos) {
        selectorPosition = pos;
        notifyDataSetChanged();
    }
}
