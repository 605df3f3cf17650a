/*
 * Shows one image full screen in a SubsamplingScaleImageView and picks how to load it from the
 * type extra. URL loads through ImageLoader with the progress bar. PATH shows a local file, either
 * directly or after BitmapUtil.waterMark runs on an io thread. Any other type shows a drawable
 * resource id. A tap on the image closes the screen, and the watermark path also reveals a delete
 * button that posts a DeleteBus event and then closes.
 */
package com.daldezo.app.modules.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.mine.certification.bus.DeleteBus;
import com.daldezo.app.network.BaseSubscriber;
import com.daldezo.app.utils.BitmapUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ImageActivity extends BaseActivity {

    private static final String TAG = "GalleryActivity";

    private static final String EXTRA_URL = "GalleryActivity_photo_url";
    private static final String EXTRA_TYPE = "GalleryActivity_photo_type";
    private static final String EXTRA_WATERMARK = "GalleryActivity_photo_watermark";

    /**
     * These are the values for the type extra. initData tests only URL and PATH, so every other
     * value, RES included, falls to the resource branch.
     */
    public static final int PATH = 0;
    public static final int URL = 1;
    public static final int RES = 2;

    private SubsamplingScaleImageView mImageView;
    private ContentLoadingProgressBar mProgressBar;
    private ImageView mDelete;
    private ImageView mDownload;

    public static void startMe(Context context, String url, int type) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    public static void startMe(Activity activity, String url, int type) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    public static void startMe(Activity activity, String url, boolean isWatermark, int type) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra(EXTRA_WATERMARK, isWatermark);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * Stores the resource id as an int under the same key the string overloads use for the URL,
     * and initData reads that key both ways.
     */
    public static void startMe(Activity activity, int resId, int type) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra(EXTRA_URL, resId);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // requestWindowFeature only takes effect if it is called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        mImageView = findViewById(R.id.act_galley_imageview);
        mProgressBar = findViewById(R.id.act_gallery_progress);
        mDelete = findViewById(R.id.image_delete);
        mDownload = findViewById(R.id.image_download);

        // Any tap on the image closes the viewer, whatever the load mode.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both reads use EXTRA_URL. For an int extra getStringExtra gives null, and for a string
        // extra getIntExtra gives -1, so only the value matching the type is meaningful.
        String mUrl = getIntent().getStringExtra(EXTRA_URL);
        boolean isWatermark = getIntent().getBooleanExtra(EXTRA_WATERMARK, false);
        int mRes = getIntent().getIntExtra(EXTRA_URL, -1);
        int type = getIntent().getIntExtra(EXTRA_TYPE, -1);

        if (type == URL) {
            ImageLoader.getInstance().loadSubsamplingScaleImage(this, mUrl, mImageView, mProgressBar);
        } else if (type == PATH) {
            if (!isWatermark) {
                mImageView.setImage(ImageSource.uri(mUrl));
            } else {
                // subscribeOn moves the watermarking onto an io thread, and observeOn brings the
                // bitmap back to the main thread for the view calls. addSubscription hands the
                // subscription to the base activity.
                addSubscription(Observable.just(mUrl)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, Bitmap>() {
                            @Override
                            public Bitmap call(String s) {
                                return BitmapUtil.waterMark(ImageActivity.this, s);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<Bitmap>() {
                            @Override
                            public void onNext(Bitmap b) {
                                // The delete button is made visible only here, once the
                                // watermarked bitmap has arrived, so the URL, resource and plain
                                // path modes never set it up.
                                mImageView.setImage(ImageSource.bitmap(b));
                                mDelete.setVisibility(View.VISIBLE);
                                mDelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The DeleteBus event is posted before finish(), so
                                        // subscribers learn of the deletion as this screen closes.
                                        EventBus.getDefault().post(new DeleteBus());
                                        finish();
                                    }
                                });
                            }
                        }));
            }
        } else {
            mImageView.setImage(ImageSource.resource(mRes));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are paired across onResume and onPause under the same literal
        // name.
        MobclickAgent.onPageStart("ImageActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ImageActivity");
        MobclickAgent.onPause(this);
    }
}
