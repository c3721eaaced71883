package com.example.administrator.szgreatbeargem.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout by its Builder. A touch outside closes it. Its width and
 * height are the measured size of the content when the Builder asks for WRAP_CONTENT, so
 * getHeight() gives pixels that a caller can use to place it above its anchor.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Gets the inflated content of the popup, with the layout it came from, to find its views
     * and set their listeners.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewInterface listener;

        /**
         * @param anchor the view the popup is opened for; the caller places the popup when it
         *               shows it
         */
        public Builder(Context context, View anchor) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Inflates the layout, hands it to the ViewInterface and returns the popup, not shown yet.
         *
         * @param anchor the view the popup will be shown at
         */
        public CommonPopupWindow create(View anchor) {
            View content = LayoutInflater.from(context).inflate(layoutResId, null);
            if (listener != null) {
                listener.getChildView(content, layoutResId);
            }
            content.measure(measureSpec(width), measureSpec(height));
            int w = width == ViewGroup.LayoutParams.WRAP_CONTENT ? content.getMeasuredWidth() : width;
            int h = height == ViewGroup.LayoutParams.WRAP_CONTENT ? content.getMeasuredHeight() : height;
            return new CommonPopupWindow(content, w, h);
        }

        private static int measureSpec(int size) {
            return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
    }
}
