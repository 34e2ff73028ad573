// Replacement of the vendor SDK's link type (missing from the tree).
package com.lorvevel.liblinker.constant;

public enum LinkTypeEnum {
    UNKNOWN,
    GATT_LE,
    SPP
}
