/*
 * Keeps decoded bitmaps in one process-wide LRU cache sized to an eighth of the heap limit. Both
 * the limit and each entry's size are counted in kilobytes.
 */
package com.daldezo.app.manager;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存图片缓存，占最大内存的 1/8
 */
public class LruImageCache {

    private static final LruImageCache INSTANCE = new LruImageCache();
    private final LruCache<String, Bitmap> mCache;

    private LruImageCache() {
        // For example, a 256 MB heap limit gives 268435456 / 1024 / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Must use the same unit as maxKb; a bitmap under 1024 bytes counts as 0.
                return value.getByteCount() / 1024;
            }
        };
    }

    public static LruImageCache getInstance() {
        return INSTANCE;
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An entry already stored under the key is kept, not replaced. A null key or bitmap is
        // skipped, because LruCache rejects nulls.
        if (key != null && bitmap != null && mCache.get(key) == null) {
            mCache.put(key, bitmap);
        }
    }
}
