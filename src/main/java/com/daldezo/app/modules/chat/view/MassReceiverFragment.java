/*
 * Shows a paged three-column grid of the friends who received the mass message whose id is passed
 * in the fragment arguments. newInstance stores that id, and initData reads it back and creates
 * the presenter. onRefresh asks the presenter for the page held in mPage, and results come back
 * through onGetReceiverSuccess. That callback appends the rows, moves the page on and turns
 * load-more on or off. A pull-to-refresh empties the grid and restarts at page 1, and tapping a
 * cell opens that user's profile.
 */
package com.daldezo.app.modules.chat.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.modules.chat.presenter.MassReceiverPresenter;
import com.daldezo.app.modules.findfriend.adapter.FriendAdapter;
import com.daldezo.app.modules.findfriend.child.gangup.model.MassReceiverModel;
import com.daldezo.app.modules.findfriend.model.Friend;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.decoration.SpaceItemDecoration;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.List;

public class MassReceiverFragment extends BaseBackListFragment<Friend> implements IMassReceiverView {

    /**
     * Next page to request; it moves on only in onGetReceiverSuccess and stays at 0 until a
     * pull-to-refresh sets it to 1.
     */
    private int mPage;
    private MassReceiverPresenter mPresenter;
    private String mMassId;
    private FriendAdapter mAdapter;

    public static MassReceiverFragment newInstance(String massId){
        Bundle args = new Bundle();
        // initData reads the id back with this same key, so the two strings must stay identical.
        args.putString("MassReceiverActivitymassId",massId);
        MassReceiverFragment fragment = new MassReceiverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mass_receiver;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setTitle("群发对象");
        mPresenter = new MassReceiverPresenter(this);
        // getArguments is only filled when the fragment was built through newInstance.
        mMassId = getArguments().getString("MassReceiverActivitymassId");
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        // The width given to the adapter is the screen width less 15.5dp and two 20dp margins.
        mAdapter = new FriendAdapter(mList, UIUtil.getScreenWidth(_mActivity) - UIUtil.dp2px(15.5f) - UIUtil.dp2px(20) * 2);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BaseViewHolder holder) {
                // The click position indexes mList directly, which works because the adapter was
                // built on that same list.
                Friend friend = mList.get(position);
                UserInfoActivity.startMe(_mActivity, friend.getUuid(), 0, position);

            }
        });
        return mAdapter;
    }

    @Override
    public void onGetReceiverSuccess(MassReceiverModel model) {
        // The page advances even when the returned list is empty, so an empty page is not asked
        // for again.
        mPage++;
        List<Friend> list = model.getList();
        // Load-more stays on only while the server's next_page is above 1, so a next_page of 0 or
        // 1 ends paging.
        mPullRecycler.enableLoadMore(model.getNext_page() > 1);
        if (list != null && !list.isEmpty()) {
            // The start index is taken before addAll, so with 9 rows shown and 6 new ones the
            // insert is reported as positions 9 to 14.
            final int start = mList.size();
            mList.addAll(list);
            mAdapter.notifyItemRangeInserted(start, list.size());
        }
    }

    @Override
    public void onRefreshComplete() {
        mPullRecycler.onRefreshCompleted();
    }

    @Override
    public void onRefresh(int action) {
        // action 1 reloads from the first page
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH)
        {
            // The grid is emptied and redrawn before the request goes out, so stale rows are not
            // shown while page 1 loads.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mPage = 1;
        }
        // Asks for the current page; onGetReceiverSuccess moves on. After a reload, page 1 is
        // requested and the next load-more asks for page 2; a failed page is asked for again.
        mPresenter.getReceiver(mMassId,mPage);
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // Three cells per row.
        return new BaseGridLayoutManager(_mActivity,3);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // 20dp of space around each cell.
        return new SpaceItemDecoration(UIUtil.dp2px(20));
    }
}
