/*
 * Wraps one Android BluetoothGatt connection: it opens and closes the link, runs optional MTU
 * negotiation, an optional cache refresh and service discovery, and republishes connection state,
 * characteristic changes and reads as RxJava streams. Reads, writes, notification setup and
 * descriptor operations go through the inner RequestQueue. That queue sends one request at a time
 * on a single-thread executor and moves on only when the matching gattCallback callback reports
 * the result, or after a fixed delay for notification registration. Discovered characteristics are
 * stored in characteristicMap, but Battery Service characteristics first pass through
 * BatteryController. BatteryController may read presentation format descriptors before it emits
 * CONNECTED_SERVICES_DISCOVERED. The connection state held in a BehaviorSubject gates both the
 * public request methods and the queue, and bond and pairing events pause and resume the queue.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.ArrayMap
import app.ble.GenericAttributeWrapper
import com.bramevel.bleprotocol.connectionservice.api.ConnectionStateHolder
import com.bramevel.bleprotocol.connectionservice.api.classic.BondEvent
import com.bramevel.bleprotocol.connectionservice.api.classic.PairingRequestEvent
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.BatteryServiceWrapper
import com.bramevel.bleprotocol.connectionservice.api.runSafely
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * An instance holds one BluetoothGatt reference at a time. connect closes any previous one before
 * opening the next, and every request method works on whichever reference is current.
 */
@SuppressLint("MissingPermission")
class GattHandler {

    companion object {
        /**
         * processNextRequest adds one to request.sequenceNumber on each dispatch, and both enqueue
         * paths refuse a request once that count reaches 2. A request starting from 0 is therefore
         * sent at most twice: 0→1 on the first send, requeued since 1 < 2, then 1→2 on the second
         * send, after which a further failure is dropped.
         */
        private const val MAX_ATTEMPTS = 2
        /**
         * Wait before calling the hidden refresh method when bleRefreshNeeded is set.
         */
        private const val SHORT_DELAY_MS = 500L
        /**
         * Wait after the Service Changed pass before the second, full service discovery runs.
         */
        private const val FINAL_DISCOVERY_DELAY_MS = 10000L
        /**
         * Pause before the queue moves on after setCharacteristicNotification, which has no
         * completion callback to advance it.
         */
        private const val QUEUE_RETRY_DELAY_MS = 500L
        /**
         * Wait between the cache refresh and the service discovery that follows it.
         */
        private const val GATT_REFRESH_DELAY_MS = 5000L
        private const val BATTERY_RETRY_COUNT = 5

        /**
         * Requested in onConnectionStateChange when mtuNegotiationRequired is set; discovery then
         * waits for onMtuChanged.
         */
        private const val MTU_SIZE = 512
        private const val DEFAULT_QUEUE_CAPACITY = 16

        /**
         * Bluetooth base UUID tail. A four-hex-digit assigned number placed after "0000" gives the
         * full 128-bit UUID, e.g. "2902" becomes 00002902-0000-1000-8000-00805f9b34fb.
         */
        private const val BASE_UUID_SUFFIX = "-0000-1000-8000-00805f9b34fb"
        private const val ZOUND_UUID_SUFFIX = "-1337-1dea-feed-c0ffee70c0de"
        private const val OTA_UUID_SUFFIX = "-d102-11e1-9b23-00025b00a5a5"

        /**
         * Client Characteristic Configuration descriptor. createNotificationRequest and
         * createIndicationRequest write the enable or disable value into this descriptor.
         */
        val CCC_DESCRIPTOR_UUID: UUID = getBaseUuid("2902")

        /**
         * Each helper expects a four-hex-digit header so the result has the 8-4-4-4-12 layout.
         * Non-hex text makes UUID.fromString throw IllegalArgumentException.
         */
        fun getBaseUuid(header: String): UUID = UUID.fromString("0000$header$BASE_UUID_SUFFIX")
        fun getZoundUuid(header: String): UUID = UUID.fromString("0000$header$ZOUND_UUID_SUFFIX")
        fun getOtaUuid(header: String): UUID = UUID.fromString("0000$header$OTA_UUID_SUFFIX")
    }

    /*
    * Fields
     */
    private val changeSubject: PublishSubject<BluetoothGattCharacteristic> = PublishSubject.create()
    /**
     * A BehaviorSubject lets late subscribers get the current state, and its value is read
     * synchronously to gate requests. It starts empty, so value is null until connect or
     * onConnectWithScanStarted emits.
     */
    private val connectionStateSubject: BehaviorSubject<BLEDevice.ConnectionState> =
        BehaviorSubject.create()
    /**
     * Receives every characteristic whose read callback arrives while a request is current,
     * whatever the status.
     */
    private val readSubject: PublishSubject<BluetoothGattCharacteristic> = PublishSubject.create()
    /**
     * Emits the device address each time the refresh path finishes, just before rediscovery. It is
     * exposed through hide() so callers cannot push values into it.
     */
    private val gattRefreshSubject: BehaviorSubject<String> =
        BehaviorSubject.create()

    private val batteryController = BatteryController()

    /**
     * Null until connect. It is reset to null only when a disconnect requested through
     * disconnect() completes.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Tells a disconnect asked for by disconnect() apart from a link loss. Only in the first case
     * does the callback close and drop the gatt.
     */
    private var disconnectRequested: Boolean = false
    private val requestQueue = RequestQueue()
    /**
     * The no-argument Handler binds to the constructing thread's Looper and throws if that thread
     * has none, so the instance must be created on a Looper thread. All delayed discovery and
     * queue steps run there.
     */
    private val handler = Handler()  // Reusable handler for coordinating operations on BLE queue.

    /**
     * Set by discoverServices and cleared by onServicesDiscovered, so discovery results that this
     * class did not ask for are ignored.
     */
    private var serviceDiscoveryRequested = false // Internal flag, don't expose it.
    /**
     * Set to whichever of the two matching service UUIDs is seen last during full discovery.
     * clearState does not reset it.
     */
    var zoundServiceUuid: UUID? = null
        private set

    // Map holding structure of discovered Services and Characteristics.
    val characteristicMap = ArrayMap<UUID, BluetoothGattCharacteristic>()

    /**
     * Set per connect. When true, discovery is held back until onMtuChanged, which then clears it.
     */
    private var mtuNegotiationRequired = false
    /**
     * One-shot flag. The first successful discovery after connect only registers Service Changed
     * indications and schedules a second discovery.
     */
    private var serviceChangedCheckRequired = false
    /**
     * Set per connect and not cleared. Every prepareServiceDiscovery during that connection takes
     * the refresh path.
     */
    private var bleRefreshNeeded = false

