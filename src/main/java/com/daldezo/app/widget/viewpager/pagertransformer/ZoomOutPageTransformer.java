/*
 * Shrinks and fades each page by its offset from the centre: the page at position 0 is full size
 * and opaque, and pages at plus or minus 1 reach 85% size and half alpha.
 */
package com.daldezo.app.widget.viewpager.pagertransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 两侧页面缩小并变淡，当前页正常显示
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // Pages beyond the neighbours keep the smallest size.
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            return;
        }
        // Example: position 0.1 gives scale 0.9; position 0.5 gives 0.5, raised to the 0.85 floor.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        // Shifts the shrunken page toward the centre so neighbours stay close to it.
        float vertMargin = page.getHeight() * (1 - scale) / 2;
        float horzMargin = page.getWidth() * (1 - scale) / 2;
        // A page left of centre is moved right and a page right of centre is moved left.
        if (position < 0) {
            page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Maps scale 0.85 to 1 linearly onto alpha 0.5 to 1; scale 0.9 gives 0.5 + 0.05 / 0.15 *
        // 0.5, about 0.67.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
