package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color as AndroidColor
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.utils.ShareUtils
import com.zaldalor.aagxsjpcall.R

@Composable
internal fun DeviceDetailTitle() {
    Text("设备详情", color = TextDark, fontWeight = FontWeight.Bold)
}

@Composable
internal fun EditNoteIcon() {
    Icon(painter = painterResource(id = R.drawable.ic_edit_tag), contentDescription = "编辑备注", tint = Color.Unspecified)
}

/**
 * Shares to a WeChat friend a QR image that holds the device's code (deviceId); the app's scanner
 * (QrScannerViewModel.processQrCode) connects with it through device/qrcode/connect.
 */
internal fun shareQrAction(context: Context, device: DeviceHistoryEntity?) {
    val code = device?.deviceId ?: return
    ShareUtils.shareImageToWeChatFriend(context, qrBitmap(code, 400))
}

/** Encodes [text] as a black-on-white QR bitmap of [size] pixels square. */
internal fun qrBitmap(text: String, size: Int): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    val pixels = IntArray(size * size) { i -> if (matrix[i % size, i / size]) AndroidColor.BLACK else AndroidColor.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}
