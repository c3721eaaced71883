package com.example.administrator.szgreatbeargem.views;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RadioGroup;

/**
 * A RadioButton that a second tap unchecks again. Inside a RadioGroup the group is cleared, so
 * its checked id goes back to -1 as well.
 */
public class ToggleRadioButton extends AppCompatRadioButton {

    public ToggleRadioButton(Context context) {
        super(context);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        if (!isChecked()) {
            super.toggle();
            return;
        }
        ViewParent parent = getParent();
        if (parent instanceof RadioGroup) {
            ((RadioGroup) parent).clearCheck();
        } else {
            setChecked(false);
        }
    }
}
