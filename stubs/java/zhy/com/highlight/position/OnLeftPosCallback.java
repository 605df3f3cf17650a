// Stand-in for the HighLight guide library's OnLeftPosCallback: places the tip left of the lit view,
// top edges aligned.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;

import zhy.com.highlight.HighLight;

public class OnLeftPosCallback extends OnBaseCallback {

    public OnLeftPosCallback() {
    }

    public OnLeftPosCallback(float offset) {
        super(offset);
    }

    @Override
    protected void place(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.gravity = Gravity.RIGHT | Gravity.TOP;
        marginInfo.rightMargin = rightMargin + rectF.width() + offset;
        marginInfo.topMargin = rectF.top;
    }
}
