package com.bramevel.marshallbt.ui.fragment.device.settings.light;

/**
 * Constants for the LED intensity settings.
 */
public final class LedIntensityConstants {
  /**
   * Maximum brightness value.
   */
  private static final float MAX_BRIGHTNESS = 255f;

  /**
   * Full percentage value.
   */
  private static final float PERCENT_SCALE = 100f;
}
