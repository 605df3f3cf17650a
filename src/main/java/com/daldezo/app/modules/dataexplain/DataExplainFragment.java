/*
 * Shows a two-column grid that explains score bands. newInstance packs a type and a title into the
 * arguments, and initData reads them back and fills mList with a header string followed by the
 * entries for that type. setupAdapter registers one view provider per item class over that same
 * mList. getLayoutManager gives String items both spans and other items one, while the item
 * decoration spaces them. Pull-to-refresh and load-more are turned off, so the list is built once.
 */
package com.daldezo.app.modules.dataexplain;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.model.dataexplain.PrivacyDataExplainModel;
import com.daldezo.app.modules.dataexplain.viewholder.DataExplainHeaderViewProvider;
import com.daldezo.app.modules.dataexplain.viewholder.PrivacyDataExplainViewProvider;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.myquestion.adapter.QuestionsAdapter;
import com.daldezo.app.modules.mine.myquestion.model.QuestionsListModel;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 各种数据含义解释
 */
public class DataExplainFragment extends BaseBackListFragment {

    private static final String TAG = "DataExplainFragment";

    /**
     * This is the only type addDataDependType handles; any other type produces just the header
     * row.
     */
    public static final int TYPE_PRIVACY = 1;//数据含义解释 - 隐私得分  

    /**
     * The adapter and the span lookup both use this list, and grid positions are indexes into it.
     */
    protected List<Object> mList = new ArrayList<>();

    /**
     * 数据含义解释类型
     */
    private int mDataType;

    /**
     * Prefixing the keys with TAG keeps them distinct from other keys in the arguments bundle.
     */
    private static final String DATATYPE = TAG + "dataType";
    private static final String TITLE = TAG + "title";
    /**
     * 标题
     */
    private String mTitle;

    /**
     * 数据含义解释
     *
     * @param dataType 数据含义解释类型
     * @param title 标题
     */
    public static DataExplainFragment newInstance(int dataType, String title) {
        Bundle args = new Bundle();
        args.putInt(DATATYPE, dataType);
        args.putString(TITLE, title);
        DataExplainFragment fragment = new DataExplainFragment();
        // Selects the enhanced recycler view that initView configures through
        // enhancedRecyclerView.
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

        // On MainActivity's first page, on Lollipop or later, the app bar is padded down by the
        // status-bar height so that its content sits below the status bar.
        if (_mActivity instanceof MainActivity) {
            int currentPosition = ((MainActivity) _mActivity).getCurrentPosition();
            if (currentPosition == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int statusHeight = ((BaseActivity)_mActivity).getStatusBarHeight();
                    mAppbar.setPadding(0, statusHeight, 0, 0);
                }
            }
        }

        enhancedRecyclerView.getRecyclerView().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The content is fixed, so paging and refresh are disabled, matching the empty onRefresh.
        enhancedRecyclerView.enableLoadMore(false);
        enhancedRecyclerView.enablePullToRefresh(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the bundle set by newInstance; if the key is missing, getInt returns 0, which
        // matches no case below.
        mDataType = getArguments().getInt(DATATYPE);
        mTitle = getArguments().getString(TITLE);
        setTitle(mTitle);
        addDataDependType();
    }

    /**
     * 根据type类型添加数据
     * */
    private void addDataDependType() {
        // The header goes first, at position 0; because it is a String it is drawn by
        // DataExplainHeaderViewProvider and spans both columns.
        mList.add("数据含义解释：");

        switch (mDataType) {
            case TYPE_PRIVACY:
                // Five contiguous bands, 0–20 up to 80–100, each with its own background drawable
                // and label; they occupy positions 1 to 5.
                mList.add(new PrivacyDataExplainModel(R.drawable.shape_privacy_score_20,0, 20, "非常不匹配"));
                mList.add(new PrivacyDataExplainModel(R.drawable.shape_privacy_score_40,20, 40, "不匹配"));
                mList.add(new PrivacyDataExplainModel(R.drawable.shape_privacy_score_60,40, 60, "比较匹配"));
                mList.add(new PrivacyDataExplainModel(R.drawable.shape_privacy_score_80,60, 80, "非常匹配"));
                mList.add(new PrivacyDataExplainModel(R.drawable.shape_privacy_score_100,80, 100, "完美匹配"));

                break;
        }

        // Reports every item as inserted from position 0, for example 6 items for TYPE_PRIVACY.
        // This needs adapter to be already built by setupAdapter over this same mList.
        adapter.notifyItemRangeInserted(0, mList.size());
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        List<QuestionsListModel.QuestionList> list = new ArrayList<>();
        QuestionsAdapter questionsAdapter = new QuestionsAdapter(list, (SupportFragment) getParentFragment(), "answered");
        return questionsAdapter;
    }

    /**
     * Assigned in setupAdapter and notified in addDataDependType.
     */
    private GeneralRecyclerViewAdapter adapter;
    @Override
    protected GeneralRecyclerViewAdapter setupAdapter() {
        // The class of each item picks its provider: a String goes to the header provider and a
        // PrivacyDataExplainModel goes to the score-band row.
        adapter = new GeneralRecyclerViewAdapter(mList);
        adapter.register(String.class, new DataExplainHeaderViewProvider());
        adapter.register(PrivacyDataExplainModel.class, new PrivacyDataExplainViewProvider());
        return adapter;
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        BaseGridLayoutManager baseGridLayoutManager = new BaseGridLayoutManager(_mActivity, 2);
        baseGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, position 0 (the header String) takes 2 spans and positions 1–5 take
                // 1 each, so the rows hold the header, then 1+2, 3+4, and 5 alone.
                return mList.get(position) instanceof String ? 2 : 1;
            }
        });
        return baseGridLayoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Uses 2 columns to match the grid's span count, 30dp spacing, and spacing on the outer
        // edges as well.
        return new DataExplainSpaceItemDecoration(2, UIUtil.dp2px(30), true);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    @Override
    public void onRefresh(int action) {
    }
}
