/*
 * Declares the callbacks through which the user profile screen is told about results: answer
 * paging, likes and answer lookups, profile data, progress, favorites, balance and limit prompts,
 * and blocking. It also has a hook for handing over an RxJava Subscription.
 */
package com.daldezo.app.modules.userinfo.view;

import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.modules.home.model.PublicAnswers;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;

import rx.Subscription;

public interface IUserInfoView extends IBaseView {

    void initScrollView();

    void onLikeSuccess();

    void onLoadMoreAnswersSuccess(PublicAnswers publicAnswers);

    void onLoadMoreAnswersComplete();

    void onLookUpAnswerSuccess(int position, String editMessage);

    void onFabulousSuccess(int position);

    void updateData(PersonalInfo obj);

    void showProgress(boolean show);

    void showFavoriteButton();
    /**
     * Takes the pressed state, so one call can switch the favorite look either way.
     */
    void showFavoritePressed(boolean pressed);

    void subscribe(Subscription subscription);

    void changeLikeBackground(boolean isLike);

    void showLimitReminderView(int status, String message);

    void showOutOfBalanceView(String message);

    void setLikeClickable(boolean isClickable);

    void showFirstAddFavoriteView();

    void onBlackFinish(int position);
}
