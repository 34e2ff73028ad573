/*
 * Acts as the Bluetooth LE central for the protocol layer. It runs LE scans, turns each
 * advertisement into a DeviceInfo2 and reports it through onDeviceDiscovered, keeps a
 * BluetoothLeController for each device it connects to, and runs GATT read, write and notification
 * commands one at a time. Scan results pass through parseServiceUuids for filtering and then
 * parseAdvertisement, which refills the static serviceDataMap and flagBytes that onLeScan reads
 * right after. Controllers wait in pendingConnections after startScan schedules a connect and move
 * to connectedDevices through addConnectedDevice; findDevice searches only the latter and
 * findDeviceByAddress only the former. onCommand queues characteristic operations in commandQueue,
 * and a result or the 3-second timeout reaches onCharacteristicChanged, which drops the finished
 * command and starts the next.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.CharacteristicCommand;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ScanProtocol;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TACommand;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol;
import com.tellefen.tymappplatform.utils.BleDeviceData;
import com.tellefen.tymappplatform.utils.ByteConverter;
import com.tellefen.tymappplatform.utils.ProtocolCache;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Receives its controllers' callbacks by registering itself as an observer on each one.
 */
public class BleCentral extends ScanProtocol {
    /**
     * Holds the second byte of the last manufacturer-specific field; read only for a record that has
     * that field.
     */
    private static byte[] flagBytes = new byte[1];
    /**
     * Filled afresh for each advertisement; every DeviceInfo2 gets its own copy as properties.
     */
    private static Map<String,byte[]> serviceDataMap = new HashMap();
    /**
     * Keys of serviceDataMap, written as the 16-bit UUIDs whose service data parseAdvertisement
     * extracts.
     */
    private static String serviceFe26Uuid = "FE26";
    private static String serviceFe2cUuid = "FE2C";

    /**
     * Default adapter from the constructor; null on hardware without Bluetooth, which every scan
     * method checks before use.
     */
    private BluetoothAdapter adapter = null;
    /**
     * Controllers promoted by addConnectedDevice; findDevice, isConnected, getDevices and
     * getPriority look only here.
     */
    private  ArrayList<BluetoothLeController> connectedDevices = new ArrayList<>();
    private final String logTag = "TACentral";
    /**
     * Created on the constructing thread, so that thread needs a Looper; it carries the command
     * timeout.
     */
    private Handler handler = new Handler();
    private static byte[] lastServiceData;

