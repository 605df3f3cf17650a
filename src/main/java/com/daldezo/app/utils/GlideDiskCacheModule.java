/*
 * Glide module that first sets a 500 MB disk cache in internal app storage, then, on API 23 and
 * above when READ_EXTERNAL_STORAGE is granted, replaces it with a 1 GB "glide_cache" disk cache
 * under FileUtil.getCacheDir() and sets a memory cache of one eighth of the heap limit. Below API
 * 23, or without the permission, the internal disk cache stays and no memory cache is set here.
 */
package com.daldezo.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class GlideDiskCacheModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 500 * 1024 * 1024 = 524,288,000 bytes.
        int maxSize = 500 * 1024 * 1024;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, maxSize));


        //定义缓存大小
        int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

        //设置磁盘缓存分配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int readPermissionCheck = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readPermissionCheck == PackageManager.PERMISSION_GRANTED){
                builder.setMemoryCache(new LruResourceCache(cacheSize));
                // 1024 * 1024 * 1024 = 1,073,741,824 bytes, which still fits in an int.
                int diskCacheSize = 1024 * 1024 * 1024;
                String cacheDir = FileUtil.getCacheDir();
                builder.setDiskCache(new DiskLruCacheFactory(cacheDir, "glide_cache", diskCacheSize));
            }
        }
    }

    @Override
    public void registerComponents(Context context, Registry registry) {
    }
}
