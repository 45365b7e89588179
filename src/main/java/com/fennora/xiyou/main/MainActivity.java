package com.fennora.xiyou.main;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.fennora.xiyou.bean.JumpMain;
import com.fennora.xiyou.fragment.ExploreFragment;
import com.fennora.xiyou.fragment.MainFragment;
import com.fennora.xiyou.fragment.MessageFragment;
import com.fennora.xiyou.fragment.MineFragment;
import com.fennora.xiyou.fragment.ReleaseFragment;
import com.fennora.xiyou.message.LinkCloud;
import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.util.MemoryBean;

/**
 * The main screen: five tabs (home, explore, publish, messages, me) switched from the bottom bar.
 * Each tab's fragment is added to the container the first time it is chosen and then shown or
 * hidden. When a user is logged in (prefs openid and token), it connects the IM with the token.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int TAB_HOME = 0;
    private static final int TAB_RELEASE = 2;

    private TextView[] tabs = new TextView[5];
    private Fragment[] fragments = new Fragment[5];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Finished by class from the me tab (login) and from the settings (logout).
        AppManager.getInstance().addActivity(this);

        tabs[0] = (TextView) findViewById(R.id.txt_tab_home);
        tabs[1] = (TextView) findViewById(R.id.txt_tab_explore);
        tabs[2] = (TextView) findViewById(R.id.txt_tab_release);
        tabs[3] = (TextView) findViewById(R.id.txt_tab_message);
        tabs[4] = (TextView) findViewById(R.id.txt_tab_mine);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        selectTab(TAB_HOME);

        SharedPreferences sbean = MemoryBean.getBean();
        String openid = sbean.getString("openid", "");
        String token = sbean.getString("token", "");
        if (!openid.equals("") && !token.equals("")) {
            LinkCloud.LinkYun(token);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SetMealActivity sets 3 after a package was picked and returns here; the publish tab
        // leads on to ReleaseOneActivity, which reads the package.
        if (JumpMain.getInstance().getMain() == 3) {
            selectTab(TAB_RELEASE);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.frame_main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(Color.parseColor(i == index ? "#3DD186" : "#999999"));
        }
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 1:
                return new ExploreFragment();
            case 2:
                return new ReleaseFragment();
            case 3:
                return new MessageFragment();
            case 4:
                return new MineFragment();
            default:
                return new MainFragment();
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
