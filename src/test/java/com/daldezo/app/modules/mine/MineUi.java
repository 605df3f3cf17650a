package com.daldezo.app.modules.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.modules.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the "我的" screens, for the tests of issue 12 (on top of AppLauncher). */
public final class MineUi {

    private MineUi() {
    }

    /** Logs in as AppLauncher does, then waits for the tabs (a cold start may take longer). */
    public static Activity login(String mobile, String nickname, int gender, byte[] avatar) {
        Activity screen = AppLauncher.loginAs(mobile, "secret1", nickname, gender, avatar);
        for (int i = 0; i < 10 && avatar != null && !(screen instanceof MainActivity); i++) {
            screen = AppLauncher.settle();
        }
        return screen;
    }

    /** Logs in (with an avatar) and opens the "我的" tab. */
    public static Activity profileTab(String mobile, String nickname, int gender) {
        login(mobile, nickname, gender, AppLauncher.AVATAR);
        tab(3);
        return until(() -> texts().contains(nickname));
    }

    /** Lets the app settle until the condition holds (slow loads on a busy machine). */
    public static Activity until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            AppLauncher.settle();
        }
        return AppLauncher.top();
    }

    public static Activity tab(int position) {
        ViewGroup bar = AppLauncher.find(R.id.bottom_bar);
        bar.getChildAt(position).performClick();
        return AppLauncher.settle();
    }

    public static List<String> texts() {
        return AppLauncher.visibleTexts(AppLauncher.top().getWindow().getDecorView());
    }

    public static String text(int id) {
        return ((TextView) AppLauncher.find(id)).getText().toString();
    }

    /** Taps the item at this adapter position of the recycler view with this id (or inside it). */
    public static Activity item(int id, int position) {
        View view = AppLauncher.find(id);
        RecyclerView recycler = view instanceof RecyclerView ? (RecyclerView) view : find(view, RecyclerView.class);
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
            holder = recycler.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            throw new AssertionError("no item " + position + " in " + recycler + " of " + AppLauncher.describe(AppLauncher.top()));
        }
        holder.itemView.performClick();
        return AppLauncher.settle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a toolbar menu item of the top screen. */
    public static Activity menu(int itemId) {
        Toolbar toolbar = AppLauncher.find(R.id.toolbar);
        if (!toolbar.getMenu().performIdentifierAction(itemId, 0)) {
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < toolbar.getMenu().size(); i++) {
                items.append(toolbar.getMenu().getItem(i).getTitle()).append(toolbar.getMenu().getItem(i).isEnabled() ? " " : "(disabled) ");
            }
            throw new AssertionError("no menu item " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(itemId)
                    + " among [" + items + "] on " + AppLauncher.describe(AppLauncher.top()));
        }
        return AppLauncher.settle();
    }

    /** Taps an item of the latest list dialog. */
    public static Activity dialogItem(int index) {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getListView().performItemClick(alert.getListView().getChildAt(index), index, index);
        shadowOf(Looper.getMainLooper()).idle();
        return AppLauncher.settle();
    }

    /** The items of the latest list dialog. */
    public static List<String> dialogItems() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < alert.getListView().getAdapter().getCount(); i++) {
            items.add(String.valueOf(alert.getListView().getAdapter().getItem(i)));
        }
        return items;
    }

    /** The latest MaterialDialog's "title|content"; taps its positive button, or closes it. */
    public static String materialDialog(boolean positive) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        String content = dialog.getContentView() == null ? "" : dialog.getContentView().getText().toString();
        String title = dialog.getTitleView() == null ? "" : dialog.getTitleView().getText().toString();
        if (positive) {
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
        } else {
            dialog.dismiss();
        }
        AppLauncher.settle();
        return title + "|" + content;
    }

    /** Turns the wheels of the open option picker and confirms. */
    public static Activity wheels(int... values) {
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(root, pickers);
        for (int i = 0; i < values.length; i++) {
            NumberPicker picker = pickers.get(i);
            picker.setValue(values[i]);
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, values[i]);
        }
        for (View button : root.getTouchables()) {
            if (button instanceof Button && "确定".contentEquals(((Button) button).getText())) {
                button.performClick();
            }
        }
        return AppLauncher.settle();
    }

    private static void collect(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    public static Activity back() {
        AppLauncher.top().onBackPressed();
        return AppLauncher.settle();
    }

    /** The photo picker stand-in returns these files (and the app may use storage and camera). */
    public static void pick(String... paths) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        System.setProperty("daldezo.picker.files", String.join(",", paths));
    }

    /** A small PNG of this colour (each colour has its own MD5). */
    public static String image(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                img.setRGB(x, y, rgb + x);
            }
        }
        File file = File.createTempFile("i12-", ".png");
        ImageIO.write(img, "png", file);
        return file.getAbsolutePath();
    }
}
