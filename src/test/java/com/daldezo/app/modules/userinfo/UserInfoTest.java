/*
 * Opens another user's profile from the find-friends grid and checks each action against the
 * server, mostly through getUserInfo. The actions cover like, the favourite toggle, report, the
 * gift, VIP, attraction and privacy entries, chat and block. Further tests cover the paid
 * favourite limit, pay-for-like requests, paid answers and the privacy survey ring. Each test runs
 * after HomeTest's reset and creates its counterpart accounts with user. It then logs in with
 * HomeTest.login and opens the profile by nickname. info and favouriteText supply the server state
 * and the favourite label for the assertions.
 */
package com.daldezo.app.modules.userinfo;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.WebActivity;
import com.daldezo.app.model.blacklist.Uuid;
import com.daldezo.app.modules.chat.view.ChatActivity;
import com.daldezo.app.modules.dataexplain.DataExplainFragment;
import com.daldezo.app.modules.home.HomeTest;
import com.daldezo.app.modules.home.model.Vote;
import com.daldezo.app.modules.home.view.MatchSuccessFragment;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.modules.message.favorite.model.PayForMeRequestModel;
import com.daldezo.app.modules.message.matched.view.InvitedPayForLikeFragment;
import com.daldezo.app.modules.mine.myanswer.model.QuestionAnswerRequestModel;
import com.daldezo.app.modules.mine.myfacescore.FaceScoreFragment;
import com.daldezo.app.modules.mine.mygift.GiftShopFragment;
import com.daldezo.app.modules.mine.myquestion.PutQuestionFragment;
import com.daldezo.app.modules.mine.myquestion.model.PutQuestionModel;
import com.daldezo.app.modules.mine.myvip.VipLevelFragment;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.daldezo.app.AppLauncher.*;
import static com.daldezo.app.modules.home.HomeTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        // Reuses HomeTest's per-test reset, so these tests start from the same state as
        // HomeTest's.
        new HomeTest().newProcess();
    }

    @Test
    public void profileFromFindFriendsLikeFavouriteReportRingsChatBlock() {
        // user creates the account and returns its uuid, used below to query its state.
        String b = user("13900090401", "阿紫");
        login("13900090004");
        openProfile("阿紫");

        tap(R.id.home_like);
        // After the like, the viewed user's info reports a feeling of 1.
        assertEquals(1, info(b).getFeeling());

        tap(R.id.userinfo_favorite);
        assertTrue(info(b).is_favorite());
        // The label follows each toggle, so it is checked after both the first and the second tap.
        assertEquals("已是最爱", favouriteText());
        tap(R.id.userinfo_favorite);
        assertFalse(info(b).is_favorite());
        assertEquals("加为最爱", favouriteText());

        tap(R.id.home_report);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the third reason in the list: position 2, id 2, with no row view.
        reasons.getListView().performItemClick(null, 2, 2);
        AppLauncher.settle();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        tap(R.id.linearlayout_send_gift);
        assertTrue(shown(GiftShopFragment.class));
        back();
        tap(R.id.relativelayout_vip);
        assertTrue(shown(VipLevelFragment.class));
        back();
        tap(R.id.relativelayout__attraction);
        assertTrue(shown(FaceScoreFragment.class));
        back();
        tap(R.id.relativelayout_privacy);
        assertEquals(WebActivity.class, AppLauncher.top().getClass());
        back();
        tap(R.id.home_chat);
        assertEquals(ChatActivity.class, AppLauncher.top().getClass());
        // The chat is finished directly so the profile is on top again for the block step.
        AppLauncher.top().finish();
        AppLauncher.settle();

        tap(R.id.home_black);
        positive("即将拉黑此会员");
        // A fresh account has only this block, so the first entry is the viewed user.
        assertEquals(b, api(me()).getBlackLists().toBlocking().single().getData().get(0).getUuid());
        assertFalse(AppLauncher.top() instanceof UserInfoActivity);
        assertEquals(View.VISIBLE, AppLauncher.top().findViewById(R.id.bottom_bar).getVisibility());   // shown on resume
    }

    @Test
    public void favouriteLimitAsksToPayAndAfterPayingFavouritesTheViewedUser() {
        login("13900090005");
        // Twenty favourites added through the API fill the limit. %02d numbers them 13900090500 to
        // 13900090519, so the 99 used next never collides with them.
        for (int i = 0; i < 20; i++) {
            api(me()).addAsFavorite(new Uuid(user(String.format("139000905%02d", i), "收藏" + i))).toBlocking().single();
        }
        String b = user("13900090599", "阿青");
        openProfile("阿青");
        tap(R.id.home_like);

        // no coins: the recharge prompt, nothing bought
        tap(R.id.userinfo_favorite);
        // Cancelling the prompt must leave the user not favourited.
        dialog("余额不足").cancel();
        assertFalse(info(b).is_favorite());

        // with coins (an order the platform completed): the limit is bought, then she is a favourite
        int coins = pay(me());
        tap(R.id.userinfo_favorite);
        positive("可加为最爱的人数已达上限");
        assertTrue(info(b).is_favorite());
        // Raising the limit costs 10 coins, so the balance is the credited amount minus 10.
        assertEquals(String.valueOf(coins - 10), info(me()).getBalance());

        // she asks me to pay for my like: her profile shows the request until I pay; paying shows the match
        api(b).PayForMe(new PayForMeRequestModel(me(), "like_me")).toBlocking().single();
        // Going back and opening the profile again makes it reload and show her request.
        back();
        openProfile("阿青");
        assertTrue(shown(InvitedPayForLikeFragment.class));
        AppLauncher.click(R.id.like_u_match);
        assertTrue(shown(MatchSuccessFragment.class));
        // Paying clears need_to_pay on her side as seen from my account.
        assertFalse(info(b).isNeed_to_pay());
    }

    @Test
    public void paidAnswersLikeAndPayToViewThenAskAQuestion() {
        String b = user("13900090601", "阿绿");
        String c = user("13900090602", "阿蓝");
        // The asker is paid coins before putting the question.
        pay(c);
        api(c).putQuestion(new PutQuestionModel("周末喜欢做什么？", 5, b)).toBlocking().single();
        // The answerer's first unanswered question is the only one, and its id is what
        // answerQuestion needs.
        int id = api(b).getAnswerList("unanswered", 1).toBlocking().single().getData().getList().get(0).getQuestion_id();
        // The 3 here is the viewing price that the profile later shows as 付费3趣币查看回答.
        api(b).answerQuestion(new QuestionAnswerRequestModel(id, 3, true, "爬山和看电影")).toBlocking().single();
        login("13900090006");
        openProfile("阿绿");

        // pay to view: no coins, the recharge prompt; with coins, the answer shows and can be liked
        assertTrue(texts().contains("付费3趣币查看回答"));
        tap(R.id.linearlayout_look_answer);
        dialog("余额不足").cancel();
        assertFalse(texts().contains("爬山和看电影"));
        pay(me());
        tap(R.id.linearlayout_look_answer);
        assertTrue(texts().contains("爬山和看电影"));
        tap(R.id.linearlayout_fabulous);
        // One tap on the like button stores one like on the public answer.
        assertEquals("1", api(b).getPublicAnswers(b, 1).toBlocking().single().getData().getList().get(0).getLikes());

        tap(R.id.textview_put_question);
        assertTrue(shown(PutQuestionFragment.class));
    }

    @Test
    public void paidMatchOpenedFromChatClosesBackToTheChatCaller() {
        String b = user("13900090701", "阿橙");
        login("13900090007");
        openProfile("阿橙");
        tap(R.id.home_chat);
        // She likes me only after the chat is open, so the lock shows when her profile is opened
        // from the chat.
        api(b).vote(new Vote(me(), Vote.LIKE)).toBlocking().single();
        pay(me());

        // her avatar in the chat: she liked me, so her profile asks to pay; paying shows the match
        AppLauncher.click(R.id.toolbar_image_right);
        assertFalse(ShadowToast.showedToast("网络连接失败，请检查网络"));   // the lock replaced the profile cleanly
        AppLauncher.click(R.id.like_u_match);
        assertTrue(shown(MatchSuccessFragment.class));
        AppLauncher.click(R.id.match_success_close);
        // Closing the match screen must leave the profile screen too.
        assertFalse(AppLauncher.top() instanceof UserInfoActivity);
    }

    @Test
    public void privacyRingOpensTheDataExplanationWhenBothAnsweredTheSurvey() {
        String b = user("13900090801", "阿黄");
        Backend.answerPrivacySurvey(b, 80);
        login("13900090008");
        Backend.answerPrivacySurvey(me(), 70);
        openProfile("阿黄");
        // The ring shows a score only because both users answered the survey before the profile
        // opened.
        assertTrue(texts().toString(), texts().contains("性和谐度90分"));

        tap(R.id.relativelayout_privacy);
        assertTrue(shown(DataExplainFragment.class));
        assertTrue(texts().contains("非常不匹配"));
    }

    // ---------- helpers ----------

    /** Opens the profile of the user with this nickname from the find-friends grid. */
    public static void openProfile(String nickname) {
        // Opens the grid tab, clicks the nickname's text and requires the profile screen on top.
        tab(TabEvent.FIND_FRIEND_POSITION);
        clickText(nickname);
        assertEquals(UserInfoActivity.class, AppLauncher.top().getClass());
    }

    /**
     * Reads any user's info through the logged-in account, including its own balance via
     * info(me()).
     */
    static com.daldezo.app.modules.userinfo.model.PersonalInfo info(String uuid) {
        return api(me()).getUserInfo(uuid).toBlocking().single().getData();
    }

    static String favouriteText() {
        // The favourite label is the first child of the favourite button's layout.
        return ((TextView) ((ViewGroup) AppLauncher.find(R.id.userinfo_favorite)).getChildAt(0)).getText().toString();
    }
}
