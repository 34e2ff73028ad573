/*
 * Renders a lazy-list item that holds only vertical space, sized by contentPadding from the
 * media-player and banner states given at construction.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BannerState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState

private class HomeScreenConnectedFirmwareItem(
    private val mediaPlayerState: MediaPlayerState,
    private val firmwareState: BannerState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The height is computed from both stored states each time this item composes.
        VerticalSpacer(contentPadding(mediaPlayerState, firmwareState))
    }
}
