/*
 * Empty final class that declares no fields, methods or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq;

public final class TwoBandEQPlaceholder {
}
