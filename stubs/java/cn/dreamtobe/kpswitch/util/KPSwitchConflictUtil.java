// Stand-in for the kpswitch library's KPSwitchConflictUtil (keyboard/panel switch): showing the
// panel hides the keyboard, showing the keyboard closes the panel.
package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.MotionEvent;
import android.view.View;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

public class KPSwitchConflictUtil {

    public interface SwitchClickListener {
        void onClickSwitch(boolean switchToPanel);
    }

    /**
     * A click on switchView toggles between panel and keyboard; a touch on focusView while the
     * panel is open brings the keyboard back.
     */
    public static void attach(final View panelLayout, View switchView, final View focusView) {
        if (switchView != null) {
            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchPanelAndKeyboard(panelLayout, focusView);
                }
            });
        }
        if (focusView != null) {
            focusView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP && isPanelOpen(panelLayout)) {
                        showKeyboard(panelLayout, focusView);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * @return true when the panel was opened, false when the keyboard was brought up.
     */
    public static boolean switchPanelAndKeyboard(View panelLayout, View focusView) {
        if (isPanelOpen(panelLayout)) {
            showKeyboard(panelLayout, focusView);
            return false;
        }
        showPanel(panelLayout);
        return true;
    }

    public static void showPanel(View panelLayout) {
        Activity activity = findActivity(panelLayout.getContext());
        if (activity != null && activity.getCurrentFocus() != null) {
            KeyboardUtil.hideKeyboard(activity.getCurrentFocus());
        }
        if (panelLayout instanceof KPSwitchPanelLinearLayout) {
            ((KPSwitchPanelLinearLayout) panelLayout).setPanelOpen(true);
        }
        panelLayout.setVisibility(View.VISIBLE);
    }

    public static void showKeyboard(View panelLayout, View focusView) {
        if (panelLayout instanceof KPSwitchPanelLinearLayout) {
            ((KPSwitchPanelLinearLayout) panelLayout).setPanelOpen(false);
        }
        KeyboardUtil.showKeyboard(focusView);
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        Activity activity = findActivity(panelLayout.getContext());
        View focus = activity != null ? activity.getCurrentFocus() : null;
        KeyboardUtil.hideKeyboard(focus != null ? focus : panelLayout);
        if (focus != null) {
            focus.clearFocus();
        }
        if (panelLayout instanceof KPSwitchPanelLinearLayout) {
            ((KPSwitchPanelLinearLayout) panelLayout).setPanelOpen(false);
        }
        panelLayout.setVisibility(View.GONE);
    }

    /**
     * The panel has to stand in for the keyboard's height when the window does not resize for it:
     * in full screen, or under a translucent status bar without fitsSystemWindows.
     */
    public static boolean isHandleByPlaceholder(boolean isFullScreen, boolean isTranslucentStatus,
                                                boolean isFitsSystemWindows) {
        return isFullScreen || (isTranslucentStatus && !isFitsSystemWindows);
    }

    private static boolean isPanelOpen(View panelLayout) {
        if (panelLayout instanceof KPSwitchPanelLinearLayout) {
            return ((KPSwitchPanelLinearLayout) panelLayout).isPanelOpen()
                    && panelLayout.getVisibility() == View.VISIBLE;
        }
        return panelLayout.getVisibility() == View.VISIBLE;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
