/*
 * Reads a QR code from a picture the user picks with the system content picker and decodes it with
 * ZXing. The decoded text goes to QrScannerViewModel.processQrCode. The view model answers on its
 * event flow. Loading swaps the pick button for a spinner, NavigationSuccess opens the connecting
 * route with both ids URL-encoded, and Failure shows a toast. The two decodeQrCode overloads are
 * plain functions. The Uri one loads a Bitmap through the ContentResolver, and the Bitmap one
 * builds a luminance source from its pixels and tries two ZXing hint sets in turn.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.syvolix.sharescreen.ui.model.QrScannerViewModel
import com.syvolix.sharescreen.ui.model.ScannerEvent
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.zaldalor.aagxsjpcall.R
import java.net.URLEncoder

/**
 * Scans a device QR code. The picture comes from the picker (the stand-in for a camera frame on a
 * machine without one), ZXing decodes it, and the content goes to processQrCode, as the scanner
 * Activity would hand it over. Success opens the connecting screen; failures are toasts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QrScannerScreen(navController: NavController, viewModel: QrScannerViewModel) {
    val context = LocalContext.current
    var loading by remember { mutableStateOf(false) }
    // GetContent delivers null when the user cancels the picker, and that ends the callback
    // without a message. Decoding runs inside this result callback on the main thread.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        // Null covers both a file that could not be read as a bitmap and a picture with no
        // readable code; both give the same toast.
        val content = decodeQrCode(context, uri)
        if (content == null) Toast.makeText(context, "未识别到二维码", Toast.LENGTH_SHORT).show()
        else viewModel.processQrCode(content)
    }

    // One collector for the life of this composition; loading reflects only the most recent event.
    LaunchedEffect(Unit) {
        viewModel.event.collect { event ->
            loading = event is ScannerEvent.Loading
            // Each id is URL-encoded so a '/' inside it stays within its own path segment. popUpTo
            // with inclusive removes the scanner from the back stack, so Back from the connecting
            // screen does not land here again.
            when (event) {
                is ScannerEvent.NavigationSuccess -> navController.navigate(
                    "connecting_screen/${URLEncoder.encode(event.ryUid, "UTF-8")}/${URLEncoder.encode(event.roomId, "UTF-8")}"
                ) { popUpTo(com.syvolix.sharescreen.QR_SCANNER_ROUTE) { inclusive = true } }
                is ScannerEvent.Failure -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                // Loading needs nothing beyond the flag set above.
                ScannerEvent.Loading -> {}
            }
        }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("扫一扫") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { inner ->
        Column(
            modifier = Modifier.fillMaxSize().padding(inner).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painterResource(R.drawable.icon_qrcode), contentDescription = null, modifier = Modifier.size(200.dp))
            Spacer(modifier = Modifier.height(16.dp))
            Text("扫描对方“远程”页的二维码即可连接", color = TextSlightGray)
            Spacer(modifier = Modifier.height(24.dp))
            // While loading, the button is not composed, so another picture cannot be picked until
            // a non-Loading event arrives.
            if (loading) CircularProgressIndicator()
            else Button(onClick = { pickImage.launch("image/*") }) { Text("从相册选择二维码") }
        }
    }
}

/** Reads the picture at [uri] and returns the text of the QR code in it, or null. */
internal fun decodeQrCode(context: Context, uri: Uri): String? {
    // BitmapFactory.decodeStream returns null for data it cannot decode, and openInputStream may
    // return null. Either case returns null from here, and use closes the stream even if decoding
    // throws.
    val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
    return decodeQrCode(bitmap)
}

internal fun decodeQrCode(bitmap: Bitmap): String? {
    // One Int per pixel in ARGB form; a 1000x800 picture needs 800,000 entries, about 3.2 MB.
    val pixels = IntArray(bitmap.width * bitmap.height)
    // The stride equals the width, so rows are packed back to back, the layout RGBLuminanceSource
    // is given below.
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    // Built once and shared by both attempts, since each attempt wraps it in a new
    // HybridBinarizer.
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    // Some clean images (such as a shared device QR) defeat the finder-pattern search; those read as a pure code
    return listOf(emptyMap(), mapOf(DecodeHintType.PURE_BARCODE to true)).firstNotNullOfOrNull { hints ->
        try {
            // The first hint map is empty, which is the normal search. firstNotNullOfOrNull stops
            // at the first non-null text, so the PURE_BARCODE attempt runs only when the first
            // attempt yields null.
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text
        } catch (e: NotFoundException) {
            // NotFoundException is a ReaderException, so this catch takes the no-code case and the
            // next catch takes the remaining reader errors; both just move on to the next hint
            // set.
            null
        } catch (e: com.google.zxing.ReaderException) {
            // When both attempts end here, firstNotNullOfOrNull returns null and so does the
            // function.
            null
        }
    }
}
