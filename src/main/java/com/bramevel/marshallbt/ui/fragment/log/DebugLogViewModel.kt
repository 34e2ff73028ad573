/*
 * Feeds in-memory debug log lines to the UI and builds a share intent for them. It finds a
 * MemoryLogTree among Timber's planted trees and, if there is one, subscribes to its logger's
 * stream, throttled and delivered on the main thread into logLines. shareLog wraps an ACTION_SEND
 * text intent in a OneShot for the observer, and onCleared ends the subscription. With no such
 * tree, logLines never emits and shares carry empty text.
 */
package com.bramevel.marshallbt.ui.fragment.log

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.utils.OneShot
import com.bramevel.marshallbt.utils.log.MemoryLogTree
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class DebugLogViewModel(app: Application) : AndroidViewModel(app) {

    private val disposables = CompositeDisposable()
    private val shareIntent: MutableLiveData<OneShot<Intent>> = MutableLiveData()
    private val logLines: MutableLiveData<List<String>> = MutableLiveData()

    // Logger of the first planted memory log tree, if there is one
    private val logger = (Timber.forest().firstOrNull {
        it is MemoryLogTree
    } as MemoryLogTree?)?.memoryLogger

    init {
        // throttleLatest passes the first list at once, then at most the latest one per 200 ms
        // window; e.g. 50 emissions within one window give two updates. observeOn is needed
        // because setValue must run on the main thread.
        val disposable = logger?.observeLogs()
            ?.throttleLatest(REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { lines: List<String> ->
                logLines.setValue(lines)
            }

        // Null when no MemoryLogTree is planted, so nothing is added.
        disposable?.let(disposables::add)
    }

    fun getShareIntent(): LiveData<OneShot<Intent>> = shareIntent

    fun getLogLines(): LiveData<List<String>> = logLines

    fun clearLog() {
        logger?.clear()
    }

    fun shareLog() {
        shareIntent.setValue(
            OneShot(
                Intent().apply {
                    action = Intent.ACTION_SEND
                    // Without a memory logger the shared text is an empty string, never null.
                    putExtra(Intent.EXTRA_TEXT, logger?.getCurrentLogs() ?: "")
                    type = "text/plain"
                }
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the log subscription so no further lines are posted once the ViewModel is gone.
        disposables.clear()
    }

    companion object {
        private const val REFRESH_INTERVAL_MS = 200L
    }
}
