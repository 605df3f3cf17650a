/*
 * Shows the user's blacklist and lets each entry be removed by swiping. A refresh requests the
 * whole list from the API, turns each entry into a section row appended after a placeholder row at
 * index 0, and tells the adapter to redraw once the stream completes. The adapter does not call
 * back here directly; it posts EventBus events for a delete tap and for a row's swipe opening or
 * closing. This fragment calls the delete API for the first and records the second, so that Back
 * closes an open row instead of leaving. Page start and end are reported to Umeng on resume and
 * pause.
 */
package com.daldezo.app.modules.mine.blacklist;

import android.os.Bundle;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.event.DeleteBlackListEvent;
import com.daldezo.app.event.IsOpenSwipeBlackListEvent;
import com.daldezo.app.model.blacklist.BlackList;
import com.daldezo.app.model.blacklist.Uuid;
import com.daldezo.app.modules.mine.blacklist.adapter.BlackListAdapter;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.section.SectionData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 黑名单
 */
public class BlackListFragment extends BaseBackListFragment<SectionData<BlackList>> {

    private static final String TAG = "BlackListFragment";
    /**
     * Created in setUpAdapter; onRefresh and both event handlers dereference it, so they rely on
     * that method having run first.
     */
    private BlackListAdapter mAdapter;

    public static BlackListFragment newInstance() {

        Bundle bundle = new Bundle();
        BlackListFragment fragment = new BlackListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.blacklist);

        // Load-more stays off because getBlackLists takes no page argument and fetches the whole
        // list in one request.
        mPullRecycler.enableLoadMore(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPullRecycler.enableLoadMore(false);
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        mAdapter = new BlackListAdapter(mList);
        mAdapter.setOnClickBlackItemListener(new BlackListAdapter.OnClickBlackItemListener() {
            @Override
            public void onClick(String uuid) {
            }
        });
        return mAdapter;
    }


    @Override
    public void onRefresh(int action) {
        // A pull resets the list to a single empty SectionData that the adapter shows at position
        // 0 as the title or empty row. Other actions skip the reset and append onto the existing
        // rows.
        if(action==PullRecycler.ACTION_PULL_TO_REFRESH){
            mList.clear();
            mList.add(new SectionData());
            mAdapter.notifyDataSetChanged();
        }
        getBlackLists();

    }

    /**
     * 获取黑名单列表
     */
    private void getBlackLists() {
        // The request runs on the io scheduler while the callbacks run on the main thread, where
        // mList and the views are touched. flatMap splits the response into one emission per user,
        // so onSuccess appends rows one at a time and the adapter is notified only once, in
        // onComplete.
        addSubscription(baseApi().getBlackLists()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Data<List<BlackList>>, Observable<BlackList>>() {
                    @Override
                    public Observable<BlackList> call(Data<List<BlackList>> listData) {
                        return Observable.from(listData.getData());
                    }
                })
                .subscribe(new HttpSubscriber<BlackList>() {
                    @Override
                    public void onSuccess(BlackList model) {
                        mList.add(new SectionData<BlackList>(model));
                    }

                    @Override
                    public void onComplete() {
                        mAdapter.notifyDataSetChanged();
                        mPullRecycler.onRefreshCompleted();
                    }
                }));
    }


    @Subscribe
    public void onEvent(DeleteBlackListEvent event) {
        // The event carries the uuid, view holder and position captured when the row was bound. On
        // success the row is dropped locally at that position. In onComplete the Back flag is
        // cleared and any open swipe rows are closed.
        addSubscription(baseApi().deleteBlackLists(new Uuid(event.getUuid()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("已解除拉黑");
                        mAdapter.delete(event.getPosition(), event.getViewHolder());
                    }

                    @Override
                    public void onComplete() {
                        isOverrideOnBackPressedSupport=false;
                        mAdapter.closeAllItems();
                    }
                }));
    }

    @Subscribe
    public void onEvent(IsOpenSwipeBlackListEvent event) {
        // The adapter posts true when a row finishes opening and false when one starts closing;
        // onBackPressedSupport reads this flag.
        isOverrideOnBackPressedSupport=event.isOpen();
    }


    // 侧滑删除显示状态下,回退只关闭侧滑条目,不退出该Fragment;
    // 反之,则退出该Fragment。
    @Override
    public boolean onBackPressedSupport() {
        if (isOverrideOnBackPressedSupport) {
            mAdapter.closeAllItems();
            isOverrideOnBackPressedSupport = false;
            // Returning true consumes the Back press so the fragment stays on screen.
            return true;
        }
        return super.onBackPressedSupport();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking is keyed by TAG and pairs this call with onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
