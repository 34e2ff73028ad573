/*
 * Two-value enum that tells a running timer from a stopped one.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.offtimer;

public enum TimerState {
    RUNNING,
    STOPPED
}
