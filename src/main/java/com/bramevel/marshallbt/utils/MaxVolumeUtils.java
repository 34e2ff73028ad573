/*
 * Maps a device subtype to the highest volume step it supports. Subtypes are grouped into families
 * that share a ceiling of 16, 30, 31 or 32.
 */
package com.bramevel.marshallbt.utils;

import com.bramevel.marshallbt.model.device.DeviceSubType;

import org.jetbrains.annotations.Nullable;

public final class MaxVolumeUtils {

  /**
   * Both null and any subtype not listed throw IllegalArgumentException with the same message, so
   * callers must pass only supported subtypes.
   */
  public static int getMaxVolume(@Nullable DeviceSubType subType) {
    if (subType == null) {
      throw new IllegalArgumentException("Max volume not supported");
    }
    switch (subType) {
      case OZZY:
      case JETT:
      case FILIPPA:
      case GAHAN:
      case MOON:
      case SAMMY:
        return 30;
      case JOPLIN_S:
      case JOPLIN_M:
      case JOPLIN_L:
      case JOPLIN_S_LITE:
      case JOPLIN_M_LITE:
      case JOPLIN_L_LITE:
      case JOPLIN_L_V2:
      case JOPLIN_M_V2:
      case JOPLIN_S_V2:
      case JOPLIN_S_V3:
      case JOPLIN_M_V3:
      case LENNOX:
      case PLANT:
      case WATTS:
      case ROBYN:
        return 32;
      case EMBERTON_II:
      case IGGY:
      case AMY_S:
      case AMY_M:
        return 16;
      case TYLER_S:
      case TYLER_M:
      case TYLER_L:
        return 31;
      default:
        throw new IllegalArgumentException("Max volume not supported");
    }
  }
}
