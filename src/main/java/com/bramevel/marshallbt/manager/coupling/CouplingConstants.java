/*
 * Holds one private timeout of 5000 milliseconds, that is, five seconds.
 */
package com.bramevel.marshallbt.manager.coupling;

public final class CouplingConstants {

    private static final long TIMEOUT_MS = 5000L;
}
