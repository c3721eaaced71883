package com.example.administrator.szgreatbeargem.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One section of the product page that a tab scrolls to: a vertical container whose top is the
 * scroll target of its tab.
 */
public class AnchorView extends LinearLayout {

    public AnchorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
