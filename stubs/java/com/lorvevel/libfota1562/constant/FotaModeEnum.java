// Replacement of the vendor SDK's AB1562 FOTA mode (missing from the tree): the mode value the device reports (0x02: the image is the one it runs).
package com.lorvevel.libfota1562.constant;

public class FotaModeEnum {
    public int modeValue;
}
