package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.szgreatbeargem.R;

/**
 * 马上入驻（直播）：入驻协议，同意后进入申请资料 ApplicationadActivity（type 1 = 直播）
 */
public class EnterActivityProtocol extends BaseActivity implements View.OnClickListener {

    private CheckBox cbAgree;

    @Override
    public int intiLayout() {
        return R.layout.activity_enteractivityprotocol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("入驻协议");
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                if (!cbAgree.isChecked()) {
                    Toast.makeText(this, "请先阅读并同意入驻协议", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, ApplicationadActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
