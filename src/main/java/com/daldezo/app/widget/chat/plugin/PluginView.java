/*
 * A pager of PluginGrid pages with indicator dots, shown under the chat input. initData stores the
 * listener and entities, and the adapter reads them only when it instantiates a page. Selecting a
 * page updates the dots and the grid.
 */
package com.daldezo.app.widget.chat.plugin;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daldezo.app.R;
import com.daldezo.app.widget.chat.IndicatorDotsView;

import java.util.List;

/**
 *
 * Description :会话界面输入框下方的插件栏
 */

public class PluginView extends LinearLayout implements ViewPager.OnPageChangeListener{

    private Context mContext;
    /**
     * Starts at 1 and no shown code changes it, so the adapter reports one page and the dots
     * receive a count of 1.
     */
    private int pageCount = 1;
    private int pageIndex;

    private IndicatorDotsView mDotView;
    private ViewPager mViewPager;
    /**
     * Holds the most recently instantiated page, which onPageSelected notifies.
     */
    private PluginGrid mPluginGrid;
    private PluginPagerAdapter mAdapter;

    private OnPluginListener mListener;
    private List<PluginEntity> mEntities;

    public PluginView(Context context) {
        super(context);
        initView(context);
    }

    public PluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PluginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_plugin_container, this);

        mDotView = (IndicatorDotsView)findViewById(R.id.plugin_dotview);
        mViewPager = (ViewPager)findViewById(R.id.plugin_viewpager);

        mAdapter = new PluginPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    public void initData(OnPluginListener listener, List<PluginEntity> mdata){
        mListener = listener;

        mEntities = mdata;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Passes the new position and the page count to the dots before recording the index.
     */
    @Override
    public void onPageSelected(int position) {
        mDotView.notifyDataChanged(position, pageCount);
        mPluginGrid.notifyDataChanged(position);
        pageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class PluginPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a fresh grid from whatever initData last stored and overwrites mPluginGrid.
            mPluginGrid = new PluginGrid(mContext);
            mPluginGrid.initData(mEntities, mListener);
            container.addView(mPluginGrid);
            return mPluginGrid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }

    /**
     * Receives the type of the plugin the user picked.
     */
    public interface OnPluginListener{
        void onPluginClick(PluginEntity.PluginType type);
    }

}
