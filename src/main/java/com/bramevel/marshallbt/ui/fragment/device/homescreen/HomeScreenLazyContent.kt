/*
 * Supplies the rows of a lazy list for a device home screen: a header keyed by the device name,
 * one row per highlighted options feature, one row per secondary toggle feature, and a footer. The
 * class is itself a function of LazyListScope, so an instance can stand where list content is
 * expected. All state and callbacks are fixed at construction and only read when invoke runs.
 * Secondary toggles are split by whether they carry both a checked-change handler and a secondary
 * action.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.OptionsFeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.compose.highlightedFeatureComponent
import com.bramevel.marshallbt.ui.compose.secondaryFeatureComponent
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BannerState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteriesState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlState

/** Builds the [LazyListScope] content list for the device home screen. */
internal class HomeScreenLazyContent(
    private val deviceName: String,
    private val highlightedFeatures: List<OptionsFeatureItem>,
    private val secondaryFeatures: List<ToggleFeatureItem>,
    private val hero: ImageSource,
    private val batteries: BatteriesState,
    private val mediaPlayerState: MediaPlayerState?,
    private val audioSourceState: AudioSourceUiState?,
    private val audioSourceSheetVisible: MutableState<Boolean>,
    private val onMiniPlayerClicked: (() -> Unit)?,
    private val onBatteryClicked: (() -> Unit)?,
    private val volumeState: VolumeState?,
    private val noiseControlState: NoiseControlState?,
    private val onFeatureClick: ((FeatureItem) -> Unit)?,
    private val firmwareState: BannerState,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.apply {
            // Keying the header by deviceName gives it a new identity when the name changes, so
            // its item state is not carried across devices.
            item(key = deviceName) {
                HomeScreenHeaderContent(
                    hero = hero,
                    deviceName = deviceName,
                    batteries = batteries,
                    mediaPlayerState = mediaPlayerState,
                    audioSourceState = audioSourceState,
                    audioSourceSheetVisible = audioSourceSheetVisible,
                    onMiniPlayerClicked = onMiniPlayerClicked,
                    onBatteryClicked = onBatteryClicked,
                    volumeState = volumeState,
                    noiseControlState = noiseControlState,
                )
            }

            // The key function gives each row a stable key so rows keep their state when the list
            // changes; lazy list keys must be unique across all items, including deviceName.
            items(
                items = highlightedFeatures,
                key = HighlightedFeatureKey,
            ) { item ->
                item.highlightedFeatureComponent(onFeatureClick)
            }

            // Rows appear in call order: header, highlighted features, secondary features, then
            // footer.
            items(
                items = secondaryFeatures,
                key = SecondaryFeatureKey,
            ) { feature ->
                // Features carrying both a checked-change handler and a secondary action get their own row
                if (feature.onCheckedChange != null && feature.secondaryAction != null) {
                    ToggleFeatureWithSecondaryAction(feature)
                } else {
                    // The empty fallback lets a toggle without a handler still render, but
                    // checking it does nothing.
                    feature.secondaryFeatureComponent(
                        onCheckedChange = feature.onCheckedChange ?: {},
                        onFeatureClick = remember(feature, this, onFeatureClick) {
                            // The handler is rebuilt only when the feature, this item scope or
                            // onFeatureClick changes.
                            ToggleFeatureClickHandler(feature, this, onFeatureClick)
                        },
                    )
                }
            }

            // With no key, the footer's identity follows its index, which shifts whenever a
            // feature list changes length.
            item {
                HomeScreenFooter(
                    mediaPlayerState = mediaPlayerState,
                    firmwareState = firmwareState,
                )
            }
        }
    }
}
