package com.example.administrator.szgreatbeargem.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;

/**
 * 入驻商城：说明入驻条件，进入申请资料 ApplicationadActivity（type 2 = 商城）
 */
public class EnterthemallActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int intiLayout() {
        return R.layout.activity_enterthemall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("入驻商城");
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
                Intent intent = new Intent(this, ApplicationadActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();
                break;
        }
    }
}
