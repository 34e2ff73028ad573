/*
 * Holds two private long constants, 3000 and 800, and has no methods.
 */
package com.bramevel.marshallbt.ui.fragment.scan;

public final class ScanTimings {

  private static final long scanDurationMillis = 3000;

  private static final long scanIntervalMillis = 800;

}
