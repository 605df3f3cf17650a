/*
 * Uploads one photo of the user for review. initData asks the server for personal info and, on
 * success, shows a male or female sample image. The upload area opens the picker, and
 * onActivityResult stores the first picked path in the inherited mImgPath and shows a preview.
 * Commit needs mImgPath. certifyPhoto compresses the file and sends the bytes as a single
 * octet-stream body with a filename string. On success it posts a profile update event and closes
 * the screen.
 */
package com.daldezo.app.modules.mine.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldezo.app.R;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.common.ImageActivity;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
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
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CertifyPhotoFragment extends BaseCertifyFragment {

  /**
   * Tapping this area opens the picker.
   */
  private LinearLayout mUpdaloadFrameLayout;
  /**
   * Gets an image and a click listener only in setExamplePhoto's onSuccess, so it stays blank
   * until that request succeeds.
   */
  private ImageView mExample;

  public static CertifyPhotoFragment newInstance() {

    Bundle args = new Bundle();

    CertifyPhotoFragment fragment = new CertifyPhotoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {

    return R.layout.fragment_certify_photo;
  }

  @Override protected void initView(View rootView) {
    super.initView(rootView);
    setTitle("照片认证");
    mUpdaloadFrameLayout = (LinearLayout) rootView.findViewById(R.id.certify_photo_upload);
    mExample = (ImageView) rootView.findViewById(R.id.certify_photo_example);
    // A local variable is enough for the commit button because only its own listener uses it.
    final Button commit = (Button) rootView.findViewById(R.id.certify_photo_commit);

    commit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // With no path the user is told to take a photo, and nothing is sent.
        if (TextUtils.isEmpty(mImgPath)) {
          ToastUtil.showShort("请先拍照");
        } else {
          // A compression setup IOException shows a retry toast instead of starting the upload.
          try {
            certifyPhoto(mImgPath);
          } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShort("图片处理失败, 请重试");
          }
        }
      }
    });

    mUpdaloadFrameLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AndroidUtil.startGalleryFromFragment(CertifyPhotoFragment.this, true, false);
      }
    });

  }

  private void certifyPhoto(String filePath) throws IOException {
    // Compression runs on the io scheduler, the dialog appears as the subscription starts, and
    // flatMap turns the compressed file into the upload call.
    Subscription subscribe = AndroidUtil.compressFile(_mActivity, new File(filePath))
        .subscribeOn(Schedulers.io())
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
            // Example: /c/a.jpg becomes "a.jpg", then RandomUtil.getUUID's value for "/c", then
            // ".jpg".
            String fileName = newPath.substring(newPath.lastIndexOf("/") + 1) +
                RandomUtil.getUUID(file.getParent()) + ".jpg";

            // Unlike the house upload, the image goes as one raw octet-stream body rather than a
            // multipart form part.
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"),
                BitmapUtil.bitmap2Bytes(BitmapUtil.compressBitmap(newPath)));

            // The first argument is a Content-Disposition style string such as attachment;
            // filename="<name built above>".
            return baseApi().certifyPhoto("attachment; filename=\"" + fileName + "\"", requestFile);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpSubscriber<Data<String>>() {
          @Override
          public void onSuccess(Data<String> model) {
            // On success the fragment shows a toast, posts UpdateProfileEvent(2), closes the
            // dialog and goes back.
            ToastUtil.showShort("上传成功, 请等待审核");
            EventBus.getDefault().post(new UpdateProfileEvent(2));
            dismissDialog();

            _mActivity.onBackPressed();
          }

          @Override
          public void onComplete() {
            // Completion also closes the dialog.
            dismissDialog();
          }
        });
    addSubscription(subscribe);

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setExamplePhoto();

  }

  private void setExamplePhoto() {
    // The request is keyed by the UUID stored in preferences.
    Subscription subscribe = baseApi().getPersonalInfo(RxSPManager.getInstance().getPreferenceUUID().get())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpSubscriber<Data<PersonalInfo>>() {
          @Override
          public void onSuccess(Data<PersonalInfo> model) {
            // The sample is picked from the stored gender preference, not from the returned
            // PersonalInfo. Exactly "男" shows the male sample, and any other value shows the
            // female one.
            if (RxSPManager.getInstance().getPreferenceGender().get().equals("男")) {
              ImageLoader.getInstance().loadImageRes(_mActivity, R.drawable.ic_certify_photo_example_man, mExample);
              // In each branch the listener opens the same drawable that is shown, so the enlarged
              // image matches the thumbnail.
              mExample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  ImageActivity.startMe(_mActivity, R.drawable.ic_certify_photo_example_man, ImageActivity.RES);
                }
              });
            } else {
              ImageLoader.getInstance().loadImageRes(_mActivity, R.drawable.ic_certify_photo_example_woman, mExample);
              mExample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  ImageActivity.startMe(_mActivity, R.drawable.ic_certify_photo_example_woman, ImageActivity.RES);
                }
              });
            }
          }

        });

    // The request's subscription is registered with the inherited addSubscription.
    addSubscription(subscribe);
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Analytics page start and page end are paired across onResume and onPause.
    MobclickAgent.onPageStart("CertifyPhotoFragment");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("CertifyPhotoFragment");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 188:
          // 图片选择结果回调
          List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
          if (list != null && list.size() > 0) {
            // Only the first picked item is used. A null or empty list keeps the earlier
            // selection.
            mImgPath = list.get(0).getPath();
            mPreviewFrame.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImagePath(_mActivity, mImgPath, mPreviewImageView);
          }
          break;
      }
    }
  }

}
