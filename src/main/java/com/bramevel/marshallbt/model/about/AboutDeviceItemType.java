/*
 * Two kinds of about-device item: INFO or ACTION.
 */
package com.bramevel.marshallbt.model.about;

public enum AboutDeviceItemType {
    INFO,
    ACTION
}
