package com.example.administrator.szgreatbeargem.activitys;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;

/**
 * 关于：应用名称与版本号
 */
public class AboutDaXiongActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_aboutdaxiong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("关于");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + versionName);
    }
}
