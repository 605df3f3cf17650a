/*
 * Declares the view callbacks, added to IBaseView, for showing favourite lists: the initial
 * favourites, the swipe-refresh indicator, the first load's result, later list updates and refresh
 * completion.
 */
package com.daldezo.app.modules.message.favorite.view;

import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.modules.message.favorite.model.FavoriteMeList;
import com.daldezo.app.modules.message.favorite.model.FavoriteOne;

import java.util.List;

public interface IFavoriteView extends IBaseView {

    void initFavorite(List<FavoriteOne> mFavoriteOnes);

    void setSwipeRefreshing(boolean refreshing);

    void onInitSuccess(FavoriteMeList data);

    void notifyFavoriteMeList(FavoriteMeList data);

    void onRefreshComplete();
}
