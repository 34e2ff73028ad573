/*
 * Groups three public int constants under a final class so other code can refer to them by name.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.offtimer;

public final class TimerConstants {

    public static final int FIRST_PRESET = 3;

    public static final int SECOND_PRESET = 5;

    public static final int LAST_MINUTE = 55;

}
