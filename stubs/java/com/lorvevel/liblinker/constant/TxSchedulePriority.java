// Replacement of the vendor SDK's TX schedule priority (missing from the tree).
package com.lorvevel.liblinker.constant;

public enum TxSchedulePriority {
    High,
    Middle,
    Low
}
