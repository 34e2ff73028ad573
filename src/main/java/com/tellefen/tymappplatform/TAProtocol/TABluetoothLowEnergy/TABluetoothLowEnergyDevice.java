/*
 * Drives one Bluetooth Low Energy GATT connection on Android and turns its asynchronous callbacks
 * into a queue of commands that run one at a time. Public request methods wrap their argument in a
 * Message and post an OperationRunnable to a handler. On the handler's thread, each runnable maps
 * the request onto the live GATT object, issues one command, then blocks in waitForResponse until
 * a GATT callback sets responseReceived under responseLock, or until 10 s pass. Results and link
 * changes go to the inherited onOperationResult and onConnectionState as small integer codes.
 * connect must open bluetoothGatt before queued requests have anything to act on, and service
 * discovery is queued automatically after a successful connect that finds no cached services.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.utils.TasystemFactory;

import java.util.List;
import java.util.UUID;

/**
 * Result codes passed to onOperationResult by this class: 0 and 1 for read ok or failed, 2 and 3
 * for write ok or failed, 4 and 5 for notification enable ok or failed, 6 and 7 for disable ok or
 * failed, and 8 for a characteristic value change.
 */
public class TABluetoothLowEnergyDevice extends TAProtocol {
    private final String logTag = "TABLEDevice";
    /**
     * Millisecond timestamp taken in every onCharacteristicWrite callback; it is static, so all
     * instances share and overwrite one value.
     */
    public static long start;

    /**
     * Set to the system adapter by the constructor; connect returns false while it is null.
     */
    private BluetoothAdapter bluetoothAdapter = null;
    /**
     * Live GATT client, null until connect or setmBluetoothAdapter sets it and null again after
     * close.
     */
    private BluetoothGatt bluetoothGatt = null;
    private int connectionState = 1; //0: connected, 1: disconnected, -1: connection failed, 2: GATT error 133


    /**
     * Monitor shared by waitForResponse and by every callback that ends a pending command.
     */
    private Object responseLock = new Object();
    /**
     * Set false just before a command is issued and true by that command's completion callback.
     * Being volatile and guarded by the lock, the handler thread sees writes made on the callback
     * thread.
     */
    private volatile boolean responseReceived = false;
    /**
     * Every request is posted here, so commands run on this handler's single thread;
     * setmBluetoothAdapter can replace it.
     */
    private Handler handler = null;

