// Density-independent pixels to pixels on this device's screen (12.dp).
package com.motorola.spaces.core.extensions

import android.content.res.Resources

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
