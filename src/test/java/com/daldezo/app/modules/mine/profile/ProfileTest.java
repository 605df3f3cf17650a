/*
 * Checks the account's own profile on the mine tab. The avatar changes through the picker. Extra
 * photos upload and reload from the server. An account without an avatar is held on a forced
 * upload screen until it sends one. Saved match conditions come back on the tab. Each test logs in
 * with its own phone number, so accounts never share state.
 */
package com.daldezo.app.modules.mine.profile;

import android.view.ViewGroup;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.mine.profile.view.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileTabShowsOwnDataAndChangesAvatarAndPhotos() throws IOException {
        profileTab("13500120001", "小明", 1);
        assertTrue(texts().toString(), texts().contains("小明"));
        // The old avatar value is read first so the assertion can compare it with the value saved
        // after the change.
        String avatar = RxSPManager.getInstance().getPreferenceAvatar().get();

        // avatar: gallery item of the dialog, the picker stand-in returns a new image
        pick(image(0xFF3366));
        AppLauncher.click(R.id.mine_imageView_avatar);
        dialogItem(0);
        assertNotEquals(avatar, RxSPManager.getInstance().getPreferenceAvatar().get());

        // upload tile: two more photos; the row is reloaded from the server
        pick(image(0x33AA33), image(0x3333AA));
        // The first child's first child of the photos row is the upload tile that the click opens.
        ViewGroup photos = AppLauncher.find(R.id.mine_linearLayout_photos);
        ((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();
        // settle lets the uploads and the server reload finish before the presenter's data is
        // read.
        AppLauncher.settle();
        // Two images were picked, so the account held two before and four after the reload.
        assertEquals(4, ProfileFragment.mPresenter.getmInfo().getRecent_images().getImages().size());
    }

    @Test
    public void userWithoutAvatarMustUploadOne() throws IOException {
        // loginAs is called here without AVATAR, unlike the settings helpers, so the app opens the
        // forced upload screen instead of the tabs.
        loginAs("13500120002", "secret1", "小红", 2);
        AppLauncher.click(R.id.force_upload_commit);
        // Committing before a photo is chosen only shows this toast and keeps the screen open.
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
        pick(image(0xAA8800));
        AppLauncher.click(R.id.force_upload_addavatar);
        dialogItem(0);
        AppLauncher.click(R.id.force_upload_commit);
        assertEquals("上传完成", ShadowToast.getTextOfLatestToast());
        assertTrue(RxSPManager.getInstance().getmPreferenceHaveAvatar().get());
        // the tabs are back, on "我的"
        assertTrue(texts().toString(), texts().contains("小红"));
    }

    @Test
    public void matchConditionsAreSaved() {
        profileTab("13500120003", "小刚", 1);
        // The tab summary shows the default condition before any change.
        assertTrue(texts().contains("18-40的女生"));
        item(R.id.recyclerview_menu, 0);
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("约会交友", "婚恋", "男", "女", "不限")));
        AppLauncher.click(R.id.match_condition_age);
        wheels(2, 8);                                              // 20 to 28
        assertEquals("20岁-28岁", text(R.id.match_condition_age));
        AppLauncher.click(R.id.match_condition_marry);            // marry locks the wanted gender to women
        // Choosing marriage disables the option for a male partner, so it is no longer clickable.
        assertFalse(AppLauncher.find(R.id.match_condition_marry_with_man).isClickable());
        menu(R.id.action_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // back on the tab, reloaded from the server
        assertTrue(texts().toString(), texts().contains("20-28的女生"));
    }
}
