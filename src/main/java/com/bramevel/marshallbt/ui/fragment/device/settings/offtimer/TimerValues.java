/*
 * Immutable pair of an hour and a minute with value equality, copy, positional component accessors
 * and a conversion to total minutes.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.offtimer;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TimerValues {

    private final int hour;

    private final int minute;

    public TimerValues(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * component1 and component2 return hour and minute in that order, matching the constructor's
     * parameter order.
     */
    public final int component1() {
        return hour;
    }

    public final int component2() {
        return minute;
    }

    public final int getHour() {
        return hour;
    }

    public final int getMinute() {
        return minute;
    }

    @NotNull
    public final TimerValues copy(int hour, int minute) {
        // Both values must be passed and the receiver's own values are ignored, so this acts like
        // the constructor.
        return new TimerValues(hour, minute);
    }

    public final int getTotalMinutes() {
        // No range checks apply: 2 hours 15 minutes gives 135, 0 hours 75 minutes gives 75, and a
        // very large hour overflows int.
        return (hour * 60) + minute;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        if (!(o instanceof TimerValues)) return false;

        TimerValues that = (TimerValues) o;

        if (hour != that.hour) return false;

        if (minute != that.minute) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(hour);
        result = 31 * result + Integer.hashCode(minute);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "TimerValues(hour=" + hour + ", minute=" + minute + ")";
    }

}
