package com.example.administrator.szgreatbeargem.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.szgreatbeargem.R;

/**
 * A dialog at the bottom of the screen for typing a chat message. The field starts with the
 * preset text (e.g. "@name "). Send (the button or the keyboard's send key) hands the text to the
 * OnTextSendListener, then clears the field, hides the keyboard and closes the dialog. Empty text
 * is not sent.
 */
public class TCInputTextMsgDialog extends Dialog {

    /**
     * Receives the typed message. tanmuOpen tells whether it should also fly over the video as a
     * barrage; this dialog offers no barrage, so it is false.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    private final EditText mMessageText;
    private OnTextSendListener mOnTextSendListener;

    public TCInputTextMsgDialog(String presetText, Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_text_msg);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        mMessageText = (EditText) findViewById(R.id.et_input_message);
        TextView send = (TextView) findViewById(R.id.tv_input_message_send);
        if (presetText != null) {
            mMessageText.setText(presetText);
            mMessageText.setSelection(mMessageText.getText().length());
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mMessageText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    send();
                    return true;
                }
                return false;
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    @Override
    public void show() {
        super.show();
        mMessageText.requestFocus();
    }

    private void send() {
        String msg = mMessageText.getText().toString().trim();
        if (msg.length() == 0) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, false);
        }
        mMessageText.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mMessageText.getWindowToken(), 0);
        }
        dismiss();
    }
}
