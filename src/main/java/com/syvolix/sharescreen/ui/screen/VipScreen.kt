/*
 * Lists VIP plans from VipViewModel.vipUiState. The user picks a plan and a pay type, then
 * performPayment asks the view model for an order. The selected plan, pay type and a paying flag
 * are remembered Compose state in VipScreen. The paying flag follows paymentEvent and disables the
 * buy button while loading. When payment data arrives, it goes to AliPayManager with the current
 * Activity or to the API from WxPayManager.getApi as a PayReq, depending on its PaymentInfo
 * subtype.
 */
package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import com.syvolix.sharescreen.data.remote.response.VipPlanItem
import com.syvolix.sharescreen.ui.alipay.AliPayManager
import com.syvolix.sharescreen.ui.model.VipEvent
import com.syvolix.sharescreen.ui.model.VipViewModel
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.syvolix.sharescreen.ui.theme.vipPlanSelectedBorder
import com.syvolix.sharescreen.ui.theme.vipPlanUnselectedBg
import com.tencent.mm.opensdk.modelpay.PayReq
import com.zaldalor.aagxsjpcall.R
import com.zaldalor.aagxsjpcall.wxapi.WxPayManager

/** Pay types of CreateOrderRequest: 1 Alipay, 2 WeChat Pay. */
private const val PAY_TYPE_ALIPAY = 1
/**
 * These values are both sent to performPayment and compared by the pay-type rows, so the two
 * constants must stay distinct.
 */
private const val PAY_TYPE_WECHAT = 2

/**
 * The VIP plans. Buying creates an order, then hands it to the pay SDK: Alipay through
 * AliPayManager, WeChat through a PayReq sent with WxPayManager's API. Their answers come back as
 * toasts (AliPayManager, WXPayEntryActivity).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VipScreen(navController: NavController, viewModel: VipViewModel) {
    val uiState by viewModel.vipUiState.collectAsStateWithLifecycle()
    // Stores a plan object, but the list compares by id, so after a reload with new objects the
    // card whose id matches is still marked.
    var selectedPlan by remember { mutableStateOf<VipPlanItem?>(null) }
    // Alipay is preselected, so tapping a plan is enough to enable the buy button.
    var payType by remember { mutableIntStateOf(PAY_TYPE_ALIPAY) }
    // True only while the latest paymentEvent is PaymentLoading; PaymentInfoReady and
    // PaymentFailed both set it back to false.
    var paying by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // One collector for the life of this composition, keyed on Unit.
    LaunchedEffect(Unit) {
        viewModel.paymentEvent.collect { event ->
            paying = event is VipEvent.PaymentLoading
            // PaymentInfoReady branches on the PaymentInfo subtype. For Alipay nothing happens
            // when the context is not an Activity, because AliPayManager is built from an
            // Activity.
            when (event) {
                is VipEvent.PaymentInfoReady -> when (val info = event.info) {
                    is PaymentInfo.AliPayInfo -> (context as? Activity)?.let { AliPayManager(it).pay(info.orderString) }
                    is PaymentInfo.WeChatPayInfo -> {
                        // Each field of the WeChat payment info is copied into the PayReq as
                        // received.
                        val req = PayReq().apply {
                            appId = info.appid
                            partnerId = info.partnerid
                            prepayId = info.prepayid
                            nonceStr = info.noncestr
                            // PayReq holds the timestamp as a String, so the numeric value is
                            // converted with toString; for example 123 becomes "123".
                            timeStamp = info.timestamp.toString()
                            packageValue = info.packageValue
                            sign = info.sign
                        }
                        // The app id comes from the event rather than the payment info, and getApi
                        // is called again for each payment.
                        WxPayManager.getApi(context, event.wxAppId).sendReq(req)
                    }
                }
                is VipEvent.PaymentFailed -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                // Loading needs nothing beyond the paying flag set above.
                VipEvent.PaymentLoading -> {}
            }
        }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("开通会员") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { inner ->
        Column(
            modifier = Modifier.fillMaxSize().padding(inner).padding(horizontal = 16.dp).verticalScroll(rememberScrollState())
        ) {
            Image(painterResource(R.drawable.vip_background), contentDescription = null, modifier = Modifier.fillMaxWidth().height(120.dp), contentScale = ContentScale.Crop)
            val data = uiState.data
            // The membership line appears only after data loads. isVip is compared with 1, so any
            // other value reads as not a member.
            if (data != null) {
                Text(
                    if (data.isVip == 1) "会员有效期至 ${data.expiresAt}" else "您还不是会员",
                    color = TextDark,
                    modifier = Modifier.padding(vertical = 12.dp)
                )
            }
            // Error, spinner and plan list are separate checks, so the spinner can appear above a
            // list that is already loaded.
            uiState.error?.let { Text("加载失败: ${it.message}", color = Color.Red) }
            if (uiState.isLoading) CircularProgressIndicator()
            // A null or empty priceList draws no plan cards; with no plan selected the buy button
            // stays disabled.
            data?.priceList?.forEach { plan ->
                val selected = plan.id == selectedPlan?.id
                // Modifier order matters here. Background, border and click area all cover the
                // card after the outer 6 dp vertical padding, and the final 16 dp padding only
                // indents the content inside.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp)
                        .background(vipPlanUnselectedBg, RoundedCornerShape(12.dp))
                        .border(BorderStroke(2.dp, if (selected) vipPlanSelectedBorder else Color.Transparent), RoundedCornerShape(12.dp))
                        .clickable { selectedPlan = plan }
                        .padding(16.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(plan.name, color = TextDark, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        // A null, empty or whitespace-only tag draws nothing, and the plan name's
                        // weight keeps the tag at the row's end.
                        plan.tag?.takeIf { it.isNotBlank() }?.let { Text(it, color = vipPlanSelectedBorder, fontSize = 12.sp) }
                    }
                    Text("¥${plan.price}", color = TextDark, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    Text(plan.note, color = TextSlightGray, fontSize = 12.sp)
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Tapping the row or its radio button calls the same lambda, so either sets the pay
            // type.
            PayTypeRow(R.drawable.ic_alipay, "支付宝支付", payType == PAY_TYPE_ALIPAY) { payType = PAY_TYPE_ALIPAY }
            PayTypeRow(R.drawable.ic_wechat, "微信支付", payType == PAY_TYPE_WECHAT) { payType = PAY_TYPE_WECHAT }
            Spacer(modifier = Modifier.height(16.dp))
            // The plan and pay type are read when the button is tapped. The let skips the call if
            // no plan is selected, and enabled also requires a plan and no payment in progress.
            Button(
                onClick = { selectedPlan?.let { viewModel.performPayment(it, payType) } },
                enabled = selectedPlan != null && !paying,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(containerColor = vipPlanSelectedBorder)
            ) {
                // The spinner replaces the label, so the button keeps its 50 dp height while
                // paying.
                if (paying) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
                else Text("立即开通", fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * One pay-method row with an icon, a label filling the free width and a radio button that only
 * mirrors selected; it holds no state of its own.
 */
@Composable
private fun PayTypeRow(iconRes: Int, label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.width(12.dp))
        Text(label, color = TextDark, modifier = Modifier.weight(1f))
        RadioButton(selected = selected, onClick = onClick)
    }
}
