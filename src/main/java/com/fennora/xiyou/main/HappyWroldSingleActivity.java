/*
 * Shows one category as a single tabbed page: the "type" intent extra picks the tab title and is
 * passed on unchanged to a SingleFragment as its "type" argument. The title and the fragment then
 * go through the same MagicIndicatorBean.MagicWhite and CurrentFragmentAdapter setup as the
 * multi-tab screen, with AppManager registration on create and an AppManager call on destroy.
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
import com.fennora.xiyou.fragment_happy.SingleFragment;
import com.fennora.xiyou.util.AppManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HappyWroldSingleActivity extends AppCompatActivity {
    @BindView(R.id.magic_happy_world)
    MagicIndicator magic;
    @BindView(R.id.vp_happy_world)
    ViewPager vpType;

    /**
     * This array is static, so the title written in onCreate persists across instances; a type
     * that matches no case keeps whatever title an earlier launch wrote.
     */
    private static final String[] CHANNELS = new String[]{""};
    private CurrentFragmentAdapter curAdapter = null;
    private SingleFragment singleFragment;
    private List<Fragment> fragmentList = new ArrayList<>();

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happy_wrold_single);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }

        // The extra is required, because switching on a null String throws NullPointerException.
        // Accepted values are "1" to "10"; for example, "3" sets the title to 冒险.
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "1":
                CHANNELS[0] = "运动";
                break;
            case "2":
                CHANNELS[0] = "郊游";
                break;
            case "3":
                CHANNELS[0] = "冒险";
                break;
            case "4":
                CHANNELS[0] = "桌游";
                break;
            case "5":
                CHANNELS[0] = "文艺";
                break;
            case "6":
                CHANNELS[0] = "美食";
                break;
            case "7":
                CHANNELS[0] = "唱K";
                break;
            case "8":
                CHANNELS[0] = "网游";
                break;
            case "9":
                CHANNELS[0] = "轰趴";
                break;
            case "10":
                CHANNELS[0] = "其他";
                break;
        }

        // The fragment gets the raw type string, not the title, under the same "type" key.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);

        singleFragment = new SingleFragment();
        singleFragment.setArguments(bundle);
        fragmentList.add(singleFragment);

        MagicIndicatorBean.MagicWhite(this, magic, vpType, fragmentList, CHANNELS);
        curAdapter = new CurrentFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpType.setAdapter(curAdapter);
        vpType.setCurrentItem(0);
        // With only one page this limit has no visible effect, and ViewPager would raise 0 to 1
        // anyway.
        vpType.setOffscreenPageLimit(0);

    }

    @OnClick(R.id.txt_happy_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_happy_back:
                finish();
                break;
        }
    }


    /**
     * OR with FLAG_TRANSLUCENT_STATUS sets the bit, AND with its complement clears it, and
     * setAttributes applies the change.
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
        AppManager.getInstance().finishActivity(HappyWroldSingleActivity.class);
    }

}
