/*
 * Shows the user's album as a three-column grid with pull-to-refresh and paging, where the first
 * list entry is a placeholder Photo for adding pictures. AlbumPresenter loads pages, uploads and
 * deletes, and reports back through the IAlbumView callbacks here. A toolbar menu switches between
 * normal and delete mode; delete mode turns off both refresh gestures, and the back key leaves it.
 * A tap on a photo opens AlbumDetailFragment with the whole list, and EventBus events from other
 * screens start a refresh. Picking images first passes storage and camera permission checks, then
 * the chosen files are uploaded together with the current md5 list.
 */
package com.daldezo.app.modules.mine.album.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.base.basefragment.BaseBackListFragment;
import com.daldezo.app.event.StartPhotoFragmentEvent;
import com.daldezo.app.event.StartUploadFragment;
import com.daldezo.app.event.UpdateAlbumEvent;
import com.daldezo.app.modules.mine.album.adapter.AlbumAdapter;
import com.daldezo.app.modules.mine.album.bus.UpdateFirstPhotoEvent;
import com.daldezo.app.modules.mine.album.model.Photo;
import com.daldezo.app.modules.mine.album.presenter.AlbumPresenter;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.decoration.SpaceItemDecoration;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Subscription;

/**
 * 相册
 */

@RuntimePermissions
public class AlbumFragment extends BaseBackListFragment<Photo> implements IAlbumView {

    private static final String TAG = "AlbumFragment";
    private AlbumPresenter mPresenter;

    /**
     * Page the next request asks for; a pull-to-refresh resets it to 1.
     */
    private int mPage = 1;
    /**
     * Page of the latest request; updateNextPage, called only on success, sets mPage to the one
     * after it.
     */
    private int mLoadingPage;

    public static final int MODE_NORMAL = 19;
    public static final int MODE_DELETE = 20;
    /**
     * Public and static, so every instance shares one mode and other classes can read it.
     */
    public static  int mMode = MODE_NORMAL;
    private AlbumAdapter mAdapter;
    /**
     * Next page reported by the presenter; 0 means there are no more pages, so load-more stays off
     * when delete mode ends.
     */
    private int mNextPage = 0;


