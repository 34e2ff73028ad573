/*
 * Draws a device's home screen from view-model state and routes user actions back out through
 * callbacks. HomeScreen collects the screen state and the bottom-sheet loading flag, then picks a
 * layout for each HomeScreenUiState; a Connected state is passed field by field to
 * HomeScreenConnected. That layout stacks a top area (hero, toggle features, highlighted
 * features), a fixed-height scrolling middle (noise control, batteries, volume) and a bottom
 * column (adaptive ANC banner, firmware banner, mini player). The measured height of that bottom
 * column is written into heroHeight and read back as padding for the top area whenever the bottom
 * sheet is visible. Two pure helpers turn banner and player visibility into dp paddings, and a
 * separate composable asks for confirmation before any toggle change reaches a feature.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.OptionsFeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.repository.image.LocalImageResource
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.Banner
import com.bramevel.marshallbt.ui.compose.CustomAlertDialog
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.NoiseControlComponent
import com.bramevel.marshallbt.ui.compose.MiniPlayer
import com.bramevel.marshallbt.ui.compose.SecondaryFeatureComponent
import com.bramevel.marshallbt.ui.compose.VolumeComponent
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.fragment.base.LoadingStateViewModel
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BannerState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteriesState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteryData
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaControlState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlOption
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlSliderSettings
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlState
import com.bramevel.marshallbt.utils.audiosource.AudioSource2
import com.bramevel.marshallbt.ui.fragment.device.player.SourceIndication
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * How long AdaptiveAncBanner stays up before hiding itself: 10000 ms is 10 seconds.
 */
private const val ADAPTIVE_ANC_BANNER_TIMEOUT_MS = 10000L

/**
 * Stateless switch over the view model's state; no layout is built for Disconnected or for any
 * state not matched below.
 */
@Composable
fun HomeScreen(
    viewModel: HomeScreenViewModel,
    bottomSheetStateViewModel: LoadingStateViewModel,
    onShowDeviceSwitchDialogClick: () -> Unit,
    onFirmwareBannerClicked: () -> Unit,
    onFeatureClicked: (FeatureItem) -> Unit,
    onMiniPlayerClicked: () -> Unit = {},
    onBatteryClicked: () -> Unit = {},
    onDisconnect: () -> Unit
) {
    // The bottom sheet counts as visible while the other view model reports loading; collection
    // runs only while the lifecycle is at least STARTED.
    val bottomSheetVisible by bottomSheetStateViewModel.loading.collectAsStateWithLifecycle()

    // Reading .value here makes the whole when below recompose on each new state.
    val state = viewModel.stateView.collectAsStateWithLifecycle().value

    when (state) {
        // Loading shows only the background with empty content, so the screen has a backdrop
        // before data arrives.
        HomeScreenUiState.Loading -> HomeBackground { }
        HomeScreenUiState.Disconnected -> {
            // The callback is called directly during composition, so it runs again on every
            // recomposition while the state stays Disconnected.
            onDisconnect.invoke()
        }

        is HomeScreenUiState.Connected -> {
            // The Connected state is unpacked into plain parameters, so HomeScreenConnected does
            // not depend on the view model and the previews below can call it.
            HomeScreenConnected(
                hero = state.speakerImageResource,
                deviceName = state.deviceName,
                batteries = state.batteryData,
                noiseControlState = state.noiseControlState,
                highlightedFeatures = state.highlightedFeatures,
                secondaryFeatures = state.secondaryFeatures,
                mediaPlayerState = state.miniPlayerState,
                audioSourceState = state.audioSource,
                firmwareState = state.firmwareState,
                volumeState = state.volumeState,
                bottomSheetVisible = bottomSheetVisible,
                onFirmwareBannerClicked = onFirmwareBannerClicked,
                onShowDeviceSwitchDialogClick = onShowDeviceSwitchDialogClick,
                onFeatureClick = onFeatureClicked,
                onMiniPlayerClicked = onMiniPlayerClicked,
                onBatteryClicked = onBatteryClicked,
                paddingBottom = dimensionResource(id = R.dimen.bottom_navigation_height)
            )
        }

        else -> {}
    }
}

/**
 * All inputs are plain values and callbacks; the only internal state is heroHeight, which links
 * the bottom column's size to the top area's padding.
 */
