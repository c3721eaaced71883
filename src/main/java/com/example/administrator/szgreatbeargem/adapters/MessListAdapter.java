/*
 * Binds logistics tracking entries to the rows of a timeline, each showing the entry's text and a
 * formatted time. Row 0 is styled apart from the rest: it shows the end icon instead of the spot
 * icon, with larger A1-colored text. Views are cached per row in a ViewHolder kept in the view's
 * tag.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.LogisticsContent;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;

import java.util.List;

public class MessListAdapter extends BaseAdapter {

    private List<LogisticsContent> allLogisticsContent;
    private LayoutInflater layoutInflater;
    public MessListAdapter(Context pContext, List<LogisticsContent> AllLogisticsContent) {
        // The list is kept by reference, so the caller must call notifyDataSetChanged after
        // changing it.
        allLogisticsContent = AllLogisticsContent;
        context = pContext;
        layoutInflater = LayoutInflater.from(context);
    }

    private Context context;

    @Override
    public int getCount() {
        return allLogisticsContent.size();
    }

    @Override
    public Object getItem(int i) {
        return allLogisticsContent.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_express_data, parent, false);
            holder.viewTopLine = convertView.findViewById(R.id.view_top_line);
            holder.ivExpresSpot = convertView.findViewById(R.id.iv_expres_spot);
            holder.ivExpresEnd = convertView.findViewById(R.id.iv_expresEnd);
            holder.tvExpressText = convertView.findViewById(R.id.tv_express_text);
            holder.tvExpressTime = convertView.findViewById(R.id.tv_express_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvExpressText.setText(allLogisticsContent.get(position).getContext());
        String stringTime = allLogisticsContent.get(position).getTime();
        // Cleared first, so a recycled row never keeps the previous entry's time when this entry's
        // time is missing or can't be converted.
        holder.tvExpressTime.setText("");
        if (!TextUtils.isEmpty(stringTime)){
            // The raw time goes through two ScoreUtils steps: getStringToDate converts it, then
            // logisticsTime formats that result. An empty result at either step leaves the time
            // blank.
            String stringToDate = ScoreUtils.getStringToDate(stringTime);
            if(!TextUtils.isEmpty(stringToDate)){
                String logisticsTime = ScoreUtils.logisticsTime(stringToDate);
                holder.tvExpressTime.setText(logisticsTime);
            }
        }

        // Both branches set the icon visibility, text color and text size. A recycled row that was
        // row 0 is therefore fully restyled when reused further down, and the reverse.
        if (position == 0) {
            holder.ivExpresEnd.setVisibility(View.VISIBLE);
            holder.ivExpresSpot.setVisibility(View.GONE);
            holder.tvExpressText.setTextColor(context.getResources().getColor(R.color.A1));
            holder.tvExpressText.setTextSize(12);

        } else {
            holder.ivExpresEnd.setVisibility(View.GONE);
            holder.ivExpresSpot.setVisibility(View.VISIBLE);
            holder.tvExpressText.setTextColor(context.getResources().getColor(R.color.hint));
            holder.tvExpressText.setTextSize(10);
        }
        return convertView;
    }


    public class ViewHolder {

        public View viewTopLine;
        private ImageView ivExpresSpot;
        private ImageView ivExpresEnd;
        private TextView tvExpressText;
        private TextView tvExpressTime;

    }
}
