package com.example.administrator.szgreatbeargem.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * An EditText for account names that refuses emoji and other pictographs (characters outside the
 * basic plane and symbol characters), which the account name cannot hold. Filters set in the
 * layout, such as maxLength, stay in force.
 */
public class LimitEditText extends AppCompatEditText {

    private static final InputFilter NO_EMOJI = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean refused = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
                if (refused && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (!refused && kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the source as typed
            return kept == null ? null : kept.toString();
        }
    };

    public LimitEditText(Context context) {
        super(context);
        addNoEmojiFilter();
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addNoEmojiFilter();
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addNoEmojiFilter();
    }

    private void addNoEmojiFilter() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = NO_EMOJI;
        setFilters(filters);
    }
}