    /**
     * The request most recently dispatched. Callbacks pass it to handleRequestResult, which
     * advances the queue only if its type matches the callback. It is written on the executor
     * thread and read on the callback thread.
     */
    private var currentRequest: Request? = null

    // Observable streams
    fun getCharacteristicChanges(): Observable<BluetoothGattCharacteristic> = changeSubject
    fun getConnectionState(): Observable<BLEDevice.ConnectionState> = connectionStateSubject
    /**
     * hide() wraps the subject so subscribers cannot cast it back and emit. The other getters
     * return their subjects directly.
     */
    fun getGattRefreshHackUsed(): Observable<String> = gattRefreshSubject.hide()
    fun getCharacteristicReads(): Observable<BluetoothGattCharacteristic> = readSubject
    /**
     * Stamped by each core read and write call, and used only to log how long a callback took.
     */
    private var lastOperationTime: Long = 0
    /**
     * Set when two or more battery level characteristics are found. checkAllBatteriesReady waits
     * until every UUID in it is a key of characteristicMap.
     */
    private var requiredBatteryUuids: List<UUID>? = null

    // Battery characteristic support
    private val earbudBatteryUuids = listOf(
        BLECharacteristic.RIGHT_EARBUD_BATTERY_LEVEL.uuid,
        BLECharacteristic.LEFT_EARBUD_BATTERY_LEVEL.uuid
    )
    /**
     * Used when three or four battery level characteristics are found, so the case battery must
     * also be mapped before discovery counts as complete.
     */
    private val allBatteryUuids = listOf(
        BLECharacteristic.RIGHT_EARBUD_BATTERY_LEVEL.uuid,
        BLECharacteristic.LEFT_EARBUD_BATTERY_LEVEL.uuid,
        BLECharacteristic.MAIN_CASE_BATTERY_LEVEL.uuid
    )

    /**
     * Set per connect. A pairing request pauses the queue only while this is true.
     */
    private var bondPending = false

