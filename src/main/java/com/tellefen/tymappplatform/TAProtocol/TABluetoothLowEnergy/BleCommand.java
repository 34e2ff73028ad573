/*
 * Holds one GATT operation for BleCentral.onCommand: the command type, the service and
 * characteristic UUIDs as strings, and the bytes to write. BleCentral parses both UUID strings
 * with UUID.fromString and reads the value only for Write commands, where a null value is reported
 * as success without writing.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TACommand;

public class BleCommand extends TACommand {
    private String characteristicUuid;

    public String getCharacteristicUuid() {
        return characteristicUuid;
    }


    private byte[] value;

    public byte[] getValue() {
        return value;
    }

    private String serviceUuid;

    public String getServiceUuid() {
        return serviceUuid;
    }

    private CommandType type;

    public BleCommand(CommandType type, String serviceUuid, String characteristicUuid, byte[] value) {
        this.setType(type);
        this.setServiceUuid(serviceUuid);
        this.setCharacteristicUuid(characteristicUuid);
        this.setValue(value);
    }

    public CommandType getType() {
        return type;
    }

    /**
     * Leaves every field null; the setters must supply the type and both UUIDs before the command
     * is sent.
     */
    public BleCommand() {
    }

    public void setCharacteristicUuid(String characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setType(CommandType type) {
        this.type = type;
    }
}
