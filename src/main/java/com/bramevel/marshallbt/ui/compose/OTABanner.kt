/*
 * Picks which firmware-update banner to show from a BannerState and forwards the caller's modifier
 * and click handler to it. The informational variant builds a generic Banner with explicit text
 * colour, background and icons. The critical variant delegates to CriticalBanner, which supplies
 * its own styling. A preview renders both variants inside the app theme.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ApplicationTheme
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BannerState

@Composable
fun OtaComponent(
    firmwareState: BannerState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Hidden maps to the informational banner and Shown to the critical one; every other state
    // draws nothing.
    when (firmwareState) {
        BannerState.Hidden -> InfoOtaBanner(modifier = modifier, onClick = onClick)
        BannerState.Shown -> CriticalOtaBanner(modifier = modifier, onClick = onClick)
        else -> {
            // No banner required.
        }
    }
}

@Composable
private fun InfoOtaBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Banner(
        bannerText = UiText.ResourceString(R.string.bluetooth_update_info_banner_text),
        bannerTextColor = ThemeColors.whitePure,
        modifier = modifier,
        backgroundColor = ThemeColors.black,
        leftIcon = R.drawable.firmware_update_icon,
        rightIcon = R.drawable.right_arrow_thin,
        onClick = onClick,
    )
}

@Composable
private fun CriticalOtaBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Unlike the informational banner, no colours or left icon are passed here, so
    // CriticalBanner's defaults decide the look.
    CriticalBanner(
        bannerText = UiText.ResourceString(R.string.bluetooth_update_important_banner_text),
        modifier = modifier,
        rightIcon = R.drawable.right_arrow_thin,
        onClick = onClick,
    )
}

@Preview
@Composable
fun OTABannerPreview() {
    // Both banners are rendered with their default no-op click handlers.
    ApplicationTheme {
        CriticalOtaBanner()
        InfoOtaBanner()
    }
}
