/*
 * Builds the chart pages for a FragmentPagerAdapter. Position 0 gets a ChartFragment built from
 * the today entries, and every other position gets one built from the week entries and date
 * labels. The titles array alone sets the page count and each tab label, so its length decides how
 * many pages exist. The lists are held by reference and passed as they stand to each new fragment.
 */
package com.daldezo.app.modules.spreadsetting.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.github.mikephil.charting.data.Entry;
import com.daldezo.app.modules.spreadsetting.ChartFragment;
import com.daldezo.app.modules.spreadsetting.SpreadSettingFragment;

import java.util.ArrayList;

/**
 * 每一个表的viewpager的adapter；
 */

public class ChartPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private ArrayList<Entry> mTodayValues;
    private ArrayList<Entry> mWeekValues;
    private ArrayList<String> mDate;

    public ChartPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Entry> todayValues, ArrayList<Entry> weekValues, ArrayList<String> date) {
        super(fm);
        this.mTitles = titles;
        this.mTodayValues =todayValues;
        this.mWeekValues = weekValues;
        this.mDate = date;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 uses the today entries. Any other index, including ones past 1 if titles
        // has more than two entries, gets a week chart.
        if (position == 0){
            return  firstPagerFragment();
        } else {
            return otherPagerFragment(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {

        // Compares exact runtime class names, so only a SpreadSettingFragment itself is reported
        // as POSITION_NONE when notifyDataSetChanged runs. Every other fragment keeps its
        // position.
        if (object.getClass().getName().equals(SpreadSettingFragment.class.getName()) ){
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }

    }

    private Fragment otherPagerFragment(int position) {
        return ChartFragment.newInstance(mWeekValues, mDate);
    }

    private Fragment firstPagerFragment() {
        return ChartFragment.newInstance(mTodayValues);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

}
