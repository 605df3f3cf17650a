/*
 * Collects a real name and an ID card number, checks the number's format locally, and submits both
 * as a CertifyRealNameModel. initView binds the fields and the close control, and initData sets
 * the title, opens the keyboard, and wires the commit button and an ID-length watcher. On success
 * it posts a profile update event and goes back. A server error code of "invalid id_card_no" puts
 * the keyboard back on the ID field.
 */
package com.daldezo.app.modules.mine.certification;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.modules.mine.certification.model.CertifyRealNameModel;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CertifyRealNameFragment extends BaseCertifyFragment {

  private EditText mEdittextRealName;
  private EditText mEdittextPersonalId;
  private Button mCommit;

  public static CertifyRealNameFragment newInstance() {

    Bundle args = new Bundle();

    CertifyRealNameFragment fragment = new CertifyRealNameFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_certify_real_name;
  }

  /**
   * Unlike the other certify screens, this one does not call super.initView; it binds mTitle and
   * its own close control itself.
   */
  @Override protected void initView(View rootView) {

    TextView mClose = (TextView) rootView.findViewById(R.id.certify_close);
    mTitle = (TextView) rootView.findViewById(R.id.certify_title);
    mEdittextRealName = (EditText) rootView.findViewById(R.id.editText_real_name);
    mEdittextPersonalId = (EditText) rootView.findViewById(R.id.editText_personal_id);

    mClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        _mActivity.onBackPressed();
      }
    });

    mCommit = (Button) rootView.findViewById(R.id.certify_real_name_commit);

  }

  @Override protected void initData(Bundle savedInstanceState) {
    setTitle("实名认证");
    showSoftInput(mEdittextRealName);

    mCommit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Every space is removed, so " Li Ming " becomes "LiMing". The ID number is not trimmed,
        // so any space in it makes it fail the pattern.
        String realName = mEdittextRealName.getText().toString().trim().replace(" ", "");
        String personalId = mEdittextPersonalId.getText().toString();

        // The name is checked first. The ID must then take one of two forms. The first is 15
        // digits: a nonzero digit, seven digits, month 00–12, a day and three digits. The second
        // is 18 characters: six digits, a four-digit year not starting with 0, month, day, then
        // four digits or three digits and X or x.
        if (TextUtils.isEmpty(realName)) {
          ToastUtil.showShort("真实姓名不能为空");
          showSoftInput(mEdittextRealName);
        } else if (personalId.matches("^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)" +
            "|(^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$")) {
          certifyRealName(new CertifyRealNameModel(personalId, realName));
        } else {
          ToastUtil.showShort("请输入正确的身份证号");
          showSoftInput(mEdittextPersonalId);
        }
      }
    });

    mEdittextPersonalId.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reaching exactly 18 characters, the longer form's length, hides the keyboard and moves
        // focus to commit. A 15-digit number does not trigger this.
        if (s.length() == 18) {
          hideSoftInput();
          mCommit.requestFocus();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

  }

  private void certifyRealName(CertifyRealNameModel realNameModel) {
    // The request itself is subscribed on io. The later subscribeOn(mainThread) makes the
    // doOnSubscribe callback, and so showDialog, run on the main thread.
    Subscription subscribe = baseApi().certifyRealName(realNameModel).
        subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            showDialog();
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpSubscriber<Data<String>>() {
          @Override public void onSuccess(Data<String> model) {
            ToastUtil.showShort("上传成功, 请等待审核");
            EventBus.getDefault().post(new UpdateProfileEvent(2));
            dismissDialog();

            _mActivity.onBackPressed();
          }

          @Override
          public void onFail(int errorCode, ErrorModel errorModel) {

            // The default failure handling runs first, then the ID-specific check.
            super.onFail(errorCode, errorModel);

            // A server rejection of the ID number reopens the keyboard on that field so it can be
            // corrected.
            if (errorModel.getErrors().getCode().equals("invalid id_card_no")) {
              showSoftInput(mEdittextPersonalId);
            }
          }

          @Override
          public void onComplete() {
            // The dialog also closes when the stream completes.
            dismissDialog();
          }
        });

    addSubscription(subscribe);

  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Analytics page tracking starts on resume and ends in onPause.
    MobclickAgent.onPageStart("CertifyRealNameFragment");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("CertifyRealNameFragment");
  }

}
