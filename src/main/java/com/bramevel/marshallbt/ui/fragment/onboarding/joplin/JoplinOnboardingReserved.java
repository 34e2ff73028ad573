/*
 * Declares an empty final class with no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.joplin;

public final class JoplinOnboardingReserved {
}
