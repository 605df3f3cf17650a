/*
 * Lets the user submit a car certification made of a photo plus a typed model. The example image
 * opens in ImageActivity, the upload area opens the gallery, and the picked image comes back
 * through onActivityResult, which stores its path in mImgPath and shows the preview. Commit checks
 * the photo and the model, then postPhoto compresses the file on an IO thread and sends both as a
 * multipart request. On success it posts UpdateProfileEvent and closes the screen. The dialog is
 * shown on subscribe and dismissed on success or completion.
 */
package com.daldezo.app.modules.mine.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldezo.app.R;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.common.ImageActivity;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.BitmapUtil;
import com.daldezo.app.utils.RandomUtil;
import com.daldezo.app.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CertifyCarFragment extends BaseCertifyFragment {

    private ImageView mExample;

    private LinearLayout mUpload;

    private EditText mEditText;

    private Button mCommit;

    /**
     * Takes no arguments; the empty bundle only gives the fragment a non-null argument set.
     */
    public static CertifyCarFragment newInstance() {

        Bundle args = new Bundle();

        CertifyCarFragment fragment = new CertifyCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certify_car;
    }

    @Override
    protected void initView(View rootView) {
        // Must run first: the base binds the title and preview views that initData and
        // onActivityResult use.
        super.initView(rootView);
        mExample = (ImageView) rootView.findViewById(R.id.certify_car_example);
        mUpload = (LinearLayout) rootView.findViewById(R.id.certify_car_upload);
        mEditText = (EditText) rootView.findViewById(R.id.certify_car_edittext);
        mCommit = (Button) rootView.findViewById(R.id.certify_car_commit);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("车辆认证");

        ImageLoader.getInstance().loadImageRes(_mActivity, R.drawable.ic_certify_car_example, mExample);

        mExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageActivity.startMe(_mActivity, R.drawable.ic_certify_car_example, ImageActivity.RES);
            }
        });

        mUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen image returns through onActivityResult with request code 188.
                AndroidUtil.startGalleryFromFragment(CertifyCarFragment.this, true, false);
            }
        });

        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo is checked before the model text, so with both missing only the photo
                // message is shown.
                if (TextUtils.isEmpty(mImgPath)) {
                    ToastUtil.showShort("请先选择照片");
                } else if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    ToastUtil.showShort("你没有填写型号");
                } else {
                    // An IOException from building the upload is printed, and the user sees a
                    // short message.
                    try {
                        postPhoto(mEditText.getText().toString(), mImgPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.showShort("上传失败");
                    }
                }
            }
        });
    }

    /**
     * s is the model text and filePath is the picked image. compressFile emits the compressed
     * file, flatMap turns it into the upload request, and the result is delivered on the main
     * thread. The subscription is handed to addSubscription.
     */
    private void postPhoto(final String s, String filePath) throws IOException {
        addSubscription(AndroidUtil.compressFile(_mActivity, new File(filePath)).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .flatMap(new Func1<File, Observable<Data<String>>>() {
                    @Override
                    public Observable<Data<String>> call(File file) {
                        String newPath = file.getAbsolutePath();
                        // The upload name joins the compressed file's own name, a random id and
                        // ".jpg"; for /x/y/a.jpg this gives "a.jpg" + id + ".jpg".
                        String fileName = newPath.substring(newPath.lastIndexOf("/") + 1) + RandomUtil.getUUID(file.getParent()) + ".jpg";

                        // 对压缩后的图片进行处理
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), BitmapUtil.bitmap2Bytes(BitmapUtil.compressBitmap(newPath)));
                        // The image goes in the form part named "image" and the model goes in a
                        // plain text part; certifyCar takes them in that order.
                        MultipartBody.Part image = MultipartBody.Part.createFormData("image", fileName, requestFile);
                        RequestBody model = RequestBody.create(MediaType.parse("multipart/form-data"), s);

                        return baseApi().certifyCar(model, image);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> data) {
                        ToastUtil.showShort("上传成功, 请等待审核");
                        EventBus.getDefault().post(new UpdateProfileEvent(2));
                        dismissDialog();
                        _mActivity.onBackPressed();
                    }

                    @Override
                    public void onComplete() {
                        // Also dismisses the dialog when the stream completes.
                        dismissDialog();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start and end to Umeng analytics under this class name, paired in onResume
        // and onPause.
        MobclickAgent.onPageStart("CertifyCarFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CertifyCarFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current photo and preview unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 188: // 从相册获取
                // Only the first selected item is used; an empty or null result changes nothing.
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias != null && localMedias.size() > 0) {
                    mImgPath = localMedias.get(0).getPath();
                    mPreviewFrame.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImagePath(_mActivity, mImgPath, mPreviewImageView);
                }
                break;
            default:
                break;

        }
    }
}
