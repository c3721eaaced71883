/*
 * Builds the whole bottom sheet in code: onCreate puts a ListView and a separate cancel TextView
 * in a vertical LinearLayout, then moves the window to the bottom of the screen at full width.
 * NameAdapter fills the list from mNames, which the constructor stores as given rather than
 * copying, so rows show whatever the list holds when they are laid out. Taps on rows go to this
 * dialog's own onItemClick, which forwards them to the optional listener and then dismisses. The
 * itemText, roundBackground and dp helpers serve both the rows and the cancel button, so they
 * share one text style and one rounded white card look.
 */
package com.example.administrator.szgreatbeargem.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 底部选择对话框（拍照 / 相册 等）
 * <p>
 * Shows the names as a list at the bottom of the screen, with 取消 under it. Tapping a name
 * passes its position to the listener and closes the dialog.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * Receives the ListView's own click arguments; position is the index into the names list, and
     * id equals position because getItemId returns it.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Activity mActivity;
    private final SelectDialogListener mListener;
    private final List<String> mNames;

    /**
     * A null names list gives an empty list of rows rather than an error, because getCount treats
     * null as 0.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mNames = names;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView further down, because a window feature can no
        // longer be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The window is full width, so this 10dp padding is what keeps both cards off the screen
        // edges.
        int padding = dp(10);
        root.setPadding(padding, padding, padding, padding);

        //选项列表
        ListView listView = new ListView(mActivity);
        // Each view gets its own drawable from roundBackground, because one Drawable has only one
        // set of bounds and cannot serve two views of different sizes.
        listView.setBackground(roundBackground());
        listView.setDivider(new ColorDrawable(Color.parseColor("#E5E5E5")));
        // The divider height is in pixels, not dp, so it stays one pixel on every screen.
        listView.setDividerHeight(1);
        listView.setAdapter(new NameAdapter());
        listView.setOnItemClickListener(this);
        // WRAP_CONTENT lets the list grow with the number of names.
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //取消
        TextView cancel = itemText("取消");
        cancel.setBackground(roundBackground());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // The cancel button is 50dp high like each row, with an 8dp gap above it.
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);

        setContentView(root);

        //显示在底部，宽度铺满
        Window window = getWindow();
        if (window != null) {
            // A transparent window background means only the two rounded cards show, not the
            // theme's window frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is optional, and the dialog closes whether or not one is set, after the
        // callback has run.
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
        dismiss();
    }

    private TextView itemText(String text) {
        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }

    private GradientDrawable roundBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // The corner radius of 8dp is converted to pixels through dp.
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    private int dp(int value) {
        // The result is truncated toward zero: for example, 10dp at a density of 2.75 gives 27.5,
        // which becomes 27 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    private class NameAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // ListView asks getItem and getView only for positions below this count, so those
            // methods do not need their own null check.
            return mNames == null ? 0 : mNames.size();
        }

        @Override
        public Object getItem(int position) {
            return mNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            // The cast holds because every row this adapter hands out is a TextView. A new row is
            // given AbsListView.LayoutParams, the type a ListView expects for its children, with
            // the same 50dp height as the cancel button.
            if (textView == null) {
                textView = itemText("");
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
            }
            // The text is set on every call, because a recycled row still shows the name it was
            // last given.
            textView.setText(mNames.get(position));
            return textView;
        }
    }
}
