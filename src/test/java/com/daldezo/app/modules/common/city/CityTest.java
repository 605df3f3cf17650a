/*
 * Sets the living place through the city picker opened from the profile's personal info, and
 * checks the picker's list and the saved result. Every list row is read by creating and binding a
 * holder for each adapter position, so rows off screen are covered. The pinyin side bar is driven
 * with synthetic touches at a computed height. The test then checks the save toast, the profile
 * field and that the field keeps its value when the page is reopened.
 */
package com.daldezo.app.modules.common.city;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.gjiazhe.wavesidebar.WaveSideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    /** Living place (type 2): hot cities, then all cities under their pinyin letters; the index jumps; the choice is stored. */
    @Test
    public void livingPlaceFromHotAndAllCitiesWithPinyinIndex() {
        profileTab("13500120041", "阿城", 1);
        AppLauncher.click(R.id.mine_personal_info);
        AppLauncher.click(R.id.personal_apartment);
        // More than 10 rows means the city data has loaded, not just the headers.
        until(() -> rows().size() > 10);
        List<String> rows = rows();
        assertEquals(rows.toString(), "热门城市", rows.get(0));
        assertEquals("北京", rows.get(1));
        // Position 7 is the "全部" header, so the hot cities occupy 1 to 6 and the full list starts
        // at 8.
        assertEquals("全部", rows.get(7));
        assertEquals(List.of("北京", "成都", "重庆", "长沙", "广州", "杭州", "南京", "青岛", "上海", "深圳", "苏州", "天津",
                "武汉", "西安", "厦门", "郑州"), rows.subList(8, rows.size()));   // 重, 长, 厦 as place names read

        // the side bar's "B" brings the B cities of "全部" to the top
        WaveSideBar bar = AppLauncher.find(R.id.side_bar);
        // Treats the bar as 27 evenly spaced slots: "热" and then A to Z.
        float itemHeight = bar.getHeight() / 27f;
        // indexOf('B') is 2, so y = itemHeight × 2.5, the middle of B's slot.
        float y = itemHeight * ("热ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf('B') + 0.5f);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        AppLauncher.settle();
        // The jump puts position 8 first, the first B city under "全部".
        int first = ((LinearLayoutManager) recycler().getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(8, first);
        assertEquals("北京", rows.get(first));

        // Tapping the first visible city saves it at once, as the toast and the profile field
        // show.
        item(R.id.pullRecycler, first);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        until(() -> "北京".equals(text(R.id.personal_apartment_content_tv)));
        assertEquals("北京", text(R.id.personal_apartment_content_tv));
        // reopened: as stored
        back();
        AppLauncher.click(R.id.mine_personal_info);
        assertEquals("北京", text(R.id.personal_apartment_content_tv));
    }

    private static RecyclerView recycler() {
        PullRecycler pull = AppLauncher.find(R.id.pullRecycler);
        return pull.getRecyclerView();
    }

    /** The text of every row (headers and cities), bound one by one. */
    private static List<String> rows() {
        // Holders are created and bound outside the layout, one per position, so the list reflects
        // the adapter rather than what is on screen.
        RecyclerView recycler = recycler();
        RecyclerView.Adapter adapter = recycler.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(firstText(holder.itemView));
        }
        return rows;
    }

    /**
     * Depth-first search that returns the first TextView's text, or null when the tree has none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
