// Stand-in for the HighLight guide library's OnBottomPosCallback: places the tip below the lit view,
// right edges aligned.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;

import zhy.com.highlight.HighLight;

public class OnBottomPosCallback extends OnBaseCallback {

    public OnBottomPosCallback() {
    }

    public OnBottomPosCallback(float offset) {
        super(offset);
    }

    @Override
    protected void place(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.gravity = Gravity.RIGHT | Gravity.TOP;
        marginInfo.rightMargin = rightMargin;
        marginInfo.topMargin = rectF.bottom + offset;
    }
}
