/*
 * Collects a house-ownership photo and a yes/no mortgage answer, then uploads both for review.
 * initView binds the views, and initData wires the sample image, the mortgage dialog, the picker
 * and the commit button. onActivityResult stores the picked picture's path in the inherited
 * mImgPath and shows a preview. Commit goes ahead only once mImgPath and mMortgage are both set.
 * postPhoto then compresses the file and sends a multipart request with an image part and a
 * mortgage part; on success it posts a profile update event and leaves the screen.
 */
package com.daldezo.app.modules.mine.certification;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.daldezo.app.utils.DialogUtil;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CertifyHouseFragment extends BaseCertifyFragment {

  /**
   * These are the values sent as the mortgage form part: NO for the first dialog item and HAVE for
   * the second.
   */
  private static final String NO = "no";
  private static final String HAVE = "have";
  private ImageView mExample;
  private LinearLayout mUpload;
  private Button mCommit;
  private TextView mLoan;
  /**
   * Stays null until the user picks in the loan dialog, which lets commit tell that no answer was
   * given.
   */
  private String mMortgage;


  /**
   * The arguments bundle is empty, so the fragment takes no parameters.
   */
  public static CertifyHouseFragment newInstance() {
    Bundle args = new Bundle();
    CertifyHouseFragment fragment = new CertifyHouseFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_certify_house;
  }

  @Override
  protected void initView(View rootView) {
    super.initView(rootView);
    setTitle("房产认证");
    mExample = (ImageView) rootView.findViewById(R.id.certify_house_example);
    mUpload = (LinearLayout) rootView.findViewById(R.id.certify_house_upload);
    mCommit = (Button) rootView.findViewById(R.id.certify_house_commit);
    mLoan = (TextView) rootView.findViewById(R.id.certify_house_loan);


  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    ImageLoader.getInstance().loadImageRes(_mActivity, R.drawable.ic_certify_house_example, mExample);

    // Tapping the sample opens the same drawable resource full-size in ImageActivity.
    mExample.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ImageActivity.startMe(_mActivity, R.drawable.ic_certify_house_example, ImageActivity.RES);
      }
    });

    mLoan.setText("选择有无房贷");
    mLoan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final String items[] = {"无贷款", "有贷款"};
        DialogUtil.show(_mActivity, "是否有贷款?", items, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The label shows the picked item, and which decides the stored value: index 0 ("无贷款")
            // gives NO, and any other index gives HAVE.
            mLoan.setText(items[which]);
            if (which == 0) {
              mMortgage = NO;
            } else {
              mMortgage = HAVE;
            }
          }
        });
      }
    });


    mUpload.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The picked image comes back through onActivityResult below.
        AndroidUtil.startGalleryFromFragment(CertifyHouseFragment.this, true, false);
      }
    });

    mCommit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The photo is checked before the mortgage answer, so with neither set the user is only
        // told to pick a photo.
        if (TextUtils.isEmpty(mImgPath)) {
          ToastUtil.showShort("请先选择照片");
        } else if (TextUtils.isEmpty(mMortgage)) {
          ToastUtil.showShort("你没有填写贷款信息");
        } else {
          // An IOException while setting up compression shows a retry toast, and no upload
          // subscription is made.
          try {
            postPhoto(mMortgage, mImgPath);
          } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShort("图片处理失败, 请重试");
          }
        }

      }
    });
  }


  private void postPhoto(final String mortgageType, String filePath) throws IOException {
    // Compression runs on the io scheduler. The progress dialog is shown when the subscription
    // starts, and flatMap replaces each compressed file with the upload call for it.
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
            // Example: a compressed file at /c/a.jpg gives "a.jpg", then whatever
            // RandomUtil.getUUID returns for "/c", then ".jpg".
            String fileName = newPath.substring(newPath.lastIndexOf("/") + 1) +
                   RandomUtil.getUUID(file.getParent()) + ".jpg";

            // The bytes come from decoding the compressed file as a bitmap and compressing it
            // again, not from reading the file as it is.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),
                   BitmapUtil.bitmap2Bytes(BitmapUtil.compressBitmap(newPath)));
            // The server receives the picture under the form field "image", next to the mortgage
            // value as its own part.
            MultipartBody.Part image = MultipartBody.Part.createFormData("image", fileName, requestFile);
            RequestBody mortgage = RequestBody.create(MediaType.parse("multipart/form-data"), mortgageType);
            return baseApi().certifyHouse(mortgage, image);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpSubscriber<Data<String>>() {
          // On success the fragment shows a toast, posts UpdateProfileEvent(2), closes the dialog
          // and navigates back.
          @Override public void onSuccess(Data<String> model) {
            ToastUtil.showShort("上传成功, 请等待审核");
            EventBus.getDefault().post(new UpdateProfileEvent(2));
            dismissDialog();
            _mActivity.onBackPressed();
          }

          // The dialog is also dismissed when the stream completes.
          @Override
          public void onComplete() {
            dismissDialog();
          }
        });
    // The subscription goes to the inherited addSubscription and is not kept in a field here.
    addSubscription(subscribe);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The page start here pairs with the page end in onPause, so analytics time only covers the
    // span the page is in the foreground.
    MobclickAgent.onPageStart("CertifyHouseFragment");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("CertifyHouseFragment");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK result with request code 188 is handled. A cancelled pick leaves mImgPath
    // and the preview as they were.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 188:
          // 图片选择结果回调
          List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
          if (list != null && list.size() > 0) {
            // Only the first picked item is used. A null or empty list changes nothing.
            mImgPath = list.get(0).getPath();
            mPreviewFrame.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImagePath(_mActivity, mImgPath, mPreviewImageView);
          }
          break;
      }
    }
  }

}
