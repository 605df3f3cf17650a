// Stand-in for the HighLight guide library's position callbacks: the common part. A subclass sets
// the tip's margins; posOffset then lets the app's own callbacks shift them.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback implements HighLight.OnPosCallback {

    /** Distance between the lit view and its tip. */
    protected float offset;

    public OnBaseCallback() {
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    /** Hook for callers: adjusts the margins after they are placed. */
    public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
    }

    protected abstract void place(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        place(rightMargin, bottomMargin, rectF, marginInfo);
        posOffset(rightMargin, bottomMargin, rectF, marginInfo);
    }
}
