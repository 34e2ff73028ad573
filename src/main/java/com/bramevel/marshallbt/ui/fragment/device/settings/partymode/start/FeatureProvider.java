/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start;

public final class FeatureProvider {
}
