/*
 * Runs a goods screen with three tabs, shown both as a radio group and as a swipeable pager, plus
 * price and upload-date sort toggles, a right-hand filter drawer, and buttons for search and for
 * adding goods. onCreateView binds the views, builds the three child fragments and the pager, and
 * keeps the radio group and the pager in step through two listeners that mirror each other. Sort
 * and filter choices live in fields and are pushed to the child fragments through their index
 * method, together with the tab's status string "0", "1" or "2". The add button first asks the
 * server for user info, then either opens the editor or shows an entry dialog.
 */
package com.example.administrator.szgreatbeargem.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.EditorActivity;
import com.example.administrator.szgreatbeargem.activitys.EnterthemallActivity;
import com.example.administrator.szgreatbeargem.activitys.GoodsSearchActivity;
import com.example.administrator.szgreatbeargem.activitys.ProductStyleActivity;
import com.example.administrator.szgreatbeargem.adapters.OrderViewPagerAdapter;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoodsFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Read once when the fragment object is created, so a user id stored in TCUserInfoMgr later is
     * not seen. userInfo posts this value as the token.
     */
    private String token= TCUserInfoMgr.getInstance().getUserId();
    @Bind(R.id.iv_serach)
    ImageView ivSerach;
    @Bind(R.id.et_search)
    TextView etSearch;
    @Bind(R.id.btn_Audit)
    RadioButton btnAudit;
    @Bind(R.id.btn_forSale)
    RadioButton btnForSale;
    @Bind(R.id.btn_undercarriage)
    RadioButton btnUndercarriage;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.rl_serach)
    LinearLayout rlSerach;
    @Bind(R.id.rb_uploadDate)
    TextView rbUploadDate;
    @Bind(R.id.iv_uploadDate)
    ImageView ivUploadDate;
    @Bind(R.id.ll_uploadDate)
    LinearLayout llUploadDate;
    @Bind(R.id.rb_price)
    TextView rbPrice;
    @Bind(R.id.iv_price)
    ImageView ivPrice;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.rb_rb_screen)
    TextView rbRbScreen;
    @Bind(R.id.iv_rb_screen)
    ImageView ivRbScreen;
    @Bind(R.id.ll_rb_screen)
    LinearLayout llRbScreen;
    @Bind(R.id.vPager)
    ViewPager vPager;

    @Bind(R.id.ib_addGoods)
    ImageButton ibAddGoods;


    private ArrayList<Fragment> fragmentArrayList;
    AuditFragment auditFragment;
    ForSaleFragment forSaleFragment;
    UndercarriageFragment undercarriageFragment;
    private FragmentManager fragmentManager;
    private TimePickerView pvCustomTime;
    private String endtime;
    private String strattime;
    private String stratprice;
    private String endprice;
    private String sort;
    private String cid;

    /**
     * Despite the set prefix, these return the tab radio buttons, so outside code can read or
     * change the selected tab. They return null before binding and after onDestroyView.
     */
    public RadioButton setAudit() {
        return btnAudit;
    }

    public RadioButton setForSale() {
        return btnForSale;
    }

    public RadioButton setUndercarriag() {
        return btnUndercarriage;
    }

    /**
     * Request code for the style picker; onActivityResult reads the returned data only when this
     * code comes back.
     */
    private static final int PREQUEST_CODE=733;
    @Bind(R.id.ll_babStyle)
    LinearLayout llBabStyle;
    @Bind(R.id.tv_babStyle)
    TextView tvBabStyle;
    @Bind(R.id.tv_startTime)
    TextView tvStartTime;
    @Bind(R.id.tv_endTime)
    TextView tvEndTime;
    @Bind(R.id.et_bottomPrice)
    EditText etBottomPrice;
    @Bind(R.id.et_ceilingPrice)
    EditText etCeilingPrice;
    @Bind(R.id.tv_resetting)
    TextView tvResetting;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.id_drawer_layout)
    DrawerLayout idDrawerLayout;
    /**
     * Holds the last intent started by the search click handler.
     */
    Intent intents;
    /**
     * Tells the picker which time field it is filling: 1 for start, 2 for end. It must be set
     * before the picker is built, because both the hint text and onTimeSelect read it.
     */
    int label = 0;
    /**
     * Direction toggles for the price and date sorts. Each is a single flag shared by all three
     * tabs, so after switching tabs the next tap continues from the direction reached on the
     * previous tab.
     */
    boolean flagRbCick = false;
    boolean dateRbCick = false;
    boolean screenRbCick = false;

    /**
     * The annotation covers setStatusBarColor. Binding must come before initView, because setView,
     * InitFragment and InitViewPager all dereference the bound fields.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        Window window =getActivity().getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams
                    .FLAG_KEEP_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.allcolor));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view=inflater.inflate(R.layout.fragment_goods, container, false);

        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    /**
     * Order matters: listeners come first, then the child fragments and child manager, then the
     * pager that needs both. The rg.check at the end of InitViewPager fires onCheckedChanged,
     * which needs vPager to already have its adapter.
     */
    protected void initView() {
        setView();
        InitFragment();
        InitViewPager();
    }

    private void setView() {


        // Registers this instance in the shared TCUserInfoMgr singleton, so code holding that
        // singleton can reach this fragment.
        TCUserInfoMgr.getInstance().setGoodsFragment(this);
        // Opens search with the status string of the checked tab: "0" for audit, "1" for for-sale,
        // "2" for undercarriage. The three checks are separate ifs, but a RadioGroup keeps at most
        // one button checked, so at most one activity starts.
        rlSerach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnAudit.isChecked()){
                    intents = new Intent(getActivity(), GoodsSearchActivity.class);
                    intents.putExtra("status","0");
                    startActivity(intents);
                }
                if (btnForSale.isChecked()){
                    intents = new Intent(getActivity(), GoodsSearchActivity.class);
                    intents.putExtra("status","1");
                    startActivity(intents);
                }
                if (btnUndercarriage.isChecked()){
                    intents = new Intent(getActivity(), GoodsSearchActivity.class);
                    intents.putExtra("status","2");
                    startActivity(intents);
                }
            }
        });
        // Adding goods goes through the server check in userInfo instead of opening the editor
        // directly.
        ibAddGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                userInfo();

            }
        });
        // All remaining clicks go to this fragment's onClick, which switches on the view id.
        // rbUploadDate and llUploadDate share one case, so tapping the label or its row gives the
        // same result.
        rg.setOnCheckedChangeListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvResetting.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        rbUploadDate.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        llUploadDate.setOnClickListener(this);
        llRbScreen.setOnClickListener(this);
        llBabStyle.setOnClickListener(this);

    }

    /**
     * The list order fixes the pager positions: 0 audit, 1 for-sale, 2 undercarriage.
     * MyOnPageChangeListener, onCheckedChanged and the status strings all assume this order. The
     * child fragment manager is used because these pages live inside this fragment.
     */
    private void InitFragment() {
        fragmentArrayList = new ArrayList<>();
        auditFragment = new AuditFragment();
        forSaleFragment = new ForSaleFragment();
        undercarriageFragment = new UndercarriageFragment();
        fragmentArrayList.add(auditFragment);
        fragmentArrayList.add(forSaleFragment);
        fragmentArrayList.add(undercarriageFragment);
        fragmentManager = getChildFragmentManager();
    }

    /**
     * Starts on page 0 and checks the audit button, so the radio group and the pager agree from
     * the start.
     */
    private void InitViewPager() {
        OrderViewPagerAdapter viewPagerAdapter = new OrderViewPagerAdapter(fragmentManager, fragmentArrayList);
        vPager.setAdapter(viewPagerAdapter);
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());
        vPager.setCurrentItem(0);
        rg.check(R.id.btn_Audit);

    }
    /**
     * Posts the token and type "1" to the user info endpoint. On status 200, a user_type below 4
     * shows the entry dialog, and 4 or more opens EditorActivity with type 1; for example,
     * user_type 3 gives the dialog and 5 opens the editor. On status 403, ScoreUtils.exitDialog is
     * shown. Any other status is ignored, and a JSON parse error is only printed.
     */
    private void userInfo() {
        RequestParams params = new RequestParams(
                TCConstants.URL+"/api/user/userInfo");
        params.addBodyParameter("token", token);
        params.addBodyParameter("type","1");


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
               Log.e("userInfo",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                       JSONObject  json=jsonObject.getJSONObject("data");
                         if (json.getInt("user_type")<    4){
                             loginDialog();

                         }else {
                             Intent intent = new Intent(getActivity(), EditorActivity.class);
                             intent.putExtra("type", 1);
                             startActivity(intent);

                         }

                    } else if (status==403){
                        ScoreUtils.exitDialog(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {


            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Shows a dialog with custom content that cannot be cancelled. show() is called before
     * setContentView on the dialog's window, so the custom layout replaces the AlertDialog's
     * default content. Only the two buttons close it, and the confirm button also opens
     * EnterthemallActivity.
     */
    public void loginDialog() {
        LinearLayout lis = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_enter, null);
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(lis);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the custom layout bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Despite its name, this local holds the dialog's hint view and has nothing to do with the
        // fragment's start-time field.
        TextView tv_startTime = (TextView) lis.findViewById(R.id.tv_hint);
        TextView tv_cancel = (TextView) lis.findViewById(R.id.tv_clean);
        TextView tv_sure = (TextView) lis.findViewById(R.id.tv_sure);

        tv_startTime.setText("通过店铺入驻验证并缴纳诚信保证金后，您就可以正常上传商品。");
        tv_sure.setText("入驻星河集市");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), EnterthemallActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    /**
     * Dispatches clicks by view id: sort rows, filter drawer, the two time pickers, reset, confirm
     * and the style picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Price sort: each tap recolours the two sort labels and flips flagRbCick. Only the
            // checked tab's fragment reloads, with 1 as the third argument and every filter
            // argument an empty string.
            case R.id.ll_price:
                rbPrice.setTextColor(getActivity().getResources().getColor(R.color.allcolor));
                rbUploadDate.setTextColor(getActivity().getResources().getColor(R.color.A1));

                // Trace: the first tap, with flagRbCick false, shows the high icon, sets the flag
                // true and calls index with "4". The next tap shows the cheap icon, sets the flag
                // false and calls index with "3". Only the block of the single checked tab runs.
                if (btnAudit.isChecked()){
                    if (!flagRbCick) {
                        ivPrice.setImageResource(R.drawable.icon_high_default);
                        flagRbCick = true;
                        auditFragment.index("","4",1,"0","","","","","",true);
                    } else {
                        ivPrice.setImageResource(R.drawable.icon_cheap_default);
                        flagRbCick = false;
                        auditFragment.index("","3",1,"0","","","","","",true);
                    }
                }if (btnForSale.isChecked()){
                    if (!flagRbCick) {
                        ivPrice.setImageResource(R.drawable.icon_high_default);
                        flagRbCick = true;
                        forSaleFragment.index("","4",1,"1","","","","","",true);
                    } else {
                        ivPrice.setImageResource(R.drawable.icon_cheap_default);
                        flagRbCick = false;
                        forSaleFragment.index("","3",1,"1","","","","","",true);
                    }
                }if (btnUndercarriage.isChecked()){
                    if (!flagRbCick) {
                        ivPrice.setImageResource(R.drawable.icon_high_default);
                        flagRbCick = true;
                        undercarriageFragment.index("","4",1,"2","","","","","",true);
                    } else {
                        ivPrice.setImageResource(R.drawable.icon_cheap_default);
                        flagRbCick = false;
                        undercarriageFragment.index("","3",1,"2","","","","","",true);
                    }
                }

                break;
            // Date sort: same alternation as price, with "2" on the first tap and "1" on the next.
            // It also stores sort in the field and passes the current strattime and endtime, which
            // stay null until a date is picked or reset runs.
            case R.id.rb_uploadDate:
            case R.id.ll_uploadDate:
                rbUploadDate.setTextColor(getActivity().getResources().getColor(R.color.allcolor));
                rbPrice.setTextColor(getActivity().getResources().getColor(R.color.A1));
                if (btnAudit.isChecked()){


                    if (!dateRbCick) {
                        ivUploadDate.setImageResource(R.drawable.icon_high_default);
                        dateRbCick = true;
                        sort="2";
                        auditFragment.index("",sort,1,"0","",strattime,endtime,"","",true);
                    } else {
                        ivUploadDate.setImageResource(R.drawable.icon_cheap_default);
                        dateRbCick = false;
                        sort="1";
                        auditFragment.index("",sort,1,"0","",strattime,endtime,"","",true);
                    }
                }if (btnForSale.isChecked()){
                    if (!dateRbCick) {
                        ivUploadDate.setImageResource(R.drawable.icon_high_default);
                        dateRbCick = true;
                        sort="2";
                        forSaleFragment.index("",sort,1,"1","",strattime,endtime,"","",true);
                    } else {
                        ivUploadDate.setImageResource(R.drawable.icon_cheap_default);
                        dateRbCick = false;
                        sort="1";
                        forSaleFragment.index("",sort,1,"1","",strattime,endtime,"","",true);
                    }
                }if (btnUndercarriage.isChecked()){
                    if (!dateRbCick) {
                        ivUploadDate.setImageResource(R.drawable.icon_high_default);
                        dateRbCick = true;
                        sort="2";
                        undercarriageFragment.index("",sort,1,"2","",strattime,endtime,"","",true);
                    } else {
                        ivUploadDate.setImageResource(R.drawable.icon_cheap_default);
                        dateRbCick = false;
                        sort="1";
                        undercarriageFragment.index("",sort,1,"2","",strattime,endtime,"","",true);
                    }
                }
                break;
            // Opens the filter drawer from the right edge; reset and confirm close it again.
            case R.id.ll_rb_screen:

                idDrawerLayout.openDrawer(Gravity.RIGHT);
                break;

            // label is set before initCustomTimePicker because the builder's layout callback and
            // the selection callback both read it. A new picker is built on every tap.
            case R.id.tv_startTime:
                label = 1;
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.tv_endTime:
                label = 2;
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            // Reset empties both the visible inputs and the stored filter fields. It then reloads
            // all three tabs with an empty sort, so every tab drops its filters, not only the
            // visible one.
            case R.id.tv_resetting:
                tvStartTime.setText("");
                tvEndTime.setText("");
                etBottomPrice.setText("");
                etCeilingPrice.setText("");
                tvBabStyle.setText("");
                cid="";
                strattime="";
                endtime="";
                stratprice="";
                endprice="";
                idDrawerLayout.closeDrawer(Gravity.RIGHT);
                auditFragment.index("","",1,"0",cid,strattime,endtime,stratprice,endprice,true);
                forSaleFragment.index("","",1,"1",cid,strattime,endtime,stratprice,endprice,true);
                undercarriageFragment.index("","",1,"2",cid,strattime,endtime,stratprice,endprice,true);
                break;

            // Confirm reads the price bounds from the edit boxes at this moment. The times and cid
            // were already stored by the picker and by onActivityResult. renovate then reloads all
            // three tabs.
            case R.id.tv_sure:
                stratprice=etBottomPrice.getText().toString();
                endprice=etCeilingPrice.getText().toString();
                renovate();

                idDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;

            // The chosen style comes back through onActivityResult under PREQUEST_CODE.
            case R.id.ll_babStyle:
                Intent intent=new Intent( getActivity(),ProductStyleActivity.class);
                intent.putExtra("type",3);
                startActivityForResult(intent,PREQUEST_CODE);
                break;

            default:
                break;
        }
    }




    /**
     * Keeps the radio group in step when the user swipes: positions 0, 1 and 2 check the matching
     * button, which in turn fires onCheckedChanged. Any other position is ignored.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position)
        {
            switch (position) {
                case 0:
                    rg.check(R.id.btn_Audit);
                    break;
                case 1:
                    rg.check(R.id.btn_forSale);
                    break;
                case 2:
                    rg.check(R.id.btn_undercarriage);
                    break;
            }
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls every bound field, so nothing may touch those
        // views after this returns.
        ButterKnife.unbind(this);
    }

    /**
     * Mirror of MyOnPageChangeListener: checking a tab moves the pager to that tab's position.
     * Unknown ids leave the pager where it is.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn_Audit:
                vPager.setCurrentItem(0);
                break;
            case R.id.btn_forSale:
                vPager.setCurrentItem(1);
                break;
            case R.id.btn_undercarriage:
                vPager.setCurrentItem(2);
                break;
        }
    }



    /**
     * Builds a picker dialog that shows only year, month and day. It opens on today, and its range
     * runs from a fixed earlier date up to today, so future dates cannot be picked.
     */
    private void initCustomTimePicker() {
        Calendar.getInstance().set(2013, 2, 23);
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
       int year = selectedDate.get(Calendar.YEAR);
       int month =  selectedDate.get(Calendar.MONTH);
        int day =  selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        startDate .set(2008,1,23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year,month,day);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Each branch formats the date with getTime, shows that text in its field, and
                // stores ScoreUtils.data's conversion of it. label 1 fills the start fields, label
                // 2 the end fields.
                if (label == 1) {
                    tvStartTime.setText(getTime(date));
                    strattime=ScoreUtils.data(getTime(date));
                    Log.e("strattime",strattime);
                }
                if (label == 2) {
                    tvEndTime.setText(getTime(date));
                    endtime=ScoreUtils.data(getTime(date));
                    Log.e("endtime",endtime);
                }


            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tv_hint = (TextView) v.findViewById(R.id.tv_hint);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        if (label == 1)
                            tv_hint.setText("选择查询时间");
                        if (label == 2)
                            tv_hint.setText("选择查询时间");
                        // returnData hands the wheel's current value to onTimeSelect, and then the
                        // dialog is dismissed. Cancel only dismisses, so the stored times keep
                        // their previous values.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })

                .setContentTextSize(14)
                .setType(new boolean[]{true, true, true, false, false, false})

                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(3.0f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xff00ae8d)
                .isDialog(true)
                .build();
    }


    /**
     * The pattern gives a four-digit year, a two-digit month and a two-digit day joined by dots,
     * using the default locale and time zone. This text is both displayed and passed to
     * ScoreUtils.data.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only then are cid and the style name read from the returned
        // intent. Any other result leaves the previous cid and label unchanged.
        if (requestCode==PREQUEST_CODE&&resultCode==-1){
            cid=data.getStringExtra("cid");
            tvBabStyle.setText(data.getStringExtra("name"));
        }
    }
    /**
     * The window belongs to the host activity, so keep-screen-on, the status bar colour and the
     * light status bar flag are applied again each time this fragment becomes visible, matching
     * onCreateView. SuppressLint covers the same API level that onCreateView declares with
     * RequiresApi.
     */
    @Override
    @SuppressLint("NewApi")
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Window window =getActivity().getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams
                        .FLAG_KEEP_SCREEN_ON);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                window.setStatusBarColor(getResources().getColor(R.color.allcolor));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

    }

    /**
     * Reloads every tab with an empty sort and the current filters, so switching tabs after
     * confirming also shows filtered lists.
     */
    private void renovate() {

        auditFragment.index("","",1,"0",cid,strattime,endtime,stratprice,endprice,true);
        forSaleFragment.index("","",1,"1",cid,strattime,endtime,stratprice,endprice,true);
        undercarriageFragment.index("","",1,"2",cid,strattime,endtime,stratprice,endprice,true);

    }

}
