// Density-independent pixels to pixels (the core extension under the name the places screens import).
package com.motorola.motoaccount.sdk.units

import com.motorola.spaces.core.extensions.dp as corePixels

val Int.dp: Int
    get() = corePixels
