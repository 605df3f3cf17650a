/*
 * Back fragment showing tabs over a ViewPager. initView finds both widgets. initData builds a
 * PagerFragmentAdapter from initTitle on the child fragment manager, sets it on the pager and then
 * links the tabs to the pager. Page 0 comes from firstPagerFragment and every other page from
 * otherPagerFragment(position). The page count always equals the number of titles.
 */
package com.daldezo.app.base.basefragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.widget.BaseViewPager;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Function: 包含 ViewPager 的 BackFragment
 */
public abstract class BaseViewPagerBackFragment extends BaseBackFragment {

    protected TabLayout mTab;
    protected PagerFragmentAdapter mViewPagerAdapter;
    protected BaseViewPager mViewPager;

    /**
     * 第一个item 的 Fragment
     */
    protected abstract SupportFragment firstPagerFragment();

    /**
     * 其他item 的 Fragment
     */
    protected abstract SupportFragment otherPagerFragment(int position);

    /**
     * 初始化 tab 的标题
     */
    protected abstract String[] initTitle();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_back_viewpager;
    }

    @Override
    protected void initView(View rootView) {
        mTab = (TabLayout) rootView.findViewById(R.id.tab);
        mViewPager = (BaseViewPager) rootView.findViewById(R.id.viewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // setupWithViewPager clears the existing tabs and rebuilds them from the adapter titles,
        // so these two placeholder tabs are replaced.
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        // The child fragment manager keeps the page fragments nested under this fragment.
        mViewPagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), initTitle());
        mViewPager.setAdapter(mViewPagerAdapter);
        // Posting defers the link to a later pass of the UI thread's message queue.
        mTab.post(new Runnable() {
            @Override
            public void run() {
                mTab.setupWithViewPager(mViewPager);
            }
        });
    }


    public class PagerFragmentAdapter extends FragmentPagerAdapter {

        private String[] mTitles;

        public PagerFragmentAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
            // position, so each call should return a new instance.
            return position == 0 ? firstPagerFragment() : otherPagerFragment(position);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        public void updateTitles(int index, String title){
            // Writes into the array given to the constructor, which is not copied. The index must
            // be below its length. notifyDataSetChanged makes the pager re-read its count and
            // titles.
            mTitles[index] = title;
            notifyDataSetChanged();
        }
    }

}
