/*
 * Renders a check-in page: a cropped banner, a card with the consecutive-day count and a check-in
 * button, a fixed list of rules, and a reward button. State comes from the uiState flow of
 * CheckInViewModel. Its isLoading, error and data fields decide whether the card slot shows a
 * spinner, an error with retry, or the card. The card button calls performCheckIn and the retry
 * button calls fetchCheckInInfo. The reward button is enabled only once signNum reaches 365, and
 * the rules section and reward button are drawn in every state.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.syvolix.sharescreen.data.remote.response.CheckInData
import com.syvolix.sharescreen.ui.model.CheckInViewModel
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.checkInButtonBlue
import com.syvolix.sharescreen.ui.theme.checkInHeaderOrange
import com.syvolix.sharescreen.ui.theme.checkInPageBg
import com.syvolix.sharescreen.ui.theme.checkInPayButtonGradientEnd
import com.syvolix.sharescreen.ui.theme.checkInPayButtonGradientStart
import com.syvolix.sharescreen.ui.theme.checkInRuleNumberBg
import com.syvolix.sharescreen.ui.theme.checkInRuleNumberText
import com.syvolix.sharescreen.ui.theme.TextDark
import com.zaldalor.aagxsjpcall.R

/**
 * checkNotNull throws IllegalStateException when the local context is not a ViewModelStoreOwner,
 * so the screen must be hosted in a context that is one, or a view model must be passed in
 * explicitly.
 */
