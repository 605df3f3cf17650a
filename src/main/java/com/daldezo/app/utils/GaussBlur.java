/*
 * Blurs a bitmap by running a horizontal box blur and then a vertical one, three times over, on an
 * ARGB int array. It returns a new ARGB_8888 bitmap and leaves the source unchanged.
 */
package com.daldezo.app.utils;

import android.graphics.Bitmap;

/**
 * 模糊：横竖两次盒式模糊，重复三次近似高斯模糊
 */
public class GaussBlur {

    public Bitmap gaussBlur2(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // pixels and buffer take turns as input and output: the horizontal pass writes into buffer
        // and the vertical pass writes back into pixels, so pixels holds the result after each
        // round.
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * When horizontal is true each line is a row, indexed line*width+k. Otherwise each line is a
     * column, indexed k*width+line.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges and count holds the real number of samples,
                // so edge pixels average fewer neighbours. With radius 2 at i=0, three pixels are
                // averaged.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // The unsigned shift keeps alpha in 0..255 even when the sign bit is set.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                // Each channel is averaged on its own with integer division, which truncates.
                out[index] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
