/*
 * Empty final class: it declares no fields or methods and cannot be subclassed.
 */
package com.bramevel.marshallbt.ui.fragment.device.noisecontrol;

public final class NoiseControlHolder {
}
