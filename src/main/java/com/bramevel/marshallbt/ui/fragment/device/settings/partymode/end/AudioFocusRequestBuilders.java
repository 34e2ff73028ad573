/*
 * Wraps the AudioFocusRequest.Builder constructor in a static method, passing the focus-gain value
 * straight through.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end;

import android.media.AudioFocusRequest;

/**
 * Creates {@link AudioFocusRequest.Builder} instances.
 */
public final class AudioFocusRequestBuilders {
    public static AudioFocusRequest.Builder createBuilder(final int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
