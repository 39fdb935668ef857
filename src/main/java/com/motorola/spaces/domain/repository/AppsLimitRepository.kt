/*
 * Shrinks a picture chosen for a member's avatar before it is encoded and sent: the longer side
 * is brought down to MAX_SIDE pixels, keeping the proportions. The result is always a new
 * bitmap, so callers may recycle it.
 */
package com.motorola.spaces.domain.repository

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

class AppsLimitRepository {

    fun process(bitmap: Bitmap): Bitmap = transform(bitmap)

    fun transform(bitmap: Bitmap): Bitmap {
        val longerSide = max(bitmap.width, bitmap.height)
        if (longerSide <= MAX_SIDE) {
            return bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        }
        val scale = MAX_SIDE.toFloat() / longerSide
        val width = max(1, (bitmap.width * scale).roundToInt())
        val height = max(1, (bitmap.height * scale).roundToInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    private companion object {
        const val MAX_SIDE = 512
    }
}
