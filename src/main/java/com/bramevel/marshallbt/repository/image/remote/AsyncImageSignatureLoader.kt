/*
 * Refreshes the cached image signature once, as soon as a network connection is available. The
 * constructor registers a network callback, and each time a network becomes available and
 * connected, refresh launches a coroutine. A mutex makes these coroutines run one at a time, and a
 * flag stops further refreshes once one has succeeded. Call dispose to unregister the callback and
 * cancel pending work.
 */
package com.bramevel.marshallbt.repository.image.remote

import android.net.ConnectivityManager
import android.net.Network
import com.bramevel.marshallbt.repository.image.cache.ImageSignatureRepository
import com.bramevel.marshallbt.utils.NetworkUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class AsyncImageSignatureLoader(private val signatureRepository: ImageSignatureRepository,
                                private val networkUtils: NetworkUtils,
                                coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * SupervisorJob keeps one failed refresh coroutine from cancelling the scope, so later
     * callbacks can still launch refreshes.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
    /**
     * This stays false when refreshSignature returns false, so the next network event tries again.
     * Only read and written under the mutex.
     */
    private var isRefreshed: Boolean = false
    private val mutex = Mutex()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The connectivity check is repeated here, so a network that is available but not
            // connected does not start a refresh.
            if (networkUtils.isConnected()) {
                refresh()
            }
        }
    }

    init {
        // Registering here means each instance listens until dispose is called.
        networkUtils.registerNetworkCallback(networkCallback)
    }

    fun dispose() {
        networkUtils.unregisterNetworkCallback(networkCallback)
        // Once the scope is cancelled, later refresh calls launch nothing.
        scope.cancel()
    }


    fun refresh() {
        scope.launch {
            // If two network events arrive close together, the second coroutine waits here and
            // then returns early once the first has set the flag.
            mutex.withLock {
                if (isRefreshed) {
                    Timber.d("signature is already refreshed")
                    return@withLock
                }
                isRefreshed = signatureRepository.refreshSignature()
                Timber.d("Is refreshed: $isRefreshed")
            }
        }
    }
}
