/*
 * Decodes a drawable resource scaled down near a requested size: one pass reads only its
 * dimensions, a power-of-two sample size is chosen from them, and a second pass decodes the pixels
 * with it.
 */
package com.bramevel.marshallbt.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapFactory.Options

/**
 * Calculates a power-of-two sample size that keeps the decoded image at least as large as requested.
 */
fun calculateInSampleSize(options: Options, reqWidth: Int, reqHeight: Int): Int {
    options.outHeight.let { height ->
        options.outWidth.let { width ->
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) {
                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2
                // Doubles while both halved sides stay at least the request: 1000x800 asked at
                // 200x200 goes 1, 2, 4 and stops, giving 250x200.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }
    }
}

fun decodeSampledBitmap(
    res: Resources,
    resId: Int,
    reqWidth: Int,
    reqHeight: Int,
): Bitmap {
    return Options().run {
        inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, this)
        inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
        inJustDecodeBounds = false
        BitmapFactory.decodeResource(res, resId, this)
    }
}
