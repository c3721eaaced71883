package com.example.administrator.szgreatbeargem.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of every screen: onCreate sets the content view from {@link #intiLayout()} and, when
 * {@link #isImmersionBarEnabled()} allows it, sets up the immersive status bar. Subclasses bind
 * their views with ButterKnife right after calling super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        if (isImmersionBarEnabled())
            initImmersionBar();
    }

    /**
     * @return the layout resource of this screen
     */
    public abstract int intiLayout();

    /**
     * Sets up the immersive status bar with the common style.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * @return whether onCreate sets up the immersive status bar
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