@Composable
fun HomeScreenConnected(
    hero: ImageSource,
    deviceName: String,
    batteries: BatteriesState,
    noiseControlState: NoiseControlState,
    highlightedFeatures: List<OptionsFeatureItem>,
    secondaryFeatures: List<ToggleFeatureItem>,
    mediaPlayerState: MediaPlayerState,
    audioSourceState: AudioSourceUiState,
    firmwareState: BannerState,
    volumeState: VolumeState,
    bottomSheetVisible: Boolean,
    onFirmwareBannerClicked: () -> Unit = {},
    onShowDeviceSwitchDialogClick: () -> Unit = {},
    onFeatureClick: (FeatureItem) -> Unit = {},
    onMiniPlayerClicked: () -> Unit = {},
    onBatteryClicked: () -> Unit = {},
    paddingBottom: Dp = 0.dp
) {
    ZoundApplicationTheme {
        HomeBackground {
            // Captured once so the offset and position lambdas below can convert between dp and px
            // outside composable scope.
            val localDensity = LocalDensity.current
            // Starts at 0.dp and is set only after the bottom column has been laid out, so the
            // first frame always uses the fallback below.
            var heroHeight by remember { mutableStateOf(0.dp) }
            // Until a height has been measured, the full screen height stands in, so a bottom
            // sheet shown before the first layout pushes the top content fully out of its area
            // rather than too little.
            val deviceHeight = heroHeight.takeIf { it > 0.dp } ?: LocalConfiguration.current.screenHeightDp.dp

            Column(
                modifier = Modifier.fillMaxHeight()
            ) {
                // Placed first in the column, before any other content.
                AudioSourceSwitchDialog(state = audioSourceState)

                // Elements on top of the screen
                Column {
                    // Weighted to fill the space left in this column after the highlighted
                    // features; with the bottom sheet up, the bottom padding equals deviceHeight
                    // so the hero and toggles stay above it.
                    Column(
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(
                                bottom = if (bottomSheetVisible) {
                                    deviceHeight
                                } else {
                                    0.dp
                                }
                            )
                    ) {
                        // The device name is the top label and the top button opens the device
                        // switch dialog through the caller's callback.
                        ActiveDeviceTopSection(
                            hero = hero,
                            onTopButtonClick = onShowDeviceSwitchDialogClick,
                            topLabelText = deviceName
                        )

                        // Push remaining into bottom
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            verticalArrangement = Arrangement.Bottom,
                        ) {
                            // Arrangement.Bottom in the weighted parent keeps the toggle row
                            // directly above the highlighted features whatever the hero's height.
                            ToggleFeaturesSection(secondaryFeatures, onFeatureClick)
                        }
                    }

                    // The offset moves the cards up by one card height when drawn without changing
                    // the measured size, so they overlap the bottom of the area above while the
                    // space below them stays reserved.
                    HighlightFeatureSection(
                        modifier = Modifier
                            .offset {
                                // Evaluated at placement time; roundToPx converts the card height
                                // through the current density, and the negative y moves the cards
                                // upward.
                                IntOffset(
                                    x = 0,
                                    y = -with(localDensity) { HighlightedFeatureCardHeight.roundToPx() }
                                )
                            },
                        features = highlightedFeatures,
                        onFeatureClick = onFeatureClick
                    )
                }

                // Bottom part of screen
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // requiredHeight fixes this block at 160dp whatever the weight allows; content
                    // taller than that scrolls, and shorter content sits at the bottom because of
                    // Arrangement.Bottom.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(R.dimen.content_padding))
                            .padding(top = dimensionResource(R.dimen.padding_m))
                            .weight(1f)
                            .requiredHeight(160.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // Returns early and draws nothing when the noise control state is not
                        // visible.
                        NoiseControlSection(noiseControlState)
                        // Tapping the battery readout goes straight to the caller's
                        // onBatteryClicked.
                        BatteriesComponent(
                            state = batteries,
                            onClick = onBatteryClicked
                        )

                        // When volume is unsupported the column below is empty but still gets
                        // padding_s of start padding; a supported volume slider gets none.
                        val startPadding = if (volumeState.isSupported) {
                            0.dp
                        } else {
                            dimensionResource(R.dimen.padding_s)
                        }

                        Column(modifier = Modifier.padding(start = startPadding)) {
                            // A device whose volume the home screen doesn't support gets no slider.
                            if (volumeState.isSupported) VolumeComponent(
                                state = volumeState
                            )
                        }
                    }

                    // weight(1f, false) lets this column grow up to its share but shrink to fit
                    // the banners, so its measured height tracks how many banners show.
                    Column(
                        modifier = Modifier
                            .weight(1f, false)
                            .padding(
                                bottom = if (bottomSheetVisible) {
                                    // Example: bottom sheet up, firmware Shown, player visible
                                    // gives the nav height plus 32+48+84+16 = 180dp from
                                    // bottomContentPadding.
                                    paddingBottom + bottomContentPadding(mediaPlayerState, firmwareState)
                                } else {
                                    // Without the bottom sheet only the banner-based padding
                                    // applies; with no banners and no player that is 32dp.
                                    bottomContentPadding(mediaPlayerState, firmwareState)
                                }
                            )
                            .onGloballyPositioned {
                                // onGloballyPositioned comes after padding in the chain, so the
                                // reported size is the banners' content without the bottom
                                // padding.
                                with(localDensity) {
                                    // Height in px plus 32dp converted to px, then back to dp; for
                                    // example 100dp of banners gives heroHeight 132dp, which
                                    // becomes deviceHeight for the top area.
                                    heroHeight = (it.size.height + 32.dp.toPx()).toDp()
                                }
                            },
                    ) {
                        // Animates this column's size as banners appear or vanish, which also
                        // changes the height reported above.
                        Column(
                            modifier = Modifier.animateContentSize()
                        ) {
                            // Sits above the firmware banner and mini player and manages its own
                            // show and hide timing.
                            AdaptiveAncBanner(
                                noiseControlState = noiseControlState,
                                mediaPlayerState = mediaPlayerState,
                                firmwareState = firmwareState
                            )
                            // Only Shown and Hidden draw the firmware banner; any other
                            // BannerState draws nothing here and adds no padding in the two
                            // helpers below.
                            if (when (firmwareState) {
                                    BannerState.Shown,
                                    BannerState.Hidden -> true

                                    else -> false
                                }
                            ) Banner(
                                bannerText = UiText.ResourceString(R.string.home_screen_deviceName_upToDate),
                                backgroundColor = when (firmwareState) {
                                    // Amber for Shown, pewter for Hidden; Shown is also the only
                                    // case that cannot be dismissed.
                                    BannerState.Shown -> ThemeColors.amber
                                    else -> ThemeColors.pewter
                                },
                                bannerTextColor = ThemeColors.whitePure,
                                leftIcon = R.drawable.ic_exclamation_circle,
                                leftIconColor = ThemeColors.black,
                                onClick = onFirmwareBannerClicked,
                                isDismissable = firmwareState != BannerState.Shown
                            )
                            // The mini player expands from its bottom centre when it appears;
                            // ExitTransition.None removes it at once, with no animation, when
                            // visible turns false.
                            AnimatedVisibility(
                                visible = mediaPlayerState.visible,
                                exit = ExitTransition.None,
                                enter = expandIn(expandFrom = Alignment.BottomCenter),
                            ) {
                                // The player draws its own controls from mediaPlayerState; a tap
                                // on it goes to the caller's onMiniPlayerClicked.
                                MiniPlayer(
                                    state = mediaPlayerState,
                                    onMiniPlayerClicked = onMiniPlayerClicked,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// Space below the adaptive ANC banner, taken by the firmware banner and the mini player
private fun ancBannerBottomPadding(mediaPlayerState: MediaPlayerState, firmwareState: BannerState): Dp {
    // Starts from zero: with neither banner nor player present the ANC banner gets no bottom
    // padding.
    var padding = 0.dp
    if (firmwareState == BannerState.Shown || firmwareState == BannerState.Hidden) {
        // Firmware banner height plus gap: 64dp, added for both Shown and Hidden.
        padding += 48.dp + 16.dp
    }
    // Example: firmware Hidden and a visible player with media gives 64 + 92 = 156dp.
    if (mediaPlayerState.visible) {
        // The player is taken as 10dp shorter with NO_MEDIA, so the padding is 82dp instead of
        // 92dp.
        padding += if (mediaPlayerState.mediaControlState == MediaControlState.NO_MEDIA) {
            72.dp + 10.dp
        } else {
            82.dp + 10.dp
        }
    }
    // The sum depends only on the two arguments, so it is recomputed on every recomposition.
    return padding
}

// Bottom padding that leaves room for the firmware banner and the mini player
private fun bottomContentPadding(mediaPlayerState: MediaPlayerState, firmwareState: BannerState): Dp {
    // 32dp is the floor, returned unchanged when neither banner nor player is present.
    var padding = 32.dp
    if (firmwareState == BannerState.Shown || firmwareState == BannerState.Hidden) {
        // 48dp is added for both Shown and Hidden, matching the condition used to draw the
        // firmware banner.
        padding += 48.dp
    }
    if (mediaPlayerState.visible) {
        // A flat 84dp, unlike ancBannerBottomPadding, which varies with the media control state.
        padding += 84.dp
    }
    // One extra 16dp gap is added when at least one of the two is present, not one per element:
    // only player gives 32+84+16 = 132dp.
    return if (firmwareState == BannerState.Shown || firmwareState == BannerState.Hidden || mediaPlayerState.visible) {
        padding + 16.dp
    } else {
        padding
    }
}

/**
 * Shows a dismissable banner once adaptive ANC is switched on and hides it after
 * ADAPTIVE_ANC_BANNER_TIMEOUT_MS; visibility lives only in this composable and resets if it leaves
 * composition.
 */
@Composable
private fun AdaptiveAncBanner(
    noiseControlState: NoiseControlState,
    mediaPlayerState: MediaPlayerState,
    firmwareState: BannerState
) {
    // Starts hidden; only the first effect below sets it to true.
    var isBannerVisible by remember { mutableStateOf(false) }

    // Show the banner once when adaptive ANC gets enabled
    LaunchedEffect(noiseControlState.adaptiveAncEnabled) {
        // The effect is keyed on the flag, so it reruns only when adaptive ANC changes state, and
        // hasShownBannerThisTime blocks a repeat after the banner has already been shown.
        if (noiseControlState.adaptiveAncEnabled && !noiseControlState.hasShownBannerThisTime) {
            isBannerVisible = true
            // Reported right after showing, so the state owner learns of the show before the timer
            // starts.
            noiseControlState.onBannerShown.invoke()
        }
    }

    // Hide the banner again after a timeout
    LaunchedEffect(isBannerVisible) {
        if (isBannerVisible) {
            // If isBannerVisible changes during the wait, for example by dismissal, this effect is
            // cancelled and the line below never runs.
            delay(ADAPTIVE_ANC_BANNER_TIMEOUT_MS)
            isBannerVisible = false
        }
    }

    // The lambdas return the banner's full height, so it slides in from just below its place and
    // slides back out downward.
    AnimatedVisibility(
        visible = isBannerVisible,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        // onDismissed clears the visible flag, which also cancels the pending timeout; taps on the
        // banner body do nothing.
        Banner(
            modifier = Modifier.padding(bottom = ancBannerBottomPadding(mediaPlayerState, firmwareState)),
            bannerText = UiText.ResourceString(R.string.adaptive_anc_banner_text),
            bannerTextColor = ThemeColors.ancBannerText,
            backgroundColor = ThemeColors.ancBannerBackground,
            isDismissable = true,
            onDismissed = { isBannerVisible = false },
            onClick = { }
        )
    }
}

/**
 * Preview with sample data; option, level and control state are held in remember so the toggle,
 * slider and play button react in interactive preview.
 */
@Preview
@Composable
fun HomeScreenSammyPreview() {
    val options = listOf(
        NoiseControlOption.Cancelling,
        NoiseControlOption.Off,
        NoiseControlOption.Transparency
    )
    // Starts on Off; onToggle below writes the picked option back so the selection moves.
    var selectedOption: NoiseControlOption by remember { mutableStateOf(NoiseControlOption.Off) }
    // The slider level is written back by onValueChange below.
    var noiseControlLevel: Float by remember { mutableStateOf(30f) }

    // Clicking the media control changes this state to STARTING, which recomposes the mini player.
    var controlState: MediaControlState by remember { mutableStateOf(MediaControlState.PLAY) }
    // Needed by the Toast that stands in for opening the full player.
    val context = LocalContext.current
    // Firmware state Hidden means the pewter, dismissable firmware banner is drawn together with a
    // visible mini player.
    HomeScreenConnected(
        hero = ImageSource.LocalImageSource(
            LocalImageResource(R.drawable.ill_action_error)
        ),
        batteries = BatteriesState(
            batteries = listOf(
                BatteryData(
                    R.string.deviceCardMotif_batteryLabel_left,
                    60
                ),
                BatteryData(
                    R.string.deviceCardMotif_batteryLabel_right,
                    10
                )
            ),
            isCharging = true
        ),
        deviceName = "MOTIF A.N.C.",
        noiseControlState = NoiseControlState(
            options = options,
            selectedOption = selectedOption,
            onToggle = { selectedOption = it },
            sliderSettings = NoiseControlSliderSettings(
                steps = 2,
                minLevel = 33f,
                valueFormatter = { UiText.DynamicString("$it") }
            ),
            onValueChange = { noiseControlLevel = it },
            level = noiseControlLevel
        ),
        highlightedFeatures = listOf(
            OptionsFeatureItem(
                labelRes = R.string.homeScreenFeature_equaliserTitle,
                description = UiText.ResourceString(R.string.homeScreenFeature_equaliserDescription),
                feature = Feature.EQ_STEP_CHANGE,
                image = ImageSource.LocalImageSource(R.drawable.ic_feature_eq),
                null,
                null,
                options = listOf(
                    UiText.DynamicString("CUSTOM")
                )
            )
        ),
        secondaryFeatures = listOf(
            ToggleFeatureItem(
                labelRes = R.string.menuFeatureButton_soundsAndPrompts,
                description = UiText.ResourceString(R.string.menuFeatureDescription_soundsAndPrompts),
                feature = Feature.SOUNDS_AND_PROMPTS_SETTINGS,
                image = ImageSource.LocalImageSource(R.drawable.ic_feature_volume_increase),
                defaultChecked = true
            ),
            ToggleFeatureItem(
                labelRes = R.string.menuFeatureButton_touchLock,
                description = UiText.ResourceString(R.string.menuFeatureDescription_touchLock),
                feature = Feature.TOUCH_LOCK,
                image = ImageSource.LocalImageSource(R.drawable.ic_feature_lock)
            ),
            ToggleFeatureItem(
                labelRes = R.string.deviceCardMotif_ecoChargingLabel,
                description = UiText.ResourceString(R.string.menuFeatureDescription_ecoCharging),
                feature = Feature.ECO_CHARGING,
                image = ImageSource.LocalImageSource(R.drawable.ic_feature_eco),
                defaultChecked = true
            ),
            ToggleFeatureItem(
                labelRes = R.string.home_screenMenu_firmware,
                description = UiText.ResourceString(R.string.homeScreen_menuFeature_firmwareDescription),
                feature = Feature.SPEAKER_INFO,
                image = ImageSource.LocalImageSource(R.drawable.ic_feature_info)
            ),
            ToggleFeatureItem(
                labelRes = R.string.menuFeatureButton_forget,
                description = UiText.ResourceString(R.string.menuFeatureDescription_forgetFromPairing),
                feature = Feature.FORGET,
                image = ImageSource.LocalImageSource(R.drawable.ic_feature_disconnect)
            )
        ),
        mediaPlayerState = MediaPlayerState(
            artist = "Depeche Mode",
            title = "Enjoy the Silence",
            mediaControlState = controlState,
            sourceIndicator = SourceIndication.IconIndication(
                iconId = R.drawable.ic_source_bluetooth
            ),
            sourceLabel = AudioSource2.BluetoothSource("Acton II"),
            onMediaControlClicked = { controlState = MediaControlState.STARTING }
        ),
        audioSourceState = AudioSourceUiState(),
        firmwareState = BannerState.Hidden,
        volumeState = VolumeState(),
        bottomSheetVisible = false,
        onMiniPlayerClicked = {
            Toast.makeText(
                context,
                "Open full media player",
                Toast.LENGTH_SHORT
            ).show()
        }
    )
}

/**
 * Second preview with a default noise control state, a battery state with only isCharging set, two
 * highlighted features and firmware Shown, which draws the amber, non-dismissable banner.
 */
@Preview
@Composable
fun HomeScreenTylerPreview() {
    // Held in remember so a click on the media control shows the STARTING state.
    var controlState: MediaControlState by remember { mutableStateOf(MediaControlState.PLAY) }
    // Used only by the Toast in onMiniPlayerClicked.
    val context = LocalContext.current
    // Same wiring as the first preview, with a different hero image, feature lists and firmware
    // banner state.
    HomeScreenConnected(
        hero = ImageSource.LocalImageSource(
            LocalImageResource(R.drawable.ic_feature_eq)
        ),
        batteries = BatteriesState(
            isCharging = false
        ),
        deviceName = "ACTON III",
        noiseControlState = NoiseControlState(),
        highlightedFeatures = listOf(
            OptionsFeatureItem(
                labelRes = R.string.homeScreenFeature_equaliserTitle,
                description = UiText.ResourceString(R.string.homeScreenFeature_equaliserDescription),
                feature = Feature.EQ_STEP_CHANGE,
                image = ImageSource.LocalImageSource(R.drawable.ic_feature_eq),
                null,
                null,
                options = listOf(
                    UiText.DynamicString("TREBLE 5"),
                    UiText.DynamicString("BASS 8")
                )
            ),
            OptionsFeatureItem(
                labelRes = R.string.homeScreenFeature_soldaNoTitle,
                description = UiText.ResourceString(R.string.homeScreenFeature_soldaNoDescription),
                feature = Feature.ROOM_PLACEMENT,
                image = ImageSource.LocalImageSource(R.drawable.ic_feature_eq),
                null,
                null,
                options = listOf(
                    UiText.DynamicString("EDGE"),
                    UiText.DynamicString("FREE-STANDING")
                )
            )
        ),
        secondaryFeatures = listOf(
            ToggleFeatureItem(
                labelRes = R.string.home_screenMenu_firmware,
                description = UiText.ResourceString(R.string.homeScreen_menuFeature_firmwareDescription),
                feature = Feature.SPEAKER_INFO,
                image = ImageSource.LocalImageSource(R.drawable.ic_feature_info)
            ),
            ToggleFeatureItem(
                labelRes = R.string.menuFeatureButton_forget,
                description = UiText.ResourceString(R.string.menuFeatureDescription_forgetNamed, "MOTIF"),
                feature = Feature.FORGET,
                image = ImageSource.LocalImageSource(R.drawable.ic_feature_disconnect)
            )
        ),
        mediaPlayerState = MediaPlayerState(
            artist = "Depeche Mode",
            title = "Enjoy the Silence",
            mediaControlState = controlState,
            sourceIndicator = SourceIndication.IconIndication(
                iconId = R.drawable.ic_source_bluetooth
            ),
            sourceLabel = AudioSource2.BluetoothSource("Acton II"),
            onMediaControlClicked = { controlState = MediaControlState.STARTING }
        ),
        audioSourceState = AudioSourceUiState(),
        firmwareState = BannerState.Shown,
        volumeState = VolumeState(),
        bottomSheetVisible = false,
        onMiniPlayerClicked = {
            Toast.makeText(
                context,
                "Open full media player",
                Toast.LENGTH_SHORT
            ).show()
        }
    )
}

/**
 * Noise control toggle padded 16dp on each side and followed by a 24dp gap.
 */
@Composable
fun NoiseControlSection(noiseControlState: NoiseControlState) {
    // A device without noise control gets a state with no options (isSupported false, read as
    // visible), which the toggle can't draw: nothing is drawn for it.
    if (!noiseControlState.visible) return
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Options, selection, slider and callbacks all come from the state object passed in.
        NoiseControlComponent(noiseControlState = noiseControlState)

        VerticalSpacer(24.dp)
    }
}

/**
 * Shows a toggle feature but applies no change directly: switch changes and row taps both open a
 * confirmation dialog, and onCheckedChange is called only on confirm.
 */
@Composable
fun ToggleFeatureComponentWithDialog(
    feature: ToggleFeatureItem
) {
    // Non-null while the confirmation dialog is open; set by both callbacks below.
    var featureToConfirm by remember { mutableStateOf<ToggleFeatureItem?>(null) }
    // The value to apply on confirm; null until the user acts.
    var actionValue by remember { mutableStateOf<Boolean?>(null) }

    // onCheckChanged takes the switch's new value; onClick flips the current checked value, and a
    // null checked counts as false, so a tap asks to set true.
    SecondaryFeatureComponent(
        feature = feature,
        onCheckChanged = {
            Timber.d("onCheckChanged to $it, need to confirm")
            featureToConfirm = feature
            actionValue = it
        },
        onClick = {
            featureToConfirm = feature
            actionValue = !(feature.checked == true)
            Timber.d("clicked, isChecked = ${actionValue}, need to confirm")
        }
    )

    // Shown while a feature is pending; dismissing clears only featureToConfirm, and the next
    // action overwrites actionValue anyway.
    featureToConfirm?.let {
        // Confirm sends actionValue to onCheckedChange (null maps to false), then clears both
        // state values so the dialog closes.
        CustomAlertDialog(
            dialogTitle = UiText.ResourceString(R.string.menuFeatureResetConfirm_title),
            dialogText = feature.description!!,
            confirmLabel = UiText.ResourceString(R.string.menuFeatureResetConfirm_confirm),
            onDismiss = {
                featureToConfirm = null
            },
            dismissLabel = UiText.ResourceString(R.string.android_cancel),
            onConfirm = {
                Timber.d("Confirmed, set boolean to $actionValue")
                feature.onCheckedChange?.invoke(actionValue == true)
                featureToConfirm = null
                actionValue = null
            }
        )
    }
}
