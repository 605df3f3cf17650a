package com.bigkoo.pickerview;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptionsPickerViewTest {

    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    @Test
    public void linkedAgeWheelsClampTheSecondChoiceAndReportIndices() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Start ages 18..99; each start age offers end ages from itself to 99.
        ArrayList<String> start = new ArrayList<>();
        ArrayList<ArrayList<String>> end = new ArrayList<>();
        for (int i = 18; i < 100; i++) {
            start.add(i + "岁");
            ArrayList<String> ends = new ArrayList<>();
            for (int j = i; j < 100; j++) {
                ends.add(j + "岁");
            }
            end.add(ends);
        }
        OptionsPickerView<String> picker = new OptionsPickerView<>(activity);
        picker.setPicker(start, end, true);
        picker.setSelectOptions(80, 17);
        final int[] chosen = new int[3];
        final boolean[] dismissed = {false};
        picker.setOnoptionsSelectListener((o1, o2, o3) -> {
            chosen[0] = o1;
            chosen[1] = o2;
            chosen[2] = o3;
        });
        picker.setOnDismissListener(o -> dismissed[0] = true);
        picker.show();
        assertTrue(picker.isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<View> wheels = new ArrayList<>();
        collect(root, NumberPicker.class, wheels);
        assertEquals(2, wheels.size());
        NumberPicker second = (NumberPicker) wheels.get(1);
        // 98岁 has only 98 and 99 to end at, so index 17 is clamped to the last one.
        assertArrayEquals(new String[]{"98岁", "99岁"}, second.getDisplayedValues());
        assertEquals(1, second.getValue());

        List<View> buttons = new ArrayList<>();
        collect(root, Button.class, buttons);
        for (View button : buttons) {
            if ("确定".contentEquals(((Button) button).getText())) {
                button.performClick();
            }
        }
        assertArrayEquals(new int[]{80, 1, 0}, chosen);
        assertFalse(picker.isShowing());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(dismissed[0]);
    }
}
