/*
 * Holds one private timeout constant of 2000 milliseconds, two seconds.
 */
package com.bramevel.marshallbt.utils;

public final class DelayConstants {
    private final static long timeoutMillis = 2000L;
}
