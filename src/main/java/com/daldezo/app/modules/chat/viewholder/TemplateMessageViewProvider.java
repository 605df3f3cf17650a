/*
 * Renders chat items that carry a structured template: a colored title, a month-day date, body
 * lines built from colored text runs, and a details link. onBindViewHolder parses the message's
 * JSON data string with Gson, resets then fills the reused holder, and stores the parsed page on
 * the holder. When the details link is tapped, the holder maps that page's type to a destination.
 * The destination is an activity started with a mass id, a fragment loaded into the chat container
 * of the hosting BaseActivity, a web page, or the profile tab with the current activity finished.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.baseactivity.WebActivity;
import com.daldezo.app.base.basefragment.BaseFragment;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.chat.model.MessageRealmModel;
import com.daldezo.app.modules.chat.model.TemplateMessageModel;
import com.daldezo.app.modules.chat.view.ChangeMassTextActivity;
import com.daldezo.app.modules.chat.view.MassReceiverActivity;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.modules.mine.aboutme.BioFragment;
import com.daldezo.app.modules.mine.album.view.AlbumFragment;
import com.daldezo.app.modules.mine.basicinfo.ChangeNicknameFragment;
import com.daldezo.app.modules.mine.bill.BillFragment;
import com.daldezo.app.modules.mine.certification.CertifyCarFragment;
import com.daldezo.app.modules.mine.certification.CertifyDegreeFragment;
import com.daldezo.app.modules.mine.certification.CertifyHouseFragment;
import com.daldezo.app.modules.mine.certification.CertifyPhotoFragment;
import com.daldezo.app.modules.mine.certification.CertifyRealNameFragment;
import com.daldezo.app.modules.mine.myanswer.MyAnswerFragment;
import com.daldezo.app.modules.mine.myquestion.QuestionsFragment;
import com.daldezo.app.modules.mine.myquestion.child.view.QuestionDetailFragment;
import com.daldezo.app.modules.mine.profiledetail.HobbyFragment;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.TimeUtils;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TemplateMessageViewProvider extends ItemViewProvider<TemplateMessageModel, TemplateMessageViewProvider.ViewHolder> {

  private static final String TAG = "TemplateMessageViewProvider";

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_message_template, parent, false);
    return new ViewHolder(root);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TemplateMessageModel model) {
    // Reset to the default label first, since holders are reused and a previous item may have set
    // a custom one.
    holder.moreTextView.setText("查看详情");

    // Drop body lines added for a previous item; without this, recycled holders would keep
    // stacking lines.
    holder.content.removeAllViews();

    MessageRealmModel realmModel = model.getRealmModel();
    holder.title.setText(realmModel.getText());
    // Sent time is formatted with a month-day pattern, so neither the year nor the time of day is
    // shown.
    holder.date.setText(TimeUtils.millis2String(realmModel.getSentAt().getTime(), "MM月dd日"));
    String dataString = realmModel.getData();

    Gson gson = new Gson();

    // Gson returns null for a null or empty data string, which skips all template styling below.
    TemplateMessageModel.TemplateMessageAttributes attributes =
        gson.fromJson(dataString, TemplateMessageModel.TemplateMessageAttributes.class);

    // Restore the colors captured at construction before applying any per-message override.
    holder.title.setTextColor(holder.defaultTitleColors);

    if (attributes != null) {
      // Kept on the holder for onClick, which reads its type and params.
      holder.page = attributes.getPage();

      if (!TextUtils.isEmpty(attributes.getTitleColor())) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else.
        holder.title.setTextColor(Color.parseColor(attributes.getTitleColor()));
      }

      if (!TextUtils.isEmpty(attributes.getReadMoreName())) {
        holder.moreTextView.setText(attributes.getReadMoreName());
      }

      // Each inner list becomes one 14sp TextView appended to the content layout; each element of
      // it is a run of text with its own color.
      if (attributes.getContent().size() > 0) {
        for (int contentParentPosition = 0; contentParentPosition < attributes.getContent().size(); contentParentPosition++) {
          List<TemplateMessageModel.TemplateMessageAttributes.ColorfulText> contentList =
              attributes.getContent().get(contentParentPosition);

          TextView textView = new TextView(holder.itemView.getContext());
          textView.setTextSize(14);
          holder.content.addView(textView);

          for (int contentPosition = 0; contentPosition < contentList.size(); contentPosition++) {
            TemplateMessageModel.TemplateMessageAttributes.ColorfulText colorfulText = contentList.get(contentPosition);

            // The first run sets the base color of the whole TextView, so it needs no span.
            if (contentPosition == 0) {
              textView.append(colorfulText.getValue());
              textView.setTextColor(Color.parseColor(colorfulText.getColor()));
            } else {
              // Later runs are colored from their start offset. For example, after a first run
              // "Total " of 6 chars, start is 6, and a run "12" is passed to AndroidUtil.colorText
              // with start 6 and length 2.
              int start = textView.length();
              textView.append(colorfulText.getValue());
              AndroidUtil.colorText(textView, textView.getText().toString(),
                  Color.parseColor(colorfulText.getColor()),
                  start,
                  colorfulText.getValue().length());
            }
          }
        }
      }
    }
  }

  /**
   * Walks the wrapper chain of the view's context until it reaches an Activity, because the
   * context may be a wrapper around one; returns null if the chain ends without an Activity.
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

  private void gotoProfile(Activity activity) {
    // Posts a tab event for the mine position, then finishes this activity.
    EventBus.getDefault().post(new TabEvent(TabEvent.MINE_POSITION));
    activity.finish();
  }

  private void loadFragment(BaseActivity baseActivity, BaseFragment fragment) {
    // Replaces the root fragment in the chat fragment container, so the activity's layout must
    // contain that container.
    baseActivity.loadRootFragment(R.id.chat_fragment_container, fragment);
  }

  class ViewHolder extends ChatBubbleViewHolder implements View.OnClickListener {
    @BindView(R.id.item_message_template_title)
    TextView title;

    @BindView(R.id.item_message_template_date)
    TextView date;

    @BindView(R.id.item_message_template_content)
    LinearLayout content;

    @BindView(R.id.item_message_template_more_text_view)
    TextView moreTextView;

    /**
     * Set during bind from the parsed attributes and read by onClick.
     */
    public TemplateMessageModel.TemplateMessageAttributes.Page page;

    /**
     * Title colors as inflated from the layout, taken once so every bind can undo a template title
     * color.
     */
    private final ColorStateList defaultTitleColors;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Must run after ButterKnife.bind, since title is not set before it.
      defaultTitleColors = title.getTextColors();
      moreTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Page types that match no case below do nothing.
      String pageType = page.getType();
      TemplateMessageModel.TemplateMessageAttributes.PageParams pageParams = page.getParams();
      Logger.e(TAG, pageParams.toString());
      // The cast assumes the item sits inside a BaseActivity, which the fragment loading needs.
      BaseActivity activity = (BaseActivity) getRequiredActivity(v);
      switch (pageType) {
        // Mass types start an activity for the mass id taken from the page params.
        case "mass_finished":
          MassReceiverActivity.startMe(activity, pageParams.getMassId());
          break;
        case "audit_mass_not_pass":
          ChangeMassTextActivity.startMe(activity, pageParams.getMassId());
          break;
        // Each certification pass type goes to the profile tab, and the matching not-pass type
        // opens that item's certify fragment.
        case "photo_pass":
          gotoProfile(activity);
          break;
        case "photo_not_pass":
          loadFragment(activity, CertifyPhotoFragment.newInstance());
          break;
        case "real_name_pass":
          gotoProfile(activity);
          break;
        case "real_name_not_pass":
          loadFragment(activity, CertifyRealNameFragment.newInstance());
          break;
        case "car_pass":
          gotoProfile(activity);
          break;
        case "car_not_pass":
          loadFragment(activity, CertifyCarFragment.newInstance());
          break;
        case "house_pass":
          gotoProfile(activity);
          break;
        case "house_not_pass":
          loadFragment(activity, CertifyHouseFragment.newInstance());
          break;
        case "degree_pass":
          gotoProfile(activity);
          break;
        case "degree_not_pass":
          loadFragment(activity, CertifyDegreeFragment.newInstance());
          break;
        // Refund and recharge both open the bill fragment.
        case "refund":
          loadFragment(activity, BillFragment.newInstance());
          break;
        case "recharge":
          loadFragment(activity, BillFragment.newInstance());
          break;
        case "audit_pic_not_pass":
          loadFragment(activity, AlbumFragment.newInstance());
          break;
        case "audit_interest_not_pass":
          loadFragment(activity, HobbyFragment.newInstance());
          break;
        case "audit_nickname_not_pass":
          loadFragment(activity, ChangeNicknameFragment.newInstance());
          break;
        case "audit_bio_not_pass":
          loadFragment(activity, BioFragment.newInstance(3));
          break;
        case "answer_to_confirm":
          loadFragment(activity, QuestionsFragment.newInstance(0));
          break;
        case "complaint_success":
        case "complaint_fail":
          // When the params hold -1 as the question id, no fragment is loaded.
          int myQuestionqQuestionId = pageParams.getQuestionId();
          if (myQuestionqQuestionId != -1) {
            loadFragment(activity, QuestionDetailFragment.newInstance(-1, myQuestionqQuestionId));
          }
          break;
        case "question_to_answer":
          loadFragment(activity, MyAnswerFragment.newInstance());
          break;
        case "privacy_massage":
          // Opens a web page and passes along the token stored in preferences.
          WebActivity.startMe(
              activity,
              "https://app.survey-host.example/survey/#q0",
              RxSPManager.getInstance().getPreferenceToken().get(),
              "示例应用隐私资料测试");
          break;
      }
    }
  }
}
