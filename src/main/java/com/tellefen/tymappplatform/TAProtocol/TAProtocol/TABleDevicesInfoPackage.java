/*
 * Bundles what one BLE operation needs (a GATT characteristic, a command type, the target device
 * and a command) into one mutable holder. The constructor fills every slot at once and each slot
 * has a plain getter and setter, so a holder can be built once and then reused by swapping
 * individual values.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import android.bluetooth.BluetoothGattCharacteristic;

import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.TABluetoothLowEnergyCommand;
import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.TABluetoothLowEnergyDevice;

/**
 * BleDevicesInfoPackage
 *
 */

public class TABleDevicesInfoPackage {
    /**
     * Each field starts as null, and neither the constructor nor the setters check their
     * arguments, so any getter can return null if the caller supplied it.
     */
    private BluetoothGattCharacteristic characteristic = null;
    private TABluetoothLowEnergyCommand cmd = null;
    private TACommand.CommandType type = null;
    private TABluetoothLowEnergyDevice bluetoothLowEnergyDevice=null;

    public TABleDevicesInfoPackage(BluetoothGattCharacteristic characteristic,
                                 TACommand.CommandType type,
                                 TABluetoothLowEnergyDevice bluetoothLowEnergyDevice,TABluetoothLowEnergyCommand cmd){
        this.characteristic=characteristic;
        this.type=type;
        this.bluetoothLowEnergyDevice=bluetoothLowEnergyDevice;
        this.cmd=cmd;
    }

    public TABluetoothLowEnergyDevice getBluetoothLowEnergyDevice(){
        return this.bluetoothLowEnergyDevice;
    }
    public BluetoothGattCharacteristic getCharacteristic(){
        return this.characteristic;
    }
    public TABluetoothLowEnergyCommand getCmd(){
        return this.cmd;
    }
    public TACommand.CommandType getType(){
        return this.type;
    }
    public void setBluetoothLowEnergyDevice(TABluetoothLowEnergyDevice bluetoothLowEnergyDevice){
        this.bluetoothLowEnergyDevice=bluetoothLowEnergyDevice;
    }
    public void setCharacteristic(BluetoothGattCharacteristic characteristic){
        this.characteristic=characteristic;
    }
    public void setCmd(TABluetoothLowEnergyCommand cmd){
        this.cmd=cmd;
    }
    public void setType(TACommand.CommandType type){
        this.type=type;
    }
}
