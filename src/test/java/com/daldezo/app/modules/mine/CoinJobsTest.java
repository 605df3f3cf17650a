package com.daldezo.app.modules.mine;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.model.mygift.RequestSendGift;
import com.daldezo.app.modules.chat.view.ChatActivity;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.wxapi.WXPayEntryActivity;
import com.daldezo.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Gifts, VIP, props, bill, recharge and payment, attractiveness boost, face score: each from the
 * app's start. Payments stay unpaid in the app; a test completes one only through
 * Backend.completeOrder (test-only, as the payment platform's notice would).
 */
@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {

    /**
     * The gift shop from the card's photo pager and profile block; a gift past the balance
     * ends at recharge, Alipay and WeChat answer unpaid; once the test pays, the gift goes to chat.
     */
    @Test
    public void giftPastBalanceEndsUnpaidAtRechargeThenPaidGiftOpensChat() {
        user("13400130001", "花0001");
        String me = login("13400130002", "周0002");
        AppLauncher.click(R.id.btn_enter);                       // the card's photo pager, last page
        assertTrue(texts().contains("礼物商城"));
        back();
        AppLauncher.click(R.id.linearlayout_send_gift);          // the card's profile block
        clickText("玫瑰");
        AppLauncher.type(R.id.edittext_gift_message, "你好");
        AppLauncher.click(R.id.button_send_gift);
        assertTrue(dialogText(), dialogText().contains("余额不足，请先充值\n2"));   // the difference: 2 - 0
        dialogButton(DialogAction.POSITIVE);
        clickText("60趣币");
        clickText("支付宝支付");
        pay();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        clickText("微信支付");
        pay();
        assertTrue(AppLauncher.top() instanceof WXPayEntryActivity);
        assertTrue(dialogText().contains("支付已取消"));
        dialogButton(DialogAction.POSITIVE);
        assertTrue(texts().contains("确认支付￥6"));               // still on the pay screen

        assertEquals(60, Backend.completeOrder(me));             // the test pays one order
        back();
        back();
        AppLauncher.click(R.id.button_send_gift);
        assertTrue(dialogText(), dialogText().contains("将花费2趣币送给花0001一个玫瑰，当前余额60趣币"));
        dialogButton(DialogAction.POSITIVE);
        assertTrue(AppLauncher.top() instanceof ChatActivity);
        assertTrue(texts().toString(), texts().contains("你好"));   // the gift message with its words
        back();                                                  // the panel, then the chat closes
        back();
        assertEquals(View.VISIBLE, AppLauncher.top().findViewById(R.id.bottom_bar).getVisibility());
        back();                                                  // the card's first back only warns
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    /** A received gift is sold (half its price comes back) and sent back. */
    @Test
    public void receivedGiftIsSoldAndSentBack() {
        String her = user("13400130003", "花0003");
        String me = login("13400130004", "周0004");
        AppLauncher.pay(her);
        api(her).sendGift(new RequestSendGift(3, false, me)).toBlocking().first();   // 咖啡, 8 coins
        AppLauncher.pay(me);
        api(me).sendGift(new RequestSendGift(1, false, her)).toBlocking().first();   // 玫瑰 back
        tab(TabEvent.MINE_POSITION);
        clickText("礼物");
        later();
        clickText("我送出的(1)");
        assertTrue(texts().toString(), texts().contains("送出"));                 // the sent row's words
        clickText("我收到的(1)");
        assertTrue(texts().toString(), texts().contains("我收到的(1)"));
        AppLauncher.click(R.id.textview_sale);
        assertTrue(dialogText().contains("4 趣币"));
        dialogButton(DialogAction.POSITIVE);
        assertFalse(texts().contains("出售"));
        assertTrue(bills(me).toString(), bills(me).get(0).toString().contains("quantity=4"));
        AppLauncher.click(R.id.textview_resend);
        assertTrue(texts().contains("礼物商城"));
        clickText("咖啡");
        assertTrue(texts().contains("送咖啡给花0003"));
    }

    /** Another's and own VIP level; a pack to recharge for, then to claim; the props it gave. */
    @Test
    public void vipPackAsksRechargeThenIsClaimedIntoProps() {
        user("13400130005", "花0005");
        String me = login("13400130006", "周0006");
        AppLauncher.click(R.id.relativelayout_vip);
        assertTrue(texts().contains("她的VIP等级"));
        AppLauncher.click(R.id.button_vip_level);
        assertTrue(texts().contains("我的VIP等级"));
        clickText("领取特权礼物");
        assertEquals("充值升级白银会员", ((TextView) AppLauncher.find(R.id.button_vip)).getText().toString());
        AppLauncher.click(R.id.button_vip);
        assertTrue(texts().contains("充值升级白银会员"));          // the recharge screen's tip
        clickText("300趣币");
        clickText("支付宝支付");
        pay();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(300, Backend.completeOrder(me));
        back();
        back();
        back();
        clickText("领取特权礼物");
        assertEquals("领取礼包", ((TextView) AppLauncher.find(R.id.button_vip)).getText().toString());
        AppLauncher.click(R.id.button_vip);
        dialogButton(DialogAction.NEGATIVE);                    // 查看: my props
        assertTrue(texts().toString(), texts().contains("速配卡：使用一张可增加10次速配机会"));
        assertTrue(texts().contains("畅聊卡：使用一张可与达人马上聊天"));
        refreshList();                                          // a second load keeps one row per prop
        assertEquals(2, list().getLayoutManager().getChildCount());
    }

    /** The paged ledger shows a payment and a spend; its recharge row opens recharge. */
    @Test
    public void billListsIncomeAndOutlayAndOpensRecharge() {
        user("13400130007", "花0007");
        String me = login("13400130008", "周0008");
        AppLauncher.pay(me);
        for (int i = 0; i < 21; i++) {
            api(me).sendGift(new RequestSendGift(1, false, Backend.createUser("134001301" + (10 + i), "secret1",
                    "花01" + (10 + i), 2))).toBlocking().first();
        }
        tab(TabEvent.MINE_POSITION);
        AppLauncher.click(R.id.mine_bill);
        assertTrue(texts().contains("账户剩余： 18趣币"));
        assertTrue(texts().contains("- 2 趣币"));
        scrollListToEnd();
        assertTrue(texts().toString(), texts().contains("+ 60 趣币"));   // the payment, on page 2
        AppLauncher.click(R.id.linearlayout_recharge);
        assertTrue(texts().contains("1280趣币"));
    }

    /** A boost past the balance shows the shortfall; paid, it runs, then its report shows. */
    @Test
    public void attractionBoostPastBalanceThenBoughtThenReported() {
        String me = login("13400130009", "周0009");
        tab(TabEvent.MINE_POSITION);
        AppLauncher.click(R.id.mine_personal_info);
        AppLauncher.click(R.id.personal_appearence_increase);
        AppLauncher.click(R.id.attraction_point_improve);
        assertTrue(dialogText().contains("需消耗30趣币"));
        dialogButton(DialogAction.POSITIVE);
        assertTrue(dialogText(), dialogText().contains("购买 提升颜值 服务还需30趣币"));
        dialogButton(DialogAction.NEGATIVE);

        AppLauncher.pay(me);
        AppLauncher.relaunch();                                  // the app reads the new balance
        tab(TabEvent.MINE_POSITION);
        AppLauncher.click(R.id.mine_personal_info);
        AppLauncher.click(R.id.personal_appearence_increase);
        AppLauncher.click(R.id.attraction_point_improve);
        dialogButton(DialogAction.POSITIVE);
        assertEquals("提升颜值成功", ShadowToast.getTextOfLatestToast());
        AppLauncher.click(R.id.personal_appearence_increase);   // now "查看提升"
        assertTrue(texts().toString(), texts().contains("23小时59分钟"));
        back();

        endBoost(me);
        AppLauncher.relaunch();
        tab(TabEvent.MINE_POSITION);
        AppLauncher.click(R.id.mine_personal_info);
        AppLauncher.click(R.id.personal_appearence_increase);
        assertTrue(texts().toString(), texts().contains("51"));   // the score after the boost
        assertTrue(AppLauncher.find(R.id.attraction_last_increase_again).isShown());
    }

    /** Another's face score, then one's own, which offers the boost. */
    @Test
    public void faceScoreOfAnotherThenOwn() {
        user("13400130010", "花0010");
        login("13400130011", "周0011");
        AppLauncher.click(R.id.relativelayout__attraction);
        assertTrue(texts().contains("花0010的颜值"));
        assertTrue(texts().toString(), texts().contains("花0010目前的颜值得分为51.0"));
        AppLauncher.click(R.id.button_face_score);
        assertTrue(texts().contains("周0011目前的颜值得分为51.0"));
        assertEquals("提升我的颜值", ((TextView) AppLauncher.find(R.id.button_face_score)).getText().toString());
        AppLauncher.click(R.id.button_face_score);
        assertTrue(AppLauncher.find(R.id.attraction_point_improve).isShown());
    }

    // ---------- helpers ----------

    /** Logs in a man with an avatar (the tabs); returns his uuid. */
    private static String login(String mobile, String nickname) {
        AppLauncher.loginAs(mobile, "secret1", nickname, 1, AppLauncher.AVATAR);
        return me();
    }

    /** Scrolls the pay screen to its confirm button and taps it. */
    private static void pay() {
        scrollListToEnd();
        AppLauncher.click(R.id.item_pay_bt);
    }

    /** Lets the time of delayed work pass (the looper's clock moves only when told). */
    private static void later() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppLauncher.settle();
    }

    private static android.support.v7.widget.RecyclerView list() {
        return findType(AppLauncher.top().getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
    }

    private static void refreshList() {
        findType(AppLauncher.top().getWindow().getDecorView(), com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView.class)
                .setRefreshing();
        AppLauncher.settle();
    }

    private static void scrollListToEnd() {
        android.support.v7.widget.RecyclerView list = list();
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppLauncher.settle();
        }
    }

    private static List<?> bills(String uuid) {
        return (List<?>) field(user(uuid), "bills");
    }

    /** Lets a running boost end, as 24 hours would. */
    private static void endBoost(String uuid) {
        try {
            Object user = user(uuid);
            Field until = user.getClass().getDeclaredField("attractionUntil");
            until.setAccessible(true);
            until.setLong(user, System.currentTimeMillis() - 1000);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
