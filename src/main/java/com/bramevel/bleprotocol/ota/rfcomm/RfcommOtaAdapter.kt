/*
 * Drives an OTA update over an RFCOMM link. connectRfcomm subscribes to the transport's
 * connection-state stream on the main thread, then opens the link, and routes each state to a
 * handler. A CONNECTED while not started starts the update through the subclass's startUpdate.
 * Later connects and disconnects emit states on the update subject, depending on the restorable
 * and disconnectNotified flags. initSubjects creates the subjects and release completes them.
 */
package com.bramevel.bleprotocol.ota.rfcomm

import android.os.Handler
import androidx.annotation.CallSuper
import com.bramevel.bleprotocol.ota.IOTAService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import timber.log.Timber

abstract class RfcommOtaAdapter: OtaRfcommConnection {

    /**
     * Null until initSubjects or a setter runs, so progressObservable and updateStateObservable
     * return null before then and again after release.
     */
    private var progressSubject: BehaviorSubject<Double>? = null
    private var updateStateSubject: BehaviorSubject<IOTAService.UpdateState>? = null

    private var started: Boolean = false
    /**
     * Defaults to true, which makes onDisconnected ignore drops and onConnected skip
     * CONNECTION_RESTORED; subclasses change it through setRestorable.
     */
    private var restorable = true
    /**
     * Starting at true, the first disconnect after restorable turns false sets it to false and
     * emits nothing; the second emits DISCONNECTED and sets it back to true.
     */
    private var disconnectNotified = true
    private val handler: Handler = Handler()
    private val disposables = CompositeDisposable()

    protected abstract fun startUpdate(coreDfu: File)
    protected abstract fun getConnectionManager(): RfcommTransport

    protected fun setUpdateStateSubject(updateStateSubject: BehaviorSubject<IOTAService.UpdateState>?) {
        this.updateStateSubject = updateStateSubject
    }

    private fun clearDisposables() { disposables.clear() }

    /**
     * Completing before nulling lets current subscribers receive onComplete; afterwards the
     * observable getters return null until initSubjects runs again.
     */
    private fun disposeSubjects() {
        progressSubject?.onComplete()
        updateStateSubject?.onComplete()
        progressSubject = null
        updateStateSubject = null
    }

    fun onConnectionError() {
        Timber.d("RFCOMM connection error")
        updateStateSubject?.onNext(IOTAService.UpdateState.DISCONNECTED)
    }

    /**
     * Serves both the first connection and reconnects: once started is true and restorable is
     * true, a CONNECTED state does nothing.
     */
    fun onConnected(file: File) {
        if (!started) {
            started = true
            startUpdate(file)
        } else if (!restorable) {
            updateStateSubject?.onNext(IOTAService.UpdateState.CONNECTION_RESTORED)
        }
    }

    fun onDisconnected() {
        if (restorable) {
            return
        }
        // Every second disconnect is reported; the flag toggles on each call
        if (disconnectNotified) {
            disconnectNotified = false
        } else {
            updateStateSubject?.onNext(IOTAService.UpdateState.DISCONNECTED)
            disconnectNotified = true
        }
    }

    /**
     * The subscription is made before openOtaConnection is called, so states emitted while opening
     * are observed; it is held in disposables until release clears it.
     */
    protected fun connectRfcomm(deviceId: String, file: File, btUpgradeMode: IOTAService.BtUpgradeMode) {
        val disposable = getConnectionManager().connectionState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connectionState ->
                Timber.d("connectRfcomm: state = ${connectionState.name}")

                when (connectionState) {
                    OtaRfcommConnection.ConnectionState.CONNECTING ->
                        Timber.d("Connecting RFCOMM...")
                    OtaRfcommConnection.ConnectionState.CONNECTED ->
                        onConnected(file)
                    OtaRfcommConnection.ConnectionState.DISCONNECTED ->
                        onDisconnected()
                    OtaRfcommConnection.ConnectionState.ERROR ->
                        onConnectionError()
                    else -> {}
                }
            }

        disposable?.let { disposables.add(it) }
        getConnectionManager().openOtaConnection(deviceId, btUpgradeMode)
    }

    /**
     * Subclasses that override this must call super so pending handler callbacks are removed, the
     * state subscription is disposed and the subjects are completed.
     */
    @CallSuper
    protected open fun release() {
        handler.removeCallbacksAndMessages(null)
        clearDisposables()
        disposeSubjects()
    }

    fun progressObservable() = progressSubject?.hide()
    fun updateStateObservable() = updateStateSubject?.hide()
    protected fun getHandler() = handler
    protected fun getProgressSubject() = progressSubject
    protected fun getUpdateStateSubject() = updateStateSubject
    /**
     * Creates only the missing subjects, so a second call keeps the existing ones and their last
     * values.
     */
    protected fun initSubjects() {
        if (progressSubject == null) {
            progressSubject = BehaviorSubject.create()
        }
        if (updateStateSubject == null) {
            updateStateSubject = BehaviorSubject.create()
        }
    }
    protected fun isRestorable() = restorable
    protected fun isStarted() = started
    fun isConnectionStarted() = started
    protected fun isDisconnectNotified() = disconnectNotified
    protected fun setRestorable(restorable: Boolean) { this.restorable = restorable }
    protected fun setStarted(started: Boolean) { this.started = started }
    protected fun setDisconnectNotified(disconnectNotified: Boolean) {
        this.disconnectNotified = disconnectNotified
    }

    protected fun setProgressSubject(progressSubject: BehaviorSubject<Double>?) {
        this.progressSubject = progressSubject
    }

    protected abstract fun setConnectionManager(connectionManager: RfcommTransport)
}
