/*
 * Full-screen pager of images. startMe packs a URL list and a start index into the Intent, and
 * initData turns each URL into an ImageFragment. It hands that list to the inner
 * FragmentPagerAdapter, jumps to the index and keeps the "n / total" label in step with the
 * selected page. An OnClickImageViewEvent delivered to onEvent closes the screen, and
 * onResume/onPause report the page to MobclickAgent analytics.
 */
package com.daldezo.app.modules.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.event.OnClickImageViewEvent;
import com.daldezo.app.otherui.fragment.ImageFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GalleryActivity extends BaseActivity {

    private static final String TAG = "GalleryActivity";
    private static final String EXTRA_INDEX = "GalleryActivity_index";
    private static final String EXTRA_URLS = "GalleryActivity_urls";

    private FrameLayout mFrameLayout;
    private TextView mPage;
    private ViewPager mViewPager;
    private boolean isHidden;
    private List<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        // On Lollipop and later the translucent status flag is cleared so that the black status
        // bar colour set next is actually drawn. This runs as a side effect whenever getLayoutId
        // is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.BLACK);
        }
        return R.layout.activity_gallery;
    }

    public static void startMe(Activity activity, List<String> urls, int position) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra(EXTRA_INDEX, position);
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        intent.putStringArrayListExtra(EXTRA_URLS, (ArrayList<String>) urls);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.gallery_viewpager);
        mFrameLayout = findViewById(R.id.gallery_bottom_framelayout);
        mPage = findViewById(R.id.gallery_page);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) urls = new ArrayList<>();
        // With no index extra this is -1, so the label reads "0 / n". With index 2 it reads "3 /
        // n", because the label is one-based while pager positions are zero-based.
        int index = getIntent().getIntExtra(EXTRA_INDEX, -1);
        for (String url : urls) {
            mFragments.add(ImageFragment.newInstance(url));
        }
        // mFragments is already filled at this point, so the total shown in the label is the real
        // page count.
        setPage(index + 1);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(index);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPage(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setPage(int position) {
        mPage.setText(position + " / " + mFragments.size());
    }

    @Subscribe
    public void onEvent(OnClickImageViewEvent event) {
        finish();
    }

    private void hideOrShowFrameLayout() {
        // Slides the bottom bar down by its own height to hide it, or back to 0 to show it.
        // isHidden flips right after the animation starts, so the next call reverses the
        // direction.
        mFrameLayout.animate().translationY(isHidden ? 0 : mFrameLayout.getHeight())
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
        isHidden = !isHidden;
    }

    /**
     * Holds the same list instance as mFragments, so the pages and the label's total always come
     * from one list.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

}
