// Stand-in for the HighLight guide library's RectLightShape: lights the view's rect with rounded
// corners.
package zhy.com.highlight.shape;

import android.graphics.Path;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class RectLightShape implements HighLight.LightShape {

    @Override
    public void addTo(Path path, RectF rectF) {
        float radius = Math.min(rectF.width(), rectF.height()) / 6f;
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
    }
}
