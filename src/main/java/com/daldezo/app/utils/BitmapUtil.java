/*
 * Image helpers that decode a file at reduced resolution, encode a bitmap as JPEG bytes, and fetch
 * an image through Glide to draw the app name in its lower-right corner. The watermark method
 * blocks on the Glide request, so it must run off the main thread.
 */
package com.daldezo.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.daldezo.app.R;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理：压缩、转字节、加水印
 */
public class BitmapUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * 按最长边不超过 1280 像素解码
     */
    public static Bitmap compressBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size until the longer side fits. For 4000x3000: 4000/1, 4000/2 and
        // 4000/4 give 4000, 2000 and 1000, so the sample is 4 and the decoded bitmap is about
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80, so any alpha channel is dropped.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * 下载图片（在子线程调用）并在右下角加上应用名水印
     */
    public static Bitmap waterMark(Context context, String url) {
        Bitmap source;
        try {
            // submit().get() blocks until loading finishes. Any failure, including interruption,
            // returns null.
            source = Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
        // A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable bitmap.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(180);
        // The text size is one twentieth of the width with a floor of 12 px, so a 600 px wide
        // image gets 30 px text.
        paint.setTextSize(Math.max(12, result.getWidth() / 20f));
        String text = context.getString(R.string.app_name);
        // The right and bottom margins are each half the text size, and y is the text baseline.
        float x = result.getWidth() - paint.measureText(text) - paint.getTextSize() / 2;
        float y = result.getHeight() - paint.getTextSize() / 2;
        canvas.drawText(text, x, y, paint);
        return result;
    }
}
