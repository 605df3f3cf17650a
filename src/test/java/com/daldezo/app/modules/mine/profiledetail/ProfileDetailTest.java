/*
 * Edits the personal information pages reached from the mine tab. Each test checks that the detail
 * page, and the page reopened afterwards, show what the server stored. One test covers basic info:
 * nickname validation, a birthday gated by real-name certification, and a gender that can be set
 * once. The other covers the about-me rows and the hobby tags. seriesCount reads the attraction
 * arc's private series list by reflection so its size can be asserted.
 */
package com.daldezo.app.modules.mine.profiledetail;

import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.modules.mine.aboutme.AboutMeFragment;
import com.cunoraz.tagview.TagView;
import com.hookedonplay.decoviewlib.DecoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileDetailTest {

    @Test
    public void basicInfoNicknameGenderOnceAndBirthday() {
        profileTab("13500120011", "阿明", 1);
        AppLauncher.click(R.id.mine_personal_info);
        AppLauncher.click(R.id.personal_basic_info);

        // nickname: 2-12 letters/digits/Han, not all digits
        item(R.id.basic_info_recycler_view, 0);
        // Both values break the nickname rule, one all digits and one with a space. After save the
        // field still holds the text, which shows the screen stayed open.
        for (String wrong : new String[]{"123456", "有 空格"}) {
            AppLauncher.type(R.id.nicknameEditText, wrong);
            menu(R.id.action_save);
            assertEquals(wrong, text(R.id.nicknameEditText));     // still on the nickname screen
        }
        AppLauncher.type(R.id.nicknameEditText, "阿明2号");
        menu(R.id.action_save);
        assertTrue(texts().toString(), texts().contains("阿明2号"));

        // birthday: only through real-name certification
        item(R.id.basic_info_recycler_view, 1);
        // The birthday row shows this dialog instead of an editor; the test closes it without
        // changing anything.
        dialog("请先进行实名认证").dismiss();

        // gender: once
        item(R.id.basic_info_recycler_view, 2);
        // Gender first asks for confirmation, then offers a list; index 1 is 女, as the next
        // assertion shows.
        dialogButton(DialogAction.POSITIVE);
        dialogItem(1);
        assertTrue(texts().toString(), texts().contains("女"));
        item(R.id.basic_info_recycler_view, 2);
        // The second attempt gets this dialog instead of the list, because the gender is already
        // set.
        dialog("您的性别已无法更改").dismiss();

        // the detail page and, reopened, the server agree
        back();
        // Only the start of the summary is checked, nickname and gender joined by the full-width
        // comma; the rest depends on other fields.
        assertTrue(text(R.id.personal_basic_content_tv), text(R.id.personal_basic_content_tv).startsWith("阿明2号，女，"));
        DecoView arc = AppLauncher.find(R.id.personal_attraction_content_decoView);
        // The arc is expected to draw exactly two series for this profile.
        assertEquals(2, seriesCount(arc));
        back();
        AppLauncher.click(R.id.mine_personal_info);
        // The detail page is opened again from the tab, so this reads the reloaded data.
        assertTrue(text(R.id.personal_basic_content_tv).startsWith("阿明2号，女，"));
    }

    @Test
    public void aboutMeRowsBioBirthplaceNationAndHobbies() {
        profileTab("13500120012", "阿华", 2);
        AppLauncher.click(R.id.mine_personal_info);
        AppLauncher.click(R.id.personal_about_me);

        // Rows are opened by position constants from AboutMeFragment, so those constants must
        // match the list order.
        item(R.id.pullRecycler, AboutMeFragment.RELATIONSHIP);    // all four choices
        assertEquals(Arrays.asList("单身", "恋爱中", "已婚", "离异"), dialogItems());
        dialogItem(3);
        assertTrue(texts().contains("离异"));

        item(R.id.pullRecycler, AboutMeFragment.BIO);
        AppLauncher.type(R.id.self_intro_editext, "喜欢爬山");
        // The bio is saved before the next rows open; the list choices below are saved when an
        // item is picked.
        menu(R.id.action_save);
        item(R.id.pullRecycler, AboutMeFragment.BIRTH_PLACE);     // the 4th region
        item(R.id.pullRecycler, 3);
        item(R.id.pullRecycler, AboutMeFragment.NATION);          // the 2nd
        item(R.id.pullRecycler, 1);

        back();
        assertEquals("喜欢爬山", text(R.id.personal_about_me_content_tv));
        assertTrue(text(R.id.personal_about_me_basic_info), text(R.id.personal_about_me_basic_info).contains("离异"));

        // hobbies: add two, delete one
        AppLauncher.click(R.id.personal_hobby);
        AppLauncher.type(R.id.hobby_editext, "爬山");
        AppLauncher.click(R.id.hobby_add_button);
        AppLauncher.type(R.id.hobby_editext, "游泳");
        AppLauncher.click(R.id.hobby_add_button);
        TagView tags = AppLauncher.find(R.id.hobby_tagview);
        ((ViewGroup) tags.getChildAt(0)).getChildAt(1).performClick();   // the delete mark of 爬山
        AppLauncher.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        back();
        // The title row keeps its fixed label; the remaining hobby shows as text on the detail
        // page.
        assertTrue(texts().contains("游泳"));
        assertEquals("兴趣爱好", text(R.id.personal_hobby_title));
        // reopened: as the server stored it
        back();
        AppLauncher.click(R.id.mine_personal_info);
        // texts() is a collection whose contains matches whole texts, so the bio 喜欢爬山 does not
        // count as the deleted hobby 爬山.
        assertTrue(texts().toString(), texts().contains("游泳") && !texts().contains("爬山") && texts().contains("喜欢爬山"));
    }

    /**
     * DecoView keeps its series in the private field mSeries. A renamed or unreadable field raises
     * IllegalStateException, which wraps the reflection error.
     */
    private static int seriesCount(DecoView view) {
        try {
            java.lang.reflect.Field f = DecoView.class.getDeclaredField("mSeries");
            f.setAccessible(true);
            return ((java.util.List<?>) f.get(view)).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
