/*
 * Lets the user list, add and delete hobby tags that are stored on the server. initData loads the
 * current hobbies, then wires the add button, the text counter and tag deletion. Each network call
 * runs on the io scheduler and updates views on the main thread. A tag enters or leaves
 * mTagArrayList and the TagView only after the server call succeeds. On back, the fragment posts
 * EventBus events chosen by the origin passed to newInstance.
 */
package com.daldezo.app.modules.mine.profiledetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.interests.Interest;
import com.daldezo.app.modules.home.bus.UpdateData;
import com.daldezo.app.modules.mine.profiledetail.bus.UpdateHobbyEvent;
import com.daldezo.app.modules.userinfo.bus.UpdateUserInfoData;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.KeyBoardUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 兴趣爱好fragment
 */

public class HobbyFragment extends BaseBackFragment implements View.OnClickListener, TagView.OnTagDeleteListener {

    @BindView(R.id.hobby_reminder)
    TextView mHobbyReminder;
    @BindView(R.id.hobby_added)
    TextView mHobbyAdded;
    @BindView(R.id.hobby_add_button)
    Button mAddButton;
    @BindView(R.id.hobby_editext)
    EditText mHobbyEditxt;
    @BindView(R.id.hobby_tagview)
    TagView mTagView;


    /**
     * Mirrors the tags shown in mTagView; it is used for the ten-hobby limit and sent in
     * UpdateHobbyEvent, and it stays null until initData runs.
     */
    private ArrayList<Tag> mTagArrayList;

    /**
     * Argument key under which newInstance stores the origin string.
     */
    private static final String FROM = "HobbyFragmentfrom";
    /**
     * Must be non-null, because needHideBottomBar, initView and onBackPressedSupport call equals
     * on it.
     */
    private String mFrom;

    public static final String FROM_USERINFO = "userinfo";
    public static final String FROM_PERSONAL = "personal";
    public static final String FROM_HOME = "home";

    private static final String TAG ="HobbyFragment";

    /**
     * With no origin given, the fragment behaves as if opened from the personal page.
     */
    public static HobbyFragment newInstance(){
        return newInstance(FROM_PERSONAL);
    }

    public static HobbyFragment newInstance(String from) {

        Bundle args = new Bundle();
        args.putString(FROM,from);

        HobbyFragment fragment = new HobbyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean needHideBottomBar() {
        // The bottom bar is hidden for every origin except FROM_USERINFO.
        return !mFrom.equals(FROM_USERINFO);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrom = getArguments().getString(FROM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hobby;
    }

    @Override
    protected void initView(View rootView) {
        if (mFrom.equals(FROM_HOME)) {
            adjustToolBar();
        }
        setTitle("兴趣爱好");
        // The @BindView fields are null until this bind; initData relies on them.
        ButterKnife.bind(this,rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh list on each initData, so tags from getHobby are not added on top of an earlier
        // load.
        mTagArrayList = new ArrayList<>();
        getHobby();

        mAddButton.setOnClickListener(this);

        mHobbyEditxt.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down to 8 characters: with 3 characters typed, the reminder shows 5.
                mHobbyReminder.setText("最少还要输入"+(8-s.length())+"个字");
            }
        });

        mTagView.setOnTagDeleteListener(this);
    }

    /**
     * Applied to every tag before it reaches mTagView, so loaded and newly added tags look the
     * same and all can be deleted.
     */
    private void setTagStyle(Tag hobby){
        hobby.layoutColor = getResources().getColor(R.color.colorPrimary);
        hobby.tagTextColor =getResources().getColor(R.color.white);
        hobby.tagTextSize = 14;
        hobby .deleteIndicatorColor = getResources().getColor(R.color.white);
        hobby.deleteIndicatorSize = 15;
        hobby.deleteIcon = "ⓧ";
        hobby.isDeletable = true;
        hobby.radius = UIUtil.dp2px(17);
    }

