// Stand-in for the kpswitch library's KeyboardUtil (keyboard/panel switch): shows and hides the
// soft keyboard through InputMethodManager and tells the attached panels whether it is showing,
// both when it is switched here and when the window's visible frame shrinks or grows.
package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

public class KeyboardUtil {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    private static final List<WeakReference<KPSwitchPanelLinearLayout>> sPanels = new ArrayList<>();

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
        notifyPanels(view, true);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        notifyPanels(view, false);
    }

    public static void attach(Activity activity, KPSwitchPanelLinearLayout panel) {
        attach(activity, panel, null);
    }

    public static void attach(Activity activity, final KPSwitchPanelLinearLayout panel,
                              OnKeyboardShowingListener listener) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View first = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        panel.setKeyboardShowingListener(listener);
        panel.setHandleByPlaceholder(KPSwitchConflictUtil.isHandleByPlaceholder(
                ViewUtil.isFullScreen(activity), ViewUtil.isTranslucentStatus(activity),
                first.getFitsSystemWindows()));
        synchronized (sPanels) {
            sPanels.add(new WeakReference<>(panel));
        }
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean mLastShowing;

            @Override
            public void onGlobalLayout() {
                int rootHeight = decor.getHeight();
                if (rootHeight == 0) {
                    return;
                }
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = rootHeight - visible.bottom;
                // A cover of more than a quarter of the window is taken as the keyboard.
                boolean showing = keyboardHeight > rootHeight / 4;
                if (showing) {
                    panel.setKeyboardHeight(keyboardHeight);
                }
                // Only a change of the frame is reported, so a switch made through showKeyboard /
                // hideKeyboard stands until the window itself changes.
                if (showing != mLastShowing) {
                    mLastShowing = showing;
                    panel.onKeyboardShowing(showing);
                }
            }
        });
    }

    /**
     * The panels told are those in the same window whose host is on screen.
     */
    private static void notifyPanels(View view, boolean showing) {
        List<KPSwitchPanelLinearLayout> targets = new ArrayList<>();
        synchronized (sPanels) {
            Iterator<WeakReference<KPSwitchPanelLinearLayout>> it = sPanels.iterator();
            while (it.hasNext()) {
                KPSwitchPanelLinearLayout panel = it.next().get();
                if (panel == null) {
                    it.remove();
                } else if (panel.getRootView() == view.getRootView()
                        && (!(panel.getParent() instanceof View) || ((View) panel.getParent()).isShown())) {
                    targets.add(panel);
                }
            }
        }
        for (KPSwitchPanelLinearLayout panel : targets) {
            panel.onKeyboardShowing(showing);
        }
    }
}
