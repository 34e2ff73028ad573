/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.bramevel.marshallbt.utils.touchcontrols;

public final class TouchGestures {
}
