package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import com.bramevel.marshallbt.model.BooleanFlags

/**
 * State for sharing audio through a broadcast.
 */
data class ShareAudioState(
    val broadcastName: String = "",
    val metadata: BroadcastItem.BroadcastAudioUri? = null,
    val encrypted: Boolean = false,
    val broadcasting: Boolean = false,
    val activeRestart: Boolean = false,
    val onSharePressed: () -> Unit = {},
    val onStopSharingPressed: () -> Unit = {},
    val onRestartBroadcast: () -> Unit = {},
    val onPasswordChanged: (String, Boolean) -> Unit = { _, _ -> },
    val isLoading: Boolean = false,
    val isSupported: Boolean = true
) : BooleanFlags(isSupported, isLoading)
