/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.bramevel.marshallbt;

public final class UnusedPlaceholderFour {}
