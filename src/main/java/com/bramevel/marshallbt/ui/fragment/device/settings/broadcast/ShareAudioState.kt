package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastAudioUri
import com.bramevel.marshallbt.model.BooleanFlags

/**
 * State for sharing audio through a broadcast.
 */
data class ShareAudioState(
    val broadcastName: String = "",
    val broadcastMetadata: BroadcastAudioUri? = null,
    val isEncrypted: Boolean = false,
    val isBroadcasting: Boolean = false,
    val activeRestart: Boolean = false,
    val onSharePressed: () -> Unit = {},
    val onStopSharingPressed: () -> Unit = {},
    val onRestartBroadcast: () -> Unit = {},
    val onPasswordChanged: (String, Boolean) -> Unit = { _, _ -> },
    override val isLoading: Boolean = false,
    override val isSupported: Boolean = true
) : BooleanFlags(isSupported, isLoading)
