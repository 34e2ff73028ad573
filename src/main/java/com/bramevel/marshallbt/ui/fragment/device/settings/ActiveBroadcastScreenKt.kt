package com.bramevel.marshallbt.ui.fragment.device.settings

import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast

/**
 * Handler for a press on the active broadcast, used to leave it.
 */
internal typealias ActiveBroadcastAreaLambda = (Broadcast) -> Unit

/**
 * Receives the broadcast and the password entered for it.
 */
internal typealias RequestAuthorizeLambda = (Broadcast, String) -> Unit
