/*
 * Reacts to the IM client's connection callbacks. Pause and resume update a private connected flag
 * and broadcast an IMClientConnectionEvent on the default EventBus. A forced offline wipes the
 * stored preferences, cancels notifications, and then branches on whether ClientManager still
 * holds a client.
 */
package com.daldezo.app.manager;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientEventHandler;
import com.daldezo.app.App;
import com.daldezo.app.event.IMClientConnectionEvent;
import com.daldezo.app.modules.introduce.IntroActivity;
import com.daldezo.app.modules.introduce.bus.ExitedSingleLoginEvent;
import com.daldezo.app.utils.NotificationUtil;
import com.daldezo.app.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class LeanCloudClientEventHandler extends AVIMClientEventHandler {

    /**
     * 网络初始状态为true
     */
    private boolean connected = true;

    /**
     * 无 网络链接(网络断开)
     */
    @Override
    public void onConnectionPaused(AVIMClient client) {
        connected = false;
        EventBus.getDefault().post(new IMClientConnectionEvent(IMClientConnectionEvent.IMClientConnectionStatus.PAUSED));
    }

    /**
     * 网络已链接
     */
    @Override
    public void onConnectionResume(AVIMClient client) {
        connected = true;
        EventBus.getDefault().post(new IMClientConnectionEvent(IMClientConnectionEvent.IMClientConnectionStatus.RESUMED));
    }

    /**
     * 被迫下线
     */
    @Override
    public void onClientOffline(AVIMClient client, int code) {
        //先清除 RxSP
        RxSPManager.getInstance().clear();
        //取消通知
        NotificationUtil.cancel(UIUtil.getContext());

        // With no client, a sticky ExitedSingleLoginEvent is posted, so EventBus also delivers it
        // to subscribers that register later.
        if (ClientManager.getInstance().getClient() == null) {
            //没有客户端
            EventBus.getDefault().postSticky(new ExitedSingleLoginEvent());
        } else {
            // Otherwise the intro screen opens in offline mode, started from App.mContext rather
            // than from the client argument.
            IntroActivity.startMe(App.mContext, IntroActivity.MODE_OFFLINE);
        }
    }
}
