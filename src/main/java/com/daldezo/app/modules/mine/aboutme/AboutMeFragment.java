/*
 * Shows the user's profile attributes as a single-column list and lets each row be edited. A
 * pull-to-refresh fetches the option catalogue from the server, and initAllOptionsAndChoose
 * rebuilds mList in the order of the BIO..EXERCISE constants while filling one SparseArray of
 * choices per selectable field. A row click is routed by its position: some fields open a child
 * fragment, the rest open a picker whose choice is sent through postUserInfo. A successful post or
 * an UpdateAboutMeEvent rewrites that row and sets isUpdated. On back, isUpdated decides whether
 * reload events are broadcast, and mFromWhere chooses which ones.
 */
package com.daldezo.app.modules.mine.aboutme;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.model.UserInfo;
import com.daldezo.app.modules.common.presenter.UserPresenter;
import com.daldezo.app.modules.home.bus.UpdateData;
import com.daldezo.app.modules.home.model.AboutMe;
import com.daldezo.app.modules.mine.aboutme.adapter.AboutMeAdapter;
import com.daldezo.app.modules.mine.aboutme.bus.UpdateAboutMeEvent;
import com.daldezo.app.modules.mine.aboutme.model.InfoOption;
import com.daldezo.app.modules.mine.aboutme.model.InfoOptionsModel;
import com.daldezo.app.modules.mine.aboutme.viewholder.AboutMeViewHolder;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.userinfo.bus.UpdateUserInfoData;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.DialogUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutMeFragment extends BaseBackListFragment<AboutMe> {

    /**
     * Row positions in mList. They serve as the click position and as the position carried by
     * UpdateAboutMeEvent, so they must match the order in which initAllOptionsAndChoose adds rows.
     */
    public static final int BIO = 0;

    public static final int SEXUAL_ORIENTATION = 1;

    public static final int BIRTH_PLACE = 2;

    public static final int NATION = 3;

    public static final int RELATIONSHIP = 4;

    public static final int HEIGHT = 5;

    public static final int WEIGHT = 6;

    public static final int BODY_TYPE = 7;

    public static final int INDUSTRY = 8;

    public static final int INCOME = 9;

    public static final int LIVING = 10;

    public static final int KID = 11;

    public static final int SMOKING = 12;

    public static final int DRINKING = 13;

    public static final int EXERCISE = 14;

    /**
     * Bundle key under which newInstance stores the caller code that initView reads into
     * mFromWhere.
     */
    private static final String ISFROMHOMEFRAGMENT="AboutMeFragmentisfromhomefragment";

    /**
     * Caller code from the arguments. 1 adjusts the toolbar, and 2 keeps the bottom bar visible
     * and selects UpdateUserInfoData on back. 0 and 1 select UpdateData on back. The code is also
     * passed on to the child fragments this screen starts.
     */
    private int mFromWhere;

    private AboutMeAdapter mAdapter;

    /**
     * Option key to display name for sexual orientation, refilled from the server on each refresh.
     * The other maps below follow the same pattern for their own fields.
     */
    private SparseArray<String> mSexualOrientationArray;

    private SparseArray<String> mRelationshipMap;

    private SparseArray<String> mBodytypeMap;

    private SparseArray<String> mIndustryMap;

    private SparseArray<String> mAnnualIncomeMap;

    private SparseArray<String> mLivingMap;

    private SparseArray<String> mKidsMap;

    private SparseArray<String> mSmokingMap;

    private SparseArray<String> mDrinkingMap;

    private SparseArray<String> mExerciseMap;


    /**
     * Set after any successful edit. It is read only in onBackPressedSupport, to decide whether
     * other screens must be told to reload.
     */
    private boolean isUpdated;

    /**
     * Fixed picker entries, rebuilt on every refresh: 140cm to 199cm (60 items) here, and 30kg to
     * 199kg (170 items) below.
     */
    private ArrayList<String> mHeights = new ArrayList<>();

    private ArrayList<String> mWeights = new ArrayList<>();

    private static final String TAG = "AboutMeFragment";


    /**
     * Uses caller code 0.
     */
    public static AboutMeFragment newInstance() {
        return newInstance(0);
    }

    public static AboutMeFragment newInstance(int isFromHomeFragment){
        Bundle args=new Bundle();
        args.putInt(ISFROMHOMEFRAGMENT,isFromHomeFragment);
        AboutMeFragment fragment=new AboutMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance.
        mFromWhere=getArguments().getInt(ISFROMHOMEFRAGMENT);
        if (mFromWhere==1)
            adjustToolBar();
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("关于我");
    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        // The adapter is given mList itself. Later clear/add calls on mList therefore change what
        // it shows, and only need a notify call afterwards.
        mAdapter=new AboutMeAdapter(mList);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BaseViewHolder viewHolder) {
                // Only AboutMeViewHolder rows react. The adapter position is used directly as the
                // field index.
                if(viewHolder instanceof AboutMeViewHolder){
                    AboutMeFragment.this.goToChildFragment(position);
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The divider is inset 15dp on the left and 16dp on the right.
        return new HorizontalDividerItemDecoration.Builder(_mActivity).color(Color.parseColor("#DFDFDF"))
                .sizeResId(R.dimen.list_divider).margin(UIUtil.dp2px(15F),UIUtil.dp2px(16F)).build();
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // A grid with one span, giving a single-column list.
        return new BaseGridLayoutManager(_mActivity,1);
    }

    /**
     * Dispatches by row index. Bio, birthplace and nation open their own editing fragment, and
     * height and weight use the generated number lists. The other fields go through showDialog
     * with their option map.
     */
    private void goToChildFragment(int position){
        switch (position){
            case BIO:
                start(BioFragment.newInstance(mFromWhere));
                break;
            case SEXUAL_ORIENTATION:
                showDialog(mSexualOrientationArray,position);
                break;
            case BIRTH_PLACE:
                start(BirthPlaceFragment.newInstance(mFromWhere));
                break;
            case NATION:
                start(NationFragment.newInstance(mFromWhere));
                break;
            case RELATIONSHIP:
                showDialog(mRelationshipMap,position);
                break;
            case HEIGHT:
                // The chosen label itself, e.g. "170cm", is sent both as the stored value and as
                // the displayed content. 5 is the HEIGHT row.
                final String[] heightItems = mHeights.toArray(new String[mHeights.size()]);
                DialogUtil.show(_mActivity, heightItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        postUserInfo("height",heightItems[i],heightItems[i],5);
                    }
                });
                break;
            case WEIGHT:
                // Same as height: the label, e.g. "65kg", is both value and content, and 6 is the
                // WEIGHT row.
                final String[] weightItems = mWeights.toArray(new String[mWeights.size()]);
                DialogUtil.show(_mActivity, weightItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        postUserInfo("weight",weightItems[i],weightItems[i],6);
                    }
                });
                break;
            case BODY_TYPE:
                showDialog(mBodytypeMap,position);
                break;
            case INDUSTRY:
                showDialog(mIndustryMap,position);
                break;
            case INCOME:
                showDialog(mAnnualIncomeMap,position);
                break;
            case LIVING:
                showDialog(mLivingMap,position);
                break;
            case KID:
                showDialog(mKidsMap,position);
                break;
            case SMOKING:
                showDialog(mSmokingMap,position);
                break;
            case DRINKING:
                showDialog(mDrinkingMap,position);
                break;
            case EXERCISE:
                showDialog(mExerciseMap,position);
                break;

            default:
                break;
        }
    }
    /**
     * Builds the picker labels by key, not by index: map.get(i) looks up key i for i from 1 to
     * size()-1. Dialog index i therefore stands for key i+1, which is what the click handler
     * sends. For example, picking the third entry (index 2) posts "3" together with the label
     * stored under key 3.
     */
    private void showDialog(SparseArray<String> map, final int position){
        List<String> list=new ArrayList<>();
        for (int i=1;i<map.size();i++){
            list.add(map.get(i));
        }
        final String[] items = list.toArray(new String[list.size()]);
        DialogUtil.show(_mActivity, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Maps the row index to the server field name. Positions not listed here post
                // nothing.
                switch (position){
                    case RELATIONSHIP:
                        postUserInfo("relationship",String.valueOf(i+1),items[i],position);
                        break;
                    case SEXUAL_ORIENTATION:
                        postUserInfo("sexual_orientation",String.valueOf(i+1),items[i],position);
                        break;
                    case BODY_TYPE:
                        postUserInfo("body_type",String.valueOf(i+1),items[i],position);
                        break;
                    case INDUSTRY:
                        postUserInfo("industry",String.valueOf(i+1),items[i],position);
                        break;
                    case INCOME:
                        postUserInfo("annual_income",String.valueOf(i+1),items[i],position);
                        break;
                    case LIVING:
                        postUserInfo("living",String.valueOf(i+1),items[i],position);
                        break;
                    case KID:
                        postUserInfo("kids",String.valueOf(i+1),items[i],position);
                        break;
                    case SMOKING:
                        postUserInfo("smoking",String.valueOf(i+1),items[i],position);
                        break;
                    case DRINKING:
                        postUserInfo("drinking",String.valueOf(i+1),items[i],position);
                        break;
                    case EXERCISE:
                        postUserInfo("exercise",String.valueOf(i+1),items[i],position);
                        break;
                    default:
                        break;

                }
            }
        });
    }

    private void setUpdateFlag(){
        isUpdated =true;

    }

    @Override
    public boolean onBackPressedSupport() {
        // Events are sent only when something changed. UpdateProfileEvent goes out for every
        // caller code. The second event depends on mFromWhere, and codes other than 0, 1 and 2 get
        // none.
        if(isUpdated){
            EventBus.getDefault().post(new UpdateProfileEvent(1));
            if(mFromWhere==1||mFromWhere==0){
                EventBus.getDefault().post(new UpdateData());
            }else if(mFromWhere==2){
                EventBus.getDefault().post(new UpdateUserInfoData());
            }
        }
        // Returning the base result keeps normal back navigation after the broadcasts.
        return super.onBackPressedSupport();
    }

    @Override
    protected boolean needHideBottomBar() {
        // The bottom bar stays visible only for caller code 2.
        return mFromWhere!=2;
    }

    @Subscribe
    public void onEvent(UpdateAboutMeEvent event){
        int position = event.getPosition();
        String s = event.getText();
        if(event.getPosition()==0&&s.equals("")){
            s="请填写";
        }
        mList.get(position).setContent(s);
        mAdapter.notifyItemChanged(position);
        setUpdateFlag();
    }

    /**
     * Sends one field to the server. Only on success is the row at position set to content and
     * redrawn, so a failed post leaves the old text shown. value is what the server stores (an
     * option key or a height/weight label), and content is what the row displays.
     */
    private void postUserInfo(String key, String value, final String content, final int position){
        addSubscription(new UserPresenter(this).postUserInfo(key,value).subscribe(new HttpSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo model) {
                mList.get(position).setContent(content);
                mAdapter.notifyItemChanged(position);
                setUpdateFlag();
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing is started here and ended in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onRefresh(int action) {
        // Only a pull-to-refresh reloads the list; other actions are ignored.
        if(action==PullRecycler.ACTION_PULL_TO_REFRESH){
            getInfoOption();
        }
    }

    private void getInfoOption(){
        // The request runs on the IO scheduler and its result is handled on the main thread. mList
        // and the adapter are therefore changed only on the main thread.
        addSubscription(baseApi().getInfoOption().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpSubscriber<Data<InfoOptionsModel>>() {
                    @Override
                    public void onSuccess(Data<InfoOptionsModel> model) {
                        // The list is emptied before it is rebuilt, so repeated refreshes do not
                        // pile up duplicate rows.
                        mList.clear();
                        initAllOptionsAndChoose(model.getData());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the refresh indicator once the stream completes.
                        mPullRecycler.onRefreshCompleted();
                    }
                }));
    }

    /**
     * Adds exactly fifteen rows in BIO..EXERCISE order, each showing the server's selected name.
     * Each option map is created on first use and cleared before it is refilled, so options
     * dropped by the server disappear. Each option is stored with getValue() as the key and
     * getName() as the label.
     */
    private void initAllOptionsAndChoose(InfoOptionsModel data) {
        InfoOption bio = data.getBio();
        // Bio has no option map, because it is edited in BioFragment.
        mList.add(new AboutMe("个人介绍",bio.getSelected_name(),R.drawable.ic_aboutme_introduce));
        if(mSexualOrientationArray==null){
            mSexualOrientationArray = new SparseArray<>();
        }
        InfoOption sexual_orientation = data.getSexual_orientation();
        List<InfoOption.Option> sexual_orientationOption = sexual_orientation.getOption();
        mSexualOrientationArray.clear();
        for (InfoOption.Option option : sexual_orientationOption) {
            mSexualOrientationArray.append(option.getValue(),option.getName());
        }
        mList.add(new AboutMe("性取向",sexual_orientation.getSelected_name(),R.drawable.ic_aboutme_sex));


        InfoOption birthplace = data.getBirthplace();
        mList.add(new AboutMe("出生地",birthplace.getSelected_name(),R.drawable.ic_aboutme_birth_city));


        InfoOption nation = data.getNation();
        mList.add(new AboutMe("民族",nation.getSelected_name(),R.drawable.ic_aboutme_nation));

        if(mRelationshipMap==null){
            mRelationshipMap = new SparseArray<>();
        }
        InfoOption relationship = data.getRelationship();
        List<InfoOption.Option> relationshipOption = relationship.getOption();
        mRelationshipMap.clear();
        for (InfoOption.Option option : relationshipOption) {
            mRelationshipMap.append(option.getValue(),option.getName());
        }
        mList.add(new AboutMe("婚恋状态",relationship.getSelected_name(),R.drawable.ic_aboutme_relationshap));

        InfoOption height = data.getHeight();
        mHeights.clear();
        // Height labels are generated here. Of the server's height data only the selected name is
        // used; weight below works the same way.
        for (int i = 140; i <200; i++) {
            mHeights.add(i+"cm");
        }
        mList.add(new AboutMe("身高",height.getSelected_name(),R.drawable.ic_aboutme_hight));


        InfoOption weight = data.getWeight();
        mWeights.clear();
        for (int i = 30; i < 200; i++) {
            mWeights.add(i+"kg");
        }
        mList.add(new AboutMe("体重",weight.getSelected_name(),R.drawable.ic_aboutme_weight));


        if(mBodytypeMap==null){
            mBodytypeMap = new SparseArray<>();
        }
        InfoOption body_type = data.getBody_type();
        List<InfoOption.Option> body_typeOption = body_type.getOption();
        mBodytypeMap.clear();
        for (InfoOption.Option option : body_typeOption) {
            mBodytypeMap.append(option.getValue(),option.getName());
        }
        mList.add(new AboutMe("体型",body_type.getSelected_name(),R.drawable.ic_aboutme_bodytype));


        if(mIndustryMap==null){
            mIndustryMap = new SparseArray<>();
        }
        InfoOption industry = data.getIndustry();
        List<InfoOption.Option> industryOption = industry.getOption();
        mIndustryMap.clear();
        for (InfoOption.Option option : industryOption) {
            mIndustryMap.append(option.getValue(),option.getName());
        }
        mList.add(new AboutMe("职业",industry.getSelected_name(),R.drawable.ic_aboutme_industry));


        if(mAnnualIncomeMap==null){
            mAnnualIncomeMap = new SparseArray<>();
        }
        InfoOption annual_income = data.getAnnual_income();
        List<InfoOption.Option> annual_incomeOption = annual_income.getOption();
        mAnnualIncomeMap.clear();
        for (InfoOption.Option option : annual_incomeOption) {
            mAnnualIncomeMap.append(option.getValue(),option.getName());
        }
        mList.add(new AboutMe("年收入",annual_income.getSelected_name(),R.drawable.ic_aboutme_annual_income));


        if(mLivingMap==null){
            mLivingMap = new SparseArray<>();
        }
        InfoOption living = data.getLiving();
        List<InfoOption.Option> livingOption = living.getOption();
        mLivingMap.clear();
        for (InfoOption.Option option : livingOption) {
            mLivingMap.append(option.getValue(),option.getName());
        }
        mList.add(new AboutMe("居住情况", living.getSelected_name(), R.drawable.ic_aboutme_living));


        if(mKidsMap==null){
            mKidsMap = new SparseArray<>();
        }
        InfoOption kids = data.getKids();
        List<InfoOption.Option> kidsOption = kids.getOption();
        mKidsMap.clear();
        for (InfoOption.Option option : kidsOption) {
            mKidsMap.append(option.getValue(),option.getName());
        }
        mList.add(new AboutMe("子女情况", kids.getSelected_name(), R.drawable.ic_aboutme_kids));


        if(mSmokingMap==null){
            mSmokingMap = new SparseArray<>();
        }
        InfoOption smoking = data.getSmoking();
        List<InfoOption.Option> smokingOption = smoking.getOption();
        mSmokingMap.clear();
        for (InfoOption.Option option : smokingOption) {
            mSmokingMap.append(option.getValue(),option.getName());
        }
        mList.add(new AboutMe("吸烟", smoking.getSelected_name(), R.drawable.ic_about_me_smoking));


        if(mDrinkingMap==null){
            mDrinkingMap = new SparseArray<>();
        }
        InfoOption drinking = data.getDrinking();
        List<InfoOption.Option> drinkingOption = drinking.getOption();
        mDrinkingMap.clear();
        for (InfoOption.Option option : drinkingOption) {
            mDrinkingMap.append(option.getValue(),option.getName());
        }
        mList.add(new AboutMe("饮酒", drinking.getSelected_name(), R.drawable.ic_aboutme_drink));


        if(mExerciseMap==null){
            mExerciseMap = new SparseArray<>();
        }
        InfoOption exercise = data.getExercise();
        List<InfoOption.Option> exerciseOption = exercise.getOption();
        mExerciseMap.clear();
        for (InfoOption.Option option : exerciseOption) {
            mExerciseMap.append(option.getValue(),option.getName());
        }
        mList.add(new AboutMe("运动", exercise.getSelected_name(), R.drawable.ic_aboutme_exercise));


    }

}
