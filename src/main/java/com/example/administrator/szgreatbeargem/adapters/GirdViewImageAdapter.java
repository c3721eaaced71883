/*
 * Feeds a photo-picking grid. Each real entry is an image path or URL loaded with Glide. While
 * fewer than type images are held, a trailing empty string is appended and drawn as an add tile
 * showing the count so far. setImages rebuilds the list and decides whether that tile exists, and
 * getImages hands back only the real images. A tap on the tile asks the hosting activity to open
 * its photo dialog.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.EditorActivity;
import com.example.administrator.szgreatbeargem.activitys.RefuseOrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class GirdViewImageAdapter extends BaseAdapter {
    private List<String> imageItem;
    private LayoutInflater inflater;
    private Context context;

    /**
     * True when the last list entry is the add-tile placeholder instead of an image.
     */
    private boolean  isAdded;

    private static String location;

    /**
     * type also picks the host activity on tap: 9 means EditorActivity and 5 means
     * RefuseOrderDetailsActivity.
     */
    int type;//上传图片的张数

    /**
     * Styles 1 and 2 both load the image with Glide; any other value leaves imageView1 untouched.
     */
    int style ;

    public GirdViewImageAdapter(Context context, List<String> imageItem, int type,int style) {
        this.context = context;
        this.type = type;
        this.style=style;
        inflater = LayoutInflater.from(context);
        setImages(imageItem);
    }

    public void setImages(List<String> data) {
        // data must be non-null. It is copied, so appending the tile never changes the caller's
        // list.
        imageItem = new ArrayList<>(data);
        // Here getCount counts only the copied images. With type 9, three images give four entries
        // with the tile last, while nine images give exactly nine entries and no tile.
        if (getCount() < type) {//未达上限时末尾追加添加图片的入口
            imageItem.add("");
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        // With a tile present, a copy without the last entry is returned; without one, the
        // internal list itself is returned.
        return isAdded ? new ArrayList<>(imageItem.subList(0, imageItem.size() - 1)) : imageItem;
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
    public View getView(final int position, View concertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (concertView == null) {

            concertView = inflater.inflate(R.layout.griditem_addpic, parent,
                        false);
            holder = new ViewHolder();
            holder.imageView1 = (ImageView) concertView
                        .findViewById(R.id.imageView1);
            holder.ll_cameraing = (LinearLayout) concertView.findViewById(R.id.ll_cameraing);
            holder.rl = (RelativeLayout) concertView.findViewById(R.id.rl);

            holder.tv_cameraNumber = (TextView) concertView.findViewById(R.id.tv_cameraNumber);

            concertView.setTag(holder);
        } else {
            holder = (ViewHolder) concertView.getTag();
        }
        if (isAdded && position==getCount()-1) {
            holder.rl.setVisibility(View.GONE);
            holder.ll_cameraing.setVisibility(View.VISIBLE);

            // The text shows the images held against the maximum, for example 3/9 when three
            // images plus the tile are listed.
            holder.tv_cameraNumber.setText(getCount()-1+"/"+type);//相机上的张数显示
            holder.ll_cameraing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(imageItem.size()-1<type) {
                        // The context must be the activity that matches type, or the cast throws;
                        // types other than 9 and 5 open nothing.
                        if (type == 9) {
                            EditorActivity orderDetailsActivity = (EditorActivity) context;

                            orderDetailsActivity.showPhotoDialog();
                        }
                        if (type == 5) {
                            RefuseOrderDetailsActivity orderDetailsActivity = (RefuseOrderDetailsActivity) context;

                            orderDetailsActivity.showPhotoDialog();
                        }
                    }else {
                        Toast.makeText(context,"最多能上传"+type+"张图片",Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } else {

            if (style == 1) {
                Glide.with(context).load(imageItem.get(position)).into(holder.imageView1);

            }
            if (style == 2) {
                Glide.with(context).load(imageItem.get(position)).into(holder.imageView1);
            }
            holder.rl.setVisibility(View.VISIBLE);
            holder.ll_cameraing.setVisibility(View.GONE);
        }
        return concertView;
    }

    public static String Location() {
        return location;
    }

    public class ViewHolder {
        private ImageView imageView1;
        private LinearLayout ll_cameraing;
        RelativeLayout rl;
        TextView tv_cameraNumber;
    }
}
