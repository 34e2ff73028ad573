/*
 * Declares an empty final class that has no declared members at all.
 */
package com.bramevel.marshallbt;

public final class MarkerClassM {}
