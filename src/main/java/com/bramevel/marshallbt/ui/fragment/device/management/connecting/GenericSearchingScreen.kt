/*
 * Draws a placeholder device screen while a connection attempt runs, and tells the caller when a
 * fixed wait ends. GenericSearchingScreen layers a device header and scroll filler under a switch
 * control at the top and a bottom stack holding the forget button, a connecting banner and a
 * pairing warning. ConnectionStatusBanner styles the banner in that stack. All state arrives as
 * parameters and all user actions leave through callbacks, so the screen keeps nothing itself
 * beyond its timeout effect. Two previews show it once with the banner and once with the pairing
 * warning.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.repository.image.LocalImageResource
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.Banner
import com.bramevel.marshallbt.ui.compose.DeviceCta
import com.bramevel.marshallbt.ui.compose.HeaderSection
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.asComposableString
import com.bramevel.marshallbt.ui.compose.floatingButton
import com.bramevel.marshallbt.ui.fragment.device.homescreen.AudioSourceUiState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteriesState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteryData
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Shows a white banner with black text. It has 8 dp padding at the sides and bottom and none on
 * top, so it sits right under the element above it in the column. Its click handler is empty, so
 * tapping it does nothing.
 */
@Composable
private fun ConnectionStatusBanner(bannerText: UiText) {
    Banner(
        bannerText = bannerText,
        backgroundColor = ThemeColors.whitePure,
        bannerTextColor = ThemeColors.black,
        modifier = Modifier
            .padding(
                start = 8.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = 8.dp,
            ),
        onClick = {},
    )
}

/**
 * Searching screen: the device header over scrollable filler, with the switch control at top end
 * and the forget button (buttonWidth wide), connection banner and pairing warning stacked at the
 * bottom. onSearchingTimeOut runs once the search has lasted ConnectingTimeouts.CONNECT_TIMEOUT_MS.
 */
