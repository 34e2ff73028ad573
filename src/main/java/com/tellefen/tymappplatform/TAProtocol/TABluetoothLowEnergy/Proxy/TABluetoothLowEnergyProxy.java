/*
 * Adapts a Bluetooth Low Energy central to the platform's protocol interface. Requests to read,
 * write, rename and subscribe to properties become BLE commands addressed by service and
 * characteristic UUID. The central reports connection changes and GATT results back through
 * onConnectionState and onOperationResult, which turn them into property, subscribe and connection
 * callbacks. The mode, Standard or TP_Signal, is taken from config and decides several things:
 * which characteristic each property maps to, how payloads are built, whether data is split into
 * 20-byte writes, and which services a scan filters on. Most operations are sent only while status
 * reports 0 for the system.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy;

import static com.tellefen.tymappplatform.utils.TACommonDefinitions.TAErrorCode.TAErrorCodeGeneric;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Log;

import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy.TABluetoothLowEnergyDefaults.CharacteristicType;
import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.TABluetoothLowEnergyCentral;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TACommand;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TACommandFactory;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocolAdapter;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocolObserver;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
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

public class TABluetoothLowEnergyProxy extends TAProtocolAdapter implements TAProtocolObserver {

    /**
     * The single central created in the constructor; every connection, scan and command goes
     * through it, and it calls back into this proxy as its registered observer.
     */
    private TABluetoothLowEnergyCentral central;

    //Config
    private TAPModeType modeType = TAPModeType.Standard;
    //Standard
    private List<String> services = new ArrayList<>();
    /**
     * Set only by setConfig from USE_TYPE and passed to the defaults lookup of the service UUID;
     * it stays null until then.
     */
    private String useType;

    public TABluetoothLowEnergyProxy(Context context) {
        // With a null config the mode stays Standard until setConfig changes it.
        this(context, null);
    }

    public TABluetoothLowEnergyProxy(Context context, HashMap<String, Object> config) {
        super(context, config);
        // initCentral uses the context held by the adapter, so it must run after super has stored
        // it.
        initCentral();
        if (config != null && config.containsKey("KEY_MODE")) {
            // In this constructor the KEY_MODE value is cast directly to a TAPModeType.
            modeType = (TAPModeType) config.get("KEY_MODE");
        }
    }

    /**
     * Builds a log string with each byte as a space followed by two lowercase hex digits, e.g.
     * {0x0A, (byte) 0xFF} gives " 0a ff"; null gives an empty string.
     */
    private String bytesToHex(byte[] bs) {
        String hex = "";
        if (bs != null) {
            for (int i = 0; i < bs.length; i++) {
                // Masking with 0xff stops sign extension; without it byte -1 would print as
                // "ffffffff".
                String temp = Integer.toHexString(bs[i] & 0xff);
                if (temp.length() == 1) temp = '0' + temp;
                hex += " " + temp;
            }
        }
        return hex;
    }

    //--------------------------------------------------------------
    // Private
    //--------------------------------------------------------------
    private void initCentral() {
        central = new TABluetoothLowEnergyCentral(context);
        central.registerObserver(this);
    }

    protected void sendData(TASystem system, TACommand.CommandType type, CharacteristicType characteristicType, byte[] data) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The characteristic UUID comes from the type, then the service UUID is looked up from
        // that characteristic and useType, so both depend on the defaults loaded for this context.
        String characteristicUUID = TABluetoothLowEnergyDefaults.getInstance(context).getCharacteristicUUID(characteristicType);
        String serviceUUID = TABluetoothLowEnergyDefaults.getInstance(context).getServiceUUID(characteristicUUID, useType);
        Log.d("TABLEProxy", "Send Data: " + bytesToHex(data));
        if (modeType == TAPModeType.TP_Signal) {
            // TP_Signal sends data as writes in chunks of at most 20 bytes
            type = TACommand.CommandType.Write;
            // Example: 45 bytes give chunks at offsets 0, 20 and 40 of sizes 20, 20 and 5. Empty
            // data sends no command, and data must not be null here because data.length is read.
            for (int index = 0; index < data.length; index = index + 20) {
                int lenght = data.length - index > 20 ? 20 : data.length - index;
                byte[] array = new byte[lenght];
                ByteArrays.copy(data, index, array, 0, lenght);
                TACommand command = TACommandFactory.getInstance().generateBLECommand(
                        type,
                        serviceUUID,
                        characteristicUUID,
                        array);
                // Each chunk is queued to the central as its own command, in order.
                central.execute(system, command);
            }
        } else {
            TACommand command = TACommandFactory.getInstance().generateBLECommand(
                    type,
                    serviceUUID,
                    characteristicUUID,
                    data);
            central.execute(system, command);
        }
    }

    //--------------------------------------------------------------
    // TAProtocolInterface
    //--------------------------------------------------------------
    @Override
    public void close(TASystem system) {
        central.close(system);
    }

    @Override
    public boolean connect(TASystem system, long timeout, boolean switchToTP) {
        return central.connect(system, timeout, switchToTP);
    }

    @Override
    public void didDiscoverDevice(TASystem system, int signal, byte[] scanRecord) {
        Log.d("TABLEProxy", "didDiscoverDevice:" + system);
        // Forwards a discovery from the central to the adapter's listeners.
        super.didDiscoverSystem(system, signal, scanRecord);
    }

    @Override
    public void disconnect(TASystem system) {
        central.disconnect(system);
    }

    @Override
    protected void finalize() throws Throwable {
        if (central != null) {
            // Detaches from the central so it no longer keeps this proxy as an observer.
            central.unregisterObserver(this);
        }
        super.finalize();
    }

    @Override
    public List<TASystem> getConnectList(TASystem system) {
        return central.getConnectList(system);
    }

    @Override
    public void onConnectionState(TASystem system, int state) {
        Log.d("TABLEProxy", "onConnectionState:" + system + "; status:" + state);
        // State 0 is treated as connected: the system is added to the central's device list.
        if (state == 0) {
            central.addDeviceList(system);
        }
        if (state == 0 && modeType == TAPModeType.TP_Signal) {
            try {
                // In TP_Signal mode a subscribe to a fixed service and characteristic is sent on
                // connect; subscribe and unSubscribe do nothing in that mode.
                TACommand command = TACommandFactory.getInstance().generateBLECommand(
                        TACommand.CommandType.Subscribe,
                        "1FEE6ACF-A826-4E37-9635-4D8A01642C5D",
                        "6409D79D-CD28-479C-A639-92F9E1948B43",
                        null);
                central.execute(system, command);
            } catch (ClassNotFoundException e) {
                // Failures creating the command are only printed; the state change is still
                // reported below.
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Listeners are told of every state, not only state 0.
        didConnectionStateChanged(system, state);
    }

    @Override
    public void onOperationResult(TASystem system, String method, Object result, int resultCode) {
        // The result is always treated as a characteristic, and the central is given the result
        // code before any dispatch below, including for the codes that return early.
        BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) result;
        central.executeNext(system, characteristic, resultCode);

        // Codes 1 to 3 are handled here. Codes 4 to 7 fall through to the default branch, which
        // reports them through didSubscribe/didUnSubscribe; only 0 and 8 reach didUpdateProperty.
        switch (resultCode) {
            case 1:
                Log.d("TABLEProxy", "Read fail");
                return;
            case 2:
                //write
                if (status(system) == 0) {
                    // After a write finishes on this fixed characteristic while the system is
                    // still connected, WriteOTAError is reported as {0x01} here and as {0x00} for
                    // code 3.
                    if (characteristic.getUuid().equals(UUID.fromString("FA302D24-D775-4343-B9ED-8CC68ACE3284"))) {
                        HashMap<TAPropertyType, Object> valueMap = new HashMap<>();
                        valueMap.put(TAPropertyType.WriteOTAError, new byte[]{0x01});
                        didUpdateProperty(system, valueMap);
                    }
                }
                return;
            case 3:
                //write failed
                if (status(system) == 0) {
                    if (characteristic.getUuid().equals(UUID.fromString("FA302D24-D775-4343-B9ED-8CC68ACE3284"))) {
                        HashMap<TAPropertyType, Object> valueMap = new HashMap<>();
                        valueMap.put(TAPropertyType.WriteOTAError, new byte[]{0x00});
                        didUpdateProperty(system, valueMap);
                    }
                }
                Log.d("TABLEProxy", "Write fail");
                return;
            case 4:
            case 5:
            case 6:
            case 7:
            default: {
                Log.d("TABLEProxy", "Recv Data: " + bytesToHex(characteristic.getValue()));
                // If the characteristic cannot be parsed the event is dropped, so even subscribe
                // results 4 to 7 produce no callback.
                TABLEProxyResponseData responseData = TABLEProxyResponseData.generate(characteristic);
                if (responseData == null) return;
                TAPropertyType propertyType = responseData.getPropertyType();
                HashMap<TAPropertyType, Object> valueMap = responseData.getValueMap();
                // Trace: code 0 skips the inner switch and updates the property; code 8 breaks out
                // to the same update; any other code, such as 9, returns with no callback.
                if (resultCode != 0) {
                    TAErrorCode error;
                    switch (resultCode) {
                        case 4:
                            //subscribe success
                            error = TAErrorCode.TAErrorCodeNone;
                            didSubscribe(system, propertyType, error, "");
                            return;
                        case 5:
                            //subscribe failed
                            error = TAErrorCode.TAErrorCodeGeneric;
                            didSubscribe(system, propertyType, error, "");
                            return;
                        case 6:
                            //unsubscribe success
                            error = TAErrorCode.TAErrorCodeNone;
                            didUnSubscribe(system, propertyType, error, "");
                            return;
                        case 7:
                            //unsubscribe failed
                            error = TAErrorCode.TAErrorCodeGeneric;
                            didUnSubscribe(system, propertyType, error, "");
                            return;
                        case 8:
                            break;
                        default:
                            return;
                    }
                }
                didUpdateProperty(system, valueMap);
            }
        }
    }

    @Override
    public void read(TASystem system, TAPropertyType propertyType) {
        Log.d("TABLEProxy", "read:" + system);
        // When status is not 0 nothing is sent and no callback is made.
        if (status(system) == 0) {
            try {
                // The TP_Signal read data is built in both modes; Standard mode keeps only its
                // existence check and replaces the type and payload.
                TABLEProxyReadData readData = TABLEProxyReadData.generateTPSignalReadData(propertyType);

                CharacteristicType characteristicType = readData.getCharacteristicType();
                if (modeType == TAPModeType.Standard) {
                    characteristicType = TABluetoothLowEnergyDefaults.getInstance(context).getCharacteristicType(propertyType);
                    // Standard reads send an empty payload to the characteristic mapped from the
                    // property.
                    byte[] data = new byte[]{};
                    sendData(system, TACommand.CommandType.Read, characteristicType, data);
                } else {
                    byte[] data = readData.getData();
                    sendData(system, TACommand.CommandType.Read, characteristicType, data);
                }
            } catch (Exception e) {
                // Any failure is reported as a read with the property mapped to null and a generic
                // error.
                HashMap<TAPropertyType, Object> valueMap = new HashMap<>();
                valueMap.put(propertyType, null);
                didRead(system, valueMap, TAErrorCodeGeneric, "");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void read(TASystem system, TAPropertyType propertyType, Object value) {
        Log.d("TABLEProxy", "read:" + system);
        if (status(system) == 0) {
            try {
                TABLEProxyReadData readData = TABLEProxyReadData.generateTPSignalReadData(propertyType);

                CharacteristicType characteristicType = readData.getCharacteristicType();

                byte[] data;

                if (modeType == TAPModeType.Standard) {
                    characteristicType = TABluetoothLowEnergyDefaults.getInstance(context).getCharacteristicType(propertyType);
                    // Standard payload from the value: an Integer becomes one byte of its low 8
                    // bits, e.g. 300 gives 44; a byte array is sent as is; anything else is cast
                    // to String and encoded with the default charset.
                    if (value instanceof Integer) {
                        data = new byte[]{(byte) Integer.parseInt(String.valueOf(value))};
                    } else if (value instanceof byte[]) {
                        data = (byte[]) value;
                    } else {
                        // A null value reaches this branch and getBytes throws, so it is reported
                        // as a failed read; a non-String type fails the cast the same way.
                        data = ((String) value).getBytes();
                    }
                } else {
                    data = readData.getData();
                }
                sendData(system, TACommand.CommandType.Read, characteristicType, data);
            } catch (Exception e) {
                HashMap<TAPropertyType, Object> valueMap = new HashMap<>();
                valueMap.put(propertyType, null);
                didRead(system, valueMap, TAErrorCodeGeneric, "");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void read(TASystem system, ArrayList<TAPropertyType> propertyTypes) {
        Log.d("TABLEProxy", "read:" + system);
        if (status(system) == 0) {
            try {
                // One command covers all requested properties in both modes, using the payload
                // built from the list.
                TABLEProxyReadData readData = TABLEProxyReadData.generateTPSignalReadData(propertyTypes);
                CharacteristicType characteristicType = readData.getCharacteristicType();
                byte[] data = readData.getData();
                sendData(system, TACommand.CommandType.Read, characteristicType, data);
            } catch (Exception e) {
                HashMap<TAPropertyType, Object> valueMap = new HashMap<>();
                // On failure every requested property is reported with a null value in a single
                // didRead.
                for (TAPropertyType propertyType : propertyTypes) {
                    valueMap.put(propertyType, null);
                }
                didRead(system, valueMap, TAErrorCodeGeneric, "");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void rename(TASystem system, String name) {
        // Rename checks no status and gives no callback; failures are only printed.
        try {
            CharacteristicType type = CharacteristicType.DeviceName;
            byte[] data = name.getBytes();
            if (modeType == TAPModeType.Standard) {
                type = CharacteristicType.DeviceInformation;
                // Standard payload is a 1, then the name length in one byte, then the name bytes,
                // e.g. "Ab" gives {1, 2, 'A', 'b'}; TP_Signal sends the raw name bytes to
                // DeviceName.
                byte[] temp = new byte[2 + data.length];
                temp[0] = 1;
                temp[1] = (byte) data.length;
                for (int i = 0; i < data.length; i++) {
                    temp[2 + i] = data[i];
                }
                data = temp;
            }
            sendData(system, TACommand.CommandType.Write, type, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setConfig(HashMap<String, Object> config) {
        super.setConfig(config);
        // Nothing here changes unless KEY_MODE is present; in this method its value is read as an
        // int.
        if (config != null && config.containsKey("KEY_MODE")) {
            int mode = (int) config.get("KEY_MODE");
            JSONArray array = (JSONArray) config.get("Services");
            // Services must be a JSONArray; its entries are appended, so repeated calls keep
            // earlier entries and can add duplicates, and an entry that fails getString is
            // skipped.
            for (int i = 0; i < array.length(); i++) {
                try {
                    services.add(array.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // useType is replaced, and becomes null when USE_TYPE is absent.
            useType = (String) config.get("USE_TYPE");
            TAPModeType modeType = null;
            switch (mode) {
                case 0:
                    modeType = TAPModeType.Standard;
                    break;
                case 1:
                    modeType = TAPModeType.TP_Signal;
                    break;
                default:
                    // A mode other than 0 or 1 keeps the previous mode, but the services and
                    // useType set above stay changed.
                    return;
            }
            this.modeType = modeType;
        }
    }

    @Override
    public boolean startScan(ScanMode mode) {
        if (modeType == TAPModeType.Standard) {
            // Standard mode filters on the configured services; an empty list gives an empty
            // filter, and each entry must parse as a UUID or UUID.fromString throws.
            UUID uuids[] = new UUID[services.size()];
            for (int i = 0; i < uuids.length; i++) {
                uuids[i] = UUID.fromString(services.get(i));
            }
            return startScan(uuids, mode);
        } else if (modeType == TAPModeType.TP_Signal) {
            // TP_Signal mode filters on one fixed service, the same one used for its subscribe on
            // connect.
            UUID uuids[] = new UUID[]{UUID.fromString("1FEE6ACF-A826-4E37-9635-4D8A01642C5D")};
            return startScan(uuids, mode);
        }
        // Reached only when the mode is neither Standard nor TP_Signal; it scans with no UUID
        // filter.
        return central.startScan(mode);
    }

    @Override
    public boolean startScan(UUID[] uuids, ScanMode mode) {
        return central.startScan(uuids, mode);
    }

    @Override
    public int status(TASystem system) {
        // A return of 0 is the state that gates read, write, subscribe and unSubscribe throughout
        // this proxy.
        return central.status(system);
    }

    @Override
    public void stopScan() {
        central.stopScan();
    }

    @Override
    public void subscribe(TASystem system, TAPropertyType propertyType) {
        if (modeType == TAPModeType.TP_Signal) return;
        if (status(system) == 0) {
            try {
                CharacteristicType type = CharacteristicType.Unknown;
                // In Standard mode the property is mapped through the defaults, and the subscribe
                // is sent with a null payload; its result arrives later as code 4 or 5 in
                // onOperationResult.
                type = (modeType == TAPModeType.TP_Signal) ? CharacteristicType.TPSignal : TABluetoothLowEnergyDefaults.getInstance(context).getCharacteristicType(propertyType);
                sendData(system, TACommand.CommandType.Subscribe, type, null);
            } catch (Exception e) {
                // Only failures while sending are reported here; success is reported when the
                // central's result comes back.
                didSubscribe(system, propertyType, TAErrorCodeGeneric, "");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unSubscribe(TASystem system, TAPropertyType propertyType) {
        if (modeType == TAPModeType.TP_Signal) return;
        if (status(system) == 0) {
            try {
                CharacteristicType type = CharacteristicType.Unknown;
                // As in subscribe, the result arrives later as code 6 or 7 in onOperationResult.
                type = (modeType == TAPModeType.TP_Signal) ? CharacteristicType.TPSignal : TABluetoothLowEnergyDefaults.getInstance(context).getCharacteristicType(propertyType);
                sendData(system, TACommand.CommandType.UnSubscribe, type, null);
            } catch (Exception e) {
                didUnSubscribe(system, propertyType, TAErrorCodeGeneric, "");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unregister(TASystem system) {
        // Passes the system itself to the central's unregisterObserver.
        central.unregisterObserver(system);
    }

    @Override
    public void write(TASystem system, TAPropertyType propertyType, Object value) {
        if (status(system) == 0) {
            try {
                // The write data is built in both modes, so a property or value it rejects fails
                // the write even in Standard mode.
                TABLEProxyWriteData writeData = TABLEProxyWriteData.generate(propertyType, value);
                CharacteristicType characteristicType = writeData.getCharacteristicType();
                byte[] data;
                if (modeType == TAPModeType.Standard) {
                    characteristicType = TABluetoothLowEnergyDefaults.getInstance(context).getCharacteristicType(propertyType);
                    // An Integer becomes one byte of its low 8 bits except for TonesEQ; every
                    // other case is cast to a byte array, so a TonesEQ Integer or a String fails
                    // the cast and is reported through didWrite.
                    if (propertyType != TAPropertyType.TonesEQ && value instanceof Integer) {
                        data = new byte[]{(byte) Integer.parseInt(String.valueOf(value))};
                    } else {
                        data = (byte[]) value;
                    }
                } else {
                    data = writeData.getData();
                }
                // In TP_Signal mode the payload is split into 20-byte writes; the outcome arrives
                // as code 2 or 3 in onOperationResult.
                sendData(system, TACommand.CommandType.Write, characteristicType, data);
            } catch (Exception e) {
                didWrite(system, propertyType, value, TAErrorCodeGeneric, "");
                e.printStackTrace();
            }
        }
    }
}
