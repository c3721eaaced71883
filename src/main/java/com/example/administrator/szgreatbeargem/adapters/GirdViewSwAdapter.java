/*
 * Binds SeedWater options into griditem_sw cells and highlights the one whose id equals
 * selectorPosition with shape_button and white text, while the others get the outlined grey style.
 * changeState moves the highlight by redrawing every cell.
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

public class GirdViewSwAdapter extends BaseAdapter {

    /**
     * The constructor replaces this list, and the list it passes must be non-null because getCount
     * reads its size directly.
     */
    private ArrayList<SeedWater> imageItem = new ArrayList<SeedWater>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds an item id compared with getId(), not a grid index.
     */
    private String selectorPosition;
    private static String location;

    public GirdViewSwAdapter(Context context, ArrayList<SeedWater> MaterialQualitys, String selectorPosition) {
        this.context = context;
        this.imageItem = MaterialQualitys;
        this.selectorPosition = selectorPosition;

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
        ViewHolder holder = null;
        if (concertView == null) {

            concertView = inflater.inflate(R.layout.griditem_sw, parent, false);
            holder = new ViewHolder();
            holder.tv_tittle = (TextView) concertView
                    .findViewById(R.id.tv_tittle);
            concertView.setTag(holder);
        } else {
            holder = (ViewHolder) concertView.getTag();
        }
        holder.tv_tittle.setText(imageItem.get(position).getTittle());
        // selectorPosition must be non-null because equals is called on it. This runs on every
        // bind, so a recycled cell always gets one of the two styles.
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
        // Pass the id of the newly chosen item. notifyDataSetChanged rebinds all cells, which also
        // clears the old highlight.
        selectorPosition = pos;
        notifyDataSetChanged();
    }
}
