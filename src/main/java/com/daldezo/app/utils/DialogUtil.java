/*
 * Static helpers that build and immediately show dialogs: creat builds a ProgressDialog and the
 * show overloads build support AlertDialogs. Shorter overloads fill in defaults and delegate to
 * the full ones, which leave out any title, message or button text that is empty and, in creat, a
 * non-positive icon id or null cancel listener. Each returns the dialog already shown, so callers
 * keep it to dismiss later.
 */
package com.daldezo.app.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 弹出对话框的工具类
 */

public class DialogUtil {

    public static ProgressDialog creat(Context context, String message) {
        // Style 0 is ProgressDialog.STYLE_SPINNER; no title, icon -1 so no icon, and not
        // cancelable.
        return creat(context, 0, message, null, -1, false, null);
    }

    public static ProgressDialog creat(Context context, String message, DialogInterface.OnCancelListener onCancelListener) {
        return creat(context, 0, message, null, -1, false, onCancelListener);
    }

    /**
     * 创建一个等待框，如果 cancelable==true 默认按返回键和外部点击都会取消
     */
    public static ProgressDialog creat(Context context, int style, String message, String title, int iconid, boolean isCancel, DialogInterface.OnCancelListener onCancelListener) {

        ProgressDialog mypDialog = new ProgressDialog(context);
        mypDialog.setProgressStyle(style);
        mypDialog.setMessage(message);
        mypDialog.setIndeterminate(false);
        // When false, neither Back nor an outside touch dismisses it, so the caller must dismiss
        // the returned dialog.
        mypDialog.setCancelable(isCancel);
        //判断是有设置title
        if (!TextUtils.isEmpty(title)) {
            mypDialog.setTitle(title);
        }
        //判断是否有设置icon小图
        if (iconid > 0) {
            mypDialog.setIcon(iconid);
        }
        //判断是否设置onCancelListener 监听这样在取消的时候传到外面去改变其他标识
        if (onCancelListener != null) {
            mypDialog.setOnCancelListener(onCancelListener);
        }
        // Shown before returning, so callers get a visible dialog and must not rely on calling
        // show themselves.
        mypDialog.show();

        return mypDialog;
    }

    /**
     * 创建一个带positive按钮和取消按钮的对话框,如果on按钮文字为空，则不显示该按钮
     */
    public static AlertDialog show(Context context, String title, String message, String on, DialogInterface.OnClickListener positiveOnClickListener) {
        // The negative button always reads 取消 with no listener, so tapping it only closes the
        // dialog.
        return show(context, title, message, on, "取消", positiveOnClickListener, null);
    }

    /**
     * 创建一个带确定按钮的对话框
     */
    public static AlertDialog show(Context context, String message) {
        // One 确定 button with no listener and no title.
        return show(context, null, message, "确定", null, null, null);
    }

    /**
     * 创建一个带positive按钮和取消按钮的对话框
     */
    public static AlertDialog show(Context context, String title, String on, DialogInterface.OnClickListener positiveOnClickListener) {
        // Passes null as the message, so only the title and the two buttons appear.
        return show(context, title, null, on, "取消", positiveOnClickListener, null);
    }

    /**
     * 创建一个对话框，如果on或off按钮文字为空，则不显示对应的按钮
     */
    public static AlertDialog show(Context context, String title, String message, String on, String off,
                                   DialogInterface.OnClickListener positiveOnClickListener,
                                   DialogInterface.OnClickListener negativeOnClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }

        // An empty on or off label leaves that button out entirely; this is how the one-button
        // overload drops the negative button.
        if (!TextUtils.isEmpty(on)) {
            builder.setPositiveButton(on, positiveOnClickListener);
        }

        if (!TextUtils.isEmpty(off)) {
            builder.setNegativeButton(off, negativeOnClickListener);
        }

        return builder.show();
    }

    /**
     * 创建列表对话框
     */
    public static AlertDialog show(Context context, String title, String[] items, DialogInterface.OnClickListener onClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        // items must not be null; an empty array gives a dialog with only the title.
        if (items.length > 0) {
            builder.setItems(items, onClickListener);
        }
        return builder.show();
    }

    /**
     * 创建列表对话框
     */
    public static AlertDialog show(Context context, String[] items, DialogInterface.OnClickListener onClickListener) {
        return show(context, null, items, onClickListener);
    }

    /**
     * With no listener, tapping an item just closes the list.
     */
    public static AlertDialog show(Context context, String[] items) {
        return show(context, null, items, null);
    }
}
