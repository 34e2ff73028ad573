/*
 * Drives one Bluetooth LE GATT connection and reports results through onValueChanged and
 * onConnectionStateChanged2, inherited from TAProtocol. The public read, write, notification and
 * RSSI methods wrap each request in a CommandRunnable and post it to a handler, which by default
 * runs on the constructor's own HandlerThread. Requests therefore run one at a time, away from the
 * caller's thread. Each command starts one GATT operation and then waits on syncLock, for up to
 * ten seconds, until a GattCallback method notifies it; only then can the next queued command
 * start. The gatt field is shared by callers, the command thread and the callbacks: connect()
 * creates it, init() may set it, and close() clears it.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.utils.ProtocolCache;

import java.util.List;
import java.util.UUID;

/**
 * Event codes passed to onValueChanged are 0 read ok, 1 read failed, 2 write ok, 3 write failed, 4
 * enable accepted, 5 enable failed, 6 disable accepted, 7 disable failed, and 8 characteristic
 * changed. Codes passed to onConnectionStateChanged2 are 0 connected with services, 1
 * disconnected, 2 status 133, and -1 GATT_FAILURE.
 */
public class BluetoothLeController extends TAProtocol {

    /**
     * The Message is only a container: what picks the operation and obj carries the characteristic
     * or the (characteristic, enable) pair. The runnable goes out through handler.post, so no
     * handleMessage is involved.
     */
    public class CommandRunnable implements Runnable {
        private Message message;

        public CommandRunnable(Message msg) {
            this.message = msg;
        }

