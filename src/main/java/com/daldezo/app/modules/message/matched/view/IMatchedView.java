/*
 * Callbacks that MatchedPresenter invokes on the main thread: list data for the initial and paged
 * loads, the refresh-indicator switch, and the end-of-refresh signal.
 */
package com.daldezo.app.modules.message.matched.view;

import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.modules.message.matched.model.LikedMeList;
import com.daldezo.app.modules.message.matched.model.MatchedList;

public interface IMatchedView extends IBaseView {
    void initMatched(MatchedList matchedList);

    void notifyLikeMeData(LikedMeList likedMeList);

    void notifyMatchedData(MatchedList matchedList);

    void onInitSuccess(LikedMeList model);

    void onRefreshComplete();

    void setSwipeRefreshing(boolean isRefreshing);
}
