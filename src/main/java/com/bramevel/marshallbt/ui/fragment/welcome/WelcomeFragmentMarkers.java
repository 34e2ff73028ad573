/*
 * Declares an empty final class; it holds no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.welcome;

public final class WelcomeFragmentMarkers {
}
