/*
 * Shows one group's space as two swipeable tabs, group activities and member posts, for the id
 * received in the group extra. onCreate reads that id and posts it as a sticky PhoneEvent on the
 * default EventBus. It then attaches both fragments to the ViewPager and, through
 * MagicIndicatorBean, to the MagicIndicator tab strip. getGroupID returns the same id to callers
 * holding the activity.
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

import com.fennora.xiyou.R;
import com.fennora.xiyou.adapter.CurrentFragmentAdapter;
import com.fennora.xiyou.bean.MagicIndicatorBean;
import com.fennora.xiyou.eventbus.PhoneEvent;
import com.fennora.xiyou.fragment_group.GroupActFragment;
import com.fennora.xiyou.fragment_group.GroupDynaFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

public class GroupSpaceActivity extends AppCompatActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.magic_all_type)
    MagicIndicator magic;
    @BindView(R.id.vp_all_type)
    ViewPager vpType;
    /**
     * Tab titles in the same order as fragmentList: activities first, member posts second.
     */
    private static final String[] CHANNELS = {"社群活动", "群员动态"};
    private CurrentFragmentAdapter curAdapter = null;
    private List<Fragment> fragmentList = new ArrayList<>();
    private GroupActFragment actFragment;
    private GroupDynaFragment fragment;
    private String groupID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_space);
        ButterKnife.bind(this);

        txtBackContent.setText("返回");
        txtCenter.setText("我的群空间");

        // Null when the extra is absent; it is passed on as is.
        groupID = getIntent().getStringExtra("group");

        actFragment =  new GroupActFragment();
        fragment = new GroupDynaFragment();

        // Sticky events stay on the bus, so subscribers that register after this post still
        // receive the id.
        EventBus.getDefault().postSticky(new PhoneEvent(groupID));

        fragmentList.add(actFragment);
        fragmentList.add(fragment);
        MagicIndicatorBean.MagicFragment(this, magic, vpType, fragmentList, CHANNELS);
        curAdapter = new CurrentFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpType.setAdapter(curAdapter);
        vpType.setCurrentItem(0);
        // ViewPager raises any limit below 1 to 1, so one neighbouring page is still kept alive.
        vpType.setOffscreenPageLimit(0);
    }

    @OnClick(R.id.relative_public_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back: {
                finish();
                break;
            }
        }
    }

    public String getGroupID() {
        return groupID;
    }
}
