/*
 * Exercises the paid promotion screens reached from the mine tab. Coins are credited through pay,
 * and promotion state is read back from the server through api(me).getPpc(). Onboarding steps
 * through the offer, the price and the budget. The settings test toggles promotion, raises the
 * price by a long press, recharges, then changes the budget and the price. hold idles the main
 * looper until the price text reaches a target, then sends an ACTION_UP to release the press.
 */
package com.daldezo.app.modules.spreadsetting;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.modules.spreadsetting.model.ChangePPC;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpreadSettingTest {

    /** Onboarding: offer, price, a budget above the balance refused, one within it opens promotion. */
    @Test
    public void onboardingOpensPromotion() {
        String me = mineTabWithCoins("13700100011");
        // The second child of the spread row is the entry that opens promotion.
        tap(((ViewGroup) AppLauncher.find(R.id.mine_spread_ll)).getChildAt(1));
        tap(shown(R.id.spreadoffer_bt));
        tap(shown(R.id.setspreadoffer_plus));
        tap(shown(R.id.setspreadoffer_plus));
        // Two plus taps give a price of 3.
        assertEquals("3", text(R.id.setspreadoffer_qb_text));
        tap(shown(R.id.spreadoffer_next));

        ((TextView) shown(R.id.spread_budget_editext)).setText("100");
        assertEquals("(离预算还差40趣币)", ((TextView) ((ViewGroup) shown(R.id.spread_budget_recharge)).getChildAt(1)).getText().toString());
        assertFalse(shown(R.id.spread_budget_next).isClickable());
        ((TextView) shown(R.id.spread_budget_editext)).setText("50");
        assertTrue(shown(R.id.spread_budget_next).isClickable());
        tap(shown(R.id.spread_budget_next));

        // Waits until both values reloaded from the server show the chosen budget and price.
        until(() -> "50".equals(text(R.id.spread_setting_budget)) && "3".equals(text(R.id.spread_setting_current_price)));
        assertEquals("推广开启", text(R.id.spread_setting_switch_text));
        // The server reports status 1 while promotion is on; the settings test sees 3 after
        // switching it off.
        assertEquals("1", api(me).getPpc().toBlocking().single().getData().getStatus());
    }

    /**
     * Settings: switch off and on, a price held past the balance (refused until a recharge, then
     * refused by the server for the budget), a new budget and price, both charts, the bill.
     */
    @Test
    public void settingsChangePromotion() {
        String me = mineTabWithCoins("13700100012");
        // The account is opened directly through the API with price 1 and budget 30, skipping
        // onboarding.
        api(me).openPPCFirst(new ChangePPC(1, 30)).toBlocking().single();
        EventBus.getDefault().post(new UpdateProfileEvent());   // as the app posts once promotion is open
        AppLauncher.settle();
        tap(((ViewGroup) AppLauncher.find(R.id.mine_spread_ll)).getChildAt(1));
        until(() -> "30".equals(text(R.id.spread_setting_budget)));
        // The chart pager holds two pages.
        assertEquals(2, ((android.support.v4.view.ViewPager) AppLauncher.find(R.id.spread_setting_chart_viewpager)).getAdapter().getCount());

        com.kyleduo.switchbutton.SwitchButton onOff = (com.kyleduo.switchbutton.SwitchButton) AppLauncher.find(R.id.spread_setting_switch);
        onOff.setChecked(false);
        // The switch saves to the server on its own, so the test waits for the stored status.
        until(() -> "3".equals(api(me).getPpc().toBlocking().single().getData().getStatus()));
        onOff.setChecked(true);
        until(() -> "1".equals(api(me).getPpc().toBlocking().single().getData().getStatus()));

        tap(AppLauncher.find(R.id.spread_setting_current_price_ll));
        hold(R.id.setspreadoffer_plus, 70);             // past the balance of 60
        assertFalse(shown(R.id.spreadoffer_next).isClickable());
        pay(me);                                       // 60 more
        // After the recharge the balance is 120, which covers the price, so next becomes
        // clickable.
        assertTrue(shown(R.id.spreadoffer_next).isClickable());
        tap(shown(R.id.spreadoffer_next));
        until(() -> "每日预算不能低于出价".equals(ShadowToast.getTextOfLatestToast()));   // price 70+ over budget 30
        back();

        tap(AppLauncher.find(R.id.spread_setting_budget_ll));
        ((TextView) shown(R.id.spread_budget_editext)).setText("110");
        tap(shown(R.id.spread_budget_next));
        until(() -> "110".equals(text(R.id.spread_setting_budget)));
        tap(AppLauncher.find(R.id.spread_setting_current_price_ll));
        // One plus from the stored price 1 gives 2, because the refused higher price was never
        // saved.
        tap(shown(R.id.setspreadoffer_plus));
        tap(shown(R.id.spreadoffer_next));
        until(() -> "2".equals(text(R.id.spread_setting_current_price)));
        assertEquals("2", api(me).getPpc().toBlocking().single().getData().getPrice());
        assertEquals("110", api(me).getPpc().toBlocking().single().getData().getBudget());

        tap(AppLauncher.find(R.id.spread_setting_balance_ll));
        // The balance row leads to a screen offering 充值.
        until(() -> AppLauncher.visibleTexts(AppLauncher.top().getWindow().getDecorView()).contains("充值"));
    }

    /** Logs in, pays 60 coins (as the payment platform would) and opens the "我的" tab. */
    private static String mineTabWithCoins(String mobile) {
        // substring(9) keeps the last two digits of the number for a distinct nickname per test.
        AppLauncher.loginAs(mobile, "secret1", "推" + mobile.substring(9), 1, AppLauncher.AVATAR);
        tab(TabEvent.MINE_POSITION);
        // Waits for the spread row so the tab has loaded before the coins arrive.
        until(R.id.mine_spread_ll);
        pay(me());
        // me() returns the logged-in uuid that the api and pay calls take.
        return me();
    }

    /** Holds a button (long press) until the price reaches at least target, then lets go. */
    private static void hold(int id, int target) {
        View button = shown(id);
        assertTrue(button.performLongClick());
        // The 20-second deadline bounds the loop, so a price that never reaches the target ends it
        // and the caller's checks then fail.
        long deadline = System.currentTimeMillis() + 20000;
        while (Integer.parseInt(text(R.id.setspreadoffer_qb_text)) < target && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs the queued messages that keep raising the price while
            // the press is held.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A bare ACTION_UP event, with zero times, position and meta state, ends the long press.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppLauncher.settle();
    }
}
