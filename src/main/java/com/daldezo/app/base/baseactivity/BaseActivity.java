/*
 * Base activity that decides in onCreate, from the app-wide status tracker, whether to build the
 * screen or hand off to MainActivity. When it builds the screen, it applies window flags, theme
 * and pt scaling before inflating the subclass layout, then runs the subclass hooks initView and
 * initData in that order. It registers with EventBus and the face detector on create. In onDestroy
 * it releases both, plus every Rx subscription collected through addSubscription. It also supplies
 * shared helpers for the progress dialog, status bar styling, ripples, permission rationale
 * dialogs, keyboard-driven scrolling and update checks that pick a release or debug source.
 */
package com.daldezo.app.base.baseactivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bugtags.library.Bugtags;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.IBaseView;
import com.daldezo.app.event.EmptyEvent;
import com.daldezo.app.model.FirVersionInfo;
import com.daldezo.app.model.checkupdate.UpdateVersionInfo;
import com.daldezo.app.model.checkupdate.VersionCode;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.network.Api;
import com.daldezo.app.network.FirIm;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.network.NetService;
import com.daldezo.app.utils.AppStatusTracker;
import com.daldezo.app.utils.AppUtils;
import com.daldezo.app.utils.MaterialDialogUtil;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.utils.statusbar.Helper;
import com.daldezo.app.widget.BaseScrollView;
import com.landatix.glide.facedetection.transformation.core.GlideFaceDetector;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.PermissionRequest;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends SupportActivity implements IBaseView {

    private Context mContext;

    /**
     * Width in pt of the design mock-up; resetDensity scales xdpi so that this many pt span the
     * full screen width.
     */
    public static final float DESIGN_WIDTH = 375;//设计图的宽度

    //进度对话框
    protected MaterialDialog mProgressDialog;

    //状态栏颜色
    protected int statusBarcolor;

    /**
     * Created lazily by getCompositeSubscription or addSubscription and unsubscribed in onDestroy;
     * it stays null if nothing was ever added.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Returning 0 skips the window setup and setContentView, but EventBus registration and the
     * init hooks still run.
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     **/
    protected abstract void initData(Bundle savedInstanceState);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean needInitData = false;
        // Only tracker values 0, 1 and 2 build the screen; -1 and 3 redirect to MainActivity and
        // finish, and any other value leaves the activity empty with no init hooks called.
        switch (AppStatusTracker.getInstance().getAppstatus()) {
            case 0:
                needInitData = true;
                break;
            case 1:
                needInitData = true;
                break;
            case -1:
                protectApp();
                break;
            case 2:
                needInitData = true;
                break;
            case 3:
                KickOut();
                break;
        }

        if (needInitData) {
            // Order matters here: the no-title feature, the theme and the pt scaling from
            // resetDensity must all be in place before setContentView inflates the views.
            if (getLayoutId() != 0) {
                //是否需要隐藏状态栏(全屏显示)
                if (isFullScreen()) {
                    // Must come before setContentView, because window features cannot be requested
                    // once content has been added.
                    requestWindowFeature(Window.FEATURE_NO_TITLE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                //是否需要设置此主体色
                if (resetTheme()) {
                    // Applied before inflation so the inflated views pick up AppTheme.
                    setTheme(R.style.AppTheme);
                }
                //设置每个设备的像素密度为UI稿的设计密度
                resetDensity();
                //布局文件ID
                setContentView(getLayoutId());
            }
            //注册EventBus
            EventBus.getDefault().register(this);
            //初始化人脸识别
            GlideFaceDetector.initialize(this);
            // Set only on this branch, so getViewContext returns null whenever the status check
            // skipped initialization.
            mContext = this;
            //判断手机状态栏字体颜色
            final int type = Helper.statusBarLightMode(BaseActivity.this);
            // A type of 0 picks colorPrimary and anything else picks white; the chosen color is
            // what clearExtendToStatusBar restores.
            if (type == 0) {
                statusBarcolor = UIUtil.getColor(R.color.colorPrimary);
            } else {
                statusBarcolor = UIUtil.getColor(R.color.white);
            }
            // Both hooks run after the layout exists, so subclasses can look up views in initView
            // and fill them in initData.
            initView();//初始化View
            initData(savedInstanceState);//初始化数据
        }
    }

    //是否需要重置主体色
    protected boolean resetTheme() {
        // Subclasses return false to keep the theme given for the activity instead of forcing
        // AppTheme.
        return true;
    }


    //是否需要隐藏状态栏
    protected boolean isFullScreen() {
        // Returning true hides the title and status bar before the layout is inflated.
        return false;
    }

    //被踢出
    protected void KickOut() {
        // Hands control to MainActivity with action code 3 and finishes; onCreate then returns
        // with nothing inflated.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("key_home_action", 3);
        startActivity(intent);
        finish();
    }

    //程序已崩溃，进入保护模式
    protected void protectApp() {
        // Same hand-off as KickOut but with action code 1; reached when the tracker reports -1.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("key_home_action", 1);
        startActivity(intent);
        finish();
    }

    //内容延伸至状态栏
    protected void extendToStatusBar() {
        // Status bar color and layout flags are applied only on API 21 and above; older devices
        // keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the now transparent
            // status bar while the insets stay constant.
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    //取消内容延伸至状态栏
    protected void clearExtendToStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Dropping LAYOUT_FULLSCREEN moves content back below the bar, whose color returns to
            // the one picked in onCreate.
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.setStatusBarColor(statusBarcolor);
        }
    }


    /**
     * 统一处理网络响应错误方法
     */
    protected boolean filterException(Exception e) {
        // Any non-null exception has its stack trace and message logged and yields false; only a
        // null exception yields true.
        if (e != null) {
            boolean result = false;
            e.printStackTrace();
            Logger.e(e.getMessage());

            return result;
        }
        return true;
    }

    @Subscribe
    public void onEvent(EmptyEvent event) {
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        // Fragments started from this activity animate vertically by default.
        return new DefaultVerticalAnimator();
    }

    // 设置涟漪效果
    protected void setRipple(View view) {
        // Wraps the view in a white ripple at 5% alpha drawn over its content; clicks fire
        // immediately instead of waiting for the ripple to finish.
        MaterialRippleLayout.on(view)
                .rippleOverlay(true)
                .rippleDelayClick(false)
                .rippleAlpha(0.05f)//设置透明度
                .rippleColor(ContextCompat.getColor(view.getContext(), R.color.white))
                .rippleHover(true)
                .create();

    }

    /**
     * Applies the single-view ripple to each argument in turn; a call with no views does nothing.
     */
    protected void setRipple(View... views) {
        for (View view : views) {
            setRipple(view);
        }
    }


    public CompositeSubscription getCompositeSubscription() {
        // Lazy creation is shared with addSubscription, so both methods use the same container.
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }

        return this.mCompositeSubscription;
    }

    @Override
    public void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }

        // Everything added here is unsubscribed together in onDestroy; a subscription added after
        // that is unsubscribed at once by the closed container.
        this.mCompositeSubscription.add(s);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Bugtags is told of every resume, pause and touch so that its tracking follows the
        // activity's lifecycle.
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is reported before normal dispatch, and the result of the super call is
        // returned unchanged.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除注册EventBus
        EventBus.getDefault().unregister(this);
        //结束人脸检测
        GlideFaceDetector.releaseDetector();
        // The container exists only if something was subscribed, hence the null check.
        if (mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 设置View显示隐藏
     *
     * @param view      要设置的View
     * @param isVisible 是否显示View
     */
    protected void setViewVisibility(View view, boolean isVisible) {
        // Hidden views use GONE, so they also give up their layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 默认显示对话框
     */
    protected void showDialog() {
        showDialog("加载中...");
    }

    @Override
    public void showDialog(String title) {
        // The first call builds the dialog through MaterialDialogUtil; later calls reuse that
        // instance, replacing its text and showing it again.
        if (mProgressDialog == null) {
            mProgressDialog = MaterialDialogUtil.showProgressIndeterminateDialog(this, title);
        } else {
            mProgressDialog.setContent(title);
            mProgressDialog.show();
        }
    }

    /**
     * 关闭对话框
     */
    protected void dismissDialog() {
        // Dismissal keeps the instance so the next showDialog can reuse it; calling this before
        // any dialog exists does nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Base Api
     */
    protected Api baseApi() {
        return NetService.getInstance().getApi();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if no such resource id is
        // found, the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void haveViewScrollToBottom(final View root, final BaseScrollView scrollView) {

        // The listener runs after every layout pass, so the scroll position follows each keyboard
        // show and hide.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 键盘最小高度
                        float minKeyboardHeight = 200.0F;
                        // 获取屏幕的高度
                        int screenHeight = scrollView.getRootView()
                                .getHeight();
                        // 计算软键盘高度
                        int heightDifference = screenHeight - root.getHeight();

                        // Height that root lacks compared with the whole window counts as a
                        // keyboard once it exceeds 200dp. For example, a 1920px window with root
                        // at 1100px leaves 820px, which is above 600px at density 3, so the view
                        // scrolls to the bottom; otherwise it returns to the top.
                        if (heightDifference > UIUtil.dp2px(minKeyboardHeight)) {

                            scrollView.scrollToBottom();
                        } else {
                            scrollView.scrollToTop();
                        }
                    }
                });
    }

    @Override
    public void setLoadingView(boolean showing) {
        // Maps the view contract's loading flag onto the default progress dialog.
        if(showing){
            showDialog();
        }else{
            dismissDialog();
        }
    }

    @Override
    public void startFragment(SupportFragment fragment) {
        // Starts the fragment with Fragmentation's SINGLETASK launch mode rather than the standard
        // one.
        start(fragment, SupportFragment.SINGLETASK);
    }

    @Override
    public Context getViewContext() {
        // Null until onCreate has passed the status check.
        return mContext;
    }


    /**
     * 显示一个拒绝权限的Dialog
     *
     * @param messageResId 没有权限需要提示的信息
     * @param request      PermissionRequest
     */
    public void showRationaleDialog(@StringRes int messageResId, final PermissionRequest request) {
        // Overload whose deny button cancels the permission request.
        showRationaleDialog(messageResId, request, new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                //拒绝权限
                request.cancel();
            }
        });
    }

    protected void showRationaleDialog(@StringRes int messageResId, final PermissionRequest request, MaterialDialog.SingleButtonCallback negativeButton) {
        // The dialog cannot be cancelled, so the user must pick allow, which proceeds with the
        // request, or deny, which runs the caller's callback.
        new MaterialDialog.Builder(this)
                .positiveText("允许")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //允许读取权限
                        request.proceed();
                    }
                })
                .negativeText("拒绝")
                .onNegative(negativeButton)
                .content(messageResId)
                .cancelable(false)
                .build().show();
    }

    /**
     * 检查传入的权限是否已经全部已经授权
     *
     * @param permissions 所有要检查的权限
     * @return true ：已经全部授权；false：存在为授权的权限
     */
    protected boolean checkPermissions(String... permissions) {
        // Stops at the first permission not granted; with no arguments, the result is true.
        boolean ret = true;
        for (String p : permissions) {
            final int result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                ret = false;
                break;
            }
        }
        return ret;
    }


    /**
     * 检查版本更新
     */
    public void checkBetaUpdate() {
        // Debug builds check the beta channel through FirIm and release builds ask the app's own
        // API; both compare against the installed version code.
        final int appVersionCode = AppUtils.getAppVersionCode(getViewContext());
        if(AppUtils.isAppDebug(this)){
            checkDebugUpdate(appVersionCode);
        }else{
            checkReleaseUpdate(appVersionCode);
        }
    }

    private void checkReleaseUpdate(final int appVersionCode) {
        // Sends the version code as a string; the call is tracked with addSubscription so it is
        // unsubscribed in onDestroy, and errors produce no feedback.
        addSubscription(baseApi().checkReleaseUpdate(new VersionCode(appVersionCode+""))
                .compose(RxUtil.<Data<UpdateVersionInfo>>applySchedulers())
                .subscribe(new HttpSubscriber<Data<UpdateVersionInfo>>() {
                    @Override
                    public void onSuccess(Data<UpdateVersionInfo> model) {
                        //发现新版本
                        if(model.getData().getNew_version()) {
                            String link = model.getData().getLink();
                            // An empty link sets the show flag to false; the forced-update flag is
                            // passed through as received.
                            boolean needShow = !TextUtils.isEmpty(link);
                            MaterialDialogUtil.showReleaseUpdateDialog(BaseActivity.this,
                                    model.getData().getContent(),
                                    needShow, model.getData().getForced_update(),
                                    link
                            );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    private void checkDebugUpdate(final int appVersionCode){
        addSubscription(FirIm.getInstance()
                .getApi().versionCheck("YOUR_FIR_IM_APP_ID")
                .compose(RxUtil.<FirVersionInfo>applySchedulers())
                .subscribe(new HttpSubscriber<FirVersionInfo>() {
                    @Override
                    public void onSuccess(final FirVersionInfo model) {
                        // Offers an update only when the remote version, parsed as an integer, is
                        // greater than the installed code; a non-numeric version makes parseInt
                        // throw.
                        if(appVersionCode < Integer.parseInt(model.getVersion())) {
                            // The file size is bytes divided by 1024 twice with integer division,
                            // so 5,500,000 bytes shows as 5m.
                            new MaterialDialog.Builder(getViewContext())
                                    .title("内测版本更新提示")
                                    .content("当前版本："+ appVersionCode+
                                            "，最新版本："+ model.getVersion()+
                                            "\n更新日志：" + model.getChangelog() +
                                            "\n编译号：" + model.getBuild() +
                                            "\n安装地址：" + model.getInstall_url() +
                                            "\n更新地址：" + model.getUpdate_url() +
                                            "\n文件大小：" + model.getBinary().getFsize()/1024L/1024L + "m")
                                    .positiveText("更新")
                                    .negativeText("取消")
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                                            // The update URL is opened by whichever app handles
                                            // ACTION_VIEW for it.
                                            Uri uri = Uri.parse(model.getUpdate_url());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    }).show();
                        }else{
                            // Unlike the release check, the debug check also tells the user when
                            // no update exists.
                            ToastUtil.showShort("当前已经是最新版本");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }


    /**
     * 重置像素密度
     */
    public void resetDensity() {
        // Writes into the shared resources' DisplayMetrics without touching density, so only units
        // scaled by xdpi, such as pt, change size.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float width = DESIGN_WIDTH;
        // Android converts pt as value × xdpi / 72, so this xdpi makes 1pt equal width/375 pixels;
        // a 1080px-wide screen gives xdpi 207.36 and 1pt = 2.88px.
        metrics.xdpi = point.x / width * 72f;
    }


}
