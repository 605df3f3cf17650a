/*
 * List fragment base that adds the same error panel and retry button as BaseErrorFragment on top
 * of BaseListFragment's list.
 */
package com.daldezo.app.base.basefragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.daldezo.app.R;
import com.daldezo.app.base.mvp.IErrorView;

/**
 * 可能会出现错误界面且可以点击重试连接的列表Fragment
 */
public abstract class BaseErrorListFragment<T> extends BaseListFragment<T> implements IErrorView {

  private FrameLayout mErrorView;

  @Override
  protected void initView(View rootView) {
    // super.initView runs first, so BaseListFragment's list lookup still happens before the error
    // panel is found.
    super.initView(rootView);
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
    // showError hides the panel with GONE, which isError then reads as no error.
    mErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  protected boolean isError(){
    return mErrorView.getVisibility() == View.VISIBLE;
  }


}
