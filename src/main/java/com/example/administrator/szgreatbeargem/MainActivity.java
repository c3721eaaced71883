/*
 * Main screen that switches among four tab fragments with a RadioGroup. onCreate stores the saved
 * token as the user ID and reads a one-time main type from TCUserInfoMgr, which picks the first
 * tab and the arguments for OrderFragment. On Android M and later, storage permissions are
 * requested first; once they are granted, a version check is POSTed and its reply goes to
 * UpdateManager. The back key exits only when pressed twice within two seconds, tracked by isExit
 * and reset by a delayed handler message.
 */
package com.example.administrator.szgreatbeargem;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.activitys.BaseActivity;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.fragment.GoodsFragment;
import com.example.administrator.szgreatbeargem.fragment.HomeFragment;
import com.example.administrator.szgreatbeargem.fragment.MyFragment;
import com.example.administrator.szgreatbeargem.fragment.OrderFragment;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.utils.UpdateManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseActivity {


    @Bind(R.id.btn_home)
    RadioButton btnHome;
    @Bind(R.id.btn_news)
    RadioButton btnNews;
    @Bind(R.id.btn_order)
    RadioButton btnOrder;
    @Bind(R.id.btn_my)
    RadioButton btnMy;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.fl)
    FrameLayout fl;
    /**
     * Index into mBaseFragment set by the tab listener: 0 home, 1 goods, 2 order, 3 my.
     */
    private int position;
    /**
     * Fragment currently shown; null until the first tab selection, so that first switch hides
     * nothing.
     */
    private Fragment mContent;
    private List<Fragment> mBaseFragment;
    HomeFragment homeFragment;
    MyFragment myFragment;
    GoodsFragment goodsFragment;
    OrderFragment orderFragment;
    /**
     * Matched in onRequestPermissionsResult to recognise the reply to this activity's own request.
     */
    private final int permissionsRequestCode = 124;//授权码
    private String[] permission = new String[] {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE" };
    /**
     * Stays false until the home, my or default branch runs, and while false, selecting goods or
     * order leaves view's visibility as it is. Example: with mainTyep 2 the goods tab is checked
     * first and view is untouched; after visiting home, choosing goods makes it visible.
     */
    boolean isCheck = false;

    @Bind(R.id.view_bottom)
    View viewBottom;
    @Bind(R.id.btn_goods)
    RadioButton btnGoods;
    @Bind(R.id.view)
    View view;
    private int mainTyep;
    /**
     * True during the two seconds after a first back press; a second press in that window exits.
     */
    boolean isExit;
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message clears isExit whatever its what value, which ends the double-press
            // window.
            isExit=false;
            switch (msg.what){
                case 0:

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The token saved in the "DXZSToken" preferences becomes the user ID; an empty string is
        // used when none is saved.
        SharedPreferences preferences = getSharedPreferences("DXZSToken", MODE_PRIVATE);
        String phone = preferences.getString("token", "");
        TCUserInfoMgr.getInstance().setUserId(phone);
        //初始化沉浸式
        if (isImmersionBarEnabled())
            initImmersionBar();
        //获取用户身份
        mainTyep = TCUserInfoMgr.getInstance().getMainTyep();
        // Resets the main type to 0 after reading it, so a later creation of this activity opens
        // the home tab unless it is set again.
        TCUserInfoMgr.getInstance().setMainTyep(0);
        //页面加载
        initView();

        //版本更新
        initPermission(permission);
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = com.gyf.barlibrary.ImmersionBar.with(this);
        mImmersionBar.init();
    }
    /**
     * Created in initImmersionBar and released in onDestroy.
     */
    protected com.gyf.barlibrary.ImmersionBar mImmersionBar;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化view
     */
    private void initView() {
        initFragment();
        setListener();
    }

    /**
     * @param content  当前显示的界面
     * @param nextFrgament 下一个要显示的界面
     */
    private void switchFrament(Fragment content, Fragment nextFrgament) {
        // Reselecting the fragment already shown does nothing.
        if (content != nextFrgament) {
            mContent = nextFrgament;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Fragments are hidden and shown rather than replaced, so each one keeps its state
            // once added; a fragment is added into the fl container only on its first selection.
            if (!nextFrgament.isAdded()) { //切换的页面没有添加过
                if (content != null) {
                    ft.hide(content);
                }
                if (nextFrgament != null) {
                    ft.add(R.id.fl, nextFrgament).commit();
                }
            } else { //显示出来
                if (content != null) {
                    ft.hide(content);
                }
                if (nextFrgament != null) {
                    ft.show(nextFrgament).commit();
                }
            }
        }
    }

    private Fragment getFragment() {
        // position must be 0 to 3 to index the four-entry list.
        Fragment fragment = mBaseFragment.get(position);
        return fragment;
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        Bundle bundle = new Bundle();

        // Maps the main type to childsType: 5 gives 5, 4 gives 4, anything else gives 1. Only
        // OrderFragment receives these arguments.
        if (mainTyep == 5)
            bundle.putInt("childsType", 5);
        else if (mainTyep == 4)
            bundle.putInt("childsType", 4);
        else
            bundle.putInt("childsType", 1);

        GoodsFragment goodsFragment = new GoodsFragment();

        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(bundle);


        // The insertion order fixes the tab-to-index mapping that the listener's position values
        // rely on.
        mBaseFragment = new ArrayList<Fragment>();
        mBaseFragment.add(new HomeFragment());
        mBaseFragment.add(goodsFragment);
        mBaseFragment.add(orderFragment);
        mBaseFragment.add(new MyFragment());

    }

    private void setListener() {
        // The listener is attached before check, so the initial check fires onCheckedChanged and
        // shows the first fragment. Example: mainTyep 4 checks btn_order, which sets position 2
        // and shows OrderFragment.
        rg.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        if (mainTyep == 2) {
            rg.check(R.id.btn_goods);
        } else if (mainTyep == 5 || mainTyep == 4) {
            rg.check(R.id.btn_order);
        } else {
            rg.check(R.id.btn_home);
        }
    }

    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
            switch (checkId) {
                case R.id.btn_home:
                    isCheck = true;
                    view.setVisibility(View.GONE);
                    position = 0;
                    break;
                case R.id.btn_goods:
                    if (isCheck)
                        view.setVisibility(View.VISIBLE);

                    position = 1;
                    break;
                case R.id.btn_order:
                    if (isCheck)
                        view.setVisibility(View.VISIBLE);
                    position = 2;
                    break;
                case R.id.btn_my:
                    isCheck = true;
                    view.setVisibility(View.GONE);
                    position = 3;
                    break;
                // Any other ID falls back to the home fragment and ends the isCheck waiting state.
                default:
                    position = 0;
                    isCheck = true;
                    break;
            }
            Fragment fragment = getFragment();
            switchFrament(mContent, fragment);
        }
    }


    /**
     * 申请存储权限，已全部授权则检查版本更新
     */

    public void initPermission(String[] permissions) {
        // Below Android M, permissions are granted at install, so the update check runs
        // immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<String>();
            for (int i = 0; i < permissions.length; i++) {
                // Gathers only the permissions not yet granted, so an already granted one is never
                // requested again.
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissions[i]);
                }
            }
            if (!permissionList.isEmpty()) {//未授予的权限为空，表示都授予了
                startRequestPermission(permissionList);//开启授权
                // A duration of 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(this, "如果拒绝授权,会导致应用无法正常使用", 0).show();
            } else {
                //版本更新
                onCkeckUpdata();
            }
        } else {
            //版本更新
            onCkeckUpdata();
        }
    }

    /**
     * 开启授权
     * @param permissionList
     */
    private void startRequestPermission(List<String> permissionList) {
        if (!permissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);//将List转为数组
            // The answer arrives in onRequestPermissionsResult under permissionsRequestCode.
            ActivityCompat.requestPermissions(MainActivity.this, permissions, permissionsRequestCode);
        }
    }

    /**
     * 版本检测
     */
    private void onCkeckUpdata() {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/Timer/versions");
        params.addBodyParameter("type", "1");//1本应用
        params.addBodyParameter("terminal", "2");//2android
        // The reply arrives through xUtils callbacks. Errors and cancellations are ignored, but
        // onFinished still runs in every case and closes any loading dialog.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("CkeckUpdata", result);
                parseCkeckUpdata(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                ProgressDialogUtil.stopLoad();
            }
        });
    }

    /**
     * 解析获取版本信息
     * @param jsonData
     */
    private void parseCkeckUpdata(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            // Only status 200 reaches UpdateManager; a missing key in the reply throws a
            // JSONException, which is printed and ignored.
            if (status == 200) {
                JSONObject result = jsonObject.getJSONObject("data");
                int serverVersion = result.getInt("num");
                String name = result.getString("name");
                int update = result.getInt("update");
                String msg = result.getString("msg");
                UpdateManager manager = new UpdateManager(MainActivity.this);
                // Passes the parsed fields to UpdateManager together with a fixed display name and
                // download address.
                manager.checkUpdate(serverVersion,"示例应用","http://server.m.pp.cn/download/apk?appId=YOUR_APP_ID&custom=0&ch_src=pp_dev&ch=default",update,msg,name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionsRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//权限请求结果，并已经处理了该回调
            if (grantResults.length > 0) {
                // Each granted entry starts a version check; a denied entry shows which permission
                // failed and then closes the activity.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    switch (grantResult) {
                        case PackageManager.PERMISSION_GRANTED:
                            onCkeckUpdata();
                            break;
                        case PackageManager.PERMISSION_DENIED:
                            Toast.makeText(this, permissions[i]+"权限获取失败,可能会导致程序异常", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            }
        }
    }
    //----------------返回键监听-----------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press sets isExit and schedules message 0 after 2000 ms to clear it; a
            // second press before then opens the home screen and ends the process.
            if (!isExit) {
                isExit = true;
                Toast.makeText(getApplicationContext(), "再按一次退出程序",  Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessageDelayed(0, 2000);

            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                System.exit(0);
            }
            // Returning without calling super for the back key skips the default handling that
            // would finish the activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mHandler != null){
            // Drops the pending isExit reset so it cannot run after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);//清楚所有的消息和对象
        }
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
