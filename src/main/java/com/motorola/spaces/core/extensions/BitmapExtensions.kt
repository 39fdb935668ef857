// A bitmap as the PNG bytes WallpaperImagesProvider writes to its wallpaper file.
package com.motorola.spaces.core.extensions

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.toBytes(): ByteArray =
    ByteArrayOutputStream().use { out ->
        compress(Bitmap.CompressFormat.PNG, 100, out)
        out.toByteArray()
    }
