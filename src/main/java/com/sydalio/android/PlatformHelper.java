/*
 * Works out which host framework the app runs under and maps it to a numeric platform code string.
 * detectPlatformType reads flags from a LanguageManager, and platformCodeOf turns the resulting
 * PlatformType into its code.
 */
package com.sydalio.android;

import androidx.annotation.Nullable;

public class PlatformHelper {

    public static final String ANDROID_CODE = "8";
    public static final String FLUTTER_CODE = "10";
    public static final String RN_CODE = "11";

    /**
     * A null config, or one with neither flag set, gives Android. Flutter is tested first, so it
     * wins when both flags are true.
     */
    public PlatformType detectPlatformType(@Nullable LanguageManager config) {
        if ( config != null) {
            if (config.isFlutterInUse()) {
                return PlatformType.AL_PLATFORM_TYPE_FLUTTER;
            } else if (config.isReactNativeInUse()) {
                return PlatformType.AL_PLATFORM_TYPE_RN;
            }
        }
        return PlatformType.AL_PLATFORM_TYPE_ANDROID;
    }

    public String platformCodeOf(PlatformType platform) {
        switch (platform) {
            case AL_PLATFORM_TYPE_ANDROID:
                return ANDROID_CODE;
            case AL_PLATFORM_TYPE_FLUTTER:
                return FLUTTER_CODE;
            case AL_PLATFORM_TYPE_RN:
                return RN_CODE;
            default:
                return ANDROID_CODE;
        }
    }

    public enum PlatformType {
        AL_PLATFORM_TYPE_ANDROID,
        AL_PLATFORM_TYPE_FLUTTER,
        AL_PLATFORM_TYPE_RN
    }
}
