/*
 * Base activity that turns a subclass-built tab list into ViewPager pages. onCreate inflates the
 * pager layout and asks initTabs for the tabs and the first index. It then wires a TabPagerAdapter
 * whose pages come lazily from each TabInfo. currentTab follows the pager through onPageSelected
 * and showPage, and every tab is kept alive off screen.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.galsaza.AiDu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity showing its tabs as pages of a ViewPager. Subclasses fill the tab list in initTabs and
 * return the index of the first page shown.
 */
public abstract class RUDY_IndicatorFragmentActivity extends FragmentActivity
        implements ViewPager.OnPageChangeListener {

    protected RUDY_ViewPagerCompat viewPager;
    protected int currentTab = 0;
    /**
     * Owned by this activity: emptied and refilled in onCreate. The adapter reads it by index, so
     * its order is the page order.
     */
    protected final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    protected TabPagerAdapter pagerAdapter;

    /** One page: its id, its name and the fragment class made for it. */
    public static class TabInfo {
        public final int id;
        public final String name;
        public final Class<? extends Fragment> fragmentClass;
        /**
         * Cached page instance, set by createFragment on first use and returned again afterwards.
         */
        public Fragment fragment;

        public TabInfo(int id, String name, Class<? extends Fragment> fragmentClass) {
            this.id = id;
            this.name = name;
            this.fragmentClass = fragmentClass;
        }

        /**
         * Reflection needs a public no-argument constructor on fragmentClass. Any failure is
         * rethrown unchecked with the tab's name.
         */
        public Fragment createFragment() {
            if (fragment == null) {
                try {
                    fragment = fragmentClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("cannot create page " + name, e);
                }
            }
            return fragment;
        }
    }

    protected class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks getItem only when its manager has no fragment for that
            // position yet. The TabInfo cache then hands back the same instance.
            return tabs.get(position).createFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    /** Fills the tab list; returns the index of the page shown first. */
    protected abstract int initTabs(List<TabInfo> tabList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_indicator_pager);
        viewPager = (RUDY_ViewPagerCompat) findViewById(R.id.vpager);
        // Emptied before initTabs so the subclass always fills a fresh list.
        tabs.clear();
        currentTab = initTabs(tabs);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The limit covers every tab, so swiping never destroys a page's fragment; with 4 tabs the
        // limit is 4. max keeps it at least 1 for an empty list.
        viewPager.setOffscreenPageLimit(Math.max(1, tabs.size()));
        viewPager.setAdapter(pagerAdapter);
        // The activity listens itself, so currentTab follows swipes as well as showPage.
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentTab);
    }

    /** Moves the pager to the page at index. */
    public void showPage(int index) {
        // Out-of-range indexes are ignored; with 3 tabs only 0 to 2 move the pager.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        currentTab = index;
        viewPager.setCurrentItem(index);
    }

    /** Rebuilds the pages after the tab fragments changed. */
    public void onInitDetailPages() {
        // Tells the pager the tab list may have changed, so getCount is read again from tabs.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
