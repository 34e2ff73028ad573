// Replacement of the vendor SDK's audio channel (missing from the tree).
package com.lorvevel.sdk.api.utils;

public enum AudioChannel {
    STEREO_LEFT,
    STEREO_RIGHT
}
