/*
 * Drives the home matching screen: it fetches batches of candidate profiles, shows them one at a
 * time on an IHomeView, and sends votes, reports, blacklist entries, paid actions and invites for
 * the profile on screen. Fetched profiles live in mMeets, and the static mIndex is the next
 * position to show, with 0 meaning item 0 of a fresh batch is on screen. vote, report and black
 * resolve their target through getUUID before nextUser advances the index. The static flags
 * isLoadingData and isVoting are set when a request subscribes and cleared on completion; getMeet,
 * nextUser and nextTravelUser do nothing, or only restore buttons, while isLoadingData is set.
 */
package com.daldezo.app.modules.home.presenter;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.base.mvp.Meta;
import com.daldezo.app.constant.Constants;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.blacklist.Uuid;
import com.daldezo.app.modules.home.model.Cost;
import com.daldezo.app.modules.home.model.Meet;
import com.daldezo.app.modules.home.model.PublicAnswers;
import com.daldezo.app.modules.home.model.Report;
import com.daldezo.app.modules.home.model.TravelMeet;
import com.daldezo.app.modules.home.model.Vote;
import com.daldezo.app.modules.home.view.HomePhotoFragment;
import com.daldezo.app.modules.home.view.IHomeView;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionId;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<IHomeView> {
    private static final String TAG = "HomePresenter";
    /**
     * 当前显示的位置
     */
    private static volatile int mIndex = 0;
    /**
     * 投票等待中
     */
    public static boolean isVoting;
    /**
     * 拉取meet数据中
     */
    public static boolean isLoadingData;
    /**
     * Current batch of profiles, created once in the constructor and then cleared and refilled by
     * each successful getMeet or travel response.
     */
    private List<Meet> mMeets;
    /**
     * True after getMeet failed with the limit-exceeded code and false after any successful
     * getMeet; while true, getUUID uses the UUID stored in preferences instead of a list entry.
     */
    private boolean isLimit;
    /**
     * Set in the constructor and cleared in onDestroy.
     */
    private IHomeView mView;

    public HomePresenter(IHomeView view) {
        super(view);
        mView = view;
        mMeets = new ArrayList<>();
    }

    /**
     * 匹配 钟情点击
     */
    public void getMeet() {
        // Passing 0 makes getMeet show the full-screen loading state before the request.
        getMeet(0);
    }

    /**
     * 匹配 投票
     *
     * @param vote
     */
    public void vote(int vote) {
        Logger.d(TAG, "mIndex = " + mIndex);
        // nextUser shows mMeets.get(mIndex) and then increments, so the profile on screen is at
        // mIndex - 1, except right after a fetch, when mIndex is 0 and item 0 is shown. Example:
        // batch [A,B,C] shows A with mIndex 0; one nextUser shows B and leaves mIndex at 2, so
        // this picks index 1, B.
        final Meet meet = mIndex == 0 ? mMeets.get(0) : mMeets.get(mIndex - 1);
        final int finalVote = vote;
        // getUUID applies the same index rule, or uses the stored limit UUID when isLimit is set.
        mView.subscribe(baseApi().vote(new Vote(getUUID(), finalVote))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Both buttons stay disabled until the vote resolves, so the buttons
                        // cannot send a second vote for the same profile.
                        isVoting = true;
                        mView.setDislikeClickable(false);
                        mView.setLikeClickable(false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        Logger.d(TAG, "vote-->" + meet.getNickname() + "投票成功");
                        // A "matched" reply also opens the match screen for this profile; the
                        // toast text is looked up in Constants.ERRORS with the same key.
                        if (model.getData().equals("matched")) {
                            ToastUtil.showShort(Constants.ERRORS.get(model.getData()));
                            mView.startSuccessMatchedView(meet);
                        }

                        // Advancing happens after both success and failure, and it passes the vote
                        // value on, so a refetch started from here skips the loading overlay when
                        // the vote is not 0.
                        nextUser(finalVote);
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                        super.onFail(errorCode, msg);
                        Logger.d(TAG, "vote-->" + meet.getNickname() + "投票失败");
                        nextUser(finalVote);
                    }

                    @Override
                    public void onDisconnect() {
                        // The index does not advance here; the buttons are re-enabled so the user
                        // can retry on the same profile.
                        mView.resetRadioButtons();
                        mView.setDislikeClickable(true);
                        mView.setLikeClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        isVoting = false;
                    }
                })
        );
    }

    /**
     * 拉取匹配数据，超出限额时显示限额页
     */
    private void getMeet(final int vote) {
        // A call made while a fetch is in flight is ignored, so overlapping fetches never both
        // replace mMeets.
        if (!isLoadingData) {
            mView.subscribe(baseApi().meet()
                    .compose(RxUtil.applySchedulers())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            isLoadingData = true;
                            // Only vote 0 (first load, resetData, or black running out of
                            // profiles) shows the loading state; a refetch that follows a non-zero
                            // vote keeps the current content visible until the reply arrives.
                            if (vote == 0) {
                                // 0 显示 换个人 loading框
                                mView.showProgress(true);
                                mView.showError(false);
                                mView.showContentView(false);
                                mView.showEmptyView(false);
                                mView.showLimitView(false);
                            }
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<Data<List<Meet>>>() {
                        @Override
                        public void onSuccess(Data<List<Meet>> model) {
                            // Any success ends the limit state, so getUUID goes back to reading
                            // from the list.
                            isLimit = false;
                            mMeets.clear();
                            // mIndex is not changed here; nextUser and resetData set it to 0
                            // before fetching, which matches item 0 being shown below.
                            mMeets.addAll(model.getData());
                            if (mMeets.size() == 0) {
                                // 多次取消 没数据了 empty
                                mView.showContentView(false);
                                mView.showError(false);
                                mView.showLimitView(false);
                                mView.showEmptyView(true);

                            } else {
                                // 显示第一张的同时 更新缓存
                                mView.preloadImageList(mMeets);
                                // 刷新
                                mView.showError(false);
                                mView.showLimitView(false);
                                mView.showEmptyView(false);
                                mView.updateData(model.getData().get(0));
                                mView.showContentView(true);

                            }
                        }

                        @Override
                        public void onComplete() {
                            // Restores the buttons and hides the progress shown when the request
                            // subscribed.
                            isLoadingData = false;
                            mView.setDislikeClickable(true);
                            mView.setLikeClickable(true);
                            mView.resetRadioButtons();
                            mView.showProgress(false);
                        }

                        @Override
                        public void onDisconnect() {
                            mView.showError(true);
                            mView.showContentView(false);
                            mView.showLimitView(false);
                            mView.showEmptyView(false);
                        }

                        @Override
                        public void onFail(int errorCode, ErrorModel msg) {
                            // The error code string decides between the limit page and the generic
                            // error page; the limit page also receives the meta block, which
                            // updateLimitPrice reads.
                            isLimit = msg.getErrors().getCode().equals("limit exceeded");
                            if (isLimit) {
                                // 刷新
                                mView.showError(false);
                                mView.showContentView(false);
                                mView.showEmptyView(false);
                                mView.showLimitView(true);
                                mView.showMatchLimitView();
                                Meta meta = msg.getErrors().getMeta();
                                mView.updateLimitPrice(meta);
                            } else {
                                // Any other failure shows the same error page as a lost
                                // connection.
                                onDisconnect();
                            }
                        }
                    }));
        }
    }

    /**
     * 旅行模式 拉取数据
     */
    public void travel() {

        String gender;
        // Only the exact stored value 男 maps to male; every other stored value requests female
        // profiles.
        if (RxSPManager.getInstance().getPreferenceGender().get().equals("男")) {
            gender = "male";
        } else {
            gender = "female";
        }
        // Unlike getMeet, this does not check isLoadingData; nextTravelUser checks it before
        // calling here.
        mView.subscribe(
                baseApi().trials(gender)
                        .compose(RxUtil.applySchedulers())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                isLoadingData = true;
                                mView.setLikeClickable(false);
                                mView.setDislikeClickable(false);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<Data<TravelMeet>>() {
                            @Override
                            public void onSuccess(Data<TravelMeet> model) {
                                // Replaces the batch the same way getMeet does, so nextTravelUser
                                // walks the same mMeets and mIndex.
                                mMeets.clear();
                                mMeets.addAll(model.getData().getList());
                                // 显示第一张的同时 更新缓存
                                mView.preloadImageList(model.getData().getList());
                                mView.updateData(model.getData().getList().get(0));
                                // A flag in the response makes the view ask the user to sign up,
                                // while the first profile is still shown.
                                if (model.getData().isNeed_to_login()) {
                                    mView.showSignUpDialog();
                                }
                                // 刷新
                                mView.showContentView(true);
                                mView.showError(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.e(TAG, e.getMessage());
                            }

                            @Override
                            public void onDisconnect() {
                                mView.showError(true);
                                mView.showContentView(false);
                            }

                            @Override
                            public void onComplete() {
                                isLoadingData = false;
                                mView.setLikeClickable(true);
                                mView.setDislikeClickable(true);
                                mView.showProgress(false);
                            }
                        }));
    }

    /**
     * 举报
     *
     * @param reason
     */
    public void report(int reason) {
        // The reported profile comes from getUUID, so this has to run before nextUser moves
        // mIndex.
        mView.subscribe(baseApi().report(new Report(getUUID(), reason))
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("举报成功");
                    }
                }));

    }

    private String getUUID() {
        // With isLimit set, the list is not read at all. Otherwise, with mMeets [A,B,C] and mIndex
        // 2 this returns B's UUID, and with mIndex 0 it returns A's.
        return isLimit ? RxSPManager.getInstance().getPreferenceLastLimitUUID().get() : (mIndex == 0 ? mMeets.get(0).getUuid() : mMeets.get(mIndex - 1).getUuid());
    }

    /**
     * 拉黑 时 也要调用getUUID 方法 == 点击下一个 前
     */
    public void black() {
        // After a successful blacklist, nextUser(0) moves on; if the batch is used up, the refetch
        // shows the loading state.
        mView.subscribe(baseApi().postBlackLists(new Uuid(getUUID()))
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("已拉黑此用户，你可以在 我的-黑名单 中解除拉黑操作");
                        nextUser(0);
                    }
                }));
    }

    /**
     * 匹配换个人
     *
     * @param vote
     */
    private void nextUser(final int vote) {
        // HomePhotoFragment.isLoading is a second guard, owned by the view side. While either load
        // runs, the user stays on the same profile and only the buttons are restored.
        if (!isLoadingData && !HomePhotoFragment.isLoading) {
            if (mIndex < mMeets.size()) {
                // The fetch already showed item 0, so the first advance skips to index 1.
                if (mIndex == 0) mIndex++;
                // Only reached for a one-item list: index 1 is past the end, so mIndex resets to 0
                // and a new batch is fetched.
                if (mIndex >= mMeets.size()) {
                    mIndex = 0;
                    getMeet(vote);
                    mView.scrollToTop();
                    return;
                }
                mView.updateData(mMeets.get(mIndex++));
                mView.setDislikeClickable(true);
                mView.setLikeClickable(true);
                mView.resetRadioButtons();
            } else {
                // mIndex has reached the end and the batch is used up, so the index restarts and a
                // new batch is fetched.
                mIndex = 0;
                getMeet(vote);
            }
            mView.scrollToTop();
        } else {
            mView.setLikeClickable(true);
            mView.setDislikeClickable(true);
            mView.resetRadioButtons();
        }

    }

    /**
     * 旅行换个人
     */
    public void nextTravelUser() {
        // Ignored during a load, so the index and the list are not changed while a fetch is
        // running.
        if (!isLoadingData) {
            if (mIndex == 0) mIndex++;
            if (mIndex < mMeets.size()) {
                // Skips item 0, which travel() already showed, as nextUser does; then shows item
                // mIndex and advances. At the end of the list, travel() fetches again.
                mView.updateData(mMeets.get(mIndex++));
            } else {
                mIndex = 0;
                travel();
            }
            mView.resetRadioButtons();
            mView.scrollToTop();
        }
    }


    /**
     * Lets the view tell whether the last getMeet ended on the limit page.
     */
    public boolean isLimit() {
        return isLimit;
    }

    /**
     * Fetches one page of public answers for a question and hands it to the view; completion is
     * reported through a separate callback.
     */
    public void getPublicAnswers(String question_id, int page) {
        mView.addSubscription(baseApi().getPublicAnswers(question_id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<PublicAnswers>>() {
                    @Override
                    public void onSuccess(Data<PublicAnswers> model) {
                        mView.onLoadMoreAnswersSuccess(model.getData());
                    }

                    @Override
                    public void onComplete() {
                        mView.onLoadMoreAnswersComplete();
                    }
                }));
    }

    /**
     * Turns the view's loading indicator on when the request subscribes and off on completion; on
     * success it reports the question id from the request object back to the view.
     */
    public void fabulous(final QuestionId questionId) {
        mView.addSubscription(baseApi().fabulous(questionId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.setLoadingView(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        mView.onFabulousSuccess(questionId.getQuestion_id());
                    }

                    @Override
                    public void onComplete() {
                        mView.setLoadingView(false);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mIndex is static and shared by all instances, so it is reset here; otherwise the next
        // presenter would start partway through a list it never fetched.
        mIndex = 0;
        mView = null;
    }

    /**
     * Restarts from item 0 of a fresh batch and shows the loading state. If a fetch is already
     * running, mIndex is still reset but the getMeet call does nothing.
     */
    public void resetData() {
        mIndex = 0;
        getMeet();
    }

    public void cost(final Cost cost) {
        // The caller's action string decides what follows a success: add_encounter refetches the
        // match batch from the start, and view_answer passes the returned data to the answer list
        // for that question.
        final String action = cost.getAction();
        mView.subscribe(baseApi().cost(cost)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.setLoadingView(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("付费成功");
                        EventBus.getDefault().post(new UpdateProfileEvent()); // 请求数据余额的变化
                        if (TextUtils.equals(action, "add_encounter")) {
                            EventBus.getDefault().post(new UpdateProfileEvent()); // 请求数据余额的变化
                            resetData();  // 充值成功-》刷新数据
                            mView.scrollToTop();
                        } else if (TextUtils.equals(action, "view_answer")) {
                            // 刷新回答公示的当前位置
                            mView.onLookUpAnswerSuccess(cost.getQuestion_id(),model.getData());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        // A balance shortfall opens the out-of-balance view with the missing
                        // amount from the error meta and the home screen as the recharge source;
                        // any other error gets the default handling.
                        if (errorModel.getErrors().getCode().equals("out of balance")) {
                            int from = RechargeFragment.FROM_HOME;
                            mView.showOutOfBalanceView(errorModel.getErrors().getMeta().getDifference(), from);
                        } else {
                            super.onFail(errorCode, errorModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.setLoadingView(false);
                    }
                })
        );
    }


    public void invitePrivacy(Uuid uuid) {
        // Sends an invitation for the given UUID; only success produces feedback here, as a toast.
        mView.addSubscription(baseApi().invitePrivacy(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("已成功发送邀请");
                    }
                }));
    }
}
