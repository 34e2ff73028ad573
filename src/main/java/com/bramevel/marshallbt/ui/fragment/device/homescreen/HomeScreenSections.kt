package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.OptionsFeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.compose.HeaderImage
import com.bramevel.marshallbt.ui.compose.HighlightedFeatureComponent
import com.bramevel.marshallbt.ui.compose.SecondaryFeatureComponent
import com.bramevel.marshallbt.ui.compose.SourceSelector
import com.bramevel.marshallbt.ui.compose.body4Text
import com.bramevel.marshallbt.ui.compose.display1Text
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteriesState

/**
 * Height of the card that HighlightedFeature draws (180dp); HomeScreen paints the highlighted
 * features this much higher.
 */
val HighlightedFeatureCardHeight = 180.dp

/**
 * The device's name, which opens the device switch when clicked, above its hero image.
 */
@Composable
fun ActiveDeviceTopSection(
    hero: ImageSource,
    onTopButtonClick: () -> Unit,
    topLabelText: String
) {
    Column {
        display1Text(
            text = topLabelText,
            modifier = Modifier
                .clickable(onClick = onTopButtonClick)
                .padding(horizontal = 24.dp, vertical = 16.dp)
        )
        HeaderImage(hero)
    }
}

/**
 * The secondary features, one row each: a row whose switch changes a setting asks for confirmation
 * before a change; any other row (it opens a screen or an app, as ToggleFeatureClickHandler has it)
 * hands its feature to onFeatureClick.
 */
@Composable
fun ToggleFeaturesSection(features: List<ToggleFeatureItem>, onFeatureClick: (FeatureItem) -> Unit = {}) {
    Column {
        features.forEach {
            if (it.checked != null && it.onCheckedChange != null) {
                ToggleFeatureComponentWithDialog(it)
            } else {
                SecondaryFeatureComponent(feature = it, onClick = { onFeatureClick(it) })
            }
        }
    }
}

/**
 * The highlighted features, one card each; a click hands the feature to onFeatureClick.
 */
@Composable
fun HighlightFeatureSection(
    modifier: Modifier = Modifier,
    features: List<OptionsFeatureItem>,
    onFeatureClick: (FeatureItem) -> Unit
) {
    Column(modifier = modifier) {
        features.forEach { HighlightedFeatureComponent(feature = it, onFeatureItemClick = onFeatureClick) }
    }
}

/**
 * Each battery's label and level, shown only while the device has a battery feature (visible);
 * a click is taken only while the state is enabled.
 */
@Composable
fun BatteriesComponent(state: BatteriesState, onClick: () -> Unit) {
    if (!state.visible) return
    Row(
        modifier = Modifier
            .clickable(enabled = state.enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        state.batteries.forEach { battery ->
            val label = battery.label?.let { stringResource(it) + " " } ?: ""
            body4Text(text = "$label${battery.level}%")
        }
    }
}

/**
 * The source chip of a supported device with a selected source; clicking it opens the source
 * sheet, where a pick goes to the state's onSourceChanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioSourceSwitchDialog(state: AudioSourceUiState) {
    var sheetOpen by remember { mutableStateOf(false) }
    val selected = state.selectedSource
    if (!state.visible || selected == null) return

    SourceSelector(audioSourceState = state, onSourceSelectorClick = { sheetOpen = true })
    if (sheetOpen) {
        AudioSourceSheet(
            audioSources = state.sourcesList,
            selectedAudioSource = selected,
            onSourceSelected = state.onSourceChanged,
            onDismiss = { sheetOpen = false }
        )
    }
}
