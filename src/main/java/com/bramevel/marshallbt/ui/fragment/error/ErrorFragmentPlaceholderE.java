/*
 * An empty final class with no fields, methods or declared constructor.
 */
package com.bramevel.marshallbt.ui.fragment.error;

public final class ErrorFragmentPlaceholderE {}
