/*
 * Hosts the registration flow. It loads either the gender step or phone verification as the root
 * fragment, and then copies each step's answers from EventBus events, delivered on the main
 * thread, into its fields. The SetComplete event triggers uploadRegisterInfo, which compresses the
 * avatar, builds a multipart request from every collected field and sends it. On success it stores
 * the returned token and uuid, turns on the guide and red-dot flags, and opens the main screen in
 * a new task. Fragments read the registered gender back through getmGender. Every string field has
 * to be set by its event before SetComplete arrives, because each one becomes a request part.
 */
package com.daldezo.app.modules.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.BadgeRealmModel;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.register.bus.SetComplete;
import com.daldezo.app.modules.register.bus.SetGender;
import com.daldezo.app.modules.register.bus.SetMatchCondition;
import com.daldezo.app.modules.register.bus.SetPhoneAndCode;
import com.daldezo.app.modules.register.bus.SetSexualOrientation;
import com.daldezo.app.modules.register.model.RegisterModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.FileUtil;
import com.daldezo.app.utils.RandomUtil;
import com.daldezo.app.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 功能描述：注册页面
 */
public class RegisterActivity extends BaseActivity {

    private static final String TAG = "RegisterActivity";
    /**
     * Intent extra key that selects the root fragment: GENDER starts at the gender step, and any
     * other value starts at phone verification.
     */
    private static final String TYPE = TAG + "type";
    public static final int GENDER = 1;

    private String mPhone;
    private String mCode;
    /**
     * 1 for MAN and 2 for WOMAN, as in GenderFragment. It stays 0 until a stored preference or a
     * SetGender event sets it.
     */
    private int mGender;
    private int mSexualOrientation;
    private String mWantGender;
    private String mPurpose;
    private String mMinAge;
    private String mMaxAge;
    private String mAvatar;
    private String mNickName;
    private String mbirthDay;

