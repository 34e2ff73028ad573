package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

/**
 * An empty final class with no members, state or behavior.
 */
public final class AuracastInfoFragmentPlaceholder {
}
