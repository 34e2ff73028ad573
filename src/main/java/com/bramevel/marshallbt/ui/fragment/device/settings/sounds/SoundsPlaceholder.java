/*
 * Empty final class with no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.sounds;

public final class SoundsPlaceholder {
}
