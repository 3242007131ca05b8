package com.syvolix.sharescreen.rongyun.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;

import com.zaldalor.aagxsjpcall.R;

/**
 * 界面小工具：全局唯一的等待弹窗，以及防止连续点击。
 */
public class UiUtils {

    /**
     * Clicks closer together than this are refused by isClickAllowed.
     */
    private static final long MIN_CLICK_INTERVAL_MS = 1000;
    private static long lastClickTime = -MIN_CLICK_INTERVAL_MS;
    private static Dialog waitingDialog;

    /**
     * 显示等待弹窗（不可取消），已有的等待弹窗先关闭。
     */
    public static void showWaitingDialog(Context context) {
        hideWaitingDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        waitingDialog = new Dialog(context, R.style.TransparentDialog);
        waitingDialog.setContentView(R.layout.layout_loading);
        waitingDialog.setCancelable(false);
        waitingDialog.show();
    }

    /**
     * 关闭等待弹窗；没有弹窗时什么也不做。
     */
    public static void hideWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        waitingDialog = null;
    }

    /**
     * Returns true when the click may go on, that is when at least MIN_CLICK_INTERVAL_MS has
     * passed since the last click it let through; a quicker repeat returns false.
     */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) return false;
        lastClickTime = now;
        return true;
    }
}
