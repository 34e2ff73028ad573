/*
 * Declares an empty final class with no fields, methods or declared constructors.
 */
package com.bramevel.marshallbt;

public final class ReservedHolderTwo {
}
