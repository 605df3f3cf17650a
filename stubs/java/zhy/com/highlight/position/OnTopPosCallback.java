// Stand-in for the HighLight guide library's OnTopPosCallback: places the tip above the lit view,
// left edges aligned.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;

import zhy.com.highlight.HighLight;

public class OnTopPosCallback extends OnBaseCallback {

    public OnTopPosCallback() {
    }

    public OnTopPosCallback(float offset) {
        super(offset);
    }

    @Override
    protected void place(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.gravity = Gravity.LEFT | Gravity.BOTTOM;
        marginInfo.leftMargin = rectF.left;
        marginInfo.bottomMargin = bottomMargin + rectF.height() + offset;
    }
}
