/*
 * Starts an Alipay payment on a worker thread and reports the outcome on the main thread. pay()
 * makes the blocking PayTask.payV2 call off the UI thread. It then posts the returned map to
 * mHandler, tagged SDK_PAY_FLAG. Because mHandler is bound to the main looper, parsing through
 * PayResult and showing the toast happen on the UI thread.
 */
package com.syvolix.sharescreen.ui.alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.alipay.sdk.app.PayTask

/**
 * 支付宝支付管理类
 */
class AliPayManager(private val activity: Activity) {
    companion object {
        private const val SDK_PAY_FLAG = 1
    }
    private val TAG = "AliPayManager"
    private val mHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == SDK_PAY_FLAG) {
            @Suppress("UNCHECKED_CAST")
            val payResult = PayResult(msg.obj as Map<String, String>)
            val resultInfo = payResult.result
            val resultStatus = payResult.resultStatus

            Log.d(TAG, "Alipay resultStatus: $resultStatus")
            Log.d(TAG, "Alipay resultInfo: $resultInfo")

            // Only the exact status string 9000 counts as success; a null status or any other code
            // gets the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show()
            }
        }
        true
    }

    /**
     * 使用提供的订单信息发起支付
     * @param orderInfo 完整的订单字符串
     */
    fun pay(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            // 调用支付宝SDK支付
            val result = alipay.payV2(orderInfo, true)
            val msg = mHandler.obtainMessage()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // Each call starts its own new thread, so overlapping calls are not serialized against
        // each other.
        Thread(payRunnable).start()
    }
}
