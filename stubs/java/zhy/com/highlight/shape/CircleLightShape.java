// Stand-in for the HighLight guide library's CircleLightShape: lights a circle around the view.
package zhy.com.highlight.shape;

import android.graphics.Path;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class CircleLightShape implements HighLight.LightShape {

    @Override
    public void addTo(Path path, RectF rectF) {
        float radius = Math.max(rectF.width(), rectF.height()) / 2f;
        path.addCircle(rectF.centerX(), rectF.centerY(), radius, Path.Direction.CW);
    }
}