    private void addHobby(String hobby){
        // The user's UUID from RxSPManager and the new Interest go to the server; the tag appears
        // locally only in onSuccess.
        addSubscription(baseApi().postInterests(RxSPManager.getInstance().getPreferenceUUID().get(), new Interest(hobby))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("添加成功");
                        Tag tag = new Tag(hobby);
                        mTagArrayList.add(tag);
                        setTagStyle(tag);
                        mTagView.addTag(tag);
                        // The counter is based on the TagView's child count, so with 4 tags it
                        // reads 4 and 4/10.
                        mHobbyAdded.setText("已有" + mTagView.getChildCount() + "个兴趣爱好 (" + mTagView.getChildCount() + "/10)");
                        mHobbyEditxt.setText(null);
                    }

                    @Override
                    public void onComplete() {
                        // Restores the click listener that onClick removed before the request, so
                        // only one add can be in flight at a time.
                        mAddButton.setOnClickListener(HobbyFragment.this);
                    }
                }));
    }

    private void getHobby(){
        addSubscription(baseApi().getInterests().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<List<String>>>() {
                    @Override
                    public void onSuccess(Data<List<String>> model) {
                        // Every string returned by the server becomes one styled tag, in server
                        // order.
                        for (String s : model.getData()) {
                            Tag tag = new Tag(s);
                            setTagStyle(tag);
                            mTagArrayList.add(tag);
                            mTagView.addTag(tag);
                        }
                        mHobbyAdded.setText("已有"+mTagView.getChildCount()+"个兴趣爱好 (" + mTagView.getChildCount() + "/10)");
                    }
                }));

    }

    /**
     * The TagView, tag and position are captured so the success callback removes exactly the tag
     * that was tapped.
     */
    private void deleteHobby(String s, final TagView view, final Tag tag, final int position){
        addSubscription(baseApi().deleteInterests(new Interest(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("删除成功");
                        mTagArrayList.remove(tag);
                        // Removed by the position reported at tap time; deletions cannot overlap,
                        // because the listener stays detached until this request completes.
                        view.remove(position);
                        mHobbyAdded.setText("已有" + mTagView.getChildCount() + "个兴趣爱好 (" + mTagView.getChildCount() + "/10)");
                    }

                    @Override
                    public void onComplete() {
                        // Re-enables deletion after the request ends; onTagDeleted detached the
                        // listener.
                        mTagView.setOnTagDeleteListener(HobbyFragment.this);
                    }
                }));

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false leaves the back press unconsumed, so normal back navigation still
        // happens after the events are posted.
        KeyBoardUtil.hideKeyboard(_mActivity);
        if (mFrom.equals(FROM_USERINFO)) {
            EventBus.getDefault().post(new UpdateUserInfoData());
        }else {
            // For origins other than user info, listeners receive the current hobby list and a
            // general refresh event.
            EventBus.getDefault().post(new UpdateHobbyEvent(mTagArrayList));
            EventBus.getDefault().post(new UpdateData());
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The TAG page name is started here and ended in onPause, so analytics time only the
        // visible span.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onClick(View v) {
        if (v == mAddButton) {
            // Empty input is ignored with no message.
            if (!TextUtils.isEmpty(mHobbyEditxt.getText().toString())) {
                // The limit is checked against mTagArrayList, so 10 hobbies already present blocks
                // an eleventh.
                if (mTagArrayList.size() >= 10) {
                    ToastUtil.showShort("最多只能添加10个爱好");
                }else {
                    // Detaching the listener blocks repeated taps from sending duplicate posts
                    // until addHobby's onComplete restores it.
                    mAddButton.setOnClickListener(null);
                    addHobby(mHobbyEditxt.getText().toString());
                }
            }
        }
    }

    @Override
    public void onTagDeleted(TagView tagView, Tag tag, int position) {
        // Further deletions are blocked until deleteHobby's request completes.
        mTagView.setOnTagDeleteListener(null);
        deleteHobby(tag.text , tagView , tag , position);
    }


}