    public TABluetoothLowEnergyDevice(Context context) {
        super(context);

        // This is null on hardware without Bluetooth, which makes connect return false.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //create a thread to handle the message in order
        HandlerThread handlerThread = new HandlerThread("bleDevice");
        handlerThread.start();
        // getLooper waits until the started thread has prepared its Looper, so start must come
        // before it.
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper);
    }

    /**
     * A new callback object is built for each connectGatt call, and all of them write this
     * instance's shared fields.
     */
    private BluetoothGattCallback createGattCallback() {
        return new BluetoothGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);

                // A name/address TASystem and the device address are handed to the factory, whose
                // returned TASystem is what listeners receive; every callback below repeats this
                // pattern.
                TASystem parcelableSystem = new TASystem();
                parcelableSystem.deviceName = gatt.getDevice().getName();
                parcelableSystem.systemAddress = gatt.getDevice().getAddress();

                Log.i(logTag, "onCharacteristicChanged");
                TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, gatt.getDevice().getAddress());
                // Code 8 marks an unsolicited value change, reported with the live characteristic
                // object.
                onOperationResult(localSystem, characteristic.getClass().getSimpleName(), characteristic, 8);

                //notify the waitting lock
                synchronized (responseLock) {
                    responseLock.notify();
                }

            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);

                TASystem parcelableSystem = new TASystem();
                parcelableSystem.deviceName = gatt.getDevice().getName();
                parcelableSystem.systemAddress = gatt.getDevice().getAddress();

                Log.i(logTag, "onCharacteristicRead");

                TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, gatt.getDevice().getAddress());
                // Any non-success status is reported as code 1 and success as code 0; in both
                // cases the pending read from request 0 is released.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Log.i(logTag, "onCharacteristicRead failed: " + String.valueOf(status));
                    onOperationResult(localSystem, characteristic.getClass().getSimpleName(), characteristic, 1);
                } else {
                    onOperationResult(localSystem, characteristic.getClass().getSimpleName(), characteristic, 0);
                }

                //notify the waitting lock
                synchronized (responseLock) {
                    responseReceived = true;
                    responseLock.notify();
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                start = System.currentTimeMillis();
                Log.i(logTag, "onCharacteristicWrite: Thread-" + Thread.currentThread().getName());

                TASystem parcelableSystem = new TASystem();
                parcelableSystem.deviceName = gatt.getDevice().getName();
                parcelableSystem.systemAddress = gatt.getDevice().getAddress();

                TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, gatt.getDevice().getAddress());
                // GATT_SUCCESS reports code 2. Every other status reports code 3, including
                // GATT_INVALID_ATTRIBUTE_LENGTH, which only gets its own log line.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    onOperationResult(localSystem, characteristic.getClass().getSimpleName(), characteristic, 2);
                } else {
                    if (status == BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH) {
                        Log.i(logTag, "onCharacteristicWrite: GATT_INVALID_ATTRIBUTE_LENGTH: " + String.valueOf(status));
                    } else {
                        Log.i(logTag, "onCharacteristicWrite failed: " + String.valueOf(status));
                    }

                    onOperationResult(localSystem, characteristic.getClass().getSimpleName(), characteristic, 3);
                }

                //notify the waitting lock
                synchronized (responseLock) {
                    responseReceived = true;
                    responseLock.notify();
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);

                Log.i(logTag, "onConnectionStateChange");
                Log.i(logTag, "status:" + status + "; newState:" + newState);

                //Connection is failed
                if (status == 257) {
                    connectionState = -1;
                    TASystem parcelableSystem = new TASystem();
                    parcelableSystem.deviceName = gatt.getDevice().getName();
                    parcelableSystem.systemAddress = gatt.getDevice().getAddress();

                    TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, gatt.getDevice().getAddress());
                    onConnectionState(localSystem, connectionState);
                } else if (status == 133 && newState == 2) {
                    connectionState = 2;
                    TASystem parcelableSystem = new TASystem();
                    parcelableSystem.deviceName = gatt.getDevice().getName();
                    parcelableSystem.systemAddress = gatt.getDevice().getAddress();

                    TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, gatt.getDevice().getAddress());
                    onConnectionState(localSystem, connectionState);
                }

                // A connected change with a status other than 0, 133 or 257 matches no branch and
                // reports nothing.
                if (status == 133) {

                    if (newState != BluetoothGatt.STATE_CONNECTED) {
                        connectionState = 2;

                        TASystem parcelableSystem = new TASystem();
                        parcelableSystem.deviceName = gatt.getDevice().getName();
                        parcelableSystem.systemAddress = gatt.getDevice().getAddress();

                        TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, gatt.getDevice().getAddress());
                        onConnectionState(localSystem, connectionState);
                    } else {
                        // The 133-and-connected case was already reported above, so returning here
                        // prevents a second report.
                        return;
                    }
                } else if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
                    // With no cached services the connected state is held back: discovery is
                    // queued as request 3, and onServicesDiscovered reports state 0 once services
                    // exist.
                    if (gatt.getServices() == null || gatt.getServices().isEmpty()) {
                        //discover the services first
                        Message msg = handler.obtainMessage(3);
                        handler.post(new OperationRunnable(msg));
                        return;
                    } else {
                        // Services are already cached, so connected is reported at once.
                        connectionState = 0;

                        TASystem parcelableSystem = new TASystem();
                        parcelableSystem.deviceName = gatt.getDevice().getName();
                        parcelableSystem.systemAddress = gatt.getDevice().getAddress();

                        TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, gatt.getDevice().getAddress());
                        onConnectionState(localSystem, connectionState);
                    }


                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    // A disconnect reports state 1 and also releases any command blocked in
                    // waitForResponse, instead of leaving it to the 10 s timeout.
                    connectionState = 1;

                    TASystem parcelableSystem = new TASystem();
                    parcelableSystem.deviceName = gatt.getDevice().getName();
                    parcelableSystem.systemAddress = gatt.getDevice().getAddress();

                    TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, gatt.getDevice().getAddress());
                    onConnectionState(localSystem, connectionState);

                    //notify the waitting lock
                    synchronized (responseLock) {
                        responseReceived = true;
                        responseLock.notify();
                    }
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);

                Log.i(logTag, "onDescriptorRead");
                //notify the waitting lock
                synchronized (responseLock) {
                    responseReceived = true;
                    responseLock.notify();
                }
            }

            // Ends each descriptor write issued by request 2, letting its loop go on to the next
            // descriptor.
            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);

                Log.i(logTag, "onDescriptorWrite");
                //notify the waitting lock
                synchronized (responseLock) {
                    responseReceived = true;
                    responseLock.notify();
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                super.onMtuChanged(gatt, mtu, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                super.onReadRemoteRssi(gatt, rssi, status);

                // The rssi and status values are not passed on; this callback only releases the
                // wait started by request 4.
                Log.i(logTag, "onReadRemoteRssi");
                //notify the waitting lock
                synchronized (responseLock) {
                    responseReceived = true;
                    responseLock.notify();
                }
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
                super.onReliableWriteCompleted(gatt, status);

                // Releases a waiter, although no queued request here starts a reliable write.
                Log.i(logTag, "onReliableWriteCompleted");
                //notify the waitting lock
                synchronized (responseLock) {
                    responseReceived = true;
                    responseLock.notify();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);

                Log.i(logTag, "onServicesDiscovered");
                // Logging only; it walks the bluetoothGatt field rather than the gatt argument.
                for (BluetoothGattService service : bluetoothGatt.getServices()) {
                    Log.i(logTag, "Gatt Service UUID: " + service.getUuid());
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        Log.i(logTag, "Gatt Characteristic UUID: " + characteristic.getUuid());
                    }
                }

                // State 0 is reported only when discovery succeeds and finds at least one service.
                // A failed or empty discovery leaves connectionState unchanged but still releases
                // request 3.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (gatt.getServices().size() > 0) {
                        connectionState = 0;

                        TASystem parcelableSystem = new TASystem();
                        parcelableSystem.deviceName = gatt.getDevice().getName();
                        parcelableSystem.systemAddress = gatt.getDevice().getAddress();

                        TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, gatt.getDevice().getAddress());
                        onConnectionState(localSystem, connectionState);
                    }
                }
                //notify the waitting lock
                synchronized (responseLock) {
                    responseReceived = true;
                    responseLock.notify();
                }
            }
        };
    }

    /**
     * Runs one queued request on the handler thread. msg.what picks the command (0 read, 1 write,
     * 2 notification, 3 service discovery, 4 RSSI) and msg.obj carries its argument. When
     * bluetoothGatt is null the request is dropped and no result is reported.
     */
    public class OperationRunnable implements Runnable {
        private Message msg = null;

        public OperationRunnable(Message msg) {
            this.msg = msg;
        }

        @Override
        public void run() {
            // A local copy, so a concurrent close that nulls the field does not change the
            // reference partway through this run.
            BluetoothGatt bluetoothGatt = TABluetoothLowEnergyDevice.this.bluetoothGatt;
            switch (msg.what) {
                case 0:
                    BluetoothGattCharacteristic bluetoothGattCharacteristic = null;
                    if (msg.obj instanceof BluetoothGattCharacteristic) {
                        bluetoothGattCharacteristic = (BluetoothGattCharacteristic) msg.obj;
                    }

                    if (bluetoothGatt != null) {
                        // The lookup goes by UUID in the live service list, so the caller may pass
                        // a detached copy such as one from createGattCharacterisiticFromList.
                        BluetoothGattCharacteristic gattCharacterisitic = findCharacteristic(bluetoothGattCharacteristic.getUuid());
                        Log.i(logTag, "Gatt Read");
                        boolean success = false;
                        if (gattCharacterisitic != null) {
                            // Reset before the command is issued, so a true left by an earlier
                            // callback cannot end this wait early.
                            responseReceived = false;
                            success = bluetoothGatt.readCharacteristic(gattCharacterisitic);
                        }

                        // Reached when the UUID is unknown or the stack refused the read; both
                        // cases report code 1 without waiting.
                        if (!success) {
                            //report the requested characteristic when it was not found
                            BluetoothGattCharacteristic reportedCharacteristic = gattCharacterisitic != null ? gattCharacterisitic : bluetoothGattCharacteristic;

                            TASystem parcelableSystem = new TASystem();
                            parcelableSystem.deviceName = bluetoothGatt.getDevice().getName();
                            parcelableSystem.systemAddress = bluetoothGatt.getDevice().getAddress();

                            TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, bluetoothGatt.getDevice().getAddress());
                            onOperationResult(localSystem, reportedCharacteristic.getClass().getSimpleName(), reportedCharacteristic, 1);
                        } else {
                            waitForResponse();
                        }
                    }
                    break;
                case 1:
                    bluetoothGattCharacteristic = null;
                    if (msg.obj instanceof BluetoothGattCharacteristic) {
                        bluetoothGattCharacteristic = (BluetoothGattCharacteristic) msg.obj;
                    }

                    if (bluetoothGatt != null) {
                        BluetoothGattCharacteristic gattCharacterisitic = findCharacteristic(bluetoothGattCharacteristic.getUuid());
                        boolean success = false;
                        if (gattCharacterisitic != null) {
                            // The bytes come from the caller's object at the moment this runs, not
                            // when the request was posted.
                            gattCharacterisitic.setValue(bluetoothGattCharacteristic.getValue());
                            responseReceived = false;
                            success = bluetoothGatt.writeCharacteristic(gattCharacterisitic);
                        }
                        Log.i(logTag, "Write Gatt: Thread-" + Thread.currentThread().getName());
                        // A refused write is retried once straight away, but only when the
                        // characteristic was found.
                        if (!success && gattCharacterisitic != null) {
                            success = success || bluetoothGatt.writeCharacteristic(gattCharacterisitic);
                        }
                        // Code 3 here means either an unknown UUID or two refused writes.
                        // Otherwise the thread waits for onCharacteristicWrite, which reports 2 or
                        // 3 itself.
                        if (!success) {
                            TASystem parcelableSystem = new TASystem();
                            parcelableSystem.deviceName = bluetoothGatt.getDevice().getName();
                            parcelableSystem.systemAddress = bluetoothGatt.getDevice().getAddress();

                            TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, bluetoothGatt.getDevice().getAddress());
                            BluetoothGattCharacteristic reportedCharacteristic = gattCharacterisitic != null ? gattCharacterisitic : bluetoothGattCharacteristic;
                            onOperationResult(localSystem, reportedCharacteristic.getClass().getSimpleName(), reportedCharacteristic, 3);
                        } else {
                            waitForResponse();
                        }
                    }
                    break;
                case 2:
                    // msg.obj holds the characteristic and the enable flag; true selects codes 4
                    // and 5, false selects 6 and 7.
                    Pair<BluetoothGattCharacteristic, Boolean> pair = null;
                    if (msg.obj instanceof Pair) {
                        pair = (Pair<BluetoothGattCharacteristic, Boolean>) msg.obj;
                    }

                    if (bluetoothGatt != null) {

                        BluetoothGattCharacteristic gattCharacterisitic = findCharacteristic(pair.first.getUuid());
                        if (gattCharacterisitic == null) {
                            TASystem parcelableSystem = new TASystem();
                            parcelableSystem.deviceName = bluetoothGatt.getDevice().getName();
                            parcelableSystem.systemAddress = bluetoothGatt.getDevice().getAddress();

                            TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, bluetoothGatt.getDevice().getAddress());
                            // An unknown UUID fails at once, with 5 when enabling and 7 when
                            // disabling.
                            onOperationResult(localSystem, pair.first.getClass().getSimpleName(), pair.first, pair.second ? 5 : 7);
                            break;
                        }

                        //Add a mock descriptor for the 0000ffe1 characteristic
                        if (gattCharacterisitic.getUuid().equals(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"))
                                && gattCharacterisitic.getDescriptor(gattCharacterisitic.getUuid()) == null) {
                            // The added descriptor reuses the characteristic's own UUID and is
                            // added only if none with that UUID exists, so repeated requests add
                            // it once. It gives the loop below at least one descriptor to write.
                            BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(gattCharacterisitic.getUuid(), BluetoothGattDescriptor.PERMISSION_READ);
                            gattCharacterisitic.addDescriptor(descriptor);
                        }


                        // Switches local delivery of notifications before the descriptors are
                        // written; its boolean result is ignored.
                        bluetoothGatt.setCharacteristicNotification(gattCharacterisitic, pair.second);
                        List<BluetoothGattDescriptor> descriptors = gattCharacterisitic.getDescriptors();
                        boolean writeSuccess = false;

                        // Every descriptor, whatever its UUID, gets the enable or disable value,
                        // and each accepted write is awaited before the next. writeSuccess ends up
                        // holding only the last descriptor's result and stays false when the list
                        // is empty.
                        for (int i = 0; i < descriptors.size(); i++) {
                            BluetoothGattDescriptor descriptor = descriptors.get(i);
                            if (pair.second) {
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            } else {
                                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                            }

                            responseReceived = false;
                            writeSuccess = bluetoothGatt.writeDescriptor(descriptor);
                            if (!writeSuccess) {
                                Log.d(logTag, "Fail to write descriptor: " + descriptor.getUuid().toString());

                            } else {
                                waitForResponse();
                            }
                        }

                        // The outcome rests on the last write alone. With descriptors A then B, A
                        // refused and B accepted reports success, while A accepted and B refused
                        // reports 5 or 7.
                        if (!writeSuccess) {
                            TASystem parcelableSystem = new TASystem();
                            parcelableSystem.deviceName = bluetoothGatt.getDevice().getName();
                            parcelableSystem.systemAddress = bluetoothGatt.getDevice().getAddress();

                            int operationCode = pair.second ? 5 : 7;
                            TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, bluetoothGatt.getDevice().getAddress());
                            onOperationResult(localSystem, gattCharacterisitic.getClass().getSimpleName(), gattCharacterisitic, operationCode);
                        } else {

                            TASystem parcelableSystem = new TASystem();
                            parcelableSystem.deviceName = bluetoothGatt.getDevice().getName();
                            parcelableSystem.systemAddress = bluetoothGatt.getDevice().getAddress();

                            // Success is reported once the last descriptor write was accepted and
                            // its callback awaited.
                            int operationCode = pair.second ? 4 : 6;
                            TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, bluetoothGatt.getDevice().getAddress());
                            onOperationResult(localSystem, gattCharacterisitic.getClass().getSimpleName(), gattCharacterisitic, operationCode);
                        }

                        //set the notification again once the descriptors were written
                        if (writeSuccess && bluetoothGatt != null && gattCharacterisitic != null && pair != null && pair.second != null) {
                            bluetoothGatt.setCharacteristicNotification(gattCharacterisitic, pair.second);
                        }
                    }
                    break;
                case 3:
                    // Queued from onConnectionStateChange. A refused discovery returns without
                    // waiting, and no connection state is reported for that attempt from here.
                    if (bluetoothGatt != null) {
                        //execution
                        responseReceived = false;
                        boolean commandSuccess = bluetoothGatt.discoverServices();
                        if (commandSuccess) {
                            waitForResponse();
                        }
                    }
                    break;
                case 4:
                    if (bluetoothGatt != null) {
                        //execution
                        responseReceived = false;
                        // Only completion is awaited; the RSSI value itself reaches no listener.
                        boolean commandSuccess = bluetoothGatt.readRemoteRssi();
                        if (commandSuccess) {
                            waitForResponse();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns the first characteristic with this UUID, scanning services in list order. It returns
     * null when there is no GATT, no cached services or no match. Lookups are synchronized on the
     * instance, so concurrent ones run one at a time.
     */
    private BluetoothGattCharacteristic findCharacteristic(UUID uuid) {

        synchronized (this) {
            BluetoothGattCharacteristic gattCharacteristic = null;
            BluetoothGatt gatt = bluetoothGatt;
            List<BluetoothGattService> serviceList = gatt != null ? gatt.getServices() : null;
            for (int i = 0; serviceList != null && i < serviceList.size(); i++) {
                BluetoothGattService service = serviceList.get(i);
                gattCharacteristic = service.getCharacteristic(uuid);
                if (gattCharacteristic != null) {
                    break;
                }
            }

            return gattCharacteristic;
        }
    }

    /**
     * Blocks for up to 10 s until a GATT callback marks the pending command as answered.
     */
    private void waitForResponse() {
        synchronized (responseLock) {
            // The deadline is fixed once, so a wakeup shortens the wait rather than restarting it:
            // waking after 3 s without a response leaves about 7000 ms.
            long deadline = System.currentTimeMillis() + 10 * 1000;
            long remaining = 10 * 1000;
            // The remaining > 0 test also keeps wait from being called with 0, which would mean
            // waiting with no timeout.
            while (!responseReceived && remaining > 0) {
                try {
                    responseLock.wait(remaining);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt ends the wait at once. A timeout also returns silently, so the
                    // caller cannot tell it apart from a response.
                    return;
                }
                remaining = deadline - System.currentTimeMillis();
            }
        }
    }

    /**
     * Releases the GATT client; requests that run afterwards find bluetoothGatt null and are
     * dropped, and the next connect opens a new client.
     */
    public void close() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();

            bluetoothGatt = null;
        }
    }

    /**
     * The open GATT is reused only for the same device, by calling its connect and returning that
     * result. Otherwise any other device's client is closed and a new one is opened with
     * connectGatt, returning false because no connect call was made. In both cases the outcome
     * arrives through onConnectionStateChange.
     */
    public boolean connect(final String address, boolean autoConnection) {
        if (bluetoothAdapter != null) {
            // getRemoteDevice throws IllegalArgumentException for a malformed address rather than
            // returning null.
            final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            boolean success = false;
            if (device == null) {
                return false;
            }

            if (bluetoothGatt != null) {
                if (!device.equals(bluetoothGatt.getDevice())) {
                    bluetoothGatt.close();
                    bluetoothGatt = null;
                }
            }

            if (bluetoothGatt != null) {
                success = bluetoothGatt.connect();
                Log.i(logTag, "Try to connect..." + String.valueOf(success));
            }

            if (bluetoothGatt == null) {
                // API levels above 22 request the LE transport explicitly; lower levels use the
                // three-argument form.
                if (Build.VERSION.SDK_INT > 22) {
                    //use the LE transport
                   bluetoothGatt = device.connectGatt(context, autoConnection, createGattCallback(), BluetoothDevice.TRANSPORT_LE);
                } else {
                    bluetoothGatt = device.connectGatt(context, autoConnection, createGattCallback());
                }
            }
            return success;
        }

        return false;
    }

    /**
     * Needs bluetoothGatt to be set. It returns a new characteristic with the same UUID,
     * properties and permissions but no value or descriptors, detached from the GATT; read, write
     * and notification requests map it back by UUID. It returns null when the service or
     * characteristic is not cached, for example before discovery.
     */
    public BluetoothGattCharacteristic createGattCharacterisiticFromList(UUID serviceUUID, UUID characteristicUUID) {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = null;
        BluetoothGattService bluetoothGattService = bluetoothGatt.getService(serviceUUID);
        if (bluetoothGattService != null) {
            bluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(characteristicUUID);
        } else {
            Log.i(logTag, "Get service failed, UUID:" + serviceUUID.toString());
        }

        if (bluetoothGattCharacteristic != null) {
            BluetoothGattCharacteristic realBluetoothGattCharacteristic = new BluetoothGattCharacteristic(bluetoothGattCharacteristic.getUuid(),
                    bluetoothGattCharacteristic.getProperties(), bluetoothGattCharacteristic.getPermissions());
            return realBluetoothGattCharacteristic;
        } else {
            Log.i(logTag, "Get character failed, UUID: " + characteristicUUID.toString());
            return null;
        }
    }

    /**
     * With immediatelyFlag true, this only asks the stack to disconnect and leaves the report to
     * onConnectionStateChange. Otherwise an accepted discoverServices call drops the link and
     * reports state 1 at once. The state 1 reports here do not change connectionState; the field
     * changes when the disconnect callback arrives.
     */
    public void disconnect(boolean immediatelyFlag) {
        if (bluetoothGatt != null) {
            if (!immediatelyFlag) {
                if (bluetoothGatt.discoverServices()) {
                    bluetoothGatt.disconnect();
                    //call back the  state change

                    TASystem parcelableSystem = new TASystem();
                    parcelableSystem.deviceName = bluetoothGatt.getDevice().getName();
                    parcelableSystem.systemAddress = bluetoothGatt.getDevice().getAddress();

                    TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, bluetoothGatt.getDevice().getAddress());
                    onConnectionState(localSystem, 1);
                } else {
                    // The no-argument Handler binds to the calling thread's Looper, so this branch
                    // must be called from a thread that has one. It retries every 100 ms while the
                    // link is up; a link that is down or still pending is disconnected at once.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Polling stops if close has nulled the client in the meantime.
                            if (bluetoothGatt == null) {
                                return;
                            }
                            if (connectionState != 0 || bluetoothGatt.discoverServices()) {
                                bluetoothGatt.disconnect();
                                //call back the  state change

                                TASystem parcelableSystem = new TASystem();
                                parcelableSystem.deviceName = bluetoothGatt.getDevice().getName();
                                parcelableSystem.systemAddress = bluetoothGatt.getDevice().getAddress();

                                TASystem localSystem = TasystemFactory.getInstance().getTasystemInstance(parcelableSystem, bluetoothGatt.getDevice().getAddress());
                                onConnectionState(localSystem, 1);
                            } else {
                                handler.postDelayed(this, 100);
                            }
                        }
                    }, 100);
                }
            } else {
                bluetoothGatt.disconnect();
            }
        }
    }

    /**
     * Latest state set by the callbacks, using the codes noted on connectionState.
     */
    public int getDeviceStatus() {

        return connectionState;
    }

    /**
     * Builds a new TASystem from the GATT device's name and address on each call, or returns null
     * when no GATT is open.
     */
    public TASystem getSystem() {
        TASystem system = null;
        if (bluetoothGatt != null) {

            BluetoothDevice device = bluetoothGatt.getDevice();
            if (device != null) {
                system = new TASystem();
                system.deviceName = device.getName();
                system.systemAddress = device.getAddress();
            }
        }

        return system;
    }

    /**
     * Returns whether the request was queued, not whether the read succeeded; the outcome comes as
     * code 0 or 1. A null argument is rejected without queuing.
     */
    public boolean readCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        if (bluetoothGattCharacteristic != null) {

            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = bluetoothGattCharacteristic;

            return handler.post(new OperationRunnable(msg));
        } else {
            return false;
        }
    }

    /**
     * Queues request 4 and returns whether it was posted.
     */
    public boolean readRemoteRssi() {
        Message msg = handler.obtainMessage();
        msg.what = 4;
        return handler.post(new OperationRunnable(msg));
    }

    /**
     * Returns true for any non-null characteristic without checking the post result; the outcome
     * arrives as a code from 4 to 7.
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (characteristic != null) {
            Pair<BluetoothGattCharacteristic, Boolean> pair = new Pair(characteristic, enabled);
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = pair;
            handler.post(new OperationRunnable(msg));

            return true;
        } else {
            return false;
        }
    }

    /**
     * Set bluetooth adapter and a hander to hold the operations
     * be scheduled to a single thread
     *
     * @param adapter
     * @param bluetoothGatt
     * @param handler
     * @return true if both the adapter and the bluetoothGatt are not null
     */
    public boolean setmBluetoothAdapter(BluetoothAdapter adapter, BluetoothGatt bluetoothGatt, Handler handler) {
        // All three fields are assigned even when the result is false. Later requests run on the
        // new handler's thread, and each one blocks that thread for up to 10 s while awaiting its
        // callback; the constructor's worker thread is not stopped here.
        this.bluetoothAdapter = adapter;
        this.bluetoothGatt = bluetoothGatt;
        this.handler = handler;

        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Queues request 1 and returns true for any non-null argument. Because the value is copied
     * when the request runs, changes to this object before then alter what is written. The outcome
     * arrives as code 2 or 3.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        if (bluetoothGattCharacteristic != null) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = bluetoothGattCharacteristic;
            Log.i(logTag, "Write Post: Thread-" + Thread.currentThread().getName());
            handler.post(new OperationRunnable(msg));

            return true;
        } else {
            return false;
        }
    }
}
