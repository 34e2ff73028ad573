/*
 * Lists five media control states, including transitional STARTING and STOPPING, and NO_MEDIA.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen.state;

public enum MediaControlState {
    PLAY,
    STOP,
    STARTING,
    STOPPING,
    NO_MEDIA
}
