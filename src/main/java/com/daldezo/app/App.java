/*
 * Application class that runs once per process: it records main-thread handles in static fields,
 * then sets up cloud messaging and push, the app status tracker, the Realm database and Bugtags on
 * the main thread before onCreate returns. Analytics, logging, LeakCanary and the strict-mode hook
 * then run once on an RxJava io thread so they do not delay startup. getResources is overridden so
 * every caller gets resources whose configuration has been reset to defaults, such as a font scale
 * of 1.
 */
package com.daldezo.app;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.bugtags.library.Bugtags;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.daldezo.app.manager.CustomConversationEventHandler;
import com.daldezo.app.manager.DefaultMessageHandler;
import com.daldezo.app.manager.LeanCloudClientEventHandler;
import com.daldezo.app.manager.Migration;
import com.daldezo.app.manager.PushManager;
import com.daldezo.app.modules.chat.model.IMOperationMessage;
import com.daldezo.app.modules.chat.model.IMTemplateMessage;
import com.daldezo.app.modules.chat.view.ChatActivity;
import com.daldezo.app.utils.AppStatusTracker;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class App extends MultiDexApplication {
    /**
     * Set to this instance in onCreate; volatile so the background init thread sees the value
     * written on the main thread.
     */
    public static volatile App mContext;
    /**
     * Created in onCreate, which runs on the main thread, so the no-argument Handler binds to the
     * main Looper.
     */
    public static Handler mMainThreadHandler = null;
    public static Looper mMainThreadLooper = null;
    public static Thread mMainThread = null;
    /**
     * Kernel thread id from Process.myTid, taken while onCreate runs on the main thread.
     */
    public static long mMainThreadId;
    public static String mBaseUrlType = "api";

    @Override
    public void onCreate() {
        super.onCreate();

        mMainThreadHandler = new Handler();//创建ui线程
        mMainThreadLooper = getMainLooper();//主线程的Looper对象
        mMainThread = Thread.currentThread();//获取主线程
        mContext = this;//上下文
        mMainThreadId = android.os.Process.myTid();

        // Runs after mContext is assigned, because initLeanCloud passes mContext to PushManager
        // and initBugTags passes it to Bugtags.
        initBaseUrl();
        initLeanCloud();
        AppStatusTracker.init(this);
        initRealm();
        initBugTags();

        // just emits one dummy item, and map does all the work once; subscribeOn moves it to the
        // io scheduler, and the null result is ignored.
        Observable.just("").map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                // 各种工具的初始化在线程中进行，提升启动速度

                initUMeng();
                initStetho();
                initLog();

                // Uses mContext instead of this because the code runs inside the anonymous Func1.
                LeakCanary.install(mContext);

                enabledStrictMode();

                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private void initBaseUrl() {
        mBaseUrlType = "api";
    }

    private void initUMeng() {
        //开启页面自动统计功能,设置false代表手动统计
        MobclickAgent.openActivityDurationTrack(false);
        //强加密
        MobclickAgent.enableEncrypt(true);
        // 集成测试服务
        MobclickAgent.setDebugMode(true);
    }

    /**
     * Realm.init must run before the builder; schemaVersion 2 with Migration means that any change
     * to the stored model needs a higher version and a matching step in Migration.
     */
    private void initRealm() {
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(2)
                .migration(new Migration())
                .build();
        Realm.setDefaultConfiguration(config);
    }

    private void initLeanCloud() {
        // The SDK is initialized first, so the IM settings, message types and handlers below are
        // registered after it exists.
        AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
        AVOSCloud.setLastModifyEnabled(true);//按最后更新时间返回数据
        AVOSCloud.setDebugLogEnabled(false);//测试的时候打开，发布的时候关闭(关闭网络请求日志)
        AVIMClient.setClientEventHandler(new LeanCloudClientEventHandler());
        AVIMClient.setMessageQueryCacheEnable(false);//是否开启消息的缓存，默认缓存是开启的。如果开启消息缓存，带ClientId登陆时到消息服务器输入一次请求登陆，消息服务器会投递离线消息
        // Registering these classes lets incoming IM messages of these custom types arrive as
        // these objects; messages without a specific handler go to DefaultMessageHandler.
        AVIMMessageManager.registerAVIMMessageType(IMOperationMessage.class);
        AVIMMessageManager.registerAVIMMessageType(IMTemplateMessage.class);
        AVIMMessageManager.registerDefaultMessageHandler(new DefaultMessageHandler());
        AVIMClient.setOfflineMessagePush(true);// 开启离线消息推送（IM开启推送相关的都需要开启）
        AVIMMessageManager.setConversationEventHandler(new CustomConversationEventHandler());//会话事件--->对加人/踢人进行监听与处理
        PushManager.getInstance().init(mContext);//添加推送管理器
        //如果不使用PushManager管理推送，也可以使用SDK的自动模式。只需要设置下自动通知默认的接受 Activity 即可。
        PushService.setDefaultPushCallback(this, ChatActivity.class);
    }

    private void initStetho() {
    }

    private void initBugTags() {
        int bugTagsEvent = 0;
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", mContext, bugTagsEvent);
    }

    /**
     * Tag "qxt", no method stack lines and no thread info; LogLevel.NONE suppresses all Logger
     * output.
     */
    private void initLog() {
        Logger
                .init("qxt")
                .setMethodCount(0)
                .hideThreadInfo()
                .setLogLevel(LogLevel.NONE);
    }

    private void enabledStrictMode() {

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A new Configuration after setToDefaults is applied on every call, so user settings such
        // as font scale never reach the returned Resources.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
