/*
 * Shows the screen that follows a mutual match: both users' avatars, a name, age and gender line,
 * and actions to close it, open the other user's profile or start a chat. newInstance stores the
 * matched user and an entry type in the arguments, and onCreate reads them back. For HOME,
 * onCreate also adjusts the main activity's container height, and back restores it. back uses the
 * entry type to choose the exit: it finishes a hosting UserInfoActivity, pops back to a specific
 * fragment, or pops just this page. Page start and end are reported to analytics in onResume and
 * onPause.
 */
package com.daldezo.app.modules.home.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackNoToolbarFragment;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.chat.view.ChatActivity;
import com.daldezo.app.modules.findfriend.view.FindFriendsFragment;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.message.favorite.view.FavoriteFragment;
import com.daldezo.app.modules.message.matched.model.GuideCostUser;
import com.daldezo.app.modules.message.matched.view.MatchedFragment;
import com.daldezo.app.modules.message.visitor.VisitorFragment;
import com.daldezo.app.modules.mine.myquestion.child.view.QuestionDetailFragment;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.modules.userinfo.view.UserInfoFragment;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 匹配成功的page
 */
public class MatchSuccessFragment extends BaseBackNoToolbarFragment {

  private static final String TAG = "MatchSuccessFragment";
  /**
   * Entry types. back has its own branch for HOME through FINDFRIEND and for QUESTION_DETAIL.
   * CHAT, ASK_ME_QUESTION, ANSWER_DETAIL, MY_RECEIVED_GIFT and MY_SENDED_GIFT fall through to its
   * default case.
   */
  public static final int HOME = 0;
  public static final int MATCHED = 1;
  public static final int FAVORITE = 2;
  public static final int USERINFO = 3;
  public static final int VISITOR = 4;
  public static final int FINDFRIEND = 5;
  public static final int CHAT = 6;
  public static final int QUESTION_DETAIL = 7;
  public static final int ASK_ME_QUESTION = 8;
  public static final int ANSWER_DETAIL = 9;
  public static final int MY_RECEIVED_GIFT = 10;
  public static final int MY_SENDED_GIFT = 11;
  /**
   * Argument keys, prefixed with TAG.
   */
  private static final String USER = TAG + "mUser";
  private static final String TYPE = TAG + "type";

  @BindView(R.id.match_success_avatarA)
  ImageView matchSuccessAvatarA;
  @BindView(R.id.match_success_avatarB)
  ImageView matchSuccessAvatarB;
  @BindView(R.id.match_success_name_age)
  TextView matchSuccessNameAge;
  @BindView(R.id.match_success_like_each_other)
  TextView matchSuccessLikeEachOther;
  @BindView(R.id.match_success_reminder)
  TextView matchSuccessReminder;
  @BindView(R.id.match_success_chat)
  Button matchSuccessChat;
  @BindView(R.id.match_success_close)
  TextView matchSuccessClose;

  private GuideCostUser mUser;

  private int mType;

  /**
   * Defaults to HOME, which requires the host to be MainActivity, because onCreate and back cast
   * to it.
   */
  public static MatchSuccessFragment newInstance(GuideCostUser user) {
    return newInstance(user, HOME);
  }

  public static MatchSuccessFragment newInstance(GuideCostUser user, int type) {
    Bundle args = new Bundle();
    args.putParcelable(USER, user);
    args.putInt(TYPE, type);
    MatchSuccessFragment fragment = new MatchSuccessFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mUser = getArguments().getParcelable(USER);
    mType = getArguments().getInt(TYPE, HOME);
    // For HOME, a host other than MainActivity throws ClassCastException here. The value 1 set
    // here is undone by the 0 passed in back.
    if (mType == HOME) {
      ((MainActivity) _mActivity).resetFragmentContainerHeight(1);
    }
    // Vibrates each time the fragment is created, including re-creation.
    AndroidUtil.vibrator();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_match_success;
  }

