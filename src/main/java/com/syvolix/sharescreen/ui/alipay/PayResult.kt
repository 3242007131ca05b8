/*
 * Copies the resultStatus, result and memo entries of a payment result map into read-only
 * properties. A null map or a missing key leaves that property null, and any other keys are
 * ignored.
 */
package com.syvolix.sharescreen.ui.alipay

import android.text.TextUtils

class PayResult(rawResult: Map<String, String>?) {

    val resultStatus: String?
    val result: String?
    val memo: String?

    init {
        var rs: String? = null
        var r: String? = null
        var m: String? = null

        rawResult?.keys?.forEach { key ->
            when {
                TextUtils.equals(key, "resultStatus") -> {
                    rs = rawResult[key]
                }
                TextUtils.equals(key, "result") -> {
                    r = rawResult[key]
                }
                TextUtils.equals(key, "memo") -> {
                    m = rawResult[key]
                }
            }
        }

        resultStatus = rs
        result = r
        memo = m
    }
}
