package com.fennora.xiyou.bean;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.List;

/**
 * Fills a MagicIndicator with one tab title per channel and binds it both ways to the ViewPager:
 * a tapped title selects its page, a page change highlights its title. The callers set the pager's
 * adapter themselves, with the fragments in the same order as the titles.
 */
public class MagicIndicatorBean {

    //深色标题(白底)
    public static void MagicFragment(Activity activity, MagicIndicator magic, ViewPager viewPager, List<Fragment> fragments, String[] channels) {
        bind(magic, viewPager, channels, Color.parseColor("#666666"), Color.parseColor("#3DD186"));
    }

    //白色标题(深色背景)
    public static void MagicWhite(Activity activity, MagicIndicator magic, ViewPager viewPager, List<Fragment> fragments, String[] channels) {
        bind(magic, viewPager, channels, Color.parseColor("#CCFFFFFF"), Color.WHITE);
    }

    private static void bind(final MagicIndicator magic, final ViewPager viewPager, String[] channels, int normal, int selected) {
        magic.setTitles(channels, normal, selected);
        magic.setOnTitleClickListener(new MagicIndicator.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magic.onPageSelected(position);
            }
        });
        magic.onPageSelected(viewPager.getCurrentItem());
    }
}
