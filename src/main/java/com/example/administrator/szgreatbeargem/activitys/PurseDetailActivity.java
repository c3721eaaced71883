/*
 * Shows wallet details as two tabs sharing one FrameLayout. Checking a radio button replaces the
 * fragment in that container and shows the matching indicator view. initView loads the first tab's
 * fragment on start and only then registers the activity as the radio group's listener.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.fragment.CanPresentedFragment;
import com.example.administrator.szgreatbeargem.fragment.SettlementSettledFragment;
import com.example.administrator.szgreatbeargem.views.NestRadioGroup;

//钱包明细
public class PurseDetailActivity extends BaseActivity implements NestRadioGroup.OnCheckedChangeListener{

    @Bind(R.id.iv_back)
    ImageButton ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.rb_canPresented)
    RadioButton rbCanPresented;
    @Bind(R.id.rb_settlementSettled)
    RadioButton rbSettlementSettled;
    @Bind(R.id.rg)
    NestRadioGroup rg;
    @Bind(R.id.fl)
    FrameLayout fl;
    @Bind(R.id.view_canPresented)
    View viewCanPresented;
    @Bind(R.id.view_settlementSettled)
    View viewSettlementSettled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which uses tvTitle, ivBack and rg.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_pursedetail;
    }

    private void initView() {
        tvTitle.setText("钱包明细");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loads the first tab directly, so its content appears without waiting for a check change.
        // replace removes any fragment already in R.id.fl.
        CanPresentedFragment canPresentedFragment = new CanPresentedFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl,canPresentedFragment);
        ft.commit();
        // Registered after the first fragment is committed, so only later check changes switch
        // tabs.
        rg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        // Takes the id from the group's current state rather than from the checkedId argument.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_canPresented: {
                // Each switch builds a new fragment instance, so a tab does not keep its previous
                // fragment's state.
                CanPresentedFragment canPresentedFragment = new CanPresentedFragment();
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fl,canPresentedFragment);
                ft.commit();
                // Shows the indicator under the chosen tab and sets the other to GONE, so only one
                // indicator is visible at a time.
                viewCanPresented.setVisibility(View.VISIBLE);
                viewSettlementSettled.setVisibility(View.GONE);
                break;
            }
            // Mirrors the first case with the other fragment, and swaps which indicator is
            // visible.
            case R.id.rb_settlementSettled:
                    SettlementSettledFragment settlementSettledFragment = new SettlementSettledFragment();
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.fl,settlementSettledFragment);
                    ft.commit();
                viewSettlementSettled.setVisibility(View.VISIBLE);
                viewCanPresented.setVisibility(View.GONE);
                break;
            // Any other checked id leaves the fragment and both indicators unchanged.
            default:
                break;
        }
    }
}
