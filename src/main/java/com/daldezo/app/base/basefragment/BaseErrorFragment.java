/*
 * Fragment base that shows or hides an error panel and calls retryConnectToInternet when its retry
 * button is tapped. The layout must contain view_error with a view_error_retry button inside it.
 */
package com.daldezo.app.base.basefragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.daldezo.app.R;
import com.daldezo.app.base.mvp.IErrorView;

/**
 * 可能会出现错误界面且可以点击重试连接的BaseFragment
 */
public abstract class BaseErrorFragment extends BaseFragment implements IErrorView {

  private static final String TAG = "BaseErrorFragment";

  private FrameLayout mErrorView;

  @Override
  protected void initView(View rootView) {
    mErrorView = (FrameLayout) rootView.findViewById(R.id.view_error);

    Button mRetry = (Button) mErrorView.findViewById(R.id.view_error_retry);
    mRetry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        retryConnectToInternet();
      }
    });
  }

  @Override
  public void showError(boolean show) {
    mErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * Only VISIBLE counts as an error; GONE and INVISIBLE both count as none.
   */
  protected boolean isError(){
    return mErrorView.getVisibility() == View.VISIBLE;
  }


}
