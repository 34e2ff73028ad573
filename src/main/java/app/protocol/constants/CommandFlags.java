/*
 * Two byte flag constants; 0x0010 and 0x0000 fit a byte without a cast.
 */
package app.protocol.constants;

public class CommandFlags {

    public static final byte CODE_16 = 0x0010;	// 16
    public static final byte CODE_0 = 0x0000;	// 0
}
