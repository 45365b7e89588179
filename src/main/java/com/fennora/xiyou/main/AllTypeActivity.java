/*
 * Hosts the "我的活动" (my activities) screen, which shows six list fragments in a ViewPager with a
 * MagicIndicator tab strip. onCreate creates the fragments in the same order as the CHANNELS
 * titles and links the indicator to the pager through MagicIndicatorBean. It then sets the adapter
 * and jumps to the page index passed as the "type" extra.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.xiyou.adapter.CurrentFragmentAdapter;
import com.fennora.xiyou.bean.MagicIndicatorBean;
import com.fennora.xiyou.fragment_type.AppealFragment;
import com.fennora.xiyou.fragment_type.JoinFragment;
import com.fennora.xiyou.fragment_type.LaunchFragment;
import com.fennora.xiyou.fragment_type.PayFragment;
import com.fennora.xiyou.fragment_type.SignFragment;
import com.fennora.xiyou.fragment_type.WholeFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllTypeActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.magic_all_type)
    MagicIndicator magic;
    @BindView(R.id.vp_all_type)
    ViewPager vpType;
    WholeFragment wholeFragment;
    LaunchFragment launchFragment;
    JoinFragment joinFragment;
    PayFragment payFragment;
    SignFragment signFragment;
    AppealFragment appealFragment;
    /**
     * Tab titles: all, launched, joined, awaiting payment, awaiting sign-in and no-show. Index i
     * labels fragmentList.get(i), so this array and the add order in onCreate must be changed
     * together.
     */
    private final static String[] CHANNELS = new String[]{"全部", "发起的", "参与的", "待支付", "待签到", "爽约"};
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private CurrentFragmentAdapter curAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_type);
        ButterKnife.bind(this);
        // This is the page index to open; for example, 3 opens the 待支付 (awaiting payment) tab. The
        // value 9 is used when the extra is absent.
        int type = getIntent().getIntExtra("type", 9);
        txtBackContent.setText("返回");
        txtCenter.setText("我的活动");
        wholeFragment = new WholeFragment();
        fragmentList.add(wholeFragment);
        launchFragment = new LaunchFragment();
        fragmentList.add(launchFragment);
        joinFragment = new JoinFragment();
        fragmentList.add(joinFragment);
        payFragment = new PayFragment();
        fragmentList.add(payFragment);
        signFragment = new SignFragment();
        fragmentList.add(signFragment);
        appealFragment = new AppealFragment();
        fragmentList.add(appealFragment);
        MagicIndicatorBean.MagicFragment(this, magic, vpType, fragmentList, CHANNELS);
        curAdapter = new CurrentFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpType.setAdapter(curAdapter);
        // setCurrentItem comes after setAdapter because the pager has no pages to move to before
        // it has an adapter.
        vpType.setCurrentItem(type);
        vpType.setOffscreenPageLimit(0);
    }

    /**
     * Only the back area has a click handler; txtRight is bound as a view but has no click
     * handler.
     */
    @OnClick({R.id.relative_public_back,})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
        }
    }
}
