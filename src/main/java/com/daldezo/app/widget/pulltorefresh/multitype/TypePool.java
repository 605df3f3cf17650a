package com.daldezo.app.widget.pulltorefresh.multitype;

import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * Pairs content classes with item view providers. indexOf and getProviderByIndex both work by
 * position in the pool.
 */
public interface TypePool {
    @NonNull
    ArrayList<Class<?>> getContents();

    @NonNull
    ArrayList<ItemViewProvider> getProviders();

    /**
     * 注册类型
     * @param contents contents
     * @param itemViewProviders item
     */
    void register(@NonNull Class<?> contents,
                  @NonNull ItemViewProvider itemViewProviders);

    /**
     * 通过类获取viewprovider
     * @param contentsClass contents
     * @param <T> contents
     * @return Providers
     */
    @NonNull
    <T extends  ItemViewProvider> T getProviderByClass(@NonNull Class<?> contentsClass);

    /**
     * 通过索引获取viewprovider
     * @param index index
     * @return Providers
     */
    @NonNull
    ItemViewProvider getProviderByIndex(int index);

    /**
     * 获取类型的索引
     * @param contents contents
     * @return  index
     */
    int indexOf(@NonNull Class<?> contents);
}
