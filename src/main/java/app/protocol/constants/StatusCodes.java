/*
 * Four consecutive byte status codes, all below 127, so they fit a signed byte.
 */
package app.protocol.constants;

public class StatusCodes {
    public static final byte CODE_90 = 0x5a;    //90
    public static final byte CODE_91 = 0x5b;    //91
    public static final byte CODE_92 = 0x5c;    //92
    public static final byte CODE_93 = 0x5d;    //93
}
