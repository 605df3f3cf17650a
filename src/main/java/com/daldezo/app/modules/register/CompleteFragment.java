/*
 * Final registration page that collects an avatar, a nickname and a birthday, and on confirmation
 * posts them on the EventBus as SetComplete. The avatar comes from a gallery picker, opened after
 * the storage and camera permissions are checked, and returns through onActivityResult. The
 * nickname is tracked by a text watcher. The birthday comes from a three-level year, month and day
 * picker whose lists initData builds off the main thread. Each of these updates calls changeButton
 * to recolour the confirm button, while the click handler checks everything again, including age
 * and nickname format, before posting.
 */
package com.daldezo.app.modules.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.register.bus.SetComplete;
import com.daldezo.app.modules.register.model.NickName;
import com.daldezo.app.network.BaseSubscriber;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.KeyBoardUtil;
import com.daldezo.app.utils.NameLengthFilter;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.widget.BaseScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@RuntimePermissions
public class CompleteFragment extends BaseBackFragment {
    @BindView(R.id.register_complete_img)
    ImageView registerCompleteImg;
    @BindView(R.id.register_complete_addavatar)
    LinearLayout registerCompleteAddavatar;
    @BindView(R.id.register_complete_nickname)
    AppCompatEditText registerCompleteNickname;
    @BindView(R.id.register_complete_birthday)
    TextView registerCompleteBirthday;
    @BindView(R.id.register_complete_bt)
    Button registerCompleteBt;
    /**
     * Local path of the first picked image; empty until a pick succeeds.
     */
    private String mAvatar; // 头像   路径
    /**
     * Last non-empty nickname text; clearing the field does not reset it, so the confirm handler
     * also reads the field directly.
     */
    private String mNickName; // 昵称
    /**
     * Birthday built from the picker as year-month-day with zero-padded parts, e.g. "1980-01-05".
     */
    private String mBirthDay; // 生日
    private OptionsPickerView<String> mOptions;
    /**
     * Parallel picker lists: mMonths.get(i) and mDays.get(i) belong to the year mYears.get(i), and
     * mDays.get(i).get(j) holds only the days that month has.
     */
    private ArrayList<String> mYears;
    private ArrayList<ArrayList<String>> mMonths;
    private ArrayList<ArrayList<ArrayList<String>>> mDays;

    public static CompleteFragment newInstance() {

        Bundle args = new Bundle();

        CompleteFragment fragment = new CompleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_complete;
    }

