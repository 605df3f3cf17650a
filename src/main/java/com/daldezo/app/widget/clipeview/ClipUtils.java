/*
 * Static helpers for preparing and saving images in the crop flow: read the EXIF rotation of a
 * file, decode it subsampled by powers of two so the longer side is at most MAX_SIDE or close to
 * it, rotate a bitmap, and write a bitmap as JPEG. The caller combines them; nothing here keeps
 * state.
 */
package com.daldezo.app.widget.clipeview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪用的图片工具：读取旋转角度、按屏幕尺寸解码、旋转、保存为 jpg
 */
public class ClipUtils {

    /**
     * 解码时长边的上限（像素）
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Only the static methods are meant to be used.
     */
    private ClipUtils() {
    }

    /**
     * The EXIF orientation of the file in degrees (0, 90, 180 or 270); 0 when it has none.
     */
    public static int readBitmapDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as normal and so gives 0; flipped or transposed values also fall
            // to 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read also gives 0.
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Decodes the file scaled down by powers of two until its longer side fits MAX_SIDE; null
     * when the file is not an image.
     */
    public static Bitmap createBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the size into options, without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: 4000x3000: 4000 and 2000 exceed 1280, 1000 does not, so sampleSize is 4 and the
        // decode is about 1000x750. An undecodable file reports a negative size and the loop stops
        // at 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap with filtering on; the passed bitmap is left as it was.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG, creating the folders on the way.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        // Missing parent folders are created first so the stream can open in them.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            // Write failures are printed and the method returns normally, so the caller gets no
            // result to check.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when the write fails.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
