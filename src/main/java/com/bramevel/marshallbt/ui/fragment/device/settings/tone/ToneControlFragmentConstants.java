/*
 * Declares an empty final class that has no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.tone;

public final class ToneControlFragmentConstants {}
