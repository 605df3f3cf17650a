/*
 * Wraps Glide requests behind one shared instance. Each method starts a request from the given
 * context, picks the source (resource id, URL or local file), adds an optional transform or
 * listener, and hands the result to a view or to a custom target. No request state is kept between
 * calls, and Glide ties each request to the given context. Two methods do more than load into a
 * view: one blurs the decoded bitmap before showing it, and one downloads to a file first so a
 * subsampling view can tile a large image.
 */
package com.daldezo.app.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.daldezo.app.utils.GaussBlur;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    /**
     * Built eagerly when the class loads; the class has no fields, so sharing it shares no state.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImageRes(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public void loadImageUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImageUrl(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    public void loadImagePath(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).into(imageView);
    }

    public void loadImageUrlCenter(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).listener(listener).into(imageView);
    }

    public void loadCircleImageUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void loadCircleImageRes(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void loadCircleImagePath(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Loads as a Bitmap so the listener is typed RequestListener<Bitmap>. The radius is raised to
     * at least 1, because RoundedCorners only accepts a positive radius: 0 or -5 becomes 1, while
     * 12 stays 12.
     */
    public void loadCornerImageUrl(Context context, String url, ImageView imageView, RequestListener<Bitmap> listener, int radius) {
        Glide.with(context).asBitmap().load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(radius, 1))))
                .listener(listener).into(imageView);
    }

    /**
     * 高斯模糊后显示
     */
    public void loadGaussBlur(Context context, String url, final ImageView imageView) {
        // A SimpleTarget receives the bitmap instead of the view, so the blurred copy can be set
        // by hand; Glide does not bind this request to the ImageView itself.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The decoded bitmap and the value 10 go to GaussBlur.gaussBlur2, and its return
                // value replaces the view's image.
                imageView.setImageBitmap(new GaussBlur().gaussBlur2(resource, 10));
            }
        });
    }

    /**
     * 预先下载到缓存
     */
    @SuppressWarnings("unchecked")
    public void preload(Context context, String url, RequestListener listener) {
        // The listener is the raw RequestListener type, hence the unchecked suppression. preload()
        // fetches into Glide's caches without any target, so a later load of the same URL can be
        // served from cache.
        Glide.with(context).load(url).listener(listener).preload();
    }

    /**
     * 大图：先下载到文件，再交给 SubsamplingScaleImageView 分块显示
     */
    public void loadSubsamplingScaleImage(Context context, String url, final SubsamplingScaleImageView imageView,
                                          final ContentLoadingProgressBar progressBar) {
        // Shown before the request starts; the failure path and the success target below both hide
        // it again.
        progressBar.show();
        Glide.with(context).downloadOnly().load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                progressBar.hide();
                // Returning false lets Glide go on with its normal failure handling on the target
                // after the bar is hidden.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets the file reach the SimpleTarget below, which hides the bar
                // and shows the image.
                return false;
            }
        }).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                progressBar.hide();
                // The downloaded file's absolute path is passed as a URI source, so the view
                // decodes tiles from disk instead of holding one whole bitmap in memory.
                imageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
            }
        });
    }
}
