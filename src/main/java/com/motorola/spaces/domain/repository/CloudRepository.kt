// Scales a wallpaper bitmap to the screen before WallpaperImagesProvider stores it.
package com.motorola.spaces.domain.repository

import android.graphics.Bitmap

class CloudRepository {
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)
}