    /*
    * Queue to manage characteristic read, write and notify requests.
     */
    private inner class RequestQueue {
        /**
         * Concurrent queue, but every mutation happens inside executor tasks, so order is FIFO
         * apart from requeued failures, which go to the tail.
         */
        private val pendingRequests: Queue<Request> = ConcurrentLinkedQueue()
        /**
         * A single thread runs all queue logic in submission order, so the public methods below
         * only post work to it.
         */
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        /**
         * True from the moment a dispatch starts until the queue is found empty or reset. While it
         * is true, enqueueAndProcess only appends, and a callback's scheduleProcessNext drives the
         * next dispatch.
         */
        private var processing: Boolean = false
        /**
         * Set from a pairing broadcast and cleared on a bond event. While set, processNextRequest
         * returns without touching the queue.
         */
        private var pausedWaitingForBond: Boolean = false
        // Stops processing requests from queue until the bonding process is complete.

        // Should only be called in executor thread.
        private fun processNextRequest() {
            // Returning here leaves processing unchanged. If it is true, new enqueues will not
            // restart dispatch, and resumeQueueProcessing has to post scheduleProcessNext itself.
            if (pausedWaitingForBond) {
                Timber.v("Pause BLE queue, wait for bond")
                return
            }

            // canProcessNow marks processing, then returns false on an empty queue or a
            // disconnected state. In the disconnected case it also clears the queue.
            if (!canProcessNow()) return

            Timber.d("Current queue size ${pendingRequests.size}")
            // remove() throws NoSuchElementException on an empty queue. canProcessNow has just
            // confirmed at least one element on this same thread.
            val request = pendingRequests.remove()
            currentRequest = request
            Timber.d("Current request: $currentRequest")
            // Counting the dispatch here is what MAX_ATTEMPTS limits in enqueueAndProcess and
            // requeueFailedRequest.
            request.sequenceNumber++

            when (request.type) {
                // A false return means the stack did not accept the read and no callback will
                // arrive. requeueFailedRequest retries it and keeps the queue moving.
                Request.RequestType.CHARACTERISTIC_READ -> {
                    val characteristic = request.characteristic
                    characteristic?.let {
                        // If we failed to read right char, re-que it here.
                        if (!readCharacteristic(it)) requeueFailedRequest(request)
                        // Then wait for onCharacteristicRead in main callback to confirm.
                    }
                }
                Request.RequestType.CHARACTERISTIC_WRITE -> {
                    val characteristic = request.characteristic
                    characteristic?.let {
                        // If we failed to write the char, re-queue it here.
                        request.data?.let { data ->
                            it.value = data }
                        // withResponse true maps to WRITE_TYPE_DEFAULT in writeCharacteristic.
                        if (!writeCharacteristic(it, true)) requeueFailedRequest(request)
                        // Then wait for onCharacteristicWrite in main callback to confirm.
                    }
                }
                Request.RequestType.CHARACTERISTIC_WRITE_NO_RESPONSE -> {
                    val characteristic = request.characteristic
                    characteristic?.let {
                        // If we failed to write the char, re-queue it here.
                        request.data?.let { data ->
                            it.value = data }
                        // onCharacteristicWrite advances this request by matching the
                        // CHARACTERISTIC_WRITE_NO_RESPONSE type.
                        if (!writeCharacteristic(it, false)) requeueFailedRequest(request)
                        // Then wait for onCharacteristicWrite in main callback to confirm.
                    }
                }
                // setCharacteristicNotification only changes local state and has no callback, so
                // the queue moves on after QUEUE_RETRY_DELAY_MS. The CCC descriptor write queued
                // right after it does the remote part.
                Request.RequestType.CHARACTERISTIC_NOTIFICATION -> {
                    val characteristic = request.characteristic
                    // A null characteristic goes to the else branch and only schedules the next
                    // request.
                    if (characteristic != null && !registerForNotification(characteristic)) {
                        requeueFailedRequest(request)
                    } else {
                        // Not waiting for onDescriptorWrite
                        scheduleDelayedNext()
                    }
                }
                // The CCC value set in createNotificationRequest or createIndicationRequest
                // travels in request.data. The result arrives in onDescriptorWrite.
                Request.RequestType.DESCRIPTOR_WRITE -> {
                    val descriptor = request.descriptor
                    descriptor?.let {
                        val writeData = request.data
                        if (writeData != null) {
                            it.value = writeData
                        }
                        if (!writeDescriptor(it)) requeueFailedRequest(request)
                    }
                }
                // For 0x2904 descriptors, onDescriptorRead passes the value to BatteryController
                // before advancing.
                Request.RequestType.DESCRIPTOR_READ -> {
                    val descriptor = request.descriptor
                    descriptor?.let {
                        if (!readDescriptor(it)) requeueFailedRequest(request)
                        // Then wait for onDescriptorRead in main callback to confirm.
                    }
                }
                else -> {}
            }
        }

        // Should only be called in executor thread.
        private fun resetQueue() {
            // Runs on the executor, so requests posted after clearQueue but before this task still
            // get dropped. currentRequest is left as it was.
            pendingRequests.clear()
            // With processing false, the next enqueue dispatches immediately instead of waiting
            // for a callback that will never come.
            processing = false
            Timber.d("resetQueue executed")
        }

        // Should only be called in executor thread.
        private fun scheduleDelayedNext() {
            // Waits on the handler thread, then runDelayedNext posts back to the executor, so
            // queue state is only touched on one thread.
            handler.postDelayed({ runDelayedNext() }, QUEUE_RETRY_DELAY_MS)
        }

        // Runs on the handler thread; hands processing back to the executor.
        private fun runDelayedNext() {
            scheduleProcessNext()
        }

        // Should only be called in executor thread.
        private fun isRequestAllowed(request: Request): Boolean {
            // Only unique requests that equal an already queued one, by Request.equals, are
            // checked further. Writes and reads then get their own tail scans, and any other type
            // falls through and is allowed.
            if (request.unique && pendingRequests.contains(request)) {
                when {
                    request.isWrite() -> return isSupersededByQueue(request)
                    request.isRead() -> return isSupersededInQueue(request)
                }
            }
            return true
        }

        // Should only be called in executor thread.
        private fun isDuplicate(existing: Request, incoming: Request): Boolean {
            // Equality here is Request.equals, the same test contains uses in isRequestAllowed.
            if (existing == incoming) {
                Timber.w("Duplicate found in tail, skip $incoming")
                return true
            }
            return false
        }

        // Should only be called in executor thread.
        private fun isSupersededInQueue(incoming: Request): Boolean {
            // Walk from the tail until a duplicate or a request for the same target is found.
            for (candidate in pendingRequests.reversed()) {
                // The scan runs from tail to head. Hitting an equal request first rejects the
                // incoming one, e.g. queue [writeA, readA] plus a unique readA is dropped because
                // readA is already last.
                if (isDuplicate(candidate, incoming)) return false
                // Hitting a candidate for which incoming.isWriteToSameTarget holds first ends the
                // scan and accepts the read. For queue [readA, writeA] a new readA is kept, so it
                // runs after writeA.
                if (incoming.isWriteToSameTarget(candidate)) break
            }
            // contains was true in isRequestAllowed, so an equal element exists. The loop ends
            // with either return false or the break, and this line is reached only after the
            // break.
            return true
        }

        // Should only be called in executor thread.
        private fun isSupersededByQueue(incoming: Request): Boolean {
            // Walk from the tail until a duplicate or a request for the same target is found.
            for (candidate in pendingRequests.reversed()) {
                // An equal request nearer the tail means the same final state is already queued,
                // e.g. queue [write(A,2), write(A,1)] drops a unique write(A,1).
                if (isDuplicate(candidate, incoming)) return false
                // A same-target write with other data nearer the tail ends the scan and accepts
                // the request. For queue [write(A,1), write(A,2)] a unique write(A,1) is kept so
                // the last value written is 1.
                if (incoming.isSameTargetDifferentData(candidate)) break
            }
            return true
        }

        // Should only be called in executor thread.
        private fun canProcessNow(): Boolean {
            // Marked before the checks, so a dispatch in progress blocks restarts from
            // enqueueAndProcess. Only the empty-queue path and resetQueue set it back to false.
            processing = true

            if (pendingRequests.size <= 0) {
                processing = false
                return false
            }
            // Check if can be processed - connection
            when {
                // A null state, before anything was emitted, equals neither value and so counts as
                // processable.
                connectionStateSubject.value !=
                        BLEDevice.ConnectionState.DISCONNECTED &&
                        connectionStateSubject.value != BLEDevice.ConnectionState.TIMEOUT -> {
                    return true
                }
                else -> clearQueue()
            }
            return false
        }

        // Should only be called in executor thread.
        private fun enqueueAndProcess(request: Request) {
            // A request past the attempt limit, or one rejected by isRequestAllowed, is dropped.
            // An idle queue is still kicked by the next line.
            if (request.sequenceNumber < MAX_ATTEMPTS && isRequestAllowed(request)) {
                pendingRequests.add(request)
            }
            if (!processing) processNextRequest()
        }

        // Public API

        fun enqueue(request: Request) {
            // Callable from any thread. The request is added and dispatch is checked on the
            // executor.
            executor.execute { enqueueAndProcess(request) }
        }

        fun isPausedWaitingForBond(): Boolean {
            return this.pausedWaitingForBond
        }

        /**
         * Called from the pairing broadcast path. A request already in flight is not stopped; the
         * pause takes effect at the next processNextRequest.
         */
        fun pauseQueueProcessing() {
            this.pausedWaitingForBond = true
            Timber.v("pauseQueueProcessing: pausedWaitingForBond = ${this.pausedWaitingForBond}")
        }

        /**
         * Called from clearState and from canProcessNow when the link is down.
         */
        fun clearQueue() {
            executor.execute { resetQueue() }
        }

        /**
         * The single way callbacks, failures and delayed steps move the queue forward.
         */
        fun scheduleProcessNext() {
            executor.execute { processNextRequest() }
        }

        fun resumeQueueProcessing() {
            Timber.v("resumeQueueProcessing: pausedWaitingForBond = $pausedWaitingForBond")
            // Only a queue that was actually paused is restarted, so repeated bond events do not
            // cause extra dispatches.
            if (this.pausedWaitingForBond) {
                this.pausedWaitingForBond = false
                Timber.v("resumeQueueProcessing - yes, scheduleProcessNextRequest, queue size = ${pendingRequests.size}")
                scheduleProcessNext()
            }
        }
    }

    /*
    * Implement the callbacks from the system and forward to reactive stream.
     */
    private val gattCallback = object : BluetoothGattCallback() {

        // Connection callbacks arrive on a Bluetooth binder thread, not on the handler or executor
        // thread.
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)

