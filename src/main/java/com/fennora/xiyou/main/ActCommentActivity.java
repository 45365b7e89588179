/*
 * Hosts two tabbed comment lists. It builds two fragments and lets
 * MagicIndicatorBean.MagicFragment tie the indicator to the pager, with CHANNELS as titles. It
 * then installs a CurrentFragmentAdapter over the same list and opens on the first page; the back
 * area finishes the activity.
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
import com.fennora.xiyou.fragment_act.LazyCommentNo;
import com.fennora.xiyou.fragment_act.LazyCommented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActCommentActivity extends AppCompatActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.magic_all_type)
    MagicIndicator magic;
    @BindView(R.id.vp_all_type)
    ViewPager vpType;

    /**
     * Tab titles match fragmentList by index, so adding or reordering a tab means changing both in
     * the same order.
     */
    private static final String[] CHANNELS = new String[]{"去评价", "已评价"};
    private CurrentFragmentAdapter curAdapter = null;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_comment);
        ButterKnife.bind(this);

        txtBackContent.setText("返回");
        txtCenter.setText("活动评论");

        // The list is filled before the indicator setup or the adapter sees it, so both work from
        // the same two pages.
        fragmentList.add(new LazyCommentNo());
        fragmentList.add(new LazyCommented());

        MagicIndicatorBean.MagicFragment(this, magic, vpType, fragmentList, CHANNELS);
        curAdapter = new CurrentFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpType.setAdapter(curAdapter);
        vpType.setCurrentItem(0);
        // ViewPager treats a limit below 1 as 1, so the neighbouring page is still created ahead
        // of time.
        vpType.setOffscreenPageLimit(0);
    }

    @OnClick({R.id.relative_public_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
        }
    }
}
