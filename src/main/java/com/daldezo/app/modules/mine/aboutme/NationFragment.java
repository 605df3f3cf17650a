/*
 * Shows a fixed list of strings parsed from an embedded JSON array and, when one is tapped, posts
 * it to the server as the "nation" user-info field. newInstance puts an int flag in the arguments.
 * initData uses that flag to decide whether to adjust the toolbar, and the click handler uses it
 * again to choose which refresh event to post. onRefresh fills the base class's mList once and
 * then disables pull-to-refresh and load-more. After a successful post, the fragment broadcasts an
 * UpdateAboutMeEvent and one refresh event on the default EventBus, then closes itself with a back
 * press.
 */
package com.daldezo.app.modules.mine.aboutme;

import android.os.Bundle;

import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.model.UserInfo;
import com.daldezo.app.modules.common.presenter.UserPresenter;
import com.daldezo.app.modules.home.bus.UpdateData;
import com.daldezo.app.modules.mine.aboutme.adapter.NationAdapter;
import com.daldezo.app.modules.mine.aboutme.bus.UpdateAboutMeEvent;
import com.daldezo.app.modules.userinfo.bus.UpdateUserInfoData;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class NationFragment extends BaseBackListFragment<String> {
    /**
     * Argument key that newInstance writes the flag under and initData reads it back from; the
     * same constant must be used on both sides.
     */
    private static final String ISFROMHOMEFRAGMENT = "NationFragmentisfromhomefragment";
    public static NationFragment newInstance(int flag) {
        Bundle args=new Bundle();
        args.putInt(ISFROMHOMEFRAGMENT, flag);
        NationFragment nationFragment=new NationFragment();
        nationFragment.setArguments(args);
        return nationFragment;
    }
    private static final String TAG = "NationFragment";

    /**
     * Choices shown in the list, kept as a JSON string and parsed on every onRefresh call; each
     * array element turns into one list entry through toString.
     */
    private static final String nationJson = "[\"\\u6c49\\u65cf\",\"\\u9ece\\u65cf\",\"\\u7eb3\\u897f\\u65cf\",\"\\u767d\\u65cf\",\"\\u7572\\u65cf\",\"\\u7476\\u65cf\",\"\\u73de\\u5df4\\u65cf\",\"\\u72ec\\u9f99\\u65cf\",\"\\u6ee1\\u65cf\",\"\\u6c34\\u65cf\",\"\\u6bdb\\u5357\\u65cf\",\"\\u67ef\\u5c14\\u514b\\u5b5c\\u65cf\",\"\\u671d\\u9c9c\\u65cf\",\"\\u7ef4\\u543e\\u5c14\\u65cf\",\"\\u7f8c\\u65cf\",\"\\u9ad8\\u5c71\\u65cf\",\"\\u963f\\u660c\\u65cf\",\"\\u95e8\\u5df4\\u65cf\",\"\\u9521\\u4f2f\\u65cf\",\"\\u9102\\u6e29\\u514b\\u65cf\",\"\\u9102\\u4f26\\u6625\\u65cf\",\"\\u8fbe\\u65a1\\u5c14\\u65cf\",\"\\u8d6b\\u54f2\\u65cf\",\"\\u88d5\\u56fa\\u65cf\",\"\\u85cf\\u65cf\",\"\\u8499\\u53e4\\u65cf\",\"\\u82d7\\u65cf\",\"\\u666f\\u9887\\u65cf\",\"\\u666e\\u7c73\\u65cf\",\"\\u54c8\\u8428\\u514b\\u65cf\",\"\\u54c8\\u5c3c\\u65cf\",\"\\u50f3\\u50f3\\u65cf\",\"\\u50a3\\u65cf\",\"\\u4fdd\\u5b89\\u65cf\",\"\\u4fc4\\u7f57\\u65af\\u65cf\",\"\\u4f97\\u65cf\",\"\\u4f64\\u65cf\",\"\\u4eeb\\u4f6c\\u65cf\",\"\\u4ee1\\u4f6c\\u65cf\",\"\\u4eac\\u65cf\",\"\\u4e4c\\u5b5c\\u522b\\u514b\\u65cf\",\"\\u56de\\u65cf\",\"\\u571f\\u5bb6\\u65cf\",\"\\u6492\\u62c9\\u65cf\",\"\\u62c9\\u795c\\u65cf\",\"\\u6012\\u65cf\",\"\\u5fb7\\u6602\\u65cf\",\"\\u5f5d\\u65cf\",\"\\u5e03\\u6717\\u65cf\",\"\\u5e03\\u4f9d\\u65cf\",\"\\u58ee\\u65cf\",\"\\u5854\\u5854\\u5c14\\u65cf\",\"\\u5854\\u5409\\u514b\\u65cf\",\"\\u57fa\\u8bfa\\u65cf\",\"\\u571f\\u65cf\",\"\\u4e1c\\u4e61\\u65cf\"]";
    private NationAdapter mAdapter;
    private int mFromWhere;

    @Override
    protected boolean needHideBottomBar() {
        return false;
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        // The adapter wraps mList directly, so rows appear by adding to mList and then calling
        // notifyDataSetChanged.
        mAdapter = new NationAdapter(mList);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, BaseViewHolder viewHolder) {
                UserPresenter presenter=new UserPresenter(NationFragment.this);
                // addSubscription hands the request to the base fragment. Because position is
                // final, the success callback reads the same index from mList when the response
                // arrives.
                addSubscription(presenter.postUserInfo("nation",mList.get(position)).subscribe(new HttpSubscriber<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo model) {
                        // 3 marks the nation field in the about-me event
                        EventBus.getDefault().post(new UpdateAboutMeEvent(3, mList.get(position)));
                        // 2: opened from the user info page
                        if(mFromWhere == 2){
                            // Exactly one of the two refresh events is posted. Flag 2 sends
                            // UpdateUserInfoData, and every other value, including 0 and 1, sends
                            // UpdateData.
                            EventBus.getDefault().post(new UpdateUserInfoData());
                        }else{
                            EventBus.getDefault().post(new UpdateData());
                        }
                        // Runs only after a successful post and after the events have been sent,
                        // so listeners receive them before this fragment is popped; if the post
                        // does not succeed the page stays open.
                        _mActivity.onBackPressed();
                    }
                }));
            }
        });
        return mAdapter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("民族");
        // The same flag decides two things: a value of 1 adjusts the toolbar here and then also
        // leads to UpdateData on success. Bundle.getInt returns 0 for a missing key.
        mFromWhere=getArguments().getInt(ISFROMHOMEFRAGMENT);
        if(mFromWhere==1){
            adjustToolBar();
        }
    }

    @Override
    public void onRefresh(int action) {
        // Only a pull-to-refresh clears mList; for any other action the parsed entries are
        // appended after the existing ones.
        if(action==PullRecycler.ACTION_PULL_TO_REFRESH){
            mList.clear();
        }
        try {
            JSONArray jsonArray=new JSONArray(nationJson);
            for(int i=0;i<jsonArray.length();i++){
                mList.add(jsonArray.get(i).toString());
                mAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both gestures are turned off after the first load, so the user cannot start another
        // refresh from this list.
        mPullRecycler.enableLoadMore(false);
        mPullRecycler.enablePullToRefresh(false);
        mPullRecycler.onRefreshCompleted();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking keyed by TAG; onPause ends the page that onResume started, so the calls
        // must stay paired.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
