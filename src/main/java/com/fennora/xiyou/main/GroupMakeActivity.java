/*
 * Screen for starting a group: a ViewPager holds eleven category fragments, one for each CHANNELS
 * label, under a MagicIndicator tab strip. onCreate creates each fragment and adds it to
 * fragmentList in the same order as CHANNELS. It passes both to MagicIndicatorBean.MagicWhite with
 * the pager, then sets a CurrentFragmentAdapter over the same list. Tab i is therefore meant to
 * show fragmentList.get(i), and reordering one without the other mislabels the pages. On API 19
 * and later the status bar is made translucent.
 */
package com.fennora.xiyou.main;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.xiyou.R;
import com.fennora.xiyou.adapter.CurrentFragmentAdapter;
import com.fennora.xiyou.bean.MagicIndicatorBean;
import com.fennora.xiyou.fragment_make.GroupAdvenFragment;
import com.fennora.xiyou.fragment_make.GroupDeskFragment;
import com.fennora.xiyou.fragment_make.GroupExcurFragment;
import com.fennora.xiyou.fragment_make.GroupFoodFragment;
import com.fennora.xiyou.fragment_make.GroupGameFragment;
import com.fennora.xiyou.fragment_make.GroupKtvFragment;
import com.fennora.xiyou.fragment_make.GroupOtherFragment;
import com.fennora.xiyou.fragment_make.GroupPartyFragment;
import com.fennora.xiyou.fragment_make.GroupSportFragment;
import com.fennora.xiyou.fragment_make.GroupWenFragment;
import com.fennora.xiyou.fragment_make.GroupWholeFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

//开团界面
public class GroupMakeActivity extends AppCompatActivity {
    @BindView(R.id.magic_happy_world)
    MagicIndicator magic;
    @BindView(R.id.vp_happy_world)
    ViewPager vpType;

    //fragment
    private GroupWholeFragment wholeFragment;
    private GroupDeskFragment deskFragment;
    private GroupAdvenFragment advenFragment;
    private GroupPartyFragment partyFragment;
    private GroupFoodFragment foodFragment;
    private GroupKtvFragment ktvFragment;
    private GroupGameFragment gameFragment;
    private GroupSportFragment sportFragment;
    private GroupExcurFragment excurFragment;
    private GroupWenFragment wenFragment;
    private GroupOtherFragment otherFragment;

    //fragment的适配器
    private CurrentFragmentAdapter curAdapter = null;
    //存放Fragment的集合
    private List<Fragment> fragmentList = new ArrayList<>();

    //添加导航页的数据
    private static final String[] CHANNELS = new String[]{"全部", "桌游", "冒险", "轰趴", "美食", "唱K", "网游", "运动", "郊游", "文艺", "其他"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_make);
        // Must follow setContentView so the indicator and pager can be found.
        ButterKnife.bind(this);

        //设置状态栏透明
        if (Build.VERSION.SDK_INT >= 19) {
            // FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check.
            setTranslucentStatus(true);
        }

        wholeFragment = new GroupWholeFragment();
        deskFragment = new GroupDeskFragment();
        advenFragment = new GroupAdvenFragment();
        partyFragment = new GroupPartyFragment();
        foodFragment = new GroupFoodFragment();
        ktvFragment = new GroupKtvFragment();
        gameFragment = new GroupGameFragment();
        sportFragment = new GroupSportFragment();
        excurFragment = new GroupExcurFragment();
        wenFragment = new GroupWenFragment();
        otherFragment = new GroupOtherFragment();
        //将fragment添加到集合中
        fragmentList.add(wholeFragment);
        // The order of these adds must match CHANNELS, from "全部" through "其他".
        fragmentList.add(deskFragment);
        fragmentList.add(advenFragment);
        fragmentList.add(partyFragment);
        fragmentList.add(foodFragment);
        fragmentList.add(ktvFragment);
        fragmentList.add(gameFragment);
        fragmentList.add(sportFragment);
        fragmentList.add(excurFragment);
        fragmentList.add(wenFragment);
        fragmentList.add(otherFragment);

        // Receives the pager, fragments and labels; the adapter is attached right after, over this
        // same fragmentList.
        MagicIndicatorBean.MagicWhite(this, magic, vpType, fragmentList, CHANNELS);
        // Uses the support fragment manager because the fragments are support-library Fragments.
        curAdapter = new CurrentFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpType.setAdapter(curAdapter);
        // Opens on the first tab, the one covering every category.
        vpType.setCurrentItem(0);
        vpType.setOffscreenPageLimit(0);
    }

    //状态栏设置透明
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Reads the current window flags, changes only the translucent-status bit and writes them
        // back. For example, on=true ORs the bit in, and on=false ANDs with its complement,
        // leaving every other flag unchanged. setAttributes is needed for the change to take
        // effect.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @OnClick(R.id.txt_happy_back)
    void OnClick(View view) {
        // Only the back text is bound, so it is the only case handled.
        switch (view.getId()) {
            case R.id.txt_happy_back:
                finish();
                break;
        }
    }
}
