/*
 * Hosts two tabbed pages of questions, unanswered first and answered second, under the title set
 * in initView. initView binds the tab strip and pager through ButterKnife, so it must run before
 * initData, which attaches the pager adapter and tab strip. initData then clears the stored answer
 * red-dot flag in Realm, and when that flag was set, a sticky event reports the change so other
 * screens can hide the dot.
 */
package com.daldezo.app.modules.mine.myanswer;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseViewPagerBackFragment;
import com.daldezo.app.model.BadgeRealmModel;
import com.daldezo.app.modules.mine.myanswer.view.AnsweredQuestionFragment;
import com.daldezo.app.modules.mine.myanswer.view.UnansweredQuestionFragment;
import com.daldezo.app.modules.mine.profile.bus.UpdateAnswerQuestionRedDotEvent;
import com.daldezo.app.widget.BaseViewPager;

import io.realm.Realm;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class MyAnswerFragment extends BaseViewPagerBackFragment {

    @BindView(R.id.tab)
    SlidingTabLayout mTab;
    @BindView(R.id.viewPager)
    BaseViewPager mViewPager;

    public static MyAnswerFragment newInstance() {
        Bundle args = new Bundle();
        MyAnswerFragment fragment = new MyAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String[] initTitle() {
        // Title order matches the pages: index 0 is the unanswered page from firstPagerFragment,
        // and each other index gets the answered page.
        return new String[]{"未回答","已回答"};
    }

    @Override
    protected SupportFragment firstPagerFragment() {
        return UnansweredQuestionFragment.newInstance();
    }

    @Override
    protected SupportFragment otherPagerFragment(int position) {
        // Position is ignored, so any page after the first is a new answered-question fragment.
        return AnsweredQuestionFragment.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_answer;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this,rootView);
        setTitle("我的回答");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewPagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), initTitle());
        mViewPager.setAdapter(mViewPagerAdapter);
        // SlidingTabLayout reads the pager's adapter when it is linked, so the adapter must be set
        // first.
        mTab.setViewPager(mViewPager);
        // This instance belongs to the calling thread and is closed in both the success and the
        // error callback; the transaction body gets its own background instance as its parameter.
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                BadgeRealmModel badgeRealmModel = realm.where(BadgeRealmModel.class).findFirst();
                // Clearing the flag only when it is set means the event is posted once, and later
                // visits find the flag false and post nothing. The sticky post keeps the event for
                // subscribers that register afterwards.
                if (badgeRealmModel.isShowMyAnswerRedDot()){
                    badgeRealmModel.setShowMyAnswerRedDot(false);
                    EventBus.getDefault().postSticky(new UpdateAnswerQuestionRedDotEvent(UpdateAnswerQuestionRedDotEvent.ANSWER,false));
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realm.close();
            }
        });
    }
}
