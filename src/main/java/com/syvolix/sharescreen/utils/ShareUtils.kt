/*
 * Shares a bitmap as an image message to WeChat, either to a single chat or to the timeline, with
 * both routes going through one private builder. The builder checks that WeChat is installed,
 * wraps the full bitmap as the image, attaches a 150 by 150 PNG thumbnail, tags the request with a
 * timestamped transaction string and sends it. Any exception along the way is caught and shown to
 * the user as a toast instead of being thrown.
 */
package com.syvolix.sharescreen.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.zaldalor.aagxsjpcall.wxapi.WxPayManager
import java.io.ByteArrayOutputStream

/**
 * 微信分享工具类
 */
object ShareUtils {
    // 缩略图大小限制
    private const val THUMB_SIZE = 150

    /**
     * 分享图片到微信好友
     */
    fun shareImageToWeChatFriend(context: Context, bitmap: Bitmap) {
        shareToWeChat(context, bitmap, SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * 分享图片到微信朋友圈
     */
    fun shareImageToWeChatTimeline(context: Context, bitmap: Bitmap) {
        shareToWeChat(context, bitmap, SendMessageToWX.Req.WXSceneTimeline)
    }

    /**
     * 通用分享方法
     */
    private fun shareToWeChat(context: Context, bitmap: Bitmap, scene: Int) {
        try {
            val api = WxPayManager.getApi(context, null)
            // 检查是否安装了微信
            if (!api.isWXAppInstalled) {
                Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
                return
            }

            // 创建图片对象
            val imageObject = WXImageObject(bitmap)

            // 创建消息
            val msg = WXMediaMessage()
            msg.mediaObject = imageObject

            // 创建缩略图
            val thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
            msg.thumbData = bmpToByteArray(thumbBmp, true)

            // 构建请求
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("img")
            req.message = msg
            req.scene = scene

            // 发送请求
            api.sendReq(req)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from building or sending the request ends up here and is shown in a
            // long toast with its message.
            Toast.makeText(context, "分享失败: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 将Bitmap转换为byte数组
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 does not change the output. The byte size
        // depends only on the image content.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            // Recycling happens after compress has written the pixels into the stream, so the
            // returned bytes stay valid.
            bmp.recycle()
        }

        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * 构建微信请求需要的事务标识
     */
    private fun buildTransaction(type: String?): String {
        // For example, type "img" at 12345 ms gives "img12345". A null type gives just the
        // millisecond timestamp.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
