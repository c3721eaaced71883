/*
 * Holds a name and a selection flag. checkItem is a static helper that shows the selected or
 * unselected check drawable on an ImageView according to isCheck and returns isCheck unchanged, so
 * a caller can set a flag and its icon in one expression.
 */
package com.example.administrator.szgreatbeargem.beans;

import android.widget.ImageView;

import com.example.administrator.szgreatbeargem.R;

public class City {
    private  String name;

    private boolean isGroupSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGroupSelected() {
        return isGroupSelected;
    }

    public void setGroupSelected(boolean groupSelected) {
        isGroupSelected = groupSelected;
    }

    public static boolean checkItem(boolean isCheck, ImageView imageView) {
        if (isCheck) {//已经被选中，设置为选中，否则设置为未选中
            imageView.setImageResource(R.drawable.icon_choose_selected);
        } else {
            imageView.setImageResource(R.drawable.icon_choose_delete_default);
        }
        return isCheck;
    }
}
