/*
 * Tests the album screen from the profile tab: uploading two picked images, the photo detail
 * actions (set first, set as avatar, delete), and multi-delete, which must keep at least one
 * photo. Each step waits with `until` for the grid to reload before it checks. The checks use
 * `photos()`, which reads the adapter's list by reflection, so index 0 is always the upload tile
 * and the photos start at index 1.
 */
package com.daldezo.app.modules.mine.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.mine.album.model.Photo;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void albumUploadDetailAndMultiDeleteKeepingOnePhoto() throws IOException {
        profileTab("13500120021", "阿林", 1);
        AppLauncher.click(R.id.mine_linearLayout_photos);
        pick(image(0x115599), image(0x995511));
        item(R.id.pullRecycler, 0);                                 // upload tile
        until(() -> photos().size() == 4);
        assertEquals(4, photos().size());                           // tile + avatar + 2

        // detail of the last photo: set it first; the grid reloads with it first and badged
        String third = photos().get(3).getUrl();
        item(R.id.pullRecycler, 3);
        assertEquals("设为首张照片", text(R.id.album_detail_set_first_button));
        AppLauncher.click(R.id.album_detail_set_first_button);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        back();
        until(() -> photos().get(1).getUrl().equals(third));
        assertEquals(third, photos().get(1).getUrl());
        assertEquals(View.VISIBLE, badge(1));
        assertEquals(View.GONE, badge(2));

        // detail of photo 2: set as avatar (no delete then), then photo 3: delete
        String second = photos().get(2).getUrl();
        item(R.id.pullRecycler, 2);
        menu(R.id.album_detail_set_to_avatar);
        until(() -> second.equals(RxSPManager.getInstance().getPreferenceAvatar().get()));
        assertEquals(second, RxSPManager.getInstance().getPreferenceAvatar().get());
        back();
        item(R.id.pullRecycler, 3);
        menu(R.id.album_detail_delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        back();
        until(() -> photos().size() == 3);
        assertEquals(3, photos().size());

        // multi-delete: not all of them, then one
        menu(R.id.album_action_delete);
        // With the tile plus two photos, ticking indices 1 and 2 would delete every photo, so the
        // delete is refused. After index 2 is unticked, only the photo at index 1 is deleted,
        // which leaves the avatar photo at index 1.
        item(R.id.pullRecycler, 1);
        item(R.id.pullRecycler, 2);
        menu(R.id.album_action_confirm);
        assertEquals("请至少保留一张照片", ShadowToast.getTextOfLatestToast());
        item(R.id.pullRecycler, 2);                                 // untick the second: only the first goes
        menu(R.id.album_action_confirm);
        until(() -> photos().size() == 2);
        assertEquals(2, photos().size());
        assertEquals(second, photos().get(1).getUrl());
    }

    @SuppressWarnings("unchecked")
    private static List<Photo> photos() {
        PullRecycler pull = AppLauncher.find(R.id.pullRecycler);
        try {
            // The field is declared on `BaseListAdapter`, so it is looked up on that class rather
            // than on the adapter's own class.
            java.lang.reflect.Field list = com.daldezo.app.base.adapter.BaseListAdapter.class.getDeclaredField("mList");
            list.setAccessible(true);
            return (List<Photo>) list.get(pull.getRecyclerView().getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int badge(int position) {
        PullRecycler pull = AppLauncher.find(R.id.pullRecycler);
        // Looks up the holder by adapter position, so the cell for that position must already be
        // laid out on screen.
        RecyclerView.ViewHolder holder = pull.getRecyclerView().findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(R.id.album_item_first_show).getVisibility();
    }
}