    @Override
    protected void initView(View rootView) {
        setTitleDeviderLineVisiable(false);
        ButterKnife.bind(this, rootView);
        BaseScrollView scrollView = (BaseScrollView) rootView.findViewById(R.id.register_complete_scrollview);
        haveViewScrollToBottom(rootView, scrollView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Limits input through NameLengthFilter with 12, the same upper bound as the pattern in
        // the confirm handler.
        InputFilter[] inputFilter = new InputFilter[]{new NameLengthFilter(12)};
        registerCompleteNickname.setFilters(inputFilter);
        registerCompleteNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so mNickName keeps its last value and changeButton is not
                // called.
                if (!TextUtils.isEmpty(s)) {
                    mNickName = s.toString();
                    changeButton();
                }
            }
        });
        mYears = new ArrayList<>();
        mMonths = new ArrayList<>();
        mDays = new ArrayList<>();
        mOptions = new OptionsPickerView<>(_mActivity);
        // Builds the picker data on an io thread from one dummy item. All lists are complete
        // before onNext runs on the main thread, so the picker is set up only with finished data.
        addSubscription(Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Object>() {
                    @Override
                    public Object call(String s) {
                        // Years 1900 through 2016. Each year gets the twelve months "01月" to
                        // "12月", and each month gets a day list that stops at its last day.
                        for (int y = 1900; y < 2017; y++) {
                            mYears.add(y + "年");
                            ArrayList<String> month = new ArrayList<>();
                            ArrayList<ArrayList<String>> days = new ArrayList<>();
                            for (int m = 1; m < 13; m++) {
                                String m1 = m < 10 ? "0" + m : m + "";
                                month.add(m1 + "月");
                                ArrayList<String> day = new ArrayList<String>();
                                for (int d = 1; d < 32; d++) {
                                    String d1 = d < 10 ? "0" + d : d + "";
                                    day.add(d1 + "日");
                                    boolean loop;
                                    // Each day is added before the test and the loop breaks when
                                    // it equals the month's length. So February ends at "29日" in
                                    // 1996 or 2000, but at "28日" in 1900, which is divisible by
                                    // 100 and not 400; April ends at "30日" and January at "31日".
                                    if (m == 2) { // 二月
                                        //闰年2月有29天
                                        loop = (y % 4 == 0 && (y % 100 != 0 || y % 400 == 0)) ? d == 29 : d == 28;
                                    } else if (m == 1 || m == 3 || m == 5 || m == 7 || m == 8 | m == 10 || m == 12) {
                                        loop = d == 31;
                                    } else {
                                        loop = d == 30;
                                    }

                                    if (loop) {
                                        break;
                                    }
                                }
                                days.add(day);
                            }
                            mMonths.add(month);
                            mDays.add(days);
                        }
                        // RxJava 1 passes this null on to onNext, and that emission is what
                        // triggers the picker setup.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mOptions.setPicker(mYears, mMonths, mDays, true);
                        // Opens at indices 80 and 0, that is 1980 and January.
                        mOptions.setSelectOptions(80, 0);
                        mOptions.setCyclic(false, false, false);
                        mOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // Strips the unit suffix from each selected label, so "1980年",
                                // "01月" and "05日" give "1980-01-05".
                                String year = mYears.get(options1).substring(0, mYears.get(options1).lastIndexOf("年"));
                                String month = mMonths.get(options1).get(option2).substring(0, mMonths.get(options1).get(option2).lastIndexOf("月"));
                                String day = mDays.get(options1).get(option2).get(options3).substring(0, mDays.get(options1).get(option2).get(options3).lastIndexOf("日"));
                                mBirthDay = year + "-" + month + "-" + day;
                                registerCompleteBirthday.setText(mBirthDay);
                                changeButton();
                            }
                        });
                    }
                })

        );

    }

    private void checkName(String s) {
        // Asks the server whether the nickname is acceptable. mNickName is set only on success,
        // and changeButton runs in onComplete.
        baseApi().checkNickName(new NickName(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        mNickName = s;
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                    }

                    @Override
                    public void onComplete() {
                        changeButton();
                    }
                });
    }


    @OnClick({R.id.register_complete_addavatar, R.id.register_complete_birthday, R.id.register_complete_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_complete_addavatar:
                // 检查权限后打开相册
                CompleteFragmentPermissionsDispatcher.startSingleGalleyWithCheck(this);
                break;
            case R.id.register_complete_birthday:
                KeyBoardUtil.hideKeyboard(_mActivity);
                mOptions.show();
                break;
            case R.id.register_complete_bt:
                if (TextUtils.isEmpty(mAvatar) || TextUtils.isEmpty(mNickName) || TextUtils.isEmpty(mBirthDay)) {
                    ToastUtil.showShort("请上传头像、填写昵称并选择生日");
                } else {
                    // Dashes are removed, so AndroidUtil.isAdult receives e.g. "19800105".
                    if (AndroidUtil.isAdult(mBirthDay.replace("-", ""))) {
                        // Tested on the field's current text, not mNickName, so a cleared field
                        // fails the format pattern below even though mNickName still holds old
                        // text.
                        if (registerCompleteNickname.getText().toString().matches("^\\d+$")) {
                            ToastUtil.showShort("不可全为数字");
                        } else {
                            if (registerCompleteNickname.getText().toString().matches("^[\\u4E00-\\u9FA5A-Za-z0-9]{2,12}$")) {
                                EventBus.getDefault().post(new SetComplete(mAvatar, mNickName, mBirthDay));
                            } else {
                                ToastUtil.showShort("格式错误：不可全为数字，不可使用空格，最多12个字");
                            }
                        }
                    } else {
                        ToastUtil.showShort("成人的世界你不懂，请满18岁再来");
                    }
                }
                break;
        }
    }

    /**
     * Requires a nickname of at least two characters, in addition to non-empty avatar and
     * birthday.
     */
    private boolean checkComplete() {
        return !TextUtils.isEmpty(mAvatar) && !TextUtils.isEmpty(mNickName) && mNickName.length() >= 2 && !TextUtils.isEmpty(mBirthDay);
    }

    /**
     * Only recolours: the button takes clicks in every state, and the colour is not reset if a
     * value later changes.
     */
    private void changeButton() {
        if (checkComplete()) {
            registerCompleteBt.setBackgroundResource(R.color.colorPrimary);
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes an open picker first and consumes the event; otherwise normal back handling
        // applies.
        if (mOptions.isShowing()) {
            mOptions.dismiss();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Runs only once both permissions are granted, either at the first check or in the permission
     * result.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void startSingleGalley() {
        AndroidUtil.startGalleryFromFragment(this, true, false);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForGallery(PermissionRequest request) {
        showRationaleDialog(R.string.permission_gallery_rationale, request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        CompleteFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return for PictureConfig.CHOOSE_REQUEST with at least one item sets
        // the avatar. The first item's path is used, and the image view is made visible and loaded
        // as a circle.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        mAvatar = selectList.get(0).getPath();
                        registerCompleteImg.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadCircleImagePath(_mActivity, mAvatar, registerCompleteImg);
                        changeButton();
                    }
                    break;
            }
        }
    }
}
