/*
 * Two button schemes with no attached values; ordinal() gives 0 and 1.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound;

public enum ActionButtonScheme {
    SCHEME_1,
    SCHEME_2
}
