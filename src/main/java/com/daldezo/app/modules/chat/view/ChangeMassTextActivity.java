/*
 * Lets the user rewrite the text of an existing mass message, identified by an id passed in the
 * launching intent, or ask for a refund for it. On start, initData reads the id and asks the
 * server for the message's status. A valid status starts a second request for template texts,
 * which setUpMassText turns into tappable rows that copy their text into the edit field. An
 * invalid status hides the editing area, shows the not-valid panel and hides the refund menu item.
 * Submitting non-empty text calls updateText, and the refund menu item calls refund after a
 * confirmation dialog; the success dialogs of both close the screen.
 */
package com.daldezo.app.modules.chat.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.TitleToolbarActivity;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassResultModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.MassModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.MassRefundModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.MassStatusModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.UpdateMassTextModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.widget.BaseScrollView;

import java.util.List;

import rx.functions.Action0;

public class ChangeMassTextActivity extends TitleToolbarActivity {
  private static final String TAG = "ChangeMassTextActivity";
  /**
   * The extra key is prefixed with TAG so it belongs to this activity; startMe writes it and
   * initData reads it, so both must use this same constant.
   */
  private static final String MASSID = TAG + "mass_id";
  @BindView(R.id.change_mass_text_editext)
  EditText changeMassTextEditext;
  @BindView(R.id.change_mass_text_submit)
  Button changeMassTextSubmit;
  @BindView(R.id.change_mass_text_content)
  LinearLayout changeMassTextContent;
  @BindView(R.id.mass_text_scrollview)
  BaseScrollView m_mass_text_scrollview;
  @BindView(R.id.change_mass_description)
  TextView m_change_mass_description;
  @BindView(R.id.change_mass_header)
  LinearLayout m_change_mass_header;
  @BindView(R.id.mass_not_valid)
  LinearLayout ll_mass_not_valid;
  /**
   * Set in onCreateOptionsMenu and read by the status callback in initData, which hides the refund
   * item when the message is not valid.
   */
  private Menu mMenu;
  /**
   * Read from the intent in initData and sent with the status, update and refund requests.
   */
  private String massId;

  /**
   * Entry point for other screens: the id travels as a string extra under MASSID.
   */
  public static void startMe(Activity activity, String massid) {
    Intent intent = new Intent(activity, ChangeMassTextActivity.class);
    intent.putExtra(MASSID, massid);
    activity.startActivity(intent);
  }