            Timber.i("onConnectionStateChange: $newState (status=$status)")
            runSafely {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        // CONNECTED is published before discovery. Later states come from
                        // BatteryController once characteristics are collected.
                        connectionStateSubject.onNext(BLEDevice.ConnectionState.CONNECTED)
                        // With MTU negotiation, discovery starts from onMtuChanged instead of
                        // here.
                        if (mtuNegotiationRequired) {
                            Timber.i("MTU negotiation required")
                            bluetoothGatt?.requestMtu(MTU_SIZE)
                        } else {
                            // Start service discovery.
                            bluetoothGatt?.let { prepareServiceDiscovery(it) }
                        }
                    }
                    // An unrequested disconnect keeps the gatt object. A later connect closes it
                    // before opening a new one.
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        // Close gatt when we're sure that the device is disconnected
                        if (disconnectRequested) {
                            bluetoothGatt?.close()
                            bluetoothGatt = null
                            disconnectRequested = false
                        }
                        // clearState runs before DISCONNECTED is emitted, so observers see an
                        // empty characteristicMap. The queue clear itself completes later on the
                        // executor.
                        clearState()
                        connectionStateSubject.onNext(BLEDevice.ConnectionState.DISCONNECTED)
                    }
                }
            }
        }

        // The flag makes MTU changes that happen after the first one skip discovery.
        override fun onMtuChanged(gatt: BluetoothGatt?, mtuValue: Int, status: Int) {
            super.onMtuChanged(gatt, mtuValue, status)
            Timber.i("onMtuChanged value $mtuValue, status $status")

            if (mtuNegotiationRequired) {
                runSafely {
                    bluetoothGatt?.let {
                        prepareServiceDiscovery(it)
                    }
                }
                // Cleared outside runSafely, so it is reset whether or not preparing discovery
                // worked.
                mtuNegotiationRequired = false
            } else {
                Timber.w("Skip services discovery! We should never reach this point.")
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            Timber.i("onServicesDiscovered")

            // Guard clause: bail early if service discovery wasn't requested
            if (!serviceDiscoveryRequested) {
                Timber.e("Service discovery not requested, skip!")
                return
            }

            // Reset flag and process results
            serviceDiscoveryRequested = false
            processDiscoveredServices(gatt, status)
        }

        // The result is matched against currentRequest, not against the characteristic, so it
        // applies to whichever request is in flight.
        override fun onCharacteristicRead(gatt: BluetoothGatt?,
                                          characteristic: BluetoothGattCharacteristic?,
                                          status: Int) {
            super.onCharacteristicRead(gatt, characteristic, status)
            characteristic?.let {
                val request = currentRequest
                if (request != null) {  // Smart cast fix!
                    Timber.d("onCharacteristicRead " + "time: ${elapsedSinceLastOperation()}, " +
                            "characteristic: ${it.uuid}, status = $status")
                    // This advances only when the current request is a read. Failures are requeued
                    // either way.
                    handleRequestResult(status, request,
                        Request.RequestType.CHARACTERISTIC_READ)
                    readSubject.onNext(characteristic)
                }
            }
        }

        // Only the two write request types are handled. A write callback during any other request
        // is logged and otherwise ignored.
        override fun onCharacteristicWrite(gatt: BluetoothGatt?,
                                           characteristic: BluetoothGattCharacteristic?,
                                           status: Int) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            characteristic?.let {
                val request = currentRequest
                if (request != null) {  // Smart cast fix!
                    Timber.d("onCharacteristicWrite " + "time: ${elapsedSinceLastOperation()}, " +
                            "characteristic: ${it.uuid}, status = $status")
                    if (request.type == Request.RequestType.CHARACTERISTIC_WRITE) {
                        handleRequestResult(status, request,
                            Request.RequestType.CHARACTERISTIC_WRITE)
                    } else if (request.type ==
                        Request.RequestType.CHARACTERISTIC_WRITE_NO_RESPONSE) {
                        handleRequestResult(status, request,
                            Request.RequestType.CHARACTERISTIC_WRITE_NO_RESPONSE)
                    }
                }
            }
        }

        // This completes the CCC descriptor write that follows each notification or indication
        // registration.
        override fun onDescriptorWrite(gatt: BluetoothGatt?,
                                       descriptor: BluetoothGattDescriptor?,
                                       status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            descriptor?.let {
                val request = currentRequest
                if (request != null) { // Smart cast fix!
                    Timber.d("onDescriptorWrite " + "time: ${elapsedSinceLastOperation()}, " +
                            "descriptor: $descriptor, characteristic " +
                            "${descriptor.characteristic?.uuid}, status = $status")
                    handleRequestResult(status, request,
                        Request.RequestType.DESCRIPTOR_WRITE)
                }
            }
        }

        // Device-initiated notifications and indications bypass the queue and go straight to
        // changeSubject.
        override fun onCharacteristicChanged(gatt: BluetoothGatt?,
                                             characteristic: BluetoothGattCharacteristic?) {
            super.onCharacteristicChanged(gatt, characteristic)
            characteristic?.let {
                Timber.d("onCharacteristicChanged characteristic: ${it.uuid}")
                changeSubject.onNext(it)
            }
        }

        override fun onDescriptorRead(gatt: BluetoothGatt?,
                                      descriptor: BluetoothGattDescriptor?,
                                      status: Int) {
            super.onDescriptorRead(gatt, descriptor, status)
            val request = currentRequest
            if (request != null) {  // Smart cast fix!
                Timber.d("onDescriptorRead " + "time: ${elapsedSinceLastOperation()}, " +
                        "descriptor: $descriptor, characteristic " +
                        "${descriptor?.characteristic?.uuid}, status = $status")

                // Presentation format descriptors feed battery mapping before the queue advances,
                // so checkAllBatteriesReady may emit a state first.
                if (descriptor?.uuid ==
                    UUID.fromString("00002904-0000-1000-8000-00805f9b34fb")) {
                    batteryController.onBatteryDescriptorRead(descriptor)
                }

                handleRequestResult(status, request,
                    Request.RequestType.DESCRIPTOR_READ)
            }
        }
    }

    /**
     * Handle a read or write operation result on this descriptor.
     */
    private fun handleRequestResult(status: Int, request: Request, type: Request.RequestType) {
        // A failed status requeues the request, and requeueFailedRequest also advances the queue.
        // On success the queue advances only if the in-flight request has the callback's type,
        // e.g. a stray onCharacteristicRead during a DESCRIPTOR_WRITE does not advance it.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            requeueFailedRequest(request)
        } else {
            if (request.type == type) {
                requestQueue.scheduleProcessNext()
            }
        }
    }

    /**
     * Each call replaces the per-connection flags before the new gatt exists, so every callback
     * for this link sees them.
     */
    @SuppressLint("MissingPermission")
    fun connect(
        context: Context,
        device: BluetoothDevice,
        isAutoConnect: Boolean,
        mtuNegotiationRequired: Boolean,
        serviceChangedCheckRequired: Boolean,
        bleRefreshNeeded: Boolean,
        bondPending: Boolean
    ) {
        this.mtuNegotiationRequired = mtuNegotiationRequired
        this.serviceChangedCheckRequired = serviceChangedCheckRequired
        this.bleRefreshNeeded = bleRefreshNeeded
        this.bondPending = bondPending
        // Emitted first so observers and the queue gate see CONNECTING while the link is being set
        // up.
        connectionStateSubject.onNext(BLEDevice.ConnectionState.CONNECTING)
        runSafely {
            // The previous gatt is closed but not yet replaced, so its device address is still
            // readable for the comparison on the next line.
            bluetoothGatt?.close()
            resetIfDeviceChanged(device.address, bluetoothGatt?.device?.address)
            // TRANSPORT_LE forces a Low Energy link even for dual-mode devices. gattCallback
            // receives every event for the new gatt.
            bluetoothGatt = device.connectGatt(context, isAutoConnect, gattCallback,
                BluetoothDevice.TRANSPORT_LE)
        }
    }

    // Disconnect from the GATT layer.
    @SuppressLint("MissingPermission")
    fun disconnect() {
        Timber.d("disconnectCurrentDevice()")
        // The flag is set before disconnect() so that the STATE_DISCONNECTED callback closes the
        // gatt. If bluetoothGatt is null, the flag stays set until some later disconnect callback.
        disconnectRequested = true
        runSafely {
            bluetoothGatt?.disconnect()
        }
    }

    /*
    * Enqueue notification and its CCC write request.
     */
    private fun enqueueNotification(characteristic: BluetoothGattCharacteristic,
                                    enable: Boolean) {
        // Two queued steps: local registration, then the CCC descriptor write.
        // registerForNotification passes true regardless of enable, and enable only picks the
        // descriptor value.
        val notificationRequest = Request
            .createNotification(characteristic)
        requestQueue.enqueue(notificationRequest)
        val cccRequest: Request = createNotificationRequest(enable, characteristic)
        requestQueue.enqueue(cccRequest)
    }

    /*
    * Enqueue indication and its CCC write request.
     */
    private fun enqueueIndication(characteristic: BluetoothGattCharacteristic,
                                  enable: Boolean) {
        // Same two steps as enqueueNotification, but the descriptor value is the indication one.
        val notificationRequest = Request
            .createNotification(characteristic)
        requestQueue.enqueue(notificationRequest)
        val cccRequest: Request = createIndicationRequest(enable, characteristic)
        requestQueue.enqueue(cccRequest)
    }

    /*
    * Get refs from the ref holders.
     */
    fun getBluetoothGatt(): BluetoothGatt? = bluetoothGatt

    /*
    * Cleanup - clear each map and queues.
     */
    private fun clearState() {
        // The queue is cleared later on the executor. The characteristic map and battery state are
        // cleared right away on the caller's thread.
        Timber.d("clearGattHandler")
        requestQueue.clearQueue()
        characteristicMap.clear()
        batteryController.clear()
    }

    private fun resetIfDeviceChanged(newAddress: String?, existingAddress: String?) {
        // On the first connect existingAddress is null, so any real address differs and the state
        // is cleared.
        if (newAddress != existingAddress) {
            Timber.d("Connect to new device")
            clearState()
        }
    }

    /**
     * The gatt is closed but the reference is kept. The next connect closes it again before
     * replacing it.
     */
    fun onGlobalBtDisabled() {
        Timber.d("onGlobalBtDisabled: make sure that device is really disconnected")
        // Try to make sure that gatt is closed safely
        runSafely {
            bluetoothGatt?.close()
        }

        // Clear internal state maps etc
        clearState()

        // Notify observers after resources are in a safe state
        connectionStateSubject.onNext(BLEDevice.ConnectionState.DISCONNECTED)
    }

    /**
     * Marks a connection that starts with a scan, before connect has a device to call.
     */
    fun onConnectWithScanStarted() {
        Timber.i("onConnectWithScanStarted()")
        connectionStateSubject.onNext(BLEDevice.ConnectionState.CONNECTING)
    }

    fun onConnectWithScanTimeout() {
        Timber.i("onConnectWithScanTimeout(), connection state: ${connectionStateSubject.value}")
        // Only a connection still in CONNECTING is downgraded, so a timeout arriving after the
        // link came up leaves the newer state alone.
        if (connectionStateSubject.value == BLEDevice.ConnectionState.CONNECTING) {
            connectionStateSubject.onNext(BLEDevice.ConnectionState.DISCONNECTED)
        }
    }

    /**
     * Handle when bond status changes.
     */
    fun onBondEvent(bondEvent: BondEvent) {
        // Only attempt to resume when the correct device is bonded.
        if (isBondedToDevice(bondEvent)) {
            // This resumes only if the queue was paused; otherwise resumeQueueProcessing does
            // nothing.
            Timber.i("Pairing OK, it's now bonded: " +
                    "${ConnectionStateHolder.currentDevice}, it seems we can resume BLE queue handler, if was paused")
            requestQueue.resumeQueueProcessing()
        } else {
            Timber.d("bondEvent $bondEvent, don't resume request queue here")
        }
    }

    private fun isBondedToDevice(bondEvent: BondEvent): Boolean {
        // Without a gatt the result is false. Bond states other than BOND_BONDED, such as
        // BOND_BONDING, never resume the queue.
        return bluetoothGatt?.let { gatt ->
            bondEvent.address == gatt.device.address &&
                    bondEvent.bondState == BluetoothDevice.BOND_BONDED
        } ?: false
    }

    /*
    *
    * Start service discovery on gatt.
    *
     */
    @SuppressLint("MissingPermission")
    private fun discoverServices(gatt: BluetoothGatt) {
        // Set before the call so that onServicesDiscovered accepts the result. The Boolean
        // returned by gatt.discoverServices is ignored.
        Timber.d("discoverServices")
        serviceDiscoveryRequested = true
        gatt.discoverServices()
    }

    /*
    *
    * Extract and dispatch service discovery results to observers.
    *
    */
    @SuppressLint("MissingPermission")
    private fun processDiscoveredServices(gatt: BluetoothGatt?, status: Int) {
        // On failure the state goes to DISCONNECTED at once instead of waiting for the disconnect
        // callback, and the queue gate then drops pending requests.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Timber.d("Services not discovered: status = $status, disconnect")
            disconnect()
            connectionStateSubject.onNext(BLEDevice.ConnectionState.DISCONNECTED)
            return
        }
        gatt?.let {
            // Go through discovered services
            if (serviceChangedCheckRequired) {
                serviceChangedCheckRequired = false // Only once.
                Timber.d("Services discovered: check Service Changed")
                val genericAttributeService = it.services.firstOrNull { service ->
                    service.uuid == SupportedServices.GENERIC_ATTRIBUTE.uuid }

                val serviceChanged =
                    genericAttributeService?.getCharacteristic(BLECharacteristic.SERVICE_CHANGED.uuid)

                serviceChanged?.let { service_changed ->
                    characteristicMap[service_changed.uuid] = service_changed
                    // The characteristic is placed in characteristicMap before
                    // GenericAttributeWrapper.registerForIndications runs.
                    GenericAttributeWrapper(ConnectionStateHolder.gattHandler)
                        .registerForIndications()
                }

                // Run the final service discovery after a delay.
                handler.postDelayed({
                    Timber.d("Run final service discovery")
                    runSafely { discoverServices(it) }
                }, FINAL_DISCOVERY_DELAY_MS)
                return
            } else {
                // Regular service discovery / becomes connected to services
                Timber.d("Services discovered: gather all required characteristics")

                // Only handle services we actually support
                val services = it.services
                    .filter { service ->
                        isSupportedService(service.uuid)
                    }

                // If both supported service variants are present, zoundServiceUuid keeps whichever
                // comes last in gatt.services.
                services.forEach { service ->
                    if (service.uuid == SupportedServices.ZOUND.uuid ||
                        service.uuid == SupportedServices.LEGACY_ZOUND.uuid
                    ) {
                        zoundServiceUuid = service.uuid
                    }

                    Timber.i("Gather characteristics from service ${service.uuid} " +
                            "(instanceID = ${service.instanceId})")

                    // Keys are characteristic UUIDs only, so when two supported services share
                    // one, the last one iterated replaces the earlier entry.
                    service.characteristics.forEach { char ->
                        when (service.uuid) {
                            SupportedServices.BATTERY_SERVICE.uuid -> {
                                // Fill mapping inside controller for multiple batteries
                                batteryController.collectBatteryCharacteristic(char)
                            }
                            else -> {
                                // Put into characteristic map for other services
                                characteristicMap[char.uuid] = char
                            }
                        }
                    }
                }

                // Now that services + chars are collected, decide state and continue.
                batteryController.evaluateBatteryServices()
                return
            }
        }
    }

    /*
    *   Core BLE interface APIs.
    *
     */

    @SuppressLint("MissingPermission")
    fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        // Stamped even when there is no gatt. A false return tells processNextRequest that no
        // callback will follow.
        lastOperationTime = SystemClock.elapsedRealtime()
        return bluetoothGatt?.let {
            runSafely { it.readCharacteristic(characteristic) } ?: false
        } ?: false
    }

    @SuppressLint("MissingPermission")
    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, withResponse: Boolean): Boolean {
        lastOperationTime = SystemClock.elapsedRealtime()
        return bluetoothGatt?.let {
            // The write type is set on the shared characteristic object just before the write, so
            // it also applies to any later write of that object.
            characteristic.writeType =
                if (withResponse)
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                else
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            runSafely { it.writeCharacteristic(characteristic) } ?: false
        } ?: false
    }

    @SuppressLint("MissingPermission")
    fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        lastOperationTime = SystemClock.elapsedRealtime()
        return bluetoothGatt?.let {
            runSafely { it.writeDescriptor(descriptor) } ?: false
        } ?: false
    }

    @SuppressLint("MissingPermission")
    fun readDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        lastOperationTime = SystemClock.elapsedRealtime()
        return bluetoothGatt?.let {
            runSafely { it.readDescriptor(descriptor) } ?: false
        } ?: false
    }

    @SuppressLint("MissingPermission")
    fun registerForNotification(characteristic: BluetoothGattCharacteristic): Boolean {
        // This only changes local routing of notifications. The remote side is enabled by the
        // queued CCC descriptor write.
        return bluetoothGatt?.let {
            runSafely { it.setCharacteristicNotification(characteristic, true) } ?: false
        } ?: false
    }

    /*
    *   Public APIs.
    *
     */

    /**
     * Request indications on given characteristic.
     *
     * @param characteristic - characteristic we should register for indications on.
     * @return Boolean indicates success of setting indications.
     */
    fun requestIndications(characteristic: BluetoothGattCharacteristic, enable: Boolean): Boolean {
        // Unlike requestNotifications, this also accepts plain CONNECTED. It returns false only
        // when enqueueing throws; a rejected state is logged and still returns true.
        if (connectionStateSubject.value != BLEDevice.ConnectionState.CONNECTED_SERVICES_DISCOVERED
            &&
            connectionStateSubject.value != BLEDevice.ConnectionState.CONNECTED_REGISTERED &&
            connectionStateSubject.value != BLEDevice.ConnectionState.CONNECTED) {
            Timber.e("Will not request for indications on char ${characteristic.uuid}, " +
                    "device connection state = ${connectionStateSubject.value}")
        } else {
            try {
                enqueueIndication(characteristic, enable)
            } catch (ex: Throwable) {
                Timber.e("Cannot request for indications on char ${characteristic.uuid}")
                return false
            }
        }
        return true
    }

    /**
     * Request notifications on given characteristic.
     *
     * @param characteristic - characteristic we should register for notifications on.
     * @return Boolean indicates success of setting notifications.
     */
    fun requestNotifications(characteristic: BluetoothGattCharacteristic, enable: Boolean):
        Boolean {
        // In any state other than these two, nothing is enqueued but true is still returned. A
        // failure on BATTERY_LEVEL is logged and swallowed, while any other failure is rethrown.
        if (connectionStateSubject.value == BLEDevice.ConnectionState.CONNECTED_SERVICES_DISCOVERED
            ||
            connectionStateSubject.value == BLEDevice.ConnectionState.CONNECTED_REGISTERED) {
            try {
                enqueueNotification(characteristic, enable)
            } catch (ex: Throwable) {
                if (characteristic.uuid == BLECharacteristic.BATTERY_LEVEL.uuid) {
                    Timber.e("Cannot request for battery notifications (but we can live " +
                            "with this for some time)")
                } else {
                    Timber.e("Cannot request for notifications on char ${characteristic.uuid} " +
                            "- this is wrong")
                    throw ex
                }
            }
        }
        return true
    }

    /**
     * Call this method if you wait for a response being posted to onCharacteristicRead callback.
     *
     */
    fun requestCharacteristicRead(characteristic: BluetoothGattCharacteristic, unique: Boolean):
        Boolean {
        // The PROPERTY_READ bit must be set. unique lets the queue drop this read when an equal
        // one is already waiting at the tail.
        if (connectionStateSubject.value == BLEDevice.ConnectionState.CONNECTED_SERVICES_DISCOVERED
            ||
            connectionStateSubject.value == BLEDevice.ConnectionState.CONNECTED_REGISTERED) {
            if ((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                val readReq = Request.createRead(characteristic, unique)
                requestQueue.enqueue(readReq)
                return true
            }
        }
        return false
    }

    /**
     * Enqueue a read of the given descriptor; only done while in the CONNECTED state.
     * The result is delivered to onDescriptorRead.
     */
    fun requestDescriptorRead(descriptor: BluetoothGattDescriptor): Boolean {
        // Battery descriptor reads run while the state is still CONNECTED, because
        // CONNECTED_SERVICES_DISCOVERED is emitted only after they map. That window is the one
        // this check allows.
        if (connectionStateSubject.value == BLEDevice.ConnectionState.CONNECTED) {
            val descriptorReq = Request.createDescriptorRead(descriptor)
            Timber.d("REQ READ: TYPE: ${descriptorReq.type} CHAR${descriptorReq.descriptor?.characteristic}")
            requestQueue.enqueue(descriptorReq)
            return true
        }
        return false
    }

    /**
     * If your characteristic allows you to write to it, i.e. (BluetoothGattCharacteristic.PROPERTY_WRITE)
     * != 0, call this method below and pass writeBA - byte array contain your write payload.
     */

     fun enqueueCharacteristicWrite(characteristic: BluetoothGattCharacteristic,
                                    writeBA: ByteArray,
                                    unique: Boolean): Boolean {
        // Only the PROPERTY_WRITE bit is checked, so a characteristic that allows only write
        // without response is refused here.
        if (connectionStateSubject.value != BLEDevice.ConnectionState.CONNECTED_SERVICES_DISCOVERED
            &&
            connectionStateSubject.value != BLEDevice.ConnectionState.CONNECTED_REGISTERED) {
            return false
        } else {
            if ((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE) <= 0) {
                return false
            }
        }
        val writeReq = Request.createWrite(characteristic, writeBA, unique)
        requestQueue.enqueue(writeReq)
        return true
    }

    /**
     * Handle requeue requests / retries.
     */

    private fun requeueFailedRequest(request: Request) {
        // Retries go to the tail, behind anything enqueued meanwhile. enqueue checks the attempt
        // count and uniqueness again.
        if (request.sequenceNumber < MAX_ATTEMPTS) {
            requestQueue.enqueue(request)
            // This request will be processed by the queue again.
        }
        // Continue processing as no callback will confirm the failed request.
        requestQueue.scheduleProcessNext()
    }

    private fun elapsedSinceLastOperation(): Long = SystemClock.elapsedRealtime() - lastOperationTime

    /*
    * Check whether the service is one we support.
     */

    private fun isSupportedService(uuid: UUID): Boolean = SupportedServices.values().any { it
        .uuid == uuid }

    /**
     * Prepare for service discovery.
     * If bleRefreshNeeded, refresh the GATT cache first and discover services afterwards.
     */

    private fun prepareServiceDiscovery(gatt: BluetoothGatt) {
        // The refresh path waits SHORT_DELAY_MS, refreshes, then waits GATT_REFRESH_DELAY_MS
        // before discovering, so discovery starts about 5.5 seconds after this call.
        Timber.d("prepareServiceDiscovery: \nserviceChangedCheck = $serviceChangedCheckRequired," +
                "\nisBleRefreshNeeded = $bleRefreshNeeded")

        if (bleRefreshNeeded) {
            handler.postDelayed({
                val refreshed = refreshGattCache(gatt)
                Timber.i("Did GATT refresh hack succeed? $refreshed")
                handler.postDelayed({
                    gattRefreshSubject.onNext(gatt.device.address)
                    discoverServices(gatt)
                }, GATT_REFRESH_DELAY_MS)
            }, SHORT_DELAY_MS)
        } else {
            discoverServices(gatt)
        }
    }

    private fun refreshGattCache(gatt: BluetoothGatt): Boolean {
        Timber.i("Try to refresh BluetoothGatt cache with hidden API")
        try {
            // Hidden method looked up by reflection. Any Throwable, including a missing method,
            // leads to false, and true needs invoke to return Boolean true.
            val refreshMethod: Method =
                gatt.javaClass.getMethod("refresh")
            return refreshMethod.invoke(gatt) == true
        } catch (throwable: Throwable) {
            Timber.e(throwable, "An error occurred while accessing BluetoothGatt.refresh()")
        }
        return false
    }

    /**
     * Pause the BLE queue while the bonding process of the connected device is ongoing.
     * @param pairingRequest Incoming pairing request.
     */
    fun onPairingRequestReceived(pairingRequest: PairingRequestEvent) {
        // A pairing request pauses the queue only for the connected device, and only when connect
        // was called with bondPending.
        if (isPairingForConnectedDevice(pairingRequest)) {
            Timber.d("onPairingRequestReceived: device ${pairingRequest.device.name}. " +
                    "Need to pause request queue.")
            requestQueue.pauseQueueProcessing()
        }
    }

    private fun isPairingForConnectedDevice(pairingRequest: PairingRequestEvent): Boolean {
        // Without a gatt there is no connected device to match, so the result is false.
        bluetoothGatt?.let { gatt ->
            return pairingRequest.device.address == gatt.device.address
                    && bondPending
        }
        return false
    }

    /**
     * Enqueue reads of the characteristic presentation format descriptors (0x2904)
     * of the given characteristic.
     */
    private fun readClientConfigDescriptors(characteristic: BluetoothGattCharacteristic) {
        // Each 0x2904 descriptor on the characteristic is queued for reading.
        // requestDescriptorRead enqueues only in the CONNECTED state, and its result is ignored.
        characteristic.descriptors.forEach { descriptor ->
            if (descriptor.uuid == UUID.fromString("00002904-0000-1000-8000-00805f9b34fb")) {
                requestDescriptorRead(descriptor)
            }
        }
    }

    /**
     * Create proper CCC descriptor write request type.
     */
    private fun createIndicationRequest(
        enable: Boolean,
        characteristic: BluetoothGattCharacteristic
    ): Request {
        // Disabling writes DISABLE_NOTIFICATION_VALUE, the all-zero CCC value that turns off both
        // notifications and indications.
        val cccValue = if (enable) {
            BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
        } else {
            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        }

        return Request.createDescriptorWrite(
                characteristic.getDescriptor(CCC_DESCRIPTOR_UUID), cccValue)
    }

    /**
     * Create proper CCC descriptor write request type.
     */
    private fun createNotificationRequest(
            enable: Boolean,
            characteristic: BluetoothGattCharacteristic
    ): Request {
        // The descriptor is looked up by CCC_DESCRIPTOR_UUID on the characteristic, so it comes
        // from the same service instance.
        val cccValue = if (enable) {
            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        } else {
            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        }

        return Request.createDescriptorWrite(
                characteristic.getDescriptor(CCC_DESCRIPTOR_UUID), cccValue)
    }

    /**
     * Collects Battery Service characteristics during discovery, then either maps them at once or
     * reads their presentation format descriptors to tell the batteries apart.
     */
    private inner class BatteryController {

        /**
         * Battery level characteristics from every Battery Service instance, in discovery order.
         */
        private val batteryCharacteristics = ArrayList<BluetoothGattCharacteristic>()
        /**
         * Status characteristics keyed by service instanceId, so each level characteristic pairs
         * with the status from the same service instance.
         */
        private val statusByServiceId = HashMap<Int, BluetoothGattCharacteristic>()

        /**
         * Characteristics other than level and status are not stored by this controller.
         */
        fun collectBatteryCharacteristic(characteristic: BluetoothGattCharacteristic) {
            when (characteristic.uuid) {
                BLECharacteristic.BATTERY_LEVEL.uuid -> {
                    batteryCharacteristics.add(characteristic)
                }
                BLECharacteristic.BATTERY_LEVEL_STATUS.uuid -> {
                    statusByServiceId[characteristic.service.instanceId] = characteristic
                }
            }
        }

        fun evaluateBatteryServices() {
            Timber.d("evaluateBatteryServices: ${batteryCharacteristics.size}")
            // Counts of 0 and 1 finish discovery immediately. 2, 3 and 4 start descriptor reads,
            // and any other count emits no state.
            when (batteryCharacteristics.size) {
                0 -> connectionStateSubject.onNext(BLEDevice.ConnectionState.CONNECTED_SERVICES_DISCOVERED)
                1 -> handleSingleBattery()
                2 -> {
                    // Two earbuds - read descriptors to distinguish
                    requiredBatteryUuids = earbudBatteryUuids
                    readBatteryDescriptors()
                }
                3, 4 -> {
                    // Earbuds and case - read descriptors to map properly
                    requiredBatteryUuids = allBatteryUuids
                    readBatteryDescriptors()
                }
            }
            // The descriptor read requests are already queued with their own references, so
            // clearing the list here does not affect them. statusByServiceId is kept for the later
            // descriptor reads.
            batteryCharacteristics.clear()
        }

        fun clear() {
            batteryCharacteristics.clear()
            statusByServiceId.clear()
        }

        /**
         * A single battery is mapped under the plain BATTERY_LEVEL UUID without reading
         * descriptors.
         */
        private fun handleSingleBattery() {
            characteristicMap[BLECharacteristic.BATTERY_LEVEL.uuid] =
                batteryCharacteristics[0]
            takeStatusCharacteristic(batteryCharacteristics[0].service.instanceId)
                ?.let {
                    characteristicMap[BLECharacteristic.BATTERY_LEVEL_STATUS.uuid] = it
                }
            connectionStateSubject.onNext(BLEDevice.ConnectionState.CONNECTED_SERVICES_DISCOVERED)
        }

        /**
         * Removing the entry means each status characteristic is handed out at most once.
         */
        private fun takeStatusCharacteristic(serviceId: Int): BluetoothGattCharacteristic? =
            statusByServiceId.remove(serviceId)

        private fun readBatteryDescriptors() {
            Timber.d("readBatteriesDescriptor() requiredBatteries $requiredBatteryUuids")
            batteryCharacteristics.forEach { characteristic ->
                readClientConfigDescriptors(characteristic)
            }
        }

        /**
         * value[5] needs at least six bytes; a shorter value throws
         * ArrayIndexOutOfBoundsException. An unknown type returns before the readiness check.
         */
        fun onBatteryDescriptorRead(descriptor: BluetoothGattDescriptor?) {
            if (descriptor != null) {
                val value = descriptor.value
                if (value != null) {
                    // Byte 5 of the presentation format descriptor identifies the battery.
                    val typeByte = value[5]
                    Timber.d("handleEarbudDescriptorRead $typeByte")
                    val type = BatteryServiceWrapper.BatteryType.fromId(typeByte)
                    if (type == null) {
                        Timber.e("Unknown battery type!")
                        return
                    }

                    // The characteristic is stored under the type's own UUID, so two earbud
                    // characteristics that share one UUID end up under different keys.
                    characteristicMap[type.batteryLevelUuid] = descriptor.characteristic
                    takeStatusCharacteristic(descriptor.characteristic.service.instanceId)
                        ?.let {
                            Timber.d("Got battery level status char. for $type")
                            characteristicMap[type.batteryLevelStatusUuid] = it
                        } ?: run { Timber.d("No battery level status char. for $type") }
                }
            }
            // Runs after each descriptor read, including ones with a null descriptor or value. For
            // two earbuds the second mapped read emits the state.
            checkAllBatteriesReady()
        }

        private fun checkAllBatteriesReady() {
            // ArrayMap.containsAll checks keys, so this waits until every required battery UUID
            // has been mapped.
            if (characteristicMap.containsAll(requiredBatteryUuids)) {
                connectionStateSubject.onNext(BLEDevice.ConnectionState.CONNECTED_SERVICES_DISCOVERED)
            }
        }
    }

    // Service and characteristic UUIDs
    enum class SupportedServices(val uuid: UUID) {
        /**
         * isSupportedService keeps only services listed here. Services with other UUIDs are
         * skipped during full discovery.
         */
        LEGACY_ZOUND(GattHandler.getBaseUuid("aa00")),
        ZOUND(GattHandler.getBaseUuid("fccd")),
        GENERIC_ATTRIBUTE(GattHandler.getBaseUuid("1801")),
        DEVICE_INFO(GattHandler.getBaseUuid("180a")),
        BATTERY_SERVICE(GattHandler.getBaseUuid("180f")),
        GAIA_OTA(GattHandler.getOtaUuid("1100"))
    }

    /*
    *   Various GATT Observable cells.
     */
    interface ObservableState<T> {
        /**
         * The setters, reset and emit default to doing nothing. An implementer must supply
         * getObservable and getHiddenObservable.
         */
        fun setEnabled(enabled: Boolean) {}
        fun setPaused(paused: Boolean) {}
        fun reset() {}
        fun emit(event: T) {}
        fun getObservable(): Observable<T>
        fun getHiddenObservable(): Observable<T>
    }

    // Define the listener interface
    interface CharacteristicListener {
        /**
         * One callback for each delivery kind, so an implementer can react to notifications and
         * indications separately.
         */
        fun onNotificationReceived(characteristic: BluetoothGattCharacteristic)
        fun onIndicationReceived(characteristic: BluetoothGattCharacteristic)
    }
}
