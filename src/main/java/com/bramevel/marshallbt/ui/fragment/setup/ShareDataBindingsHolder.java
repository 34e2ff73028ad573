/*
 * Declares an empty final class that holds no members or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.setup;

public final class ShareDataBindingsHolder {}
