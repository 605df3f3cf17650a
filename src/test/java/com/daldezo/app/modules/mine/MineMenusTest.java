/*
 * Drives the "我的" tab's menus through the app's own screens, one job per test. Each test first
 * creates any other users and sets up their data through `Backend` and their `api(...)` routes,
 * then logs in through `mine` and taps through the screens. It checks the result both on screen
 * (texts, toasts, dialogs) and in the backend's state, read through balances, routes or fields
 * read by `field(user(...), ...)`. `PhoneContacts` stands in for the phone's contact book so the
 * shield test has a fixed set of numbers. Tests that change shared state
 * (`Backend.setLatestRelease`, `Backend.stop`) restore it in a finally block, so later tests still
 * see the default release and a running backend.
 */
package com.daldezo.app.modules.mine;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.swipe.SwipeLayout;
import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.WebActivity;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.model.blacklist.Uuid;
import com.daldezo.app.modules.mine.address.event.RegionDataReceivedEvent;
import com.daldezo.app.modules.mine.myanswer.model.QuestionAnswerRequestModel;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionId;
import com.daldezo.app.modules.mine.myquestion.model.PutQuestionModel;
import com.daldezo.backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "我的" tab's menus: my questions, my answers, settings, blacklist, shield contacts, address book.
 * Each job runs from the app's start as the logged-in user; other users act through the backend's
 * routes. Mobiles 1330014xxxx.
 */
@RunWith(RobolectricTestRunner.class)
public class MineMenusTest {

    /**
     * Both questions are paid when they are put, so the asker's 60 coins drop to 60 - 5 - 3 = 52
     * before either is settled. Confirming moves the 5 to the first answerer. The second question
     * goes to appeal, so its 3 coins stay held and that answerer's balance stays 0.
     */
    @Test
    public void myQuestionsConfirmPaysTheAnswererAndAppealWaits() {
        String first = Backend.createUser("13300140101", "secret1", "答主甲", 2, AppLauncher.AVATAR);
        String second = Backend.createUser("13300140102", "secret1", "答主乙", 2, AppLauncher.AVATAR);
        String me = mine("13300140100");
        pay(me);
        api(me).putQuestion(new PutQuestionModel("你喜欢旅行吗", 5, first)).toBlocking().first();
        api(me).putQuestion(new PutQuestionModel("你养猫吗", 3, second)).toBlocking().first();
        // Each answerer looks up the id of the question put to them from their own "no_answer"
        // list, which holds that one question here.
        api(first).answerQuestion(new QuestionAnswerRequestModel(questionId(first, "no_answer"), 0, false, "喜欢")).toBlocking().first();
        api(second).answerQuestion(new QuestionAnswerRequestModel(questionId(second, "no_answer"), 0, false, "养了两只")).toBlocking().first();

        clickText("提问");
        clickText("你喜欢旅行吗");
        assertTrue(texts().contains("喜欢"));
        click(R.id.textview_confirm_pay);
        assertTrue(texts().toString(), texts().contains("已确认"));
        assertEquals(5, balance(first));
        assertEquals(52, balance(me));
        back();
        assertTrue(texts().contains("已确认"));

        clickText("你养猫吗");
        click(R.id.textview_appeal);
        click(R.id.linearlayout_to_appeal);
        assertTrue(texts().toString(), texts().contains("申诉中"));
        assertEquals(0, balance(second));
    }

    /**
     * A public answer needs a viewing price. Saving with the price empty is refused, and so is a
     * price too large to parse as an int. Only after the asker confirms does the 6-coin offer
     * reach the answerer.
     */
    @Test
    public void myAnswerWithAViewingPrice() {
        String asker = Backend.createUser("13300140201", "secret1", "提问者", 2, AppLauncher.AVATAR);
        String me = mine("13300140200");
        pay(asker);
        api(asker).putQuestion(new PutQuestionModel("周末一般做什么", 6, me)).toBlocking().first();

        clickText("回答");
        assertTrue(texts().contains("出价 6 趣币"));
        clickText("周末一般做什么");
        assertTrue(texts().contains("回答此问题可获得 6 趣币"));
        type(R.id.edittext_answer_content, "爬山");
        find(R.id.switch_public_answer).performClick();
        menu(R.id.action_save);
        assertEquals("请填写其他用户查看需支付的趣币", ShadowToast.getTextOfLatestToast());
        // 99999999999 is above the int maximum of 2147483647, so it counts as no price and gets
        // the same toast as an empty field.
        type(R.id.edittext_answer_value, "99999999999");   // past int: no price, not a crash
        menu(R.id.action_save);
        assertEquals("请填写其他用户查看需支付的趣币", ShadowToast.getTextOfLatestToast());
        type(R.id.edittext_answer_value, "3");
        menu(R.id.action_save);
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts().contains("还没有人向你提问"));