@Composable
fun CheckInScreen(
    navController: NavController,
    // The view model is scoped to the hosting activity taken from the local context
    viewModel: CheckInViewModel = viewModel(
        viewModelStoreOwner = checkNotNull(LocalContext.current as? ViewModelStoreOwner)
    )
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // emitted state recomposes the whole screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    Scaffold { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(checkInPageBg)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Everything scrolls as one column, so the header, card, rules and reward button move
            // together on small screens.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Section 1: Top header banner image
                CheckInHeader()

                // Section 2: Check-in Card + Rules
                Column(
                    modifier = Modifier.offset(y = (-60).dp), // Negative offset for overlap
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The full-size spinner appears only on the first load with no data; a later
                    // load with data present (for example isLoading=true, data non-null during a
                    // check-in) keeps the card and shows the button's inline spinner instead.
                    if (uiState.isLoading && uiState.data == null) {
                        androidx.compose.material3.CircularProgressIndicator(
                            modifier = Modifier.padding(top = 80.dp)
                        )
                    } else if (uiState.error != null) {
                        // The error branch is checked before data, so once error is non-null and
                        // loading has finished or data exists, the error view replaces the card
                        // even if stale data is still held.
                        Column(
                            modifier = Modifier.padding(top = 80.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "加载失败: ${uiState.error?.message}",
                                color = Color.White
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            // Retry asks the view model to fetch the check-in info again; the
                            // screen then follows whatever isLoading, error and data it emits.
                            Button(onClick = { viewModel.fetchCheckInInfo() }) {
                                Text("重试")
                            }
                        }
                    } else {
                        // With no loading, no error and null data, the card slot stays empty and
                        // only the rules follow.
                        uiState.data?.let { data ->
                            CheckInSection(
                                data = data,
                                isLoading = uiState.isLoading,
                                onCheckInClick = { viewModel.performCheckIn() }
                            )
                        }
                    }

                    // The rules are outside the state branches, so they show during loading and on
                    // error too.
                    Spacer(modifier = Modifier.height(14.dp))

                    RulesSection()
                }

                Spacer(modifier = Modifier.weight(1f))

                // Section 3: Reward Button
                RewardButton(
                    data = uiState.data,
                    onClick = { }
                )
                
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * The banner is a fixed 380dp tall and Crop scales the image to cover it, trimming any overflow.
 * The card column below is offset 60dp upward, which draws it over the banner's lower part without
 * changing the space it takes in layout.
 */
@Composable
private fun CheckInHeader() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(380.dp) // Total height of the banner block
    ) {
        Image(
            painter = painterResource(id = R.drawable.check_in_banner),
            contentDescription = "Check-in Banner",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * The card image, scaled with FillWidth, sets the Box height from the image's aspect ratio. The
 * content column is laid over it 50dp from the top, so taller content can run past the image's
 * bottom edge.
 */
@Composable
private fun CheckInSection(
    data: com.syvolix.sharescreen.data.remote.response.CheckInData,
    isLoading: Boolean,
    onCheckInClick: () -> Unit
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp), 
        contentAlignment = Alignment.TopCenter
    ) {
        // Card Background
        Image(
            painter = painterResource(id = R.drawable.bg_check_in_card),
            contentDescription = "Check-in card background",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // Card Content
        Column(
            modifier = Modifier
                .padding(top = 50.dp) // Places the content inside the card image
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The day count is drawn larger, bold and orange inside otherwise dark text, e.g.
            // signNum 12 reads as the phrase with a highlighted 12 in the middle.
            Text(
                text = buildAnnotatedString {
                    append("已连续签到 ")
                    withStyle(
                        style = SpanStyle(
                            color = checkInHeaderOrange,
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(data.signNum.toString())
                    }
                    append(" 天")
                },
                color = TextDark,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )
            
            Spacer(modifier = Modifier.height(20.dp))
            
            // Check In Button
            val isEnabled = data.isSigned == 0 && !isLoading
            // The button is enabled only when isSigned is 0 and no load is running. isSigned 1
            // gives a disabled gray button labelled as already signed; any other value also
            // disables it but keeps the sign-in label.
            Button(
                onClick = onCheckInClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 24.dp),
                enabled = isEnabled,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = checkInButtonBlue,
                    disabledContainerColor = Color(0xFFC9C9C9)
                )
            ) {
                // While loading, the small white spinner replaces the label whatever isSigned
                // holds.
                if (isLoading) {
                    androidx.compose.material3.CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Only isSigned == 1 selects the already-signed label; every other value shows
                    // the sign-in label.
                    if (data.isSigned == 1) {
                        Text("今日已签到", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    } else {
                        Text("立即签到", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * The rules are fixed strings not read from data. The 365 days in rule 1 must stay in step with
 * the 365 threshold in RewardButton.
 */
@Composable
private fun RulesSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp), 
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "活动规则",
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
        
        RuleItem("1", "连续打卡满365天，749元现金奖励!")
        RuleItem("2", "若中途断签，将会自动清零，需重新从第1天开始打卡")
        RuleItem("3", "请坚持每日签到不中断，才可成功领取大奖")
    }
}

/**
 * Alignment.Top keeps the circular number badge level with the first line when the rule text wraps
 * onto several lines.
 */
@Composable
private fun RuleItem(number: String, text: String) {
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(18.dp)
                .clip(CircleShape)
                .background(checkInRuleNumberBg),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = number,
                color = checkInRuleNumberText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The rule text takes the remaining row width and wraps, with a fixed 18sp line height.
        Text(
            text = text,
            color = Color.White.copy(alpha = 0.9f),
            fontSize = 13.sp,
            lineHeight = 18.sp
        )
    }
}

/**
 * A null data counts as not eligible, so the button renders disabled before anything loads. For
 * example, signNum 364 gives disabled, and 365 or more gives enabled.
 */
@Composable
private fun RewardButton(
    data: com.syvolix.sharescreen.data.remote.response.CheckInData?,
    onClick: () -> Unit
) {
    // 判断是否满足领取条件: signNum >= 365
    val isEligible = data != null && data.signNum >= 365

    // The -30dp offset shifts only where the button is drawn, leaving its 50dp slot in the
    // column's layout unchanged.
    val buttonModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp)
        .height(50.dp)
        .offset(y = (-30).dp) 

    // A transparent container and zero content padding let the inner Box fill the whole button, so
    // the gradient forms the visible background in both the enabled and disabled states.
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = isEligible,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        contentPadding = PaddingValues()
    ) {
        // The gradient is content rather than the button's container color, so eligibility has to
        // switch it explicitly; the disabled container color from ButtonDefaults is not what
        // shows.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = if (isEligible) {
                            // When eligible, the gradient runs top to bottom from the theme's
                            // start color to its end color.
                            listOf(
                                checkInPayButtonGradientStart,
                                checkInPayButtonGradientEnd
                            )
                        } else {
                            // Disabled style
                            listOf(
                                Color(0xFF98CDFF),
                                Color(0xFF7CBAFF)
                            )
                        }
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // The label and its color switch together with isEligible: theme blue on the claim
            // text when eligible, gray on the not-yet-eligible text otherwise.
            Text(
                text = if (isEligible) "联系客服领取奖励" else "暂未满足领取条件",
                color = if (isEligible) checkInButtonBlue else Color.Gray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The preview draws only a placeholder text inside the theme, because CheckInScreen itself needs a
 * NavController and a view model.
 */
@Preview(showSystemUi = true)
@Composable
fun CheckInScreenPreview() {
    ShareScreenTheme {
        Text("CheckInScreen")
    }
}
