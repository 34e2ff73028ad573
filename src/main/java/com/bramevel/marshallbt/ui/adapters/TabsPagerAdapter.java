/*
 * Pages over a list of tab containers, giving the fragment and title stored at each index.
 */
package com.bramevel.marshallbt.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bramevel.marshallbt.ui.devicesettings.tabbedViews.TabContainer;

import java.util.List;

/**
 * Adapter class that can contain customizable number of fragment based tabs and titles related to them.
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference and publicly reachable; after changing it, notifyDataSetChanged must be
     * called so the pager picks up the new count.
     */
    public List<TabContainer> tabs;

    public TabsPagerAdapter(FragmentManager fm, List<TabContainer> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }
}
