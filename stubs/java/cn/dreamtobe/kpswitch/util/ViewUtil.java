// Stand-in for the kpswitch library's ViewUtil (keyboard/panel switch): reads the window flags the
// chat screen asks about.
package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.view.WindowManager;

public class ViewUtil {

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isTranslucentStatus(Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }
}
