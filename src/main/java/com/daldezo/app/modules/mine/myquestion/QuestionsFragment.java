/*
 * Shows the user's own questions in a two-tab pager, with the answered list first and the
 * unanswered list second, opening on the tab index passed to newInstance. newInstance stores that
 * index in the fragment arguments, and initData reads it back only after the pager adapter and the
 * tab strip are wired together. initData also clears the stored my-question red-dot flag in an
 * asynchronous Realm transaction and posts a sticky event so other screens can drop the dot. The
 * Realm instance it opens is closed in both the success and the error callback.
 */
package com.daldezo.app.modules.mine.myquestion;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseViewPagerBackFragment;
import com.daldezo.app.model.BadgeRealmModel;
import com.daldezo.app.modules.mine.myquestion.view.AnsweredQuestionsFragment;
import com.daldezo.app.modules.mine.myquestion.view.UnAnsweredQuestionsFragment;
import com.daldezo.app.modules.mine.profile.bus.UpdateAnswerQuestionRedDotEvent;
import com.daldezo.app.widget.BaseViewPager;

import io.realm.Realm;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class QuestionsFragment extends BaseViewPagerBackFragment {
    @BindView(R.id.tab)
    SlidingTabLayout mTab;
    @BindView(R.id.viewPager)
    BaseViewPager mViewPager;
    private int mCurrentTab;
    private static final String TAG = "QuestionsFragment";
    private static final String CURRENT_TAB = TAG + "currentTab";

    /**
     * The tab index must go through this factory, because initData reads getArguments() with no
     * null check. The key is TAG plus "currentTab", so it cannot clash with other argument keys.
     */
    public static QuestionsFragment newInstance(int currentTab) {
        Bundle args = new Bundle();
        args.putInt(CURRENT_TAB, currentTab);
        QuestionsFragment fragment = new QuestionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String[] initTitle() {
        return new String[]{"已回答", "未回答"};
    }

    @Override
    protected SupportFragment firstPagerFragment() {
        return AnsweredQuestionsFragment.newInstance();
    }

    @Override
    protected SupportFragment otherPagerFragment(int position) {
        return UnAnsweredQuestionsFragment.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_questions;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        setTitle("我的提问");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //设置TITLE和ViewPager
        mViewPagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), initTitle());
        mViewPager.setAdapter(mViewPagerAdapter);
        mTab.setViewPager(mViewPager);
        // The tab strip is bound to the pager before setCurrentTab is called, so selecting the
        // starting tab has pages to switch to.
        mCurrentTab = getArguments().getInt(CURRENT_TAB);
        mTab.setCurrentTab(mCurrentTab);
        // The default instance is kept in a final local so both callbacks can close it, whichever
        // way the transaction ends.
        final Realm defaultRealm = Realm.getDefaultInstance();
        defaultRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only the first BadgeRealmModel row is read. The flag is cleared and the event
                // sent only when it was set, so reopening the screen posts nothing. The event is
                // sticky, so subscribers that register later still get it.
                BadgeRealmModel badgeRealmModel = realm.where(BadgeRealmModel.class).findFirst();
                if (badgeRealmModel.isShowMyQuestionRedDot()) {
                    badgeRealmModel.setShowMyQuestionRedDot(false);
                    EventBus.getDefault().postSticky(new UpdateAnswerQuestionRedDotEvent(UpdateAnswerQuestionRedDotEvent.QUESTION, false));
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                defaultRealm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                defaultRealm.close();
            }
        });

    }
}
