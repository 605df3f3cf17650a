/*
 * Shows a fixed list of strings parsed from an embedded JSON array and, when one is tapped, sends
 * it to the server as the "birthplace" user-info field. newInstance stores an int flag in the
 * arguments, and initData reads it to decide whether to adjust the toolbar. onRefresh fills the
 * base class's mList from the JSON, then turns off pull-to-refresh and load-more, so the list is
 * loaded once. After a successful post, an UpdateAboutMeEvent goes out on the default EventBus and
 * the fragment closes itself with a back press.
 */
package com.daldezo.app.modules.mine.aboutme;

import android.os.Bundle;

import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.model.UserInfo;
import com.daldezo.app.modules.common.presenter.UserPresenter;
import com.daldezo.app.modules.mine.aboutme.adapter.BirthPlaceAdapter;
import com.daldezo.app.modules.mine.aboutme.bus.UpdateAboutMeEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class BirthPlaceFragment extends BaseBackListFragment<String> {
    /**
     * Argument key that newInstance writes the flag under and initData reads it back from, so the
     * two must use the same constant.
     */
    private static final String ISFROMHOMEFRAGMENT = "BirthPlaceFragmentisfromhomefragment";
    public static BirthPlaceFragment newInstance(int flag) {
        Bundle args=new Bundle();
        args.putInt(ISFROMHOMEFRAGMENT, flag);
        BirthPlaceFragment birthPlaceFragment=new BirthPlaceFragment();
        birthPlaceFragment.setArguments(args);
        return birthPlaceFragment;
    }
    private static final String TAG = "BirthPlaceFragment";

    /**
     * Choices shown in the list, kept as a JSON string and parsed again on every onRefresh call;
     * each array element becomes one list entry through toString.
     */
    private static final String birthPlaceJson = "[\"\\u5317\\u4eac\",\"\\u4e0a\\u6d77\",\"\\u6d59\\u6c5f\",\"\\u6d77\\u5357\",\"\\u6e56\\u5317\",\"\\u6e56\\u5357\",\"\\u6fb3\\u95e8\",\"\\u7518\\u8083\",\"\\u798f\\u5efa\",\"\\u897f\\u85cf\",\"\\u8d35\\u5dde\",\"\\u8fbd\\u5b81\",\"\\u91cd\\u5e86\",\"\\u9655\\u897f\",\"\\u9752\\u6d77\",\"\\u9999\\u6e2f\",\"\\u6cb3\\u5357\",\"\\u6cb3\\u5317\",\"\\u6c5f\\u897f\",\"\\u4e91\\u5357\",\"\\u5185\\u8499\\u53e4\",\"\\u53f0\\u6e7e\",\"\\u5409\\u6797\",\"\\u56db\\u5ddd\",\"\\u5929\\u6d25\",\"\\u5b81\\u590f\",\"\\u5b89\\u5fbd\",\"\\u5c71\\u4e1c\",\"\\u5c71\\u897f\",\"\\u5e7f\\u4e1c\",\"\\u5e7f\\u897f\",\"\\u65b0\\u7586\",\"\\u6c5f\\u82cf\",\"\\u9ed1\\u9f99\\u6c5f\",\"\\u6d77\\u5916\"]";
    private BirthPlaceAdapter mAdapter;
    private int mFromWhere;

    @Override
    protected boolean needHideBottomBar() {
        return false;
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        // The adapter is built on mList itself, so rows appear by adding to mList and then calling
        // notifyDataSetChanged.
        mAdapter = new BirthPlaceAdapter(mList);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, BaseViewHolder viewHolder) {
                UserPresenter presenter=new UserPresenter(BirthPlaceFragment.this);
                // The request is registered through addSubscription so the base fragment holds it;
                // position is final so the success callback can read the same index from mList
                // again.
                addSubscription(presenter.postUserInfo("birthplace",mList.get(position)).subscribe(new HttpSubscriber<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo model) {
                        // 2 marks the birthplace field in the about-me event
                        EventBus.getDefault().post(new UpdateAboutMeEvent(2, mList.get(position)));
                        // Runs only inside onSuccess, so if the post does not succeed the page
                        // stays open.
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
        setTitle("出生地");
        // Bundle.getInt returns 0 when the key is absent, so a fragment created without
        // newInstance acts like any flag other than 1 and leaves the toolbar unchanged.
        mFromWhere=getArguments().getInt(ISFROMHOMEFRAGMENT);
        if(mFromWhere==1){
            adjustToolBar();
        }
    }

    @Override
    public void onRefresh(int action) {
        // Only a pull-to-refresh clears mList; for any other action the parsed entries are
        // appended after the ones already there.
        if(action==PullRecycler.ACTION_PULL_TO_REFRESH){
            mList.clear();
        }
        try {
            JSONArray jsonArray=new JSONArray(birthPlaceJson);
            for(int i=0;i<jsonArray.length();i++){
                mList.add(jsonArray.get(i).toString());
                mAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With both gestures disabled after the first load, the user cannot start another refresh
        // from this list.
        mPullRecycler.enableLoadMore(false);
        mPullRecycler.enablePullToRefresh(false);
        mPullRecycler.onRefreshCompleted();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking keyed by TAG; onPause ends the page that onResume started, so the two
        // calls stay paired.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
