/*
 * Abstract base for protocol commands; its nested enum names the four operations a command can
 * perform on a characteristic.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

public abstract class TACommand {
    public enum CommandType {
        Write,
        Read,
        Subscribe,
        UnSubscribe
    }
}
