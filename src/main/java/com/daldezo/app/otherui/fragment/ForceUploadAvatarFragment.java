/*
 * Screen that makes the user pick or take one photo, previews it as a circle, then compresses and
 * uploads it as the avatar. The bottom bar handed in is hidden while this screen is shown and is
 * restored, on item index 3, only when the upload completes. Picking goes through the permissions
 * dispatcher, which calls back openCamera or startGalley; the picker's result lands in
 * onActivityResult and fills avatarUrl. The commit button then passes that list to uploadPhotos. A
 * finished upload stores the returned avatar and a have-avatar flag in preferences, posts a
 * profile update event and pops this screen.
 */
package com.daldezo.app.otherui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackNoToolbarFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.DialogUtil;
import com.daldezo.app.utils.FileUtil;
import com.daldezo.app.utils.RandomUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.bottombar.BottomBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

@RuntimePermissions
public class ForceUploadAvatarFragment extends BaseBackNoToolbarFragment {
    @BindView(R.id.force_upload_addavatar)
    LinearLayout mForceUploadAddavatar;
    @BindView(R.id.force_upload_commit)
    Button mButtonForceUploadCommit;
    /**
     * Holds at most one path, because onActivityResult clears it before adding the new choice.
     * While it is empty, the commit button shows a toast instead of uploading.
     */
    private List<String> avatarUrl = new ArrayList<>();
    @BindView(R.id.force_upload_img)
    ImageView imageviewForceUpload;
    @BindView(R.id.textview_force_upload_tip_string)
    TextView mTextViewForceUploadTipString;
    /**
     * Set only through setBottomBar and not carried in the arguments bundle. An instance created
     * another way, or recreated by the system, therefore has it null, which is why every use
     * checks for null.
     */
    private BottomBar bottomBar;

    public ForceUploadAvatarFragment() {
    }

    /**
     * The bottom bar goes straight onto the instance, while the arguments bundle stays empty.
     */
    public static ForceUploadAvatarFragment newInstance(BottomBar bottomBar) {
        Bundle args = new Bundle();

        ForceUploadAvatarFragment fragment = new ForceUploadAvatarFragment();
        fragment.setBottomBar(bottomBar);
        fragment.setArguments(args);
        return fragment;
    }

    public void setBottomBar(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_force_upload_avatar;
    }

    /**
     * 初始化View控件
     *
     * @param rootView 根视图
     */
    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The bar stays hidden until the upload's onComplete shows it again; no other path in this
        // class makes it visible.
        if(bottomBar!=null){
            bottomBar.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The tip string resource is parsed as HTML, so markup inside it renders as styled text.
        mTextViewForceUploadTipString.setText(Html.fromHtml(UIUtil.getString(R.string.force_upload_tip_string)));
    }

