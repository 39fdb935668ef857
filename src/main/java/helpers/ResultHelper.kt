// Rounding of the pixel sizes the daily-use screen computes.
package helpers

import kotlin.math.roundToInt

object ResultHelper {
    fun round(value: Float): Int = value.roundToInt()
}
