/*
 * Models one queued GATT operation: a TaskType, the BluetoothGatt it targets and a type-specific
 * payload, plus a timeout and retry counters that the executing code reads and updates. The static
 * create methods pick the payload class for each type. They return null when the required device,
 * parameter or characteristic is null, so callers must check before queueing. Each typed getter
 * casts the same payload field, so the getter must match the task type or a ClassCastException
 * follows.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.lorvevel.liblinker.model.GattLinkParam;

import java.util.UUID;

/**
 * A GATT operation with its payload, timeout and retry counters
 */
class GattTask<T> {
    enum TaskType {
        /**
         * Initiate GATT connection
         */
        CONNECT,

        /**
         * Disconnect
         */
        DISCONNECT,
        /**
         * Carries no payload; only the gatt is set.
         */
        DISCOVER_SERVICES,
        /**
         * The payload is the GattLinkParam itself, read back through getLinkParam.
         */
        INITIALIZE_TXRX,

        /**
         * Write to a GATT characteristic
         */
        WRITE_CHARACTERISTIC,

        /**
         * Read a GATT characteristic
         */
        READ_CHARACTERISTIC,

        /**
         * Write a GATT descriptor
         */
        WRITE_DESCRIPTOR,

        /**
         * Enable notify/indicate for a GATT characteristic
         */
        SET_NOTIFICATION,
        /**
         * Request an MTU
         */
        SET_MTU,
        /**
         * The payload is a ConnectionPriorityData, read through getConnectionPriorityData.
         */
        SET_CONNECTION_PRIORITY,
        /**
         * Carries no payload.
         */
        READ_REMOTE_RSSI,
    }

    private TaskType type;
    private BluetoothGatt gatt;
    private T payload;

    /**
     * Defaults to 5000 in the constructor and changes only through setTimeout.
     */
    private int timeout;

    /**
     * Maximum number of retries
     */
    private int maxRetries;

    /**
     * Number of failed attempts so far
     */
    private int retries;

    /**
     * Every task starts with timeout 5000, maxRetries 2 and retries 0, whichever factory built it.
     */
    public GattTask(final TaskType type, final BluetoothGatt gatt, final T payload) {
        this.type = type;
        this.gatt = gatt;
        this.payload = payload;
        timeout = 5000;
        maxRetries = 2;
        retries = 0;
    }

    /**
     * The attempt count goes into the ConnectTaskData payload, not into maxRetries, which stays 2.
     * gatt is left null, and the device travels in the payload instead.
     */
    public static GattTask createConnect(final BluetoothDevice device, final int maxRetries) {
        return device != null ? new GattTask<>(TaskType.CONNECT, null, new ConnectTaskData(device, maxRetries)) : null;
    }

    public static GattTask createDisconnect(final BluetoothGatt gatt) {
        return new GattTask<>(TaskType.DISCONNECT, gatt, null);
    }

    public static GattTask createDiscoverServices(final BluetoothGatt gatt) {
        return new GattTask<>(TaskType.DISCOVER_SERVICES, gatt, null);
    }

    /**
     * Returns null for a null param; gatt is not checked.
     */
    public static GattTask createInitializeTxrx(final BluetoothGatt gatt, final GattLinkParam param) {
        return param != null ? new GattTask<>(TaskType.INITIALIZE_TXRX, gatt, param) : null;
    }

    /**
     * Only the characteristic is checked; a null one yields null instead of a task.
     */
    public static GattTask createReadCharacteristic(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        return characteristic != null
                ? new GattTask<>(TaskType.READ_CHARACTERISTIC, gatt,
                new GattCharacteristicEvent(gatt, characteristic))
                : null;
    }

    public static GattTask createReadRemoteRssi(final BluetoothGatt gatt) {
        return new GattTask<>(TaskType.READ_REMOTE_RSSI, gatt, null);
    }

    public static GattTask createSetConnectionPriority(final BluetoothGatt gatt, final int priority) {
        return new GattTask<>(TaskType.SET_CONNECTION_PRIORITY, gatt, new ConnectionPriorityData(gatt, priority));
    }

    /**
     * For example, 600 is sent as 517, 0 as 23, and 247 passes unchanged.
     */
    public static GattTask createSetMtu(final BluetoothGatt gatt, int mtu) {
        // clamp the requested MTU to 23..517
        if (mtu < 23) {
            mtu = 23;
        }
        else if (mtu > 517) {
            mtu = 517;
        }

        return new GattTask<>(TaskType.SET_MTU, gatt, new GattIntEvent(gatt, mtu));
    }

    public static GattTask createSetNotification(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final boolean enabled) {
        return characteristic != null
                ? new GattTask<>(TaskType.SET_NOTIFICATION, gatt,
                new GattCharacteristicFlagEvent(gatt, characteristic, enabled))
                : null;
    }

    /**
     * newValue goes into the payload without a check, so a null value still yields a task; only a
     * null characteristic returns null.
     */
    public static GattTask createWriteCharacteristic(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final byte[] newValue) {
        return characteristic != null
                ? new GattTask<>(TaskType.WRITE_CHARACTERISTIC, gatt,
                new GattCharacteristicValueEvent(gatt, characteristic, newValue))
                : null;
    }

    /**
     * descriptorUuid and newValue are not checked; only a null characteristic returns null.
     */
    public static GattTask createWriteDescriptor(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final UUID descriptorUuid, final byte[] newValue) {
        return characteristic != null
                ? new GattTask<>(TaskType.WRITE_DESCRIPTOR, gatt,
                new WriteDescriptorData(gatt, characteristic, descriptorUuid, newValue))
                : null;
    }

    public final void setTimeout(final int value) {
        timeout = value;
    }

    /**
     * Valid only for CONNECT tasks. Any other payload class throws ClassCastException, and a null
     * payload returns null.
     */
    public final ConnectTaskData getConnectData() {
        return (ConnectTaskData) payload;
    }

    public final ConnectionPriorityData getConnectionPriorityData() {
        return (ConnectionPriorityData) payload;
    }

    public final BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * Valid only for INITIALIZE_TXRX tasks, whose payload is the GattLinkParam.
     */
    public final GattLinkParam getLinkParam() { return (GattLinkParam) payload; }

    public final int getMaxRetries() {
        return maxRetries;
    }

    public final GattIntEvent getSetMtuData() {
        return (GattIntEvent) payload;
    }

    public final GattCharacteristicFlagEvent getSetNotificationData() {
        return (GattCharacteristicFlagEvent) payload;
    }

    public final GattCharacteristicEvent getReadCharacteristicData() {
        return (GattCharacteristicEvent) payload;
    }

    public final int getRetries() {
        return retries;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final TaskType getType() {
        return type;
    }

    public final GattCharacteristicValueEvent getWriteCharacteristicData() {
        return (GattCharacteristicValueEvent) payload;
    }

    public final WriteDescriptorData getWriteDescriptorData() {
        return (WriteDescriptorData) payload;
    }

    public final void setMaxRetries(final int value) {
        maxRetries = value;
    }
    /**
     * No method here increments retries; it changes only through this setter, so any retry
     * counting happens in the caller.
     */
    public final void setRetries(final int value) { retries = value; }
}