@Composable
fun GenericSearchingScreen(
    hero: ImageSource?,
    deviceName: UiText,
    bottomSheetVisible: Boolean,
    batteries: BatteriesState,
    isConnectionBannerShown: Boolean,
    gattAuthWarningState: PairingInstructions,
    onShowDeviceSwitchDialogClick: () -> Unit = {},
    onForgetDeviceClick: () -> Unit = {},
    onGattAuthWarningOkClicked: () -> Unit = {},
    onSearchingTimeOut: () -> Unit = {},
    buttonWidth: Dp = Dp.Unspecified,
    paddingBottom: Dp = 0.dp,
) {
    // The search starts when the screen is first shown; leaving the screen cancels the wait. The
    // wait runs on the main thread's clock, as the view model's timers do.
    val currentOnSearchingTimeOut by rememberUpdatedState(onSearchingTimeOut)
    // The Unit key starts this effect once per entry into composition and never restarts it on
    // recomposition. A new onSearchingTimeOut lambda therefore does not reset the timer, and
    // rememberUpdatedState makes sure the newest lambda is the one called.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.Main) { delay(ConnectingTimeouts.CONNECT_TIMEOUT_MS) }
        // This line runs only if the delay finished. If the screen leaves composition first, the
        // coroutine is cancelled inside delay and the callback is never invoked.
        currentOnSearchingTimeOut()
    }

    ZoundApplicationTheme {
        HomeBackground {
            // A Box draws later children on top of earlier ones, so the switch control and the
            // bottom column overlay the list. paddingBottom shortens the Box, which lifts the
            // bottom column above that inset.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = paddingBottom)
            ) {
                // The filler gives the list height to scroll under the overlaid controls. The
                // spacers below add 375 + 4 × 100 = 775 dp after the header.
                LazyColumn {
                    item {
                        // Playback and source states are empty defaults, since this screen has no
                        // live media data; the header is drawn as searching.
                        HeaderSection(
                            hero = hero,
                            deviceName = deviceName.asComposableString(),
                            batteryStatus = batteries,
                            mediaState = MediaPlayerState(),
                            audioSourceState = AudioSourceUiState(),
                            searching = true,
                        )
                    }

                    item {
                        @Suppress("MagicNumber")
                        Spacer(modifier = Modifier.height(375.dp))
                    }

                    items(4) {
                        @Suppress("MagicNumber")
                        Spacer(modifier = Modifier.height(100.dp))
                    }
                }

                // This sits 25 dp from the top and 24 dp from the end, plus the navigation bar
                // inset. Its expanded look follows bottomSheetVisible.
                DeviceCta(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 25.dp, end = 24.dp)
                        .navigationBarsPadding(),
                    sheetExpanded = bottomSheetVisible,
                    onClick = onShowDeviceSwitchDialogClick,
                )

                // The children stack top to bottom as button, banner, warning. A hidden
                // AnimatedVisibility takes no space once its exit finishes, so the stack shrinks
                // and the button moves down toward the bottom edge.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp),
                ) {
                    // With the default Dp.Unspecified, width sets no fixed width and the button
                    // sizes to its content. Centering matters when the button is narrower than the
                    // column.
                    floatingButton(
                        text = UiText.ResourceString(R.string.forget_this_device),
                        image = R.drawable.ic_forget_device_icon,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .width(buttonWidth)
                            .align(Alignment.CenterHorizontally),
                        onClick = onForgetDeviceClick,
                    )

                    // The banner text fills the firmware_update_connecting string with the device
                    // name, which is resolved in composition.
                    AnimatedVisibility(visible = isConnectionBannerShown) {
                        ConnectionStatusBanner(
                            UiText.ResourceString(
                                R.string.firmware_update_connecting,
                                deviceName.asComposableString(),
                            ),
                        )
                    }

                    // The visibility argument is a plain type check, so the content cannot
                    // smart-cast the state and casts it again. For any other state the cast yields
                    // null and nothing is drawn, even while the exit animation runs.
                    AnimatedVisibility(visible = gattAuthWarningState is PairingInstructions.PairingModeNeeded) {
                        (gattAuthWarningState as? PairingInstructions.PairingModeNeeded)?.let { gattAuthWarningStateTyped ->
                            GattAuthWarningDialog(
                                gattAuthWarningState = gattAuthWarningStateTyped,
                                onConfirm = { onGattAuthWarningOkClicked() },
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun SearchingScreenPreview() {
    // Shows the banner path: the banner is on and the warning state is Unspecified, so only the
    // banner appears under the button. It uses two labelled batteries at 60 and 10.
    GenericSearchingScreen(
        hero = ImageSource.LocalImageSource(LocalImageResource(R.drawable.ic_device_stable_connection_preview)),
        deviceName = UiText.DynamicString("MOTIF A.N.C."),
        bottomSheetVisible = false,
        batteries = BatteriesState(
            enabled = true,
            batteries = listOf(
                BatteryData(
                    label = R.string.headphones_home_screen_battery_header_l,
                    level = 60,
                ),
                BatteryData(
                    label = R.string.headphones_home_screen_battery_header_r,
                    level = 10,
                ),
            ),
            visible = true,
        ),
        isConnectionBannerShown = true,
        gattAuthWarningState = PairingInstructions.Unspecified,
    )
}

@Preview
@Composable
fun SearchingScreenWithGattAuthWarningPreview() {
    // Shows the pairing-warning path with the banner off. There is a single battery with no label,
    // and a one-line instruction list with a preview image.
    GenericSearchingScreen(
        hero = ImageSource.LocalImageSource(LocalImageResource(R.drawable.ic_device_stable_connection_preview)),
        deviceName = UiText.DynamicString("MILTON A.N.C."),
        bottomSheetVisible = false,
        batteries = BatteriesState(
            enabled = true,
            batteries = listOf(
                BatteryData(
                    level = 60,
                ),
            ),
            visible = true,
        ),
        isConnectionBannerShown = false,
        gattAuthWarningState = PairingInstructions.PairingModeNeeded(
            descriptionList = listOf(
                UiText.ResourceString(R.string.gatt_auth_warning_instruction)
                    .asComposableString(),
            ),
            imageOrNull = ImageSource.LocalImageSource(R.drawable.ic_device_pairing_animation_preview_light),
        ),
    )
}
