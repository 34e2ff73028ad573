/*
 * Two plain constants, BETA and DEV_MODE, with no fields or methods.
 */
package com.bramevel.marshallbt.model.devicesettings;

public enum AdditionalFeatureItemType {
    BETA,
    DEV_MODE
}
