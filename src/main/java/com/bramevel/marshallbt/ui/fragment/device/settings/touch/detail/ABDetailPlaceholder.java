/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch.detail;

public final class ABDetailPlaceholder {
}
