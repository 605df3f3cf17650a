/*
 * Builds a bottom-bar tab as a FrameLayout that holds a vertical icon-and-title column plus an
 * overlaid badge that starts hidden. Selection is shown in one of two ways. When a selected icon
 * was given, setSelected swaps between the two drawables. When the constructors pass -1 instead,
 * setSelected tints the single icon with a color filter. The title color follows selection in both
 * cases. setTabPosition records the tab's index and selects the tab at index 0.
 */
package com.daldezo.app.widget.bottombar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.BadgeView;

@SuppressLint("ViewConstructor")
public class BottomBarTab extends FrameLayout {
    private static final String TAG = "BottomBarTab";
    private Context mContext;
    private ImageView mIcon;
    private TextView mTitle;
    private BadgeView badgeView;
    /**
     * Both fields hold color resource ids, not color values; they are resolved through
     * UIUtil.getColor or ContextCompat.getColor when applied.
     */
    private int mSelectedColor = R.color.colorPrimary;
    private int mUnSelectedColor = R.color.normal_text;
    /**
     * Stays -1 until setTabPosition is called.
     */
    private int mTabPosition = -1;
    private int normalIcon;
    private int selectedIcon;

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, @DrawableRes int icon, @DrawableRes int selectedIcon, @StringRes int title) {
        super(context, attrs, defStyleAttr);
        init(context, icon, selectedIcon, title);

    }

    public BottomBarTab(Context context, @DrawableRes int icon, @StringRes int title) {
        // Passing -1 as the selected icon puts the tab in tint mode, where selection changes the
        // color filter instead of the drawable.
        this(context, icon,-1, title);
    }
    public BottomBarTab(Context context, @DrawableRes int icon,@DrawableRes int selectedIcon, @StringRes int title){
        this(context,null,icon,selectedIcon,title);
    }
    public BottomBarTab(Context context, AttributeSet attrs, @DrawableRes int icon, @DrawableRes int selectedIcon, @StringRes int title) {
        this(context,attrs,0,icon,selectedIcon,title);
    }

    /**
     * 自定义颜色
     * @param selectedColor
     * @param unSelectedColor
     */
    public void setColor(int selectedColor, int unSelectedColor){
        // Only the unselected color is applied right away, whatever the current selection; the new
        // selected color appears at the next setSelected(true).
        mSelectedColor = selectedColor;
        mUnSelectedColor = unSelectedColor;
        mIcon.setColorFilter(UIUtil.getColor(mUnSelectedColor));
        mTitle.setTextColor(UIUtil.getColor(mUnSelectedColor));
    }
    private void init(Context context, @DrawableRes int icon, @DrawableRes int selectedIcon, @StringRes int title) {
        normalIcon = icon;
        this.selectedIcon = selectedIcon;
        LinearLayout ll = new LinearLayout(context);
        LayoutParams llLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(llLp);
        mContext = context;
        //set Touch Ripple
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        Drawable drawable = a.getDrawable(0);
        setBackground(drawable);
        a.recycle();
        mIcon = new ImageView(context);
        // A point is 1/72 inch, so on a screen with xdpi 144 the icon is 23 × 2 = 46 px square.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 23, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconLp.gravity = Gravity.CENTER;
        mIcon.setImageResource(icon);
        mIcon.setLayoutParams(iconLp);
        // Only tint-mode tabs get the initial unselected tint; tabs with two drawables show the
        // normal icon as it is.
        if (selectedIcon == -1)
            mIcon.setColorFilter(ContextCompat.getColor(context, mUnSelectedColor));
        ll.addView(mIcon);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PT, 11);
        mTitle.setText(title);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.setMargins(0, UIUtil.pt2px(2),0,0);
        iconLp.gravity = Gravity.CENTER;
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setLayoutParams(titleLp);
        mTitle.setTextColor(UIUtil.getColor(mUnSelectedColor));
        ll.addView(mTitle);
        int mIconBadgeWidth = getResources().getDimensionPixelSize(R.dimen.bottom_bar_badge);
        LayoutParams badgeLp = new LayoutParams(mIconBadgeWidth, mIconBadgeWidth);
        // Because the badge is horizontally centered, the FrameLayout shifts it right by the left
        // margin minus the 5 px right margin, which places it toward the icon's upper-right side.
        badgeLp.setMargins(UIUtil.pt2px(10), 5, 5, 5);
        badgeLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        badgeView = new BadgeView(context);
        badgeView.setLayoutParams(badgeLp);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setTextColor(ContextCompat.getColor(context, R.color.white));
        badgeView.setBackgroundResource(R.drawable.shape_red_dot);
        // The badge is hidden until setRedDotVisible(true) or setCount is called.
        badgeView.setVisibility(GONE);

        addView(ll);
        addView(badgeView);
    }

    /**
     * 显示或隐藏红点
     * @param visible
     */
    public void setRedDotVisible(boolean visible){
        if (visible){
            // The text is cleared so the badge shows as a plain dot with no number.
            badgeView.setText("");
            badgeView.setVisibility(VISIBLE);
        }else {
            badgeView.setVisibility(GONE);
        }
    }

    public void setCount(int count){
        // The badge is made visible for every count, including zero; the count is passed to
        // BadgeView.setNumber as it is.
        badgeView.setVisibility(VISIBLE);
        badgeView.setNumber(count);
    }

    public void hideCount(){
        badgeView.setVisibility(GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The null check skips the update if setSelected runs before init has created the icon and
        // title views.
        if (mTitle != null && mIcon != null) {
            if (selected) {
                // When a selected drawable exists, only the drawable is swapped; any color filter
                // set earlier through setColor stays on the icon.
                if(selectedIcon != -1) {
                    mIcon.setImageResource(selectedIcon);
                }else {
                    mIcon.setColorFilter(ContextCompat.getColor(mContext, mSelectedColor));
                }
                mTitle.setTextColor(UIUtil.getColor(mSelectedColor));

            } else {
                if(selectedIcon!=-1) {
                    mIcon.setImageResource(normalIcon);
                }else {
                    mIcon.setColorFilter(ContextCompat.getColor(mContext, mUnSelectedColor));
                }
                mTitle.setTextColor(UIUtil.getColor(mUnSelectedColor));

            }
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public void setTabPosition(int position) {
        this.mTabPosition = position;
        // The tab at index 0 starts selected; tabs at other indexes are left as they are.
        if (position == 0) {
            setSelected(true);
        }
    }
}
