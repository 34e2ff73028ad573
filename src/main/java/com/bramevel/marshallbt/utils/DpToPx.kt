package com.bramevel.marshallbt.utils

import android.view.View
import kotlin.math.roundToInt

/** The size in pixels of [dp] density-independent pixels on this view's screen. */
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()
