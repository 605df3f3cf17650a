/*
 * Shows the detail of one answered question, fetched once by the id given to newInstance. initData
 * reads that id and requests the detail. On success mList is filled in a fixed order: a status
 * row, a normal row, then, only if paying viewers exist, a header and one cell per viewer. The
 * adapter picks a view provider by each item's class, and the grid layout gives each viewer cell
 * one of three spans and every other row all three. Pull-to-refresh and load-more are switched
 * off, so onRefresh is left empty.
 */
package com.daldezo.app.modules.mine.myanswer.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.modules.mine.myanswer.SpaceItemDecorationBasedOnViewType;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailModel;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailNormalModel;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailPaidUserHeaderModel;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailPaidUserModel;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailStatusModel;
import com.daldezo.app.modules.mine.myanswer.viewholder.AnswerDetailNormalViewProvider;
import com.daldezo.app.modules.mine.myanswer.viewholder.AnswerDetailPaidUserHeaderViewProvider;
import com.daldezo.app.modules.mine.myanswer.viewholder.AnswerDetailPaidUserViewProvider;
import com.daldezo.app.modules.mine.myanswer.viewholder.AnswerDetailStatusViewProvider;
import com.daldezo.app.modules.mine.myquestion.child.adapter.QuestionDetailAdapter;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionDetailModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.ScreenUtils;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.utils.Utils;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 回答详情
 */
public class AnswerDetailFragment extends BaseBackListFragment<AnswerDetailModel> {

    private static final String QUESTION_ID = "question_id";
    private GeneralRecyclerViewAdapter adapter;
    /**
     * Mixed row models shared by the adapter and the span lookup, so both see the same positions.
     */
    protected List<Object> mList = new ArrayList<>();
    private int question_id;

    public static AnswerDetailFragment newInstance(int question_id) {
        Bundle args = new Bundle();
        args.putInt(QUESTION_ID, question_id);
        AnswerDetailFragment fragment = new AnswerDetailFragment();
        // Selects the enhanced recycler view that initView then configures.
        fragment.recyclerViewType = ENHANCED_RECYCLER_VIEW;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_detail;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        enhancedRecyclerView.enablePullToRefresh(false);
        enhancedRecyclerView.enableLoadMore(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("问答详情");
        // Bundle.getInt yields 0 if the argument is missing.
        question_id = getArguments().getInt(QUESTION_ID);
        getAnswerDetail(question_id, false);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {

    }

    //获取答案详情
    private void getAnswerDetail(int question_id, final boolean needUpdateList) {
        // The first subscribeOn puts the network call on the io scheduler. doOnSubscribe runs on
        // the scheduler of the subscribeOn below it, so the loading dialog is shown on the main
        // thread.
        addSubscription(baseApi().getAnswerDetail(question_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<AnswerDetailModel>>() {
                    @Override
                    public void onSuccess(Data<AnswerDetailModel> model) {
                        // Rows are appended, not replaced, and this works because the detail is
                        // fetched only once, from initData. With four paying viewers, mList
                        // becomes status, normal, header and four viewer cells, seven items in
                        // all.
                        mList.add(new AnswerDetailStatusModel(model.getData()));
                        mList.add(new AnswerDetailNormalModel(model.getData()));
                        if (model.getData().getView_member().size()>0){
                            /**
                             * 有付费查看的用户时显示header和用户列表
                             */
                            mList.add(new AnswerDetailPaidUserHeaderModel());
                            mList.addAll(model.getData().getView_member());
                        }
                        // A full refresh is used because the list went from empty to filled in one
                        // step.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }

                }));
    }

    @Override
    public void onRefresh(int action) {

    }

    @Override
    protected GeneralRecyclerViewAdapter setupAdapter() {
        adapter = new GeneralRecyclerViewAdapter(mList);
        adapter.register(AnswerDetailNormalModel.class,new AnswerDetailNormalViewProvider());
        adapter.register(AnswerDetailStatusModel.class,new AnswerDetailStatusViewProvider());
        adapter.register(AnswerDetailPaidUserHeaderModel.class,new AnswerDetailPaidUserHeaderViewProvider());
        // Utils is initialised with the activity before ScreenUtils is asked for the screen width.
        Utils.init(_mActivity);
        // This is the width left for the three viewer cells after four 15 dp gaps, two at the
        // edges and two between cells. On a 1080 px screen at density 3, 15 dp is 45 px, so 1080 -
        // 180 = 900 and each cell gets 300 px.
        int spacing = ScreenUtils.getScreenWidth() - UIUtil.dp2px(15.0F) * 4;
        adapter.register(AnswerDetailPaidUserModel.class, new AnswerDetailPaidUserViewProvider(spacing / 3));
        return adapter;
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // Three spans per row; the span lookup below decides each item's width.
        BaseGridLayoutManager baseGridLayoutManager = new BaseGridLayoutManager(_mActivity, 3);
        baseGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads mList at the adapter position, so a header at position 2 spans all three
                // columns while the viewer cells after it take one column each, three per row.
                Object model = mList.get(position);
                //付费用户占1列，其他条目占满3列
                return (model instanceof AnswerDetailPaidUserModel) ? 1 : 3;
            }
        });
        return baseGridLayoutManager;
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        // Builds an adapter over its own new empty list, separate from mList and from the adapter
        // made in setupAdapter.
        List<QuestionDetailModel> list = new ArrayList<>();
        return new QuestionDetailAdapter(list);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Three columns with 15 dp spacing, the same gap subtracted when sizing viewer cells in
        // setupAdapter.
        return new SpaceItemDecorationBasedOnViewType(3, UIUtil.dp2px(15.0F), true);
    }
}
