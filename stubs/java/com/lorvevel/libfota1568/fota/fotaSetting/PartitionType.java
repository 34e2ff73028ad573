// Replacement of the vendor SDK's FOTA partition type (missing from the tree).
package com.lorvevel.libfota1568.fota.fotaSetting;

public enum PartitionType {
    Fota
}