        @Override
        public void run() {
            // Read once: close() on another thread may clear the field while this command runs.
            final BluetoothGatt gatt = BluetoothLeController.this.gatt;
            // These values match what the callers set: 0 from readCharacteristic, 1 from
            // writeCharacteristic, 2 from setNotification, 3 from onConnectionStateChange, and 4
            // from readRemoteRssi.
            final int COMMAND_TYPE_READ = 0;
            final int COMMAND_TYPE_WRITE = 1;
            final int NOTIFICATION = 2;
            final int TYPE_DISCOVER_SERVICE = 3;
            final int TYPE_READ_REMOTE_RSSI = 4;
            if (this.message.what == COMMAND_TYPE_READ) {
                BluetoothGattCharacteristic chara = null;
                if(this.message.obj instanceof BluetoothGattCharacteristic){
                    chara = (BluetoothGattCharacteristic) this.message.obj;
                }
                //检查是否初始化成功
                if(gatt != null) {
                    // The request may be a detached copy, such as one from getCharacteristicCopy,
                    // so the live characteristic is looked up by UUID among the discovered
                    // services. The first service holding that UUID wins.
                    BluetoothGattCharacteristic targetChar = findCharacteristic(chara.getUuid());

                    Log.i("TABLEDevice", "Gatt Read");

                    boolean ret = false;
                    // syncLock is held from issuing the read until the wait, so a fast callback
                    // cannot notify before this thread waits.
                    synchronized (syncLock) {
                    if (targetChar != null) {
                        ret = gatt.readCharacteristic(targetChar);
                    }
                    // A missing characteristic or a refused readCharacteristic reports event 1 at
                    // once and skips the wait, so the queue moves on right away.
                    if (ret == false) {
                        int event = 1;
                        DeviceInfo2 deviceInfo = new DeviceInfo2();
                        deviceInfo.deviceName = gatt.getDevice().getName();
                        deviceInfo.systemAddress = gatt.getDevice().getAddress();
                        // Every report passes its name and address through ProtocolCache.resolve,
                        // keyed by the device address, and uses the DeviceInfo2 it returns.
                        deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                        // 找不到特征时，用请求中的特征上报失败
                        BluetoothGattCharacteristic failedChar = targetChar != null ? targetChar : chara;
                        onValueChanged(deviceInfo, failedChar.getClass().getSimpleName(), failedChar, event);
                    }else{

                        // syncLock is already held by the outer block, and re-entering it is
                        // allowed. wait() gives up every hold on the monitor, so
                        // onCharacteristicRead can enter and notify.
                        synchronized (syncLock){
                            try {
                                // Any notify on syncLock ends this wait, not only the matching
                                // read callback.
                                syncLock.wait(10*1000);
                            } catch (InterruptedException e) {
                                // After an interrupt, the command simply ends and the next queued
                                // command may start before the read callback arrives.
                                e.printStackTrace();
                            }
                        }
                    }
                    }
                }
            }
            else if (this.message.what == COMMAND_TYPE_WRITE){
                BluetoothGattCharacteristic chara = null;
                if(this.message.obj instanceof BluetoothGattCharacteristic){
                    chara = (BluetoothGattCharacteristic) this.message.obj;
                }
                //检查是否初始化成功
                if(gatt != null) {
                    BluetoothGattCharacteristic targetChar = findCharacteristic(chara.getUuid());
                    boolean ret = false;
                    // As for reads, syncLock is held from issuing the write until the wait.
                    synchronized (syncLock) {
                    if (targetChar != null) {
                        // The request's value is copied into the live characteristic, because the
                        // write sends whatever value the looked-up object holds.
                        targetChar.setValue(chara.getValue());
                        ret = gatt.writeCharacteristic(targetChar);
                    }
                    Log.i("TABLEDevice", "Write Gatt: Thread-"+Thread.currentThread().getName());
                    //重试一次
                    if(!ret && targetChar != null){
                        ret = gatt.writeCharacteristic(targetChar);
                    }

                    if(ret == true) { //to wait until onWrite callback
                        synchronized (syncLock) {
                            try {
                                syncLock.wait(10*1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        // Both write attempts were refused, or the characteristic was not found:
                        // event 3 is reported and the wait is skipped.
                        int event = 3;
                        DeviceInfo2 deviceInfo = new DeviceInfo2();
                        deviceInfo.deviceName = gatt.getDevice().getName();
                        deviceInfo.systemAddress = gatt.getDevice().getAddress();
                        deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                        if (targetChar == null) {
                            targetChar = chara;
                        }
                        onValueChanged(deviceInfo, targetChar.getClass().getSimpleName(), targetChar, event);
                    }
                    }
                }
            }
            else if (this.message.what == NOTIFICATION){
                Pair<BluetoothGattCharacteristic, Boolean> pair = null;
                if(this.message.obj instanceof Pair){
                    pair = (Pair<BluetoothGattCharacteristic, Boolean>)this.message.obj;
                }

                if(gatt != null) {
                    // The pair's first element is only used for its UUID. The notification is set
                    // on the live characteristic found among the services.
                    BluetoothGattCharacteristic characteristic = findCharacteristic(pair.first.getUuid());
                    if (characteristic == null) {
                        DeviceInfo2 deviceInfo = new DeviceInfo2();
                        deviceInfo.deviceName = gatt.getDevice().getName();
                        deviceInfo.systemAddress = gatt.getDevice().getAddress();
                        deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                        // A characteristic that cannot be found reports 5 for an enable request or
                        // 7 for a disable request, then returns without touching any descriptor.
                        onValueChanged(deviceInfo, pair.first.getClass().getSimpleName(), pair.first, pair.second ? 5 : 7);
                        return;
                    }
                    //设置FFE1的通知时，额外添加一个与特征同UUID的描述
                    if(characteristic.getUuid().equals(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"))
                            && characteristic.getDescriptor(characteristic.getUuid()) == null) {
                        characteristic.addDescriptor(new BluetoothGattDescriptor(characteristic.getUuid(), BluetoothGattCharacteristic.PERMISSION_READ));
                    }

                    // Local notification routing is switched before the descriptor writes. It is
                    // set a second time below once some write has been accepted.
                    gatt.setCharacteristicNotification(characteristic, pair.second);
                    List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                    boolean ret = false;
                    // Every descriptor of the characteristic is written in turn; each accepted
                    // write except the last waits for onDescriptorWrite before the next starts.
                    // ret is true when any write was accepted. With no descriptors, ret stays
                    // false and the failure event is reported. syncLock is held from the writes
                    // until the wait.
                    synchronized (syncLock) {
                    for(int i=0; i<descriptors.size(); i++) {
                        BluetoothGattDescriptor descriptor = descriptors.get(i);
                        if(pair.second == true){
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        }else{
                            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                        }
                        boolean written = gatt.writeDescriptor(descriptor);
                        // The last descriptor is not waited on here. Its callback is awaited in
                        // the success branch below, after event 4 or 6 has been reported.
                        if (written && i < descriptors.size() - 1) {
                            try {
                                syncLock.wait(10*1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if(written == false){
                            Log.d("TABLEDevice", "Fail to write descriptor: " + descriptor.getUuid().toString());
                        }
                        ret = ret || written;
                    }
                    if(ret == false){
                        int event;
                        if(pair.second == true){
                            event = 5;
                        }else{
                            event = 7;
                        }
                        DeviceInfo2 deviceInfo = new DeviceInfo2();
                        deviceInfo.deviceName = gatt.getDevice().getName();
                        deviceInfo.systemAddress = gatt.getDevice().getAddress();
                        deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                        onValueChanged(deviceInfo, characteristic.getClass().getSimpleName(), characteristic, event);

                    }else{
                        // Success is reported as soon as at least one descriptor write was
                        // accepted, before the remote side confirms the last one.
                        int event;
                        if(pair.second == true){
                            event = 4;
                        }else{
                            event = 6;
                        }
                        DeviceInfo2 deviceInfo = new DeviceInfo2();
                        deviceInfo.deviceName = gatt.getDevice().getName();
                        deviceInfo.systemAddress = gatt.getDevice().getAddress();
                        deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                        onValueChanged(deviceInfo, characteristic.getClass().getSimpleName(), characteristic, event);
                        // This waits for the callback of the last accepted descriptor write, so
                        // the next queued command does not overlap it.
                        synchronized (syncLock) {
                            try {
                                syncLock.wait(10*1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    }
                    //描述写入成功后，再次设置特征通知
                    if (ret && gatt != null && pair.second != null) {
                        gatt.setCharacteristicNotification(characteristic, pair.second);
                    }

                }
            }
            else if (this.message.what == TYPE_DISCOVER_SERVICE){
                //检查是否初始化成功
                if(gatt != null) {
                    // The lock is taken before discoverServices, so onServicesDiscovered cannot
                    // notify before this thread is waiting.
                    synchronized (syncLock) {
                        if (gatt.discoverServices()) { //to wait until onServicesDiscovered callback
                            try {
                                syncLock.wait(10*1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            else if (this.message.what == TYPE_READ_REMOTE_RSSI){

                //检查是否初始化成功
                if(gatt != null) {
                    synchronized (syncLock) {
                        // Only the wake-up matters here: onReadRemoteRssi notifies syncLock but
                        // passes on no RSSI value.
                        if (gatt.readRemoteRssi()) { //to wait until onReadRemoteRssi callback
                            try {
                                syncLock.wait(10*1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Commands already running keep the gatt they read at their start. The retry loop in
     * disconnect stops when it sees the field is null.
     */
    public void close(){
        if(gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    /**
     * Returns true only when an existing gatt for the same device accepts connect(). Creating a
     * fresh connection with connectGatt returns false even though connecting has started. The
     * outcome arrives later in onConnectionStateChange.
     */
    public boolean connect(String address, boolean autoConnect){
        boolean ret = false;
        if (adapter == null) {
            return ret;
        }

        // A null adapter, for example when the device has no Bluetooth, makes connect return false
        // before any device lookup.
        final BluetoothDevice device = adapter.getRemoteDevice(address);
        if (device == null) {
            return ret;
        }

        // A gatt bound to a different device is closed first, so at most one connection is kept
        // per controller.
        if(gatt != null && !device.equals(gatt.getDevice())){
            gatt.close();
            gatt = null;
        }

        if(gatt != null) {
            ret = gatt.connect();
            Log.i(logTag, "Try to connect..." + String.valueOf(ret));
        }
        if(gatt == null) {
            // Each new connection gets its own callback object and uses the LE transport.
            gatt = device.connectGatt(context, autoConnect, createGattCallback(), BluetoothDevice.TRANSPORT_LE);
        }

        return ret;
    }

    /**
     * A forced disconnect only calls gatt.disconnect(), and the state is then reported by
     * onConnectionStateChange. A normal disconnect first needs discoverServices to be accepted. It
     * then disconnects and reports state 1 directly, without changing connectionState.
     */
    public void disconnect(boolean isForceDisconnect){
        if(gatt != null){
            if(isForceDisconnect){
                gatt.disconnect();
            }else {
                if(gatt.discoverServices()) {
                    gatt.disconnect();
                    DeviceInfo2 deviceInfo = new DeviceInfo2();
                    deviceInfo.deviceName = gatt.getDevice().getName();
                    deviceInfo.systemAddress = gatt.getDevice().getAddress();
                    deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                    onConnectionStateChanged2(deviceInfo, 1);
                }else{
                    // 重试直到 discoverServices 成功后再断开
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // close() ends the retry.
                            if(gatt == null) {
                                return;
                            }
                            if(gatt.discoverServices()) {
                                gatt.disconnect();
                                DeviceInfo2 deviceInfo = new DeviceInfo2();
                                deviceInfo.deviceName = gatt.getDevice().getName();
                                deviceInfo.systemAddress = gatt.getDevice().getAddress();
                                deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                                onConnectionStateChanged2(deviceInfo, 1);
                            }else{
                                // Retries every 100 ms until discoverServices is accepted or
                                // close() clears gatt. For example, two refusals followed by an
                                // acceptance disconnect after about 300 ms.
                                handler.postDelayed(this, 100);
                            }
                        }
                    }, 100);
                }
            }
        }
    }

    /**
     * Starts at 1 and is changed only by the connection and service-discovery callbacks.
     */
    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Returns null when there is no gatt or no device. Unlike the event reports, the result is not
     * passed through ProtocolCache.resolve.
     */
    public DeviceInfo2 getDeviceInfo(){
        DeviceInfo2 deviceInfo = null;
        if(gatt != null) {
            BluetoothDevice device = gatt.getDevice();
            if(device != null) {
                deviceInfo = new DeviceInfo2();
                deviceInfo.deviceName = device.getName();
                deviceInfo.systemAddress = device.getAddress();
            }
        }

        return deviceInfo;
    }

    /**
     * gatt must be set before this is called. The result is a new characteristic with the same
     * UUID, properties and permissions, but without the original's value or service. Commands map
     * it back to the live one by UUID.
     */
    public BluetoothGattCharacteristic getCharacteristicCopy(UUID serviceUuid, UUID characteristicUuid){
        BluetoothGattCharacteristic ret = null;
        BluetoothGattService ser = gatt.getService(serviceUuid);
        if(ser != null) {
            ret = ser.getCharacteristic(characteristicUuid);
        } else {
            Log.i("TABLEDevice", "Get service failed, UUID:" + serviceUuid.toString());
        }

        if(ret != null) {
            ret = new BluetoothGattCharacteristic(ret.getUuid(), ret.getProperties(), ret.getPermissions());
        } else {
            Log.i("TABLEDevice", "Get character failed, UUID: " + characteristicUuid.toString());
        }

        return ret;
    }

    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic){
        boolean ret = false;

        if(characteristic != null) {
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = characteristic;
            // The return value only says whether the command was queued. The read result arrives
            // later as event 0 or 1.
            ret = handler.post(new CommandRunnable(message));
        }

        return ret;
    }

    public boolean readRemoteRssi(){
        // obtainMessage(4) sets what to 4, which selects the RSSI branch of CommandRunnable.
        Message message = handler.obtainMessage(4);
        return handler.post(new CommandRunnable(message));
    }

    public boolean setNotification(BluetoothGattCharacteristic characteristic, boolean enable){
        boolean ret = false;

        if(characteristic != null) {
            Pair<BluetoothGattCharacteristic, Boolean> pair = new Pair<>(characteristic, enable);
            Message message = handler.obtainMessage();
            message.what = 2;
            message.obj = pair;
            handler.post(new CommandRunnable(message));
            // Returns true for any non-null characteristic without checking whether post
            // succeeded. The outcome is reported later as event 4 to 7.
            ret = true;
        }

        return ret;
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic){
        boolean ret = false;

        if(characteristic != null) {
            Message message = handler.obtainMessage();
            message.what = 1;
            message.obj = characteristic;
            Log.i("TABLEDevice", "Write Post: Thread-"+Thread.currentThread().getName());
            // The caller's characteristic must already hold the value to send; the command copies
            // it onto the live characteristic. As in setNotification, true means only that the
            // input was non-null.
            handler.post(new CommandRunnable(message));
            ret = true;
        }

        return ret;
    }

    /**
     * This is static, so it is shared by every controller. It holds the wall-clock time in
     * milliseconds of the latest onCharacteristicWrite, whether that write succeeded or failed.
     */
    public static long lastWriteTime = 0;
    /**
     * The callbacks that finish a queued command call notify on syncLock, which wakes one waiting
     * thread. onCharacteristicChanged and onMtuChanged do not notify, because no command waits for
     * them.
     */
    private BluetoothGattCallback createGattCallback() {
        return new BluetoothGattCallback() {

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);

                DeviceInfo2 deviceInfo = new DeviceInfo2();
                deviceInfo.deviceName = gatt.getDevice().getName();
                deviceInfo.systemAddress = gatt.getDevice().getAddress();

                int event = 8;
                Log.i("TABLEDevice", "onCharacteristicChanged");
                deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                onValueChanged(deviceInfo, characteristic.getClass().getSimpleName(), characteristic, event);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);

                int event;
                DeviceInfo2 deviceInfo = new DeviceInfo2();
                deviceInfo.deviceName = gatt.getDevice().getName();
                deviceInfo.systemAddress = gatt.getDevice().getAddress();


                Log.i("TABLEDevice", "onCharacteristicRead");

                deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                // Status decides between event 0 and event 1. Either way, the waiting read command
                // is then released.
                if(status == BluetoothGatt.GATT_SUCCESS){
                    event = 0;
                    onValueChanged(deviceInfo, characteristic.getClass().getSimpleName(), characteristic, event);
                }else {
                    event = 1;
                    Log.i("TABLEDevice", "onCharacteristicRead failed: " + String.valueOf(status));
                    onValueChanged(deviceInfo, characteristic.getClass().getSimpleName(), characteristic, event);
                }

                synchronized (syncLock) {
                    syncLock.notify();
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);

                int event;
                lastWriteTime = System.currentTimeMillis();
                Log.i("TABLEDevice", "onCharacteristicWrite: Thread-"+Thread.currentThread().getName());
                DeviceInfo2 deviceInfo = new DeviceInfo2();
                deviceInfo.deviceName = gatt.getDevice().getName();
                deviceInfo.systemAddress = gatt.getDevice().getAddress();

                deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                // Both outcomes are reported before notify runs, so the next queued command starts
                // only after the listener has been called.
                if(status == BluetoothGatt.GATT_SUCCESS){
                    event = 2;
                    onValueChanged(deviceInfo, characteristic.getClass().getSimpleName(), characteristic, event);

                }else {
                    event = 3;
                    if(status == BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH){
                        Log.i("TABLEDevice", "onCharacteristicWrite: GATT_INVALID_ATTRIBUTE_LENGTH: " + String.valueOf(status));
                    }else {
                        Log.i("TABLEDevice", "onCharacteristicWrite failed: " + String.valueOf(status));
                    }
                    onValueChanged(deviceInfo, characteristic.getClass().getSimpleName(), characteristic, event);
                }

                synchronized (syncLock) {
                    syncLock.notify();
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                Log.i("TABLEDevice", "onConnectionStateChange");
                Log.i("TABLEDevice", "status:" + status + "; newState:" + newState);

                // Some statuses produce two reports. For GATT_FAILURE (257) with newState
                // disconnected, -1 is reported here, and then the branch below also reports 1 and
                // notifies. For status 133 with newState connected, 2 is reported here and the
                // later branch returns early. For status 133 with newState disconnected, only the
                // later branch reports 2.
                if(status == BluetoothGatt.GATT_FAILURE) {
                    connectionState = -1;
                    DeviceInfo2 deviceInfo = new DeviceInfo2();
                    deviceInfo.deviceName = gatt.getDevice().getName();
                    deviceInfo.systemAddress = gatt.getDevice().getAddress();
                    deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                    onConnectionStateChanged2(deviceInfo, connectionState);
                }else if (status == 133 && newState == BluetoothProfile.STATE_CONNECTED){
                    connectionState = 2;
                    DeviceInfo2 deviceInfo = new DeviceInfo2();
                    deviceInfo.deviceName = gatt.getDevice().getName();
                    deviceInfo.systemAddress = gatt.getDevice().getAddress();
                    deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                    onConnectionStateChanged2(deviceInfo, connectionState);
                }

                if(status != 133) {
                    if(status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        // If there are no services yet, discovery is queued as command 3.
                        // onServicesDiscovered then reports state 0.
                        if(gatt.getServices() == null || gatt.getServices().isEmpty()) {
                            Message message = handler.obtainMessage(3);
                            handler.post(new CommandRunnable(message));
                        }else{
                            connectionState = 0;
                            DeviceInfo2 deviceInfo = new DeviceInfo2();
                            deviceInfo.deviceName = gatt.getDevice().getName();
                            deviceInfo.systemAddress = gatt.getDevice().getAddress();
                            deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                            onConnectionStateChanged2(deviceInfo, connectionState);
                        }

                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        connectionState = 1;
                        DeviceInfo2 deviceInfo = new DeviceInfo2();
                        deviceInfo.deviceName = gatt.getDevice().getName();
                        deviceInfo.systemAddress = gatt.getDevice().getAddress();
                        deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                        onConnectionStateChanged2(deviceInfo,connectionState);
                        // Wakes a command that is waiting on an operation the dropped link will
                        // not complete.
                        synchronized (syncLock) {
                            syncLock.notify();
                        }
                    }
                }else {
                    if(newState == BluetoothProfile.STATE_CONNECTED) {
                        return;
                    }
                    connectionState = 2;
                    DeviceInfo2 deviceInfo = new DeviceInfo2();
                    deviceInfo.deviceName = gatt.getDevice().getName();
                    deviceInfo.systemAddress = gatt.getDevice().getAddress();
                    deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                    onConnectionStateChanged2(deviceInfo, connectionState);
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);
                Log.i("TABLEDevice", "onDescriptorRead");
                synchronized(syncLock) {
                    syncLock.notify();
                }
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
                Log.i("TABLEDevice", "onDescriptorWrite");
                // Wakes the notification command between its descriptor writes, or releases its
                // final wait.
                synchronized(syncLock) {
                    syncLock.notify();
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                super.onMtuChanged(gatt, mtu, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                super.onReadRemoteRssi(gatt, rssi, status);
                Log.i("TABLEDevice", "onReadRemoteRssi");
                synchronized(syncLock) {
                    syncLock.notify();
                }
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
                super.onReliableWriteCompleted(gatt, status);
                Log.i("TABLEDevice", "onReliableWriteCompleted");
                synchronized(syncLock) {
                    syncLock.notify();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                Log.i("TABLEDevice", "onServicesDiscovered");

                // Every service and characteristic UUID is logged, whatever the status.
                List<BluetoothGattService> services = BluetoothLeController.this.gatt.getServices();
                for(BluetoothGattService service : services) {
                    Log.i("TABLEDevice", "Gatt Service UUID: " + service.getUuid());
                    for(BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        Log.i("TABLEDevice", "Gatt Characteristic UUID: " + characteristic.getUuid());
                    }
                }

                // State 0 is reported only for a successful discovery with at least one service.
                // The discovery command is released in every case.
                if(status == BluetoothGatt.GATT_SUCCESS) {
                    if(gatt.getServices().size() > 0) {
                        connectionState = 0;
                        DeviceInfo2 deviceInfo = new DeviceInfo2();
                        deviceInfo.deviceName = gatt.getDevice().getName();
                        deviceInfo.systemAddress = gatt.getDevice().getAddress();
                        deviceInfo = ProtocolCache.getInstance().resolve(deviceInfo, gatt.getDevice().getAddress());
                        onConnectionStateChanged2(deviceInfo, connectionState);
                    }
                }
                synchronized(syncLock) {
                    syncLock.notify();
                }
            }
        };
    }

    /**
     * All three fields are assigned even when the method returns false. Later commands run on the
     * given handler instead of the constructor's thread.
     */
    public boolean init(BluetoothAdapter adapter, BluetoothGatt gatt, Handler handler){
        this.adapter = adapter;
        this.gatt = gatt;
        this.handler = handler;

        if(this.adapter == null || this.gatt == null){
            return false;
        }else {
            return true;
        }
    }

    public BluetoothLeController(Context context){
        super(context);
        // This is null on devices without Bluetooth, and connect then returns false.
        adapter = BluetoothAdapter.getDefaultAdapter();
        //为了避免主线程阻塞，使用新的线程，保证同步处理指令
        HandlerThread handlerThread = new HandlerThread("bleDevice");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper);
    }
    private BluetoothAdapter adapter = null;
    private BluetoothGatt gatt = null;
    /**
     * Its initial value of 1 is the same code reported for disconnected.
     */
    private int connectionState = 1;
    /**
     * Shared between the command thread, which waits on it, and the GATT callbacks, which notify
     * it. It also keeps each command's operation and wait under one monitor.
     */
    private Object syncLock = new Object();
    private Handler handler;
    private final String logTag = "TABLEDevice";

    /**
     * Locks on the controller itself, not on syncLock, and reads the gatt field only once. Returns
     * null when there is no gatt, when services are absent, or when no service has the UUID.
     */
    private BluetoothGattCharacteristic findCharacteristic(UUID characteristicUuid){
        synchronized (this) {
            BluetoothGatt gatt = this.gatt;
            List<BluetoothGattService> services = gatt == null ? null : gatt.getServices();
            BluetoothGattCharacteristic targetChar = null;
            for (int i = 0; services != null && i < services.size(); i++) {
                targetChar = services.get(i).getCharacteristic(characteristicUuid);
                if (targetChar != null) {
                    break;
                }
            }
            return targetChar;
        }
    }
}