    public static void startMe(Activity activity, int type) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    public static void startMe(Activity activity) {
        // Type 0 is not GENDER, so this overload starts at phone verification.
        startMe(activity, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void initView() {
        clearExtendToStatusBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        int type = getIntent().getIntExtra(TYPE, 0);
        String gender = RxSPManager.getInstance().getPreferenceGender().get();
        // A stored gender preference fills mGender in advance: 男 maps to MAN, any other non-empty
        // value maps to WOMAN, and an empty value leaves 0.
        if (!TextUtils.isEmpty(gender)) {
            mGender = gender.equals("男") ? GenderFragment.MAN : GenderFragment.WOMAN;
        }

        float currentTime = System.currentTimeMillis();
        float diff = currentTime - GenderFragment.mTime;
        Logger.d(TAG, "diff = " + (diff / 1000) * 10 * 60);

        // On a fresh start the root fragment is loaded. After recreation the restored fragments
        // already exist, so the top one is only shown again and no duplicate root is loaded.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.register_container, type == GENDER ? GenderFragment.newInstance() : VerifyPhoneFragment.newInstance());
        } else {
            Logger.e(TAG, "" + getTopFragment().getTag());
            showHideFragment(getTopFragment());
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPhoneAndCode(SetPhoneAndCode event) {
        this.mPhone = event.getMobile();
        this.mCode = event.getCaptcha();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setGender(SetGender event) {
        this.mGender = event.getGender();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSexualOrientation(SetSexualOrientation event) {
        this.mSexualOrientation = event.getSexualOrientation();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMatchCondition(SetMatchCondition event) {
        mWantGender = event.getWantGender();
        mPurpose = event.getPurpose();
        mMinAge = event.getMinAge();
        mMaxAge = event.getMaxAge();
    }

    /**
     * Storing these fields and uploading happen in the same call, so the phone, gender,
     * orientation and match events must have arrived earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setComplete(SetComplete event) throws IOException {
        mAvatar = event.getAvatar();
        mNickName = event.getNickName();
        mbirthDay = event.getBirthDay();
        uploadRegisterInfo();
    }

    private void uploadRegisterInfo() throws IOException {
        // doOnSubscribe comes after subscribeOn, so showDialog runs on the thread that calls
        // subscribe, while the compression work runs on the io scheduler.
        addSubscription(AndroidUtil.compressFile(this, new File(mAvatar)).
                subscribeOn(Schedulers.io()).
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                }).
                flatMap(new Func1<File, Observable<Data<RegisterModel>>>() {
                    @Override
                    public Observable<Data<RegisterModel>> call(File file) {
                        String imageUriPath = file.getAbsolutePath();
                        // The upload name is the compressed file's name after the last slash,
                        // followed by RandomUtil.getUUID's result for the parent directory and
                        // then .jpg. For example, photo.jpg becomes photo.jpg, that result, then
                        // .jpg.
                        String fileStr = imageUriPath.substring(imageUriPath.lastIndexOf("/") + 1);
                        fileStr = fileStr + RandomUtil.getUUID(file.getParent()) + ".jpg";
                        // The whole compressed file is read into memory as bytes to form the
                        // avatar part.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.file2byte(imageUriPath));
                        MultipartBody.Part image = MultipartBody.Part.createFormData("avatar", fileStr, requestFile);
                        RequestBody mobile = RequestBody.create(MediaType.parse("multipart/form-data"), mPhone);
                        RequestBody code = RequestBody.create(MediaType.parse("multipart/form-data"), mCode);
                        RequestBody purpose = RequestBody.create(MediaType.parse("multipart/form-data"), mPurpose);
                        // The int gender is sent as decimal text, such as "1" or "2".
                        RequestBody gender = RequestBody.create(MediaType.parse("multipart/form-data"), mGender + "");
                        RequestBody wantGender = RequestBody.create(MediaType.parse("multipart/form-data"), mWantGender);
                        RequestBody minAge = RequestBody.create(MediaType.parse("multipart/form-data"), mMinAge);
                        RequestBody maxAge = RequestBody.create(MediaType.parse("multipart/form-data"), mMaxAge);
                        RequestBody nickName = RequestBody.create(MediaType.parse("multipart/form-data"), mNickName);
                        RequestBody birthDay = RequestBody.create(MediaType.parse("multipart/form-data"), mbirthDay);
                        RequestBody sexualOrientation = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mSexualOrientation));


                        // flatMap turns the compressed file into the register call's Observable,
                        // so the request is sent only after compression and within the same chain.
                        return baseApi().uploadRegisterInfo(mobile, code, gender, purpose, wantGender, minAge, maxAge, nickName, birthDay, image, sexualOrientation);
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpSubscriber<Data<RegisterModel>>() {
                    @Override
                    public void onSuccess(Data<RegisterModel> dataModel) {
                        ToastUtil.showShort("注册成功");
                        // The token is stored as the literal Qxt, a space, and then the token the
                        // server returned.
                        RxSPManager.getInstance().getPreferenceToken().set("Qxt " + dataModel.getData().getToken());//设置token
                        RxSPManager.getInstance().getPreferenceUUID().set(dataModel.getData().getUuid());//设置uuid

                        RxSPManager.getInstance().getmPreferenceIsShowGuideHome().set(true);
                        RxSPManager.getInstance().getmPreferenceIsShowGuideFindFriend().set(true);
                        RxSPManager.getInstance().getmPreferenceIsShowGuideProfile().set(true);
                        RxSPManager.getInstance().getmPreferenceIsShowGuideUserInfo().set(true);
                        // This Realm instance is closed below. executeTransaction runs the block
                        // on this thread and commits it before returning, so closing afterwards is
                        // in order.
                        final Realm realm = Realm.getDefaultInstance();
                        final BadgeRealmModel badgeModel = AndroidUtil.getBadgeModelAndCreateIfNeeded();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // copyToRealmOrUpdate returns the managed copy, so the flags are
                                // set on the persisted object and not on the detached badgeModel.
                                BadgeRealmModel realmModel = realm.copyToRealmOrUpdate(badgeModel);
                                realmModel.setFirstShowRedDotOnSeduce(true);//引诱更新处红点
                                realmModel.setFirstShowRedDotOnPersonalInfo(true);//个人资料处红点
                                realmModel.setFirstShowRedDotOnCertification(true);//认证处红点

                            }
                        });

                        realm.close();

                        RxSPManager.getInstance().getmPreferenceIsShowFindFriendTopTip().set(true);//添加好友top tip
                        // finish removes the registration screen once MainActivity has been
                        // started in a new task.
                        MainActivity.startMeInNewTask(RegisterActivity.this);
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));

    }

    public int getmGender() {
        return mGender;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session tracking start here and end in onPause, so each start is matched by an
        // end.
        MobclickAgent.onPageStart("RegisterActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterActivity");
        MobclickAgent.onPause(this);
    }
}