    public static AlbumFragment newInstance() {
        Bundle args = new Bundle();

        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_album;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void menuItemClick(int itemId) {

        switch (itemId) {
            case R.id.album_action_delete:
                // In delete mode the back key is intercepted and both refresh gestures are off, so
                // the list cannot change while photos are being selected.
                mMode = MODE_DELETE;
                isOverrideOnBackPressedSupport = true;
                mPullRecycler.enableLoadMore(false);
                mPullRecycler.enablePullToRefresh(false);

                break;
            case R.id.album_action_cancel:
                cancelDelete();
                isOverrideOnBackPressedSupport = false;
                break;
            case R.id.album_action_confirm:
                if (mAdapter.deleteMd5s.size() == 0) {
                    ToastUtil.showShort("你还没有选择照片");
                    return;
                }
                // mList includes the placeholder, so size minus 1 is the photo count: 4 photos
                // give size 5, and selecting all 4 is refused.
                if ( mList.size() - 1 == mAdapter.deleteMd5s.size()) {
                    ToastUtil.showShort("请至少保留一张照片");
                    return;
                }
                mMode = MODE_NORMAL;
                isOverrideOnBackPressedSupport = false;
                if (mAdapter.deleteMd5s.size() > 0) {
                    Logger.d(TAG, "mAdapter.deleteMd5s.size() = " + mAdapter.deleteMd5s.size());
                    mPresenter.deleteImages(mAdapter.deleteMd5s);
                }
                // Load-more comes back only if the last loaded page reported a next page.
                if (mNextPage > 0) {
                    mPullRecycler.enableLoadMore(true);
                }
                mPullRecycler.enablePullToRefresh(true);
                break;
        }
        // Every branch, including unknown ids, redraws the grid for the new mode and swaps the
        // menu.
        mAdapter.notifyDataSetChanged();
        updateMenu(mMode);
    }

    /**
     * Leaves delete mode and drops the selection; every caller resets
     * isOverrideOnBackPressedSupport and the menu itself.
     */
    private void cancelDelete() {
        mMode = MODE_NORMAL;

        if (mAdapter.deleteMd5s.size() > 0) {
            mAdapter.deleteMd5s.clear();
        }

        if (mNextPage > 0) {
            mPullRecycler.enableLoadMore(true);
        }
        mPullRecycler.enablePullToRefresh(true);
    }

    /**
     * Clears and re-inflates the toolbar menu; the parameter shadows the static field, so the
     * caller's value decides which menu appears.
     */
    private void updateMenu(int mMode) {

        mToolbar.getMenu().clear();
        if (mMode == MODE_NORMAL) {
            mToolbar.inflateMenu(R.menu.menu_album);
        } else {
            mToolbar.inflateMenu(R.menu.menu_album_delete);
        }

    }

    @Override
    protected BaseListAdapter setUpAdapter() {
        // The adapter shares mList, so changes to the list show after a notify call.
        mAdapter = new AlbumAdapter(mList);
        return mAdapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mRecyclerView.setPadding(UIUtil.dp2px(15),0,UIUtil.dp2px(5),0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("相册");
        mPresenter = new AlbumPresenter(this);
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // Three columns per row.
        return new BaseGridLayoutManager(_mActivity, 3);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new SpaceItemDecoration(UIUtil.getDimens(R.dimen.profile_album_phoho_margin_right));
    }

    @Override
    public void onRefresh(int action) {
        // A pull clears the list down to a fresh placeholder and restarts at page 1; load-more
        // keeps the list and asks for the stored mPage.
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            mList.clear();
            mList.add(new Photo());
            mAdapter.notifyDataSetChanged();

            mPage = 1;
        }
        if (action == 0) {
            // Menu group 0 (delete) is disabled while a page loads; refreshComplete enables it again.
            mToolbar.getMenu().setGroupEnabled(0,true);
        } else {
            mToolbar.getMenu().setGroupEnabled(0,false);
        }

        // This request uses the current page and only its success makes the next call ask for the
        // following one. Example: a successful refresh sends 1 and leaves mPage at 2.
        mLoadingPage = mPage;
        mPresenter.getAlbum(mPage);


    }

    /**
     * Passes mList itself, placeholder included, with the tapped position; AlbumDetailFragment
     * skips the first item and subtracts one from the position.
     */
    @Subscribe
    public void onEvent(StartPhotoFragmentEvent event) {

        Logger.d(TAG, "mlist.size() = " + mList.size());
        start(AlbumDetailFragment
                .newInstance(mList, event.getPosition()));

    }

    @Subscribe
    public void onEvent(UpdateAlbumEvent event) {
        // Any album change posted elsewhere starts a full pull-to-refresh.
        mPullRecycler.setRefreshing();
    }

    @Subscribe
    public void onEvent(StartUploadFragment event) {

        // PermissionsDispatcher checks storage and camera permissions before it lets startGalley
        // run.
        AlbumFragmentPermissionsDispatcher.startGalleyWithCheck(this);
    }


    @Override
    public void updateNextPage(int next_page) {
        mNextPage = next_page;
        mPage = mLoadingPage + 1;
        // A next_page of 0 marks the last page, so the load-more gesture is turned off.
        if (next_page == 0) {
            mPullRecycler.enableLoadMore(false);
        } else {
            mPullRecycler.enableLoadMore(true);
        }
    }

    @Override
    public void refreshComplete() {
        mPullRecycler.onRefreshCompleted();
        // Enables menu group 0 again once a load has finished.
        mToolbar.getMenu().setGroupEnabled(0, true);
    }

    @Override
    public void addSubscribe(Subscription subscribe) {
        // Hands the presenter's subscriptions to the base fragment's addSubscription.
        addSubscription(subscribe);
    }

    @Override
    public void updateMenuP(int mMode) {

        // Size 2 means the placeholder plus one photo, so the menu is emptied and delete mode
        // can't be entered. With more photos an emptied menu comes back for mMode.
        if (mList.size() == 2) {// 除添加项外只剩一张照片时清空菜单

            mToolbar.getMenu().clear();
        } else if (mToolbar.getMenu().size() == 0) {// 又多于一张时恢复菜单
            updateMenu(mMode);
        }
    }

    @Override
    public List<Photo> getList() {
        // Returns the live list, not a copy.
        return mList;
    }

    /**
     * 上传相片完成<br/>
     * 刷新数据，清空选中 选中条目
     */
    @Override
    public void onCompleteUploadImage() {
        // The refresh reloads from page 1 so the new photos appear; if delete mode was active, it
        // is left and its selection cleared.
        dismissDialog();
        mPullRecycler.setRefreshing();

        if (mMode == MODE_DELETE) {
            cancelDelete();
            isOverrideOnBackPressedSupport = false;
            updateMenu(mMode);
        }

        // 修改了封面图片也要更改Profile信息
        EventBus.getDefault().post(new UpdateProfileEvent());

    }

    @Override
    public void notifyData(int startIndex, int currPageTotal) {
        // The second argument is an item count, not an end index.
        mAdapter.notifyItemRangeChanged(startIndex, currPageTotal);

    }

    @Override
    public void notifyAllData() {
        mPullRecycler.setRefreshing();
        // Reloads the list and empties the delete selection.
        mAdapter.deleteMd5s.clear();
    }

    /*********************************
     * 设置第一张图片后刷新列表
     ****************************************/
    @Subscribe
    public void event(UpdateFirstPhotoEvent event) {
        mPullRecycler.setRefreshing();


    }

    /**
     * 拦截返回键事件<br/>
     * 如果返回取消多选
     */
    @Override
    public boolean onBackPressedSupport() {
        // The flag is set only when delete mode starts, so a back press first leaves delete mode
        // and is consumed; the next back press reaches the base class.
        if (isOverrideOnBackPressedSupport) {
            isOverrideOnBackPressedSupport = false;
            if (mMode == MODE_DELETE) {
                cancelDelete();
                mAdapter.notifyDataSetChanged();
                updateMenu(mMode);
            }
            return true;
        } else {
            return super.onBackPressedSupport();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void startGalley() {
        AndroidUtil.startGalleryFromFragment(this, false, true);

    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForGallery(final PermissionRequest request) {
        // Shows the gallery rationale text and passes the request along, so the dialog can
        // continue or cancel it.
        showRationaleDialog(R.string.permission_gallery_rationale, request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionsDispatcher run startGalley once the user grants
        // both permissions.
        AlbumFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reused buffer that is refilled from mList before each upload.
     */
    private List<String> mMd5s;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Only a successful CHOOSE_REQUEST with at least one picked item starts an
                    // upload; other results are ignored.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list != null && list.size() > 0) {
                        if (mMd5s == null) {
                            mMd5s = new ArrayList<>();
                        }
                        mMd5s.clear();
                        // The loop covers all of mList, so the placeholder's md5 is included as
                        // well.
                        for (Photo p : mList) {
                            mMd5s.add(p.getMd5());

                        }
                        mPresenter.uploadPhotos(list, mMd5s);
                    }
                    break;
            }
        }
    }
}
