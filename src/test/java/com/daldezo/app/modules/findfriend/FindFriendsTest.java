/*
 * Exercises the find-friends tab against the in-process Backend: paging the grid, the saved
 * filter, and both mass-message flows. The flows are by tapped receivers and by a batch count, and
 * both cover the coin checks and the system chat's follow-up links. Each test seeds users through
 * the backend API, logs in with openFindFriends and then works the screens. The helpers go through
 * the pullRecycler id, which the grid, the filter rows, the city list and the mass panel all use.
 * Because of that, grid() returns whichever of them is on top, and it is fetched again after each
 * screen change.
 */
package com.daldezo.app.modules.findfriend;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.modules.mine.profiledetail.model.Location;
import com.daldezo.app.modules.userinfo.view.UserInfoActivity;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest {

    /** Grid: 20 a page, the next page when scrolled to the end; a tap opens that user's profile. */
    @Test
    public void gridPagesAndOpensProfile() {
        AppLauncher.startBackend();
        for (int i = 0; i < 25; i++) {
            // Mobiles run from 13700100100 to 13700100124, all gender 2 and all placed in 深圳.
            inCity(Backend.createUser(String.format("137001001%02d", i), "secret1", "格" + i, 2, AppLauncher.AVATAR), "深圳");
        }
        openFindFriends("13700100001");
        // only these 25 from page 2 on (other tests' users stay out): page 2 holds 5
        api(me()).postFilter("meet", new com.daldezo.app.model.MeetFilter("深圳", null, null, null, null)).toBlocking().single();
        RecyclerView grid = grid();
        assertEquals(20, grid.getAdapter().getItemCount());
        // Scrolling to the last card of the first page (20 cards) triggers the next page, which
        // brings the total to 25.
        grid.scrollToPosition(19);
        until(() -> grid.getAdapter().getItemCount() >= 25);
        assertEquals(View.VISIBLE, AppLauncher.top().findViewById(R.id.right_menu).getVisibility());   // 勾搭: 25 shown
        // Duplicate names would make the set smaller than the list, so equal sizes show no card
        // repeats across pages.
        assertEquals(names(grid).size(), new java.util.HashSet<>(names(grid)).size());   // no row twice

        // The name is read before the tap, so the profile can be checked for it.
        String name = names(grid).get(2);
        tap(item(grid, 2));
        Activity profile = until(() -> AppLauncher.top() instanceof UserInfoActivity);
        assertTrue(AppLauncher.describe(profile), AppLauncher.visibleTexts(profile.getWindow().getDecorView()).contains(name));
    }

    /** Filter: city, age range and gender pickers, saved; the grid reloads with what the server lets through. */
    @Test
    public void filterReloadsGrid() {
        AppLauncher.startBackend();
        inCity(Backend.createUser("13700100201", "secret1", "沪女", 2, AppLauncher.AVATAR), "上海");
        inCity(Backend.createUser("13700100202", "secret1", "沪男", 1, AppLauncher.AVATAR), "上海");
        inCity(Backend.createUser("13700100203", "secret1", "京女", 2, AppLauncher.AVATAR), "北京");
        openFindFriends("13700100002");
        List<String> before = names(grid());
        assertTrue(before.toString(), before.contains("京女") && before.contains("沪女") && !before.contains("沪男"));

        // no city picked: the 地区 row's "请选择" keeps the saved city, here none
        AppLauncher.click(R.id.left_menu);
        // Row 2 of the filter is the gender picker, and its first wheel entry keeps only men.
        tap(item(grid(), 2));
        wheels(0);                                     // 只看男性
        menu(R.id.action_save);
        // Saving returns to the grid, which reloads with the man in and the women out.
        until(() -> isFindFriendsGrid() && names(grid()).contains("沪男") && !names(grid()).contains("沪女"));

        AppLauncher.click(R.id.left_menu);
        RecyclerView rows = grid();
        tap(item(rows, 0));
        AppLauncher.settle();
        // until only waits here; grid() is fetched again because the city list has replaced the
        // filter rows.
        RecyclerView cities = until(() -> grid().getAdapter().getItemCount() > 10) == null ? null : grid();
        // Taps the first row that shows the city and has a click listener, so header rows are
        // passed over.
        clickRowWithText(cities, "上海");
        until(() -> "上海".equals(rowContent(grid(), 0)));

        tap(item(grid(), 1));
        // Wheel positions 7 and 10 give the ages 25 and 35, as the next assert reads.
        wheels(7, 10);                                 // 25岁 - 35岁
        tap(item(grid(), 2));
        wheels(2);                                     // 男女不限
        assertEquals("25岁-35岁", rowContent(grid(), 1));
        assertEquals("男女不限", rowContent(grid(), 2));

        menu(R.id.action_save);
        until(() -> isFindFriendsGrid() && names(grid()).contains("沪男"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<String> after = names(grid());
        // With 上海 and either gender, the Shanghai woman comes back and the Beijing one does not.
        assertTrue(after.toString(), after.contains("沪女") && !after.contains("京女"));
    }

    /**
     * Mass message by tapping receivers: fewer than 10 is refused; with no coins the recharge dialog
     * comes (the gate); after a completed payment the confirm dialog, then the coins are taken. The
     * text carries a contact, so it is held: the system chat's notice leads to the refund.
     */
    @Test
    public void massMessageByClick() {
        AppLauncher.startBackend();
        for (int i = 0; i < 12; i++) {
            Backend.createUser(String.format("137001003%02d", i), "secret1", "勾" + i, 2, AppLauncher.AVATAR);
        }
        openFindFriends("13700100003");
        String me = me();
        AppLauncher.click(R.id.right_menu);
        // Waits for the receiver grid to hold at least 10 friends, then fetches it again.
        RecyclerView friends = until(() -> grid().getAdapter().getItemCount() >= 10) == null ? null : grid();
        // Selects nine receivers, one short of the minimum of 10.
        for (int i = 0; i < 9; i++) {
            tap(item(friends, i));
        }
        ((TextView) shown(R.id.gangup_editText)).setText("加我微信聊");
        send();
        assertEquals("请选择至少10个群发对象", ShadowToast.getTextOfLatestToast());

        tap(item(friends, 9));
        send();
        MaterialDialog gate = (MaterialDialog) dialog("余额不足");
        // Ten receivers at one coin each, against a balance of 0, leaves the user 10 coins short.
        assertTrue(gate.getContentView().getText().toString().contains("10"));   // 10 people x 1 coin short
        gate.dismiss();

        pay(me);                                       // 60 coins, paid outside the app
        send();
        positive("即将群发勾搭");
        dialog("群发消息已提交");
        // 60 paid minus 10 receivers at one coin each leaves 50.
        assertEquals("50", api(me).getBill(1).toBlocking().single().getData().getBalance());

        back();
        tab(TabEvent.CONVERSATIONS_POSITION);
        clickText("小趣");
        clickText("查看详情");
        until(() -> AppLauncher.top() instanceof com.daldezo.app.modules.chat.view.ChangeMassTextActivity);
        // The contact in the text held the message; the refund menu item and its confirmation
        // return the 10 coins, back to 60.
        shadowOf(AppLauncher.top()).clickMenuItem(R.id.change_mass_text_refund);
        positive("申请退款");
        dialog("退款成功");
        assertEquals("60", api(me).getBill(1).toBlocking().single().getData().getBalance());
    }

    /**
     * Mass message by count: the seek bar sets 12 receivers, a template text; sent, coins taken;
     * the system chat's "群发已完成" opens the receivers' list.
     */
    @Test
    public void massMessageByBatchAndReceivers() {
        AppLauncher.startBackend();
        for (int i = 0; i < 12; i++) {
            Backend.createUser(String.format("137001004%02d", i), "secret1", "批" + i, 2, AppLauncher.AVATAR);
        }
        openFindFriends("13700100004");
        String me = me();
        pay(me);
        AppLauncher.click(R.id.right_menu);
        ((android.support.design.widget.TabLayout) AppLauncher.find(R.id.tab)).getTabAt(1).select();
        android.support.v4.view.ViewPager pager = AppLauncher.find(R.id.viewPager);
        // Selecting the second tab alone does not bring its page into view, so the pager is
        // scrolled by one page width and laid out.
        pager.scrollTo(pager.getWidth(), 0);           // the page slide's end (no frames are drawn)
        layout();
        ((android.widget.SeekBar) shown(R.id.batch_seekbar)).setProgress(2);
        // Seek bar progress 2 sets 12 receivers.
        assertEquals("12", ((TextView) shown(R.id.batch_count)).getText().toString());
        tap(shown(R.id.gangup_dialogue));
        ViewGroup templates = (ViewGroup) shown(R.id.gangup_switch_panel_ll);
        // Picks the first entry of the first row of the template panel.
        tap(((ViewGroup) templates.getChildAt(0)).getChildAt(0));
        send();
        positive("即将群发勾搭");
        positive("群发成功");
        // 60 paid minus 12 receivers leaves 48.
        assertEquals("48", api(me).getBill(1).toBlocking().single().getData().getBalance());

        back();
        tab(TabEvent.CONVERSATIONS_POSITION);
        clickText("小趣");
        until(() -> AppLauncher.top() instanceof com.daldezo.app.modules.chat.view.SystemChatActivity);
        clickText("查看详情");
        Activity receivers = until(() -> AppLauncher.top() instanceof com.daldezo.app.modules.chat.view.MassReceiverActivity
                && AppLauncher.visibleTexts(AppLauncher.top().getWindow().getDecorView()).contains("批11"));
        // The receivers list holds all 12 who got the message.
        assertEquals(12, grid().getAdapter().getItemCount());
    }

    // ---------- helpers ----------

    public static void openFindFriends(String mobile) {
        // Creates and logs in the user with nickname "我" plus the mobile's last four digits, e.g.
        // 我0001.
        AppLauncher.loginAs(mobile, "secret1", "我" + mobile.substring(7), 1, AppLauncher.AVATAR);
        tab(TabEvent.FIND_FRIEND_POSITION);
        // Waits for the grid with at least one card loaded.
        until(() -> isFindFriendsGrid() && grid().getAdapter().getItemCount() > 0);
    }

    static void send() {
        tap(shown(R.id.gangup_send));
    }

    /**
     * find fails with an AssertionError when the view is absent, which is turned into false so
     * until can keep polling.
     */
    public static boolean isFindFriendsGrid() {
        try {
            return AppLauncher.find(R.id.left_menu) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    public static RecyclerView grid() {
        PullRecycler pull = AppLauncher.find(R.id.pullRecycler);
        return pull.getRecyclerView();
    }

    /** Nicknames of the bound friend cards, in order. */
    public static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Rows without a name view are left out.
            TextView name = item(grid, i).findViewById(R.id.item_friend_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static String rowContent(RecyclerView rows, int position) {
        return ((TextView) item(rows, position).findViewById(R.id.filter_friend_content)).getText().toString();
    }

    private static void clickRowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            if (AppLauncher.visibleTexts(row).contains(text) && row.hasOnClickListeners()) {
                row.performClick();
                AppLauncher.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void inCity(String uuid, String city) {
        // Sets that user's city on the backend, blocking until the call returns.
        api(uuid).updateLocation(new Location(city)).toBlocking().single();
    }
}
