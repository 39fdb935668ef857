/*
 * Density-independent pixels to pixels on the device's display. The result type follows the
 * caller (Int for sizes and item offsets, Float for map stroke widths).
 */
package com.motorola.motoaccount.sdk.util

import android.content.res.Resources

inline fun <reified T : Number> dpToPx(dp: Int): T {
    val px = dp * Resources.getSystem().displayMetrics.density
    return when (T::class) {
        Float::class -> px as T
        Double::class -> px.toDouble() as T
        Long::class -> px.toLong() as T
        else -> px.toInt() as T
    }
}
