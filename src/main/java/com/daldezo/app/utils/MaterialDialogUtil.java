/*
 * Static helpers that build MaterialDialog instances for guides, tips, basic confirmations,
 * progress and update prompts. Guide dialogs go through showCustomView, which inflates a custom
 * layout with a 取消 button that dismisses itself and turns off auto-dismiss and cancelling; it
 * leaves showing to the caller. showGuide and showNotification then fill the layout's first three
 * children as title text, content text and image before showing. The text helpers supply fixed
 * labels and delegate to the showBasicDialog overload picked by the static type of the content.
 */
package com.daldezo.app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;

/**
 * MaterialDialog 工具类
 */
public class MaterialDialogUtil {

    /**
     * Returns the dialog built but not shown. With autoDismiss(false) the positive button no
     * longer closes the dialog by itself, so positiveCallback must dismiss it; the negative button
     * dismisses explicitly for the same reason, and cancelable(false) also blocks Back and outside
     * touches. The second customView argument wraps the layout in a scroll view.
     */
    public static MaterialDialog showCustomView(final Context context, int res, @StringRes int posStringResId, MaterialDialog.SingleButtonCallback positiveCallback) {
        return new MaterialDialog.Builder(context)
                .customView(res, true)
                .onPositive(positiveCallback)
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .positiveText(posStringResId)
                .autoDismiss(false)
                .build();
    }


    /**
     * Fills R.layout.view_guide_dialog by child position, so its root must be a LinearLayout whose
     * children 0, 1 and 2 are a TextView, a TextView and an ImageView in that order; reordering
     * them makes these casts throw ClassCastException.
     */
    public static void showGuide(@NonNull Context context,
                                  @StringRes int posStringResId,
                                  MaterialDialog.SingleButtonCallback positiveCallback,
                                  @StringRes int titleText,
                                  @StringRes int contentText,
                                  @DrawableRes int imgRes) {
        MaterialDialog dialog = showCustomView(context, R.layout.view_guide_dialog, posStringResId, positiveCallback);

        LinearLayout rootView = (LinearLayout) dialog.getCustomView();
        // If there is no custom view, the dialog is still shown, with its text and image unset.
        if (rootView != null) {
            TextView title = (TextView) rootView.getChildAt(0);
            TextView content = (TextView) rootView.getChildAt(1);
            ImageView imageView = (ImageView) rootView.getChildAt(2);

            title.setText(titleText);
            content.setText(contentText);
            imageView.setImageResource(imgRes);

            // The sign-up image resource also selects a style: content text in the primary colour
            // at 22.5 sp.
            if (imgRes == R.drawable.ic_guide_sign_up) {
                content.setTextColor(UIUtil.getColor(R.color.colorPrimary));
                content.setTextSize(22.5f);
            }
        }

        dialog.show();
    }

    public static void showSignOutTip(Context context, String title, String content) {
        // One 好的 button with no callback, and not cancelable, so that button is the only way to
        // close it.
        showBasicDialog(context, title, content, "好的", null, null, null, false, null);
    }

    public static void showSendSuccessTip(Context context, String title, Spanned content, MaterialDialog.SingleButtonCallback positiveListener) {
        // Spanned content selects the Spanned overload of showBasicDialog.
        showBasicDialog(context, title, content, "好的", positiveListener, null, null, false, null);
    }

    /**
     * Each guide wrapper like this one passes one fixed set of button, title, content and image
     * resources to showGuide.
     */
    public static void showUploadAvatar(Context context, MaterialDialog.SingleButtonCallback positiveCallback) {
        showGuide(context, R.string.view_guide_upload_avatar_bt, positiveCallback,
                R.string.view_guide_upload_avatar_title,
                R.string.view_guide_upload_avatar_content,
                R.drawable.ic_guide_upload_avatar);
    }

    public static void showLocation(Context context, MaterialDialog.SingleButtonCallback positiveCallback) {
        showGuide(context, R.string.view_guide_location_bt, positiveCallback,
                R.string.view_guide_location_title,
                R.string.view_guide_location_content,
                R.drawable.ic_guide_open_location);
    }


    /**
     * Its image resource is the one that triggers the larger, coloured content text in showGuide.
     */
    public static void showSignUp(Context context, MaterialDialog.SingleButtonCallback positiveCallback) {
        showGuide(context, R.string.view_guide_sign_up_bt, positiveCallback,
                R.string.view_guide_sign_up_title,
                R.string.view_guide_sign_up_content,
                R.drawable.ic_guide_sign_up);
    }

