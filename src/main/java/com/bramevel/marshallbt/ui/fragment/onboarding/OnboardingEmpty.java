/*
 * Declares a final class with no declared fields, constructors or methods.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding;

public final class OnboardingEmpty {

}
