/*
 * Hosts a swipeable category screen: eleven tab fragments are created in onCreate, kept in
 * fragmentList, and handed with the CHANNELS titles to MagicIndicatorBean.MagicWhite and to a
 * CurrentFragmentAdapter that backs the ViewPager. Titles and pages pair up by position, so both
 * must stay the same length and in the same order. The activity registers itself with AppManager
 * on creation and calls AppManager again on destroy, and the back text finishes it.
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

import com.fennora.xiyou.adapter.CurrentFragmentAdapter;
import com.fennora.xiyou.bean.MagicIndicatorBean;
import com.fennora.xiyou.fragment_happy.AdvenFragment;
import com.fennora.xiyou.fragment_happy.DeskFragment;
import com.fennora.xiyou.fragment_happy.ExcurFragment;
import com.fennora.xiyou.fragment_happy.FoodFragment;
import com.fennora.xiyou.fragment_happy.GameFragment;
import com.fennora.xiyou.fragment_happy.KtvFragment;
import com.fennora.xiyou.fragment_happy.OtherFragment;
import com.fennora.xiyou.fragment_happy.PartyFragment;
import com.fennora.xiyou.fragment_happy.SportFragment;
import com.fennora.xiyou.fragment_happy.WenFragment;
import com.fennora.xiyou.fragment_happy.WholeAllFragment;
import com.fennora.xiyou.util.AppManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HappyWorldDemoActivity extends AppCompatActivity {

    @BindView(R.id.magic_happy_world)
    MagicIndicator magic;
    @BindView(R.id.vp_happy_world)
    ViewPager vpType;

    /**
     * Tab titles, one per page: index 0 labels allFragment, index 1 deskFragment, and so on up to
     * index 10 for otherFragment, matching the add order below.
     */
    private static final String[] CHANNELS = new String[]{"全部", "桌游", "冒险", "轰趴","美食", "唱K","网游", "运动", "郊游","文艺", "其他"};
    private WholeAllFragment allFragment;
    private DeskFragment deskFragment;
    private AdvenFragment advenFragment;
    private PartyFragment partyFragment;
    private FoodFragment foodFragment;
    private KtvFragment ktvFragment;
    private GameFragment gameFragment;
    private SportFragment sportFragment;
    private ExcurFragment excurFragment;
    private WenFragment wenFragment;
    private OtherFragment otherFragment;
    private CurrentFragmentAdapter curAdapter = null;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happy_world);
        // Binding must come before any use of magic or vpType, which stay null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }

        allFragment = new WholeAllFragment();
        deskFragment = new DeskFragment();
        advenFragment = new AdvenFragment();
        partyFragment = new PartyFragment();
        foodFragment = new FoodFragment();
        ktvFragment = new KtvFragment();
        gameFragment = new GameFragment();
        sportFragment = new SportFragment();
        excurFragment = new ExcurFragment();
        wenFragment = new WenFragment();
        otherFragment = new OtherFragment();

        // Insertion order fixes each fragment's page index, so reordering these lines without
        // reordering CHANNELS mislabels the tabs.
        fragmentList.add(allFragment);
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

        // The indicator call gets the pager, the pages and the titles together, and it runs before
        // the adapter is attached.
        MagicIndicatorBean.MagicWhite(this, magic, vpType, fragmentList, CHANNELS);
        curAdapter = new CurrentFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpType.setAdapter(curAdapter);
        vpType.setCurrentItem(0);
        // ViewPager raises any limit below 1 to 1, so one page on each side of the current one is
        // still kept alive.
        vpType.setOffscreenPageLimit(0);

    }

    /**
     * Only the back text is wired here, so the switch has a single case, which closes the screen.
     */
    @OnClick(R.id.txt_happy_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_happy_back:
                finish();
                break;
        }
    }


    /**
     * Sets or clears only the translucent-status bit and leaves the other window flags as they
     * were; the changed params take effect only once passed back through setAttributes.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(HappyWorldDemoActivity.class);
    }

}
