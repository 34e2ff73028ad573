/*
 * Implements the Bluetooth Low Energy central role: a legacy LE scan callback parses each
 * advertisement, filters it by service UUIDs, turns it into a TASystem, stores that in
 * TasystemFactory and reports it through didDiscoverDevice. parseAdvertisement writes the static
 * typeBytes, gvaKey and deviceDataMap, and onLeScan reads them right after, so each scan record is
 * handled as one parse-then-read sequence. Devices move from deviceList, where connections are
 * requested and staggered by a delay, to connected through addDeviceList. GATT operations run one
 * at a time through commandQueue: execute enqueues, sendCharacteristic issues the operation and
 * arms a 3-second timeout, and executeNext drops the finished package and sends the next.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TABleDevicesInfoPackage;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TACommand;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAInterfaceProtocol;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.utils.BLEAdvertisement;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TasystemFactory;
import com.tellefen.tymappplatform.utils.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TABluetoothLowEnergyCentral extends TAInterfaceProtocol {

    private final String logTag = "TACentral";
    private BluetoothAdapter bluetoothAdapter = null;
    private UUID[] scanUuids;
    /**
     * Holds the second byte of the latest manufacturer data; it is static, so every instance
     * shares it, and it is only overwritten when a record carries manufacturer data.
     */
    private static byte[] typeBytes = new byte[1];
    /**
     * Three bytes that follow the FE26 service data UUID in the latest record; reset to null at
     * the start of every parseAdvertisement call.
     */
    private static byte[] gvaKey;
    /**
     * Service data from the latest record keyed by fe26Key or fe2cKey; cleared on each parse,
     * which is why onLeScan copies it before the next record arrives.
     */
    private static Map<String, byte[]> deviceDataMap = new HashMap<>();
    private static String fe26Key = "FE26";
    private static String fe2cKey = "FE2C";
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * construction needs a thread with a Looper; the command timeout is posted here.
     */
    private Handler handler = new Handler();

    public TABluetoothLowEnergyCentral(Context context) {
        super(context);
        // getDefaultAdapter returns null on hardware without Bluetooth; the scan methods check for
        // that before using the adapter.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Turns each byte into two uppercase hex digits, high nibble first; for example {0x44, 0xE4,
     * 0x1A} gives "44E41A".
     */
    public static String Bytes2HexString(byte[] b) {
        int ch;
        String tmp = "0123456789ABCDEF";
        byte[] bb = tmp.getBytes();
        byte[] ret = new byte[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            // The mask removes the sign bits from the shift: 0xE4 is -28, which shifts to -2, and
            // -2 & 0x0F is 14, giving 'E'.
            ch = (b[i] >> 4) & 0X0F;
            ret[i * 2] = bb[ch];
            ch = b[i] & 0X0F;
            ret[i * 2 + 1] = bb[ch];
        }
        return new String(ret);
    }

    /**
     * Runs for each received advertisement; devices that report no name are dropped before any
     * parsing.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            String deviceName = device.getName();
            if (deviceName == null) {
                return;
            }
            // Service UUIDs are parsed first; parseAdvertisement then rewrites the shared static
            // fields that the rest of this method reads.
            List<UUID> serviceUuids = parseServiceUuids(scanRecord);
            BLEAdvertisement advertisement = parseAdvertisement(scanRecord);

            // A null filter accepts every device; otherwise at least one of the requested UUIDs
            // must appear in the advertised list.
            boolean serviceDiscovered = scanUuids == null;
            if (scanUuids != null) {
                for (UUID serviceUUID : scanUuids) {
                    if (serviceUuids.contains(serviceUUID)) {
                        serviceDiscovered = true;
                    }
                }
            }
            if (!serviceDiscovered){
                return;
            }
            TASystem system = new TASystem();
            system.deviceName = deviceName;
            // typeBytes was just set by parseAdvertisement when this record carried manufacturer
            // data.
            String wakeUpChannel = Utils.getStringFromBytes(typeBytes);
            boolean specialType = advertisement.getManufacturter() != null && isSpecialType(wakeUpChannel);
            if (specialType) {
                // Bytes 2 to 7 of the rebuilt payload, the three fixed bytes followed by the three
                // reordered ones, become a 12-digit hex string formatted as a colon-separated
                // address.
                byte[] fakeMac = copyBytes(advertisement.getManufacturter(), 2, 6);
                String fakeMacAddress = Bytes2HexString(fakeMac);
                String mac = formatMacAddress(fakeMacAddress);
                system.deviceAddress = mac;
            } else {
                system.deviceAddress = device.getAddress();
            }
            // systemAddress always holds the real device address, and it is the key other methods
            // use to find devices; deviceAddress may hold the derived address instead.
            system.systemAddress = device.getAddress();
            // The map is copied because the static original is cleared by the next parse; when it
            // is empty, deviceData keeps whatever TASystem sets by default.
            if (deviceDataMap != null && deviceDataMap.size() > 0) {
                system.deviceData = new HashMap<>(deviceDataMap);
            }
            checkGvaSupport(system, gvaKey);
            TasystemFactory.getInstance().saveTasystemInstance(system, device.getAddress());
            didDiscoverDevice(system, rssi, advertisement.getManufacturter());
        }
    };

    /**
     * GVA support is set only when the three bytes taken from FE26 service data read exactly
     * "44E41A" in hex; a null or empty key gives false.
     */
    private void checkGvaSupport(TASystem system, byte[] gvaKey) {
        if (gvaKey == null || gvaKey.length <= 0) {
            system.isSupportGVA = false;
            return;
        }
        String hexString = Bytes2HexString(gvaKey);
        if (TextUtils.equals("44E41A", hexString)) {
            system.isSupportGVA = true;
            return;
        }
        system.isSupportGVA = false;
    }

    /**
     * True only when the string made from the remembered type byte, trimmed, equals "0x10".
     */
    private boolean isSpecialType(String type) {
        if (TextUtils.equals("0x10", type.trim())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inserts a colon after every two characters except the pair starting at index 10; for
     * "AABBCCDDEEFF" the padded string has 13 characters, pairs start at 0, 2 and so on up to 10,
     * and the result is "AA:BB:CC:DD:EE:FF".
     */
    private String formatMacAddress(String orgAddress) {
        StringBuilder macAddress = new StringBuilder();
        orgAddress = orgAddress + "0";
        for (int i = 0; i < orgAddress.length() - 1; i++) {
            if (i % 2 == 0) {
                String subStr = orgAddress.substring(i, i + 2);
                if (i != 10) {
                    subStr += ":";
                }
                macAddress.append(subStr);
            }
        }
        return macAddress.toString();
    }

    // Rebuilds the manufacturer data around a fixed middle part and remembers the type byte
    private static byte[] buildPayload(byte[] manufacture) {
        // Expects at least five bytes; the first two are kept as the company bytes and the second
        // also becomes the shared type byte.
        byte[] companyBytes = new byte[]{manufacture[0], manufacture[1]};
        typeBytes[0] = manufacture[1];

        // The output is eight bytes: the two company bytes, three fixed bytes, then input bytes 4,
        // 2 and 3 in that order.
        byte[] macBytes = new byte[]{manufacture[4], manufacture[2], manufacture[3]};
        byte[] defaultNum = new byte[]{(byte) 0x9C, (byte) 0x0D, (byte) 0xAC};
        byte[] allbytes = new byte[8];
        allbytes[0] = companyBytes[0];
        allbytes[1] = companyBytes[1];
        allbytes[2] = defaultNum[0];
        allbytes[3] = defaultNum[1];
        allbytes[4] = defaultNum[2];
        allbytes[5] = macBytes[0];
        allbytes[6] = macBytes[1];
        allbytes[7] = macBytes[2];
        return allbytes;
    }

    /**
     * Devices treated as connected; isConnected, findConnectedDevice and most public operations
     * search only this list.
     */
    private ArrayList<TABluetoothLowEnergyDevice> connected = new ArrayList<>();

    /**
     * Searches the pending deviceList, not connected, by systemAddress and returns the first
     * match; address must be non-null.
     */
    private TABluetoothLowEnergyDevice findDeviceByAddress(String address) {
        for (int i = 0; i < deviceList.size(); i++) {
            TASystem system = deviceList.get(i).getSystem();
            if (system != null && address.equals(system.systemAddress)) {
                return deviceList.get(i);
            }
        }
        return null;
    }

    private void setScanMode(int scanMode) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            android.bluetooth.le.ScanSettings.Builder builder = new android.bluetooth.le.ScanSettings.Builder();
            switch (scanMode) {
                case 0:
                    builder.setScanMode(android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_POWER);
                    break;
                case 1:
                    builder.setScanMode(android.bluetooth.le.ScanSettings.SCAN_MODE_BALANCED);
                    break;
                case 2:
                    builder.setScanMode(android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY);
                    break;
                default:
            }
            android.bluetooth.le.ScanSettings settings = builder.build();
        }
    }

    /**
     * The package being sent now; it is normally the head of commandQueue, because execute and
     * executeNext both set it from the head.
     */
    private TABleDevicesInfoPackage currentPackage;
    private ConcurrentLinkedQueue<TABleDevicesInfoPackage> commandQueue = new ConcurrentLinkedQueue<>();

    /**
     * Issues one GATT operation for the current package and relies on a device callback or the
     * timeout to call executeNext and advance the queue.
     */
    private void sendCharacteristic(TABluetoothLowEnergyDevice device,
                                    BluetoothGattCharacteristic characteristic, TACommand.CommandType type,
                                    TABluetoothLowEnergyCommand cmd) {
        Log.i(logTag, "sendCharacteristic: " + characteristic.getUuid() + " type = " + type.name());
        try {
            // The timeout is armed before the operation so that a call which never completes still
            // reaches timeoutRunnable after 3 seconds.
            handler.postDelayed(timeoutRunnable, 3000L);
            if (type == TACommand.CommandType.Read) {
                device.readCharacteristic(characteristic);
            } else if (type == TACommand.CommandType.Write) {
                // A write with no command or no data is skipped by reporting code 2, which is in
                // the success group, so the queue moves on and the timeout is cancelled.
                if (cmd != null) {
                    if (cmd.getData() != null) {
                        characteristic.setValue(cmd.getData());
                        device.writeCharacteristic(characteristic);
                    } else {
                        executeNext(device.getSystem(), characteristic, 2);
                    }
                } else {
                    executeNext(device.getSystem(), characteristic, 2);
                }
            } else if (type == TACommand.CommandType.Subscribe) {
                device.setCharacteristicNotification(characteristic, true);
            } else if (type == TACommand.CommandType.UnSubscribe) {
                device.setCharacteristicNotification(characteristic, false);
            }
        } catch (Exception e) {
            // On an exception the current package is dropped from the queue, while the timeout
            // posted above stays armed.
            commandQueue.remove(currentPackage);
            e.printStackTrace();
        }
    }

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Advances with failure code 3 only when the device status is nonzero; execute treats
            // a status of 0 as connected.
            if (currentPackage.getBluetoothLowEnergyDevice().getDeviceStatus() != 0) {
                executeNext(currentPackage.getBluetoothLowEnergyDevice().getSystem(),
                        currentPackage.getCharacteristic(), 3);
            }
        }
    };

    /**
     * Devices for which a connection was requested; connect uses its size to stagger connection
     * attempts.
     */
    private List<TABluetoothLowEnergyDevice> deviceList = new ArrayList<>();

    /**
     * Moves the pending device with this system's address into connected, provided its system
     * equals the given one and no connected device already holds an equal system.
     */
    public void addDeviceList(TASystem system) {
        TABluetoothLowEnergyDevice temp = findDeviceByAddress(system.systemAddress);
        if (temp != null && temp.getSystem().equals(system)) {
            // Stays true only when no entry in connected has an equal system; it then permits the
            // move.
            boolean isExistNum = true;
            for (int i = 0; i < connected.size(); i++) {
                if (connected.get(i).getSystem().equals(system)) {
                    isExistNum = false;
                }
            }
            if (isExistNum) {
                connected.add(temp);
                if (deviceList != null && deviceList.size() > 0) {
                    deviceList.remove(temp);
                }
            }
        }
    }

    /**
     * Returns true when a new connection attempt is scheduled or when a reconnect of a connected
     * device succeeds; a null system or address, or a retry of a pending address, returns false.
     */
    @Override
    public boolean connect(TASystem system, long timeout, boolean autoReconnect) {
        boolean isSuccess = false;
        if (system != null && system.systemAddress != null) {
            if (!isConnected(system)) {
                // A device already pending for this address is retried after timeout times the
                // pending count, and no new device is created.
                if (deviceList != null
                        && deviceList.size() > 0
                        && isPendingAddress(system.systemAddress)) {
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TABluetoothLowEnergyDevice temp = findDeviceByAddress(system.systemAddress);
                            if (temp != null) {
                                temp.connect(system.systemAddress, autoReconnect);
                            }
                            Log.i(logTag, system.systemAddress + " retry to connect");
                        }
                    }, timeout * deviceList.size());
                } else {
                    // A new device is registered as observer and added before its connection is
                    // scheduled, so its position sets its own delay.
                    final TABluetoothLowEnergyDevice device =
                            new TABluetoothLowEnergyDevice(context);
                    device.registerObserver(this);
                    deviceList.add(device);
                    if (deviceList.size() > 0) {
                        // The delay is timeout times the number of devices queued before it: the
                        // first new device connects at once, while the third waits 2 * timeout
                        // milliseconds.
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (device != null) {
                                    device.connect(system.systemAddress, autoReconnect);
                                }
                                Log.i(logTag, system.systemAddress + " try to connect");
                            }
                        }, timeout * (deviceList.size() - 1));
                        isSuccess = true;
                    }
                }
            } else {
                // An already connected device reconnects at once and is also added to deviceList.
                TABluetoothLowEnergyDevice device = findConnectedDevice(system);
                device.registerObserver(this);
                isSuccess = device.connect(system.systemAddress, autoReconnect);
                deviceList.add(device);
            }
        }
        // The warning is only logged; the connection is not refused.
        if (connected.size() >= 4) {
            Log.d(logTag, "connect: Connected device is too many please notice");
        }
        return isSuccess;
    }

    /**
     * Closes only a connected device and removes it from connected; a device that is not connected
     * is ignored.
     */
    @Override
    public void close(TASystem system) {
        TABluetoothLowEnergyDevice device = findConnectedDevice(system);
        if (device == null) {
            return;
        }
        device.close();
        connected.remove(device);
    }

    /**
     * A connected device gets disconnect(true); otherwise a pending device with the same address
     * gets disconnect(false).
     */
    @Override
    public void disconnect(TASystem system) {
        TABluetoothLowEnergyDevice device = findConnectedDevice(system);
        if (device == null) {
            device = findDeviceByAddress(system.systemAddress);
            if (device != null) {
                device.disconnect(false);
            }
            return;
        }
        device.disconnect(true);
    }

    /**
     * Returns a new list of the systems of all connected devices, whatever system is passed.
     */
    @Override
    public List<TASystem> getConnectList(TASystem system) {
        ArrayList<TASystem> systems = new ArrayList<>();

        for (int i = 0; i < connected.size(); i++) {
            systems.add(connected.get(i).getSystem());
        }

        return systems;
    }

    /**
     * Returns -1 for a device not in connected, otherwise the device's status; execute treats 0 as
     * connected.
     */
    @Override
    public int status(TASystem system) {
        TABluetoothLowEnergyDevice device = findConnectedDevice(system);
        if (device == null) {
            return -1;
        }
        return device.getDeviceStatus();
    }

    /**
     * Stops the scan only when an adapter exists and the enabled check passes.
     */
    @Override
    public void stopScan() {
        if (bluetoothAdapter != null) {
            if (ByteArrays.isBluetoothEnabled(context)) {
                bluetoothAdapter.stopLeScan(scanCallback);
            }
        }
    }

    /**
     * Commands of any other type are ignored; only a connected device with status 0 accepts a
     * command.
     */
    @Override
    public void execute(TASystem system, TACommand cmd) {
        if (cmd instanceof TABluetoothLowEnergyCommand) {
            TABluetoothLowEnergyCommand bluetoothLowEnergyCommand = (TABluetoothLowEnergyCommand) cmd;
            TABluetoothLowEnergyDevice device =
                    findConnectedDevice(system);
            if (device == null || device.getDeviceStatus() != 0) {
                Log.i(logTag, "execute: This device is not connected!");
                return;
            } else {
                // UUID.fromString throws IllegalArgumentException on a malformed UUID string, and
                // this method does not catch it; a missing characteristic drops the command
                // silently.
                BluetoothGattCharacteristic characteristic = device.createGattCharacterisiticFromList(
                        UUID.fromString(bluetoothLowEnergyCommand.getServiceUUID()),
                        UUID.fromString(bluetoothLowEnergyCommand.getCharacteristicUUID()));
                if (characteristic == null) {
                    return;
                } else {
                    TACommand.CommandType protocolType = bluetoothLowEnergyCommand.getType();
                    // Emptiness is read before the add: only a command arriving at an empty queue
                    // is sent at once, and later ones wait for executeNext.
                    boolean isEmpty = commandQueue.isEmpty();
                    TABleDevicesInfoPackage pkg = new TABleDevicesInfoPackage(characteristic, protocolType, device, bluetoothLowEnergyCommand);
                    if (isEmpty) {
                        currentPackage = pkg;
                        commandQueue.add(pkg);
                        sendCharacteristic(device, characteristic, protocolType, bluetoothLowEnergyCommand);
                    } else {//Does not need to set next pkg to cache, because it set has already in executeNext()
                        commandQueue.add(pkg);
                    }
                }
            }
        }
    }

    /**
     * Stores the filter before scanning; passing null accepts every named device.
     */
    @Override
    public boolean startScan(UUID[] services, TACommonDefinitions.ScanMode mode) {
        if (bluetoothAdapter == null || !ByteArrays.isBluetoothEnabled(context)) {
            Log.i(logTag, "execute: Please confirm that your device has Bluetooth and is already open!");
            return false;
        }
        this.scanUuids = services;
        return startScan(mode);
    }

    /**
     * Any filter stored by the other overload stays in effect, because this method does not reset
     * scanUuids.
     */
    @Override
    public boolean startScan(TACommonDefinitions.ScanMode mode) {
        if (bluetoothAdapter == null || !ByteArrays.isBluetoothEnabled(context)) {
            Log.i(logTag, "execute: Please confirm that your device has Bluetooth and is already open!");
            return false;
        }
        // The mode's ordinal is passed on, so ordinals 0, 1 and 2 select the low power, balanced
        // and low latency settings.
        setScanMode(mode.ordinal());
        return bluetoothAdapter.startLeScan(scanCallback);
    }

    /**
     * Even codes 0, 2, 4 and 6 and odd codes 1, 3, 5 and 7 advance the queue the same way, with
     * the odd ones also logged as failures; other codes are ignored.
     */
    @Override
    public void executeNext(TASystem system,
                            BluetoothGattCharacteristic characteristic, int error) {
        switch (error) {
            case 0:
            case 2:
            case 4:
            case 6:
                if (commandQueue.isEmpty()) {
                    return;
                }
                handler.removeCallbacks(timeoutRunnable);
                // The head is removed only when the callback's characteristic matches the current
                // package; otherwise nothing is removed and the package at the head is sent again.
                if (currentPackage.getCharacteristic().getUuid().equals(characteristic.getUuid())) {
                    commandQueue.remove(currentPackage);
                }
                if (commandQueue.isEmpty()) {
                    return;
                } else {
                    // peek leaves the next package in the queue until its own callback removes it;
                    // with A reading X and B writing Y, a code 0 for X removes A, then sends B.
                    currentPackage = commandQueue.peek();
                    sendCharacteristic(currentPackage.getBluetoothLowEnergyDevice(),
                            currentPackage.getCharacteristic(), currentPackage.getType(), currentPackage.getCmd());
                }
                break;
            // Code 3 comes from timeoutRunnable; this group otherwise mirrors the even group.
            case 1:
            case 3:
            case 5:
            case 7:
                if (commandQueue.isEmpty()) {
                    return;
                }
                Log.i(logTag, "Failed: " + characteristic.getUuid() + " status = " + String.valueOf(error));
                handler.removeCallbacks(timeoutRunnable);
                if (currentPackage.getCharacteristic().getUuid().equals(characteristic.getUuid())) {
                    commandQueue.remove(currentPackage);
                }
                if (commandQueue.isEmpty()) {
                    return;
                } else {
                    currentPackage = commandQueue.peek();
                    sendCharacteristic(currentPackage.getBluetoothLowEnergyDevice(),
                            currentPackage.getCharacteristic(), currentPackage.getType(), currentPackage.getCmd());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a connected device has its observer removed.
     */
    @Override
    public void unregisterObserver(TASystem system) {
        TABluetoothLowEnergyDevice device = findConnectedDevice(system);
        if (device == null) {
            return;
        }
        device.unregisterObserver(this);
    }

    private List<TABluetoothLowEnergyDevice> scannedDevices = new ArrayList<>();

    /**
     * True when a device in deviceList already has this systemAddress; a null address never
     * matches.
     */
    private boolean isPendingAddress(String address) {
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getSystem() != null && deviceList.get(i).getSystem().systemAddress != null) {
                if (address != null && deviceList.get(i).getSystem().systemAddress.equals(address)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares addresses rather than TASystem objects, so a new TASystem with the same address
     * counts as connected.
     */
    private boolean isConnected(TASystem system) {
        boolean isConnected = false;
        if (system != null && system.systemAddress != null) {
            for (int i = 0; i < connected.size(); i++) {
                TABluetoothLowEnergyDevice device = connected.get(i);
                if (device != null && device.getSystem() != null) {
                    if (system.systemAddress.equals(device.getSystem().systemAddress)) {
                        isConnected = true;
                    }
                }
            }
        }
        return isConnected;
    }

    /**
     * Returns the first connected device with the same systemAddress; a null system returns null,
     * while a non-null system needs a non-null address.
     */
    private TABluetoothLowEnergyDevice findConnectedDevice(TASystem system) {
        if (system == null) {
            return null;
        }
        for (int i = 0; i < connected.size(); i++) {
            TABluetoothLowEnergyDevice device = connected.get(i);
            if (device != null && device.getSystem() != null) {
                if (system.systemAddress.equals(device.getSystem().systemAddress)) {
                    return device;
                }
            }
        }
        return null;
    }

    private List<BluetoothGattCharacteristic> characteristicList = new ArrayList<>();

    /**
     * Walks the AD structures of the scan record and also resets and refills the shared static
     * fields for this record only.
     */
    private static BLEAdvertisement parseAdvertisement(byte[] advData) {
        BLEAdvertisement blEadvertisement = new BLEAdvertisement();
        SparseArray<byte[]> array = new SparseArray<>();
        // Clearing first keeps service data from a previous device from leaking into this one.
        deviceDataMap.clear();
        gvaKey = null;

        try {
            int index = 0;
            // Each structure is a length byte, then a type byte, then length - 1 data bytes; for
            // example [0x02, 0x01, 0x06] is a flags structure with one data byte.
            while (index < advData.length) {
                // A zero length marks the padding at the end of the record.
                int length = advData[index++] & 0xff;
                if (length == 0)
                    break;

                int type = advData[index++] & 0xff;
                // index now points at the data part of this AD structure
                switch (type) {
                    case 0xFF:
                        // The first data byte is used as the high byte of the company value.
                        int companyIdentifier = ((advData[index] & 0xFF) << 8) + (0xFF & advData[index + 1]);

                        byte[] manufacture = new byte[5];
                        manufacture[0] = advData[index];
                        manufacture[1] = advData[index + 1];
                        manufacture[2] = advData[index + 2];
                        manufacture[3] = advData[index + 3];
                        manufacture[4] = advData[index + 4];
                        blEadvertisement.setManufacturter(buildPayload(manufacture));
                        // The data part is length - 1 bytes, and skipping the two company bytes
                        // leaves length - 3.
                        byte[] buf = copyBytes(advData, index + 2, length - 3);
                        array.put(companyIdentifier, buf);

                        break;
                    case 0x0A://TXLevel
                        byte txLevel = advData[index];
                        break;
                    case 0x09:
                    case 0x08:
                        blEadvertisement.setName(new String(copyBytes(advData, index, length - 1)));
                        break;
                    case 0x01://Flags
                        byte flags = advData[index];
                        blEadvertisement.setConnectable(true);
                        break;
                    case 0x16:
                        // The first two data bytes are a 16-bit UUID in little-endian order: 44
                        // and 254 are 0x2C and 0xFE, which is FE2C, and 38 and 254 read as FE26.
                        if (44 == (advData[index] & 0xFF) && 254 == (advData[index + 1] & 0xFF)) {
                            byte[] temp = new byte[1];
                            temp[0] = advData[index + 2];
                            deviceDataMap.put(fe2cKey, temp);
                        } else if (38 == (advData[index] & 0xFF) && 254 == (advData[index + 1] & 0xFF)) {
                            // The same three bytes go into gvaKey and into the map under FE26.
                            gvaKey = new byte[]{advData[index + 2], advData[index + 3], advData[index + 4]};
                            deviceDataMap.put(fe26Key, gvaKey);
                        }
                        break;
                    default:
                        break;
                }
                // Moves past the data part to the next length byte; any exception from a truncated
                // record ends parsing, and the fields parsed so far are returned.
                index += length - 1;
            }
        } catch (Exception e) {
        }

        return blEadvertisement;
    }

    /**
     * Throws when offset plus count runs past the array or count is negative; the caller must pass
     * a valid range.
     */
    private static byte[] copyBytes(byte[] data, int offset, int count) {
        byte[] bytes = new byte[count];
        System.arraycopy(data, offset, bytes, 0, count);
        return bytes;
    }

    /**
     * Builds a list of the 16-bit and 128-bit service UUIDs that the record advertises, in the
     * order found.
     */
    private List<UUID> parseServiceUuids(byte[] scanRecord) {
        List<UUID> uuids = new ArrayList<UUID>();

        // Little-endian order matches how multi-byte values are stored in advertisement data.
        ByteBuffer buf = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.remaining() > 2) {
            int length = buf.get() & 0xFF;
            if (length == 0) break;
            // A length larger than the remaining bytes stops parsing, so truncated records do not
            // throw.
            if (length > buf.remaining()) break;

            byte type = buf.get();
            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    // length still counts the type byte, so a list of n UUIDs has length 2n + 1
                    // and the loop reads n shorts; bytes 0x0D, 0x18 give
                    // 0000180d-0000-1000-8000-00805f9b34fb.
                    while (length >= 2) {
                        uuids.add(UUID.fromString(String.format(
                                "%08x-0000-1000-8000-00805f9b34fb", buf.getShort())));
                        length -= 2;
                    }
                    break;

                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    while (length >= 16) {
                        // Little-endian data stores the low 64 bits first, so lsb is read before
                        // msb.
                        long lsb = buf.getLong();
                        long msb = buf.getLong();
                        uuids.add(new UUID(msb, lsb));
                        length -= 16;
                    }
                    break;

                default:
                    // Skips the data part of every other type, which is length - 1 bytes after the
                    // type byte.
                    buf.position(buf.position() + length - 1);
                    break;
            }
        }

        return uuids;
    }
}
