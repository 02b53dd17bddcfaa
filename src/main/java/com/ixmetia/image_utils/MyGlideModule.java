/*
 * Sets Glide's global cache and decode options. applyOptions hands the builder to setCache.
 * setCache gives the memory cache and the bitmap pool the same size. It puts a 30 MB disk cache in
 * a "Glide" folder under the external cache directory, or the internal one when external storage
 * is unavailable. It also prefers ARGB_8888 decoding. registerComponents adds nothing.
 */
package com.ixmetia.image_utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class MyGlideModule implements GlideModule {
    /**
     * 配置位圖格式和緩存
     */
    public static void setCache(GlideBuilder builder, Context context) {
        // maxMemory is a long in bytes, so it is divided before the int cast. For example,
        // 536,870,912 / 8 = 67,108,864, and that size is used for both the memory cache and the
        // bitmap pool.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);//最大內存的八分之一
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));//設置內存
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();//外部存儲不可用時用內部緩存
        }
        builder.setDiskCache(new DiskLruCacheFactory(cacheDir.getPath(), "Glide", 30 * 1024 * 1024));//30M 硬盤緩存
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        setCache(builder, context);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
