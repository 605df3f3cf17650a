/*
 * Declares what the album screen's view exposes: registering Rx subscriptions, refreshing a range
 * or all of the photo list, reading that list, and updating menu, refresh, paging and upload
 * state.
 */
package com.daldezo.app.modules.mine.album.view;

import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.modules.mine.album.model.Photo;

import java.util.List;

import rx.Subscription;

public interface IAlbumView extends IBaseView {
    void addSubscribe(Subscription subscription);
    void notifyData(int pos,int size);
    void notifyAllData();
    List<Photo> getList();
    void updateMenuP(int pos);
    void refreshComplete();
    void updateNextPage(int nextPage);
    void onCompleteUploadImage();
}