    @OnClick({R.id.force_upload_addavatar, R.id.force_upload_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.force_upload_addavatar:
                // Item index 0 picks from the gallery, and any other index takes a photo. Each
                // WithCheck call runs its action only once the needed permissions are held.
                String[] items = new String[]{"从相册选取", "拍照上传"};
                DialogUtil.show(getContext(), "上传照片", items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    ForceUploadAvatarFragmentPermissionsDispatcher.startGalleyWithCheck(ForceUploadAvatarFragment.this);
                                } else { //拍照上传
                                    ForceUploadAvatarFragmentPermissionsDispatcher.openCameraWithCheck(ForceUploadAvatarFragment.this);
                                }
                            }
                        }
                );
                break;
            case R.id.force_upload_commit:


                // With nothing chosen yet, the tap only shows a toast and sends no request.
                if (avatarUrl.size() == 0) {
                    ToastUtil.showShort("请先选择照片");
                } else {
                    uploadPhotos(avatarUrl);
                }

                break;
        }
    }


    /**
     * 压缩并上传所选照片
     *
     * @param paths 照片路径
     */
    private void uploadPhotos(List<String> paths) {
        // Observable.from emits each path. Of the two subscribeOn calls, the io one nearest the
        // source decides where emission, compression and request building run. The later
        // main-thread subscribeOn makes the doOnSubscribe loading view appear on the main thread.
        addSubscription(Observable.from(paths)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                setLoadingView(true);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<String, Observable<File>>() {
                            @Override
                            public Observable<File> call(String s) {
                                Observable<File> listObservable = null;
                                // Luban compresses synchronously here. An IOException becomes an
                                // error observable, which ends the whole chain with that error
                                // rather than skipping just that file.
                                try {
                                    listObservable = Observable.just(
                                            Luban.with(getViewContext())
                                                    .load(new File(s))//传人要压缩的图片
                                                    .get());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    listObservable = Observable.error(e);
                                }
                                return listObservable;
                            }
                        })
                        .flatMap(new Func1<File, Observable<Data<String>>>() {
                            @Override
                            public Observable<Data<String>> call(File file) {
                                String filePath = file.getAbsolutePath();

                                // The whole compressed file is read into memory and sent as an
                                // application/octet-stream body.
                                RequestBody fbody =
                                        RequestBody.create(MediaType.parse("application/octet-stream"), FileUtil.file2byte(filePath));//表单类型


                                // The sent name is the last path segment, then a UUID obtained
                                // with the file's parent directory as argument, then ".jpg". For
                                // /a/b/c.jpg this gives "c.jpg" + uuid + ".jpg".
                                String sname = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());

                                String uuid = RandomUtil.getUUID(file.getParent());

                                String len_name = sname + uuid + ".jpg";

                                // Passes a Content-Disposition style value carrying that file
                                // name, the literal "gallery", the stored user UUID and the body.
                                return baseApi().postImage(
                                        "attachment; filename=\"" + len_name + "\"", "gallery", RxSPManager.getInstance().getPreferenceUUID().get(), fbody);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<Data<String>>() {
                            // Runs on the main thread for each upload response. The returned data
                            // string becomes the stored avatar, and the have-avatar flag is set to
                            // true.
                            @Override
                            public void onSuccess(Data<String> model) {
                                RxSPManager.getInstance().getPreferenceAvatar().set(model.getData());
                                RxSPManager.getInstance().getmPreferenceHaveAvatar().set(true);
                            }

                            // After all uploads finish, this hides the loading view, shows the
                            // bottom bar on item index 3 and posts UpdateProfileEvent for any
                            // subscribers. It then pops back, passing true so this fragment is
                            // removed as well.
                            @Override
                            public void onComplete() {
                                ToastUtil.showShort("上传完成");
                                setLoadingView(false);
                                if(bottomBar!=null){
                                    bottomBar.setVisibility(View.VISIBLE);
                                    bottomBar.setCurrentItem(3);
                                }
                                EventBus.getDefault().post(new UpdateProfileEvent());
                                popTo(ForceUploadAvatarFragment.class,true);
                            }
                        }));
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    /**
     * Reached through the dispatcher, either directly when the camera permission is already held
     * or after it is granted.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera() {
        AndroidUtil.openCamera(this);
    }

    /**
     * Needs both storage read and camera permission before the gallery picker starts.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void startGalley() {
        AndroidUtil.startGalleryFromFragment(this, true, false);
    }


    /**
     * The dispatcher calls this when the system says an explanation is due. The pending request
     * goes to the dialog helper, and its proceed asks for the permissions again.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForGallery(PermissionRequest request) {
        showRationaleDialog(R.string.permission_gallery_rationale, request);
    }

    /**
     * 6.0权限管理
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 6.0结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to the dispatcher completes a permission prompt: it runs openCamera or
        // startGalley only if every requested permission was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ForceUploadAvatarFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ForceUploadAvatarFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForceUploadAvatarFragment"); //统计页面结束
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + " data:" + data);
        // Results other than RESULT_OK are ignored, so any earlier choice and preview stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    if (selectList != null && selectList.size() > 0) {
                        imageviewForceUpload.setVisibility(View.VISIBLE);
                        if (avatarUrl.size() != 0) {
                            avatarUrl.clear();
                        }
                        // Only the first selected item's original path is kept, not its cropped or
                        // compressed path.
                        avatarUrl.add(selectList.get(0).getPath());
                        ImageLoader.getInstance().loadCircleImageUrl(_mActivity, avatarUrl.get(0), imageviewForceUpload
                        );

                        // Once a photo is chosen, the commit button turns red and is made
                        // clickable.
                        mButtonForceUploadCommit.setBackground(UIUtil.getDrawable(R.drawable.shape_red_bt_bg));
                        mButtonForceUploadCommit.setClickable(true);
                    }
                    break;

            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }
}
