/*
 * Horizontal bar of equally weighted tabs, each a TabView showing an icon, a label and a badge
 * count. initData must be called first: it builds one child per Tab in list order and keeps the
 * list, so a child index and a list index refer to the same tab. A click reports the tapped Tab to
 * the listener and moves the selected state. changeBadge updates a Tab's count and redraws that
 * child's badge.
 */
package com.daldezo.app.widget.tab;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.utils.UIUtil;

import java.util.List;

public class TabLayout extends LinearLayout implements View.OnClickListener {
    //需要加载的内容的tab
    private List<Tab> tabs;
    /**
     * The child currently in the selected state, or null before the first click.
     */
    public View selectView;
    private int tabCount;
    private OnTabClickListener listener;

    public TabLayout(Context context) {
        super(context);
        initView(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void initData(List<Tab> tabs, OnTabClickListener listener) {
        this.tabs = tabs;
        this.listener = listener;
        // An empty or null list throws, so tabCount is at least one afterwards.
        if (tabs != null && tabs.size() > 0) {
            tabCount = tabs.size();
        } else {
            throw new IllegalArgumentException("tabs can't be null");
        }
        // Zero width with weight 1 splits the bar width evenly among the tabs; the same
        // LayoutParams instance is passed to every child.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        for (int i = 0; i < tabs.size(); i++) {
            TabView mTabView = new TabView(getContext());
            // The Tab is stored as the view tag so onClick can hand it to the listener.
            mTabView.setTag(tabs.get(i));
            mTabView.initData(tabs.get(i));
            mTabView.setOnClickListener(this);
            addView(mTabView, layoutParams);
        }
    }

    public void changeBadge(int position, int badge) {
        // Out-of-range positions are ignored without error. The index is used both in tabs and as
        // a child index, which relies on initData adding children in list order.
        if ((position >= 0) && (position < getChildCount())) {
            if (getChildCount() <= 0) return;
            tabs.get(position).badge = badge;
            View child = getChildAt(position);
            ((TabView) child).onDataChanged(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already selected does nothing, so the listener fires only when
        // the selection changes.
        if (selectView != v) {
            listener.onTabClick((Tab) v.getTag());
            // The new tab is selected before the old one is cleared. On the first click there is
            // no previous view to clear.
            v.setSelected(true);
            if (selectView != null) {
                selectView.setSelected(false);
            }
            selectView = v;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(Tab tab);
    }

    /**
     * Plain data holder. The shorter constructors leave badge at 0, which hides the badge, and the
     * one-argument form also leaves textId at 0.
     */
    public static class Tab {
        public int imgResId;
        public int textId;
        public int badge;//角标

        public Tab(int imgResId, int textId, int badge) {
            this.imgResId = imgResId;
            this.textId = textId;
            this.badge = badge;
        }

        public Tab(int imgResId, int textId) {
            this.imgResId = imgResId;
            this.textId = textId;
        }

        public Tab(int imgResId) {
            this.imgResId = imgResId;
        }
    }

    /**
     * Non-static inner class, so onDataChanged can read the outer tabs list.
     */
    public class TabView extends LinearLayout {
        private CardView mCardView;
        private ImageView mTabImage;
        private TextView mText;
        private TextView mMsgCount;

        public TabView(Context context) {
            super(context);
            initView(context);
        }

        public TabView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            // Inflates widget_tab_view into this view, then looks up its icon, label and badge
            // views.
            View root = LayoutInflater.from(context).inflate(R.layout.widget_tab_view, this, true);
            this.setOrientation(LinearLayout.VERTICAL);
            this.setGravity(Gravity.CENTER);
            mTabImage = (ImageView) root.findViewById(R.id.mTabImg);
            mText = (TextView) root.findViewById(R.id.mTabLabel);
            mMsgCount = (TextView) root.findViewById(R.id.textView_badge);
            mCardView = (CardView) root.findViewById(R.id.cardView_badge);
        }

        public void initData(Tab tab) {
            mTabImage.setImageResource(tab.imgResId);
            mText.setText(tab.textId);
            setBadge(tab);
        }

        private void onDataChanged(int position) {
            // Re-reads the Tab from the shared list, so the badge value written by changeBadge is
            // the one shown.
            Tab tab = tabs.get(position);
            setBadge(tab);
        }

        private void setBadge(Tab tab) {
            // Shows the plain number first; only counts above 99 replace it below.
            mMsgCount.setText(String.valueOf(tab.badge));
            ViewGroup.LayoutParams params = mCardView.getLayoutParams();
            if (tab.badge > 0) {
                mCardView.setVisibility(View.VISIBLE);
                // Counts 1 to 8 get a 15 by 15 dp badge and counts of 9 and above a 25 by 15 dp
                // one. For example, badge 5 is 15 by 15 dp, badge 42 is 25 by 15 dp showing 42,
                // and badge 120 is 25 by 15 dp showing the badge_99plus string.
                if (tab.badge < 9) {
                    params.width = UIUtil.dp2px(15);
                    params.height = UIUtil.dp2px(15);
                } else {
                    params.width = UIUtil.dp2px(25);
                    params.height = UIUtil.dp2px(15);
                    if (tab.badge > 99) {
                        mMsgCount.setText(R.string.badge_99plus);
                    }
                }
            } else {
                // Zero or negative counts hide the badge and leave its size unchanged.
                mCardView.setVisibility(View.GONE);
            }
            if (params != null) {
                // Reapplying the params makes the changed width and height take effect.
                mCardView.setLayoutParams(params);
            }
        }
    }
}
