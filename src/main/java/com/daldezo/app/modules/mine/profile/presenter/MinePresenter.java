/*
 * Presenter for the profile screen that loads the user's personal info, uploads gallery photos,
 * and uploads an avatar after checking it against the album. Each request is an RxJava chain
 * registered with mView.addSubscription. The progress and loading views are turned on in
 * doOnSubscribe and turned off in the completion callbacks. mInfo caches the last loaded info for
 * the events posted after a load and for getmInfo. mPhotoList holds the album list that
 * uploadAvatar fetches for its duplicate check. Both upload paths call loadData(0) afterwards to
 * refresh the screen.
 */
package com.daldezo.app.modules.mine.profile.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.mine.album.model.Photo;
import com.daldezo.app.modules.mine.album.model.Photos;
import com.daldezo.app.modules.mine.profile.bus.UpdateCertifyEvent;
import com.daldezo.app.modules.mine.profile.view.IMineView;
import com.daldezo.app.modules.mine.profiledetail.bus.UpdateProfileDetailEvent;
import com.daldezo.app.modules.recharge.bus.UpdateBalance;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.FileUtil;
import com.daldezo.app.utils.RandomUtil;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class MinePresenter extends BasePresenter<IMineView> {

    /**
     * Null until a loadData call succeeds.
     */
    private PersonalInfo mInfo;
    /**
     * Written only inside uploadAvatar's zip function and read by the filter that runs right after
     * it.
     */
    private List<Photo> mPhotoList;

    public MinePresenter(IMineView mView) {
        super(mView);
    }

    /**
     * 重新加载个人信息
     *
     * @param type 0：重新加载 1：更新个人信息 2：更新认证 3：更新余额
     */
    public void loadData(final int type) {
        // The user UUID stored in preferences is the key for the info request.
        mView.addSubscription(baseApi().getUserInfo(RxSPManager.getInstance().getPreferenceUUID().get())
                .compose(RxUtil.<Data<PersonalInfo>>applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 显示进度条
                        mView.showProgress(true);
                        // Content is hidden while the progress view shows, and is shown again only
                        // on success.
                        mView.showContent(false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<PersonalInfo>>() {
                    @Override
                    public void onSuccess(Data<PersonalInfo> model) {
                        mInfo = model.getData();
                        mView.initMine(mInfo);
                        mView.showContent(true);
                        mView.showError(false);
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                        // Every failure code is handled like a disconnect, so the error view is
                        // shown and the ErrorModel is ignored.
                        onDisconnect();
                    }

                    @Override
                    public void onDisconnect() {
                        mView.showContent(false);
                        mView.showError(true);
                    }

                    @Override
                    public void onComplete() {
                        // The event depends on the type. For type 2 the five certificate values of
                        // mInfo go into UpdateCertifyEvent. Type 0 posts nothing and only hides
                        // the progress view.
                        if (type == 1) {
                            EventBus.getDefault().post(new UpdateProfileDetailEvent(mInfo));
                        } else if (type == 2) {
                            EventBus.getDefault().post(new UpdateCertifyEvent(
                                    mInfo.getPhoto_certificate(),
                                    mInfo.getHouse_certificate(),
                                    mInfo.getCar_certificate(),
                                    mInfo.getReal_name_certificate(),
                                    mInfo.getDegree_certificate()
                            ));
                        } else if (type == 3) {
                            EventBus.getDefault().post(new UpdateBalance());
                        }
                        mView.showProgress(false);
                    }
                }));
    }

    /**
     * 上传照片
     *
     * @param paths 原图片路径
     */
    public void uploadPhotos(final List<LocalMedia> paths) {
        // Each LocalMedia is emitted separately, and flatMap turns it into its own
        // compress-then-upload stream before the results are merged.
        mView.addSubscription(Observable.from(paths)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.setLoadingView(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<LocalMedia, Observable<File>>() {
                    @Override
                    public Observable<File> call(LocalMedia s) {
                        Observable<File> fileObservable;
                        try {
                            // Luban's get() compresses synchronously and may throw IOException.
                            // The exception is wrapped in Observable.error so it travels down the
                            // chain's error path instead of being thrown out of flatMap.
                            fileObservable = Observable.just(Luban.with(mView.getViewContext())
                                    .load(new File(s.getPath()))
                                    .get());
                        } catch (IOException e) {
                            e.printStackTrace();
                            fileObservable = Observable.error(e);
                        }
                        return fileObservable;
                    }
                })
                .flatMap(new Func1<File, Observable<Data<String>>>() {
                    @Override
                    public Observable<Data<String>> call(File file) {
                        String filePath = file.getAbsolutePath();
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("application/octet-stream"), FileUtil.file2byte(filePath));
                        // The name is the compressed file's last path segment, then a UUID derived
                        // from its parent folder, then ".jpg". For example, /cache/abc.jpg becomes
                        // abc.jpg<uuid>.jpg.
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1) + RandomUtil.getUUID(file.getParent()) + ".jpg";
                        return baseApi().postImage(
                                "attachment; filename=\"" + fileName + "\"",
                                "gallery",
                                RxSPManager.getInstance().getPreferenceUUID().get(),
                                requestFile
                        );
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    // Counts successful uploads. It belongs to this subscriber, so each
                    // uploadPhotos call starts again from 0.
                    int i = 0;

                    @Override
                    public void onSuccess(Data<String> model) {
                        i++;
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel errorModel) {
                        super.onFail(errorCode, errorModel);
                        // After an error no more items arrive, so items that were never tried
                        // count as failures. For example, 5 paths with 2 successes before the
                        // error gives 成功2张,失败3张.
                        ToastUtil.showLong("本次上传" + paths.size() + "张,成功" + i + "张,失败" + (paths.size() - i) + "张");
                    }

                    @Override
                    public void onComplete() {
                        ToastUtil.showShort("上传完成");
                        mView.setLoadingView(false);
                        // Reloads with type 0 so the new photos appear without posting any update
                        // event.
                        loadData(0);
                    }
                }));
    }

    /**
     * 上传头像
     *
     * @param path 图片路径
     */
    public void uploadAvatar(String path) throws IOException {
        // Observable.just evaluates its argument at once, so the avatar is compressed on the
        // calling thread when this method runs. That is why IOException can escape as a checked
        // exception instead of going down the chain.
        mView.addSubscription(Observable.zip(
                Observable.just(
                        Luban.with(mView.getViewContext())
                                .load(new File(path))
                                .get()
                ),
                baseApi().getAlbum(RxSPManager.getInstance().getPreferenceUUID().get(), 1),
                new Func2<File, Data<Photos>, File>() {
                    @Override
                    public File call(File file, Data<Photos> photosData) {
                        // The album list is saved as a side effect so the filter below can compare
                        // against it.
                        mPhotoList = photosData.getData().getList();
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.setLoadingView(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        // If the compressed avatar's MD5 matches an album photo, the file is
                        // dropped, nothing is uploaded and no success toast appears.
                        return !isRepeatPhoto(file.getAbsolutePath(), mPhotoList);
                    }
                })
                .flatMap(new Func1<File, Observable<Data<String>>>() {
                    @Override
                    public Observable<Data<String>> call(File file) {
                        String filePath = file.getAbsolutePath();
                        // Uses the same naming scheme as the gallery upload: file name plus
                        // parent-folder UUID plus ".jpg".
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1) + RandomUtil.getUUID(file.getParent()) + ".jpg";
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("application/octet-stream"), FileUtil.file2byte(filePath));
                        return baseApi().postImage(
                                "attachment; filename=\"" + fileName + "\"",
                                "avatar",
                                RxSPManager.getInstance().getPreferenceUUID().get(),
                                requestFile);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("上传成功");
                        // Reloads the profile so the new avatar is shown.
                        loadData(0);
                    }

                    @Override
                    public void onComplete() {
                        mView.setLoadingView(false);
                    }
                }));
    }

    /**
     * 判断照片相册是否重复
     *
     * @param resourcePath 要检查的路径
     * @param photos       相册集合
     * @return 是否重复
     */
    private boolean isRepeatPhoto(String resourcePath, List<Photo> photos) {
        // The MD5 of the compressed file is worked out again for every album entry. An empty album
        // returns false, so the upload goes ahead.
        for (Photo p : photos) {
            if (p.getMd5().equals(FileUtil.getFileMD5(new File(resourcePath)))) {

                return true;

            }
        }
        return false;
    }

    /**
     * Returns null until loadData has succeeded at least once.
     */
    public PersonalInfo getmInfo() {
        return mInfo;
    }
}
