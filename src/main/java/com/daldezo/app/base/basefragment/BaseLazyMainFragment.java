/*
 * Back handling for top-level tab fragments. It pops the child stack when it holds more than one
 * entry. On the home tab it exits after two presses within two seconds. Elsewhere it asks the host
 * activity, which must implement OnBackToFirstListener, to return to its first fragment.
 */
package com.daldezo.app.base.basefragment;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.manager.ClientManager;
import com.daldezo.app.modules.main.lazyfragment.HomeLazyFragment;
import com.daldezo.app.utils.ToastUtil;

public abstract class BaseLazyMainFragment extends BaseFragment {
    private static final String TAG = "BaseLazyMainFragment";
    private static final long WAIT_TIME = 2000L;
    /**
     * Time of the last single back press on the home tab; it starts at zero, so the first press
     * only shows the toast.
     */
    private long TOUCH_TIME = 0;
    protected OnBackToFirstListener _mBackToFirstListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails on attach when the host cannot handle the return to the first fragment.
        if (context instanceof OnBackToFirstListener) {
            _mBackToFirstListener = (OnBackToFirstListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBackToFirstListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        _mBackToFirstListener = null;
    }

    @Override
    public void onSupportVisible() {
        Logger.d(TAG, "onSupportVisible");
        super.onSupportVisible();
    }

    /**
     * 子Fragment栈多于一个时回退子Fragment;首页两次返回退出应用;其他页面回到第一个Fragment
     *
     * @return
     */
    @Override
    public boolean onBackPressedSupport() {
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        } else {
            if (this instanceof HomeLazyFragment) {
                // Example: a press 1000 ms after the stored one is under WAIT_TIME of 2000 and
                // exits; after 2500 ms it only stores the new time and shows the toast.
                if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                    _mActivity.finish();
                    ClientManager.getInstance().getClient().close(new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, AVIMException e) {

                        }
                    });
                    System.exit(0);

                } else {
                    TOUCH_TIME = System.currentTimeMillis();
                    ToastUtil.showShort(R.string.press_again_exit);
                }
            } else {
                _mBackToFirstListener.onBackToFirstFragment();
            }
        }

        // Always returns true, so the back press never reaches the activity's default handling.
        return true;
    }

    /**
     * 从栈顶Fragment 回到 第一个Fragment
     */
    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }
}
