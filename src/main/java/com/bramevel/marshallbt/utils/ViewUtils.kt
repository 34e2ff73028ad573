/*
 * Maps a battery percentage to one of ten icons.
 */
package com.bramevel.marshallbt.utils

import com.bramevel.marshallbt.R

/**
 * Buckets round up to tens, so 45 gives ic_battery50 and 91 gives ic_battery100; values below 0 or
 * above 100 get ic_battery10.
 */
fun getBatteryImageId(value: Int) = when (value) {
    in 0..10 -> R.drawable.ic_battery10
    in 11..20 -> R.drawable.ic_battery20
    in 21..30 -> R.drawable.ic_battery30
    in 31..40 -> R.drawable.ic_battery40
    in 41..50 -> R.drawable.ic_battery50
    in 51..60 -> R.drawable.ic_battery60
    in 61..70 -> R.drawable.ic_battery70
    in 71..80 -> R.drawable.ic_battery80
    in 81..90 -> R.drawable.ic_battery90
    in 91..100 -> R.drawable.ic_battery100
    else -> R.drawable.ic_battery10
}
