/*
 * Adapts a property-level device protocol to a Bluetooth Low Energy central. Reads, writes,
 * subscriptions and name commands become TACommand objects, each addressed by a service and
 * characteristic UUID and handed to BleCentral. BleCentral's callbacks come back through
 * onValueChanged, onConnectionStateChanged2 and onDeviceDiscovered, which turn them into
 * property-read, property-written and connection notifications on the base class. The shared
 * modeType, services and useType fields, set at construction or by setConfig, decide how
 * characteristics and payloads are chosen. Property requests go out only while getPriority reports
 * 0 for the device.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Log;

import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.BleCentral;
import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy.TABluetoothLowEnergyDefaults.CharacteristicType;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.CommandFactory;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolBase;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolObserver;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TACommand;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.ScanMode;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.TAErrorCode;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.TAPModeType;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class TABLEProxy extends ProtocolBase implements ProtocolObserver {
    /**
     * Set from the constructor config or from setConfig. Every request method checks it to choose
     * between a characteristic lookup by property and the packet's own characteristic and payload;
     * sendCommand checks it to decide on chunking.
     */
    private TAPModeType modeType = TAPModeType.Standard;
    /**
     * Created in the constructor through initBleManager, before any other method can run; every
     * delegating method below dereferences it without a null check.
     */
    private BleCentral bleManager;
    /**
     * Service UUID strings appended by each setConfig call, never replaced. They are scanned for
     * in Standard mode, so each must parse with UUID.fromString or isScanModeSupported throws
     * IllegalArgumentException.
     */
    private List<String> services = new ArrayList<>();
    /**
     * Passed with the characteristic UUID to serviceUuidFor to pick the service; it stays null
     * until a config with KEY_MODE supplies USE_TYPE.
     */
    private String useType;

    /**
     * With a null config, modeType keeps its Standard default and no services are registered.
     */
    public TABLEProxy(Context context) {
        this(context, null);
    }

    /**
     * Renders each byte as a space followed by two lowercase hex digits, so {0x0A, 0xFF} gives "
     * 0a ff"; a null or empty array gives "". It is used only for log output.
     */
    private String toHexString(byte[] array) {
        String result = "";
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // Masking with 0xFF drops sign extension, so the byte -1 prints as "ff" rather
                // than "ffffffff".
                String v = (Integer.toHexString(array[i] & 0xFF));
                if (v.length() == 1) {
                    result += " 0" + v;
                } else {
                    result += " " + v;
                }
            }
        }
        return result;
    }

    private void initBleManager() {
        bleManager = new BleCentral(context);
        // Registering as observer is what routes BleCentral's callbacks into onValueChanged,
        // onConnectionStateChanged2 and onDeviceDiscovered; finalize removes the registration.
        bleManager.addObserver(this);
    }

    @Override
    public void writeProperty(DeviceInfo2 device, TAPropertyType property, Object value) {
        // Writes go out only when getPriority returns 0. With any other status nothing is
        // sent and no callback is raised. Encoding or send errors are reported through
        // onPropertyWritten with the generic error code.
        if (getPriority(device) == 0) {
            try {
                // Encoding runs in every mode, so an encode failure reports a generic error even
                // in Standard mode, where the characteristic and payload are then replaced.
                PropertyRequest request = PropertyRequest.encode(property, value);
                TABluetoothLowEnergyDefaults.CharacteristicType ct = request.getCharacteristicType();
                byte[] data;
                if (modeType == TAPModeType.Standard) {
                    ct = TABluetoothLowEnergyDefaults.getInstance(context).characteristicFromProperty(property);
                    // An Integer other than TonesEQ is sent as one byte holding only its low eight
                    // bits, so 300 is sent as 0x2C. Any other value is cast to byte[], and a value
                    // of another type throws ClassCastException, which the catch below reports.
                    if ((property != TAPropertyType.TonesEQ) && (value instanceof Integer)) {
                        byte[] temp = new byte[1];
                        temp[0] = (byte) Integer.parseInt(String.valueOf(value));
                        data = temp;
                    } else {
                        data = (byte[]) value;
                    }
                } else {
                    // Outside Standard mode the encoded request supplies both the characteristic
                    // and the payload.
                    data = request.getPayload();
                }
                this.sendCommand(device, TACommand.CommandType.Write, ct, data);
            } catch (Exception e) {
                this.onPropertyWritten(device, property, TAErrorCode.TAErrorCodeGeneric, "");
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves the characteristic type to its UUID, then finds the owning service for that UUID
     * and useType before building commands. Callers catch the declared reflection exceptions as
     * generic errors.
     */
    protected void sendCommand(DeviceInfo2 device, TACommand.CommandType type, TABluetoothLowEnergyDefaults.CharacteristicType cType, byte[] data) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        String sCharacteristicUUID = TABluetoothLowEnergyDefaults.getInstance(context).uuidFromCharacteristic(cType);
        String sServiceUUID = TABluetoothLowEnergyDefaults.getInstance(context).serviceUuidFor(sCharacteristicUUID, useType);
        Log.d("TABLEProxy", "Send Data: " + toHexString(data));
        if (modeType == TAPModeType.TP_Signal) {
            // TP_Signal data is written in chunks of at most 20 bytes
            byte[] temp;
            // Every chunk is built as a Write, whatever command type the caller passed.
            TACommand.CommandType t = TACommand.CommandType.Write;
            for (int i = 0; i < data.length; i += 20) {
                // For example, 45 bytes go out as chunks of 20, 20 and 5 bytes, in order. A
                // zero-length array sends no command.
                int len = (data.length - i) > 20 ? 20 : (data.length - i);
                temp = new byte[len];
                FrameCodec.copy(data, i, temp, 0, len);
                TACommand command = CommandFactory.getInstance().createCommand(t, sServiceUUID, sCharacteristicUUID, temp);
                bleManager.onCommand(device, command);
            }
        } else {
            TACommand command = CommandFactory.getInstance().createCommand(type, sServiceUUID, sCharacteristicUUID, data);
            bleManager.onCommand(device, command);
        }
    }

    @Override
    public void onValueChanged(DeviceInfo2 device, String uuid, Object data, int status) {
        // The data argument must be a BluetoothGattCharacteristic. It is passed to BleCentral
        // before the status is examined, so the central sees every change, failures included.
        BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) data;
        bleManager.onCharacteristicChanged(device, characteristic, status);
        switch (status) {
            // Status 1 is only logged and raises no callback to listeners.
            case 1:
                Log.d("TABLEProxy", "Read fail");
                return;
            case 2:
                // For the single fixed characteristic, status 2 is reported as a WriteOTAError
                // read carrying byte 1, and status 3 below reports byte 0. Other characteristics
                // with these statuses raise nothing.
                if ((getPriority(device) == 0) && (characteristic.getUuid().equals(UUID.fromString("FA302D24-D775-4343-B9ED-8CC68ACE3284")))) {
                    byte[] b = new byte[1];
                    b[0] = 1;
                    HashMap<TAPropertyType, Object> propertyDict = new HashMap<TAPropertyType, Object>();
                    propertyDict.put(TAPropertyType.WriteOTAError, b);
                    this.onPropertiesRead(device, propertyDict);
                }
                return;
            case 3:
                if ((getPriority(device) == 0) && (characteristic.getUuid().equals(UUID.fromString("FA302D24-D775-4343-B9ED-8CC68ACE3284")))) {
                    byte[] b = new byte[1];
                    b[0] = 0;
                    HashMap<TAPropertyType, Object> propertyDict = new HashMap<TAPropertyType, Object>();
                    propertyDict.put(TAPropertyType.WriteOTAError, b);
                    this.onPropertiesRead(device, propertyDict);
                }
                Log.d("TABLEProxy", "Write fail");
                return;
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            // All other statuses, including 0 and 8, decode the characteristic into a property
            // type and a value map.
            default:
                Log.d("TABLEProxy", "Recv Data: " + toHexString(characteristic.getValue()));
                PropertyResponse response = PropertyResponse.fromCharacteristic(characteristic);
                // A null response means the characteristic did not decode into a property, and it
                // is dropped without a callback.
                if (response == null) {
                    return;
                }
                TAPropertyType property = response.getPropertyType();
                HashMap<TAPropertyType, Object> values = response.getValues();
                switch (status) {
                    // Statuses 0 and 8 deliver the whole decoded map through one onPropertiesRead
                    // call.
                    case 0:
                    case 8:
                        this.onPropertiesRead(device, values);
                        break;
                    case 4:
                        this.onPropertyWritten(device, property, TAErrorCode.TAErrorCodeNone, "");
                        break;
                    case 5:
                        this.onPropertyWritten(device, property, TAErrorCode.TAErrorCodeGeneric, "");
                        break;
                    case 6:
                        this.onPropertyWritten(device, property, TAErrorCode.TAErrorCodeNone, "");
                        break;
                    case 7:
                        this.onPropertyWritten(device, property, TAErrorCode.TAErrorCodeGeneric, "");
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onDeviceDiscovered(DeviceInfo2 deviceInfo, int status, byte[] data) {
        Log.d("TABLEProxy", "didDiscoverDevice:" + deviceInfo);
        // Discovery results pass to listeners unchanged, with the same status and raw
        // advertisement bytes.
        this.onDataReceived(deviceInfo, status, data);
    }

    @Override
    public void onConnectionStateChanged2(DeviceInfo2 DeviceInfo, int status) {
        Log.d("TABLEProxy", "onConnectionState:" + DeviceInfo + "; status:" + status);
        // Status 0 means connected. The device is recorded in BleCentral's connected set before
        // listeners are told, so they can issue requests at once.
        if (status == 0) {
            bleManager.addConnectedDevice(DeviceInfo);
        }
        // In TP_Signal mode each new connection subscribes to the fixed service and characteristic
        // pair, with no payload. That service is the one isScanModeSupported scans for in this
        // mode, and the device's data then arrives through onValueChanged.
        if ((status == 0) && (modeType == TAPModeType.TP_Signal)) {
            try {
                if (false) throw new ClassNotFoundException();
                TACommand command = CommandFactory.getInstance().createCommand(TACommand.CommandType.Subscribe, "1FEE6ACF-A826-4E37-9635-4D8A01642C5D",
                        "6409D79D-CD28-479C-A639-92F9E1948B43", null);
                bleManager.onCommand(DeviceInfo, command);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalArgumentException | InstantiationException | IllegalAccessException
                    | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Listeners are notified for every status, after any registration and subscription above.
        this.onConnectionStateChanged(DeviceInfo, status);
    }

    @Override
    public void connect(DeviceInfo2 device) {
        bleManager.onStart(device);
    }

    @Override
    public boolean startScan(DeviceInfo2 scanRules, long timeout, boolean scan) {
        // Returns BleCentral's own result for starting the scan.
        return bleManager.startScan(scanRules, timeout, scan);
    }

    @Override
    public void stopScan(DeviceInfo2 scan) {
        bleManager.onStop(scan);
    }

    @Override
    public List<DeviceInfo2> getDevices(DeviceInfo2 device) {
        return bleManager.getDevices(device);
    }

    @Override
    public void readProperty(DeviceInfo2 device, TAPropertyType property) {
        Log.d("TABLEProxy", "read:" + device);
        if (getPriority(device) == 0) {
            try {
                // The packet supplies the characteristic and payload outside Standard mode. In
                // Standard mode the characteristic comes from the property lookup and the read
                // carries an empty payload. Any failure is reported through onPropertyRead with a
                // null value.
                BluetoothLowEnergyPacket packet = BluetoothLowEnergyPacket.fromPropertyIndex(property);
                CharacteristicType ct = packet.getCharacteristic();
                byte[] data;
                if (modeType == TAPModeType.Standard) {
                    ct = TABluetoothLowEnergyDefaults.getInstance(context).characteristicFromProperty(property);
                    data = new byte[0];
                } else {
                    data = packet.getPayload();
                }
                this.sendCommand(device, TACommand.CommandType.Read, ct, data);
            } catch (Exception e) {
                this.onPropertyRead(device, property, null, TAErrorCode.TAErrorCodeGeneric, "");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPropertyValue(DeviceInfo2 device, TAPropertyType property, Object value) {
        Log.d("TABLEProxy", "read:" + device);
        if (getPriority(device) == 0) {
            try {
                // The payload depends on the value type: an Integer becomes one byte, a byte[] is
                // sent as is, and anything else is cast to String. A value of another type throws
                // ClassCastException and is reported through onPropertyRead. The command goes out
                // as a Read.
                BluetoothLowEnergyPacket packet = BluetoothLowEnergyPacket.fromPropertyIndex(property);
                CharacteristicType ct = packet.getCharacteristic();
                byte[] data;
                if (modeType == TAPModeType.Standard) {
                    ct = TABluetoothLowEnergyDefaults.getInstance(context).characteristicFromProperty(property);
                    if (value instanceof Integer) {
                        data = new byte[1];
                        data[0] = (byte) Integer.parseInt(String.valueOf(value));
                    } else if (value instanceof byte[]) {
                        data = (byte[]) value;
                    } else {
                        // String.getBytes uses the platform default charset, which is UTF-8 on
                        // Android.
                        data = ((String) value).getBytes();
                    }
                } else {
                    data = packet.getPayload();
                }
                this.sendCommand(device, TACommand.CommandType.Read, ct, data);
            } catch (Exception e) {
                this.onPropertyRead(device, property, null, TAErrorCode.TAErrorCodeGeneric, "");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void readProperties(DeviceInfo2 device, ArrayList<TAPropertyType> filter) {
        Log.d("TABLEProxy", "read:" + device);
        if (getPriority(device) == 0) {
            try {
                // One packet covers the whole filter list. If building or sending it fails, every
                // property in the filter gets its own error callback, so an empty filter fails
                // with no callback.
                BluetoothLowEnergyPacket packet = BluetoothLowEnergyPacket.fromPropertyRange(filter);
                this.sendCommand(device, TACommand.CommandType.Read, packet.getCharacteristic(), packet.getPayload());
            } catch (Exception e) {
                for (TAPropertyType type : filter) {
                    this.onPropertyRead(device, type, null, TAErrorCode.TAErrorCodeGeneric, "");
                }
                e.printStackTrace();
            }
        }

    }

    @Override
    public void sendCommand(DeviceInfo2 device, String name) {
        // Unlike the property methods, this has no priority check, and failures are only printed,
        // with no callback.
        try {
            // Outside Standard mode the raw name bytes go to the DeviceName characteristic.
            TABluetoothLowEnergyDefaults.CharacteristicType type = TABluetoothLowEnergyDefaults.CharacteristicType.DeviceName;
            byte[] data = null;
            if (modeType == TAPModeType.Standard) {
                // Standard mode payload: 0x01, name length, name bytes
                type = TABluetoothLowEnergyDefaults.CharacteristicType.DeviceInformation;
                // For example, the name "AB" gives {0x01, 0x02, 'A', 'B'}. The length byte keeps
                // only the low eight bits of the byte count.
                int dataLength = 2;
                byte[] contentBytes = name.getBytes();
                dataLength += contentBytes.length;
                data = new byte[dataLength];

                int i = 0, dataPos = 0;
                data[dataPos++] = (byte) 0x01;
                data[dataPos++] = (byte) contentBytes.length;
                byte[] cData = name.getBytes();
                for (i = 0; i < cData.length; i++) {
                    data[dataPos++] = cData[i];
                }

            } else {
                data = name.getBytes();
            }
            this.sendCommand(device, TACommand.CommandType.Write, type, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setConfig(HashMap<String, Object> config) {
        // The base class stores the config first. The mode-specific fields below change only when
        // KEY_MODE is present.
        super.setConfig(config);
        if ((config != null) && (config.containsKey("KEY_MODE"))) {
            // Here KEY_MODE must unbox to an int; a missing Integer or a value of another type
            // throws.
            int mode = (int) config.get("KEY_MODE");
            JSONArray serviceList = (JSONArray) config.get("Services");
            // A missing Services entry skips the loop. An entry that fails to read is printed and
            // skipped, and the remaining entries are still added.
            for (int i = 0; serviceList != null && i < serviceList.length(); i++) {
                try {
                    services.add(serviceList.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Overwritten on every call with KEY_MODE, and it becomes null when USE_TYPE is
            // absent.
            useType = (String) config.get("USE_TYPE");
            // 0 selects Standard and 1 selects TP_Signal; any other value keeps the current mode.
            switch (mode) {
                case 0:
                    modeType = TAPModeType.Standard;
                    break;
                case 1:
                    modeType = TAPModeType.TP_Signal;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean isScanModeSupported(ScanMode mode) {
        // Returns the result of scanForServices with the configured services in Standard mode, or
        // with the fixed service in TP_Signal mode. An empty services list passes an empty array.
        // Any other mode asks BleCentral directly.
        if (modeType == TAPModeType.Standard) {
            UUID[] ids = new UUID[services.size()];
            for (int i = 0; i < services.size(); i++) {
                ids[i] = UUID.fromString(services.get(i));
            }
            return this.scanForServices(ids, mode);
        } else if (modeType == TAPModeType.TP_Signal) {
            return this.scanForServices(new UUID[]{UUID.fromString("1FEE6ACF-A826-4E37-9635-4D8A01642C5D")}, mode);
        } else {
            return bleManager.isScanModeSupported(mode);
        }
    }

    @Override
    public boolean scanForServices(UUID[] services, ScanMode mode) {
        return bleManager.scanForServices(services, mode);
    }

    @Override
    public int getPriority(DeviceInfo2 device) {
        // A result of 0 is the condition that every property read, write and subscribe method
        // requires before sending.
        return bleManager.getPriority(device);
    }

    @Override
    public void reset() {
        bleManager.onReset();
    }

    @Override
    public void subscribeProperty(DeviceInfo2 device, TAPropertyType property) {
        // TP_Signal mode returns before the priority check and raises no callback; that mode's
        // subscription is made at connect time instead. Failures here are reported through
        // onPropertyWritten.
        if (modeType == TAPModeType.TP_Signal) {
            return;
        }
        if (getPriority(device) == 0) {
            try {
                CharacteristicType ct = CharacteristicType.Unknown;
                if (modeType == TAPModeType.TP_Signal) {
                    ct = CharacteristicType.TPSignal;
                } else {
                    ct = TABluetoothLowEnergyDefaults.getInstance(context).characteristicFromProperty(property);
                }
                // The null payload is allowed because this path is only reached outside TP_Signal
                // mode, where sendCommand does no chunking.
                this.sendCommand(device, TACommand.CommandType.Subscribe, ct, null);
            } catch (Exception e) {
                this.onPropertyWritten(device, property, TAErrorCode.TAErrorCodeGeneric, "");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unsubscribeProperty(DeviceInfo2 device, TAPropertyType property) {
        // Mirrors subscribeProperty: nothing happens in TP_Signal mode, and failures are reported
        // through onPropertyWritten.
        if (modeType == TAPModeType.TP_Signal) {
            return;
        }
        if (getPriority(device) == 0) {
            try {
                CharacteristicType ct = CharacteristicType.Unknown;
                if (modeType == TAPModeType.TP_Signal) {
                    ct = CharacteristicType.TPSignal;
                } else {
                    ct = TABluetoothLowEnergyDefaults.getInstance(context).characteristicFromProperty(property);
                }
                this.sendCommand(device, TACommand.CommandType.UnSubscribe, ct, null);
            } catch (Exception e) {
                this.onPropertyWritten(device, property, TAErrorCode.TAErrorCodeGeneric, "");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void disconnect(DeviceInfo2 device) {
        bleManager.onDisconnect(device);
    }

    public TABLEProxy(Context context, HashMap<String, Object> config) {
        // The base constructor runs first, so context is available when BleCentral is created.
        super(context, config);
        initBleManager();
        if ((config != null) && (config.containsKey("KEY_MODE"))) {
            // In this constructor KEY_MODE must hold a TAPModeType; a value of another type throws
            // ClassCastException.
            modeType = (TAPModeType) config.get("KEY_MODE");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Removes this proxy from BleCentral's observers so no more callbacks reach it. This runs
        // only if the collector finalizes the object.
        if (bleManager != null) {
            bleManager.removeObserver(this);
        }
        super.finalize();
    }

}
