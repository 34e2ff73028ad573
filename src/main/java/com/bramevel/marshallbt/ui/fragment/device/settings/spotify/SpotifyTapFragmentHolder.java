/*
 * An empty final class with no fields or methods, holding no state.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.spotify;

public final class SpotifyTapFragmentHolder {
}
