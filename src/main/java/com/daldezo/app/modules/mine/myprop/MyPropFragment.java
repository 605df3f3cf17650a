/*
 * Shows a pull-to-refresh, single-column list of PropCard items fetched from
 * baseApi().getMyProps(), with a toolbar help icon that opens a dialog on how to obtain props. The
 * base list fragment asks this class for the layout, layout manager, item decoration and adapter,
 * and later calls onRefresh. A pull-to-refresh replaces the whole contents of mList, which the
 * adapter from setupAdapter was built on, notifies that adapter and then stops the refresh
 * indicator. Load-more is disabled, so pull-to-refresh is the only path that loads data.
 */
package com.daldezo.app.modules.mine.myprop;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.myprop.PropCard;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.myprop.viewholder.PropCardViewProvider;
import com.daldezo.app.modules.mine.myquestion.adapter.QuestionsAdapter;
import com.daldezo.app.modules.mine.myquestion.model.QuestionsListModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPropFragment extends BaseBackListFragment {


    /**
     * Backing list handed to the adapter in setupAdapter; getPropLists replaces its contents in
     * place and notifies that adapter, so the field should keep the same list instance.
     */
    protected List<Object> mList = new ArrayList<>();
    private ImageView imageviewHelp;
    /**
     * Set in setupAdapter and used by getPropLists, so setupAdapter must run before the first
     * refresh result arrives.
     */
    private GeneralRecyclerViewAdapter adapter;

    public static MyPropFragment newInstance() {
        Bundle args = new Bundle();
        MyPropFragment fragment = new MyPropFragment();

        fragment.recyclerViewType = ENHANCED_RECYCLER_VIEW;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_prop;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        setTitle("我的道具");
        // Only when hosted by MainActivity at position 0 on API 21+, the app bar's parent is
        // padded down by the status bar height so the toolbar sits below it; the cast requires
        // that parent to be a FrameLayout.
        if (_mActivity instanceof MainActivity) {
            int currentPosition = ((MainActivity) _mActivity).getCurrentPosition();
            if (currentPosition == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int statusHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
                    FrameLayout frameLayout = (FrameLayout) mAppbar.getParent();
                    frameLayout.setPadding(0, statusHeight, 0, 0);
                }
            }
        }

        enhancedRecyclerView.setBackgroundColor(Color.rgb(243, 244, 246));
        enhancedRecyclerView.enableLoadMore(false);

        imageviewHelp = (ImageView) rootView.findViewById(R.id.toolbar_image_right);
        // 3dp of padding on every side shrinks the circular help icon inside its toolbar slot.
        int padding = UIUtil.dp2px(3);
        imageviewHelp.setPadding(padding, padding, padding, padding);
        ImageLoader.getInstance().loadCircleImageRes(_mActivity, R.drawable.ic_xiao_qu, imageviewHelp);
        imageviewHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTips();
            }
        });
    }
    /**
     * Builds a two-line body listing ways to obtain props and shows it in a basic dialog with a
     * single acknowledge label; the other button and callback arguments are null.
     */
    private void showTips() {
        SpannableStringBuilder completeStr = new SpannableStringBuilder();
        completeStr.append("  1.从VIP特权礼包中获得");
        completeStr.append("\n");
        completeStr.append("  2.完成任务和活动而获得");
        MaterialDialogUtil.showBasicDialog(_mActivity
                , "您可以通过以下的方式获得道具"
                , completeStr
                , "知道了", null, null, null, true, null);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // One column, zero horizontal spacing and includeEdge, so each card gets a 15dp top gap
        // and 0 on left, right and bottom.
        return new PropSpaceItemDecoration(1, 0, true);
    }

    @Override
    public void onRefresh(int action) {
        // Any other action, such as load-more, is ignored.
        if (action == EnhancedRecyclerView.ACTION_PULL_TO_REFRESH) {
            getPropLists();
        }
    }

    private void getPropLists() {
        Subscription subscription = baseApi().getMyProps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<List<PropCard>>>() {
                    @Override
                    public void onSuccess(final Data<List<PropCard>> model) {
                        List<PropCard> data = model.getData();
                        // The removal is notified with the old size before clearing, then the
                        // insertion with the new size; for example 3 old cards and 5 new ones give
                        // remove(0, 3) then insert(0, 5).
                        adapter.notifyItemRangeRemoved(0, mList.size());
                        mList.clear();
                        mList.addAll(data);
                        adapter.notifyItemRangeInserted(0, mList.size());
                    }

                    @Override
                    public void onComplete() {
                        enhancedRecyclerView.onRefreshCompleted();
                    }
                });
        addSubscription(subscription);
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // Single span, matching the spanCount of 1 given to PropSpaceItemDecoration, which divides
        // by it.
        return new BaseGridLayoutManager(_mActivity, 1);
    }

    @Override
    protected GeneralRecyclerViewAdapter setupAdapter() {

        adapter = new GeneralRecyclerViewAdapter(mList);
        // Items of class PropCard in mList are inflated and bound by PropCardViewProvider.
        adapter.register(PropCard.class, new PropCardViewProvider());
        return adapter;
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        List<QuestionsListModel.QuestionList> list = new ArrayList<>();
        return new QuestionsAdapter(list, (SupportFragment) getParentFragment(),
                "answered");
    }

}
