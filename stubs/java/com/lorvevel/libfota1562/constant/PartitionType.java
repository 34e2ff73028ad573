// Replacement of the vendor SDK's AB1562 partition kind (missing from the tree).
package com.lorvevel.libfota1562.constant;

public enum PartitionType {
    Fota,
    FileSystem
}
