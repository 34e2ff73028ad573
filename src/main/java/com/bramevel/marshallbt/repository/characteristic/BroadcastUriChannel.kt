/*
 * Passes parsed broadcast audio URIs from the scanner to a consumer as a Flow. Each scanned URI is
 * parsed, unparseable ones are dropped, and valid items are pushed into a channel.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.BroadcastAudioUri
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

class BroadcastUriChannel {

    /**
     * A Channel created with default arguments is a rendezvous channel, so trySend succeeds only
     * when a receiver is already waiting.
     */
    private val broadcastChannel = Channel<BroadcastItem.BroadcastAudioUri>()

    /**
     * receiveAsFlow hands each item to just one collector, even if several collect at once.
     */
    val broadcastFlow: Flow<BroadcastItem.BroadcastAudioUri> =
        broadcastChannel.receiveAsFlow()

    fun onBroadcastUriScanned(uri: BroadcastAudioUri) {
        uri.parseBroadcastUri()?.let {
            Timber.d("onBroadcastUriScanned: ${it.broadcast.name}")

            // trySend never suspends and its result is ignored, so a URI scanned while nobody is
            // collecting is lost.
            broadcastChannel.trySend(it)
        }
    }
}
