/*
 * A single int protocol code, written in hex with an uppercase X.
 */
package app.protocol.constants;

public class ProtocolCodes {
    public static final int CODE_14848 = 0X3A00;	//14848
}
