/*
 * Abstract TAProtocol subclass that gives scan and lifecycle hooks do-nothing defaults, so a
 * subclass overrides only what it supports. By default the scan methods report no support by
 * returning false, priority is a fixed 1, and the event hooks do nothing. Only getDevices must be
 * implemented.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.tellefen.tymappplatform.utils.TACommonDefinitions;

import java.util.List;
import java.util.UUID;

public abstract class ScanProtocol extends TAProtocol {

    public ScanProtocol(Context context) {
        super(context);
    }

    public abstract List<DeviceInfo2> getDevices(DeviceInfo2 system);

    public void onStart(DeviceInfo2 system) {
    }

    public boolean startScan(DeviceInfo2 system, long timeout, boolean ExactproductNumber){
        return false;
    }

    public void onStop(DeviceInfo2 system) {
    }

    public void onCommand(DeviceInfo2 device, TACommand cmd){

    }
    public void onCharacteristicChanged(DeviceInfo2 system, BluetoothGattCharacteristic characteristic,
    int status){

    };
    public boolean  isScanModeSupported(TACommonDefinitions.ScanMode mode){
        return false;
    }
    public boolean scanForServices(UUID[] services, TACommonDefinitions.ScanMode mode){
        return false;
    }

    /**
     * Every device gets the same priority, 1, unless a subclass overrides this.
     */
    public int getPriority(DeviceInfo2 system) {
        return 1;
    }
    public void onReset(){

    }
    public void onDisconnect(DeviceInfo2 device){

    }
}
