/*
 * Lets a ViewPager page listener override only the callbacks it needs, since each of the three
 * methods defaults to doing nothing.
 */
package com.bramevel.marshallbt.utils;

import androidx.viewpager.widget.ViewPager;

public interface SimplifiedOnPageChangeListener extends ViewPager.OnPageChangeListener {

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    default void onPageSelected(int position) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
