/*
 * Activity that hosts the user profile fragment. The startMe overloads pack a user id, a from flag
 * and a list position into the Intent. initData reads them back and passes them to
 * UserInfoFragment, which it loads only on first creation. The activity also shows in-app
 * notification banners from EventBus events when that preference is on, and reports page start and
 * end to Umeng analytics.
 */
package com.daldezo.app.modules.userinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.main.event.NotificationInAppEvent;
import com.daldezo.app.utils.AndroidUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity {
    private static final String TAG = "UserInfoActivity";

    /**
     * Extra keys are prefixed with TAG, so the id key is the string UserInfoActivityuuid.
     */
    private static final String UUID = TAG + "uuid";
    public static final String FROM_IF_NEED_TO_PAY = TAG + "from";
    private static final String POSITION = TAG + "position";

    private String mUUid;
    private int mPosition;

    public static void startMe(Context context, String uuid, int from, int position){
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(UUID, uuid);
        intent.putExtra(FROM_IF_NEED_TO_PAY, from);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    /**
     * The shorter overloads fill in position 0 and from 0, so every launch through startMe carries
     * all three extras.
     */
    public static void startMe(Context context, String uuid, int from){
        startMe(context, uuid, from, 0);
    }

    public static void startMe(Context context, String uuid){
        startMe(context, uuid, 0);
    }

    @Override
    protected void initView() {
        clearExtendToStatusBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mUUid = getIntent().getStringExtra(UUID);
        // The -1 default applies only if the extra is absent, and startMe always writes it.
        mPosition = getIntent().getIntExtra(POSITION, -1);
        // On recreation the fragment manager restores the fragment itself, so loading it again
        // here would add a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.userinfo_container, UserInfoFragment.newInstance(mUUid, mPosition, getIntent().getIntExtra(FROM_IF_NEED_TO_PAY, 0)));
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNotoficationInApp(NotificationInAppEvent event){
        if (RxSPManager.getInstance().getmPreferenceApplicationNotification().get()) {
            AndroidUtil.showNotificationInApp(findViewById(R.id.userinfo_container), event.getAvatar(), event.getName() + ":\n" + event.getContent(), new AndroidUtil.OnClickNotificationInAppListener() {
                @Override
                public void onClick() {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same TAG, so each visit is reported as one
        // page span.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