        // The answered question now sits in the answerer's "answered" list, so its id is taken
        // from there for the asker's confirm.
        api(asker).confirmAnswer(new QuestionId(questionId(me, "answered"))).toBlocking().first();
        back();
        clickText("回答");
        assertTrue(texts().contains("已获得 6 趣币"));
        clickText("周末一般做什么");
        assertTrue(texts().toString(), texts().contains("其他用户查看需支付 3 趣币"));
        assertEquals(6, balance(me));
    }

    /**
     * The notification switch writes straight to the app's preference, so the test reads the
     * preference itself. The update check compares against the release set on the backend.
     */
    @Test
    public void settingsNotificationHelpAndAbout() {
        mine("13300140300");
        menu(R.id.action_setting);
        click(R.id.setting_notification);
        assertTrue(RxSPManager.getInstance().getmPreferenceApplicationNotification().get());
        ((ViewGroup) find(R.id.notification_in_app)).getChildAt(1).performClick();
        assertFalse(RxSPManager.getInstance().getmPreferenceApplicationNotification().get());
        back();

        click(R.id.setting_help);
        assertEquals(WebActivity.class, top().getClass());
        // The help page is closed directly and the main looper is drained, which returns the test
        // to the settings screen.
        top().finish();
        settle();

        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("通知设置", "帮助", "关于我们")));
        click(R.id.setting_aboutqutou);
        TextView version = (TextView) ((ViewGroup) find(R.id.setting_about_version)).getChildAt(2);
        assertEquals("1.0", version.getText().toString());
        // A version code of 9999 is above the installed one, so the about screen offers an update
        // whose dialog shows these release notes.
        Backend.setLatestRelease(9999, "修复了一些问题", "http://127.0.0.1/app.apk", false);
        try {
            click(R.id.setting_about_version);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("修复了一些问题", dialog.getContentView().getText().toString());
        } finally {
            // Resets the release so that no later test sees an update offered.
            Backend.setLatestRelease(0, "", "", false);
        }
    }

    @Test
    public void blacklistSwipeAndRemove() {
        String other = Backend.createUser("13300140401", "secret1", "讨厌鬼", 2, AppLauncher.AVATAR);
        String me = mine("13300140400");
        api(me).postBlackLists(new Uuid(other)).toBlocking().first();

        clickText("黑名单");
        assertTrue(texts().contains("讨厌鬼"));
        SwipeLayout row = find(R.id.item_blacklist_swipelayout);
        // Opens the swipe row without animation, which exposes its delete button without running
        // any animation frames.
        row.open(false);
        settle();
        click(R.id.item_blacklist_delete);
        assertEquals("已解除拉黑", ShadowToast.getTextOfLatestToast());
        assertTrue(texts().toString(), texts().contains("黑名单暂无"));
        assertTrue(api(me).getBlackLists().toBlocking().first().getData().isEmpty());
    }

    /** Contacts as the phone's contacts provider gives them. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Returns true so the provider counts as loaded once it is registered.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"张三", "+86 138-0014-0001"});
            cursor.addRow(new Object[]{"李四", "8613800140002"});
            cursor.addRow(new Object[]{"张三", "138 0014 0001"});
            cursor.addRow(new Object[]{"王五", "12345"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void shieldContactsUploadsNormalisedNumbersAndUnshields() throws Exception {
        // Registering under the contacts authority sends the app's contact queries to
        // `PhoneContacts`.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // contacts allowed when the app asked for them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Because the permission is already granted, the shield setting is shown as on when the
        // tab opens.
        String me = mine("13300140500");
        assertTrue(texts().contains("已开启，安全！"));

        clickText("防熟人");
        List<String> texts = texts();
        // The uploaded set holds each number once after prefixes and separators are removed, and
        // the five-digit number is dropped. In the list, the "李四" number comes before the "张三"
        // one.
        assertTrue(texts.toString(), texts.indexOf("13800140002") < texts.indexOf("13800140001"));
        assertFalse(texts.contains("12345"));
        assertEquals(Set.of("13800140001", "13800140002"), Set.copyOf((Set<?>) field(user(me), "contacts")));

        // The row is found by the contact's name. Unshielding removes its number from the backend
        // set, and shielding again restores it, giving back 2 numbers.
        rowOf("张三").findViewById(R.id.textview_clear_shield).performClick();
        settle();
        assertEquals("已解除屏蔽", ShadowToast.getTextOfLatestToast());
        assertEquals(Set.of("13800140002"), Set.copyOf((Set<?>) field(user(me), "contacts")));
        rowOf("张三").findViewById(R.id.textview_reshield).performClick();
        settle();
        assertEquals("已重新屏蔽", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((Set<?>) field(user(me), "contacts")).size());
    }

    @Test
    public void addressBookAddEditSetDefaultDelete() {
        mine("13300140600");
        clickText("收货地址");
        assertTrue(texts().contains("还没有收货地址"));
        addAddress("王一", "13300140601", "长安街1号");
        addAddress("王二", "13300140602", "南京路2号");
        // the first address is the default one and sorts first
        assertTrue(texts().toString(), texts().indexOf("王一") < texts().indexOf("王二"));

        ((CheckBox) rowOf("王二").findViewById(R.id.item_address_normal)).performClick();
        dialogButton(DialogAction.POSITIVE);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts().indexOf("王二") < texts().indexOf("王一"));
        assertTrue(((CheckBox) rowOf("王二").findViewById(R.id.item_address_normal)).isChecked());

        rowOf("王一").findViewById(R.id.item_address_edit).performClick();
        settle();
        assertTrue(texts().contains("北京北京市东城区"));
        pickRegion(1);
        click(R.id.new_address_save);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts().toString(), texts().contains("北京北京市朝阳区长安街1号"));

        rowOf("王二").findViewById(R.id.item_address_delete).performClick();
        dialogButton(DialogAction.POSITIVE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(texts().contains("王二"));
    }

    @Test
    public void addressEditorClosesWithoutRegionData() {
        mine("13300140700");
        // Removes the sticky region event and stops the backend, so the editor can get region data
        // neither from the event bus nor from the network. The test expects the back press to
        // return to a screen showing "新增地址".
        EventBus.getDefault().removeStickyEvent(RegionDataReceivedEvent.class);
        Backend.stop();
        try {
            clickText("收货地址");
            click(R.id.address_new_address);
            back();
            assertTrue(texts().toString(), texts().contains("新增地址"));
        } finally {
            // Restarts the backend so that later tests have one.
            AppLauncher.startBackend();
        }
    }

    // ---------- helpers ----------

    /** Logs in as a new user with an avatar and opens the "我的" tab; returns the user's uuid. */
    private static String mine(String mobile) {
        // The nickname is 周 followed by the mobile's last four digits, for example "13300140100"
        // gives "周0100". The 1 is the same value passed by the man logins in the coin tests.
        return profileTab(mobile, "周" + mobile.substring(7), 1);
    }

    private static void addAddress(String name, String mobile, String detail) {
        click(R.id.address_new_address);
        type(R.id.new_address_receiver, name);
        type(R.id.new_address_contact_info, mobile);
        pickRegion(0);
        type(R.id.new_address_detailed_address, detail);
        click(R.id.new_address_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the region picker and confirms it with this district of the first city. */
    private static void pickRegion(int district) {
        click(R.id.new_address_location);
        // The first two wheel indices pick the first province and the first city, and the third
        // picks the district.
        wheels(0, 0, district);
    }

    /** The list row that shows this text. */
    private static View rowOf(String text) {
        View view = findText(top().getWindow().getDecorView(), text);
        assertNotNull("no row " + text, view);
        // Walks up from the matched text view until it reaches the view directly inside the
        // RecyclerView, which is the whole row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The id of the newest question put to this user, from that user's list of this type. */
    private static int questionId(String answerer, String type) {
        return api(answerer).getAnswerList(type, 1).toBlocking().first().getData().getList().get(0).getQuestion_id();
    }
}
