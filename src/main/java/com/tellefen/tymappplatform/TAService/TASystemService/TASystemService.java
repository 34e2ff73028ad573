/*
 * Bridges a device protocol to app listeners for system-level properties such as battery, power,
 * brightness, presets, identity strings, clock, alarm and auto-off timer. App requests become
 * readProperty, writeProperty, subscribeProperty or unsubscribeProperty calls on the inherited
 * protocol. Preset IDs are first mapped to a property type, and time and alarm fields are packed
 * into byte arrays. Replies arrive through the callback overrides, mainly onPropertiesRead, which
 * casts each value and hands it to a private dispatch helper that loops over the inherited
 * observers list. getInstance caches instances per protocol type. Two lists track devices seen in
 * data packets and devices reported connected.
 */
package com.tellefen.tymappplatform.TAService.TASystemService;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol;
import com.tellefen.tymappplatform.TAService.TAService.BaseTAService;
import com.tellefen.tymappplatform.utils.ByteUtils;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;
import com.tellefen.tymappplatform.utils.ProtocolCodec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class TASystemService extends BaseTAService<TASystemServiceListener> implements TASystemServiceActions {
    /**
     * One service per protocol type, shared by every caller of getInstance in the process.
     */
    private static HashMap<TAProtocol.ProtocolType,TASystemService> myAPPServiceMap= new HashMap<>();
    /**
     * Appended to on every onDataReceived call with no duplicate check, so a device that sends ten
     * packets appears ten times; getReceivedDevices hands out this same list object.
     */
    private List<DeviceInfo2> receivedDevices = new ArrayList<>();
    /**
     * Maintained by onConnectionStateChanged, where state 0 adds and state 1 removes the first
     * equal entry; getConnectedDevices returns this live list.
     */
    private List<DeviceInfo2> connectedDevices=new ArrayList<>();

    /**
     * Returns the cached service for this protocol, creating it on the first request. Context and
     * parameters only take effect on that first call; a later call with different parameters gets
     * the existing instance unchanged.
     */
    public static TASystemService getInstance(Context context, TAProtocol.ProtocolType protocol, HashMap<String,Object> parameters){
        TASystemService service=myAPPServiceMap.get(protocol);
        if(service==null){
            service=new TASystemService(context,protocol,parameters);
            myAPPServiceMap.put(protocol,service);
        }
        return service;
    }
    /**
     * Instances built through a constructor are not put in the map, so getInstance would still
     * create a separate service for the same protocol.
     */
    public TASystemService(Context context,TAProtocol.ProtocolType protocol) {
        super(context,protocol,null);
    }
    public TASystemService(Context context,TAProtocol.ProtocolType protocol, HashMap<String,Object> params) {
        super(context,protocol,params);
    }

    /**
     * Records the device, then forwards the raw packet unchanged to every observer. This loop
     * alone holds the observers monitor, so other code that also locks observers cannot change it
     * mid-delivery.
     */
    @Override
    public void onDataReceived(DeviceInfo2 device, int propertyID, byte[] data) {
        receivedDevices.add(device);
        synchronized (observers) {
            for (TASystemServiceListener item:observers) {
                item.onDataReceived(device, propertyID,data);
            }
        }
    }


    /**
     * Routes a map of read values to listener callbacks. Preset names, brightness, battery and
     * power status are checked independently, so one map can fire several of them. From
     * ModelNumber on, the checks form an else-if chain and only the first key present is
     * dispatched: a map holding SerialNumber and CurrentTime fires only onSerialNumber.
     */
    @Override
    public void onPropertiesRead(DeviceInfo2 device, HashMap<TAPropertyType, Object> data) {
        Log.d("TASystemService", "didUpdateProperty:" + data);
        // A null map is logged above and then ignored.
        if(data== null) {
            return;
        }
        if(data.containsKey(TAPropertyType.PresetName1)){
            String  stringValue="";
            // A non-String value makes the cast throw; the trace is printed and the listener still
            // receives the empty string.
            try {
                stringValue=(String)data.get(TAPropertyType.PresetName1) ;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            dispatchPresetName(device,1,stringValue, TACommonDefinitions.TAErrorCode.TAErrorCodeNone,"");
        }
        if(data.containsKey(TAPropertyType.PresetName2)){
            String  stringValue="";
            try {
                stringValue=(String)data.get(TAPropertyType.PresetName2) ;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            dispatchPresetName(device,2,stringValue, TACommonDefinitions.TAErrorCode.TAErrorCodeNone,"");
        }
        if(data.containsKey(TAPropertyType.PresetName3)){
            String  stringValue="";
            try {
                stringValue=(String)data.get(TAPropertyType.PresetName3) ;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            dispatchPresetName(device,3,stringValue, TACommonDefinitions.TAErrorCode.TAErrorCodeNone,"");
        }
        if(data.containsKey(TAPropertyType.Brightness)){
            try {
                // The cast unboxes the Object, so a null or non-Integer value throws, is caught,
                // and no brightness callback fires; battery and power status behave the same way.
                dispatchBrightness(device,(int)data.get(TAPropertyType.Brightness));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(data.containsKey(TAPropertyType.Battery)){
            try {
                dispatchBattery(device,(int)data.get(TAPropertyType.Battery));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(data.containsKey(TAPropertyType.PowerStatus)){ //电源
            try {
                dispatchPowerStatus(device,(int)data.get(TAPropertyType.PowerStatus));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(data.containsKey(TAPropertyType.ModelNumber)){
            try {
                dispatchModelNumber(device,( (String)data.get(TAPropertyType.ModelNumber)));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(data.containsKey(TAPropertyType.SerialNumber)){
            try {
                dispatchSerialNumber(device,( (String)data.get(TAPropertyType.SerialNumber)));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(data.containsKey(TAPropertyType.SoftwareVersion)){
            try {
                dispatchSoftwareVersion(device,( (String)data.get(TAPropertyType.SoftwareVersion)));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(data.containsKey(TAPropertyType.DeviceInformation)){
            try {
                // DeviceInformation, DeviceIdentifier, CurrentTime, Alarm and AutoOffTimer values
                // must be byte arrays; any other type fails the cast and is swallowed without a
                // callback.
                dispatchDeviceInformation(device,( (byte[]) data.get(TAPropertyType.DeviceInformation)));
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if(data.containsKey(TAPropertyType.DeviceIdentifier)){
            try {
                dispatchDeviceIdentifier(device,( (byte[]) data.get(TAPropertyType.DeviceIdentifier)));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(data.containsKey(TAPropertyType.ActionAndNotify)){ //对应模式
            try {
                // Modes 0 and 1 go to onActionAndNotify and modes 2 and 3 go to
                // onActionAndNotifyMode; any other value is dropped without a callback.
                int mode=(int) data.get(TAPropertyType.ActionAndNotify);
                if((mode==0)||(mode==1) ) {
                    dispatchActionAndNotify(device,mode);
                }
                else if((mode==2)||(mode==3)) {
                        dispatchActionAndNotifyMode(device,mode);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(data.containsKey(TAPropertyType.CurrentTime)){
            try {
                dispatchCurrentTime(device,((byte[] )data.get(TAPropertyType.CurrentTime)));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(data.containsKey(TAPropertyType.Alarm)){
            try {
                dispatchAlarm(device,((byte[] )data.get(TAPropertyType.Alarm)));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(data.containsKey(TAPropertyType.AutoOffTimer)){
            try {
                // Only the first byte is used, read as unsigned, so 0xC8 arrives as 200 rather
                // than -56; a null or empty array fires nothing.
                byte[] value = (byte[] )data.get(TAPropertyType.AutoOffTimer);
                if(value != null && value.length > 0) {
                    dispatchAutoOffTimer(device, value[0] & 0xFF);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Write completions for multiple properties produce no listener callback.
     */
    @Override
    public void onPropertiesWritten(DeviceInfo2 device, HashMap<TAPropertyType, Object> data, TACommonDefinitions.TAErrorCode error, String message) {
    }

    /**
     * Every case, default included, breaks without action, so errors are not forwarded to
     * listeners.
     */
    @Override
    public void onError(DeviceInfo2 device, TAPropertyType property, TACommonDefinitions.TAErrorCode error, String message) {
        switch (property) {
            case FactoryReset:
                break;
            case Preset3Save:
                break;
            case Preset2Save:
                break;
            case Preset1Save:
                break;
            case Alarm:
                break;
            case ActionAndNotify:
                break;
            case Brightness:
                break;
            default:
                break;
        }
    }
    /**
     * State 0 adds and state 1 removes; other states leave the list as it is but are still
     * reported to observers as onSubscriptionChanged. Adding has no duplicate check, so two
     * state-0 events for one device leave two entries.
     */
    @Override
    public void onConnectionStateChanged(DeviceInfo2 deviceInfo, int state) {
        if(state==0){
            connectedDevices.add(deviceInfo);
        }else if(state==1){
            connectedDevices.remove(deviceInfo);
        }
        for (TASystemServiceListener item:observers) {
            item.onSubscriptionChanged(deviceInfo,state);
        }
    }

    /**
     * As in onError, every branch is empty, so single-property write results are not reported.
     */
    @Override
    public void onPropertyWritten(DeviceInfo2 device, TAPropertyType property, TACommonDefinitions.TAErrorCode error, String message) {
        switch (property) {
            case FactoryReset:
                break;
            case Preset3Save:
                break;
            case Preset2Save:
                break;
            case Preset1Save:
                break;
            case Alarm:
                break;
            case ActionAndNotify:
                break;
            case Brightness:
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is returned here; a Battery value that comes back through onPropertiesRead is passed
     * to onBattery.
     */
    public void getBattery(DeviceInfo2 deviceInfo) {
        protocol.readProperty(deviceInfo,TAPropertyType.Battery);
    }

    public void enableBattery(DeviceInfo2 deviceInfo) {
        protocol.subscribeProperty(deviceInfo,TAPropertyType.Battery);
    }

    public void disableBattery(DeviceInfo2 deviceInfo) {
        protocol.unsubscribeProperty(deviceInfo,TAPropertyType.Battery);
    }

    public void getBrightness(DeviceInfo2 deviceInfo) {
        protocol.readProperty(deviceInfo,TAPropertyType.Brightness);
    }

    public void getPowerStatus(DeviceInfo2 deviceInfo) {
        protocol.readProperty(deviceInfo,TAPropertyType.PowerStatus);
    }

    public void enablePowerStatus(DeviceInfo2 deviceInfo) {
        protocol.subscribeProperty(deviceInfo,TAPropertyType.PowerStatus);
    }

    public void disablePowerStatus(DeviceInfo2 deviceInfo) {
        protocol.unsubscribeProperty(deviceInfo,TAPropertyType.PowerStatus);
    }

    /**
     * Maps presets 1 to 3 to their save property and writes the preset number itself as the value.
     * Any other ID returns without sending anything; presetID 4, for example, is ignored here
     * although loadPreset accepts it.
     */
    public void savePreset(DeviceInfo2 deviceInfo, int presetID) {
        TAPropertyType property = TAPropertyType.Unknown ;
        switch (presetID) {
            case 1:
                property = TAPropertyType.Preset1Save;
                break;
            case 2:
                property = TAPropertyType.Preset2Save;
                break;
            case 3:
                property = TAPropertyType.Preset3Save;
                break;
            default:
                return;
        }
        protocol.writeProperty(deviceInfo,property,presetID);
    }

    /**
     * Accepts IDs 1 to 4, one more than savePreset and the name methods; an out-of-range ID sends
     * nothing.
     */
    public void loadPreset(DeviceInfo2 deviceInfo, int presetID) {
        TAPropertyType property = TAPropertyType.Unknown ;
        switch (presetID) {
            case 1:
                property = TAPropertyType.Preset1Load;
                break;
            case 2:
                property = TAPropertyType.Preset2Load;
                break;
            case 3:
                property = TAPropertyType.Preset3Load;
                break;
            case 4:
                property = TAPropertyType.Preset4Load;
                break;
            default:
                return;
        }


        protocol.writeProperty(deviceInfo,property,presetID);
    }

    /**
     * Only presets 1 to 3 have name properties; the string is written as the value and other IDs
     * are ignored.
     */
    public void setPresetName(DeviceInfo2 deviceInfo, int presetID, String name) {
        TAPropertyType property = TAPropertyType.Unknown ;
        switch (presetID) {
            case 1:
                property = TAPropertyType.PresetName1;
                break;
            case 2:
                property = TAPropertyType.PresetName2;
                break;
            case 3:
                property = TAPropertyType.PresetName3;
                break;
            default:
                return;
        }
        protocol.writeProperty(deviceInfo,property,name);

    }

    /**
     * The name comes back through onPropertiesRead as PresetName1 to PresetName3 and is reported
     * to onPresetName with the matching number.
     */
    public void getPresetName(DeviceInfo2 deviceInfo, int presetID) {
        TAPropertyType property = TAPropertyType.Unknown ;
        switch (presetID) {
            case 1:
                property = TAPropertyType.PresetName1;
                break;
            case 2:
                property = TAPropertyType.PresetName2;
                break;
            case 3:
                property = TAPropertyType.PresetName3;
                break;
            default:
                return;
        }
        protocol.readProperty(deviceInfo,property);
    }

    public void getSerialNumber(DeviceInfo2 deviceInfo) {
        protocol.readProperty(deviceInfo,TAPropertyType.SerialNumber);
    }

    public void getModelNumber(DeviceInfo2 deviceInfo) {
        protocol.readProperty(deviceInfo,TAPropertyType.ModelNumber);
    }

    public void getSoftwareVersion(DeviceInfo2 deviceInfo) {
        protocol.readProperty(deviceInfo,TAPropertyType.SoftwareVersion);
    }

    /**
     * Sends the write and also calls setPropertyValue with the same value 0; the One and Two
     * variants below do the same with 1 and 2.
     */
    public void setDeviceInformationZero(DeviceInfo2 deviceInfo) {
            protocol.writeProperty(deviceInfo,TAPropertyType.DeviceInformation,0);
            protocol.setPropertyValue(deviceInfo,TAPropertyType.DeviceInformation,0);

        }
    public void setDeviceInformationOne(DeviceInfo2 deviceInfo) {
        protocol.writeProperty(deviceInfo,TAPropertyType.DeviceInformation,1);
        protocol.setPropertyValue(deviceInfo,TAPropertyType.DeviceInformation,1);

    }

    public void setDeviceInformationTwo(DeviceInfo2 deviceInfo) {
        protocol.writeProperty(deviceInfo,TAPropertyType.DeviceInformation,2);
        protocol.setPropertyValue(deviceInfo,TAPropertyType.DeviceInformation,2);

    }

    @Override
    public void getDeviceIdentifier(DeviceInfo2 deviceInfo) {
        protocol.readProperty(deviceInfo,TAPropertyType.DeviceIdentifier);
    }

    @Override
    public void setDeviceIdentifier(DeviceInfo2 deviceInfo, byte[] deviceId) {
        protocol.writeProperty(deviceInfo,TAPropertyType.DeviceIdentifier,deviceId);

    }

    /**
     * readActionAndNotify and getActionAndNotify issue the same read; its result goes through the
     * ActionAndNotify branch of onPropertiesRead.
     */
    @Override
    public void readActionAndNotify(DeviceInfo2 deviceInfo) {
        protocol.readProperty(deviceInfo,TAPropertyType.ActionAndNotify);
    }

    @Override
    public void getActionAndNotify(DeviceInfo2 deviceInfo) {
        protocol.readProperty(deviceInfo,TAPropertyType.ActionAndNotify);
    }

    /**
     * The Stream variants below subscribe and unsubscribe the same ActionAndNotify property as
     * this pair.
     */
    @Override
    public void enableActionAndNotify(DeviceInfo2 deviceInfo) {
        protocol.subscribeProperty(deviceInfo,TAPropertyType.ActionAndNotify );
    }

    @Override
    public void disableActionAndNotify(DeviceInfo2 deviceInfo) {
        protocol.unsubscribeProperty(deviceInfo,TAPropertyType.ActionAndNotify);
    }

    /**
     * Modes 0 to 3 are written as plain ints; when read back, 0 and 1 reach onActionAndNotify and
     * 2 and 3 reach onActionAndNotifyMode.
     */
    public void setActionAndNotifyMode0(DeviceInfo2 deviceInfo) {
        protocol.writeProperty(deviceInfo,TAPropertyType.ActionAndNotify,0);
    }

    public void setActionAndNotifyMode1(DeviceInfo2 deviceInfo) {
        protocol.writeProperty(deviceInfo,TAPropertyType.ActionAndNotify,1);
    }

    public void setActionAndNotifyMode2(DeviceInfo2 deviceInfo) {
        protocol.writeProperty(deviceInfo,TAPropertyType.ActionAndNotify,2);
    }

    public void setActionAndNotifyMode3(DeviceInfo2 deviceInfo) {
        protocol.writeProperty(deviceInfo,TAPropertyType.ActionAndNotify,3);
    }

    @Override
    public void enableActionAndNotifyStream(DeviceInfo2 deviceInfo) {
        protocol.subscribeProperty(deviceInfo,TAPropertyType.ActionAndNotify);
    }

    @Override
    public void disableActionAndNotifyStream(DeviceInfo2 deviceInfo) {
        protocol.unsubscribeProperty(deviceInfo,TAPropertyType.ActionAndNotify);
    }

    @Override
    public void getAutoOffTimer(DeviceInfo2 deviceInfo) {
        protocol.readProperty(deviceInfo,TAPropertyType.AutoOffTimer);
    }

    /**
     * The value is packed into a single byte, so only its low 8 bits survive: 200 is sent as 0xC8
     * and read back as 200, while 300 is sent as 44.
     */
    @Override
    public void setAutoOffTimer(DeviceInfo2 deviceInfo, int sec ) {
        byte[] mode={(byte)(sec)};

        protocol.writeProperty(deviceInfo,TAPropertyType.AutoOffTimer,mode);
    }

    public void enableAutoOffTimer(DeviceInfo2 deviceInfo) {
        protocol.subscribeProperty(deviceInfo,TAPropertyType.AutoOffTimer);
    }

    public void disableAutoOffTimer(DeviceInfo2 deviceInfo) {
        protocol.unsubscribeProperty(deviceInfo,TAPropertyType.AutoOffTimer);
    }

    @Override
    public void getCurrentTime(DeviceInfo2 deviceInfo) {
        protocol.readProperty(deviceInfo,TAPropertyType.CurrentTime);
    }

    /**
     * encodeCurrentTime packs the seven fields into one byte each, truncated to their low 8 bits,
     * before the write.
     */
    public void setCurrentTime(DeviceInfo2 deviceInfo, int year, int month, int day, int week, int hour, int minute, int second) {
        byte[] hexString=encodeCurrentTime(year, month, day, week, hour, minute, second);
        this.protocol.writeProperty(deviceInfo,TAPropertyType.CurrentTime,hexString);
    }

    /**
     * Calls only setPropertyValue with the flag; unlike setAlarm it makes no writeProperty call.
     */
    @Override
    public void setAlarmState(DeviceInfo2 deviceInfo, int enable) {
        protocol.setPropertyValue(deviceInfo,TAPropertyType.Alarm,enable);
    }

    /**
     * Packs the six fields one byte each, in parameter order, and writes them as the Alarm value.
     */
    @Override
    public void setAlarm(DeviceInfo2 deviceInfo, int week, int enable, int hour, int minute, int second, int soundEnable) {
        byte[] hexString=encodeAlarm(week,enable, hour,minute, second, soundEnable);
        this.protocol.writeProperty(deviceInfo,TAPropertyType.Alarm,hexString);
    }

    public void setBrightness(DeviceInfo2 deviceInfo, int value) {
        protocol.writeProperty(deviceInfo,TAPropertyType.Brightness,value);
    }

    public void setPowerStatus(DeviceInfo2 deviceInfo, int enable) {
        protocol.writeProperty(deviceInfo,TAPropertyType.PowerStatus,enable);
    }

    /**
     * Writes FactoryReset with a null value; resetProperty below writes null in the same way for
     * any chosen property.
     */
    public void factoryReset(DeviceInfo2 deviceInfo) {
        protocol.writeProperty(deviceInfo,TAPropertyType.FactoryReset, null);
    }


    /**
     * The name goes out through sendCommand rather than as a property write.
     */
    @Override
    public void setDeviceName(DeviceInfo2 deviceInfo,String name){
        protocol.sendCommand(deviceInfo,name);
    }
    public boolean isScanModeSupported(TACommonDefinitions.ScanMode mode){return protocol.isScanModeSupported(mode);}
    public List<DeviceInfo2> listDevices(DeviceInfo2 deviceInfo){
        return protocol.getDevices(deviceInfo);
    }


    public List<DeviceInfo2> getReceivedDevices(){
        return receivedDevices;
    }
    public List<DeviceInfo2> getConnectedDevices(){
        return connectedDevices;
    }
    /**
     * Returns the int from protocol.getPriority as the connection state.
     */
    public int getConnectionState(DeviceInfo2 deviceInfo){return protocol.getPriority(deviceInfo);}
    public void connect(DeviceInfo2 deviceInfo){
        protocol.connect(deviceInfo);
    }
    /**
     * Starts a protocol scan with a fixed 2000 timeout and the caller's autoConnect flag, and
     * returns the protocol's result; startScan below uses the same timeout with autoConnect false.
     */
    public boolean connectWithTimeout(DeviceInfo2 deviceInfo, boolean autoConnect){return protocol.startScan(deviceInfo, (long)2000, autoConnect);}
    public void startScan(DeviceInfo2 deviceInfo){
        protocol.startScan(deviceInfo, (long)2000, false);
    }
    public void disconnect(DeviceInfo2 deviceInfo){protocol.disconnect(deviceInfo);}
    public void closeAll(){
        protocol.reset();
    }
    public void getProperty(DeviceInfo2 deviceInfo,TAPropertyType property){
        protocol.readProperty(deviceInfo,property);
    }
    public void getProperties(DeviceInfo2 deviceInfo,ArrayList<TAPropertyType> properties){
        protocol.readProperties(deviceInfo,properties);
    }
    public void setProperty(DeviceInfo2 deviceInfo,TAPropertyType property,Object value){
        protocol.writeProperty(deviceInfo,property,value);
    }
    //重置
    public void resetProperty(DeviceInfo2 deviceInfo,TAPropertyType property){
        protocol.writeProperty(deviceInfo,property,null);
    }

    /**
     * Reads a JSON asset into a map of its top-level keys, with nested objects and arrays kept as
     * org.json JSONObject and JSONArray values. Lines are joined without separators. If the asset
     * cannot be opened, the builder stays empty, the JSONObject constructor throws on the empty
     * text, and the catch below returns an empty map.
     */
    public static HashMap<String,Object> readJsonAsset(Context context, String path){
        HashMap<String, Object> jsonObject = new HashMap<String, Object>();
        try {
            StringBuilder builder=new StringBuilder();
            try {
                AssetManager am = context.getAssets();
                try (InputStream is= am.open(path);
                     BufferedReader reader = new BufferedReader(
                        new InputStreamReader(is)
                )) {
                    String line;
                    while ((line=reader.readLine()) != null ) {
                        builder.append(line);
                    }
                }
            }catch (IOException e) {
                e.printStackTrace();
            }
            JSONObject json=new JSONObject(builder.toString());
            Iterator<String> iter= json.keys();
            while(iter.hasNext()){
                String key=iter.next();
                jsonObject.put(key,json.get(key));
            }

        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Like every dispatch helper below, this loops over observers without the lock that
     * onDataReceived takes.
     */
    private void dispatchSoftwareVersion(DeviceInfo2 device,String version) {
        for (TASystemServiceListener item:observers) {
            item.onSoftwareVersion(device,version);
        }
    }
    //电池
    private void dispatchBattery(DeviceInfo2 device,int battery) {
        for (TASystemServiceListener item:observers) {
            item.onBattery(device,battery);
        }
    }
    public static enum TASystemServicePowerStatus {
        Unknown,
        Off,
        On,
        StandbyLow,
        StandbyHigh
    }
    //电源
    private void dispatchPowerStatus(DeviceInfo2 device,int value) {
        for (TASystemServiceListener item:observers) {
            item.onPowerStatus(device,value);
        }
    }

    private void dispatchModelNumber(DeviceInfo2 device,String modelNumber) {
        for (TASystemServiceListener item:observers) {
            item.onModelNumber(device,modelNumber);
        }
    }


    //亮度
    private void dispatchBrightness(DeviceInfo2 device,int brightness) {
        for (TASystemServiceListener item:observers) {
            item.onBrightness(device,brightness);
        }
    }
    //预设名称
    private void dispatchPresetName(DeviceInfo2 device,int presetID,String name, TACommonDefinitions.TAErrorCode error, String message) {
        for (TASystemServiceListener item:observers) {
            item.onPresetName(device,presetID,name);
        }
    }

    private void dispatchSerialNumber(DeviceInfo2 device,String serialNumber) {
        for (TASystemServiceListener item:observers) {
            item.onSerialNumber(device,serialNumber);
        }
    }
    /**
     * Decodes a device-information payload whose first byte selects its layout. Both output arrays
     * hold data.length minus 1 bytes and stay zero-filled unless their case fills them, and name
     * stays empty except in case 1. A type byte outside 0 to 2 still notifies listeners, with two
     * zeroed arrays and an empty name.
     */
    private void dispatchDeviceInformation(DeviceInfo2 device,byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        String name="";
        int symbolIndex=0;
        int lengthIndex=1;
        byte[] sysInfo= new byte[data.length-lengthIndex];
        byte[] symbolInfo=new byte[data.length-lengthIndex];
        // the first byte selects how the rest of the payload is read
        switch (data[symbolIndex]){
            // Copies everything after the type byte into sysInfo; {0, 5, 6} gives sysInfo {5, 6}.
            case 0: { // payload after the type byte
                for (int i=1; i < data.length; i++) {
                    sysInfo[i-1]=data[i];
                }
                break;
            }
            // Byte 1 is an unsigned name length, clamped to the bytes actually present after it.
            // For {1, 9, 0x41, 0x42} only 2 bytes are available, so nameLength is 2 and temp is
            // {0x41, 0x42}, which goes through hex text into the name string.
            case 1: { // length-prefixed name
                lengthIndex++;
                int available = Math.max(0, data.length - lengthIndex);
                int nameLength = data.length > 1 ? Math.min(data[1] & 0xFF, available) : 0;
                byte[] temp= new byte[nameLength];
                // With lengthIndex now 2, i-2 maps data index 2 onward to temp index 0 onward.
                for (int i=lengthIndex; i < temp.length+lengthIndex; i++) {
                    temp[i-2]=data[i];
                }
                name = ByteUtils.hexToString(ProtocolCodec.toHex(temp));
                break;
            }
            // Same copy as type 0, but into symbolInfo, which listeners receive as the fourth
            // argument.
            case 2: { // payload after the type byte
                for (int i=1; i < data.length; i++) {
                    symbolInfo[i-1]=data[i];
                }
                break;
            }
        }

        for (TASystemServiceListener item:observers) {
            item.onDeviceInformation(device,sysInfo,name,symbolInfo);
        }
    }

    //时间
    private void dispatchCurrentTime(DeviceInfo2 device,byte[] cTime) {
        // Copies up to seven bytes as unsigned ints; a shorter payload leaves the trailing entries
        // 0 and a longer one is cut at seven. Entries keep the payload's byte order, and
        // encodeCurrentTime writes that order seconds first.
        int[] items=new int[7];
        for (int i=0; i < Math.min(cTime.length, items.length); i++) {
            items[i]=cTime[i] & 0xFF;
        }
        for (TASystemServiceListener item:observers) {
            item.onCurrentTime(device,items);
        }
    }
    /**
     * Same unsigned copy for six bytes, matching the order encodeAlarm writes: week, enable, hour,
     * minute, second, soundEnable.
     */
    private void dispatchAlarm(DeviceInfo2 device,byte[] alarm) {
        int[] items=new int[6];
        for (int i=0; i < Math.min(alarm.length, items.length); i++) {
            items[i]=((int) alarm[i]  & 0xFF);
        }

        for (TASystemServiceListener item:observers) {
            item.onAlarm(device,items);
        }
    }
    //Action and Notify
    private void dispatchActionAndNotify(DeviceInfo2 device,int action) {
        for (TASystemServiceListener item:observers) {
            item.onActionAndNotify(device,action);
        }
    }
    private void dispatchActionAndNotifyMode(DeviceInfo2 device,int action) {
        for (TASystemServiceListener item:observers) {
            item.onActionAndNotifyMode(device,action);
        }

    }
    private void dispatchDeviceIdentifier(DeviceInfo2 device,byte[] deviceId) {
        for (TASystemServiceListener item:observers) {
            item.onDeviceIdentifier(device,deviceId);
        }
    }
    private void dispatchAutoOffTimer(DeviceInfo2 device,int timer) {
        for (TASystemServiceListener item:observers) {
            item.onAutoOffTimer(device,timer);
        }
    }

    /**
     * Each argument is cast to a byte and keeps only its low 8 bits, so 255 is sent as 0xFF and
     * 256 as 0.
     */
    private byte[] encodeAlarm(int week, int enable, int hour, int minute, int second, int soundEnable){
        byte[] temp= new byte[]{
                (byte)week, (byte)enable, (byte)hour,
                (byte)minute, (byte)second, (byte)soundEnable
        };

        return temp;
    }
    // fields are written in reverse order, seconds first
    private byte[] encodeCurrentTime(int year, int month, int day, int week, int hour, int minute, int second){
        // Only the low byte of each field is kept, including year: 300 becomes 44, that is 300
        // minus 256.
        byte[] temp= new byte[]{
                (byte)(second & 0xFF), (byte)(minute & 0xFF),
                (byte)(hour & 0xFF), (byte)(week & 0xFF),
                (byte)(day & 0xFF), (byte)(month & 0xFF),
                (byte)(year & 0xFF)
        };
        return temp;
    }
}
