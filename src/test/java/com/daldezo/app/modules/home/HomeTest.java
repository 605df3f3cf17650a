/*
 * Drives the home card screen (like, dislike, match, daily limit, paid extra matches and first-use
 * guides) through Robolectric against the in-process backend. Each test seeds users and votes
 * through Backend and api(...), launches or logs in, then taps views and checks both the screen
 * and the server's stored state. The @Before step resets the static fields that the home presenter
 * and fragment use as busy flags and card position, and it drops EventBus's default instance. The
 * helpers walk the top window's view tree to gather views by id and to detect the highlight guide
 * overlay.
 */
package com.daldezo.app.modules.home;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.MeetFilter;
import com.daldezo.app.modules.chat.view.ChatActivity;
import com.daldezo.app.modules.common.GalleryActivity;
import com.daldezo.app.modules.home.model.Vote;
import com.daldezo.app.modules.home.presenter.HomePresenter;
import com.daldezo.app.modules.home.view.HomePhotoFragment;
import com.daldezo.app.modules.home.view.MatchSuccessFragment;
import com.daldezo.app.modules.mine.profiledetail.model.Location;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.modules.userinfo.UserInfoTest;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.wxapi.WXPayEntryActivity;
import com.daldezo.backend.Backend;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zhy.com.highlight.HighLight;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * A new process: the home card's static state and the event bus start over (Robolectric keeps
     * statics between tests, so screens of earlier tests would still get events).
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        // Clearing EventBus's private singleton field forces EventBus.getDefault() to build a new
        // bus, so no subscribers from earlier tests remain registered.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // mIndex is a private static int, so it can only be set back to 0 through reflection.
        Field index = HomePresenter.class.getDeclaredField("mIndex");
        index.setAccessible(true);
        index.setInt(null, 0);
        // These flags appear to guard against overlapping loads or votes; left true from an
        // earlier test, they could hold back the next card.
        HomePresenter.isLoadingData = false;
        HomePresenter.isVoting = false;
        HomePhotoFragment.isLoading = false;
    }

    @Test
    public void dislikeVotesAndShowsTheNextCardPhotoOpensGallery() {
        String b = user("13900090101", "小芳");
        String c = user("13900090102", "小丽");
        login("13900090001");
        String first = nickname();
        // Which of the two seeded women comes first is not fixed, so either nickname is accepted.
        assertTrue(first, first.startsWith("小芳") || first.startsWith("小丽"));
        assertEquals("", ((TextView) AppLauncher.find(R.id.home_user_status)).getText().toString());

        tap(R.id.home_dislike);
        String second = nickname();
        assertNotEquals(first, second);
        // The card shows a nickname prefix, which is mapped back to that user's uuid so the server
        // record can be checked.
        String firstUuid = first.startsWith("小芳") ? b : c;
        // After the dislike the server reports a feeling of -1 toward that user, the same value
        // the dislike votes further down use.
        assertEquals(-1, api(me()).getUserInfo(firstUuid).toBlocking().single().getData().getFeeling());

        AppLauncher.click(R.id.item_home_photo_imageview);
        assertEquals(GalleryActivity.class, AppLauncher.top().getClass());
    }

    @Test
    public void mutualLikeShowsMatchSuccessThenChat() {
        String b = user("13900090201", "小雪");
        login("13900090002");
        // The other user likes me first, so my like is the second half of a mutual like.
        api(b).vote(new Vote(me(), Vote.LIKE)).toBlocking().single();

        tap(R.id.home_like);
        assertTrue(shown(MatchSuccessFragment.class));
        assertTrue(texts().contains("从此和她无限畅聊"));
        AppLauncher.click(R.id.match_success_avatarB);
        assertEquals(UserInfoActivity.class, AppLauncher.top().getClass());
        assertTrue(texts().toString(), texts().contains("小雪"));
        back();
        AppLauncher.click(R.id.match_success_chat);
        assertEquals(ChatActivity.class, AppLauncher.top().getClass());
        // The server's feeling toward b changes to 2 once the like has been mutual.
        assertTrue(api(me()).getUserInfo(b).toBlocking().single().getData().getFeeling() == 2);
    }

    /** A batch of one card: the vote on it fetches the next batch, which holds the newcomer. */
    @Test
    public void voteOnTheOnlyCardFetchesTheNextBatch() {
        // This user is created directly rather than through login(...) so a meet filter can be
        // posted before the app first starts.
        String me = Backend.createUser("13900090005", "secret1", "明0005", 1, AppLauncher.AVATAR);
        // The filter limits cards to users in the same city, so the batch holds only the user
        // located there next.
        api(me).postFilter("meet", new MeetFilter("成都", null, null, null, null)).toBlocking().single();
        api(user("13900090501", "蓉一")).updateLocation(new Location("成都")).toBlocking().single();
        AppLauncher.launch();
        loginExisting("13900090005");
        assertTrue(nickname(), nickname().startsWith("蓉一"));

        // The second city user is added only after the first batch has loaded, so they can appear
        // only through a fresh fetch.
        api(user("13900090502", "蓉二")).updateLocation(new Location("成都")).toBlocking().single();
        tap(R.id.home_dislike);
        assertTrue(nickname(), nickname().startsWith("蓉二"));
    }

    @Test
    public void dailyLimitThenMoreMatchesAreBoughtOnlyAfterPaying() {
        String me = Backend.createUser("13900090003", "secret1", "明0003", 1, AppLauncher.AVATAR);
        for (int i = 0; i < 20; i++) {
            // Twenty dislikes come from the API before launch. For example, i = 7 formats the
            // phone as "13900090307". After these votes the test expects the match-limit text to
            // show.
            api(me).vote(new Vote(user(String.format("139000903%02d", i), "路人" + i), -1)).toBlocking().single();
        }
        // This is a user not yet voted on; the test expects them as the next card once extra
        // matches are bought.
        user("13900090399", "新来的");
        AppLauncher.launch();
        loginExisting("13900090003");
        String limit = ((TextView) AppLauncher.find(R.id.textview_match_limit_string)).getText().toString();
        // The limit text must show the price, 10 coins, that the later balance check subtracts.
        assertTrue(limit, limit.contains("10趣币"));

        // no coins: the recharge dialog, then the recharge screen; nothing is bought
        AppLauncher.click(R.id.view_increase_match_limit);
        // The dialog text holds the warning line, a newline, then the 10-coin price.
        assertTrue(dialogText().contains("余额不足，请先充值\n10"));
        positive("余额不足");
        assertTrue(shown(RechargeFragment.class));

        // paying: the WeChat order is completed as its platform would, then extra matches are bought
        ((View) AppLauncher.find(R.id.item_recharge_bt).getParent()).performClick();
        AppLauncher.settle();
        List<CheckBox> boxes = all(R.id.item_pay_checkbox, CheckBox.class);
        // This ticks the last pay option shown; after paying, the top screen is cast to
        // WXPayEntryActivity.
        boxes.get(boxes.size() - 1).setChecked(true);
        RecyclerView list = ((PullRecycler) AppLauncher.find(R.id.pullRecycler)).getRecyclerView();
        // Scrolling to the last row and settling makes sure the rows below are bound and shown
        // before item_pay_bt is clicked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppLauncher.settle();
        AppLauncher.click(R.id.item_pay_bt);
        // The backend marks the pending order paid for this user and returns the number of coins
        // credited.
        int coins = Backend.completeOrder(me());
        assertTrue(coins > 0);
        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code, and it is passed to onResp as the platform
        // would.
        paid.errCode = 0;
        ((WXPayEntryActivity) AppLauncher.top()).onResp(paid);
        positive("微信支付");
        assertTrue(nickname().startsWith("新来的"));
        // The balance is a string, so the expected value is built the same way. For example, 60
        // coins credited gives "50" after the 10-coin purchase.
        assertEquals(String.valueOf(coins - 10), api(me()).getUserInfo(me()).toBlocking().single().getData().getBalance());
    }

    @Test
    public void guidesShowOnFirstUseAfterSignUp() {
        user("13900090901", "阿白");
        Backend.createUser("13900090009", "secret1", "明0009", 1, AppLauncher.AVATAR);
        AppLauncher.launch();
        // signed up on this phone before: sign-up leaves both guides to show (RegisterActivity)
        RxSPManager.getInstance().getmPreferenceIsShowGuideHome().set(true);
        RxSPManager.getInstance().getmPreferenceIsShowGuideUserInfo().set(true);
        loginExisting("13900090009");
        assertFalse(guideShown());
        // This advances the main looper's clock by seven seconds so delayed tasks run; the guide
        // must not appear before then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));   // the quick-match ripple ends
        assertTrue(guideShown());
        // Showing the home guide resets its preference, so it appears only once.
        assertFalse(RxSPManager.getInstance().getmPreferenceIsShowGuideHome().get());

        // The user-info guide is absent on opening the profile and appears only after the like
        // tap.
        UserInfoTest.openProfile("阿白");
        assertFalse(guideShown());
        tap(R.id.home_like);
        assertTrue(guideShown());
    }

    // ---------- helpers ----------

    /** Starts the app again (keeping saved preferences) and logs in as a user the backend has. */
    private static void loginExisting(String mobile) {
        // relaunch keeps stored preferences, unlike launch, which the tests call before setting up
        // a fresh start.
        AppLauncher.relaunch();
        AppLauncher.login(mobile, "secret1");
    }

    /** Logs in as a man with an avatar and waits for the home card. */
    public static Activity login(String mobile) {
        // The nickname is 明 plus everything after the seventh character. For "13900090001" that is
        // "明0001", matching the "明000N" names created directly elsewhere in this class.
        return AppLauncher.loginAs(mobile, "secret1", "明" + mobile.substring(7), 1, AppLauncher.AVATAR);
    }

    /** The shown views with this id on the top screen, in layout order. */
    public static <T extends View> List<T> all(int id, Class<T> type) {
        // The search starts from the top activity's decor view, so only its window is searched;
        // dialogs and popups are not.
        List<T> list = new ArrayList<>();
        collect(AppLauncher.top().getWindow().getDecorView(), id, type, list);
        return list;
    }

    private static <T extends View> void collect(View view, int id, Class<T> type, List<T> list) {
        // isShown excludes views hidden themselves or through an ancestor. A matching id whose
        // view is not of type makes type.cast throw ClassCastException.
        if (view.getId() == id && view.isShown()) {
            list.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, type, list);
            }
        }
    }

    private static boolean guideShown() {
        // The overlay is matched by the binary name of the nested class HighLightView, which uses
        // "$".
        return find(AppLauncher.top().getWindow().getDecorView(), HighLight.class.getName() + "$HighLightView");
    }

    private static boolean find(View view, String className) {
        // The comparison is of exact class names, so subclasses of the overlay do not match. The
        // search stops at the first shown match.
        if (view.getClass().getName().equals(className) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), className)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String nickname() {
        return text(R.id.home_nickname);
    }
}
