/*
 * Holds one queued Bluetooth LE operation: the GATT characteristic to act on, whether to read,
 * write, subscribe or unsubscribe, the controller that carries it out, and the BleCommand to
 * report back to. The constructor sets all four together, and each setter can replace one of them
 * later. Nothing here checks any of them for null.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import android.bluetooth.BluetoothGattCharacteristic;

import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.BleCommand;
import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.BluetoothLeController;

public class CharacteristicCommand {

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public BleCommand getCallback() {
        return callback;
    }

    public TACommand.CommandType getCommandType() {
        return commandType;
    }

    public void setProtocol(BluetoothLeController protocol) {
        this.protocol = protocol;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    public void setCallback(BleCommand callback) {
        this.callback = callback;
    }

    public void setCommandType(TACommand.CommandType commandType) {
        this.commandType = commandType;
    }

    public BluetoothLeController getProtocol() {

        return protocol;
    }

    private BluetoothLeController protocol;
    private BluetoothGattCharacteristic characteristic;
    private BleCommand callback;
    private TACommand.CommandType commandType;

    /**
     * Arguments are stored as given, with no copy of the characteristic, so later changes to that
     * object show through getCharacteristic.
     */
    public CharacteristicCommand(BluetoothGattCharacteristic characteristic1, TACommand.CommandType commandType1, BluetoothLeController controller, BleCommand command) {
        characteristic = characteristic1;
        commandType = commandType1;
        protocol = controller;
        callback = command;
    }
}
