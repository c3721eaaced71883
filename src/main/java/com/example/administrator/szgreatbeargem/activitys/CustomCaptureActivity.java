package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫描物流单号（FillLogisticsActivity 的 IntentIntegrator 使用）：zxing-android-embedded 的扫描界面，
 * 加上本应用的标题栏；结果仍由 CaptureActivity 以标准扫描结果返回。
 */
public class CustomCaptureActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_customcapture);
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        return (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
    }
}
