/*
 * Activity that receives the WeChat payment result. initData creates the WeChat API with the
 * static APP_ID and passes the launching intent to it, and onNewIntent does the same for later
 * intents; the SDK then calls onResp. onResp maps the error code to a message and posts profile
 * and balance update events on success. It then shows a dialog whose button posts a
 * payment-success event on success and closes the activity.
 */
package com.daldezo.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.TitleToolbarActivity;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.recharge.bus.PaySuccessBus;
import com.daldezo.app.modules.recharge.bus.UpdateBalance;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/********************
 * 微信支付回调
 ********************/
public class WXPayEntryActivity extends TitleToolbarActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    private static final String TAG = "WXPayEntryActivity";
    /**
     * Must be set before this activity starts; if it is empty, no API is created and no result is
     * handled.
     */
    public static String APP_ID;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxpayentry;
    }


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("支付");
        if (TextUtils.isEmpty(APP_ID)) {
            ToastUtil.showShort("app id is null");
        } else {
            api = WXAPIFactory.createWXAPI(this, APP_ID);
            // Hands the intent to the SDK, which calls back onReq or onResp on this activity.
            api.handleIntent(getIntent(), this);
        }
    }


    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.d(TAG, "onPayFinish, errCode = " + resp.errCode +
                "\nonPayFinish, errStr = " + resp.errStr +
                "\nonPayFinish, getType = " + resp.getType() +
                "\nonPayFinish, openId = " + resp.openId + "\n");
        // -1 and any code not listed below keep this unknown-error message.
        int resId = R.string.errcode_unknown;
        switch (resp.errCode) {
            case 0:
                // On success, profile and balance refresh right away, before the user closes the
                // dialog.
                EventBus.getDefault().post(new UpdateProfileEvent(3));
                EventBus.getDefault().post(new UpdateBalance());
                resId = R.string.errcode_success;
                break;
            case -1:

                break;
            case -2:
                resId = R.string.errcode_cancel;
                break;
            case -4:
                resId = R.string.errcode_deny;
                break;
            default:
                break;
        }
        // Copied into a final local so the anonymous callback can read it.
        final int finalResult = resId;
        MaterialDialogUtil.showBasicWithTitle(this, "微信支付", getString(resId),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Success is detected by comparing string resource ids, so this check
                        // follows whichever id the switch chose.
                        if (finalResult == R.string.errcode_success) {
                            EventBus.getDefault().post(new PaySuccessBus());
                        }
                        // Closes the activity for every result once the dialog button is pressed.
                        finish();
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one.
        setIntent(intent);
        // api is only created when APP_ID is set
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }
}
