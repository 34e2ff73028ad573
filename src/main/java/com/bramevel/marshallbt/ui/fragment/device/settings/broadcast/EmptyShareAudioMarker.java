/*
 * An empty final class with no fields or methods of its own.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

public final class EmptyShareAudioMarker {
}
