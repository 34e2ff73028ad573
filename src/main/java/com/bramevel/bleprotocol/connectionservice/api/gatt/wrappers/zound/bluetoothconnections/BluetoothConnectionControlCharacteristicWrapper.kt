/*
 * Runs a command/response protocol over one characteristic that carries raw byte frames both ways.
 * Public calls send a command byte, sometimes followed by a device ID, and handleCommand routes
 * each incoming notification by its first byte. A successful CONNECT, DISCONNECT or REMOVE
 * triggers LIST, and the LIST answer triggers one QUERY for all reported IDs. Each QUERY answer
 * updates the shared device list until the pending count runs out, and then a snapshot goes to
 * configurationSubject. Failed operations go to operationErrorSubject instead.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections

import connectionutil.MacAddressUtils
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import timber.log.Timber

class BluetoothConnectionControlCharacteristicWrapper(gattHandler: GattHandler) : BaseCharacteristicWrapper<ByteArray>(BLECharacteristic.BT_CONNECTION_CONTROL, gattHandler) {

    companion object {
        const val NULL_DEVICE_ID: Byte = 0x00;
        const val QUERY_MARKER: Short = 7;
    }

    /**
     * The notification subscription is opened in init and kept so it can be disposed or recreated.
     */
    private var subscription2: Disposable? = null

    /**
     * Devices collected from QUERY answers since the last list request. It is changed only in
     * synchronized handleCommand or under the lock in requestDeviceList.
     */
    private var devices = mutableListOf<ConnectionDeviceInfo>()
    val configurationSubject = PublishSubject.create<BluetoothConnectionConfiguration>()
    val operationErrorSubject = PublishSubject.create<ErrorStatus>()

    /**
     * Number of QUERY answers still expected. It is set from the ID count in the LIST answer and
     * drops by one for each accepted answer.
     */
    private var pendingQueries = 0;

    init {
        subscribeToNotifications();
    }

    /**
     * Process full command
     */
    @Synchronized
    private fun handleCommand(data: ByteArray) {
        // Bytes that match no known command map to UNDEFINED, and such frames are dropped.
        val commandType = CommandType.fromByte(data[0]);
        Timber.Forest.d("Command: $commandType");
        val responseData = data.copyOfRange(1, data.size);
        when(commandType) {
            CommandType.LIST -> handleDevicesList(responseData)
            CommandType.QUERY -> processDevicesInfo(responseData)
            CommandType.CONNECT, CommandType.DISCONNECT, CommandType.REMOVE -> handleOperationResult(commandType, responseData);
            else -> {}
        }
    }

    /**
     * Process result for any operation
     */
    private fun handleOperationResult(commandType: CommandType, responseData: ByteArray) {
        // The payload is a device ID followed by a status byte, and shorter payloads are ignored.
        if(responseData.size < 2) {
            return;
        }

        val deviceId = responseData[0];
        val resultStatus = responseData[1];

        // A status of zero means success, and the response is to re-read the whole list, which
        // clears devices and starts a new LIST/QUERY round.
        if(resultStatus == 0x00.toByte()) {
            requestDeviceList();
        } else {
            Timber.Forest.d("Operation $commandType unsuccessful for deviceId: $deviceId")
            operationErrorSubject.onNext(ErrorStatus(deviceId.toInt(), commandType))
        }
    }

    /**
     * Process data after query for device
     */
    private fun processDevicesInfo(responseData: ByteArray) {
        // Answers under 13 bytes are dropped, and so is a 13-byte answer whose last byte is above
        // 1. Dropped answers do not lower pendingQueries.
        if(responseData.size < 13 || (responseData.size == 13 && responseData[responseData.size-1] > 1)) {
            return;
        }

        pendingQueries--;

        val id = responseData[1];
        // Bytes 4 through 9 become a lowercase, colon-separated MAC string.
        val address = responseData.copyOfRange(4, 10).joinToString(separator = ":", transform = {String.format("%02x", it)});
        // For a 15-byte answer (lastIndex 14), the name is bytes 10 to 12, byte 13 is skipped and
        // byte 14 is the connection status.
        val nameData = responseData.copyOfRange(10, responseData.lastIndex - 1);
        val name = String(nameData);
        

        // Any entry with the same address is removed first, so a device that is reported again
        // keeps a single entry.
        devices.removeIf { it.macAddress == address };

        if(address == "00:00:00:00:00:00") {
            // carve out empty entries
        } else {
            devices.add(ConnectionDeviceInfo(id.toInt(), address, name, ConnectionStatus.fromByte(responseData[responseData.size-1])));
        }

        // Publishes a copy, so later changes to devices do not alter configurations already
        // emitted.
        if(pendingQueries <= 0) {
            configurationSubject.onNext(BluetoothConnectionConfiguration(devices.toList()));
        }
    }

    /**
     * Process response for command LIST
     */
    private fun handleDevicesList(responseData: ByteArray) {
        if(responseData.isEmpty()) {
            return;
        }

        Timber.Forest.i("processDevicesList: ${MacAddressUtils.toHexString(responseData)}");

        if (responseData.isEmpty()) {
            configurationSubject.onNext(BluetoothConnectionConfiguration(emptyList()))
            return;
        }

        val devicesIds = mutableListOf<Byte>();
        // The first payload byte is skipped, and every remaining byte is taken as a device ID.
        val devicesNums = responseData.copyOfRange(1, responseData.size);
        devicesNums.forEach {
            devicesIds.add(it);
        }

        Timber.Forest.i("processDevicesList: devicesIds = ${devicesIds}");

        // A payload of [2, 4, 7] gives IDs [4, 7], sets pendingQueries to 2 and sends one QUERY
        // frame that covers both.
        pendingQueries = devicesIds.size;

        if(pendingQueries > 0) {
            sendQuery(devicesIds);
        } else {
            // With no IDs, no QUERY is sent, so the current list is published at once.
            configurationSubject.onNext(BluetoothConnectionConfiguration(devices.toList()))
        }
    }

    /**
     * Send QUERY command for device IDs
     */
    private fun sendQuery(devicesIds: List<Byte>) {
        // The frame is the command byte, the ID count, QUERY_MARKER as a big-endian short, and
        // then the IDs. For IDs [4, 7] this gives 02 02 00 07 04 07.
        val buffer = ByteBuffer.allocate(4 + devicesIds.size).order(ByteOrder.BIG_ENDIAN);
        buffer.put(CommandType.QUERY.byteValue);
        buffer.put(devicesIds.size.toByte());
        buffer.putShort(QUERY_MARKER);
        devicesIds.map{buffer.put(it)}
        emit(buffer.array());
    }

    /**
     * Main method for subscription - handles all incoming traffic
     */
    private fun subscribeToNotifications() {
        // Frames are handled on the IO scheduler. An error is only logged, and the error also ends
        // this subscription.
        subscription2 = getObservable()
            .observeOn(Schedulers.io())
            .subscribe(
                { data -> handleCommand(data) },
                { error -> Timber.Forest.w("Error processing data: ${error.message}") });
    }

    /**
     * Connect to device with specified ID
     */
    fun connectDevice(deviceId: Int) {
        // Two-byte frame made of the command byte and the ID cut to one byte. The result arrives
        // later through handleCommand.
        emit(byteArrayOf(CommandType.CONNECT.byteValue, deviceId.toByte()));
    }

    /**
     * Disconnect device with specified ID
     */
    fun disconnectDevice(deviceId: Int) {
        emit(byteArrayOf(CommandType.DISCONNECT.byteValue, deviceId.toByte()));
    }

    /**
     * Subscribe for operation result - returns deviceId and command type
     */
    fun getOperationErrorSubject(): Observable<ErrorStatus> {
        return operationErrorSubject
    }

    /**
     * Subscribe for configurationChanges - returns full current configuration
     */
    fun getConfigurationSubject(): Observable<BluetoothConnectionConfiguration> {
        return configurationSubject;
    }

    /**
     * Override method for notifications.
     */
    override fun decode(data: ByteArray): ByteArray {
        // Frames pass through unchanged so handleCommand can parse them, and senders here build
        // their own frames.
        Timber.Forest.d("Got notification: ${MacAddressUtils.toHexString(data)}");
        return data;
    }

    /**
     * Override method for write.
     */
    override fun encode(data: ByteArray): ByteArray {
        return data;
    }

    /**
     * Request full connected devices list
     */
    fun requestDeviceList() {
        // Clearing under the same lock as handleCommand keeps this step from interleaving with an
        // answer being processed.
        synchronized(this) { devices.clear() }
        emit(byteArrayOf(CommandType.LIST.byteValue));
    }

    /**
     * Remove device with specified ID
     */
    fun removeDevice(deviceId: Int) {
        emit(byteArrayOf(CommandType.REMOVE.byteValue, deviceId.toByte()))
    }

    /**
     * Override setPaused() to unsubscribe from notifications
     */
    override fun setPaused(paused: Boolean) {
        super.setPaused(paused);
        if(!paused) {
            subscription2?.dispose();
        } else if (subscription2?.isDisposed != false) {
            subscribeToNotifications();
        }
    }
}
