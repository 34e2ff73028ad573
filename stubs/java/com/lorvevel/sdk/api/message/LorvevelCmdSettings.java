// Replacement (missing from the tree): a custom RACE command to send as it is, and the type of the answer to wait for.
package com.lorvevel.sdk.api.message;

public class LorvevelCmdSettings {
    /** RACE frame types a custom command can wait for. */
    public class RaceType {
        public final byte RESPONSE = (byte) 0x5B;
    }

    private byte[] command;
    private byte respType = (byte) 0x5B;

    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public byte getRespType() {
        return respType;
    }

    public void setRespType(byte respType) {
        this.respType = respType;
    }
}
