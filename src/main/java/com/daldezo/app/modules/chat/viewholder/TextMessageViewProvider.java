/*
 * Renders plain text chat bubbles: the text, a color chosen by direction, and a send status shown
 * as a progress bar or a resend button. A full bind also parses the message's data JSON. For an
 * incoming gift message still marked to show, it writes that flag back as false inside a Realm
 * transaction. A bind with payloads only updates the status views. Tapping the failed button asks
 * to resend and posts a resend event carrying a rebuilt text message; tapping the text of an
 * undefined message asks the hosting BaseActivity to check for a beta update.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.google.gson.Gson;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.event.IMTypedMessageResendEvent;
import com.daldezo.app.modules.chat.model.MessageRealmModel;
import com.daldezo.app.modules.chat.model.TextMessageModel;
import com.daldezo.app.modules.chat.presenter.ChatPresenter;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TextMessageViewProvider extends ItemViewProvider<TextMessageModel, TextMessageViewProvider.ViewHolder> {

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_message_text, parent, false);
    return new ViewHolder(root);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TextMessageModel model) {
    final MessageRealmModel messageRealmModel = model.getRealmModel();
    holder.bind(messageRealmModel);

    // Both status views start hidden because holders are reused; the switch below shows at most
    // one of them.
    holder.failedButton.setVisibility(View.GONE);
    holder.progressBar.setVisibility(View.GONE);

    // Kept for the resend dialog, which rebuilds the message from its text.
    holder.messageRealmModel = messageRealmModel;

    holder.textView.setText(messageRealmModel.getText());
    if (messageRealmModel.isIncoming()) {
      holder.textView.setTextColor(holder.incomingTextColor);
    } else {
      holder.textView.setTextColor(holder.outgoingTextColor);
    }

    String state = messageRealmModel.getStatus();
    // A status outside these four cases leaves both views hidden.
    switch (state) {
      case "sending":
        holder.progressBar.setVisibility(View.VISIBLE);
        break;
      case "failed":
        holder.failedButton.setVisibility(View.VISIBLE);
        break;
      case "success":
        break;
      // Blacked shows the same failed button as a failed send.
      case "blacked":
        holder.failedButton.setVisibility(View.VISIBLE);
        break;
    }

    Gson gson = new Gson();
    final TextMessageModel.GiftMessageData giftMessageData =
        gson.fromJson(messageRealmModel.getData(), TextMessageModel.GiftMessageData.class);

    if (giftMessageData != null) {
      // Only incoming gifts still flagged need_show are rewritten, and the rewrite clears that
      // flag, so later binds of the same message skip this block.
      if (messageRealmModel.isIncoming() && giftMessageData.isIs_gift() && giftMessageData.isNeed_show()) {
        Observable.just("")
            .map(new Func1<String, Object>() {
              @Override
              public Object call(String s) {
                // A separate default Realm instance is opened for the write and closed in finally,
                // even if the transaction throws.
                Realm realmInstance = Realm.getDefaultInstance();
                try {
                  realmInstance.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                      giftMessageData.setNeed_show(false);
                      // The changed gift data is serialized back to JSON and replaces the model's
                      // data string.
                      messageRealmModel.setData(new Gson().toJson(giftMessageData));
                    }
                  });
                } finally {
                  realmInstance.close();
                }
                return null;
              }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe();
      }
    }

    // Read by onClick to decide whether tapping the text starts the beta update check.
    holder.isUndefinedMessage = model.isUndefinedMessage;
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TextMessageModel model, List<Object> payloads) {
    // An empty payload list goes to the superclass; with any payload, only the status views are
    // set and the text, colors and gift data are left untouched.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, model, payloads);
    } else {
      MessageRealmModel messageRealmModel = model.getRealmModel();

      String state = messageRealmModel.getStatus();
      switch (state) {
        // Unlike the full bind, each case sets both views, because the previous state is still on
        // screen.
        case "sending":
          holder.progressBar.setVisibility(View.VISIBLE);
          holder.failedButton.setVisibility(View.GONE);
          break;
        case "failed":
          holder.progressBar.setVisibility(View.GONE);
          holder.failedButton.setVisibility(View.VISIBLE);
          break;
        case "success":
          holder.progressBar.setVisibility(View.GONE);
          holder.failedButton.setVisibility(View.GONE);
          break;
        case "blacked":
          holder.progressBar.setVisibility(View.GONE);
          holder.failedButton.setVisibility(View.VISIBLE);
          break;
      }
    }
  }

  class ViewHolder extends ChatBubbleViewHolder implements View.OnClickListener {
    @BindView(R.id.item_message_text_text_view)
    public TextView textView;

    @BindView(R.id.item_message_text_progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.item_message_text_failed)
    Button failedButton;

    MessageRealmModel messageRealmModel;

    boolean isUndefinedMessage = false;

    /**
     * Resolved once in the constructor: black for incoming text, white for outgoing text.
     */
    int incomingTextColor;
    int outgoingTextColor;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      Context context = itemView.getContext();
      incomingTextColor = ContextCompat.getColor(context, R.color.black);
      outgoingTextColor = ContextCompat.getColor(context, R.color.white);

      textView.setPadding(UIUtil.dp2px(12), UIUtil.dp2px(12), UIUtil.dp2px(12), UIUtil.dp2px(12));
      // Caps bubble width at 65% of the screen width; for example, a 1080px screen gives a 702px
      // maximum. The cast requires the item's context to be an Activity.
      textView.setMaxWidth((int) (UIUtil.getScreenWidth((Activity) context) * 0.65));
      textView.setOnClickListener(this);
      failedButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      if (v == failedButton) {
        new MaterialDialog.Builder(v.getContext())
            .positiveText("重发")
            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Rebuilds a text message from the stored text, with the other arguments false and
                // empty; the event carries both the stored model and the new message to whatever
                // handles resends.
                AVIMTypedMessage avimTypedMessage = ChatPresenter.getAVIMTextMessage(messageRealmModel.getText(), false, "", false);
                EventBus.getDefault().post(new IMTypedMessageResendEvent(messageRealmModel, avimTypedMessage));
              }
            })
            .negativeText("取消")
            .content("重发该消息？")
            .cancelable(false)
            .build()
            .show();
      } else {
        // Taps on ordinary text do nothing.
        if (isUndefinedMessage) {
          BaseActivity activity = (BaseActivity) getRequiredActivity(v);
          if (activity != null) {
            activity.checkBetaUpdate();
          }
        }
      }
    }

    /**
     * Same wrapper walk as in the template provider: it unwraps ContextWrappers until it finds an
     * Activity, and returns null when there is none.
     */
    private Activity getRequiredActivity(View view) {
      Activity activity = null;
      Context context = view.getContext();
      while (context instanceof ContextWrapper) {
        if (context instanceof Activity) {
          activity = (Activity) context;
          break;
        }
        context = ((ContextWrapper) context).getBaseContext();
      }
      return activity;
    }
  }
}
