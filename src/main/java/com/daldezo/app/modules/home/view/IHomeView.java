/*
 * Callbacks through which the home screen's view is driven: it receives match data and limit
 * prices, shows or hides progress, empty, content, limit and balance views, enables the like and
 * dislike buttons, and handles paging and actions on the public answers list. It extends
 * IErrorView, so error display is part of the same contract.
 */
package com.daldezo.app.modules.home.view;

import com.daldezo.app.base.mvp.IErrorView;
import com.daldezo.app.base.mvp.Meta;
import com.daldezo.app.modules.home.model.Meet;
import com.daldezo.app.modules.home.model.PublicAnswers;

import java.util.List;

import rx.Subscription;

public interface IHomeView extends IErrorView {

  /**
   * 更新数据
   *
   * @param meet 返回的数据
   */
  void updateData(Meet meet);

  /**
   * 更新限制价格
   *
   * @param meta 限制价格
   */
  void updateLimitPrice(Meta meta);

  /**
   * 匹配受限时显示
   */
  void showMatchLimitView();

  /**
   * 匹配成功
   */
  void startSuccessMatchedView(Meet user);

  /**
   * 重置选择项
   */
  void resetRadioButtons();

  /**
   * 操作进行中显示progress
   */
  void showProgress(boolean show);

  /**
   * 无数据的时候提示
   */
  void showEmptyView(boolean show);

  /**
   * 余额不足的时候提示
   *
   * @param message 提示内容
   * @param buttonTextResId 按钮提示
   */
  void showOutOfBalanceView(String message, int buttonTextResId);

  /**
   * 开关喜欢和不喜欢按钮
   */
  void setLikeClickable(boolean able);

  void setDislikeClickable(boolean able);

  /**
   * 内容是否显示
   */
  void showContentView(boolean show);

  void showLimitView(boolean show);

  void showSignUpDialog();

  void preloadImageList(List<Meet> list);

  void scrollToTop();

  /**
   * Hands the view an rx Subscription created elsewhere.
   */
  void subscribe(Subscription subscription);
  /**
   * 问答页
   */
  void onLoadMoreAnswersSuccess(PublicAnswers publicAnswers);

  /**
   * Paired with onLoadMoreAnswersSuccess.
   */
  void onLoadMoreAnswersComplete();
  void onLookUpAnswerSuccess(int position, String accessToken);
  void onFabulousSuccess(int position);
}