  @Override
  protected int getMenuId() {
    return R.menu.menu_change_mass_text;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the refund item opens the confirmation, and refund runs only when its positive button
    // is pressed; every item, this one included, is still passed on to the superclass.
    if (item.getItemId() == R.id.change_mass_text_refund) {
      new MaterialDialog.Builder(this)
          .title("申请退款")
          .content("很抱歉没能按您的要求群发，点击继续将发起退款。")
          .positiveText("继续")
          .negativeText("我再想想")
          .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
              refund();
            }
          })
          .show();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The menu is stored so the refund item can be hidden later; returning true makes the menu
    // shown.
    getMenuInflater().inflate(R.menu.menu_change_mass_text, menu);
    mMenu = menu;
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_change_mass_text;
  }

  @Override
  protected void initView() {
    super.initView();
    // Binding has to come before the click listener is attached, because changeMassTextSubmit
    // stays null until ButterKnife fills it.
    ButterKnife.bind(this);
    clearExtendToStatusBar();
    setTitle("请修改群发内容");
    changeMassTextSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Empty text shows a toast and sends nothing; TextUtils.isEmpty only checks for zero
        // length, so text made only of spaces counts as content and is sent.
        if (!TextUtils.isEmpty(changeMassTextEditext.getText().toString())) {
          updateText(changeMassTextEditext.getText().toString());
        } else {
          ToastUtil.showShort("请先输入内容");
        }
      }
    });
  }

  /**
   * Sends the new content for massId. The result's is_template flag picks the dialog: true shows
   * the sent dialog, false shows the submitted-for-review dialog. The loading view goes on when
   * the subscription starts and off in onComplete.
   */
  private void updateText(String content) {
    addSubscription(
        baseApi().updateMassText(new UpdateMassTextModel(massId, content))
            .compose(RxUtil.applySchedulers())
            .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                setLoadingView(true);
              }
            })
            .compose(RxUtil.handleGoldResult()).subscribe(new HttpSubscriber<CreateMassResultModel>() {
          @Override
          public void onSuccess(CreateMassResultModel model) {
            if (model.isIs_template()) {
              show_mass_update_success_dialog();
            } else {
              show_mass_update_to_audit_dialog();
            }
          }

          @Override
          public void onComplete() {
            setLoadingView(false);
          }
        })

    );
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // The id has to be read before the status request below, which sends it.
    massId = getIntent().getStringExtra(MASSID);
    addSubscription(baseApi().getMassStatus(massId)
        .compose(RxUtil.applySchedulers())
        .compose(RxUtil.handleGoldResult())
        .subscribe(new HttpSubscriber<MassStatusModel>() {
          @Override
          public void onSuccess(MassStatusModel model) {
            // Template texts are fetched only for a valid message, as a nested request started
            // once the status has arrived.
            if (model.isValid()) {
              addSubscription(baseApi().getMassTextAndPrice()
                  .compose(RxUtil.applySchedulers())
                  .compose(RxUtil.handleGoldResult())
                  .subscribe(new HttpSubscriber<MassModel>() {
                    @Override
                    public void onSuccess(MassModel model) {
                      setUpMassText(model.getMsg_template(), changeMassTextContent, ChangeMassTextActivity.this, changeMassTextEditext);
                    }
                  }));
            } else {
              // For an invalid message the scroll view, description and header are hidden, the
              // not-valid panel is shown and refund is no longer offered.
              m_mass_text_scrollview.setVisibility(View.GONE);
              m_change_mass_description.setVisibility(View.GONE);
              m_change_mass_header.setVisibility(View.GONE);
              ll_mass_not_valid.setVisibility(View.VISIBLE);
              mMenu.findItem(R.id.change_mass_text_refund).setVisible(false);
            }
          }
        }));
    // The submit button's background tracks whether the field has text: selected when it is
    // non-empty, normal when it is empty. The watcher does not block submission; the click handler
    // checks the text again.
    changeMassTextEditext.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(changeMassTextEditext.getText().toString())) {
          changeMassTextSubmit.setBackgroundResource(R.drawable.shape_bt_rightcorner_selected_bg);
        } else {
          changeMassTextSubmit.setBackgroundResource(R.drawable.shape_bt_rightcorner_normal_bg);
        }
      }
    });
  }

  /**
   * Fills ll with one row per template string, replacing any earlier rows; a null or empty list
   * leaves ll as it was. Tapping a row's text copies that string into editText. With three
   * strings, rows 0 and 1 use the layout with a divider and row 2 uses the plain one.
   */
  private void setUpMassText(List<String> list, LinearLayout ll, Context context, final EditText editText) {
    if (list != null && list.size() > 0) {
      ll.removeAllViews();
      for (int i = 0; i < list.size(); i++) {
        // Held as a final local so that each click listener keeps its own string.
        final String s = list.get(i);
        // the last template uses a layout without the trailing divider
        if (i == list.size() - 1) {
          FrameLayout fl = (FrameLayout) LayoutInflater
              .from(context)
              .inflate(R.layout.item_change_mass_text, null);
          // The text view is taken as the first child of the inflated layout; the divider layout
          // below is read the same way.
          TextView textView = (TextView) fl.getChildAt(0);
          textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              editText.setText(s);
            }
          });
          textView.setText(s);
          ll.addView(fl);
        } else {
          LinearLayout ll2 = (LinearLayout) LayoutInflater
              .from(context)
              .inflate(R.layout.item_change_mass_text_divide, null);
          TextView textView = (TextView) ll2.getChildAt(0);
          textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              editText.setText(s);
            }
          });
          textView.setText(s);
          ll.addView(ll2);
        }
      }
    }
  }

  /**
   * Asks the server to refund massId and, on success, shows the refund dialog. The loading view is
   * handled the same way as in updateText.
   */
  private void refund() {
    addSubscription(baseApi().massRefund(new MassRefundModel(massId))
        .compose(RxUtil.applySchedulers())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            setLoadingView(true);
          }
        })
        .compose(RxUtil.handleGoldResult())
        .subscribe(new HttpSubscriber<String>() {
          @Override
          public void onSuccess(String model) {
            show_refund_success_dialog();
          }

          @Override
          public void onComplete() {
            setLoadingView(false);
          }
        }));
  }

  /**
   * Each of the three result dialogs leaves this screen through onBackPressed when its button is
   * pressed.
   */
  private void show_refund_success_dialog() {
    new MaterialDialog.Builder(this)
        .title("退款成功")
        .content("系统将在24小时内将本次群发消耗的趣币全额退回您的账号。")
        .positiveText("好的")
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            onBackPressed();
          }
        })
        .show();
  }

  /**
   * Shown when the update result is not a template: it tells the user the message is waiting for
   * review.
   */
  private void show_mass_update_to_audit_dialog() {
    new MaterialDialog.Builder(this)
        .title("群发消息已提交")
        .content("小趣正在努力的给你发勾搭信息，如果信息没有违规内容马上就可以发出去了哦！")
        .positiveText("好的")
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            onBackPressed();
          }
        })
        .show();
  }

  /**
   * Shown when the update result is a template: it tells the user the message was sent.
   */
  private void show_mass_update_success_dialog() {
    new MaterialDialog.Builder(this)
        .title("群发成功")
        .content("稍后您可以在消息-小趣中查看到本次群发对象明细。")
        .positiveText("好的")
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            onBackPressed();
          }
        })
        .show();
  }
}
