/*
 * Blurs the bitmap passed to execute on a background thread, caches it under the constructor's
 * url, then sets it on the given ImageView on the main thread.
 */
package com.daldezo.app.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.daldezo.app.utils.GaussBlur;

/**
 * BitmapAsyncTask.
 */

public class BitmapAsyncTask extends AsyncTask<Bitmap, Void, Bitmap> {

  private Context mContext;
  private ImageView mImageView;
  private Bitmap mBitmap;
  private String url;

  public BitmapAsyncTask(Context context, ImageView imageView, String url) {
    this.mContext = context;
    this.mImageView = imageView;
    this.url = url;
  }

  @Override
  protected Bitmap doInBackground(Bitmap... params) {
    mBitmap = new GaussBlur().gaussBlur2(params[0], 10);
    // Caching happens before returning, so the blurred bitmap stays cached even if the task is
    // cancelled before onPostExecute runs.
    LruImageCache.getInstance().addBitmapToMemoryCache(url, mBitmap);
    return mBitmap;
  }

  @Override
  protected void onPostExecute(Bitmap bitmap) {
    super.onPostExecute(bitmap);
    mImageView.setImageBitmap(bitmap);
  }

  @Override
  protected void onCancelled(Bitmap bitmap) {
    super.onCancelled(bitmap);
  }
}
