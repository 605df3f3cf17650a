/*
 * Shows the face score of the user named by the uuid argument, with extra controls when that uuid
 * matches the one stored for the signed-in user. initData fills mList with the middle block and
 * one or two text blocks. A pull-to-refresh calls getFaceScore, which fetches the user's info on
 * an io thread; then, on the main thread, it inserts or updates a top score row at index 0. For
 * the user's own profile it also sets the button's visibility and label and the status that the
 * click handler switches on. An UpdateFaceScoreEvent triggers the same refresh, but only for the
 * own profile.
 */
package com.daldezo.app.modules.mine.myfacescore;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.myfacescore.FaceScoreBottomModel;
import com.daldezo.app.model.myfacescore.FaceScoreMiddleModel;
import com.daldezo.app.model.myfacescore.FaceScoreTopModel;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.attractions.view.AttractionFragment;
import com.daldezo.app.modules.mine.attractions.view.AttractionIncreaseFragment;
import com.daldezo.app.modules.mine.attractions.view.AttractionLastIncreaseFragment;
import com.daldezo.app.modules.mine.myfacescore.bus.UpdateFaceScoreEvent;
import com.daldezo.app.modules.mine.myfacescore.viewholder.FaceScoreBottomViewProvider;
import com.daldezo.app.modules.mine.myfacescore.viewholder.FaceScoreMiddleViewProvider;
import com.daldezo.app.modules.mine.myfacescore.viewholder.FaceScoreTopViewProvider;
import com.daldezo.app.modules.mine.myvip.VipSpaceItemDecoration;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaceScoreFragment extends BaseBackListFragment {

    private static final String TAG = "FaceScoreFragment";
    private static final String NICKNAME = "FaceScoreFragmentnickName";
    private static final String UUID = "FaceScoreFragmentuuid";
    /**
     * Backing list shared with the adapter built in setupAdapter; every change to it must be
     * paired with an adapter notify call at the same indices.
     */
    protected List<Object> mList = new ArrayList<>();
    private String mNickName;
    private String mUuid;
    private String mMyUuid;
    /**
     * Set only by a successful fetch for the own profile; the click handler switches on it,
     * starting one screen for "0", "1" or "2" and nothing for any other value.
     */
    private String mMyAttractionStatus;
    /**
     * Score text from the last fetch, parsed with Float.valueOf for the top row and passed on to
     * AttractionFragment.
     */
    private String mAttraction;
    private Button buttonFaceScore;

    public static FaceScoreFragment newInstance(String nickname, String uuid) {
        Bundle args = new Bundle();
        args.putString(NICKNAME, nickname);
        args.putString(UUID, uuid);
        FaceScoreFragment fragment = new FaceScoreFragment();
        fragment.recyclerViewType = ENHANCED_RECYCLER_VIEW;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_score;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Only when hosted in MainActivity at position 0 on API 21 or later is the app bar padded
        // down by the status bar height, which places it below the status bar.
        if (_mActivity instanceof MainActivity)
            if (((MainActivity) _mActivity).getCurrentPosition() == 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int statusBarHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
                    mAppbar.setPadding(0, statusBarHeight, 0, 0);
                }
        enhancedRecyclerView.setBackgroundColor(Color.rgb(243, 244, 246));
        // Load-more is off, so only pull-to-refresh fetches data (see onRefresh).
        enhancedRecyclerView.enableLoadMore(false);
        buttonFaceScore = (Button) view.findViewById(R.id.button_face_score);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mNickName = getArguments().getString(NICKNAME);
        mUuid = getArguments().getString(UUID);
        mMyUuid = RxSPManager.getInstance().getPreferenceUUID().get();

        // On the own profile the button stays hidden until a fetch reports that the user can raise
        // the score; on another user's page it stays visible.
        if (mUuid.equals(mMyUuid)) {
            setTitle("我的颜值");
            buttonFaceScore.setText("提升我的颜值");
            buttonFaceScore.setVisibility(View.GONE);
        } else {
            setTitle(mNickName + "的颜值");
            buttonFaceScore.setText("查看我的颜值得分");
        }

        buttonFaceScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mUuid.equals(mMyUuid)) {
                    switch (mMyAttractionStatus) {
                        case "0":
                            start(AttractionFragment.newInstance(mAttraction, AttractionFragment.FROM_FACE_SCORE));
                            break;
                        case "1":
                            start(AttractionIncreaseFragment.newInstance());
                            break;
                        case "2":
                            start(AttractionLastIncreaseFragment.newInstance());
                            break;
                    }
                } else {
                    String myName = RxSPManager.getInstance().getPreferenceName().get();
                    // On another user's page the click opens a new FaceScoreFragment for the
                    // signed-in user, whose name and uuid are read from preferences.
                    start(FaceScoreFragment.newInstance(myName,mMyUuid));
                }
            }
        });

        // The list starts with two rows for another user and three for the own profile. The top
        // score row is added later at index 0 by getFaceScore, so the range inserted here starts
        // at 0 and covers mList.size() items.
        mList.clear();
        mList.add(new FaceScoreMiddleModel());
        mList.add(new FaceScoreBottomModel("颜值分高的好处：", "颜值得分越高越容易被其他用户喜欢。\n在找朋友（看看）同等条件下排名靠前，更容易被看到。"));
        if (mUuid.equals(mMyUuid)) {
            mList.add(new FaceScoreBottomModel("如何提高自己的颜值？", "使用自己最高质量的照片；\n使用颜值提升功能，让给您投了不喜欢票的用户重新再选一次。"));
        }
        adapter.notifyItemRangeInserted(0, mList.size());
    }

    @Override
    public void onRefresh(int currentRefreshType) {
        switch (currentRefreshType) {
            case EnhancedRecyclerView.ACTION_PULL_TO_REFRESH:
                getFaceScore();
                break;
        }
    }

    private void getFaceScore() {
        addSubscription(baseApi().getUserInfo(mUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<PersonalInfo>>() {
                    @Override
                    public void onSuccess(Data<PersonalInfo> response) {
                        if (mUuid.equals(mMyUuid)) {
                            mMyAttractionStatus = response.getData().getAttraction_status();
                            if (response.getData().isCan_attraction()) {
                                buttonFaceScore.setVisibility(View.VISIBLE);
                            }
                            // Status "0" labels the button for raising the score; any other status
                            // labels it for viewing the result of a raise.
                            if (mMyAttractionStatus.equals("0")) {
                                buttonFaceScore.setText("提升我的颜值");
                            } else {
                                buttonFaceScore.setText("查看提升效果");
                            }
                        }
                        mAttraction = response.getData().getAttraction();
                        // Index 0 holds a FaceScoreTopModel after the first success. For example,
                        // on the first fetch for another user the list holds the middle and bottom
                        // rows, so the top row is inserted and the size goes from 2 to 3. Later
                        // fetches update that row in place with notifyItemRangeChanged(0, 1).
                        Object object = mList.get(0);
                        if (object instanceof FaceScoreTopModel) {
                            FaceScoreTopModel faceScoreTopModel = (FaceScoreTopModel) object;
                            faceScoreTopModel.setFaceScore(Float.valueOf(mAttraction));
                            faceScoreTopModel.setNickName(mNickName);
                            adapter.notifyItemRangeChanged(0, 1);
                        } else {
                            mList.add(0, new FaceScoreTopModel(Float.valueOf(mAttraction), mNickName));
                            adapter.notifyItemRangeInserted(0, 1);
                        }
                        enhancedRecyclerView.scrollToTop();
                    }

                    @Override
                    public void onComplete() {
                        // Ends the refresh indicator when the request stream completes.
                        enhancedRecyclerView.onRefreshCompleted();
                    }
                }));
    }


    @Override
    protected BaseListAdapter setUpAdapter() {
        return null;
    }

    private GeneralRecyclerViewAdapter adapter;

    @Override
    protected GeneralRecyclerViewAdapter setupAdapter() {
        // The adapter reads mList itself, so rows appear in list order and each model class is
        // drawn by the provider registered for it.
        adapter = new GeneralRecyclerViewAdapter(mList);
        adapter.register(FaceScoreTopModel.class, new FaceScoreTopViewProvider());
        adapter.register(FaceScoreMiddleModel.class, new FaceScoreMiddleViewProvider());
        adapter.register(FaceScoreBottomModel.class, new FaceScoreBottomViewProvider());
        return adapter;
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new BaseGridLayoutManager(_mActivity, 1);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new VipSpaceItemDecoration(1, 0, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateFaceScoreEvent event) {
        // Only the own profile reacts; another user's page ignores the event.
        if (mUuid.equals(mMyUuid)) {
            onRefresh(EnhancedRecyclerView.ACTION_PULL_TO_REFRESH);
        }
    }
}
