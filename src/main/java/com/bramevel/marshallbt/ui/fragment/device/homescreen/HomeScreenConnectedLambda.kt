/*
 * Draws the home screen for a connected device by calling an instance like a function. A scrolling
 * feature list fills a box, and the other overlays are stacked on top of it in declaration order.
 * The audio source sheet depends on a flag kept in local remembered state. That state object
 * itself is passed into the lazy content, so the content can read or change the flag this screen
 * checks. The constructor's bottomSheetVisible flag only drives DeviceCta.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.OptionsFeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.compose.CommonOTAComponent
import com.bramevel.marshallbt.ui.compose.DeviceCta
import com.bramevel.marshallbt.ui.compose.MiniPlayer
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BannerState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteriesState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlState

/**
 * Holds every input as a read-only property, so a fresh instance is needed to show new values.
 * Calling invoke() composes the screen from them.
 */
internal class HomeScreenConnectedLambda (val paddingBottom: Float, val audioSourceState: AudioSourceUiState, val bottomSheetVisible: Boolean, val onShowDeviceSwitchDialogClick: () -> Unit, val deviceName: String, val highlightedFeatures: List<OptionsFeatureItem>, val secondaryFeatures: List<ToggleFeatureItem>, val hero: ImageSource, val batteries: BatteriesState, val mediaPlayerState: MediaPlayerState, val onMiniPlayerClicked: () -> Unit, val onBatteryClicked: () -> Unit, val volumeState: VolumeState?, val noiseControlState: NoiseControlState, val onFeatureClick: (FeatureItem) -> Unit, val firmwareState: BannerState<OtaFwUpdateUiState>, val onFirmwareBannerClicked: () -> Unit) {
  @Composable
  operator fun invoke() {
                // Visibility of the audio source bottom sheet
                val bottomSheetVisibleState = remember { mutableStateOf(false) }
                // This delegate is a plain var view of the same state object passed to the lazy
                // content, so a write from either side recomposes this screen.
                var isBottomSheetVisible by bottomSheetVisibleState
                // A Box draws its children in order, so each later child sits above the list. The
                // bottom inset is paddingBottom in dp plus the navigation bar; for example, 56f
                // gives 56.dp before the insets.
                Box(modifier = Modifier.padding(bottom = paddingBottom.dp).navigationBarsPadding()) {
                    LazyColumn {
                            // This is called inside LazyColumn's list scope, so it adds list items
                            // instead of composing directly.
                            HomeScreenConnectedLazyContent(
                              deviceName = deviceName,
                              highlightedFeatures = highlightedFeatures,
                              secondaryFeatures = secondaryFeatures,
                              hero = hero,
                              batteries = batteries,
                              mediaPlayerState = mediaPlayerState,
                              audioSourceState = audioSourceState,
                              isBottomSheetVisible = bottomSheetVisibleState,
                              onMiniPlayerClicked = onMiniPlayerClicked,
                              onBatteryClicked = onBatteryClicked,
                              volumeState = volumeState,
                              noiseControlState = noiseControlState,
                              onFeatureClick = onFeatureClick,
                              firmwareState = firmwareState
                            )
                    }
                    // The status bar padding comes after the fixed 25/24 dp offsets, so it adds to
                    // them.
                    DeviceCta(
                      modifier = Modifier.align(Alignment.TopEnd).padding(top = 25.dp, end = 24.dp).statusBarsPadding(),
                      visible = bottomSheetVisible,
                      onShowDeviceSwitchDialogClick = onShowDeviceSwitchDialogClick
                    )

                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(horizontal = 8.dp, vertical = 16.dp)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                        ) {
                                // Composed whenever this column is present; the firmware state is
                                // passed through unchanged.
                                CommonOTAComponent(
                                    state = firmwareState,
                                    onFirmwareBannerClicked = onFirmwareBannerClicked,
                                )
                                // The 10 dp top padding separates the mini player from the OTA
                                // component above it.
                                if (mediaPlayerState.visible) {
                                    MiniPlayer(
                                      state = mediaPlayerState,
                                      modifier = Modifier
                                        .padding(top = 10.dp),
                                      onMiniPlayerClicked = onMiniPlayerClicked,
                                    )
                                }
                        }
                    }

                    // Same alignment and padding as the box above, but without wrapContentHeight.
                    // It is declared later, so the ANC banner draws over the OTA and mini player
                    // column.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(horizontal = 8.dp, vertical = 16.dp)
                            .fillMaxWidth(),
                    ) {
                      AdaptiveAncBanner(state = noiseControlState, mediaPlayerState = mediaPlayerState, firmwareState = firmwareState)
                    }

                    // If the flag is true while selectedModel is still null, nothing shows and the
                    // flag stays set. The sheet then appears as soon as a model arrives.
                    if (isBottomSheetVisible && audioSourceState.selectedModel != null) {

                      // Dismissing only clears the local flag. Source clicks go straight to the
                      // state's own callback.
                      AudioSourceSheet(
                        audioSourceList = audioSourceState.sourceList,
                        selectedItem = audioSourceState.selectedModel,
                        onSourceClick = audioSourceState.sourceChangedCallback,
                        onDismiss = { isBottomSheetVisible = false },
                      )
                    }
                }
    }

}
