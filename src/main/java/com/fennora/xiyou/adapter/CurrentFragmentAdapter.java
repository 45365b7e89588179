/*
 * Serves ViewPager pages from a caller-owned fragment list: page n is list element n, and the page
 * count is the list size.
 */
package com.fennora.xiyou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragment pages.
 */
public class CurrentFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public CurrentFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
