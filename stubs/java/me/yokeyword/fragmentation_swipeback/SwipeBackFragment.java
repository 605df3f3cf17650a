/*
 * Stand-in for me.yokeyword.fragmentation_swipeback.SwipeBackFragment (Fragmentation swipe-back
 * library, not served by any registry), written for this project. attachToSwipeBack wraps the
 * page in a plain layout and returns it; the swipe gesture itself is not taken over.
 */
package me.yokeyword.fragmentation_swipeback;

import android.view.View;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    /**
     * @return the layout to hand back from onCreateView, holding view
     */
    protected View attachToSwipeBack(View view) {
        FrameLayout layout = new FrameLayout(view.getContext());
        layout.addView(view);
        return layout;
    }
}
