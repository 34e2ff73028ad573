/*
 * Three navigation choices: open a feature page, open an application, or none.
 */
package com.bramevel.marshallbt.model.devicesettings;

public enum ItemNavigationType {
    OPEN_FEATURE_PAGE,
    OPEN_APPLICATION,
    NO_NAVIGATION
}