  @Override
  protected void initView(View rootView) {
    ButterKnife.bind(this, rootView);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // With no user, only a toast is shown and the views keep their layout defaults.
    if (mUser == null) {
      ToastUtil.showShort("网络连接错误");
    } else {
      // The current user's own avatar comes from stored preferences; the matched user's avatar
      // comes from the parcel.
      ImageLoader.getInstance()
          .loadCircleImageUrl(_mActivity, RxSPManager.getInstance().getPreferenceAvatar().get(),
              matchSuccessAvatarA);
      ImageLoader.getInstance()
          .loadCircleImageUrl(_mActivity, mUser.getAvatar(), matchSuccessAvatarB);

      String gender_name = mUser.getGender_name();

      // Joins nickname, age and gender name with full-width commas and appends a fixed suffix; for
      // example, nickname A and age 25 give "A，25，" followed by the gender name and the suffix.
      matchSuccessNameAge.setText(
          mUser.getNickname() + "，" + mUser.getAge() + "，" + gender_name + "性");

      String pronoun;
      // Only an exact match with the first literal picks the first pronoun. Any other gender name,
      // including an empty one, picks the second.
      if (gender_name.equals("男")) {
        pronoun = "他";
      } else {
        pronoun = "她";
      }

      matchSuccessLikeEachOther.setText("从此和" + pronoun + "无限畅聊");

      String reminder = "您可以在 <strong>消息-配对-已配对</strong> 中找到" + pronoun;
      // Parsed as HTML so that the strong tag renders as bold text.
      matchSuccessReminder.setText(Html.fromHtml(reminder));
    }
  }

  @OnClick({ R.id.match_success_close, R.id.match_success_avatarB, R.id.match_success_chat })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.match_success_close:
        onBackPressedSupport();
        break;
      case R.id.match_success_avatarB:
        //观察对方的头像界面
        if (getActivity() instanceof UserInfoActivity) {
          // Inside UserInfoActivity, the profile is pushed within that activity's own stack.
          // Anywhere else, a new UserInfoActivity is started.
          replaceFragment(
              UserInfoFragment.newInstance(mUser.getUuid(), -1, 3),
              true);
        } else {
          UserInfoActivity.startMe(_mActivity, mUser.getUuid());
        }
        break;
      case R.id.match_success_chat:
        ChatActivity.startChat(_mActivity, mUser.getUuid(), mUser.getNickname(), mUser.getAvatar());
        // Leaves this page through the same type-based exit as closing it, after the chat has been
        // started.
        back();
        break;
      default:
        break;
    }
  }

  /**
   * Always consumes the back press by returning true, and routes it through back.
   */
  @Override
  public boolean onBackPressedSupport() {
    back();
    return true;
  }

  private void back() {
    switch (mType) {
      case HOME:
        ((MainActivity) _mActivity).resetFragmentContainerHeight(0);
        // Restores the container height set in onCreate before popping back to the home page.
        popTo(HomeFragment.class, false);
        break;
      case MATCHED:
        // This and the following branches finish a hosting UserInfoActivity outright rather than
        // popping inside it.
        if (getActivity() instanceof UserInfoActivity) {
          getActivity().finish();
        } else {
          popTo(MatchedFragment.class, false);
        }
        break;
      case FAVORITE:
        if (getActivity() instanceof UserInfoActivity) {
          getActivity().finish();
        } else {
          popTo(FavoriteFragment.class, false);
        }
        break;
      case USERINFO:
        if (getActivity() instanceof UserInfoActivity) {
          getActivity().finish();
        } else {
          popTo(UserInfoFragment.class, false);
        }
        break;
      case VISITOR:
        if (getActivity() instanceof UserInfoActivity) {
          getActivity().finish();
        } else {
          popTo(VisitorFragment.class, false);
        }
        break;
      case FINDFRIEND:
        if (getActivity() instanceof UserInfoActivity) {
          getActivity().finish();
        } else {
          popTo(FindFriendsFragment.class, false);
        }
        break;
      case QUESTION_DETAIL:
        if (getActivity() instanceof UserInfoActivity) {
          getActivity().finish();
        } else {
          popTo(QuestionDetailFragment.class, false);
        }
        break;
      // Types without their own branch pop only this page when the host is not UserInfoActivity.
      default:
        if (getActivity() instanceof UserInfoActivity) {
          getActivity().finish();
        } else {
          pop();
        }
        break;
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Start and end use the same TAG so analytics can pair them for this page.
    MobclickAgent.onPageStart(TAG);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(TAG);
  }
}
