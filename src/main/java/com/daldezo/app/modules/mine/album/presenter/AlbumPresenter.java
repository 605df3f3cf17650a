/*
 * Loads the album page by page, uploads picked local images, and deletes photos by md5, all
 * through baseApi(); getAlbum and postImage also send the stored preference UUID. Each chain is
 * registered with the view through addSubscribe and delivers its results on the main thread. An
 * upload runs through an md5 filter, a count, compression and then one request per file. Deletions
 * run one request at a time, each started when the previous one completes.
 */
package com.daldezo.app.modules.mine.album.presenter;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.daldezo.app.base.mvp.BasePresenter;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.mine.album.model.MD5;
import com.daldezo.app.modules.mine.album.model.Photos;
import com.daldezo.app.modules.mine.album.view.AlbumFragment;
import com.daldezo.app.modules.mine.album.view.IAlbumView;
import com.daldezo.app.modules.mine.profile.view.ProfileFragment;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.FileUtil;
import com.daldezo.app.utils.RandomUtil;
import com.daldezo.app.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AlbumPresenter extends BasePresenter<IAlbumView> {
    private final static String TAG = AlbumPresenter.class.getSimpleName();

    public AlbumPresenter(IAlbumView mView) {
        super(mView);
    }

    /**
     * startIndex is read before the request, so when the list holds 10 items and the page brings 8
     * photos, notifyData gets (10, 8), which is exactly the range of the appended rows.
     */
    public void getAlbum(int page) {
        final int startIndex = mView.getList().size();
        mView.addSubscribe(
                baseApi()
                        .getAlbum(RxSPManager.getInstance().getPreferenceUUID().get(), page)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<Data<Photos>, Photos>() {
                            @Override
                            public Photos call(Data<Photos> photosBaseData) {
                                // The list is appended on the main thread in onSuccess, just
                                // before the view is told about it.
                                return photosBaseData.getData();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<Photos>() {
                            @Override
                            public void onSuccess(Photos model) {
                                mView.getList().addAll(model.getList());
                                mView.updateNextPage(model.getNext_page());
                                mView.notifyData(startIndex, model.getList().size());
                            }

                            @Override
                            public void onComplete() {
                                mView.refreshComplete();
                                mView.updateMenuP(19);
                            }
                        }));
    }

    // 获取每张图片的MD5值，与原有的图片档案的MD5值做比较，如果MD5值不相同，说明是新的照片，可以上传
    public void uploadPhotos(final List<LocalMedia> paths, final List<String> mMd5s) {
        // Holds the number of files that passed the filter. It is set inside the flatMap on the io
        // thread and read later by the subscriber on the main thread.
        final AtomicInteger toUpload = new AtomicInteger();
        this.mView.addSubscribe(Observable.from(paths)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showDialog("正在上传...");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                // 过滤掉不需要上传的图片
                .filter(new Func1<LocalMedia, Boolean>() {
                    @Override
                    public Boolean call(LocalMedia s) {
                        // Picking 4 images, one of which already has its md5 in mMd5s, leaves 3 to
                        // upload; a file whose md5 comes back empty is also dropped.
                        String s1 = FileUtil.getFileMD5(new File(s.getPath()));
                        return !TextUtils.isEmpty(s1) && !mMd5s.contains(s1);
                    }
                })
                // Counts every file to upload before the first upload, since a failed upload ends
                // the stream.
                .toList()
                .flatMap(new Func1<List<LocalMedia>, Observable<LocalMedia>>() {
                    @Override
                    public Observable<LocalMedia> call(List<LocalMedia> list) {
                        // Set exactly once, before any upload starts. If nothing passes the filter
                        // it stays 0 and no upload request is sent.
                        toUpload.set(list.size());
                        return Observable.from(list);
                    }
                })
                .flatMap(new Func1<LocalMedia, Observable<File>>() {
                    @Override
                    public Observable<File> call(LocalMedia s) {
                        File file = new File(s.getPath());
                        Logger.e(TAG, "压缩前文件大小>>>>>" + file.length() / 1024 + "k");
                        Observable<File> observableFile;
                        // A compression failure is turned into an error item, so it ends the
                        // stream as an error instead of throwing from the function. The cast
                        // requires mView to be an AlbumFragment.
                        try {
                            observableFile = AndroidUtil.compressFile(((AlbumFragment) mView).getContext(), file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            observableFile = Observable.error(e);
                        }
                        return observableFile;
                    }
                })
                .flatMap(new Func1<File, Observable<Data<String>>>() {
                    @Override
                    public Observable<Data<String>> call(File file) {
                        String path = file.getAbsolutePath();
                        Logger.e(TAG, "文件路径>>>>>" + path);
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("application/octet-stream"), FileUtil.file2byte(path));
                        // The upload name joins the compressed file's name, RandomUtil.getUUID of
                        // its parent folder, and ".jpg". The name is sent in a Content-Disposition
                        // style header, and the file's bytes are read whole into the request body.
                        String filename = path.substring(path.lastIndexOf("/") + 1) + RandomUtil.getUUID(file.getParent()) + ".jpg";
                        Logger.e(TAG, "文件名>>>>>" + filename);
                        Logger.e(TAG, "压缩后文件大小>>>>>" + file.length() / 1024 + "k");
                        return baseApi()
                                .postImage("attachment; filename=\"" + filename + "\"", "gallery",
                                        RxSPManager.getInstance().getPreferenceUUID().get(), requestFile);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new HttpSubscriber<Data<String>>() {
                            // Counts successful uploads. It lives in this subscriber, so each call
                            // to uploadPhotos starts again from 0.
                            int i = 0;

                            @Override
                            public void onSuccess(Data<String> model) {
                                i++;
                                Logger.e("uploadPhoto===", i + "--");
                            }

                            @Override
                            public void onFail(int errorCode, ErrorModel errorModel) {
                                super.onFail(errorCode, errorModel);
                                // The total counts only files that passed the filter.
                                // For example, 5 passed and 3 uploaded reads 5, 3 and 2.
                                ToastUtil.showLong("本次上传" + toUpload.get() + "张,成功" + i + "张,失败" + (toUpload.get() - i) + "张");
                            }

                            @Override
                            public void onComplete() {
                                ToastUtil.showShort("上传完成");
                                mView.onCompleteUploadImage();
                            }
                        }));
    }

    /**
     * Deletes the photos with the given md5 values one after another, starting at index 0. The
     * list must not be empty, because the first request reads list.get(0).
     */
    public void deleteImages(List<String> list) {
        Logger.d(TAG, "list.size() = " + list.size());
        deleteImages(list, 0);
    }

    /**
     * Sends the delete for index i and, once it completes, recurses with i + 1. At most one delete
     * request is open at a time, requests go out in list order, and the dialog is shown again for
     * each one.
     */
    private void deleteImages(final List<String> list, final int i) {
        Logger.d(TAG, "list.size() = " + list.size());
        mView.addSubscribe(
                baseApi()
                        .deleteImage(new MD5(list.get(i)))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mView.showDialog("正在删除...");
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new HttpSubscriber<Data<String>>() {
                                    @Override
                                    public void onSuccess(Data<String> model) {
                                        Logger.d(TAG, "删除第" + (i + 1) + "张成功");
                                    }

                                    @Override
                                    public void onComplete() {
                                        // After the last index, for example i == 2 for three md5s,
                                        // the view redraws all rows, ends its loading state, and
                                        // the static ProfileFragment.mPresenter, which must be
                                        // set, reloads from 0. Earlier indexes only start the next
                                        // request.
                                        if (i == list.size() - 1) {
                                            Logger.d(TAG, "i == list.size() - 1,i=" + i + ",list.size()=" + list.size());
                                            ToastUtil.showShort("删除成功");
                                            mView.notifyAllData();
                                            mView.setLoadingView(false);
                                            ProfileFragment.mPresenter.loadData(0);
                                        } else if (i < list.size() - 1) {
                                            Logger.d(TAG, "i < list.size() - 1");
                                            deleteImages(list, i + 1);
                                        }
                                    }
                                }));
    }

}