    /**
     * Fills the guide layout directly rather than through showGuide so it can attach its own
     * negative callback.
     */
    public static void showNotification(Context context,
                                        MaterialDialog.SingleButtonCallback positiveCallback,
                                        MaterialDialog.SingleButtonCallback negativecCallback) {
        // After build, the builder's negative callback is replaced so the negative button runs
        // negativecCallback instead of the dismissing callback from showCustomView; with
        // autoDismiss off, closing the dialog then rests with the callbacks.
        MaterialDialog dialog = showCustomView(context, R.layout.view_guide_dialog, R.string.view_guide_notification_bt, positiveCallback);
        //重新添加negativecCallback
        dialog.getBuilder().onNegative(negativecCallback);

        LinearLayout rootView = (LinearLayout) dialog.getCustomView();
        if (rootView != null) {
            TextView title = (TextView) rootView.getChildAt(0);
            TextView content = (TextView) rootView.getChildAt(1);
            ImageView imageView = (ImageView) rootView.getChildAt(2);

            title.setText(R.string.view_guide_notification_title);
            content.setText(R.string.view_guide_notification_content);
            imageView.setImageResource(R.drawable.ic_guide_open_notification);
        }

        dialog.show();
    }

    public static void showCertification(Context context, MaterialDialog.SingleButtonCallback positiveCallback) {
        showGuide(context, R.string.view_guide_certification_bt, positiveCallback,
                R.string.view_guide_certification_title,
                R.string.view_guide_certification_content,
                R.drawable.ic_guide_certification);
    }

    public static void showPersonalInfo(Context context, MaterialDialog.SingleButtonCallback positiveCallback) {
        showGuide(context, R.string.view_guide_personal_info_bt, positiveCallback,
                R.string.view_guide_personal_info_title,
                R.string.view_guide_personal_info_content,
                R.drawable.ic_guide_personal_info);
    }

    public static void showContacts(Context context, MaterialDialog.SingleButtonCallback positiveCallback) {
        showGuide(context, R.string.view_guide_contacts_bt, positiveCallback,
                R.string.view_guide_contacts_title,
                R.string.view_guide_contacts_content,
                R.drawable.ic_guide_contacts);
    }


    /**
     * 仅显示一个很简单文字内容的dialog，无标题，可按取消按钮取消
     */
    public static void showBasicNoTitle(Context context, @NonNull String content,
                                        MaterialDialog.SingleButtonCallback positiveCallback) {
        // Cancelable, so Back and outside touches also close it; the 取消 button has no callback.
        showBasicDialog(context, null, content, "确定", positiveCallback, "取消", null, true, null);
    }


    /**
     * 仅显示一个很简单文字内容的dialog，无标题，可按取消按钮取消,可设置按钮名字
     */
    public static void showBasicNoTitle(Context context, @NonNull String content, String postiveText,
                                        MaterialDialog.SingleButtonCallback positiveCallback) {
        showBasicDialog(context, null, content, postiveText, positiveCallback, "取消", null, true, null);
    }
    /**
     * 仅显示一个很简单文字内容的dialog，无标题，可按取消按钮取消
     */
    public static void showBasicNoTitle(Context context, @NonNull String content,
                                        MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativecCallback,DialogInterface.OnCancelListener cancelListener) {
        // Like the variants above, but with a negative callback and a listener that runs when the
        // dialog is cancelled.
        showBasicDialog(context, null, content, "确定", positiveCallback, "取消", negativecCallback, true, cancelListener);
    }

    /**
     * 仅显示一个很简单文字内容的dialog，无标题，只有确定按钮
     */
    public static void showBasicNoTitleNoCancel(Context context, @NonNull String content,
                                                MaterialDialog.SingleButtonCallback positiveCallback) {
        // Null negative text leaves only the 确定 button, yet Back or an outside touch still closes
        // it.
        showBasicDialog(context, null, content, "确定", positiveCallback, null, null, true, null);
    }

    /**
     * 仅显示一个很简单文字内容的dialog，带标题，只可按确定按钮取消
     */
    public static void showBasicWithTitle(Context context,
                                          @NonNull String title,
                                          @NonNull String content,
                                          MaterialDialog.SingleButtonCallback positiveCallback) {
        // canCancel false means only the 确定 button closes it.
        showBasicDialog(context, title, content, "确定", positiveCallback, null, null, false, null);
    }

    public static void showBasicWithTitleAndCancel(Context context,
                                                   @NonNull String title,
                                                   @NonNull String content,
                                                   MaterialDialog.SingleButtonCallback positiveCallback,
                                                   MaterialDialog.SingleButtonCallback negativeCallback,
                                                   DialogInterface.OnCancelListener onCancelListener) {
        showBasicDialog(context, title, content, "确定", positiveCallback, "取消", negativeCallback, true, onCancelListener);
    }