    /**
     * Called for each advertisement seen while a scan started by isScanModeSupported runs; i is
     * the RSSI and bytes the raw scan record.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            String deviceName = bluetoothDevice.getName();
            // Unnamed devices are dropped before any parsing.
            if (deviceName == null) return;
            List<UUID> uuidS = parseServiceUuids(bytes);
            // Must run before flagBytes and serviceDataMap are read below, because it clears and
            // refills those static fields for this record.
            BleDeviceData bleDeviceData = parseAdvertisement(bytes);

            // Only devices advertising one of the requested service UUIDs are reported
            boolean has = scanUuids == null;
            if (scanUuids != null) {
                for (UUID uuid:scanUuids) {
                    if (uuidS.contains(uuid)) {
                        has = true;
                    }
                }
            }

            // With no service filter set by scanForServices, every device is reported.
            if (has == false) return;
            DeviceInfo2 deviceInfo2 = new DeviceInfo2();
            deviceInfo2.deviceName = deviceName;
            // Short-circuit order matters: flagBytes is not cleared between records, so testing
            // the payload first keeps a byte from an earlier record from deciding the type.
            if (bleDeviceData.getPayload() != null && isBleModeFlag(ByteConverter.toText(flagBytes))) {
                // Bytes 2 to 7 of the payload, three fixed bytes and three taken from the
                // manufacturer field, become an address-style string; for example hex 0A1B2C3D4E5F
                // becomes 0A:1B:2C:3D:4E:5F.
                deviceInfo2.deviceType = formatMacAddress(bytesToHex(copyRange(bleDeviceData.getPayload(),2,6)));
            }else {
                // Otherwise the system address doubles as the device type.
                deviceInfo2.deviceType = bluetoothDevice.getAddress();
            }
            deviceInfo2.systemAddress = bluetoothDevice.getAddress();
            if (serviceDataMap != null && serviceDataMap.size() > 0) {
                // Copied because serviceDataMap is static and the next advertisement clears it.
                deviceInfo2.properties = new HashMap<String, byte[]>(serviceDataMap);
            }
            // Uses only this record's FE26 service data.
            updateDeviceFlag(deviceInfo2,serviceDataMap.get(serviceFe26Uuid));
            // Handed to ProtocolCache, keyed by the system address, before listeners hear of the
            // device.
            ProtocolCache.getInstance().cacheIfAbsent(deviceInfo2,bluetoothDevice.getAddress());
            // Reports the RSSI and the rebuilt 8-byte payload, which is null when the record had
            // no manufacturer field.
            onDeviceDiscovered(deviceInfo2, i,bleDeviceData.getPayload());
        }
    };
    private List<BluetoothLeController> pendingConnections = new ArrayList<>();

    /**
     * True when a controller still waiting to connect has this system address; a null address
     * never matches.
     */
    private boolean isPending(String macString) {
        for (int i=0;i<pendingConnections.size();i++) {
            if (pendingConnections.get(i).getDeviceInfo() != null && pendingConnections.get(i).getDeviceInfo().systemAddress != null && macString != null) {
                if (pendingConnections.get(i).getDeviceInfo().systemAddress.equals(macString)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when start plus length passes the end of source;
     * parseAdvertisement relies on its catch for that case.
     */
    private static byte[] copyRange(byte[] source, int start, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(source, start, copy, 0, length);
        return copy;
    }

    /**
     * Walks the AD structures of a raw scan record, each a length byte that counts the type byte
     * plus the data, then a type byte, then the data. Any exception, such as reading past a
     * truncated field, ends the walk and returns what was gathered so far.
     */
    private static BleDeviceData parseAdvertisement(byte[] scanRecord) {
        BleDeviceData data = new BleDeviceData();
        List<UUID> uuids = new ArrayList<>();
        byte[] manufacturerData;
        SparseArray<byte[]> manufacturerDatas = new SparseArray<>();
        // Cleared first so values from the previous advertisement never carry over into this one.
        serviceDataMap.clear();

        try {
            int currentPos = 0;
            int length;
            while (currentPos < scanRecord.length) {
                length = scanRecord[currentPos++] & 0xFF;
                 // A zero length marks the padding after the last structure.
                 if (length == 0)
                        break;
                int dataLength = length - 1;
                int fieldName = scanRecord[currentPos++] & 0xFF;
                switch (fieldName) {
                        case 0x01:
                            // Any flags field sets connected on the data, whatever its bits.
                            byte flags = scanRecord[currentPos];
                            data.setConnected(true);
                            break;
                        case 0x0A:
                            byte txPowerLevel = scanRecord[currentPos];
                            break;
                        // Service data: the first two bytes are the 16-bit UUID in little-endian
                        // order, so bytes 0x26 0xFE mean FE26.
                        case 0x16:
                            byte id1 = scanRecord[currentPos];
                            byte id2 = scanRecord[currentPos + 1];

                            if (0x2C == (id1 & 0xFF) && 0xFE == (id2 & 0xFF)) {
                                // FE2C keeps only the first byte after the UUID, while FE26 keeps
                                // the first three.
                                byte[] serviceData = {scanRecord[currentPos + 2]};
                                serviceDataMap.put(serviceFe2cUuid, serviceData);
                            }else if (0x26 == (id1 & 0xFF) && 0xFE == (id2 & 0xFF)) {
                                byte[] serviceData = {scanRecord[currentPos + 2],scanRecord[currentPos + 3],scanRecord[currentPos + 4]};
                                lastServiceData = serviceData;
                                serviceDataMap.put(serviceFe26Uuid, serviceData);
                            }


                            break;
                        case 0x08:
                        case 0x09:
                            // Shortened (0x08) and complete (0x09) local names; the platform
                            // default charset decodes the bytes.
                            String deviceName = new String(copyRange(scanRecord, currentPos, dataLength));
                            data.setDeviceName(deviceName);
                            break;
                        // Manufacturer data: the first two bytes form a big-endian key, so 0x12
                        // 0x34 gives 4660, and the remaining bytes are stored under it. At least
                        // five data bytes are read, and a shorter field throws into the catch.
                        case 0xFF:
                            byte tips1 = scanRecord[currentPos];
                            byte tips2 = scanRecord[currentPos + 1];
                            byte[] tmpData = {tips1,tips2, scanRecord[currentPos + 2],scanRecord[currentPos + 3],scanRecord[currentPos + 4]};
                            data.setPayload(buildPayload(tmpData));
                            // length - 3 equals dataLength - 2, the bytes after the two key bytes.
                            manufacturerData = copyRange(scanRecord, currentPos + 2,  length - 3);
                            int numberTips1 = tips1 & 0xFF;
                            int numberTips2 = tips2 & 0xFF;
                            int deviceId = (numberTips1 << 8) + numberTips2;
                            manufacturerDatas.put(deviceId, manufacturerData);
                            break;
                    }

                // Advances past the data whatever the type, as each case only reads at currentPos
                // without moving it.
                currentPos += dataLength;
                }

            if (uuids.isEmpty()) {
                return data;
            }
            return data;
        } catch (Exception e) {
            return data;
        }
    }
    /**
     * Uppercase hex, two characters per byte; for example {0x0A, 0xFF} gives "0AFF", and an empty
     * array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        byte[] hexArray = "0123456789ABCDEF".getBytes();
        byte[] hexChars = new byte[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >> 4 & 0x0f];
            hexChars[j * 2 + 1] = hexArray[v & 0x0f];
        }
        return new String(hexChars);
    }
    /**
     * Builds an 8-byte payload from the first five manufacturer bytes: bytes 0-1 are the two key
     * bytes, 2-4 are three fixed bytes, and 5-7 are input bytes 4, 2 and 3 in that order. It also
     * stores input byte 1 in the static flagBytes, which onLeScan reads afterwards.
     */
    private static byte[] buildPayload(byte[] originalBuffer) {
        byte id1 = originalBuffer[0];
        byte id2 = originalBuffer[1];
        byte[] ids = new byte[]{id1, id2};
        flagBytes[0] = id2;
        byte mac1 = originalBuffer[4];
        byte mac2 = originalBuffer[2];
        byte mac3 = originalBuffer[3];
        byte[] macBytes = new byte[]{mac1, mac2, mac3};
        byte reserved1 = (byte) 0x9C;
        byte reserved2 = (byte) 0x0D;
        byte reserved3 = (byte) 0xAC;
        byte[] reservedBytes = new byte[]{reserved1, reserved2, reserved3};
        byte[] payload = new byte[8];
        System.arraycopy(ids, 0, payload, 0, 2);
        System.arraycopy(reservedBytes, 0, payload, 2, 3);
        System.arraycopy(macBytes, 0, payload, 5, 3);
        return payload;
    }

    /**
     * Expects a 12-character hex string and joins its pairs with colons. The appended character
     * only extends the loop bound; pairs are taken at even indices 0 to 10, and the pair at index
     * 10 gets no trailing colon.
     */
    private String formatMacAddress(String mac) {
        StringBuilder formattedMac = new StringBuilder();
        mac = mac + "0";
        for (int i=0;i<mac.length()-1;i++) {
            if (i % 2 == 0) {
                String octet = mac.substring(i,i+2);
                if (i != 10) octet += ":";
                formattedMac.append(octet);
            }
        }
        return formattedMac.toString();
    }

    /**
     * Compares the trimmed text with a fixed string, so whatever ByteConverter.toText returns
     * decides the match.
     */
    private boolean isBleModeFlag(String data) {
        data = data.trim();
        return TextUtils.equals("0x10",data);
    }





    /**
     * Filter set by scanForServices; it persists across scans until that method is called again.
     */
    private UUID[] scanUuids;
    /**
     * Collects 16-bit and 128-bit service UUIDs from a raw scan record, reading the buffer as
     * little-endian to match the advertising format.
     */
    private List<UUID> parseServiceUuids(byte[] advData) {
        List<UUID> serviceUuids = new ArrayList<UUID>();

        ByteBuffer bb = ByteBuffer.wrap(advData).order(ByteOrder.LITTLE_ENDIAN);

        while (bb.remaining() > 2) {
            int length = bb.get() & 0xFF;
            if (length == 0)
                break;
            byte type = bb.get();
            int dataLength = length - 1;
            // Stops on a structure whose declared length runs past the record, so a truncated
            // record yields the UUIDs read so far.
            if (dataLength > bb.remaining())
                break;
            int end = bb.position() + dataLength;
            int remaining = dataLength;
            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    while (remaining >= 2) {
                        // A 16-bit UUID is placed into the Bluetooth base UUID. getShort returns a
                        // signed value, but %x prints a negative Short in its unsigned 16-bit
                        // form, so bytes 26 FE give 0000fe26-0000-1000-8000-00805f9b34fb.
                        serviceUuids.add(UUID.fromString(String.format(
                                "%08x-0000-1000-8000-00805f9b34fb", bb.getShort())));
                        remaining -= 2;
                    }
                    break;

                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    while (remaining >= 16) {
                        // 128-bit UUIDs are sent low half first, so the first long read is the
                        // least significant half.
                        long lsb = bb.getLong();
                        long msb = bb.getLong();
                        serviceUuids.add(new UUID(msb, lsb));
                        remaining -= 16;
                    }
                    break;

                default:
                    break;
            }
            // Jumps to the end of the structure, skipping unhandled types and leftover bytes that
            // do not fill a whole UUID.
            bb.position(end);
        }

        return serviceUuids;
    }


    /**
     * Searches only pendingConnections; deviceAddress must not be null.
     */
    private BluetoothLeController findDeviceByAddress(String deviceAddress) {
        for (int i=0;i<pendingConnections.size();i++) {
            DeviceInfo2 deviceInfo2 = pendingConnections.get(i).getDeviceInfo();
            if (deviceInfo2 != null) {
               if (deviceAddress.equals(deviceInfo2.systemAddress)) {
                   return pendingConnections.get(i);
               }
            }
        }
        return null;
    }

    /**
     * Maps the ScanMode ordinal 0, 1 or 2 to low power, balanced or low latency; other values keep
     * the builder default.
     */
    private void buildScanSettings(int mode) {
        ScanSettings.Builder build = new ScanSettings.Builder();
        switch (mode) {
            case 0:
                build.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
                break;
            case 1:
                build.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
                break;
            case 2:
                build.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
                break;
        }
        build.build();
    }

    /**
     * Searches connectedDevices only, so a controller that is still pending is not found; the
     * argument's systemAddress must be non-null.
     */
    private BluetoothLeController findDevice(DeviceInfo2 deviceInfo2) {
        if (deviceInfo2 == null) {
            return null;
        }
        for (int i=0;i<connectedDevices.size();i++) {
            BluetoothLeController protocol = connectedDevices.get(i);
            if (protocol != null && protocol.getDeviceInfo() != null) {
                if (deviceInfo2.systemAddress.equals(protocol.getDeviceInfo().systemAddress)) {
                    return protocol;
                }
            }
        }
        return null;
    }
    /**
     * isConnected is true only when the FE26 service data, as hex, equals the fixed string;
     * missing or empty data gives false.
     */
    private void updateDeviceFlag(DeviceInfo2 deviceInfo2,byte[] data) {
        if (data != null && data.length > 0) {
            if (TextUtils.equals("44E41A",bytesToHex(data))) {
                deviceInfo2.isConnected = true;
            }else {
                deviceInfo2.isConnected = false;
            }
        }else {
            deviceInfo2.isConnected = false;
        }
    }

    @Override
    public void onStart(DeviceInfo2 device) {
        // Closes the controller of a device in connectedDevices and forgets it; any other device
        // is ignored.
        BluetoothLeController protocol = findDevice(device);
        if (protocol == null) return;
        protocol.close();
        connectedDevices.remove(protocol);
    }



    @Override
    public boolean startScan(DeviceInfo2 device,final long inter,final boolean isAutoConnect) {
        boolean tes = false;
        if (device != null && device.systemAddress != null) {
            if (isConnected(device) == false) {
                // Already pending: the same controller retries after inter times the pending
                // count, so 500 ms with 3 pending waits 1500 ms.
                if (pendingConnections != null && pendingConnections.size() > 0 && isPending(device.systemAddress)) {
                    final DeviceInfo2 deviceInfo2 = device;
                    // new Handler() binds to the calling thread's Looper, so the caller must run
                    // on a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothLeController protocol = findDeviceByAddress(deviceInfo2.systemAddress);
                            if (protocol != null) {
                                protocol.connect(deviceInfo2.systemAddress,isAutoConnect);
                            }
                            Log.i(logTag,deviceInfo2.systemAddress+" retry to connect");
                        }
                    },inter*pendingConnections.size());
                }else {
                    // New attempt: the controller reports back to this object and waits in
                    // pendingConnections until addConnectedDevice promotes it.
                    final BluetoothLeController controller = new BluetoothLeController(context);
                    controller.addObserver(this);
                    pendingConnections.add(controller);
                    if (pendingConnections.size() > 0) {
                        final DeviceInfo2 deviceInfo2 = device;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (controller != null) {
                                    controller.connect(deviceInfo2.systemAddress,isAutoConnect);
                                }
                                Log.i(logTag, deviceInfo2.systemAddress + " try to connect");
                            }
                        }, inter * (pendingConnections.size() - 1));
                        tes = true;
                    }
                }
            }else {
                // Device already connected: its controller is reused, reconnects at once and is
                // kept in pendingConnections as well.
                BluetoothLeController protocol = findDevice(device);
                protocol.addObserver(this);
                tes = protocol.connect(device.systemAddress,isAutoConnect);
                if (!pendingConnections.contains(protocol)) pendingConnections.add(protocol);
            }
        }

        // Only a log warning; no limit is enforced.
        if (connectedDevices.size() >= 4) {
            Log.d(logTag,"connect: Connected device is too many please notice");
        }
        return tes;
    }

    @Override
    public void onStop(DeviceInfo2 device) {
        // A connected device is disconnected with true and a pending one with false; a device in
        // neither list is left alone.
        BluetoothLeController protocol = findDevice(device);
        if (protocol == null) {
            protocol = findDeviceByAddress(device.systemAddress);
            if (protocol != null) {
                protocol.disconnect(false);
            }
            return;
        }
        protocol.disconnect(true);
    }

    @Override
    public void onCommand(DeviceInfo2 device, TACommand command) {
        // Commands of any other type are ignored.
        if (command instanceof BleCommand) {
            BleCommand bleCommand = (BleCommand) command;
            BluetoothLeController protocol = findDevice(device);
            // connection state 0 means the device is connected
            if (protocol != null && protocol.getConnectionState() == 0) {
                // UUID.fromString throws IllegalArgumentException for malformed UUID strings, and
                // an unknown characteristic drops the command without a log.
                BluetoothGattCharacteristic characteristic = protocol.getCharacteristicCopy(UUID.fromString(bleCommand.getServiceUuid()),UUID.fromString(bleCommand.getCharacteristicUuid()));
                if (characteristic == null) return;
                TACommand.CommandType commandType = bleCommand.getType();
                // Checked before adding, so only a command that arrives at an empty queue starts
                // at once; later ones wait for onCharacteristicChanged to take them from the head.
                boolean isEmpty = commandQueue.isEmpty();
                CharacteristicCommand characteristicCommand = new CharacteristicCommand(characteristic,commandType,protocol,bleCommand);
                if (isEmpty) {
                    currentCommand = characteristicCommand;
                    commandQueue.add(characteristicCommand);
                    executeCharacteristic(protocol, characteristic, commandType, bleCommand);
                }else {
                    commandQueue.add(characteristicCommand);
                }
            }else {
                Log.i(logTag, "execute: This device is not connected!");
            }
        }
    }
    /**
     * The command now in flight: it is the queue head while the queue is non-empty, and callbacks
     * are matched to it by characteristic UUID.
     */
    private CharacteristicCommand currentCommand;
    /**
     * Receives the outcome of the in-flight operation from a controller, from the timeout or from
     * executeCharacteristic itself. Statuses outside 0 to 7 are ignored and leave both the queue
     * and the timeout untouched.
     */
    @Override
    public void onCharacteristicChanged(DeviceInfo2 device, BluetoothGattCharacteristic characteristic, int status) {
        // even status codes report success, odd ones failure
        boolean isSuccess;
        switch (status) {
            case 0:
            case 2:
            case 4:
            case 6:
                isSuccess = true;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
                isSuccess = false;
                break;
            default:
                return;
        }
        if (isSuccess) {
            if (!commandQueue.isEmpty()) {
                // Cancelling the timeout first keeps it from failing the next command, which posts
                // its own.
                handler.removeCallbacks(timeoutRunnable);
                // Only a result for the in-flight command's characteristic removes that command
                // from the queue.
                if (currentCommand.getCharacteristic().getUuid().equals(characteristic.getUuid())) {
                    commandQueue.remove(currentCommand);
                }
                if (!commandQueue.isEmpty()) {
                    // peek leaves the command in the queue; it is removed when its own result
                    // arrives.
                    CharacteristicCommand command = commandQueue.peek();
                    currentCommand = command;
                    executeCharacteristic(command.getProtocol(),command.getCharacteristic(),command.getCommandType(),command.getCallback());
                }
            }
        }else {
            // Failure advances the queue exactly as success does, after logging the status.
            if (!commandQueue.isEmpty()) {
                Log.i(logTag,"Failed: "+characteristic.getUuid()+" status = "+String.valueOf(status));
                handler.removeCallbacks(timeoutRunnable);
                if (currentCommand.getCharacteristic().getUuid().equals(characteristic.getUuid())) {
                    commandQueue.remove(currentCommand);
                }
                if (!commandQueue.isEmpty()) {
                    CharacteristicCommand command = commandQueue.peek();
                    currentCommand = command;
                    executeCharacteristic(command.getProtocol(),command.getCharacteristic(),command.getCommandType(),command.getCallback());
                }
            }
        }
    }

    @Override
    public List<DeviceInfo2> getDevices(DeviceInfo2 device) {
        List<DeviceInfo2> devices = new ArrayList<>();
        for (int i=0;i<connectedDevices.size();i++) {
            devices.add(connectedDevices.get(i).getDeviceInfo());
        }
        return devices;
    }

    @Override
    public boolean isScanModeSupported(TACommonDefinitions.ScanMode scanMode) {
        if (adapter != null && BluetoothUtils.isBluetoothEnabled(context)) {
            buildScanSettings(scanMode.ordinal());
            return adapter.startLeScan(scanCallback);
        }else {
            Log.i(logTag,"execute: Please confirm that your device has Bluetooth and is already open!");
        }
        return false;
    }

    @Override
    public boolean scanForServices(UUID[] uuids, TACommonDefinitions.ScanMode scanMode) {
        if (adapter != null && BluetoothUtils.isBluetoothEnabled(context)) {
            scanUuids = uuids;
            return isScanModeSupported(scanMode);
        }else {
            Log.i(logTag,"execute: Please confirm that your device has Bluetooth and is already open!");
        }
        return false;
    }

    // Reports the current command as failed when no answer arrived in time
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Reports failure (status 3) for the current command, so the queue moves on.
            if (currentCommand != null) {
                onCharacteristicChanged(currentCommand.getProtocol().getDeviceInfo(),currentCommand.getCharacteristic(),3);
            }
        }
    };
    private ConcurrentLinkedQueue<CharacteristicCommand> commandQueue = new ConcurrentLinkedQueue<>();
    /**
     * Posts the 3-second timeout first, then starts the GATT operation that matches the command
     * type. A Write without a value reports status 2 at once, so the queue moves on without
     * touching the device.
     */
    private void executeCharacteristic(final BluetoothLeController protocol, BluetoothGattCharacteristic characteristic, TACommand.CommandType commandType, final BleCommand callback ) {
        Log.i("TACentral","sendCharacteristic: "+characteristic.getUuid()+" type = "+commandType.name());
        try {
            // timeoutRunnable is one shared object, so removeCallbacks cancels whichever timeout
            // is pending.
            handler.postDelayed(timeoutRunnable,3000);
            if (commandType == TACommand.CommandType.Read) {
                protocol.readCharacteristic(characteristic);
            }else if (commandType == TACommand.CommandType.Write) {
                if (callback != null) {
                    if (callback.getValue() != null) {
                        characteristic.setValue(callback.getValue());
                        protocol.writeCharacteristic(characteristic);
                    }else {
                        onCharacteristicChanged(protocol.getDeviceInfo(),characteristic,2);
                    }
                }else {
                    onCharacteristicChanged(protocol.getDeviceInfo(),characteristic,2);
                }
            }else if (commandType == TACommand.CommandType.Subscribe) {
                protocol.setNotification(characteristic,true);
            }else if (commandType == TACommand.CommandType.UnSubscribe) {
                protocol.setNotification(characteristic,false);
            }
        }catch (Exception e) {
            // Cancels the timeout, which would otherwise fail a later command, and reports the
            // failure at once, which starts the next queued command.
            commandQueue.remove(currentCommand);
            e.printStackTrace();
            handler.removeCallbacks(timeoutRunnable);
            onCharacteristicChanged(protocol.getDeviceInfo(),characteristic,3);
        }
    }

    @Override
    public int getPriority(DeviceInfo2 device) {
        BluetoothLeController protocol = findDevice(device);
        if (protocol == null) return -1;
        return protocol.getConnectionState();
    }

    @Override
    public void onReset() {
        if (adapter != null && BluetoothUtils.isBluetoothEnabled(context)) {
            adapter.stopLeScan(scanCallback);
        }
    }

    @Override
    public void onDisconnect(DeviceInfo2 device) {
        // Only unregisters from the controller; the controller stays in connectedDevices.
        TAProtocol protocol = findDevice(device);
        if (protocol == null) return;
       protocol.removeObserver(this);
    }

    private List<BluetoothLeController> deviceList = new ArrayList<>();

    private List<BluetoothGattCharacteristic> characteristicList = new ArrayList<>();

    /**
     * Matches against connectedDevices by system address; null input gives false.
     */
    private boolean isConnected(DeviceInfo2 deviceInfo2) {
        if (deviceInfo2 == null || deviceInfo2.systemAddress == null) return false;
        for (int i=0;i<connectedDevices.size();i++) {
            BluetoothLeController bleCentral = connectedDevices.get(i);
            if (bleCentral != null && bleCentral.getDeviceInfo() != null) {
                if (deviceInfo2.systemAddress.equals(bleCentral.getDeviceInfo().systemAddress)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves the pending controller for this address into connectedDevices when its DeviceInfo2
     * equals device and no connected controller already has an equal one.
     */
    public void addConnectedDevice(DeviceInfo2 device) {
        BluetoothLeController controller = findDeviceByAddress(device.systemAddress);
        if (controller != null && controller.getDeviceInfo().equals(device)) {
            // Stays true only while no connected controller matches, so true here means the device
            // has not been added yet.
            boolean isContains = true;
            for (int i=0;i<connectedDevices.size();i++) {
                if (connectedDevices.get(i).getDeviceInfo().equals(device)) {
                    isContains = false;
                }
            }
            if (isContains) {
                connectedDevices.add(controller);
                if (pendingConnections != null && pendingConnections.size() > 0) {
                    pendingConnections.remove(controller);
                }
            }
        }
    }

    /**
     * BluetoothAdapter.getDefaultAdapter returns null on hardware without Bluetooth, which leaves
     * scanning disabled.
     */
    public BleCentral(Context context) {
        super(context);
        adapter = BluetoothAdapter.getDefaultAdapter();
    }
}
