// Stand-in for the kpswitch library's KPSwitchPanelLinearLayout (keyboard/panel switch): the panel
// below the input bar. Opened, it shows its children; while the keyboard shows, it stays visible as
// the keyboard's place holder (keyboard height when the window does not resize, else no height).
package cn.dreamtobe.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

public class KPSwitchPanelLinearLayout extends LinearLayout {

    private boolean mPanelOpen;
    private boolean mKeyboardShowing;
    private boolean mHandleByPlaceholder;
    private int mKeyboardHeight;
    private KeyboardUtil.OnKeyboardShowingListener mListener;

    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardShowingListener(KeyboardUtil.OnKeyboardShowingListener listener) {
        mListener = listener;
    }

    public void setHandleByPlaceholder(boolean handleByPlaceholder) {
        mHandleByPlaceholder = handleByPlaceholder;
    }

    public void setKeyboardHeight(int keyboardHeight) {
        mKeyboardHeight = keyboardHeight;
    }

    public boolean isPanelOpen() {
        return mPanelOpen;
    }

    public void setPanelOpen(boolean panelOpen) {
        mPanelOpen = panelOpen;
        requestLayout();
    }

    public void onKeyboardShowing(boolean showing) {
        if (showing == mKeyboardShowing) {
            return;
        }
        mKeyboardShowing = showing;
        if (showing) {
            mPanelOpen = false;
            setVisibility(View.VISIBLE);
        } else if (!mPanelOpen) {
            setVisibility(View.GONE);
        }
        requestLayout();
        if (mListener != null) {
            mListener.onKeyboardShowing(showing);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mKeyboardShowing && !mPanelOpen) {
            int height = mHandleByPlaceholder ? mKeyboardHeight : 0;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
