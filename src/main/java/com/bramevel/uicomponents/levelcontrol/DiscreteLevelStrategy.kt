/*
 * Counter strategy that moves only between the AncTraLevel level values and describes each value
 * by that level's localized string.
 */
package com.bramevel.uicomponents.levelcontrol

import android.content.res.Resources
import app.counter.CounterBase

internal class DiscreteLevelStrategy(val res: Resources) :
    CounterBase() {

    /**
     * incrementBy, decrementBy and limit are ignored; currentValue must be 0, 33, 66 or 100,
     * otherwise fromLevel returns null and the !! throws.
     */
    override fun getIncrementedValue(currentValue: Int, incrementBy: Int, limit: Int): Int =
        AncTraLevel.fromLevel(currentValue)!!.run {
            AncTraLevel.nextLevel(this).level
        }

    override fun getDecrementedValue(currentValue: Int, decrementBy: Int, limit: Int): Int =
        AncTraLevel.fromLevel(currentValue)!!.run {
            AncTraLevel.previousLevel(this).level
        }

    override fun describe(value: Int): String =
        res.getString(AncTraLevel.fromLevel(value)!!.stringRes)
}
