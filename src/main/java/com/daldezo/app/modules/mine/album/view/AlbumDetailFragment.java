/*
 * Shows the album photos passed in as arguments in a swipeable full-screen pager, without the
 * leading add-photo placeholder, and lets the user delete the current photo or make it the avatar
 * or the first photo through server calls. onCreate copies the photos and shifts the start index
 * by one. initData builds one AlbumDetailPhotoFragment per photo and gives the same fragment list
 * to the pager adapter. The page listener keeps mPosition, the "n/total" title and the delete
 * item's visibility in step, and every action reads mPosition to find its target. Successful
 * changes are posted over EventBus so the album and profile screens reload.
 */
package com.daldezo.app.modules.mine.album.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.event.UpdateAlbumEvent;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.mine.album.bus.HideOrShowToolbarAndButtonsEvent;
import com.daldezo.app.modules.mine.album.bus.UpdateFirstPhotoEvent;
import com.daldezo.app.modules.mine.album.model.MD5;
import com.daldezo.app.modules.mine.album.model.Photo;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.BaseViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AlbumDetailFragment extends BaseBackFragment {

    /**
     * Argument key for the tapped index, counted in the list that still includes the placeholder.
     */
    public static final String EXTRA_POSITION = "album_position";
    /**
     * Argument key for the Parcelable Photo list, placeholder first, despite the URL name.
     */
    public static final String EXTRA_URLS = "album_urls";
    private static final String TAG = "AlbumDetailFragment";
    private BaseViewPager mViewPager;
    private PagerAdapter mPagerAdapter;

    private List<Fragment> mFragments; //装载AlbumDetailPhotoFragment的Fragment

    private LinearLayout mbuttonLayout;

    /**
     * Photos on the pager, placeholder removed; index i here is page i in mFragments, and
     * deletePhoto removes from both at one index to keep that match.
     */
    private ArrayList<Photo> mPhotos;

    /**
     * Index of the visible page in mPhotos; the menu actions and both buttons read it to pick the
     * photo's md5.
     */
    private int mPosition;

    private boolean isHidden; //底部按钮是否隐藏

    /**
     * The cast needs md5s to be an ArrayList of Parcelable Photo at runtime, otherwise it throws
     * ClassCastException.
     */
    public static AlbumDetailFragment newInstance(List<Photo> md5s, int position) {
        Bundle args = new Bundle();

        args.putParcelableArrayList(EXTRA_URLS, (ArrayList<? extends Parcelable>) md5s);
        args.putInt(EXTRA_POSITION, position);
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_album_detail;
    }

    @Override
    protected void menuItemClick(int itemId) {
        // Both actions work on the photo on the visible page; an id not listed here does nothing.
        switch (itemId) {
            case R.id.album_detail_delete:
                deletePhoto(mPhotos.get(mPosition).getMd5());
                break;
            case R.id.album_detail_set_to_avatar:
                setAvatar(mPhotos.get(mPosition).getMd5());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_detail;
    }

    @Override
    protected void initView(View rootView) {
        // Runs before the pager exists, so it depends on onCreate having filled mPhotos and
        // mPosition; it needs a photo at mPosition, or get throws.
        isShowDelete();
        mViewPager = (BaseViewPager) rootView.findViewById(R.id.album_detail_viewpager);
        mbuttonLayout = (LinearLayout) rootView.findViewById(R.id.album_detail_buttons);
        Button buttonFirstImag = (Button) rootView.findViewById(R.id.album_detail_set_first_button);
        Button buttonAvatar = (Button) rootView.findViewById(R.id.album_detail_set_avatar_button);
        buttonFirstImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setFirstPhoto(mPhotos.get(mPosition).getMd5());
            }
        });
        buttonAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAvatar(mPhotos.get(mPosition).getMd5());
            }
        });


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotos = new ArrayList<>();
        mFragments = new ArrayList<>();

        List<Photo> list = getArguments().getParcelableArrayList(EXTRA_URLS);
        if (list != null && list.size() > 0) {
            // 跳过第一个添加图片的占位项
            for (int i=1;i<list.size();i++) {
                mPhotos.add(list.get(i));
            }

            // Example: tapping the third grid cell passes 3 with the placeholder at 0, and after
            // the decrement it becomes 2, the same photo's index in mPhotos.
            mPosition = getArguments().getInt(EXTRA_POSITION, -1);
            mPosition--; //相册跳转到详情时没有从add开始索引,所以-1
        }
        Logger.d(TAG, "mlist.size = " + mPhotos.size());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar.setOverflowIcon(UIUtil.getDrawable(R.drawable.ic_menu_default));
        // The title is 1-based: page index 0 of five photos shows "1/5".
        setTitle((mPosition + 1) + "/" + mPhotos.size());
        for (int i = 0; i < mPhotos.size(); i++) {
            // One child page per photo, in the same order; each page receives only its URL.
            mFragments.add(AlbumDetailPhotoFragment.newInstance(mPhotos.get(i).getUrl()));
        }
        // The adapter holds the same list object as mFragments, so removals in deletePhoto reach
        // it once notifyDataSetChanged runs.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(mPosition, true);
        // Keeps one page on each side of the visible page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the shared cursor to the new page, so actions target the visible photo and
                // the delete item hides again on the avatar photo.
                mPosition = position;
                setTitle((mPosition + 1) + "/" + mPhotos.size());
                isShowDelete();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 当前图片为头像时隐藏删除
     */
    private void isShowDelete() {
        // The avatar is matched by exact URL string against the stored preference; a match hides
        // delete, any other value shows it.
        if (mPhotos.get(mPosition).getUrl().equals(RxSPManager.getInstance().getPreferenceAvatar().get())) {
            mToolbar.getMenu().findItem(R.id.album_detail_delete).setVisible(false);
        } else {
            mToolbar.getMenu().findItem(R.id.album_detail_delete).setVisible(true);
        }
    }

    /**
     * Posted when any photo page is tapped; it closes this detail screen.
     */
    @Subscribe
    public void onEvent(HideOrShowToolbarAndButtonsEvent event) {
        pop();
    }

    /**
     * Slides the button bar down by its own height, or back to 0, then flips isHidden; the flag
     * has to match where the bar sits, because it picks the target.
     */
    private void hideOrShowButtons() {
        mbuttonLayout.animate()
                .translationY(isHidden ? 0 : mbuttonLayout.getHeight())
                .setInterpolator(new DecelerateInterpolator(2.0f)).start();

        isHidden = !isHidden;

    }

    /**
     * Sends this md5 as the album's first photo; on success UpdateFirstPhotoEvent makes the album
     * grid refresh, and no progress dialog is shown here.
     */
    private void setFirstPhoto(String md5) {
        addSubscription(baseApi().setFirstPhoto(new MD5(md5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("设置成功");
                        EventBus.getDefault().post(new UpdateFirstPhotoEvent());
                    }
                })
        );


    }

    /**
     * The first subscribeOn keeps the request on io; the second makes the doOnSubscribe action,
     * and so showDialog, run on the main thread; onComplete dismisses the dialog.
     */
    private void setAvatar(String md5) {
        addSubscription(baseApi().setAvatar(new MD5(md5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("设置成功");
                        // The new avatar may not be deleted, so the delete item is hidden right
                        // away, the same result isShowDelete would give.
                        mToolbar.getMenu().findItem(R.id.album_detail_delete).setVisible(false);
                        EventBus.getDefault().post(new UpdateProfileEvent());
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                })
        );
    }

    private void deletePhoto(String md5) {
        addSubscription(baseApi().deleteImage(new MD5(md5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        // Photo and page are removed at the same index so the adapter's pages stay
                        // aligned with mPhotos.
                        mPhotos.remove(mPosition);
                        mFragments.remove(mPosition);
                        setTitle((mPosition + 1) + "/" + mPhotos.size());
                        // Photo pages report POSITION_NONE, so this rebuilds the pages from the
                        // shortened list.
                        mPagerAdapter.notifyDataSetChanged();
                        if (mPhotos.isEmpty()) {
                            pop();
                        } else {
                            // Clamps the cursor after the last page is deleted: removing index 4
                            // of 5 leaves 4 photos, and mPosition becomes 3.
                            mPosition = Math.min(mPosition, mPhotos.size() - 1);
                            isShowDelete();
                        }
                        ToastUtil.showShort("删除成功");
                        // Album and profile screens reload so that the deleted photo disappears
                        // there as well.
                        EventBus.getDefault().post(new UpdateAlbumEvent());
                        EventBus.getDefault().post(new UpdateProfileEvent());
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));


    }

    /**
     * Serves pages directly from the shared fragment list; FragmentStatePagerAdapter keeps only
     * saved state for pages that leave the offscreen range.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> frgments;


        public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            frgments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            return frgments.get(position);
        }

        @Override
        public int getCount() {

            return frgments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Matching by class name makes every AlbumDetailPhotoFragment report POSITION_NONE, so
            // notifyDataSetChanged removes and re-adds them rather than keeping their old
            // positions after a delete.
            return object.getClass().getName().equals(AlbumDetailPhotoFragment.class.getName()) ? POSITION_NONE : super.getItemPosition(object);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing starts here and is closed by onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
