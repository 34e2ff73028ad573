/*
 * Holds a time as hour and minute and turns it into total minutes.
 */
package com.bramevel.marshallbt.ui.devicesettings

data class TimerValues(val hour: Int, val minute: Int){
    /**
     * Total minutes, so hour 2 and minute 15 give 135.
     */
    fun toInt() = hour * 60 + minute
}
