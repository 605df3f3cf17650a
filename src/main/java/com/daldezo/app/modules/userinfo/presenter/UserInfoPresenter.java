/*
 * Runs the network actions behind a page that shows another user's personal info, and hands each
 * result to the view passed in at construction. Each public method builds a request from
 * baseApi(), does the network work on the io scheduler, receives results on the main thread
 * through an HttpSubscriber, and registers the Subscription with the view. The favorite flow spans
 * several calls: addAsFavorite records the target in mFavoriteUUid, a "limit exceeded" failure
 * leads to confirmFavoriteCountPay, and a successful cost with action "add_favorite_limit" calls
 * addAsFavorite again for that stored user. After onDestroy clears mView, callbacks that arrive
 * later have no view to reach.
 */
package com.daldezo.app.modules.userinfo.presenter;

import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import com.orhanobut.logger.Logger;
import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.blacklist.Uuid;
import com.daldezo.app.modules.chat.model.ConversationRealmModel;
import com.daldezo.app.modules.findfriend.bus.RemoveBlackedUserEvent;
import com.daldezo.app.modules.home.model.Cost;
import com.daldezo.app.modules.home.model.PublicAnswers;
import com.daldezo.app.modules.home.model.Report;
import com.daldezo.app.modules.home.model.Vote;
import com.daldezo.app.modules.message.bus.DeleteLocalConversation;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionId;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.modules.userinfo.view.IUserInfoView;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<IUserInfoView> {


    private static final String TAG = "UserInfoPresenter";
    /**
     * Guard so that getUserInfo starts only one request at a time. It is set when the request is
     * subscribed and cleared in onComplete or onError.
     */
    private boolean isLoadingDate;
    /**
     * Kept separately from the reference given to super; onDestroy sets only this copy to null.
     */
    private IUserInfoView mView;
    /**
     * The last user passed to addAsFavorite, kept so that cost can repeat the favorite request
     * after the limit has been paid for.
     */
    private String mFavoriteUUid;

    public UserInfoPresenter(IUserInfoView view) {
        super(view);
        mView = view;
    }

    /**
     * Wraps the reason code and the target uuid in a Report. Only onSuccess is overridden, so any
     * failure goes to HttpSubscriber's own handling, and the only visible effect of success is the
     * toast.
     */
    public void report(final int reason, String uuid) {
        Subscription subscription = baseApi().report(new Report(uuid, reason))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpSubscriber<Data<String>>() {
                @Override
                public void onSuccess(Data<String> model) {

                    ToastUtil.showShort("举报成功");
                }


            });

        mView.subscribe(subscription);
    }

    /**
     * Blocks the user on the server, then fans the result out in this order: a toast, a
     * RemoveBlackedUserEvent carrying the list position and source so other screens can drop that
     * row, removal of any local conversation, and finally the view callback with the same source
     * value.
     */
    public void black(String uuid, final int position, final int mFrom) {
        Subscription subscription = baseApi().postBlackLists(new Uuid(uuid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("已拉黑此用户，你可以在 我的-黑名单 中解除拉黑操作");
                        EventBus.getDefault().post(new RemoveBlackedUserEvent(position,mFrom));
                        deleteLocalConversation(uuid);
                        mView.onBlackFinish(mFrom);
                    }
                });
        mView.subscribe(subscription);
    }

    //拉黑成功后删除本地会话
    private void deleteLocalConversation(String uuid) {
        // Stays empty unless a matching conversation is found, so the event below is posted only
        // when there is a real id.
        String conversationId="";
        // Runs on the main thread, because the caller's onSuccess is delivered there after
        // observeOn. The Realm instance is closed again before the method returns.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Matches on both the stored id of the current user and the blocked user's id, and takes
        // only the first hit, so at most one conversation is reported for deletion.
        ConversationRealmModel conversationRealmModel=realm
                .where(ConversationRealmModel.class)
                .equalTo("myUUID", RxSPManager.getInstance().getPreferenceUUID().get())
                .equalTo("otherUUID",uuid)
                .findFirst();
        Logger.e("haveconversationRealmModel","有没有？？？？？？？？");
        if (conversationRealmModel!=null){
            // The id is copied into a plain String before the Realm is closed, because the
            // Realm-backed object must not be read after close.
            conversationId=conversationRealmModel.getConversationId();
            Logger.e("haveconversationRealmModel",conversationId+"======");
        }
        realm.commitTransaction();
        realm.close();
        if (!TextUtils.isEmpty(conversationId)){
            EventBus.getDefault().post(new DeleteLocalConversation(conversationId));
        }
    }

    /**
     * Loads the user's info and passes the payload to updateData. A call made while isLoadingDate
     * is true does nothing at all: no request and no progress change.
     */
    public void getUserInfo(String userId) {
        if (!isLoadingDate) {
            Subscription sub = baseApi().getUserInfo(userId)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            isLoadingDate = true;
                            mView.showProgress(true);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<Data<PersonalInfo>>() {
                        @Override
                        public void onSuccess(Data<PersonalInfo> model) {
                            mView.updateData(model.getData());
                            mView.showProgress(false);
                        }

                        @Override
                        public void onComplete() {
                            isLoadingDate = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Unlike the other callbacks here, this one checks for a view that
                            // onDestroy may already have cleared.
                            if (mView != null) {
                                mView.showProgress(false);
                            }
                        }

                    });

            mView.subscribe(sub);
        }
    }


    /**
     * Sends a vote of value 1 for the user. The button is shown as liked and disabled before the
     * request starts, so a second tap cannot send another vote. On error, both changes are
     * reverted; on success, the view decides what the button does next.
     */
    public void like(String uuid) {
        Subscription sub = baseApi().vote(new Vote(uuid, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.changeLikeBackground(true);
                        mView.setLikeClickable(false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        mView.onLikeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.changeLikeBackground(false);
                        mView.setLikeClickable(true);
                    }

                });

        mView.subscribe(sub);
    }

    /**
     * Stores the target before sending the request, so that the stored value stays correct even
     * when this method is reached again from cost.
     */
    public void addAsFavorite(final String mUUid) {
        mFavoriteUUid = mUUid;
        Subscription sub = baseApi().addAsFavorite(new Uuid(mUUid))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.setLoadingView(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        // This only reads the first-favorite preference. It is not changed here,
                        // so the hint appears after each success until other code clears the flag.
                        if(RxSPManager.getInstance().getPreferenceFirstFavorite().get()){
                            mView.showFirstAddFavoriteView();
                        }

                        mView.showFavoritePressed(true);
                    }


                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                        // A refusal with the code "limit exceeded" starts the paid path, carrying
                        // the price from the error payload. Every other failure goes to the
                        // default handling.
                        if (msg.getErrors().getCode().equals("limit exceeded")) {
                            confirmFavoriteCountPay(msg.getErrors().getPrice());
                        } else {
                            super.onFail(errorCode, msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.setLoadingView(false);
                    }
                });

        mView.subscribe(sub);
    }

    /**
     * 关注上限确认支付
     */
    private void confirmFavoriteCountPay(final int price) {
        // Confirms with the server, under the action name "add_favorite_limit", before any
        // payment. On success, the view gets the price from the refusal together with the text
        // returned here. If the balance is too low, the view gets the shortfall from the error
        // meta.
        Subscription sub = baseApi().confirmAddFavoritePay("add_favorite_limit")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        mView.showLimitReminderView(price, model.getData());
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        if (errorModel.getErrors().getCode().equals("out of balance")) {
                            mView.showOutOfBalanceView(errorModel.getErrors().getMeta().getDifference());
                        } else {
                            super.onFail(errorCode, errorModel);
                        }
                    }
                });

        mView.addSubscription(sub);
    }

    public void deleteFavorite(String mUUid) {
        Subscription sub = baseApi().deleteFavorite(new Uuid(mUUid))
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
                        // Lowers the locally stored favorite count by one on each successful
                        // removal; for example, 5 becomes 4. No server value is read here.
                        Preference<Integer> preferenceFavoriteCount = RxSPManager.getInstance().getPreferenceFavoriteCount();
                        mView.showFavoritePressed(false);
                        preferenceFavoriteCount.set(preferenceFavoriteCount.get() - 1);
                    }

                    @Override
                    public void onComplete() {
                        mView.setLoadingView(false);
                    }

                });

        mView.subscribe(sub);
    }

    /**
     * 付费（关注上限或查看答案）
     */
    public void cost(final Cost cost) {
        // Captured before the request, so that onSuccess can choose the follow-up step from the
        // action that was paid for.
        final String action = cost.getAction();
        Subscription sub = baseApi().cost(cost)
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
                        // Posted after every successful payment, whatever the action, so that
                        // profile data elsewhere can refresh the balance.
                        EventBus.getDefault().post(new UpdateProfileEvent());
                        if (TextUtils.equals(action, "add_favorite_limit")) {
                            // After the limit has been paid, the favorite request is sent again
                            // for the user it was refused for.
                            addAsFavorite(mFavoriteUUid);
                        }else if (TextUtils.equals(action,"view_answer")){
                            // Returns the question id from the Cost together with the server's
                            // data, so the view can reveal that one answer. Any action other than
                            // these two gets only the toast and the event.
                            mView.onLookUpAnswerSuccess(cost.getQuestion_id(),model.getData());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        // Same handling as in confirmFavoriteCountPay: the view is given the
                        // amount still missing instead of a generic error.
                        if (errorModel.getErrors().getCode().equals("out of balance")) {
                            mView.showOutOfBalanceView(errorModel.getErrors().getMeta().getDifference());
                        } else {
                            super.onFail(errorCode, errorModel);
                        }
                    }


                    @Override
                    public void onComplete() {
                        mView.setLoadingView(false);
                    }
                });

        mView.subscribe(sub);
    }

    /**
     * 分页获取陌生人的公开回答
     */
    public void getPublicAnswers(String uuid, int currentPage) {
        // currentPage is passed through unchanged; the caller keeps track of which page to ask for
        // next.
        Subscription subscription = baseApi().getPublicAnswers(uuid, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<PublicAnswers>>() {
                    @Override
                    public void onSuccess(Data<PublicAnswers> model) {
                        mView.onLoadMoreAnswersSuccess(model.getData());
                    }

                    @Override
                    public void onComplete() {
                        // A separate callback from onSuccess, so the view can end its load-more
                        // indicator here rather than only when data arrives.
                        mView.onLoadMoreAnswersComplete();
                    }
                });

        mView.addSubscription(subscription);
    }

    /**
     * 点赞
     */
    public void fabulous(QuestionId questionId) {
        Subscription sub = baseApi().fabulous(questionId)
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
                        // Returns only the question id, so the view updates that single answer
                        // instead of reloading the list.
                        mView.onFabulousSuccess(questionId.getQuestion_id());
                    }

                    @Override
                    public void onComplete() {
                        mView.setLoadingView(false);
                    }
                });

        mView.addSubscription(sub);
    }

    @Override
    public void onDestroy() {
        // Later callbacks that call mView without a null check would have no view to reach once
        // this runs.
        mView = null;
    }

    public void invitePrivacy(Uuid uuid) {
        // Sends an invite to the given user. Only success is handled here, with a toast; failures
        // use HttpSubscriber's default handling.
        Subscription subscription = baseApi().invitePrivacy(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("已成功发送邀请");
                    }
                });

        mView.addSubscription(subscription);
    }

}