    /**
     * One of three overloads with the same body; Java picks by the static type of content, so a
     * String goes to the String version, a Spanned to the Spanned one and any other CharSequence
     * here. A null title, negative text or callback leaves that part out.
     */
    public static void showBasicDialog(Context context,
                                       String title,
                                       CharSequence content,
                                       String possitiveText, MaterialDialog.SingleButtonCallback possitiveCallback,
                                       String negativeText, MaterialDialog.SingleButtonCallback negativeCallback,
                                       boolean canCancel, DialogInterface.OnCancelListener onCancelListener) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .cancelable(canCancel)
                .positiveText(possitiveText)
                .onPositive(possitiveCallback)
                .onNegative(negativeCallback)
                .negativeText(negativeText)
                .cancelListener(onCancelListener)
                .build()
                .show();
    }

    /**
     * Chosen for String content, e.g. from showSignOutTip and the showBasic* helpers.
     */
    public static void showBasicDialog(Context context,
                                       String title,
                                       String content,
                                       String possitiveText, MaterialDialog.SingleButtonCallback possitiveCallback,
                                       String negativeText, MaterialDialog.SingleButtonCallback negativeCallback,
                                       boolean canCancel, DialogInterface.OnCancelListener onCancelListener) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .cancelable(canCancel)
                .positiveText(possitiveText)
                .onPositive(possitiveCallback)
                .onNegative(negativeCallback)
                .negativeText(negativeText)
                .cancelListener(onCancelListener)
                .build()
                .show();
    }

    /**
     * Chosen for Spanned content, as passed by showSendSuccessTip.
     */
    public static void showBasicDialog(Context context,
                                       String title,
                                       Spanned content,
                                       String possitiveText, MaterialDialog.SingleButtonCallback possitiveCallback,
                                       String negativeText, MaterialDialog.SingleButtonCallback negativeCallback,
                                       boolean canCancel, DialogInterface.OnCancelListener onCancelListener) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .cancelable(canCancel)
                .positiveText(possitiveText)
                .onPositive(possitiveCallback)
                .onNegative(negativeCallback)
                .negativeText(negativeText)
                .cancelListener(onCancelListener)
                .build()
                .show();
    }


    /**
     * 显示确定进度的{@link MaterialDialog}，需要自行对其进行后台逻辑处理
     *
     * @param context        上下文
     * @param title          标题
     * @param content        内容
     * @param onCancelListener
     * @param onShowListener
     */
    public static void showProgressDeterminateDialog(Context context, String title, String content,
                                                       DialogInterface.OnCancelListener onCancelListener,
                                                       DialogInterface.OnShowListener onShowListener) {
        // progress(false, 150, true) gives a determinate bar with a maximum of 150 and shows the
        // current and maximum numbers; the method returns nothing, so the caller can reach the
        // dialog only through the listeners to update its progress.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 150, true)
                .cancelListener(onCancelListener)
                .showListener(onShowListener)
                .show();
    }

    /**
     * 显示不确定进度的{@link MaterialDialog}
     *
     * @param context 上下文
     * @param content 内容
     *
     * @return MaterialDialog
     */
    public static MaterialDialog showProgressIndeterminateDialog(Context context, String content) {
        // Circular animation (horizontal false) and no title; the dialog is returned so the caller
        // can dismiss it.
        return showIndeterminateProgressDialog(context, null, content, false);
    }

    /**
     * 显示不确定进度的{@link MaterialDialog}
     *
     * @param context      上下文
     * @param title        标题
     * @param content      内容
     * @param horizontal   非圆形动画效果
     *
     * @return MaterialDialog
     */
    private static MaterialDialog showIndeterminateProgressDialog(Context context, String title, String
            content, boolean horizontal) {
        // progress(true, 0) selects indeterminate mode, where the maximum does not apply;
        // progressIndeterminateStyle(true) would switch to a horizontal bar.
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(true, 0)
                .progressIndeterminateStyle(horizontal)
                .show();
    }

    /**
     * 显示更新的{@link MaterialDialog}
     *
     * @param context 上下文
     * @param content 内容
     */
    public static void showReleaseUpdateDialog(final Context context, String content, final boolean from_server, final boolean forced_update, final String link){
        // content is parsed as HTML. forced_update makes the dialog non-cancelable, withholds the
        // 暂不升级 button and ends the process after the positive button; from_server chooses between
        // viewing link directly and opening this package's store page.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("趣相投新版本提醒")
                .cancelable(!forced_update)
                .positiveText(from_server ? "立即升级" : "请去市场下载")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (from_server){
                            Uri uri = Uri.parse(link);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(it);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + AppUtils.getAppPackageName(context)));
                            if (intent.resolveActivity(context.getPackageManager()) != null) { //先判断本地是否有应用商店
                                context.startActivity(intent);
                            } else { //然后使用浏览器打开
                                intent.setData(Uri.parse("https://m.app-site.example/"));
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(intent);
                                }
                            }
                        }
                        if (!forced_update)
                            dialog.dismiss();
                        else { // 强制升级时退出
                            // In a forced update the process ends right after the store or link is
                            // launched, so the current version cannot go on being used.
                            System.exit(0);  // 退出当前程序
                        }
                    }
                })
                .content(Html.fromHtml(content))
                .build();

        // The negative button has no callback, so tapping it only closes the dialog.
        if (!forced_update){
            // Only when the update is optional; after build() the button is set on the dialog.
            dialog.setActionButton(DialogAction.NEGATIVE, "暂不升级");
        }

        dialog.show();
    }

}
