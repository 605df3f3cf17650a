/*
 * Crop screen started with an image path: it decodes the file, rotates it by the angle ClipUtils
 * reads from it and shows it in a clip layout, finishing at once if decoding fails. The confirm
 * menu action shows a progress dialog, then after a two-second delay clips the image, saves it as
 * a JPEG on external storage and opens MainActivity. The delayed task is removed in onDestroy so
 * it cannot run once the activity is gone.
 */
package com.daldezo.app.base.baseactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;

import com.daldezo.app.R;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.RandomUtil;
import com.daldezo.app.widget.clipeview.ClipImageLayout;
import com.daldezo.app.widget.clipeview.ClipUtils;

import java.io.File;

public class ClipImageActivity extends TitleToolbarActivity {

    private static final String SELECT_KEY = "select_img_path";
    private ClipImageLayout mClipImageLayout;
    private ProgressDialog mProgressDialog;

    /**
     * The only way the path reaches initData; launching without this extra gives a null path.
     */
    public static void startMe(Activity activity, String imgPath) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(SELECT_KEY, imgPath);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_clipimg;
    }

    @Override
    protected void initView() {
        super.initView();
        mClipImageLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("裁剪照片");
        final String path = getIntent().getStringExtra(SELECT_KEY);
        int bitmapDegree = ClipUtils.readBitmapDegree(path);
        final Bitmap bitmap = ClipUtils.createBitmap(path);
        if (bitmap != null) {
            // A degree of 0 uses the decoded bitmap as it is; any other angle shows a rotated
            // copy.
            if (bitmapDegree == 0) {
                mClipImageLayout.setImageBitmap(bitmap);
            } else {
                mClipImageLayout.setImageBitmap(ClipUtils.rotateBitmap(bitmapDegree, bitmap));
            }
        } else {
            // With no decodable image, the screen closes instead of showing an empty crop area.
            finish();
        }


    }

    /**
     * Field initializers run at construction, so the handler and runnable exist before any menu
     * click.
     */
    private Handler mHandler = new Handler();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.clipe_image_action_sure:
                //裁剪图片，并保存到sdcard
                mProgressDialog = ProgressDialog.show(ClipImageActivity.this, null, "正在上传至服务器...");
                // The clip and save happen 2000 ms later on the main thread, after the dialog is
                // already showing.
                mHandler.postDelayed(mDelayRunnable, 2000L);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 点击保存保存图片
     */
    private Runnable mDelayRunnable = new Runnable() {
        @Override
        public void run() {
            Bitmap bitmap = mClipImageLayout.clip(); // 裁减后的图片
            String path;
            int currentSdk = Build.VERSION.SDK_INT;
            // Above API 22 the folder sits at the storage root, otherwise under Pictures; both end
            // in /daldezo/.
            if (currentSdk > Build.VERSION_CODES.LOLLIPOP_MR1) {
                path = Environment.getExternalStorageDirectory() + "/daldezo/";
            } else {
                path = Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_PICTURES) + "/daldezo/";
            }
            String uuid = RandomUtil.getUUID(path);
            // The file name is IMG_ followed by the id RandomUtil returns for this folder, with a
            // .jpg suffix.
            String imagePath = path + "IMG_" + uuid + ".jpg";
            //如果存在删掉
            File part1 = new File(imagePath);
            // A file already at that name is deleted before saving; a directory with that name is
            // left alone.
            if (part1.exists() && part1.isFile()) {
                part1.delete();
            }
            ClipUtils.saveBitmap(bitmap, imagePath);

            // The dialog closes only after the save, then MainActivity starts; this activity
            // itself is not finished here.
            mProgressDialog.dismiss();
            AndroidUtil.startAct(ClipImageActivity.this, MainActivity.class);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops a delayed save from touching the clip layout after
        // destruction.
        mHandler.removeCallbacks(mDelayRunnable);
        mHandler = null;
    }
}
